/*
 * Shows the account page with the app version, the user type and phone number handed over by the
 * caller, and a logout entry, and reports the page visit to the server. initLog builds one
 * operation record that sendLog fills with an event and posts. The static exit helper invalidates
 * the saved tokens and filter choices in the shared preferences.
 */
package com.taldabex.cloud.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.taldabex.cloud.MainApplication;
import com.taldabex.cloud.R;
import com.taldabex.cloud.backend.ClientService;
import com.taldabex.cloud.base.BaseTitleActivity;
import com.taldabex.cloud.base.retrofit.RTHttpClient;
import com.taldabex.cloud.bean.OperationRecordInfo;
import com.taldabex.cloud.utils.LoggerOpeartion;
import com.taldabex.cloud.view.LogoutPopWindow;
import com.taldabex.cloud.view.dialog.ReminderDialog;
import com.umeng.analytics.MobclickAgent;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class UserActivity extends BaseTitleActivity {
      ClientService service = RTHttpClient.create(ClientService.class);
      LogoutPopWindow logoutPopWindow;
      @BindView(R.id.version_number)TextView version_number;
      @BindView(R.id.user_type)TextView user_type;
      @BindView(R.id.user_phone_number)TextView user_phone_number;
      @BindView(R.id.log_out)TextView logout;
      protected LoggerOpeartion lop;
      OperationRecordInfo operationRecordInfo;

    ReminderDialog.Builder errorDialog;


    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_user);
        MainApplication.getInstance().addActivity(this);
    }

    @Override
    protected void initView() {
        // Binding comes first, since the following lines write to the bound TextViews.
        ButterKnife.bind(this);
        setTitleText("账号");
        initLog();
        try {
            // The label reads "V" plus the package versionName, e.g. "V2.1"; on
            // NameNotFoundException it is left as it was.
            version_number.setText("V"+getPackageManager().getPackageInfo(getPackageName(),0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        Intent intent = getIntent();
        // The page does not load the user itself; the launching Intent must carry these extras.
        user_type.setText(intent.getStringExtra("user_type"));
        user_phone_number.setText(intent.getStringExtra("user_phone"));

        loadError(false);
        // initLog must already have run, because sendLog writes into operationRecordInfo.
        sendLog("NORMAL");
    }

    /**
     * One reusable record for the "USER" page, with empty element, comment and content; only its
     * event changes per send.
     */
    public void initLog() {
        lop = new LoggerOpeartion(this);
        lop.setData_page("USER");
        operationRecordInfo = new OperationRecordInfo();
        operationRecordInfo.setData_page_name("USER");
        operationRecordInfo.setData_event("NORMAL");
        operationRecordInfo.setData_view_element_id("");
        operationRecordInfo.setData_comment("");
        operationRecordInfo.setData_content("");
    }

    /**
     * These paired Umeng calls bracket each visible period for session analytics.
     */
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }


    /**
     * Tokens are overwritten with a marker string rather than removed, the refresh reminder is
     * switched off and saved filters are blanked, all in one synchronous commit.
     */
    public static void exit(Context context) {
        SharedPreferences sp = context.getSharedPreferences("userInfo", 0);
        SharedPreferences.Editor editor = sp.edit();
        // 安全退出
        editor.putString("refresh_token", "not-valid");
        editor.putString("access_token", "not-valid");
        editor.putBoolean("show_refresh_reminder", false);
        editor.putString("filterType", "").putString("filterData", "").putString("filterSeriesName", "");
        editor.commit();
    }

    //退出账号
    @OnClick(R.id.log_out)
    void Logout(){
        // A new popup is built on each click and anchored below the title bar provided by the base
        // class.
        logoutPopWindow=new LogoutPopWindow(this);
        logoutPopWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        logoutPopWindow.showAsDropDown(title_layout);
    }

    /**
     * Both callbacks are empty, so a failed upload is neither retried nor reported.
     */
    void sendLog(String action){
        operationRecordInfo.setData_event(action);
        service.saveOnlineOperationRecord(operationRecordInfo, new Callback<String>() {
            @Override
            public void success(String s, Response response) {

            }

            @Override
            public void failure(RetrofitError error) {

            }
        });
    }


}
