/*
 * Connects PinTuanFragment to its layout. The list, the offline layout and the empty-list layout
 * are looked up by id and type. btn_suibian is stored as NoDataButton, and its clicks are routed
 * to reloadData. Only the button gets a listener, so it is the only view kept here for unbind to
 * detach.
 */
package com.taldabex.cloud.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldabex.cloud.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class PinTuanFragment_ViewBinding implements Unbinder {
  private PinTuanFragment target;

  private View view2131230839;

  @UiThread
  public PinTuanFragment_ViewBinding(final PinTuanFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view is of another type, naming the field in
    // the message.
    target.pintuan_list = Utils.findRequiredViewAsType(source, R.id.pintuan_list, "field 'pintuan_list'", XRecyclerView.class);
    target.no_wifi_layout = Utils.findRequiredViewAsType(source, R.id.no_wifi_layout, "field 'no_wifi_layout'", LinearLayout.class);
    target.no_car_layout = Utils.findRequiredViewAsType(source, R.id.no_car_layout, "field 'no_car_layout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_suibian, "field 'NoDataButton' and method 'reloadData'");
    target.NoDataButton = Utils.castView(view, R.id.btn_suibian, "field 'NoDataButton'", Button.class);
    view2131230839 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reloadData();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PinTuanFragment target = this.target;
    // Calling unbind twice throws, since the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pintuan_list = null;
    target.no_wifi_layout = null;
    target.no_car_layout = null;
    // After this, the fragment's view fields stay null until a new binding is made.
    target.NoDataButton = null;

    view2131230839.setOnClickListener(null);
    view2131230839 = null;
  }
}
