/*
 * Connects CustomOrderActivity's list and empty-state fields to their views and clears them again.
 * The one-argument constructor uses the window's decor view as the source. The two-argument one
 * looks up each id and fails if a view is missing or has the wrong type.
 */
package com.taldabex.cloud.activity.order;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.internal.Utils;

import com.taldabex.cloud.R;
import com.taldabex.cloud.base.BaseActivity_ViewBinding;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class CustomOrderActivity_ViewBinding extends BaseActivity_ViewBinding {
  private CustomOrderActivity target;

  @UiThread
  public CustomOrderActivity_ViewBinding(CustomOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomOrderActivity_ViewBinding(CustomOrderActivity target, View source) {
    super(target, source);

    this.target = target;

    target.custom_order_list = Utils.findRequiredViewAsType(source, R.id.custom_order_list, "field 'custom_order_list'", XRecyclerView.class);
    target.no_car_layout = Utils.findRequiredViewAsType(source, R.id.no_car_layout, "field 'no_car_layout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    CustomOrderActivity target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.custom_order_list = null;
    target.no_car_layout = null;

    // This class's fields are cleared first, and then the parent class clears its own bindings.
    super.unbind();
  }
}
