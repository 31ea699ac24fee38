/*
 * Shows a brand picker for quotations: a ListView of brands with a header row, a letter side bar
 * that scrolls the list, and a search box that opens a model list on Enter. The header holds a
 * grid of common brands and a link to imported cars. onCreateView binds the views and calls
 * initView(View), which adds the header and then calls initView(), which wires the listeners and
 * calls initData. initData fetches one QuotationBean and builds both adapters from it. The
 * letter-to-index map it stores in alphaIndexer is what the side bar listener reads. initData runs
 * again on the reload button and each time the fragment is shown again.
 */
package com.taldabex.cloud.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.taldabex.cloud.R;
import com.taldabex.cloud.activity.quotation.ModelListActivity;
import com.taldabex.cloud.activity.quotation.ParallelCarActivity;
import com.taldabex.cloud.activity.quotation.SeriesListActivity;
import com.taldabex.cloud.adapter.quotation.QuotationBrandAdapter;
import com.taldabex.cloud.adapter.quotation.QuotationUsualBrandAdapter;
import com.taldabex.cloud.backend.CallbackSupport;
import com.taldabex.cloud.backend.ClientService;
import com.taldabex.cloud.base.retrofit.RTHttpClient;
import com.taldabex.cloud.bean.QuotationBean;
import com.taldabex.cloud.resultbean.QuotationBrandItem;
import com.taldabex.cloud.utils.LogUtils;
import com.taldabex.cloud.view.MyGridView;
import com.taldabex.cloud.view.ProgressHUD;
import com.taldabex.cloud.view.QuicLocationBar;

import java.util.HashMap;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class QuotationFragment extends Fragment {
    ClientService service = RTHttpClient.create(ClientService.class);
    @BindView(R.id.no_wifi_layout)
    LinearLayout no_wifi_layout;
    @BindView(R.id.search_text)
    EditText search_text;
    @BindView(R.id.quotation_brand_list)
    ListView quotation_brand_list;
    @BindView(R.id.brand_dialog)
    TextView brand_dialog;
    @BindView(R.id.side_bar)
    QuicLocationBar side_bar;
    ProgressHUD progressHUD;
    MyGridView usual_brand;//常用品牌
    TextView go_import_car;
    QuotationBean pageData;
    QuotationBrandAdapter quotationBrandAdapter;
    /**
     * Maps a side-bar letter to a brand's index inside QuotationBrandAdapter; it stays null until
     * the first successful load assigns it.
     */
    private HashMap<String, Integer> alphaIndexer;
    QuotationUsualBrandAdapter quotationUsualBrandAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_quotation, container, false);
        ButterKnife.bind(this, view);
        initView(view);
        return view;
    }

    public void initView(View view) {
        // The header is added to the ListView as row 0, so every brand row sits one position lower
        // than its adapter index; the side-bar and item-click handlers both depend on that offset.
        View headView = getActivity().getLayoutInflater().inflate(R.layout.header_quotation_brand, null);
        usual_brand = (MyGridView) headView.findViewById(R.id.usual_brand);
        go_import_car = (TextView) headView.findViewById(R.id.go_import_car);
        quotation_brand_list.addHeaderView(headView);
        //去逛进口车
        go_import_car.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ParallelCarActivity.class);
                startActivity(intent);
            }
        });
        // Listener setup and the first load run only after the header has been added, so the
        // adapter set on success is shown below the header.
        initView();
    }

    void initView() {
        side_bar.setTextDialog(brand_dialog);
        side_bar.setOnTouchLitterChangedListener(new LetterListViewListener());
        quotation_brand_list.setOnItemClickListener(new CityListOnItemClick());
        search_text.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                //如果不设置keyCode == KeyEvent.KEYCODE_ENTER
                //会造成onKey()调用两次（down、up两次），会进入两次查询，给使用者带来困扰
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                    Intent intent = new Intent(getActivity(), ModelListActivity.class);
                    intent.putExtra("modelNameCn", search_text.getText().toString());
                    startActivity(intent);
                }
                // Returning false leaves the key event unconsumed, so the EditText still handles
                // Enter itself.
                return false;
            }
        });
        initData();
    }


    void initData() {
        // When offline, only the no-network layout is shown; no request is sent and whatever list
        // is already on screen stays.
        if (!RTHttpClient.isNetworkConnected(getActivity())) {
            no_wifi_layout.setVisibility(View.VISIBLE);
        } else {
            no_wifi_layout.setVisibility(View.GONE);
            // A new HUD is shown on every call and passed to CallbackSupport; both success and
            // failure dismiss it.
            progressHUD = ProgressHUD.show(getActivity(), "读取中", true, null);
            service.getQuotationBrandList(new CallbackSupport<QuotationBean>(progressHUD, getActivity()) {
                @Override
                public void success(QuotationBean quotationBean, Response response) {
                    if (progressHUD != null) progressHUD.dismiss();
                    // The side bar is made visible only once there is brand data for its letters
                    // to index.
                    side_bar.setVisibility(View.VISIBLE);
                    pageData = quotationBean;
                    // Each successful load builds new adapters and replaces the previous ones, so
                    // a reload or a re-show rebuilds the whole list and grid.
                    quotationBrandAdapter = new QuotationBrandAdapter(getActivity(), pageData.getData_brands());
                    quotation_brand_list.setAdapter(quotationBrandAdapter);
                    alphaIndexer = quotationBrandAdapter.getCityMap();

                    quotationUsualBrandAdapter = new QuotationUsualBrandAdapter(getActivity(), pageData.getData_common_brands());
                    usual_brand.setAdapter(quotationUsualBrandAdapter);
                }

                @Override
                public void failure(RetrofitError error) {
                    super.failure(error);
                    if (progressHUD != null) progressHUD.dismiss();
                    // The base failure handling runs first; the side bar is then hidden because no
                    // brand list was loaded for it to index.
                    side_bar.setVisibility(View.GONE);
                }
            });
        }
    }

    @OnClick(R.id.btn_suibian)
    void reloadData() {
        initData();
    }

    /**
     * Refetches every time the fragment goes from hidden to shown; hiding it does nothing.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            initData();
        }
    }

    private class LetterListViewListener implements QuicLocationBar.OnTouchLetterChangedListener {
        @Override
        public void touchLetterChanged(String s) {
            // Letters with no brand in the map are ignored.
            if (alphaIndexer.get(s) != null) {
                // The +1 skips the header row, so a brand at adapter index 5 is selected at list
                // position 6.
                final int position = alphaIndexer.get(s) + 1;
                LogUtils.e("定位位置：" + position);
                quotation_brand_list.requestFocusFromTouch();
                // setSelection is posted to the list's queue, so it runs after the current touch
                // handling returns.
                quotation_brand_list.post(new Runnable() {
                    @Override
                    public void run() {
                        quotation_brand_list.setSelection(position);
                    }
                });

            }
        }
    }

    private class CityListOnItemClick implements AdapterView.OnItemClickListener {
        /**
         * item的点击事件
         */
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int pos, long id) {
            // getAdapter returns the adapter that wraps the header, so pos is a list position.
            // Tapping the header gives a null item, which the next line returns on.
            QuotationBrandItem quotationBrandItem = (QuotationBrandItem) quotation_brand_list.getAdapter().getItem(pos);
            if (quotationBrandItem == null) return;
            Intent intent = new Intent(getActivity(), SeriesListActivity.class);
            intent.putExtra("brandId", quotationBrandItem.getData_id());
            intent.putExtra("brandName", quotationBrandItem.getData_name_cn());
            intent.putExtra("isCommonSeries", "0");
            startActivity(intent);
        }
    }

}
