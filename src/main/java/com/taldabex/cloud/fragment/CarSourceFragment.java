/*
 * Shows a dealer's car inventory as two switchable lists: platform-supplied cars, which open the
 * detail screen with ERP flag "1", and the dealer's own cars, which use flag "0". The user can
 * also filter, refresh, share and change a price ratio here. Data flows from initData, which
 * fetches the whole inventory or, for non-refreshing loads, reads a cached copy. It passes through
 * filterData_method, which narrows both lists by the saved model or series, and into loadData,
 * which picks the visible layouts for the selected tab and rebuilds both adapters. Tab state lives
 * in the selected flag of the two header layouts, and progressHUD doubles as the marker of a
 * request in flight.
 */
package com.taldabex.cloud.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.taldabex.cloud.MainApplication;
import com.taldabex.cloud.R;
import com.taldabex.cloud.activity.AddCarActivity;
import com.taldabex.cloud.activity.CarDetailActivity;
import com.taldabex.cloud.activity.filter.filtercarsource.FilterBrandActivity;
import com.taldabex.cloud.adapter.CarSourceListAdapter;
import com.taldabex.cloud.adapter.DealerCarSourceListAdapter;
import com.taldabex.cloud.backend.CallbackSupport;
import com.taldabex.cloud.backend.ClientService;
import com.taldabex.cloud.backend.MessageEvent;
import com.taldabex.cloud.base.retrofit.RTHttpClient;
import com.taldabex.cloud.bean.CarDetailBean;
import com.taldabex.cloud.bean.OperationRecordInfo;
import com.taldabex.cloud.bean.RatioChange;
import com.taldabex.cloud.config.Constant;
import com.taldabex.cloud.dbcache.GLCacheProxy;
import com.taldabex.cloud.dbcache.ICache;
import com.taldabex.cloud.dbcache.bean.TimeType;
import com.taldabex.cloud.dbcache.impl.ICacheImpl;
import com.taldabex.cloud.resultbean.CarSourceList;
import com.taldabex.cloud.resultbean.DealerCarSourceListItemData;
import com.taldabex.cloud.resultbean.TaldabexCarSourceListItemData;
import com.taldabex.cloud.resultbean.ShareSettingInfoResult;
import com.taldabex.cloud.utils.LogUtils;
import com.taldabex.cloud.utils.LoggerOpeartion;
import com.taldabex.cloud.utils.ToastUtil;
import com.taldabex.cloud.utils.VerifitionUtil;
import com.taldabex.cloud.view.NewMenuPopupWindow;
import com.taldabex.cloud.view.ProgressHUD;
import com.taldabex.cloud.view.SharedPopupWindow;
import com.taldabex.cloud.view.dialog.TipReminderDialog;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * The bound view fields below stay null until initView(View) calls ButterKnife.bind. The instance
 * is registered with EventBus in onCreateView and must be unregistered in onDestroy.
 */
@Deprecated
public class CarSourceFragment extends Fragment {
    @BindView(R.id.dealer_carsource_list)
    RecyclerView dealer_carsource_list;
    @BindView(R.id.taldabex_carsource_list)
    RecyclerView carsource_list;
    @BindView(R.id.btn_suibian)
    Button NoDataButton;
    CarSourceListAdapter carSourceListAdapter;
    DealerCarSourceListAdapter dealerCarSourceListAdapter;
    /**
     * Single service instance used for the inventory load, the ratio change, the share settings
     * and the page-visit log.
     */
    ClientService service = RTHttpClient.create(ClientService.class);
    /**
     * Dealer-car count from the last successful response, taken before filtering. loadData and
     * dealerClick use it to tell a dealer with no cars at all (no_local_car_layout) from a filter
     * that matched nothing (no_car_layout).
     */
    int initLocalCarCount = 0;
    @BindView(R.id.car_taldabex_alyout)
    RelativeLayout car_taldabex_alyout;
    @BindView(R.id.dealer_layout)
    RelativeLayout dealer_layout;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refresh_layout;
    @BindView(R.id.no_car_layout)
    RelativeLayout no_car_layout;
    @BindView(R.id.no_local_car_layout)
    LinearLayout no_local_car_layout;
    @BindView(R.id.no_wifi_layout)
    LinearLayout no_wifi_layout;
    /**
     * Reset to 1 by each refreshing load; the request itself always sends page "1".
     */
    int page = 1;
    String showPrice;
    String showFloorPrice;
    private LinearLayoutManager linearLayoutManager;
    private LinearLayoutManager linearLayoutManager2;
    /**
     * Sent as the page size together with page "1", so one request asks for up to 10000 cars at
     * once.
     */
    String size = "10000";
    CarSourceList carSourceListData;//用于承载API返回的初始数据；
    ArrayList<DealerCarSourceListItemData> dealerCarSourceListItemDatas;
    ArrayList<TaldabexCarSourceListItemData> taldabexCarSourceListItemData;
    @BindView(R.id.title_tv)
    TextView title_tv;
    @BindView(R.id.share_button)
    ImageButton share_button;
    @BindView(R.id.more_button)
    ImageButton more_button;
    @BindView(R.id.filter_tv)
    TextView filter_tv;
    @BindView(R.id.add_dealer_car)
    TextView add_dealer_car;
    @BindView(R.id.refresh_reminder)
    TextView refresh_reminder;
    String filterType;
    String filterData;
    String filterSeriesName;
    String brandName;
    SharedPreferences sp;
    OperationRecordInfo operationRecordInfo;
    protected LoggerOpeartion lop;
    ProgressHUD progressHUD;
    SharedPopupWindow sharedPopupWindow;
    String userType;
    RatioChange ratioChange;
    String refresh_timeString;
    String increaseRatio;
    NewMenuPopupWindow menuPopupWindow;
    String dealerName="";
    CarSourceListAdapter.OnItemClickListener listener;
    DealerCarSourceListAdapter.OnItemClickListener Dealerlistener;
    CarDetailBean carDetailBean;
    boolean taldabexCar=true;
    /**
     * Static, so it is shared by every instance; it is true from onResume until onPause.
     */
    public static boolean onCarSourcePage=true;
    String shareType="carListShare";
    /**
     * Used as the key for reading and saving the cached inventory response.
     */
    public static final  String url =String.format("%s/cloud/inventory/list", "https://api.carsource.example/cloud_api");
    private ICache cache;
    /**
     * Any message, whatever its what value, starts a refreshing load; swipe refresh goes through
     * here. Created without a Looper, it binds to the thread that builds the fragment, which is
     * also where loadData's posted work runs.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            initData(true);
        }
    };
    /**
     * Static and shared: cleared while the fragment is hidden and set when it is shown again, so
     * onResume reloads only for a fragment that is not hidden.
     */
    public static boolean needRefresh=true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_car_source,container,false);
        cache = (ICache) new GLCacheProxy(new ICacheImpl(this.getActivity())).getProxy();
        // Entries are kept for one minute; only non-refreshing loads in initData read them.
        cache.setCacheTime(1, TimeType.minute);

        initLog();
        carSourceListData=new CarSourceList();
        // Defaults when a key is missing: prices shown, floor price hidden, no ratio, no filter,
        // dealer user type. initView reads filterType and userType, so these reads must happen
        // before initView.
        sp = this.getActivity().getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        showPrice =sp.getString("showPrice", "yes");
        showFloorPrice=sp.getString("showFloorPrice","no");
        increaseRatio=sp.getString("data_increase_ratio","");
        filterType = sp.getString("filterType", "");
        filterSeriesName=sp.getString("filterSeriesName", "");
        filterData=sp.getString("filterData","");
        userType=sp.getString("user_type","DEALER");
        SimpleDateFormat df = new SimpleDateFormat("HH:mm");
        // When no refresh has been recorded yet, the current HH:mm is handed to the adapters as
        // the last refresh time.
        refresh_timeString = sp.getString("refresh_time", df.format(new Date()));
        // The guard stops a recreated view from registering the same instance twice, which
        // EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initView(view);
        // sendLog writes to operationRecordInfo, so initLog has to run before it.
        sendLog("NORMAL");
        return view;
    }
    /**
     * Prepares two logging objects. lop times each API call made from this page, and
     * operationRecordInfo is the page-visit record that sendLog posts, with its event field
     * overwritten per call.
     */
    public void initLog()
    {
        lop = new LoggerOpeartion(this.getActivity());
        lop.setData_page("INVENTORY_LIST");
        operationRecordInfo = new OperationRecordInfo();
        operationRecordInfo.setData_page_name("INVENTORY_LIST");
        operationRecordInfo.setData_event("NORMAL");
        operationRecordInfo.setData_view_element_id("");
        operationRecordInfo.setData_comment("");
        operationRecordInfo.setData_content("");
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if(hidden)
        {
            LogUtils.e("不在最前端界面显示");
            //更新状态
            needRefresh=false;
        }
        else
        {
            LogUtils.e("重新显示到最前端中");
            //刷新数据
            needRefresh=true;
            // A fragment shown again after being hidden reloads here, because a show/hide switch
            // does not call onResume.
            initData(true);
        }
    }
    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("CarSourceFragment");
        // onResume reloads only when the fragment is not hidden. The reminder flag is read from
        // preferences, and loadData writes it back to false after a refreshing load.
        if(needRefresh)
        {
            initData(true);
        }
        onCarSourcePage=true;
        if(sp.getBoolean("show_refresh_reminder",false))
        {
            refresh_reminder.setVisibility(View.VISIBLE);
        }else
        {
            refresh_reminder.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        onCarSourcePage=false;
        MobclickAgent.onPageEnd("CarSourceFragment");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the guarded registration in onCreateView.
        EventBus.getDefault().unregister(this);
        operationRecordInfo.setData_page_name("INVENTORY_LIST");
    }
    public void initView( View view)
    {
        // Binding must come first; every view field used below is null until this call.
        ButterKnife.bind(this,view);
        linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager2=new LinearLayoutManager(getActivity());
        carsource_list.setLayoutManager(linearLayoutManager);
        dealer_carsource_list.setLayoutManager(linearLayoutManager2);
        // The screen starts on the dealer's own list: the dealer tab is selected and the platform
        // list is hidden.
        car_taldabex_alyout.setSelected(false);
        dealer_layout.setSelected(true);
        carsource_list.setVisibility(View.GONE);
        initView();
    }
    void initView()
    {
        carDetailBean=new CarDetailBean();
        ratioChange=new RatioChange();
        // The label shows the chosen model or series name; any other type, including an empty one,
        // shows the brand placeholder.
        if (filterType.equals("MODEL")) {
            filter_tv.setText(filterData);
        } else if (filterType.equals("SERIES")) {
            filter_tv.setText(filterSeriesName);
        } else {
            filter_tv.setText("品牌");
        }
        // Dealers get the more menu (price display and ratio); every other user type gets the
        // share button instead.
        if(userType.equals("DEALER")) {
            share_button.setVisibility(View.GONE);
            more_button.setVisibility(View.VISIBLE);
        }
        else
        {
            share_button.setVisibility(View.VISIBLE);
            more_button.setVisibility(View.GONE);
        }
        listener=new CarSourceListAdapter.OnItemClickListener()
        { public void onItemClick(View view,int position)
        {
            // Position 0 is ignored and position n maps to list item n-1, so tapping position 3
            // opens item 2. Rows are read from taldabexCarSourceListItemData, the list the current
            // adapter was built from.
            if(position!=0) {
                Intent intent = new Intent(getActivity(), CarDetailActivity.class);
                Bundle bundle=new Bundle();
                int index=position-1;
                // A fresh bean per tap keeps fields set only for the other list, such as dealer
                // code or order id, from carrying over to this car.
                carDetailBean=new CarDetailBean();
                carDetailBean.setData_car_ids(taldabexCarSourceListItemData.get(index).getData_car_ids());
                carDetailBean.setData_is_erp_car("1");//ERP车源
                carDetailBean.setData_increase_ratio(taldabexCarSourceListItemData.get(index).getData_increase_ratio());
                carDetailBean.setData_price_increment(taldabexCarSourceListItemData.get(index).getData_price_increment());
                carDetailBean.setData_earnest_rmb(taldabexCarSourceListItemData.get(index).getData_earnest_rmb());
                carDetailBean.setData_precreate_max_count(taldabexCarSourceListItemData.get(index).getData_precreate_max_count());
                carDetailBean.setDealer_code(taldabexCarSourceListItemData.get(index).getData_dealer_code());
                //分享数据
                carDetailBean.setData_id(taldabexCarSourceListItemData.get(index).getData_id());
                carDetailBean.setData_source_region(taldabexCarSourceListItemData.get(index).getData_source_region());
                carDetailBean.setData_brand_name(taldabexCarSourceListItemData.get(index).getData_brand_name());
                carDetailBean.setData_series_name(taldabexCarSourceListItemData.get(index).getData_series_name());
                carDetailBean.setData_model_name(taldabexCarSourceListItemData.get(index).getData_model_name());
                carDetailBean.setData_comment(taldabexCarSourceListItemData.get(index).getData_comment());
                carDetailBean.setData_external_color(taldabexCarSourceListItemData.get(index).getData_external_color());
                carDetailBean.setData_interior_color(taldabexCarSourceListItemData.get(index).getData_interior_color());
                carDetailBean.setData_car_amount(taldabexCarSourceListItemData.get(index).getData_car_amount());
                carDetailBean.setData_model_param_item(taldabexCarSourceListItemData.get(index).getData_model_param_item());
                carDetailBean.setData_price(taldabexCarSourceListItemData.get(index).getData_price());
                carDetailBean.setData_image_url(taldabexCarSourceListItemData.get(index).getData_image_url());
                carDetailBean.setData_car_order_id(taldabexCarSourceListItemData.get(index).getData_car_order_id());
                carDetailBean.setData_share_image_url(taldabexCarSourceListItemData.get(index).getData_share_image_url());
                bundle.putSerializable("car_data",carDetailBean);
                intent.putExtra("source","carSource");
                intent.putExtras(bundle);
                startActivity(intent);
                MobclickAgent.onEvent(getActivity(), "TaldabexCloud_carDetail_taldabex");
            }
        }
        };
        Dealerlistener=new DealerCarSourceListAdapter.OnItemClickListener()
        {
            public void onItemClick(View view,int position)
            {
                // Same position-to-index mapping as the platform list: position 3 reads
                // dealerCarSourceListItemDatas item 2.
                if(position!=0) {
                    Intent intent = new Intent(getActivity(), CarDetailActivity.class);
                    Bundle bundle=new Bundle();
                    int index=position-1;
                    carDetailBean=new CarDetailBean();
                    carDetailBean.setData_car_ids(dealerCarSourceListItemDatas.get(index).getData_car_ids());
                    carDetailBean.setData_is_erp_car("0");
                    carDetailBean.setData_increase_ratio(dealerCarSourceListItemDatas.get(index).getData_increase_ratio());
                    carDetailBean.setData_price_increment(dealerCarSourceListItemDatas.get(index).getData_price_increment());
                    carDetailBean.setData_earnest_rmb(dealerCarSourceListItemDatas.get(index).getData_earnest_rmb());
                    carDetailBean.setData_precreate_max_count(dealerCarSourceListItemDatas.get(index).getData_precreate_max_count());
                    carDetailBean.setData_car_type(dealerCarSourceListItemDatas.get(index).getData_car_type());
                    //分享数据
                    carDetailBean.setData_id(dealerCarSourceListItemDatas.get(index).getData_id());
                    carDetailBean.setData_source_region(dealerCarSourceListItemDatas.get(index).getData_source_region());
                    carDetailBean.setData_brand_name(dealerCarSourceListItemDatas.get(index).getData_brand_name());
                    carDetailBean.setData_series_name(dealerCarSourceListItemDatas.get(index).getData_series_name());
                    carDetailBean.setData_model_name(dealerCarSourceListItemDatas.get(index).getData_model_name());
                    carDetailBean.setData_comment(dealerCarSourceListItemDatas.get(index).getData_comment());
                    carDetailBean.setData_external_color(dealerCarSourceListItemDatas.get(index).getData_external_color());
                    carDetailBean.setData_interior_color(dealerCarSourceListItemDatas.get(index).getData_interior_color());
                    carDetailBean.setData_car_amount(dealerCarSourceListItemDatas.get(index).getData_car_amount());
                    // The dealer name comes from the last successful response rather than from the
                    // row, so it stays empty until one network load has finished.
                    carDetailBean.setData_dealer_name(dealerName);
                    carDetailBean.setData_share_image_url(dealerCarSourceListItemDatas.get(index).getData_share_image_url());
                    carDetailBean.setData_model_param_item(dealerCarSourceListItemDatas.get(index).getData_model_param_item());
                    carDetailBean.setData_price(dealerCarSourceListItemDatas.get(index).getData_price());
                    carDetailBean.setData_image_url(dealerCarSourceListItemDatas.get(index).getData_image_url());
                    bundle.putSerializable("car_data",carDetailBean);
                    intent.putExtra("source","carSource");
                    intent.putExtras(bundle);
                    startActivity(intent);
                    MobclickAgent.onEvent(getActivity(), "TaldabexCloud_carDetail_delear");
                }
            }
        };
        // Wires swipe-to-refresh only after both listeners exist, because every load rebuilds the
        // adapters with them.
        initRefreshLayout();
    }
    void initData(boolean refresh)
    {
        // When offline, only the no-network layout is shown. The lists already on screen stay, and
        // no request is made.
        if(!RTHttpClient.isNetworkConnected(getActivity())){
             no_wifi_layout.setVisibility(View.VISIBLE);
        }else {
            no_wifi_layout.setVisibility(View.GONE);
            // A cached response is used only when refresh is false; refreshing loads always go to
            // the network.
            if(cache.getData(url)!=null && !refresh){
                loadData(cache.getObject(cache.getData(url).getData(),CarSourceList.class),refresh);
                LogUtils.e("从缓存初始化");
            }
            else if (progressHUD == null) {
                // 仅在没有进行中的请求时发起加载
                progressHUD = ProgressHUD.show(getActivity(), "读取中", true, null);
                // Start and call times are taken from the same clock reading moment as millisecond
                // strings; receive and end times are filled in by the callbacks.
                lop.setData_operation("/cloud/inventory/list");
                lop.setData_op_start("" + System.currentTimeMillis());
                lop.setData_api_call_time("" + System.currentTimeMillis());
                // Page "1" with size 10000 fetches the whole inventory in a single call.
                service.getCarSourceList(
                        "1",
                        size,
                        new CallbackSupport<CarSourceList>(getActivity()) {
                            @Override
                            public void success(CarSourceList carSourceList, Response response) {
                                lop.setData_api_receive_time("" + System.currentTimeMillis());
                                if (progressHUD != null) {
                                    progressHUD.dismiss();
                                    progressHUD = null;
                                }
                                title_tv.setText(carSourceList.getData_dealer_name());

                                LogUtils.e("dealerCarSourceListItemDatas的数量：" + carSourceList.getDealer_car_source_list().size());
                                // Counted before filtering. With 5 dealer cars and a model filter
                                // that matches none, initLocalCarCount stays 5 and loadData shows
                                // no_car_layout rather than no_local_car_layout.
                                initLocalCarCount = carSourceList.getDealer_car_source_list().size();

                                // After this call carSourceListData is the same object as
                                // carSourceList with its lists replaced, so the second log line
                                // prints the filtered size.
                                filterData_method(carSourceList);

                                LogUtils.e("dealerCarSourceListItemDatas的数量：" + carSourceList.getDealer_car_source_list().size());
                                dealerName = carSourceList.getData_dealer_name();
                                // The UI work is posted through loadData. The dialog was already
                                // dismissed above, so loadData's own dismissal finds null on this
                                // path.
                                loadData(carSourceListData, refresh);
                                // Saved after filtering, so the cached entry holds the filtered
                                // lists of the same object.
                                cache.saveData(url,carSourceList);
                                lop.setData_op_end("" + System.currentTimeMillis());
                                lop.uploadData();
                            }

                            @Override
                            public void failure(RetrofitError error) {
                                lop.setData_api_receive_time("" + System.currentTimeMillis());
                                super.failure(error);
                                // super.failure runs before the local cleanup. Only refreshing
                                // loads have a spinner state to stop.
                                if (refresh)
                                    refresh_layout.setRefreshing(false);
                                // Clearing progressHUD lets the next initData call start a
                                // request.
                                if (progressHUD != null) {
                                    progressHUD.dismiss();
                                    progressHUD = null;
                                }
                                lop.setData_op_end("" + System.currentTimeMillis());
                                lop.uploadData();
                            }
                        });
            }
        }
    }
    /**
     * Filters with exact, case-sensitive equals on the model or series name, applying the same
     * criterion to both lists. A MODEL or SERIES type with an empty name, or any other type, keeps
     * both lists whole. For example, series "X" over platform cars of series X, Y and X keeps two
     * cars.
     */
    void filterData_method(CarSourceList carData)
    {
            if(filterType.equals("MODEL")&&!filterData.isEmpty())
            {
                // Assigns the response itself, so the setters below also replace carData's lists.
                carSourceListData=carData;
                ArrayList<TaldabexCarSourceListItemData> gunleidata=new ArrayList<TaldabexCarSourceListItemData>();
                ArrayList<DealerCarSourceListItemData> delerdata=new ArrayList<DealerCarSourceListItemData>();
                for(int i=0;i<carData.getTaldabex_car_source_list().size();i++)
                {
                    TaldabexCarSourceListItemData taldabexCarSourceListItemData_temp=carData.getTaldabex_car_source_list().get(i);
                    if(taldabexCarSourceListItemData_temp.getData_model_name().equals(filterData))
                    {
                        gunleidata.add(taldabexCarSourceListItemData_temp);
                    }
                }
                for(int i=0;i<carData.getDealer_car_source_list().size();i++)
                {
                    DealerCarSourceListItemData dealerCarSourceListItemData_temp=carData.getDealer_car_source_list().get(i);
                    if(dealerCarSourceListItemData_temp.getData_model_name().equals(filterData))
                    {
                        delerdata.add(dealerCarSourceListItemData_temp);
                    }
                }
                carSourceListData.setTaldabex_car_source_list(gunleidata);
                carSourceListData.setDealer_car_source_list(delerdata);
            }
            else if(filterType.equals("SERIES")&&!filterSeriesName.isEmpty())
            {
                carSourceListData=carData;
                ArrayList<TaldabexCarSourceListItemData> gunleidata=new ArrayList<TaldabexCarSourceListItemData>();
                ArrayList<DealerCarSourceListItemData> delerdata=new ArrayList<DealerCarSourceListItemData>();
                for(int i=0;i<carData.getTaldabex_car_source_list().size();i++)
                {
                    TaldabexCarSourceListItemData taldabexCarSourceListItemData_temp=carData.getTaldabex_car_source_list().get(i);
                    if(taldabexCarSourceListItemData_temp.getData_series_name().equals(filterSeriesName))
                    {
                        gunleidata.add(taldabexCarSourceListItemData_temp);
                    }
                }
                for(int i=0;i<carData.getDealer_car_source_list().size();i++)
                {
                    DealerCarSourceListItemData dealerCarSourceListItemData_temp=carData.getDealer_car_source_list().get(i);
                    if(dealerCarSourceListItemData_temp.getData_series_name().equals(filterSeriesName))
                    {
                        delerdata.add(dealerCarSourceListItemData_temp);
                    }
                }
                carSourceListData.setTaldabex_car_source_list(gunleidata);
                carSourceListData.setDealer_car_source_list(delerdata);
            }
            else
            {
                // Without an active filter the response is shown as received.
                carSourceListData=carData;
            }
    }
    /**
     * The work is posted with zero delay, so it runs on the handler's thread after the current
     * message finishes. Cache reads and network callbacks share this single path.
     */
    public void loadData(final CarSourceList carSourceList,boolean refresh)
    {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (progressHUD != null) {
                    progressHUD.dismiss();
                    progressHUD = null;
                }
                taldabexCarSourceListItemData=carSourceList.getTaldabex_car_source_list();
                dealerCarSourceListItemDatas=carSourceList.getDealer_car_source_list();
                // Only the selected tab's views are adjusted; the other tab's list keeps the
                // visibility its click handler last set.
                if(car_taldabex_alyout.isSelected())
                {
                    if(taldabexCarSourceListItemData.size()>0)
                    {
                        carsource_list.setVisibility(View.VISIBLE);
                        no_car_layout.setVisibility(View.GONE);
                    }else
                    {
                        // A platform tab with no cars keeps the list visible and overlays the
                        // empty layout on it.
                        carsource_list.setVisibility(View.VISIBLE);
                        no_car_layout.setVisibility(View.VISIBLE);
                    }
                }
                else if(dealer_layout.isSelected())
                {
                    // A dealer with no cars at all sees no_local_car_layout; one whose cars were
                    // all filtered out sees no_car_layout.
                    if(initLocalCarCount>0)
                    {
                        no_local_car_layout.setVisibility(View.GONE);
                        if(dealerCarSourceListItemDatas.size()>0)
                        {
                            dealer_carsource_list.setVisibility(View.VISIBLE);
                            no_car_layout.setVisibility(View.GONE);
                        }else
                        { no_car_layout.setVisibility(View.VISIBLE);
                            dealer_carsource_list.setVisibility(View.GONE);
                        }
                    }else
                    {
                        no_local_car_layout.setVisibility(View.VISIBLE);
                    }
                }
                // Both adapters are rebuilt every time, whichever tab is showing, so a later tab
                // switch needs no reload. The price flags, ratio and refresh time are taken at
                // this moment.
                carsource_list.setAdapter(carSourceListAdapter = new CarSourceListAdapter(getActivity(),taldabexCarSourceListItemData, showPrice,showFloorPrice,refresh_timeString,listener));
                dealer_carsource_list.setAdapter(dealerCarSourceListAdapter = new DealerCarSourceListAdapter(getActivity(), dealerCarSourceListItemDatas, showPrice,showFloorPrice,increaseRatio,refresh_timeString,Dealerlistener));
                // Only refreshing loads record a new HH:mm refresh time, in preferences and in
                // refresh_timeString, and clear the refresh reminder.
                if (refresh) {
                    page = 1;
                    SimpleDateFormat df = new SimpleDateFormat("HH:mm");//设置日期格式
                    sp.edit().putString("refresh_time", df.format(new Date())).commit();
                    refresh_layout.setRefreshing(false);
                    refresh_timeString = df.format(new Date());
                    sp.edit().putBoolean("show_refresh_reminder",false).commit();
                    refresh_reminder.setVisibility(View.GONE);
                }
            }
        }, 0);
    }
    void initRefreshLayout()
    {
        refresh_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The swipe spinner stops at once, and the modal progress dialog from initData
                // shows the load instead. The handler does not check the value 1.
                refresh_layout.setRefreshing(false);
                handler.sendEmptyMessage(1);
            }
        });
    }
    @OnClick(R.id.filter_tv)
    void filterCar()
    {
        MobclickAgent.onEvent(getActivity(), "TaldabexCloud_chooseCarTyp");
        // The filter screen opens only after a load has supplied search data. Request code 1 is
        // used, and the result arrives in onActivityResult.
        if(carSourceListData!=null&&carSourceListData.getSearch()!=null) {
            Intent intent = new Intent(getActivity(), FilterBrandActivity.class);
            intent.putExtra("FilterData", carSourceListData.getSearch());
            startActivityForResult(intent,1);
        }
    }
    @OnClick(R.id.car_taldabex_alyout)
    void taldabexCar()
    {
        // Switching to the platform tab hides the dealer list and its no-cars message.
        car_taldabex_alyout.setSelected(true);
        dealer_layout.setSelected(false);
        shareType="carListShare";
        dealer_carsource_list.setVisibility(View.GONE);
        no_local_car_layout.setVisibility(View.GONE);
        // The list is null before the first load, and that case shows the empty layout too.
        if( taldabexCarSourceListItemData!=null && taldabexCarSourceListItemData.size()>0)
        {
            carsource_list.setVisibility(View.VISIBLE);
            no_car_layout.setVisibility(View.GONE);
        }else {
            carsource_list.setVisibility(View.VISIBLE);
            no_car_layout.setVisibility(View.VISIBLE);
        }
    }
    @OnClick(R.id.dealer_layout)
    void  dealerCar()
    {
        dealerClick();
    }

    /**
     * Also called from onEvent after a copied car. initLocalCarCount is above zero only after a
     * successful load that returned dealer cars.
     */
    void dealerClick()
    {
        car_taldabex_alyout.setSelected(false);
        dealer_layout.setSelected(true);
        shareType="carListShare";
        carsource_list.setVisibility(View.GONE);
        if(initLocalCarCount>0) {
            no_local_car_layout.setVisibility(View.GONE);
            if (dealerCarSourceListItemDatas.size() > 0) {
                dealer_carsource_list.setVisibility(View.VISIBLE);
                no_car_layout.setVisibility(View.GONE);
            } else {
                no_car_layout.setVisibility(View.VISIBLE);
                dealer_carsource_list.setVisibility(View.GONE);
            }
        }
        else
        {
            no_local_car_layout.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.add_dealer_car)
    void add_dealer_car()
    {
        Intent intent = new Intent(getActivity(), AddCarActivity.class);
        this.getActivity().startActivity(intent);
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {   super.onActivityResult(requestCode,resultCode,data);
        LogUtils.e("onActivityResult执行");
        // Only resultCode 10010 is handled, whatever the request code. The new filter is saved,
        // but the lists are not refiltered here, so it takes effect on the next initData call,
        // such as the one onResume makes when needRefresh is set.
        if(resultCode==10010)
        {
            brandName=data.getStringExtra("brandName");
            filterType=data.getStringExtra("modelType");
            filterData=data.getStringExtra("modelName");
            filterSeriesName=data.getStringExtra("seriesName");
            if(filterType.equals("MODEL"))
            {
                filter_tv.setText(filterData);
            }else if(filterType.equals("SERIES"))
            {
                filter_tv.setText(filterSeriesName);
            }
            else
            {
                filter_tv.setText("品牌");
            }
            LogUtils.e("返回值"+filterType+"----------"+filterData);
            // Persisting the choice lets onCreateView restore the same filter and label when the
            // view is created again.
            sp.edit().putString("brandName",brandName).putString("filterType",filterType).putString("filterData",filterData).putString("filterSeriesName",filterSeriesName).commit();
        }
    }
    @OnClick(R.id.more_button)
    void showMenuPopWindow()
    {
        // Three entries, passed to the popup in this order.
        List<String> list=new ArrayList<String>();
        list.add("隐藏价格");
        list.add("显示底价");
        list.add("批量改价");
        menuPopupWindow=new NewMenuPopupWindow(getActivity(),list,getActivity().findViewById(R.id.more_button)){
            @Override
            protected void callBackChange(final String type)
            {   if(type.equals("refresh"))
            {
                showPrice=sp.getString("showPrice", "yes");
                showFloorPrice=sp.getString("showFloorPrice","no");
                if(taldabexCarSourceListItemData!=null)
                {
                    carsource_list.setAdapter(carSourceListAdapter = new CarSourceListAdapter(getActivity(),taldabexCarSourceListItemData, showPrice,showFloorPrice,refresh_timeString,listener));
                }
            }
            else {
                if (VerifitionUtil.isNetworkAvailable(getActivity())) {
                    // The popup's string is sent as the ratio value without conversion.
                    ratioChange.setData_increase_ratio(type);
                    lop.setData_operation("/cloud/inventory/saveOrUpdateIncreaseRatio");
                    lop.setData_op_start("" + System.currentTimeMillis());
                    lop.setData_api_call_time("" + System.currentTimeMillis());
                    // Assigning progressHUD here also makes any initData call skip its request
                    // until this call returns.
                    progressHUD = ProgressHUD.show(getActivity(), "修改中", true, null);
                    service.saveOrUpdateIncreaseRatio(ratioChange,
                            new Callback<String>() {
                                @Override
                                public void success(String s, Response response) {
                                    if (progressHUD != null) {
                                        progressHUD.dismiss();
                                        progressHUD = null;
                                    }
                                    lop.setData_api_receive_time("" + System.currentTimeMillis());
                                    ToastUtil.showCenter(getActivity(), "修改成功!");
                                    // progressHUD was cleared just above, so this reload is not
                                    // skipped. Its adapters are built when the response arrives,
                                    // by which time increaseRatio holds the new value set below.
                                    initData(true);//更新上次刷新时间
                                    showPrice = sp.getString("showPrice", "yes");
                                    showFloorPrice = sp.getString("showFloorPrice", "no");
                                    sp.edit().putString("data_increase_ratio", type).commit();
                                    increaseRatio = type;
                                    // The platform adapter is rebuilt at once with the current
                                    // flags; the reload replaces both adapters again when it
                                    // completes.
                                    if (taldabexCarSourceListItemData != null) {
                                        carsource_list.setAdapter(carSourceListAdapter = new CarSourceListAdapter(getActivity(), taldabexCarSourceListItemData, showPrice, showFloorPrice, refresh_timeString, listener));
                                    }
                                    lop.setData_op_end("" + System.currentTimeMillis());
                                    lop.uploadData();
                                }

                                @Override
                                public void failure(RetrofitError error) {
                                    if (progressHUD != null) {
                                        progressHUD.dismiss();
                                        progressHUD = null;
                                    }
                                    lop.setData_api_receive_time("" + System.currentTimeMillis());
                                    ToastUtil.showCenter(getActivity(), "服务器忙,请稍后再试!");
                                    lop.setData_op_end("" + System.currentTimeMillis());
                                    lop.uploadData();
                                }
                            });
                }
                else
                {
                    // With no network the ratio is neither sent nor stored locally.
                    ToastUtil.showCenter(getActivity(),getResources().getString(R.string.network_error));
                }
            }
            }
        };
        // 设置外部可点击
        menuPopupWindow.setOutsideTouchable(true);
        // 让popupView可以获取touch事件
        menuPopupWindow.setFocusable(true);
        menuPopupWindow.showAsDropDown(getActivity().findViewById(R.id.more_button));
    }
    @OnClick(R.id.share_button)
    void showSharePopWindow()
    {
        // When offline, no share settings are requested and no popup opens.
        if(!RTHttpClient.isNetworkConnected(getActivity()))
        {
            ToastUtil.showCenter(getActivity(),"请检查网络!");
        }
        else {
            progressHUD = ProgressHUD.show(getActivity(), "请稍后", true, null);
            service.getShareSetting(new Callback<ShareSettingInfoResult>() {
                @Override
                public void success(ShareSettingInfoResult shareSettingInfoResult, Response response) {
                    // The share link is a fixed prefix followed by the current access token. The
                    // title gets today's date as yyyy-MM-dd in parentheses.
                    String shareUrl = Constant.share_source + MainApplication.access_token;
                    SimpleDateFormat df=new SimpleDateFormat("yyyy-MM-dd");
                    String shareTitle = shareSettingInfoResult.getData_share_title()+"("+df.format(new Date())+")";
                    String shareDescript = shareSettingInfoResult.getData_share_content();
                    // Both tab handlers set shareType to "carListShare", so the value here does
                    // not depend on the selected tab.
                    sharedPopupWindow = new SharedPopupWindow(getActivity(), getActivity(), shareUrl, shareTitle, shareDescript, shareSettingInfoResult.getData_share_image_url(), shareType,"NO",MainApplication.access_token);
                    // 设置外部可点击
                    sharedPopupWindow.setOutsideTouchable(true);
                    // 让popupView可以获取touch事件
                    sharedPopupWindow.setFocusable(true);
                    sharedPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                    // The popup is anchored below the title view, which initData fills with the
                    // dealer name.
                    sharedPopupWindow.showAsDropDown(getActivity().findViewById(R.id.title_tv));
                    if (progressHUD != null) {
                        progressHUD.dismiss();
                        progressHUD = null;
                    }
                }

                @Override
                public void failure(RetrofitError error) {
                    if (progressHUD != null) {
                        progressHUD.dismiss();
                        progressHUD = null;
                    }
                    ToastUtil.showCenter(getActivity(), "分享失败，请稍后重试");
                }
            });
        }
    }
    @OnClick(R.id.btn_suibian)
    void reloadData()
    {
       // The no-data button always forces a refreshing load and never uses the cache.
       initData(true);
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent messageEvent) {
           // Runs on the main thread, so views can be touched directly. An empty message shows the
           // reminder without loading, "refresh" reloads, and "CopyCarRefresh" reloads, opens a
           // tip dialog and switches to the dealer tab. Any other message is ignored.
           if(messageEvent.getMessage().isEmpty())//提示刷新
           {
              refresh_reminder.setVisibility(View.VISIBLE);
           }else if(messageEvent.getMessage().equals("refresh"))
           {
              initData(true);
           }
           else if(messageEvent.getMessage().equals("CopyCarRefresh"))
           {
              initData(true);
              TipReminderDialog tipReminderDialog = new TipReminderDialog(getActivity(), "");
              tipReminderDialog.show();
              // The tab switches before the reload finishes, using the previous list data;
              // loadData updates that tab when the response arrives.
              dealerClick();
           }

    }
    @OnClick(R.id.justtest)
    void justTest()
    {
    }
    void  sendLog(String action)
    {
        // Overwrites the shared record's event field. Both callbacks are empty, so the upload
        // result has no effect on the screen.
        operationRecordInfo.setData_event(action);
        service.saveOnlineOperationRecord(operationRecordInfo,new Callback<String>() {
           @Override
            public void success(String s, Response response) {
            }
            @Override
           public void failure(RetrofitError error) {
         }
       });
    }
}
