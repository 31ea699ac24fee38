/*
 * Butter Knife binding for CarInfoShowSettingActivity. The constructor finds each @BindView field
 * in the given view tree, casts it to the field's type, and wires save_point's clicks to
 * savePoint. unbind clears the same fields and the click listener, so this class must stay in step
 * with the activity's annotations.
 */
package com.taldabex.cloud.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldabex.cloud.R;
import com.taldabex.cloud.base.BaseActivity_ViewBinding;

public class CarInfoShowSettingActivity_ViewBinding extends BaseActivity_ViewBinding {
  private CarInfoShowSettingActivity target;

  /**
   * Holds the save_point view so that unbind can remove its click listener.
   */
  private View view2131231467;

  @UiThread
  public CarInfoShowSettingActivity_ViewBinding(CarInfoShowSettingActivity target) {
    // The one-argument form uses the activity's decor view as the root to search.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarInfoShowSettingActivity_ViewBinding(final CarInfoShowSettingActivity target,
      View source) {
    // The base class binds its own fields first.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.taldabex_setting_layout = Utils.findRequiredViewAsType(source, R.id.taldabex_setting_layout, "field 'taldabex_setting_layout'", LinearLayout.class);
    target.taldabex_toggle = Utils.findRequiredViewAsType(source, R.id.taldabex_toggle, "field 'taldabex_toggle'", ToggleButton.class);
    target.kucun_toggle = Utils.findRequiredViewAsType(source, R.id.kucun_toggle, "field 'kucun_toggle'", ToggleButton.class);
    target.zhanting_toggle = Utils.findRequiredViewAsType(source, R.id.zhanting_toggle, "field 'zhanting_toggle'", ToggleButton.class);
    target.car_status_setting_layout = Utils.findRequiredViewAsType(source, R.id.car_status_setting_layout, "field 'car_status_setting_layout'", LinearLayout.class);
    target.status_toggle = Utils.findRequiredViewAsType(source, R.id.status_toggle, "field 'status_toggle'", ToggleButton.class);
    target.price_toggle = Utils.findRequiredViewAsType(source, R.id.price_toggle, "field 'price_toggle'", ToggleButton.class);
    target.price_point = Utils.findRequiredViewAsType(source, R.id.price_point, "field 'price_point'", EditText.class);
    target.point_layout = Utils.findRequiredViewAsType(source, R.id.point_layout, "field 'point_layout'", LinearLayout.class);
    target.price_up_tips = Utils.findRequiredViewAsType(source, R.id.price_up_tips, "field 'price_up_tips'", TextView.class);
    // Looked up once and used both for the field and for the click listener.
    view = Utils.findRequiredView(source, R.id.save_point, "field 'save_point' and method 'savePoint'");
    target.save_point = Utils.castView(view, R.id.save_point, "field 'save_point'", TextView.class);
    view2131231467 = view;
    // The debouncing listener stops rapid repeat taps from each calling savePoint.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.savePoint();
      }
    });
    target.price_setting_layout = Utils.findRequiredViewAsType(source, R.id.price_setting_layout, "field 'price_setting_layout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CarInfoShowSettingActivity target = this.target;
    // A second unbind throws, because target is cleared below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.taldabex_setting_layout = null;
    target.taldabex_toggle = null;
    target.kucun_toggle = null;
    target.zhanting_toggle = null;
    target.car_status_setting_layout = null;
    target.status_toggle = null;
    target.price_toggle = null;
    target.price_point = null;
    target.point_layout = null;
    target.price_up_tips = null;
    target.save_point = null;
    target.price_setting_layout = null;

    // Detaching the listener drops the anonymous class, which holds a reference to the activity.
    view2131231467.setOnClickListener(null);
    view2131231467 = null;

    super.unbind();
  }
}
