/*
 * Collects a special-price car listing and submits it through ClientService.saveCar. The listing
 * covers source region, model, colours, price, stock, sales status, config text, contact details
 * and up to 30 photos. initView wires the listeners and calls initData, which prefills the form
 * when a data_id extra is present and fetches the option lists that the region, model and colour
 * pickers need before they will open. Picker results come back either as result codes in
 * onActivityResult or as intent extras that onStart reads after onNewIntent stores the new intent.
 * On submit, uploadImage sends each local photo to Qiniu on a three-thread pool; synchronized
 * counters report progress to handler, which retries once and then calls createOrModifyCar. The
 * changed flag, set by picker results, makes Back ask before leaving.
 */
package com.taldabex.cloud.activity.car;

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
import android.view.LayoutInflater;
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
import com.taldabex.cloud.activity.SelectRegionActivity;
import com.taldabex.cloud.activity.filter.BrandSelectorActivity;
import com.taldabex.cloud.activity.filter.ExteriorSelectorActivity;
import com.taldabex.cloud.activity.filter.RegionSelectorActivity;
import com.taldabex.cloud.activity.quotation_pic_selector.QuotationBrandSelectorActivity;
import com.taldabex.cloud.adapter.CarImageGridViewAdapter;
import com.taldabex.cloud.backend.CallbackSupport;
import com.taldabex.cloud.backend.ClientService;
import com.taldabex.cloud.backend.MessageEvent;
import com.taldabex.cloud.backend.QiniuService;
import com.taldabex.cloud.base.BaseTitleActivity;
import com.taldabex.cloud.base.retrofit.RTHttpClient;
import com.taldabex.cloud.bean.CarDetailBean;
import com.taldabex.cloud.bean.ImageListInfo;
import com.taldabex.cloud.bean.SaveCarInfo;
import com.taldabex.cloud.config.Constant;
import com.taldabex.cloud.resultbean.AddCarInfoResult;
import com.taldabex.cloud.resultbean.ModelDetailInfo;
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

import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * 类： 添加特价车
 */
public class AddSpecialCarActivity extends BaseTitleActivity implements
        View.OnTouchListener, CompoundButton.OnCheckedChangeListener, EasyPermissions.PermissionCallbacks {
    public static final int TAKE_EXTERIOR = 1;
    public static final int REQUEST_TYPE = 3;
    public static final int RESULT_TYPE = 2;
    private static final int PERMISSIONS = 100;
    /**
     * Views bound by ButterKnife in initView; region_tv, model_tv and color_tv use the text 请选择 as
     * the marker for no choice yet, and submitCar, chooseModel and chooseColor compare against it.
     */
    @BindView(R.id.failed_reason)
    TextView failed_reason;
    @BindView(R.id.forbiden_tv)
    TextView forbiden_tv;
    @BindView(R.id.qingyu_pic_tv)
    TextView qingyu_pic_tv;
    @BindView(R.id.qingyu_pic_layout)
    LinearLayout qingyu_pic_layout;
    @BindView(R.id.information_scrollview)
    ScrollView information_scrollview;
    @BindView(R.id.rg_car_type)
    RadioGroup rg_car_type;
    @BindView(R.id.rb_exhibition)
    RadioButton rb_exhibition;
    @BindView(R.id.region_tv)
    TextView region_tv;
    @BindView(R.id.model_tv)
    TextView model_tv;
    @BindView(R.id.color_tv)
    TextView color_tv;
    @BindView(R.id.edit_vin)
    EditText edit_vin;
    @BindView(R.id.edit_price)
    EditText edit_price;
    @BindView(R.id.car_status)
    TextView car_status;
    @BindView(R.id.config_et)
    EditText config_et;
    @BindView(R.id.contact_name_ed)
    EditText contact_name_ed;
    @BindView(R.id.contact_phone_ed)
    EditText contact_phone_ed;
    @BindView(R.id.image_gridview)
    MyGridView image_gridview;
    @BindView(R.id.image_amount)
    TextView image_amount;
    @BindView(R.id.submit_btn)
    TextView submit_btn;
    @BindView(R.id.rg_environment)
    RadioGroup rg_environment;
    @BindView(R.id.rb_environmnet_close)
    RadioButton rb_environmnet_close;
    @BindView(R.id.rb_environmnet_open)
    RadioButton rb_environmnet_open;
    @BindView(R.id.edit_product_date)
    EditText edit_product_date;
    @BindView(R.id.edit_form)
    EditText edit_form;
    @BindView(R.id.edit_standard)
    EditText edit_standard;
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
    @BindView(R.id.rb_guoneikeyuding)
    RadioButton rb_guoneikeyuding;
    @BindView(R.id.car_amount)
    EditText car_amount;
    @BindView(R.id.rg_sell_status)
    RadioGroup rg_sell_status;
    @BindView(R.id.rg_sell_status_second)
    RadioGroup rg_sell_status_second;
    /**
     * One Retrofit service used for the option lists, the quotation model details, the Qiniu
     * upload tokens and the final save.
     */
    ClientService service = RTHttpClient.create(ClientService.class);
    /**
     * Shared progress dialog: a new one is shown whenever a load or upload starts, and the
     * callbacks dismiss whichever instance is current at that moment.
     */
    ProgressHUD progressHUD;
    CarDetailBean carDetailBean;
    CarImageGridViewAdapter carImageGridViewAdapter;
    /**
     * Holds the price text the watcher last accepted, with 0 for empty input and a trailing point
     * removed.
     */
    private CharSequence carPriceString;
    /**
     * Selection state that createOrModifyCar sends; the text views only display it. initData fills
     * it from the edited car, and picker results in onStart and onActivityResult replace it.
     */
    private String source_region, brand_name, series_name, model_name, exterior_name, interior_name;
    /**
     * The colour lists come from the last model result and are passed to ExteriorSelectorActivity.
     * pathList is the one photo list read by the grid adapter, the picker and the upload; entries
     * stay local file paths until a successful upload overwrites that slot with its URL.
     */
    private ArrayList<String> exteriorNameCnList, interiorNameCnList, pathList;
    private String car_status_String = "";
    private String source_province = "";
    /**
     * Forbidden-sales areas as one string; it seeds SelectRegionActivity through initDatas and is
     * sent unchanged in the save.
     */
    private String no_sales_city = "";
    /**
     * Empty means the save creates a new record; a non-empty id edits that record and also picks
     * the success toast and where the screen goes next.
     */
    String data_id = "";
    AddCarInfoResult addCarInfoResult;
    ImageListInfo imageListInfo;
    /**
     * Non-null only while a camera capture is pending. onActivityResult appends it to pathList and
     * sets it back to null, and the gallery choice nulls it so a gallery result is not also taken
     * as a camera photo.
     */
    File cameraSavePath;
    private String cameraPath = null;
    /**
     * Finished and failed upload counts for the current round; the synchronized completion methods
     * raise them, and uploadImage or the retry path reset them.
     */
    private int FINISH_SIZE = 0;
    private int FAILED_SIZE = 0;
    /**
     * Allows one automatic re-upload per submit; submitCar clears it before the first round.
     */
    private boolean retried = false;
    /**
     * Number of local paths queued in the current round; the handler treats the round as over when
     * successes plus failures reach this value.
     */
    private int newImageAmount = 0;
    SaveCarInfo saveCarInfo;
    /**
     * Set by picker results such as region, model, colour, forbidden areas and quotation photos;
     * onKeyDown reads it to decide whether Back needs a confirmation.
     */
    private boolean changed = false;
    String is_public_environmental = "1";//是否公开环保信息
    /**
     * True only between opening the quotation picker and the next photo-dialog choice, so onStart
     * loads quotation photos only for that flow.
     */
    boolean qingyuPicBoolean = false;
    /**
     * onCheckedChanged rewrites this to the label of whichever sales-status button was checked
     * last.
     */
    String data_sales_status = "海外期货";// 车辆销售状态
    /**
     * Created with the default looper, so the label, progress and save steps it runs happen on the
     * main thread even though uploads finish elsewhere. Codes 10086 and 10087 refresh the photo
     * count label, and 10087 also lowers the queued count; any other code is an upload progress
     * report.
     */
    public Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 10086:
                    image_amount.setText("实拍图（" + pathList.size() + "/30）");
                    break;
                case 10087:
                    image_amount.setText("实拍图（" + pathList.size() + "/30）");
                    newImageAmount--;
                    break;
                default:
                    // msg.what 为已成功上传的图片数
                    if (msg.what + msg.arg1 == newImageAmount) {
                        // No failures, so every queued slot in pathList now holds a URL and the
                        // save can start.
                        if (msg.arg1 == 0) {
                            progressHUD.setMessage("成功上传" + msg.what + "张");
                            createOrModifyCar();
                            // Cleared after the save starts; later reports carry a positive sum
                            // and therefore no longer match the round total.
                            newImageAmount = 0;
                        } else {
                            // A failure after the retry stops and asks the user to submit again. A
                            // first failure resets the failure count and uploads again.
                            // uploadImage queues only entries that are still local paths, so
                            // images that already succeeded are not sent twice.
                            if (retried) {
                                if (progressHUD != null) {
                                    progressHUD.dismiss();
                                }
                                ToastUtil.showCenter(AddSpecialCarActivity.this, msg.arg1 + "张图片上传失败，请重新提交！");
                            } else {
                                FAILED_SIZE = 0;
                                retried = true;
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
    private Uri tempUri = null;
    private String[] mPerms = {Manifest.permission.CAMERA};
    /**
     * Sends the camera permission request when its message arrives; requestPermission posts to it
     * with a 500 ms delay.
     */
    Handler permissionHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            EasyPermissions.requestPermissions(AddSpecialCarActivity.this,
                    "获取拍照权限", PERMISSIONS, mPerms);
        }
    };

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_add_special_car);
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
        ButterKnife.bind(this);
        setTitleText("添加特价车辆");
        //初始化内外饰列表
        exteriorNameCnList = new ArrayList<String>();
        interiorNameCnList = new ArrayList<String>();
        pathList = new ArrayList<String>();
        //监听价格输入状态
        edit_price.addTextChangedListener(new TextWatcher() {
            private String beforeChangeText;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                beforeChangeText = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Allows either one to five integer digits without a leading zero or a single 0,
                // then an optional point with up to two decimals. For example, 12345.67, 0.5 and
                // 12. pass, while 01 and 123456 fail.
                Pattern pattern = Pattern.compile("^(([1-9]{1}\\d{0,4})|([0]{1}))(\\.(\\d){0,2})?$");
                Matcher match = pattern.matcher(s);
                if (s.toString().isEmpty()) {
                    carPriceString = "0";
                } else if (!match.matches()) {
                    // Rejected input is rolled back to the text saved in beforeTextChanged and the
                    // cursor moves to the end. This setText runs the watcher again, this time with
                    // the earlier valid text.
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
                // The pattern accepts a trailing point such as 12., and removing the point here
                // gives 12.
                if (s.toString().endsWith(".")) {
                    carPriceString = s.toString().replace(".", "");
                }
            }
        });

        //监听车辆库存数量输入，不允许以0开头的多位数
        car_amount.addTextChangedListener(new TextWatcher() {
            private String beforeCountChangeText;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                beforeCountChangeText = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Text that starts with 0 but is not exactly 0, such as 05, is reverted to the
                // previous text; a lone 0 is kept.
                if (!s.toString().equals("0") && s.toString().startsWith("0")) {
                    car_amount.setText(beforeCountChangeText);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // The config field gets the emoji filter and the touch handler that lets its own text
        // scroll inside the outer ScrollView.
        setProhibitEmoji(config_et);
        config_et.setOnTouchListener(this);

        // The seven sales-status buttons sit in two radio groups, and onCheckedChanged keeps one
        // selection across both groups.
        rb_haiwaiqihuo.setOnCheckedChangeListener(this);
        rb_over_sea.setOnCheckedChangeListener(this);
        rb_haiyunzaitu.setOnCheckedChangeListener(this);
        rb_yidaogang.setOnCheckedChangeListener(this);
        rb_baoshuizaiku.setOnCheckedChangeListener(this);
        rb_wanshui.setOnCheckedChangeListener(this);
        rb_guoneikeyuding.setOnCheckedChangeListener(this);

        // A tap at position pathList.size(), one past the last photo, opens the add-photo dialog.
        // Any other position opens GalleryActivity at that photo, with the whole path list passed
        // in the bundle.
        image_gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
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

    /**
     * When a data_id extra is present, this fills the form from the serialized car. In every case
     * it then builds the grid adapter on pathList and fetches the add-car options. The no-data
     * retry button calls it again.
     */
    void initData() {
        if (getIntent().getStringExtra("data_id") != null) {
            setTitleText("编辑车辆");
            data_id = getIntent().getStringExtra("data_id");
            // A CarDetailBean is expected under car_data whenever data_id is set, because its
            // getters are read right away.
            carDetailBean = (CarDetailBean) getIntent().getSerializableExtra("car_data");
            source_region = carDetailBean.getData_source_region();
            brand_name = carDetailBean.getData_brand_name();
            series_name = carDetailBean.getData_series_name();
            model_name = carDetailBean.getData_model_name();
            exterior_name = carDetailBean.getData_external_color();
            interior_name = carDetailBean.getData_interior_color();
            if (carDetailBean.getData_failed_reason() != null && !carDetailBean.getData_failed_reason().isEmpty()) {
                failed_reason.setVisibility(View.VISIBLE);
                failed_reason.setText("失败原因: " + carDetailBean.getData_failed_reason());
            }

            submit_btn.setText("重新提交");
            region_tv.setText(source_region);
            model_tv.setText(brand_name + " " + model_name);
            // post waits until the text has been laid out, so getLineCount reflects the new text;
            // text that wraps is aligned left and a single line is aligned right.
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
            // This setText runs the price watcher, so the stored price goes through the same
            // pattern check as typed input.
            edit_price.setText(carPriceString);
            edit_price.setSelection(edit_price.getText().length());
            car_status_String = carDetailBean.getData_comment();
            source_province = carDetailBean.getData_province();
            car_status.setText(source_province + " " + car_status_String);
            no_sales_city = carDetailBean.getData_no_sales_province();
            forbiden_tv.setText(no_sales_city);
            config_et.setText(carDetailBean.getData_model_param_item());
            car_amount.setText(carDetailBean.getData_car_amount());
            // Only the value 0 selects the closed environmental option; any other string selects
            // open.
            if (carDetailBean.getData_is_public_environmental().equals("0")) {
                rb_environmnet_close.setChecked(true);
            } else {
                rb_environmnet_open.setChecked(true);
            }

            edit_product_date.setText(carDetailBean.getData_date_in_production());
            edit_form.setText(carDetailBean.getData_formalities_comment());
            edit_standard.setText(carDetailBean.getData_emission_standard());
            contact_name_ed.setText(carDetailBean.getData_contact_name());
            contact_phone_ed.setText(carDetailBean.getData_contact_phone());
            // Each branch checks one status button and clears the other group. Because the
            // listeners are already attached, the check also runs onCheckedChanged, which sets
            // data_sales_status. An unknown status selects rb_guoneikeyuding.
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
            // 当pageSource等于copyFormDealer时，按新车辆提交，联系人取当前用户信息
            if (getIntent().getStringExtra("pageSource") != null && getIntent().getStringExtra("pageSource").equals("copyFormDealer")) {
                setTitleText("添加特价车辆");
                submit_btn.setText("提交");
                // Clearing data_id makes the save create a new record and take the success path
                // that simply finishes. The contact fields then come from the userInfo preferences
                // instead of the copied car.
                data_id = "";
                SharedPreferences sharedPreferences = getSharedPreferences("userInfo", MODE_PRIVATE);
                contact_name_ed.setText(sharedPreferences.getString("contact_name", ""));
                contact_phone_ed.setText(sharedPreferences.getString("phone_number", ""));
            }
            // The contents are replaced in place, so the same list object is later handed to the
            // adapter, the picker and the upload. Message 10086 then refreshes the count label.
            pathList.clear();
            pathList.addAll(carDetailBean.getData_image_list());
            handler.sendEmptyMessage(10086);
        }
        carImageGridViewAdapter = new CarImageGridViewAdapter(this, pathList);
        image_gridview.setAdapter(carImageGridViewAdapter);
        progressHUD = ProgressHUD.show(this, "读取中", true, null);
        // The region, model and colour pickers return early while addCarInfoResult is null, so
        // they open only after this call succeeds. Its quotation flag hides the quotation-photo
        // row when it is 0 and shows it otherwise.
        service.getAddCarInfo(new retrofit.Callback<AddCarInfoResult>() {
            @Override
            public void success(AddCarInfoResult addCarInfoResult1, Response response) {
                addCarInfoResult = addCarInfoResult1;
                if (addCarInfoResult.getData_is_specialCar_choose_quotation().equals("0")) {
                    qingyu_pic_layout.setVisibility(View.GONE);
                } else {
                    qingyu_pic_layout.setVisibility(View.VISIBLE);
                }
                progressHUD.dismiss();
            }

            @Override
            public void failure(RetrofitError error) {
                // The error view's retry button, set up in setContentView, runs initData again.
                progressHUD.dismiss();
                loadError(true);
            }
        });
    }

    /**
     * Builds a bottom dialog offering gallery, camera and cancel. The window is stretched to full
     * width with the decor padding removed so the custom layout spans the screen.
     */
    public void showChangePhotoDialogs() {
        LayoutInflater layoutInflater = getLayoutInflater();
        View layout = layoutInflater.inflate(R.layout.dialog_add_photo, null);
        TextView takePhoto = (TextView) layout.findViewById(R.id.photo_in_local);
        TextView cancelOut = (TextView) layout.findViewById(R.id.cancel_out_photo);
        TextView shootPhoto = (TextView) layout.findViewById(R.id.photo_in_phone);
        final Dialog dialog = new AlertDialog.Builder(this).create();
        dialog.show();
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setContentView(layout);
        Window win = dialog.getWindow();
        win.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        win.setAttributes(lp);
        takePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker receives pathList, a 30-image maximum matching the submit limit, and
                // request code 10096. For that code, onActivityResult rebuilds the grid from
                // pathList rather than from the returned data.
                ImageConfig imageConfig = new ImageConfig.Builder(new GlideLoader())
                        .steepToolBarColor(getResources().getColor(R.color.main_blue))
                        .titleBgColor(getResources().getColor(R.color.main_blue))
                        .titleSubmitTextColor(getResources().getColor(R.color.white))
                        .titleTextColor(getResources().getColor(R.color.white))
                        .mutiSelect()
                        .mutiSelectMaxSize(30)
                        .pathList(pathList)
                        .requestCode(10096)
                        .build();
                ImageSelector.open(AddSpecialCarActivity.this, imageConfig);
                dialog.dismiss();
                qingyuPicBoolean = false;
                // The gallery and the camera both return under 10096, so clearing the camera path
                // keeps the gallery result from adding a photo file as well.
                cameraSavePath = null;
                dialog.dismiss();
            }
        });

        shootPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With permission already held the camera opens at once; otherwise
                // requestPermission asks first and reopens the camera through its annotation.
                if (EasyPermissions.hasPermissions(AddSpecialCarActivity.this, mPerms)) {
                    qingyuPicBoolean = false;
                    takePhoto();
                    dialog.dismiss();
                } else {
                    dialog.dismiss();
                    qingyuPicBoolean = false;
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
     * Saves the capture as a PNG named by the current milliseconds under the external storage
     * root. From API 24 a FileProvider content URI with a read grant is used, because plain file
     * URIs cannot be passed to another app there; older versions use the file URI directly.
     */
    private void takePhoto() {
        cameraSavePath = new File(Environment.getExternalStorageDirectory().getPath() + "/" + System.currentTimeMillis() + ".png");
        //隐式意图启动相机程序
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

    /**
     * While config_et has text to scroll, the parent is told not to intercept touches, so drags
     * move the text instead of the page; lifting the finger lets the parent intercept again.
     * Returning false leaves normal handling to the EditText.
     */
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        switch (view.getId()) {
            case R.id.config_et:
                if (canVerticalScroll(config_et)) {
                    view.getParent().requestDisallowInterceptTouchEvent(true);
                    if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                        view.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }

                break;
        }
        return false;
    }

    //触摸视图是否可以上下滑动
    private boolean canVerticalScroll(EditText editText) {
        //获取滑动的距离
        int scrollY = editText.getScrollY();
        //获取文本内容的总高度
        int scrollRange = editText.getLayout().getHeight();
        //获取控件实际显示区域的高度
        int scrollExtent = editText.getHeight() - editText.getCompoundPaddingTop() - editText.getCompoundPaddingBottom();
        //可滑动区域与大小之差
        int scrollDifference = scrollRange - scrollExtent;

        // Text that exactly fills the box cannot scroll. Otherwise the field counts as scrollable
        // while it is scrolled down or not yet at the bottom: 300 px of text in a 200 px box gives
        // a difference of 100, and scrollY 0 < 99 is true. Text shorter than the box gives a
        // negative difference, so scrollY 0 returns false.
        if (scrollDifference == 0) {
            return false;
        }

        return (scrollY > 0) || (scrollY < scrollDifference - 1);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Selector results arrive as extras on the intent. Extras stay on it, so every later
        // onStart applies them again until a new region removes them. A model result replaces the colour lists used by chooseColor
        // and clears the colour text.
        if (getIntent().getStringExtra("modelResult") != null) {
            // The model result also resets the colour label to the placeholder, because the old
            // colours may not exist for the new model.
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
        if (getIntent().getStringExtra("colorResult") != null) {
            exterior_name = getIntent().getStringExtra("exteriorName");
            interior_name = getIntent().getStringExtra("interiorName");
            // A colour result is not shown while no model is chosen; the names are still stored.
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
        // 选择清御车型后，获取信息并显示
        if (getIntent().getStringExtra("quotationModelResult") != null && qingyuPicBoolean) {
            String quotationModelId = getIntent().getStringExtra("quotationModelId");
            String quotationModelName = getIntent().getStringExtra("quotationModelName");
            qingyu_pic_tv.setText(quotationModelName);
            progressHUD = ProgressHUD.show(this, "读取中", true, null);
            // The quotation model's images become pathList as a new list object. With a single
            // image the adapter is rebuilt on it; otherwise the existing adapter is given the new
            // list and refreshed.
            service.getModelTaldabexDetail(quotationModelId, new CallbackSupport<ModelDetailInfo>(progressHUD, this) {
                @Override
                public void success(ModelDetailInfo modelDetailInfo, Response response) {
                    super.success(modelDetailInfo, response);
                    progressHUD.dismiss();
                    pathList = modelDetailInfo.getData_image_list();
                    if (pathList.size() == 1) {
                        carImageGridViewAdapter = new CarImageGridViewAdapter(AddSpecialCarActivity.this, pathList);
                        image_gridview.setAdapter(carImageGridViewAdapter);
                    } else {
                        carImageGridViewAdapter.setImageInfoList(pathList);
                        carImageGridViewAdapter.notifyDataSetChanged();
                    }
                    image_amount.setText("实拍图（" + pathList.size() + "/30）");
                    changed = true;
                }
            });

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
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
        if (addCarInfoResult == null) {
            return;
        } else {
            Intent intent = new Intent(this, RegionSelectorActivity.class);
            intent.putStringArrayListExtra("SourceRegionList", addCarInfoResult.getSourceRegionList());
            intent.putExtra("defaultString", region_tv.getText().toString());
            startActivityForResult(intent, 1001);
        }

    }

    @OnClick(R.id.model_tv)
    void chooseModel() {
        if (addCarInfoResult == null) {
            return;
        } else {
            String s = region_tv.getText().toString().trim();
            if (s.equals("请选择")) {
                ToastUtil.showCenter(this, "请选择车规");
            } else {
                Intent intent = new Intent(this, BrandSelectorActivity.class);
                intent.putExtra("SourceRegion", source_region);
                intent.putExtra("BrandNameCnList", addCarInfoResult.getBrandNameCnList());
                intent.putExtra("pageSource", "AddSpecialCarActivity");
                startActivityForResult(intent, 1002);
            }
        }

    }

    @OnClick(R.id.color_tv)
    void chooseColor() {
        if (addCarInfoResult == null) {
            return;
        } else {
            String s = region_tv.getText().toString().trim();
            String s1 = model_tv.getText().toString().trim();
            if (s.equals("请选择")) {
                ToastUtil.showCenter(this, "请选择车规");
            } else {
                if (s1.equals("请选择")) {
                    ToastUtil.showCenter(this, "请选择车型");
                } else {
                    Intent intent = new Intent(this, ExteriorSelectorActivity.class);
                    intent.putStringArrayListExtra("exteriorColor", exteriorNameCnList);
                    intent.putStringArrayListExtra("interiorColor", interiorNameCnList);
                    intent.putExtra("pageSource", "AddSpecialCarActivity");
                    startActivityForResult(intent, 1003);
                }
            }
        }

    }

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
        } else if (contact_name_ed.getText().toString().trim().isEmpty()) {
            ToastUtil.showCenter(this, "请输入联系人姓名");
        } else if (contact_phone_ed.getText().toString().trim().isEmpty()) {
            ToastUtil.showCenter(this, "请输入联系电话");
        } else {
            if (pathList.size() > 30) {
                ToastUtil.showCenter(this, "图片不能大于30张");
            } else {
                FAILED_SIZE = 0;
                retried = false;
                uploadImage();
            }
        }

    }

    @OnClick(R.id.forbiden_area)
    void goForbiden() {
        Intent intent = new Intent(this, SelectRegionActivity.class);
        intent.putExtra("initDatas", no_sales_city);
        startActivityForResult(intent, 1005);
    }

    @OnClick(R.id.qingyu_pick_picture)
    void pickQingyuPicture() {
        Intent intent = new Intent(this, QuotationBrandSelectorActivity.class);
        qingyuPicBoolean = true;
        startActivityForResult(intent, 1006);
    }

    /**
     * 多个图片上传准备
     */
    void uploadImage() {
        ExecutorService fixedThreadPool = Executors.newFixedThreadPool(3);
        if (progressHUD != null) {
            progressHUD.dismiss();
        }
        progressHUD = ProgressHUD.show(this, "请稍后", true, null, 300000);
        // 每轮上传重新计数
        newImageAmount = 0;
        FINISH_SIZE = 0;
        for (int i = 0; i < pathList.size(); i++) {
            final int finalI = i;
            if (!pathList.get(finalI).toString().contains("https://") && !pathList.get(finalI).toString().contains("http://")) {
                newImageAmount++;
                fixedThreadPool.execute(new Runnable() {
                    @Override
                    public void run() {
                        upLoadImageToQiniu(pathList, finalI);
                    }
                });
            }
        }
        fixedThreadPool.shutdown();
        // With nothing to upload the save runs immediately; otherwise the handler starts the save
        // once the round's reports add up to newImageAmount.
        if (newImageAmount == 0) {// 用户无新增图片
            createOrModifyCar();
        }
    }


    void DeleteCar() {

    }

    /**
     * 图片上传成功后进入创建或修改Car的步骤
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
        saveCarInfo.setData_comment(car_status.getText().toString());
        saveCarInfo.setData_province("");
        saveCarInfo.setData_no_sales_province(no_sales_city);
        saveCarInfo.setData_model_param_item(config_et.getText().toString());
        saveCarInfo.setData_car_amount(car_amount.getText().toString());
        saveCarInfo.setData_image_url(getUrls(pathList));
        // Car type is fixed for this screen, and the sales status and environmental flag come from
        // the state fields rather than from the views.
        saveCarInfo.setData_car_type("TALDABEX");
        saveCarInfo.setData_sales_status(data_sales_status);
        saveCarInfo.setData_is_public_environmental(is_public_environmental);
        saveCarInfo.setData_date_in_production(edit_product_date.getText().toString());
        saveCarInfo.setData_formalities_comment(edit_form.getText().toString());
        saveCarInfo.setData_emission_standard(edit_standard.getText().toString());
        saveCarInfo.setData_car_type_comment("");
        saveCarInfo.setData_contact_name(contact_name_ed.getText().toString());
        saveCarInfo.setData_contact_phone(contact_phone_ed.getText().toString());
        service.saveCar(saveCarInfo, new retrofit.Callback<String>() {
            @Override
            public void success(String s, Response response) {
                if (progressHUD != null) {
                    progressHUD.dismiss();
                }
                String toastString;
                if (data_id.isEmpty()) {
                    toastString = "提交成功";
                    finish();
                } else {
                    toastString = "修改成功";
                    // After an edit the dealer list opens with type DEALER and index 1 before this
                    // screen closes.
                    Intent intent = new Intent(AddSpecialCarActivity.this, SpecialCarListActivity.class);
                    intent.putExtra("type", "DEALER");
                    intent.putExtra("index", 1);
                    AddSpecialCarActivity.this.startActivity(intent);
                    finish();
                }
                EventBus.getDefault().post(new MessageEvent("SpecialCarListActivity_Refresh"));
                ToastUtil.showCenter(AddSpecialCarActivity.this, toastString);
            }

            @Override
            public void failure(RetrofitError error) {
                if (progressHUD != null) {
                    progressHUD.dismiss();
                }
                String toastString;
                if (data_id.isEmpty()) {
                    toastString = "添加失败";
                    MobclickAgent.onEvent(context, "TaldabexCloud_addCarFail");
                } else {
                    toastString = "修改失败";
                }
                ToastUtil.showCenter(AddSpecialCarActivity.this, toastString);
            }
        });
    }

    /**
     * list集合图片地址转换成字符串
     */

    String getUrls(List pathlist) {
        StringBuilder sb = new StringBuilder();

        for (int i = 0; i < pathlist.size(); i++) {
            sb.append(pathlist.get(i));
            if (i != pathlist.size() - 1) {
                sb.append(",");
            }
        }
        LogUtils.e("转换后的图片地址：" + sb.toString());
        return sb.toString();
    }

    /***
     * 上传图片至七牛
     */
    private void upLoadImageToQiniu(final ArrayList<String> pathlist, final int index) {
        //请求网络获取token
        service.getQiniuToken(new CallbackSupport<QiniuToken>(progressHUD, this) {
            private String getURL(String key) {
                return Constant.QiNiuUrl + key;
            }

            @Override
            public void success(QiniuToken qiniuToken, Response response) {
                QiniuService qiniuService = new QiniuService(AddSpecialCarActivity.this);
                qiniuService.upLoadImage(pathlist.get(index).toString(), qiniuService.getKey(),
                        qiniuToken.getQiniu_token(), new UpCompletionHandler() {
                            @Override
                            public void complete(String key, ResponseInfo responseInfo, JSONObject jsonObject) {
                                if (responseInfo.isOK()) {
                                    completeCountAdd(getURL(key), pathlist, index);
                                } else {
                                    failedUploadedImage();
                                }
                            }
                        }, null);
            }

            @Override
            public void failure(RetrofitError error) {
                // The failure is counted before CallbackSupport's own handling runs, so the round
                // total still adds up.
                failedUploadedImage();
                super.failure(error);
                LogUtils.e("没有网络的失败" + index);
            }
        });

    }

    /**
     * Synchronized, so concurrent completions do not lose increments and the count and the slot
     * change together. Writing the URL into the slot is what keeps a retry from uploading this
     * image again.
     */
    public synchronized void completeCountAdd(String url, ArrayList<String> picPathTempList, int index) { // 记录线程队列任务
        FINISH_SIZE++;
        picPathTempList.set(index, url);
        updateStratus();
    }

    /**
     * Shares the activity lock with completeCountAdd, so each report carries a consistent pair of
     * counts.
     */
    public synchronized void failedUploadedImage() { // 记录线程队列失败任务
        FAILED_SIZE++;
        updateStratus();
    }

    /**
     * Sends the current success count as the message code and the current failure count as
     * arg1. A submit allows at most 30 images, so this code never reaches 10086 or 10087.
     */
    public synchronized void updateStratus() {
        handler.sendMessage(handler.obtainMessage(FINISH_SIZE, FAILED_SIZE, 0));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            case 10010:
                source_region = data.getStringExtra("SourceRegion");
                region_tv.setText(source_region);
                // Removing the stored model and colour extras stops onStart from restoring choices
                // made for the old region, and both labels go back to the placeholder.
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
            case 10050:
                no_sales_city = data.getStringExtra("resultCity");
                forbiden_tv.setText(no_sales_city);
                changed = true;
                break;
        }
        // A gallery result arrives with data and the grid is rebuilt from pathList.
        if (requestCode == 10096 && resultCode == RESULT_OK && data != null) {
            carImageGridViewAdapter = new CarImageGridViewAdapter(this, pathList);
            image_gridview.setAdapter(carImageGridViewAdapter);
            image_amount.setText("实拍图（" + pathList.size() + "/30）");

        }
        // A camera result is recognised by the pending cameraSavePath, whether or not data is
        // null. The file path is appended and the pending path cleared, so a later result cannot
        // add it again.
        if (requestCode == 10096 && resultCode == RESULT_OK && cameraSavePath != null) {
            pathList.add(cameraSavePath.getPath());
            carImageGridViewAdapter = new CarImageGridViewAdapter(this, pathList);
            image_gridview.setAdapter(carImageGridViewAdapter);
            image_amount.setText("实拍图（" + pathList.size() + "/30）");
            cameraSavePath = null;
        }
    }

    /**
     * Asks before discarding edits: the negative button labelled 是 closes the activity, and the
     * positive one labelled 否 stays.
     */
    void showReminder() {
        DeleteDialog.Builder dialog = new DeleteDialog.Builder(this);
        dialog.setMessage("编辑的内容还未提交，取消编辑将会丢失编辑内容，是否取消？");
        dialog.setNegativeButton("是", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogs, int which) {
                dialogs.dismiss();
                finish();
            }
        });
        dialog.setPositiveButton("否", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        dialog.createChangePrice().show();
    }

    /**
     * Asks for confirmation before calling DeleteCar; the button layout matches showReminder.
     */
    void showDeteleDialog() {
        DeleteDialog.Builder dialog = new DeleteDialog.Builder(this);
        dialog.setMessage("是否下架车辆？");
        dialog.setNegativeButton("是", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogs, int which) {
                dialogs.dismiss();
                DeleteCar();
            }
        });
        dialog.setPositiveButton("否", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        dialog.createChangePrice().show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (KeyEvent.KEYCODE_BACK == keyCode && changed) {
            showReminder();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Replaces any filters already on the field with this one filter.
     */
    public void setProhibitEmoji(EditText et) {
        InputFilter[] filters = {getInputFilterProhibitEmoji()};
        et.setFilters(filters);
    }

    /**
     * 获取表情过滤器
     */
    public InputFilter getInputFilterProhibitEmoji() {
        // Rebuilds the inserted text from the characters getIsEmoji accepts. When a character is
        // rejected, the one after it is skipped too, so both halves of a surrogate pair are
        // dropped. The returned text replaces the insertion, keeping spans for the kept length.
        InputFilter filter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end,
                                       Spanned dest, int dstart, int dend) {
                StringBuffer buffer = new StringBuffer();
                for (int i = start; i < end; i++) {
                    char codePoint = source.charAt(i);
                    if (!getIsEmoji(codePoint)) {
                        buffer.append(codePoint);
                    } else {
                        i++;
                        continue;
                    }
                }
                if (source instanceof Spanned) {
                    SpannableString sp = new SpannableString(buffer);
                    TextUtils.copySpansFrom((Spanned) source, start, start + buffer.length(), null, sp, 0);
                    return sp;
                } else {
                    return buffer;
                }
            }
        };
        return filter;
    }

    /**
     * A char is flagged when it falls outside the listed ranges. Surrogate halves from D800 to
     * DFFF and most control characters are flagged, while tab, newline, ASCII and CJK text pass;
     * for example, 'A' (0x41) passes and any high surrogate in D800 to DBFF is flagged.
     */
    public boolean getIsEmoji(char codePoint) {
        return !((codePoint == 0x0) ||
                (codePoint == 0x9) ||
                (codePoint == 0xA) ||
                (codePoint == 0xD) ||
                ((codePoint >= 0x20) && (codePoint <= 0xD7FF)) ||
                ((codePoint >= 0xE000) && (codePoint <= 0xFFFD)) ||
                ((codePoint >= 0x10000) && (codePoint <= 0x10FFFF)));
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            switch (buttonView.getId()) {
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
                case R.id.rb_wanshui:
                    rg_sell_status.clearCheck();
                    data_sales_status = "完税";
                    break;
                case R.id.rb_guoneikeyuding:
                    rg_sell_status.clearCheck();
                    data_sales_status = "国内可预订";
                    break;
            }
        }
    }

    /**
     * The annotation makes EasyPermissions call this method again once request code PERMISSIONS is
     * granted; at that point the check passes and takePhoto runs.
     */
    @AfterPermissionGranted(PERMISSIONS)
    private void requestPermission() {
        if (!EasyPermissions.hasPermissions(this, mPerms)) {
            // The request is sent 500 ms later through permissionHandler, with request code
            // PERMISSIONS. Once permission is held, the camera opens.
            permissionHandler.sendEmptyMessageDelayed(1, 500);
        } else {
            takePhoto();
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this)
                    .setRationale("没有该权限，此应用程序可能无法正常工作。打开应用设置屏幕以修改应用权限")
                    .setTitle("必需权限")
                    .build()
                    .show();
        }
    }
}
