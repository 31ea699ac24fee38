/*
 * Hosts the four main tabs in one container and switches between them by hiding and showing
 * fragments, not replacing them, so each fragment keeps its state. currentIndex records which tab
 * is shown. It is saved in onSaveInstanceState, read back in onCreate and changed only by showTab.
 * Fragments are tagged tab0 to tab3, so after recreation the existing instances are reused instead
 * of new ones being added on top.
 */
package com.taldabex.cloud.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taldabex.cloud.MainApplication;
import com.taldabex.cloud.R;
import com.taldabex.cloud.fragment.NewCarSourceFragment;
import com.taldabex.cloud.fragment.QuotationFragment;
import com.taldabex.cloud.fragment.QuotationTaldabexFragment;
import com.taldabex.cloud.fragment.UserFragment;

/**
 * 主界面：底部四个tab(车源、报价、滚雷报价、我的)。四个fragment一次性加入，点tab时显示对应的一个、
 * 隐藏其余，fragment在onHiddenChanged里刷新。
 */
public class MainActivity extends FragmentActivity implements View.OnClickListener {

    LinearLayout tab_layout;
    TextView[] tabs;
    Fragment[] fragments;
    /**
     * Index into both tabs and fragments, so the two arrays must stay in the same order.
     */
    int currentIndex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_main);
        MainApplication.getInstance().addActivity(this);
        tab_layout = (LinearLayout) findViewById(R.id.tab_layout);
        tabs = new TextView[]{(TextView) findViewById(R.id.tab_car_source), (TextView) findViewById(R.id.tab_quotation),
                (TextView) findViewById(R.id.tab_taldabex), (TextView) findViewById(R.id.tab_user)};
        fragments = new Fragment[]{new NewCarSourceFragment(), new QuotationFragment(),
                new QuotationTaldabexFragment(), new UserFragment()};
        if (savedInstanceState != null)
            currentIndex = savedInstanceState.getInt("currentIndex", 0);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            // After recreation the fragment manager already holds the old fragments; reusing them
            // by tag avoids adding a second copy of each.
            Fragment restored = getSupportFragmentManager().findFragmentByTag("tab" + i);
            if (restored != null)
                fragments[i] = restored;
            else
                transaction.add(R.id.main_content, fragments[i], "tab" + i);
            // Each fragment is hidden or shown explicitly, so restored fragments end up matching
            // the saved index.
            if (i != currentIndex)
                transaction.hide(fragments[i]);
            else
                transaction.show(fragments[i]);
            tabs[i].setOnClickListener(this);
        }
        transaction.commit();
        tabs[currentIndex].setSelected(true);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("currentIndex", currentIndex);
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < tabs.length; i++) {
            // Tabs are matched by identity; a click on the current tab ends in showTab's early
            // return.
            if (tabs[i] == v)
                showTab(i);
        }
    }

    void showTab(int index) {
        // Returning early avoids a transaction that would hide and then show the same fragment.
        if (index == currentIndex)
            return;
        getSupportFragmentManager().beginTransaction()
                .hide(fragments[currentIndex]).show(fragments[index]).commit();
        tabs[currentIndex].setSelected(false);
        tabs[index].setSelected(true);
        currentIndex = index;
    }

    public void showTabLayout() {
        tab_layout.setVisibility(View.VISIBLE);
    }

    public void hideTabLayout() {
        tab_layout.setVisibility(View.GONE);
    }
}
