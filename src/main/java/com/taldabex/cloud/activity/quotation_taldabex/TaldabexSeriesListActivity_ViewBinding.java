/*
 * ButterKnife binding class that assigns TaldabexSeriesListActivity's two @BindView fields from
 * views looked up by id, and nulls them on unbind. Base-class bindings are handled through
 * BaseActivity_ViewBinding's constructor and unbind.
 */
package com.taldabex.cloud.activity.quotation_taldabex;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;

import butterknife.internal.Utils;

import com.taldabex.cloud.R;
import com.taldabex.cloud.base.BaseActivity_ViewBinding;

public class TaldabexSeriesListActivity_ViewBinding extends BaseActivity_ViewBinding {
  private TaldabexSeriesListActivity target;

  @UiThread
  public TaldabexSeriesListActivity_ViewBinding(TaldabexSeriesListActivity target) {
    // Uses the decor view, so lookups cover the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TaldabexSeriesListActivity_ViewBinding(TaldabexSeriesListActivity target, View source) {
    super(target, source);

    this.target = target;

    // The quoted field name labels ButterKnife's error when the id is absent or has the wrong
    // type.
    target.model_brand_listview = Utils.findRequiredViewAsType(source, R.id.model_brand, "field 'model_brand_listview'", ExpandableListView.class);
    target.no_car_layout = Utils.findRequiredViewAsType(source, R.id.no_car_layout, "field 'no_car_layout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    TaldabexSeriesListActivity target = this.target;
    // Calling unbind twice throws, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.model_brand_listview = null;
    target.no_car_layout = null;

    // Base bindings are released after this class's own fields.
    super.unbind();
  }
}
