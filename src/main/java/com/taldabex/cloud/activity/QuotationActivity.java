/*
 * Screen that only loads activity_quotation, registers with MainApplication and sets a fixed
 * title.
 */
package com.taldabex.cloud.activity;

import butterknife.ButterKnife;

import com.taldabex.cloud.MainApplication;
import com.taldabex.cloud.R;
import com.taldabex.cloud.base.BaseTitleActivity;

/**
 * @caption 报价单activity
 */
public class QuotationActivity extends BaseTitleActivity {
    protected void setContentView() {
        setContentView(R.layout.activity_quotation);
        // Adds the screen to MainApplication's list of activities.
        MainApplication.getInstance().addActivity(this);

    }

    protected void initView() {
        ButterKnife.bind(this);
        super.setTitleText("示例商贸公司王五");
    }
}
