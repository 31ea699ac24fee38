/*
 * Lets a user create a new car listing or edit an existing one, collect its photos, upload the
 * local photos to Qiniu storage, and send the listing to the backend through ClientService.
 * initView wires the form and then calls initData. initData either fills the form from a
 * CarDetailBean passed in the intent or sets up add mode, and then fetches the option lists the
 * region, model and color pickers need. Picker results come back both through onActivityResult and
 * through new intents that onStart reads. On submit, uploadImage hands local photos to a thread
 * pool, and each outcome is counted and reported to the main-thread handler. The handler retries
 * failed photos once and calls createOrModifyCar when every photo in the batch has an outcome.
 */
package com.taldabex.cloud.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.content.FileProvider;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.taldabex.cloud.MainApplication;
import com.taldabex.cloud.R;
import com.taldabex.cloud.activity.dealercar.DealerCarListActivity;
import com.taldabex.cloud.activity.filter.BrandSelectorActivity;
import com.taldabex.cloud.activity.filter.ExteriorSelectorActivity;
import com.taldabex.cloud.activity.filter.RegionSelectorActivity;
import com.taldabex.cloud.adapter.CarImageGridViewAdapter;
import com.taldabex.cloud.backend.CallbackSupport;
import com.taldabex.cloud.backend.ClientService;
import com.taldabex.cloud.backend.MessageEvent;
import com.taldabex.cloud.backend.QiniuService;
import com.taldabex.cloud.base.BaseTitleActivity;
import com.taldabex.cloud.base.retrofit.RTHttpClient;
import com.taldabex.cloud.bean.CarDetailBean;
import com.taldabex.cloud.bean.DeleteCarPostInfo;
import com.taldabex.cloud.bean.ImageListInfo;
import com.taldabex.cloud.bean.SaveCarInfo;
import com.taldabex.cloud.config.Constant;
import com.taldabex.cloud.fragment.NewCarSourceFragment;
import com.taldabex.cloud.resultbean.AddCarInfoResult;
import com.taldabex.cloud.resultbean.QiniuToken;
import com.taldabex.cloud.utils.GlideLoader;
import com.taldabex.cloud.utils.LogUtils;
import com.taldabex.cloud.utils.StringUtils;
import com.taldabex.cloud.utils.ToastUtil;
import com.taldabex.cloud.view.MyGridView;
import com.taldabex.cloud.view.ProgressHUD;
import com.taldabex.cloud.view.dialog.DeleteDialog;
import com.jaiky.imagespickers.ImageConfig;
import com.jaiky.imagespickers.ImageSelector;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class AddCarActivity extends BaseTitleActivity implements View.OnTouchListener, CompoundButton.OnCheckedChangeListener,
        EasyPermissions.PermissionCallbacks {
    private static final int PERMISSIONS = 100; //权限访问
    public static final int TAKE_EXTERIOR = 1;
    @BindView(R.id.color_tv)
    TextView color_tv;
    @BindView(R.id.model_tv)
    TextView model_tv;
    @BindView(R.id.edit_vin)
    EditText edit_vin;
    @BindView(R.id.edit_price)
    EditText edit_price;
    @BindView(R.id.edit_product_date)
    EditText edit_product_date;
    @BindView(R.id.edit_form)
    EditText edit_form;
    @BindView(R.id.edit_standard)
    EditText edit_standard;
    @BindView(R.id.region_tv)
    TextView region_tv;
    @BindView(R.id.config_et)
    EditText config_et;
    @BindView(R.id.car_status)
    EditText car_status;
    @BindView(R.id.car_amount)
    EditText car_amount;
    @BindView(R.id.image_amount)
    TextView image_amount;
    @BindView(R.id.image_gridview)
    MyGridView image_gridview;
    @BindView(R.id.submit_btn)
    TextView submit_btn;
    @BindView(R.id.information_scrollview)
    ScrollView information_scrollview;
    @BindView(R.id.rg_car_type_other)
    RadioGroup rg_car_type_other;
    @BindView(R.id.rg_sell_status_second)
    RadioGroup rg_sell_status_second;
    @BindView(R.id.rg_sell_status)
    RadioGroup rg_sell_status;
    @BindView(R.id.rb_exhibition)
    RadioButton rb_exhibition;
    @BindView(R.id.ed_car_type)
    EditText ed_car_type;
    @BindView(R.id.rb_partner)
    RadioButton rb_partner;
    @BindView(R.id.rb_other)
    RadioButton rb_other;
    @BindView(R.id.rb_environmnet_open)
    RadioButton rb_environmnet_open;
    @BindView(R.id.rb_environmnet_close)
    RadioButton rb_environmnet_close;
    @BindView(R.id.rb_guoneikeyuding)
    RadioButton rb_guoneikeyuding;
    @BindView(R.id.rb_haiwaiqihuo)
    RadioButton rb_haiwaiqihuo;
    @BindView(R.id.rb_over_sea)
    RadioButton rb_over_sea;
    @BindView(R.id.rb_haiyunzaitu)
    RadioButton rb_haiyunzaitu;
    @BindView(R.id.rb_yidaogang)
    RadioButton rb_yidaogang;
    @BindView(R.id.rb_baoshuizaiku)
    RadioButton rb_baoshuizaiku;
    @BindView(R.id.rb_wanshui)
    RadioButton rb_wanshui;
    @BindView(R.id.rg_car_type)
    RadioGroup rg_car_type;
    @BindView(R.id.rg_environment)
    RadioGroup rg_environment;
    SharedPreferences sharedPreferences;
    /**
     * Read from the "userInfo" preferences with "DEALER" as the default. It sets the submit button
     * label and decides where a successful add goes next.
     */
    String userType;
    ClientService service = RTHttpClient.create(ClientService.class);

    /**
     * Stays empty for a new car and is set from the "data_id" extra in edit mode.
     * createOrModifyCar and both save callbacks use its emptiness to tell an add from a modify.
     */
    String data_id = "";
    CarDetailBean carDetailBean;
    CarDetailBean carDetailBeanBack;
    /**
     * These are the values sent to the backend. onCheckedChanged rewrites them whenever a radio
     * button becomes checked, and initData seeds them in edit mode through setChecked.
     */
    String data_car_type = "SHOWROOMS";
    String is_public_environmental = "1";
    String data_sales_status = "海外期货";

    private ArrayList<String> pathList;
    private String cameraPath = null;
    CarImageGridViewAdapter carImageGridViewAdapter;
    private String brand_name;
    private String series_name;
    private String model_name;
    private String exterior_name;
    private String interior_name;
    private String source_region;
    /**
     * Last accepted price text, kept by the price watcher; it becomes "0" when the field is empty.
     */
    private CharSequence carPriceString;

    /**
     * Color option lists taken from the model picker's result intent and passed on to
     * ExteriorSelectorActivity.
     */
    private ArrayList<String> exteriorNameCnList;
    private ArrayList<String> interiorNameCnList;
    /**
     * Success and failure counts for the current upload batch. Upload callback threads change them
     * inside synchronized methods, and the main-thread handler compares them with newImageAmount.
     */
    private int FINISH_SIZE = 0;
    private int FAILED_SIZE = 0;
    /**
     * Allows one automatic re-upload per submission; submitCar clears it before each new round.
     */
    private boolean retried = false;
    /**
     * Number of local photos queued in the current batch; a batch is finished when successes plus
     * failures reach it.
     */
    private int newImageAmount = 0;
    AddCarInfoResult addCarInfoResult;
    ImageListInfo imageListInfo;
    private Uri tempUri = null;
    private int newImageLimit = 30;
    /**
     * Set only when the region, model or color selection changes, not by text edits. While true,
     * leaving through back shows showReminder instead of finishing.
     */
    private boolean changed = false;
    /**
     * Read from the intent in add mode: 1 offers only the partner-shop type and 2 only the
     * showroom type. It defaults to 1.
     */
    int editType = 1;
    SaveCarInfo saveCarInfo;
    String car_status_String = "";
    String source_province = "";
    public static final int RESULT_TYPE = 2;
    public static final int REQUEST_TYPE = 3;
    /**
     * Shared by loading, uploading and saving. uploadImage dismisses any previous HUD before it
     * shows its own.
     */
    ProgressHUD progressHUD;

    String pageSource;

    //相机权限
    private String[] mPerms = {Manifest.permission.CAMERA};

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_add_car);
        // Registers this activity with MainApplication. The no-data button reruns initData only
        // when a network connection is present, and otherwise keeps the error view.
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

    @Override
    protected void initView() {
        // Binds views, reads the user type and the intent's editType and pageSource, and installs
        // the watchers and listeners. initData is called last so that the lists and the adapter
        // exist before the form is filled.
        ButterKnife.bind(this);
        setTitleText("添加车辆");
        sharedPreferences = getSharedPreferences("userInfo", 0);
        userType = sharedPreferences.getString("user_type", "DEALER");
        editType = getIntent().getIntExtra("editType", 1);
        pageSource = getIntent().getStringExtra("pageSource");
        exteriorNameCnList = new ArrayList<>();
        interiorNameCnList = new ArrayList<>();
        pathList = new ArrayList<>();
        // Every user type other than "DEALER_CONTACT" gets the "提交" label on the submit button.
        if (!userType.equals("DEALER_CONTACT")) {
            submit_btn.setText("提交");
        }
        edit_price.addTextChangedListener(new TextWatcher() {
            private String beforeChangeText;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                beforeChangeText = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Accepts up to five integer digits without a leading zero, or a single 0,
                // optionally followed by a point and at most two decimals. For example,
                // "12345.67", "0.5" and "12." pass, while "012" and "123456" fail. A failing edit
                // is undone by restoring the text captured in beforeTextChanged and moving the
                // cursor to the end.
                Pattern pattern = Pattern.compile("^(([1-9]{1}\\d{0,4})|([0]{1}))(\\.(\\d){0,2})?$");
                Matcher match = pattern.matcher(s);
                if (s.toString().isEmpty()) {
                    carPriceString = "0";
                } else if (!match.matches()) {
                    edit_price.setText(beforeChangeText);
                    edit_price.setSelection(edit_price.getText().toString().length());
                } else {
                    carPriceString = s;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().isEmpty()) {
                    carPriceString = "0";
                }
                // A trailing point, as in "12.", leaves "12" in carPriceString while the field
                // itself still shows "12.".
                if (s.toString().endsWith(".")) {
                    carPriceString = s.toString().replace(".", "");
                }
            }
        });
        car_amount.addTextChangedListener(new TextWatcher() {
            private String beforeCountChangeText;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                beforeCountChangeText = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Rejects an amount with a leading zero unless it is "0" alone. Typing "5" after
                // "0" gives "05", which is replaced by the earlier text "0".
                if (!s.toString().equals("0") && s.toString().startsWith("0")) {
                    car_amount.setText(beforeCountChangeText);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // config_et gets the emoji filter and the touch listener, so the multi-line field can
        // scroll inside the outer ScrollView.
        setProhibitEmoji(config_et);
        config_et.setOnTouchListener(this);
        rb_exhibition.setOnCheckedChangeListener(this);
        rb_partner.setOnCheckedChangeListener(this);
        rb_other.setOnCheckedChangeListener(this);
        rb_environmnet_open.setOnCheckedChangeListener(this);
        rb_environmnet_close.setOnCheckedChangeListener(this);
        rb_haiwaiqihuo.setOnCheckedChangeListener(this);
        rb_over_sea.setOnCheckedChangeListener(this);
        rb_haiyunzaitu.setOnCheckedChangeListener(this);
        rb_yidaogang.setOnCheckedChangeListener(this);
        rb_baoshuizaiku.setOnCheckedChangeListener(this);
        rb_wanshui.setOnCheckedChangeListener(this);
        rb_guoneikeyuding.setOnCheckedChangeListener(this);

        // The adapter is built over pathList itself rather than a separate list.
        carImageGridViewAdapter = new CarImageGridViewAdapter(this, pathList);
        image_gridview.setAdapter(carImageGridViewAdapter);

        image_gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A position equal to pathList.size() opens the photo source dialog. Smaller
                // positions open GalleryActivity at that photo with the whole list.
                if (position == pathList.size()) {
                    showChangePhotoDialogs();
                } else {
                    ArrayList<String> temp = pathList;
                    Bundle bundle = new Bundle();
                    bundle.putInt("ID", position);
                    bundle.putStringArrayList("list", temp);
                    context.startActivity(new Intent(context, GalleryActivity.class).putExtras(bundle));
                }

            }
        });
        initData();
    }


    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Maps each newly checked button to the value it stands for; uncheck events are ignored.
        // Car type and sales status are each spread over two RadioGroups, so checking a button in
        // one group clears the other group, keeping one choice across both.
        if (isChecked)
            switch (buttonView.getId()) {
                case R.id.rb_exhibition:
                    rg_car_type_other.clearCheck();
                    data_car_type = "SHOWROOMS";
                    break;
                case R.id.rb_partner:
                    rg_car_type_other.clearCheck();
                    data_car_type = "PARTNERSHOP";
                    break;
                case R.id.rb_other:
                    rg_car_type.clearCheck();
                    data_car_type = "OTHER";
                    break;
                // The environment buttons only set the flag to "1" or "0", and no other group is
                // cleared.
                case R.id.rb_environmnet_open:
                    is_public_environmental = "1";
                    break;
                case R.id.rb_environmnet_close:
                    is_public_environmental = "0";
                    break;
                case R.id.rb_guoneikeyuding:
                    rg_sell_status.clearCheck();
                    data_sales_status = "国内可预订";
                    break;
                case R.id.rb_over_sea:
                    rg_sell_status_second.clearCheck();
                    data_sales_status = "海外仓在库";
                    break;
                case R.id.rb_haiyunzaitu:
                    rg_sell_status_second.clearCheck();
                    data_sales_status = "海运在途";
                    break;
                case R.id.rb_yidaogang:
                    rg_sell_status.clearCheck();
                    data_sales_status = "已到港";
                    break;
                case R.id.rb_haiwaiqihuo:
                    rg_sell_status_second.clearCheck();
                    data_sales_status = "海外期货";
                    break;
                case R.id.rb_baoshuizaiku:
                    rg_sell_status.clearCheck();
                    data_sales_status = "保税在库";
                    break;
                case R.id.rb_wanshui:
                    rg_sell_status.clearCheck();
                    data_sales_status = "完税";
                    break;
                default:
                    break;
            }
    }


    void initData() {
        // With a "data_id" extra the screen edits that car. The title's right button becomes a
        // delist action unless the intent has a "data_car_type" extra or pageSource is "reSubmit".
        // Without the extra, editType picks which car-type buttons are offered. Either way,
        // initData then loads AddCarInfoResult and wires the title buttons.
        if (getIntent().getStringExtra("data_id") != null) {
            if (getIntent().getStringExtra("data_car_type") != null || (pageSource != null && pageSource.equals("reSubmit"))) {
                title_next.setVisibility(View.GONE);
            } else {
                title_next.setText("下架");
            }
            setTitleText("编辑车辆");
            data_id = getIntent().getStringExtra("data_id");

            // The "car_data" extra must be present whenever "data_id" is, because its getters are
            // called straight away.
            carDetailBean = (CarDetailBean) getIntent().getSerializableExtra("car_data");
            source_region = carDetailBean.getData_source_region();
            brand_name = carDetailBean.getData_brand_name();
            series_name = carDetailBean.getData_series_name();
            model_name = carDetailBean.getData_model_name();
            exterior_name = carDetailBean.getData_external_color();
            interior_name = carDetailBean.getData_interior_color();

            data_car_type = carDetailBean.getData_car_type();
            // Each setChecked below fires onCheckedChanged, which also writes data_car_type and
            // clears the other car-type group.
            switch (data_car_type) {
                case "PARTNERSHOP":
                    rb_exhibition.setVisibility(View.VISIBLE);
                    rg_car_type_other.setVisibility(View.VISIBLE);
                    rb_partner.setVisibility(View.VISIBLE);
                    rb_partner.setChecked(true);
                    break;
                case "SHOWROOMS":
                    rb_partner.setVisibility(View.VISIBLE);
                    rb_exhibition.setVisibility(View.VISIBLE);
                    rb_exhibition.setChecked(true);
                    rg_car_type_other.setVisibility(View.VISIBLE);
                    break;
                case "OTHER":
                    rb_partner.setVisibility(View.VISIBLE);
                    rb_exhibition.setChecked(false);
                    rb_partner.setChecked(false);
                    rb_other.setChecked(true);
                    ed_car_type.setText(carDetailBean.getData_car_type_comment());
                    break;
                default:
                    break;
            }
            region_tv.setText(source_region);
            model_tv.setText(brand_name + " " + model_name);
            // The line count is known only after layout, so the alignment is decided in a posted
            // Runnable. Wrapped text is left-aligned and single-line text stays right-aligned.
            model_tv.post(new Runnable() {
                @Override
                public void run() {
                    if (model_tv.getLineCount() > 1) {
                        model_tv.setGravity(Gravity.LEFT);
                    } else {
                        model_tv.setGravity(Gravity.RIGHT);
                    }
                }
            });
            color_tv.setText(exterior_name + "/" + interior_name);
            color_tv.post(new Runnable() {
                @Override
                public void run() {
                    if (color_tv.getLineCount() > 1) {
                        color_tv.setGravity(Gravity.LEFT);
                    } else {
                        color_tv.setGravity(Gravity.RIGHT);
                    }
                }
            });
            edit_vin.setText(carDetailBean.getData_vin_number());
            String carPriceString = carDetailBean.getData_price();
            edit_price.setText(carPriceString);
            edit_price.setSelection(edit_price.getText().length());
            car_status_String = carDetailBean.getData_comment();
            source_province = carDetailBean.getData_province();
            // The field shows the province and the comment joined by a space. createOrModifyCar
            // later sends the whole field as the comment, with an empty province.
            car_status.setText(source_province + " " + car_status_String);
            config_et.setText(carDetailBean.getData_model_param_item());
            car_amount.setText(carDetailBean.getData_car_amount());

            // Any value other than "0" checks the open button.
            if (carDetailBean.getData_is_public_environmental().equals("0")) {
                rb_environmnet_close.setChecked(true);
            } else {
                rb_environmnet_open.setChecked(true);
            }

            // Each setChecked goes through onCheckedChanged, which sets data_sales_status. A
            // status not listed here falls to rb_guoneikeyuding.
            switch (carDetailBean.getData_sales_status()) {
                case "海外期货":
                    rb_haiwaiqihuo.setChecked(true);
                    rg_sell_status_second.clearCheck();
                    break;
                case "海外仓在库":
                    rb_over_sea.setChecked(true);
                    rg_sell_status_second.clearCheck();
                    break;
                case "海运在途":
                    rb_haiyunzaitu.setChecked(true);
                    rg_sell_status_second.clearCheck();
                    break;
                case "已到港":
                    rb_yidaogang.setChecked(true);
                    rg_sell_status.clearCheck();
                    break;
                case "保税在库":
                    rb_baoshuizaiku.setChecked(true);
                    rg_sell_status.clearCheck();
                    break;
                case "完税":
                    rb_wanshui.setChecked(true);
                    rg_sell_status.clearCheck();
                    break;
                default:
                    rb_guoneikeyuding.setChecked(true);
                    rg_sell_status.clearCheck();
                    break;
            }
            edit_product_date.setText(carDetailBean.getData_date_in_production());
            edit_form.setText(carDetailBean.getData_formalities_comment());
            edit_standard.setText(carDetailBean.getData_emission_standard());
            // The grid list is replaced with the saved image URLs, and message 10086 then
            // refreshes the "n/30" counter through the handler.
            pathList.clear();
            pathList.addAll(carDetailBean.getData_image_list());
            // 刷新图片数量
            handler.sendEmptyMessage(10086);

        } else {
            // editType 1 hides the showroom choice and preselects partner shop. Type 2 shows only
            // showroom and hides the other group. Any other value keeps the field defaults.
            switch (editType) {
                case 1:
                    data_car_type = "PARTNERSHOP";

                    rb_exhibition.setVisibility(View.GONE);
                    rb_partner.setChecked(true);
                    rb_partner.setVisibility(View.VISIBLE);
                    rg_car_type_other.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    data_car_type = "SHOWROOMS";

                    rb_exhibition.setVisibility(View.VISIBLE);
                    rb_exhibition.setChecked(true);
                    rb_partner.setVisibility(View.GONE);
                    rg_car_type_other.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }


        }
        // chooseRegion, chooseModel and chooseColor do nothing until success stores
        // addCarInfoResult. On failure, loadError shows the error view, whose button reruns
        // initData.
        progressHUD = ProgressHUD.show(this, "读取中", true, null);
        service.getAddCarInfo(new Callback<AddCarInfoResult>() {


            @Override
            public void success(AddCarInfoResult result, Response response) {
                addCarInfoResult = result;
                progressHUD.dismiss();

            }

            @Override
            public void failure(RetrofitError error) {
                progressHUD.dismiss();
                loadError(true);
            }
        });
        title_back.setVisibility(View.GONE);
        title_back_text.setVisibility(View.VISIBLE);
        title_back_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text back button asks for confirmation only when changed is true.
                if (changed) {
                    showReminder();
                } else {
                    finish();
                }
            }
        });
        title_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDeteleDialog();

            }
        });


    }

    public void showChangePhotoDialogs() {
        // Shows a full-width dialog at the bottom of the screen with gallery, camera and cancel
        // actions.
        final View layout = getLayoutInflater().inflate(
                R.layout.dialog_add_photo, null);
        TextView takePhoto = (TextView) layout
                .findViewById(R.id.photo_in_local);
        TextView cancelOut = (TextView) layout
                .findViewById(R.id.cancel_out_photo);
        TextView shootPhoto = (TextView) layout
                .findViewById(R.id.photo_in_phone);
        final Dialog dialog = new AlertDialog.Builder(this).create();
        dialog.show();
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setContentView(layout);
        Window win = dialog.getWindow();
        // Zero decor padding together with a MATCH_PARENT width lets the layout span the whole
        // screen width.
        win.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        win.setAttributes(lp);
        takePhoto.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Opens a multi-select picker capped at 30 over the current pathList, with request
                // code 10096.
                ImageConfig imageConfig
                        = new ImageConfig.Builder(
                        new GlideLoader())
                        .steepToolBarColor(getResources().getColor(R.color.main_blue))
                        .titleBgColor(getResources().getColor(R.color.main_blue))
                        .titleSubmitTextColor(getResources().getColor(R.color.white))
                        .titleTextColor(getResources().getColor(R.color.white))
                        .mutiSelect()
                        .mutiSelectMaxSize(30)
                        .pathList(pathList)
                        .requestCode(10096)
                        .build();
                // Cleared so that onActivityResult does not treat the gallery result as a camera
                // shot, since both use request code 10096.
                cameraSavePath = null;
                ImageSelector.open(AddCarActivity.this, imageConfig);
                dialog.dismiss();
            }
        });
        shootPhoto.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // The photo is taken at once when the camera permission is held; otherwise the
                // request goes through requestPermission, which takes the photo after the grant.
                if (EasyPermissions.hasPermissions(AddCarActivity.this, mPerms)) {
                    takePhoto();
                    dialog.dismiss();
                } else {
                    dialog.dismiss();
                    requestPermission();
                }
            }
        });
        cancelOut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Non-null only between takePhoto and the handling of its result. This is how onActivityResult
     * tells a camera result from a gallery result.
     */
    File cameraSavePath;

    private void takePhoto() {
        cameraSavePath = new File(Environment.getExternalStorageDirectory().getPath() + "/" + System.currentTimeMillis() + ".png");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (Build.VERSION.SDK_INT >= 24) {
            tempUri = FileProvider.getUriForFile(this, "com.taldabex.cloud.fileprovider", cameraSavePath);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            tempUri = Uri.fromFile(cameraSavePath);
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, tempUri);
        startActivityForResult(intent, 10096);
    }

    void showReminder() {
        // Confirms leaving with unsaved selections. The "是" button sits in the negative slot and
        // closes the screen; "否" only closes the dialog.
        DeleteDialog.Builder dialog = new DeleteDialog.Builder(this);
        dialog.setMessage("编辑的内容还未提交，取消编辑将会丢失编辑内容，是否取消？");
        dialog.setNegativeButton("是",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        finish();
                    }
                });

        dialog.setPositiveButton("否",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();

                    }
                });
        dialog.createChangePrice().show();
    }

    void showDeteleDialog() {
        // Confirms delisting. "是", in the negative slot, runs DeleteCar; "否" only closes the
        // dialog.
        DeleteDialog.Builder dialog = new DeleteDialog.Builder(this);
        dialog.setMessage("是否下架车辆？");
        dialog.setNegativeButton("是",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        DeleteCar();
                    }
                });

        dialog.setPositiveButton("否",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();

                    }
                });
        dialog.createChangePrice().show();
    }


    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // While config_et still has room to scroll, the parent is told not to intercept touches,
        // so drags scroll the text rather than the page. On ACTION_UP, interception is allowed
        // again. Returning false lets the EditText handle the event as usual.
        if ((view.getId() == R.id.config_et)) {

            if (canVerticalScroll(config_et)) {
                view.getParent().requestDisallowInterceptTouchEvent(true);
                if (motionEvent.getAction() == android.view.MotionEvent.ACTION_UP) {
                    view.getParent().requestDisallowInterceptTouchEvent(false);
                }
            }

        }
        return false;
    }

    private boolean canVerticalScroll(EditText editText) {
        //滚动的距离
        int scrollY = editText.getScrollY();
        //控件内容的总高度
        int scrollRange = editText.getLayout().getHeight();
        //控件实际显示的高度
        int scrollExtent = editText.getHeight() - editText.getCompoundPaddingTop() - editText.getCompoundPaddingBottom();
        //控件内容总高度与实际显示高度的差值
        int scrollDifference = scrollRange - scrollExtent;
        // Example: a 600 px text layout in a 300 px view with 20 px top and bottom padding gives
        // an extent of 260 and a difference of 340. The result is then true at every scrollY from
        // 0 to 339. With 200 px of text the difference is -60, so at scrollY 0 both tests fail and
        // it returns false.
        if (scrollDifference == 0) {
            return false;
        } else {
            return (scrollY > 0) || (scrollY < scrollDifference - 1);
        }

    }

    @Override
    protected void onStart() {
        super.onStart();

        // Picks up picker results that arrive in a new intent (see onNewIntent). "modelResult"
        // sets brand, series, model and the color option lists, and resets the color to the
        // placeholder because the color lists depend on the model. The extras stay on the intent,
        // so this runs again on each later onStart until a region change removes them.
        if (getIntent().getStringExtra("modelResult") != null) {
            brand_name = getIntent().getStringExtra("brandName");
            series_name = getIntent().getStringExtra("seriesName");
            model_name = getIntent().getStringExtra("modelName");

            exteriorNameCnList = getIntent().getStringArrayListExtra("exteriorColor");
            interiorNameCnList = getIntent().getStringArrayListExtra("interiorColor");
            model_tv.setText(brand_name + " " + model_name);
            model_tv.post(new Runnable() {
                @Override
                public void run() {
                    if (model_tv.getLineCount() > 1) {
                        model_tv.setGravity(Gravity.LEFT);
                    } else {
                        model_tv.setGravity(Gravity.RIGHT);
                    }
                }
            });
            color_tv.setText("请选择");
            color_tv.setGravity(Gravity.RIGHT);
            changed = true;
        }

        // The chosen colors are shown only once a model is chosen; otherwise the color field keeps
        // the placeholder.
        if (getIntent().getStringExtra("colorResult") != null) {
            exterior_name = getIntent().getStringExtra("exteriorName");
            interior_name = getIntent().getStringExtra("interiorName");
            if (model_tv.getText().toString().trim().equals("请选择")) {
                color_tv.setText("请选择");
            } else {
                color_tv.setText(exterior_name + "/" + interior_name);
                color_tv.post(new Runnable() {
                    @Override
                    public void run() {
                        if (color_tv.getLineCount() > 1) {
                            color_tv.setGravity(Gravity.LEFT);
                        } else {
                            color_tv.setGravity(Gravity.RIGHT);
                        }
                    }
                });
            }
            changed = true;
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // Moves focus onto region_tv, so none of the EditTexts holds focus when the screen comes
        // back.
        region_tv.setFocusable(true);
        region_tv.setFocusableInTouchMode(true);
        region_tv.requestFocus();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @OnClick(R.id.region_tv)
    void chooseRegion() {
        // The region list and the current text go to the picker. onActivityResult reads a result
        // code of 10010 as a region choice.
        if (addCarInfoResult != null) {
            Intent intent = new Intent(this, RegionSelectorActivity.class);
            intent.putStringArrayListExtra("SourceRegionList", addCarInfoResult.getSourceRegionList());
            intent.putExtra("defaultString", region_tv.getText().toString());
            startActivityForResult(intent, 1001);
        }
    }

    @OnClick(R.id.model_tv)
    void chooseModel() {
        if (addCarInfoResult != null) {
            // A model can be picked only after a region, judged by region_tv no longer showing the
            // placeholder text.
            if (region_tv.getText().toString().trim().equals("请选择")) {
                ToastUtil.showCenter(this, "请选择车规");
            } else {
                Intent intent = new Intent(this, BrandSelectorActivity.class);
                intent.putExtra("SourceRegion", source_region);
                intent.putExtra("BrandNameCnList", addCarInfoResult.getBrandNameCnList());
                startActivityForResult(intent, 1002);
            }
        }
    }

    @OnClick(R.id.color_tv)
    void chooseColor() {
        if (addCarInfoResult != null) {
            // Colors require both a region and a model. The option lists come from the last model
            // result read in onStart.
            if (region_tv.getText().toString().trim().equals("请选择")) {
                ToastUtil.showCenter(this, "请选择车规");
            } else if (model_tv.getText().toString().trim().equals("请选择")) {
                ToastUtil.showCenter(this, "请选择车型");
            } else {
                Intent intent = new Intent(this, ExteriorSelectorActivity.class);
                intent.putStringArrayListExtra("exteriorColor", exteriorNameCnList);
                intent.putStringArrayListExtra("interiorColor", interiorNameCnList);
                startActivityForResult(intent, 1003);
            }
        }
    }

    @OnClick(R.id.submit_btn)
    void submitCar() {
        // Checks required input in order and shows a toast for the first problem. Region, model
        // and colors must not show the placeholder, then price, stock and configuration must be
        // non-empty, and the trimmed configuration must be 500 characters or fewer. A passing form
        // starts a fresh upload round, with failures cleared and one retry allowed.
        if (region_tv.getText().toString().trim().equals("请选择")) {
            ToastUtil.showCenter(this, "请选择车规");
        } else if (model_tv.getText().toString().trim().equals("请选择")) {
            ToastUtil.showCenter(this, "请选择车型");
        } else if (color_tv.getText().toString().trim().equals("请选择")) {
            ToastUtil.showCenter(this, "请选择请选择外观内饰");
        } else if (edit_price.getText().toString().trim().isEmpty()) {
            ToastUtil.showCenter(this, "请输入价格");
        } else if (car_amount.getText().toString().trim().isEmpty()) {
            ToastUtil.showCenter(this, "请输入库存");
        } else if (config_et.getText().toString().trim().isEmpty()) {
            ToastUtil.showCenter(this, "请输入配置");
        } else if (config_et.getText().toString().trim().length() > 500) {
            ToastUtil.showCenter(this, "配置字数不可超出500字");
        } else {
            FAILED_SIZE = 0;
            retried = false;
            uploadImage();
        }
    }

    //批量上传图片
    void uploadImage() {
        ExecutorService pool = Executors.newFixedThreadPool(3);
        // 每批(包括自动重试)重新计数，否则重试那批永远凑不齐
        newImageAmount = FINISH_SIZE = 0;
        // Any HUD still shown is dismissed first, so only one is on screen.
        if (progressHUD != null) {
            progressHUD.dismiss();
        }
        progressHUD = ProgressHUD.show(this, "请稍后", true, null, 300000);
        for (int i = 0; i <
                pathList.size(); i++) {
            final int finalI = i;
            if (pathList.get(finalI).toString().contains("https://") || pathList.get(finalI).toString().contains("http://")) {

            } else {
                newImageAmount++;
                pool.execute(new Runnable() {
                    @Override
                    public void run() {
                        upLoadImageToQiniu(pathList, finalI);
                    }
                });
            }

        }
        pool.shutdown();
        if (newImageAmount == 0) {
            createOrModifyCar();
        }
    }

    //  下架车辆
    void DeleteCar() {
        // Delists the car by sending its id and type with status "INACTIVE". On success it flags
        // NewCarSourceFragment for a refresh, opens MainActivity, finishes, and posts an EventBus
        // message.
        progressHUD = ProgressHUD.show(this, "请稍后", true, null);
        DeleteCarPostInfo deleteCarPostInfo = new DeleteCarPostInfo();
        deleteCarPostInfo.setData_id(data_id);
        deleteCarPostInfo.setData_car_type(data_car_type);
        deleteCarPostInfo.setData_status("INACTIVE");
        service.deleteCar(deleteCarPostInfo, new Callback<String>() {
            @Override
            public void success(String s, Response response) {
                progressHUD.dismiss();
                NewCarSourceFragment.needRefresh = true;
                ToastUtil.showCenter(AddCarActivity.this, "下架成功");
                Intent intent = new Intent(AddCarActivity.this, MainActivity.class);
                startActivity(intent);
                finish();
                EventBus.getDefault().post(new MessageEvent("clsoeCarDetailActivity"));
            }

            @Override
            public void failure(RetrofitError error) {
                progressHUD.dismiss();
                ToastUtil.showCenter(AddCarActivity.this, "删除失败");
            }
        });
    }

    //  创建或修改车辆
    void createOrModifyCar() {

        // Builds the request from the stored selections and the current field text. By this point
        // uploaded photos in pathList have been replaced by their URLs, which getUrls joins. The
        // price goes through StringUtils.formatRawPrice, and the car-type comment is filled only
        // for "OTHER".
        saveCarInfo = new SaveCarInfo();
        saveCarInfo.setData_id(data_id);
        saveCarInfo.setData_source_region(source_region);
        saveCarInfo.setData_brand_name(brand_name);
        saveCarInfo.setData_series_name(series_name);
        saveCarInfo.setData_model_name(model_name);
        saveCarInfo.setData_external_color(exterior_name);
        saveCarInfo.setData_interior_color(interior_name);
        saveCarInfo.setData_vin_number(edit_vin.getText().toString());
        saveCarInfo.setData_price(StringUtils.formatRawPrice(edit_price.getText().toString()));
        saveCarInfo.setData_comment(car_status.getText().toString());
        saveCarInfo.setData_province("");
        saveCarInfo.setData_model_param_item(config_et.getText().toString());
        saveCarInfo.setData_car_amount(car_amount.getText().toString());
        saveCarInfo.setData_image_url(getUrls(pathList));
        saveCarInfo.setData_car_type(data_car_type);
        saveCarInfo.setData_car_type_comment("");
        saveCarInfo.setData_is_public_environmental(is_public_environmental);
        saveCarInfo.setData_sales_status(data_sales_status);
        saveCarInfo.setData_date_in_production(edit_product_date.getText().toString());
        saveCarInfo.setData_formalities_comment(edit_form.getText().toString());
        saveCarInfo.setData_emission_standard(edit_standard.getText().toString());
        if (data_car_type.equals("OTHER")) {
            saveCarInfo.setData_car_type_comment(ed_car_type.getText().toString());
        }

        // When a CarDetailBean was passed in, carDetailBeanBack is that same object, so these
        // setters change it as well.
        if (carDetailBean != null) {
            carDetailBeanBack = carDetailBean;
        } else {
            carDetailBeanBack = new CarDetailBean();
        }
        carDetailBeanBack.setData_id(data_id);
        carDetailBeanBack.setData_source_region(source_region);
        carDetailBeanBack.setData_brand_name(brand_name);
        carDetailBeanBack.setData_series_name(series_name);
        carDetailBeanBack.setData_model_name(model_name);
        carDetailBeanBack.setData_external_color(exterior_name);
        carDetailBeanBack.setData_interior_color(interior_name);
        carDetailBeanBack.setData_price(StringUtils.formatRawPrice(edit_price.getText().toString()));
        carDetailBeanBack.setData_comment(car_status.getText().toString());
        carDetailBeanBack.setData_model_param_item(config_et.getText().toString());
        carDetailBeanBack.setData_car_amount(car_amount.getText().toString());
        carDetailBeanBack.setData_image_url(pathList);
        carDetailBeanBack.setData_is_erp_car("0");

        service.saveCar(saveCarInfo, new Callback<String>() {
            @Override
            public void success(String s, Response response) {
                if (progressHUD != null) {
                    progressHUD.dismiss();
                }
                String toastString;
                // A new car from a SHOP_MANAGER or DEALER user just closes the screen; other users
                // log an analytics event and go to DealerCarListActivity. An edit opened with
                // pageSource "reSubmit" closes and posts the close and refresh messages. Any other
                // edit opens CarDetailActivity for data_id with "modifyResult" and posts
                // "refresh".
                if (data_id.isEmpty()) {
                    toastString = "添加成功";
                    if (userType.equals("SHOP_MANAGER") || userType.equals("DEALER")) {
                    } else {
                        MobclickAgent.onEvent(context, "TaldabexCloud_addCarSucess");
                        Intent intent = new Intent(AddCarActivity.this, DealerCarListActivity.class);
                        startActivity(intent);
                    }
                    finish();
                } else {
                    toastString = "修改成功";
                    if (pageSource != null && pageSource.equals("reSubmit")) {
                        finish();
                        EventBus.getDefault().post(new MessageEvent("DealerCarDetailActivity_close"));
                        EventBus.getDefault().post(new MessageEvent("DealerCarListActivity_Refresh"));
                    } else {
                        Intent intent = new Intent(AddCarActivity.this, CarDetailActivity.class);
                        intent.putExtra("source", "carSource");
                        intent.putExtra("data_id", data_id);
                        intent.putExtra("modifyResult", "yes");
                        startActivity(intent);
                        finish();
                        EventBus.getDefault().post(new MessageEvent("refresh"));
                    }
                }

                ToastUtil.showCenter(AddCarActivity.this, toastString);
            }

            @Override
            public void failure(RetrofitError error) {

                if (progressHUD != null) {
                    progressHUD.dismiss();
                }
                String toastString;
                // The failure toast differs for add and modify, and only add failures are logged
                // to analytics.
                if (data_id.isEmpty()) {
                    toastString = "添加失败";
                    MobclickAgent.onEvent(context, "TaldabexCloud_addCarFail");
                } else {
                    toastString = "修改失败";
                }
                ToastUtil.showCenter(AddCarActivity.this, toastString);
            }
        });
    }

    //URLlist 转换 url String字符串
    String getUrls(List list) {
        // Joins the entries with commas and no trailing comma: [a, b, c] gives "a,b,c", and an
        // empty list gives an empty string.
        StringBuilder temp = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            temp.append(list.get(i));
            if (i != list.size() - 1) {
                temp.append(",");
            }
        }
        LogUtils.e("转换后的图片地址：" + temp.toString());
        return temp.toString();
    }

    private void upLoadImageToQiniu(final ArrayList<String> pathlist, final int i) {
        // Runs on a pool thread. It requests a fresh upload token for this one photo, then uploads
        // the entry at index i under a key from QiniuService.getKey(). An OK response records the
        // URL built from the key. A failed upload or a failed token request counts as a failure,
        // so the batch total can still be reached.
        service.getQiniuToken(new CallbackSupport<QiniuToken>(progressHUD, this) {
            @Override
            public void success(QiniuToken token, Response response) {
                QiniuService qiniuService = new QiniuService(AddCarActivity.this);
                qiniuService.upLoadImage(pathlist.get(i).toString(), qiniuService.getKey(), token.getQiniu_token(),
                        new UpCompletionHandler() {

                            @Override
                            public void complete(String key, ResponseInfo info, JSONObject response) {
                                if (info.isOK()) {
                                    completeCountAdd(getURL(key), pathlist, i);
                                } else {
                                    failedUploadedImage();
                                }
                            }
                        }, null);
            }

            @Override
            public void failure(RetrofitError error) {
                failedUploadedImage();
                super.failure(error);
                LogUtils.e("没有网络的失败" + i);
            }
        });
    }

    private String getURL(String key) {
        // The public address is Constant.QiNiuUrl followed by the upload key.
        return Constant.QiNiuUrl + key;
    }

    public synchronized void completeCountAdd(String url, ArrayList<String> picPathTempList, int i) {
        // Synchronized on the activity because upload callbacks may run on several threads.
        // Replacing the local path at index i with the URL makes a retry skip this photo and makes
        // the save send the URL.
        FINISH_SIZE++;
        picPathTempList.set(i, url);
        updateStratus();
    }

    public synchronized void failedUploadedImage() {
        // The path stays local, so a retry uploads this photo again.
        FAILED_SIZE++;
        updateStratus();
    }

    /**
     * The success count travels as the message's what value and the failure count as arg1. The
     * main-thread Handler then updates the HUD and decides what to do next.
     */
    public synchronized void updateStratus() {
        // The message is sent under the same lock as the counter change, so each message carries a
        // matching pair of counts.
        handler.sendMessage(handler.obtainMessage(FINISH_SIZE, FAILED_SIZE, 0));
    }

    /**
     * Runs on the main thread. Message 10086 refreshes the photo counter, and 10087 refreshes it
     * and lowers newImageAmount by one. Any other what value is a success count, with the failure
     * count in arg1.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // 刷新图片数量
                case 10086:
                    image_amount.setText("实拍图（" + pathList.size() + "/30）");
                    break;
                // 删除图片后刷新数量
                case 10087:
                    image_amount.setText("实拍图（" + pathList.size() + "/30）");
                    newImageAmount--;
                    break;
                default:
                    // A batch is done when successes plus failures equal newImageAmount. Example:
                    // 5 queued, 3 ok and 2 failed arrive as what 3 and arg1 2, summing to 5. With
                    // no retry yet, uploadImage queues only the 2 photos still local. If 1 of them
                    // fails again, the toast reports 1. Until the sum matches, the HUD shows the
                    // running success count.
                    if (msg.what + msg.arg1 == newImageAmount) {
                        if (msg.arg1 == 0) {
                            progressHUD.setMessage("成功上传" + msg.what + "张");
                            createOrModifyCar();
                            // Cleared after the save starts, so stray counter messages no longer
                            // match the batch size.
                            newImageAmount = 0;
                        } else {
                            if (!retried) {
                                FAILED_SIZE = 0;
                                retried = true;
                                uploadImage();
                            } else {
                                if (progressHUD != null) {
                                    progressHUD.dismiss();
                                }
                                ToastUtil.showCenter(AddCarActivity.this, msg.arg1 + "张图片上传失败，请重新提交！");
                            }
                        }
                    } else {
                        progressHUD.setMessage("成功上传" + msg.what + "张");
                    }
                    break;
            }


        }
    };

    Handler permissionHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Runs 500 ms after requestPermission() posts it, and asks for the camera permission
            // with request code PERMISSIONS.
            EasyPermissions.requestPermissions(AddCarActivity.this, "获取拍照权限", PERMISSIONS, mPerms);

        }
    };

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        this.setIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // Branches on resultCode, not requestCode. 10010 carries a region and resets model and
        // color to the placeholder. It also removes the modelResult and colorResult extras, so
        // onStart cannot restore choices made for the old region. 10020 carries a model text and
        // resets the color.
        switch (resultCode) {
            case 10010:
                source_region = data.getStringExtra("SourceRegion");
                region_tv.setText(source_region);
                getIntent().removeExtra("modelResult");
                getIntent().removeExtra("colorResult");
                model_tv.setText("请选择");
                color_tv.setText("请选择");
                model_tv.setGravity(Gravity.RIGHT);
                color_tv.setGravity(Gravity.RIGHT);
                changed = true;
                break;
            case 10020:
                String Model = data.getStringExtra("Model");
                model_tv.setText(Model);
                model_tv.post(new Runnable() {
                    @Override
                    public void run() {
                        if (model_tv.getLineCount() > 1) {
                            model_tv.setGravity(Gravity.LEFT);
                        } else {
                            model_tv.setGravity(Gravity.RIGHT);
                        }
                    }
                });

                color_tv.setText("请选择");
                color_tv.setGravity(Gravity.RIGHT);
                changed = true;
                break;
        }
        // A gallery result arrives with data; the grid is rebuilt over pathList and the counter
        // refreshed.
        if (requestCode == 10096 && resultCode == RESULT_OK && data != null) {
            carImageGridViewAdapter = new CarImageGridViewAdapter(this, pathList);
            image_gridview.setAdapter(carImageGridViewAdapter);
            image_amount.setText("实拍图（" + pathList.size() + "/30）");
        }
        // A camera result is recognized by cameraSavePath being set. The new file path is
        // appended, the grid rebuilt, and the field cleared so a later result is not taken for
        // another shot.
        if (requestCode == 10096 && resultCode == RESULT_OK && cameraSavePath != null) {
            pathList.add(cameraSavePath.getPath());
            carImageGridViewAdapter = new CarImageGridViewAdapter(this, pathList);
            image_gridview.setAdapter(carImageGridViewAdapter);
            image_amount.setText("实拍图（" + pathList.size() + "/30）");
            cameraSavePath = null;
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back with changed selections shows the reminder and consumes the key; otherwise the
        // default handling runs.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            if (changed) {
                showReminder();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }


    public void setProhibitEmoji(EditText et) {
        InputFilter[] filters = {getInputFilterProhibitEmoji()};
        // setFilters replaces any filters already on the field, so this emoji filter becomes its
        // only one.
        et.setFilters(filters);
    }

    /**
     * 获取屏蔽Emoji的输入过滤器
     */
    public InputFilter getInputFilterProhibitEmoji() {
        // Drops each flagged char and the char after it, which removes both halves of a surrogate
        // pair. Example: "a😀b" arrives as a, high surrogate, low surrogate, b. The high surrogate
        // is flagged and the low one skipped, giving "ab".
        InputFilter filter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                StringBuffer buffer = new StringBuffer();
                for (int i = start; i < end; i++) {
                    char codePoint = source.charAt(i);
                    if (!getIsEmoji(codePoint)) { //非Emoji字符保留
                        buffer.append(codePoint);
                    } else {
                        i++;
                    }
                }
                // Spans are copied back only when no character was removed; otherwise the plain
                // buffer replaces the input.
                if (source instanceof Spanned && buffer.length() == end - start) {
                    SpannableString sp = new SpannableString(buffer);
                    TextUtils.copySpansFrom((Spanned) source, start, end, null, sp, 0);
                    return sp;
                } else {
                    return buffer;
                }
            }
        };

        return filter;
    }

    public boolean getIsEmoji(char codePoint) {

        // Flags control characters below 0x20 other than tab, newline and carriage return, plus
        // the surrogate range 0xD800 to 0xDFFF and 0xFFFE and 0xFFFF; NUL is not flagged.
        // Characters outside the Basic Multilingual Plane, where most emoji are, reach the filter
        // as surrogate pairs, so their first half is flagged.
        return (codePoint != 0x0) &&
                (codePoint != 0x9) &&                            //  horizontal tabulation
                (codePoint != 0xA) &&                            //  newline
                (codePoint != 0xD) &&                            //  carriage return
                ((codePoint < 0x20) || (codePoint > 0xD7FF)) &&
                ((codePoint < 0xE000) || (codePoint > 0xFFFD)) &&
                ((codePoint < 0x10000) || (codePoint > 0x10FFFF));

    }

    @AfterPermissionGranted(PERMISSIONS)
    private void requestPermission() {
        // Takes the photo at once if the camera permission is held, and otherwise posts to
        // permissionHandler. EasyPermissions calls this annotated method again when request
        // PERMISSIONS is granted. That second call finds the permission and takes the photo.
        if (!EasyPermissions.hasPermissions(this, mPerms)) {
            permissionHandler.sendEmptyMessageDelayed(1, 500);
        } else {
            takePhoto();
        }
    }


    /**
     * Nothing to do here, because the follow-up runs through the annotated requestPermission.
     */
    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> list) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> list) {

        // After a "never ask again" denial, only the app settings screen can grant the permission,
        // so an AppSettingsDialog points the user there. An ordinary denial does nothing.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, list)) {
            new AppSettingsDialog.Builder(this)
                    .setRationale("没有该权限，此应用程序可能无法正常工作。打开应用设置屏幕以修改应用权限")
                    .setTitle("必需权限")
                    .build()
                    .show();
        }
    }


}
