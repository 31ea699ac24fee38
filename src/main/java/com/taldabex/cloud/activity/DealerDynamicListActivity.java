/*
 * Shows the dealer's dynamic entries in a pull-to-refresh, load-more list, fetched from
 * ClientService.getDealerDynamicList ten per page. initView binds the views and wires the list
 * gestures, and every onResume calls initData, which restarts at page 1 and replaces pageData and
 * the adapter. getMore appends later pages to that same pageData list. page is state shared by
 * both: getMore advances it before a request and steps it back when a page is empty or fails.
 * Offline and failed loads switch to the error views instead.
 */
package com.taldabex.cloud.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.taldabex.cloud.MainApplication;
import com.taldabex.cloud.R;
import com.taldabex.cloud.adapter.DealerDynamicListAdapter;
import com.taldabex.cloud.backend.ClientService;
import com.taldabex.cloud.base.BaseTitleActivity;
import com.taldabex.cloud.base.retrofit.RTHttpClient;
import com.taldabex.cloud.resultbean.DealerDynamicListItem;
import com.taldabex.cloud.utils.LogUtils;
import com.taldabex.cloud.view.ProgressHUD;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class DealerDynamicListActivity extends BaseTitleActivity {
    ClientService service = RTHttpClient.create(ClientService.class);

    int page = 1;
    int size = 10;

    /**
     * Null until the first successful initData; it is the very list the adapter was built with, so
     * getMore appends to it and then hands it back through setData.
     */
    ArrayList<DealerDynamicListItem> pageData;

    LinearLayoutManager mLayoutManager;

    @BindView(R.id.dynamic_list)
    XRecyclerView dynamic_list;

    @BindView(R.id.no_order_layout)
    RelativeLayout no_order_layout;
    @BindView(R.id.no_wifi_layout)
    LinearLayout no_wifi_layout;
    @BindView(R.id.btn_suibian)
    Button NoDataButton;
    DealerDynamicListAdapter dealerDynamicListAdapter;
    ProgressHUD progressHUD;
    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_dealer_dynamic_list);
        MainApplication.getInstance().addActivity(this);
        // noDataBtn is inherited; a click keeps the error view while offline, otherwise it clears
        // the view and reloads page 1.
        noDataBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!RTHttpClient.isNetworkConnected(context)){
                    loadError(true);
                }else{
                    loadError(false);
                    initData();
                }
            }
        });
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        // initData dismisses this when it finishes, whether it loads data or not.
        progressHUD = ProgressHUD.show(this,"读取中",true,null);
        setTitleText("动态");
        title_next.setText("添加");
        // Opens DealerDynamicActivity; coming back runs onResume, which reloads page 1 so a newly
        // added entry shows.
        title_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, DealerDynamicActivity.class);
                context.startActivity(intent);
            }
        });
        mLayoutManager = new LinearLayoutManager(this);
        // Must follow ButterKnife.bind, because intiView uses the bound dynamic_list.
        intiView();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on the first start too, so this load is what ends the progress indicator opened in
        // initView.
        initData();
        MobclickAgent.onResume(this);
    }
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
    void intiView() {
        dynamic_list.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                initData();
            }

            @Override
            public void onLoadMore() {
                getMore();
            }
        });
    }

    void initData() {
        // When offline, the no-network layout shows and the loading indicators end, and page and
        // pageData keep their values.
        if(!RTHttpClient.isNetworkConnected(this)){
            no_wifi_layout.setVisibility(View.VISIBLE);
            if(progressHUD!=null){
                progressHUD.dismiss();
            }
            dynamic_list.refreshComplete();
        }else {
            no_wifi_layout.setVisibility(View.GONE);
            // A refresh always restarts paging and forgets how far load-more had got.
            page = 1;
            service.getDealerDynamicList(page, size, new Callback<ArrayList<DealerDynamicListItem>>() {
                @Override
                public void success(ArrayList<DealerDynamicListItem> dealerDynamicListItems, Response response) {
                    // A reload on resume clears the error view that an earlier failure left.
                    loadError(false);
                    pageData = dealerDynamicListItems;
                    // An empty first page shows the no-data layout and hides the list; any earlier
                    // adapter stays attached but unseen.
                    if (dealerDynamicListItems.size() == 0) {
                        no_order_layout.setVisibility(View.VISIBLE);
                        dynamic_list.setVisibility(View.GONE);
                    } else {
                        no_order_layout.setVisibility(View.GONE);
                        dynamic_list.setVisibility(View.VISIBLE);

                        dealerDynamicListAdapter = new DealerDynamicListAdapter(DealerDynamicListActivity.this, dealerDynamicListItems);
                        dynamic_list.setLayoutManager(mLayoutManager);
                        dynamic_list.setAdapter(dealerDynamicListAdapter);
                    }
                    if(progressHUD!=null){
                        progressHUD.dismiss();
                    }
                    // Ends the pull-to-refresh header; each of the three outcomes calls this so
                    // the header does not keep spinning.
                    dynamic_list.refreshComplete();
                }

                @Override
                public void failure(RetrofitError error) {
                    LogUtils.e("请求失败");
                    if(progressHUD!=null){
                        progressHUD.dismiss();
                    }
                    dynamic_list.refreshComplete();
                    loadError(true);
                }
            });
        }


    }

    void getMore() {

        // Advanced before the request; with pages 1 and 2 shown, page becomes 3 and page 3 is
        // asked for.
        page++;

        service.getDealerDynamicList(page, size, new Callback<ArrayList<DealerDynamicListItem>>() {
            @Override
            public void success(ArrayList<DealerDynamicListItem> dealerDynamicListItems, Response response) {
                if (dealerDynamicListItems.size() == 0) {
                    // No more entries: step back so the next load-more asks for the same page
                    // instead of skipping one.
                    page--;

                } else {
                    pageData.addAll(dealerDynamicListItems);
                    dealerDynamicListAdapter.setData(pageData);
                    dealerDynamicListAdapter.notifyDataSetChanged();
                    LogUtils.e("添加数据");
                }
                dynamic_list.loadMoreComplete();
            }

            @Override
            public void failure(RetrofitError error) {
                // Undo the advance so the failed page is retried on the next load-more.
                page--;
                dynamic_list.loadMoreComplete();
            }
        });


    }
    /**
     * Bound by the generated binding to btn_suibian; it does the same reload as pull-to-refresh,
     * and the offline check happens inside initData.
     */
    @OnClick(R.id.btn_suibian)
    void reloadData(){
        initData();
    }

}
