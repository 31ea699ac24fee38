/*
 * ButterKnife view binding for DomesticOrderActivity. The constructor looks up the order list, the
 * refresh layout and the no-order layout in the source view and assigns them to the activity's
 * fields. unbind clears those fields before handing off to the base binding.
 */
package com.taldabex.cloud.activity;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.internal.Utils;

import com.taldabex.cloud.R;
import com.taldabex.cloud.base.BaseActivity_ViewBinding;

public class DomesticOrderActivity_ViewBinding extends BaseActivity_ViewBinding {
  private DomesticOrderActivity target;

  @UiThread
  public DomesticOrderActivity_ViewBinding(DomesticOrderActivity target) {
    // With no source given, the window's decor view is used as the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DomesticOrderActivity_ViewBinding(DomesticOrderActivity target, View source) {
    super(target, source);

    this.target = target;

    target.domestic_order_list = Utils.findRequiredViewAsType(source, R.id.domestic_order_list, "field 'domestic_order_list'", RecyclerView.class);
    target.refresh_layout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refresh_layout'", SwipeRefreshLayout.class);
    target.no_order_layout = Utils.findRequiredViewAsType(source, R.id.no_order_layout, "field 'no_order_layout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    DomesticOrderActivity target = this.target;
    // A binding can be cleared only once; a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.domestic_order_list = null;
    target.refresh_layout = null;
    target.no_order_layout = null;

    super.unbind();
  }
}
