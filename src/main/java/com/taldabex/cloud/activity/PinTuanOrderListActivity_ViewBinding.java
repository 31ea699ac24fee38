/*
 * Connects PinTuanOrderListActivity's fields to the views in its layout by id, and routes clicks
 * on btn_suibian to reloadData. The constructor looks up the views and sets the listener; unbind
 * reverses both, and it can run only once.
 */
package com.taldabex.cloud.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldabex.cloud.R;
import com.taldabex.cloud.base.BaseActivity_ViewBinding;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class PinTuanOrderListActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PinTuanOrderListActivity target;

  /**
   * Keeps the button so unbind can remove its click listener.
   */
  private View view2131230839;

  @UiThread
  public PinTuanOrderListActivity_ViewBinding(PinTuanOrderListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PinTuanOrderListActivity_ViewBinding(final PinTuanOrderListActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.pintuan_order_list = Utils.findRequiredViewAsType(source, R.id.pintuan_order_list, "field 'pintuan_order_list'", XRecyclerView.class);
    target.no_order_layout = Utils.findRequiredViewAsType(source, R.id.no_order_layout, "field 'no_order_layout'", RelativeLayout.class);
    target.no_wifi_layout = Utils.findRequiredViewAsType(source, R.id.no_wifi_layout, "field 'no_wifi_layout'", LinearLayout.class);
    // A single lookup serves both the typed field and the click listener.
    view = Utils.findRequiredView(source, R.id.btn_suibian, "field 'NoDataButton' and method 'reloadData'");
    target.NoDataButton = Utils.castView(view, R.id.btn_suibian, "field 'NoDataButton'", Button.class);
    view2131230839 = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks, so a double tap starts only one
    // reload.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reloadData();
      }
    });
  }

  @Override
  public void unbind() {
    PinTuanOrderListActivity target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pintuan_order_list = null;
    target.no_order_layout = null;
    target.no_wifi_layout = null;
    target.NoDataButton = null;

    view2131230839.setOnClickListener(null);
    view2131230839 = null;

    super.unbind();
  }
}
