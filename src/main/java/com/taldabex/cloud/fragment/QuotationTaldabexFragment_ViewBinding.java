/*
 * The constructor looks up brand_list, no_car_layout and no_wifi_layout by id and stores them in
 * the fragment's fields. It also installs debounced click listeners on btn_suibian and title_text.
 * unbind clears those fields and listeners and throws if called a second time.
 */
package com.taldabex.cloud.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldabex.cloud.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

/**
 * Fills QuotationTaldabexFragment's view fields and sends btn_suibian clicks to reloadData and
 * title_text clicks to goTest.
 */
public class QuotationTaldabexFragment_ViewBinding implements Unbinder {
  private QuotationTaldabexFragment target;

  private View btnSuibianView;

  private View titleTextView;

  @UiThread
  public QuotationTaldabexFragment_ViewBinding(final QuotationTaldabexFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, so a layout without
    // one of these views fails here at bind time.
    target.brand_list = Utils.findRequiredViewAsType(source, R.id.brand_list, "field 'brand_list'", XRecyclerView.class);
    target.no_car_layout = Utils.findRequiredViewAsType(source, R.id.no_car_layout, "field 'no_car_layout'", RelativeLayout.class);
    target.no_wifi_layout = Utils.findRequiredViewAsType(source, R.id.no_wifi_layout, "field 'no_wifi_layout'", LinearLayout.class);
    btnSuibianView = Utils.findRequiredView(source, R.id.btn_suibian, "method 'reloadData'");
    // The debouncing listener drops clicks that arrive right after one was handled, so quick
    // repeated taps on reload do not send several brand-list requests.
    btnSuibianView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reloadData();
      }
    });
    titleTextView = Utils.findRequiredView(source, R.id.title_text, "method 'goTest'");
    titleTextView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goTest();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    QuotationTaldabexFragment target = this.target;
    // target is nulled right after this check, so the first unbind succeeds and any later call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.brand_list = null;
    target.no_car_layout = null;
    target.no_wifi_layout = null;

    btnSuibianView.setOnClickListener(null);
    btnSuibianView = null;
    // Both click listeners are removed, so neither view keeps a handler that refers to the
    // fragment through target.
    titleTextView.setOnClickListener(null);
    titleTextView = null;
  }
}
