/*
 * ButterKnife binding class that fills QuotationSeriesSelectorActivity's two @BindView fields with
 * views looked up by id, and nulls them again on unbind. It extends BaseActivity_ViewBinding, so
 * the base class's bindings are set up and cleared through the super calls.
 */
package com.taldabex.cloud.activity.quotation_pic_selector;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;

import butterknife.internal.Utils;

import com.taldabex.cloud.R;
import com.taldabex.cloud.base.BaseActivity_ViewBinding;

public class QuotationSeriesSelectorActivity_ViewBinding extends BaseActivity_ViewBinding {
  private QuotationSeriesSelectorActivity target;

  @UiThread
  public QuotationSeriesSelectorActivity_ViewBinding(QuotationSeriesSelectorActivity target) {
    // Searches the window's decor view, which covers the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuotationSeriesSelectorActivity_ViewBinding(QuotationSeriesSelectorActivity target, View source) {
    super(target, source);

    this.target = target;

    // The quoted field name is used in the error ButterKnife raises when the id is absent or the
    // view has the wrong type.
    target.model_brand_listview = Utils.findRequiredViewAsType(source, R.id.model_brand, "field 'model_brand_listview'", ExpandableListView.class);
    target.no_car_layout = Utils.findRequiredViewAsType(source, R.id.no_car_layout, "field 'no_car_layout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    QuotationSeriesSelectorActivity target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.model_brand_listview = null;
    target.no_car_layout = null;

    // The subclass fields are cleared first, then the base class clears its own.
    super.unbind();
  }
}
