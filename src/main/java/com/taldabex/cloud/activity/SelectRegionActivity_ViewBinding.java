/*
 * Binds SelectRegionActivity's city_list field to the XRecyclerView with that id, and clears it
 * again on unbind.
 */
package com.taldabex.cloud.activity;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.taldabex.cloud.R;
import com.taldabex.cloud.base.BaseActivity_ViewBinding;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class SelectRegionActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SelectRegionActivity target;

  @UiThread
  public SelectRegionActivity_ViewBinding(SelectRegionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectRegionActivity_ViewBinding(SelectRegionActivity target, View source) {
    super(target, source);

    this.target = target;

    target.city_list = Utils.findRequiredViewAsType(source, R.id.city_list, "field 'city_list'", XRecyclerView.class);
  }

  @Override
  public void unbind() {
    SelectRegionActivity target = this.target;
    // Blocks a second unbind; target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.city_list = null;

    super.unbind();
  }
}
