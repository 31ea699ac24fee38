/*
 * Shows special-price car sources split into four tabs (active, waiting audit, rejected,
 * inactive), and lets the user open a detail screen or add a new car. initView binds the views,
 * reads the user type and the "type" extra, and calls initData. initData fetches all four lists in
 * one request and rebuilds the adapter for the tab that is currently selected. Each tab click sets
 * carType and the tab selection, then calls initData again; loadData then uses the selected tab to
 * decide whether the empty-state layout shows. An EventBus message also triggers a reload; the
 * subscription is registered in initView and removed in onDestroy.
 */
package com.taldabex.cloud.activity.car;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.support.v7.widget.LinearLayoutManager;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.taldabex.cloud.MainApplication;
import com.taldabex.cloud.R;
import com.taldabex.cloud.adapter.car.SpecialCarListAdapter;
import com.taldabex.cloud.backend.CallbackSupport;
import com.taldabex.cloud.backend.ClientService;
import com.taldabex.cloud.backend.MessageEvent;
import com.taldabex.cloud.base.BaseTitleActivity;
import com.taldabex.cloud.base.retrofit.RTHttpClient;
import com.taldabex.cloud.bean.TaldabexCarItem;
import com.taldabex.cloud.resultbean.SpecialCarSourceData;
import com.taldabex.cloud.view.ProgressHUD;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class SpecialCarListActivity extends BaseTitleActivity {

    /**
     * Client used by initData for the audit list request; created once for each activity instance.
     */
    ClientService service = RTHttpClient.create(ClientService.class);
    //有效 待审核 未通过 下架
    @BindView(R.id.active_tab)
    RelativeLayout active_tab;
    @BindView(R.id.wait_tab)
    RelativeLayout wait_tab;
    @BindView(R.id.reject_tab)
    RelativeLayout reject_tab;
    @BindView(R.id.inactive_tab)
    RelativeLayout inactive_tab;
    @BindView(R.id.active_tv)
    TextView active_tv;
    @BindView(R.id.wait_tv)
    TextView wait_tv;
    @BindView(R.id.reject_tv)
    TextView reject_tv;
    @BindView(R.id.inactive_tv)
    TextView inactive_tv;
    @BindView(R.id.special_carsource_list)
    XRecyclerView special_carsource_list;
    @BindView(R.id.no_car_layout)
    RelativeLayout no_car_layout;
    private LinearLayoutManager carLayoutManager;

    /**
     * Index of the selected tab, passed to the adapter and to the detail screen. It starts at 1 to
     * match the waiting-audit tab that initView preselects.
     */
    int carType = 1;//0有效 1待审核 2未通过 3下架
    /**
     * Request scope sent to getAuditList. initView replaces it with the "type" intent extra, where
     * "ALL" gives the audit view and "DEALER" the own-list view.
     */
    String type = "DEALER";
    /**
     * The four lists from the last successful response; loadData reads the one for the selected
     * tab.
     */
    ArrayList<TaldabexCarItem> activeCarItems, waitCarItems, rejectCarItems, inActiveCarItems;
    SpecialCarListAdapter specialCarListAdapter;
    SharedPreferences sharedPreferences;
    String userType;
    ProgressHUD progressHUD;
    SpecialCarListAdapter.OnItemClickListener taldabexClickListener;
    /**
     * Last successful response. The click listener looks up data_id in it, so it must be set
     * before any item is clicked.
     */
    SpecialCarSourceData pageData;
    /**
     * Time of the last successful load, formatted as yyyy-MM-dd HH:mm:ss and handed to the
     * adapter.
     */
    String refresh_timeString;
    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_special_car_list);
        MainApplication.getInstance().addActivity(this);
        // Retry button from the base layout: when offline it keeps the error state, otherwise it
        // clears the error and reloads.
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

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        sharedPreferences = getSharedPreferences("userInfo", MODE_PRIVATE);
        // Falls back to "DEALER" when no user type was stored.
        userType = sharedPreferences.getString("user_type", "DEALER");
        carLayoutManager = new LinearLayoutManager(this);
        //模块选择
        active_tab.setSelected(false);
        // The waiting-audit tab starts selected, matching carType = 1, so change both together.
        wait_tab.setSelected(true);
        reject_tab.setSelected(false);
        inactive_tab.setSelected(false);
        Intent intent = getIntent();
        // Overwrites the field default, so the title switch below depends on the caller passing
        // this extra.
        type = intent.getStringExtra("type");
        EventBus.getDefault().register(this);
        //添加特价车源入口
        if(!userType.equals("SHOP_MANAGER")&&!userType.equals("DEALER")){
            title_next.setVisibility(View.GONE);
        }else {
            title_next.setVisibility(View.VISIBLE);
            title_next.setText("添加特价车");
            title_next.setTextSize(TypedValue.COMPLEX_UNIT_SP,15);
        }
        //title根据需要查看的类型 审核列表或者车源列表
        switch (type) {
            case "ALL":
                setTitleText("特价车源审核列表");
                // The audit view hides the add button for every user type, overriding the check
                // above.
                title_next.setVisibility(View.GONE);
                break;
            case "DEALER":
                setTitleText("特价车源列表");
                break;
        }

        special_carsource_list.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                initData();
            }

            @Override
            public void onLoadMore() {
                // Pulling up only ends the loading state; see getMore.
                getMore();
            }
        });

        taldabexClickListener = new SpecialCarListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                //通过type跳转到审核列表详情 车源管理列表详情
                if(position!=0){
                    Intent intent = new Intent(SpecialCarListActivity.this, SpecialCarDetailActivity.class);
                    int i = position-2;
                    intent.putExtra("source","carSource");
                    intent.putExtra("carType",carType);
                    intent.putExtra("type",type);
                    // Reads from the list that matches the tab on screen, so carType and the
                    // adapter must refer to the same tab.
                    switch (carType){
                        case 0:
                            intent.putExtra("data_id",pageData.getData_active_car_source_list().get(i).getData_id());
                            break;
                        case 1:
                            intent.putExtra("data_id",pageData.getData_waiting_audit_car_source_list().get(i).getData_id());
                            break;
                        case 2:
                            intent.putExtra("data_id",pageData.getData_audit_rejected_car_source_list().get(i).getData_id());
                            break;
                        case 3:
                            intent.putExtra("data_id",pageData.getData_inActive_car_source_list().get(i).getData_id());
                            break;
                    }
                    startActivity(intent);
                }
            }
        };
        //初始化数据
        initData();
    }
    //获取具体的数据
    void initData(){
        // A new dialog is shown on every call, and both callbacks dismiss it.
        progressHUD = ProgressHUD.show(this, "读取中", true, null);
        // One request returns all four lists, so switching tabs refetches everything instead of
        // filtering locally.
        service.getAuditList(type, new CallbackSupport<SpecialCarSourceData>(progressHUD, this){
            @Override
            public void success(SpecialCarSourceData specialCarSourceData, Response response) {
                super.success(specialCarSourceData, response);
                if(progressHUD!=null){
                    progressHUD.dismiss();
                }
                pageData = specialCarSourceData;
                activeCarItems = specialCarSourceData.getData_active_car_source_list();
                waitCarItems = specialCarSourceData.getData_waiting_audit_car_source_list();
                rejectCarItems = specialCarSourceData.getData_audit_rejected_car_source_list();
                inActiveCarItems = specialCarSourceData.getData_inActive_car_source_list();
                SimpleDateFormat df = new SimpleDateFormat(
                        "yyyy-MM-dd HH:mm:ss");// 设置日期格式
                refresh_timeString = df.format(new Date());
                special_carsource_list.setLayoutManager(carLayoutManager);
                // The adapter is rebuilt with the carType that is current when the response
                // arrives, which is how a tab switch changes the list on screen.
                specialCarListAdapter = new SpecialCarListAdapter(SpecialCarListActivity.this, carType, pageData, refresh_timeString, taldabexClickListener);
                special_carsource_list.setAdapter(specialCarListAdapter);
                // Ends the pull-to-refresh animation whether the load came from a pull, a tab
                // click or an event.
                special_carsource_list.refreshComplete();
                // Must run after the item lists are assigned, since it reads their sizes.
                loadData();
            }
            @Override
            public void failure(RetrofitError error) {
                super.failure(error);
                if(progressHUD!=null){
                    progressHUD.dismiss();
                }
                // On failure, pageData and the item lists keep their previous values.
                special_carsource_list.refreshComplete();
            }
        });
    }
    //加载
    void getMore() {
        // No paging: the load-more indicator closes at once and nothing is appended.
        special_carsource_list.loadMoreComplete();
    }
    //加载界面 添加空白标识
    void loadData() {
        // The tab handlers keep one tab selected at a time. The list stays visible in every case
        // and only no_car_layout toggles; e.g. with the rejected tab selected and an empty
        // rejected list, the empty layout shows.
        if (active_tab.isSelected()) {
            if (activeCarItems.size() > 0) {
                special_carsource_list.setVisibility(View.VISIBLE);
                no_car_layout.setVisibility(View.GONE);
            } else {
                special_carsource_list.setVisibility(View.VISIBLE);
                no_car_layout.setVisibility(View.VISIBLE);
            }
        } else if (wait_tab.isSelected()) {
            if (waitCarItems.size() > 0) {
                special_carsource_list.setVisibility(View.VISIBLE);
                no_car_layout.setVisibility(View.GONE);
            } else {
                special_carsource_list.setVisibility(View.VISIBLE);
                no_car_layout.setVisibility(View.VISIBLE);
            }
        } else if (reject_tab.isSelected()) {
            if (rejectCarItems.size() > 0) {
                special_carsource_list.setVisibility(View.VISIBLE);
                no_car_layout.setVisibility(View.GONE);
            } else {
                special_carsource_list.setVisibility(View.VISIBLE);
                no_car_layout.setVisibility(View.VISIBLE);
            }
        } else if (inactive_tab.isSelected()) {
            if (inActiveCarItems.size() > 0) {
                special_carsource_list.setVisibility(View.VISIBLE);
                no_car_layout.setVisibility(View.GONE);
            } else {
                special_carsource_list.setVisibility(View.VISIBLE);
                no_car_layout.setVisibility(View.VISIBLE);
            }
        }
    }
    //几个tab
    @OnClick(R.id.active_tab)
    void activeCarTab() {
        // Each tab handler sets carType, selects its own tab, bolds its own label and reloads. The
        // four handlers follow the same pattern with indices 0 to 3.
        carType = 0;
        active_tab.setSelected(true);
        wait_tab.setSelected(false);
        reject_tab.setSelected(false);
        inactive_tab.setSelected(false);
        active_tv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        wait_tv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        reject_tv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        inactive_tv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        initData();
    }

    @OnClick(R.id.wait_tab)
    void waitCarTab() {
        carType = 1;
        active_tab.setSelected(false);
        wait_tab.setSelected(true);
        reject_tab.setSelected(false);
        inactive_tab.setSelected(false);
        active_tv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        wait_tv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        reject_tv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        inactive_tv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        initData();
    }

    @OnClick(R.id.reject_tab)
    void rejectCarTab() {
        carType = 2;
        active_tab.setSelected(false);
        wait_tab.setSelected(false);
        reject_tab.setSelected(true);
        inactive_tab.setSelected(false);
        active_tv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        wait_tv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        reject_tv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        inactive_tv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        initData();
    }

    @OnClick(R.id.inactive_tab)
    void inActiveCarTab() {
        carType = 3;
        active_tab.setSelected(false);
        wait_tab.setSelected(false);
        reject_tab.setSelected(false);
        inactive_tab.setSelected(true);
        active_tv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        wait_tv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        reject_tv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        inactive_tv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        initData();
    }
    //添加新的特价车源
    @OnClick(R.id.title_next)
    void goAddSpecialCar(){
        //点击添加按钮 跳转到添加页面
        Intent intent = new Intent(SpecialCarListActivity.this, AddSpecialCarActivity.class);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this); // unRegister
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent messageEvent) {
        // Only the exact message SpecialCarListActivity_Refresh reloads; any other message is
        // ignored.
        if(!messageEvent.getMessage().isEmpty()){
            if(messageEvent.getMessage().equals("SpecialCarListActivity_Refresh")){
                initData();
            }
        }
    }
}
