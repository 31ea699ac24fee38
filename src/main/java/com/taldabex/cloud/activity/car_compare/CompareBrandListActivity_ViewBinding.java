/*
 * Connects CompareBrandListActivity's four annotated view fields to views under a root view and
 * nulls them in unbind. The one-argument constructor uses the window's decor view as the root. No
 * click methods are bound, so no listeners are set or cleared here.
 */
package com.taldabex.cloud.activity.car_compare;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.taldabex.cloud.R;
import com.taldabex.cloud.base.BaseActivity_ViewBinding;
import com.taldabex.cloud.view.QuicLocationBar;

public class CompareBrandListActivity_ViewBinding extends BaseActivity_ViewBinding {
  private CompareBrandListActivity target;

  @UiThread
  public CompareBrandListActivity_ViewBinding(CompareBrandListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompareBrandListActivity_ViewBinding(CompareBrandListActivity target, View source) {
    super(target, source);

    this.target = target;

    target.fix_brand_alpha = Utils.findRequiredViewAsType(source, R.id.fix_brand_alpha, "field 'fix_brand_alpha'", TextView.class);
    target.quotation_brand_list = Utils.findRequiredViewAsType(source, R.id.quotation_brand_list, "field 'quotation_brand_list'", ListView.class);
    target.brand_dialog = Utils.findRequiredViewAsType(source, R.id.brand_dialog, "field 'brand_dialog'", TextView.class);
    target.side_bar = Utils.findRequiredViewAsType(source, R.id.side_bar, "field 'side_bar'", QuicLocationBar.class);
  }

  @Override
  public void unbind() {
    CompareBrandListActivity target = this.target;
    // Nulling target on the first call makes a second unbind throw instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fix_brand_alpha = null;
    target.quotation_brand_list = null;
    target.brand_dialog = null;
    target.side_bar = null;

    super.unbind();
  }
}
