/*
 * Shows the store statistics screen, where each of three clickable rows opens
 * ShareStatisticsActivity with a different "shareType" extra: "share", "shareViews" or
 * "visitTime". These are the same three values the day and month statistics screens switch on.
 * setContentView inflates the layout, registers the activity with MainApplication and wires the
 * no-data button, and initView binds the views and sets the title.
 */
package com.taldabex.cloud.activity.car_statistics;

import android.content.Intent;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.taldabex.cloud.MainApplication;
import com.taldabex.cloud.R;
import com.taldabex.cloud.base.BaseTitleActivity;
import com.taldabex.cloud.base.retrofit.RTHttpClient;

//店铺统计界面
public class CarStatisticsActivity extends BaseTitleActivity {

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_car_statistics);
        MainApplication.getInstance().addActivity(this);

        // The no-data button checks connectivity again on every press, so a press while offline
        // keeps the error state instead of reloading.
        noDataBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!RTHttpClient.isNetworkConnected(context)) {
                    loadError(true);
                } else {
                    loadError(false);
                    initData();
                }
            }
        });
    }

    @Override
    protected void initView() {
        // Binding must run after the layout is set, because the binding looks views up in the
        // window's decor view; the three @OnClick handlers below only fire once this has run.
        ButterKnife.bind(this);
        setTitleText("店铺统计");

        initData();
    }

    void initData() {

    }

    @OnClick(R.id.share_layout)
    void goShare() {
        Intent intent = new Intent(this, ShareStatisticsActivity.class);
        intent.putExtra("shareType", "share");
        startActivity(intent);
    }

    @OnClick(R.id.share_open_layout)
    void goOpen() {
        Intent intent = new Intent(this, ShareStatisticsActivity.class);
        intent.putExtra("shareType", "shareViews");
        startActivity(intent);
    }

    @OnClick(R.id.share_open_time_layout)
    void goOpenTime() {
        Intent intent = new Intent(this, ShareStatisticsActivity.class);
        intent.putExtra("shareType", "visitTime");
        startActivity(intent);
    }
}
