/*
 * Settings screen where a user switches price-display flags and sets one uniform price-raise rate,
 * sending each change to the backend. initView reads three display flags from the "userInfo"
 * preferences and the rate and special-province flag from intent extras, then sets the toggles. It
 * copies the flags into one shared UpdateShowPricePostInfo and only then attaches the listeners.
 * Each display toggle edits that shared object and posts all of it; on success a Handler writes
 * the display flags back to preferences and posts a "refresh" MessageEvent. The rate goes out in a
 * separate request, either from the save button or as "0" when the price toggle is switched off.
 */
package com.taldabex.cloud.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.taldabex.cloud.MainApplication;
import com.taldabex.cloud.R;
import com.taldabex.cloud.backend.CallbackSupport;
import com.taldabex.cloud.backend.ClientService;
import com.taldabex.cloud.backend.MessageEvent;
import com.taldabex.cloud.base.BaseTitleActivity;
import com.taldabex.cloud.base.retrofit.RTHttpClient;
import com.taldabex.cloud.bean.PriceUpRatePostInfo;
import com.taldabex.cloud.bean.UpdateShowPricePostInfo;
import com.taldabex.cloud.utils.ToastUtil;
import com.taldabex.cloud.view.ProgressHUD;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class CarInfoShowSettingActivity extends BaseTitleActivity implements CompoundButton.OnCheckedChangeListener {

    /**
     * Built once per activity instance at field initialisation and shared by both request methods.
     */
    ClientService service = RTHttpClient.create(ClientService.class);

    @BindView(R.id.taldabex_setting_layout)
    LinearLayout taldabex_setting_layout;
    @BindView(R.id.price_setting_layout)
    LinearLayout price_setting_layout;


    @BindView(R.id.taldabex_toggle)
    ToggleButton taldabex_toggle;
    @BindView(R.id.kucun_toggle)
    ToggleButton kucun_toggle;
    @BindView(R.id.zhanting_toggle)
    ToggleButton zhanting_toggle;

    @BindView(R.id.car_status_setting_layout)
    LinearLayout car_status_setting_layout;

    @BindView(R.id.status_toggle)
    ToggleButton status_toggle;


    @BindView(R.id.price_toggle)
    ToggleButton price_toggle;
    @BindView(R.id.price_point)
    EditText price_point;
    @BindView(R.id.point_layout)
    LinearLayout point_layout;
    @BindView(R.id.price_up_tips)
    TextView price_up_tips;
    @BindView(R.id.save_point)
    TextView save_point;

    TextWatcher pointTW;


    SharedPreferences sp;

    /**
     * Last rate text accepted by the watcher, set back to "0" whenever the field is emptied.
     */
    private CharSequence incrementPrice = "0";
    SharedPreferences.Editor editor;

    /**
     * One request body shared by every toggle: each toggle changes a single field, yet every post
     * sends all four, so the rest keep the values seeded in initView or set by earlier toggles.
     */
    UpdateShowPricePostInfo updateShowPricePostInfo;
    /**
     * A single reference shared by both requests; showing a new HUD replaces whatever it held
     * before.
     */
    ProgressHUD progressHUD;

    String userType;

    /**
     * price_up_rate holds the last saved rate as text, where "0" or empty means no raise;
     * is_special_car_province stays "0" unless the user is a DEALER.
     */
    String price_up_rate = "0", is_show_taldabex_car_source_price, is_show_inventory_car_source_price,
            is_show_showrooms_car_source_price, is_special_car_province = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_car_info_show_setting);
        MainApplication.getInstance().addActivity(this);
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        // The same preferences file the Handler writes to on success; one editor is created here
        // and reused for every save.
        sp = getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        editor = sp.edit();
        // A missing user_type is treated as DEALER.
        userType = sp.getString("user_type", "DEALER");
        price_up_rate = getIntent().getStringExtra("price_up_rate");
        // An empty or "0" rate counts as off: the input row is hidden and the toggle unchecked.
        // Any other value, for example "3.5", checks the toggle, prefills the field with the
        // cursor at the end, and appends the rate to the tips text.
        if (!price_up_rate.isEmpty() && !price_up_rate.equals("0")) {
            point_layout.setVisibility(View.VISIBLE);
            // Listeners are attached only further down, so setChecked here fires no toast and no
            // request.
            price_toggle.setChecked(true);
            price_point.setText(price_up_rate);
            price_point.setSelection(price_up_rate.length());
            if (!price_up_rate.isEmpty()) {
                price_up_tips.setText("车市行情表价格统一上调" + price_up_rate + "点");
            } else {
                price_up_tips.setText("车市行情表价格统一上调");
            }
        } else {
            point_layout.setVisibility(View.GONE);
            price_toggle.setChecked(false);
        }
        // Only the stored value "1" checks a toggle; any other value, including the "0" used when
        // the key is missing, leaves it unchecked.
        is_show_taldabex_car_source_price = sp.getString("is_show_taldabex_car_source_price", "0");
        is_show_inventory_car_source_price = sp.getString("is_show_inventory_car_source_price", "0");
        is_show_showrooms_car_source_price = sp.getString("is_show_showrooms_car_source_price", "0");

        if (is_show_taldabex_car_source_price.equals("1")) {
            taldabex_toggle.setChecked(true);
        } else {
            taldabex_toggle.setChecked(false);
        }

        if (is_show_inventory_car_source_price.equals("1")) {
            kucun_toggle.setChecked(true);
        } else {
            kucun_toggle.setChecked(false);
        }

        if (is_show_showrooms_car_source_price.equals("1")) {
            zhanting_toggle.setChecked(true);
        } else {
            zhanting_toggle.setChecked(false);
        }

        setTitleText("价格显示设置");

        // DEALER sees all three sections and also reads the special-province extra; SHOP_MANAGER
        // sees only the price section; any other type sees none of them.
        if (userType.equals("DEALER")) {
            taldabex_setting_layout.setVisibility(View.VISIBLE);
            price_setting_layout.setVisibility(View.VISIBLE);
            car_status_setting_layout.setVisibility(View.VISIBLE);
            is_special_car_province = getIntent().getStringExtra("is_special_car_province");
            if (!is_special_car_province.isEmpty() && !is_special_car_province.equals("0")) {
                status_toggle.setChecked(true);
            } else {
                status_toggle.setChecked(false);
            }
        } else if (userType.equals("SHOP_MANAGER")) {
            taldabex_setting_layout.setVisibility(View.GONE);
            price_setting_layout.setVisibility(View.VISIBLE);
            car_status_setting_layout.setVisibility(View.GONE);
        } else {
            taldabex_setting_layout.setVisibility(View.GONE);
            price_setting_layout.setVisibility(View.GONE);
            car_status_setting_layout.setVisibility(View.GONE);
        }


        // Seeded with the current values before any listener is attached, so the first toggle's
        // post resends the other flags unchanged.
        updateShowPricePostInfo = new UpdateShowPricePostInfo();
        updateShowPricePostInfo.setData_is_show_taldabex_car_source_price(is_show_taldabex_car_source_price);
        updateShowPricePostInfo.setData_is_show_inventory_car_source_price(is_show_inventory_car_source_price);
        updateShowPricePostInfo.setData_is_show_showrooms_car_source_price(is_show_showrooms_car_source_price);
        updateShowPricePostInfo.setData_is_special_car_province(is_special_car_province);


        // Registered after every setChecked call above, so only changes the user makes reach
        // onCheckedChanged.
        taldabex_toggle.setOnCheckedChangeListener(this);
        kucun_toggle.setOnCheckedChangeListener(this);
        zhanting_toggle.setOnCheckedChangeListener(this);
        status_toggle.setOnCheckedChangeListener(this);
        price_toggle.setOnCheckedChangeListener(this);

        pointTW = new TextWatcher() {
            // Text as it stood before each edit, kept so that a rejected edit can be rolled back.
            private String beforeChangeText;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                beforeChangeText = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The whole part must be 0 or 1 to 99 with no leading zero, optionally followed by
                // "." and at most one digit: "12.5" and "12." match, while "05", "100" and "1.25"
                // do not.
                Pattern pattern = Pattern.compile("^(([1-9]{1}\\d{0,1})|([0]{1}))(\\.(\\d){0,1})?$");
                Matcher match = pattern.matcher(s);
                if (s.toString().isEmpty()) {
                    incrementPrice = "0";
                } else if (!match.matches()) {
                    // A rejected edit restores the previous text and moves the cursor to the end;
                    // setText runs this watcher again on the restored text.
                    price_point.setText(beforeChangeText);
                    price_point.setSelection(price_point.getText().length());
                } else {
                    incrementPrice = s;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().isEmpty()) {
                    incrementPrice = "0";
                }
                // A trailing dot is removed from the stored value: "12." becomes "12".
                if (s.toString().endsWith(".")) {
                    incrementPrice = s.toString().replace(".", "");
                }

            }
        };
        price_point.addTextChangedListener(pointTW);
    }


    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Each of the four display toggles sets one field of the shared body to "1" or "0" and
        // posts it; the price toggle only posts when it is switched off.
        switch (buttonView.getId()) {
            case R.id.taldabex_toggle:
                if (isChecked) {
                    ToastUtil.show(this, "星河车源价格显示打开");
                    updateShowPricePostInfo.setData_is_show_taldabex_car_source_price("1");
                } else {
                    updateShowPricePostInfo.setData_is_show_taldabex_car_source_price("0");
                    ToastUtil.show(this, "星河车源价格显示关闭");
                }

                postUpdateShowPrice();
                break;
            case R.id.kucun_toggle:
                if (isChecked) {
                    updateShowPricePostInfo.setData_is_show_inventory_car_source_price("1");
                    ToastUtil.show(this, "库存车源价格显示打开");
                } else {
                    updateShowPricePostInfo.setData_is_show_inventory_car_source_price("0");
                    ToastUtil.show(this, "库存车源价格显示关闭");
                }

                postUpdateShowPrice();
                break;
            case R.id.zhanting_toggle:
                if (isChecked) {
                    updateShowPricePostInfo.setData_is_show_showrooms_car_source_price("1");
                    ToastUtil.show(this, "展厅车源价格显示打开");
                } else {
                    updateShowPricePostInfo.setData_is_show_showrooms_car_source_price("0");
                    ToastUtil.show(this, "展厅车源价格显示关闭");
                }

                postUpdateShowPrice();
                break;
            case R.id.status_toggle:
                if (isChecked) {
                    updateShowPricePostInfo.setData_is_special_car_province("1");
                    ToastUtil.show(this, "特价车辆状态显示打开");
                } else {
                    updateShowPricePostInfo.setData_is_special_car_province("0");
                    ToastUtil.show(this, "特价车辆状态显示关闭");
                }

                postUpdateShowPrice();
                break;

            case R.id.price_toggle:
                // Switching on only reveals the input row; the rate is not sent until save_point
                // is tapped.
                if (isChecked) {
                    point_layout.setVisibility(View.VISIBLE);
                    if (!price_up_rate.isEmpty() && !price_up_rate.equals("0")) {
                        price_up_tips.setText("车市行情表价格统一上调" + price_up_rate + "点");
                    } else {
                        price_up_tips.setText("车市行情表价格统一上调");
                    }
                } else {
                    point_layout.setVisibility(View.GONE);
                    // The field is reset to the last saved rate before price_up_rate becomes "0",
                    // and "0" is then posted as the rate.
                    price_point.setText(price_up_rate);
                    price_point.setSelection(price_up_rate.length());
                    price_up_tips.setText("车市行情表价格统一上调");
                    price_up_rate = "0";
                    PriceUpRatePostInfo priceUpRatePostInfo = new PriceUpRatePostInfo();
                    priceUpRatePostInfo.setData_price_up_rate("0");
                    postAllPriceUpRate(priceUpRatePostInfo);
                }
                break;
            default:
                break;
        }
    }


    @OnClick(R.id.save_point)
    void savePoint() {
        // Rejects "0", "0.0", empty text and a trailing dot. Combined with the watcher's pattern,
        // any accepted value lies between 0.1 and 99.9: "0.5" is sent, while "3." only shows the
        // toast.
        if (price_point.getText().toString().equals("0") || price_point.getText().toString().endsWith(".")
                || price_point.getText().toString().equals("0.0") || price_point.getText().toString().isEmpty()) {
            ToastUtil.showCenter(this, "点数区间为0.1到99.9");
        } else {
            // Set before the request is sent, because the success callback reads it to rebuild the
            // tips text.
            price_up_rate = price_point.getText().toString();
            PriceUpRatePostInfo priceUpRatePostInfo = new PriceUpRatePostInfo();
            priceUpRatePostInfo.setData_price_up_rate(price_up_rate);
            postAllPriceUpRate(priceUpRatePostInfo);
        }
    }


    /**
     * Runs after a successful display-flag post; the message content is ignored, and only the
     * three display flags are written, not the special-province flag.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            editor.putString("is_show_taldabex_car_source_price", updateShowPricePostInfo.getData_is_show_taldabex_car_source_price());
            editor.putString("is_show_inventory_car_source_price", updateShowPricePostInfo.getData_is_show_inventory_car_source_price());
            editor.putString("is_show_showrooms_car_source_price", updateShowPricePostInfo.getData_is_show_showrooms_car_source_price());
            // commit writes synchronously, so the stored flags are already updated when the
            // refresh event is posted.
            editor.commit();
            EventBus.getDefault().post(new MessageEvent("refresh"));
        }
    };

    void postUpdateShowPrice() {

        // Shown before the request and dismissed in both callbacks; preferences are touched only
        // through the Handler on success.
        progressHUD = ProgressHUD.show(this, "提交中", true, null);
        service.postUpdateShowPrice(updateShowPricePostInfo, new Callback<String>() {

            @Override
            public void success(String result, Response response) {
                if (progressHUD != null) {
                    progressHUD.dismiss();
                    progressHUD = null;
                }
                handler.sendEmptyMessage(1);
            }

            @Override
            public void failure(RetrofitError error) {
                if (progressHUD != null) {
                    progressHUD.dismiss();
                    progressHUD = null;
                }
            }
        });
    }

    void postAllPriceUpRate(PriceUpRatePostInfo priceUpRatePostInfo) {
        progressHUD = ProgressHUD.show(this, "提交中", true, null);
        // CallbackSupport is handed the HUD and this activity; the override below calls super
        // first, then dismisses the HUD and refreshes the tips text.
        service.postAllPriceUpRate(priceUpRatePostInfo, new CallbackSupport<String>(progressHUD, this){
            @Override
            public void success(String result, Response response) {
                super.success(result, response);
                if (progressHUD != null) {
                    progressHUD.dismiss();
                }
                // A rate of "0" or empty shows the base tips text; any other rate is appended to
                // it.
                if (!price_up_rate.isEmpty() && !price_up_rate.equals("0")) {
                    price_up_tips.setText("车市行情表价格统一上调" + price_up_rate + "点");
                } else {
                    price_up_tips.setText("车市行情表价格统一上调");
                }
            }
        });
    }
}
