/*
 * Lists the car models of one series for the comparison flow. initView reads "seriesNameCn" for
 * the title and "seriesId" for the request, hooks pull-to-refresh and load-more on the
 * XRecyclerView, then loads once. initData fetches getCommonModelList for the series and shows
 * either the list or the no-car layout, depending on whether the result is empty. It ends the
 * refresh indicator after either outcome.
 */
package com.taldabex.cloud.activity.car_compare;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taldabex.cloud.MainApplication;
import com.taldabex.cloud.R;
import com.taldabex.cloud.adapter.car_compare.CompareModelListAdapter;
import com.taldabex.cloud.backend.CallbackSupport;
import com.taldabex.cloud.backend.ClientService;
import com.taldabex.cloud.base.BaseTitleActivity;
import com.taldabex.cloud.base.retrofit.RTHttpClient;
import com.taldabex.cloud.resultbean.CarModelListItemInfo;
import com.taldabex.cloud.view.ProgressHUD;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class CompareModelListActivity extends BaseTitleActivity
{
    String modelFilterId;
    String modelTitle;
    String modeText;
    String seriesId="";
    String seriesNameCn="";
    @BindView(R.id.model_list)
    XRecyclerView model_list;
    @BindView(R.id.no_car_layout)
    RelativeLayout no_car_layout;
    LinearLayoutManager mLayoutManager;
    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_compare_model_list);
        MainApplication.getInstance().addActivity(this);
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
    ClientService service = RTHttpClient.create(ClientService.class);
    ProgressHUD progressHUD;
    CompareModelListAdapter modelListAdapter;
    @Override
    protected void initView() {
        ButterKnife.bind(this);
        // A null or empty series name falls back to the fixed comparison title.
        seriesNameCn = getIntent().getStringExtra("seriesNameCn");
        if(seriesNameCn!=null&&!seriesNameCn.isEmpty())
            setTitleText(seriesNameCn);
        else
            setTitleText("车型对比");
        // getStringExtra returns null when the extra is absent, replacing the empty-string
        // default; the value goes to the request unchanged.
        seriesId =getIntent().getStringExtra("seriesId");
        // 使用 LinearLayoutManager
        mLayoutManager = new LinearLayoutManager(this);
        // Pull-to-refresh reruns the whole load through initData, while load-more goes to getMore,
        // which only ends the footer state.
        model_list.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                initData();
            }

            @Override
            public void onLoadMore() {
                getMore();
            }
        });
        initData();
    }

    int page=1;
    int size=10;
    ArrayList<CarModelListItemInfo> pageData;

    void initData(){
        progressHUD = ProgressHUD.show(this, "读取中", true, null);
        service.getCommonModelList(seriesId,new CallbackSupport<ArrayList<CarModelListItemInfo>>(progressHUD, this) {
            @Override
            public void success(ArrayList<CarModelListItemInfo> carModelListItemInfos, Response response) {
                if(progressHUD!=null)
                    progressHUD.dismiss();
                pageData=carModelListItemInfos;
                // An empty result hides the list and shows no_car_layout. With data, the layout
                // manager and a fresh adapter are attached, so each refresh that returns data
                // replaces the adapter.
                if(carModelListItemInfos.size()==0){
                    model_list.setVisibility(View.GONE);
                    no_car_layout.setVisibility(View.VISIBLE);
                }else{
                    no_car_layout.setVisibility(View.GONE);
                    model_list.setVisibility(View.VISIBLE);
                    modelListAdapter = new CompareModelListAdapter(CompareModelListActivity.this, carModelListItemInfos);
                    model_list.setLayoutManager(mLayoutManager);
                    model_list.setAdapter(modelListAdapter);
                }
                // refreshComplete is called in both callbacks so the pull-down header stops after
                // success and after failure alike.
                model_list.refreshComplete();
            }

            @Override
            public void failure(RetrofitError error) {
                super.failure(error);
                model_list.refreshComplete();
            }
        });
    }

    void getMore(){
        model_list.loadMoreComplete();
    }

}
