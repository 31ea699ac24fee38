/*
 * Lists brands for a second quotation flow in a pull-to-refresh XRecyclerView and opens a series
 * list for the tapped brand. onCreateView creates the layout manager, then initView binds the
 * views, wires the refresh and item listeners, and calls initData. initData fetches the brand list
 * and keeps it in pageData. It builds a new adapter that reports taps to the stored listener,
 * which reads pageData back by position. initData also runs on pull-to-refresh, on the reload
 * button and whenever the fragment is shown again.
 */
package com.taldabex.cloud.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.taldabex.cloud.R;
import com.taldabex.cloud.activity.quotation_taldabex.TaldabexSeriesListActivity;
import com.taldabex.cloud.adapter.quotation_taldabex.QuotationTaldabexBrandAdapter;
import com.taldabex.cloud.backend.CallbackSupport;
import com.taldabex.cloud.backend.ClientService;
import com.taldabex.cloud.base.retrofit.RTHttpClient;
import com.taldabex.cloud.resultbean.TaldabexBrandItem;
import com.taldabex.cloud.view.ProgressHUD;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;

import retrofit.RetrofitError;
import retrofit.client.Response;

//咕泪报价 - 品牌筛选
public class QuotationTaldabexFragment extends Fragment {
    ClientService service = RTHttpClient.create(ClientService.class);
    QuotationTaldabexBrandAdapter adapter;
    @BindView(R.id.brand_list)
    XRecyclerView brand_list;
    @BindView(R.id.no_wifi_layout)
    LinearLayout no_wifi_layout;
    @BindView(R.id.no_car_layout)
    RelativeLayout no_car_layout;
    ProgressHUD progressHUD;
    ArrayList<TaldabexBrandItem> pageData;
    QuotationTaldabexBrandAdapter.OnItemClickListener TaldabexBrandListListenter;
    LinearLayoutManager mLayoutManager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_quotation_taldabex, container, false);
        // The manager is created once here and reattached to the list on each successful non-empty
        // load.
        mLayoutManager = new LinearLayoutManager(getActivity());
        initView(view);
        return view;
    }

    public void initView(View view) {
        ButterKnife.bind(this, view);
        initView();
    }

    void initView() {
        if (!RTHttpClient.isNetworkConnected(getActivity())) {
            no_wifi_layout.setVisibility(View.VISIBLE);
        } else {
            no_wifi_layout.setVisibility(View.GONE);
        }
        brand_list.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                initData();
            }

            @Override
            public void onLoadMore() {
                // Load-more finishes at once, because the whole brand list comes from a single
                // request.
                brand_list.loadMoreComplete();
            }
        });

        // The listener is built before initData runs, so the first adapter receives a non-null
        // listener.
        TaldabexBrandListListenter = new QuotationTaldabexBrandAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(getActivity(), TaldabexSeriesListActivity.class);
                // The reported position is one above the pageData index: tapping position 1 opens
                // pageData.get(0).
                intent.putExtra("brandId", pageData.get(position - 1).getData_id());
                intent.putExtra("brandName", pageData.get(position - 1).getData_name_cn());
                intent.putExtra("isCommonSeries", "0");
                startActivity(intent);
            }
        };
        initData();
    }


    void initData() {
        if (!RTHttpClient.isNetworkConnected(getActivity())) {
            no_wifi_layout.setVisibility(View.VISIBLE);
            // The refresh state is ended even when no request is sent, so a pull-to-refresh while
            // offline does not stay in progress.
            brand_list.refreshComplete();
        } else {
            no_wifi_layout.setVisibility(View.GONE);
            progressHUD = ProgressHUD.show(getActivity(), "读取中", true, null);
            service.getBrandTaldabexList(new CallbackSupport<ArrayList<TaldabexBrandItem>>(progressHUD, getActivity()) {
                @Override
                public void success(ArrayList<TaldabexBrandItem> taldabexBrandItems, Response response) {
                    if (progressHUD != null) progressHUD.dismiss();
                    // An empty result shows no_car_layout and leaves pageData and the adapter from
                    // any earlier load in place.
                    if (taldabexBrandItems.size() == 0) {
                        no_car_layout.setVisibility(View.VISIBLE);
                    } else {
                        no_car_layout.setVisibility(View.GONE);
                        pageData = taldabexBrandItems;
                        adapter = new QuotationTaldabexBrandAdapter(getActivity(), pageData, TaldabexBrandListListenter);
                        brand_list.setLayoutManager(mLayoutManager);
                        brand_list.setAdapter(adapter);
                    }
                    // refreshComplete runs after both the empty and non-empty cases, and the
                    // failure path below calls it too, so every completed request ends the refresh
                    // state.
                    brand_list.refreshComplete();
                }

                @Override
                public void failure(RetrofitError error) {
                    super.failure(error);
                    if (progressHUD != null) progressHUD.dismiss();
                    brand_list.refreshComplete();
                }
            });
        }
    }

    @OnClick(R.id.btn_suibian)
    void reloadData() {
        initData();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            initData();
        }
    }

    /**
     * Tapping the title opens the series list with a fixed brand id "31" and its name, instead of
     * a brand taken from pageData.
     */
    @OnClick(R.id.title_text)
    void goTest() {
        Intent intent = new Intent(getActivity(), TaldabexSeriesListActivity.class);
        intent.putExtra("brandId", "31");
        intent.putExtra("brandName", "奥迪");
        intent.putExtra("isCommonSeries", "0");
        startActivity(intent);
    }
}
