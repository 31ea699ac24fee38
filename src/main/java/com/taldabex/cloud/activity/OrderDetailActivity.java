/*
 * Shows the details of one order from an OrderListItemInfo passed in the intent extra
 * "order_data", filling the bound views with the car name, color line, configuration text, contact
 * rows, source icon and price rows. The order of calls matters: initView binds the views, reads
 * the extra, sets the title, then runs initLog before initData, because initData uses lop and
 * sendLog uses operationRecordInfo. Each render ends by posting an operation record through
 * ClientService. The retry button on the no-data view runs initData again when a network is
 * connected. onResume and onPause report session timing to MobclickAgent.
 */
package com.taldabex.cloud.activity;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taldabex.cloud.MainApplication;
import com.taldabex.cloud.R;
import com.taldabex.cloud.backend.ClientService;
import com.taldabex.cloud.base.BaseTitleActivity;
import com.taldabex.cloud.base.retrofit.RTHttpClient;
import com.taldabex.cloud.bean.CarDetailBean;
import com.taldabex.cloud.bean.OperationRecordInfo;
import com.taldabex.cloud.resultbean.OrderListItemInfo;
import com.taldabex.cloud.utils.LoggerOpeartion;
import com.taldabex.cloud.view.ProgressHUD;
import com.umeng.analytics.MobclickAgent;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Views are filled by ButterKnife.bind in initView, so no field below may be touched before
 * initView has run.
 */
public class OrderDetailActivity extends BaseTitleActivity {
    //车型车源
    @BindView(R.id.car_name)
    TextView car_name;
    @BindView(R.id.order_car_color)
    TextView order_car_color;
    @BindView(R.id.car_type_icon)
    ImageView car_type_icon;
    @BindView(R.id.car_refit_icon)
    ImageView car_refit_icon;
    @BindView(R.id.car_type_tv)
    TextView car_type_tv;
    @BindView(R.id.order_id)
    TextView order_id;
    @BindView(R.id.order_time_tv)
    TextView order_time_tv;
    @BindView(R.id.order_car_count)
    TextView order_car_count;
    @BindView(R.id.params_tv)
    TextView params_tv;
    @BindView(R.id.taldabex_price_layout)
    LinearLayout taldabex_price_layout;
    @BindView(R.id.inventory_price_layout)
    LinearLayout inventory_price_layout;
    @BindView(R.id.sales_price_layout)
    LinearLayout sales_price_layout;
    @BindView(R.id.inventory_price_layout_sub)
    LinearLayout inventory_price_layout_sub;
    @BindView(R.id.inventory_price_sub)
    TextView inventory_price_sub;
    @BindView(R.id.inventory_tip_sub)
    TextView inventory_tip_sub;
    //价格
    @BindView(R.id.taldabex_price)
    TextView taldabex_price;
    @BindView(R.id.inventory_price)
    TextView inventory_price;
    @BindView(R.id.inventory_tip)
    TextView inventory_tip;
    @BindView(R.id.sales_price)
    TextView sales_price;
    //联系方式
    @BindView(R.id.seller_shop_layout)
    RelativeLayout seller_shop_layout;
    @BindView(R.id.seller_shop_name)
    TextView seller_shop_name;
    @BindView(R.id.seller_layout)
    RelativeLayout seller_layout;
    @BindView(R.id.seller_name)
    TextView seller_name;
    @BindView(R.id.seller_phone)
    TextView seller_phone;
    @BindView(R.id.contact_name_layout)
    LinearLayout contact_name_layout;
    @BindView(R.id.contact_phone_layout)
    LinearLayout contact_phone_layout;
    @BindView(R.id.contact_name)
    TextView contact_name;
    @BindView(R.id.contact_phone)
    TextView contact_phone;

    /**
     * Created when the activity instance is constructed, so each instance of this screen has its
     * own service object.
     */
    ClientService service = RTHttpClient.create(ClientService.class);
    protected LoggerOpeartion lop;
    OperationRecordInfo operationRecordInfo;
    ProgressHUD progressHUD;
    /**
     * Copied from orderDetail in initView before initLog runs, so the operation record's view
     * element id is this order's number.
     */
    private String data_out_trade_no;
    OrderListItemInfo orderDetail;
    CarDetailBean carDetailBean;

    /**
     * Besides setting the layout, this registers the activity with MainApplication. The retry
     * listener keeps the error view when offline. When online it hides the error view and calls
     * initData, which renders again from the same orderDetail and sends another log.
     */
    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_order_detail);
        MainApplication.getInstance().addActivity(this);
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
     * Must run before initData and sendLog; both use lop and operationRecordInfo. The "NORMAL"
     * event set here is replaced by whatever sendLog is given.
     */
    public void initLog() {
        lop = new LoggerOpeartion(this);
        lop.setData_page("ORDER_INFO");
        operationRecordInfo = new OperationRecordInfo();
        operationRecordInfo.setData_page_name("ORDER_INFO");
        operationRecordInfo.setData_event("NORMAL");
        operationRecordInfo.setData_view_element_id(data_out_trade_no);
        operationRecordInfo.setData_comment("");
        operationRecordInfo.setData_content("");
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        // The caller must put a Serializable OrderListItemInfo under "order_data"; if the extra is
        // absent, orderDetail is null and the next line throws.
        orderDetail = (OrderListItemInfo) getIntent().getSerializableExtra("order_data");
        data_out_trade_no=orderDetail.getData_out_trade_no();
        setTitleText("订单详情");
        initLog();
        initData();
    }

    /**
     * Both timestamps are the current time in milliseconds written as decimal strings. The log is
     * sent only after setData has finished rendering.
     */
    void initData() {
        carDetailBean = new CarDetailBean();
        lop.setData_operation("cloud/order/getOrderDetail");
        lop.setData_op_start(System.currentTimeMillis() + "");
        lop.setData_api_call_time(System.currentTimeMillis() + "");
        setData();
        sendLog("NORMAL");
    }

    /**
     * Only the three price getters that are checked for null may return null; every other getter
     * here has isEmpty or equals called on it directly, so a null value throws.
     */
    void setData() {
        StringBuilder carName = new StringBuilder();
        carName.append(orderDetail.getData_brand_name());
        carName.append(" ");
        carName.append(orderDetail.getData_model_name());
        car_name.setText(carName);
        order_id.setText("订单号：" + orderDetail.getData_out_trade_no());
        order_time_tv.setText(orderDetail.getData_created());
        // The line is built as region, then a separator and label, then the exterior color, then a
        // slash and label, then the interior color; region "A", exterior "X" and interior "Y" give
        // A, a separator, X and Y in that order.
        StringBuilder color = new StringBuilder(orderDetail.getData_source_region());
        color.append(" | 外");
        color.append(orderDetail.getData_external_color());
        color.append("/内");
        color.append(orderDetail.getData_interior_color());
        order_car_color.setText(color);
        order_car_count.setText("预订" + orderDetail.getData_car_amount() + "辆");
        final SpannableStringBuilder builder_one = new SpannableStringBuilder();
        final SpannableString title = new SpannableString("配置:");
        // The label gets style1 over its full length and the value gets style2. Two unstyled
        // spaces separate them inside one SpannableStringBuilder.
        title.setSpan(new TextAppearanceSpan(this, R.style.style1), 0, title.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        builder_one.append(title);
        builder_one.append("  ");
        final SpannableString title1 = new SpannableString(orderDetail.getData_model_param_item());
        // The span end comes from the getter's string again, which has the same length as title1.
        title1.setSpan(new TextAppearanceSpan(this, R.style.style2), 0, orderDetail.getData_model_param_item().length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        builder_one.append(title1);
        params_tv.setText(builder_one);

        // The seller row is hidden only when both name and phone are empty. A name with no phone
        // shows the row with the phone view hidden.
        if (orderDetail.getData_sales_name().isEmpty() && orderDetail.getData_sales_phone().isEmpty()) {
            //销售联系方式
            seller_layout.setVisibility(View.GONE);
        } else {
            //销售联系方式
            seller_layout.setVisibility(View.VISIBLE);
            seller_name.setText(orderDetail.getData_sales_name());
            if (orderDetail.getData_sales_phone().isEmpty()) {
                seller_phone.setVisibility(View.GONE);
            } else {
                seller_phone.setVisibility(View.VISIBLE);
                final String phone = orderDetail.getData_sales_phone();
                seller_phone.setText(phone);
                // The phone string is captured as a final local for the listener. A tap hands a
                // tel: URI to whichever app handles ACTION_VIEW.
                seller_phone.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        intent.setAction("android.intent.action.VIEW");
                        Uri data = Uri.parse("tel:" + phone);
                        intent.setData(data);
                        context.startActivity(intent);
                    }
                });
            }
        }
        // Shop, contact name and contact phone each hide their own row when empty, independently
        // of the seller row.
        if (orderDetail.getData_sales_shop().isEmpty()) {
            seller_shop_layout.setVisibility(View.GONE);
        } else {
            seller_shop_layout.setVisibility(View.VISIBLE);
            seller_shop_name.setText(orderDetail.getData_sales_shop());
        }

        if (orderDetail.getData_contact_name().isEmpty()) {
            contact_name_layout.setVisibility(View.GONE);
        } else {
            contact_name_layout.setVisibility(View.VISIBLE);
            contact_name.setText(orderDetail.getData_contact_name());
        }
        if (orderDetail.getData_contact_phone().isEmpty()) {
            contact_phone_layout.setVisibility(View.GONE);
        } else {
            contact_phone_layout.setVisibility(View.VISIBLE);
            final String phone = orderDetail.getData_contact_phone();
            contact_phone.setText(phone);
            contact_phone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    Uri data = Uri.parse("tel:" + phone);
                    intent.setData(data);
                    context.startActivity(intent);
                }
            });
        }

        //车源判断
        if (orderDetail.getData_car_type().equals("TALDABEX")) {
            switch (orderDetail.getData_car_source_color()) {
                case "4":
                    car_type_icon.setVisibility(View.VISIBLE);
                    car_type_icon.setImageResource(R.mipmap.car_icon4);
                    car_name.setTextColor(Color.parseColor("#000000"));
                    car_type_tv.setVisibility(View.GONE);
                    break;
                case "1":
                    car_name.setTextColor(Color.parseColor("#008BE8"));
                    car_type_icon.setVisibility(View.VISIBLE);
                    car_type_icon.setImageResource(R.mipmap.taldabex_icon);
                    car_type_tv.setVisibility(View.GONE);
                    break;
            }
        } else if (orderDetail.getData_car_type().equals("SHOWROOMS")) {
            car_name.setTextColor(Color.parseColor("#000000"));
            car_type_icon.setVisibility(View.VISIBLE);
            car_type_icon.setImageResource(R.mipmap.car_icon4);
            car_type_tv.setVisibility(View.GONE);
        } else if (orderDetail.getData_car_type().equals("OTHER")) {
            car_name.setTextColor(Color.parseColor("#000000"));
            car_type_icon.setVisibility(View.GONE);
            car_type_tv.setVisibility(View.VISIBLE);
            // An empty comment falls back to the fixed label text.
            if (orderDetail.getData_car_type_comment().isEmpty()) {
                car_type_tv.setText("其他车源");
            } else {
                car_type_tv.setText(orderDetail.getData_car_type_comment());
            }
        } else {
            car_name.setTextColor(Color.parseColor("#000000"));
            // In this branch "4" and "1" both show taldabex_icon. Any other value leaves the icon
            // and label untouched.
            switch (orderDetail.getData_car_source_color()) {
                case "4":
                    car_type_icon.setVisibility(View.VISIBLE);
                    car_type_icon.setImageResource(R.mipmap.taldabex_icon);
                    car_type_tv.setVisibility(View.GONE);
                    break;
                case "1":
                    car_type_icon.setVisibility(View.VISIBLE);
                    car_type_icon.setImageResource(R.mipmap.taldabex_icon);
                    car_type_tv.setVisibility(View.GONE);
                    break;
            }
        }
        //是否是改装车判断
        if (orderDetail.getData_is_refitted_vehicle().equals("1")) {
            car_refit_icon.setVisibility(View.VISIBLE);
        } else {
            car_refit_icon.setVisibility(View.GONE);
        }

        // Each price row shows the raw string with a unit character appended; "12.5" shows as 12.5
        // followed by that unit. No number parsing or formatting is done.
        if (orderDetail.getData_taldabex_price().isEmpty()) {
            taldabex_price_layout.setVisibility(View.GONE);
        } else {
            taldabex_price_layout.setVisibility(View.VISIBLE);
            taldabex_price.setText(orderDetail.getData_taldabex_price() + "万");
        }

        // Null or empty hides the row. Otherwise the label depends only on whether the type is
        // "SHOWROOMS".
        if (orderDetail.getData_inventory_price() == null || orderDetail.getData_inventory_price().isEmpty()) {
            inventory_price_layout.setVisibility(View.GONE);
        } else {
            inventory_price_layout.setVisibility(View.VISIBLE);
            if (orderDetail.getData_car_type().equals("SHOWROOMS")) {
                inventory_tip.setText("源头展厅价格:");
            } else {
                inventory_tip.setText("源头库存价格:");
            }
            inventory_price.setText(orderDetail.getData_inventory_price() + "万");
        }

        // Same rule as the row above, but with the shop price, the sub views and a shorter pair of
        // labels.
        if (orderDetail.getData_inventory_price_shop() == null || orderDetail.getData_inventory_price_shop().isEmpty()) {
            inventory_price_layout_sub.setVisibility(View.GONE);
        } else {
            inventory_price_layout_sub.setVisibility(View.VISIBLE);
            if (orderDetail.getData_car_type().equals("SHOWROOMS")) {
                inventory_tip_sub.setText("展厅价格:");
            } else {
                inventory_tip_sub.setText("库存价格:");
            }
            inventory_price_sub.setText(orderDetail.getData_inventory_price_shop() + "万");
        }

        if (orderDetail.getData_sales_price() == null || orderDetail.getData_sales_price().isEmpty()) {
            sales_price_layout.setVisibility(View.GONE);
        } else {
            sales_price_layout.setVisibility(View.VISIBLE);
            sales_price.setText(orderDetail.getData_sales_price() + "万");
        }
    }

    /**
     * The event is set on the shared record right before posting, so the record carries the last
     * action sent. Both callbacks are empty, so the request's outcome never reaches the screen.
     */
    void sendLog(String action) {
        operationRecordInfo.setData_event(action);
        service.saveOnlineOperationRecord(operationRecordInfo, new Callback<String>() {
            @Override
            public void success(String blankBean, Response response) {

            }

            @Override
            public void failure(RetrofitError error) {

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with the onPause call so the analytics library can time each visit to this
        // screen.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
