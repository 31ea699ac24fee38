/*
 * Shows a dealer's cars in three tabs and lets the user filter, search, bulk-adjust prices, share,
 * take cars off sale and save changes. initData fetches every car in one request. Its success
 * callback narrows pageData by brand and then by model or series, and loadData builds the brand
 * strip and the adapter chosen by pageIndex. The inventory and exhibition tabs share
 * inventory_carsource_list, while the first tab has a list of its own. Tab handlers, menu
 * callbacks, select-all and sharing act on whichever tab view reports isSelected(), and successful
 * update or take-down calls end by running initData again.
 */
package com.taldabex.cloud.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.taldabex.cloud.MainApplication;
import com.taldabex.cloud.R;
import com.taldabex.cloud.activity.CarDetailActivity;
import com.taldabex.cloud.activity.car_search.CarSearchActivity;
import com.taldabex.cloud.activity.filter.filtercarsource.FilterBrandActivity;
import com.taldabex.cloud.adapter.CarListAdapter;
import com.taldabex.cloud.adapter.filter.BrandFilterAdapter;
import com.taldabex.cloud.backend.CallbackSupport;
import com.taldabex.cloud.backend.ClientService;
import com.taldabex.cloud.backend.MessageEvent;
import com.taldabex.cloud.base.retrofit.RTHttpClient;
import com.taldabex.cloud.bean.CarSourceData;
import com.taldabex.cloud.bean.DeleteCarPostInfo;
import com.taldabex.cloud.bean.TaldabexCarItem;
import com.taldabex.cloud.bean.OperationRecordInfo;
import com.taldabex.cloud.bean.UpdatePricePostInfo;
import com.taldabex.cloud.bean.UpdatePricePostItem;
import com.taldabex.cloud.config.Constant;
import com.taldabex.cloud.resultbean.ShareSettingInfoResult;
import com.taldabex.cloud.utils.LogUtils;
import com.taldabex.cloud.utils.LoggerOpeartion;
import com.taldabex.cloud.utils.StringUtils;
import com.taldabex.cloud.utils.ToastUtil;
import com.taldabex.cloud.view.NewMenuPopupWindow;
import com.taldabex.cloud.view.ProgressHUD;
import com.taldabex.cloud.view.SharedPopupWindow;
import com.taldabex.cloud.view.dialog.DeleteDialog;
import com.taldabex.cloud.view.dialog.ModifyAllPrice;
import com.taldabex.cloud.view.dialog.TipReminderDialog;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class NewCarSourceFragment extends Fragment {
    /**
     * Timing logger for the list request. initData stamps the operation, start and call times on
     * it, and both callbacks add receive and end times before uploading it, so a failed request is
     * logged as well.
     */
    protected LoggerOpeartion lop;
    @BindView(R.id.more_button)
    ImageButton more_button;
    @BindView(R.id.refresh_reminder)
    TextView refresh_reminder;
    @BindView(R.id.brand_filter)
    RecyclerView brand_filter;
    @BindView(R.id.search_text)
    EditText search_text;
    @BindView(R.id.title_tv)
    TextView title_tv;
    @BindView(R.id.refresh_time)
    TextView refresh_time;
    @BindView(R.id.taldabex_carsource_list)
    XRecyclerView taldabex_carsource_list;
    @BindView(R.id.taldabex_tab)
    RelativeLayout taldabex_tab;
    @BindView(R.id.taldabex_tv)
    TextView taldabex_tv;
    @BindView(R.id.inventory_carsource_list)
    XRecyclerView inventory_carsource_list;
    @BindView(R.id.add_dealer_car)
    TextView add_dealer_car;
    @BindView(R.id.no_car_layout)
    RelativeLayout no_car_layout;
    @BindView(R.id.no_wifi_layout)
    LinearLayout no_wifi_layout;
    @BindView(R.id.inventory_tab)
    RelativeLayout inventory_tab;
    @BindView(R.id.inventory_tv)
    TextView inventory_tv;
    @BindView(R.id.filter_tv)
    TextView filter_tv;
    @BindView(R.id.exhibition_tab)
    RelativeLayout exhibition_tab;
    @BindView(R.id.exhibition_tv)
    TextView exhibition_tv;
    @BindView(R.id.acheck_all_layout)
    RelativeLayout acheck_all_layout;
    @BindView(R.id.select_all)
    ToggleButton select_all;
    @BindView(R.id.modify_tv)
    TextView modify_tv;
    @BindView(R.id.move_tv)
    TextView move_tv;
    @BindView(R.id.delete_tv)
    TextView delete_tv;
    @BindView(R.id.share_checked_car_tv)
    TextView share_checked_car_tv;
    @BindView(R.id.cancel_share_car_tv)
    TextView cancel_share_car_tv;
    @BindView(R.id.btn_suibian)
    Button NoDataButton;
    @BindView(R.id.no_local_car_layout)
    LinearLayout no_local_car_layout;
    // 库存车源是否是编辑车源
    boolean editStatus = false;

    /**
     * The userInfo preference file. editor is kept for the three price-visibility flags written
     * after each load; other writes here open their own editor with sp.edit() and commit it at
     * once.
     */
    SharedPreferences sp;
    SharedPreferences.Editor editor;
    String userType;
    /**
     * Tab index: 0 for the first tab, 1 for inventory, 2 for exhibition. loadData chooses which
     * adapter to build from it, and the menu popup receives it, while most other handlers check
     * which tab view is selected instead.
     */
    int pageIndex = 0;

    /**
     * Set back to 1 on each refresh in loadData; the list request itself passes the literal 1, not
     * this field.
     */
    int page = 1;
    OperationRecordInfo operationRecordInfo;
    /**
     * Page size for the single list request. onLoadMore asks for nothing further, so every car is
     * expected to arrive in this one response of up to 10000 items.
     */
    int size = 10000;
    /**
     * Search criteria returned by the search screen and sent with every list request. They hold
     * empty strings while no search is active, never null after onCreateView.
     */
    String searchVin;
    String searchColor;
    String searchInternalColor;
    String searchModel;
    String searchSalesStatus;
    String searchStatus;
    /**
     * Static, so it is shared by every instance of this fragment. onHiddenChanged sets it, and
     * onResume reloads only while it is true.
     */
    public static boolean needRefresh = true;

    ProgressHUD progressHUD;

    /**
     * Latest response from the list request. The filter methods narrow its three car lists in
     * place, and the item click listeners index into those same lists, so a clicked row maps to
     * the car the adapter shows.
     */
    CarSourceData pageData;
    /**
     * Local references to pageData's three lists, reassigned from pageData in loadData.
     * priceHandler writes new prices into the items through them and hands them back to the
     * adapters.
     */
    ArrayList<TaldabexCarItem> taldabexCarItems;
    ArrayList<TaldabexCarItem> inventoryCarItems;
    ArrayList<TaldabexCarItem> exhibitionCarItems;
    /**
     * One adapter per tab. The first tab's adapter is built in loadData and reused when the tab is
     * switched to; the inventory and exhibition adapters are rebuilt on tab switches and menu mode
     * changes, which replaces any check state they held.
     */
    CarListAdapter taldabexCarListAdapter;
    CarListAdapter inventoryListAdapter;
    CarListAdapter exhibitionCarListAdapter;
    /**
     * Row click handlers, one per tab, created once in initView() and passed to each new adapter
     * for that tab.
     */
    CarListAdapter.OnItemClickListener taldabexClickListener;
    CarListAdapter.OnItemClickListener inventoryClickListener;
    CarListAdapter.OnItemClickListener exhibitionClickListener;
    private LinearLayoutManager taldabexLayoutManager;
    private LinearLayoutManager inventoryLayoutManager;
    private LinearLayoutManager exhibitionLayoutManager;

    /**
     * Horizontal manager for the brand strip; loadData attaches it again each time it rebuilds the
     * brand adapter.
     */
    private LinearLayoutManager brandLinearLayoutManager;
    String refresh_timeString;
    /**
     * filterType is compared with MODEL and SERIES; only those two values narrow the lists, using
     * filterData as the model name or filterSeriesName as the series name.
     */
    String filterType;
    String filterData;
    String filterSeriesName;
    /**
     * Brand chosen in the brand strip or returned by the brand screen. Null, empty or the literal
     * 全部 leave the lists unfiltered by brand; it starts null when the fragment is created.
     */
    String brandName;

    /**
     * Retrofit service built once per fragment instance and used for every request in this class.
     */
    ClientService service = RTHttpClient.create(ClientService.class);
    //打开车源的筛选品牌界面
    @OnClick(R.id.brand_tv)
    void filterCar() {
        MobclickAgent.onEvent(getActivity(), "TaldabexCloud_chooseCarTyp");
        // The brand screen needs the search list from a loaded response, so the click does nothing
        // until initData has succeeded at least once. Its reply is handled in onActivityResult by
        // result code 10010; the request code 1 is not checked there.
        if (pageData != null && pageData.getSearch() != null) {
            Intent intent = new Intent(getActivity(), FilterBrandActivity.class);
            intent.putExtra("FilterData", pageData.getSearch());
            startActivityForResult(intent, 1);
        }
    }

    //品牌筛选的Adapter
    BrandFilterAdapter brandFilterAdapter;
    /**
     * Brand strip click: stores the chosen brand and its index, then refetches. The success path
     * applies the brand through filterData_by_brand, and loadData highlights and scrolls to
     * filter_position.
     */
    BrandFilterAdapter.OnItemClickListener brandfilterClickListener;

    // 议价管理弹出框
    ModifyAllPrice.Builder modifyAllPriceDialog;
    /**
     * Index of the highlighted brand chip, passed to BrandFilterAdapter and used by both scroll
     * calls in loadData. It starts at 0 and is only changed by a chip click.
     */
    int filter_position = 0;

    //弹出popuwindow对象
    NewMenuPopupWindow menuPopupWindow;

    /**
     * Reads the saved model or series filter and the user type before the views are set up,
     * because initView() labels filter_tv from filterType and initView(View) picks the starting
     * tab from userType. No list request is made here; the first load comes from onResume.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        final View view = inflater.inflate(R.layout.fragment_new_car_source,
                container, false);
        // Mode 0 is Context.MODE_PRIVATE; the same userInfo file holds the filter, refresh time,
        // reminder flag and price-visibility flags.
        sp = getActivity().getSharedPreferences("userInfo",
                0);
        editor = sp.edit();
        filterType = sp.getString("filterType", "");
        filterSeriesName = sp.getString("filterSeriesName", "");
        filterData = sp.getString("filterData", "");
        // A missing user_type counts as DEALER, which decides whether the first tab is shown at
        // all.
        userType = sp.getString("user_type", "DEALER");
        // Search fields start as empty strings, the same state cancelSearch restores, so the first
        // request carries blank criteria.
        searchVin = new String();
        searchColor = new String();
        searchModel = new String();
        searchInternalColor = new String();
        searchStatus = new String();
        searchSalesStatus = new String();
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Falls back to the current time when no refresh has been stored yet; the value is handed
        // to every CarListAdapter built later.
        refresh_timeString = sp.getString("refresh_time", df.format(new Date()));
        // The check stops a second register call when the view is recreated while this fragment
        // instance lives on, since EventBus rejects registering the same subscriber twice.
        // onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // initLog must run before sendLog, which reads operationRecordInfo, and before any
        // initData, which writes to lop.
        initLog();
        initView(view);
        sendLog("NORMAL");

        return view;
    }

    public void initView(View view) {
        // Binding must come first; every view field used below is null until it has run.
        ButterKnife.bind(this, view);
        taldabexLayoutManager = new LinearLayoutManager(getActivity());
        inventoryLayoutManager = new LinearLayoutManager(getActivity());
        exhibitionLayoutManager = new LinearLayoutManager(getActivity());
        brandLinearLayoutManager = new LinearLayoutManager(getActivity());
        brandLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // Dealers start on the first tab with its own list shown and pageIndex 0. Other users
        // never see that tab or its list and start on inventory with pageIndex 1 and the
        // select-all bar shown.
        if (userType.equals("DEALER")) {
            taldabex_tab.setVisibility(View.VISIBLE);
            taldabex_carsource_list.setVisibility(View.VISIBLE);
            inventory_carsource_list.setVisibility(View.GONE);
            pageIndex = 0;
            // Selected state of the tab views is what loadData, selectAllLogic, sharing and the
            // menu callbacks test, so it must agree with pageIndex.
            taldabex_tab.setSelected(true);
            inventory_tab.setSelected(false);
            exhibition_tab.setSelected(false);
            taldabex_tv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            inventory_tv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            exhibition_tv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        } else {
            taldabex_tab.setVisibility(View.GONE);
            taldabex_carsource_list.setVisibility(View.GONE);
            inventory_carsource_list.setVisibility(View.VISIBLE);
            acheck_all_layout.setVisibility(View.VISIBLE);
            pageIndex = 1;
            taldabex_tab.setSelected(false);
            inventory_tab.setSelected(true);
            exhibition_tab.setSelected(false);
            taldabex_tv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            inventory_tv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            exhibition_tv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
        // Continues with the listeners and list setup that do not depend on user type.
        initView();
    }

    /**
     * Both loggers describe the INVENTORY_LIST page. operationRecordInfo starts with the NORMAL
     * event and blank element, comment and content, and sendLog later overwrites only the event.
     */
    public void initLog() {
        lop = new LoggerOpeartion(getActivity());
        lop.setData_page("INVENTORY_LIST");
        operationRecordInfo = new OperationRecordInfo();
        operationRecordInfo.setData_page_name("INVENTORY_LIST");
        operationRecordInfo.setData_event("NORMAL");
        operationRecordInfo.setData_view_element_id("");
        operationRecordInfo.setData_comment("");
        operationRecordInfo.setData_content("");
    }

    void initView() {
        // Same labelling rule as in onActivityResult: the model name for MODEL, the series name
        // for SERIES, otherwise the fixed brand label.
        if (filterType.equals("MODEL")) {
            filter_tv.setText(filterData);
        } else if (filterType.equals("SERIES")) {
            filter_tv.setText(filterSeriesName);
        } else {
            filter_tv.setText("品牌");
        }
        brandfilterClickListener = new BrandFilterAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Reads the name from pageData's search list, which the filter methods leave
                // untouched, so the index matches the chips that loadData built from the same
                // list.
                brandName = pageData.getSearch().get(position).getName();
                filter_position = position;
                initData();
            }
        };
        taldabexClickListener = new CarListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Adapter positions sit two above list indexes: position 2 opens the first car and
                // position 5 the fourth. A click at position 0 is ignored.
                if (position != 0) {
                    Intent intent = new Intent(getActivity(), CarDetailActivity.class);
                    int i = position - 2;
                    intent.putExtra("source", "carSource");
                    intent.putExtra("carType", "taldabex");
                    intent.putExtra("dealerName", pageData.getData_dealer_name());
                    // The id and update flag come from pageData's filtered first-tab list, the
                    // same list the first tab's adapter was given.
                    intent.putExtra("data_id", pageData.getData_taldabex_car_source_list().get(i).getData_id());
                    intent.putExtra("data_is_update", pageData.getData_taldabex_car_source_list().get(i).getData_is_update());
                    startActivity(intent);
                }
            }
        };
        // Same position rule as the first listener, reading pageData's inventory list and sending
        // carType inventory.
        inventoryClickListener = new CarListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (position != 0) {
                    Intent intent = new Intent(getActivity(), CarDetailActivity.class);
                    int i = position - 2;
                    intent.putExtra("source", "carSource");
                    intent.putExtra("carType", "inventory");
                    intent.putExtra("dealerName", pageData.getData_dealer_name());
                    intent.putExtra("data_id", pageData.getData_inventory_car_source_list().get(i).getData_id());
                    intent.putExtra("data_is_update", pageData.getData_inventory_car_source_list().get(i).getData_is_update());
                    startActivity(intent);
                }
            }
        };
        // Same position rule, reading pageData's showrooms list and sending carType exhibition.
        exhibitionClickListener = new CarListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (position != 0) {
                    Intent intent = new Intent(getActivity(), CarDetailActivity.class);
                    int i = position - 2;
                    intent.putExtra("source", "carSource");
                    intent.putExtra("carType", "exhibition");
                    intent.putExtra("dealerName", pageData.getData_dealer_name());
                    intent.putExtra("data_id", pageData.getData_showrooms_car_source_list().get(i).getData_id());
                    intent.putExtra("data_is_update", pageData.getData_showrooms_car_source_list().get(i).getData_is_update());
                    startActivity(intent);
                }
            }
        };
        // Pull-to-refresh refetches everything through initData. Load-more only stops the footer
        // spinner, since the whole list arrives in one request.
        taldabex_carsource_list
                .setLoadingListener(new XRecyclerView.LoadingListener() {
                    @Override
                    public void onRefresh() {
                        initData();
                    }

                    @Override
                    public void onLoadMore() {
                        getMore();
                    }
                });
        // The inventory and exhibition tabs share this list, so the same listener serves both.
        inventory_carsource_list
                .setLoadingListener(new XRecyclerView.LoadingListener() {
                    @Override
                    public void onRefresh() {
                        initData();
                    }

                    @Override
                    public void onLoadMore() {
                        getMore();
                    }
                });

        // 禁用recycle view 局部item change 动画效果
        ((SimpleItemAnimator) taldabex_carsource_list.getItemAnimator()).setSupportsChangeAnimations(false);
        ((SimpleItemAnimator) inventory_carsource_list.getItemAnimator()).setSupportsChangeAnimations(false);
        // Change animations are switched off and then the animator is removed, so setData followed
        // by notifyDataSetChanged redraws rows with no animation at all.
        taldabex_carsource_list.getItemAnimator().setChangeDuration(0);
        inventory_carsource_list.getItemAnimator().setChangeDuration(0);
        taldabex_carsource_list.setItemAnimator(null);
        inventory_carsource_list.setItemAnimator(null);
    }

    /**
     * Ends the load-more state on both lists, whichever one is visible; no further data is
     * requested.
     */
    void getMore() {
        taldabex_carsource_list.loadMoreComplete();
        inventory_carsource_list.loadMoreComplete();
    }

    void initData() {
        // Offline: shows the no-network panel and ends any pull-to-refresh spinner, without a
        // request and without touching the lists already shown.
        if (!RTHttpClient.isNetworkConnected(getActivity())) {
            no_wifi_layout.setVisibility(View.VISIBLE);
            taldabex_carsource_list.refreshComplete();
            inventory_carsource_list.refreshComplete();
        } else {

            no_wifi_layout.setVisibility(View.GONE);
            // Stamps the endpoint path and the start and call times; the callbacks add the receive
            // and end times before uploading.
            lop.setData_operation("/cloud/carSource/list");
            lop.setData_op_start("" + System.currentTimeMillis());
            lop.setData_api_call_time("" + System.currentTimeMillis());
            // The HUD is also handed to CallbackSupport. Both callbacks dismiss it and clear the
            // field, and loadData checks it once more before drawing.
            progressHUD = ProgressHUD.show(getActivity(), "读取中", true, null);
            // Always requests page 1 with the current search fields. Brand, model and series
            // filters are not sent; they are applied to the response on the device.
            service.getCarSourceData(1,
                    size,
                    searchVin,
                    searchColor,
                    searchInternalColor,
                    searchStatus,
                    searchSalesStatus,
                    searchModel,
                    new CallbackSupport<CarSourceData>(progressHUD, getActivity()) {
                        @Override
                        public void success(CarSourceData carSourceData,
                                            Response arg1) {
                            lop.setData_api_receive_time("" + System.currentTimeMillis());
                            if (progressHUD != null) {
                                progressHUD.dismiss();
                                progressHUD = null;
                            }

                            // Persists the three price-visibility flags from the response into
                            // userInfo; commit writes them synchronously before the list is drawn.
                            editor.putString("is_show_taldabex_car_source_price", carSourceData.getIs_show_taldabex_car_source_price());
                            editor.putString("is_show_inventory_car_source_price", carSourceData.getIs_show_inventory_car_source_price());
                            editor.putString("is_show_showrooms_car_source_price", carSourceData.getIs_show_showrooms_car_source_price());
                            editor.commit();
                            taldabex_carsource_list.refreshComplete();
                            inventory_carsource_list.refreshComplete();
                            // pageData is set before filtering, so filterData_by_brand narrows
                            // this same object in place. Brand runs first and model or series
                            // second, so both apply together: brand A with model X keeps only cars
                            // that match both.
                            pageData = carSourceData;
                            title_tv.setText(pageData.getData_dealer_name());
                            // A fresh load leaves edit mode and unchecks select-all, because
                            // loadData replaces the adapters that held the checks.
                            editStatus = false;
                            select_all.setChecked(false);
                            filterData_by_brand(carSourceData);
                            filterData_method(pageData);
                            // loadData(true) stamps a new refresh time and rebuilds the brand
                            // strip and the adapter for the current tab.
                            loadData(true);
                            lop.setData_op_end("" + System.currentTimeMillis());
                            lop.uploadData();
                        }

                        @Override
                        public void failure(RetrofitError error) {
                            lop.setData_api_receive_time("" + System.currentTimeMillis());
                            // CallbackSupport's own failure handling runs first; the HUD and both
                            // spinners are then cleared here as well.
                            super.failure(error);
                            if (progressHUD != null) {
                                progressHUD.dismiss();
                                progressHUD = null;
                            }
                            taldabex_carsource_list.refreshComplete();
                            inventory_carsource_list.refreshComplete();
                            lop.setData_op_end("" + System.currentTimeMillis());
                            lop.uploadData();
                        }
                    });
        }
    }

    /**
     * Narrows all three lists to cars whose model name equals filterData for MODEL, or whose
     * series name equals filterSeriesName for SERIES; any other type, or an empty value, keeps the
     * lists unchanged. Matching is exact, case-sensitive equals. Example: inventory cars with
     * models X, Y and X and filterData X leave two cars.
     */
    void filterData_method(CarSourceData carData) {
        if (filterType.equals("MODEL") && !filterData.isEmpty()) {
            ArrayList<TaldabexCarItem> gunleidata = new ArrayList<TaldabexCarItem>();
            ArrayList<TaldabexCarItem> inventorydata = new ArrayList<TaldabexCarItem>();
            ArrayList<TaldabexCarItem> exhibitionydata = new ArrayList<TaldabexCarItem>();
            for (int i = 0; i < carData.getData_taldabex_car_source_list().size(); i++) {
                TaldabexCarItem ItemData_temp = carData.getData_taldabex_car_source_list().get(i);
                if (ItemData_temp.getData_model_name().equals(filterData)) {
                    gunleidata.add(ItemData_temp);
                }
            }
            for (int i = 0; i < carData.getData_inventory_car_source_list().size(); i++) {
                TaldabexCarItem ItemData_temp = carData.getData_inventory_car_source_list().get(i);
                if (ItemData_temp.getData_model_name().equals(filterData)) {
                    inventorydata.add(ItemData_temp);
                }
            }

            for (int i = 0; i < carData.getData_showrooms_car_source_list().size(); i++) {
                TaldabexCarItem ItemData_temp = carData.getData_showrooms_car_source_list().get(i);
                if (ItemData_temp.getData_model_name().equals(filterData)) {
                    exhibitionydata.add(ItemData_temp);
                }
            }
            // The filtered lists replace both the local references and pageData's lists; in the
            // success path pageData and carData are the same object, so the narrowing stays on the
            // response.
            taldabexCarItems = gunleidata;
            inventoryCarItems = inventorydata;
            exhibitionCarItems = exhibitionydata;
            pageData.setData_taldabex_car_source_list(gunleidata);
            pageData.setData_inventory_car_source_list(inventorydata);
            pageData.setData_showrooms_car_source_list(exhibitionydata);
        } else if (filterType.equals("SERIES") && !filterSeriesName.isEmpty()) {
            ArrayList<TaldabexCarItem> gunleidata = new ArrayList<TaldabexCarItem>();
            ArrayList<TaldabexCarItem> inventorydata = new ArrayList<TaldabexCarItem>();
            ArrayList<TaldabexCarItem> exhibitionydata = new ArrayList<TaldabexCarItem>();
            for (int i = 0; i < carData.getData_taldabex_car_source_list().size(); i++) {
                TaldabexCarItem ItemData_temp = carData.getData_taldabex_car_source_list().get(i);
                if (ItemData_temp.getData_series_name().equals(filterSeriesName)) {
                    gunleidata.add(ItemData_temp);
                }
            }
            for (int i = 0; i < carData.getData_inventory_car_source_list().size(); i++) {
                TaldabexCarItem ItemData_temp = carData.getData_inventory_car_source_list().get(i);
                if (ItemData_temp.getData_series_name().equals(filterSeriesName)) {
                    inventorydata.add(ItemData_temp);
                }
            }
            for (int i = 0; i < carData.getData_showrooms_car_source_list().size(); i++) {
                TaldabexCarItem ItemData_temp = carData.getData_showrooms_car_source_list().get(i);
                if (ItemData_temp.getData_series_name().equals(filterSeriesName)) {
                    exhibitionydata.add(ItemData_temp);
                }
            }
            taldabexCarItems = gunleidata;
            inventoryCarItems = inventorydata;
            exhibitionCarItems = exhibitionydata;
            pageData.setData_taldabex_car_source_list(gunleidata);
            pageData.setData_inventory_car_source_list(inventorydata);
            pageData.setData_showrooms_car_source_list(exhibitionydata);
        } else {
            // Without a model or series filter pageData simply keeps the response, already
            // narrowed by brand if one was chosen.
            pageData = carData;
        }
    }

    /**
     * Narrows all three lists to cars whose brand name equals brandName; null, empty or 全部 skip
     * the filter. The results are set on pageData, so pageData must already be carData, as the
     * success callback arranges before calling this.
     */
    void filterData_by_brand(CarSourceData carData) {
        if (brandName == null || brandName.isEmpty() || brandName.equals("全部")) {
            pageData = carData;
        } else {
            ArrayList<TaldabexCarItem> gunleidata = new ArrayList<TaldabexCarItem>();
            ArrayList<TaldabexCarItem> inventorydata = new ArrayList<TaldabexCarItem>();
            ArrayList<TaldabexCarItem> exhibitionydata = new ArrayList<TaldabexCarItem>();
            for (int i = 0; i < carData.getData_taldabex_car_source_list().size(); i++) {
                TaldabexCarItem ItemData_temp = carData.getData_taldabex_car_source_list().get(i);
                if (ItemData_temp.getData_brand_name().equals(brandName)) {
                    gunleidata.add(ItemData_temp);
                }
            }
            for (int i = 0; i < carData.getData_inventory_car_source_list().size(); i++) {
                TaldabexCarItem ItemData_temp = carData.getData_inventory_car_source_list().get(i);
                if (ItemData_temp.getData_brand_name().equals(brandName)) {
                    inventorydata.add(ItemData_temp);
                }
            }
            for (int i = 0; i < carData.getData_showrooms_car_source_list().size(); i++) {
                TaldabexCarItem ItemData_temp = carData.getData_showrooms_car_source_list().get(i);
                if (ItemData_temp.getData_brand_name().equals(brandName)) {
                    exhibitionydata.add(ItemData_temp);
                }
            }
            // Same replacement as in filterData_method; loadData later reads the lists back from
            // pageData.
            taldabexCarItems = gunleidata;
            inventoryCarItems = inventorydata;
            exhibitionCarItems = exhibitionydata;
            pageData.setData_taldabex_car_source_list(gunleidata);
            pageData.setData_inventory_car_source_list(inventorydata);
            pageData.setData_showrooms_car_source_list(exhibitionydata);
        }
    }

    /**
     * Any message sent to this handler reloads the list. loadData only posts Runnables on it,
     * which run directly without passing through handleMessage. Built with the no-argument
     * constructor, it uses the looper of the thread that creates the fragment.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            initData();
        }
    };
    /**
     * Scrolls the brand strip to the index carried in msg.what. loadData sends it 100 ms after its
     * immediate scroll, so the highlighted chip is brought into view again once the new adapter
     * has been laid out.
     */
    Handler scrollHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            brand_filter.scrollToPosition(msg.what);
        }
    };

    /**
     * Posts its work through handler, so it runs after the caller returns. With refresh true it
     * saves and shows a new refresh time and clears the saved reminder. It then rebuilds the brand
     * strip, takes the three lists from pageData, sets the empty panel for the selected tab and
     * builds the adapter chosen by pageIndex. pageData and its lists must be non-null.
     */
    public void loadData(final boolean refresh) {
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                // Dismisses a HUD that a callback has not already cleared; each path that clears
                // it also sets the field to null.
                if (progressHUD != null) {
                    progressHUD.dismiss();
                    progressHUD = null;
                }
                if (refresh) {
                    page = 1;
                    SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    sp.edit().putString("refresh_time", df.format(new Date())).commit();
                    refresh_timeString = df.format(new Date());
                    refresh_time.setText("更新时间：" + refresh_timeString);
                    // Clears the flag onResume reads, so the reminder stays hidden when the
                    // fragment resumes later.
                    sp.edit().putBoolean("show_refresh_reminder", false).commit();
                    refresh_reminder.setVisibility(View.GONE);
                }

                // A new brand adapter is built each time, highlighting filter_position; the search
                // list of pageData is not narrowed by the filters.
                brandFilterAdapter = new BrandFilterAdapter(getActivity(), pageData.getSearch(), brandfilterClickListener, filter_position);
                brand_filter.setLayoutManager(brandLinearLayoutManager);
                brand_filter.setAdapter(brandFilterAdapter);
                brand_filter.scrollToPosition(filter_position);
                scrollHandler.sendEmptyMessageDelayed(filter_position, 100);
                // Reads the lists after filtering, so the adapters and the item click listeners
                // see the same narrowed data.
                taldabexCarItems = pageData.getData_taldabex_car_source_list();
                inventoryCarItems = pageData.getData_inventory_car_source_list();
                exhibitionCarItems = pageData.getData_showrooms_car_source_list();
                // Visibility keys on which tab view is selected. Inventory and exhibition share
                // inventory_carsource_list. With no cars the list stays visible and no_car_layout
                // is shown with it.
                if (taldabex_tab.isSelected()) {
                    if (taldabexCarItems.size() > 0) {
                        taldabex_carsource_list.setVisibility(View.VISIBLE);
                        no_car_layout.setVisibility(View.GONE);
                    } else {
                        taldabex_carsource_list.setVisibility(View.VISIBLE);
                        no_car_layout.setVisibility(View.VISIBLE);
                    }
                } else if (inventory_tab.isSelected()) {
                    if (inventoryCarItems.size() > 0) {
                        inventory_carsource_list.setVisibility(View.VISIBLE);
                        no_car_layout.setVisibility(View.GONE);
                    } else {
                        inventory_carsource_list.setVisibility(View.VISIBLE);
                        no_car_layout.setVisibility(View.VISIBLE);
                    }
                } else if (exhibition_tab.isSelected()) {
                    if (exhibitionCarItems.size() > 0) {
                        inventory_carsource_list.setVisibility(View.VISIBLE);
                        no_car_layout.setVisibility(View.GONE);
                    } else {
                        inventory_carsource_list.setVisibility(View.VISIBLE);
                        no_car_layout.setVisibility(View.VISIBLE);
                    }
                }
                // The adapter choice keys on pageIndex: index 0 builds the first tab's adapter
                // only for DEALER users, index 2 puts the exhibition adapter on the shared list,
                // and any other case builds the inventory adapter.
                if (userType.equals("DEALER") && pageIndex == 0) {
                    inventory_carsource_list.setVisibility(View.GONE);
                    taldabex_carsource_list.setVisibility(View.VISIBLE);
                    taldabex_carsource_list
                            .setLayoutManager(taldabexLayoutManager);
                    taldabexCarListAdapter = new CarListAdapter(
                            getActivity(), 0, taldabexCarItems, refresh_timeString, taldabexClickListener);
                    // A price flag of 0 turns on check mode for the first tab's rows; in both
                    // branches the select-all bar is shown.
                    if (pageData.getIs_show_taldabex_car_source_price().equals("0")) {
                        acheck_all_layout.setVisibility(View.VISIBLE);
                        taldabexCarListAdapter.setCarCheckStatus(true);
                    } else {
                        acheck_all_layout.setVisibility(View.VISIBLE);
                    }
                    taldabex_carsource_list
                            .setAdapter(taldabexCarListAdapter);
                } else if (pageIndex == 2) {
                    inventory_carsource_list.setVisibility(View.VISIBLE);
                    taldabex_carsource_list.setVisibility(View.GONE);
                    inventory_carsource_list
                            .setLayoutManager(inventoryLayoutManager);
                    exhibitionCarListAdapter = new CarListAdapter(
                            getActivity(), 2, exhibitionCarItems, refresh_timeString, exhibitionClickListener);
                    // The exhibition and inventory adapters built here always start in check mode.
                    exhibitionCarListAdapter.setCarCheckStatus(true);
                    inventory_carsource_list
                            .setAdapter(exhibitionCarListAdapter);
                    acheck_all_layout.setVisibility(View.VISIBLE);
                } else {
                    inventory_carsource_list.setVisibility(View.VISIBLE);
                    taldabex_carsource_list.setVisibility(View.GONE);
                    inventory_carsource_list
                            .setLayoutManager(inventoryLayoutManager);
                    inventoryListAdapter = new CarListAdapter(
                            getActivity(), 1, inventoryCarItems, refresh_timeString, inventoryClickListener);
                    inventoryListAdapter.setCarCheckStatus(true);
                    inventory_carsource_list
                            .setAdapter(inventoryListAdapter);
                    acheck_all_layout.setVisibility(View.VISIBLE);
                }

            }
        }, 0);
    }

    /**
     * Covers show and hide fragment transactions, which do not trigger onResume: hiding blocks the
     * reload in onResume, and showing again reloads at once.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            // 不在最前端界面显示
            LogUtils.e("不在最前端界面显示");
            needRefresh = false;
        } else {
            LogUtils.e("重新显示到最前端中");
            needRefresh = true;
            initData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page tracking for analytics is paired with onPageEnd in onPause under the same page
        // name.
        MobclickAgent.onPageStart("CarSourceFragment"); //统计页面
        // needRefresh starts true, so the first resume performs the initial load; after a hide it
        // stays false until the fragment is shown again.
        if (needRefresh) {
            initData();
        }
        // The reminder view follows the saved flag, which loadData(true) clears after a successful
        // load.
        if (sp.getBoolean("show_refresh_reminder", false)) {
            refresh_reminder.setVisibility(View.VISIBLE);
        } else {
            refresh_reminder.setVisibility(View.GONE);
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("CarSourceFragment");
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the guarded register in onCreateView.
        EventBus.getDefault().unregister(this);
        operationRecordInfo.setData_page_name("INVENTORY_LIST");
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.e("onActivityResult执行");
        // Only the result code picks the branch: 10010 carries the brand, model and series choice,
        // 10011 the search criteria. Any other code, such as a cancelled screen, changes nothing.
        if (resultCode == 10010) {
            // All four values replace the current filter and are saved to userInfo before the
            // reload; filterType must be non-null for the label checks below.
            brandName = data.getStringExtra("brandName");
            filterType = data.getStringExtra("modelType");
            filterData = data.getStringExtra("modelName");
            filterSeriesName = data.getStringExtra("seriesName");
            if (filterType.equals("MODEL")) {
                filter_tv.setText(filterData);
            } else if (filterType.equals("SERIES")) {
                filter_tv.setText(filterSeriesName);
            } else {
                filter_tv.setText("品牌");
            }
            LogUtils.e("返回值" + filterType + "----------" + filterData);
            // brandName is written to userInfo here, but onCreateView restores only the filter
            // type, model and series.
            sp.edit().putString("brandName", brandName).putString("filterType", filterType).putString("filterData", filterData).putString("filterSeriesName", filterSeriesName).commit();

            initData();
        } else if (resultCode == 10011) {
            // The six search fields replace the current criteria and are sent with the next list
            // request.
            searchVin = (String) data.getExtras().get("resultSearchVin");
            searchColor = data.getStringExtra("resultSearchColor");
            searchModel = data.getStringExtra("resultSearchModel");
            searchInternalColor = data.getStringExtra("resultSearchInternalColor");
            searchStatus = data.getStringExtra("resultSearchStatus");
            searchSalesStatus = data.getStringExtra("resultSearchSalesStatus");
            // Joins the fields in the order vin, color, internal color, status, sales status,
            // model, separated by slashes. A slash is added after each non-empty text, and one
            // left at the end is trimmed. Example: vin empty, color red, model X, rest empty gives
            // red, then red/ three times, then red/X. With vin A and all else empty, A/ is trimmed
            // to A.
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(searchVin);
            if (stringBuilder.toString().isEmpty()) {
                stringBuilder.append(searchColor);
            } else {
                stringBuilder.append("/").append(searchColor);
            }
            if (stringBuilder.toString().isEmpty()) {
                stringBuilder.append(searchInternalColor);
            } else {
                if (stringBuilder.toString().endsWith("/")) {
                    stringBuilder.append(searchInternalColor);
                } else {
                    stringBuilder.append("/").append(searchInternalColor);
                }
            }
            if (stringBuilder.toString().isEmpty()) {
                stringBuilder.append(searchStatus);
            } else {
                if (stringBuilder.toString().endsWith("/")) {
                    stringBuilder.append(searchStatus);
                } else {
                    stringBuilder.append("/").append(searchStatus);
                }
            }
            if (stringBuilder.toString().isEmpty()) {
                stringBuilder.append(searchSalesStatus);
            } else {
                if (stringBuilder.toString().endsWith("/")) {
                    stringBuilder.append(searchSalesStatus);
                } else {
                    stringBuilder.append("/").append(searchSalesStatus);
                }
            }
            if (stringBuilder.toString().isEmpty()) {
                stringBuilder.append(searchModel);
            } else {
                if (stringBuilder.toString().endsWith("/")) {
                    stringBuilder.append(searchModel);
                } else {
                    stringBuilder.append("/").append(searchModel);
                }
            }
            String s = stringBuilder.toString();
            if (s.endsWith("/")) {
                s = s.substring(0, s.length() - 1);
            }
            search_text.setText(s);
            // Puts the cursor after the last character of the shown text.
            search_text.setSelection(search_text.getText().toString().length());
            initData();
        }
    }

    //打开搜索车源的界面
    @OnClick(R.id.search)
    void goSearch() {
        // Needs a loaded pageData for the dealer name. The reply is handled by result code 10011;
        // request code 8848 is not checked.
        Intent intent = new Intent(getActivity(), CarSearchActivity.class);
        intent.putExtra("dealerName", pageData.getData_dealer_name());
        startActivityForResult(intent, 8848);
    }

    @OnClick(R.id.cancel_search)
    void cancelSearch() {
        // Clears only the search criteria; brand, model and series filters stay in force for the
        // reload.
        search_text.setText("");
        searchVin = "";
        searchColor = "";
        searchModel = "";
        searchInternalColor = "";
        searchStatus = "";
        searchSalesStatus = "";
        initData();
    }

    /**
     * Switches to the first tab without a request, using the lists from the last load. It reuses
     * the taldabexCarListAdapter that loadData built and pushes the price flag and current items
     * into it. With an empty list the list is hidden and the empty panel shown; with a null list
     * only the tab state and buttons change.
     */
    @OnClick(R.id.taldabex_tab)
    void taldabexCarTab() {
        pageIndex = 0;
        editStatus = false;
        select_all.setChecked(false);
        taldabex_tab.setSelected(true);
        inventory_tab.setSelected(false);
        exhibition_tab.setSelected(false);
        taldabex_carsource_list.setVisibility(View.VISIBLE);
        acheck_all_layout.setVisibility(View.VISIBLE);
        inventory_carsource_list.setVisibility(View.GONE);
        taldabex_tv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        inventory_tv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        exhibition_tv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        // Sets the action bar for this tab: move_tv gets this tab's label, delete is hidden, and
        // modify, share and move are shown with cancel-share hidden.
        move_tv.setText("移至库存");
        delete_tv.setVisibility(View.GONE);
        modify_tv.setVisibility(View.VISIBLE);
        share_checked_car_tv.setVisibility(View.VISIBLE);
        cancel_share_car_tv.setVisibility(View.GONE);
        move_tv.setVisibility(View.VISIBLE);
        if (taldabexCarItems != null) {
            if (taldabexCarItems.size() > 0) {
                taldabex_carsource_list.setLayoutManager(taldabexLayoutManager);

                // Flag 0 and any other value both enable check mode; only the value passed to
                // updateTaldabexCarPriceShow differs.
                if (pageData.getIs_show_taldabex_car_source_price().equals("0")) {
                    acheck_all_layout.setVisibility(View.VISIBLE);
                    taldabexCarListAdapter.setCarCheckStatus(true);
                    taldabexCarListAdapter.updateTaldabexCarPriceShow("0");
                } else {
                    taldabexCarListAdapter.setCarCheckStatus(true);
                    acheck_all_layout.setVisibility(View.VISIBLE);
                    taldabexCarListAdapter.updateTaldabexCarPriceShow("1");
                }
                taldabexCarListAdapter.setData(taldabexCarItems);
                taldabexCarListAdapter.notifyDataSetChanged();
                taldabex_carsource_list.setVisibility(View.VISIBLE);
                no_car_layout.setVisibility(View.GONE);


            } else {
                taldabex_carsource_list.setVisibility(View.GONE);
                no_car_layout.setVisibility(View.VISIBLE);
                acheck_all_layout.setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * Switches to inventory on the shared list. A new adapter in check mode is attached, so checks
     * made earlier are dropped. move_tv takes the save label and delete is shown, while modify is
     * hidden.
     */
    @OnClick(R.id.inventory_tab)
    void inventoryCarTab() {
        pageIndex = 1;
        editStatus = false;
        select_all.setChecked(false);
        taldabex_tab.setSelected(false);
        inventory_tab.setSelected(true);
        exhibition_tab.setSelected(false);
        taldabex_carsource_list.setVisibility(View.GONE);
        taldabex_tv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        inventory_tv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        exhibition_tv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        acheck_all_layout.setVisibility(View.VISIBLE);
        modify_tv.setVisibility(View.GONE);
        move_tv.setText("保存");
        delete_tv.setVisibility(View.VISIBLE);
        if (inventoryCarItems != null) {
            if (inventoryCarItems.size() > 0) {
                inventory_carsource_list.setVisibility(View.VISIBLE);
                no_car_layout.setVisibility(View.GONE);
                inventory_carsource_list.setLayoutManager(inventoryLayoutManager);

                // Built from the lists of the last load; no request is made when switching tabs.
                inventoryListAdapter = new CarListAdapter(
                        getActivity(), 1, inventoryCarItems, refresh_timeString, inventoryClickListener);
                inventoryListAdapter.setCarCheckStatus(true);
                inventory_carsource_list.setAdapter(inventoryListAdapter);
            } else {
                inventory_carsource_list.setVisibility(View.GONE);
                no_car_layout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Same switch as inventory, binding the exhibition items and a new exhibition adapter to the
     * shared list.
     */
    @OnClick(R.id.exhibition_tab)
    void exhibitionCarTab() {
        pageIndex = 2;
        editStatus = false;
        select_all.setChecked(false);
        taldabex_tab.setSelected(false);
        inventory_tab.setSelected(false);
        exhibition_tab.setSelected(true);
        taldabex_carsource_list.setVisibility(View.GONE);
        taldabex_tv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        inventory_tv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        exhibition_tv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        acheck_all_layout.setVisibility(View.VISIBLE);
        modify_tv.setVisibility(View.GONE);
        move_tv.setText("保存");
        delete_tv.setVisibility(View.VISIBLE);
        if (exhibitionCarItems != null) {
            if (exhibitionCarItems.size() > 0) {
                inventory_carsource_list.setVisibility(View.VISIBLE);
                no_car_layout.setVisibility(View.GONE);
                inventory_carsource_list.setLayoutManager(inventoryLayoutManager);

                exhibitionCarListAdapter = new CarListAdapter(
                        getActivity(), 2, exhibitionCarItems, refresh_timeString, exhibitionClickListener);
                exhibitionCarListAdapter.setCarCheckStatus(true);
                inventory_carsource_list.setAdapter(exhibitionCarListAdapter);
            } else {
                inventory_carsource_list.setVisibility(View.GONE);
                no_car_layout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 显示popuWindow 界面
     */
    @OnClick(R.id.more_button)
    void showMenuPopWindow() {

        // The popup receives the current userType, editStatus and pageIndex and reports the user's
        // choice through callBackChange. Each branch below checks which tab view is selected, not
        // pageIndex.
        menuPopupWindow = new NewMenuPopupWindow(getActivity(), userType, getActivity().findViewById(R.id.more_button), editStatus, pageIndex) {
            @Override
            protected void callBackChange(String type) {
                // edit_price: on the first tab only editStatus is cleared. On the other two a
                // fresh adapter in check mode is attached, modify, save and the select-all bar are
                // shown, share actions hidden, delete shown only on inventory, and editStatus
                // flipped.
                if (type.equals("edit_price")) {
                    if (taldabex_tab.isSelected()) {
                        editStatus = false;
                        delete_tv.setVisibility(View.GONE);
                    } else if (inventory_tab.isSelected()) {
                        inventory_carsource_list.setLayoutManager(inventoryLayoutManager);
                        inventoryListAdapter = new CarListAdapter(
                                getActivity(), 1, inventoryCarItems, refresh_timeString, inventoryClickListener);

                        inventoryListAdapter.setCarCheckStatus(true);
                        inventory_carsource_list
                                .setAdapter(inventoryListAdapter);
                        move_tv.setText("保存");
                        if (userType.equals("DEALER")) {
                            delete_tv.setVisibility(View.VISIBLE);
                        } else {
                            delete_tv.setVisibility(View.GONE);
                        }
                        acheck_all_layout.setVisibility(View.VISIBLE);
                        modify_tv.setVisibility(View.VISIBLE);
                        share_checked_car_tv.setVisibility(View.GONE);
                        cancel_share_car_tv.setVisibility(View.GONE);
                        delete_tv.setVisibility(View.VISIBLE);
                        move_tv.setVisibility(View.VISIBLE);
                        // !editStatus ? true : false is a plain negation: false becomes true and
                        // true becomes false.
                        editStatus = !editStatus ? true : false;
                    } else {
                        inventory_carsource_list.setLayoutManager(inventoryLayoutManager);
                        exhibitionCarListAdapter = new CarListAdapter(
                                getActivity(), 2, exhibitionCarItems, refresh_timeString, exhibitionClickListener);
                        exhibitionCarListAdapter.setCarCheckStatus(true);
                        inventory_carsource_list.setAdapter(exhibitionCarListAdapter);
                        move_tv.setText("保存");
                        delete_tv.setVisibility(View.GONE);
                        acheck_all_layout.setVisibility(View.VISIBLE);
                        modify_tv.setVisibility(View.VISIBLE);
                        share_checked_car_tv.setVisibility(View.GONE);
                        cancel_share_car_tv.setVisibility(View.GONE);
                        move_tv.setVisibility(View.VISIBLE);
                        editStatus = !editStatus ? true : false;
                    }
                } else if (type.equals("cancel_edit_price")) {
                    if (taldabex_tab.isSelected()) {
                        editStatus = false;
                    } else if (inventory_tab.isSelected()) {
                        inventory_carsource_list.setLayoutManager(inventoryLayoutManager);
                        inventoryListAdapter = new CarListAdapter(
                                getActivity(), 1, inventoryCarItems, refresh_timeString, inventoryClickListener);
                        inventoryListAdapter.setCarCheckStatus(false);
                        inventory_carsource_list
                                .setAdapter(inventoryListAdapter);
                        acheck_all_layout.setVisibility(View.GONE);
                        editStatus = !editStatus ? true : false;
                    } else {
                        inventory_carsource_list.setLayoutManager(inventoryLayoutManager);
                        exhibitionCarListAdapter = new CarListAdapter(
                                getActivity(), 2, exhibitionCarItems, refresh_timeString, exhibitionClickListener);
                        exhibitionCarListAdapter.setCarCheckStatus(false);
                        inventory_carsource_list.setAdapter(exhibitionCarListAdapter);
                        acheck_all_layout.setVisibility(View.GONE);
                        editStatus = !editStatus ? true : false;
                    }
                } else if (type.equals("share_cars")) {
                    if (taldabex_tab.isSelected()) {
                        modify_tv.setVisibility(View.VISIBLE);
                        share_checked_car_tv.setVisibility(View.VISIBLE);
                        cancel_share_car_tv.setVisibility(View.GONE);
                        move_tv.setVisibility(View.VISIBLE);
                    } else if (inventory_tab.isSelected()) {
                        inventory_carsource_list.setLayoutManager(inventoryLayoutManager);
                        inventoryListAdapter = new CarListAdapter(
                                getActivity(), 1, inventoryCarItems, refresh_timeString, inventoryClickListener);

                        inventoryListAdapter.setCarCheckStatus(true);
                        inventory_carsource_list
                                .setAdapter(inventoryListAdapter);
                        modify_tv.setVisibility(View.GONE);
                        move_tv.setVisibility(View.GONE);
                        delete_tv.setVisibility(View.GONE);
                        share_checked_car_tv.setVisibility(View.VISIBLE);
                        cancel_share_car_tv.setVisibility(View.VISIBLE);
                        acheck_all_layout.setVisibility(View.VISIBLE);
                    } else {
                        inventory_carsource_list.setLayoutManager(inventoryLayoutManager);
                        exhibitionCarListAdapter = new CarListAdapter(
                                getActivity(), 2, exhibitionCarItems, refresh_timeString, exhibitionClickListener);
                        exhibitionCarListAdapter.setCarCheckStatus(true);
                        inventory_carsource_list.setAdapter(exhibitionCarListAdapter);
                        modify_tv.setVisibility(View.GONE);
                        move_tv.setVisibility(View.GONE);
                        delete_tv.setVisibility(View.GONE);
                        share_checked_car_tv.setVisibility(View.VISIBLE);
                        cancel_share_car_tv.setVisibility(View.VISIBLE);
                        acheck_all_layout.setVisibility(View.VISIBLE);
                    }
                }
            }
        };
        menuPopupWindow.setOutsideTouchable(true);
        menuPopupWindow.setFocusable(true);
        menuPopupWindow.showAsDropDown(getActivity().findViewById(R.id.more_button));
    }

    /**
     * Both the toggle and the row around it route to selectAllLogic.
     */
    @OnClick(R.id.select_all)
    void carSelectAll() {
        selectAllLogic();
    }

    @OnClick(R.id.acheck_all_layout)
    void carLayoutSelectAll() {
        selectAllLogic();
    }

    /**
     * Acts on the selected tab's adapter: a checked toggle calls initCarSelect, an unchecked one
     * clearCarSelect, and the list is redrawn. A click on the toggle flips it before this runs, so
     * it acts on the new state; a click on the surrounding row applies the current state again.
     * The adapter for the selected tab must exist.
     */
    void selectAllLogic() {
        if (taldabex_tab.isSelected()) {
            if (select_all.isChecked()) {
                taldabexCarListAdapter.initCarSelect();
            } else {
                taldabexCarListAdapter.clearCarSelect();
            }
            taldabexCarListAdapter.setCarCheckStatus(true);
            taldabexCarListAdapter.notifyDataSetChanged();

        } else if (inventory_tab.isSelected()) {
            if (select_all.isChecked()) {
                inventoryListAdapter.initCarSelect();
            } else {
                inventoryListAdapter.clearCarSelect();
            }
            inventoryListAdapter.notifyDataSetChanged();
        } else if (exhibition_tab.isSelected()) {
            if (select_all.isChecked()) {
                exhibitionCarListAdapter.initCarSelect();
            } else {
                exhibitionCarListAdapter.clearCarSelect();
            }
            exhibitionCarListAdapter.notifyDataSetChanged();
        }
    }

    @OnClick(R.id.move_tv)
    void moveCars() {
        // Sends the ids the selected tab's adapter reports from getCarIds. With none selected only
        // a toast is shown. On success edit mode ends, the first tab also shows a reminder dialog,
        // and the list reloads.
        UpdatePricePostInfo updatePricePostInfo = new UpdatePricePostInfo();
        if (taldabex_tab.isSelected()) {
            updatePricePostInfo.setList(taldabexCarListAdapter.getCarIds());
        } else if (inventory_tab.isSelected()) {
            updatePricePostInfo.setList(inventoryListAdapter.getCarIds());
        } else if (exhibition_tab.isSelected()) {
            updatePricePostInfo.setList(exhibitionCarListAdapter.getCarIds());
        }
        LogUtils.e("skr skr");
        if (updatePricePostInfo.getList().size() > 0) {
            // The HUD is shared with CallbackSupport and dismissed in the success callback before
            // the reload starts its own.
            progressHUD = ProgressHUD.show(getActivity(), "请稍后", true, null);

            service.postUpdatePrice(updatePricePostInfo, new CallbackSupport<String>(progressHUD, getActivity()) {
                @Override
                public void success(String s, Response arg1) {
                    if (progressHUD != null) {
                        progressHUD.dismiss();
                        progressHUD = null;
                    }
                    editStatus = false;
                    if (taldabex_tab.isSelected()) {
                        TipReminderDialog tipReminderDialog = new TipReminderDialog(getActivity(), "");
                        tipReminderDialog.show();
                    }
                    initData();
                }
            });
        } else {
            ToastUtil.show(getActivity(), "请选择车源");
        }

    }

    /**
     * Opens the bulk price dialog. Confirming turns the tab and price type into a priceHandler
     * code: 1, 2 or 3 for AMOUNT on the first, inventory or exhibition tab, and 4, 5 or 6 for any
     * other type. Example: the exhibition tab with a non-AMOUNT type sends 6. Both buttons hide
     * the keyboard through the dialog's edit view before dismissing.
     */
    @OnClick(R.id.modify_tv)
    void ModifyAllPrice() {
        modifyAllPriceDialog = new ModifyAllPrice.Builder(getActivity());
        modifyAllPriceDialog.setNegativeButton("取消",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogs, int which) {
                        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(modifyAllPriceDialog.getEditView().getWindowToken(), 0);
                        dialogs.dismiss();
                    }
                });
        modifyAllPriceDialog.setPositiveButton("确定",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogs, int which) {
                        // Message.obtain reuses a pooled message; the handler recycles it after
                        // handleMessage returns.
                        Message message = Message.obtain();
                        if (taldabex_tab.isSelected()) {
                            if (modifyAllPriceDialog.getPrice_type().equals("AMOUNT")) {
                                message.what = 1;
                            } else {
                                message.what = 4;
                            }
                            message.obj = modifyAllPriceDialog.getChangeValue();
                            // sendMessage queues the change, so prices update after this click
                            // handler has returned and the dialog is closed.
                            priceHandler.sendMessage(message);
                        } else if (inventory_tab.isSelected()) {
                            if (modifyAllPriceDialog.getPrice_type().equals("AMOUNT")) {
                                message.what = 2;
                            } else {
                                message.what = 5;
                            }
                            message.obj = modifyAllPriceDialog.getChangeValue();
                            priceHandler.sendMessage(message);
                        } else {
                            if (modifyAllPriceDialog.getPrice_type().equals("AMOUNT")) {
                                message.what = 3;
                            } else {
                                message.what = 6;
                            }
                            message.obj = modifyAllPriceDialog.getChangeValue();
                            priceHandler.sendMessage(message);
                        }
                        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(modifyAllPriceDialog.getEditView().getWindowToken(), 0);
                        dialogs.dismiss();
                    }
                });

        modifyAllPriceDialog.createModifyPrice().show();
    }

    /**
     * Applies the value in msg.obj to every item of one tab's list and redraws that adapter; no
     * request is made here. Codes 1 to 3 use StringUtils.formatPriceAdd and 4 to 6 use
     * formatAdd100. Each car starts from new_price when set, else data_price, so a second
     * adjustment builds on the first. The target adapter must already exist.
     */
    Handler priceHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            String newPrice;
            switch (msg.what) {
                case 1:
                    for (int i = 0; i < taldabexCarItems.size(); i++) {
                        String temp;
                        if (taldabexCarItems.get(i).getNew_price() != null) {
                            temp = taldabexCarItems.get(i).getNew_price();
                        } else {
                            temp = taldabexCarItems.get(i).getData_price();
                        }
                        newPrice = StringUtils.formatPriceAdd(temp, (String) msg.obj);
                        taldabexCarItems.get(i).setNew_price(newPrice);
                    }
                    // setData hands back the same list the items were changed in, then the redraw
                    // shows the new prices.
                    taldabexCarListAdapter.setData(taldabexCarItems);
                    taldabexCarListAdapter.notifyDataSetChanged();
                    // Only the first tab's cases force its list visible again after the update.
                    taldabex_carsource_list.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    for (int i = 0; i < inventoryCarItems.size(); i++) {
                        String temp;
                        if (inventoryCarItems.get(i).getNew_price() != null) {
                            temp = inventoryCarItems.get(i).getNew_price();
                        } else {
                            temp = inventoryCarItems.get(i).getData_price();
                        }
                        newPrice = StringUtils.formatPriceAdd(temp, (String) msg.obj);
                        inventoryCarItems.get(i).setNew_price(newPrice);
                    }
                    inventoryListAdapter.setData(inventoryCarItems);
                    inventoryListAdapter.notifyDataSetChanged();
                    break;
                case 3:
                    for (int i = 0; i < exhibitionCarItems.size(); i++) {
                        String temp;
                        if (exhibitionCarItems.get(i).getNew_price() != null) {
                            temp = exhibitionCarItems.get(i).getNew_price();
                        } else {
                            temp = exhibitionCarItems.get(i).getData_price();
                        }
                        newPrice = StringUtils.formatPriceAdd(temp, (String) msg.obj);
                        exhibitionCarItems.get(i).setNew_price(newPrice);
                    }
                    exhibitionCarListAdapter.setData(exhibitionCarItems);
                    exhibitionCarListAdapter.notifyDataSetChanged();
                    break;
                case 4:
                    for (int i = 0; i < taldabexCarItems.size(); i++) {
                        String temp;
                        if (taldabexCarItems.get(i).getNew_price() != null) {
                            temp = taldabexCarItems.get(i).getNew_price();
                        } else {
                            temp = taldabexCarItems.get(i).getData_price();
                        }
                        newPrice = StringUtils.formatAdd100(temp, (String) msg.obj);
                        taldabexCarItems.get(i).setNew_price(newPrice);
                    }
                    taldabexCarListAdapter.setData(taldabexCarItems);
                    taldabexCarListAdapter.notifyDataSetChanged();
                    taldabex_carsource_list.setVisibility(View.VISIBLE);
                    break;
                case 5:
                    for (int i = 0; i < inventoryCarItems.size(); i++) {
                        String temp;
                        if (inventoryCarItems.get(i).getNew_price() != null) {
                            temp = inventoryCarItems.get(i).getNew_price();
                        } else {
                            temp = inventoryCarItems.get(i).getData_price();
                        }
                        newPrice = StringUtils.formatAdd100(temp, (String) msg.obj);
                        inventoryCarItems.get(i).setNew_price(newPrice);
                    }
                    inventoryListAdapter.setData(inventoryCarItems);
                    inventoryListAdapter.notifyDataSetChanged();
                    break;
                case 6:
                    for (int i = 0; i < exhibitionCarItems.size(); i++) {
                        String temp;
                        if (exhibitionCarItems.get(i).getNew_price() != null) {
                            temp = exhibitionCarItems.get(i).getNew_price();
                        } else {
                            temp = exhibitionCarItems.get(i).getData_price();
                        }
                        newPrice = StringUtils.formatAdd100(temp, (String) msg.obj);
                        exhibitionCarItems.get(i).setNew_price(newPrice);
                    }
                    exhibitionCarListAdapter.setData(exhibitionCarItems);
                    exhibitionCarListAdapter.notifyDataSetChanged();
                    break;
            }
        }

    };

    /**
     * Stops with a toast when no car is checked. Otherwise fetches the share title, content and
     * image from the server before opening the share popup.
     */
    @OnClick(R.id.share_checked_car_tv)
    void shareCheckedCar() {
        String ids = getSelectedIds();
        if (ids.isEmpty()) {
            ToastUtil.show(getActivity(), "请选择车源");
        } else {
            service.getShareSetting(new Callback<ShareSettingInfoResult>() {
                @Override
                public void success(ShareSettingInfoResult shareSettingInfoResult, Response response) {
                    showSahreReminder(shareSettingInfoResult);
                    if (progressHUD != null) {
                        progressHUD.dismiss();
                    }
                }

                // On failure only a centred toast is shown and no popup opens.
                @Override
                public void failure(RetrofitError error) {
                    if (progressHUD != null) {
                        progressHUD.dismiss();
                    }
                    ToastUtil.showCenter(getActivity(), "分享失败，请稍后重试");
                }
            });
        }
    }


    /**
     * Builds the share link from Constant.car_list, the access token and the comma-joined ids,
     * then appends isGl=1 on the first tab and isGl=0 on the other two. The ids are read again
     * here, when the settings reply has arrived.
     */
    void showSahreReminder(ShareSettingInfoResult shareSettingInfoResult) {
        String shareUrl = Constant.car_list + MainApplication.access_token + "&carIds=" + getSelectedIds();
        if (taldabex_tab.isSelected()) {
            shareUrl += "&isGl=1";
        } else if (inventory_tab.isSelected()) {
            shareUrl += "&isGl=0";
        } else {
            shareUrl += "&isGl=0";
        }
        SharedPopupWindow sharedPopupWindow =
                new SharedPopupWindow(getActivity(), getActivity(), shareUrl,
                        shareSettingInfoResult.getData_share_title(),
                        shareSettingInfoResult.getData_share_content(),
                        shareSettingInfoResult.getData_share_image_url(),
                        MainApplication.access_token);
        sharedPopupWindow.setOutsideTouchable(true);
        sharedPopupWindow.setFocusable(true);
        sharedPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        sharedPopupWindow.showAsDropDown(getActivity().findViewById(R.id.more_button));
    }

    /**
     * Joins the data ids from the selected tab's getCarIds with commas and no trailing comma: ids
     * 12 and 15 give 12,15, a single id gives just that id, and none gives an empty string. Any
     * tab other than the first and inventory is read from the exhibition adapter.
     */
    String getSelectedIds() {
        String ids = "";
        ArrayList<UpdatePricePostItem> allCopyData = new ArrayList<>();
        if (taldabex_tab.isSelected()) {
            allCopyData = taldabexCarListAdapter.getCarIds();
        } else if (inventory_tab.isSelected()) {
            allCopyData = inventoryListAdapter.getCarIds();
        } else {
            allCopyData = exhibitionCarListAdapter.getCarIds();
        }
        for (UpdatePricePostItem item : allCopyData) {
            if (ids.isEmpty()) {
                ids = item.getData_id();
            } else {
                ids = ids + "," + item.getData_id();
            }
        }
        return ids;
    }


    /**
     * Leaves share mode. On the first tab nothing happens; on the others a fresh adapter with
     * check mode off is attached, the select-all bar hidden and editStatus flipped, as in
     * cancel_edit_price.
     */
    @OnClick(R.id.cancel_share_car_tv)
    void cancelShareCheckedCar() {
        if (taldabex_tab.isSelected()) {
        } else if (inventory_tab.isSelected()) {
            inventory_carsource_list.setLayoutManager(inventoryLayoutManager);
            inventoryListAdapter = new CarListAdapter(
                    getActivity(), 1, inventoryCarItems, refresh_timeString, inventoryClickListener);
            inventoryListAdapter.setCarCheckStatus(false);
            inventory_carsource_list
                    .setAdapter(inventoryListAdapter);
            acheck_all_layout.setVisibility(View.GONE);
            editStatus = !editStatus ? true : false;
        } else {
            inventory_carsource_list.setLayoutManager(inventoryLayoutManager);
            exhibitionCarListAdapter = new CarListAdapter(
                    getActivity(), 2, exhibitionCarItems, refresh_timeString, exhibitionClickListener);
            exhibitionCarListAdapter.setCarCheckStatus(false);
            inventory_carsource_list.setAdapter(exhibitionCarListAdapter);
            acheck_all_layout.setVisibility(View.GONE);
            editStatus = !editStatus ? true : false;
        }
    }

    /**
     * Asks before taking the checked cars off sale. The confirming label sits on the negative
     * button and calls postDeleteTaldabexCarSourcePrice; the positive button only closes the
     * dialog.
     */
    @OnClick(R.id.delete_tv)
    void deleteTaldabexCarSourcePrice() {
        DeleteDialog.Builder dialog = new DeleteDialog.Builder(getActivity());
        dialog.setMessage("是否下架选中车源？");
        dialog.setNegativeButton("是", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogs, int which) {
                postDeleteTaldabexCarSourcePrice();
                dialogs.dismiss();
            }
        });
        dialog.setPositiveButton("否", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        dialog.createChangePrice().show();
    }

    /**
     * Sends the comma-joined ids from getSelectedIds as one data_id string to postSoldOutCars. On
     * success it shows a toast and reloads, which also resets edit mode and select-all.
     */
    void postDeleteTaldabexCarSourcePrice() {
        progressHUD = ProgressHUD.show(getActivity(), "请稍后",
                true,
                null);
        DeleteCarPostInfo deleteCarPostInfo = new DeleteCarPostInfo();
        deleteCarPostInfo.setData_id(getSelectedIds());
        service.postSoldOutCars(deleteCarPostInfo, new CallbackSupport<String>(progressHUD, getActivity()) {
            @Override
            public void success(String s, Response arg1) {
                // CallbackSupport's success handling runs before the local toast and reload.
                super.success(s, arg1);
                if (progressHUD != null) {
                    progressHUD.dismiss();
                }
                ToastUtil.showCenter(getContext(), "下架成功");
                initData();
            }
        });
    }

    /**
     * Bound to load_data with an empty body, so that click has no effect.
     */
    @OnClick(R.id.load_data)
    void test() {
    }

    /**
     * Retries the full load through initData, which again checks for a network connection first.
     */
    @OnClick(R.id.btn_suibian)
    void reloadData() {
        initData();
    }

    /**
     * Delivered on the main thread, so it may touch views. An empty message shows the refresh
     * reminder, refresh reloads, CopyCarRefresh reloads and shows the reminder dialog, and
     * selectAllCar or unselectAllCar only set the toggle without calling selectAllLogic, so
     * adapter selection is left as it is. Other messages are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent messageEvent) {
        if (messageEvent.getMessage().isEmpty()) {
            refresh_reminder.setVisibility(View.VISIBLE);
        } else if (messageEvent.getMessage().equals("refresh")) {
            initData();
        } else if (messageEvent.getMessage().equals("CopyCarRefresh")) {
            initData();
            TipReminderDialog tipReminderDialog = new TipReminderDialog(getActivity(), "");
            tipReminderDialog.show();
        } else if (messageEvent.getMessage().equals("unselectAllCar")) {
            select_all.setChecked(false);
        } else if (messageEvent.getMessage().equals("selectAllCar")) {
            select_all.setChecked(true);
        }
    }

    /**
     * Records a page event under the given name; both callbacks are empty, so neither success nor
     * failure is reported anywhere.
     */
    void sendLog(String action) {
        operationRecordInfo.setData_event(action);
        service.saveOnlineOperationRecord(operationRecordInfo, new Callback<String>() {
            @Override
            public void success(String s, Response response) {
            }

            @Override
            public void failure(RetrofitError error) {
            }
        });
    }
}
