/*
 * Shows the car models of one series in a paged pull-to-refresh list, with a comparison web page
 * and bulk moves of selected models. initView reads the series id and the stored user type,
 * registers for EventBus messages, wires refresh and load-more, then loads page 1. initData resets
 * to page 1 and builds a fresh adapter. getMore fetches the next page and appends it to pageData,
 * the list the adapter shows. It undoes the page step when the page is empty or the request fails.
 * The two move actions post the adapter's selected car ids and reload on success. EventBus
 * messages can also trigger a reload or set the select-all toggle.
 */
package com.taldabex.cloud.activity.quotation_taldabex;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.taldabex.cloud.MainApplication;
import com.taldabex.cloud.R;
import com.taldabex.cloud.activity.CarCompareWebActivity;
import com.taldabex.cloud.adapter.quotation_taldabex.ModelListTaldabexAdapter;
import com.taldabex.cloud.backend.CallbackSupport;
import com.taldabex.cloud.backend.ClientService;
import com.taldabex.cloud.backend.MessageEvent;
import com.taldabex.cloud.base.BaseTitleActivity;
import com.taldabex.cloud.base.retrofit.RTHttpClient;
import com.taldabex.cloud.bean.SyncToCarSouecePostInfo;
import com.taldabex.cloud.config.Constant;
import com.taldabex.cloud.resultbean.CarModelListItemInfo;
import com.taldabex.cloud.utils.LogUtils;
import com.taldabex.cloud.utils.ToastUtil;
import com.taldabex.cloud.view.ProgressHUD;
import com.taldabex.cloud.view.dialog.TipReminderDialog;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class TaldabexModelListActivity extends BaseTitleActivity {
    /**
     * Read from the intent in initView and sent with every list request and the comparison URL.
     */
    String seriesId = "";
    String modelNameCn = "";
    @BindView(R.id.model_list)
    XRecyclerView model_list;
    /**
     * Built once per activity instance and used for every list and sync request.
     */
    ClientService service = RTHttpClient.create(ClientService.class);
    /**
     * Holds every item loaded so far. initData replaces it with the first page, and getMore
     * appends later pages to it in place.
     */
    ArrayList<CarModelListItemInfo> pageData;
    ModelListTaldabexAdapter modelListAdapter;
    LinearLayoutManager mLayoutManager;
    @BindView(R.id.no_car_layout)
    RelativeLayout no_car_layout;
    @BindView(R.id.sync_car_layout)
    RelativeLayout sync_car_layout;
    ProgressHUD progressHUD;
    @BindView(R.id.select_all)
    ToggleButton select_all;
    @BindView(R.id.move_kuncun_tv)
    TextView move_kuncun_tv;
    @BindView(R.id.move_zhanting_tv)
    TextView move_zhanting_tv;
    SharedPreferences sp;
    SharedPreferences.Editor editor;
    String userType;
    /**
     * page is the 1-based page number of the last request. size is how many items each request
     * asks for.
     */
    int page = 1;
    int size = 10;
    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_taldabex_model_list);
        MainApplication.getInstance().addActivity(this);
        // Retry button from the base screen. When there is still no network, it shows the error
        // state again and makes no request. Otherwise it hides the error and reloads from page 1.
        noDataBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!RTHttpClient.isNetworkConnected(context)){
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
        ButterKnife.bind(this);
        setTitleText("车型");
        sp = getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        editor = sp.edit();
        // With no stored type, the default "DEALER" applies, so the sync bar is shown.
        userType = sp.getString("user_type", "DEALER");
        // The sync bar with select-all and the move buttons appears only for these two user types.
        if (userType.equals("DEALER") || userType.equals("SHOP_MANAGER")) {
            sync_car_layout.setVisibility(View.VISIBLE);
        } else {

            sync_car_layout.setVisibility(View.GONE);
        }
        title_next1.setText("   车型对比");
        title_next1.setVisibility(View.VISIBLE);
        modelNameCn = getIntent().getStringExtra("modelNameCn");
        seriesId = getIntent().getStringExtra("seriesId");
        // Registration is required for onEvent to receive messages. It is undone in onDestroy.
        EventBus.getDefault().register(this);
        // Created once and given to the list each time initData builds a new adapter.
        mLayoutManager = new LinearLayoutManager(this);
        // Pull-down reloads from page 1, and pull-up asks for the next page.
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

    void initData() {
        // Resetting here means a refresh after several load-mores starts over at page 1, not at
        // the last page reached.
        page = 1;
        // The HUD is also passed to the callback. success dismisses it directly.
        progressHUD = ProgressHUD.show(TaldabexModelListActivity.this, "读取中", true, null);
        service.getModelTaldabexList(seriesId, page, size, new CallbackSupport<ArrayList<CarModelListItemInfo>>(progressHUD, TaldabexModelListActivity.this) {


            @Override
            public void success(final ArrayList<CarModelListItemInfo> resultData, Response response) {
                if (progressHUD != null) {
                    progressHUD.dismiss();
                }
                // pageData and the new adapter share this same list object. That is why getMore's
                // addAll changes what the adapter displays.
                pageData=resultData;
                // An empty first page hides the list and shows the no-car layout. No adapter is
                // built in that case, so modelListAdapter keeps whatever it held before.
                if (resultData.size() == 0) {
                    model_list.setVisibility(View.GONE);
                    no_car_layout.setVisibility(View.VISIBLE);
                } else {

                    no_car_layout.setVisibility(View.GONE);
                    model_list.setVisibility(View.VISIBLE);
                    // A new adapter on each reload drops any selection made in the previous one.
                    modelListAdapter = new ModelListTaldabexAdapter(TaldabexModelListActivity.this, resultData);
                    model_list.setLayoutManager(mLayoutManager);
                    model_list.setAdapter(modelListAdapter);
                }
                // Called in both branches and in failure, so the pull-down header always stops
                // spinning.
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
        // The page number moves forward before the request and is rolled back on an empty result
        // or a failure. For example, if page 3 comes back empty, page returns to 2, and the next
        // pull-up asks for page 3 again.
        page++;
        service.getModelTaldabexList(seriesId, page, size, new CallbackSupport<ArrayList<CarModelListItemInfo>>(TaldabexModelListActivity.this) {
            @Override
            public void success(ArrayList<CarModelListItemInfo> resultData, Response response) {
                super.success(resultData, response);
                if (resultData.size() == 0) {
                    page--;
                    model_list.loadMoreComplete();
                } else {
                    // The new page is appended to the list the adapter already holds, then setData
                    // and notifyDataSetChanged redraw the rows.
                    pageData.addAll(resultData);
                    modelListAdapter.setData(pageData);
                    modelListAdapter.notifyDataSetChanged();
                    LogUtils.e("添加数据");
                    model_list.loadMoreComplete();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                super.failure(error);
                page--;
                model_list.loadMoreComplete();
            }
        });
    }

    @OnClick(R.id.title_next1)
    void goCompare() {
        Intent intent = new Intent(this, CarCompareWebActivity.class);
        // Example: seriesId "12" gives the base URL followed by ?seriesId=12&accessToken= and the
        // current token.
        intent.putExtra("mUrl", Constant.model_compare_web + "?seriesId=" + seriesId + "&accessToken=" + MainApplication.access_token);
        startActivity(intent);
    }

    @OnClick(R.id.select_all)
    void carSelectAll() {
        // There is no adapter until a non-empty first page has loaded, so the toggle does nothing
        // before that.
        if (modelListAdapter == null) {
            return;
        }
        // A ToggleButton flips its state before its click listener runs, so isChecked here is
        // already the new state.
        if (select_all.isChecked()) {
            modelListAdapter.initCarSelect();
        } else {
            modelListAdapter.clearCarSelect();
        }
        modelListAdapter.notifyDataSetChanged();
    }

    @OnClick(R.id.move_kuncun_tv)
    void moveToKuncun() {
        SyncToCarSouecePostInfo syncToCarSouecePostInfo = new SyncToCarSouecePostInfo();
        // "BROTHERSHOP" marks this as a move to stock. The showroom action sends "SHOWROOMS"
        // instead.
        syncToCarSouecePostInfo.setData_car_type("BROTHERSHOP");
        // Before a first page has loaded there is no adapter, so nothing is selected.
        syncToCarSouecePostInfo.setList(modelListAdapter == null ? new ArrayList<>() : modelListAdapter.getCarIds());
        // With nothing selected, only a toast is shown and no request is made.
        if (syncToCarSouecePostInfo.getList().size() > 0) {
            progressHUD = ProgressHUD.show(TaldabexModelListActivity.this, "请稍后", true, null);
            service.postSynToCarSource(syncToCarSouecePostInfo, new CallbackSupport<String>(progressHUD, TaldabexModelListActivity.this) {
                @Override
                public void success(String s, Response response) {
                    if (progressHUD != null) {
                        progressHUD.dismiss();
                        // The HUD is cleared after dismissal so a later dialog check sees no stale
                        // instance.
                        progressHUD = null;
                    }
                    TipReminderDialog tipReminderDialog = new TipReminderDialog(TaldabexModelListActivity.this, "车源已添加至库存");
                    tipReminderDialog.show();
                    // Reloading rebuilds the adapter, which also clears the selection that was
                    // just posted.
                    initData();
                }
            });
        } else {
            ToastUtil.show(this, "请选择车源");
        }
    }

    @OnClick(R.id.move_zhanting_tv)
    void moveToZhanTing() {
        SyncToCarSouecePostInfo syncToCarSouecePostInfo = new SyncToCarSouecePostInfo();
        // Same flow as the stock move, differing only in this type value and the success message.
        syncToCarSouecePostInfo.setData_car_type("SHOWROOMS");
        // Before a first page has loaded there is no adapter, so nothing is selected.
        syncToCarSouecePostInfo.setList(modelListAdapter == null ? new ArrayList<>() : modelListAdapter.getCarIds());
        if (syncToCarSouecePostInfo.getList().size() > 0) {
            progressHUD = ProgressHUD.show(TaldabexModelListActivity.this, "请稍后", true, null);
            service.postSynToCarSource(syncToCarSouecePostInfo, new CallbackSupport<String>(progressHUD, TaldabexModelListActivity.this) {
                @Override
                public void success(String s, Response response) {
                    if (progressHUD != null) {
                        progressHUD.dismiss();
                        progressHUD = null;
                    }
                    TipReminderDialog tipReminderDialog = new TipReminderDialog(TaldabexModelListActivity.this, "车源已添加至展厅");
                    tipReminderDialog.show();
                    initData();

                }
            });
        } else {
            ToastUtil.show(this, "请选择车源");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in initView, so a destroyed activity receives no further
        // messages.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent messageEvent) {
        // Messages are matched by exact string, and unknown messages are ignored. setChecked
        // updates the toggle without triggering its click handler, so carSelectAll does not run
        // again.
        if (messageEvent.getMessage().equals("refreshTaldabexModelList")) {
            initData();
        } else if (messageEvent.getMessage().equals("unselectSyncAllCar")) {
            select_all.setChecked(false);
        } else if (messageEvent.getMessage().equals("selectSyncAllCar")) {
            select_all.setChecked(true);
        }
    }
}
