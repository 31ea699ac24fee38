/*
 * Connects PaySuccessFragment to its layout. go_order and go_carSource are looked up by id, stored
 * in the fragment, and their clicks are routed to goOrder and goCar. Both views are also kept here
 * so unbind can remove their listeners and null the fragment's fields; unbind works once and
 * throws on a second call.
 */
package com.taldabex.cloud.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldabex.cloud.R;

public class PaySuccessFragment_ViewBinding implements Unbinder {
  private PaySuccessFragment target;

  private View view2131231123;

  private View view2131231121;

  @UiThread
  public PaySuccessFragment_ViewBinding(final PaySuccessFragment target, View source) {
    this.target = target;

    View view;
    // Throws at bind time if the layout has no such id or the view is not a TextView, naming the
    // field and method in the message.
    view = Utils.findRequiredView(source, R.id.go_order, "field 'go_order' and method 'goOrder'");
    target.go_order = Utils.castView(view, R.id.go_order, "field 'go_order'", TextView.class);
    view2131231123 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goOrder();
      }
    });
    view = Utils.findRequiredView(source, R.id.go_carSource, "field 'go_carSource' and method 'goCar'");
    target.go_carSource = Utils.castView(view, R.id.go_carSource, "field 'go_carSource'", TextView.class);
    view2131231121 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goCar();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PaySuccessFragment target = this.target;
    // Clearing target first marks this binding as used up, which is why a repeated call fails at
    // the check above.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.go_order = null;
    target.go_carSource = null;

    view2131231123.setOnClickListener(null);
    view2131231123 = null;
    view2131231121.setOnClickListener(null);
    view2131231121 = null;
  }
}
