/*
 * Builds the account ("MINE") page. When the view is created it reads the saved account fields
 * from the "userInfo" preferences, uses the account type and three "1"/"0" flags to decide which
 * menu rows are shown, and sends a "NORMAL" operation record. Every onResume shows a progress
 * dialog and fetches the profile into pageData again; the price display setting row needs that
 * data before it will open. Each ButterKnife click handler starts one screen, some with the
 * account type, a fixed web address or the access token as extras. An EventBus subscriber,
 * registered in initView and removed in onDestroy, shows or hides the message red dot.
 */
package com.taldabex.cloud.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.taldabex.cloud.MainApplication;
import com.taldabex.cloud.R;
import com.taldabex.cloud.activity.AboutActivity;
import com.taldabex.cloud.activity.CarInfoShowSettingActivity;
import com.taldabex.cloud.activity.CommonToolActivity;
import com.taldabex.cloud.activity.DealerContactsListActivity;
import com.taldabex.cloud.activity.DomesticOrderActivity;
import com.taldabex.cloud.activity.FeedbackActivity;
import com.taldabex.cloud.activity.HeadWebActivity;
import com.taldabex.cloud.activity.ImageLogoSettingActivity;
import com.taldabex.cloud.activity.NewOrderStatusActivity;
import com.taldabex.cloud.activity.OrderListActivity;
import com.taldabex.cloud.activity.PinTuanOrderListActivity;
import com.taldabex.cloud.activity.ShareSettingActivity;
import com.taldabex.cloud.activity.UserActivity;
import com.taldabex.cloud.activity.VersionActivity;
import com.taldabex.cloud.activity.car.SpecialCarListActivity;
import com.taldabex.cloud.activity.dealercar.DealerCarListActivity;
import com.taldabex.cloud.activity.miniprogram.MiniProgramManagerActivity;
import com.taldabex.cloud.activity.order.CustomOrderActivity;
import com.taldabex.cloud.backend.CallbackSupport;
import com.taldabex.cloud.backend.ClientService;
import com.taldabex.cloud.backend.MessageEvent;
import com.taldabex.cloud.base.retrofit.RTHttpClient;
import com.taldabex.cloud.bean.OperationRecordInfo;
import com.taldabex.cloud.config.Constant;
import com.taldabex.cloud.resultbean.MeResult;
import com.taldabex.cloud.utils.LoggerOpeartion;
import com.taldabex.cloud.view.ProgressHUD;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class UserFragment extends Fragment {
    /**
     * One client instance serves both the profile fetch in initData and the fire-and-forget record
     * upload in sendLog.
     */
    ClientService service = RTHttpClient.create(ClientService.class);
    /**
     * Filled once per view creation in initView from preferences. The three data_is_ flags count
     * as enabled only when they equal the string "1", so any other stored value hides the related
     * rows.
     */
    String userType, data_is_editor_contact, data_is_audit_vehicle_source, data_is_special_car_payment,
            phoneNumber, userName, contact_name;
    SharedPreferences sharedPreferences;
    ProgressHUD progressHUD;
    /**
     * Stays null until the first successful getMe response and is replaced on every later one.
     * goPriceShowSetting does nothing while it is null.
     */
    MeResult pageData;
    @BindView(R.id.user_type)
    TextView user_type;
    @BindView(R.id.user_phone)
    TextView user_phone;
    @BindView(R.id.message_red_point)
    ImageView message_red_point;
    @BindView(R.id.audit_manager_layout)
    LinearLayout audit_manager_layout;
    @BindView(R.id.custom_order_layout)
    LinearLayout custom_order_layout;
    @BindView(R.id.contact_layout)
    LinearLayout contact_layout;
    @BindView(R.id.contact_tv)
    TextView contact_tv;
    @BindView(R.id.dealer_audit_layout)
    LinearLayout dealer_audit_layout;
    @BindView(R.id.dealer_audit_tv)
    TextView dealer_audit_tv;
    @BindView(R.id.special_manager_layout)
    LinearLayout special_manager_layout;
    @BindView(R.id.mini_program_setting_layout)
    LinearLayout mini_program_setting_layout;
    @BindView(R.id.share_setting_layout)
    LinearLayout share_setting_layout;
    @BindView(R.id.img_logo_setting_layout)
    LinearLayout img_logo_setting_layout;
    @BindView(R.id.info_ly)
    LinearLayout info_ly;
    protected LoggerOpeartion lop;
    /**
     * A single record object reused by every sendLog call. Only its event field changes after
     * initLog, so it always holds the most recent event name.
     */
    OperationRecordInfo operationRecordInfo;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_user, container, false);
        // initLog has to run before sendLog, because sendLog writes to operationRecordInfo, which
        // initLog creates.
        initLog();
        initView(view);
        sendLog("NORMAL");
        return view;
    }

    public void initLog() {
        // The logger gets the same "MINE" page name that the operation record carries.
        lop = new LoggerOpeartion(getActivity());
        lop.setData_page("MINE");
        operationRecordInfo = new OperationRecordInfo();
        operationRecordInfo.setData_page_name("MINE");
        operationRecordInfo.setData_event("NORMAL");
        operationRecordInfo.setData_view_element_id("");
        operationRecordInfo.setData_comment("");
        operationRecordInfo.setData_content("");
    }

    void initView(View view) {
        // Binding must happen before any annotated view field is used below. Otherwise every
        // setText and setVisibility call would hit a null view.
        ButterKnife.bind(this, view);
        sharedPreferences = getActivity().getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        // Defaults matter here: a missing user_type is treated as "DEALER", and each missing flag
        // becomes "0", which hides its row.
        userType = sharedPreferences.getString("user_type", "DEALER");
        data_is_editor_contact = sharedPreferences.getString("data_is_editor_contact", "0");
        data_is_audit_vehicle_source = sharedPreferences.getString("data_is_audit_vehicle_source", "0");
        data_is_special_car_payment = sharedPreferences.getString("data_is_special_car_payment", "0");
        phoneNumber = sharedPreferences.getString("phone_number", "");
        userName = sharedPreferences.getString("dealer_name", "");
        contact_name = sharedPreferences.getString("contact_name", "");
        // EventBus refuses to register the same subscriber twice. initView runs on every
        // onCreateView while the fragment object can outlive its view, so the check stops a second
        // registration. onDestroy removes the single registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // DEALER shows all four setting rows. SHOP_MANAGER shows every row except the image logo
        // setting. Any other type hides all four. The account-type suffix after contact_name and
        // the audit row label differ by branch; DEALER and SHOP_MANAGER share one audit label.
        if (userType.equals("DEALER")) {
            user_type.setText(contact_name + "(主账号" + ")");
            mini_program_setting_layout.setVisibility(View.VISIBLE);
            share_setting_layout.setVisibility(View.VISIBLE);
            special_manager_layout.setVisibility(View.VISIBLE);
            img_logo_setting_layout.setVisibility(View.VISIBLE);
            dealer_audit_tv.setText("店铺车源审核管理");
        } else if (userType.equals("SHOP_MANAGER")) {
            user_type.setText(contact_name + "(辅账号" + ")");
            dealer_audit_tv.setText("店铺车源审核管理");
            mini_program_setting_layout.setVisibility(View.VISIBLE);
            share_setting_layout.setVisibility(View.VISIBLE);
            special_manager_layout.setVisibility(View.VISIBLE);
            img_logo_setting_layout.setVisibility(View.GONE);
        } else {
            user_type.setText(contact_name + "(子账号" + ")");
            mini_program_setting_layout.setVisibility(View.GONE);
            share_setting_layout.setVisibility(View.GONE);
            special_manager_layout.setVisibility(View.GONE);
            img_logo_setting_layout.setVisibility(View.GONE);
            dealer_audit_tv.setText("店铺车源管理");
        }
        // The audit manager and custom order rows depend only on their own flags, not on the
        // account type.
        if (data_is_audit_vehicle_source.equals("1")) {
            audit_manager_layout.setVisibility(View.VISIBLE);
        } else {
            audit_manager_layout.setVisibility(View.GONE);
        }
        if (data_is_special_car_payment.equals("1")) {
            custom_order_layout.setVisibility(View.VISIBLE);
        } else {
            custom_order_layout.setVisibility(View.GONE);
        }
        // A DEALER always sees the contact row, with the store-account label, whatever the flag
        // says. Any other type sees it only when the flag is "1", and then with the sub-account
        // label. For example, SHOP_MANAGER with the flag "0" ends in the last branch, and the row
        // is GONE.
        if (data_is_editor_contact.equals("1")) {
            contact_layout.setVisibility(View.VISIBLE);
            if (userType.equals("DEALER")) {
                contact_tv.setText("店铺账号管理");
            } else {
                contact_tv.setText("子账号管理");
            }
        } else {
            if (userType.equals("DEALER")) {
                contact_layout.setVisibility(View.VISIBLE);
                contact_tv.setText("店铺账号管理");
            } else {
                contact_layout.setVisibility(View.GONE);
            }
        }
        user_phone.setText(phoneNumber);
    }

    void initData() {
        // Runs on every onResume, so each return to this page opens a new dialog and requests the
        // profile again.
        progressHUD = ProgressHUD.show(getActivity(), "请稍后", true, null);
        service.getMe(new CallbackSupport<MeResult>(progressHUD, getActivity()) {
            @Override
            public void success(MeResult meResult, Response response) {
                // The parent callback runs first. The dialog is then dismissed here, and the
                // newest response replaces pageData.
                super.success(meResult, response);
                if (progressHUD != null) {
                    progressHUD.dismiss();
                }
                pageData = meResult;
            }
        });
    }

    @OnClick(R.id.logout_rl)
    void goLogout() {
        Intent intent = new Intent(getActivity(), UserActivity.class);
        // Sends the text shown on screen (contact name plus account-type suffix), not the raw
        // userType string.
        intent.putExtra("user_type", user_type.getText().toString());
        intent.putExtra("user_phone", phoneNumber);
        startActivity(intent);
    }

    @OnClick(R.id.car_info_show_setting_layout)
    void goPriceShowSetting() {
        // Taps are ignored until a profile response has arrived, because both extras come from
        // pageData.
        if (pageData != null) {
            Intent intent = new Intent(getActivity(), CarInfoShowSettingActivity.class);
            intent.putExtra("price_up_rate", pageData.getData_quotation_price_up_rate());
            intent.putExtra("is_special_car_province", pageData.getData_is_special_car_province());
            startActivity(intent);
        }
    }

    @OnClick(R.id.common_tool_layout)
    void goCommonTool() {
        Intent intent = new Intent(getActivity(), CommonToolActivity.class);
        // Passes the raw preference value, such as "DEALER", so the tool screen can branch on
        // account type the same way this page does.
        intent.putExtra("userType", userType);
        startActivity(intent);
    }

    @OnClick(R.id.order_layout)
    void goToOrderList() {
        Intent intent = new Intent(getActivity(), OrderListActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.custom_order_layout)
    void goCustomOrderList() {
        Intent intent = new Intent(getActivity(), CustomOrderActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.oversea_order_layout)
    void goOverseaOrderList() {
        Intent intent = new Intent(getActivity(), NewOrderStatusActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.pin_tuan_order_layout)
    void goPinTuanOrderList() {
        Intent intent = new Intent(getActivity(), PinTuanOrderListActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.domestic_order_layout)
    void goOrderList() {
        // Some handlers record a named analytics event before navigating; the rest navigate
        // without one.
        MobclickAgent.onEvent(getActivity(), "TaldabexCloud_orderList");
        Intent intent = new Intent(getActivity(), DomesticOrderActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.share_setting_layout)
    void goShareSetting() {
        Intent intent = new Intent(getActivity(), ShareSettingActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.contact_layout)
    void goContacts() {
        MobclickAgent.onEvent(getActivity(), "TaldabexCloud_dealerContact");
        Intent intent = new Intent(getActivity(), DealerContactsListActivity.class);
        intent.putExtra("userType", userType);
        startActivity(intent);
    }

    @OnClick(R.id.audit_manager_layout)
    void goAuditSpecialCarList() {
        Intent intent = new Intent(getActivity(), SpecialCarListActivity.class);
        // Both audit and special car rows open the same list activity; the "type" extra picks the
        // scope, "ALL" here and "DEALER" in goSpecialCarList.
        intent.putExtra("type", "ALL");
        startActivity(intent);
    }

    @OnClick(R.id.special_manager_layout)
    void goSpecialCarList() {
        Intent intent = new Intent(getActivity(), SpecialCarListActivity.class);
        intent.putExtra("type", "DEALER");
        startActivity(intent);
    }

    @OnClick(R.id.dealer_audit_layout)
    void goDealerAudit() {
        Intent intent = new Intent(getActivity(), DealerCarListActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.mini_program_setting_layout)
    void goMimiManager() {
        Intent intent = new Intent(getActivity(), MiniProgramManagerActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.img_logo_setting_layout)
    void goLogoManager() {
        Intent intent = new Intent(getActivity(), ImageLogoSettingActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.vin_search_layout)
    void goVinSearch() {
        MobclickAgent.onEvent(getActivity(), "TaldabexCloud_vinSearch");
        // Web tools all go through HeadWebActivity: "mUrl" is the page to load and "title_text" is
        // the header text.
        Intent intent = new Intent(getActivity(), HeadWebActivity.class);
        intent.putExtra("mUrl", Constant.vin_search_web);
        intent.putExtra("title_text", "VIN查询");
        startActivity(intent);
    }

    @OnClick(R.id.chebo_jisuancheng_layout)
    void goJisuanqi() {
        MobclickAgent.onEvent(getActivity(), "TaldabexCloud_jisuanqi");
        Intent intent = new Intent(getActivity(), HeadWebActivity.class);
        intent.putExtra("mUrl", Constant.jisuanqi_web);
        intent.putExtra("title_text", "车贷计算器");
        startActivity(intent);
    }

    @OnClick(R.id.exchange_rate_layout)
    void goExchangeRate() {
        Intent intent = new Intent(getActivity(), HeadWebActivity.class);
        intent.putExtra("mUrl", Constant.exchange_rate_web);
        intent.putExtra("title_text", "汇率计算");
        startActivity(intent);
    }

    @OnClick(R.id.traffic_control_layout)
    void goTrafficControl() {
        Intent intent = new Intent(getActivity(), HeadWebActivity.class);
        intent.putExtra("mUrl", Constant.traffic_control_web);
        intent.putExtra("title_text", "限号查询");
        startActivity(intent);
    }

    @OnClick(R.id.car_compare_layout)
    void goCarCompare() {
        Intent intent = new Intent(getActivity(), HeadWebActivity.class);
        intent.putExtra("mUrl", Constant.car_compare_web);
        intent.putExtra("title_text", "车型对比");
        startActivity(intent);
    }

    @OnClick(R.id.shop_static_layout)
    void goShopStatic() {
        Intent intent = new Intent(getActivity(), HeadWebActivity.class);
        // The access token is read at click time and added as a query parameter, so the page gets
        // whatever token the application holds at that moment.
        intent.putExtra("mUrl", Constant.shop_statistics_web + "?accessToken=" + MainApplication.access_token);
        intent.putExtra("title_text", "店铺统计");
        // The loadCache extra carries the same text as the title.
        intent.putExtra("loadCache", "店铺统计");
        startActivity(intent);
    }

    @OnClick(R.id.pricelog_layout)
    void goPricelog() {
        Intent intent = new Intent(getActivity(), HeadWebActivity.class);
        intent.putExtra("mUrl", Constant.price_log_web + "?accessToken=" + MainApplication.access_token);
        intent.putExtra("title_text", "车源价格修改记录");
        intent.putExtra("loadCache", "车源价格修改记录");
        startActivity(intent);
    }

    @OnClick(R.id.info_ly)
    void goInfo() {
        MobclickAgent.onEvent(getActivity(), "TaldabexCloud_IndustryInformation");
        Intent intent = new Intent(getActivity(), HeadWebActivity.class);
        // Unlike the other web rows, this address is a literal here rather than a Constant field.
        intent.putExtra("mUrl", "https://news.example/industry/homepage");
        intent.putExtra("title_text", "行业资讯");
        startActivity(intent);
    }

    @OnClick(R.id.feedback_layout)
    void goFeedBack() {
        MobclickAgent.onEvent(getActivity(), "TaldabexCloud_feedback");
        Intent intent = new Intent(getActivity(), FeedbackActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.about_layout)
    void goAbout() {
        MobclickAgent.onEvent(getActivity(), "TaldabexCloud_aboutMine");
        Intent intent = new Intent(getActivity(), AboutActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.version_layout)
    void goVersion() {
        Intent intent = new Intent(getActivity(), VersionActivity.class);
        startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause so the analytics library can time each visit to this
        // page.
        MobclickAgent.onPageStart("UserFragment");
        // The profile is fetched again on every resume, so pageData reflects the server after
        // returning from a settings screen.
        initData();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("UserFragment");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the single registration in initView. It runs in onDestroy rather than
        // onDestroyView, so events can still arrive while the fragment exists without a view.
        EventBus.getDefault().unregister(this);
    }

    void sendLog(String str) {
        // The shared record keeps this event name afterwards, so any later upload that does not
        // set the event would repeat it.
        operationRecordInfo.setData_event(str);
        // The operation record is sent without handling the result
        service.saveOnlineOperationRecord(operationRecordInfo, new Callback<String>() {
            @Override
            public void success(String s, Response response) {

            }

            @Override
            public void failure(RetrofitError error) {

            }
        });
    }

    /**
     * MAIN thread mode delivers the event on the UI thread, where changing the red dot's
     * visibility is allowed even if the poster ran elsewhere.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        // Empty messages are skipped. Only the exact strings "show_ponit" and "hide_ponit",
        // spelled as the sender must spell them, change the dot; any other message leaves it as it
        // is.
        if (!event.getMessage().isEmpty()) {
            if (event.getMessage().equals("show_ponit")) {
                message_red_point.setVisibility(View.VISIBLE);
            } else if (event.getMessage().equals("hide_ponit")) {
                message_red_point.setVisibility(View.GONE);
            }
        }
    }
}
