/*
 * ButterKnife binding for DealerInactiveCarListActivity: the constructor fills the list and
 * no-data layout fields from a root view, and unbind nulls them once. It binds no click listeners,
 * so unbind has nothing else to detach.
 */
package com.taldabex.cloud.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.internal.Utils;

import com.taldabex.cloud.R;
import com.taldabex.cloud.base.BaseActivity_ViewBinding;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class DealerInactiveCarListActivity_ViewBinding extends BaseActivity_ViewBinding {
  private DealerInactiveCarListActivity target;

  @UiThread
  public DealerInactiveCarListActivity_ViewBinding(DealerInactiveCarListActivity target) {
    // Without a root given, the window's decor view is searched, so the layout must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DealerInactiveCarListActivity_ViewBinding(DealerInactiveCarListActivity target,
      View source) {
    super(target, source);

    this.target = target;

    // Each required lookup throws if the id is missing or the view has another type.
    target.inactive_car_list = Utils.findRequiredViewAsType(source, R.id.inactive_car_list, "field 'inactive_car_list'", XRecyclerView.class);
    target.no_order_layout = Utils.findRequiredViewAsType(source, R.id.no_order_layout, "field 'no_order_layout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    DealerInactiveCarListActivity target = this.target;
    // Nulling target first makes a repeated unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inactive_car_list = null;
    target.no_order_layout = null;

    super.unbind();
  }
}
