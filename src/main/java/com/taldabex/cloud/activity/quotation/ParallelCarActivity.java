/*
 * Lists parallel-import car series from ClientService.getImportSeriesList in a ListView beside a
 * letter index bar. After each successful load, the adapter's brand map from letter to row is kept
 * in alphaIndexer. Touching a letter on the bar scrolls the list to that row. Tapping a row opens
 * ModelListActivity with the series id, and the retry button reloads the whole list.
 */
package com.taldabex.cloud.activity.quotation;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taldabex.cloud.MainApplication;
import com.taldabex.cloud.R;
import com.taldabex.cloud.adapter.quotation.ParallelSeriesListAdapter;
import com.taldabex.cloud.backend.CallbackSupport;
import com.taldabex.cloud.backend.ClientService;
import com.taldabex.cloud.base.BaseTitleActivity;
import com.taldabex.cloud.base.retrofit.RTHttpClient;
import com.taldabex.cloud.resultbean.ParallelSeriesListItemInfo;
import com.taldabex.cloud.utils.LogUtils;
import com.taldabex.cloud.view.ProgressHUD;
import com.taldabex.cloud.view.QuicLocationBar;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit.client.Response;

/**
 * 平行进口车系列表
 */
public class ParallelCarActivity extends BaseTitleActivity {
    @BindView(R.id.parallel_brand_list)
    ListView parallel_brand_list;
    @BindView(R.id.side_bar)
    QuicLocationBar side_bar;
    @BindView(R.id.brand_dialog)
    TextView brand_dialog;

    ParallelSeriesListAdapter parallelSeriesListAdapter;
    ProgressHUD progressHUD;
    ClientService service = RTHttpClient.create(ClientService.class);
    ArrayList<ParallelSeriesListItemInfo> pageData;
    /**
     * Letter-to-row index taken from the adapter. It is null until the first load succeeds, and
     * letters missing from it are ignored.
     */
    private HashMap<String, Integer> alphaIndexer;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_parallel_car);

        MainApplication.getInstance().addActivity(this);

        // With no network the error state stays; otherwise it is cleared and the list is requested
        // again.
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
        super.setTitleText("平行进口车型");

        // Letter changes go to LetterListViewListener, and brand_dialog is handed to the bar.
        side_bar.setOnTouchLitterChangedListener(new LetterListViewListener());
        parallel_brand_list.setOnItemClickListener(new CityListOnItemClick());
        side_bar.setTextDialog(brand_dialog);

        initData();
    }

    void initData() {
        progressHUD = ProgressHUD.show(this, "读取中", true, null);
        // The whole list arrives in one response; this screen has no paging.
        service.getImportSeriesList(
                new CallbackSupport<ArrayList<ParallelSeriesListItemInfo>>(progressHUD, ParallelCarActivity.this) {
                    @Override
                    public void success(ArrayList<ParallelSeriesListItemInfo> parallelSeriesListItemInfos, Response response) {
                        super.success(parallelSeriesListItemInfos, response);
                        if (progressHUD != null) {
                            progressHUD.dismiss();
                        }
                        pageData = parallelSeriesListItemInfos;
                        // A new adapter and index replace the previous ones on every successful
                        // load, so a retry rebuilds both.
                        parallelSeriesListAdapter = new ParallelSeriesListAdapter(ParallelCarActivity.this, pageData);
                        parallel_brand_list.setAdapter(parallelSeriesListAdapter);
                        alphaIndexer = parallelSeriesListAdapter.getBrandMap();
                    }
                });
    }

    /**
     * 字母索引栏触摸监听，定位到对应字母的位置
     */
    private class LetterListViewListener implements QuicLocationBar.OnTouchLetterChangedListener {

        @Override
        public void touchLetterChanged(String letter) {
            if (alphaIndexer != null && alphaIndexer.get(letter) != null) {
                // This list has no header row, so the mapped index is the row to select.
                final int position = alphaIndexer.get(letter);
                LogUtils.e("定位位置：" + position);

                // The list takes focus from the touch before scrolling; setSelection is posted so
                // it runs after the current touch event has been handled.
                parallel_brand_list.requestFocusFromTouch();

                parallel_brand_list.post(new Runnable() {
                    @Override
                    public void run() {
                        parallel_brand_list.setSelection(position);
                    }
                });
            }
        }
    }

    // 点击列表项，打开该车系的车型列表
    private class CityListOnItemClick implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
            // The row is read back from the adapter at the clicked position.
            ParallelSeriesListItemInfo parallelSeriesListItemInfo = (ParallelSeriesListItemInfo)
                    parallel_brand_list.getAdapter().getItem(pos);
            Intent intent = new Intent(ParallelCarActivity.this, ModelListActivity.class);
            // Only seriesId is sent, so ModelListActivity reads modelNameCn as null.
            intent.putExtra("seriesId", parallelSeriesListItemInfo.getData_id());
            startActivity(intent);
        }
    }

}
