/*
 * Shows a payment popup where the user picks a number of cars and pays a deposit of earnestRmb per
 * car. The confirm button passes the chosen count to a subclass through callBackBuyCar, but only
 * after the agreement checkbox is ticked. AmountView changes go through the handler, which updates
 * the confirm label and buy_car_amount. Construction also posts a "NORMAL" operation record for
 * the BUY_CAR_ORDER page.
 */
package com.taldabex.cloud.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taldabex.cloud.R;
import com.taldabex.cloud.activity.HeadWebActivity;
import com.taldabex.cloud.backend.ClientService;
import com.taldabex.cloud.base.retrofit.RTHttpClient;
import com.taldabex.cloud.bean.OperationRecordInfo;
import com.taldabex.cloud.config.Constant;
import com.taldabex.cloud.utils.LogUtils;
import com.taldabex.cloud.utils.LoggerOpeartion;
import com.taldabex.cloud.utils.ToastUtil;
import com.umeng.analytics.MobclickAgent;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * 支付
 */
public abstract class PayPopWindow extends PopupWindow implements View.OnClickListener{
    /**
     * Logger bound to the BUY_CAR_ORDER page, created in initLog.
     */
    protected LoggerOpeartion lop;
    private View payView;
    Activity context;
    RelativeLayout window_top;
    LinearLayout window_content;
    CheckBox checkBox;
    TextView pay_file,car_amount,pay_confirm;
    AmountView car_count;
    OperationRecordInfo operationRecordInfo;
    int earnestRmb;
    int maxCarAmount;
    int carAmount;
    String dealer_code;
    /**
     * Starts at "1", so confirming without touching the counter sends "1", even when carAmount
     * differs.
     */
    String buy_car_amount = "1";
    ClientService service = RTHttpClient.create(ClientService.class);
    /**
     * A no-argument Handler binds to the Looper of the thread that builds this object, so the
     * popup must be created on the UI thread. msg.what carries the car count. For example, 3 cars
     * with earnestRmb 2000 shows a deposit of 6000元 and sets buy_car_amount to "3".
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            LogUtils.e("输出车辆数量：" + msg.what);
            pay_confirm.setText("确认支付订金 " + msg.what * earnestRmb + "元");
            buy_car_amount = "" + msg.what;
        }
    };
    /**
     * All four strings must be non-null. Empty strings fall back to 1 car, a 2000 deposit and a
     * maximum of 1. Non-numeric text throws a NumberFormatException.
     */
    public PayPopWindow(Activity context,String carAmount,String earnestRmb,String maxCarAmount,String dealer_code) {
        super(context);
        this.context = context;
        this.carAmount = carAmount.isEmpty() ? 1 : Integer.parseInt(carAmount);
        this.earnestRmb = earnestRmb.isEmpty() ? 2000 : Integer.parseInt(earnestRmb);
        this.maxCarAmount = maxCarAmount.isEmpty() ? 1 : Integer.parseInt(maxCarAmount);
        this.dealer_code = dealer_code;
        payView = LayoutInflater.from(context).inflate(R.layout.popwindow_pay, null);
        window_top = (RelativeLayout) payView.findViewById(R.id.window_top);
        window_content = (LinearLayout) payView.findViewById(R.id.window_content);
        checkBox = (CheckBox) payView.findViewById(R.id.pay_agreement);
        pay_file = (TextView) payView.findViewById(R.id.pay_file);
        car_amount = (TextView) payView.findViewById(R.id.car_amount);
        // For dealer code "GUNLEIGJ" the count label is blank. Any other code shows the parsed
        // count, for example "5辆".
        if(!dealer_code.equals("GUNLEIGJ")){
            car_amount.setText(this.carAmount+"辆");
        }else{
            car_amount.setText("");
        }
        pay_confirm = (TextView) payView.findViewById(R.id.pay_confirm);
        pay_confirm.setText("确认支付订金 "+this.earnestRmb+"元");
        car_count = (AmountView) payView.findViewById(R.id.car_count);
        car_count.setGoods_storage(this.carAmount);
        car_count.setMax_amount(this.maxCarAmount);

        // payView and window_content have no case in onClick, so taps on them do nothing and do
        // not close the popup. Only window_top dismisses it.
        payView.setOnClickListener(this);
        checkBox.setOnClickListener(this);
        pay_confirm.setOnClickListener(this);
        pay_file.setOnClickListener(this);
        window_top.setOnClickListener(this);
        window_content.setOnClickListener(this);
        car_count.setOnAmountChangeListener(new AmountView.OnAmountChangeListener() {

            @Override
            public void onAmountChange(View view, int amount) {
                handler.sendEmptyMessage(amount);
            }
        });
        // initLog must run before sendLog at the end of the constructor, because it creates
        // operationRecordInfo.
        initLog();
        // 设置弹窗的View
        this.setContentView(payView);
        // 设置弹出窗体的宽
        this.setWidth(LayoutParams.FILL_PARENT);
        // 设置弹出窗体的高
        this.setHeight(LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体动画效果
        this.setAnimationStyle(R.style.popwin_anim_style);
        this.setFocusable(true);
        this.setTouchable(true);
        this.setOutsideTouchable(true);
        // 实例化一个透明的ColorDrawable
        ColorDrawable dw = new ColorDrawable(0x00000000);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);
        sendLog("NORMAL");
    }

    public void initLog(){
        lop = new LoggerOpeartion(context);
        lop.setData_page("BUY_CAR_ORDER");
        operationRecordInfo = new OperationRecordInfo();
        operationRecordInfo.setData_page_name("BUY_CAR_ORDER");
        operationRecordInfo.setData_event("NORMAL");
        operationRecordInfo.setData_view_element_id("");
        operationRecordInfo.setData_comment("");
        operationRecordInfo.setData_content("");
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.pay_agreement:
                LogUtils.e("radio");
                break;
            case R.id.pay_confirm:
                LogUtils.e("下单");
                // An unticked checkbox only shows a toast. The analytics event on the next line is
                // recorded in both cases.
                if(checkBox.isChecked()){
                    callBackBuyCar(buy_car_amount);
                }else{
                    ToastUtil.showCenter(context,"请阅读支付协议!");
                }
                MobclickAgent.onEvent(context, "TaldabexCloud_surePay");
                break;
            case R.id.pay_file:
                LogUtils.e("支付协议");
                Intent intent = new Intent(context, HeadWebActivity.class);
                intent.putExtra("mUrl", Constant.payAgreement);
                context.startActivity(intent);
                break;
            case R.id.window_top:
                this.dismiss();
                break;
        }
    }

    /**
     * Makes the counter visible. Nothing else in this class changes its visibility.
     */
    public void setShowCount() {
        car_count.setVisibility(View.VISIBLE);

    }
    protected abstract void callBackBuyCar(String buyCarAmount);


    /**
     * Overwrites the event on the shared record and posts it. Both callbacks are empty, so the
     * result and any failure are ignored.
     */
    void sendLog(final String action){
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

}
