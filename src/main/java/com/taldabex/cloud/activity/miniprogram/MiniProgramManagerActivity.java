/*
 * Menu screen whose three rows open the delivery picture list, the front picture editor with
 * EditType "EditFront", and the dealer dynamic list. It registers itself with MainApplication, and
 * the retry button only toggles the error state, since there is nothing here to reload.
 */
package com.taldabex.cloud.activity.miniprogram;

import android.content.Intent;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.taldabex.cloud.MainApplication;
import com.taldabex.cloud.R;
import com.taldabex.cloud.activity.DealerDynamicListActivity;
import com.taldabex.cloud.base.BaseTitleActivity;
import com.taldabex.cloud.base.retrofit.RTHttpClient;

public class MiniProgramManagerActivity extends BaseTitleActivity{

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_mini_program_manager);
        MainApplication.getInstance().addActivity(this);
        noDataBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!RTHttpClient.isNetworkConnected(context)) {
                    loadError(true);
                } else {
                    loadError(false);
                }
            }
        });
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        super.setTitleText("小程序管理");
    }

    @OnClick(R.id.deliver_layout)
    void goDeliverPage(){
        // Each row builds a fresh intent and starts it from the screen's context, so the menu
        // stays on the back stack.
        Intent intentDynamic = new Intent(context, DeliverPictureListActivity.class);
        context.startActivity(intentDynamic);
    }
    @OnClick(R.id.front_page_layout)
    void goFrontPage(){
        Intent intentDynamic = new Intent(context, EditFrontPictureActivity.class);
        intentDynamic.putExtra("EditType","EditFront");
        context.startActivity(intentDynamic);
    }
    @OnClick(R.id.dynamic_layout)
    void goDynamicManager(){
        Intent intentDynamic = new Intent(context, DealerDynamicListActivity.class);
        context.startActivity(intentDynamic);
    }
}
