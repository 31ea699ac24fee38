/*
 * Shows the listing fetched for the PinTuanId intent extra, lets the user pick a car count and
 * WeChat Pay or Alipay, creates a paid order on the server and then polls that order's status.
 * Server callbacks and the payment result all land on main-thread Handlers: handler tracks the
 * count, myCounDownHandler runs the per-second countdown, mHandler takes the Alipay result and
 * myHandler starts WeChat Pay, repeats polls, shows the contact dialog or reloads after success.
 * pageData, TaldabexOrderID, retryTime and buy_car_amount are shared between these callbacks.
 * WeChat payments come back through an EventBus MessageEvent, while Alipay results come back
 * through mHandler; both paths end in checkOrderStatus, and a SUCCESS status reloads the listing
 * and offers a share dialog.
 */
package com.taldabex.cloud.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.taldabex.cloud.MainApplication;
import com.taldabex.cloud.R;
import com.taldabex.cloud.backend.AliPay;
import com.taldabex.cloud.backend.ClientService;
import com.taldabex.cloud.backend.MessageEvent;
import com.taldabex.cloud.base.BaseTitleActivity;
import com.taldabex.cloud.base.retrofit.RTHttpClient;
import com.taldabex.cloud.bean.CreatePinTuanOrder;
import com.taldabex.cloud.pay.AuthResult;
import com.taldabex.cloud.pay.PayResult;
import com.taldabex.cloud.resultbean.CreateOrderResult;
import com.taldabex.cloud.resultbean.CreateWXOrderResult;
import com.taldabex.cloud.resultbean.PinTuanDetailResult;
import com.taldabex.cloud.resultbean.PinTuanOrderStatusResult;
import com.taldabex.cloud.utils.DeviceUtil;
import com.taldabex.cloud.utils.LogUtils;
import com.taldabex.cloud.utils.StringUtils;
import com.taldabex.cloud.utils.ToastUtil;
import com.taldabex.cloud.utils.VerifitionUtil;
import com.taldabex.cloud.view.AmountView;
import com.taldabex.cloud.view.ProgressHUD;
import com.taldabex.cloud.view.dialog.PayWellShareDialog;
import com.taldabex.cloud.view.dialog.ReminderDialog;
import com.taldabex.cloud.wxapi.PaymentHelper;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class PinTuanPayActivity extends BaseTitleActivity {
    @BindView(R.id.car_name)
    TextView car_name;
    @BindView(R.id.car_color)
    TextView car_color;
    @BindView(R.id.car_price)
    TextView car_price;
    @BindView(R.id.car_location)
    TextView car_location;
    @BindView(R.id.wechat_pay_check)
    CheckBox wechat_pay_check;
    @BindView(R.id.ali_pay_check)
    CheckBox ali_pay_check;
    @BindView(R.id.buy_car)
    Button buy_car;
    @BindView(R.id.hard_money)
    TextView hard_money;
    @BindView(R.id.car_img)
    ImageView car_img;
    /**
     * One Retrofit service instance, built when the activity is constructed, serves the detail,
     * order-creation and status calls.
     */
    ClientService service = RTHttpClient.create(ClientService.class);
    @BindView(R.id.car_count)
    AmountView car_count;
    @BindView(R.id.count_down_finish)
    TextView count_down_finish;
    @BindView(R.id.count_down)
    TextView count_down;
    @BindView(R.id.dealer_name)
    TextView dealer_name;
    /**
     * Defaults to WeChat Pay; only useAliPay sets it false, and wantTOPay reads it to pick the
     * order endpoint.
     */
    boolean wechatPayCheck = true;
    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_pin_tuan_pay);
        MainApplication.getInstance().addActivity(this);
        // The retry button reloads only when a connection exists; otherwise it calls
        // loadError(true) again instead of making a request that would fail.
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
     * Covers only the order-creation request; every create callback dismisses it, and myHandler
     * case 1 dismisses it again before WeChat Pay starts.
     */
    ProgressHUD progressHUD;
    /**
     * Read once in initView and reused by both initData and initDataAfterPay; a missing extra
     * leaves it null and is passed to the request unchanged.
     */
    String PinTuanId;
    /**
     * Stays null until the first detail request succeeds; wantTOPay returns early while it is
     * null, and the countdown, the earnest amount and the share card all read from it.
     */
    PinTuanDetailResult pageData;
    String dealer_id;
    @Override
    protected void initView() {
        ButterKnife.bind(this);
        SharedPreferences sharedPreferences = getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        // Falls back to an empty string when no dealer is stored, and that value is then placed
        // into the share path's dealerId parameter.
        dealer_id = sharedPreferences.getString("dealer_id", "");
        PinTuanId = getIntent().getStringExtra("PinTuanId");
        ali_pay_check.setClickable(false);
        wechat_pay_check.setClickable(false);
        title_title.setText("待支付");
        // Registration must come before any payment can start so the "checkOrderStatus" event is
        // not missed; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        initData();
    }

    /**
     * Holds the chosen count as text for the order request and the share title; it stays "1" until
     * the AmountView reports a change.
     */
    String buy_car_amount = "1";
    /**
     * Per-car earnest amount in whole yuan, multiplied by the count in handler to get the total
     * shown in hard_money.
     */
    int earnestRmb;
    void initData() {
        service.getspellCarInfo(PinTuanId, new Callback<PinTuanDetailResult>() {
            @Override
            public void success(PinTuanDetailResult result, Response response) {
                pageData = result;
                // Clearing any queued tick first keeps a single one-second chain alive; without
                // it, a reload would leave two ticks queued and the countdown would drop two
                // seconds per second.
                myCounDownHandler.removeMessages(1);
                // Once the finished state is showing, a reload repaints the data but does not
                // restart the countdown.
                if (count_down_finish.getVisibility() != View.VISIBLE) {
                    myCounDownHandler.sendEmptyMessage(1);
                }
                dealer_name.setText(pageData.getDealerName());
                car_name.setText(pageData.getModelName() + " " + pageData.getSourceRegion());
                car_color.setText("外观|内饰:" + pageData.getExternalColor() + "/" + pageData.getInteriorColor());
                car_price.setText("拼团价:" + StringUtils.formatPrice(pageData.getSpellPrice()) + "/台");
                car_location.setText(pageData.getComment());
                // carAmount sets both the stock and the picker's maximum; it must be numeric,
                // because Integer.parseInt throws on any other text.
                car_count.setGoods_storage(Integer.parseInt(pageData.getCarAmount()));
                car_count.setMax_amount(Integer.parseInt(pageData.getCarAmount()));
                // The new count travels as the Message's what field, so a count of 3 arrives in
                // handler as msg.what == 3.
                car_count.setOnAmountChangeListener(new AmountView.OnAmountChangeListener() {
                    @Override
                    public void onAmountChange(View view, int amount) {
                        handler.sendEmptyMessage(amount);
                    }
                });
                // An empty earnest string falls back to 5000, so hard_money first shows "￥5000"
                // for one car; otherwise the server value is parsed as an int.
                earnestRmb = pageData.getSpellEarnestRmb().isEmpty() ? 5000 : Integer.parseInt(pageData.getSpellEarnestRmb());
                hard_money.setText("￥" + earnestRmb);
                Glide.with(PinTuanPayActivity.this)
                        .load(pageData.getFirstImageUrl())
                        .placeholder(R.drawable.background_pic)
                        .into(car_img);
            }

            @Override
            public void failure(RetrofitError error) {
                // Any failure, network or HTTP, goes to the error view, whose retry button calls
                // initData again.
                loadError(true);
            }
        });
    }

    /**
     * Keeps the two boxes mutually exclusive by setting both of them, rather than relying on the
     * tapped box toggling itself.
     */
    @OnClick(R.id.wechat_pay_check)
    void useWechatPay() {
        ali_pay_check.setChecked(false);
        wechat_pay_check.setChecked(true);
        wechatPayCheck = true;
    }

    @OnClick(R.id.ali_pay_check)
    void useAliPay() {
        ali_pay_check.setChecked(true);
        wechat_pay_check.setChecked(false);
        wechatPayCheck = false;
    }

    /**
     * Here msg.what carries the count itself, not a command code, so every value the AmountView
     * emits is valid.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // With earnestRmb 5000 and a count of 3, the label becomes "￥15000" and buy_car_amount
            // becomes "3".
            hard_money.setText("￥" + earnestRmb * msg.what);
            buy_car_amount = msg.what + "";
        }
    };
    @OnClick(R.id.buy_car)
    void wantTOPay() {
        // Checks connectivity before building a request, so no HUD is shown when the device is
        // offline.
        if (!VerifitionUtil.isNetworkAvailable(this)) {
            ToastUtil.showCenter(this, getResources().getString(R.string.network_error));
        } else {
            // Tapping before the first detail load has succeeded does nothing, because the car id
            // comes from pageData.
            if (pageData == null) return;
            CreatePinTuanOrder orderRequest = new CreatePinTuanOrder();
            orderRequest.setCarId(pageData.getId());
            // Sends the last count reported by the picker, or "1" if the user never changed it.
            orderRequest.setCount(buy_car_amount);
            orderRequest.setSpbill_create_ip(DeviceUtil.IP);
            // Shown before either branch starts its request; both success and failure callbacks
            // dismiss it.
            progressHUD = ProgressHUD.show(this, "请稍后", true, null);
            if (wechatPayCheck) {
                MobclickAgent.onEvent(this.context, "TaldabexCloud_PintuanWechatPay");
                // WeChat path: the server returns prepay data, and the payment result later comes
                // back through EventBus instead of this callback.
                service.createWXPinTuanOrder(orderRequest, new Callback<CreateWXOrderResult>() {
                    @Override
                    public void success(CreateWXOrderResult createOrderResult, Response response) {
                        if (progressHUD != null) progressHUD.dismiss();
                        // The order number must be stored before payment starts, because
                        // checkOrderStatus reads TaldabexOrderID when the "checkOrderStatus" event
                        // arrives.
                        TaldabexOrderID = createOrderResult.getData_out_trade_no();
                        Message message = Message.obtain();
                        message.what = 1;
                        message.obj = createOrderResult;
                        // The result is handed to myHandler case 1, which starts WeChat Pay from
                        // the main thread 100 ms later.
                        myHandler.sendMessageDelayed(message, 100);
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        if (progressHUD != null) progressHUD.dismiss();
                        // Only an HTTP 415 reply is parsed; any other failure just closes the
                        // progress HUD. The body becomes a JSONObject only if its text contains
                        // "message", and errorCode is read only if the text contains "errorCode".
                        // A missing key leaves its value null; a body that is not JSON is logged
                        // without a toast.
                        if (error.getResponse() != null && error.getResponse().getStatus() == 415) {
                            String response = null;
                            JSONObject obj = null;
                            String errorcode = null;
                            String message = null;
                            try {
                                response = (String) error.getBodyAs(String.class);
                                if (response != null && response.contains("message")) {
                                    obj = new JSONObject(response);
                                }
                                if (obj != null && obj.has("errorCode")) {
                                    errorcode = obj.getString("errorCode");
                                }
                                if (obj != null && obj.has("message")) {
                                    message = obj.getString("message");
                                }
                                // Codes 5001 and 5004 both end the countdown by sending message 2,
                                // which disables the buy button; any other code only shows a
                                // toast, and that toast's text is null when the body has no
                                // "message" key.
                                if ("5001".equals(errorcode)) {
                                    ToastUtil.showCenter(PinTuanPayActivity.this, message);
                                    myCounDownHandler.removeMessages(1);
                                    myCounDownHandler.sendEmptyMessage(2);
                                } else if ("5004".equals(errorcode)) {
                                    ToastUtil.showCenter(PinTuanPayActivity.this, message);
                                    myCounDownHandler.removeMessages(1);
                                    myCounDownHandler.sendEmptyMessage(2);
                                } else {
                                    ToastUtil.showCenter(PinTuanPayActivity.this, message);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
            } else {
                MobclickAgent.onEvent(this.context, "TaldabexCloud_PintuanAliPay");
                // Alipay path: order creation returns the signed order string that calllPay passes
                // to the SDK.
                service.createAliPinTuanOrder(orderRequest, new Callback<CreateOrderResult>() {
                    @Override
                    public void success(CreateOrderResult createOrderResult, Response response) {
                        if (progressHUD != null) progressHUD.dismiss();
                        createOrderResultInfo = createOrderResult;
                        TaldabexOrderID = createOrderResultInfo.getData_out_trade_no();
                        // Starts the SDK on a background thread; the outcome comes back to
                        // mHandler as SDK_PAY_FLAG.
                        calllPay(createOrderResultInfo);
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        if (progressHUD != null) progressHUD.dismiss();
                        // Parses the same way as the WeChat branch, but codes 5001 and 5004 also
                        // call initData, whose success restarts the countdown only while
                        // count_down_finish is still hidden.
                        if (error.getResponse() != null && error.getResponse().getStatus() == 415) {
                            String response = null;
                            JSONObject obj = null;
                            String errorcode = null;
                            String message = null;
                            try {
                                response = (String) error.getBodyAs(String.class);
                                if (response != null && response.contains("message")) {
                                    obj = new JSONObject(response);
                                }
                                if (obj != null && obj.has("errorCode")) {
                                    errorcode = obj.getString("errorCode");
                                }
                                if (obj != null && obj.has("message")) {
                                    message = obj.getString("message");
                                }
                                if ("5001".equals(errorcode)) {
                                    ToastUtil.showCenter(PinTuanPayActivity.this, message);
                                    myCounDownHandler.removeMessages(1);
                                    myCounDownHandler.sendEmptyMessage(2);
                                    initData();
                                } else if ("5004".equals(errorcode)) {
                                    ToastUtil.showCenter(PinTuanPayActivity.this, message);
                                    initData();
                                    myCounDownHandler.removeMessages(1);
                                    myCounDownHandler.sendEmptyMessage(2);
                                } else {
                                    ToastUtil.showCenter(PinTuanPayActivity.this, message);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
            }

        }
    }

    CreateOrderResult createOrderResultInfo;
    /**
     * Message codes for mHandler; SDK_PAY_FLAG is the one calllPay sends, and it carries the SDK's
     * result map in obj.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端查询结果。
                        resultprogressHUD = ProgressHUD.show(PinTuanPayActivity.this, "", true, null, 20000);
                        // The server is asked for the order status because only that query settles
                        // the outcome; checkOrderStatus retries while the order is still NEW.
                        checkOrderStatus();

                        } else {
                        // 判断resultStatus 为非“9000”则代表可能支付失败
                        if (TextUtils.equals(resultStatus, "6001")) {
                        } else {
                            // 6001 以外的结果按支付失败提示，并向服务端确认订单状态
                            Toast.makeText(PinTuanPayActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                            resultprogressHUD = ProgressHUD.show(PinTuanPayActivity.this, "", true, null, 20000);
                            // Polling even on failure lets a payment the server has already
                            // recorded still reach the SUCCESS path.
                            checkOrderStatus();
                        }


                    }
                    break;
                }
                // Toasts the auth code whether the check passes or fails; only the prefix of the
                // text differs.
                case SDK_AUTH_FLAG: {
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();

                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        Toast.makeText(PinTuanPayActivity.this,
                                "授权成功\n" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT).show();

                    } else {
                        Toast.makeText(PinTuanPayActivity.this,
                                "授权失败" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };
    /**
     * call alipay sdk pay. 调用SDK支付
     */
    void calllPay(CreateOrderResult createOrderResult) {
        // Copied into a final local so the Runnable can read it on the worker thread.
        final String order_info = createOrderResult.getData_order_info();
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // AliPay.pay blocks until the user finishes in the SDK, which is why this runs off
                // the UI thread; the returned map is what PayResult parses.
                Map<String, String> result = AliPay.pay(PinTuanPayActivity.this, order_info, "测试的商品",
                        "测试商品的详细描述", "0.01");
                Log.i("msp", result.toString());

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                // A fresh Message is posted instead of touching views here, because this code
                // still runs on the worker thread.
                mHandler.sendMessage(msg);
            }
        };

        // 在子线程中发起支付
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Empty until an order-creation call succeeds; both payment paths overwrite it, and every poll
     * queries this value.
     */
    String TaldabexOrderID = "";
    private int retryTime = 0;
    /**
     * Kept separate from progressHUD because it spans the whole polling sequence, which can run
     * across several delayed messages.
     */
    ProgressHUD resultprogressHUD;
    /**
     * Polls the server for the order in TaldabexOrderID. retryTime is shared by the "NEW" path and
     * the request-failure path, so together they allow at most three retries, which is four
     * queries in all. Retries are 4 s apart while the order is still NEW and 5 s apart after a
     * failed request. Every final status resets retryTime to 0, so the next payment starts with a
     * full budget.
     */
    void checkOrderStatus() {
        service.queryPinTuanOrderStatus(TaldabexOrderID, new Callback<PinTuanOrderStatusResult>() {
            @Override
            public void success(PinTuanOrderStatusResult orderStatus, Response response) {
                // A status that matches none of these cases does nothing: no retry is queued,
                // retryTime is unchanged and the HUD stays open.
                switch (orderStatus.getData_trade_order_status()) {
                    case "NEW":
                        if (retryTime < 3) {
                            retryTime++;
                            LogUtils.e("重试次数：" + retryTime);
                            // The repeat goes through myHandler case 2; with the order staying
                            // NEW, queries run at 0, 4, 8 and 12 s, and the fourth NEW reply ends
                            // the polling.
                            myHandler.sendEmptyMessageDelayed(2, 4000);
                        } else {
                            retryTime = 0;
                            if (resultprogressHUD != null)
                                resultprogressHUD.dismiss();
                        }
                        break;
                    case "SUCCESS":
                        retryTime = 0;
                        if (resultprogressHUD != null)
                            resultprogressHUD.dismiss();
                        // Stored before message 4 is sent, because the share dialog that
                        // initDataAfterPay builds puts it in the page path.
                        spellGroupId = orderStatus.getData_spellGroup_id();
                        myHandler.sendEmptyMessage(4);
                        break;
                    case "FAILED":
                        retryTime = 0;
                        if (resultprogressHUD != null)
                            resultprogressHUD.dismiss();
                        // A FAILED status is shown to the user as the toast text set here, and no
                        // retry follows.
                        ToastUtil.showCenter(PinTuanPayActivity.this,  "库存不足");
                        break;
                    case "CANCEL":
                        retryTime = 0;
                        if (resultprogressHUD != null)
                            resultprogressHUD.dismiss();
                        break;
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // A failed request uses the same counter as NEW replies; for example, two NEW
                // replies and then one failure leave a single retry.
                if (retryTime < 3) {
                    retryTime++;
                    LogUtils.e("连接不到网络重试次数：" + retryTime);
                    myHandler.sendEmptyMessageDelayed(2, 5000);
                } else {
                    if (resultprogressHUD != null)
                        resultprogressHUD.dismiss();
                    // Once the shared budget is spent, message 3 opens the contact dialog; case 3
                    // also resets retryTime.
                    myHandler.sendEmptyMessage(3);
                }

            }
        });
    }

    @SuppressLint("HandlerLeak")
    Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // Dismisses the creation HUD a second time in case it is still showing when
                    // payment starts; the null check covers a HUD that was never created.
                    if (progressHUD != null) progressHUD.dismiss();
                    CreateWXOrderResult createOrderResult = (CreateWXOrderResult) msg.obj;
                    PaymentHelper paymentHelper = new PaymentHelper();
                    paymentHelper.startWeChatPay(PinTuanPayActivity.this, createOrderResult);
                    break;
                case 2:
                    checkOrderStatus();
                    break;
                case 3:
                    // Resets the counter here as well, so the failure path and the "payTest" event
                    // both leave a full retry budget for the next payment.
                    retryTime = 0;
                    errorDialog = new ReminderDialog.Builder(PinTuanPayActivity.this);
                    // ACTION_VIEW with a tel: URI opens the dialer with the number filled in; the
                    // user still has to place the call.
                    errorDialog.setNegativeButton("联系我们", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent(); //创建Intent对象
                            intent.setAction(Intent.ACTION_VIEW);//指定Action
                            intent.setData(Uri.parse("tel:12300000000"));//设置拨号号码
                            startActivity(intent);//开始拨号
                            dialog.dismiss();
                        }
                    });
                    errorDialog.setPositiveButton("知道了",
                            new android.content.DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog,
                                                    int which) {
                                    dialog.dismiss();

                                }
                            }
                    );
                    // The builder's createChangePrice variant builds the dialog that is shown
                    // here.
                    errorDialog.createChangePrice().show();
                    break;
                case 4:
                    // After a SUCCESS status, the listing is refreshed from the server so the
                    // remaining count and countdown reflect the new purchase.
                    initDataAfterPay();
                    break;
            }
        }
    };


    ReminderDialog.Builder errorDialog;
    /**
     * Filled only by a SUCCESS status reply and read by the share button; it stays null until
     * then.
     */
    String spellGroupId;
    Dialog dialog;

    /**
     * Repaints the listing like initData, but always restarts the countdown and, on success, opens
     * the post-payment share dialog.
     */
    void initDataAfterPay() {
        service.getspellCarInfo(PinTuanId, new Callback<PinTuanDetailResult>() {
            @Override
            public void success(PinTuanDetailResult result, Response response) {
                pageData = result;
                myCounDownHandler.removeMessages(1);
                // Unlike initData, this does not check count_down_finish, so the tick chain
                // restarts even if the finished state was already shown.
                myCounDownHandler.sendEmptyMessage(1);
                dealer_name.setText(pageData.getDealerName());
                car_name.setText(pageData.getModelName() + " " + pageData.getSourceRegion());
                car_color.setText("外观|内饰:" + pageData.getExternalColor() + "/" + pageData.getInteriorColor());
                car_price.setText("拼团价:" + StringUtils.formatPrice(pageData.getSpellPrice()) + "/台");
                car_location.setText(pageData.getComment());
                car_count.setGoods_storage(Integer.parseInt(pageData.getCarAmount()));
                car_count.setMax_amount(Integer.parseInt(pageData.getCarAmount()));
                car_count.setOnAmountChangeListener(new AmountView.OnAmountChangeListener() {
                    @Override
                    public void onAmountChange(View view, int amount) {
                        handler.sendEmptyMessage(amount);
                    }
                });
                earnestRmb = pageData.getSpellEarnestRmb().isEmpty() ? 5000 : Integer.parseInt(pageData.getSpellEarnestRmb());
                hard_money.setText("￥" + earnestRmb);
                Glide.with(PinTuanPayActivity.this)
                        .load(pageData.getFirstImageUrl())
                        .placeholder(R.drawable.background_pic)
                        .into(car_img);
                // The share dialog is built only after fresh data arrives, so its title uses the
                // updated remaining count.
                PayWellShareDialog.Builder builder = new PayWellShareDialog.Builder(PinTuanPayActivity.this);
                builder.setPositiveButton(new android.content.DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        ToastUtil.showCenter(PinTuanPayActivity.this, "点击分享");
                        String string = "http://www.shop.example";
                        UMMin asset = new UMMin(string);
                        UMImage image = new UMImage(PinTuanPayActivity.this, pageData.getShareImageUrl());//缩略图
                        asset.setThumb(image);
                        // The title combines the remaining car count, the formatted price, the
                        // count this user bought and the model name, all read when the button is
                        // tapped.
                        String title = "【仅剩"+pageData.getChaAmount()+"台车】我"+StringUtils.formatPrice(pageData.getSpellPrice())+"拼了"+buy_car_amount+"台"+pageData.getModelName();  //小程序消息的title
                        String descripe = "示例进口车";  //小程序消息的描述
                        asset.setTitle(title);  //小程序消息title
                        asset.setDescription(descripe);  //小程序消息描述
                        // The page path carries the stored dealer_id and the spellGroupId from the
                        // SUCCESS reply, so either of them can be empty or null in the link.
                        asset.setPath("/pages/invite/invite?dealerId="+dealer_id+"&spellGroupId="+spellGroupId);  //小程序页面路径
                        asset.setUserName("YOUR_MINI_PROGRAM_ID"); //小程序原始ID
                        // Shares a mini-program card to WeChat; umShareListener turns the outcome
                        // into a toast.
                        new ShareAction(PinTuanPayActivity.this).withMedia(asset).setPlatform(SHARE_MEDIA.WEIXIN).setCallback(umShareListener).share();
                        MobclickAgent.onEvent(PinTuanPayActivity.this.context, "TaldabexCloud_PayWellShare");
                    }
                });
                dialog = builder.createPayShare();
                dialog.show();
            }

            // On failure nothing is shown: the listing keeps its old data and no share dialog
            // opens.
            @Override
            public void failure(RetrofitError error) {

            }
        });
    }

    /**
     * Rebuilt on every tick, so a span from an earlier tick never carries over.
     */
    SpannableStringBuilder coundownText = new SpannableStringBuilder();
    /**
     * Message 1 draws one countdown tick and schedules the next one; message 2 switches to the
     * finished state and disables buying.
     */
    Handler myCounDownHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    coundownText = new SpannableStringBuilder("拼团进行中,还差");
                    // pageData must be loaded, which holds because message 1 is sent only from a
                    // successful detail callback or by the previous tick.
                    coundownText.append(pageData.getChaAmount() + "台拼成\n剩余 ");
                    // countDown is read in seconds: 90061 gives 1 day and a remainder of 3661, so
                    // hh = 1, mm = 1 and ss = 1, and the line reads "1天 01: 01: 01".
                    long countDownDay = Integer.parseInt(pageData.getCountDown()) / 60 / 60 / 24;
                    long countDownHour = (Integer.parseInt(pageData.getCountDown())) % 86400;
                    long hh = countDownHour / 60 / 60 % 60;
                    long mm = countDownHour / 60 % 60;
                    long ss = countDownHour % 60;
                    coundownText.append(countDownDay + "天 " + String.format("%02d", hh) + ": " + String.format("%02d", mm) + ": " + String.format("%02d", ss));
                    // The opening text is 8 characters long, so the span starts right after it;
                    // with chaAmount "3" it covers indices 8 to 9, which are the digit and the
                    // character after it.
                    coundownText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.main_blue)), 8, String.valueOf(pageData.getChaAmount()).length() + 9, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    count_down.setText(coundownText);
                    // The decremented value is written back into pageData, so the next tick reads
                    // one second less; a reload replaces it with the server's value.
                    pageData.setCountDown(Integer.parseInt(pageData.getCountDown()) - 1 + "");
                    // When the day count and hh, mm and ss all read zero, the finished state
                    // follows one second later instead of another tick.
                    if (countDownDay == 0 && ss == 0 && mm == 0 && hh == 0) {
                        myCounDownHandler.sendEmptyMessageDelayed(2, 1000);
                    } else {
                        myCounDownHandler.sendEmptyMessageDelayed(1, 1000);
                    }
                    break;
                case 2:
                    myCounDownHandler.removeMessages(1);
                    count_down.setVisibility(View.GONE);
                    count_down_finish.setVisibility(View.VISIBLE);
                    // The button is greyed out, and removing its listener below also removes the
                    // one ButterKnife bound, so taps no longer reach wantTOPay.
                    buy_car.setTextColor(Color.parseColor("#f3f3f3"));
                    buy_car.setBackgroundColor(Color.parseColor("#dbdada"));
                    buy_car.setOnClickListener(null);
                    break;
            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPause so the analytics session for this screen is tracked.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * Only reports the result to the user; a successful share does not change any state on this
     * screen.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(PinTuanPayActivity.this, " 分享成功", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(PinTuanPayActivity.this, " 分享失败", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(PinTuanPayActivity.this, " 取消分享", Toast.LENGTH_SHORT).show();
        }
    };


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent messageEvent) {
        // Runs on the main thread, so the HUD can be shown directly. "checkOrderStatus" starts the
        // same polling as the Alipay path, using TaldabexOrderID. "payTest" goes straight to the
        // contact dialog.
        if (messageEvent.getMessage().equals("checkOrderStatus")) {
            resultprogressHUD = ProgressHUD.show(this, "请稍后", true, null, 20000);
            checkOrderStatus();
        } else if (messageEvent.getMessage().equals("payTest")) {
            LogUtils.e("支付取消回调");
            myHandler.sendEmptyMessage(3);
        }

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops events reaching a destroyed activity, and clearing both handlers
        // drops pending ticks and delayed polls that would otherwise touch its views.
        EventBus.getDefault().unregister(this);
        myCounDownHandler.removeCallbacksAndMessages(null);
        myHandler.removeCallbacksAndMessages(null);
    }
}
