/*
 * Shows a paged list of car models for one series, fetched from ClientService.getModelList ten
 * rows at a time into an XRecyclerView. initData reloads from page 1, replaces the adapter, and
 * toggles the empty-state layout and the title-bar filter controls. getMore appends the next page
 * to pageData through the existing adapter. The filter popup writes modelTitle, modelFilterId and
 * modeText, which every later request sends, and then reloads; an EventBus refreshModelList
 * message also triggers a reload. A successful initData with rows must come before getMore, since
 * only that path creates pageData and the adapter.
 */
package com.taldabex.cloud.activity.quotation;

import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.taldabex.cloud.MainApplication;
import com.taldabex.cloud.R;
import com.taldabex.cloud.adapter.quotation.ModelListAdapter;
import com.taldabex.cloud.backend.CallbackSupport;
import com.taldabex.cloud.backend.ClientService;
import com.taldabex.cloud.backend.MessageEvent;
import com.taldabex.cloud.base.BaseTitleActivity;
import com.taldabex.cloud.base.retrofit.RTHttpClient;
import com.taldabex.cloud.resultbean.CarModelListFilterItem;
import com.taldabex.cloud.resultbean.CarModelListItemInfo;
import com.taldabex.cloud.resultbean.ModelFilterItem;
import com.taldabex.cloud.resultbean.QuotationResultData;
import com.taldabex.cloud.utils.LogUtils;
import com.taldabex.cloud.view.ProgressHUD;
import com.taldabex.cloud.view.popwindow.ModelFilterPopwindow;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class ModelListActivity extends BaseTitleActivity {
    @BindView(R.id.model_list)
    XRecyclerView model_list;
    @BindView(R.id.no_car_layout)
    RelativeLayout no_car_layout;

    ModelListAdapter modelListAdapter;
    ProgressHUD progressHUD;
    LinearLayoutManager mLayoutManager;
    /**
     * 1-based number of the last page shown; initData resets it to 1 and only a non-empty
     * load-more advances it.
     */
    int page = 1;
    /**
     * Rows requested per page.
     */
    int size = 10;
    ClientService service = RTHttpClient.create(ClientService.class);
    ArrayList<CarModelListItemInfo> pageData;
    ArrayList<CarModelListFilterItem> filterData;

    /**
     * Request parameters. initView overwrites both with intent extras, and getStringExtra returns
     * null for an absent extra, as when ParallelCarActivity starts this screen with only seriesId.
     */
    String seriesId = "";
    String modelNameCn = "";
    // 车型筛选
    String modelFilterId;
    // 单选框筛选标题
    String modelTitle;
    // 单选框标题值
    String modeText;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_model_list);
        MainApplication.getInstance().addActivity(this);

        // Retry button from the base class: with no network it keeps the error state showing;
        // otherwise it clears that state and reloads page 1.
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
        super.setTitleText("车型");
        // Default label for the filter button until a filter is picked in the popup.
        title_next1.setText("全部车型");

        modelNameCn = getIntent().getStringExtra("modelNameCn");
        seriesId = getIntent().getStringExtra("seriesId");

        // Registered here and unregistered in onDestroy, so onEvent receives refresh requests only
        // while the activity exists.
        EventBus.getDefault().register(this);

        mLayoutManager = new LinearLayoutManager(this);
        // Pull-to-refresh restarts from page 1, and scrolling to the end fetches the next page.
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
        // 重新加载时从第一页开始
        page = 1;
        // The HUD is also handed to CallbackSupport; success dismisses it directly because it does
        // not call super.success.
        progressHUD = ProgressHUD.show(this, "读取中", true, null);
        service.getModelList(seriesId, modelNameCn, page, size, modelTitle, modelFilterId,
                new CallbackSupport<QuotationResultData>(progressHUD, ModelListActivity.this) {
                    @Override
                    public void success(QuotationResultData quotationResultData, Response response) {
                        if (progressHUD != null) {
                            progressHUD.dismiss();
                        }
                        // pageData becomes the list that getMore later appends to.
                        pageData = quotationResultData.getData_quotation_model_list();
                        filterData = quotationResultData.getData_filter_list();
                        // With no filter options, the filter label and its arrow icon are hidden;
                        // otherwise both show and the icon is reset to the down arrow.
                        if (filterData.size() == 0) {
                            title_next1.setVisibility(View.GONE);
                            title_share.setVisibility(View.GONE);
                        } else {
                            title_next1.setVisibility(View.VISIBLE);
                            title_share.setVisibility(View.VISIBLE);
                            title_share.setImageResource(R.mipmap.filter_down_icon);
                        }
                        // An empty first page shows no_car_layout instead of the list and leaves
                        // any earlier adapter in place; otherwise a new adapter replaces the old
                        // one.
                        if (quotationResultData.getData_quotation_model_list().size() == 0) {
                            model_list.setVisibility(View.GONE);
                            no_car_layout.setVisibility(View.VISIBLE);
                        } else {
                            no_car_layout.setVisibility(View.GONE);
                            model_list.setVisibility(View.VISIBLE);
                            modelListAdapter = new ModelListAdapter(ModelListActivity.this, quotationResultData.getData_quotation_model_list());
                            model_list.setLayoutManager(mLayoutManager);
                            model_list.setAdapter(modelListAdapter);
                        }
                        // Called on both success and failure so the refresh indicator stops either
                        // way.
                        model_list.refreshComplete();
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        super.failure(error);
                        model_list.refreshComplete();
                    }
                });
    }

    void getMore() {
        // The next page is requested, and page advances only when it comes back with rows: an
        // empty page 3 leaves page at 2, so the next load-more asks for page 3 again.
        final int nextPage = page + 1;
        service.getModelList(seriesId, modelNameCn, nextPage, size, modelTitle, modelFilterId,
                new CallbackSupport<QuotationResultData>(ModelListActivity.this) {
                    @Override
                    public void success(QuotationResultData quotationResultData, Response response) {
                        // Unlike initData, this path calls super.success and has no HUD of its
                        // own.
                        super.success(quotationResultData, response);
                        filterData = quotationResultData.getData_filter_list();
                        if (quotationResultData.getData_quotation_model_list().size() == 0) {
                            // 空页时页码保持不变
                        } else {
                            page = nextPage;
                            // Rows accumulate in pageData, and the whole list is handed back to
                            // the adapter before it is notified. Example: with page at 2 and 20
                            // rows shown, a 10-row page 3 gives 30 rows and sets page to 3.
                            pageData.addAll(quotationResultData.getData_quotation_model_list());
                            modelListAdapter.setData(pageData);
                            modelListAdapter.notifyDataSetChanged();
                            LogUtils.e("添加数据");
                        }
                        // Ends the load-more indicator whether or not rows arrived.
                        model_list.loadMoreComplete();
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        super.failure(error);
                        // A failed load-more leaves page and pageData unchanged, so the next
                        // attempt asks for the same page.
                        model_list.loadMoreComplete();
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register in initView, so no events reach a destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent messageEvent) {
        // Only the refreshModelList message triggers a reload. It is delivered on the main thread,
        // so initData can touch views directly.
        if (messageEvent.getMessage().equals("refreshModelList")) {
            initData();
        }
    }

    /**
     * All four title-bar views open the same filter popup.
     */
    @OnClick(R.id.title_next1) void filterMode() {
        popWindow();
    }

    @OnClick(R.id.title_share) void filterMode2() {
        popWindow();
    }

    @OnClick(R.id.title_save) void filterMode3() {
        popWindow();
    }

    @OnClick(R.id.title_next) void filterMode4() {
        popWindow();
    }

    void popWindow() {
        // The popup is built fresh each time from the latest filterData and the currently chosen
        // label modeText.
        ModelFilterPopwindow modelFilterPopwindow = new ModelFilterPopwindow(
                ModelListActivity.this, filterData, modeText){
            @Override
            protected void callBackClick(String modelTitlecallBack, ModelFilterItem modelFilterItem) {
                modelTitle = modelTitlecallBack;
                modelFilterId = modelFilterItem.getData_id();
                modeText = modelFilterItem.getData_model_name_cn();
                title_next1.setText(modeText);
                initData();
                dismiss();
            }
        };
        modelFilterPopwindow.setOutsideTouchable(true);
        // A background drawable together with outside-touchable and focusable lets a touch outside
        // the popup or the back key dismiss it.
        modelFilterPopwindow.setBackgroundDrawable(new BitmapDrawable());
        modelFilterPopwindow.setFocusable(true);
        // Anchored to title_layout so the popup drops down below the title bar.
        modelFilterPopwindow.showAsDropDown(title_layout);
    }

}
