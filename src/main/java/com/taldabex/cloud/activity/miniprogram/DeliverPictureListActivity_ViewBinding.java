/*
 * Butter Knife binding that finds the picture list and the empty-state layout by id in the given
 * view tree, assigns them to the activity's fields, and nulls them again in unbind. The base
 * binding is built before the lookups and released after the fields are cleared.
 */
package com.taldabex.cloud.activity.miniprogram;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.internal.Utils;

import com.taldabex.cloud.R;
import com.taldabex.cloud.base.BaseActivity_ViewBinding;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class DeliverPictureListActivity_ViewBinding extends BaseActivity_ViewBinding {
  private DeliverPictureListActivity target;

  @UiThread
  public DeliverPictureListActivity_ViewBinding(DeliverPictureListActivity target) {
    // With no view given, the window's decor view is the root searched for both ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeliverPictureListActivity_ViewBinding(DeliverPictureListActivity target, View source) {
    super(target, source);

    this.target = target;

    target.deliver_pic_list = Utils.findRequiredViewAsType(source, R.id.deliver_pic_list, "field 'deliver_pic_list'", XRecyclerView.class);
    target.no_order_layout = Utils.findRequiredViewAsType(source, R.id.no_order_layout, "field 'no_order_layout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    DeliverPictureListActivity target = this.target;
    // A second unbind finds target already null and throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.deliver_pic_list = null;
    target.no_order_layout = null;

    super.unbind();
  }
}
