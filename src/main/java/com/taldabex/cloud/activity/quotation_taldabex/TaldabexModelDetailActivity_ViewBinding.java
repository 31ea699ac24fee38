/*
 * Connects the model detail screen's views to the activity's fields and two click actions, and
 * later disconnects them. The two-argument constructor runs the superclass binding, then finds
 * each required view by id under the source view, casts it to the field's type and stores it on
 * the target. It also attaches debouncing click listeners to title_next and add_quotation_price,
 * which call editPrice and addQuotationPrice on the target. unbind reverses all of this and may
 * run only once for each binding.
 */
package com.taldabex.cloud.activity.quotation_taldabex;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldabex.cloud.R;
import com.taldabex.cloud.base.BaseActivity_ViewBinding;
import com.taldabex.cloud.view.MyGridView;
import com.taldabex.cloud.view.MyListView;

public class TaldabexModelDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * The activity being bound. unbind sets it to null, and that null is how a second unbind call is
   * detected.
   */
  private TaldabexModelDetailActivity target;

  /**
   * These two views have no field on the target. They are kept here only so unbind can remove
   * their click listeners.
   */
  private View titleNextView;
  private View addQuotationPriceView;

  @UiThread
  public TaldabexModelDetailActivity_ViewBinding(TaldabexModelDetailActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's window can be
    // found by id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TaldabexModelDetailActivity_ViewBinding(final TaldabexModelDetailActivity target, View source) {
    // The superclass binding runs first, against the same source view, before this class sets the
    // screen's own fields.
    super(target, source);

    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent or the view is of
    // another type. The inflated layout must therefore contain every one of these ids.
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
    target.environmnet_layout = Utils.findRequiredViewAsType(source, R.id.environmnet_layout, "field 'environmnet_layout'", RelativeLayout.class);
    target.environmnet_tv = Utils.findRequiredViewAsType(source, R.id.environmnet_tv, "field 'environmnet_tv'", TextView.class);
    target.vin_layout = Utils.findRequiredViewAsType(source, R.id.vin_layout, "field 'vin_layout'", RelativeLayout.class);
    target.vin_tv = Utils.findRequiredViewAsType(source, R.id.vin_tv, "field 'vin_tv'", TextView.class);
    target.params_layout = Utils.findRequiredViewAsType(source, R.id.params_layout, "field 'params_layout'", RelativeLayout.class);
    target.params_tv = Utils.findRequiredViewAsType(source, R.id.params_tv, "field 'params_tv'", TextView.class);
    target.comment_layout = Utils.findRequiredViewAsType(source, R.id.comment_layout, "field 'comment_layout'", RelativeLayout.class);
    target.comment_tv = Utils.findRequiredViewAsType(source, R.id.comment_tv, "field 'comment_tv'", TextView.class);
    target.add_quotation_price_layout = Utils.findRequiredViewAsType(source, R.id.add_quotation_price_layout, "field 'add_quotation_price_layout'", RelativeLayout.class);
    // One local variable serves both click-only views in turn. Only the saved field copies outlive
    // the constructor.
    View view;
    view = Utils.findRequiredView(source, R.id.title_next, "method 'editPrice'");
    titleNextView = view;
    // The listener captures the final target parameter, so the click goes to the activity that was
    // bound. The debouncing base drops rapid repeat clicks before they reach editPrice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editPrice();
      }
    });
    view = Utils.findRequiredView(source, R.id.add_quotation_price, "method 'addQuotationPrice'");
    addQuotationPriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addQuotationPrice();
      }
    });
  }

  @Override
  public void unbind() {
    TaldabexModelDetailActivity target = this.target;
    // Unbinding twice fails fast instead of silently clearing an activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the view fields, so the binding no longer holds the activity
    // even if a later step throws.
    this.target = null;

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
    target.environmnet_layout = null;
    target.environmnet_tv = null;
    target.vin_layout = null;
    target.vin_tv = null;
    target.params_layout = null;
    target.params_tv = null;
    target.comment_layout = null;
    target.comment_tv = null;
    target.add_quotation_price_layout = null;

    // Removing the listeners matters because each anonymous listener holds the activity. A view
    // that outlives the binding would otherwise keep the activity alive.
    titleNextView.setOnClickListener(null);
    titleNextView = null;
    addQuotationPriceView.setOnClickListener(null);
    addQuotationPriceView = null;

    // The superclass is unbound last, after this class has released its own fields and listeners.
    super.unbind();
  }
}
