/*
 * Connects the three share rows of CarStatisticsActivity's layout to its goShare, goOpen and
 * goOpenTime handlers, and later detaches them. The constructor looks up each required view, keeps
 * it in a field and gives it a debouncing click listener. unbind clears the target and all three
 * listeners, then hands off to the superclass's unbind.
 */
package com.taldabex.cloud.activity.car_statistics;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldabex.cloud.R;
import com.taldabex.cloud.base.BaseActivity_ViewBinding;

public class CarStatisticsActivity_ViewBinding extends BaseActivity_ViewBinding {
  private CarStatisticsActivity target;

  private View view2131231511;

  private View view2131231512;

  private View view2131231513;

  @UiThread
  public CarStatisticsActivity_ViewBinding(CarStatisticsActivity target) {
    // With no explicit root, views are searched in the activity window's decor view, so the
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarStatisticsActivity_ViewBinding(final CarStatisticsActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout, and the description string
    // names the handler in that error.
    view = Utils.findRequiredView(source, R.id.share_layout, "method 'goShare'");
    view2131231511 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goShare();
      }
    });
    view = Utils.findRequiredView(source, R.id.share_open_layout, "method 'goOpen'");
    view2131231512 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goOpen();
      }
    });
    view = Utils.findRequiredView(source, R.id.share_open_time_layout, "method 'goOpenTime'");
    view2131231513 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goOpenTime();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind call throws here, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131231511.setOnClickListener(null);
    view2131231511 = null;
    view2131231512.setOnClickListener(null);
    view2131231512 = null;
    view2131231513.setOnClickListener(null);
    view2131231513 = null;

    super.unbind();
  }
}
