/*
 * Shows a year of monthly share statistics in a grid, using the same "shareType", dealer, contact
 * and total extras as the daily screen. initView sets the title and calls initData, which sets the
 * calendar to the current year. The previous and next year handlers move that calendar by one year
 * and call getData. getData shows a progress HUD, sends the year request for shareType, and on
 * success swaps in a new MonthStatisticsGridAdapter over the returned list.
 */
package com.taldabex.cloud.activity.car_statistics;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.taldabex.cloud.MainApplication;
import com.taldabex.cloud.R;
import com.taldabex.cloud.adapter.car_statistics.MonthStatisticsGridAdapter;
import com.taldabex.cloud.backend.CallbackSupport;
import com.taldabex.cloud.backend.ClientService;
import com.taldabex.cloud.base.BaseTitleActivity;
import com.taldabex.cloud.base.retrofit.RTHttpClient;
import com.taldabex.cloud.resultbean.DayViewItemInfo;
import com.taldabex.cloud.view.MyGridView;
import com.taldabex.cloud.view.ProgressHUD;

import java.util.ArrayList;
import java.util.Calendar;

import retrofit.client.Response;

//分享统计====================月统计界面
public class MonthStatisticsActivity extends BaseTitleActivity {

    @BindView(R.id.last_year_tv)
    TextView last_year_tv;
    @BindView(R.id.year_tv)
    TextView year_tv;
    @BindView(R.id.next_year_tv)
    TextView next_year_tv;

    @BindView(R.id.day_view_grid)
    MyGridView day_view_grid;

    //访问接口对象
    ClientService service = RTHttpClient.create(ClientService.class);

    /**
     * Forwarded unchanged from the intent to each year request.
     */
    String data_dealer_ids, data_dealer_contact_ids, data_contact_name, data_is_total;
    /**
     * strDate is the year number as text, used as the request key; strDateChinese adds the year
     * character for year_tv.
     */
    String shareType, strDate, strDateChinese;

    /**
     * Created in initData and moved in place by the year handlers, so it tracks the year on
     * screen; only its YEAR field is read here.
     */
    Calendar calendar;

    ArrayList<DayViewItemInfo> pageData;
    MonthStatisticsGridAdapter monthStatisticsGridAdapter;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_month_statistics);
        MainApplication.getInstance().addActivity(this);

        // Retrying calls initData, which returns to the current year.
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
        ButterKnife.bind(this);

        data_dealer_ids = getIntent().getStringExtra("data_dealer_ids");
        data_dealer_contact_ids = getIntent().getStringExtra("data_dealer_contact_ids");
        data_contact_name = getIntent().getStringExtra("data_contact_name");
        data_is_total = getIntent().getStringExtra("data_is_total");

        shareType = getIntent().getStringExtra("shareType");
        // A missing shareType makes this switch throw NullPointerException; an unrecognised value
        // leaves the title unset, and getData then sends no request.
        switch (shareType) {
            case "share":
                setTitleText(data_contact_name + "月分享统计");
                break;
            case "shareViews":
                setTitleText(data_contact_name + "月分享浏览统计");
                break;
            case "visitTime":
                setTitleText("月均访问时长");
                break;
        }

        //默认拿当前年份
        initData();
    }

    ProgressHUD progressHUD;

    void initData() {
        // Unlike the daily screen, no month is formatted here: the key is the year alone.
        calendar = Calendar.getInstance();
        strDate = calendar.get(Calendar.YEAR) + "";
        strDateChinese = calendar.get(Calendar.YEAR) + "年";
        year_tv.setText(strDateChinese);

        getData(strDate);
    }

    void getData(String strDate) {
        //异步请求
        progressHUD = ProgressHUD.show(MonthStatisticsActivity.this, "读取中", true, null);

        switch (shareType) {
            case "share":
                service.getMonthShareAllYear(data_dealer_ids, data_dealer_contact_ids, strDate, data_is_total, new CallbackSupport<ArrayList<DayViewItemInfo>>(progressHUD, this) {

                    @Override
                    public void success(ArrayList<DayViewItemInfo> dayViewItemInfos, Response response) {
                        super.success(dayViewItemInfos, response);
                        if (progressHUD != null) {
                            progressHUD.dismiss();
                        }
                        // Each response replaces pageData and gets a fresh adapter rather than
                        // updating the previous one.
                        pageData = dayViewItemInfos;
                        monthStatisticsGridAdapter = new MonthStatisticsGridAdapter(MonthStatisticsActivity.this, pageData);
                        day_view_grid.setAdapter(monthStatisticsGridAdapter);
                    }
                });
                break;
            case "shareViews":
                service.getMonthShareViewsAllYear(data_dealer_ids, data_dealer_contact_ids, strDate, data_is_total, new CallbackSupport<ArrayList<DayViewItemInfo>>(progressHUD, this) {

                    @Override
                    public void success(ArrayList<DayViewItemInfo> dayViewItemInfos, Response response) {
                        super.success(dayViewItemInfos, response);
                        if (progressHUD != null) {
                            progressHUD.dismiss();
                        }
                        pageData = dayViewItemInfos;
                        monthStatisticsGridAdapter = new MonthStatisticsGridAdapter(MonthStatisticsActivity.this, pageData);
                        day_view_grid.setAdapter(monthStatisticsGridAdapter);
                    }
                });
                break;
            case "visitTime":
                // Visit time goes through getMonthVisitTimeAllMonth, still with the year-only key.
                service.getMonthVisitTimeAllMonth(data_dealer_ids, data_dealer_contact_ids, strDate, data_is_total, new CallbackSupport<ArrayList<DayViewItemInfo>>(progressHUD, this) {

                    @Override
                    public void success(ArrayList<DayViewItemInfo> dayViewItemInfos, Response response) {
                        super.success(dayViewItemInfos, response);
                        if (progressHUD != null) {
                            progressHUD.dismiss();
                        }
                        pageData = dayViewItemInfos;
                        monthStatisticsGridAdapter = new MonthStatisticsGridAdapter(MonthStatisticsActivity.this, pageData);
                        day_view_grid.setAdapter(monthStatisticsGridAdapter);
                    }
                });
                break;
        }
    }

    @OnClick(R.id.last_year_tv)
    void getLastMonthData() {
        // Bound to last_year_tv, this steps the calendar back one whole year, from year N to N-1,
        // and reloads with that year as the key.
        calendar.add(Calendar.YEAR, -1);
        strDate = calendar.get(Calendar.YEAR) + "";
        strDateChinese = calendar.get(Calendar.YEAR) + "年";
        year_tv.setText(strDateChinese);

        getData(strDate);
    }

    @OnClick(R.id.next_year_tv)
    void getNextMonthData() {
        // Steps forward one year and reloads; it is the counterpart of getLastMonthData.
        calendar.add(Calendar.YEAR, 1);
        strDate = calendar.get(Calendar.YEAR) + "";
        strDateChinese = calendar.get(Calendar.YEAR) + "年";
        year_tv.setText(strDateChinese);

        getData(strDate);
    }
}
