/*
 * Binds CarSearchActivity's five text inputs, sales-status label and search button from a view
 * tree. Clicks on the label go to goPicker and clicks on the button go to goSearch. The two
 * clickable views are kept in view2131231464 and view2131231478 so that unbind can detach their
 * listeners. unbind clears target first and throws if it is called again.
 */
package com.taldabex.cloud.activity.car_search;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldabex.cloud.R;
import com.taldabex.cloud.base.BaseActivity_ViewBinding;

public class CarSearchActivity_ViewBinding extends BaseActivity_ViewBinding {
  private CarSearchActivity target;

  private View view2131231464;

  private View view2131231478;

  @UiThread
  public CarSearchActivity_ViewBinding(CarSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarSearchActivity_ViewBinding(final CarSearchActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.vin_ed = Utils.findRequiredViewAsType(source, R.id.vin_ed, "field 'vin_ed'", EditText.class);
    target.exterior_color_ed = Utils.findRequiredViewAsType(source, R.id.exterior_color_ed, "field 'exterior_color_ed'", EditText.class);
    target.internal_color_ed = Utils.findRequiredViewAsType(source, R.id.internal_color_ed, "field 'internal_color_ed'", EditText.class);
    target.car_status_ed = Utils.findRequiredViewAsType(source, R.id.car_status_ed, "field 'car_status_ed'", EditText.class);
    target.model_ed = Utils.findRequiredViewAsType(source, R.id.model_ed, "field 'model_ed'", EditText.class);
    // The view is fetched once untyped and then cast, so one instance serves both the field and
    // the click listener.
    view = Utils.findRequiredView(source, R.id.sales_status, "field 'sales_status' and method 'goPicker'");
    target.sales_status = Utils.castView(view, R.id.sales_status, "field 'sales_status'", TextView.class);
    view2131231464 = view;
    // DebouncingOnClickListener ignores further clicks until the main thread re-enables it after
    // the current one, so a quick double tap runs goPicker once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goPicker();
      }
    });
    view = Utils.findRequiredView(source, R.id.search_btn, "field 'search_btn' and method 'goSearch'");
    target.search_btn = Utils.castView(view, R.id.search_btn, "field 'search_btn'", Button.class);
    view2131231478 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goSearch();
      }
    });
  }

  @Override
  public void unbind() {
    CarSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vin_ed = null;
    target.exterior_color_ed = null;
    target.internal_color_ed = null;
    target.car_status_ed = null;
    target.model_ed = null;
    target.sales_status = null;
    target.search_btn = null;

    // Listeners are removed before the references are dropped, so the views stop holding anonymous
    // listeners that reference target.
    view2131231464.setOnClickListener(null);
    view2131231464 = null;
    view2131231478.setOnClickListener(null);
    view2131231478 = null;

    super.unbind();
  }
}
