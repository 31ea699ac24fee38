/*
 * Shows the server's brand list with a letter side bar and opens CompareSeriesListActivity for a
 * tapped brand. initData shows a progress dialog and calls getCommonBrandList. On success it
 * builds CompareBrandAdapter over the result, attaches it, and takes the adapter's
 * letter-to-position map. Touching a letter scrolls the list to that letter's position. Scrolling
 * sends the first visible position through a Handler, which writes that item's first letter into
 * the fixed header. pageData and alphaIndexer stay null until a load succeeds.
 */
package com.taldabex.cloud.activity.car_compare;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taldabex.cloud.MainApplication;
import com.taldabex.cloud.R;
import com.taldabex.cloud.adapter.car_compare.CompareBrandAdapter;
import com.taldabex.cloud.backend.CallbackSupport;
import com.taldabex.cloud.backend.ClientService;
import com.taldabex.cloud.base.BaseTitleActivity;
import com.taldabex.cloud.base.retrofit.RTHttpClient;
import com.taldabex.cloud.resultbean.QuotationBrandItem;
import com.taldabex.cloud.utils.LogUtils;
import com.taldabex.cloud.view.ProgressHUD;
import com.taldabex.cloud.view.QuicLocationBar;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class CompareBrandListActivity extends BaseTitleActivity
{
    @BindView(R.id.fix_brand_alpha)
    TextView fix_brand_alpha;//固定字母
    @BindView(R.id.quotation_brand_list)
    ListView quotation_brand_list;
    @BindView(R.id.brand_dialog)
    TextView brand_dialog;// 中部字母提示框
    @BindView(R.id.side_bar)
    QuicLocationBar side_bar;
    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_compare_brand_list);
        MainApplication.getInstance().addActivity(this);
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
    /**
     * The service proxy is created once per activity instance, when the object is constructed.
     */
    ClientService service = RTHttpClient.create(ClientService.class);
    ProgressHUD progressHUD;
    CompareBrandAdapter compareBrandAdapter;
    @Override
    protected void initView() {
        ButterKnife.bind(this);
        super.setTitleText("车型对比");
        side_bar.setTextDialog(brand_dialog);
        side_bar.setOnTouchLitterChangedListener(new CompareBrandListActivity.LetterListViewListener());
        quotation_brand_list.setOnItemClickListener(new CompareBrandListActivity.CityListOnItemClick());
        quotation_brand_list.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // The first visible position travels as the message's what field, and the header
                // text is set when the handler processes it.
                handler.sendEmptyMessage(firstVisibleItem);
            }
        });
        initData();
    }

    ArrayList<QuotationBrandItem> pageData;
    void initData(){
        progressHUD = ProgressHUD.show(this, "读取中", true, null);
        service.getCommonBrandList(new CallbackSupport<ArrayList<QuotationBrandItem>>(progressHUD, this) {
            @Override
            public void success(ArrayList<QuotationBrandItem> brandItems, Response response) {
                if(progressHUD!=null)
                    progressHUD.dismiss();
                side_bar.setVisibility(View.VISIBLE);
                pageData=brandItems;
                compareBrandAdapter = new CompareBrandAdapter(CompareBrandListActivity.this, pageData);
                quotation_brand_list.setAdapter(compareBrandAdapter);
                // The map comes from the adapter built over this same data, so a reload through
                // initData replaces data, adapter and map together.
                alphaIndexer = compareBrandAdapter.getCityMap();
            }
            @Override
            public void failure(RetrofitError error) {
                super.failure(error);
                if(progressHUD!=null)
                    progressHUD.dismiss();
                side_bar.setVisibility(View.GONE);
            }
        });
    }

    // 设置右方触摸监听
    private class LetterListViewListener implements QuicLocationBar.OnTouchLetterChangedListener {

        @Override
        public void touchLetterChanged(String s) {

            // Letters missing from the map are ignored. For a known letter, setSelection is posted
            // so it runs on a later pass of the UI queue, after the touch-mode focus request.
            if (alphaIndexer.get(s) != null) {
                final int position = alphaIndexer.get(s);
                LogUtils.e("定位位置："+position);
                quotation_brand_list.requestFocusFromTouch();

                quotation_brand_list.post(new Runnable() {
                    @Override
                    public void run() {
                        quotation_brand_list.setSelection(position);
                    }
                });
            }
        }
    }

    private HashMap<String, Integer> alphaIndexer;
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The bounds check skips positions outside pageData and any message that arrives
            // before the first successful load.
            if(pageData!=null && msg.what < pageData.size()) {
                fix_brand_alpha.setText(pageData.get(msg.what).getData_first_letter());
            }
        }

    };

    // 设置点击品牌列表事件
    private class CityListOnItemClick implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> arg0, View arg1, int pos, long arg3) {

            // The brand is read from the list's own adapter at the clicked position. Its data id
            // and getData_name_cn value go to the series screen as "brandId" and "brandName".
            QuotationBrandItem quotationBrandItem = (QuotationBrandItem) quotation_brand_list.getAdapter().getItem(pos);
            Intent intent=new Intent(CompareBrandListActivity.this, CompareSeriesListActivity.class);
            intent.putExtra("brandId",quotationBrandItem.getData_id());
            intent.putExtra("brandName",quotationBrandItem.getData_name_cn());
            startActivity(intent);
        }
    }
}
