/*
 * Shows a full-width dropdown menu whose rows open other screens, pass actions back to a subclass
 * through callBackChange, or start a share flow. The first constructor uses userType and editType
 * to choose which rows are visible. The second constructor wires a smaller set of rows. Every tap
 * goes through onClick, and most branches dismiss the menu afterwards. Sharing first fetches share
 * settings over Retrofit. It then asks in a dialog whether recipients may see shop prices, and
 * opens a SharedPopupWindow below rootview with a URL that carries the access token and the YES/NO
 * answer.
 */
package com.taldabex.cloud.view;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taldabex.cloud.MainApplication;
import com.taldabex.cloud.R;
import com.taldabex.cloud.activity.AddCarActivity;
import com.taldabex.cloud.activity.DealerDynamicListActivity;
import com.taldabex.cloud.activity.DealerInactiveCarListActivity;
import com.taldabex.cloud.activity.car.AddSpecialCarActivity;
import com.taldabex.cloud.backend.ClientService;
import com.taldabex.cloud.base.retrofit.RTHttpClient;
import com.taldabex.cloud.config.Constant;
import com.taldabex.cloud.resultbean.ShareSettingInfoResult;
import com.taldabex.cloud.utils.ToastUtil;
import com.taldabex.cloud.view.dialog.CustomDialog;
import com.taldabex.cloud.view.dialog.DeleteDialog;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * 菜单按钮弹窗
 */
public abstract class NewMenuPopupWindow extends PopupWindow implements View.OnClickListener {
    private View mMenuView, rootview;
    RelativeLayout popwindow_content, dynamic_manager_layout;
    TextView share_btn;
    TextView edit_price, bat_change_tv;
    LinearLayout edit_price_layout, add_car_tv_layout, share_car_tv_layout;
    int editType;
    boolean editStatus;
    Activity context;
    CustomDialog.Builder dialog;
    ListView lv;
    SharedPreferences sp;
    String is_show_taldabex_car_source_price;
    String is_show_inventory_car_source_price;
    String is_show_showrooms_car_source_price;
    String ratio;

    /**
     * Message 1001 toggles the soft keyboard with HIDE_NOT_ALWAYS. Returning false means the
     * Handler's own handleMessage still runs after this callback.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 1001) {
                // 得到InputMethodManager的实例
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);

            }
            return false;
        }
    });


    /**
     * userType is compared with equals, so a null value throws a NullPointerException. editType
     * picks the visible rows and the add-car target screen. editStatus is fixed here and later
     * decides whether the edit-price row starts or cancels editing.
     */
    public NewMenuPopupWindow(final Activity context, final String userType, View rootview, boolean editStatus, int editType) {
        super(context);
        this.context = context;
        this.rootview = rootview;
        this.editStatus = editStatus;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // 加载弹窗布局
        mMenuView = inflater.inflate(R.layout.popwindow_menu_new, null);
        // Each price-visibility flag is read from the "userInfo" preferences and defaults to "1"
        // when the key is absent.
        sp = context.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        is_show_taldabex_car_source_price = sp.getString("is_show_taldabex_car_source_price", "1");
        is_show_inventory_car_source_price = sp.getString("is_show_inventory_car_source_price", "1");
        is_show_showrooms_car_source_price = sp.getString("is_show_showrooms_car_source_price", "1");
        dialog = new CustomDialog.Builder(context);
        // 获得设置面板的控件
        popwindow_content = (RelativeLayout) mMenuView.findViewById(R.id.popwindow_content);
        share_btn = (TextView) mMenuView.findViewById(R.id.share_btn);
        dynamic_manager_layout = (RelativeLayout) mMenuView.findViewById(R.id.dynamic_manager_layout);
        edit_price_layout = (LinearLayout) mMenuView.findViewById(R.id.edit_price_layout);
        edit_price = (TextView) mMenuView.findViewById(R.id.edit_price);
        bat_change_tv = (TextView) mMenuView.findViewById(R.id.bat_change_tv);
        add_car_tv_layout = (LinearLayout) mMenuView.findViewById(R.id.add_car_tv_layout);
        share_car_tv_layout = (LinearLayout) mMenuView.findViewById(R.id.share_car_tv_layout);
        this.editType = editType;
        // For editType 0 the whole edit-price row is hidden, whatever the user type. For 1 and 2
        // only the edit_price text is hidden, and its layout stays clickable. All three cases hide
        // the share-cars row. Any other editType leaves both rows as the layout defines them.
        switch (editType) {
            case 0:
                if (userType.equals("DEALER")) {
                    edit_price_layout.setVisibility(View.GONE);
                } else {
                    edit_price_layout.setVisibility(View.GONE);
                }
                share_car_tv_layout.setVisibility(View.GONE);
                break;
            case 1:
                edit_price.setVisibility(View.GONE);
                share_car_tv_layout.setVisibility(View.GONE);
                break;
            case 2:
                edit_price.setVisibility(View.GONE);
                share_car_tv_layout.setVisibility(View.GONE);
                break;
        }
        // The add-car row is hidden only for a DEALER in editType 0. Every other combination of
        // user type and editType shows it.
        if (userType.equals("DEALER")) {
            if (editType == 0) {
                //特推不显示新增车源
                add_car_tv_layout.setVisibility(View.GONE);
            } else {
                add_car_tv_layout.setVisibility(View.VISIBLE);
            }
        } else if (userType.equals("SHOP_MANAGER")) {
            add_car_tv_layout.setVisibility(View.VISIBLE);
        } else {
            add_car_tv_layout.setVisibility(View.VISIBLE);
        }
        // 设置按钮监听
        share_btn.setOnClickListener(this);
        dynamic_manager_layout.setOnClickListener(this);
        edit_price_layout.setOnClickListener(this);
        bat_change_tv.setOnClickListener(this);
        popwindow_content.setOnClickListener(this);
        add_car_tv_layout.setOnClickListener(this);
        share_car_tv_layout.setOnClickListener(this);
        // initView runs after every view is bound and every listener is set, but before the
        // content view is attached. An override can therefore rely on all the fields.
        initView();
        // 设置弹窗的View
        this.setContentView(mMenuView);
        // 设置弹出窗体的宽
        this.setWidth(LayoutParams.FILL_PARENT);
        // 设置弹出窗体的高
        this.setHeight(LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体动画效果
        this.setAnimationStyle(R.style.popwin_anim_style);
        this.setFocusable(true);
        this.setTouchable(true);
        // With focusable and outside-touchable set, and a non-null background drawable set below,
        // taps outside the menu dismiss it. The fully transparent colour keeps the layout's own
        // appearance.
        this.setOutsideTouchable(true);
        // 实例化一个透明的ColorDrawable
        ColorDrawable dw = new ColorDrawable(0x00000000);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.edit_price_layout:
                // Because editStatus is captured at construction, the action sent reflects the
                // state when the menu was built. false sends "edit_price" and true sends
                // "cancel_edit_price".
                if (!editStatus) {
                    callBackChange("edit_price");
                } else {
                    callBackChange("cancel_edit_price");
                }
                dismiss();
                break;
            case R.id.bat_change_tv:
                Intent intentInactive = new Intent(context, DealerInactiveCarListActivity.class);
                context.startActivity(intentInactive);
                dismiss();
                break;
            case R.id.add_car_tv_layout:
                Intent intent;
                // editType 0 opens AddSpecialCarActivity with no extras. Any other value opens
                // AddCarActivity and passes editType as the "editType" extra.
                if (editType == 0) {
                    intent = new Intent(context, AddSpecialCarActivity.class);

                } else {
                    intent = new Intent(context, AddCarActivity.class);
                    intent.putExtra("editType", editType);
                }
                context.startActivity(intent);
                // The analytics event is recorded after the screen is launched, whichever target
                // was chosen.
                MobclickAgent.onEvent(context, "TaldabexCloud_addCar");
                dismiss();
                break;
            case R.id.dynamic_manager_layout:
                Intent intentDynamic = new Intent(context, DealerDynamicListActivity.class);
                context.startActivity(intentDynamic);
                dismiss();
                break;
            case R.id.share_car_tv_layout:
                callBackChange("share_cars");
                dismiss();
                break;
            // popwindow_content is the area around the menu items, so tapping it only closes the
            // menu.
            case R.id.popwindow_content:
                dismiss();
                break;
            case R.id.share_btn:
                // When offline, a toast is shown and no request is made. The menu stays open.
                if (!RTHttpClient.isNetworkConnected(context)) {
                    ToastUtil.showCenter(context, "请检查网络!");
                    break;
                }
                // The progress HUD is shown before the request and is dismissed in both the
                // success and failure callbacks.
                final ProgressHUD progressHUD = ProgressHUD.show(context, "请稍后", true, null);
                ClientService service = RTHttpClient.create(ClientService.class);
                service.getShareSetting(new Callback<ShareSettingInfoResult>() {
                    @Override
                    public void success(ShareSettingInfoResult shareSettingInfoResult, Response response) {
                        // The price prompt is built on the Activity, so it stays on screen after
                        // this menu is dismissed on the next lines.
                        showSahreReminder(shareSettingInfoResult);
                        if (progressHUD != null) {
                            progressHUD.dismiss();
                        }
                        dismiss();
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        if (progressHUD != null) {
                            progressHUD.dismiss();
                        }
                        // On failure the menu is left open, so the user can tap share again.
                        ToastUtil.showCenter(context, "分享失败，请稍后重试");
                    }
                });
                break;
        }

    }

    /**
     * Both buttons lead to the share popup. "是" sits on the negative button and maps to "YES", and
     * "否" sits on the positive button and maps to "NO". The YES branch dismisses the dialog before
     * opening the share popup, while the NO branch opens it first.
     */
    void showSahreReminder(final ShareSettingInfoResult shareSettingInfoResult) {
        DeleteDialog.Builder dialog = new DeleteDialog.Builder(context);
        dialog.setMessage("分享是否有查看店铺价格的权限？");
        dialog.setNegativeButton("是", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogs, int which) {
                dialogs.dismiss();
                showSharePopWindow(shareSettingInfoResult, "YES");
            }
        });
        dialog.setPositiveButton("否", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                showSharePopWindow(shareSettingInfoResult, "NO");
                dialog.dismiss();
            }
        });
        dialog.createChangePrice().show();
    }

    void showSharePopWindow(ShareSettingInfoResult shareSettingInfoResult, String seePrice) {
        // The token is appended directly after Constant.car_list, followed by the price flag.
        // Choosing "NO" yields car_list + token + "&is_show_shop_dealer_list=NO".
        String shareUrl = Constant.car_list + MainApplication.access_token + "&is_show_shop_dealer_list=" + seePrice;
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");//设置日期格式
        // The share title gets the current day in year-month-day form, in parentheses, using a
        // formatter created on each call.
        String shareTitle = shareSettingInfoResult.getData_share_title() + "(" + df.format(new Date()) + ")";
        String shareDescript = shareSettingInfoResult.getData_share_content();
        SharedPopupWindow sharedPopupWindow = new SharedPopupWindow(context, context, shareUrl, shareTitle,
                shareDescript, shareSettingInfoResult.getData_share_image_url(), "carListShare", seePrice, MainApplication.access_token);
        sharedPopupWindow.setOutsideTouchable(true);
        sharedPopupWindow.setFocusable(true);
        sharedPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // The share popup is anchored below the rootview given to the constructor.
        // SOFT_INPUT_ADJUST_RESIZE lets the keyboard resize it rather than cover it.
        sharedPopupWindow.showAsDropDown(rootview);
    }

    /**
     * Receives "edit_price", "cancel_edit_price" or "share_cars", depending on the row tapped.
     */
    protected abstract void callBackChange(String data);

    void initView() {

    }

    /**
     * The list argument is not read here. This constructor attaches no listener to the edit-price
     * or share-cars rows and does not read the price flags. editType stays 0 and editStatus stays
     * false, so the add-car row opens AddSpecialCarActivity.
     */
    public NewMenuPopupWindow(final Activity context, List list, View rootview) {
        super(context);
        this.context = context;
        this.rootview = rootview;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // 加载弹窗布局
        mMenuView = inflater.inflate(R.layout.popwindow_menu_new, null);
        sp = context.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        dialog = new CustomDialog.Builder(context);
        // 获得设置面板的控件
        popwindow_content = (RelativeLayout) mMenuView.findViewById(R.id.popwindow_content);
        share_btn = (TextView) mMenuView.findViewById(R.id.share_btn);
        dynamic_manager_layout = (RelativeLayout) mMenuView.findViewById(R.id.dynamic_manager_layout);
        bat_change_tv = (TextView) mMenuView.findViewById(R.id.bat_change_tv);
        add_car_tv_layout = (LinearLayout) mMenuView.findViewById(R.id.add_car_tv_layout);
        // 设置按钮监听
        share_btn.setOnClickListener(this);
        dynamic_manager_layout.setOnClickListener(this);
        bat_change_tv.setOnClickListener(this);
        popwindow_content.setOnClickListener(this);
        add_car_tv_layout.setOnClickListener(this);
        initView();
        // 设置弹窗的View
        this.setContentView(mMenuView);
        // 设置弹出窗体的宽
        this.setWidth(LayoutParams.FILL_PARENT);
        // 设置弹出窗体的高
        this.setHeight(LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体动画效果
        this.setAnimationStyle(R.style.popwin_anim_style);
        this.setFocusable(true);
        this.setTouchable(true);
        this.setOutsideTouchable(true);
        // 实例化一个透明的ColorDrawable
        ColorDrawable dw = new ColorDrawable(0x00000000);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);
    }


}
