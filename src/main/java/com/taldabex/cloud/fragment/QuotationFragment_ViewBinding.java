/*
 * Connects QuotationFragment to its inflated layout. The constructor looks up five views by id,
 * stores them in the fragment's fields, and routes btn_suibian clicks to reloadData. unbind undoes
 * all of this and may run only once. ButterKnife.bind(this, view) in the fragment's onCreateView
 * uses this class for the fragment.
 */
package com.taldabex.cloud.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldabex.cloud.R;
import com.taldabex.cloud.view.QuicLocationBar;

public class QuotationFragment_ViewBinding implements Unbinder {
  private QuotationFragment target;

  private View btnSuibianView;

  @UiThread
  public QuotationFragment_ViewBinding(final QuotationFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, so a layout
    // without one of these views fails here at bind time rather than later.
    target.no_wifi_layout = Utils.findRequiredViewAsType(source, R.id.no_wifi_layout, "field 'no_wifi_layout'", LinearLayout.class);
    target.search_text = Utils.findRequiredViewAsType(source, R.id.search_text, "field 'search_text'", EditText.class);
    target.quotation_brand_list = Utils.findRequiredViewAsType(source, R.id.quotation_brand_list, "field 'quotation_brand_list'", ListView.class);
    target.brand_dialog = Utils.findRequiredViewAsType(source, R.id.brand_dialog, "field 'brand_dialog'", TextView.class);
    target.side_bar = Utils.findRequiredViewAsType(source, R.id.side_bar, "field 'side_bar'", QuicLocationBar.class);
    btnSuibianView = Utils.findRequiredView(source, R.id.btn_suibian, "method 'reloadData'");
    // The debouncing listener drops clicks that arrive right after one was handled, so rapid taps
    // do not start several loads at once.
    btnSuibianView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reloadData();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    QuotationFragment target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.no_wifi_layout = null;
    target.search_text = null;
    target.quotation_brand_list = null;
    target.brand_dialog = null;
    target.side_bar = null;

    // Removing the listener drops the click handler, which is what still refers to the fragment
    // through target.
    btnSuibianView.setOnClickListener(null);
    btnSuibianView = null;
  }
}
