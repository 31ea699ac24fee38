/*
 * Shows the payment-success screen and records one view event. On creation it binds the views and
 * reads order_id from the host activity's intent. It then builds an OperationRecordInfo for the
 * PAY_SUCCESS_VIEW page and sends it through the client service. The two buttons leave the screen,
 * either by opening OrderListActivity or by simply finishing the host.
 */
package com.taldabex.cloud.fragment;

import android.content.Intent;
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
import com.taldabex.cloud.activity.OrderListActivity;
import com.taldabex.cloud.backend.ClientService;
import com.taldabex.cloud.base.retrofit.RTHttpClient;
import com.taldabex.cloud.bean.OperationRecordInfo;
import com.taldabex.cloud.utils.LoggerOpeartion;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class PaySuccessFragment extends Fragment {

    @BindView(R.id.go_order)
    TextView go_order;
    @BindView(R.id.go_carSource)
    TextView go_carSource;

    /**
     * initView replaces this with the intent extra, which is null when the extra is absent.
     */
    String order_id = "";


    /**
     * Built when the fragment is constructed, so it is ready before onCreateView sends the first
     * record.
     */
    ClientService service = RTHttpClient.create(ClientService.class);

    OperationRecordInfo operationRecordInfo;
    protected LoggerOpeartion lop;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pay_success, container, false);
        initView(view);
        return view;
    }

    void initView(View view) {
        ButterKnife.bind(this, view);
        // order_id must be read before initLog, which copies it into the record's view element id;
        // sendLog then needs the record that initLog creates.
        Intent getIntent = getActivity().getIntent();
        order_id = getIntent.getStringExtra("order_id");
        initLog();
        sendLog("NORMAL");
    }

    public void initLog() {
        lop = new LoggerOpeartion(getActivity());
        lop.setData_page("PAY_SUCCESS_VIEW");
        operationRecordInfo = new OperationRecordInfo();
        operationRecordInfo.setData_page_name("PAY_SUCCESS_VIEW");
        operationRecordInfo.setData_event("NORMAL");
        operationRecordInfo.setData_view_element_id(order_id);
        operationRecordInfo.setData_comment("");
        operationRecordInfo.setData_content("");
    }


    @OnClick(R.id.go_order)
    void goOrder() {
        Intent intent = new Intent(getActivity(), OrderListActivity.class);
        getActivity().startActivity(intent);
        // Finishing the host after starting the list means pressing back in the order list does
        // not return to this screen.
        getActivity().finish();
    }


    @OnClick(R.id.go_carSource)
    void goCar() {
        getActivity().finish();

    }

    //发送埋点
    void sendLog(String EVENT) {
        // The event set here overrides the one initLog stored. Both success and failure are
        // ignored, so nothing on screen depends on the upload.
        operationRecordInfo.setData_event(EVENT);
        service.saveOnlineOperationRecord(operationRecordInfo, new Callback<String>() {
            @Override
            public void success(String s, Response response) {

            }

            @Override
            public void failure(RetrofitError error) {

            }
        });
    }

}
