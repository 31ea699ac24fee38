/*
 * Loads one special-car record from the backend by the intent's id and role, shows it, and offers
 * actions that depend on the record's state and on who is viewing. onCreate calls initView, which
 * reads the intent extras and the "userInfo" preferences and then calls getData. A successful
 * fetch stores the bean in `data` and calls initData, which fills every view and picks the bottom
 * button from carType and type. The button, delete and take-down handlers then post an audit,
 * quotation or status change. On success they broadcast a list-refresh event and close the screen,
 * or they open AddSpecialCarActivity with the loaded bean.
 */
package com.taldabex.cloud.activity.car;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;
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

import com.taldabex.cloud.R;
import com.taldabex.cloud.adapter.CarImagesListAdapter;
import com.taldabex.cloud.backend.CallbackSupport;
import com.taldabex.cloud.backend.ClientService;
import com.taldabex.cloud.backend.MessageEvent;
import com.taldabex.cloud.base.retrofit.RTHttpClient;
import com.taldabex.cloud.bean.AuditInfo;
import com.taldabex.cloud.bean.CarDetailBean;
import com.taldabex.cloud.bean.DeleteCarPostInfo;
import com.taldabex.cloud.bean.enumbean.CarEditTypeEnum;
import com.taldabex.cloud.utils.LogUtils;
import com.taldabex.cloud.utils.ToastUtil;
import com.taldabex.cloud.utils.VerifitionUtil;
import com.taldabex.cloud.utils.bar.StatusBarUtil;
import com.taldabex.cloud.view.CenteredImageSpan;
import com.taldabex.cloud.view.ProgressHUD;
import com.taldabex.cloud.view.dialog.AuditDialog;
import com.taldabex.cloud.view.dialog.DeleteDialog;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.greenrobot.eventbus.EventBus;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Implements OnLongClickListener so that long presses on the title and the configuration text
 * share one handler, which copies the text to the clipboard.
 */
public class SpecialCarDetailActivity extends Activity implements View.OnLongClickListener {
    @BindView(R.id.title_ly)
    RelativeLayout title_ly;
    @BindView(R.id.title_back)
    ImageButton title_back;
    @BindView(R.id.edit_button)
    ImageButton edit_button;
    @BindView(R.id.share_button)
    ImageButton share_button;
    @BindView(R.id.car_name)
    TextView car_name;
    @BindView(R.id.car_price)
    TextView car_price;
    @BindView(R.id.vin_status)
    TextView vin_status;
    @BindView(R.id.car_color)
    TextView car_color;
    @BindView(R.id.car_status)
    TextView car_status;
    @BindView(R.id.car_status_layout)
    LinearLayout car_status_layout;
    @BindView(R.id.car_count)
    TextView car_count;
    @BindView(R.id.car_count_layout)
    LinearLayout car_count_layout;
    @BindView(R.id.car_count_layout_divider)
    View car_count_layout_divider;
    @BindView(R.id.car_no_sales)
    TextView car_no_sales;
    @BindView(R.id.car_param)
    TextView car_param;
    @BindView(R.id.car_pe)
    TextView car_pe;
    @BindView(R.id.car_pe_layout)
    LinearLayout car_pe_layout;
    @BindView(R.id.car_pdate)
    TextView car_pdate;
    @BindView(R.id.car_pdate_layout)
    LinearLayout car_pdate_layout;
    @BindView(R.id.car_f_comment)
    TextView car_f_comment;
    @BindView(R.id.car_f_comment_layout)
    LinearLayout car_f_comment_layout;
    @BindView(R.id.company_name)
    TextView company_name;
    @BindView(R.id.company_name_layout)
    LinearLayout company_name_layout;
    @BindView(R.id.contact_name)
    TextView contact_name;
    @BindView(R.id.contact_phone)
    TextView contact_phone;
    @BindView(R.id.car_region)
    TextView car_region;
    @BindView(R.id.car_remark)
    TextView car_remark;
    @BindView(R.id.car_remark_layout)
    LinearLayout car_remark_layout;
    @BindView(R.id.vin_layout)
    LinearLayout vin_layout;
    @BindView(R.id.car_standard)
    TextView car_standard;
    @BindView(R.id.car_standard_layout)
    LinearLayout car_standard_layout;
    @BindView(R.id.buy_car_layout)
    RelativeLayout buy_car_layout;
    @BindView(R.id.confirm_btn)
    Button confirm_btn;
    @BindView(R.id.image_list)
    ListView image_list;//车辆图片list
    @BindView(R.id.failed_reason)
    TextView failed_reason;
    @BindView(R.id.price_layout)
    RelativeLayout price_layout;
    /**
     * Rebuilt in initData for whichever sales status matches, and it keeps only the last badge
     * created; it stays null when no status matched.
     */
    CenteredImageSpan pic_span;

    @BindView(R.id.del_tv)
    TextView del_tv;
    @BindView(R.id.divider_line1)
    View divider_line1;
    @BindView(R.id.delete_btn)
    Button delete_btn;

    /**
     * Opened in initView from the private "userInfo" file. It is used only to read the permission
     * flag below.
     */
    SharedPreferences sharedPreferences;
    /**
     * Defaults to "0" when absent. Only "1" reveals the delete button for non-dealer viewers of a
     * state 0 record, and lets del_tv start a take-down.
     */
    String data_is_audit_vehicle_source;

    CarImagesListAdapter carImagesListAdapter;
    /**
     * Taken from the "data_id" extra. It is sent with the fetch, audit, quotation and status
     * posts, and it is passed on to the edit screen.
     */
    String data_id;
    /**
     * 车辆状态类型
     */
    int carType;

    /**
     * Assigned only in the fetch success callback. initData reads it with no null checks, so
     * initData must not run before that assignment.
     */
    CarDetailBean data;//车辆详情数据

    ClipboardManager cmb;//剪切板

    ProgressHUD progressHUD;

    /**
     * Kept as a field so the positive-button listener reads the chosen status and reason from the
     * same builder that created the visible dialog.
     */
    AuditDialog.Builder dialogBuilder;//审核dialog

    /**
     * Built once when the activity is constructed. Every request on this screen goes through it.
     */
    ClientService service = RTHttpClient.create(ClientService.class);//服务接口

    /**
     * Replaced in initView by the "type" extra. The code compares it to "DEALER" to choose the
     * dealer layout and actions; any other value gets the auditor-side ones.
     */
    String type="DEALER";//经销商

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires window features to be requested before content is set, so this call
        // must stay ahead of setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_special_car_detail);
        // Empties the image loader's in-memory cache before this record's pictures are loaded into
        // the list.
        ImageLoader.getInstance().clearMemoryCache();
        initView();
    }

    protected void initView() {
        // Binding must happen before any bound view is touched, including the long-click listeners
        // below and everything initData sets later.
        ButterKnife.bind(this);
        StatusBarUtil.setStatusBar(this, getResources().getColor(R.color.main_blue), true);
        data_id = getIntent().getStringExtra("data_id");
        // A missing extra yields 0, which selects the first branch of the button switch in
        // initData and of goReSubmit.
        carType = getIntent().getIntExtra("carType", 0);


        sharedPreferences = getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        data_is_audit_vehicle_source = sharedPreferences.getString("data_is_audit_vehicle_source", "0");

        // The value read here overwrites the "DEALER" default from the field declaration, and the
        // later comparisons call equals on it.
        type = getIntent().getStringExtra("type");

        cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);

        car_param.setOnLongClickListener(this);
        car_name.setOnLongClickListener(this);

        // Called last because the async callback ends in initData, which needs type, the
        // permission flag and the views to be ready.
        getData();
    }

    void getData() {
        // The request uses both the record id and the viewer type. On success, the bean is stored
        // before initData runs because initData reads the field rather than a parameter.
        service.getAuditInfo(data_id, type, new CallbackSupport<CarDetailBean>(this) {
            @Override
            public void success(CarDetailBean carDetailBean, Response response) {
                SpecialCarDetailActivity.this.data = carDetailBean;
                initData();
            }

            // On failure the error is shown and the screen closes, since there is no record to act on.
            @Override
            public void failure(RetrofitError error) {
                super.failure(error);
                finish();
            }
        });
    }

    void initData() {
        // Builds the title as brand name, two spaces, model name, and then an optional status
        // badge.
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder(data.getData_brand_name());
        stringBuilder.append("  ");
        stringBuilder.append(data.getData_model_name());

        // Each status branch appends three spaces and puts the image span over only the last one,
        // so the badge draws in place of that character after a visible gap. For example, "BMW
        // X5" has length 7, becomes length 10 after the spaces, and the span covers [9,10). A
        // status that matches no branch leaves the title without a badge.
        if (data.getData_sales_status().equals("海外期货")) {
            pic_span = new CenteredImageSpan(this, R.mipmap.haiwaiqihuo);
            stringBuilder.append("   ");
            stringBuilder.setSpan(pic_span, stringBuilder.length() - 1, stringBuilder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        } else if (data.getData_sales_status().equals("国内期货")) {
            pic_span = new CenteredImageSpan(this, R.mipmap.guoneiqihuo);
            stringBuilder.append("   ");
            stringBuilder.setSpan(pic_span, stringBuilder.length() - 1, stringBuilder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        } else if (data.getData_sales_status().equals("已售")) {
            pic_span = new CenteredImageSpan(this, R.mipmap.yishou);
            stringBuilder.append("   ");
            stringBuilder.setSpan(pic_span, stringBuilder.length() - 1, stringBuilder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        } else if (data.getData_sales_status().equals("海外仓在库")) {
            pic_span = new CenteredImageSpan(this, R.mipmap.haiwaicangzaiku);
            stringBuilder.append("   ");
            stringBuilder.setSpan(pic_span, stringBuilder.length() - 1, stringBuilder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        } else if (data.getData_sales_status().equals("海运在途")) {
            pic_span = new CenteredImageSpan(this, R.mipmap.haiyunzaitu);
            stringBuilder.append("   ");
            stringBuilder.setSpan(pic_span, stringBuilder.length() - 1, stringBuilder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        } else if (data.getData_sales_status().equals("已到港")) {
            pic_span = new CenteredImageSpan(this, R.mipmap.yidaogang);
            stringBuilder.append("   ");
            stringBuilder.setSpan(pic_span, stringBuilder.length() - 1, stringBuilder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        } else if (data.getData_sales_status().equals("保税在库")) {
            pic_span = new CenteredImageSpan(this, R.mipmap.baoshuizaiku);
            stringBuilder.append("   ");
            stringBuilder.setSpan(pic_span, stringBuilder.length() - 1, stringBuilder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        } else if (data.getData_sales_status().equals("完税")) {
            pic_span = new CenteredImageSpan(this, R.mipmap.wanshui);
            stringBuilder.append("   ");
            stringBuilder.setSpan(pic_span, stringBuilder.length() - 1, stringBuilder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        } else if (data.getData_sales_status().equals("在售") || data.getData_sales_status().equals("本店现车") || data.getData_sales_status().equals("海外仓库")
                || data.getData_sales_status().equals("在港") || data.getData_sales_status().equals("陆运在途")||data.getData_sales_status().equals("在途")
                ||data.getData_sales_status().equals("船运在途")||data.getData_sales_status().equals("可预订")||data.getData_sales_status().equals("国内可预订")
                ||data.getData_sales_status().equals("国内可预定")) {
            // Ten different status strings share this single badge image.
            pic_span = new CenteredImageSpan(this, R.mipmap.guoneikeyuding);
            stringBuilder.append("   ");
            stringBuilder.setSpan(pic_span, stringBuilder.length() - 1, stringBuilder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        car_name.setText(stringBuilder);
        car_region.setText(data.getData_source_region());
        // The price is shown as the raw value with the 万 unit appended, so "35.5" displays as
        // "35.5万".
        car_price.setText(data.getData_price() + "万");

        //底部按钮
        switch (carType) {
            case 0:
                failed_reason.setVisibility(View.GONE);
                // Delete is shown only to a non-dealer viewer whose stored permission flag is "1".
                if (!type.equals("DEALER")&&data_is_audit_vehicle_source.equals("1")) {//审核员 权限允许的用户
                    delete_btn.setVisibility(View.VISIBLE);
                }
                buy_car_layout.setVisibility(View.VISIBLE);
                confirm_btn.setEnabled(true);
                if(!type.equals("DEALER")){
                    edit_button.setVisibility(View.GONE);
                    confirm_btn.setText("重新审核");
                }else {
                    confirm_btn.setText("下架车辆");
                    edit_button.setVisibility(View.VISIBLE);
                }
                confirm_btn.setBackgroundResource(R.drawable.bg_sigin_btn);
                break;
            case 1:
                buy_car_layout.setVisibility(View.VISIBLE);
                if(type.equals("DEALER")) {
                    confirm_btn.setEnabled(false);
                    failed_reason.setVisibility(View.GONE);
                    confirm_btn.setText("待审核");
                    confirm_btn.setBackgroundResource(R.drawable.bg_signin_btn_unable);
                }else {
                    failed_reason.setVisibility(View.GONE);
                    confirm_btn.setText("审核");
                }
                break;
            case 2:
                failed_reason.setVisibility(View.VISIBLE);
                failed_reason.setText("失败原因: " + data.getData_failed_reason());
                // The line count is known only after layout, so the check is posted to run later.
                // A reason that wraps is left-aligned, and a single line is centered.
                failed_reason.post(new Runnable() {
                    @Override
                    public void run() {
                        if (failed_reason.getLineCount() > 1) {
                            failed_reason.setGravity(Gravity.LEFT);
                        } else {
                            failed_reason.setGravity(Gravity.CENTER);
                        }
                    }
                });
                // Non-dealers viewing a failed record get no change to buy_car_layout here, so its
                // visibility comes from the layout file.
                if(type.equals("DEALER")) {
                    confirm_btn.setEnabled(true);
                    buy_car_layout.setVisibility(View.VISIBLE);
                    confirm_btn.setText("重新提交");
                    confirm_btn.setBackgroundResource(R.drawable.bg_sigin_btn);
                }
                break;
            case 3:
                failed_reason.setVisibility(View.GONE);
                if(!type.equals("DEALER")) {
                    // Only non-dealers see the del_tv take-down link. goInActiveCar checks the
                    // permission flag again when it is tapped.
                    del_tv.setVisibility(View.VISIBLE);
                    confirm_btn.setText("重新上架");
                }else {
                    confirm_btn.setText("重新上架提交审核");
                }
                confirm_btn.setEnabled(true);
                buy_car_layout.setVisibility(View.VISIBLE);
                confirm_btn.setBackgroundResource(R.drawable.bg_sigin_btn);
                break;
        }

        //车身颜色
        StringBuilder color_text = new StringBuilder("外");
        color_text.append(data.getData_external_color());
        color_text.append("/内");
        color_text.append(data.getData_interior_color());
        car_color.setText(color_text);

        //vin
        vin_status.setText(data.getData_vin_number());

        //状态
        if (data.getData_province().isEmpty() && data.getData_comment().isEmpty()) {
            car_status_layout.setVisibility(View.GONE);//状态只有一个有值 就显示
        } else {
            car_status_layout.setVisibility(View.VISIBLE);
            car_status.setText(data.getData_province() + " " + data.getData_comment());
        }


        //库存
        if (data.getData_car_amount() != null && !data.getData_car_amount().isEmpty()) {
            car_count.setText(data.getData_car_amount() + "辆");
        }

        //配置
        SpannableStringBuilder builder5 = new SpannableStringBuilder();
        // The label uses style0 and the value uses style2, with two plain spaces between them.
        // Each span covers its whole string.
        SpannableString spannableString0 = new SpannableString("配置:");
        spannableString0.setSpan(new TextAppearanceSpan(this, R.style.style0), 0, spannableString0.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        builder5.append(spannableString0);
        builder5.append("  ");
        SpannableString spannableString1 = new SpannableString(data.getData_model_param_item());
        // The span end uses the value's length, which equals spannableString1's length, so the
        // style covers the entire value.
        spannableString1.setSpan(new TextAppearanceSpan(this, R.style.style2), 0, data.getData_model_param_item().length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        builder5.append(spannableString1);
        car_param.setText(builder5);


        //不销售区域
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // Same two-style pattern as the configuration line, except that the trailing space inside
        // the label serves as the separator.
        SpannableString spannableString2 = new SpannableString("不销售区域: ");
        spannableString2.setSpan(new TextAppearanceSpan(this, R.style.style0), 0, spannableString2.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        builder.append(spannableString2);
        SpannableString spannableString3 = new SpannableString(data.getData_no_sales_province());
        spannableString3.setSpan(new TextAppearanceSpan(this, R.style.style2), 0, data.getData_no_sales_province().length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        builder.append(spannableString3);
        car_no_sales.setText(builder);

        //环保
        if (!data.getData_is_public_environmental().isEmpty()) {
            car_pe_layout.setVisibility(View.VISIBLE);
            if (data.getData_is_public_environmental().equals("1")) {
                car_pe.setText("是");
            } else {
                car_pe.setText("否");
            }
        }
        //生产日期
        if (!data.getData_date_in_production().isEmpty()) {
            car_pdate_layout.setVisibility(View.VISIBLE);
            car_pdate.setText(data.getData_date_in_production());
        }

        //手续
        if (!data.getData_formalities_comment().isEmpty()) {
            car_f_comment_layout.setVisibility(View.VISIBLE);
            car_f_comment.setText(data.getData_formalities_comment());
        }


        //环保标准
        if (!data.getData_emission_standard().isEmpty()) {
            car_standard_layout.setVisibility(View.VISIBLE);
            car_standard.setText(data.getData_emission_standard());
        }

        //公司名称
        if (!data.getData_dealer_name().isEmpty()) {
            company_name_layout.setVisibility(View.VISIBLE);
            company_name.setText(data.getData_dealer_name());
        }
        contact_name.setText(data.getData_contact_name());
        contact_phone.setText(data.getData_contact_phone());

        //车辆图片 listView嵌套布局
        carImagesListAdapter = new CarImagesListAdapter(this, data.getData_image_list());
        image_list.setAdapter(carImagesListAdapter);
        if (data.getData_image_list() != null && data.getData_image_list().size() > 0) {
            image_list.setVisibility(View.VISIBLE);
        } else {
            image_list.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.edit_button)
    void editCar() {
        // Opens the add/edit screen with the id and the loaded bean serialized under "car_data".
        // This is the same intent the resubmit path builds in goReSubmit.
        Intent intent = new Intent(this, AddSpecialCarActivity.class);
        intent.putExtra("data_id", data_id);
        Bundle bundle = new Bundle();
        bundle.putSerializable("car_data", data);
        intent.putExtras(bundle);
        startActivity(intent);
    }


    @OnClick(R.id.title_back)
    void goBack() {
        finish();
    }

    @OnClick(R.id.confirm_btn)
    void goReSubmit() {
        // There are three routes. A dealer on a state 0 record gets the take-down confirmation.
        // Any other case except states 2 and 3 opens the audit dialog. States 2 and 3 open the
        // edit screen for resubmission.
        if (carType == 0&&type.equals("DEALER")) {//进行中 下架
            showInactiveDialog();
        } else if (carType != 2&&carType!=3) {//审核
            dialogBuilder = new AuditDialog.Builder(this, true);
            dialogBuilder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            dialogBuilder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {

                    AuditInfo auditInfo = new AuditInfo();
                    auditInfo.setData_id(data_id);
                    String data_status = dialogBuilder.getAuditStatus();
                    auditInfo.setData_status(data_status);
                    // A rejection without a reason only shows a toast. dismiss is not called, so
                    // the dialog stays open for the reason to be entered.
                    if (data_status.equals("AUDIT_REJECTED") && dialogBuilder.getAuditReason().isEmpty()) {
                        ToastUtil.showCenter(SpecialCarDetailActivity.this, "请输入审核不通过原因");
                    } else {
                        // The "toQuotation" choice goes to a separate endpoint without a failure
                        // reason. Every other status is posted as an audit that carries whatever
                        // reason was typed.
                        if(data_status.equals("toQuotation")){
                            postToQuotation(auditInfo);
                            dialog.dismiss();
                        }else {
                            auditInfo.setData_failed_reason(dialogBuilder.getAuditReason());
                            postAudit(auditInfo);
                            dialog.dismiss();
                        }
                    }
                }
            });
            dialogBuilder.createAuditDialog().show();
        } else {//重新提交
            Intent intent = new Intent(this, AddSpecialCarActivity.class);
            intent.putExtra("data_id", data_id);
            Bundle bundle = new Bundle();
            bundle.putSerializable("car_data", data);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    void postAudit(AuditInfo auditInfo) {
        // When offline, the code shows a toast and sends no request, and the dialog has already
        // been dismissed by the caller.
        if (!VerifitionUtil.isNetworkAvailable(this)) {
            ToastUtil.showCenter(this, getResources().getString(R.string.network_error));
        } else {
            progressHUD = ProgressHUD.show(this, "请稍后", true, null);
            // The HUD is handed to CallbackSupport and also dismissed here after super.success.
            // After a toast, the refresh event tells list subscribers to reload, and the screen
            // closes.
            service.postAudit(auditInfo, new CallbackSupport<String>(progressHUD, this) {
                @Override
                public void success(String s, Response response) {
                    super.success(s, response);
                    if (progressHUD != null) {
                        progressHUD.dismiss();
                    }
                    ToastUtil.showCenter(SpecialCarDetailActivity.this, "提交成功!");
                    EventBus.getDefault().post(new MessageEvent("SpecialCarListActivity_Refresh"));
                    finish();
                }
            });
        }
    }

    /**
     * Same flow as postAudit, with the same offline check, HUD, refresh event and finish, but it
     * calls the quotation endpoint.
     */
    void postToQuotation(AuditInfo auditInfo){
        if (!VerifitionUtil.isNetworkAvailable(this)) {
            ToastUtil.showCenter(this, getResources().getString(R.string.network_error));
        } else {
            progressHUD = ProgressHUD.show(this, "请稍后", true, null);
            service.postToQuotation(auditInfo, new CallbackSupport<String>(progressHUD, this) {
                @Override
                public void success(String s, Response response) {
                    super.success(s, response);
                    if (progressHUD != null) {
                        progressHUD.dismiss();
                    }
                    ToastUtil.showCenter(SpecialCarDetailActivity.this, "提交成功!");
                    EventBus.getDefault().post(new MessageEvent("SpecialCarListActivity_Refresh"));
                    finish();

                }
            });
        }

    }

    @OnClick(R.id.del_tv)
    void goInActiveCar() {
        // Taking a car down from this link requires the stored permission flag to be "1".
        // Otherwise the user only sees a no-permission toast.
        if (data_is_audit_vehicle_source.equals("1")) {
            showInactiveDialog();
        } else {
            ToastUtil.showCenter(this, "您没有下架权限");
        }
    }

    @OnClick(R.id.delete_btn)
    void goDeleteCar() {
        showDeteleDialog();
    }

    /**
     * The "是" (yes) action is wired to the negative button and "否" (no) to the positive one. Any
     * change to the button roles must move the delete call along with its label.
     */
    void showDeteleDialog() {
        DeleteDialog.Builder dialog = new DeleteDialog.Builder(this);
        dialog.setMessage("是否删除车辆？");
        dialog.setNegativeButton("是", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                DeleteCar(CarEditTypeEnum.carDELETE);
            }
        });
        dialog.setPositiveButton("否", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        dialog.createChangePrice().show();
    }

    /**
     * Same dialog shape as the delete confirmation, but "是" starts a take-down instead of a
     * deletion.
     */
    void showInactiveDialog() {
        DeleteDialog.Builder dialog = new DeleteDialog.Builder(this);
        dialog.setMessage("是否下架车辆？");
        dialog.setNegativeButton("是", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                DeleteCar(CarEditTypeEnum.carINACTIVE);
            }
        });
        dialog.setPositiveButton("否", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        dialog.createChangePrice().show();
    }

    /**
     * Take-down and deletion share one endpoint and differ only in the posted status, INACTIVE or
     * DELETE. The success toast is chosen to match. This uses a plain Callback, so both branches
     * dismiss the HUD themselves. The failure toast is the same take-down text for both actions.
     */
    void DeleteCar(CarEditTypeEnum carEditTypeEnum) {
        progressHUD = ProgressHUD.show(this, "请稍后", true, null);
        DeleteCarPostInfo deleteCarPostInfo = new DeleteCarPostInfo();
        deleteCarPostInfo.setData_id(data_id);
        if (carEditTypeEnum.equals(CarEditTypeEnum.carINACTIVE)) {
            deleteCarPostInfo.setData_status("INACTIVE");
        } else {
            deleteCarPostInfo.setData_status("DELETE");
        }
        // Declared final so the anonymous callback can read it.
        final String successMsg = carEditTypeEnum.equals(CarEditTypeEnum.carINACTIVE) ? "下架成功" : "删除成功";
        service.deleteDealerCar(deleteCarPostInfo, new Callback<String>() {
            @Override
            public void success(String s, Response response) {
                progressHUD.dismiss();
                ToastUtil.showCenter(SpecialCarDetailActivity.this, successMsg);
                EventBus.getDefault().post(new MessageEvent("SpecialCarListActivity_Refresh"));
                finish();
            }

            @Override
            public void failure(RetrofitError error) {
                progressHUD.dismiss();
                ToastUtil.showCenter(SpecialCarDetailActivity.this, "下架失败");
            }
        });
    }

    @Override
    public boolean onLongClick(View v) {
        switch (v.getId()) {
            case R.id.car_name:
                LogUtils.e("长按");
                cmb.setText(car_name.getText().toString().trim());
                ToastUtil.showCenter(this, "车辆信息已复制到剪切板");
                break;
            case R.id.car_param:
                LogUtils.e("长按");
                cmb.setText(car_param.getText().toString().trim());
                ToastUtil.showCenter(this, "配置信息已复制到剪切板");
                break;
        }
        return false;
    }

}
