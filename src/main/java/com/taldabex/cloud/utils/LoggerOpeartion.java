/*
 * Builds one OperationInfo record for an operation log and posts it through ClientService. The
 * constructor fills the device and app fields from static values in DeviceUtil and
 * MainApplication. The setData_ methods fill the page, operation and timing fields, and uploadData
 * sends the record, so those setters must run before uploadData for their values to be included.
 * Each instance keeps its own record and its own service proxy.
 */
package com.taldabex.cloud.utils;

import android.content.Context;

import com.taldabex.cloud.MainApplication;
import com.taldabex.cloud.backend.ClientService;
import com.taldabex.cloud.base.retrofit.RTHttpClient;
import com.taldabex.cloud.bean.OperationInfo;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class LoggerOpeartion {

    final ClientService service = RTHttpClient.create(ClientService.class);
    OperationInfo operationInfo;

    /**
     * Copies the static values as they are at construction, so a later change to DeviceUtil or
     * MainApplication does not reach this record. An exception stops the copying and leaves the
     * remaining fields unset.
     */
    public LoggerOpeartion(Context context) {
        operationInfo = new OperationInfo();
        try {
            operationInfo.setData_ip(DeviceUtil.IP);
            operationInfo.setData_province(DeviceUtil.provinceName);
            operationInfo.setData_city(DeviceUtil.cityName);
            operationInfo.setData_address(DeviceUtil.addressName);
            operationInfo.setData_token(MainApplication.Imei);
            operationInfo.setData_device(DeviceUtil.getDeviceModel());
            operationInfo.setData_app_version(MainApplication.versonName);
            operationInfo.setData_operating_system(DeviceUtil.getDeviceVersion());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Asynchronous Retrofit call: it returns at once, and the empty callbacks discard both the
     * server reply and any error, so a failed upload is silent.
     */
    public void uploadData() {
        service.addLogOperation(operationInfo, new Callback<String>() {
            @Override
            public void success(String s, Response response) {

            }

            @Override
            public void failure(RetrofitError error) {

            }
        });
    }

    public void setData_page(String data_page) {
        operationInfo.setData_page(data_page);
    }

    public void setData_operation(String data_operation) {
        operationInfo.setData_operation(data_operation);
    }

    public void setData_op_start(String data_op_start) {
        operationInfo.setData_op_start(data_op_start);
    }

    public void setData_op_end(String data_op_end) {
        operationInfo.setData_op_end(data_op_end);
    }

    public void setData_api_call_time(String data_api_call_time) {
        operationInfo.setData_api_call_time(data_api_call_time);
    }

    public void setData_api_receive_time(String data_api_receive_time) {
        operationInfo.setData_api_receive_time(data_api_receive_time);
    }

}
