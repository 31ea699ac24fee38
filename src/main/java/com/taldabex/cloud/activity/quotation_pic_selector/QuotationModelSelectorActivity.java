/*
 * Lists the car models of one series and, on tap, opens AddSpecialCarActivity with the model's id,
 * its name and a "quotationModelResult" flag set to "yes". The series id arrives in the "seriesId"
 * extra, which QuotationSeriesSelectorActivity sets. setContentView registers the activity with
 * MainApplication and wires the retry button. initView reads the id and the list view, then calls
 * initData, whose success callback builds the adapter and the click listener. Only success is
 * overridden, so failures are left entirely to CallbackSupport's own handling.
 */
package com.taldabex.cloud.activity.quotation_pic_selector;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.taldabex.cloud.MainApplication;
import com.taldabex.cloud.R;
import com.taldabex.cloud.activity.car.AddSpecialCarActivity;
import com.taldabex.cloud.adapter.quotation_pic_selector.QuotationCarModelColorAdapter;
import com.taldabex.cloud.backend.CallbackSupport;
import com.taldabex.cloud.backend.ClientService;
import com.taldabex.cloud.base.BaseTitleActivity;
import com.taldabex.cloud.base.retrofit.RTHttpClient;
import com.taldabex.cloud.resultbean.CarModelListItemInfo;
import com.taldabex.cloud.utils.VerifitionUtil;
import com.taldabex.cloud.view.MyListView;
import com.taldabex.cloud.view.ProgressHUD;

import java.util.ArrayList;

import retrofit.client.Response;

/**
 * 显示车型列表
 */
public class QuotationModelSelectorActivity extends BaseTitleActivity {

    ArrayList<CarModelListItemInfo> modelNameCns;

    QuotationCarModelColorAdapter carModelAdapter;

    String seriesId;

    String pageSource;

    String source_region;

    ProgressHUD progressHUD;

    ClientService service = RTHttpClient.create(ClientService.class);

    MyListView listv;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_quotation_model_selector);
        // Registration happens in setContentView, so it is in place before initView starts the
        // request.
        MainApplication.getInstance().addActivity(this);//添加到 MainApplication 管理列表中
        noDataBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no network, only loadError(true) is called and nothing is fetched;
                // otherwise loadError(false) runs before the request is sent again.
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
        super.setTitleText("选择车型");
        listv = (MyListView)findViewById(R.id.car_model);
        // Read before initData because every request sends it; if the extra is missing, null is
        // passed to getModelTaldabexList.
        seriesId = getIntent().getStringExtra("seriesId");
        initData();
    }

    void initData(){
        progressHUD = ProgressHUD.show(this, "读取中", true, null);
        // The fixed arguments 1 and 1000 go with every call, first load and retries alike.
        service.getModelTaldabexList(seriesId, 1, 1000, new CallbackSupport<ArrayList<CarModelListItemInfo>>(progressHUD, this) {
            @Override
            public void success(ArrayList<CarModelListItemInfo> quotationResultData, Response response) {
                if (progressHUD != null)
                    progressHUD.dismiss();
                // Held in a field so the click listener can look up the tapped model; a reload
                // replaces both this list and the adapter.
                modelNameCns = quotationResultData;
                carModelAdapter = new QuotationCarModelColorAdapter(QuotationModelSelectorActivity.this,modelNameCns);
                listv.setAdapter(carModelAdapter);
                listv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        //跳转到添加特价车页面
                        Intent intent = new Intent(QuotationModelSelectorActivity.this,AddSpecialCarActivity.class);
                        // position indexes modelNameCns directly, e.g. the first row reads element
                        // 0, matching the order the adapter was built from.
                        intent.putExtra("quotationModelId", modelNameCns.get(position).getData_id());
                        intent.putExtra("quotationModelName", modelNameCns.get(position).getData_name_cn());
                        //标识本次是从选择车型返回的
                        intent.putExtra("quotationModelResult","yes");
                        startActivity(intent);
                    }
                });
            }
        });
    }
}
