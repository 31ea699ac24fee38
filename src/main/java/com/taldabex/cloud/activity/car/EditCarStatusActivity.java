/*
 * Collects two free-text fields and returns them to the caller as the activity result.
 */
package com.taldabex.cloud.activity.car;

import android.content.Intent;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.taldabex.cloud.MainApplication;
import com.taldabex.cloud.R;
import com.taldabex.cloud.base.BaseTitleActivity;

/**
 * 编辑车辆配置和状态，保存时把两段文字返回给打开它的页面
 */
public class EditCarStatusActivity extends BaseTitleActivity {
    @BindView(R.id.config_et)
    EditText config_et;
    @BindView(R.id.status_region)
    EditText status_region;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_edit_car_status);
        MainApplication.getInstance().addActivity(this);
    }

    @Override
    protected void initView() {
        setTitleText("编辑状态");
    }

    @OnClick(R.id.submit_btn)
    void saveStatus() {
        Intent intent = new Intent();
        intent.putExtra("config", config_et.getText().toString());
        intent.putExtra("status", status_region.getText().toString());
        // The caller reads the extras config and status; both are non-null strings that may be
        // empty. Leaving with back instead gives RESULT_CANCELED and no data.
        setResult(RESULT_OK, intent);
        finish();
    }
}
