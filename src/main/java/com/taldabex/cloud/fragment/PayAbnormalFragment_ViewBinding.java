/*
 * Connects PayAbnormalFragment to its inflated layout. The constructor looks up four views by id
 * and stores them in the fragment's fields. Clicks on three of them are routed to callus2, callus
 * and Iknow. Each clickable view is also kept in a field here so that unbind can detach its
 * listener. unbind releases these references and can be called once.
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

public class PayAbnormalFragment_ViewBinding implements Unbinder {
  private PayAbnormalFragment target;

  /**
   * Held only so unbind can clear this view's click listener; the next two fields serve the same
   * purpose for their views.
   */
  private View view2131231353;

  private View view2131230845;

  private View view2131230947;

  @UiThread
  public PayAbnormalFragment_ViewBinding(final PayAbnormalFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks this id, with a message naming the field and
    // method, so a missing view shows up at bind time rather than as a later null.
    view = Utils.findRequiredView(source, R.id.phone_number, "field 'phone_number' and method 'callus2'");
    target.phone_number = Utils.castView(view, R.id.phone_number, "field 'phone_number'", TextView.class);
    view2131231353 = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a rapid double tap
    // does not reach callus2 twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.callus2();
      }
    });
    view = Utils.findRequiredView(source, R.id.call_btn, "field 'call_btn' and method 'callus'");
    target.call_btn = Utils.castView(view, R.id.call_btn, "field 'call_btn'", TextView.class);
    view2131230845 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.callus();
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm_btn, "field 'confirm_btn' and method 'Iknow'");
    target.confirm_btn = Utils.castView(view, R.id.confirm_btn, "field 'confirm_btn'", TextView.class);
    view2131230947 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Iknow();
      }
    });
    // order_number gets no listener, so it is fetched by type directly and no view field is kept
    // for it.
    target.order_number = Utils.findRequiredViewAsType(source, R.id.order_number, "field 'order_number'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayAbnormalFragment target = this.target;
    // A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phone_number = null;
    target.call_btn = null;
    target.confirm_btn = null;
    target.order_number = null;

    view2131231353.setOnClickListener(null);
    view2131231353 = null;
    view2131230845.setOnClickListener(null);
    view2131230845 = null;
    view2131230947.setOnClickListener(null);
    view2131230947 = null;
  }
}
