/*
 * Shows one year of weekly statistics in a grid for the kind named by the "shareType" extra, and
 * lets the user step the year back or forward. initView reads the extras, sets the title and calls
 * initData. initData resets the shared calendar to the current year and calls getData. The two
 * year buttons move that same calendar by one year and call getData again. getData picks the
 * service call by shareType and, on success, replaces pageData and puts a fresh adapter on the
 * grid; a retry button re-runs initData when the network is connected.
 */
package com.taldabex.cloud.activity.car_statistics;

import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.taldabex.cloud.MainApplication;
import com.taldabex.cloud.R;
import com.taldabex.cloud.adapter.car_statistics.WeekStatisticsGridAdapter;
import com.taldabex.cloud.backend.CallbackSupport;
import com.taldabex.cloud.backend.ClientService;
import com.taldabex.cloud.base.BaseTitleActivity;
import com.taldabex.cloud.base.retrofit.RTHttpClient;
import com.taldabex.cloud.resultbean.DayViewItemInfo;
import com.taldabex.cloud.view.ProgressHUD;

import java.util.ArrayList;
import java.util.Calendar;

import retrofit.client.Response;

public class WeekStatisticsActivity extends BaseTitleActivity {

    /**
     * Created in the constructor, so it is ready before any request is made.
     */
    ClientService service;
    @BindView(R.id.last_year_tv) TextView last_year_tv;
    @BindView(R.id.year_tv) TextView year_tv;
    @BindView(R.id.next_year_tv) TextView next_year_tv;
    @BindView(R.id.day_view_grid) GridView day_view_grid;

    /**
     * Sent to the service as plain digits: year Y gives "Y". strDateChinese is the same year with
     * the 年 suffix, and it is what year_tv shows.
     */
    String strDate;//记录当前日期
    String strDateChinese;

    ProgressHUD progressHUD;
    ArrayList<DayViewItemInfo> pageData;
    WeekStatisticsGridAdapter weekStatisticsGridAdapter;

    String data_dealer_ids;
    String data_dealer_contact_ids;
    String data_contact_name;
    String data_is_total;
    String shareType;
    /**
     * Shared by initData and both year handlers, and only its YEAR field is read. initData must
     * set it before either handler runs; initView calls initData, so it is set once the screen is
     * built.
     */
    Calendar calendar;

    public WeekStatisticsActivity(){
        service = RTHttpClient.create(ClientService.class);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_week_statistics);
        MainApplication.getInstance().addActivity(this);

        // When offline, this only calls loadError(true). When online, it calls loadError(false)
        // and then initData, which goes back to the current year rather than reloading the year on
        // screen.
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
    protected void initView() {
        // Binding must come before initData, because initData writes to year_tv.
        ButterKnife.bind(this);

        data_dealer_ids = getIntent().getStringExtra("data_dealer_ids");
        data_dealer_contact_ids = getIntent().getStringExtra("data_dealer_contact_ids");
        data_contact_name = getIntent().getStringExtra("data_contact_name");
        data_is_total = getIntent().getStringExtra("data_is_total");
        shareType = getIntent().getStringExtra("shareType");

        // shareType must be supplied, because switching on a null String throws
        // NullPointerException. Any other value leaves the title unset, and getData then sends no
        // request.
        switch (shareType){
            case "share":
                // The name is joined as is, so a missing data_contact_name extra shows as "null"
                // in front of the suffix.
                setTitleText(data_contact_name + "周分享统计");
                break;
            case "shareViews":
                setTitleText(data_contact_name + "周分享浏览统计");
                break;
            case "visitTime":
                setTitleText("周均访问时长");
                break;
            default:
                break;
        }
        initData();
    }

    void initData() {
        // A fresh Calendar throws away any earlier year stepping, so initData always starts again
        // from the current year.
        calendar = Calendar.getInstance();

        strDate = "" + calendar.get(Calendar.YEAR);
        strDateChinese = calendar.get(Calendar.YEAR) + "年";
        year_tv.setText(strDateChinese);

        getData(strDate);
    }

    /**
     * All three branches send the same dealer ids, contact ids, year string and is_total flag, and
     * differ only in the service method. The HUD is handed to CallbackSupport and is also
     * dismissed here on success.
     */
    void getData(final String dateString) {
        progressHUD = ProgressHUD.show(this, "读取中", true, null);
        switch (shareType){
            case "share":
                service.getWeekShareAllYear(data_dealer_ids, data_dealer_contact_ids, dateString, data_is_total, new CallbackSupport<ArrayList<DayViewItemInfo>>(progressHUD, this) {
                    @Override
                    public void success(ArrayList<DayViewItemInfo> dayViewItemInfos, Response response) {
                        super.success(dayViewItemInfos, response);
                        if (progressHUD != null){
                            progressHUD.dismiss();
                        }
                        // Each success replaces the list and builds a new adapter instead of
                        // updating the old one, so the grid shows only the latest result.
                        pageData = dayViewItemInfos;
                        weekStatisticsGridAdapter = new WeekStatisticsGridAdapter(WeekStatisticsActivity.this, pageData);
                        day_view_grid.setAdapter(weekStatisticsGridAdapter);
                    }
                });
                break;
            case "shareViews":
                service.getWeekShareViewsAllYear(data_dealer_ids, data_dealer_contact_ids, dateString, data_is_total, new CallbackSupport<ArrayList<DayViewItemInfo>>(progressHUD, this) {
                    @Override
                    public void success(ArrayList<DayViewItemInfo> dayViewItemInfos, Response response) {
                        super.success(dayViewItemInfos, response);
                        if (progressHUD != null){
                            progressHUD.dismiss();
                        }
                        pageData = dayViewItemInfos;
                        weekStatisticsGridAdapter = new WeekStatisticsGridAdapter(WeekStatisticsActivity.this, pageData);
                        day_view_grid.setAdapter(weekStatisticsGridAdapter);
                    }
                });
                break;
            case "visitTime":
                service.getWeekVisitTimeAllYear(data_dealer_ids, data_dealer_contact_ids, dateString, data_is_total, new CallbackSupport<ArrayList<DayViewItemInfo>>(progressHUD, this) {
                    @Override
                    public void success(ArrayList<DayViewItemInfo> dayViewItemInfos, Response response) {
                        super.success(dayViewItemInfos, response);
                        if (progressHUD != null){
                            progressHUD.dismiss();
                        }
                        pageData = dayViewItemInfos;
                        weekStatisticsGridAdapter = new WeekStatisticsGridAdapter(WeekStatisticsActivity.this, pageData);
                        day_view_grid.setAdapter(weekStatisticsGridAdapter);
                    }
                });
                break;
            default:
                break;
        }


    }

    @OnClick(R.id.last_year_tv)
    void getLastMonthData(){
        // Moves the shared calendar back one year, so Y becomes Y-1, then updates the label and
        // fetches that year. Only the year changes.
        calendar.add(Calendar.YEAR, -1);
        strDate = "" + calendar.get(Calendar.YEAR);
        strDateChinese = calendar.get(Calendar.YEAR) + "年";
        year_tv.setText(strDateChinese);
        getData(strDate);
    }

    @OnClick(R.id.next_year_tv)
    void getNextMonthData(){
        // Same as the handler above, but one year forward: Y becomes Y+1.
        calendar.add(Calendar.YEAR, 1);
        strDate = "" + calendar.get(Calendar.YEAR);
        strDateChinese = calendar.get(Calendar.YEAR) + "年";
        year_tv.setText(strDateChinese);
        getData(strDate);
    }
}
