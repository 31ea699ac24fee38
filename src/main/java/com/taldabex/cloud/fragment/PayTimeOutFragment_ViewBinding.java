/*
 * Connects PayTimeOutFragment to its layout. cancel_btn and repay_btn are looked up by id and
 * stored in the fragment, and clicks on them call cancelOrder and rePay. Both views are also kept
 * here so unbind can drop their listeners.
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

public class PayTimeOutFragment_ViewBinding implements Unbinder {
  private PayTimeOutFragment target;

  private View view2131230849;

  private View view2131231439;

  @UiThread
  public PayTimeOutFragment_ViewBinding(final PayTimeOutFragment target, View source) {
    this.target = target;

    View view;
    // A missing id, or a view that is not a TextView, fails here with an exception naming the
    // field, rather than leaving a null for the click handlers.
    view = Utils.findRequiredView(source, R.id.cancel_btn, "field 'cancel_btn' and method 'cancelOrder'");
    target.cancel_btn = Utils.castView(view, R.id.cancel_btn, "field 'cancel_btn'", TextView.class);
    view2131230849 = view;
    // The debouncing listener filters rapid repeated taps, so a double tap does not run
    // cancelOrder twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelOrder();
      }
    });
    view = Utils.findRequiredView(source, R.id.repay_btn, "field 'repay_btn' and method 'rePay'");
    target.repay_btn = Utils.castView(view, R.id.repay_btn, "field 'repay_btn'", TextView.class);
    view2131231439 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rePay();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PayTimeOutFragment target = this.target;
    // Unbinding twice throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cancel_btn = null;
    target.repay_btn = null;

    view2131230849.setOnClickListener(null);
    view2131230849 = null;
    view2131231439.setOnClickListener(null);
    view2131231439 = null;
  }
}
