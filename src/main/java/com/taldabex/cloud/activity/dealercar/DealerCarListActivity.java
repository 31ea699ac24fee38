/*
 * Shows a dealer's car sources split across four tabs (active, waiting audit, rejected, inactive)
 * in one XRecyclerView. Every load goes through initData, which requests the whole audit list and
 * a pending count at the same time. On success the list response replaces pageData and the four
 * item lists, and a fresh SpecialCarListAdapter is built for the current carType. loadData then
 * shows or hides the empty view for the selected tab. The four tab handlers keep carType and the
 * tabs' selected flags in step, and item clicks read the list matching carType from pageData.
 * Pull-to-refresh, the retry button and an EventBus refresh message all call initData again.
 */
package com.taldabex.cloud.activity.dealercar;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.taldabex.cloud.MainApplication;
import com.taldabex.cloud.R;
import com.taldabex.cloud.activity.car.AddSpecialCarActivity;
import com.taldabex.cloud.adapter.car.SpecialCarListAdapter;
import com.taldabex.cloud.backend.CallbackSupport;
import com.taldabex.cloud.backend.ClientService;
import com.taldabex.cloud.backend.MessageEvent;
import com.taldabex.cloud.base.BaseTitleActivity;
import com.taldabex.cloud.base.retrofit.RTHttpClient;
import com.taldabex.cloud.bean.TaldabexCarItem;
import com.taldabex.cloud.resultbean.MessageAmountBean;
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

public class DealerCarListActivity extends BaseTitleActivity {
    private LinearLayoutManager carLayoutManager;
    String userType;
    SharedPreferences sharedPreferences;
    /**
     * Client for both backend requests in initData, created when the activity instance is
     * constructed.
     */
    ClientService service = RTHttpClient.create(ClientService.class);
    ProgressHUD progressHUD;
    /**
     * Last successful response; item clicks index into its lists, so taps only find data once a
     * load has succeeded.
     */
    SpecialCarSourceData pageData;
    /**
     * This and the next three fields point at pageData's four lists after each successful load;
     * only loadData reads them, to decide whether the selected tab is empty.
     */
    ArrayList<TaldabexCarItem> activeCarItems;
    ArrayList<TaldabexCarItem> waitCarItems;
    ArrayList<TaldabexCarItem> rejectCarItems;
    ArrayList<TaldabexCarItem> inActiveCarItems;
    String refresh_timeString;
    SpecialCarListAdapter specialCarListAdapter;
    SpecialCarListAdapter.OnItemClickListener itemClickListener;
    /**
     * Selected tab index: 0 active, 1 waiting audit, 2 rejected, 3 inactive. The initial 1 matches
     * wait_tab being selected in initView. The value is passed to the adapter and to every screen
     * opened from a tap.
     */
    int carType = 1;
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

    @BindView(R.id.iv_my_red_point)
    ImageView iv_my_red_point;

    @BindView(R.id.special_carsource_list)
    XRecyclerView special_carsource_list;
    @BindView(R.id.no_car_layout)
    RelativeLayout no_car_layout;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_dealer_car_list);
        MainApplication.getInstance().addActivity(this);
        // Retry button from the base class: with no network the error state stays shown; otherwise
        // it is cleared and everything is reloaded.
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
        carLayoutManager = new LinearLayoutManager(this);
        // User role read from the private userInfo preferences, defaulting to DEALER; it picks the
        // title and decides which screen a tapped car opens.
        sharedPreferences = getSharedPreferences("userInfo", MODE_PRIVATE);
        userType = sharedPreferences.getString("user_type", "DEALER");

        // Must pair with the unregister in onDestroy; once registered, onEvent receives refresh
        // messages posted on the default bus.
        EventBus.getDefault().register(this);

        // The waiting-audit tab starts selected, matching carType's starting value of 1.
        active_tab.setSelected(false);
        wait_tab.setSelected(true);
        reject_tab.setSelected(false);
        inactive_tab.setSelected(false);

        // SHOP_MANAGER and DEALER share one title; any other role gets the other title.
        switch (userType) {
            case "SHOP_MANAGER":
                setTitleText("店铺车源审核管理");
                break;
            case "DEALER":
                setTitleText("店铺车源审核管理");
                break;
            default:
                setTitleText("店铺车源管理");
                break;
        }
        // Pull-down reloads all four lists through initData; pulling up only ends the footer
        // animation through getMore.
        special_carsource_list.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                initData();
            }

            @Override
            public void onLoadMore() {
                getMore();
            }
        });
        // Position 0 is skipped as the header, and the list index is position minus 2, so a tap at
        // position 2 opens item 0 of the list chosen by carType.
        itemClickListener = new SpecialCarListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                //头部
                if (position != 0) {
                    // DEALER_CONTACT opens DealerCarDetailActivity for every tab, tagged with
                    // source carSource and carrying the tapped item as pageData.
                    if (userType.equals("DEALER_CONTACT")) {
                        Intent detailIntent = new Intent(DealerCarListActivity.this, DealerCarDetailActivity.class);
                        int i = position - 2;
                        detailIntent.putExtra("source", "carSource");
                        detailIntent.putExtra("carType", carType);
                        detailIntent.putExtra("type", userType);
                        switch (carType) {
                            case 0:
                                detailIntent.putExtra("pageData", pageData.getData_active_car_source_list().get(i));
                                break;
                            case 1:
                                detailIntent.putExtra("pageData", pageData.getData_waiting_audit_car_source_list().get(i));
                                break;
                            case 2:
                                detailIntent.putExtra("pageData", pageData.getData_audit_rejected_car_source_list().get(i));
                                break;
                            case 3:
                                detailIntent.putExtra("pageData", pageData.getData_inActive_car_source_list().get(i));
                                break;
                        }
                        startActivity(detailIntent);
                    } else {
                        // Other roles open DealerCarDetailActivity for active (0) and rejected (2)
                        // cars. For waiting-audit (1) and inactive (3) cars the intent is replaced
                        // by one for EditAndAuditCarActivity, carrying the car's data_id and the
                        // whole item as car_data.
                        int i = position - 2;
                        Intent intent = new Intent(DealerCarListActivity.this, DealerCarDetailActivity.class);
                        intent.putExtra("carType", carType);
                        intent.putExtra("type", userType);
                        switch (carType) {
                            case 0:
                                intent.putExtra("pageData", pageData.getData_active_car_source_list().get(i));
                                break;
                            case 1:
                                intent = new Intent(DealerCarListActivity.this, EditAndAuditCarActivity.class);
                                intent.putExtra("data_id", pageData.getData_waiting_audit_car_source_list().get(i).getData_id());
                                intent.putExtra("carType", carType);
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("car_data", pageData.getData_waiting_audit_car_source_list().get(i));
                                intent.putExtras(bundle);
                                break;
                            case 2:
                                intent.putExtra("pageData", pageData.getData_audit_rejected_car_source_list().get(i));
                                break;
                            case 3:
                                intent = new Intent(DealerCarListActivity.this, EditAndAuditCarActivity.class);
                                intent.putExtra("data_id", pageData.getData_inActive_car_source_list().get(i).getData_id());
                                intent.putExtra("carType", carType);
                                Bundle bundle1 = new Bundle();
                                bundle1.putSerializable("car_data", pageData.getData_inActive_car_source_list().get(i));
                                intent.putExtras(bundle1);
                                break;
                        }
                        startActivity(intent);
                    }
                }

            }
        };

        // First load; it runs last because the success callback hands itemClickListener to the
        // adapter, so the listener must already exist.
        initData();
    }

    void initData() {
        // A new HUD is shown on every call and handed to the list callback, which also dismisses
        // it on success or failure.
        progressHUD = ProgressHUD.show(this, "读取中", true, null);
        // Both requests start together, so their callbacks may arrive in either order; only this
        // one touches the list and empty view.
        service.getDealerAuditList(new CallbackSupport<SpecialCarSourceData>(progressHUD, this) {
            @Override
            public void success(SpecialCarSourceData specialCarSourceData, Response response) {
                super.success(specialCarSourceData, response);
                if (progressHUD != null)
                    progressHUD.dismiss();
                // The whole response replaces the previous state, and the four list fields are
                // reassigned from it.
                DealerCarListActivity.this.pageData = specialCarSourceData;
                DealerCarListActivity.this.activeCarItems = specialCarSourceData.getData_active_car_source_list();
                DealerCarListActivity.this.waitCarItems = specialCarSourceData.getData_waiting_audit_car_source_list();
                DealerCarListActivity.this.rejectCarItems = specialCarSourceData.getData_audit_rejected_car_source_list();
                DealerCarListActivity.this.inActiveCarItems = specialCarSourceData.getData_inActive_car_source_list();

                // Records when this load succeeded, formatted as year-month-day
                // hours:minutes:seconds, for the adapter to show.
                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//设置日期格式
                refresh_timeString = df.format(new Date());

                special_carsource_list.setLayoutManager(carLayoutManager);
                // A new adapter is built on every load with the current carType, which is how
                // switching tabs changes the rows shown.
                specialCarListAdapter = new SpecialCarListAdapter(DealerCarListActivity.this, carType, pageData, refresh_timeString, itemClickListener);
                special_carsource_list.setAdapter(specialCarListAdapter);
                // Ends the pull-to-refresh animation; the failure branch does the same so the
                // header stops in both outcomes.
                special_carsource_list.refreshComplete();

                // Runs after the list fields are set, because loadData reads them.
                loadData();
            }

            @Override
            public void failure(RetrofitError error) {
                super.failure(error);
                if (progressHUD != null)
                    progressHUD.dismiss();
                special_carsource_list.refreshComplete();
            }
        });


        this.service.getMessageAmount(new CallbackSupport<MessageAmountBean>(this) {
            @Override
            public void success(MessageAmountBean messageAmountBean, Response response) {
                super.success(messageAmountBean, response);
                // The count arrives as a string: exactly "0" hides the red dot and posts
                // hide_ponit, and any other value shows it and posts show_ponit for other bus
                // subscribers.
                if (messageAmountBean.getData_dealerCarSource_waitingAudit_count().equals("0")) {
                    iv_my_red_point.setVisibility(View.GONE);
                    EventBus.getDefault().post(new MessageEvent("hide_ponit"));
                } else {
                    iv_my_red_point.setVisibility(View.VISIBLE);
                    EventBus.getDefault().post(new MessageEvent("show_ponit"));

                }
            }
        });
    }


    /**
     * No paging: every list arrives in full from initData, so load-more only stops the footer
     * spinner.
     */
    void getMore() {
        special_carsource_list.loadMoreComplete();
    }

    /**
     * Checks only the selected tab's list. A non-empty list hides no_car_layout and an empty one
     * shows it; the list view is set visible in both cases.
     */
    void loadData() {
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


    /**
     * Each tab handler sets carType, selects only its own tab, bolds only its own label, then
     * fetches everything again instead of reusing pageData.
     */
    @OnClick(R.id.active_tab)
    void activeCarTab() {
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

    /**
     * Bound to the title bar's title_next view; opens AddSpecialCarActivity with no extras.
     */
    @OnClick(R.id.title_next)
    void goAddSpecialCar() {
        Intent intent = new Intent(this, AddSpecialCarActivity.class);
        startActivity(intent);
    }

    /**
     * Unregisters so the default bus no longer holds this activity once it is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    //EventBus 自定义的事件执行的方法，
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent messageEvent) {
        // Only DealerCarListActivity_Refresh triggers a reload; the hide_ponit and show_ponit
        // messages posted by this class are ignored here.
        if (!messageEvent.getMessage().isEmpty()) {
            if (messageEvent.getMessage().equals("DealerCarListActivity_Refresh")) {
                initData();
            }
        }

    }
}
