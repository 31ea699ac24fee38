/*
 * Attaches the views of a SpecialCarDetailActivity layout to the activity's fields, routes five
 * clickable views to its handlers, and releases both on unbind. It implements Unbinder directly
 * and extends no base binding, so it binds every view itself and makes no super call in either the
 * constructor or unbind. The constructor looks up each id under one source view and casts it to
 * the declared type. It keeps the five clickable views in private fields solely so unbind can
 * detach their listeners. unbind works only once: it clears target first, nulls every field, then
 * removes the listeners.
 */
package com.taldabex.cloud.activity.car;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldabex.cloud.R;

public class SpecialCarDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the views; it is null after unbind, which is how a repeated unbind is
   * caught.
   */
  private SpecialCarDetailActivity target;

  /**
   * Private references to the five clickable views, kept only for listener removal in unbind.
   */
  private View view2131231587;

  private View view2131231005;

  private View view2131231060;

  private View view2131230947;

  private View view2131231007;

  /**
   * Uses the window decor view as the source, so the activity's content must be set before this
   * constructor runs or each required lookup throws.
   */
  @UiThread
  public SpecialCarDetailActivity_ViewBinding(SpecialCarDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SpecialCarDetailActivity_ViewBinding(final SpecialCarDetailActivity target, View source) {
    // With no superclass binding, target is stored first and all lookups follow.
    this.target = target;

    View view;
    target.title_ly = Utils.findRequiredViewAsType(source, R.id.title_ly, "field 'title_ly'", RelativeLayout.class);
    // Found once, so the same view both fills title_back and receives the listener; the message
    // names the field and the method if the id is missing.
    view = Utils.findRequiredView(source, R.id.title_back, "field 'title_back' and method 'goBack'");
    // castView throws IllegalStateException if the found view is not an ImageButton.
    target.title_back = Utils.castView(view, R.id.title_back, "field 'title_back'", ImageButton.class);
    view2131231587 = view;
    // Debounced: clicks that arrive before the listener re-enables itself on the main thread are
    // ignored, so a double tap calls goBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.del_tv, "field 'del_tv' and method 'goDeleteCar'");
    target.del_tv = Utils.castView(view, R.id.del_tv, "field 'del_tv'", TextView.class);
    view2131231005 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goDeleteCar();
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_button, "field 'edit_button' and method 'editCar'");
    target.edit_button = Utils.castView(view, R.id.edit_button, "field 'edit_button'", ImageButton.class);
    view2131231060 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editCar();
      }
    });
    target.buy_car_layout = Utils.findRequiredViewAsType(source, R.id.buy_car_layout, "field 'buy_car_layout'", RelativeLayout.class);
    // confirm_btn and delete_btn are cast to Button, while the header controls above are
    // ImageButton or TextView; a change of widget class in the layout must be matched by the
    // activity's field type, or the cast throws.
    view = Utils.findRequiredView(source, R.id.confirm_btn, "field 'confirm_btn' and method 'goReSubmit'");
    target.confirm_btn = Utils.castView(view, R.id.confirm_btn, "field 'confirm_btn'", Button.class);
    view2131230947 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goReSubmit();
      }
    });
    view = Utils.findRequiredView(source, R.id.delete_btn, "field 'delete_btn' and method 'goInActiveCar'");
    target.delete_btn = Utils.castView(view, R.id.delete_btn, "field 'delete_btn'", Button.class);
    view2131231007 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goInActiveCar();
      }
    });
    target.failed_reason = Utils.findRequiredViewAsType(source, R.id.failed_reason, "field 'failed_reason'", TextView.class);
    target.car_name = Utils.findRequiredViewAsType(source, R.id.car_name, "field 'car_name'", TextView.class);
    target.car_price = Utils.findRequiredViewAsType(source, R.id.car_price, "field 'car_price'", TextView.class);
    target.price_layout = Utils.findRequiredViewAsType(source, R.id.price_layout, "field 'price_layout'", RelativeLayout.class);
    target.car_region = Utils.findRequiredViewAsType(source, R.id.car_region, "field 'car_region'", TextView.class);
    target.car_color = Utils.findRequiredViewAsType(source, R.id.car_color, "field 'car_color'", TextView.class);
    target.vin_layout = Utils.findRequiredViewAsType(source, R.id.vin_layout, "field 'vin_layout'", LinearLayout.class);
    target.vin_status = Utils.findRequiredViewAsType(source, R.id.vin_status, "field 'vin_status'", TextView.class);
    target.car_status = Utils.findRequiredViewAsType(source, R.id.car_status, "field 'car_status'", TextView.class);
    // Dividers are found with findRequiredView alone, so they stay plain View with no cast, and
    // any widget class is accepted for them.
    target.divider_line1 = Utils.findRequiredView(source, R.id.divider_line1, "field 'divider_line1'");
    target.car_status_layout = Utils.findRequiredViewAsType(source, R.id.car_status_layout, "field 'car_status_layout'", LinearLayout.class);
    target.car_count = Utils.findRequiredViewAsType(source, R.id.car_count, "field 'car_count'", TextView.class);
    target.car_count_layout = Utils.findRequiredViewAsType(source, R.id.car_count_layout, "field 'car_count_layout'", LinearLayout.class);
    target.car_count_layout_divider = Utils.findRequiredView(source, R.id.car_count_layout_divider, "field 'car_count_layout_divider'");
    target.car_no_sales = Utils.findRequiredViewAsType(source, R.id.car_no_sales, "field 'car_no_sales'", TextView.class);
    target.car_param = Utils.findRequiredViewAsType(source, R.id.car_param, "field 'car_param'", TextView.class);
    target.car_pe_layout = Utils.findRequiredViewAsType(source, R.id.car_pe_layout, "field 'car_pe_layout'", LinearLayout.class);
    target.car_pe = Utils.findRequiredViewAsType(source, R.id.car_pe, "field 'car_pe'", TextView.class);
    target.car_pdate_layout = Utils.findRequiredViewAsType(source, R.id.car_pdate_layout, "field 'car_pdate_layout'", LinearLayout.class);
    target.car_pdate = Utils.findRequiredViewAsType(source, R.id.car_pdate, "field 'car_pdate'", TextView.class);
    target.car_f_comment_layout = Utils.findRequiredViewAsType(source, R.id.car_f_comment_layout, "field 'car_f_comment_layout'", LinearLayout.class);
    target.car_f_comment = Utils.findRequiredViewAsType(source, R.id.car_f_comment, "field 'car_f_comment'", TextView.class);
    target.car_standard_layout = Utils.findRequiredViewAsType(source, R.id.car_standard_layout, "field 'car_standard_layout'", LinearLayout.class);
    target.car_standard = Utils.findRequiredViewAsType(source, R.id.car_standard, "field 'car_standard'", TextView.class);
    target.car_remark_layout = Utils.findRequiredViewAsType(source, R.id.car_remark_layout, "field 'car_remark_layout'", LinearLayout.class);
    target.car_remark = Utils.findRequiredViewAsType(source, R.id.car_remark, "field 'car_remark'", TextView.class);
    target.company_name_layout = Utils.findRequiredViewAsType(source, R.id.company_name_layout, "field 'company_name_layout'", LinearLayout.class);
    target.company_name = Utils.findRequiredViewAsType(source, R.id.company_name, "field 'company_name'", TextView.class);
    target.contact_name = Utils.findRequiredViewAsType(source, R.id.contact_name, "field 'contact_name'", TextView.class);
    target.contact_phone = Utils.findRequiredViewAsType(source, R.id.contact_phone, "field 'contact_phone'", TextView.class);
    target.image_list = Utils.findRequiredViewAsType(source, R.id.image_list, "field 'image_list'", ListView.class);
    // share_button is bound as a field only; it gets no listener here, so unbind has nothing to
    // detach for it.
    target.share_button = Utils.findRequiredViewAsType(source, R.id.share_button, "field 'share_button'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy keeps the activity available for nulling while this.target is cleared at
    // once.
    SpecialCarDetailActivity target = this.target;
    // A repeated unbind throws here, before it touches view fields the first call already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field, including layouts and dividers, so the activity holds no view from
    // this layout after unbind.
    target.title_ly = null;
    target.title_back = null;
    target.del_tv = null;
    target.edit_button = null;
    target.buy_car_layout = null;
    target.confirm_btn = null;
    target.delete_btn = null;
    target.failed_reason = null;
    target.car_name = null;
    target.car_price = null;
    target.price_layout = null;
    target.car_region = null;
    target.car_color = null;
    target.vin_layout = null;
    target.vin_status = null;
    target.car_status = null;
    target.divider_line1 = null;
    target.car_status_layout = null;
    target.car_count = null;
    target.car_count_layout = null;
    target.car_count_layout_divider = null;
    target.car_no_sales = null;
    target.car_param = null;
    target.car_pe_layout = null;
    target.car_pe = null;
    target.car_pdate_layout = null;
    target.car_pdate = null;
    target.car_f_comment_layout = null;
    target.car_f_comment = null;
    target.car_standard_layout = null;
    target.car_standard = null;
    target.car_remark_layout = null;
    target.car_remark = null;
    target.company_name_layout = null;
    target.company_name = null;
    target.contact_name = null;
    target.contact_phone = null;
    target.image_list = null;
    target.share_button = null;

    // Removing each listener drops the reference from the view to its anonymous listener and,
    // through it, to the activity; no base unbind follows because this class implements Unbinder
    // directly.
    view2131231587.setOnClickListener(null);
    view2131231587 = null;
    view2131231005.setOnClickListener(null);
    view2131231005 = null;
    view2131231060.setOnClickListener(null);
    view2131231060 = null;
    view2131230947.setOnClickListener(null);
    view2131230947 = null;
    view2131231007.setOnClickListener(null);
    view2131231007 = null;
  }
}
