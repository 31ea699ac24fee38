/*
 * Shows a dealer's overseas orders grouped by logistics stage: five tabs choose the stage, each
 * tab carries a badge with its order count, and a RecyclerView lists the orders page by page.
 * getData fetches page 1 for a stage and replaces the adapter, while loadMoreData appends the page
 * held in toPage. Both use the same ClientService call and share requestType, dealerId and size.
 * Swipe-to-refresh and end-of-list scrolling post messages to MyHandler, which resets or advances
 * toPage before it fetches. The loading dialog must be shown before each fetch, because every
 * callback dismisses it.
 */
package com.taldabex.cloud.activity;

import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taldabex.cloud.R;
import com.taldabex.cloud.adapter.NewOrderListAdapter;
import com.taldabex.cloud.backend.ClientService;
import com.taldabex.cloud.base.BaseTitleActivity;
import com.taldabex.cloud.base.retrofit.RTHttpClient;
import com.taldabex.cloud.bean.OrderListOfLogisticsInfo;
import com.taldabex.cloud.bean.OrderLogisticsInfo;
import com.taldabex.cloud.utils.EndLessOnScrollListener;
import com.taldabex.cloud.view.ProgressHUD;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class NewOrderStatusActivity extends BaseTitleActivity {
    /**
     * Retrofit client shared by getData and loadMoreData, created when the activity is
     * constructed.
     */
    ClientService service = RTHttpClient.create(ClientService.class);
    @BindView(R.id.have_no_order)
    RelativeLayout have_no_order;
    @BindView(R.id.rl_status1)
            RelativeLayout rl_status1;
    @BindView(R.id.rl_status2)
            RelativeLayout rl_status2;
    @BindView(R.id.rl_status3)
            RelativeLayout rl_status3;
    @BindView(R.id.rl_status4)
            RelativeLayout rl_status4;
    @BindView(R.id.rl_status5)
            RelativeLayout rl_status5;
    @BindView(R.id.account_status1)
                TextView account_status1;
    @BindView(R.id.account_status2)
                TextView account_status2;
    @BindView(R.id.account_status3)
                TextView account_status3;
    @BindView(R.id.account_status4)
                TextView account_status4;
    @BindView(R.id.account_status5)
                TextView account_status5;

    /**
     * Reassigned before each fetch; the callbacks dismiss whichever dialog this field points to
     * when they run.
     */
    ProgressHUD progressHUD;

    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refresh_layout;
    @BindView(R.id.lv_orderlist)
    RecyclerView lv_orderlist;

    /**
     * Last response received by getData; any failed request replaces it with an empty
     * OrderLogisticsInfo.
     */
    OrderLogisticsInfo mListData;
    NewOrderListAdapter adapter;
    List<OrderListOfLogisticsInfo> dataList;

    private String dealerId;

    //以下都是刷新加载更多参数
    private LinearLayoutManager mLayoutManager;
    EndLessOnScrollListener endLessOnScrollListener;
    /**
     * Only loadMoreData sends this value; getData always asks for page 1, and MyHandler or a tab
     * click puts this back to 1.
     */
    private int toPage = 1;//请求的页码
    private int size = 10;//每页显示的内容数
    private boolean isMore = true;//是否有更多商品可加载

    private final String TAG = "NewOrderStatusActivity";


    /**
     * Inflates the layout and wires the base class's no-data button: it calls loadError(true) when
     * RTHttpClient reports no network connection, and loadError(false) otherwise.
     */
    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_new_order_status);
        noDataBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!RTHttpClient.isNetworkConnected(context)) {
                    loadError(true);
                } else {
                    loadError(false);
                }
            }
        });
    }

    @Override
    protected void initView() {
        // Views must be bound before anything below uses them; dealerId is read once here and sent
        // with every request.
        ButterKnife.bind(this);
        dealerId = getIntent().getStringExtra("dealerId");

        setTitleText("海外订单");
        // Makes the title fill the bar and centres it within the bar.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        title_title.setLayoutParams(lp);

        // The first tab is highlighted at the start; the first response may move the highlight
        // through setTabChecked.
        rl_status1.setSelected(true);
        rl_status1.setOnClickListener(clickListener);
        rl_status2.setOnClickListener(clickListener);
        rl_status3.setOnClickListener(clickListener);
        rl_status4.setOnClickListener(clickListener);
        rl_status5.setOnClickListener(clickListener);

        // The layout manager must exist before initRefreshLayout runs, because that method passes
        // it to the end-of-list scroll listener.
        mLayoutManager = new LinearLayoutManager(this);//布局管理器
        lv_orderlist.setLayoutManager(mLayoutManager);
        initRefreshLayout();

        // requestType is still empty here, so the first request sends an empty stage, and getData
        // then adopts the response's first stage as requestType.
        progressHUD = ProgressHUD.show(NewOrderStatusActivity.this, "读取中...", true, null);
        getData(requestType);

    }

    /**
     * Created together with the activity, so it handles messages on the looper of the thread that
     * constructed the activity, where getData and loadMoreData can touch views.
     */
    NewOrderStatusActivity.MyHandler handler = new NewOrderStatusActivity.MyHandler();

    // 1: reload the first page, 2: load the next page
    final class MyHandler extends Handler {
        /**
         * Message 1 rewinds to the first page and fetches the current tab again. Message 2
         * advances toPage before calling loadMoreData, so a list showing page 1 asks for page 2.
         */
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: {
                    toPage = 1;
                    getData(requestType);
                    break;
                }
                case 2: {
                    toPage++;
                    loadMoreData();
                    break;
                }
            }
        }
    }

    /**
     * The scroll listener posts message 2 half a second after the list nears its end. Pulling to
     * refresh clears the adapter's rows, resets the listener's page counter and posts message 1 at
     * once.
     */
    void initRefreshLayout() {
        endLessOnScrollListener = new EndLessOnScrollListener(mLayoutManager) {
            @Override
            public void onLoadMore(int currentPage) {
                handler.sendEmptyMessageDelayed(2,500);
            }
        };
        refresh_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (adapter != null) adapter.resetDatas();
                endLessOnScrollListener.resetPage();
                handler.sendEmptyMessage(1);
            }
        });
        lv_orderlist.addOnScrollListener(endLessOnScrollListener);
    }

    String title = "";

    /**
     * Stage sent by loadMoreData and by the handler's reload; it stays empty until a tab is
     * clicked or the first response supplies its first stage.
     */
    private String requestType = "";
    /**
     * Each tab click starts over at page 1: it clears all five tabs, highlights the clicked one,
     * stores its stage in requestType and fetches it under a new loading dialog. Clicking the tab
     * that is already selected fetches it again.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            toPage=1;
            endLessOnScrollListener.resetPage();
            rl_status1.setSelected(false);
            rl_status2.setSelected(false);
            rl_status3.setSelected(false);
            rl_status4.setSelected(false);
            rl_status5.setSelected(false);
            switch (v.getId()) {
                case R.id.rl_status1:
                    rl_status1.setSelected(true);
                    requestType = "DISTRIBUTION";
                    progressHUD = ProgressHUD.show(NewOrderStatusActivity.this, "读取中", true, null);
                    getData("DISTRIBUTION");
                    break;
                case R.id.rl_status2:
                    rl_status2.setSelected(true);
                    requestType = "ENTER_WAREHOUSE";
                    progressHUD = ProgressHUD.show(NewOrderStatusActivity.this, "读取中", true, null);
                    getData("ENTER_WAREHOUSE");
                    break;
                case R.id.rl_status3:
                    rl_status3.setSelected(true);
                    requestType = "TRANSPORT";
                    progressHUD = ProgressHUD.show(NewOrderStatusActivity.this, "读取中", true, null);
                    getData("TRANSPORT");
                    break;
                case R.id.rl_status4:
                    rl_status4.setSelected(true);
                    requestType = "ARRIVAL_PORT";
                    progressHUD = ProgressHUD.show(NewOrderStatusActivity.this, "读取中", true, null);
                    getData("ARRIVAL_PORT");
                    break;
                case R.id.rl_status5:
                    rl_status5.setSelected(true);
                    requestType = "COMPLETE";
                    progressHUD = ProgressHUD.show(NewOrderStatusActivity.this, "读取中", true, null);
                    getData("COMPLETE");
                    break;
            }
        }
    };


    /**
     * Always requests page 1 of the given stage with size items, so it serves the first load, tab
     * switches and pull-to-refresh alike. The result replaces the adapter instead of being
     * appended to it.
     */
    void getData(String stage) {
        service.getOrderLogistics(stage, dealerId, 1, size, new Callback<OrderLogisticsInfo>() {
            @Override
            public void success(OrderLogisticsInfo orderLogisticsInfo, Response response) {
                mListData = orderLogisticsInfo;
                dataList = orderLogisticsInfo.getData_order_list();
                // Only the very first response fills requestType, so later loads and refreshes
                // keep the stage the user chose.
                if (requestType.equals("")) {
                    requestType = mListData.getData_first_stage();
                }
                // The highlight follows the first stage reported in the response, not the stage
                // that was requested. A value outside the five known stages leaves every tab
                // cleared.
                setTabChecked(mListData.getData_first_stage());
                setOrderAccount(mListData);
                // An empty first page shows the no-order view; the list below is still replaced
                // with an empty adapter.
                if (mListData.getData_order_list().size() > 0) {
                    have_no_order.setVisibility(View.GONE);
                } else {
                    have_no_order.setVisibility(View.VISIBLE);
                }
                adapter = new NewOrderListAdapter(NewOrderStatusActivity.this, mListData.getData_order_list());
                lv_orderlist.setAdapter(adapter);
                refresh_layout.setRefreshing(false);
                progressHUD.dismiss();
            }

            @Override
            public void failure(RetrofitError error) {
                // On failure the rows already shown are cleared rather than kept, and both the
                // refresh spinner and the dialog are stopped so the screen does not stay busy.
                mListData = new OrderLogisticsInfo();
                if (adapter != null) {
                    adapter.resetDatas();
                    adapter.notifyDataSetChanged();
                }
                refresh_layout.setRefreshing(false);
                progressHUD.dismiss();
            }
        });
    }

    /**
     * Appends page toPage of the current stage; MyHandler has already incremented toPage before it
     * calls this method.
     */
    void loadMoreData() {
        progressHUD = ProgressHUD.show(NewOrderStatusActivity.this, "读取中...", true, null);
        service.getOrderLogistics(requestType, dealerId, toPage, size, new Callback<OrderLogisticsInfo>() {
            @Override
            public void success(OrderLogisticsInfo orderLogisticsInfo, Response response) {
                // An empty page marks the end: updateList is called with null and false, and
                // toPage steps back. For example, if page 3 comes back empty, toPage returns to 2,
                // so the next scroll asks for page 3 again.
                if (orderLogisticsInfo.getData_order_list().size() > 0) {
                    adapter.updateList(orderLogisticsInfo.getData_order_list(), true);
                } else {
                    adapter.updateList(null, false);
                    toPage--;
                }
                if (progressHUD != null)
                    progressHUD.dismiss();
            }

            @Override
            public void failure(RetrofitError error) {
                mListData = new OrderLogisticsInfo();
                // Step back, so a retry requests the same page that failed.
                toPage--;
                progressHUD.dismiss();
            }
        });
    }

    /**
     * Clears all five tabs, then selects the one that matches the stage code. The codes map to the
     * tabs in order: DISTRIBUTION, ENTER_WAREHOUSE, TRANSPORT, ARRIVAL_PORT, COMPLETE.
     */
    void setTabChecked(String first_stage) {
        rl_status1.setSelected(false);
        rl_status2.setSelected(false);
        rl_status3.setSelected(false);
        rl_status4.setSelected(false);
        rl_status5.setSelected(false);
        switch (first_stage) {
            case "DISTRIBUTION":
                rl_status1.setSelected(true);
                break;
            case "ENTER_WAREHOUSE":
                rl_status2.setSelected(true);
                break;
            case "TRANSPORT":
                rl_status3.setSelected(true);
                break;
            case "ARRIVAL_PORT":
                rl_status4.setSelected(true);
                break;
            case "COMPLETE":
                rl_status5.setSelected(true);
                break;
        }

    }

    /**
     * Each per-stage count from the response becomes badge text on its tab. A count that is
     * exactly the string "0" hides the badge; any other string, such as "12", is shown as it is.
     */
    void setOrderAccount(OrderLogisticsInfo data){
        if (data.getData_distribution().equals("0")){
            account_status1.setVisibility(View.GONE);
        }else{
            account_status1.setVisibility(View.VISIBLE);
            account_status1.setText(data.getData_distribution());
        }

        if (data.getData_enter_warehouse().equals("0")){
            account_status2.setVisibility(View.GONE);
        }else{
            account_status2.setVisibility(View.VISIBLE);
            account_status2.setText(data.getData_enter_warehouse());
        }

        if (data.getData_transport().equals("0")){
            account_status3.setVisibility(View.GONE);
        }else{
            account_status3.setVisibility(View.VISIBLE);
            account_status3.setText(data.getData_transport());
        }

        if (data.getData_arrival_port().equals("0")){
            account_status4.setVisibility(View.GONE);
        }else{
            account_status4.setVisibility(View.VISIBLE);
            account_status4.setText(data.getData_arrival_port());
        }

        if (data.getData_complete().equals("0")){
            account_status5.setVisibility(View.GONE);
        }else{
            account_status5.setVisibility(View.VISIBLE);
            account_status5.setText(data.getData_complete());
        }
    }

}
