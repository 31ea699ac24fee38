/*
 * Shows one dealer car passed in as a serialized intent extra, and offers actions on it that
 * depend on the car's review state and the signed-in user's role. onCreate binds the views and
 * reads the role from shared preferences and the state code and caller kind from the intent.
 * getData and initData then fill every field, build the title with a status icon span and
 * configure the bottom buttons. Clicks either open AddCarActivity or AddSpecialCarActivity with a
 * CarDetailBean copy of the car, or go through a confirm dialog to a ClientService call. After a
 * successful call the screen posts an EventBus refresh message and finishes, and it also listens
 * on the bus for a close message, so registration in initView is paired with unregistration in
 * onDestroy.
 */
package com.taldabex.cloud.activity.dealercar;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Spannable;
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
import com.taldabex.cloud.activity.AddCarActivity;
import com.taldabex.cloud.activity.car.AddSpecialCarActivity;
import com.taldabex.cloud.adapter.CarImagesListAdapter;
import com.taldabex.cloud.backend.CallbackSupport;
import com.taldabex.cloud.backend.ClientService;
import com.taldabex.cloud.backend.MessageEvent;
import com.taldabex.cloud.base.retrofit.RTHttpClient;
import com.taldabex.cloud.bean.AuditInfo;
import com.taldabex.cloud.bean.CarDetailBean;
import com.taldabex.cloud.bean.DeleteCarPostInfo;
import com.taldabex.cloud.bean.TaldabexCarItem;
import com.taldabex.cloud.bean.enumbean.CarEditTypeEnum;
import com.taldabex.cloud.utils.LogUtils;
import com.taldabex.cloud.utils.ToastUtil;
import com.taldabex.cloud.utils.VerifitionUtil;
import com.taldabex.cloud.view.CenteredImageSpan;
import com.taldabex.cloud.view.ProgressHUD;
import com.taldabex.cloud.view.dialog.AuditDialog;
import com.taldabex.cloud.view.dialog.DeleteDialog;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class DealerCarDetailActivity extends Activity implements View.OnLongClickListener {
    @BindView(R.id.failed_reason)
    TextView failed_reason;
    @BindView(R.id.del_tv)
    TextView del_tv;
    @BindView(R.id.car_name)
    TextView car_name;
    @BindView(R.id.car_region)
    TextView car_region;
    @BindView(R.id.car_price)
    TextView car_price;
    @BindView(R.id.car_color)
    TextView car_color;
    @BindView(R.id.car_param)
    TextView car_param;
    @BindView(R.id.car_pe)
    TextView car_pe;
    @BindView(R.id.car_pdate)
    TextView car_pdate;
    @BindView(R.id.car_f_comment)
    TextView car_f_comment;
    @BindView(R.id.car_standard)
    TextView car_standard;
    @BindView(R.id.car_remark)
    TextView car_remark;
    @BindView(R.id.car_standard_layout)
    LinearLayout car_standard_layout;
    @BindView(R.id.car_count_layout)
    LinearLayout car_count_layout;
    @BindView(R.id.car_pdate_layout)
    LinearLayout car_pdate_layout;
    @BindView(R.id.car_pe_layout)
    LinearLayout car_pe_layout;
    @BindView(R.id.car_f_comment_layout)
    LinearLayout car_f_comment_layout;
    @BindView(R.id.car_remark_layout)
    LinearLayout car_remark_layout;
    @BindView(R.id.car_status_layout)
    LinearLayout car_status_layout;
    @BindView(R.id.car_status)
    TextView car_status;
    @BindView(R.id.car_count)
    TextView car_count;
    @BindView(R.id.dealer_name_layout)
    LinearLayout dealer_name_layout;
    @BindView(R.id.dealer_name)
    TextView dealer_name;
    @BindView(R.id.image_list)
    ListView image_list;
    @BindView(R.id.edit_button)
    ImageButton edit_button;
    @BindView(R.id.title_ly)
    RelativeLayout title_ly;
    @BindView(R.id.title_back)
    ImageButton title_back;
    @BindView(R.id.vin_layout)
    LinearLayout vin_layout;
    @BindView(R.id.contact_name_layout)
    LinearLayout contact_name_layout;
    @BindView(R.id.contact_name)
    TextView contact_name;
    /**
     * Built when the field is initialized, before onCreate, so it is ready for any request this
     * screen sends.
     */
    ClientService service = RTHttpClient.create(ClientService.class);
    /**
     * Set once in getData from the "pageData" extra. initData and every click handler read it
     * without a null check, so the extra must be present.
     */
    TaldabexCarItem pageData;
    CarImagesListAdapter carImagesListAdapter;
    /**
     * Kept as a field rather than a local so the positive-button listener can read the chosen
     * audit status and reason after the dialog is shown.
     */
    AuditDialog.Builder dialogBuilder;
    ProgressHUD progressHUD;
    @BindView(R.id.apply_btn)
    Button apply_btn;
    @BindView(R.id.confirm_btn)
    Button confirm_btn;
    @BindView(R.id.share_button)
    ImageButton share_button;
    @BindView(R.id.buy_car_layout)
    RelativeLayout buy_car_layout;
    @BindView(R.id.car_count_layout_divider)
    View car_count_layout_divider;
    @BindView(R.id.price_layout)
    RelativeLayout price_layout;
    @BindView(R.id.vin_status)
    TextView vin_status;
    @BindView(R.id.divider_line1)
    View divider_line1;
    /**
     * Role read from preferences in initView, with "DEALER" as the default. It decides whether
     * apply_btn is shown.
     */
    String userType;
    ClipboardManager cmb;

    /**
     * Review state from the "carType" extra, defaulting to 0. initData handles the values 0 to 3,
     * and goReSubmit branches on 0 and 3.
     */
    int carType;
    /**
     * The initializer is replaced in initView by getStringExtra, which returns null when the extra
     * is absent. initData and goReSubmit call equals on it.
     */
    String type = "DEALER";

    /**
     * Reassigned in initData only when the sales status matches one of the listed strings;
     * otherwise it keeps its earlier value and is not added to the title.
     */
    CenteredImageSpan pic_span;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A window feature has to be requested before setContentView, so this order cannot be
        // swapped.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_dealer_car_detail);
        // Clears the shared image loader's in-memory cache before this screen's image list loads
        // its pictures.
        ImageLoader.getInstance().clearMemoryCache();
        initView();
    }

    protected void initView() {
        // Must run first, because every later step here and in initData uses the bound views.
        ButterKnife.bind(this);
        SharedPreferences pref = getSharedPreferences("userInfo", Activity.MODE_PRIVATE);
        userType = pref.getString("user_type", "DEALER");
        carType = getIntent().getIntExtra("carType", 0);
        // Caller kind, e.g. "DEALER_CONTACT", which changes the confirm button's label and action
        // in several states.
        type = getIntent().getStringExtra("type");
        // Registration is needed for onEvent to receive the close message. onDestroy undoes it.
        EventBus.getDefault().register(this);
        cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        car_param.setOnLongClickListener(this);
        car_name.setOnLongClickListener(this);
        // Called last because initData reads userType, carType and type, which are set above.
        getData();
    }

    void getData() {
        // The cast assumes the extra was put as a TaldabexCarItem. initData follows immediately
        // and reads its fields.
        pageData = (TaldabexCarItem) getIntent().getSerializableExtra("pageData");
        initData();
    }

    void initData() {
        // Title is brand, two spaces, then model, with an optional icon appended by the chain
        // below.
        SpannableStringBuilder ssb = new SpannableStringBuilder(pageData.getData_brand_name());
        ssb.append("  ");
        ssb.append(pageData.getData_model_name());
        // The sales status icon replaces the last of the appended spaces
        if (pageData.getData_sales_status().equals("海外期货")) {
            pic_span = new CenteredImageSpan(this, R.mipmap.haiwaiqihuo);
            ssb.append("   ");
            // Example: for brand "A" and model "B" the text is "A  B" (length 4). After three
            // spaces it is length 7, and the span covers index 6 to 7, so only the third space is
            // drawn as the icon.
            ssb.setSpan(pic_span, ssb.length() - 1, ssb.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        } else if (pageData.getData_sales_status().equals("国内期货")) {
            pic_span = new CenteredImageSpan(this, R.mipmap.guoneiqihuo);
            ssb.append("   ");
            ssb.setSpan(pic_span, ssb.length() - 1, ssb.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        } else if (pageData.getData_sales_status().equals("已售")) {
            pic_span = new CenteredImageSpan(this, R.mipmap.yishou);
            ssb.append("   ");
            ssb.setSpan(pic_span, ssb.length() - 1, ssb.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        } else if (pageData.getData_sales_status().equals("海外仓在库")) {
            pic_span = new CenteredImageSpan(this, R.mipmap.haiwaicangzaiku);
            ssb.append("   ");
            ssb.setSpan(pic_span, ssb.length() - 1, ssb.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        } else if (pageData.getData_sales_status().equals("海运在途")) {
            pic_span = new CenteredImageSpan(this, R.mipmap.haiyunzaitu);
            ssb.append("   ");
            ssb.setSpan(pic_span, ssb.length() - 1, ssb.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        } else if (pageData.getData_sales_status().equals("已到港")) {
            pic_span = new CenteredImageSpan(this, R.mipmap.yidaogang);
            ssb.append("   ");
            ssb.setSpan(pic_span, ssb.length() - 1, ssb.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        } else if (pageData.getData_sales_status().equals("保税在库")) {
            pic_span = new CenteredImageSpan(this, R.mipmap.baoshuizaiku);
            ssb.append("   ");
            ssb.setSpan(pic_span, ssb.length() - 1, ssb.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        } else if (pageData.getData_sales_status().equals("完税")) {
            pic_span = new CenteredImageSpan(this, R.mipmap.wanshui);
            ssb.append("   ");
            ssb.setSpan(pic_span, ssb.length() - 1, ssb.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        } else if (pageData.getData_sales_status().equals("在售")
                || pageData.getData_sales_status().equals("本店现车")
                || pageData.getData_sales_status().equals("海外仓库")
                || pageData.getData_sales_status().equals("在港")
                || pageData.getData_sales_status().equals("陆运在途")
                || pageData.getData_sales_status().equals("在途")
                || pageData.getData_sales_status().equals("船运在途")
                || pageData.getData_sales_status().equals("可预订")
                || pageData.getData_sales_status().equals("国内可预订")
                || pageData.getData_sales_status().equals("国内可预定")) {
            // All of these status strings share one icon. A status outside every branch gets no
            // icon and no trailing spaces.
            pic_span = new CenteredImageSpan(this, R.mipmap.guoneikeyuding);
            ssb.append("   ");
            ssb.setSpan(pic_span, ssb.length() - 1, ssb.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        // Setting the builder keeps the image span. The long-click copy later uses
        // getText().toString(), which drops the span and keeps the spaces, which trim then
        // removes.
        car_name.setText(ssb);
        car_region.setText(pageData.getData_source_region());
        // The price string is shown with a unit character appended, and no number formatting is
        // applied.
        car_price.setText(pageData.getData_price() + "万");

        // Roles other than DEALER and SHOP_MANAGER lose the copy button here. Case 0 below turns
        // it back on for exactly those roles, so for them it shows only in state 0, while DEALER
        // and SHOP_MANAGER keep the layout's own visibility.
        if (!userType.equals("DEALER") && !userType.equals("SHOP_MANAGER"))
            apply_btn.setVisibility(View.GONE);

        // Each case sets the failure text, the action bar and the confirm button's text,
        // background and enabled state for one review state. A carType outside 0 to 3 leaves them
        // all as the layout defines.
        switch (carType) {
            case 0:
                failed_reason.setVisibility(View.GONE);
                buy_car_layout.setVisibility(View.VISIBLE);
                edit_button.setVisibility(View.VISIBLE);
                confirm_btn.setEnabled(true);
                confirm_btn.setText("下架车辆");
                confirm_btn.setBackgroundResource(R.drawable.bg_sigin_btn);
                if (userType.equals("DEALER") || userType.equals("SHOP_MANAGER"))
                    break;
                else
                    apply_btn.setVisibility(View.VISIBLE);
                break;
            // State 1: a DEALER_CONTACT caller gets a disabled, greyed button, so goReSubmit never
            // runs for it. Other callers get an enabled button that goReSubmit routes to the audit
            // dialog.
            case 1:
                buy_car_layout.setVisibility(View.VISIBLE);
                if (type.equals("DEALER_CONTACT")) {
                    confirm_btn.setEnabled(false);
                    failed_reason.setVisibility(View.GONE);
                    confirm_btn.setText("待审核");
                    confirm_btn.setBackgroundResource(R.drawable.bg_signin_btn_unable);
                } else {
                    failed_reason.setVisibility(View.GONE);
                    confirm_btn.setText("审核");
                }
                break;
            // State 2 shows the failure reason. Only a DEALER_CONTACT caller gets the enabled
            // resubmit button and the visible action bar.
            case 2:
                failed_reason.setVisibility(View.VISIBLE);
                failed_reason.setText("失败原因: " + pageData.getData_failed_reason());
                // getLineCount is only meaningful after layout, so the alignment choice is posted
                // to run after the text has been measured: wrapped text is left-aligned, a single
                // line is centred.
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
                // For other callers in state 2 the button and action bar keep their layout state.
                // If clicked, goReSubmit sends them to the audit dialog.
                if(type.equals("DEALER_CONTACT")){
                    confirm_btn.setEnabled(true);
                    buy_car_layout.setVisibility(View.VISIBLE);
                    confirm_btn.setText("重新提交");
                    confirm_btn.setBackgroundResource(R.drawable.bg_sigin_btn);
                }
                break;
            // State 3 is the only state that shows the delete link. Both labels lead to the same
            // AddCarActivity resubmit path in goReSubmit.
            case 3:
                failed_reason.setVisibility(View.GONE);
                buy_car_layout.setVisibility(View.VISIBLE);
                confirm_btn.setEnabled(true);
                confirm_btn.setBackgroundResource(R.drawable.bg_sigin_btn);
                del_tv.setVisibility(View.VISIBLE);
                if (type.equals("DEALER_CONTACT")) {
                    confirm_btn.setText("重新提交审核");
                } else {
                    confirm_btn.setText("重新提交");
                }
                break;
        }

        // Builds the colour line as a fixed label, the exterior colour, a separator and label,
        // then the interior colour.
        StringBuilder colors = new StringBuilder("外");
        colors.append(pageData.getData_external_color());
        colors.append("/内");
        colors.append(pageData.getData_interior_color());
        car_color.setText(colors);

        // The VIN row is hidden for an empty VIN. The getter is assumed non-null here, as with the
        // isEmpty checks below.
        if (pageData.getData_vin_number().isEmpty()) {
            vin_layout.setVisibility(View.GONE);
        } else {
            vin_layout.setVisibility(View.VISIBLE);
            vin_status.setText(pageData.getData_vin_number());
        }

        // Shown if either value is present. With only one present, the text still contains the
        // separating space.
        if (pageData.getData_province().isEmpty() && pageData.getData_comment().isEmpty()) {
            car_status_layout.setVisibility(View.GONE);
        } else {
            car_status_layout.setVisibility(View.VISIBLE);
            car_status.setText(pageData.getData_province() + " " + pageData.getData_comment());
        }

        // Unlike the neighbouring fields, the amount is checked for null too. When it is absent
        // car_count keeps its layout text.
        if (null != pageData.getData_car_amount() && !pageData.getData_car_amount().isEmpty()) {
            car_count.setText(pageData.getData_car_amount() + "辆");
        }

        // Label and value get separate text appearances so they can be styled differently within
        // one TextView.
        SpannableStringBuilder builder = new SpannableStringBuilder();
        SpannableString text = new SpannableString("配置:");
        text.setSpan(new TextAppearanceSpan(this, R.style.style0), 0, text.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        builder.append(text);
        builder.append("  ");
        SpannableString greenSpannable = new SpannableString(
                pageData.getData_model_param_item());

        // The span length comes from the raw string, which matches greenSpannable's length, so the
        // whole value is covered.
        greenSpannable.setSpan(new TextAppearanceSpan(this, R.style.style2), 0,
                pageData.getData_model_param_item().length(),
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        builder.append(greenSpannable);
        car_param.setText(builder);

        // Replaces the listener set in initView for this view. It copies the plain text of label
        // and value, then returns false so the long click is not reported as consumed.
        car_param.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                LogUtils.e("长按");
                ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setText(car_param.getText().toString().trim());
                ToastUtil.showCenter(DealerCarDetailActivity.this, "配置信息已复制到剪切板");
                return false;
            }
        });

        // These four rows are only ever made visible here, never hidden, so with an empty value
        // they keep whatever visibility the layout gives them. A value of "1" gets one label and
        // any other non-empty value gets the other.
        if (!pageData.getData_is_public_environmental().isEmpty()) {
            car_pe_layout.setVisibility(View.VISIBLE);
            if (pageData.getData_is_public_environmental().equals("1")) {
                car_pe.setText("是");
            } else {
                car_pe.setText("否");
            }
        }
        if (!pageData.getData_date_in_production().isEmpty()) {
            car_pdate_layout.setVisibility(View.VISIBLE);
            car_pdate.setText(pageData.getData_date_in_production());
        }
        if (!pageData.getData_formalities_comment().isEmpty()) {
            car_f_comment_layout.setVisibility(View.VISIBLE);
            car_f_comment.setText(pageData.getData_formalities_comment());
        }

        if (!pageData.getData_emission_standard().isEmpty()) {
            car_standard_layout.setVisibility(View.VISIBLE);
            car_standard.setText(pageData.getData_emission_standard());
        }

        dealer_name.setText(pageData.getData_dealer_name());

        // The contact row appears if either name or phone is present, and both are joined with two
        // spaces.
        if (pageData.getData_contact_name().isEmpty() && pageData.getData_contact_phone().isEmpty()) {
            contact_name_layout.setVisibility(View.GONE);
        } else {
            contact_name_layout.setVisibility(View.VISIBLE);
            contact_name.setText(pageData.getData_contact_name() + "  " + pageData.getData_contact_phone());
        }

        // The adapter is attached even for a null or empty list; only the ListView's visibility
        // reflects whether there are images.
        carImagesListAdapter = new CarImagesListAdapter(DealerCarDetailActivity.this, pageData.getData_image_list());
        image_list.setAdapter(carImagesListAdapter);
        if (pageData.getData_image_list() != null && pageData.getData_image_list().size() > 0) {
            image_list.setVisibility(View.VISIBLE);
        } else {
            image_list.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.title_back)
    void goBack() {
        finish();
    }

    @OnClick(R.id.del_tv)
    void goDeleteCar() {
        showDeteleDialog();
    }

    /**
     * Confirmation for the delete link shown in state 3. The negative-button slot carries the
     * action and the positive slot only closes the dialog.
     */
    void showDeteleDialog() {
        DeleteDialog.Builder builder = new DeleteDialog.Builder(DealerCarDetailActivity.this);
        builder.setMessage("是否删除车辆？");
        // Dismisses before calling DeleteCar, so the progress HUD is the only thing shown while
        // the request runs.
        builder.setNegativeButton("是",
                new android.content.DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        DeleteCar(CarEditTypeEnum.carDELETE);
                    }
                });
        builder.setPositiveButton("否",
                new android.content.DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        builder.createChangePrice().show();
    }

    /**
     * Opens AddCarActivity in "reSubmit" mode with the car's id and a CarDetailBean filled field
     * by field from pageData, including the VIN.
     */
    @OnClick(R.id.edit_button)
    void editCar() {
        Intent intent = new Intent(DealerCarDetailActivity.this, AddCarActivity.class);
        intent.putExtra("data_id", pageData.getData_id());
        intent.putExtra("pageSource", "reSubmit");
        Bundle bundle = new Bundle();
        // A new bean is filled from pageData rather than passing pageData itself, because the next
        // screen reads a CarDetailBean under "car_data".
        CarDetailBean carDetailBean = new CarDetailBean();
        carDetailBean.setData_brand_name(pageData.getData_brand_name());
        carDetailBean.setData_source_region(pageData.getData_source_region());
        carDetailBean.setData_series_name(pageData.getData_series_name());
        carDetailBean.setData_model_name(pageData.getData_model_name());
        carDetailBean.setData_external_color(pageData.getData_external_color());
        carDetailBean.setData_interior_color(pageData.getData_interior_color());
        carDetailBean.setData_car_type(pageData.getData_car_type());
        carDetailBean.setData_vin_number(pageData.getData_vin_number());
        carDetailBean.setData_price(pageData.getData_price());
        carDetailBean.setData_comment(pageData.getData_comment());
        carDetailBean.setData_province(pageData.getData_province());
        carDetailBean.setData_model_param_item(pageData.getData_model_param_item());
        carDetailBean.setData_car_amount(pageData.getData_car_amount());
        carDetailBean.setData_is_public_environmental(pageData.getData_is_public_environmental());
        carDetailBean.setData_sales_status(pageData.getData_sales_status());
        carDetailBean.setData_date_in_production(pageData.getData_date_in_production());
        carDetailBean.setData_formalities_comment(pageData.getData_formalities_comment());
        carDetailBean.setData_emission_standard(pageData.getData_emission_standard());
        carDetailBean.setData_image_list(pageData.getData_image_list());
        bundle.putSerializable("car_data", carDetailBean);
        intent.putExtras(bundle);
        startActivity(intent);
    }


    /**
     * Routing: state 0 asks to take the car down. A DEALER_CONTACT caller or state 3 goes to the
     * edit screen. Any other case opens the audit dialog. Example: carType 1 with type "ADMIN"
     * reaches the audit dialog.
     */
    @OnClick(R.id.confirm_btn)
    void goReSubmit() {
        if (carType == 0) {
            showInactiveDialog();
        } else if (type.equals("DEALER_CONTACT") || carType == 3) {
            Intent intent = new Intent(DealerCarDetailActivity.this, AddCarActivity.class);
            intent.putExtra("data_id", pageData.getData_id());
            intent.putExtra("pageSource", "reSubmit");
            Bundle bundle = new Bundle();
            // Copies the same fields as editCar except the VIN number.
            CarDetailBean carDetailBean = new CarDetailBean();
            carDetailBean.setData_brand_name(pageData.getData_brand_name());
            carDetailBean.setData_source_region(pageData.getData_source_region());
            carDetailBean.setData_series_name(pageData.getData_series_name());
            carDetailBean.setData_model_name(pageData.getData_model_name());
            carDetailBean.setData_external_color(pageData.getData_external_color());
            carDetailBean.setData_interior_color(pageData.getData_interior_color());
            carDetailBean.setData_car_type(pageData.getData_car_type());
            carDetailBean.setData_price(pageData.getData_price());
            carDetailBean.setData_comment(pageData.getData_comment());
            carDetailBean.setData_province(pageData.getData_province());
            carDetailBean.setData_model_param_item(pageData.getData_model_param_item());
            carDetailBean.setData_car_amount(pageData.getData_car_amount());
            carDetailBean.setData_is_public_environmental(pageData.getData_is_public_environmental());
            carDetailBean.setData_sales_status(pageData.getData_sales_status());
            carDetailBean.setData_date_in_production(pageData.getData_date_in_production());
            carDetailBean.setData_formalities_comment(pageData.getData_formalities_comment());
            carDetailBean.setData_emission_standard(pageData.getData_emission_standard());
            carDetailBean.setData_image_list(pageData.getData_image_list());
            bundle.putSerializable("car_data", carDetailBean);
            intent.putExtras(bundle);
            startActivity(intent);
        } else {
            // Rebuilt on every click, so the listener below always reads the dialog that is
            // currently shown.
            dialogBuilder = new AuditDialog.Builder(DealerCarDetailActivity.this, false);
            dialogBuilder.setNegativeButton("取消",
                    new android.content.DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
            dialogBuilder.setPositiveButton("确定",
                    new android.content.DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            AuditInfo auditInfo = new AuditInfo();
                            auditInfo.setData_id(pageData.getData_id());
                            // The chosen status is read when the button is pressed, not when the
                            // dialog is built.
                            String data_status = dialogBuilder.getAuditStatus();
                            auditInfo.setData_status(data_status);
                            // A rejection needs a reason. Without one only a toast is shown and
                            // dismiss is not called; otherwise the reason, which may be empty for
                            // an approval, is sent.
                            if (data_status.equals("AUDIT_REJECTED") && dialogBuilder.getAuditReason().isEmpty()) {
                                ToastUtil.showCenter(DealerCarDetailActivity.this, "请输入审核不通过原因");
                            } else {
                                auditInfo.setData_failed_reason(dialogBuilder.getAuditReason());
                                postAudit(auditInfo);
                                dialog.dismiss();
                            }
                        }
                    });
            dialogBuilder.createAuditDialog().show();
        }
    }


    /**
     * Checks the network first and returns with a toast, so no HUD is shown when offline.
     */
    void postAudit(AuditInfo auditInfo) {
        if (!VerifitionUtil.isNetworkAvailable(DealerCarDetailActivity.this)) {
            ToastUtil.showCenter(DealerCarDetailActivity.this, getResources().getString(R.string.network_error));
            return;
        }
        // Stored in the field so the callback can dismiss it. CallbackSupport is also handed the
        // same HUD.
        progressHUD = ProgressHUD.show(DealerCarDetailActivity.this, "请稍后", true, null);
        // Only success is overridden. super.success runs first, then the HUD is dismissed again if
        // present, so failure handling comes entirely from CallbackSupport.
        service.postAudit(auditInfo, new CallbackSupport<String>(progressHUD, DealerCarDetailActivity.this){
            @Override
            public void success(String s, Response response) {
                super.success(s, response);
                if (progressHUD != null)
                    progressHUD.dismiss();
                ToastUtil.showCenter(DealerCarDetailActivity.this, "提交成功!");
                // Tells the special car list to reload, then closes this screen.
                EventBus.getDefault().post(new MessageEvent("SpecialCarListActivity_Refresh"));
                DealerCarDetailActivity.this.finish();
            }
        });
    }

    /**
     * Opens AddSpecialCarActivity in "copyFormDealer" mode, passing the car's id and a full field
     * copy, including the VIN, as "car_data".
     */
    @OnClick(R.id.apply_btn)
    void goCopyToTaldabexCar() {
        Intent intent = new Intent(DealerCarDetailActivity.this, AddSpecialCarActivity.class);
        intent.putExtra("data_id", pageData.getData_id());
        intent.putExtra("pageSource", "copyFormDealer");
        Bundle bundle = new Bundle();
        CarDetailBean carDetailBean = new CarDetailBean();
        carDetailBean.setData_brand_name(pageData.getData_brand_name());
        carDetailBean.setData_source_region(pageData.getData_source_region());
        carDetailBean.setData_series_name(pageData.getData_series_name());
        carDetailBean.setData_model_name(pageData.getData_model_name());
        carDetailBean.setData_vin_number(pageData.getData_vin_number());
        carDetailBean.setData_external_color(pageData.getData_external_color());
        carDetailBean.setData_interior_color(pageData.getData_interior_color());
        carDetailBean.setData_car_type(pageData.getData_car_type());
        carDetailBean.setData_price(pageData.getData_price());
        carDetailBean.setData_comment(pageData.getData_comment());
        carDetailBean.setData_province(pageData.getData_province());
        carDetailBean.setData_model_param_item(pageData.getData_model_param_item());
        carDetailBean.setData_car_amount(pageData.getData_car_amount());
        carDetailBean.setData_is_public_environmental(pageData.getData_is_public_environmental());
        carDetailBean.setData_sales_status(pageData.getData_sales_status());
        carDetailBean.setData_date_in_production(pageData.getData_date_in_production());
        carDetailBean.setData_formalities_comment(pageData.getData_formalities_comment());
        carDetailBean.setData_emission_standard(pageData.getData_emission_standard());
        carDetailBean.setData_image_list(pageData.getData_image_list());
        bundle.putSerializable("car_data", carDetailBean);
        intent.putExtras(bundle);
        startActivity(intent);
    }


    /**
     * Unregisters after super.onDestroy, so the bus stops delivering close messages to a finished
     * activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * MAIN thread mode delivers the event on the UI thread, where calling finish is allowed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent messageEvent) {
        // Any other message is ignored. getMessage is assumed non-null.
        if (!messageEvent.getMessage().isEmpty() && messageEvent.getMessage().equals("DealerCarDetailActivity_close"))
            finish();
    }

    /**
     * Take-down confirmation used in state 0. As in showDeteleDialog, the action is wired to the
     * negative-button slot.
     */
    void showInactiveDialog() {
        DeleteDialog.Builder builder = new DeleteDialog.Builder(DealerCarDetailActivity.this);
        builder.setMessage("是否下架车辆？");
        // Sends CarEditTypeEnum.carINACTIVE, which DeleteCar turns into the "INACTIVE" status.
        builder.setNegativeButton("是",
                new android.content.DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        DeleteCar(CarEditTypeEnum.carINACTIVE);
                    }
                });
        builder.setPositiveButton("否",
                new android.content.DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        builder.createChangePrice().show();
    }


    /**
     * This sends a status change rather than a removal: "INACTIVE" for take-down, "DELETE"
     * otherwise. The success toast names the action, while the failure toast is shared. Unlike postAudit, it
     * shows the HUD without checking the network first.
     */
    void DeleteCar(CarEditTypeEnum carEditTypeEnum) {
        progressHUD = ProgressHUD.show(DealerCarDetailActivity.this, "请稍后", true, null);
        DeleteCarPostInfo deleteCarPostInfo = new DeleteCarPostInfo();
        deleteCarPostInfo.setData_id(pageData.getData_id());
        if (carEditTypeEnum.equals(CarEditTypeEnum.carINACTIVE))
            deleteCarPostInfo.setData_status("INACTIVE");
        else
            deleteCarPostInfo.setData_status("DELETE");
        // Chosen before the request and declared final so the anonymous callback can use it.
        final String successMsg = carEditTypeEnum.equals(CarEditTypeEnum.carINACTIVE) ? "下架成功" : "删除成功";
        // A plain Retrofit Callback rather than CallbackSupport, so this method alone dismisses
        // the HUD on both success and failure.
        service.deleteDealerCar(deleteCarPostInfo, new Callback<String>() {
            @Override
            public void success(String s, Response response) {
                progressHUD.dismiss();
                ToastUtil.showCenter(DealerCarDetailActivity.this, successMsg);
                // Posts the dealer car list refresh message, which differs from the special car
                // list message that postAudit sends.
                EventBus.getDefault().post(new MessageEvent("DealerCarListActivity_Refresh"));
                finish();
            }

            @Override
            public void failure(RetrofitError error) {
                progressHUD.dismiss();
                ToastUtil.showCenter(DealerCarDetailActivity.this, "下架失败");
            }
        });
    }

    /**
     * Handles long clicks on car_name and car_param, as registered in initView. Each copies the
     * view's trimmed plain text and shows a toast.
     */
    @Override
    public boolean onLongClick(View v) {
        // A switch on resource ids works here because the ids are constants in this app module.
        switch (v.getId()) {
            case R.id.car_name:
                LogUtils.e("长按");
                cmb.setText(car_name.getText().toString().trim());
                ToastUtil.showCenter(DealerCarDetailActivity.this, "车辆信息已复制到剪切板");
                break;
            case R.id.car_param:
                LogUtils.e("长按");
                cmb.setText(car_param.getText().toString().trim());
                ToastUtil.showCenter(DealerCarDetailActivity.this, "配置信息已复制到剪切板");
                break;
        }
        // Returning false leaves the long click unconsumed, so other long-click handling on the
        // view can still run.
        return false;
    }
}
