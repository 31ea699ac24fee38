/*
 * Shows the user's orders in one of two lists, payment and sold, chosen by tabs that only shop
 * managers and dealers see. Every load goes through initData, whether it comes from startup, a tab
 * tap, a pull-to-refresh or the no-data button. initData fetches both lists in one request and
 * shows the one matching orderTypeEnum. Pull-to-refresh posts a message to handler, which calls
 * initData(true), the only call that stops the refresh spinner. pageData holds the last list
 * received, and item taps read it to open OrderDetailActivity with the chosen item under
 * "order_data".
 */
package com.taldabex.cloud.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.taldabex.cloud.MainApplication;
import com.taldabex.cloud.R;
import com.taldabex.cloud.adapter.OrderListAdapter;
import com.taldabex.cloud.backend.CallbackSupport;
import com.taldabex.cloud.backend.ClientService;
import com.taldabex.cloud.base.BaseTitleActivity;
import com.taldabex.cloud.base.retrofit.RTHttpClient;
import com.taldabex.cloud.bean.OperationRecordInfo;
import com.taldabex.cloud.bean.enumbean.OrderTypeEnum;
import com.taldabex.cloud.resultbean.OrderListInfo;
import com.taldabex.cloud.resultbean.OrderListItemInfo;
import com.taldabex.cloud.utils.LoggerOpeartion;
import com.taldabex.cloud.view.ProgressHUD;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class OrderListActivity extends BaseTitleActivity {

    @BindView(R.id.catelory_layout)
    LinearLayout catelory_layout;
    @BindView(R.id.pay_tab)
    RelativeLayout pay_tab;
    @BindView(R.id.sold_tab)
    RelativeLayout sold_tab;
    @BindView(R.id.pay_tv)
    TextView pay_tv;
    @BindView(R.id.sold_tv)
    TextView sold_tv;
    @BindView(R.id.order_list)
    RecyclerView order_list;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refresh_layout;
    @BindView(R.id.no_order_layout)
    RelativeLayout no_order_layout;

    int page = 1;
    String size = "10000";
    ArrayList<OrderListItemInfo> pageData;
    SharedPreferences sharedPreferences;
    OrderListAdapter orderListAdapter;
    OrderListAdapter.OnItemClickListener listener;

    OrderTypeEnum orderTypeEnum;
    String userType;
    protected LoggerOpeartion lop;
    OperationRecordInfo operationRecordInfo;

    ClientService service = RTHttpClient.create(ClientService.class);

    /**
     * Only message 1 is acted on and any other what value is ignored; the swipe-refresh listener
     * is what sends it.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // 刷新数据
                    initData(true);
                    break;
            }
        }
    };
    ProgressHUD progressHUD;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_order_list);
        //添加到Activity容器中
        MainApplication.getInstance().addActivity(this);

        // noDataBtn and loadError come from the base class. With no network the error state stays
        // on; otherwise it is cleared and the list is fetched again without touching the refresh
        // spinner.
        noDataBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!RTHttpClient.isNetworkConnected(context)) {
                    loadError(true);
                } else {
                    loadError(false);
                    initData(false);
                }
            }
        });
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        sharedPreferences = getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        // A missing user_type falls back to DEALER, so the tabs are shown when nothing is stored.
        userType = sharedPreferences.getString("user_type", "DEALER");

        setTitleText("订单管理");
        // Payment is the default list, and user types other than SHOP_MANAGER and DEALER never see
        // the tabs, so they never leave it.
        orderTypeEnum = OrderTypeEnum.paymentList;

        if (userType.equals("SHOP_MANAGER") || userType.equals("DEALER")) {
            catelory_layout.setVisibility(View.VISIBLE);
            pay_tab.setSelected(true);
            sold_tab.setSelected(false);
        } else {
            catelory_layout.setVisibility(View.GONE);
        }

        order_list.setLayoutManager(new LinearLayoutManager(this));
        // intiView must run before initData, because it creates the item listener that each new
        // adapter receives and registers the refresh listener.
        intiView();
        initData(false);
    }

    public void initLog() {
        lop = new LoggerOpeartion(this);
        lop.setData_page("ORDER_LIST");

        operationRecordInfo = new OperationRecordInfo();
        operationRecordInfo.setData_page_name("ORDER_LIST");
        operationRecordInfo.setData_event("NORMAL");
        operationRecordInfo.setData_view_element_id("");
        operationRecordInfo.setData_comment("");
        operationRecordInfo.setData_content("");
    }

    void intiView() {
        initLog();

        // position indexes pageData, the list the current adapter was built from, so the item
        // passed on is the row tapped.
        listener = new OrderListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(OrderListActivity.this, OrderDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("order_data", pageData.get(position));
                intent.putExtras(bundle);
                startActivity(intent);
            }
        };

        initRefreshLayout();
    }

    void initRefreshLayout() {
        refresh_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                handler.sendEmptyMessage(1);
            }
        });
    }

    void initData(final boolean refresh) {
        // A new HUD is shown on every call; it is handed to CallbackSupport and also dismissed
        // below.
        progressHUD = ProgressHUD.show(OrderListActivity.this, "读取中", true, null);

        service.getNewOrderList(new CallbackSupport<OrderListInfo>(progressHUD, OrderListActivity.this) {
            @Override
            public void success(OrderListInfo orderListInfo, Response response) {
                super.success(orderListInfo, response);
                // orderTypeEnum is read when the response arrives, so if the tab changes while a
                // request is pending, the list shown follows the tab selected at that moment.
                switch (orderTypeEnum) {
                    case paymentList:
                        pageData = orderListInfo.getPaymentList();
                        break;
                    case soldList:
                        pageData = orderListInfo.getSoldList();
                        break;
                }

                // An empty list shows the placeholder instead of the RecyclerView, and the
                // previous adapter stays in place but hidden.
                if (pageData.size() == 0) {
                    no_order_layout.setVisibility(View.VISIBLE);
                    order_list.setVisibility(View.GONE);
                } else {
                    no_order_layout.setVisibility(View.GONE);
                    order_list.setVisibility(View.VISIBLE);
                    // A fresh adapter is built on each load rather than updating the old one.
                    order_list.setAdapter(orderListAdapter = new OrderListAdapter(context, pageData, listener));
                }

                if (progressHUD != null) progressHUD.dismiss();
                // Only the swipe path passes true, since no other caller starts the spinner.
                if (refresh) refresh_layout.setRefreshing(false);
            }

            @Override
            public void failure(RetrofitError error) {
                // Failure clears the HUD and spinner the same way, while pageData and the visible
                // list keep their previous values.
                super.failure(error);
                if (progressHUD != null) progressHUD.dismiss();
                if (refresh) refresh_layout.setRefreshing(false);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume and pause is reported to MobclickAgent so the analytics library can track
        // time on this page.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @OnClick(R.id.pay_tab)
    void payClick() {
        // The enum is set before initData because the success callback reads it to pick the list.
        orderTypeEnum = OrderTypeEnum.paymentList;

        pay_tab.setSelected(true);
        sold_tab.setSelected(false);
        // Typefaces change only on tab taps; initView selects the pay tab but leaves both labels
        // as the layout defines them.
        pay_tv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        sold_tv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

        initData(false);
    }

    @OnClick(R.id.sold_tab)
    void soldClick() {
        // Like payClick, a tab tap fetches from the server again rather than reusing the other
        // list from the last response.
        orderTypeEnum = OrderTypeEnum.soldList;

        pay_tab.setSelected(false);
        sold_tab.setSelected(true);
        sold_tv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        pay_tv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        initData(false);
    }

}
