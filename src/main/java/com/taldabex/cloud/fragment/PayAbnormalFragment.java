/*
 * Shows a payment-problem notice for the order whose id comes from the host activity's intent,
 * with dial buttons, a close button and a page-view log. onCreateView runs initView, which builds
 * the log record, before sendLog, because sendLog writes into operationRecordInfo and would fail
 * while it is null.
 */
package com.taldabex.cloud.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.taldabex.cloud.R;
import com.taldabex.cloud.backend.ClientService;
import com.taldabex.cloud.base.retrofit.RTHttpClient;
import com.taldabex.cloud.bean.OperationRecordInfo;
import com.taldabex.cloud.utils.LoggerOpeartion;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * 下单支付异常提醒
 */
public class PayAbnormalFragment extends Fragment{

    @BindView(R.id.order_number) TextView        order_number;
    @BindView(R.id.phone_number) TextView        phone_number;
    @BindView(R.id.call_btn)     TextView        call_btn;
    @BindView(R.id.confirm_btn)  TextView        confirm_btn;
    protected LoggerOpeartion lop;
    OperationRecordInfo operationRecordInfo;

    /** webservice */
    ClientService service = RTHttpClient.create(ClientService.class);
    /**
     * Overwritten in initView by the intent extra, which may be null; the display text substitutes
     * an empty string, but the log record gets whatever was read.
     */
    String order_id = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_pay_abnormal, container,false);
        initView(v);
        sendLog("NORMAL");
        return v;
    }

    public void initLog(){
        lop = new LoggerOpeartion(getActivity());
        lop.setData_page("PAY_SUCCESS_ABNORMAL");
        operationRecordInfo = new OperationRecordInfo();
        operationRecordInfo.setData_page_name("PAY_SUCCESS_ABNORMAL");
        operationRecordInfo.setData_event("NORMAL");
        // Copied when initLog runs, right after initView reads the order id.
        operationRecordInfo.setData_view_element_id(order_id);
        operationRecordInfo.setData_comment("");
        operationRecordInfo.setData_content("");
    }

    void initView(View v){
        ButterKnife.bind(this, v);
        Intent intent = getActivity().getIntent();
        order_id = intent.getStringExtra("order_id");
        order_number.setText("您的订单号: "+ (order_id == null ? "" : order_id));
        initLog();
    }

    @OnClick(R.id.call_btn)
    void callus() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        // Viewing a tel: URI opens the dialer with the number filled in rather than placing the
        // call.
        Uri data = Uri.parse("tel:" + "12345678900");
        intent.setData(data);
        getActivity().startActivity(intent);
    }

    /**
     * Tapping the displayed number does the same as call_btn.
     */
    @OnClick(R.id.phone_number)
    void callus2() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        Uri data = Uri.parse("tel:" + "12345678900");
        intent.setData(data);
        getActivity().startActivity(intent);
    }

    @OnClick(R.id.confirm_btn)
    void Iknow(){getActivity().finish();}

    /**
     * The given event replaces the record's event before sending, and both callbacks ignore the
     * outcome, so a failed log goes unnoticed.
     */
    void sendLog(String event){
        operationRecordInfo.setData_event(event);
        service.saveOnlineOperationRecord(operationRecordInfo, new Callback<String>() {
            @Override
            public void success(String s, Response response) {}

            @Override
            public void failure(RetrofitError error) {}
        });
    }
}
