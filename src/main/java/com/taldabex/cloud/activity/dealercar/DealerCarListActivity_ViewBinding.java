/*
 * Connects DealerCarListActivity's view fields and click handlers to the layout found under
 * source, and clears them again in unbind. The constructor looks up each required view by id and
 * casts it into the target's field. For the four tabs and the title_next view it also installs a
 * DebouncingOnClickListener that calls the matching handler, and it keeps those five views in
 * fields so unbind can detach their listeners. The one-argument constructor uses the window's
 * decor view as source, so the activity's content view must be set first.
 */
package com.taldabex.cloud.activity.dealercar;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldabex.cloud.R;
import com.taldabex.cloud.base.BaseActivity_ViewBinding;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class DealerCarListActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set by the constructor and nulled by unbind; a second unbind finds it null and throws.
   */
  private DealerCarListActivity target;

  /**
   * This field and the next four hold the views that received click listeners, only so unbind can
   * remove those listeners.
   */
  private View view2131230781;
  private View view2131231667;
  private View view2131231434;
  private View view2131231183;
  private View view2131231595;

  @UiThread
  public DealerCarListActivity_ViewBinding(DealerCarListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DealerCarListActivity_ViewBinding(final DealerCarListActivity target, View source) {
    // Base-class bindings run before this class binds its own views.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView fails if the id is absent from the layout; the description string names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.active_tab, "field 'active_tab' and method 'activeCarTab'");
    target.active_tab = Utils.castView(view, R.id.active_tab, "field 'active_tab'", RelativeLayout.class);
    view2131230781 = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap on a tab starts
    // one reload rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.activeCarTab();
      }
    });
    view = Utils.findRequiredView(source, R.id.wait_tab, "field 'wait_tab' and method 'waitCarTab'");
    target.wait_tab = Utils.castView(view, R.id.wait_tab, "field 'wait_tab'", RelativeLayout.class);
    view2131231667 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.waitCarTab();
      }
    });
    view = Utils.findRequiredView(source, R.id.reject_tab, "field 'reject_tab' and method 'rejectCarTab'");
    target.reject_tab = Utils.castView(view, R.id.reject_tab, "field 'reject_tab'", RelativeLayout.class);
    view2131231434 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rejectCarTab();
      }
    });
    view = Utils.findRequiredView(source, R.id.inactive_tab, "field 'inactive_tab' and method 'inActiveCarTab'");
    target.inactive_tab = Utils.castView(view, R.id.inactive_tab, "field 'inactive_tab'", RelativeLayout.class);
    view2131231183 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.inActiveCarTab();
      }
    });
    // Display-only views get no listener, so unbind only nulls their fields.
    target.active_tv = Utils.findRequiredViewAsType(source, R.id.active_tv, "field 'active_tv'", TextView.class);
    target.wait_tv = Utils.findRequiredViewAsType(source, R.id.wait_tv, "field 'wait_tv'", TextView.class);
    target.reject_tv = Utils.findRequiredViewAsType(source, R.id.reject_tv, "field 'reject_tv'", TextView.class);
    target.inactive_tv = Utils.findRequiredViewAsType(source, R.id.inactive_tv, "field 'inactive_tv'", TextView.class);
    target.iv_my_red_point = Utils.findRequiredViewAsType(source, R.id.iv_my_red_point, "field 'iv_my_red_point'", ImageView.class);
    target.special_carsource_list = Utils.findRequiredViewAsType(source, R.id.special_carsource_list, "field 'special_carsource_list'", XRecyclerView.class);
    target.no_car_layout = Utils.findRequiredViewAsType(source, R.id.no_car_layout, "field 'no_car_layout'", RelativeLayout.class);
    // title_next has no field in the activity; only its listener is bound, routing taps to
    // goAddSpecialCar.
    view = Utils.findRequiredView(source, R.id.title_next, "method 'goAddSpecialCar'");
    view2131231595 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goAddSpecialCar();
      }
    });
  }

  @Override
  public void unbind() {
    DealerCarListActivity target = this.target;
    // Clearing target first makes a repeated unbind fail at once instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.active_tab = null;
    target.wait_tab = null;
    target.reject_tab = null;
    target.inactive_tab = null;
    target.active_tv = null;
    target.wait_tv = null;
    target.reject_tv = null;
    target.inactive_tv = null;
    target.iv_my_red_point = null;
    target.special_carsource_list = null;
    target.no_car_layout = null;

    // Detaching the listeners stops the views from keeping the activity reachable through the
    // anonymous listeners.
    view2131230781.setOnClickListener(null);
    view2131230781 = null;
    view2131231667.setOnClickListener(null);
    view2131231667 = null;
    view2131231434.setOnClickListener(null);
    view2131231434 = null;
    view2131231183.setOnClickListener(null);
    view2131231183 = null;
    view2131231595.setOnClickListener(null);
    view2131231595 = null;

    // Base bindings are cleared last, in reverse of the constructor's order.
    super.unbind();
  }
}
