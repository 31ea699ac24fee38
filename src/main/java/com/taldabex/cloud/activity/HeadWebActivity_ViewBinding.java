/*
 * Connects HeadWebActivity's title_next view to sharePage through a debouncing click listener, and
 * keeps the view so unbind can detach the listener.
 */
package com.taldabex.cloud.activity;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldabex.cloud.R;
import com.taldabex.cloud.base.BaseActivity_ViewBinding;

public class HeadWebActivity_ViewBinding extends BaseActivity_ViewBinding {
  private HeadWebActivity target;

  private View view2131231595;

  @UiThread
  public HeadWebActivity_ViewBinding(HeadWebActivity target) {
    // Uses the window's decor view as the root for finding views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HeadWebActivity_ViewBinding(final HeadWebActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws when title_next is missing, and the description string names this
    // binding in that error.
    view = Utils.findRequiredView(source, R.id.title_next, "method 'sharePage'");
    view2131231595 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.sharePage();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws. target is cleared first, then the listener is removed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target = null;

    view2131231595.setOnClickListener(null);
    view2131231595 = null;

    super.unbind();
  }
}
