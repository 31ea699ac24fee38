/*
 * Fetches the brand list from the backend and shows it in a ListView; tapping a row opens
 * QuotationSeriesSelectorActivity with that row's getData_id as "brandId" and getData_name_cn as
 * "brandName". initView sets the title, takes the shared ImageLoader and the list view, then calls
 * initData. initData shows a progress HUD and sends the request, and only its success callback
 * builds the adapter and attaches the click listener. The retry button set up in setContentView
 * runs initData again once the network check passes.
 */
package com.taldabex.cloud.activity.quotation_pic_selector;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.taldabex.cloud.R;
import com.taldabex.cloud.adapter.quotation_pic_selector.QuotationCarBrandAdapter;
import com.taldabex.cloud.backend.CallbackSupport;
import com.taldabex.cloud.backend.ClientService;
import com.taldabex.cloud.base.BaseTitleActivity;
import com.taldabex.cloud.base.retrofit.RTHttpClient;
import com.taldabex.cloud.resultbean.TaldabexBrandItem;
import com.taldabex.cloud.utils.VerifitionUtil;
import com.taldabex.cloud.view.ProgressHUD;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class QuotationBrandSelectorActivity extends BaseTitleActivity {

    ListView listv;

    ArrayList<TaldabexBrandItem> brandNameCns;

    QuotationCarBrandAdapter carBrandAdapter;

    ProgressHUD progressHUD;

    /**
     * Built when the activity instance is created, so each instance holds its own ClientService
     * for every request it sends, retries included.
     */
    ClientService service = RTHttpClient.create(ClientService.class);
    // 1.定义、实例化ImageLoader
    private ImageLoader mImageLoader ;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_brand_selector);
        // noDataBtn and loadError come from BaseTitleActivity. With no network, only
        // loadError(true) is called and no request is sent; otherwise loadError(false) runs before
        // the list is fetched again.
        noDataBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!VerifitionUtil.isNetworkAvailable(context)){
                    loadError(true);
                }else {
                    loadError(false);
                    initData();
                }
            }
        });
    }

    @Override
    protected void initView() {
        super.setTitleText("选择品牌");
        //初始化imageLoader
        mImageLoader = ImageLoader.getInstance();
        listv = (ListView) findViewById(R.id.car_brand);
        // Must run after listv and mImageLoader are assigned, because the success callback hands
        // both to the adapter and the list.
        initData();
    }

    /**
     * 获取品牌集合
     */
    void initData() {
        // Kept in a field so both callbacks can dismiss it; the same HUD is also passed to
        // CallbackSupport.
        progressHUD = ProgressHUD.show(this, "读取中", true, null);
        service.getBrandTaldabexList(new CallbackSupport<ArrayList<TaldabexBrandItem>>(progressHUD, this) {
            @Override
            public void success(ArrayList<TaldabexBrandItem> taldabexBrandItems, Response response) {
                if (progressHUD != null)
                    progressHUD.dismiss();
                // Stored in a field because the click listener reads rows from it by position;
                // each successful reload replaces both the list and the adapter.
                brandNameCns = taldabexBrandItems;
                carBrandAdapter = new QuotationCarBrandAdapter(brandNameCns, QuotationBrandSelectorActivity.this,mImageLoader);
                listv.setAdapter(carBrandAdapter);
                listv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            Intent intent = new Intent(QuotationBrandSelectorActivity.this,QuotationSeriesSelectorActivity.class);
                            // The tapped position indexes brandNameCns directly, so the third row
                            // reads element 2; this depends on the adapter showing items in list
                            // order.
                            intent.putExtra("brandId", brandNameCns.get(position).getData_id());
                            intent.putExtra("brandName",brandNameCns.get(position).getData_name_cn());
                            startActivity(intent);
                    }
                });
            }

            @Override
            public void failure(RetrofitError error) {
                // super.failure gets the error first; only after that is the HUD dismissed here.
                super.failure(error);
                if (progressHUD != null)
                    progressHUD.dismiss();
            }
        });
    }
}
