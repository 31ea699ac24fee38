/*
 * Shows one month of daily share statistics in a grid, with the kind (share counts, share views or
 * visit time) chosen by the "shareType" extra. initView reads the dealer, contact and total
 * extras, sets the title and calls initData, which points the calendar at the current month. The
 * previous and next handlers move that same calendar by one month and call getData. getData shows
 * a progress HUD and requests the month for shareType; on success the returned list replaces
 * pageData and a new grid adapter is installed. initData must run before either month handler,
 * since it creates the calendar they move.
 */
package com.taldabex.cloud.activity.car_statistics;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.taldabex.cloud.MainApplication;
import com.taldabex.cloud.R;
import com.taldabex.cloud.adapter.car_statistics.DayStatisticsGridAdapter;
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

//分享统计====================日统计界面
public class DayStatisticsActivity extends BaseTitleActivity {

    @BindView(R.id.last_month_tv)
    TextView last_month_tv;
    @BindView(R.id.month_tv)
    TextView month_tv;
    @BindView(R.id.next_month_tv)
    TextView next_month_tv;

    @BindView(R.id.day_view_grid)
    MyGridView day_view_grid;

    //访问接口对象
    ClientService service = RTHttpClient.create(ClientService.class);

    /**
     * Passed unchanged from the intent to every request; a missing extra stays null.
     */
    String data_dealer_ids, data_dealer_contact_ids, data_contact_name, data_is_total;
    /**
     * strDate is the request key in year-MM form; strDateChinese is the label shown in month_tv.
     */
    String shareType, strDate, strDateChinese;

    /**
     * Created in initData and then moved in place by the month buttons, so it tracks the month on
     * screen.
     */
    Calendar calendar;

    ArrayList<DayViewItemInfo> pageData;
    DayStatisticsGridAdapter dayStatisticsGridAdapter;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_day_statistics);
        MainApplication.getInstance().addActivity(this);

        // Retrying calls initData, which resets to the current month rather than the month being
        // browsed.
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
        // A missing shareType extra makes this switch throw NullPointerException; any value other
        // than the three cases leaves the title unset, and getData then sends no request.
        switch (shareType) {
            case "share":
                setTitleText(data_contact_name + "日分享统计");
                break;
            case "shareViews":
                setTitleText(data_contact_name + "日分享浏览统计");
                break;
            case "visitTime":
                setTitleText("日均访问时长");
                break;
        }

        //默认拿当前月份
        initData();
    }

    ProgressHUD progressHUD;

    void initData() {
        calendar = Calendar.getInstance();
        String month;
        // Calendar.MONTH counts from 0, so 1 is added before padding. For March, MONTH is 2,
        // giving 3, which is below 10 and becomes "03", so strDate ends in "-03"; October gives 10
        // and stays "10".
        if ((calendar.get(Calendar.MONTH) + 1) > 9) {
            month = "" + (calendar.get(Calendar.MONTH) + 1);
        } else {
            month = "0" + (calendar.get(Calendar.MONTH) + 1);
        }
        strDate = calendar.get(Calendar.YEAR) + "-" + month;
        strDateChinese = calendar.get(Calendar.YEAR) + "年" + month + "月";
        month_tv.setText(strDateChinese);

        getData(strDate);
    }

    void getData(String strDate) {
        //异步请求
        progressHUD = ProgressHUD.show(DayStatisticsActivity.this, "读取中", true, null);

        switch (shareType) {
            case "share":
                service.getDayShareAllMonth(data_dealer_ids, data_dealer_contact_ids, strDate, data_is_total, new CallbackSupport<ArrayList<DayViewItemInfo>>(progressHUD, this) {

                    @Override
                    public void success(ArrayList<DayViewItemInfo> dayViewItemInfos, Response response) {
                        // Each success branch runs the parent callback first, dismisses the HUD if
                        // present, then builds a fresh adapter over the returned list instead of
                        // updating the old one.
                        super.success(dayViewItemInfos, response);
                        if (progressHUD != null) {
                            progressHUD.dismiss();
                        }
                        pageData = dayViewItemInfos;
                        dayStatisticsGridAdapter = new DayStatisticsGridAdapter(DayStatisticsActivity.this, pageData);
                        day_view_grid.setAdapter(dayStatisticsGridAdapter);
                    }
                });
                break;
            case "shareViews":
                service.getDayShareViewsAllMonth(data_dealer_ids, data_dealer_contact_ids, strDate, data_is_total, new CallbackSupport<ArrayList<DayViewItemInfo>>(progressHUD, this) {

                    @Override
                    public void success(ArrayList<DayViewItemInfo> dayViewItemInfos, Response response) {
                        super.success(dayViewItemInfos, response);
                        if (progressHUD != null) {
                            progressHUD.dismiss();
                        }
                        pageData = dayViewItemInfos;
                        dayStatisticsGridAdapter = new DayStatisticsGridAdapter(DayStatisticsActivity.this, pageData);
                        day_view_grid.setAdapter(dayStatisticsGridAdapter);
                    }
                });
                break;
            case "visitTime":
                // The visit-time branch uses the same year-MM key and list type; only the service
                // call differs.
                service.getDayVisitTimeAllMonth(data_dealer_ids, data_dealer_contact_ids, strDate, data_is_total, new CallbackSupport<ArrayList<DayViewItemInfo>>(progressHUD, this) {

                    @Override
                    public void success(ArrayList<DayViewItemInfo> dayViewItemInfos, Response response) {
                        super.success(dayViewItemInfos, response);
                        if (progressHUD != null) {
                            progressHUD.dismiss();
                        }
                        pageData = dayViewItemInfos;
                        dayStatisticsGridAdapter = new DayStatisticsGridAdapter(DayStatisticsActivity.this, pageData);
                        day_view_grid.setAdapter(dayStatisticsGridAdapter);
                    }
                });
                break;
        }
    }

    @OnClick(R.id.last_month_tv)
    void getLastMonthData() {
        // Calendar.add rolls the year over: one month back from January (MONTH 0) lands on
        // December of the previous year, MONTH 11, shown as "12".
        calendar.add(Calendar.MONTH, -1);
        String month;
        if ((calendar.get(Calendar.MONTH) + 1) > 9) {
            month = "" + (calendar.get(Calendar.MONTH) + 1);
        } else {
            month = "0" + (calendar.get(Calendar.MONTH) + 1);
        }
        strDate = calendar.get(Calendar.YEAR) + "-" + month;
        strDateChinese = calendar.get(Calendar.YEAR) + "年" + month + "月";
        month_tv.setText(strDateChinese);

        getData(strDate);
    }

    @OnClick(R.id.next_month_tv)
    void getNextMonthData() {
        // Moving forward from December gives January of the next year, padded to "01".
        calendar.add(Calendar.MONTH, 1);
        String month;
        if ((calendar.get(Calendar.MONTH) + 1) > 9) {
            month = "" + (calendar.get(Calendar.MONTH) + 1);
        } else {
            month = "0" + (calendar.get(Calendar.MONTH) + 1);
        }
        strDate = calendar.get(Calendar.YEAR) + "-" + month;
        strDateChinese = calendar.get(Calendar.YEAR) + "年" + month + "月";
        month_tv.setText(strDateChinese);

        getData(strDate);
    }
}
