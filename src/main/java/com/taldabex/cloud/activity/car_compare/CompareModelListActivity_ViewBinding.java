/*
 * Connects CompareModelListActivity's model_list and no_car_layout to views under a root view and
 * nulls them in unbind. The one-argument constructor roots the lookup at the window's decor view.
 */
package com.taldabex.cloud.activity.car_compare;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.internal.Utils;

import com.taldabex.cloud.R;
import com.taldabex.cloud.base.BaseActivity_ViewBinding;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class CompareModelListActivity_ViewBinding extends BaseActivity_ViewBinding {
  private CompareModelListActivity target;

  @UiThread
  public CompareModelListActivity_ViewBinding(CompareModelListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompareModelListActivity_ViewBinding(CompareModelListActivity target, View source) {
    super(target, source);

    this.target = target;

    target.model_list = Utils.findRequiredViewAsType(source, R.id.model_list, "field 'model_list'", XRecyclerView.class);
    target.no_car_layout = Utils.findRequiredViewAsType(source, R.id.no_car_layout, "field 'no_car_layout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    CompareModelListActivity target = this.target;
    // target is cleared before the fields, so a repeated unbind fails with IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.model_list = null;
    target.no_car_layout = null;

    super.unbind();
  }
}
