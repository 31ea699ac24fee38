/*
 * Connects CarCompareActivity's annotated fields and click methods to views found under a root
 * view, and undoes that wiring in unbind. The one-argument constructor uses the activity window's
 * decor view as the root. Each clickable view is kept in its own field so unbind can remove its
 * listener later. A required view that is missing or of the wrong type makes construction throw,
 * naming the binding in the description string.
 */
package com.taldabex.cloud.activity.car_compare;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldabex.cloud.R;
import com.taldabex.cloud.base.BaseActivity_ViewBinding;

public class CarCompareActivity_ViewBinding extends BaseActivity_ViewBinding {
  private CarCompareActivity target;

  private View compareBtnView;
  private View deleteIcon1View;
  private View deleteIcon2View;
  private View confirmBtnView;
  private View titleBackView;

  @UiThread
  public CarCompareActivity_ViewBinding(CarCompareActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarCompareActivity_ViewBinding(final CarCompareActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The description names both the field and the method, so a lookup failure reports which
    // binding needed the view.
    view = Utils.findRequiredView(source, R.id.compare_btn, "field 'compare_btn' and method 'goBrandList'");
    target.compare_btn = Utils.castView(view, R.id.compare_btn, "field 'compare_btn'", TextView.class);
    compareBtnView = view;
    // The debouncing listener forwards to doClick and ignores further clicks until the current one
    // has been handled, so a fast double tap runs goBrandList once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.goBrandList();
      }
    });
    target.car_data1_layout = Utils.findRequiredViewAsType(source, R.id.car_data1_layout, "field 'car_data1_layout'", RelativeLayout.class);
    target.car_data1_tv = Utils.findRequiredViewAsType(source, R.id.car_data1_tv, "field 'car_data1_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.delete_icon1, "field 'delete_icon1' and method 'deleteData1'");
    target.delete_icon1 = Utils.castView(view, R.id.delete_icon1, "field 'delete_icon1'", ImageView.class);
    deleteIcon1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.deleteData1();
      }
    });
    target.car_data2_layout = Utils.findRequiredViewAsType(source, R.id.car_data2_layout, "field 'car_data2_layout'", RelativeLayout.class);
    target.car_data2_tv = Utils.findRequiredViewAsType(source, R.id.car_data2_tv, "field 'car_data2_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.delete_icon2, "field 'delete_icon2' and method 'deleteData2'");
    target.delete_icon2 = Utils.castView(view, R.id.delete_icon2, "field 'delete_icon2'", ImageView.class);
    deleteIcon2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.deleteData2();
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm_btn, "field 'confirm_btn' and method 'goCompare'");
    target.confirm_btn = Utils.castView(view, R.id.confirm_btn, "field 'confirm_btn'", Button.class);
    confirmBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.goCompare();
      }
    });
    // title_back is looked up only to attach the goBack click; it is neither cast nor stored on
    // the activity.
    view = Utils.findRequiredView(source, R.id.title_back, "method 'goBack'");
    titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.goBack();
      }
    });
  }

  @Override
  public void unbind() {
    CarCompareActivity target = this.target;
    // target is cleared before anything else, so a second unbind call is detected and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.compare_btn = null;
    target.car_data1_layout = null;
    target.car_data1_tv = null;
    target.delete_icon1 = null;
    target.car_data2_layout = null;
    target.car_data2_tv = null;
    target.delete_icon2 = null;
    target.confirm_btn = null;

    // Listeners are removed through the stored views, because the activity fields were just
    // nulled. This leaves no listener holding the old target.
    compareBtnView.setOnClickListener(null);
    compareBtnView = null;
    deleteIcon1View.setOnClickListener(null);
    deleteIcon1View = null;
    deleteIcon2View.setOnClickListener(null);
    deleteIcon2View = null;
    confirmBtnView.setOnClickListener(null);
    confirmBtnView = null;
    titleBackView.setOnClickListener(null);
    titleBackView = null;

    // The base binding is released last, after this level's fields and listeners.
    super.unbind();
  }
}
