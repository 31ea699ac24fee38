/*
 * Binds MonthStatisticsActivity's year navigation labels, year label and grid, and routes clicks
 * on the previous and next year labels to getLastMonthData and getNextMonthData. Both clickable
 * labels are looked up once, cast into their TextView fields and kept in view fields so that
 * unbind can drop their listeners; year_tv and the grid are only assigned. unbind nulls the
 * target's four fields, clears both listeners, then delegates to the superclass.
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

public class MonthStatisticsActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MonthStatisticsActivity target;

  private View view2131231227;

  private View view2131231294;

  @UiThread
  public MonthStatisticsActivity_ViewBinding(MonthStatisticsActivity target) {
    // With no root given, lookups use the activity window's decor view, so the layout must be set
    // before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MonthStatisticsActivity_ViewBinding(final MonthStatisticsActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.last_year_tv, "field 'last_year_tv' and method 'getLastMonthData'");
    target.last_year_tv = Utils.castView(view, R.id.last_year_tv, "field 'last_year_tv'", TextView.class);
    view2131231227 = view;
    // DebouncingOnClickListener ignores a click that arrives right after the first, so a quick
    // double tap moves one year, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getLastMonthData();
      }
    });
    // findRequiredViewAsType finds and casts in one step, throwing if the id is absent or the view
    // is not of the given class.
    target.year_tv = Utils.findRequiredViewAsType(source, R.id.year_tv, "field 'year_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.next_year_tv, "field 'next_year_tv' and method 'getNextMonthData'");
    target.next_year_tv = Utils.castView(view, R.id.next_year_tv, "field 'next_year_tv'", TextView.class);
    view2131231294 = view;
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
    MonthStatisticsActivity target = this.target;
    // Unbinding twice throws here, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.last_year_tv = null;
    target.year_tv = null;
    target.next_year_tv = null;
    target.day_view_grid = null;

    view2131231227.setOnClickListener(null);
    view2131231227 = null;
    view2131231294.setOnClickListener(null);
    view2131231294 = null;

    super.unbind();
  }
}
