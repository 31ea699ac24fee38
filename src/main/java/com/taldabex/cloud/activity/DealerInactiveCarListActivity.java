/*
 * Lists the dealer's inactive cars in a pull-to-refresh, load-more list, fetched ten per page from
 * ClientService.getInactiveList. initView binds the views and shows the progress indicator, and
 * intiView wires the list gestures and builds the row-click listener. Each onResume calls initData
 * to reload page 1, while getMore appends further pages to pageData. getMore moves page back when
 * a request fails or returns nothing. Tapping a row copies that car's fields from pageData into
 * carDetailBean and opens AddCarActivity with it.
 */
package com.taldabex.cloud.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taldabex.cloud.MainApplication;
import com.taldabex.cloud.R;
import com.taldabex.cloud.adapter.DealerInactiveCarListAdapter;
import com.taldabex.cloud.backend.ClientService;
import com.taldabex.cloud.base.BaseTitleActivity;
import com.taldabex.cloud.base.retrofit.RTHttpClient;
import com.taldabex.cloud.bean.CarDetailBean;
import com.taldabex.cloud.resultbean.DealerInactiveCarListItemInfo;
import com.taldabex.cloud.utils.LogUtils;
import com.taldabex.cloud.view.ProgressHUD;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * 经销商已下架车辆列表
 *
 */
public class DealerInactiveCarListActivity extends BaseTitleActivity {


    ClientService service = RTHttpClient.create(ClientService.class);

    /**
     * page is the 1-based number of the page last requested or kept, and size is the page length
     * sent with every request.
     */
    int page = 1;
    int size = 10;

    LinearLayoutManager mLayoutManager;
    @BindView(R.id.inactive_car_list)
    XRecyclerView inactive_car_list;
    @BindView(R.id.no_order_layout)
    RelativeLayout no_order_layout;

    /**
     * Built in intiView and given to every adapter that initData creates, so it has to exist
     * before the first successful load.
     */
    DealerInactiveCarListAdapter.OnItemClickListener Dealerlistener;

    DealerInactiveCarListAdapter dealerInactiveCarListAdapter;
    /**
     * Holds page 1 from the last successful initData plus the pages appended after it; tapped row
     * positions index into it after the offset below.
     */
    ArrayList<DealerInactiveCarListItemInfo> pageData;
    /**
     * One bean is reused for every tap, and its fields are overwritten each time before it goes
     * into the Intent.
     */
    CarDetailBean carDetailBean;
    ProgressHUD progressHUD;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_dealer_inactive_car_list);
        MainApplication.getInstance().addActivity(this);
        // Inherited noDataBtn: while offline it keeps the error view, otherwise it clears the view
        // and reloads page 1.
        noDataBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.e("无网络重新点击:");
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
        // initData dismisses this when its request completes.
        progressHUD = ProgressHUD.show(this, "读取中", true, null);
        setTitleText("已下架车辆");
        carDetailBean = new CarDetailBean();
        mLayoutManager = new LinearLayoutManager(this);

        // Runs after bind because it uses inactive_car_list.
        intiView();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Every return to the screen, the first one included, reloads page 1, and this load is
        // what dismisses the progress indicator.
        initData();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    void intiView() {


        inactive_car_list.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                initData();
            }

            @Override
            public void onLoadMore() {
                getMore();
            }
        });


        Dealerlistener = new DealerInactiveCarListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Reported positions run one ahead of pageData indexes, so a tap reported as
                // position 1 reads pageData.get(0).
                position -= 1;
                Intent intent = new Intent(DealerInactiveCarListActivity.this, AddCarActivity.class);
                intent.putExtra("data_id", pageData.get(position).getData_id());
                // The fixed marker inactive goes to AddCarActivity next to the car's id.
                intent.putExtra("data_car_type", "inactive");
                // The ERP flag is set to 0 for every tap, and every other field is copied from the
                // tapped item.
                carDetailBean.setData_is_erp_car("0");
                carDetailBean.setData_source_region(pageData.get(position).getData_source_region());
                carDetailBean.setData_brand_name(pageData.get(position).getData_brand_name());
                carDetailBean.setData_series_name(pageData.get(position).getData_series_name());
                carDetailBean.setData_model_name(pageData.get(position).getData_model_name());
                carDetailBean.setData_comment(pageData.get(position).getData_comment());
                carDetailBean.setData_external_color(pageData.get(position).getData_external_color());
                carDetailBean.setData_interior_color(pageData.get(position).getData_interior_color());
                carDetailBean.setData_car_amount(pageData.get(position).getData_car_amount());
                carDetailBean.setData_model_param_item(pageData.get(position).getData_model_param_item());
                carDetailBean.setData_price(pageData.get(position).getData_price());
                // The item's image URL value fills the bean's image list field.
                carDetailBean.setData_image_list(pageData.get(position).getData_image_url());
                carDetailBean.setData_car_type(pageData.get(position).getData_car_type());
                carDetailBean.setData_sales_status(pageData.get(position).getData_sales_status());
                carDetailBean.setData_is_public_environmental(pageData.get(position).getData_is_public_environmental());
                carDetailBean.setData_province(pageData.get(position).getData_province());
                Bundle bundle = new Bundle();
                bundle.putSerializable("car_data", carDetailBean);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        };

    }

    void initData() {


        page = 1;
        service.getInactiveList(page, size, new Callback<ArrayList<DealerInactiveCarListItemInfo>>() {
            @Override
            public void success(ArrayList<DealerInactiveCarListItemInfo> dealerInactiveCarListItemInfos, Response response) {
                pageData = dealerInactiveCarListItemInfos;
                // With an empty result the no-data layout shows, and an existing adapter gets the
                // empty list so the old rows disappear; the list's own visibility is left as it
                // is.
                if (dealerInactiveCarListItemInfos.size() == 0) {
                    no_order_layout.setVisibility(View.VISIBLE);
                    if (dealerInactiveCarListAdapter != null) {
                        dealerInactiveCarListAdapter.setData(pageData);
                        dealerInactiveCarListAdapter.notifyDataSetChanged();
                    }
                } else {
                    no_order_layout.setVisibility(View.GONE);

                    // With a non-empty result, a new adapter that carries the row listener
                    // replaces any earlier one.
                    dealerInactiveCarListAdapter = new DealerInactiveCarListAdapter(DealerInactiveCarListActivity.this, dealerInactiveCarListItemInfos, Dealerlistener);
                    inactive_car_list.setLayoutManager(mLayoutManager);
                    inactive_car_list.setAdapter(dealerInactiveCarListAdapter);
                }
                if(progressHUD!=null){
                    progressHUD.dismiss();
                }
                inactive_car_list.refreshComplete();
            }

            @Override
            public void failure(RetrofitError error) {
                if(progressHUD!=null){
                    progressHUD.dismiss();
                }
                inactive_car_list.refreshComplete();
            }
        });
    }

    void getMore() {

        // Example: with pages 1 and 2 shown, page becomes 3 and page 3 is requested.
        page++;

        service.getInactiveList(page, size, new Callback<ArrayList<DealerInactiveCarListItemInfo>>() {
            @Override
            public void success(ArrayList<DealerInactiveCarListItemInfo> dealerDynamicListItems, Response response) {
                if (dealerDynamicListItems.size() == 0) {
                    // Empty page: step back so the next load-more asks for the same page rather
                    // than skipping ahead.
                    page--;

                } else {
                    // Appends to the list the current adapter was built with, sets it again and
                    // redraws.
                    pageData.addAll(dealerDynamicListItems);
                    dealerInactiveCarListAdapter.setData(pageData);
                    dealerInactiveCarListAdapter.notifyDataSetChanged();
                    LogUtils.e("添加数据");
                }
                inactive_car_list.loadMoreComplete();
            }

            @Override
            public void failure(RetrofitError error) {
                // Undo the advance so the failed page is retried next time.
                page--;
                inactive_car_list.loadMoreComplete();
            }
        });


    }
}
