/*
 * Binds DealerContactsListActivity's contact_list and no_contact_layout fields to views found by
 * id, and clears them again on unbind.
 */
package com.taldabex.cloud.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.internal.Utils;

import com.taldabex.cloud.R;
import com.taldabex.cloud.base.BaseActivity_ViewBinding;

public class DealerContactsListActivity_ViewBinding extends BaseActivity_ViewBinding {
  private DealerContactsListActivity target;

  @UiThread
  public DealerContactsListActivity_ViewBinding(DealerContactsListActivity target) {
    // Searches from the window's decor view, covering the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DealerContactsListActivity_ViewBinding(DealerContactsListActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws IllegalStateException if the id is missing or the view has the wrong
    // type.
    target.contact_list = Utils.findRequiredViewAsType(source, R.id.contact_list, "field 'contact_list'", RecyclerView.class);
    target.no_contact_layout = Utils.findRequiredViewAsType(source, R.id.no_contact_layout, "field 'no_contact_layout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    DealerContactsListActivity target = this.target;
    // A second unbind throws here because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contact_list = null;
    target.no_contact_layout = null;

    super.unbind();
  }
}
