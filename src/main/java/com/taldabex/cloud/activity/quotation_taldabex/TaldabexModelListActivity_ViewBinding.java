/*
 * Connects the model list screen's views and click actions to the activity, and later disconnects
 * them. The constructor stores three plain views on the target. It finds four clickable views and
 * stores three of them as fields too. Each clickable view gets a debouncing listener that calls
 * one of the activity's handler methods. unbind clears all fields and listeners and fails if
 * called twice.
 */
package com.taldabex.cloud.activity.quotation_taldabex;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldabex.cloud.R;
import com.taldabex.cloud.base.BaseActivity_ViewBinding;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class TaldabexModelListActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set to null by unbind. A second unbind detects that null and throws.
   */
  private TaldabexModelListActivity target;

  private View selectAllView;
  private View moveKuncunTvView;
  private View moveZhanTingTvView;
  /**
   * title_next1 has no field assignment in this class. The view is kept only so unbind can remove
   * its listener.
   */
  private View titleNext1View;

  @UiThread
  public TaldabexModelListActivity_ViewBinding(TaldabexModelListActivity target) {
    // The window's decor view is the root searched for every id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TaldabexModelListActivity_ViewBinding(final TaldabexModelListActivity target, View source) {
    super(target, source);

    this.target = target;

    target.model_list = Utils.findRequiredViewAsType(source, R.id.model_list, "field 'model_list'", XRecyclerView.class);
    target.no_car_layout = Utils.findRequiredViewAsType(source, R.id.no_car_layout, "field 'no_car_layout'", RelativeLayout.class);
    target.sync_car_layout = Utils.findRequiredViewAsType(source, R.id.sync_car_layout, "field 'sync_car_layout'", RelativeLayout.class);
    View view;
    // One lookup serves both the field and the click handler. castView then checks that the view
    // really is a ToggleButton.
    view = Utils.findRequiredView(source, R.id.select_all, "field 'select_all' and method 'carSelectAll'");
    target.select_all = Utils.castView(view, R.id.select_all, "field 'select_all'", ToggleButton.class);
    selectAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.carSelectAll();
      }
    });
    view = Utils.findRequiredView(source, R.id.move_kuncun_tv, "field 'move_kuncun_tv' and method 'moveToKuncun'");
    target.move_kuncun_tv = Utils.castView(view, R.id.move_kuncun_tv, "field 'move_kuncun_tv'", TextView.class);
    moveKuncunTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.moveToKuncun();
      }
    });
    view = Utils.findRequiredView(source, R.id.move_zhanting_tv, "field 'move_zhanting_tv' and method 'moveToZhanTing'");
    target.move_zhanting_tv = Utils.castView(view, R.id.move_zhanting_tv, "field 'move_zhanting_tv'", TextView.class);
    moveZhanTingTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.moveToZhanTing();
      }
    });
    // Bound only for its click, which opens the comparison page through goCompare.
    view = Utils.findRequiredView(source, R.id.title_next1, "method 'goCompare'");
    titleNext1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goCompare();
      }
    });
  }

  @Override
  public void unbind() {
    TaldabexModelListActivity target = this.target;
    // Clearing target first makes any repeat unbind throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.model_list = null;
    target.no_car_layout = null;
    target.sync_car_layout = null;
    target.select_all = null;
    target.move_kuncun_tv = null;
    target.move_zhanting_tv = null;

    // Each listener captures the activity, so removing it lets the activity be released even if
    // the view lives on.
    selectAllView.setOnClickListener(null);
    selectAllView = null;
    moveKuncunTvView.setOnClickListener(null);
    moveKuncunTvView = null;
    moveZhanTingTvView.setOnClickListener(null);
    moveZhanTingTvView = null;
    titleNext1View.setOnClickListener(null);
    titleNext1View = null;

    // The superclass is unbound last, after this class has released its own fields and listeners.
    super.unbind();
  }
}
