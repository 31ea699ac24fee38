/*
 * Shows the car series of one brand as an expandable list and opens the model list for a tapped
 * series. initView reads the "brandId", "isCommonSeries" and "brandName" extras, sets the title
 * and list behaviour, then calls initData. initData fetches the groups with a progress HUD; on
 * success it either shows the no-car layout or builds a SeriesListAdapter and expands every group.
 * A tapped child reads its id from pageData, so pageData must be the same list the adapter was
 * built from. The error screen's retry button checks the network before calling initData again.
 */
package com.taldabex.cloud.activity.quotation;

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
import com.taldabex.cloud.resultbean.SeriesListTypeItemInfo;
import com.taldabex.cloud.view.ProgressHUD;

import java.util.ArrayList;

import retrofit.client.Response;

public class SeriesListActivity extends BaseTitleActivity {

    /**
     * Retrofit-style proxy for the backend calls; initData is its only user here.
     */
    ClientService service = RTHttpClient.create(ClientService.class);
    @BindView(R.id.model_brand)
    ExpandableListView model_brand_listview;
    @BindView(R.id.no_car_layout)
    RelativeLayout no_car_layout;//无车布局
    String brandId;//品牌id
    String isCommonSeries;
    String brandName;//品牌名称
    //分组数据
    ArrayList<SeriesListItemInfo> pageData;
    /**
     * Replaced with a new adapter on each successful load that returns groups.
     */
    SeriesListAdapter seriesListAdapter;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_series_list);
        MainApplication.getInstance().addActivity(this);
        // Retry: with no network the error state stays on and no request is sent; otherwise the
        // error state is cleared and the list reloads.
        noDataBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!RTHttpClient.isNetworkConnected(context)) {
                    loadError(true);
                    return;
                } else {
                    loadError(false);
                }
                initData();
            }
        });
    }

    ProgressHUD progressHUD;

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        brandId = getIntent().getStringExtra("brandId");
        isCommonSeries = getIntent().getStringExtra("isCommonSeries");
        brandName = getIntent().getStringExtra("brandName");
        super.setTitleText(brandName);
        // Null removes the child indicator drawable from every child row.
        model_brand_listview.setChildIndicator(null);
        // Returning true consumes the group click, so groups cannot be collapsed by tapping; with
        // all groups expanded in initData, every series stays visible.
        model_brand_listview.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView expandableListView, View view, int i, long l) {
                return true;
            }
        });
        model_brand_listview.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView expandableListView, View view, int groupPosition, int childPosition, long l) {
                Intent intent = new Intent(SeriesListActivity.this, ModelListActivity.class);
                // Both positions index into pageData, which is the list given to the adapter; the
                // child element is cast to SeriesListTypeItemInfo to read the series id sent as
                // "seriesId".
                intent.putExtra("seriesId", ((SeriesListTypeItemInfo) pageData.get(groupPosition).getData_series_list().get(childPosition)).getData_id());
                startActivity(intent);
                // Returning false leaves the click unconsumed after starting ModelListActivity.
                return false;
            }
        });
        initData();
    }

    void initData() {
        // The same HUD is handed to CallbackSupport as well as dismissed in success.
        progressHUD = ProgressHUD.show(this, "读取中", true, null);
        service.getSeriesList(brandId, isCommonSeries, new CallbackSupport<ArrayList<SeriesListItemInfo>>(progressHUD, this) {
            @Override
            public void success(ArrayList<SeriesListItemInfo> seriesListItemInfos, Response response) {
                super.success(seriesListItemInfos, response);
                if (progressHUD != null) {
                    progressHUD.dismiss();
                }
                pageData = seriesListItemInfos;
                // An empty result hides the list and shows the no-car layout instead.
                if (pageData.size() == 0) {
                    no_car_layout.setVisibility(View.VISIBLE);
                    model_brand_listview.setVisibility(View.GONE);
                } else {
                    model_brand_listview.setVisibility(View.VISIBLE);
                    seriesListAdapter = new SeriesListAdapter(SeriesListActivity.this, seriesListItemInfos);
                    model_brand_listview.setAdapter(seriesListAdapter);
                    //默认把所有分组展开
                    int groupCount = pageData.size();
                    // Expands each group by index, e.g. 3 groups give expandGroup(0), (1) and (2).
                    for (int i = 0; i < groupCount; i++) {
                        model_brand_listview.expandGroup(i);
                    }
                }
            }
        });
    }
}
