/*
 * Binds PinTuanPayActivity's fields to its layout views by id and sends clicks to three methods.
 * buy_car is both a field and a click source for wantTOPay. The WeChat and Alipay row layouts are
 * only click sources: they call useWechatPay and useAliPay, while their CheckBoxes are bound as
 * separate fields. unbind clears every field and removes the three listeners, and it can run only
 * once.
 */
package com.taldabex.cloud.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldabex.cloud.R;
import com.taldabex.cloud.base.BaseActivity_ViewBinding;
import com.taldabex.cloud.view.AmountView;

public class PinTuanPayActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PinTuanPayActivity target;

  /**
   * The three clickable views are kept only so unbind can detach their listeners.
   */
  private View view2131230842;
  private View view2131231671;
  private View view2131230799;

  @UiThread
  public PinTuanPayActivity_ViewBinding(PinTuanPayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PinTuanPayActivity_ViewBinding(final PinTuanPayActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each lookup needs the id to exist in the layout with the given type; otherwise it fails at
    // once, naming the field in the message.
    target.count_down = Utils.findRequiredViewAsType(source, R.id.count_down, "field 'count_down'", TextView.class);
    target.count_down_finish = Utils.findRequiredViewAsType(source, R.id.count_down_finish, "field 'count_down_finish'", TextView.class);
    target.dealer_name = Utils.findRequiredViewAsType(source, R.id.dealer_name, "field 'dealer_name'", TextView.class);
    target.car_name = Utils.findRequiredViewAsType(source, R.id.car_name, "field 'car_name'", TextView.class);
    target.car_location = Utils.findRequiredViewAsType(source, R.id.car_location, "field 'car_location'", TextView.class);
    target.car_color = Utils.findRequiredViewAsType(source, R.id.car_color, "field 'car_color'", TextView.class);
    target.car_price = Utils.findRequiredViewAsType(source, R.id.car_price, "field 'car_price'", TextView.class);
    target.car_img = Utils.findRequiredViewAsType(source, R.id.car_img, "field 'car_img'", ImageView.class);
    target.car_count = Utils.findRequiredViewAsType(source, R.id.car_count, "field 'car_count'", AmountView.class);
    target.hard_money = Utils.findRequiredViewAsType(source, R.id.hard_money, "field 'hard_money'", TextView.class);
    target.wechat_pay_check = Utils.findRequiredViewAsType(source, R.id.wechat_pay_check, "field 'wechat_pay_check'", CheckBox.class);
    target.ali_pay_check = Utils.findRequiredViewAsType(source, R.id.ali_pay_check, "field 'ali_pay_check'", CheckBox.class);
    // The view is looked up once and then used both as the Button field and as the target for the
    // listener.
    view = Utils.findRequiredView(source, R.id.buy_car, "field 'buy_car' and method 'wantTOPay'");
    target.buy_car = Utils.castView(view, R.id.buy_car, "field 'buy_car'", Button.class);
    view2131230842 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.wantTOPay();
      }
    });
    // The whole row takes the tap, not just its CheckBox, and no field holds the row.
    view = Utils.findRequiredView(source, R.id.wechat_pay_check_layout, "method 'useWechatPay'");
    view2131231671 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.useWechatPay();
      }
    });
    view = Utils.findRequiredView(source, R.id.ali_pay_check_layout, "method 'useAliPay'");
    view2131230799 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.useAliPay();
      }
    });
  }

  @Override
  public void unbind() {
    PinTuanPayActivity target = this.target;
    // target is cleared first, so any later call fails here rather than clearing fields a second
    // time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.count_down = null;
    target.count_down_finish = null;
    target.dealer_name = null;
    target.car_name = null;
    target.car_location = null;
    target.car_color = null;
    target.car_price = null;
    target.car_img = null;
    target.car_count = null;
    target.hard_money = null;
    target.wechat_pay_check = null;
    target.ali_pay_check = null;
    target.buy_car = null;

    // Removing the listeners stops the views from keeping the activity alive through the click
    // callbacks.
    view2131230842.setOnClickListener(null);
    view2131230842 = null;
    view2131231671.setOnClickListener(null);
    view2131231671 = null;
    view2131230799.setOnClickListener(null);
    view2131230799 = null;

    super.unbind();
  }
}
