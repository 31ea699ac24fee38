/*
 * Shows the series of the brand passed in the "brandId" extra, with the "brandName" extra as
 * title. isCommonSeries is also read from the intent. initView binds views through ButterKnife and
 * makes group clicks a no-op, so the groups that initData expands stay open; it then starts the
 * first load. initData stores the result in pageData, which the child click listener reads by
 * group and child position. An empty result swaps the list for no_car_layout. The retry button
 * checks connectivity with RTHttpClient.isNetworkConnected before it reloads.
 */
package com.taldabex.cloud.activity.quotation_taldabex;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taldabex.cloud.MainApplication;
import com.taldabex.cloud.R;
import com.taldabex.cloud.adapter.quotation.SeriesListAdapter;
import com.taldabex.cloud.backend.CallbackSupport;
import com.taldabex.cloud.backend.ClientService;
import com.taldabex.cloud.base.BaseTitleActivity;
import com.taldabex.cloud.base.retrofit.RTHttpClient;
import com.taldabex.cloud.resultbean.SeriesListItemInfo;
import com.taldabex.cloud.view.ProgressHUD;

import java.util.ArrayList;

import retrofit.client.Response;

/**
 * Lists a brand's series grouped under headers that always stay expanded; tapping a series opens
 * TaldabexModelListActivity with that series' id under the "seriesId" extra.
 */
public class TaldabexSeriesListActivity extends BaseTitleActivity {


    /**
     * Set by ButterKnife.bind in initView through TaldabexSeriesListActivity_ViewBinding; it stays
     * null until then.
     */
    @BindView(R.id.model_brand)
    ExpandableListView model_brand_listview;

    /**
     * Shown, with the list hidden, only when the series list comes back empty.
     */
    @BindView(R.id.no_car_layout)
    RelativeLayout no_car_layout;

    /**车系列表**/
    ArrayList<SeriesListItemInfo> pageData;

    SeriesListAdapter seriesListAdapter;

    /**选择车系父ID**/
    String brandId;

    String isCommonSeries;

    /**品牌名称**/
    String brandName;

    ProgressHUD progressHUD;

    ClientService service = RTHttpClient.create(ClientService.class);

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_taldabex_series_list);
        // Registers the activity with MainApplication before initView runs.
        MainApplication.getInstance().addActivity(this);
        noDataBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When not connected, only loadError(true) is called; otherwise loadError(false)
                // precedes a fresh fetch.
                if (!RTHttpClient.isNetworkConnected(context)){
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
        // Must run before the listview calls below, which would fail on the unbound field.
        ButterKnife.bind(this);
        // brandId has to be set before initData, which sends it with getSeriesTaldabexList.
        brandId = getIntent().getStringExtra("brandId");
        isCommonSeries = getIntent().getStringExtra("isCommonSeries");
        brandName = getIntent().getStringExtra("brandName");;
        setTitleText(brandName);
        model_brand_listview.setChildIndicator(null);
        //(step1)去除二级分类的右侧箭头

        model_brand_listview.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            // Group clicks are consumed, so groups expanded in initData never collapse.
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                return true;
                //(step2)设置setOnGroupClickListener事件监听，返回true，事件不再向下传消失
            }
        });



        model_brand_listview.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                Intent intent = new Intent(TaldabexSeriesListActivity.this,TaldabexModelListActivity.class);
                // groupPosition picks the header in pageData and childPosition the series under
                // it; group 0, child 2 reads pageData.get(0).getData_series_list().get(2).
                intent.putExtra("seriesId",pageData.get(groupPosition).getData_series_list().get(childPosition).getData_id());
                startActivity(intent);
                // false tells ExpandableListView the click was not handled.
                return false;
            }
        });
        // Called after binding and the listeners so the callback works on bound views.
        initData();
    }



    void initData(){
        progressHUD = ProgressHUD.show(TaldabexSeriesListActivity.this, "读取中", true, null);
        service.getSeriesTaldabexList(brandId,new CallbackSupport<ArrayList<SeriesListItemInfo>>(progressHUD,TaldabexSeriesListActivity.this){
            @Override
            public void success(ArrayList<SeriesListItemInfo> seriesListItemInfos, Response response) {
                // The base success handling runs first, then the HUD is dismissed.
                super.success(seriesListItemInfos, response);
                if (progressHUD != null)
                    progressHUD.dismiss();

                pageData = seriesListItemInfos;
                // A brand with no series ends here without any adapter being created.
                if (pageData.size()==0){
                    no_car_layout.setVisibility(View.VISIBLE);
                    model_brand_listview.setVisibility(View.GONE);
                }else {
                    model_brand_listview.setVisibility(View.VISIBLE);
                    seriesListAdapter = new SeriesListAdapter(TaldabexSeriesListActivity.this, seriesListItemInfos);
                    model_brand_listview.setAdapter(seriesListAdapter);
                    // Taken from pageData, the same list the adapter holds, so every index
                    // expanded exists; two groups means expandGroup(0) and expandGroup(1).
                    int groupCount = pageData.size();
//        (step3) 展开默认展开所有二级分类
                    for (int i = 0; i < groupCount; i++) {
                        model_brand_listview.expandGroup(i);
                    }
                }

            }
        });
    }

}
