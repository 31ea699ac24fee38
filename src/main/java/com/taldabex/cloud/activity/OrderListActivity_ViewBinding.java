/*
 * Connects OrderListActivity's annotated view fields to the views in its layout and routes taps on
 * pay_tab and sold_tab to payClick and soldClick. The constructor hands the activity and source to
 * the base binding first, then looks up each view by id, and the required lookups throw when an id
 * is missing or the view has the wrong type. unbind reverses this: it clears the fields, detaches
 * the two click listeners and then lets the base binding release its part, and a second call
 * throws.
 */
package com.taldabex.cloud.activity;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldabex.cloud.R;
import com.taldabex.cloud.base.BaseActivity_ViewBinding;

public class OrderListActivity_ViewBinding extends BaseActivity_ViewBinding {
  private OrderListActivity target;

  /**
   * The two clickable views are kept so unbind can remove their listeners; the other views need no
   * reference once assigned.
   */
  private View view2131231345;

  private View view2131231535;

  @UiThread
  public OrderListActivity_ViewBinding(OrderListActivity target) {
    // Without an explicit source view, lookups search the window's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderListActivity_ViewBinding(final OrderListActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.catelory_layout = Utils.findRequiredViewAsType(source, R.id.catelory_layout, "field 'catelory_layout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.pay_tab, "field 'pay_tab' and method 'payClick'");
    target.pay_tab = Utils.castView(view, R.id.pay_tab, "field 'pay_tab'", RelativeLayout.class);
    view2131231345 = view;
    // DebouncingOnClickListener filters out a click that follows another too closely before
    // handing the tap to payClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.payClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.sold_tab, "field 'sold_tab' and method 'soldClick'");
    target.sold_tab = Utils.castView(view, R.id.sold_tab, "field 'sold_tab'", RelativeLayout.class);
    view2131231535 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.soldClick();
      }
    });
    target.pay_tv = Utils.findRequiredViewAsType(source, R.id.pay_tv, "field 'pay_tv'", TextView.class);
    target.sold_tv = Utils.findRequiredViewAsType(source, R.id.sold_tv, "field 'sold_tv'", TextView.class);
    target.order_list = Utils.findRequiredViewAsType(source, R.id.order_list, "field 'order_list'", RecyclerView.class);
    target.refresh_layout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refresh_layout'", SwipeRefreshLayout.class);
    target.no_order_layout = Utils.findRequiredViewAsType(source, R.id.no_order_layout, "field 'no_order_layout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    OrderListActivity target = this.target;
    // target doubles as the bound flag: it is nulled first, so a repeated unbind throws instead of
    // acting on released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.catelory_layout = null;
    target.pay_tab = null;
    target.sold_tab = null;
    target.pay_tv = null;
    target.sold_tv = null;
    target.order_list = null;
    target.refresh_layout = null;
    target.no_order_layout = null;

    // Listeners are removed so the views no longer hold the anonymous classes, which capture the
    // activity.
    view2131231345.setOnClickListener(null);
    view2131231345 = null;
    view2131231535.setOnClickListener(null);
    view2131231535 = null;

    // The base binding is released last, after this class's own fields.
    super.unbind();
  }
}
