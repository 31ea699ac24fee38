/*
 * Lets the user confirm a car deposit order, pay it through Alipay or WeChat, and then poll the
 * server for the order's final state. initView fills the screen from the CarDetailBean extra, and
 * the quantity picker keeps buy_car_amount and the deposit label in step through handler. The pay
 * button creates an order on the server and stores its trade number in TaldabexOrderID. It then
 * hands off to the Alipay SDK on a worker thread, or to PaymentHelper for WeChat. Payment outcomes
 * arrive through mHandler or an EventBus MessageEvent and end in checkOrderStatus, which retries
 * through myHandler and opens PayResultActivity with a tab index chosen by the server status.
 */
package com.taldabex.cloud.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.taldabex.cloud.MainApplication;
import com.taldabex.cloud.R;
import com.taldabex.cloud.backend.AliPay;
import com.taldabex.cloud.backend.CallbackSupport;
import com.taldabex.cloud.backend.ClientService;
import com.taldabex.cloud.backend.MessageEvent;
import com.taldabex.cloud.base.BaseTitleActivity;
import com.taldabex.cloud.base.retrofit.RTHttpClient;
import com.taldabex.cloud.bean.CarDetailBean;
import com.taldabex.cloud.bean.CreateOrderBean;
import com.taldabex.cloud.pay.AuthResult;
import com.taldabex.cloud.pay.PayResult;
import com.taldabex.cloud.resultbean.CreateOrderResult;
import com.taldabex.cloud.resultbean.CreateWXOrderResult;
import com.taldabex.cloud.resultbean.OrderStatusResult;
import com.taldabex.cloud.utils.IpUtils;
import com.taldabex.cloud.utils.LogUtils;
import com.taldabex.cloud.utils.ToastUtil;
import com.taldabex.cloud.utils.VerifitionUtil;
import com.taldabex.cloud.view.AmountView;
import com.taldabex.cloud.view.ProgressHUD;
import com.taldabex.cloud.view.dialog.ReminderDialog;
import com.taldabex.cloud.wxapi.PaymentHelper;
import com.umeng.analytics.MobclickAgent;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * 订单支付
 */
public class PayCarActivity extends BaseTitleActivity {

    @BindView(R.id.car_name)
    TextView car_name;
    @BindView(R.id.region_color)
    TextView region_color;
    @BindView(R.id.floor_price)
    TextView floor_price;

    @BindView(R.id.car_amount)
    TextView car_amount;
    @BindView(R.id.car_count)
    AmountView car_count;
    @BindView(R.id.ali_pay_check)
    CheckBox ali_pay_check;
    @BindView(R.id.ali_pay_check_layout)
    RelativeLayout ali_pay_check_layout;
    @BindView(R.id.wechat_pay_check)
    CheckBox wechat_pay_check;
    @BindView(R.id.wechat_pay_check_layout)
    RelativeLayout wechat_pay_check_layout;
    @BindView(R.id.pay_confirm)
    TextView pay_confirm;
    /**
     * Quantity sent as the order count; it stays "1" until the quantity picker reports a change.
     */
    String buy_car_amount = "1";
    CarDetailBean data;
    ProgressHUD progressHUD,resultprogressHUD;
    CreateOrderResult createOrderResultInfo;
    /**
     * Deposit per car; both the button label and the total are computed by multiplying this value
     * by the quantity.
     */
    double earnestRmb;
    String increaseRatio;
    ReminderDialog.Builder errorDialog;
    /**
     * Retrofit service shared by both payment paths for order creation and status queries.
     */
    ClientService service = RTHttpClient.create(ClientService.class);
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;
    /**
     * Shared retry counter for checkOrderStatus; both the still-NEW branch and the network-failure
     * branch increment it, allowing up to three delayed re-queries before giving up.
     */
    private int retryTime = 0;
    /**
     * Trade number of the most recently created order; checkOrderStatus queries with it, so it
     * must be set before any status check runs.
     */
    String TaldabexOrderID = "";
    /**
     * Passed on to PayResultActivity; initView replaces this default with the intent's "source"
     * extra.
     */
    String source = "carSource";

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_pay_car);
        MainApplication.getInstance().addActivity(this);
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        setTitleText("确认订单");
        source=getIntent().getStringExtra("source");
        // The check boxes cannot be toggled directly; selection changes only through the
        // surrounding layouts' click handlers, and after any such click exactly one box is
        // checked.
        ali_pay_check.setClickable(false);
        wechat_pay_check.setClickable(false);
        data = (CarDetailBean) getIntent().getSerializableExtra("car_data");
        // An empty earnest string falls back to 2000; otherwise the string is parsed, so the first
        // label reads e.g. "支付锁车订金 2000.0元".
        earnestRmb = data.getData_earnest_rmb().isEmpty() ? 2000 : Double.parseDouble(data.getData_earnest_rmb());
        SharedPreferences sub_userInfo = getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        increaseRatio = sub_userInfo.getString("data_increase_ratio","0");
        // Registers for the MessageEvent posts handled by onEvent; onDestroy unregisters.
        EventBus.getDefault().register(this);
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder(data.getData_brand_name());
        stringBuilder.append("  ");
        stringBuilder.append(data.getData_model_name());
        car_name.setText(stringBuilder);
        pay_confirm.setText("支付锁车订金 " + earnestRmb + "元");
        StringBuilder regionColorBuilder = new StringBuilder(data.getData_source_region());
        if (!data.getData_external_color().isEmpty() || !data.getData_interior_color().isEmpty()) {
            regionColorBuilder.append(" | ");
            if (!data.getData_external_color().isEmpty()) {
                regionColorBuilder.append("外");
                regionColorBuilder.append(data.getData_external_color());
                if (!data.getData_interior_color().isEmpty()) {
                    regionColorBuilder.append("/内");
                    regionColorBuilder.append(data.getData_interior_color());
                }
            } else
                regionColorBuilder.append("内").append(data.getData_interior_color());
        }

        region_color.setText(regionColorBuilder);
        car_amount.setText(data.getData_car_amount() + "辆");

        // An empty stock count allows one car; otherwise the parsed stock becomes both the
        // picker's storage and its maximum.
        int maxCount = data.getData_car_amount().isEmpty() ? 1 : Integer.parseInt(data.getData_car_amount());
        car_count.setGoods_storage(maxCount);
        car_count.setMax_amount(maxCount);
        car_count.setOnAmountChangeListener(new AmountView.OnAmountChangeListener() {
            @Override
            public void onAmountChange(View view, int amount) {
                // The amount itself travels as the message's what code, which handler turns into
                // the label and buy_car_amount.
                handler.sendEmptyMessage(amount);
            }
        });
        StringBuilder floorPriceBuilder = new StringBuilder("底价：");
        floorPriceBuilder.append(data.getData_price());
        floor_price.setText(floorPriceBuilder);
    }

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Total deposit is amount times earnestRmb, e.g. 3 cars at 2000 gives "支付锁车订金
            // 6000.0元".
            pay_confirm.setText("支付锁车订金 " + msg.what * earnestRmb + "元");
            buy_car_amount = "" + msg.what;
        }
    };

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            // calllPay's worker thread posts SDK_PAY_FLAG here, with the map returned by
            // AliPay.pay as msg.obj.
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息

                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        resultprogressHUD = ProgressHUD.show(PayCarActivity.this, "", true, null,20000);
                        retryTime = 0;
                        checkOrderStatus();
                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        if (TextUtils.equals(resultStatus, "6001")) {
                            // Status 6001 only shows the toast and stops here without querying the
                            // server.
                            Toast.makeText(PayCarActivity.this, "支付失败", Toast.LENGTH_SHORT).show();

                        } else {
                            // 其他值就可以判断为支付失败，包括用户主动取消支付，或者系统返回的错误
                            Toast.makeText(PayCarActivity.this, "支付失败", Toast.LENGTH_SHORT).show();

                            // Any other status also shows the result HUD and queries the server,
                            // so the final screen still follows the server's order state.
                            resultprogressHUD = ProgressHUD.show(PayCarActivity.this, "", true, null,20000);
                            checkOrderStatus();
                        }

                    }
                    break;
                }
                case SDK_AUTH_FLAG: {
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();
                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        Toast.makeText(PayCarActivity.this,
                                "授权成功\n" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT).show();

                    } else {
                        // 其他状态值则为授权失败
                        Toast.makeText(PayCarActivity.this,
                                "授权失败" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT).show();

                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    @OnClick(R.id.ali_pay_check_layout)
    void setAli_pay_check() {
        // Selecting one payment method always clears the other.
        ali_pay_check.setChecked(true);
        wechat_pay_check.setChecked(false);
    }

    @OnClick(R.id.wechat_pay_check_layout)
    void setWechat_pay_check() {
        ali_pay_check.setChecked(false);
        wechat_pay_check.setChecked(true);
    }

    @OnClick(R.id.pay_confirm)
    void createOrder() {
        // Alipay is used only when its box is checked; every other state, including neither box
        // checked, takes the WeChat branch.
        if (ali_pay_check.isChecked()) {
            CreateOrderBean createOrder = new CreateOrderBean();
            createOrder.setData_id(data.getData_id());
            createOrder.setCount(buy_car_amount);
            // Without a network only the toast is shown and no order is created.
            if (!VerifitionUtil.isNetworkAvailable(this)) {
                ToastUtil.showCenter(this, getResources().getString(R.string.network_error));
            } else {
                progressHUD = ProgressHUD.show(this, "请稍后", true, null);
                service.createAliOrder(createOrder, new CallbackSupport<CreateOrderResult>(progressHUD, this) {
                    @Override
                    public void success(CreateOrderResult createOrderResult, Response response) {
                        if (progressHUD != null)
                            progressHUD.dismiss();
                        //调起支付
                        createOrderResultInfo = createOrderResult;
                        // The trade number must be stored before payment starts, because
                        // checkOrderStatus queries by TaldabexOrderID.
                        TaldabexOrderID = createOrderResultInfo.getData_out_trade_no();
                        calllPay(createOrderResultInfo);
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        // super.failure runs CallbackSupport's own error handling before the HUD
                        // is dismissed here.
                        super.failure(error);
                        if (progressHUD != null)
                            progressHUD.dismiss();
                    }
                });
                // The analytics event is logged as soon as the request is queued, whatever its
                // outcome.
                MobclickAgent.onEvent(context,"TaldabexCloud_aliPay");
            }
        } else {
            if (!VerifitionUtil.isNetworkAvailable(this)) {
                ToastUtil.showCenter(this, getResources().getString(R.string.network_error));
            } else {
                CreateOrderBean createOrder = new CreateOrderBean();
                createOrder.setData_id(data.getData_id());
                createOrder.setCount(buy_car_amount);
                // Unlike the Alipay order, the WeChat order also carries the device IP from
                // IpUtils.
                createOrder.setSpbill_create_ip(IpUtils.getIPAddress(this));

                progressHUD = ProgressHUD.show(this, "请稍后", true, null);
                service.createWeiXInOrder(createOrder, new CallbackSupport<CreateWXOrderResult>(progressHUD, this) {
                    @Override
                    public void success(CreateWXOrderResult createWXOrderResult, Response response) {
                        if (progressHUD != null)
                            progressHUD.dismiss();
                        TaldabexOrderID = createWXOrderResult.getData_out_trade_no();
                        Message message = Message.obtain();
                        message.what = 4;
                        message.obj = createWXOrderResult;
                        // The SDK launch is posted to myHandler as message 4 with a 100 ms delay
                        // rather than run inline; onDestroy clears it if the activity goes away
                        // first.
                        myHandler.sendMessageDelayed(message, 100);
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        super.failure(error);
                        if (progressHUD != null)
                            progressHUD.dismiss();
                    }
                });
                MobclickAgent.onEvent(context,"TaldabexCloud_wxPay");
            }
        }
    }

    /**
     * Runs AliPay.pay, which returns its result map directly, on a new thread. It posts that map
     * to mHandler as SDK_PAY_FLAG so the outcome is handled on the main thread.
     */
    void calllPay(CreateOrderResult createOrderResult) {
        final String order_info = createOrderResult.getData_order_info();   // 订单信息
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // Only order_info comes from the server response; the other three arguments are
                // fixed strings.
                Map<String,String> result = AliPay.pay(PayCarActivity.this, order_info,"测试的商品","测试商品的详细描述" ,"0.01");
                Log.i("msp", result.toString());

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Main-thread handler for the order flow: 2 shows the failure dialog, 3 re-runs
     * checkOrderStatus, and 4 launches WeChat pay with msg.obj.
     */
    Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 2:
                    // Reached after the failure retries are used up; resets the counter so a later
                    // check starts fresh.
                    retryTime = 0;
                    errorDialog = new ReminderDialog.Builder(PayCarActivity.this);
                    errorDialog.setNegativeButton("联系我们", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Intent intent = new Intent();
                                    intent.setAction(Intent.ACTION_VIEW);
                                    // Opens the dialer through ACTION_VIEW on a tel: URI; this
                                    // local data shadows the activity's data field inside the
                                    // listener.
                                    Uri data = Uri.parse("tel:4000000000");
                                    intent.setData(data);
                                    startActivity(intent);
                                    dialog.dismiss();
                                }
                            }
                    );
                    errorDialog.setPositiveButton("知道了", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    errorDialog.createChangePrice().show();
                    break;
                case 3:
                    checkOrderStatus();
                    break;
                case 4:
                    if (progressHUD != null)
                        progressHUD.dismiss();
                    // msg.obj is the CreateWXOrderResult from createOrder's WeChat callback,
                    // handed whole to PaymentHelper.
                    CreateWXOrderResult createWXR = (CreateWXOrderResult) msg.obj;
                    PaymentHelper paymentHelper = new PaymentHelper();
                    paymentHelper.startWeChatPay(PayCarActivity.this, createWXR);
                    break;
            }

        }
    };

    /**
     * Queries the server with TaldabexOrderID and routes by trade order status. The SUCCESS,
     * FAILED and CANCEL cases reset retryTime and dismiss resultprogressHUD, and a status outside
     * the four cases does nothing.
     */
    void checkOrderStatus() {
        service.queryOrderStatus(TaldabexOrderID, new retrofit.Callback<OrderStatusResult>() {
            @Override
            public void success(OrderStatusResult orderStatusResult, Response response) {
                // The intent is built up front and always carries the car amount and source; each
                // case adds fragMentIndex to pick the result tab.
                Intent intent = new Intent(PayCarActivity.this, PayResultActivity.class);
                intent.putExtra("data_car_amount",orderStatusResult.getData_car_amount());
                intent.putExtra("source",source);
                switch (orderStatusResult.getData_trade_order_status()) {

                    case "NEW":
                        // A still-NEW order is re-queried via message 3, 5 s apart. retryTime goes
                        // 0→1→2→3 over the first three NEW replies; the fourth NEW reply stops
                        // polling and only hides the HUD.
                        if (retryTime < 3) {
                            retryTime++;
                            LogUtils.e("重试次数：" + retryTime);
                            myHandler.sendEmptyMessageDelayed(3, 5000);
                        } else {
                            retryTime = 0;
                            if (resultprogressHUD != null)
                                resultprogressHUD.dismiss();
                        }
                        break;
                    case "SUCCESS":
                        retryTime = 0;
                        // Success opens tab 1 with the payment id and closes this screen.
                        intent.putExtra("fragMentIndex", 1);
                        intent.putExtra("order_id", orderStatusResult.getData_payment_id());
                        startActivity(intent);
                        finish();
                        if (resultprogressHUD != null)
                            resultprogressHUD.dismiss();
                        break;
                    case "FAILED":
                        retryTime = 0;
                        // A FAILED order whose payment status is WAIT_BUYER_PAY opens tab 2 and
                        // keeps this screen. Otherwise tab 4 opens with the trade number and this
                        // screen finishes.
                        if (orderStatusResult.getData_payment_status().equals("WAIT_BUYER_PAY"))
                            intent.putExtra("fragMentIndex", 2);
                        else {
                            intent.putExtra("order_id",orderStatusResult.getData_out_trade_no() );
                            intent.putExtra("fragMentIndex", 4);
                            finish();
                        }
                        startActivity(intent);
                        if (resultprogressHUD != null)
                            resultprogressHUD.dismiss();
                        break;
                    case "CANCEL":
                        retryTime = 0;
                        // Cancelled orders open tab 3 without finishing this screen.
                        intent.putExtra("fragMentIndex", 3);
                        startActivity(intent);
                        if (resultprogressHUD != null)
                            resultprogressHUD.dismiss();
                        break;
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // Network failures use the same counter and limit, so NEW replies that already
                // spent retries leave fewer for failures. Once the limit is reached, the HUD is
                // hidden and message 2 shows the contact dialog.
                if (retryTime < 3) {
                    retryTime++;
                    LogUtils.e("连接不到网络重试次数：" + retryTime);
                    myHandler.sendEmptyMessageDelayed(3, 5000);
                } else {
                    if (resultprogressHUD != null)
                        resultprogressHUD.dismiss();
                    myHandler.sendEmptyMessage(2);
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Forwards resume and pause to the analytics agent so it can track the session.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent messageEvent) {

        // A "checkOrderStatus" event shows a result HUD and polls with the current TaldabexOrderID
        // and retryTime; "payTest" is only logged, and other messages are ignored.
        if (messageEvent.getMessage().equals("checkOrderStatus")) {
            resultprogressHUD = ProgressHUD.show(PayCarActivity.this, "返回结果检查结果", true, null,20000);
            checkOrderStatus();
        } else if (messageEvent.getMessage().equals("payTest")) {
            LogUtils.e("支付取消回调");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending myHandler messages so delayed re-queries, the error dialog and the WeChat
        // launch cannot run after destruction.
        EventBus.getDefault().unregister(this);
        myHandler.removeCallbacksAndMessages(null);
    }


}
