/*
 * Binds DayStatisticsActivity's month navigation labels and grid, and wires the previous and next
 * labels to getLastMonthData and getNextMonthData. Each clickable label is found once, cast to
 * TextView for its field, and kept in a view field so that unbind can remove its listener;
 * month_tv and the grid are only assigned. unbind nulls the target's four fields, clears both
 * listeners and then delegates to the superclass.
 */
package com.taldabex.cloud.activity.car_statistics;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldabex.cloud.R;
import com.taldabex.cloud.base.BaseActivity_ViewBinding;
import com.taldabex.cloud.view.MyGridView;

public class DayStatisticsActivity_ViewBinding extends BaseActivity_ViewBinding {
  private DayStatisticsActivity target;

  private View view2131231225;

  private View view2131231293;

  @UiThread
  public DayStatisticsActivity_ViewBinding(DayStatisticsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DayStatisticsActivity_ViewBinding(final DayStatisticsActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.last_month_tv, "field 'last_month_tv' and method 'getLastMonthData'");
    // castView reuses the view just found instead of looking it up again, and throws if that view
    // is not a TextView.
    target.last_month_tv = Utils.castView(view, R.id.last_month_tv, "field 'last_month_tv'", TextView.class);
    view2131231225 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getLastMonthData();
      }
    });
    target.month_tv = Utils.findRequiredViewAsType(source, R.id.month_tv, "field 'month_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.next_month_tv, "field 'next_month_tv' and method 'getNextMonthData'");
    target.next_month_tv = Utils.castView(view, R.id.next_month_tv, "field 'next_month_tv'", TextView.class);
    view2131231293 = view;
    // DebouncingOnClickListener drops a click that arrives right after the first, so a quick
    // double tap moves one month, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getNextMonthData();
      }
    });
    target.day_view_grid = Utils.findRequiredViewAsType(source, R.id.day_view_grid, "field 'day_view_grid'", MyGridView.class);
  }

  @Override
  public void unbind() {
    DayStatisticsActivity target = this.target;
    // Copying target into a local lets its fields be cleared after this.target is nulled; a second
    // call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.last_month_tv = null;
    target.month_tv = null;
    target.next_month_tv = null;
    target.day_view_grid = null;

    view2131231225.setOnClickListener(null);
    view2131231225 = null;
    view2131231293.setOnClickListener(null);
    view2131231293 = null;

    super.unbind();
  }
}
