/*
 * Shows the installed version from MainApplication.versonName and asks the server for the newest
 * Android version, which it shows in a second label. BaseTitleActivity drives setContentView and
 * initView. Registering with MainApplication lets a global exit finish this screen as well.
 */
package com.taldabex.cloud.activity;

import android.widget.TextView;

import com.taldabex.cloud.MainApplication;
import com.taldabex.cloud.R;
import com.taldabex.cloud.backend.CallbackSupport;
import com.taldabex.cloud.backend.ClientService;
import com.taldabex.cloud.base.BaseTitleActivity;
import com.taldabex.cloud.base.retrofit.RTHttpClient;
import com.taldabex.cloud.resultbean.VersionResult;

import retrofit.client.Response;

/**
 * 关于：显示当前版本，并向服务器查询最新版本
 */
public class AboutActivity extends BaseTitleActivity {
    TextView version_name;
    TextView new_version;
    ClientService service = RTHttpClient.create(ClientService.class);

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_about);
        MainApplication.getInstance().addActivity(this);
    }

    @Override
    protected void initView() {
        setTitleText("关于");
        version_name = (TextView) findViewById(R.id.version_name);
        new_version = (TextView) findViewById(R.id.new_version);
        version_name.setText("当前版本 V" + MainApplication.versonName);
        // "ANDROID" selects the platform in the version query. Only the success path is handled
        // here. When getData_version is null, the latest-version label keeps whatever the layout
        // gave it.
        service.getVersion("ANDROID", new CallbackSupport<VersionResult>(this) {
            @Override
            public void success(VersionResult versionResult, Response response) {
                if (versionResult.getData_version() != null)
                    new_version.setText("最新版本 V" + versionResult.getData_version());
            }
        });
    }
}
