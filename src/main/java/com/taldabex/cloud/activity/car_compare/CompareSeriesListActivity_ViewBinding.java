/*
 * Binds CompareSeriesListActivity's series list and no-car layout from a view tree and clears them
 * again. The one-argument constructor uses the activity window's decor view as that tree. unbind
 * works once: it clears target first and throws on a second call.
 */
package com.taldabex.cloud.activity.car_compare;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;

import butterknife.internal.Utils;

import com.taldabex.cloud.R;
import com.taldabex.cloud.base.BaseActivity_ViewBinding;

public class CompareSeriesListActivity_ViewBinding extends BaseActivity_ViewBinding {
  private CompareSeriesListActivity target;

  @UiThread
  public CompareSeriesListActivity_ViewBinding(CompareSeriesListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompareSeriesListActivity_ViewBinding(CompareSeriesListActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view has another class, so the
    // layout must contain both views with these types.
    target.series_list = Utils.findRequiredViewAsType(source, R.id.series_list, "field 'series_list'", ExpandableListView.class);
    target.no_car_layout = Utils.findRequiredViewAsType(source, R.id.no_car_layout, "field 'no_car_layout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    CompareSeriesListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.series_list = null;
    target.no_car_layout = null;

    super.unbind();
  }
}
