/*
 * Binds the region ListView of RegionSelectorActivity after the base binding runs, and clears it
 * before the base unbinds.
 */
package com.taldabex.cloud.activity.filter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.internal.Utils;

import com.taldabex.cloud.R;
import com.taldabex.cloud.base.BaseActivity_ViewBinding;

public class RegionSelectorActivity_ViewBinding extends BaseActivity_ViewBinding {
  private RegionSelectorActivity target;

  @UiThread
  public RegionSelectorActivity_ViewBinding(RegionSelectorActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegionSelectorActivity_ViewBinding(RegionSelectorActivity target, View source) {
    super(target, source);

    this.target = target;

    // Throws if region_listview is missing or isn't a ListView.
    target.listView = Utils.findRequiredViewAsType(source, R.id.region_listview, "field 'listView'", ListView.class);
  }

  @Override
  public void unbind() {
    RegionSelectorActivity target = this.target;
    // Calling unbind twice throws rather than clearing fields of a target that was already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;

    super.unbind();
  }
}
