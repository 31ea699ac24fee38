/*
 * Shows one of three kinds of statistics, picked by the "shareType" intent extra, for a day, week
 * or month range that the user picks with three tabs. The tab handlers and pull-to-refresh set or
 * keep tabIndex and call initData, which dispatches to the day, week or month loader. Each loader
 * shows a progress HUD and sends the request that matches shareType. On success it installs a
 * fresh adapter built from the returned list, but only if tabIndex still names the tab that asked.
 * The loaders and callbacks share the progressHUD, tabIndex and pageData fields.
 */
package com.taldabex.cloud.activity.car_statistics;

import android.graphics.Typeface;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.taldabex.cloud.MainApplication;
import com.taldabex.cloud.R;
import com.taldabex.cloud.adapter.car_statistics.DayShareStatisticsAdapter;
import com.taldabex.cloud.adapter.car_statistics.MonthShareStatisticsAdapter;
import com.taldabex.cloud.adapter.car_statistics.WeekShareStatisticsAdapter;
import com.taldabex.cloud.backend.CallbackSupport;
import com.taldabex.cloud.backend.ClientService;
import com.taldabex.cloud.base.BaseTitleActivity;
import com.taldabex.cloud.base.retrofit.RTHttpClient;
import com.taldabex.cloud.bean.DayShareViewsFather;
import com.taldabex.cloud.view.ProgressHUD;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;

import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Shows day, week and month statistics for one of three kinds chosen by the "shareType" extra.
 * Each tab and kind pair has its own service request, and every successful response for the
 * current tab replaces the list's adapter outright.
 */
public class ShareStatisticsActivity extends BaseTitleActivity {

    /**
     * The list from the most recently accepted response; the adapter built in the same success
     * handler receives this same reference.
     */
    ArrayList<DayShareViewsFather> pageData;
    /**
     * Holds the most recently shown loading HUD. Each load overwrites it, and every success
     * handler dismisses whatever it holds when that handler runs.
     */
    ProgressHUD progressHUD;
    /**
     * Read once in initView. It selects the tab labels and, in every loader, which of three
     * service calls is made; the handled values are "share", "shareViews" and "visitTime".
     */
    String shareType;
    /**
     * Only one of these three adapters is attached to the list at a time; each field keeps the
     * last adapter of its kind that was built.
     */
    DayShareStatisticsAdapter shareStatisticsAdapter;
    WeekShareStatisticsAdapter weekShareStatisticsAdapter;
    MonthShareStatisticsAdapter monthShareStatisticsAdapter;
    /**
     * Created when the activity object is constructed, before any lifecycle method, so every
     * loader can use it straight away.
     */
    ClientService service = RTHttpClient.create(ClientService.class);

    @BindView(R.id.day_tab)         RelativeLayout  day_tab;     //日
    @BindView(R.id.week_tab)        RelativeLayout  week_tab;    //周
    @BindView(R.id.month_tab)       RelativeLayout  month_tab;  //月
    @BindView(R.id.day_tv)          TextView        day_tv;
    @BindView(R.id.week_tv)         TextView        week_tv;
    @BindView(R.id.month_tv)        TextView        month_tv;
    @BindView(R.id.share_statics_list)XRecyclerView share_statics_list;
    /**
     * Created once in initView and passed to setLayoutManager on every successful load.
     */
    LinearLayoutManager mLayoutManager;

    /* 数据范围
       1：日
       2：周
       3：月
     */
    int tabIndex = 1;

    @Override
    protected void setContentView() {
        // Inflates the layout and registers this activity with the application object before the
        // retry button is wired.
        setContentView(R.layout.activity_share_statistics);
        MainApplication.getInstance().addActivity(this);

        // The retry button stays in the error state while there is no network. Once a network is
        // available it clears the error and reloads whichever tab tabIndex names.
        noDataBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!RTHttpClient.isNetworkConnected(context)){
                    loadError(true);
                } else {
                    loadError(false);
                    initData();
                }
            }
        });
    }

    @Override
    protected void initView(){
        ButterKnife.bind(ShareStatisticsActivity.this);
        title_bottom_line.setVisibility(View.INVISIBLE);

        // The extra must be present, because switching on a null String throws
        // NullPointerException.
        shareType = getIntent().getStringExtra("shareType");
        // Any other value matches no case here, so the titles keep their layout defaults, and it
        // matches no case in the loaders either, so no request is sent.
        switch (shareType){
            //分享统计
            case "share":
                setTitleText("分享统计");

                day_tv.setText("日分享统计");
                week_tv.setText("周分享统计");
                month_tv.setText("月分享统计");
                break;
            //分享浏览统计
            case "shareViews":
                setTitleText("分享浏览统计");

                day_tv.setText("日分享浏览统计");
                week_tv.setText("周分享浏览统计");
                month_tv.setText("月分享浏览统计");
                break;
            //访问时长
            case "visitTime":
                setTitleText("分享浏览时长统计");

                day_tv.setText("日均访问时长");
                week_tv.setText("周均访问时长");
                month_tv.setText("月均访问时长");
                break;
        }

        // A single instance, reused by every loader instead of creating a new manager for each
        // response.
        mLayoutManager = new LinearLayoutManager(ShareStatisticsActivity.this);

        // Pull-to-refresh reloads the current tab. Load-more ends at once because each response is
        // a complete list that replaces the previous one, so there is no further page to fetch.
        share_statics_list.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                initData();
            }

            @Override
            public void onLoadMore() {
                share_statics_list.loadMoreComplete();
            }
        });

        // Marks the day tab to match tabIndex's starting value of 1 before the first load.
        day_tab.setSelected(true);
        initData();
    }

    /**
     * Dispatches on tabIndex; any value other than 1, 2 or 3 sends nothing.
     */
    void initData(){
        switch (tabIndex){
            case 1:
                getDayData();
                break;
            case 2:
                getWeekData();
                break;
            case 3:
                getMonthData();
                break;
        }
    }

    /**
     * The callback of every load: it is given the HUD shown at that moment, and a failed load also
     * ends the pull-to-refresh.
     */
    class StatisticsCallback extends CallbackSupport<ArrayList<DayShareViewsFather>> {
        /**
         * Reads progressHUD at construction time, so each loader must assign the new HUD before it
         * creates the callback. The show call at the top of each loader keeps this order.
         */
        StatisticsCallback() {
            super(ShareStatisticsActivity.this.progressHUD, ShareStatisticsActivity.this);
        }

        @Override
        public void failure(RetrofitError error) {
            // Ending the refresh here lets the user pull the list again after a failed load; on
            // success the handler ends it instead, after the adapter is replaced.
            super.failure(error);
            share_statics_list.refreshComplete();
        }
    }

    /**
     * Shows the HUD and then picks the day endpoint for shareType. All three branches handle
     * success the same way, using the day adapter.
     */
    void getDayData(){
        progressHUD = ProgressHUD.show(ShareStatisticsActivity.this,"读取中", true, null);
        switch (shareType){
            //分享统计
            case "share":
                service.getDayShare(new StatisticsCallback() {
                    @Override
                    public void success(ArrayList<DayShareViewsFather> dayShareViewsFathers, Response response) {
                        super.success(dayShareViewsFathers, response);
                        // The HUD is dismissed before the tab check, so a response for a tab the
                        // user has left still clears the spinner.
                        if(progressHUD!=null){progressHUD.dismiss();}
                        // Drops results for a tab the user has left. For example, the user taps
                        // the week tab while a day request is pending: tabIndex becomes 2, the day
                        // response arrives, 2 != 1, and it returns without touching the list.
                        if (tabIndex != 1) { return; }

                        // The adapter is rebuilt from the new list rather than updated, so the
                        // list never holds rows from an earlier response.
                        pageData = dayShareViewsFathers;
                        shareStatisticsAdapter = new DayShareStatisticsAdapter(pageData,ShareStatisticsActivity.this,shareType);

                        share_statics_list.setLayoutManager(mLayoutManager);
                        share_statics_list.setAdapter(shareStatisticsAdapter);
                        // Stops the pull-to-refresh indicator; this matters only when the load was
                        // started by a pull.
                        share_statics_list.refreshComplete();
                    }
                });
                break;
            //分享浏览统计
            case "shareViews":
                service.getDayShareViews(new StatisticsCallback() {
                    @Override
                    public void success(ArrayList<DayShareViewsFather> dayShareViewsFathers, Response response) {
                        super.success(dayShareViewsFathers, response);
                        if(progressHUD!=null){progressHUD.dismiss();}
                        if (tabIndex != 1) { return; }

                        pageData = dayShareViewsFathers;
                        shareStatisticsAdapter = new DayShareStatisticsAdapter(pageData,ShareStatisticsActivity.this,shareType);

                        share_statics_list.setLayoutManager(mLayoutManager);
                        share_statics_list.setAdapter(shareStatisticsAdapter);
                        share_statics_list.refreshComplete();
                    }
                });
                break;
            //访问时长
            case "visitTime":
                service.getDayVisitTime(new StatisticsCallback() {
                    @Override
                    public void success(ArrayList<DayShareViewsFather> dayShareViewsFathers, Response response) {
                        super.success(dayShareViewsFathers, response);
                        if(progressHUD!=null){progressHUD.dismiss();}
                        if (tabIndex != 1) { return; }

                        pageData = dayShareViewsFathers;
                        shareStatisticsAdapter = new DayShareStatisticsAdapter(pageData,ShareStatisticsActivity.this,shareType);

                        share_statics_list.setLayoutManager(mLayoutManager);
                        share_statics_list.setAdapter(shareStatisticsAdapter);
                        share_statics_list.refreshComplete();
                    }
                });
                break;
        }
    }

    /**
     * Same flow as getDayData, but uses the week endpoints and WeekShareStatisticsAdapter, and its
     * success guard checks tabIndex 2.
     */
    void getWeekData(){
        progressHUD = ProgressHUD.show(ShareStatisticsActivity.this,"读取中", true, null);
        switch (shareType){
            //分享统计
            case "share":
                service.getWeekShare(new StatisticsCallback() {
                    @Override
                    public void success(ArrayList<DayShareViewsFather> dayShareViewsFathers, Response response) {
                        super.success(dayShareViewsFathers, response);
                        if(progressHUD!=null){progressHUD.dismiss();}
                        // Discards a week response that arrives after the user has moved to
                        // another tab.
                        if (tabIndex != 2) { return; }

                        pageData = dayShareViewsFathers;
                        weekShareStatisticsAdapter = new WeekShareStatisticsAdapter(pageData,ShareStatisticsActivity.this,shareType);

                        share_statics_list.setLayoutManager(mLayoutManager);
                        share_statics_list.setAdapter(weekShareStatisticsAdapter);
                        share_statics_list.refreshComplete();
                    }
                });
                break;
            //分享浏览统计
            case "shareViews":
                service.getWeekShareViews(new StatisticsCallback() {
                    @Override
                    public void success(ArrayList<DayShareViewsFather> dayShareViewsFathers, Response response) {
                        super.success(dayShareViewsFathers, response);
                        if(progressHUD!=null){progressHUD.dismiss();}
                        if (tabIndex != 2) { return; }

                        pageData = dayShareViewsFathers;
                        weekShareStatisticsAdapter = new WeekShareStatisticsAdapter(pageData,ShareStatisticsActivity.this,shareType);

                        share_statics_list.setLayoutManager(mLayoutManager);
                        share_statics_list.setAdapter(weekShareStatisticsAdapter);
                        share_statics_list.refreshComplete();
                    }
                });
                break;
            //访问时长
            case "visitTime":
                service.getWeekVisitTime(new StatisticsCallback() {
                    @Override
                    public void success(ArrayList<DayShareViewsFather> dayShareViewsFathers, Response response) {
                        super.success(dayShareViewsFathers, response);
                        if(progressHUD!=null){progressHUD.dismiss();}
                        if (tabIndex != 2) { return; }

                        pageData = dayShareViewsFathers;
                        weekShareStatisticsAdapter = new WeekShareStatisticsAdapter(pageData,ShareStatisticsActivity.this,shareType);

                        share_statics_list.setLayoutManager(mLayoutManager);
                        share_statics_list.setAdapter(weekShareStatisticsAdapter);
                        share_statics_list.refreshComplete();
                    }
                });
                break;
        }
    }

    /**
     * Same flow as getDayData, but uses the month endpoints and MonthShareStatisticsAdapter, and
     * its success guard checks tabIndex 3.
     */
    void getMonthData(){
        progressHUD = ProgressHUD.show(ShareStatisticsActivity.this,"读取中", true, null);
        switch (shareType){
            //分享统计
            case "share":
                service.getMonthShare(new StatisticsCallback() {
                    @Override
                    public void success(ArrayList<DayShareViewsFather> dayShareViewsFathers, Response response) {
                        super.success(dayShareViewsFathers, response);
                        if(progressHUD!=null){progressHUD.dismiss();}
                        // Discards a month response that arrives after the user has moved to
                        // another tab.
                        if (tabIndex != 3) { return; }

                        pageData = dayShareViewsFathers;
                        monthShareStatisticsAdapter = new MonthShareStatisticsAdapter(pageData,ShareStatisticsActivity.this,shareType);

                        share_statics_list.setLayoutManager(mLayoutManager);
                        share_statics_list.setAdapter(monthShareStatisticsAdapter);
                        share_statics_list.refreshComplete();
                    }
                });
                break;
            //分享浏览统计
            case "shareViews":
                service.getMonthShareViews(new StatisticsCallback() {
                    @Override
                    public void success(ArrayList<DayShareViewsFather> dayShareViewsFathers, Response response) {
                        super.success(dayShareViewsFathers, response);
                        if(progressHUD!=null){progressHUD.dismiss();}
                        if (tabIndex != 3) { return; }

                        pageData = dayShareViewsFathers;
                        monthShareStatisticsAdapter = new MonthShareStatisticsAdapter(pageData,ShareStatisticsActivity.this,shareType);

                        share_statics_list.setLayoutManager(mLayoutManager);
                        share_statics_list.setAdapter(monthShareStatisticsAdapter);
                        share_statics_list.refreshComplete();
                    }
                });
                break;
            //访问时长
            case "visitTime":
                service.getMonthVisitTime(new StatisticsCallback() {
                    @Override
                    public void success(ArrayList<DayShareViewsFather> dayShareViewsFathers, Response response) {
                        super.success(dayShareViewsFathers, response);
                        if(progressHUD!=null){progressHUD.dismiss();}
                        if (tabIndex != 3) { return; }

                        pageData = dayShareViewsFathers;
                        monthShareStatisticsAdapter = new MonthShareStatisticsAdapter(pageData,ShareStatisticsActivity.this,shareType);

                        share_statics_list.setLayoutManager(mLayoutManager);
                        share_statics_list.setAdapter(monthShareStatisticsAdapter);
                        share_statics_list.refreshComplete();
                    }
                });
                break;
        }
    }

    /**
     * Sets tabIndex before initData, so the new request and the success guard of any request still
     * pending both compare against the new tab. The selected state and bold label mark the active
     * tab.
     */
    @OnClick(R.id.day_tab)
    void dayTab(){
        tabIndex = 1;

        day_tab.setSelected(true);
        week_tab.setSelected(false);
        month_tab.setSelected(false);

        day_tv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        week_tv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        month_tv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        initData();
    }

    /**
     * Same as dayTab, but for the week tab, with index 2.
     */
    @OnClick(R.id.week_tab)
    void weekTab(){
        tabIndex = 2;

        day_tab.setSelected(false);
        week_tab.setSelected(true);
        month_tab.setSelected(false);

        day_tv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        week_tv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        month_tv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        initData();
    }

    /**
     * Same as dayTab, but for the month tab, with index 3.
     */
    @OnClick(R.id.month_tab)
    void monthTab(){
        tabIndex = 3;

        day_tab.setSelected(false);
        week_tab.setSelected(false);
        month_tab.setSelected(true);

        day_tv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        week_tv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        month_tv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        initData();
    }
}
