/*
 * Binds ParallelCarActivity's list, letter index bar and letter dialog from the layout, throwing
 * if any is missing or of the wrong class. No click listeners are attached, so unbind only checks
 * that it has not already run, nulls the three fields and releases the base binding.
 */
package com.taldabex.cloud.activity.quotation;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.taldabex.cloud.R;
import com.taldabex.cloud.base.BaseActivity_ViewBinding;
import com.taldabex.cloud.view.QuicLocationBar;

public class ParallelCarActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ParallelCarActivity target;

  @UiThread
  public ParallelCarActivity_ViewBinding(ParallelCarActivity target) {
    // Looks views up in the whole window through the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ParallelCarActivity_ViewBinding(ParallelCarActivity target, View source) {
    super(target, source);

    this.target = target;

    target.parallel_brand_list = Utils.findRequiredViewAsType(source, R.id.parallel_brand_list, "field 'parallel_brand_list'", ListView.class);
    target.side_bar = Utils.findRequiredViewAsType(source, R.id.side_bar, "field 'side_bar'", QuicLocationBar.class);
    target.brand_dialog = Utils.findRequiredViewAsType(source, R.id.brand_dialog, "field 'brand_dialog'", TextView.class);
  }

  @Override
  public void unbind() {
    ParallelCarActivity target = this.target;
    // A second unbind fails here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.parallel_brand_list = null;
    target.side_bar = null;
    target.brand_dialog = null;

    super.unbind();
  }
}
