/*
 * Wires the views of an AddSpecialCarActivity layout to the activity's fields, routes six
 * clickable views to its handler methods, and undoes both on unbind. The constructor looks up each
 * id under one source view and casts it to the declared widget type. It keeps the six clickable
 * views in private fields so that unbind can later detach their listeners. unbind must run once,
 * after construction: it clears the target reference first, nulls every bound field, removes the
 * six listeners and finally calls the base binding's unbind.
 */
package com.taldabex.cloud.activity.car;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldabex.cloud.R;
import com.taldabex.cloud.base.BaseActivity_ViewBinding;
import com.taldabex.cloud.view.MyGridView;

public class AddSpecialCarActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Activity that receives the views; it is null once unbind has run, which is how a second unbind
   * is detected.
   */
  private AddSpecialCarActivity target;

  /**
   * Each of these private view fields holds the view found for one handler-bound id, kept only so
   * unbind can remove that view's click listener.
   */
  private View view2131231559;

  private View view2131230933;

  private View view2131231273;

  private View view2131231108;

  private View view2131231433;

  private View view2131231397;

  /**
   * Binds against the activity's window decor view, so each id is searched across the whole
   * window; the content view must already be set or the required lookups throw.
   */
  @UiThread
  public AddSpecialCarActivity_ViewBinding(AddSpecialCarActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddSpecialCarActivity_ViewBinding(final AddSpecialCarActivity target, View source) {
    // The base binding runs first with the same target and source, before this class fills in its
    // own fields.
    super(target, source);

    this.target = target;

    // Reused for each clickable id: the view is found once, cast into the activity field, stored
    // for unbind, then given its listener.
    View view;
    // findRequiredViewAsType throws IllegalStateException naming the field when the id is absent
    // under source, so a layout missing any of these ids fails here rather than later with a null
    // field.
    target.failed_reason = Utils.findRequiredViewAsType(source, R.id.failed_reason, "field 'failed_reason'", TextView.class);
    target.information_scrollview = Utils.findRequiredViewAsType(source, R.id.information_scrollview, "field 'information_scrollview'", ScrollView.class);
    // The description names both the field and the method, so an error for a missing id reports
    // which binding needed it.
    view = Utils.findRequiredView(source, R.id.region_tv, "field 'region_tv' and method 'chooseRegion'");
    // castView reuses the view already found instead of searching again, and throws
    // IllegalStateException if the view is not a TextView.
    target.region_tv = Utils.castView(view, R.id.region_tv, "field 'region_tv'", TextView.class);
    view2131231433 = view;
    // DebouncingOnClickListener ignores further clicks until its re-enable, posted on the main
    // thread, has run, so a fast double tap calls chooseRegion once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseRegion();
      }
    });
    view = Utils.findRequiredView(source, R.id.model_tv, "field 'model_tv' and method 'chooseModel'");
    target.model_tv = Utils.castView(view, R.id.model_tv, "field 'model_tv'", TextView.class);
    view2131231273 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseModel();
      }
    });
    view = Utils.findRequiredView(source, R.id.color_tv, "field 'color_tv' and method 'chooseColor'");
    target.color_tv = Utils.castView(view, R.id.color_tv, "field 'color_tv'", TextView.class);
    view2131230933 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseColor();
      }
    });
    // From here through rb_guoneikeyuding the views get no listener, so unbind only nulls these
    // fields and detaches nothing from them.
    target.car_status = Utils.findRequiredViewAsType(source, R.id.car_status, "field 'car_status'", TextView.class);
    target.rg_sell_status = Utils.findRequiredViewAsType(source, R.id.rg_sell_status, "field 'rg_sell_status'", RadioGroup.class);
    target.rb_haiwaiqihuo = Utils.findRequiredViewAsType(source, R.id.rb_haiwaiqihuo, "field 'rb_haiwaiqihuo'", RadioButton.class);
    target.rb_over_sea = Utils.findRequiredViewAsType(source, R.id.rb_over_sea, "field 'rb_over_sea'", RadioButton.class);
    target.rb_haiyunzaitu = Utils.findRequiredViewAsType(source, R.id.rb_haiyunzaitu, "field 'rb_haiyunzaitu'", RadioButton.class);
    target.rg_sell_status_second = Utils.findRequiredViewAsType(source, R.id.rg_sell_status_second, "field 'rg_sell_status_second'", RadioGroup.class);
    target.rb_yidaogang = Utils.findRequiredViewAsType(source, R.id.rb_yidaogang, "field 'rb_yidaogang'", RadioButton.class);
    target.rb_baoshuizaiku = Utils.findRequiredViewAsType(source, R.id.rb_baoshuizaiku, "field 'rb_baoshuizaiku'", RadioButton.class);
    target.rb_wanshui = Utils.findRequiredViewAsType(source, R.id.rb_wanshui, "field 'rb_wanshui'", RadioButton.class);
    target.rb_guoneikeyuding = Utils.findRequiredViewAsType(source, R.id.rb_guoneikeyuding, "field 'rb_guoneikeyuding'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.forbiden_tv, "field 'forbiden_tv' and method 'goForbiden'");
    target.forbiden_tv = Utils.castView(view, R.id.forbiden_tv, "field 'forbiden_tv'", TextView.class);
    view2131231108 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goForbiden();
      }
    });
    target.config_et = Utils.findRequiredViewAsType(source, R.id.config_et, "field 'config_et'", EditText.class);
    target.edit_vin = Utils.findRequiredViewAsType(source, R.id.edit_vin, "field 'edit_vin'", EditText.class);
    target.edit_price = Utils.findRequiredViewAsType(source, R.id.edit_price, "field 'edit_price'", EditText.class);
    target.car_amount = Utils.findRequiredViewAsType(source, R.id.car_amount, "field 'car_amount'", EditText.class);
    target.rg_environment = Utils.findRequiredViewAsType(source, R.id.rg_environment, "field 'rg_environment'", RadioGroup.class);
    target.rb_environmnet_open = Utils.findRequiredViewAsType(source, R.id.rb_environmnet_open, "field 'rb_environmnet_open'", RadioButton.class);
    target.rb_environmnet_close = Utils.findRequiredViewAsType(source, R.id.rb_environmnet_close, "field 'rb_environmnet_close'", RadioButton.class);
    target.edit_product_date = Utils.findRequiredViewAsType(source, R.id.edit_product_date, "field 'edit_product_date'", EditText.class);
    target.edit_form = Utils.findRequiredViewAsType(source, R.id.edit_form, "field 'edit_form'", EditText.class);
    target.edit_standard = Utils.findRequiredViewAsType(source, R.id.edit_standard, "field 'edit_standard'", EditText.class);
    target.rg_car_type = Utils.findRequiredViewAsType(source, R.id.rg_car_type, "field 'rg_car_type'", RadioGroup.class);
    target.rb_exhibition = Utils.findRequiredViewAsType(source, R.id.rb_exhibition, "field 'rb_exhibition'", RadioButton.class);
    target.contact_name_ed = Utils.findRequiredViewAsType(source, R.id.contact_name_ed, "field 'contact_name_ed'", EditText.class);
    target.contact_phone_ed = Utils.findRequiredViewAsType(source, R.id.contact_phone_ed, "field 'contact_phone_ed'", EditText.class);
    target.qingyu_pic_layout = Utils.findRequiredViewAsType(source, R.id.qingyu_pic_layout, "field 'qingyu_pic_layout'", LinearLayout.class);
    // Same find, cast, store and listen sequence as the other clickable views, here dispatching to
    // pickQingyuPicture.
    view = Utils.findRequiredView(source, R.id.qingyu_pic_tv, "field 'qingyu_pic_tv' and method 'pickQingyuPicture'");
    target.qingyu_pic_tv = Utils.castView(view, R.id.qingyu_pic_tv, "field 'qingyu_pic_tv'", TextView.class);
    view2131231397 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pickQingyuPicture();
      }
    });
    target.image_amount = Utils.findRequiredViewAsType(source, R.id.image_amount, "field 'image_amount'", TextView.class);
    target.image_gridview = Utils.findRequiredViewAsType(source, R.id.image_gridview, "field 'image_gridview'", MyGridView.class);
    // Submission uses the same debounced listener, so a second tap on submit_btn before the
    // re-enable runs does not call submitCar twice.
    view = Utils.findRequiredView(source, R.id.submit_btn, "field 'submit_btn' and method 'submitCar'");
    target.submit_btn = Utils.castView(view, R.id.submit_btn, "field 'submit_btn'", TextView.class);
    view2131231559 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitCar();
      }
    });
  }

  @Override
  public void unbind() {
    // Reads target into a local before clearing the field, so the nulling below still reaches the
    // activity while this.target is already null for any later call.
    AddSpecialCarActivity target = this.target;
    // A second unbind finds target null and throws here, before the listener removals below can
    // run on view fields the first call already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field means the activity holds none of these views after unbind.
    target.failed_reason = null;
    target.information_scrollview = null;
    target.region_tv = null;
    target.model_tv = null;
    target.color_tv = null;
    target.car_status = null;
    target.rg_sell_status = null;
    target.rb_haiwaiqihuo = null;
    target.rb_over_sea = null;
    target.rb_haiyunzaitu = null;
    target.rg_sell_status_second = null;
    target.rb_yidaogang = null;
    target.rb_baoshuizaiku = null;
    target.rb_wanshui = null;
    target.rb_guoneikeyuding = null;
    target.forbiden_tv = null;
    target.config_et = null;
    target.edit_vin = null;
    target.edit_price = null;
    target.car_amount = null;
    target.rg_environment = null;
    target.rb_environmnet_open = null;
    target.rb_environmnet_close = null;
    target.edit_product_date = null;
    target.edit_form = null;
    target.edit_standard = null;
    target.rg_car_type = null;
    target.rb_exhibition = null;
    target.contact_name_ed = null;
    target.contact_phone_ed = null;
    target.qingyu_pic_layout = null;
    target.qingyu_pic_tv = null;
    target.image_amount = null;
    target.image_gridview = null;
    target.submit_btn = null;

    // Detaching each listener removes the link from the view to its anonymous listener, which
    // captures the activity.
    view2131231433.setOnClickListener(null);
    view2131231433 = null;
    view2131231273.setOnClickListener(null);
    view2131231273 = null;
    view2131230933.setOnClickListener(null);
    view2131230933 = null;
    view2131231108.setOnClickListener(null);
    view2131231108 = null;
    view2131231397.setOnClickListener(null);
    view2131231397 = null;
    view2131231559.setOnClickListener(null);
    view2131231559 = null;

    // Runs last, so the base binding releases its own bindings only after this class has finished
    // with the target.
    super.unbind();
  }
}
