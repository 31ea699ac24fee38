/*
 * Connects PayCarActivity's annotated fields and click methods to its layout. The constructor
 * looks up each view by id, stores it on the target, and wires the three clickable views to
 * setAli_pay_check, setWechat_pay_check and createOrder. unbind reverses this, clearing the fields
 * and listeners so the activity's views can be released.
 */
package com.taldabex.cloud.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldabex.cloud.R;
import com.taldabex.cloud.base.BaseActivity_ViewBinding;
import com.taldabex.cloud.view.AmountView;

public class PayCarActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Held until unbind; null afterwards marks the binding as cleared.
   */
  private PayCarActivity target;

  /**
   * Kept so unbind can detach the click listener from the Alipay layout, as with the two fields
   * below.
   */
  private View aliPayCheckLayoutView;

  private View wechatPayCheckLayoutView;

  private View payConfirmView;

  @UiThread
  public PayCarActivity_ViewBinding(PayCarActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayCarActivity_ViewBinding(final PayCarActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The required lookups throw with a message naming the field when the id is missing or has
    // another type, so layout and fields must match.
    target.car_name = Utils.findRequiredViewAsType(source, R.id.car_name, "field 'car_name'", TextView.class);
    target.region_color = Utils.findRequiredViewAsType(source, R.id.region_color, "field 'region_color'", TextView.class);
    target.floor_price = Utils.findRequiredViewAsType(source, R.id.floor_price, "field 'floor_price'", TextView.class);
    target.car_amount = Utils.findRequiredViewAsType(source, R.id.car_amount, "field 'car_amount'", TextView.class);
    target.car_count = Utils.findRequiredViewAsType(source, R.id.car_count, "field 'car_count'", AmountView.class);
    target.ali_pay_check = Utils.findRequiredViewAsType(source, R.id.ali_pay_check, "field 'ali_pay_check'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.ali_pay_check_layout, "field 'ali_pay_check_layout' and method 'setAli_pay_check'");
    target.ali_pay_check_layout = Utils.castView(view, R.id.ali_pay_check_layout, "field 'ali_pay_check_layout'", RelativeLayout.class);
    aliPayCheckLayoutView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap calls the
    // target method once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setAli_pay_check();
      }
    });
    target.wechat_pay_check = Utils.findRequiredViewAsType(source, R.id.wechat_pay_check, "field 'wechat_pay_check'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.wechat_pay_check_layout, "field 'wechat_pay_check_layout' and method 'setWechat_pay_check'");
    target.wechat_pay_check_layout = Utils.castView(view, R.id.wechat_pay_check_layout, "field 'wechat_pay_check_layout'", RelativeLayout.class);
    wechatPayCheckLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setWechat_pay_check();
      }
    });
    view = Utils.findRequiredView(source, R.id.pay_confirm, "field 'pay_confirm' and method 'createOrder'");
    target.pay_confirm = Utils.castView(view, R.id.pay_confirm, "field 'pay_confirm'", TextView.class);
    payConfirmView = view;
    // Debouncing here means a double tap on the pay button sends one order request instead of two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.createOrder();
      }
    });
  }

  @Override
  public void unbind() {
    PayCarActivity target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.car_name = null;
    target.region_color = null;
    target.floor_price = null;
    target.car_amount = null;
    target.car_count = null;
    target.ali_pay_check = null;
    target.ali_pay_check_layout = null;
    target.wechat_pay_check = null;
    target.wechat_pay_check_layout = null;
    target.pay_confirm = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the old activity.
    aliPayCheckLayoutView.setOnClickListener(null);
    aliPayCheckLayoutView = null;
    wechatPayCheckLayoutView.setOnClickListener(null);
    wechatPayCheckLayoutView = null;
    payConfirmView.setOnClickListener(null);
    payConfirmView = null;

    // super.unbind then clears what the base binding set up.
    super.unbind();
  }
}
