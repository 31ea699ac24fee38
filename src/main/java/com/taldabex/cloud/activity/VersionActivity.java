/*
 * Shows the static version introduction page under its title and registers itself in the
 * application's activity list.
 */
package com.taldabex.cloud.activity;

import com.taldabex.cloud.MainApplication;
import com.taldabex.cloud.R;
import com.taldabex.cloud.base.BaseTitleActivity;

public class VersionActivity extends BaseTitleActivity {


    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_version);
        MainApplication.getInstance().addActivity(this);
    }

    @Override
    protected void initView() {
        setTitleText("版本介绍");
    }
}
