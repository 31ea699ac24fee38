/*
 * Menu screen of common tools. Each row opens either HeadWebActivity with a URL constant and a
 * title, or a native screen with no extras. The price-calculation row is shown only when the
 * "userType" extra is "DEALER", and two of the rows also log a MobclickAgent event before
 * launching.
 */
package com.taldabex.cloud.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.taldabex.cloud.MainApplication;
import com.taldabex.cloud.R;
import com.taldabex.cloud.activity.car_compare.CarCompareActivity;
import com.taldabex.cloud.activity.car_statistics.CarStatisticsActivity;
import com.taldabex.cloud.base.BaseTitleActivity;
import com.taldabex.cloud.config.Constant;
import com.umeng.analytics.MobclickAgent;

public class CommonToolActivity extends BaseTitleActivity {

    @BindView(R.id.price_alyout)
    LinearLayout price_alyout;
    /**
     * Read from the launching intent, not from preferences.
     */
    String userType;


    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_common_tool);
        MainApplication.getInstance().addActivity(this);
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        setTitleText("常用工具");
        userType = getIntent().getStringExtra("userType");
        // Any value other than "DEALER" hides the price row.
        if (userType.equals("DEALER")) {
            price_alyout.setVisibility(View.VISIBLE);
        } else {
            price_alyout.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.vin_search_layout)
    void goVinSearch() {
        // The analytics event is logged before the web screen starts.
        MobclickAgent.onEvent(this, "TaldabexCloud_vinSearch");
        Intent i = new Intent(this, HeadWebActivity.class);
        i.putExtra("mUrl", Constant.vin_search_web);
        i.putExtra("title_text", "VIN查询");
        startActivity(i);
    }


    @OnClick(R.id.jisuanqi_layout)
    void goJisuanqi() {
        MobclickAgent.onEvent(this, "TaldabexCloud_jisuanqi");
        Intent i = new Intent(this, HeadWebActivity.class);
        i.putExtra("mUrl", Constant.jisuanqi_web);
        i.putExtra("title_text", "车贷计算器");
        startActivity(i);
    }

    @OnClick(R.id.exchange_rate_layout)
    void goExchangeRate() {
        Intent i = new Intent(this, HeadWebActivity.class);
        i.putExtra("mUrl", Constant.exchange_rate_web);
        i.putExtra("title_text", "汇率计算");
        startActivity(i);
    }

    @OnClick(R.id.traffic_control_layout)
    void goTrafficControl() {
        Intent i = new Intent(this, HeadWebActivity.class);
        i.putExtra("mUrl", Constant.traffic_control_web);
        i.putExtra("title_text", "限号查询");
        startActivity(i);
    }

    @OnClick(R.id.car_compare_layout)
    void goCarCompare() {
        // Native screens are started without extras.
        Intent i = new Intent(this, CarCompareActivity.class);
        startActivity(i);
    }

    @OnClick(R.id.shop_static_layout)
    void goShopStatic() {
        Intent i = new Intent(this, CarStatisticsActivity.class);
        startActivity(i);
    }

    @OnClick(R.id.price_layout)
    void goPriceCost() {
        Intent i = new Intent(this, HeadWebActivity.class);
        i.putExtra("mUrl", Constant.pric_calc_web);
        // This is the only launch that passes a "loadCache" extra; its effect depends on
        // HeadWebActivity.
        i.putExtra("loadCache", "成本核算");
        i.putExtra("title_text", "平行进口车成本核算");
        startActivity(i);
    }

}
