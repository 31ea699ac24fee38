/*
 * Binds the WeekStatisticsActivity views by id, on top of the base activity bindings, and sends
 * taps on last_year_tv and next_year_tv to getLastMonthData and getNextMonthData. unbind undoes
 * all of this.
 */
package com.taldabex.cloud.activity.car_statistics;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldabex.cloud.R;
import com.taldabex.cloud.base.BaseActivity_ViewBinding;

public class WeekStatisticsActivity_ViewBinding extends BaseActivity_ViewBinding {
  private WeekStatisticsActivity target;

  private View lastYearTvView;
  private View nextYearTvView;

  @UiThread
  public WeekStatisticsActivity_ViewBinding(WeekStatisticsActivity target) {
    // The window's decor view is the root for every lookup, so an id anywhere in the layout is
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WeekStatisticsActivity_ViewBinding(final WeekStatisticsActivity target, View source) {
    // The base class binds its own fields first, from the same source view.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the id is missing. The description string names both the field
    // and the method, for that error.
    view = Utils.findRequiredView(source, R.id.last_year_tv, "field 'last_year_tv' and method 'getLastMonthData'");
    target.last_year_tv = Utils.castView(view, R.id.last_year_tv, "field 'last_year_tv'", TextView.class);
    // Kept so that unbind can remove the listener after the field has been cleared.
    lastYearTvView = view;
    // DebouncingOnClickListener ignores a second tap that comes in quick succession, so a fast
    // double tap steps the year only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getLastMonthData();
      }
    });
    target.year_tv = Utils.findRequiredViewAsType(source, R.id.year_tv, "field 'year_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.next_year_tv, "field 'next_year_tv' and method 'getNextMonthData'");
    target.next_year_tv = Utils.castView(view, R.id.next_year_tv, "field 'next_year_tv'", TextView.class);
    nextYearTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getNextMonthData();
      }
    });
    target.day_view_grid = Utils.findRequiredViewAsType(source, R.id.day_view_grid, "field 'day_view_grid'", GridView.class);
  }

  @Override
  public void unbind() {
    WeekStatisticsActivity target = this.target;
    // A second call to unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.last_year_tv = null;
    target.year_tv = null;
    target.next_year_tv = null;
    target.day_view_grid = null;

    lastYearTvView.setOnClickListener(null);
    lastYearTvView = null;
    nextYearTvView.setOnClickListener(null);
    nextYearTvView = null;

    // The base bindings are released last, after this class's fields and listeners.
    super.unbind();
  }
}
