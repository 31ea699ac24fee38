/*
 * Wires PayResultActivity's title text and back button to their layout views and routes clicks on
 * the button to closePage. The one-argument constructor binds against the activity's decor view.
 * unbind clears the fields and the click listener, and may be called only once.
 */
package com.taldabex.cloud.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldabex.cloud.R;

public class PayResultActivity_ViewBinding implements Unbinder {
  private PayResultActivity target;

  private View view2131231588;

  @UiThread
  public PayResultActivity_ViewBinding(PayResultActivity target) {
    // Uses the window's decor view as the root from which the ids are looked up.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayResultActivity_ViewBinding(final PayResultActivity target, View source) {
    this.target = target;

    View view;
    target.title_tv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title_tv'", TextView.class);
    // The back button view is fetched once and kept, because it is both a bound field and the
    // click source.
    view = Utils.findRequiredView(source, R.id.title_back_btn, "field 'title_back_btn' and method 'closePage'");
    target.title_back_btn = Utils.castView(view, R.id.title_back_btn, "field 'title_back_btn'", ImageButton.class);
    view2131231588 = view;
    // The debouncing listener ignores repeat clicks that arrive before the first one has been
    // handled, so closePage is not run twice for a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closePage();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PayResultActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_tv = null;
    target.title_back_btn = null;

    // Detaching the listener drops the anonymous class's reference to the activity.
    view2131231588.setOnClickListener(null);
    view2131231588 = null;
  }
}
