/*
 * Base FragmentActivity that exposes title-bar widget fields to subclasses, reports each resume
 * and pause to the Umeng analytics agent, and routes permission results to EasyPermissions.
 */
package com.taldabex.cloud.base;

import android.support.v4.app.FragmentActivity;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 带标题栏控件的Activity基类，控件由BaseActivity_ViewBinding绑定
 */
public class BaseActivity extends FragmentActivity {

    public Button title_next, title_save, title_next1, title_back_text;
    public TextView title_title, title_bottom_line;
    public ImageButton title_back, title_share;
    public RelativeLayout title_layout;

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    //权限申请结果交给EasyPermissions分发
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passing this lets EasyPermissions call this activity's permission callbacks or its
        // AfterPermissionGranted method.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The pause report pairs with the one in onResume, so the agent sees each visit as a start
        // and an end.
        MobclickAgent.onPause(this);
    }
}
