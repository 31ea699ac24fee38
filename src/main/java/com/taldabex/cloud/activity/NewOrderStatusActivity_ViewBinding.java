/*
 * Fills the activity's view fields from a view hierarchy and clears them again on unbind. Each
 * field is looked up by its resource id and checked against its expected type, so a missing or
 * mistyped view in the layout fails when binding happens, not later. The base binding's
 * constructor runs first, and its unbind runs last.
 */
package com.taldabex.cloud.activity;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.taldabex.cloud.R;
import com.taldabex.cloud.base.BaseActivity_ViewBinding;

public class NewOrderStatusActivity_ViewBinding extends BaseActivity_ViewBinding {
  private NewOrderStatusActivity target;

  /**
   * Binds against the window's decor view, so every view in the activity's content can be found.
   */
  @UiThread
  public NewOrderStatusActivity_ViewBinding(NewOrderStatusActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewOrderStatusActivity_ViewBinding(NewOrderStatusActivity target, View source) {
    super(target, source);
    // Kept so unbind can reach the same activity; once unbind sets it to null, the binding counts
    // as cleared.
    this.target = target;

    target.rl_status1 = Utils.findRequiredViewAsType(source, R.id.rl_status1, "field 'rl_status1'", RelativeLayout.class);
    target.rl_status2 = Utils.findRequiredViewAsType(source, R.id.rl_status2, "field 'rl_status2'", RelativeLayout.class);
    target.rl_status3 = Utils.findRequiredViewAsType(source, R.id.rl_status3, "field 'rl_status3'", RelativeLayout.class);
    target.rl_status4 = Utils.findRequiredViewAsType(source, R.id.rl_status4, "field 'rl_status4'", RelativeLayout.class);
    target.rl_status5 = Utils.findRequiredViewAsType(source, R.id.rl_status5, "field 'rl_status5'", RelativeLayout.class);
    target.account_status1 = Utils.findRequiredViewAsType(source, R.id.account_status1, "field 'account_status1'", TextView.class);
    target.account_status2 = Utils.findRequiredViewAsType(source, R.id.account_status2, "field 'account_status2'", TextView.class);
    target.account_status3 = Utils.findRequiredViewAsType(source, R.id.account_status3, "field 'account_status3'", TextView.class);
    target.account_status4 = Utils.findRequiredViewAsType(source, R.id.account_status4, "field 'account_status4'", TextView.class);
    target.account_status5 = Utils.findRequiredViewAsType(source, R.id.account_status5, "field 'account_status5'", TextView.class);
    target.refresh_layout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refresh_layout'", SwipeRefreshLayout.class);
    target.lv_orderlist = Utils.findRequiredViewAsType(source, R.id.lv_orderlist, "field 'lv_orderlist'", RecyclerView.class);
    target.have_no_order = Utils.findRequiredViewAsType(source, R.id.have_no_order, "field 'have_no_order'", RelativeLayout.class);
  }

  /**
   * Sets every bound field to null so the activity no longer holds its views after unbinding. A
   * second call throws IllegalStateException, because target was already set to null.
   */
  @Override public void unbind() {
    NewOrderStatusActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_status1 = null;
    target.rl_status2 = null;
    target.rl_status3 = null;
    target.rl_status4 = null;
    target.rl_status5 = null;
    target.account_status1 = null;
    target.account_status2 = null;
    target.account_status3 = null;
    target.account_status4 = null;
    target.account_status5 = null;
    target.refresh_layout = null;
    target.lv_orderlist = null;
    target.have_no_order = null;
    super.unbind();
  }
}
