/*
 * Shows the dealer's delivery pictures in a pull-to-refresh list, with an empty-state layout when
 * there are none, and opens AddPictureActivity from the title bar's "添加" button. initData fetches
 * the whole list and replaces the adapter each time; it runs on first show, on pull-to-refresh, on
 * the no-data button when online, and when an EventBus "refreshDeliverPictureList" message
 * arrives. Load-more only ends the spinner. The EventBus registration made in initView is undone
 * in onDestroy.
 */
package com.taldabex.cloud.activity.miniprogram;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taldabex.cloud.MainApplication;
import com.taldabex.cloud.R;
import com.taldabex.cloud.adapter.miniprogram.DeliverPictureListAdapter;
import com.taldabex.cloud.backend.CallbackSupport;
import com.taldabex.cloud.backend.ClientService;
import com.taldabex.cloud.backend.MessageEvent;
import com.taldabex.cloud.base.BaseTitleActivity;
import com.taldabex.cloud.base.retrofit.RTHttpClient;
import com.taldabex.cloud.resultbean.DeliverListBean;
import com.taldabex.cloud.view.ProgressHUD;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class DeliverPictureListActivity extends BaseTitleActivity {
    ClientService service = RTHttpClient.create(ClientService.class);
    int page = 1; //当前页数
    int size = 10;//条/页
    @BindView(R.id.no_order_layout)
    RelativeLayout no_order_layout;
    @BindView(R.id.deliver_pic_list)
    XRecyclerView deliver_pic_list;
    DeliverListBean pageData;
    DeliverPictureListAdapter adapter;
    LinearLayoutManager mLayoutManager;
    ProgressHUD progressHUD;
    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_deliver_picture_list);
        MainApplication.getInstance().addActivity(this);
        noDataBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!RTHttpClient.isNetworkConnected(context)) {
                    loadError(true);
                } else {
                    // When the network is back, the error view is hidden and the list is fetched
                    // again.
                    loadError(false);
                    initData();
                }
            }
        });
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        super.setTitleText("交车照片管理");
        title_next.setText("添加");
        title_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, AddPictureActivity.class);
                intent.putExtra("EditType", "AddDeliver");
                context.startActivity(intent);
            }
        });
        /**
         * 设置RecyclerView 的layoutManger
         */
        mLayoutManager = new LinearLayoutManager(this);
        // Pull-to-refresh reloads everything, and load-more does no paging.
        deliver_pic_list.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                initData();
            }

            @Override
            public void onLoadMore() {
                getMore();
            }
        });
        // Registered here and unregistered in onDestroy, so refresh events reach this screen only
        // while it exists.
        EventBus.getDefault().register(this);
        initData();
    }

    void initData(){
        progressHUD = ProgressHUD.show(this, "读取中", true, null);
        // Each success builds a new adapter over the whole response and replaces the old one.
        service.getDealerTrafficPicture(new CallbackSupport<DeliverListBean>(progressHUD,this) {
            @Override
            public void success(DeliverListBean deliverListBean, Response response) {
                super.success(deliverListBean, response);
                pageData = deliverListBean;
                // An empty list shows the no-order layout and hides the list.
                if (pageData.getData_dealer_traffic_pictures().size() == 0) {
                    no_order_layout.setVisibility(View.VISIBLE);
                    deliver_pic_list.setVisibility(View.GONE);
                } else {
                    no_order_layout.setVisibility(View.GONE);
                    deliver_pic_list.setVisibility(View.VISIBLE);
                    adapter = new DeliverPictureListAdapter(DeliverPictureListActivity.this, pageData);
                    deliver_pic_list.setLayoutManager(mLayoutManager);
                    deliver_pic_list.setAdapter(adapter);
                }
                if (progressHUD != null) {
                    progressHUD.dismiss();
                }
                // Ends the pull-to-refresh spinner whether or not the list was empty.
                deliver_pic_list.refreshComplete();
            }

            @Override
            public void failure(RetrofitError error) {
                super.failure(error);
                // Ends the spinner on failure as well, so the list is not left stuck in
                // refreshing.
                deliver_pic_list.refreshComplete();
            }
        });
    }

    void getMore(){
        // Ends the load-more spinner at once without requesting more data.
        deliver_pic_list.loadMoreComplete();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent messageEvent) {
        // Runs on the main thread because of ThreadMode.MAIN; only the message sent by
        // AddPictureActivity after a successful save causes a reload.
        if (messageEvent.getMessage().equals("refreshDeliverPictureList")) {
            initData();
        }
    }
}
