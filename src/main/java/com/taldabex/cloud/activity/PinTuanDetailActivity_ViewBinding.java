/*
 * Binds PinTuanDetailActivity's eleven view fields to their layout ids and routes clicks on
 * buy_car to goPinTuanPay. The base binding runs first, through the super constructor, and is
 * released last in unbind. unbind nulls every field, detaches the click listener and throws if
 * called again.
 */
package com.taldabex.cloud.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldabex.cloud.R;
import com.taldabex.cloud.base.BaseActivity_ViewBinding;

public class PinTuanDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PinTuanDetailActivity target;

  private View view2131230842;

  @UiThread
  public PinTuanDetailActivity_ViewBinding(PinTuanDetailActivity target) {
    // Looks the views up from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PinTuanDetailActivity_ViewBinding(final PinTuanDetailActivity target, View source) {
    // Lets the base binding set up its own views before this class binds its fields.
    super(target, source);

    this.target = target;

    View view;
    target.car_name = Utils.findRequiredViewAsType(source, R.id.car_name, "field 'car_name'", TextView.class);
    target.car_price = Utils.findRequiredViewAsType(source, R.id.car_price, "field 'car_price'", TextView.class);
    target.car_color = Utils.findRequiredViewAsType(source, R.id.car_color, "field 'car_color'", TextView.class);
    target.car_region = Utils.findRequiredViewAsType(source, R.id.car_region, "field 'car_region'", TextView.class);
    target.order_status = Utils.findRequiredViewAsType(source, R.id.order_status, "field 'order_status'", TextView.class);
    target.order_status_layout = Utils.findRequiredViewAsType(source, R.id.order_status_layout, "field 'order_status_layout'", LinearLayout.class);
    target.car_count = Utils.findRequiredViewAsType(source, R.id.car_count, "field 'car_count'", TextView.class);
    target.image_list = Utils.findRequiredViewAsType(source, R.id.image_list, "field 'image_list'", ListView.class);
    target.car_param = Utils.findRequiredViewAsType(source, R.id.car_param, "field 'car_param'", TextView.class);
    // buy_car is fetched as a plain View and kept, because it is both a typed field and the click
    // source.
    view = Utils.findRequiredView(source, R.id.buy_car, "field 'buy_car' and method 'goPinTuanPay'");
    target.buy_car = Utils.castView(view, R.id.buy_car, "field 'buy_car'", Button.class);
    view2131230842 = view;
    // The debouncing listener ignores repeat clicks that arrive before the first one has been
    // handled, so goPinTuanPay does not open two payment screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goPinTuanPay();
      }
    });
    // count_down is bound after the click wiring; the order of these lookups does not change the
    // result.
    target.count_down = Utils.findRequiredViewAsType(source, R.id.count_down, "field 'count_down'", TextView.class);
  }

  @Override
  public void unbind() {
    PinTuanDetailActivity target = this.target;
    // target is cleared on the first unbind, so a second call ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.car_name = null;
    target.car_price = null;
    target.car_color = null;
    target.car_region = null;
    target.order_status = null;
    target.order_status_layout = null;
    target.car_count = null;
    target.image_list = null;
    target.car_param = null;
    target.buy_car = null;
    target.count_down = null;

    // Removing the listener drops its reference to the activity. The field must be nulled after
    // this call, not before.
    view2131230842.setOnClickListener(null);
    view2131230842 = null;

    // The base binding is released only after this class has cleared its own fields.
    super.unbind();
  }
}
