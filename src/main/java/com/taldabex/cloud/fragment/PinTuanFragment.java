/*
 * Lists group entries in a pull-to-refresh XRecyclerView, fetched from getSpellCarList in pages of
 * size items. initData loads page 1 and replaces both the adapter and pageData; getMore requests
 * the next page and appends it to the same pageData. initData runs when the view is first created,
 * on pull-to-refresh, on the retry button and whenever the fragment is shown again. getMore runs
 * only on load-more. An offline layout and an empty-list layout take the list's place when there
 * is no network or the first page is empty.
 */
package com.taldabex.cloud.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.taldabex.cloud.R;
import com.taldabex.cloud.activity.PinTuanDetailActivity;
import com.taldabex.cloud.adapter.PinTuanListAdapter;
import com.taldabex.cloud.backend.ClientService;
import com.taldabex.cloud.base.retrofit.RTHttpClient;
import com.taldabex.cloud.resultbean.PinTuanListItem;
import com.taldabex.cloud.utils.LogUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

@Deprecated
public class PinTuanFragment extends Fragment {


    @BindView(R.id.pintuan_list)
    XRecyclerView pintuan_list;
    @BindView(R.id.no_wifi_layout)
    LinearLayout no_wifi_layout;
    @BindView(R.id.no_car_layout)
    RelativeLayout no_car_layout;
    @BindView(R.id.btn_suibian)
    Button NoDataButton;

    PinTuanListAdapter pinTuanListAdapter;

    /**
     * Holds the page last requested or loaded. initData resets it to 1, and getMore moves it up,
     * moving it back when nothing is added.
     */
    int page = 1;
    int size = 10;


    int lastVisibleItem;

    ClientService service;
    LinearLayoutManager mLayoutManager;
    ArrayList<PinTuanListItem> pageData;
    boolean hasMoreData = true;

    PinTuanListAdapter.OnItemClickListener PintuanListListener;

    /**
     * The service is created here rather than in onCreateView, so one client serves this fragment
     * across view recreations.
     */
    public PinTuanFragment() {
        service = RTHttpClient.create(ClientService.class);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pin_tuan, container, false);
        // The layout manager must exist before initView triggers initData, because initData's
        // success handler installs it on the list.
        mLayoutManager = new LinearLayoutManager(getActivity());
        initView(view);
        return view;
    }

    public void initView(View view) {
        ButterKnife.bind(this, view);
        initView();
    }

    void initView() {
        pintuan_list.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                initData();
            }

            @Override
            public void onLoadMore() {
                getMore();
            }
        });

        PintuanListListener = new PinTuanListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(getActivity(), PinTuanDetailActivity.class);
                // Positions are treated as one ahead of pageData: position 1 opens the detail
                // screen for the first item, using its data id.
                intent.putExtra("PinTuanId", pageData.get(position - 1).getData_id());
                startActivity(intent);
            }
        };

        initData();
    }


    void initData() {
        // With no network, the offline layout shows and the refresh ends. page and pageData keep
        // their current values.
        if (!RTHttpClient.isNetworkConnected(getActivity())) {
            no_wifi_layout.setVisibility(View.VISIBLE);
            pintuan_list.refreshComplete();
        } else {
            no_wifi_layout.setVisibility(View.GONE);
            // A refresh always restarts from the first page, so the next load-more continues from
            // page 2.
            page = 1;
            service.getSpellCarList(page, size, new Callback<ArrayList<PinTuanListItem>>() {
                @Override
                public void success(ArrayList<PinTuanListItem> pinTuanListItems, Response response) {
                    // pageData becomes the list from this response, and getMore appends to it
                    // afterwards.
                    pageData = pinTuanListItems;

                    if (pinTuanListItems.size() == 0) {
                        pintuan_list.setVisibility(View.GONE);
                        no_car_layout.setVisibility(View.VISIBLE);
                    } else {
                        no_car_layout.setVisibility(View.GONE);
                        pintuan_list.setVisibility(View.VISIBLE);

                        // A new adapter is built on every successful refresh instead of the old
                        // one being updated.
                        pinTuanListAdapter = new PinTuanListAdapter(getActivity(), pinTuanListItems, PintuanListListener);

                        pintuan_list.setLayoutManager(mLayoutManager);

                        pintuan_list.setAdapter(pinTuanListAdapter);
                        pintuan_list.refreshComplete();
                    }
                }

                @Override
                public void failure(RetrofitError error) {
                    LogUtils.e("加载失败");
                    pintuan_list.refreshComplete();
                }
            });
        }
    }

    void getMore() {
        // page is advanced before the request. For example, after a refresh page is 1, so this
        // asks for page 2; an empty or failed reply sets page back to 1, so the next load-more
        // asks for page 2 again.
        page++;
        service.getSpellCarList(page, size, new Callback<ArrayList<PinTuanListItem>>() {
            @Override
            public void success(ArrayList<PinTuanListItem> pinTuanListItems, Response response) {
                if (pinTuanListItems.size() == 0) {
                    page--;
                    hasMoreData = false;
                } else {
                    hasMoreData = true;

                    // New items are added to the shared pageData, which is then handed to the
                    // adapter again before the adapter is told to redraw.
                    pageData.addAll(pinTuanListItems);
                    pinTuanListAdapter.setData(pageData);
                    pinTuanListAdapter.notifyDataSetChanged();
                    LogUtils.e("添加数据");
                }
                // Called for both empty and non-empty pages, and the failure path does the same,
                // so the load-more state ends in every outcome.
                pintuan_list.loadMoreComplete();
            }

            @Override
            public void failure(RetrofitError error) {
                page--;
                pintuan_list.loadMoreComplete();
            }
        });
    }

    //重新加载数据
    @OnClick(R.id.btn_suibian)
    void reloadData() {
        initData();
    }

    /**
     * fragment重新显示的时候 就重新加载拼团列表
     *
     * @param hidden
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only the change to visible triggers a reload, and like a pull-to-refresh it resets to
        // page 1.
        if (!hidden) {
            initData();
        }
    }
}
