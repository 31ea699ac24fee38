/*
 * Connects each view field of OrderDetailActivity to the view with the matching id under a root
 * view, and clears them again. The constructors look up every view with
 * Utils.findRequiredViewAsType and assign it to the activity's field. unbind nulls those fields
 * and then lets BaseActivity_ViewBinding clear its own. An instance can be unbound once: target is
 * set to null on the first unbind, and a second call throws.
 */
package com.taldabex.cloud.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.taldabex.cloud.R;
import com.taldabex.cloud.base.BaseActivity_ViewBinding;

@SuppressWarnings("ALL")
public class OrderDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Non-null from construction until unbind; null means the bindings are already cleared.
   */
  private OrderDetailActivity target;

  /**
   * Uses the window's decor view as the root, so the lookup covers the whole window content.
   */
  @UiThread
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target, View source) {
    // The base class binds its own fields first, before this class assigns the fields below.
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is absent under source or the view is not of the given class;
    // the quoted field name is used in that error message.
    target.car_name = Utils.findRequiredViewAsType(source, R.id.car_name, "field 'car_name'", TextView.class);
    target.order_car_color = Utils.findRequiredViewAsType(source, R.id.order_car_color, "field 'order_car_color'", TextView.class);
    target.car_type_icon = Utils.findRequiredViewAsType(source, R.id.car_type_icon, "field 'car_type_icon'", ImageView.class);
    target.car_refit_icon = Utils.findRequiredViewAsType(source, R.id.car_refit_icon, "field 'car_refit_icon'", ImageView.class);
    target.car_type_tv = Utils.findRequiredViewAsType(source, R.id.car_type_tv, "field 'car_type_tv'", TextView.class);
    target.order_id = Utils.findRequiredViewAsType(source, R.id.order_id, "field 'order_id'", TextView.class);
    target.order_time_tv = Utils.findRequiredViewAsType(source, R.id.order_time_tv, "field 'order_time_tv'", TextView.class);
    target.order_car_count = Utils.findRequiredViewAsType(source, R.id.order_car_count, "field 'order_car_count'", TextView.class);
    target.params_tv = Utils.findRequiredViewAsType(source, R.id.params_tv, "field 'params_tv'", TextView.class);
    target.taldabex_price_layout = Utils.findRequiredViewAsType(source, R.id.taldabex_price_layout, "field 'taldabex_price_layout'", LinearLayout.class);
    target.inventory_price_layout = Utils.findRequiredViewAsType(source, R.id.inventory_price_layout, "field 'inventory_price_layout'", LinearLayout.class);
    target.sales_price_layout = Utils.findRequiredViewAsType(source, R.id.sales_price_layout, "field 'sales_price_layout'", LinearLayout.class);
    target.inventory_price_layout_sub = Utils.findRequiredViewAsType(source, R.id.inventory_price_layout_sub, "field 'inventory_price_layout_sub'", LinearLayout.class);
    target.inventory_price_sub = Utils.findRequiredViewAsType(source, R.id.inventory_price_sub, "field 'inventory_price_sub'", TextView.class);
    target.inventory_tip_sub = Utils.findRequiredViewAsType(source, R.id.inventory_tip_sub, "field 'inventory_tip_sub'", TextView.class);
    target.taldabex_price = Utils.findRequiredViewAsType(source, R.id.taldabex_price, "field 'taldabex_price'", TextView.class);
    target.inventory_price = Utils.findRequiredViewAsType(source, R.id.inventory_price, "field 'inventory_price'", TextView.class);
    target.inventory_tip = Utils.findRequiredViewAsType(source, R.id.inventory_tip, "field 'inventory_tip'", TextView.class);
    target.sales_price = Utils.findRequiredViewAsType(source, R.id.sales_price, "field 'sales_price'", TextView.class);
    target.seller_shop_layout = Utils.findRequiredViewAsType(source, R.id.seller_shop_layout, "field 'seller_shop_layout'", RelativeLayout.class);
    target.seller_shop_name = Utils.findRequiredViewAsType(source, R.id.seller_shop_name, "field 'seller_shop_name'", TextView.class);
    target.seller_layout = Utils.findRequiredViewAsType(source, R.id.seller_layout, "field 'seller_layout'", RelativeLayout.class);
    target.seller_name = Utils.findRequiredViewAsType(source, R.id.seller_name, "field 'seller_name'", TextView.class);
    target.seller_phone = Utils.findRequiredViewAsType(source, R.id.seller_phone, "field 'seller_phone'", TextView.class);
    target.contact_name_layout = Utils.findRequiredViewAsType(source, R.id.contact_name_layout, "field 'contact_name_layout'", LinearLayout.class);
    target.contact_phone_layout = Utils.findRequiredViewAsType(source, R.id.contact_phone_layout, "field 'contact_phone_layout'", LinearLayout.class);
    target.contact_name = Utils.findRequiredViewAsType(source, R.id.contact_name, "field 'contact_name'", TextView.class);
    target.contact_phone = Utils.findRequiredViewAsType(source, R.id.contact_phone, "field 'contact_phone'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderDetailActivity target = this.target;
    // Guards against a second unbind, which would otherwise run on a cleared binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding is marked cleared even while the nulling below is
    // in progress.
    this.target = null;

    target.car_name = null;
    target.order_car_color = null;
    target.car_type_icon = null;
    target.car_refit_icon = null;
    target.car_type_tv = null;
    target.order_id = null;
    target.order_time_tv = null;
    target.order_car_count = null;
    target.params_tv = null;
    target.taldabex_price_layout = null;
    target.inventory_price_layout = null;
    target.sales_price_layout = null;
    target.inventory_price_layout_sub = null;
    target.inventory_price_sub = null;
    target.inventory_tip_sub = null;
    target.taldabex_price = null;
    target.inventory_price = null;
    target.inventory_tip = null;
    target.sales_price = null;
    target.seller_shop_layout = null;
    target.seller_shop_name = null;
    target.seller_layout = null;
    target.seller_name = null;
    target.seller_phone = null;
    target.contact_name_layout = null;
    target.contact_phone_layout = null;
    target.contact_name = null;
    target.contact_phone = null;

    // The base class clears its bindings last, after this class's fields are null.
    super.unbind();
  }
}
