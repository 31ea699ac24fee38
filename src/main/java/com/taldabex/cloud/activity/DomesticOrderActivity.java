/*
 * Shows a paged list of domestic orders in a RecyclerView, fetching pages of `size` (10) items
 * through ClientService.getDomesticOrderList2. The shared `page` counter drives both load paths,
 * and both go through the handler. A pull-to-refresh posts message 1, which sets page back to 1
 * and reloads through initData. Reaching the end of the list posts message 2 after 500 ms, which
 * increments page and appends through loadMoreData. initData builds a fresh adapter and keeps the
 * response in orderListData, which the item click listener reads. loadMoreData appends to that
 * adapter, so a successful initData must come first.
 */
package com.taldabex.cloud.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taldabex.cloud.MainApplication;
import com.taldabex.cloud.R;
import com.taldabex.cloud.adapter.DomesticOrderListAdapter;
import com.taldabex.cloud.backend.CallbackSupport;
import com.taldabex.cloud.backend.ClientService;
import com.taldabex.cloud.base.BaseTitleActivity;
import com.taldabex.cloud.base.retrofit.RTHttpClient;
import com.taldabex.cloud.bean.DomesticOrderInfo;
import com.taldabex.cloud.bean.DomesticOrderListInfo;
import com.taldabex.cloud.config.Constant;
import com.taldabex.cloud.utils.EndLessOnScrollListener;
import com.taldabex.cloud.utils.LogUtils;
import com.taldabex.cloud.view.ProgressHUD;

import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * 国内订单列表
 */
public class DomesticOrderActivity extends BaseTitleActivity {
    @BindView(R.id.domestic_order_list)
    RecyclerView domestic_order_list;
    DomesticOrderListInfo orderListData;
    DomesticOrderListAdapter domesticOrderListAdapter;
    ProgressHUD progressHUD;
    DomesticOrderListAdapter.OnItemClickListener listener;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refresh_layout;//下拉刷新控件
    private LinearLayoutManager mLayoutManager;
    EndLessOnScrollListener endLessOnScrollListener;
    /**
     * One-based page number sent with each request. It is incremented before a load-more and
     * stepped back when that load is empty or fails, so the next scroll asks for the same page
     * again; for example, an empty page 3 moves page from 3 back to 2.
     */
    int page = 1;
    int size = 10;
    ClientService service = RTHttpClient.create(ClientService.class);
    @BindView(R.id.no_order_layout)
    RelativeLayout no_order_layout;
    private int lastVisibleItem = 0;
    /**
     * Created in a field initializer during construction on the main thread, so handleMessage runs
     * on the UI thread. What 1 means refresh from page 1, and what 2 means load the next page.
     */
    Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    page = 1;
                    LogUtils.e("当前页码"+page);
                    initData(true);
                    break;
                case 2:
                    page++;
                    LogUtils.e("当前页码"+page);
                    loadMoreData();
                    break;
                default:
                    break;
            }
        }
    };
    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_domestic_order);
        MainApplication.getInstance().addActivity(this);
        // Retry button from the base title activity. Without a network it keeps the error state.
        // Otherwise it clears the error and reloads whatever `page` currently holds, with refresh
        // false so no swipe spinner is touched.
        noDataBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean isConnect=RTHttpClient.isNetworkConnected(context);
                if (!isConnect){
                    loadError(true);
                }else {
                    loadError(false);
                    initData(false);
                }

            }
        });
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        // This HUD is handed to the first CallbackSupport and dismissed in initData's success
        // branch.
        progressHUD = ProgressHUD.show(this, "读取中", true, null);
        setTitleText("国内订单");
        mLayoutManager = new LinearLayoutManager(DomesticOrderActivity.this);
        domestic_order_list.setLayoutManager(mLayoutManager);
        // Must run before initData, because initData passes `listener` into the adapter it
        // creates.
        intiView();
        initData(false);
    }

    void intiView() {
        listener = new DomesticOrderListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent=new Intent(DomesticOrderActivity.this,HeadWebActivity.class);
                // Position indexes the list held in orderListData, whose items are cast to
                // DomesticOrderInfo. The detail page URL gets the order's data id as the order_id
                // query parameter.
                intent.putExtra("mUrl", Constant.DomesticOrderDetail+"?order_id="+((DomesticOrderInfo) orderListData.getData_dealer_allowance_order_info().get(position)).getData_id());
                startActivity(intent);
            }
        };
        initRefreshLayout();
        endLessOnScrollListener = new EndLessOnScrollListener(mLayoutManager) {
            @Override
            public void onLoadMore(int currentPage) {
                // Delays the page request by 500 ms. The page increment itself happens later, in
                // the handler.
                handler.sendEmptyMessageDelayed(2, 500);
            }
        };
        domestic_order_list.addOnScrollListener(endLessOnScrollListener);
    }

    void initRefreshLayout(){
        refresh_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resets the scroll listener's paging before the reload is posted, so it matches
                // page going back to 1.
                endLessOnScrollListener.resetPage();
                handler.sendEmptyMessage(1);
            }
        });
    }
    /**
     * `refresh` is true only on the pull-to-refresh path. It decides whether the swipe spinner
     * must be stopped when the request finishes.
     */
    void initData(final boolean refresh){
        service.getDomesticOrderList2(page, size, new CallbackSupport<DomesticOrderListInfo>(progressHUD, DomesticOrderActivity.this) {
            @Override
            public void success(DomesticOrderListInfo domesticOrderInfos, Response response) {
                super.success(domesticOrderInfos, response);
                orderListData = domesticOrderInfos;
                // An empty first page shows the no-order layout and replaces the current adapter
                // with an empty one.
                if (orderListData.getData_dealer_allowance_order_info().size() == 0) {
                    no_order_layout.setVisibility(View.VISIBLE);
                } else {
                    no_order_layout.setVisibility(View.GONE);
                }
                // Clears the old adapter's data before a new adapter replaces it on the list.
                if (domesticOrderListAdapter!=null){
                    domesticOrderListAdapter.resetDatas();
                }
                domestic_order_list.setAdapter(domesticOrderListAdapter = new DomesticOrderListAdapter(context, orderListData.getData_dealer_allowance_order_info(), listener));
                progressHUD.dismiss();
                if (refresh) {
                    refresh_layout.setRefreshing(false);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                super.failure(error);
                // Stops the spinner on failure as well, so a failed refresh does not leave it
                // running; page stays at 1.
                if (refresh) {
                    refresh_layout.setRefreshing(false);
                }
            }
        });
    }


    void loadMoreData(){
        // Each load-more shows a new HUD and overwrites the field. The dismiss below therefore
        // closes the HUD shown for this request.
        progressHUD=ProgressHUD.show(DomesticOrderActivity.this,"读取中",true,null);
        service.getDomesticOrderList2(page, size, new CallbackSupport<DomesticOrderListInfo>(progressHUD,DomesticOrderActivity.this) {
            @Override
            public void success(DomesticOrderListInfo domesticOrderInfos, Response response) {
                // A non-empty page is appended with `true`. An empty page calls updateList(null,
                // false) and rolls page back.
                if (domesticOrderInfos.getData_dealer_allowance_order_info().size() > 0) {
                    domesticOrderListAdapter.updateList(domesticOrderInfos.getData_dealer_allowance_order_info(), true);
                } else {
                    domesticOrderListAdapter.updateList(null, false);
                    page--;
                }
                if (progressHUD!= null) {
                    progressHUD.dismiss();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                super.failure(error);
                // Rolling back on failure means the next end-of-list scroll requests the same page
                // number.
                page--;
            }
        });
    }

}
