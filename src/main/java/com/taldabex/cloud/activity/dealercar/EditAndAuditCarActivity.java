/*
 * Lets a user add a car listing, edit an existing one, or review it as an auditor, all on one
 * form. On start it reads intent extras to pick the mode and prefill the fields, then loads the
 * option lists that the region, model and colour pickers need. Picker screens report back through
 * activity results or a new intent that onStart reads. On submit it checks the fields, uploads
 * each local photo to Qiniu on a small thread pool and counts the results on the main thread
 * through a Handler. It retries the failures once, then sends one save request holding every image
 * URL.
 */
package com.taldabex.cloud.activity.dealercar;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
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
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.taldabex.cloud.MainApplication;
import com.taldabex.cloud.R;
import com.taldabex.cloud.activity.GalleryActivity;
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
import com.taldabex.cloud.bean.AuditInfo;
import com.taldabex.cloud.bean.DeleteCarPostInfo;
import com.taldabex.cloud.bean.TaldabexCarItem;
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
import com.taldabex.cloud.utils.VerifitionUtil;
import com.taldabex.cloud.view.MyGridView;
import com.taldabex.cloud.view.ProgressHUD;
import com.taldabex.cloud.view.dialog.AuditDialog;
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

import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * The activity is its own touch listener for the config box and its own check-change listener for
 * every radio button. It also takes EasyPermissions callbacks for the camera permission.
 */
public class EditAndAuditCarActivity extends BaseTitleActivity implements View.OnTouchListener, CompoundButton.OnCheckedChangeListener, EasyPermissions.PermissionCallbacks {

    @BindView(R.id.model_tv)
    TextView model_tv;
    @BindView(R.id.color_tv)
    TextView color_tv;
    @BindView(R.id.car_status)
    TextView car_status;
    @BindView(R.id.contact_name_layout)
    LinearLayout contact_name_layout;
    @BindView(R.id.contact_name)
    TextView contact_name;
    @BindView(R.id.dealer_name)
    TextView dealer_name;
    @BindView(R.id.dealer_name_layout)
    LinearLayout dealer_name_layout;
    @BindView(R.id.region_tv)
    TextView region_tv;
    @BindView(R.id.edit_price)
    EditText edit_price;
    @BindView(R.id.edit_vin)
    EditText edit_vin;
    @BindView(R.id.config_et)
    EditText config_et;
    @BindView(R.id.car_amount)
    EditText car_amount;
    @BindView(R.id.information_scrollview)
    ScrollView information_scrollview;
    @BindView(R.id.image_amount)
    TextView image_amount;
    @BindView(R.id.image_gridview)
    MyGridView image_gridview;
    @BindView(R.id.ed_car_type)
    EditText ed_car_type;
    @BindView(R.id.rg_car_type)
    RadioGroup rg_car_type;
    @BindView(R.id.rb_exhibition)
    RadioButton rb_exhibition;
    @BindView(R.id.rb_partner)
    RadioButton rb_partner;
    @BindView(R.id.rb_other)
    RadioButton rb_other;
    @BindView(R.id.rg_car_type_other)
    RadioGroup rg_car_type_other;

    @BindView(R.id.rb_environmnet_open)
    RadioButton rb_environmnet_open;
    @BindView(R.id.rg_environment)
    RadioGroup rg_environment;
    @BindView(R.id.rb_environmnet_close)
    RadioButton rb_environmnet_close;

    @BindView(R.id.rg_sell_status)
    RadioGroup rg_sell_status;
    @BindView(R.id.rb_guoneikeyuding)
    RadioButton rb_guoneikeyuding;
    @BindView(R.id.rb_yidaogang)
    RadioButton rb_yidaogang;
    @BindView(R.id.rb_baoshuizaiku)
    RadioButton rb_baoshuizaiku;
    @BindView(R.id.rb_wanshui)
    RadioButton rb_wanshui;

    @BindView(R.id.rg_sell_status_second)
    RadioGroup rg_sell_status_second;
    @BindView(R.id.rb_haiwaiqihuo)
    RadioButton rb_haiwaiqihuo;
    @BindView(R.id.rb_over_sea)
    RadioButton rb_over_sea;
    @BindView(R.id.rb_haiyunzaitu)
    RadioButton rb_haiyunzaitu;

    @BindView(R.id.edit_product_date)
    EditText edit_product_date;
    @BindView(R.id.edit_form)
    EditText edit_form;
    @BindView(R.id.edit_standard)
    EditText edit_standard;
    @BindView(R.id.submit_btn)
    TextView submit_btn;

    public static final int TAKE_EXTERIOR = 1;
    public static final int RESULT_TYPE = 2;
    public static final int REQUEST_TYPE = 3;
    /**
     * Retrofit service used for the option lists, the Qiniu upload token, saving and deleting.
     */
    ClientService service = RTHttpClient.create(ClientService.class);
    /**
     * An empty id means a new car. initData fills it when the intent has "data_id", and
     * createOrModifyCar's callbacks branch on isEmpty to choose add or modify handling.
     */
    String data_id = "";
    /**
     * These defaults are sent unchanged unless onCheckedChanged or initData overwrites them. In
     * add mode the default "1" matches the case where the open-environment button is never
     * touched.
     */
    String data_car_type = "SHOWROOMS";
    String is_public_environmental = "1";
    String data_sales_status = "海外期货";

    private String cameraPath = null;
    /**
     * Counters of finished and failed uploads in the current round. Only the synchronized methods
     * change them, and they are reset before every round so the handler's sum check starts from
     * zero.
     */
    private int FINISH_SIZE = 0;
    private int FAILED_SIZE = 0;
    /**
     * Allows exactly one automatic re-upload of failed images per submit; submitCar clears it.
     */
    private boolean retried = false;
    /**
     * Number of local images queued in the current upload round. The handler's default case
     * compares finished plus failed against it.
     */
    private int newImageAmount = 0;
    private int newImageLimit = 30;
    /**
     * Set whenever a picker result changes the form; the back key and the back text then ask for
     * confirmation instead of finishing.
     */
    private boolean changed = false;
    /**
     * Add-mode variant read from the intent: 1 preselects the partner type, 2 the showroom type.
     */
    int editType = 1;
    /**
     * The one image list shared by the grid adapter, the gallery, the picker and the uploads.
     * Entries are local paths or http(s) URLs, and a finished upload overwrites its own index with
     * the remote URL.
     */
    private ArrayList<String> pathList;
    private String brand_name;
    private String series_name;
    private String model_name;
    private String exterior_name;//取外观中文名
    private String interior_name;//取内饰中文名
    private ArrayList<String> exteriorNameCnList;//取外观中文名
    private ArrayList<String> interiorNameCnList;//取内饰中文名

    /**
     * Last price text the watcher accepted; it is "0" after the box is emptied.
     */
    private CharSequence carPriceString;
    private String source_region;
    ProgressHUD progressHUD;
    TaldabexCarItem carDetailBean;
    CarImageGridViewAdapter carImageGridViewAdapter;
    AddCarInfoResult addCarInfoResult;
    String car_status_String = "";
    String source_province = "";

    SaveCarInfo saveCarInfo;
    /**
     * 1 puts an existing car in audit mode; any other value means edit mode. It also decides
     * whether submit shows the audit dialog.
     */
    int carType = 1;
    ImageListInfo imageListInfo;
    AuditInfo auditInfo;
    AuditDialog.Builder dialogBuilder;
    File cameraSavePath;
    private Uri tempUri = null;

    /**
     * Permissions that the camera option needs before takePhoto may run.
     */
    private String[] mPerms = new String[]{
            Manifest.permission.CAMERA
    };

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_edit_and_audit_car);
        MainApplication.getInstance().addActivity(this);
        // The no-data button retries the whole load only when a network is present. Otherwise it
        // keeps the error view showing.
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
        ButterKnife.bind(this);//不要忘了啊！！！！！！
        setTitleText("添加车辆");
        // Defaults to 1, so an intent without "editType" opens the partner-car add form.
        editType = getIntent().getIntExtra("editType", 1);


        // Defaults to 0, so an existing car opens in edit mode unless the caller passes carType 1.
        carType = getIntent().getIntExtra("carType", 0);
        exteriorNameCnList = new ArrayList<>();
        interiorNameCnList = new ArrayList<>();
        pathList = new ArrayList<>();

        // Validates the price on every edit and puts the previous text back when the new text
        // breaks the format.
        edit_price.addTextChangedListener(new TextWatcher() {
            private String beforeChangeText;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                beforeChangeText = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Accepts at most five integer digits with no leading zero, or a single 0, plus up
                // to two decimals. For example "12345.67" and "0.5" pass, while "123456" and "01"
                // fail.
                Pattern pattern = Pattern.compile("^(([1-9]{1}\\d{0,4})|([0]{1}))(\\.(\\d){0,2})?$");
                Matcher match = pattern.matcher(s);
                // An emptied box counts as price "0" rather than being rejected.
                if (s.toString().isEmpty()) {
                    carPriceString = "0";
                } else {
                    if (!match.matches()) {
                        // Putting the old text back runs the watcher again for that text. The
                        // cursor is then moved to the end, because setText would otherwise leave
                        // it at the start.
                        edit_price.setText(beforeChangeText);
                        edit_price.setSelection(edit_price.getText().toString().length());
                    } else {
                        carPriceString = s;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().isEmpty()) {
                    carPriceString = "0";
                }
                // A trailing dot such as "12." is allowed while typing, and the stored value drops
                // the dots, giving "12".
                if (s.toString().endsWith(".")) {
                    carPriceString = s.toString().replace(".", "");
                }
            }
        });


        // Stock count may be "0" but may not start with zero. Typing "05" puts the previous text
        // back.
        car_amount.addTextChangedListener(new TextWatcher() {
            private String beforeCountChangeText;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                beforeCountChangeText = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!s.toString().equals("0") && s.toString().startsWith("0")) {
                    car_amount.setText(beforeCountChangeText);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Only the config box filters emoji, and it gets the nested-scroll touch handling because
        // it can hold up to 500 characters inside the ScrollView.
        setProhibitEmoji(config_et);//表情输入
        config_et.setOnTouchListener(this);//嵌套滚动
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

        // Position pathList.size() is the cell after the last image, which opens the add-photo
        // dialog. Any other position opens the gallery at that image.
        image_gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position == pathList.size()) {
                    showChangePhotoDialogs();
                } else {
                    // The same list object is handed to the gallery, not a copy.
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
        // Only the newly checked button acts, so the clearCheck calls below, which uncheck
        // buttons, never overwrite the chosen value.
        if (isChecked) {
            switch (buttonView.getId()) {
                // The car-type buttons sit in two radio groups. Checking one clears the other
                // group, so the pair behaves as a single choice across both rows.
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
                case R.id.rb_environmnet_open:
                    is_public_environmental = "1";
                    break;
                case R.id.rb_environmnet_close:
                    is_public_environmental = "0";
                    break;
                // Sales status also spans two groups. Each button clears the opposite group and
                // stores its own label as the value sent to the server.
                case R.id.rb_haiwaiqihuo:
                    rg_sell_status_second.clearCheck();
                    data_sales_status = "海外期货";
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
                case R.id.rb_baoshuizaiku:
                    rg_sell_status.clearCheck();
                    data_sales_status = "保税在库";
                    break;
                case R.id.rb_guoneikeyuding:
                    rg_sell_status.clearCheck();
                    data_sales_status = "国内可预订";
                    break;
                case R.id.rb_wanshui:
                    rg_sell_status.clearCheck();
                    data_sales_status = "完税";
                    break;
                default:
                    break;
            }
        }
    }

    void initData() {
        // A "data_id" extra means an existing car, shown in audit mode when carType is 1 and in
        // edit mode with a delete action otherwise.
        if (getIntent().getStringExtra("data_id") != null) {
            if (carType == 1) {//审核
                setTitleText("审核车辆");
                title_next.setVisibility(View.GONE);
            } else {//编辑
                setTitleText("编辑车辆");
                title_next.setVisibility(View.VISIBLE);
                title_next.setText("删除");
                submit_btn.setText("重新提交");
            }
            data_id = getIntent().getStringExtra("data_id");
            // The serialized car item supplies every prefilled value below, and its names and
            // colours are what createOrModifyCar sends unless a picker replaces them.
            carDetailBean = (TaldabexCarItem) getIntent().getSerializableExtra("car_data");
            source_region = carDetailBean.getData_source_region();
            brand_name = carDetailBean.getData_brand_name();
            series_name = carDetailBean.getData_series_name();
            model_name = carDetailBean.getData_model_name();
            exterior_name = carDetailBean.getData_external_color();
            interior_name = carDetailBean.getData_interior_color();

            data_car_type = carDetailBean.getData_car_type();
            // Only the three known type strings change the buttons. Any other value leaves the
            // layout's defaults while data_car_type keeps the server value.
            switch (data_car_type) {
                case "SHOWROOMS":
                    rb_exhibition.setVisibility(View.VISIBLE);
                    rb_exhibition.setChecked(true);
                    rg_car_type_other.setVisibility(View.VISIBLE);
                    break;
                case "PARTNERSHOP":
                    rb_partner.setVisibility(View.VISIBLE);
                    rb_partner.setChecked(true);
                    break;
                case "OTHER":
                    rb_exhibition.setChecked(false);
                    rb_other.setChecked(true);
                    ed_car_type.setText(carDetailBean.getData_car_type_comment());
                    break;
            }

            region_tv.setText(source_region);
            model_tv.setText(brand_name + " " + model_name);
            // Line count is only known after layout, so the check is posted. Text that wraps is
            // left-aligned and a single line is right-aligned.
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
            // This local hides the field of the same name; the field is updated by the price
            // watcher when setText below fires it.
            String carPriceString = carDetailBean.getData_price();
            edit_price.setText(carPriceString);
            edit_price.setSelection(edit_price.getText().length());

            car_status_String = carDetailBean.getData_comment();
            source_province = carDetailBean.getData_province();
            // The displayed status joins province and comment with a space. createOrModifyCar
            // later sends this whole text as the comment.
            car_status.setText(source_province + " " + car_status_String);
            edit_vin.setText(carDetailBean.getData_vin_number());
            config_et.setText(carDetailBean.getData_model_param_item());
            car_amount.setText(carDetailBean.getData_car_amount());

            // Any value other than "0" checks the open-environment button.
            if (carDetailBean.getData_is_public_environmental().equals("0")) {
                rb_environmnet_close.setChecked(true);
            } else {
                rb_environmnet_open.setChecked(true);
            }
            // An unknown or missing sales status falls back to the same choice as the first case.
            switch (carDetailBean.getData_sales_status()) {
                case "国内可预订":
                    rb_guoneikeyuding.setChecked(true);
                    rg_sell_status.clearCheck();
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
                default:
                    rb_guoneikeyuding.setChecked(true);
                    rg_sell_status.clearCheck();
                    break;
            }

            edit_product_date.setText(carDetailBean.getData_date_in_production());
            edit_form.setText(carDetailBean.getData_formalities_comment());
            edit_standard.setText(carDetailBean.getData_emission_standard());
            dealer_name.setText(carDetailBean.getData_dealer_name());
            contact_name.setText(carDetailBean.getData_contact_name() + "  " + carDetailBean.getData_contact_phone());
            // The list object is refilled rather than replaced, because the gallery and picker use
            // this same reference. Message 10086 then refreshes the count label.
            pathList.clear();
            pathList.addAll(carDetailBean.getData_image_list());
            handler.sendEmptyMessage(10086);
        } else {//添加时的判断类型
            // Add mode shows only the button for the chosen type and forces data_car_type to match
            // it, so the form cannot submit the hidden type.
            switch (editType) {
                case 1://上传合作伙伴车辆
                    data_car_type = "PARTNERSHOP";
                    rb_exhibition.setVisibility(View.GONE);
                    rb_partner.setChecked(true);
                    rb_partner.setVisibility(View.VISIBLE);
                    rg_car_type_other.setVisibility(View.GONE);
                    break;
                case 2://上传车展车辆
                    data_car_type = "SHOWROOMS";
                    rb_exhibition.setVisibility(View.VISIBLE);
                    rb_exhibition.setChecked(true);
                    rb_partner.setVisibility(View.GONE);
                    rg_car_type_other.setVisibility(View.VISIBLE);
                    break;
            }
        }
        // The adapter is created after pathList is filled so the grid shows prefilled images at
        // once.
        carImageGridViewAdapter = new CarImageGridViewAdapter(this, pathList);
        image_gridview.setAdapter(carImageGridViewAdapter);
        progressHUD = ProgressHUD.show(this, "读取中", true, null);
        // The pickers are blocked until this result arrives, because chooseRegion, chooseModel and
        // chooseColor do nothing while addCarInfoResult is null. A failure shows the load-error
        // view.
        service.getAddCarInfo(new retrofit.Callback<AddCarInfoResult>() {
            @Override
            public void success(AddCarInfoResult addCarInfoResult1, Response response) {
                addCarInfoResult = addCarInfoResult1;
                progressHUD.dismiss();
            }

            @Override
            public void failure(RetrofitError error) {
                progressHUD.dismiss();
                loadError(true);
            }
        });

        // The text back button replaces the icon so that unsaved changes trigger the reminder
        // dialog.
        title_back.setVisibility(View.GONE);
        title_back_text.setVisibility(View.VISIBLE);
        title_back_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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

    /**
     * Bottom dialog offering the image picker or the camera.
     */
    public void showChangePhotoDialogs() {
        View layout = getLayoutInflater().inflate(R.layout.dialog_add_photo, null);
        TextView takePhoto = (TextView) layout.findViewById(R.id.photo_in_local);
        TextView cancelOut = (TextView) layout.findViewById(R.id.cancel_out_photo);
        TextView shootPhoto = (TextView) layout.findViewById(R.id.photo_in_phone);
        final Dialog dialog = new AlertDialog.Builder(EditAndAuditCarActivity.this).create();
        // The content view is set after show(), once the dialog's window has been created, and the
        // window is then stretched to full width with no padding.
        dialog.show();
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setContentView(layout);
        //设置大小
        Window win = dialog.getWindow();
        win.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        win.setAttributes(lp);

        takePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker gets the current pathList as its starting selection and a limit of
                // 30, the same total the count label shows.
                ImageConfig imageConfig
                        = new ImageConfig.Builder(
                        // GlideLoader 可用自己用的缓存库
                        new GlideLoader())
                        // 状态栏颜色
                        .steepToolBarColor(getResources().getColor(R.color.main_blue))
                        // 标题的背景颜色
                        .titleBgColor(getResources().getColor(R.color.main_blue))
                        // 提交按钮字体的颜色
                        .titleSubmitTextColor(getResources().getColor(R.color.white))
                        // 标题颜色
                        .titleTextColor(getResources().getColor(R.color.white))
                        //开启多选
                        .mutiSelect()
                        // 多选时的最大数量
                        .mutiSelectMaxSize(30)       //选择相片上限
                        // 已选择的图片路径
                        .pathList(pathList)
                        .requestCode(10096)   // 返回码
                        .build();

                // Clearing the camera file lets onActivityResult tell a picker result from a
                // camera result, since both use request code 10096.
                cameraSavePath = null;
                ImageSelector.open(EditAndAuditCarActivity.this, imageConfig);
                dialog.dismiss();
            }
        });

        shootPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With the permission held the camera opens at once. Otherwise requestPermission
                // asks for it and opens the camera later.
                if (EasyPermissions.hasPermissions(EditAndAuditCarActivity.this, mPerms)) {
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

    private void takePhoto() {
        // Each shot gets a new file named by the current time in milliseconds at the root of
        // external storage.
        cameraSavePath = new File(Environment.getExternalStorageDirectory().getPath() + "/" + System.currentTimeMillis() + ".png");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // From Android N on, file URIs may not be passed to other apps, so a FileProvider content
        // URI is used and the camera app gets temporary permission for it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            tempUri = FileProvider.getUriForFile(this, "com.taldabex.cloud." + "fileprovider", cameraSavePath);
            //添加这一句表示对目标应用临时授权该Uri所代表的文件
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            tempUri = Uri.fromFile(cameraSavePath);
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, tempUri);
        // Same request code as the picker; onActivityResult relies on cameraSavePath being
        // non-null to add this file.
        startActivityForResult(intent, 10096);
    }

    /**
     * On this dialog the negative button is labeled yes and finishes without saving. The positive
     * button is labeled no and only closes the dialog.
     */
    void showReminder() {
        DeleteDialog.Builder dialog = new DeleteDialog.Builder(this);
        dialog.setMessage("编辑的内容还未提交，取消编辑将会丢失编辑内容，是否取消？");
        dialog.setNegativeButton("是", new android.content.DialogInterface.OnClickListener() {
            @Override
            public void onClick(android.content.DialogInterface dialogs, int which) {
                dialogs.dismiss();
                EditAndAuditCarActivity.this.finish();
            }
        });

        dialog.setPositiveButton("否", new android.content.DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        dialog.createChangePrice().show();
    }

    /**
     * Same button layout as the reminder: the negative button confirms and runs DeleteCar.
     */
    void showDeteleDialog() {
        DeleteDialog.Builder dialog = new DeleteDialog.Builder(this);
        dialog.setMessage("是否删除车辆？");
        dialog.setNegativeButton("是", new android.content.DialogInterface.OnClickListener() {
            @Override
            public void onClick(android.content.DialogInterface dialogs, int which) {
                dialogs.dismiss();
                DeleteCar();
            }
        });

        dialog.setPositiveButton("否", new android.content.DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        dialog.createChangePrice().show();
    }

    /**
     * While the config box can scroll, the parent ScrollView is told not to steal the gesture, and
     * it is released again on ACTION_UP.
     */
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (view.getId() == R.id.config_et) {
            if (canVerticalScroll(config_et)) {
                view.getParent().requestDisallowInterceptTouchEvent(true);
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    view.getParent().requestDisallowInterceptTouchEvent(false);
                }
            }
            // Returning false lets the EditText handle the event as usual, so scrolling and cursor
            // placement still work.
            return false;
        } else {
            return false;
        }
    }

    /**
     * 多层滚动问题，伪方法,避免ScrollView与TextView滚动的冲突
     */
    private boolean canVerticalScroll(EditText editText) {
        //滚动的距离
        int scrollY = editText.getScrollY();
        //控件内容的总高度
        int scrollRange = editText.getLayout().getHeight();
        //控件实际显示的高度
        int scrollExtent = editText.getHeight() - editText.getCompoundPaddingTop() - editText.getCompoundPaddingBottom();
        //控件内容总高度与实际显示高度的差值
        int scrollDifference = scrollRange - scrollExtent;

        // The difference is content height minus visible height. For example 300 px of text in a
        // 200 px box with 20 px padding gives 300 - 180 = 120, so the result is true. Text shorter
        // than the box gives a negative difference and false at scrollY 0.
        if (scrollDifference == 0) {
            return false;
        }
        // Any scrolled position, or a top position with more than one pixel left to scroll, counts
        // as scrollable.
        return (scrollY > 0) || (scrollY < scrollDifference - 1);
    }

    /**
     * Picker screens can return by sending a new intent. onNewIntent stores it, and here the
     * extras are read once onStart runs.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (getIntent().getStringExtra("modelResult") != null) {
            brand_name = getIntent().getStringExtra("brandName");
            series_name = getIntent().getStringExtra("seriesName");
            model_name = getIntent().getStringExtra("modelName");
            exteriorNameCnList = getIntent().getStringArrayListExtra("exteriorColor");
            interiorNameCnList = getIntent().getStringArrayListExtra("interiorColor");
            // The marker extra is removed so that later onStart calls do not apply the same model
            // result again.
            getIntent().removeExtra("modelResult");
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
            // A new model makes the old colours invalid, so colour goes back to the placeholder
            // that submitCar and chooseColor check for.
            color_tv.setText("请选择");
            color_tv.setGravity(Gravity.RIGHT);
            changed = true;
        }
        if (getIntent().getStringExtra("colorResult") != null) {
            exterior_name = getIntent().getStringExtra("exteriorName");
            interior_name = getIntent().getStringExtra("interiorName");
            // Colour text is shown only when a model is chosen; otherwise it stays the
            // placeholder.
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
        // Analytics session timing, paired with onPause.
        MobclickAgent.onResume(this);

        //取消edittext获取焦点
        region_tv.setFocusable(true);
        region_tv.setFocusableInTouchMode(true);
        // Giving the plain text view focus keeps the EditTexts from taking it and opening the
        // keyboard on return.
        region_tv.requestFocus();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this); //统计时长
    }

    /**
     * Runs on the main thread, so upload callbacks from any thread report through it and the
     * counters are compared in order.
     */
    public Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Sent after existing images load; only refreshes the count label.
                case 10086:
                    image_amount.setText("实拍图（" + pathList.size() + "/30）");
                    break;
                // Refreshes the label and lowers the expected upload count by one.
                case 10087:
                    image_amount.setText("实拍图（" + pathList.size() + "/30）");
                    newImageAmount = newImageAmount - 1;
                    break;
                default:
                    // Every other message carries finished uploads in what and failures in arg1.
                    // The round ends when they add up to newImageAmount. For example, with 3 new
                    // images, (2,1) ends it with one failure.
                    if (msg.what + msg.arg1 == newImageAmount) {//所有新图片都已上传完成或失败
                        // Every upload worked, so the car is saved with pathList now holding
                        // remote URLs.
                        if (msg.arg1 == 0) {//全部上传成功
                            progressHUD.setMessage("成功上传" + msg.what + "张");
                            createOrModifyCar();
                            newImageAmount = 0;
                        } else {
                            // A second failed round stops here with a toast and no save.
                            if (retried) {//已经重试过了
                                if (progressHUD != null) {
                                    progressHUD.dismiss();
                                }
                                ToastUtil.showCenter(EditAndAuditCarActivity.this, msg.arg1 + "张图片上传失败，请重新提交！");
                            } else {
                                // First failure: the counters are reset and the upload runs again.
                                // Successful images already hold URLs and are skipped, so only the
                                // failed ones are queued, e.g. newImageAmount becomes 1 after
                                // (2,1).
                                FAILED_SIZE = 0;
                                FINISH_SIZE = 0;
                                newImageAmount = 0;
                                retried = true;
                                progressHUD.dismiss();
                                uploadImage();
                            }
                        }

                    } else {
                        progressHUD.setMessage("成功上传" + msg.what + "张");
                    }
                    break;
            }
        }
    };

    /**
     * Waits for the option lists. The selector gets the current text as its default, and its
     * answer comes back with result code 10010.
     */
    @OnClick(R.id.region_tv)
    void chooseRegion() {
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
            // Model choice depends on the region: source_region is passed to the brand selector
            // and its answer comes back with result code 10020.
            if (region_tv.getText().toString().trim().equals("请选择")) {
                ToastUtil.showCenter(this, "请选择车规");
            } else {
                Intent intent = new Intent(this, BrandSelectorActivity.class);
                intent.putExtra("SourceRegion", source_region);
                intent.putExtra("BrandNameCnList", addCarInfoResult.getBrandNameCnList());
                intent.putExtra("pageSource", "EditAndAuditCarActivity");
                startActivityForResult(intent, 1002);
            }

        }

    }

    @OnClick(R.id.color_tv)
    void chooseColor() {
        if (addCarInfoResult != null) {

            // Colours need both region and model, and the colour lists come from the last model
            // result read in onStart.
            if (region_tv.getText().toString().trim().equals("请选择")) {
                ToastUtil.showCenter(this, "请选择车规");
            } else {
                if (model_tv.getText().toString().trim().equals("请选择")) {
                    ToastUtil.showCenter(this, "请选择车型");
                } else {
                    Intent intent = new Intent(this, ExteriorSelectorActivity.class);
                    //向“选择车型”页面传递外观内饰数据
                    intent.putStringArrayListExtra("exteriorColor", exteriorNameCnList);
                    intent.putStringArrayListExtra("interiorColor", interiorNameCnList);
                    intent.putExtra("pageSource", "EditAndAuditCarActivity");
                    startActivityForResult(intent, 1003);

                }
            }
        }

    }

    /**
     * Checks the fields in order and shows only the first problem. The "请选择" placeholder text
     * counts as not chosen, and config is limited to 500 characters after trimming.
     */
    @OnClick(R.id.submit_btn)
    void submitCar() {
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
            // Resetting the counters and the retry flag makes each submit start a fresh upload
            // cycle with one retry allowed.
            FAILED_SIZE = 0;//重试初始化值
            FINISH_SIZE = 0;
            newImageAmount = 0;
            retried = false;
            // Audit mode first collects the decision in a dialog; edit and add go straight to
            // upload.
            if (carType == 1) {
                showAuditDialog();
            } else {
                postAudit();
            }
        }
    }

    /**
     * The dialog's result is kept in auditInfo, which createOrModifyCar reads in audit mode.
     */
    void showAuditDialog() {
        dialogBuilder = new AuditDialog.Builder(this, false);
        dialogBuilder.setNegativeButton("取消", new android.content.DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogs, int which) {
                dialogs.dismiss();
            }
        });

        dialogBuilder.setPositiveButton("确定", new android.content.DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogs, int which) {
                auditInfo = new AuditInfo();
                auditInfo.setData_id(data_id);
                String data_status = dialogBuilder.getAuditStatus();
                auditInfo.setData_status(data_status);
                // A rejection needs a reason. The dialog stays open until one is typed; an
                // approval needs none.
                if (data_status.equals("AUDIT_REJECTED") && dialogBuilder.getAuditReason().isEmpty()) {
                    ToastUtil.showCenter(EditAndAuditCarActivity.this, "请输入审核不通过原因");
                } else {
                    auditInfo.setData_failed_reason(dialogBuilder.getAuditReason());
                    postAudit();
                    dialogs.dismiss();
                }
            }
        });
        dialogBuilder.createAuditDialog().show();
    }

    /**
     * Checks the network before starting uploads, so no progress dialog opens when offline.
     */
    void postAudit() {
        if (!VerifitionUtil.isNetworkAvailable(this)) {
            ToastUtil.showCenter(this, getResources().getString(R.string.network_error));
            return;
        } else {
            uploadImage();
        }
    }

    /**
     * Queues an upload for every path that is not yet an http or https URL and counts it in
     * newImageAmount.
     */
    void uploadImage() {
        // At most three uploads run at once; the pool is created for this round only.
        ExecutorService fixedThreadPool = Executors.newFixedThreadPool(3);
        progressHUD = ProgressHUD.show(this, "请稍后", true, null, 300000);
        int i = 0;

        for (i = 0; i < pathList.size(); i++) {
            final int finalI = i;
            // Entries holding remote URLs are skipped, so a retry or an edit with old images
            // re-sends nothing already uploaded.
            if (!pathList.get(finalI).toString().contains("https://")) {
                if (!pathList.get(finalI).toString().contains("http://")) {
                    newImageAmount = newImageAmount + 1;
                    fixedThreadPool.execute(new Runnable() {
                        @Override
                        public void run() {
                            upLoadImageToQiniu(pathList, finalI);
                        }
                    });
                }
            }
        }
        // shutdown lets the queued tasks finish while refusing new ones, so the pool ends after
        // this round.
        fixedThreadPool.shutdown();
        // With no local images nothing reports back to the handler, so the save has to start here.
        if (newImageAmount == 0) {
            createOrModifyCar();
        }
    }

    /**
     * Marks the car with status DELETE instead of using a separate delete call. On success it
     * tells the list fragment and the car list to refresh and closes the screen.
     */
    void DeleteCar() {
        progressHUD = ProgressHUD.show(this, "请稍后", true, null);
        DeleteCarPostInfo deleteCarPostInfo = new DeleteCarPostInfo();
        deleteCarPostInfo.setData_id(data_id);
        deleteCarPostInfo.setData_status("DELETE");
        service.deleteDealerCar(deleteCarPostInfo, new retrofit.Callback<String>() {
            @Override
            public void success(String s, Response response) {
                progressHUD.dismiss();
                NewCarSourceFragment.needRefresh = true;
                ToastUtil.showCenter(EditAndAuditCarActivity.this, "删除成功");
                finish();
                EventBus.getDefault().post(new MessageEvent("DealerCarListActivity_Refresh"));
            }

            @Override
            public void failure(RetrofitError error) {
                progressHUD.dismiss();
                ToastUtil.showCenter(EditAndAuditCarActivity.this, "删除失败");
            }
        });
    }

    /**
     * Builds the full save request from the fields and the current form text. Province is sent
     * empty, and the type comment is empty unless the type is OTHER.
     */
    void createOrModifyCar() {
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
        // Sends the status label's whole text, which in edit mode starts with the province and a
        // space.
        saveCarInfo.setData_comment(car_status.getText().toString());
        saveCarInfo.setData_province("");
        saveCarInfo.setData_model_param_item(config_et.getText().toString());
        saveCarInfo.setData_car_amount(car_amount.getText().toString());
        // By now every entry should be a remote URL, because this runs only after all uploads
        // worked or when there were none to upload.
        saveCarInfo.setData_image_url(getUrls(pathList));
        saveCarInfo.setData_car_type(data_car_type);
        saveCarInfo.setData_car_type_comment("");
        saveCarInfo.setData_is_public_environmental(is_public_environmental);
        saveCarInfo.setData_sales_status(data_sales_status);
        saveCarInfo.setData_date_in_production(edit_product_date.getText().toString());
        saveCarInfo.setData_formalities_comment(edit_form.getText().toString());
        saveCarInfo.setData_emission_standard(edit_standard.getText().toString());

        // Only audit mode sends a status. An ACTIVE decision clears the failure reason; any other
        // decision sends the typed reason.
        if (carType == 1) {
            saveCarInfo.setData_status(auditInfo.getData_status());
            if (auditInfo.getData_status().equals("ACTIVE")) {
                saveCarInfo.setData_failed_reason("");
            } else {
                saveCarInfo.setData_failed_reason(auditInfo.getData_failed_reason());
            }
        }

        if (data_car_type.equals("OTHER")) {
            saveCarInfo.setData_car_type_comment(ed_car_type.getText().toString());
        }
        service.saveCar(saveCarInfo, new retrofit.Callback<String>() {
            @Override
            public void success(String s, Response response) {
                if (progressHUD != null) {
                    progressHUD.dismiss();
                }
                String toastString = "";
                // A new car opens the dealer car list; an edited one just finishes and posts a
                // refresh event for that list.
                if (data_id.isEmpty()) {
                    toastString = "添加成功";
                    MobclickAgent.onEvent(context, "TaldabexCloud_addCarSucess");
                    Intent intent = new Intent(EditAndAuditCarActivity.this, DealerCarListActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    toastString = "修改成功";
                    finish();
                    EventBus.getDefault().post(new MessageEvent("DealerCarListActivity_Refresh"));
                }
                ToastUtil.showCenter(EditAndAuditCarActivity.this, toastString);
            }

            @Override
            public void failure(RetrofitError error) {
                if (progressHUD != null) {
                    progressHUD.dismiss();
                }
                String toastString = "";
                if (data_id.isEmpty()) {
                    toastString = "添加失败";
                    MobclickAgent.onEvent(context, "TaldabexCloud_addCarFail");
                } else {
                    toastString = "修改失败";
                }
                ToastUtil.showCenter(EditAndAuditCarActivity.this, toastString);
            }
        });
    }

    /**
     * Joins the entries with commas and no trailing comma, e.g. [a, b, c] gives "a,b,c"; an empty
     * list gives "".
     */
    String getUrls(List list) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            sb.append(list.get(i));
            if (i != list.size() - 1) {
                sb.append(",");
            }
        }
        LogUtils.e("转换后的图片地址：" + sb.toString());
        return sb.toString();

    }

    /**
     * Every image fetches its own upload token first, then uploads the file at pathlist[index]
     * under a key from QiniuService.
     */
    private void upLoadImageToQiniu(final ArrayList<String> pathlist, final int index) {
        service.getQiniuToken(new CallbackSupport<QiniuToken>(progressHUD, this) {
            private String getURL(String key) {
                String completeURL;
                completeURL = Constant.QiNiuUrl + key;
                return completeURL;
            }

            @Override
            public void success(QiniuToken token, Response response) {
                QiniuService qiniuService = new QiniuService(EditAndAuditCarActivity.this);

                // On success the stored key is turned into a full URL by putting Constant.QiNiuUrl
                // in front of it, and that URL replaces the path at the same index.
                qiniuService.upLoadImage(pathlist.get(index).toString(), qiniuService.getKey(), token.getQiniu_token(), new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject res) {
                        if (info.isOK()) {
                            completeCountAdd(getURL(key), pathlist, index);
                        } else {
                            failedUploadedImage();
                        }
                    }
                }, null);
            }

            // A token failure counts as a failed upload, so the handler's sum still reaches
            // newImageAmount.
            @Override
            public void failure(RetrofitError error) {
                failedUploadedImage();
                super.failure(error);
                LogUtils.e("没有网络的失败" + index);
            }
        });
    }

    /**
     * Synchronized so the counter and list update from concurrent completions do not interleave.
     * Each call reports the new totals to the handler.
     */
    public synchronized void completeCountAdd(String url, ArrayList<String> picPathTempList, int index) {
        FINISH_SIZE++;
        picPathTempList.set(index, url);
        updateStratus();
    }

    public synchronized void failedUploadedImage() {
        FAILED_SIZE++;
        updateStratus();
    }

    /**
     * Sends the success count as the message code and the failure count as arg1, which the handler
     * compares with newImageAmount.
     */
    public synchronized void updateStratus() {
        handler.sendMessage(handler.obtainMessage(FINISH_SIZE, FAILED_SIZE, 0));
    }

    /**
     * Stores the new intent so that getIntent in onStart returns the picker's extras.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Region and model selectors report through these result codes rather than the request
        // codes, and data is expected to be non-null for them.
        switch (resultCode) {
            // A new region clears model and colour, since both depend on it.
            case 10010:
                source_region = data.getStringExtra("SourceRegion");
                region_tv.setText(source_region);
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
        // Picker result: the adapter is rebuilt over pathList and the count label refreshed.
        if (requestCode == 10096 && resultCode == RESULT_OK) {
            // 返回的数据存放在 data中
            if (data != null) {
                carImageGridViewAdapter = new CarImageGridViewAdapter(this, pathList);
                image_gridview.setAdapter(carImageGridViewAdapter);
                image_amount.setText("实拍图（" + pathList.size() + "/30）");
            }
        }
        // Camera result uses the same request code. It is told apart by the saved file, which is
        // added to pathList and then cleared so a later picker result does not add it again.
        if (requestCode == 10096 && resultCode == RESULT_OK) {
            // 返回的数据存放在 cameraSavePath中
            if (cameraSavePath != null) {
                // 得到图片的全路径
                pathList.add(cameraSavePath.getPath());
                carImageGridViewAdapter = new CarImageGridViewAdapter(this, pathList);
                image_gridview.setAdapter(carImageGridViewAdapter);
                image_amount.setText("实拍图（" + pathList.size() + "/30）");
                cameraSavePath = null;
            }
        }
    }

    /**
     * Back with unsaved changes shows the reminder and consumes the key.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((KeyEvent.KEYCODE_BACK == keyCode) && changed) {
            showReminder();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * The emoji filter replaces all filters on the box, including any length limit set in the
     * layout.
     */
    public void setProhibitEmoji(EditText et) {
        InputFilter[] filters = {getInputFilterProhibitEmoji()};
        et.setFilters(filters);
    }

    public InputFilter getInputFilterProhibitEmoji() {
        InputFilter filter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                StringBuffer buffer = new StringBuffer();
                // Builds the allowed text one char at a time. When a char is rejected, the loop
                // also skips the char after it, so both halves of a surrogate pair are dropped.
                for (int i = start; i < end; i++) {
                    char codePoint = source.charAt(i);
                    if (!getIsEmoji(codePoint)) {
                        buffer.append(codePoint);
                    } else {
                        i++;
                    }
                }
                CharSequence sequence;
                // Spans are copied only when nothing was removed, because offsets would not line
                // up after a deletion. Otherwise plain text is returned.
                if (source instanceof Spanned && buffer.length() == end - start) {
                    SpannableString string = new SpannableString(buffer);
                    sequence = string;
                    TextUtils.copySpansFrom((Spanned) source, start, end, null, string, 0);
                } else {
                    sequence = buffer;
                }
                return sequence;
            }
        };
        return filter;
    }

    /**
     * A char counts as allowed only in the listed ranges. Surrogate halves (0xD800 to 0xDFFF) and
     * most control chars fall outside them and are treated as emoji.
     */
    public boolean getIsEmoji(char codePoint) {
        if (codePoint == 0x0 ||
                codePoint == 0x9 ||
                codePoint == 0xA ||
                codePoint == 0xD ||
                (codePoint >= 0x20 && codePoint <= 0xD7FF) ||
                (codePoint >= 0xE000 && codePoint <= 0xFFFD) ||
                (codePoint >= 0x10000 && codePoint <= 0x10FFFF)) {
            return false;
        }
        return true;
    }


    private static final int PERMISSIONS = 100;
    /**
     * Asks for the permission from a handler message, with the rationale text shown by
     * EasyPermissions.
     */
    Handler permissionHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            EasyPermissions.requestPermissions(EditAndAuditCarActivity.this, "获取拍照权限", PERMISSIONS, mPerms);
        }
    };

    /**
     * EasyPermissions calls this method again after the request is granted, and that call then
     * reaches takePhoto.
     */
    @AfterPermissionGranted(PERMISSIONS)
    private void requestPermission() {
        if (!EasyPermissions.hasPermissions(this, mPerms)) {
            // The request is delayed by 500 ms through permissionHandler instead of being made at
            // once.
            permissionHandler.sendEmptyMessageDelayed(1, 500);
        } else {
            takePhoto();
        }
    }

    /**
     * Left empty because the AfterPermissionGranted method already opens the camera.
     */
    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // Only a permanent denial opens the app-settings dialog; an ordinary denial does nothing.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this)
                    .setRationale("没有该权限，此应用程序可能无法正常工作。打开应用设置屏幕以修改应用权限")
                    .setTitle("必需权限")
                    .build()
                    .show();
        }
    }
}
