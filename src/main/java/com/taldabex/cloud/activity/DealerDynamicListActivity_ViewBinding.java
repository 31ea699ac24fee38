/*
 * ButterKnife binding for DealerDynamicListActivity: the constructor looks up the list, the two
 * status layouts and the btn_suibian button under a root view and writes them into the activity's
 * fields, and unbind clears them. It must be built before those fields are read, and unbind may
 * run only once.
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

public class DealerDynamicListActivity_ViewBinding extends BaseActivity_ViewBinding {
  private DealerDynamicListActivity target;

  private View view2131230839;

  @UiThread
  public DealerDynamicListActivity_ViewBinding(DealerDynamicListActivity target) {
    // With no root given, the lookup starts at the window's decor view, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DealerDynamicListActivity_ViewBinding(final DealerDynamicListActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    target.dynamic_list = Utils.findRequiredViewAsType(source, R.id.dynamic_list, "field 'dynamic_list'", XRecyclerView.class);
    target.no_order_layout = Utils.findRequiredViewAsType(source, R.id.no_order_layout, "field 'no_order_layout'", RelativeLayout.class);
    target.no_wifi_layout = Utils.findRequiredViewAsType(source, R.id.no_wifi_layout, "field 'no_wifi_layout'", LinearLayout.class);
    // One lookup serves both the NoDataButton field and the reloadData click; the view is kept in
    // view2131230839 so unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.btn_suibian, "field 'NoDataButton' and method 'reloadData'");
    target.NoDataButton = Utils.castView(view, R.id.btn_suibian, "field 'NoDataButton'", Button.class);
    view2131230839 = view;
    // DebouncingOnClickListener filters out rapid repeat clicks, so a double tap does not start
    // two reloads.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reloadData();
      }
    });
  }

  @Override
  public void unbind() {
    DealerDynamicListActivity target = this.target;
    // Clearing target first makes a second unbind throw rather than touch views that are already
    // nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dynamic_list = null;
    target.no_order_layout = null;
    target.no_wifi_layout = null;
    target.NoDataButton = null;

    view2131230839.setOnClickListener(null);
    view2131230839 = null;

    super.unbind();
  }
}
