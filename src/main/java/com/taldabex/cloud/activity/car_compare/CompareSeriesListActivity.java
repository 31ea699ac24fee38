/*
 * Shows one brand's car series, grouped, in an expandable list for picking a series to compare.
 * initView reads the brand id and name from the launching Intent, sets the title, wires child taps
 * and then calls initData. initData fetches the series groups through ClientService, keeps them in
 * pageData and fills the list. A tapped child opens CompareModelListActivity with that series' id
 * and Chinese name, looked up in pageData by group and child position. The no-data button
 * refetches only when the network is connected.
 */
package com.taldabex.cloud.activity.car_compare;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taldabex.cloud.MainApplication;
import com.taldabex.cloud.R;
import com.taldabex.cloud.adapter.car_compare.CompareSeriesListAdapter;
import com.taldabex.cloud.backend.CallbackSupport;
import com.taldabex.cloud.backend.ClientService;
import com.taldabex.cloud.base.BaseTitleActivity;
import com.taldabex.cloud.base.retrofit.RTHttpClient;
import com.taldabex.cloud.resultbean.SeriesListCompareItemInfo;
import com.taldabex.cloud.view.ProgressHUD;

import java.util.ArrayList;

import retrofit.client.Response;

/**
 * 车系列表
 *
 */

public class CompareSeriesListActivity extends BaseTitleActivity{

    /**
     * API proxy from RTHttpClient, created once per activity instance and used by initData for the
     * series request.
     */
    ClientService            service = RTHttpClient.create(ClientService.class);
    @BindView(R.id.series_list)
    ExpandableListView       series_list;
    @BindView(R.id.no_car_layout)
    RelativeLayout           no_car_layout;
    /**
     * Series groups from the last successful fetch, null before that; each group's
     * getData_series_list() holds the children shown under it.
     */
    ArrayList<SeriesListCompareItemInfo> pageData;
    ProgressHUD progressHUD;

    CompareSeriesListAdapter compareSeriesListAdapter;

    /**
     * Both are read from Intent extras in initView: brandId keys the series request and brandName
     * becomes the title.
     */
    String brandId;
    String brandName;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_compare_series_list);
        MainApplication.getInstance().addActivity(this);
        // Retry handler: when offline, loadError(true) keeps the error state; when online,
        // loadError(false) clears it and the data is fetched again.
        super.noDataBtn.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                if (!RTHttpClient.isNetworkConnected(context)) {
                    loadError(true);
                }else {
                    loadError(false);
                    initData();
                }
            }
        });
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this); // 控件注解初始化
        brandId = getIntent().getStringExtra("brandId");
        brandName = getIntent().getStringExtra("brandName");
        super.setTitleText(brandName);

        series_list.setOnChildClickListener(new ExpandableListView.OnChildClickListener(){

            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                Intent intent = new Intent(context, CompareModelListActivity.class);
                // Group and child positions line up with pageData and its nested series list
                // because initData builds the adapter from that same list.
                intent.putExtra("seriesId",pageData.get(groupPosition).getData_series_list().get(childPosition).getData_id());
                intent.putExtra("seriesNameCn",pageData.get(groupPosition).getData_series_list().get(childPosition).getData_name_cn());
                startActivity(intent);
                return false;
            }
        });
        initData();
    }

    void initData() {
        // The HUD goes to CallbackSupport and is also kept in the field, so the success handler
        // below can dismiss it.
        progressHUD = ProgressHUD.show(this, "读取中", true, null);
        service.getCommonSeriesList(brandId, new CallbackSupport<ArrayList<SeriesListCompareItemInfo>>(progressHUD, this) {

            @Override
            public void success(ArrayList<SeriesListCompareItemInfo> seriesListCompareItemInfos, Response response) {
                super.success(seriesListCompareItemInfos, response);
                if (progressHUD != null) {
                    progressHUD.dismiss();
                }
                pageData = seriesListCompareItemInfos;
                // An empty result hides the list and shows the no-car layout instead.
                if(pageData.size()==0){
                    no_car_layout.setVisibility(View.VISIBLE);
                    series_list.setVisibility(View.GONE);
                }else{
                    series_list.setVisibility(View.VISIBLE);

                    compareSeriesListAdapter = new CompareSeriesListAdapter(CompareSeriesListActivity.this,seriesListCompareItemInfos);
                    series_list.setAdapter(compareSeriesListAdapter);
                    // Every group is expanded so all series show without extra taps; for example,
                    // 3 groups expand indexes 0, 1 and 2.
                    int groupCount = pageData.size();
                    for (int i=0; i<groupCount; i++) {
                        series_list.expandGroup(i);
                    }

                }
            }

        });
    }

}
