/*
 * Shows a brand's series in an ExpandableListView whose groups stay expanded, and opens
 * QuotationModelSelectorActivity with the tapped series' id. initView reads the "brandId",
 * "isCommonSeries" and "brandName" extras, binds the views through ButterKnife, puts the brand
 * name in the title and installs the listeners. It then calls initData, which fetches the series
 * for brandId. On success, pageData is replaced and either the empty layout is shown or the
 * adapter is set and every group expanded. The retry button runs initData again when the network
 * check passes.
 */
package com.taldabex.cloud.activity.quotation_pic_selector;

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
import com.taldabex.cloud.utils.VerifitionUtil;
import com.taldabex.cloud.view.ProgressHUD;

import java.util.ArrayList;

import retrofit.client.Response;

/**
 * 选择车系列表
 */
public class QuotationSeriesSelectorActivity extends BaseTitleActivity {

    /**
     * Filled by ButterKnife.bind in initView through QuotationSeriesSelectorActivity_ViewBinding;
     * it is null before that call.
     */
    @BindView(R.id.model_brand)
    ExpandableListView model_brand_listview;

    /**
     * Made visible, and the list hidden, only when the fetched series list is empty.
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
        setContentView(R.layout.activity_quotation_series_selector);
        MainApplication.getInstance().addActivity(this);//添加到 MainApplication 管理列表中
        noDataBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no network, only loadError(true) is called; otherwise loadError(false) runs
                // and the series are fetched again.
                if (!VerifitionUtil.isNetworkAvailable(context)){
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
        // Must come first, because the lines below call methods on the bound model_brand_listview.
        ButterKnife.bind(this);
        // brandId is read before initData, which sends it with the request.
        brandId = getIntent().getStringExtra("brandId");
        isCommonSeries = getIntent().getStringExtra("isCommonSeries");
        brandName = getIntent().getStringExtra("brandName");;
        setTitleText(brandName);
        model_brand_listview.setChildIndicator(null);
        //(step1)去除二级分类的右侧箭头

        model_brand_listview.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            // Group clicks are consumed and initData expands every group, so headers never
            // collapse and their children stay visible.
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                return true;
                //(step2)设置setOnGroupClickListener事件监听，返回true，事件不再向下传消失
            }
        });



        model_brand_listview.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            // groupPosition selects the header in pageData and childPosition the series inside it;
            // group 1, child 0 reads pageData.get(1).getData_series_list().get(0). Returning false
            // reports the click as not handled to ExpandableListView.
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                    //点击车系跳转到选择车型页面
                    Intent intent = new Intent(QuotationSeriesSelectorActivity.this,QuotationModelSelectorActivity.class);
                    //将车系id传给下个页面
                    intent.putExtra("seriesId",pageData.get(groupPosition).getData_series_list().get(childPosition).getData_id());
                    startActivity(intent);

                return false;
            }
        });

        // Runs last, after binding and the listeners are in place, so the callback can rely on the
        // bound views.
        initData();
    }

    /**
     * 获取车系列表
     */
    void initData(){
        progressHUD = ProgressHUD.show(QuotationSeriesSelectorActivity.this, "读取中", true, null);
        service.getSeriesTaldabexList(brandId,new CallbackSupport<ArrayList<SeriesListItemInfo>>(progressHUD,QuotationSeriesSelectorActivity.this){
            @Override
            public void success(ArrayList<SeriesListItemInfo> seriesListItemInfos, Response response) {
                // super.success runs first, then the HUD is dismissed.
                super.success(seriesListItemInfos, response);
                if (progressHUD != null)
                    progressHUD.dismiss();

                pageData = seriesListItemInfos;
                // A brand with zero series takes this branch and gets no adapter.
                if (pageData.size()==0){
                    no_car_layout.setVisibility(View.VISIBLE);
                    model_brand_listview.setVisibility(View.GONE);
                }else {
                    model_brand_listview.setVisibility(View.VISIBLE);
                    seriesListAdapter = new SeriesListAdapter(QuotationSeriesSelectorActivity.this, seriesListItemInfos);
                    model_brand_listview.setAdapter(seriesListAdapter);
                    // groupCount comes from pageData, the same list given to the adapter, so each
                    // index expanded is a valid group; three groups means expandGroup(0), (1) and
                    // (2).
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
