/*
 * Binds AddCarActivity's views. The constructor finds each required view by id in source, casts it
 * to the field's type and stores it on the target. It also attaches debounced click listeners that
 * call chooseColor, chooseModel, chooseRegion and submitCar. Those four clickable views are kept
 * here so unbind can detach their listeners later. unbind nulls every bound field on the target,
 * clears the listeners and then lets the base binding release its own views. It can run only once;
 * a second call throws IllegalStateException.
 */
package com.taldabex.cloud.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldabex.cloud.R;
import com.taldabex.cloud.base.BaseActivity_ViewBinding;
import com.taldabex.cloud.view.MyGridView;

/**
 * The base constructor runs before any lookup here and binds the views that the base activity
 * declares itself.
 */
public class AddCarActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Non-null while the binding is active. unbind sets it to null, which marks the binding as
   * cleared.
   */
  private AddCarActivity target;
  /**
   * This view and the three below are kept only so unbind can remove their click listeners.
   */
  private View colorTvView;
  private View modelTvView;
  private View regionTvView;
  private View submitBtnView;

  /**
   * Uses the window's decor view as the search root, so the views can sit anywhere in the window.
   * The activity's content view must already be set, or the required lookups fail.
   */
  @UiThread
  public AddCarActivity_ViewBinding(AddCarActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddCarActivity_ViewBinding(final AddCarActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException whose message includes this description if
    // color_tv is missing from the layout. A layout change that drops the id therefore fails at
    // bind time instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.color_tv, "field 'color_tv' and method 'chooseColor'");
    // castView throws if the found view is not a TextView, again naming the field in the message.
    target.color_tv = Utils.castView(view, R.id.color_tv, "field 'color_tv'", TextView.class);
    colorTvView = view;
    // DebouncingOnClickListener drops a click that arrives before clicks are re-enabled on the
    // main looper after the previous one. A fast double tap therefore calls chooseColor only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseColor();
      }
    });
    view = Utils.findRequiredView(source, R.id.model_tv, "field 'model_tv' and method 'chooseModel'");
    target.model_tv = Utils.castView(view, R.id.model_tv, "field 'model_tv'", TextView.class);
    modelTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseModel();
      }
    });
    // findRequiredViewAsType does the lookup and the cast in one step. These input fields have no
    // click method, so the view is not stored separately for unbind.
    target.edit_vin = Utils.findRequiredViewAsType(source, R.id.edit_vin, "field 'edit_vin'", EditText.class);
    target.edit_price = Utils.findRequiredViewAsType(source, R.id.edit_price, "field 'edit_price'", EditText.class);
    target.edit_product_date = Utils.findRequiredViewAsType(source, R.id.edit_product_date, "field 'edit_product_date'", EditText.class);
    target.edit_form = Utils.findRequiredViewAsType(source, R.id.edit_form, "field 'edit_form'", EditText.class);
    target.edit_standard = Utils.findRequiredViewAsType(source, R.id.edit_standard, "field 'edit_standard'", EditText.class);
    view = Utils.findRequiredView(source, R.id.region_tv, "field 'region_tv' and method 'chooseRegion'");
    target.region_tv = Utils.castView(view, R.id.region_tv, "field 'region_tv'", TextView.class);
    regionTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseRegion();
      }
    });
    target.config_et = Utils.findRequiredViewAsType(source, R.id.config_et, "field 'config_et'", EditText.class);
    target.car_status = Utils.findRequiredViewAsType(source, R.id.car_status, "field 'car_status'", EditText.class);
    target.car_amount = Utils.findRequiredViewAsType(source, R.id.car_amount, "field 'car_amount'", EditText.class);
    target.image_amount = Utils.findRequiredViewAsType(source, R.id.image_amount, "field 'image_amount'", TextView.class);
    target.image_gridview = Utils.findRequiredViewAsType(source, R.id.image_gridview, "field 'image_gridview'", MyGridView.class);
    // submit_btn is typed as TextView, so the layout element can be any TextView subclass, such as
    // a Button, and the cast still succeeds.
    view = Utils.findRequiredView(source, R.id.submit_btn, "field 'submit_btn' and method 'submitCar'");
    target.submit_btn = Utils.castView(view, R.id.submit_btn, "field 'submit_btn'", TextView.class);
    submitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitCar();
      }
    });
    target.information_scrollview = Utils.findRequiredViewAsType(source, R.id.information_scrollview, "field 'information_scrollview'", ScrollView.class);
    // The radio groups and buttons from here on are only assigned to the target. Any selection
    // handling is done in AddCarActivity itself.
    target.rg_car_type_other = Utils.findRequiredViewAsType(source, R.id.rg_car_type_other, "field 'rg_car_type_other'", RadioGroup.class);
    target.rg_sell_status_second = Utils.findRequiredViewAsType(source, R.id.rg_sell_status_second, "field 'rg_sell_status_second'", RadioGroup.class);
    target.rg_sell_status = Utils.findRequiredViewAsType(source, R.id.rg_sell_status, "field 'rg_sell_status'", RadioGroup.class);
    target.rb_exhibition = Utils.findRequiredViewAsType(source, R.id.rb_exhibition, "field 'rb_exhibition'", RadioButton.class);
    target.ed_car_type = Utils.findRequiredViewAsType(source, R.id.ed_car_type, "field 'ed_car_type'", EditText.class);
    target.rb_partner = Utils.findRequiredViewAsType(source, R.id.rb_partner, "field 'rb_partner'", RadioButton.class);
    target.rb_other = Utils.findRequiredViewAsType(source, R.id.rb_other, "field 'rb_other'", RadioButton.class);
    target.rb_environmnet_open = Utils.findRequiredViewAsType(source, R.id.rb_environmnet_open, "field 'rb_environmnet_open'", RadioButton.class);
    target.rb_environmnet_close = Utils.findRequiredViewAsType(source, R.id.rb_environmnet_close, "field 'rb_environmnet_close'", RadioButton.class);
    target.rb_guoneikeyuding = Utils.findRequiredViewAsType(source, R.id.rb_guoneikeyuding, "field 'rb_guoneikeyuding'", RadioButton.class);
    target.rb_haiwaiqihuo = Utils.findRequiredViewAsType(source, R.id.rb_haiwaiqihuo, "field 'rb_haiwaiqihuo'", RadioButton.class);
    target.rb_over_sea = Utils.findRequiredViewAsType(source, R.id.rb_over_sea, "field 'rb_over_sea'", RadioButton.class);
    target.rb_haiyunzaitu = Utils.findRequiredViewAsType(source, R.id.rb_haiyunzaitu, "field 'rb_haiyunzaitu'", RadioButton.class);
    target.rb_yidaogang = Utils.findRequiredViewAsType(source, R.id.rb_yidaogang, "field 'rb_yidaogang'", RadioButton.class);
    target.rb_baoshuizaiku = Utils.findRequiredViewAsType(source, R.id.rb_baoshuizaiku, "field 'rb_baoshuizaiku'", RadioButton.class);
    target.rb_wanshui = Utils.findRequiredViewAsType(source, R.id.rb_wanshui, "field 'rb_wanshui'", RadioButton.class);
    target.rg_car_type = Utils.findRequiredViewAsType(source, R.id.rg_car_type, "field 'rg_car_type'", RadioGroup.class);
    target.rg_environment = Utils.findRequiredViewAsType(source, R.id.rg_environment, "field 'rg_environment'", RadioGroup.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field is nulled before any work. A second unbind
    // then sees null and throws instead of clearing twice.
    AddCarActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field removes the activity's references to views of a layout that is going
    // away. Later code that reads a field gets null rather than a detached view.
    target.color_tv = null;
    target.model_tv = null;
    target.edit_vin = null;
    target.edit_price = null;
    target.edit_product_date = null;
    target.edit_form = null;
    target.edit_standard = null;
    target.region_tv = null;
    target.config_et = null;
    target.car_status = null;
    target.car_amount = null;
    target.image_amount = null;
    target.image_gridview = null;
    target.submit_btn = null;
    target.information_scrollview = null;
    target.rg_car_type_other = null;
    target.rg_sell_status_second = null;
    target.rg_sell_status = null;
    target.rb_exhibition = null;
    target.ed_car_type = null;
    target.rb_partner = null;
    target.rb_other = null;
    target.rb_environmnet_open = null;
    target.rb_environmnet_close = null;
    target.rb_guoneikeyuding = null;
    target.rb_haiwaiqihuo = null;
    target.rb_over_sea = null;
    target.rb_haiyunzaitu = null;
    target.rb_yidaogang = null;
    target.rb_baoshuizaiku = null;
    target.rb_wanshui = null;
    target.rg_car_type = null;
    target.rg_environment = null;

    // Each anonymous listener holds the target. Clearing the listeners breaks the reference from
    // the views back to the activity, and the stored views are then dropped as well.
    colorTvView.setOnClickListener(null);
    colorTvView = null;
    modelTvView.setOnClickListener(null);
    modelTvView = null;
    regionTvView.setOnClickListener(null);
    regionTvView = null;
    submitBtnView.setOnClickListener(null);
    submitBtnView = null;

    // The base unbind runs last, mirroring the constructor, where the base binding ran first.
    super.unbind();
  }
}
