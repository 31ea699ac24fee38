/*
 * Shows a customer's special-price car orders in a pull-to-refresh list and opens an order's
 * detail screen when a row is tapped. setContentView hooks a retry button that checks connectivity
 * before reloading. initView binds the views, builds the click listener and layout manager, wires
 * refresh and load-more, then makes the first request. initData is the only fetch path: each
 * successful response replaces pageData and gets a fresh adapter, so the click handler reads from
 * the same list the adapter displays.
 */
package com.taldabex.cloud.activity.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taldabex.cloud.MainApplication;
import com.taldabex.cloud.R;
import com.taldabex.cloud.activity.OrderDetailActivity;
import com.taldabex.cloud.adapter.CustomOrderListAdapter;
import com.taldabex.cloud.backend.CallbackSupport;
import com.taldabex.cloud.backend.ClientService;
import com.taldabex.cloud.base.BaseTitleActivity;
import com.taldabex.cloud.base.retrofit.RTHttpClient;
import com.taldabex.cloud.resultbean.OrderListItemInfo;
import com.taldabex.cloud.view.ProgressHUD;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class CustomOrderActivity extends BaseTitleActivity {
    @BindView(R.id.custom_order_list)
    XRecyclerView custom_order_list;
    @BindView(R.id.no_car_layout)
    RelativeLayout no_car_layout;
    ProgressHUD progressHUD;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_custom_order);
        MainApplication.getInstance().addActivity(this);
        // Retry sends a request only when a connection is present; otherwise loadError(true) keeps
        // the error state showing and nothing is fetched.
        noDataBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean has_connection = RTHttpClient.isNetworkConnected(context);
                if (!has_connection) {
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
        setTitleText("客户特价车订单管理");
        // Created once here and attached later in the success callback, so it must exist before
        // initData is first called at the end of initView.
        orderLayoutManager = new LinearLayoutManager(this);
        // Must be assigned before initData runs, because the adapter built in the success callback
        // is given this listener.
        listener = new CustomOrderListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // position 0 is the list's refresh header
                if (position != 0) {
                    Intent intent = new Intent(CustomOrderActivity.this, OrderDetailActivity.class);
                    Bundle bundle = new Bundle();
                    // Because the refresh header takes position 0, list position 1 maps to
                    // pageData index 0 and position 3 to index 2.
                    bundle.putSerializable("order_data", pageData.get(position - 1));
                    intent.putExtras(bundle);//传入
                    startActivity(intent);
                }
            }
        };
        custom_order_list.setLoadingListener(new XRecyclerView.LoadingListener() {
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

    /**
     * Field initializers run when the activity is constructed, so the service exists before any
     * lifecycle callback reaches initData.
     */
    ClientService service = RTHttpClient.create(ClientService.class);
    ArrayList<OrderListItemInfo> pageData;
    CustomOrderListAdapter orderListAdapter;
    CustomOrderListAdapter.OnItemClickListener listener;
    private LinearLayoutManager orderLayoutManager;

    void initData() {
        // Each call replaces the HUD field with a new one, which is also handed to the callback
        // and dismissed on both success and failure.
        progressHUD = ProgressHUD.show(this, "读取中", true, null);
        service.getSpecialCarList(new CallbackSupport<ArrayList<OrderListItemInfo>>(progressHUD, this) {
            @Override
            public void success(ArrayList<OrderListItemInfo> orderListItemInfos, Response response) {
                super.success(orderListItemInfos, response);
                if (progressHUD != null) {
                    progressHUD.dismiss();
                }
                // The response replaces the previous list instead of extending it, and a new
                // adapter is set, so a pull-to-refresh shows exactly the latest result.
                pageData = orderListItemInfos;
                custom_order_list.setLayoutManager(orderLayoutManager);
                orderListAdapter = new CustomOrderListAdapter(CustomOrderActivity.this, pageData, listener);
                custom_order_list.setAdapter(orderListAdapter);
                custom_order_list.refreshComplete();
            }

            @Override
            public void failure(RetrofitError error) {
                super.failure(error);
                if (progressHUD != null) {
                    progressHUD.dismiss();
                }
                // Ends the pull-to-refresh animation so the header stops spinning even when the
                // request fails.
                custom_order_list.refreshComplete();
            }
        });
    }

    void getMore() {
        custom_order_list.loadMoreComplete();
    }

}
