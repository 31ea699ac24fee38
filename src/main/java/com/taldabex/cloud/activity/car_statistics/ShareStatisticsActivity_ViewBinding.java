/*
 * Butter Knife binding for the statistics activity: it finds the three tabs, their labels and the
 * list in a view tree, assigns them to the activity's fields, and routes each tab's click to the
 * matching handler. The unbind method reverses this, after which the activity's view fields are
 * null again.
 */
package com.taldabex.cloud.activity.car_statistics;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldabex.cloud.R;
import com.taldabex.cloud.base.BaseActivity_ViewBinding;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class ShareStatisticsActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ShareStatisticsActivity target;

  /**
   * The tab views are kept here so that unbind can remove their click listeners after the
   * activity's fields are cleared.
   */
  private View dayTabView;
  private View weekTabView;
  private View monthTabView;

  @UiThread
  public ShareStatisticsActivity_ViewBinding(ShareStatisticsActivity target) {
    // Uses the window's decor view as the root, so the ids are looked up across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareStatisticsActivity_ViewBinding(final ShareStatisticsActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException naming the field and method if the id is
    // missing from the layout.
    view = Utils.findRequiredView(source, R.id.day_tab, "field 'day_tab' and method 'dayTab'");
    target.day_tab = Utils.castView(view, R.id.day_tab, "field 'day_tab'", RelativeLayout.class);
    dayTabView = view;
    // The debouncing listener ignores a click that arrives before the previous click has been
    // handled, so a fast double tap calls dayTab only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dayTab();
      }
    });
    view = Utils.findRequiredView(source, R.id.week_tab, "field 'week_tab' and method 'weekTab'");
    target.week_tab = Utils.castView(view, R.id.week_tab, "field 'week_tab'", RelativeLayout.class);
    weekTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.weekTab();
      }
    });
    view = Utils.findRequiredView(source, R.id.month_tab, "field 'month_tab' and method 'monthTab'");
    target.month_tab = Utils.castView(view, R.id.month_tab, "field 'month_tab'", RelativeLayout.class);
    monthTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.monthTab();
      }
    });
    target.day_tv = Utils.findRequiredViewAsType(source, R.id.day_tv, "field 'day_tv'", TextView.class);
    target.week_tv = Utils.findRequiredViewAsType(source, R.id.week_tv, "field 'week_tv'", TextView.class);
    target.month_tv = Utils.findRequiredViewAsType(source, R.id.month_tv, "field 'month_tv'", TextView.class);
    target.share_statics_list = Utils.findRequiredViewAsType(source, R.id.share_statics_list, "field 'share_statics_list'", XRecyclerView.class);
  }

  @Override
  public void unbind() {
    ShareStatisticsActivity target = this.target;
    // A second call to unbind throws instead of clearing already-cleared state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.day_tab = null;
    target.week_tab = null;
    target.month_tab = null;
    target.day_tv = null;
    target.week_tv = null;
    target.month_tv = null;
    target.share_statics_list = null;

    dayTabView.setOnClickListener(null);
    dayTabView = null;
    weekTabView.setOnClickListener(null);
    weekTabView = null;
    monthTabView.setOnClickListener(null);
    monthTabView = null;

    // The base class's bindings are released last, after this class has cleared its own fields.
    super.unbind();
  }
}
