/*
 * An abstract menu popup for price display settings, adding a car and one ratio change applied to
 * all cars. The settings are stored as "yes"/"no" strings in the "userInfo" SharedPreferences, and
 * initView reads them once at construction to choose which entries are visible. Each setting
 * change is written, the popup is dismissed and callBackChange is called with "refresh". The ratio
 * entry instead opens a dialog and passes the entered ratio to callBackChange. A delayed message
 * to the handler toggles the soft keyboard after that dialog is shown.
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
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taldabex.cloud.R;
import com.taldabex.cloud.activity.AddCarActivity;
import com.taldabex.cloud.view.dialog.CustomDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * 菜单弹出框
 *
 */
public abstract class MenuPopupWindow extends PopupWindow implements View.OnClickListener{
    /**
     * The host activity, used to start screens, read preferences, build the dialog and log
     * analytics events.
     */
    Activity context;
    private View mMenuView;
    SharedPreferences sp;
    /**
     * One dialog builder is kept per popup and reused on every ratio edit, with its buttons set
     * again each time.
     */
    CustomDialog.Builder dialog;
    RelativeLayout popwindow_content;
    TextView price_on_tv;
    TextView price_off_tv;
    RelativeLayout show_floor_price_layout;
    RelativeLayout hide_floor_price_layout;
    TextView bat_change_tv;
    TextView add_car_tv;
    ListView lv;
    String ratio;
    /**
     * Message 1001 toggles the soft keyboard, showing it if hidden and hiding it if shown.
     * Returning false lets the Handler's own handleMessage run as well.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 1001) {
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);

            }
            return false;
        }
    });

    /**
     * All clickable views share this onClick. initView must run after the views are found, because
     * it sets their visibility.
     */
    public MenuPopupWindow(Activity context, List list) {
        super(context);
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.popwindow_menu, null);
        sp = context.getSharedPreferences("userInfo",Context.MODE_PRIVATE);
        dialog = new CustomDialog.Builder(context);
        popwindow_content =(RelativeLayout) mMenuView.findViewById(R.id.popwindow_content);
        price_on_tv = (TextView) mMenuView.findViewById(R.id.price_on_tv);
        price_off_tv = (TextView) mMenuView.findViewById(R.id.price_off_tv);
        show_floor_price_layout = (RelativeLayout) mMenuView.findViewById(R.id.show_floor_price_layout);
        hide_floor_price_layout = (RelativeLayout) mMenuView.findViewById(R.id.hide_floor_price_layout);
        bat_change_tv = (TextView) mMenuView .findViewById(R.id.bat_change_tv);
        add_car_tv = (TextView) mMenuView .findViewById(R.id.add_car_tv);
        price_off_tv.setOnClickListener(this);
        price_on_tv.setOnClickListener(this);
        show_floor_price_layout.setOnClickListener(this);
        bat_change_tv.setOnClickListener(this);
        hide_floor_price_layout.setOnClickListener(this);
        popwindow_content.setOnClickListener(this);
        add_car_tv.setOnClickListener(this);
        initView();
        //设置弹出窗体的View
        this.setContentView(mMenuView);
        //设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        //设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置弹出窗体动画效果
        this.setAnimationStyle(R.style.popwin_anim_style);
        //点返回键时消失
        this.setFocusable(true);
        this.setTouchable(true);
        this.setOutsideTouchable(true);
        //实例化一个ColorDrawable颜色为透明
        ColorDrawable dw = new ColorDrawable(0x00000000);
        //设置弹出窗体的背景
        this.setBackgroundDrawable(dw);

    }
    /**
     * Missing keys default to showing the price and hiding the floor price. If the price is shown,
     * its hide entry appears with one floor entry: the hide-floor entry when the floor price is
     * shown, otherwise the show-floor entry. If the price is hidden, only the show-price entry
     * appears. With empty preferences, price_off_tv and show_floor_price_layout are the visible
     * entries.
     */
    void initView(){
        String showPrice = sp.getString("showPrice","yes");
        String showFloorPrice = sp.getString("showFloorPrice","no");
        if(showPrice.equals("yes")){
            price_off_tv.setVisibility(View.VISIBLE);
            price_on_tv.setVisibility(View.GONE);
            if(showFloorPrice.equals("yes")){
                show_floor_price_layout.setVisibility(View.GONE);
                hide_floor_price_layout.setVisibility(View.VISIBLE);
            } else {
                show_floor_price_layout.setVisibility(View.VISIBLE);
                hide_floor_price_layout.setVisibility(View.GONE);
            }
        } else{
            price_on_tv.setVisibility(View.VISIBLE);
            price_off_tv.setVisibility(View.GONE);

            show_floor_price_layout.setVisibility(View.GONE);
            hide_floor_price_layout.setVisibility(View.GONE);

        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.add_car_tv:
                Intent intent = new Intent(context,AddCarActivity.class);
                context.startActivity(intent);
                //跳转到添加车辆页面
                MobclickAgent.onEvent(context, "TaldabexCloud_addCar");
                dismiss();
                break;
            case R.id.bat_change_tv:
                //全车共享比例修改
                dismiss();
                // The popup is dismissed first. The dialog is then prefilled from
                // data_increase_ratio, or from "" if that key is absent.
                dialog.setRatio(sp.getString("data_increase_ratio",""));
                dialog.setPositiveButton("确认发布",  new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialogs, int which) {
                        MobclickAgent.onEvent(context, "TaldabexCloud_editAllPrice_sure");
                        // The ratio string is read from the dialog at confirm time and handed to
                        // the subclass; cancel only dismisses.
                        ratio =dialog.getRatioString();
                        callBackChange(ratio);
                        dialogs.dismiss();
                    }
                });
                dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        MobclickAgent.onEvent(context,"TaldabexCloud_editAllPrice_cancle");
                        dialog.dismiss();
                    }
                });
                dialog.createChangePrice().show();
                // Posts the keyboard message 500 ms later, after the dialog has been shown.
                handler.sendEmptyMessageDelayed(1001, 500);
                break;
            // commit writes the preference synchronously, so the value is stored before
            // callBackChange("refresh") runs. The other setting branches keep the same order.
            case R.id.hide_floor_price_layout:
                //“隐藏底价”点击后，底价再次展现，发布后，展现为灰色
                sp.edit().putString("showFloorPrice", "no").commit();
                dismiss();
                callBackChange("refresh");
                //隐藏最低底价
                MobclickAgent.onEvent(context, "TaldabexCloud_hiddenFloorPrice");
                break;
            case R.id.popwindow_content:
                dismiss();
                break;
            case R.id.price_off_tv:
                //隐藏价格，点击后价格显示，发布后，展现为灰色
                sp.edit().putString("showPrice", "no").commit();
                dismiss();
                callBackChange("refresh");
                //隐藏价格按钮点击
                MobclickAgent.onEvent(context, "TaldabexCloud_hiddenPrice");
                break;
            case R.id.price_on_tv:
                //展示价格，点击后价格隐藏，发布后，展现为显示
                System.out.println("price_on_layout");
                // Only this branch switches entry visibility itself before dismissing.
                price_on_tv.setVisibility(View.GONE);
                price_off_tv.setVisibility(View.VISIBLE);
                sp.edit().putString("showPrice", "yes").commit();
                dismiss();
                callBackChange("refresh");
                //显示价格按钮点击
                MobclickAgent.onEvent(context, "TaldabexCloud_showPrice");
                break;
            case R.id.show_floor_price_layout:
                //“显示底价”点击后，底价隐藏，发布后，展现为显示
                sp.edit().putString("showFloorPrice", "yes").commit();
                dismiss();
                callBackChange("refresh");
                //显示最低底价
                MobclickAgent.onEvent(context,"TaldabexCloud_showFloorPrice");
                break;
            default:
                break;
        }
    }
    /**
     * Receives either the confirmed ratio string or the literal "refresh", so the value is the
     * only sign of which action occurred.
     */
    protected abstract void callBackChange(String ratio);
}
