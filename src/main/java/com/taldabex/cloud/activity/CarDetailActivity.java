/*
 * Shows one car's details. onCreate reads the launch extras, registers with EventBus and calls
 * getData, which picks the message-source request or the car-info request based on source. On
 * success the reply is stored in data, and initData fills the labels, hides empty rows through
 * showRow and decides which action buttons are visible. The buy, reserve, copy, share and edit
 * handlers all read data, which stays null until the detail request succeeds. EventBus events can
 * close the page or update the car count. onDestroy dismisses the pay popup, clears its static
 * reference and unregisters.
 */
package com.taldabex.cloud.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.taldabex.cloud.MainApplication;
import com.taldabex.cloud.R;
import com.taldabex.cloud.adapter.CarImagesListAdapter;
import com.taldabex.cloud.backend.CallbackSupport;
import com.taldabex.cloud.backend.ClientService;
import com.taldabex.cloud.backend.MessageEvent;
import com.taldabex.cloud.base.retrofit.RTHttpClient;
import com.taldabex.cloud.bean.CarDetailBean;
import com.taldabex.cloud.bean.ReserveCarPostBean;
import com.taldabex.cloud.config.Constant;
import com.taldabex.cloud.utils.ToastUtil;
import com.taldabex.cloud.view.PayPopWindow;
import com.taldabex.cloud.view.ProgressHUD;
import com.taldabex.cloud.view.SharedPopupWindow;
import com.taldabex.cloud.view.dialog.BookCarDialog;
import com.taldabex.cloud.view.dialog.CopyCarPopDialog;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit.client.Response;

/**
 * 车辆详情。车源列表打开时带 source "carSource"、carType(taldabex|inventory|exhibition)、dealerName、
 * data_id、data_is_update；短信链接打开时带 source "SMSSource" 和 bundle SMSInfo(order_id, car_id, message_data_id)。
 * 特推车源和短信车源可付订金锁车或预订，特推车源还可复制到本店；可编辑的车打开 AddCarActivity。
 */
public class CarDetailActivity extends FragmentActivity {
    @BindView(R.id.title_ly)
    RelativeLayout title_ly;
    @BindView(R.id.title_back)
    ImageButton title_back;
    @BindView(R.id.buy_car)
    Button buy_car;
    @BindView(R.id.buy_car_layout)
    RelativeLayout buy_car_layout;
    @BindView(R.id.copy_btn)
    Button copy_btn;
    @BindView(R.id.buy_car_alone)
    Button buy_car_alone;
    @BindView(R.id.car_name)
    TextView car_name;
    @BindView(R.id.car_price)
    TextView car_price;
    @BindView(R.id.vin_layout)
    LinearLayout vin_layout;
    @BindView(R.id.vin_code)
    TextView vin_code;
    @BindView(R.id.price_layout)
    RelativeLayout price_layout;
    @BindView(R.id.price_validity_layout)
    LinearLayout price_validity_layout;
    @BindView(R.id.price_validity)
    TextView price_validity;
    @BindView(R.id.car_region)
    TextView car_region;
    @BindView(R.id.car_color)
    TextView car_color;
    @BindView(R.id.order_status)
    TextView order_status;
    @BindView(R.id.divider_line1)
    View divider_line1;
    @BindView(R.id.order_status_layout)
    LinearLayout order_status_layout;
    @BindView(R.id.car_count)
    TextView car_count;
    @BindView(R.id.car_count_layout)
    LinearLayout car_count_layout;
    @BindView(R.id.car_count_layout_divider)
    View car_count_layout_divider;
    @BindView(R.id.car_param)
    TextView car_param;
    @BindView(R.id.payment_way_layout)
    LinearLayout payment_way_layout;
    @BindView(R.id.payment_way)
    TextView payment_way;
    @BindView(R.id.car_pe_layout)
    LinearLayout car_pe_layout;
    @BindView(R.id.car_pe)
    TextView car_pe;
    @BindView(R.id.car_pdate_layout)
    LinearLayout car_pdate_layout;
    @BindView(R.id.car_pdate)
    TextView car_pdate;
    @BindView(R.id.car_f_comment_layout)
    LinearLayout car_f_comment_layout;
    @BindView(R.id.car_f_comment)
    TextView car_f_comment;
    @BindView(R.id.car_standard_layout)
    LinearLayout car_standard_layout;
    @BindView(R.id.car_standard)
    TextView car_standard;
    @BindView(R.id.dealer_name_layout)
    LinearLayout dealer_name_layout;
    @BindView(R.id.dealer_name)
    TextView dealer_name;
    @BindView(R.id.contact_name_layout)
    LinearLayout contact_name_layout;
    @BindView(R.id.contact_name)
    TextView contact_name;
    @BindView(R.id.contact_phone_layout)
    LinearLayout contact_phone_layout;
    @BindView(R.id.contact_phone)
    TextView contact_phone;
    @BindView(R.id.car_remark_layout)
    LinearLayout car_remark_layout;
    @BindView(R.id.car_remark)
    TextView car_remark;
    @BindView(R.id.image_list)
    ListView image_list;//车辆图片
    @BindView(R.id.share_button)
    ImageButton share_button;
    @BindView(R.id.edit_button)
    ImageButton edit_button;

    ClientService service = RTHttpClient.create(ClientService.class);
    /**
     * Shared by getData and the reservation flow. Each call replaces this field with a new HUD,
     * which its own callback then dismisses on success.
     */
    ProgressHUD progressHUD;
    CarDetailBean data;//车辆详情，加载成功前为null
    CarImagesListAdapter carImagesListAdapter;

    /**
     * These extras are read once in onCreate. For message-source pages, data_id is later filled
     * from the detail reply.
     */
    String source;
    String carType;
    String dealerName;
    String data_id;
    String data_is_update;
    Bundle SMSInfo;

    //支付订金弹窗；支付超时页点取消时由PopwindowDismiss关闭
    static PayPopWindow payPopWindow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must run before setContentView, because requesting a window feature after the
        // content is set throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_car_detail);
        MainApplication.getInstance().addActivity(this);
        // Binding happens after setContentView, because the annotated fields are looked up in the
        // inflated layout.
        ButterKnife.bind(this);
        source = getIntent().getStringExtra("source");
        carType = getIntent().getStringExtra("carType");
        dealerName = getIntent().getStringExtra("dealerName");
        data_id = getIntent().getStringExtra("data_id");
        data_is_update = getIntent().getStringExtra("data_is_update");
        SMSInfo = getIntent().getBundleExtra("SMSInfo");
        // Registration happens before the request starts. An event that arrives while loading is
        // still handled, and onEvent skips the count update while data is null.
        EventBus.getDefault().register(this);
        getData();
    }

    void getData() {
        progressHUD = ProgressHUD.show(this, "请稍后", true, null);
        CallbackSupport<CarDetailBean> callback = new CallbackSupport<CarDetailBean>(progressHUD, this) {
            @Override
            public void success(CarDetailBean carDetailBean, Response response) {
                if (progressHUD != null)
                    progressHUD.dismiss();
                // CallbackSupport也有名为data的字段，这里要写明本页的
                CarDetailActivity.this.data = carDetailBean;
                // 短信来源没有data_id，编辑和分享用详情里的id
                if (data_id == null)
                    data_id = carDetailBean.getData_id();
                initData();
            }
        };
        // Comparing the constant to source tolerates a null source, which falls through to
        // getCarInfo with data_id. A message-source launch must carry the SMSInfo bundle, or the
        // next line throws NullPointerException.
        if ("SMSSource".equals(source)) {
            service.getMessageCarSourceDetail(SMSInfo.getString("order_id"), SMSInfo.getString("car_id"),
                    SMSInfo.getString("message_data_id"), callback);
        } else {
            service.getCarInfo(data_id, callback);
        }
    }

    void initData() {
        // text turns nulls into "" so the labels show blanks instead of "null". For example, brand
        // "A" with a null model gives "A  ".
        car_name.setText(text(data.getData_brand_name()) + "  " + text(data.getData_model_name()));
        car_price.setText(text(data.getData_price()) + "万");
        car_region.setText(data.getData_source_region());
        car_color.setText("外" + text(data.getData_external_color()) + "/内" + text(data.getData_interior_color()));
        car_param.setText("配置:  " + text(data.getData_model_param_item()));
        showRow(vin_layout, vin_code, data.getData_vin_number());
        showRow(price_validity_layout, price_validity, data.getData_price_validity());
        //状态 = 省份 + 备注，都为空时隐藏
        showRow(order_status_layout, order_status, (text(data.getData_province()) + " " + text(data.getData_comment())).trim());
        // An amount of "3" shows "3辆", and a null or empty amount hides the row. The divider below
        // copies whatever visibility the row ended up with.
        showRow(car_count_layout, car_count, text(data.getData_car_amount()).isEmpty() ? "" : data.getData_car_amount() + "辆");
        car_count_layout_divider.setVisibility(car_count_layout.getVisibility());
        showRow(payment_way_layout, payment_way, data.getData_payment_way());
        String pe = text(data.getData_is_public_environmental());
        // "1" shows 是, any other non-empty value shows 否, and an empty value hides the row.
        showRow(car_pe_layout, car_pe, pe.isEmpty() ? "" : (pe.equals("1") ? "是" : "否"));
        showRow(car_pdate_layout, car_pdate, data.getData_date_in_production());
        showRow(car_f_comment_layout, car_f_comment, data.getData_formalities_comment());
        showRow(car_standard_layout, car_standard, data.getData_emission_standard());
        // Falls back to the dealerName extra when the detail has no dealer name. If both are
        // empty, the row hides.
        showRow(dealer_name_layout, dealer_name, text(data.getData_dealer_name()).isEmpty() ? dealerName : data.getData_dealer_name());
        showRow(contact_name_layout, contact_name, data.getData_contact_name());
        showRow(contact_phone_layout, contact_phone, data.getData_contact_phone());
        showRow(car_remark_layout, car_remark, data.getData_remark());

        carImagesListAdapter = new CarImagesListAdapter(this, data.getData_image_list());
        image_list.setAdapter(carImagesListAdapter);
        // The adapter receives the list even when it is null. The list view is shown only when the
        // list has at least one image.
        image_list.setVisibility(data.getData_image_list() != null && data.getData_image_list().size() > 0 ? View.VISIBLE : View.GONE);

        // 本店车源(库存/展厅)没有购买按钮；可付订金的车显示锁车，否则显示预订；只有特推车源可复制到本店
        boolean platformCar = "taldabex".equals(carType) || "SMSSource".equals(source);
        buy_car_layout.setVisibility(platformCar ? View.VISIBLE : View.GONE);
        // Only exactly "1" shows the lock-car button. A null or any other value shows the reserve
        // button instead. Either one is visible only when platformCar made the layout visible.
        boolean payment = "1".equals(data.getData_is_payment_order());
        buy_car.setVisibility(payment ? View.VISIBLE : View.GONE);
        buy_car_alone.setVisibility(payment ? View.GONE : View.VISIBLE);
        copy_btn.setVisibility("taldabex".equals(carType) ? View.VISIBLE : View.GONE);
        // 列表传入的data_is_update优先，短信来源用详情里的值
        String isUpdate = data_is_update != null ? data_is_update : data.getData_is_update();
        edit_button.setVisibility("1".equals(isUpdate) ? View.VISIBLE : View.GONE);
        share_button.setVisibility(View.VISIBLE);
    }

    //有值时显示该行并填入，空值隐藏该行
    void showRow(View layout, TextView textView, String value) {
        if (value == null || value.isEmpty()) {
            layout.setVisibility(View.GONE);
        } else {
            layout.setVisibility(View.VISIBLE);
            textView.setText(value);
        }
    }

    String text(String s) {
        return s == null ? "" : s;
    }

    @OnClick(R.id.title_back)
    void closePage() {
        finish();
    }

    /**
     * 付订金锁车：弹出支付弹窗，确认后进入订单支付页
     */
    @OnClick(R.id.buy_car)
    void buyCar() {
        // The popup gets the amount, deposit, maximum pre-order count and dealer code as strings,
        // with nulls turned into "". Confirming opens PayCarActivity with the source and the whole
        // detail bean.
        payPopWindow = new PayPopWindow(this, text(data.getData_car_amount()), text(data.getData_earnest_rmb()),
                text(data.getData_precreate_max_count()), text(data.getData_dealer_code())) {
            @Override
            protected void callBackBuyCar(String buyCarAmount) {
                Intent intent = new Intent(CarDetailActivity.this, PayCarActivity.class);
                intent.putExtra("source", source);
                intent.putExtra("car_data", data);
                startActivity(intent);
            }
        };
        payPopWindow.showAtLocation(buy_car_layout, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Static so that another page can close the popup. It does nothing when no popup exists or the
     * popup is not showing.
     */
    public static void PopwindowDismiss() {
        if (payPopWindow != null && payPopWindow.isShowing())
            payPopWindow.dismiss();
    }

    /**
     * 预订：填写留言后提交预订
     */
    @OnClick(R.id.buy_car_alone)
    void buyCarAlone() {
        final BookCarDialog.Builder builder = new BookCarDialog.Builder(this, data.getData_sales_name(), data.getData_sales_phone());
        builder.setPositiveButton(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialog, int which) {
                // The reservation sends only the model name and the text typed into the dialog.
                ReserveCarPostBean reserveCarPostBean = new ReserveCarPostBean();
                reserveCarPostBean.setData_model_name(data.getData_model_name());
                reserveCarPostBean.setData_content(builder.getAuditReason());
                progressHUD = ProgressHUD.show(CarDetailActivity.this, "请稍后", true, null);
                service.postReserveCar(reserveCarPostBean, new CallbackSupport<String>(progressHUD, CarDetailActivity.this) {
                    @Override
                    public void success(String s, Response response) {
                        if (progressHUD != null)
                            progressHUD.dismiss();
                        // The dialog is dismissed only inside success, after the server has
                        // replied.
                        dialog.dismiss();
                        ToastUtil.showCenter(CarDetailActivity.this, "预订成功");
                    }
                });
            }
        });
        builder.createBookCarDialog().show();
    }

    /**
     * 复制到本店(可加价)，成功后弹窗关闭本页
     */
    @OnClick(R.id.copy_btn)
    void copyCar() {
        // The copy dialog gets the car order id and the current price.
        new CopyCarPopDialog(this, data.getData_car_order_id(), data.getData_price()).show();
    }

    @OnClick(R.id.share_button)
    void shareCar() {
        // Example: data_id "42" gives the share base URL, then "?accessToken=" with the current
        // token, then "&carId=42". For message-source pages, data_id is the id taken from the
        // detail reply.
        String shareUrl = Constant.share_car_detail + "?accessToken=" + MainApplication.access_token + "&carId=" + data_id;
        // The share title and subtitle reuse the label text that initData produced, such as "A  B"
        // and "25万" followed by the region.
        SharedPopupWindow sharedPopupWindow = new SharedPopupWindow(this, this, shareUrl,
                car_name.getText().toString(), car_price.getText().toString() + " " + text(data.getData_source_region()),
                text(data.getData_share_image_url()), MainApplication.access_token);
        sharedPopupWindow.showAtLocation(title_ly, Gravity.BOTTOM, 0, 0);
    }

    /**
     * 编辑：AddCarActivity保存后会重新打开详情页，所以本页关闭
     */
    @OnClick(R.id.edit_button)
    void editCar() {
        // Passes both the id and the whole bean, so AddCarActivity can pre-fill its form without
        // another request.
        Intent intent = new Intent(this, AddCarActivity.class);
        intent.putExtra("data_id", data_id);
        Bundle bundle = new Bundle();
        bundle.putSerializable("car_data", data);
        intent.putExtras(bundle);
        startActivity(intent);
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent messageEvent) {
        // Event messages are matched by exact string, so the sender must use these same strings.
        if ("clsoeCarDetailActivity".equals(messageEvent.getMessage())) {
            finish();
        } else if ("updatecarAmount".equals(messageEvent.getMessage()) && data != null) {
            // 支付后库存变化，args是剩余数量
            data.setData_car_amount(messageEvent.getArgs());
            showRow(car_count_layout, car_count, text(messageEvent.getArgs()).isEmpty() ? "" : messageEvent.getArgs() + "辆");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with MobclickAgent.onPause so the analytics library can track this page's
        // sessions.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // The popup is dismissed while the activity still exists, so its window does not outlive
        // the activity.
        PopwindowDismiss();
        payPopWindow = null;
        // Pairs with the register call in onCreate. Without it, EventBus would keep referencing
        // the destroyed activity and keep delivering events to it.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
