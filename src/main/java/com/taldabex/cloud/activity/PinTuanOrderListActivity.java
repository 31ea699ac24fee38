/*
 * Shows the orders returned by ClientService.getSpellOrderList in an XRecyclerView, ten per page,
 * with views for an empty list and for no network. initView binds the views, opens a progress HUD,
 * wires the list's refresh and load-more callbacks through intiView, then calls initData for the
 * first page. Pull-to-refresh and the reload button both rerun initData, which resets page to 1
 * and replaces pageData. Load-more runs getMore, which advances page and appends to the same
 * pageData and adapter. The fields page, pageData and the adapter are the state these requests
 * share.
 */
package com.taldabex.cloud.activity;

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
import com.taldabex.cloud.adapter.PinTuanOrderListAdapter;
import com.taldabex.cloud.backend.ClientService;
import com.taldabex.cloud.base.BaseTitleActivity;
import com.taldabex.cloud.base.retrofit.RTHttpClient;
import com.taldabex.cloud.resultbean.PinTuanOrderListItem;
import com.taldabex.cloud.utils.LogUtils;
import com.taldabex.cloud.view.ProgressHUD;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class PinTuanOrderListActivity extends BaseTitleActivity {
    @BindView(R.id.pintuan_order_list)
    XRecyclerView pintuan_order_list;
    @BindView(R.id.no_order_layout)
    RelativeLayout no_order_layout;
    @BindView(R.id.no_wifi_layout)
    LinearLayout no_wifi_layout;
    @BindView(R.id.btn_suibian)
    Button NoDataButton;
    LinearLayoutManager mLayoutManager;
    int lastVisibleItem;
    PinTuanOrderListAdapter pinTuanOrderListAdapter;
    ArrayList<PinTuanOrderListItem> pageData;
    ProgressHUD progressHUD;
    /**
     * Created once when the activity is built; initData and getMore both send their requests
     * through it.
     */
    ClientService service = RTHttpClient.create(ClientService.class);

    /**
     * The 1-based number of the last page asked for. getMore raises it before the request and
     * lowers it again on an empty or failed reply. Example: after the first load page is 1, a
     * load-more sends 2, and an empty reply sets it back to 1, so the next load-more asks for 2
     * again.
     */
    int page = 1;
    /**
     * Page size sent with every request, first page and later pages alike.
     */
    int size = 10;
    //标示是否还有更多的数据
    boolean hasMoreData = true;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_pin_tuan_order_list);
        MainApplication.getInstance().addActivity(this);
        //点击重新加载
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

    protected void initView() {
        ButterKnife.bind(this);
        // The HUD is dismissed once the first-page request finishes or cannot start.
        progressHUD = ProgressHUD.show(this, "读取中", true, null);
        super.setTitleText("拼团订单");

        mLayoutManager = new LinearLayoutManager(this);
        intiView();
        initData();
    }

    public void onResume(){
        super.onResume();
        MobclickAgent.onResume(this);
    }

    public void onPause(){
        super.onPause();
        MobclickAgent.onPause(this);
    }

    void initData(){
        // When offline no request is sent. The HUD and the refresh spinner are closed here,
        // because no callback will close them.
        if(!RTHttpClient.isNetworkConnected(this)){
            no_wifi_layout.setVisibility(View.VISIBLE);
            if(progressHUD != null)progressHUD.dismiss();
            pintuan_order_list.refreshComplete();

        }else{
            no_wifi_layout.setVisibility(View.GONE);
            // Reset before the request, so a refresh after several load-mores starts over at the
            // first page.
            page = 1;
            service.getSpellOrderList(page,size,new Callback<ArrayList<PinTuanOrderListItem>>() {
                @Override
                public void success(ArrayList<PinTuanOrderListItem> pinTuanOrderListItems, Response response) {
                    // pageData is replaced, not merged. getMore appends later pages to this same
                    // list. An empty first page shows the no-order view and hands the empty list
                    // to any earlier adapter.
                    pageData = pinTuanOrderListItems;
                    if(pinTuanOrderListItems.size() == 0){
                        no_order_layout.setVisibility(View.VISIBLE);
                        if(pinTuanOrderListAdapter != null){
                            pinTuanOrderListAdapter.setData(pageData);
                            pinTuanOrderListAdapter.notifyDataSetChanged();
                        }
                    }else{
                        no_order_layout.setVisibility(View.GONE);
                        // A non-empty first page builds a new adapter and reattaches it with the
                        // layout manager, so each refresh swaps in fresh contents.
                        pinTuanOrderListAdapter = new PinTuanOrderListAdapter(PinTuanOrderListActivity.this,pinTuanOrderListItems);
                        pintuan_order_list.setLayoutManager(mLayoutManager);
                        pintuan_order_list.setAdapter(pinTuanOrderListAdapter);
                    }
                    if(progressHUD != null)progressHUD.dismiss();
                    pintuan_order_list.refreshComplete();
                }

                @Override
                public void failure(RetrofitError error) {
                    // On failure the shown list and pageData stay unchanged; only the HUD and the
                    // refresh indicator are cleared.
                    if(progressHUD != null)progressHUD.dismiss();
                    pintuan_order_list.refreshComplete();
                }
            });

        }
    }

    void intiView(){
        pintuan_order_list.setLoadingListener(new XRecyclerView.LoadingListener() {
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

    void getMore(){
        // Raised before sending, so the callbacks know which page was asked for.
        page++;
        service.getSpellOrderList(page,size,new Callback<ArrayList<PinTuanOrderListItem>>() {
            @Override
            public void success(ArrayList<PinTuanOrderListItem> pinTuanOrderListItems, Response response) {
                // An empty page is read as the end of the list. page is restored so it still
                // counts only the pages that were loaded.
                if(pinTuanOrderListItems.size() == 0){
                    page--;
                    hasMoreData = false;
                }else{
                    hasMoreData = true;
                    // Depends on initData having already set pageData and created the adapter; the
                    // new rows are added to the same list the adapter holds.
                    pageData.addAll(pinTuanOrderListItems);
                    pinTuanOrderListAdapter.setData(pageData);
                    pinTuanOrderListAdapter.notifyDataSetChanged();
                    LogUtils.e("添加数据");
                }
                // Called on both branches so the load-more footer always stops.
                pintuan_order_list.loadMoreComplete();
            }

            @Override
            public void failure(RetrofitError error) {
                page--;
                pintuan_order_list.loadMoreComplete();
            }
        });
    }

    /**
     * Bound by the view binding to btn_suibian; it runs the full first-page load.
     */
    @OnClick(R.id.btn_suibian)
    void reloadData(){
        initData();
    }
}
