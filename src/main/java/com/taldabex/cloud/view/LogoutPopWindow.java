/*
 * A full-screen logout confirmation popup. Confirming sends a logout request, calls
 * UserActivity.exit, opens LoginActivity and finishes the host activity. It then clears the cached
 * data stored under CarSourceFragment.url, posts an operation record with event QUIT, logs an
 * analytics event and dismisses. Cancelling only dismisses. Both network calls are asynchronous
 * Retrofit calls with empty callbacks, so their results do not affect this flow.
 */
package com.taldabex.cloud.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.taldabex.cloud.R;
import com.taldabex.cloud.activity.LoginActivity;
import com.taldabex.cloud.activity.UserActivity;
import com.taldabex.cloud.backend.ClientService;
import com.taldabex.cloud.base.retrofit.RTHttpClient;
import com.taldabex.cloud.bean.OperationRecordInfo;
import com.taldabex.cloud.dbcache.GLCacheProxy;
import com.taldabex.cloud.dbcache.ICache;
import com.taldabex.cloud.dbcache.impl.ICacheImpl;
import com.taldabex.cloud.fragment.CarSourceFragment;
import com.taldabex.cloud.utils.LoggerOpeartion;
import com.umeng.analytics.MobclickAgent;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * 注销弹出框
 *
 *
 */
public class LogoutPopWindow extends PopupWindow implements View.OnClickListener{
    Activity context;
    private View LogoutView;
    private ICache cache;
    TextView log_out_btn;
    TextView log_out_cancel;
    OperationRecordInfo operationRecordInfo;
    /**
     * Each popup builds its own service proxy when it is constructed.
     */
    ClientService service = RTHttpClient.create(ClientService.class);
    protected LoggerOpeartion lop;

    public LogoutPopWindow(Activity context) {
        super(context);
        this.context = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        LogoutView = inflater.inflate(R.layout.popwindow_logout, null);
        initView();
        initLog();
        setContentView(LogoutView);
        //设置弹出框的宽高
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setAnimationStyle(R.style.popwin_anim_style);
        // Being focusable with a background drawable set lets the back key and outside touches
        // dismiss the popup.
        setFocusable(true);
        setTouchable(true);
        setOutsideTouchable(true);
        ColorDrawable dw = new ColorDrawable(0x00000000);
        setBackgroundDrawable(dw);
    }

    void initView() {
        log_out_btn = (TextView) LogoutView.findViewById(R.id.log_out_btn);
        log_out_btn.setOnClickListener(this);
        log_out_cancel = (TextView) LogoutView.findViewById(R.id.log_out_cancel);
        log_out_cancel.setOnClickListener(this);
    }

    /**
     * Prefills the record with page LOGOUT and event NORMAL; sendLog later overwrites only the
     * event.
     */
    public void initLog(){
        lop = new LoggerOpeartion(context);
        lop.setData_page("LOGOUT");
        operationRecordInfo = new OperationRecordInfo();
        operationRecordInfo.setData_page_name("LOGOUT");
        operationRecordInfo.setData_event("NORMAL");
        operationRecordInfo.setData_view_element_id("");
        operationRecordInfo.setData_comment("");
        operationRecordInfo.setData_content("");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // These steps run in this order within one click. The logout request and the QUIT
            // record are only queued here and complete later, after the switch to the login screen
            // has begun.
            case R.id.log_out_btn:
                //发送注销请求
                sendPost();
                //各种注销操作
                UserActivity.exit(context);
                context.startActivity(new Intent(context, LoginActivity.class));
                context.finish();
                clearCache();
                sendLog("QUIT");
                MobclickAgent.onEvent(context, "TaldabexCloud_quit");
                dismiss();
                break;
            case R.id.log_out_cancel:
                dismiss();
                break;
            default:
                break;
        }
    }

    void clearCache() {
        // A new cache proxy is built on each call, and then the entry keyed by
        // CarSourceFragment.url is removed.
        cache = (ICache) new GLCacheProxy(new ICacheImpl(context)).getProxy();
        cache.cleanData(CarSourceFragment.url);
    }

    /**
     * Changes the event on the shared record before sending, so a later send would carry this
     * event unless it is set again.
     */
    void sendLog(String action) {
        operationRecordInfo.setData_event(action);
        service.saveOnlineOperationRecord(operationRecordInfo, new Callback<String>() {
            @Override
            public void success(String s, Response response) {

            }

            @Override
            public void failure(RetrofitError error) {

            }
        });
    }
    void sendPost(){
        // Sends an empty string as the argument; success and failure are both ignored.
        service.logout("", new Callback<String>() {
            @Override
            public void success(String s, Response response) {

            }

            @Override
            public void failure(RetrofitError error) {

            }
        });
    }
}
