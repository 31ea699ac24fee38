/*
 * Connects ModelDetailActivity to its layout. The constructor looks up every required view in the
 * source tree and stores each one in the activity's field. It then attaches debounced click
 * listeners that forward taps on start_time, end_time and add_quotation_price to selectStartDate,
 * selectEndDate and addQuotationPrice. The three clickable views are also kept in this object's
 * own fields so that unbind can detach their listeners. unbind may run only once; afterwards the
 * activity's view fields are null and the base binding is released.
 */
package com.taldabex.cloud.activity.quotation;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.taldabex.cloud.R;
import com.taldabex.cloud.base.BaseActivity_ViewBinding;
import com.taldabex.cloud.view.MyGridView;
import com.taldabex.cloud.view.MyListView;

public class ModelDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Held only until unbind; once it is null, the bindings count as cleared.
   */
  private ModelDetailActivity target;

  /**
   * The start_time view, kept here only so unbind can remove the listener attached to it.
   */
  private View view2131231549;

  /**
   * The end_time view, kept for the same reason.
   */
  private View view2131231076;

  /**
   * The add_quotation_price view, which has no field in the activity, so this is its only
   * reference.
   */
  private View view2131230794;

  @UiThread
  public ModelDetailActivity_ViewBinding(ModelDetailActivity target) {
    // Binds against the whole window through the decor view, so every lookup below searches the
    // entire activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModelDetailActivity_ViewBinding(final ModelDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each findRequiredViewAsType call throws IllegalStateException if the id is absent from the
    // layout or the view is not of the given class; the quoted string names the field in that
    // error.
    target.image_layout = Utils.findRequiredViewAsType(source, R.id.image_layout, "field 'image_layout'", LinearLayout.class);
    target.img_gridview = Utils.findRequiredViewAsType(source, R.id.img_gridview, "field 'img_gridview'", MyGridView.class);
    target.price_list = Utils.findRequiredViewAsType(source, R.id.price_list, "field 'price_list'", MyListView.class);
    target.car_name = Utils.findRequiredViewAsType(source, R.id.car_name, "field 'car_name'", TextView.class);
    target.time_tv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'time_tv'", TextView.class);
    target.taldabex_price_tip = Utils.findRequiredViewAsType(source, R.id.taldabex_price_tip, "field 'taldabex_price_tip'", TextView.class);
    target.guide_price = Utils.findRequiredViewAsType(source, R.id.guide_price, "field 'guide_price'", TextView.class);
    target.new_price = Utils.findRequiredViewAsType(source, R.id.new_price, "field 'new_price'", TextView.class);
    target.region_layout = Utils.findRequiredViewAsType(source, R.id.region_layout, "field 'region_layout'", RelativeLayout.class);
    target.region = Utils.findRequiredViewAsType(source, R.id.region, "field 'region'", TextView.class);
    target.color_layout = Utils.findRequiredViewAsType(source, R.id.color_layout, "field 'color_layout'", RelativeLayout.class);
    target.color = Utils.findRequiredViewAsType(source, R.id.color, "field 'color'", TextView.class);
    target.location_layout = Utils.findRequiredViewAsType(source, R.id.location_layout, "field 'location_layout'", RelativeLayout.class);
    target.location = Utils.findRequiredViewAsType(source, R.id.location, "field 'location'", TextView.class);
    target.arrival_time_layout = Utils.findRequiredViewAsType(source, R.id.arrival_time_layout, "field 'arrival_time_layout'", RelativeLayout.class);
    target.arrival_time = Utils.findRequiredViewAsType(source, R.id.arrival_time, "field 'arrival_time'", TextView.class);
    target.formality_layout = Utils.findRequiredViewAsType(source, R.id.formality_layout, "field 'formality_layout'", RelativeLayout.class);
    target.formality = Utils.findRequiredViewAsType(source, R.id.formality, "field 'formality'", TextView.class);
    target.vin_layout = Utils.findRequiredViewAsType(source, R.id.vin_layout, "field 'vin_layout'", RelativeLayout.class);
    target.vin_tv = Utils.findRequiredViewAsType(source, R.id.vin_tv, "field 'vin_tv'", TextView.class);
    target.params_layout = Utils.findRequiredViewAsType(source, R.id.params_layout, "field 'params_layout'", RelativeLayout.class);
    target.params_tv = Utils.findRequiredViewAsType(source, R.id.params_tv, "field 'params_tv'", TextView.class);
    target.comment_layout = Utils.findRequiredViewAsType(source, R.id.comment_layout, "field 'comment_layout'", RelativeLayout.class);
    target.comment_tv = Utils.findRequiredViewAsType(source, R.id.comment_tv, "field 'comment_tv'", TextView.class);
    // start_time is both a field and a click target, so it is found once as a plain View, cast for
    // the field, and that same View receives the listener.
    view = Utils.findRequiredView(source, R.id.start_time, "field 'start_time' and method 'selectStartDate'");
    target.start_time = Utils.castView(view, R.id.start_time, "field 'start_time'", TextView.class);
    view2131231549 = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on a later
    // main-thread pass, so a quick double tap calls selectStartDate only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectStartDate();
      }
    });
    view = Utils.findRequiredView(source, R.id.end_time, "field 'end_time' and method 'selectEndDate'");
    target.end_time = Utils.castView(view, R.id.end_time, "field 'end_time'", TextView.class);
    view2131231076 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectEndDate();
      }
    });
    target.lineChart = Utils.findRequiredViewAsType(source, R.id.lineChart, "field 'lineChart'", LineChart.class);
    // Only a click handler is bound here, so the view is found without a cast and never assigned
    // to the activity.
    view = Utils.findRequiredView(source, R.id.add_quotation_price, "method 'addQuotationPrice'");
    view2131230794 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addQuotationPrice();
      }
    });
  }

  @Override
  public void unbind() {
    ModelDetailActivity target = this.target;
    // A second unbind finds target null and fails here, before touching the already-cleared
    // listener fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the activity's view references keeps the activity from holding on to the view tree
    // after unbinding.
    target.image_layout = null;
    target.img_gridview = null;
    target.price_list = null;
    target.car_name = null;
    target.time_tv = null;
    target.taldabex_price_tip = null;
    target.guide_price = null;
    target.new_price = null;
    target.region_layout = null;
    target.region = null;
    target.color_layout = null;
    target.color = null;
    target.location_layout = null;
    target.location = null;
    target.arrival_time_layout = null;
    target.arrival_time = null;
    target.formality_layout = null;
    target.formality = null;
    target.vin_layout = null;
    target.vin_tv = null;
    target.params_layout = null;
    target.params_tv = null;
    target.comment_layout = null;
    target.comment_tv = null;
    target.start_time = null;
    target.end_time = null;
    target.lineChart = null;

    // Listeners are removed before the fields are dropped; otherwise the views would keep the
    // anonymous listeners, and through them the activity, reachable.
    view2131231549.setOnClickListener(null);
    view2131231549 = null;
    view2131231076.setOnClickListener(null);
    view2131231076 = null;
    view2131230794.setOnClickListener(null);
    view2131230794 = null;

    // The superclass is released last, after this class's own fields are cleared.
    super.unbind();
  }
}
