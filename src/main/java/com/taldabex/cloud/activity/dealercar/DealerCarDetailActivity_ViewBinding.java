/*
 * Connects DealerCarDetailActivity's fields to views found by id under one root view, and sends
 * taps on five of them to the activity's handlers. title_back goes to goBack, del_tv to
 * goDeleteCar, edit_button to editCar, confirm_btn to goReSubmit, and apply_btn to its copy
 * handler. It implements Unbinder directly instead of extending a base binding, so it looks up the
 * title bar views itself. unbind clears every field and listener it set, and it works only once.
 */
package com.taldabex.cloud.activity.dealercar;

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

public class DealerCarDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind. A null here means the bindings were already cleared.
   */
  private DealerCarDetailActivity target;

  /**
   * The five clickable views are kept separately from the target's fields, so unbind can still
   * reach them to remove their listeners after the fields are nulled.
   */
  private View titleBackView;
  private View delTvView;
  private View editButtonView;
  private View confirmBtnView;
  private View applyBtnView;

  @UiThread
  public DealerCarDetailActivity_ViewBinding(DealerCarDetailActivity target) {
    // The decor view covers the whole window, so ids anywhere in the activity's layout are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DealerCarDetailActivity_ViewBinding(final DealerCarDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is of another type. The
    // layout must therefore hold every id bound below.
    target.title_ly = Utils.findRequiredViewAsType(source, R.id.title_ly, "field 'title_ly'", RelativeLayout.class);
    // A view that has a handler is found once as a plain View, cast to the field's type, and saved
    // for unbind. Its description string names both the field and the method for the error
    // message.
    view = Utils.findRequiredView(source, R.id.title_back, "field 'title_back' and method 'goBack'");
    target.title_back = Utils.castView(view, R.id.title_back, "field 'title_back'", ImageButton.class);
    titleBackView = view;
    // Debounced, so a quick double tap on back calls goBack only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.del_tv, "field 'del_tv' and method 'goDeleteCar'");
    target.del_tv = Utils.castView(view, R.id.del_tv, "field 'del_tv'", TextView.class);
    delTvView = view;
    // A quick double tap calls goDeleteCar only once, so the delete handler is not run twice for
    // one gesture.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goDeleteCar();
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_button, "field 'edit_button' and method 'editCar'");
    target.edit_button = Utils.castView(view, R.id.edit_button, "field 'edit_button'", ImageButton.class);
    editButtonView = view;
    // Same debounce for editCar: repeated taps in quick succession start it once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editCar();
      }
    });
    // Views with no handler, like this one, are only assigned. unbind nulls them and needs nothing
    // saved.
    target.buy_car_layout = Utils.findRequiredViewAsType(source, R.id.buy_car_layout, "field 'buy_car_layout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.confirm_btn, "field 'confirm_btn' and method 'goReSubmit'");
    target.confirm_btn = Utils.castView(view, R.id.confirm_btn, "field 'confirm_btn'", Button.class);
    confirmBtnView = view;
    // goReSubmit runs once per debounced tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goReSubmit();
      }
    });
    view = Utils.findRequiredView(source, R.id.apply_btn, "field 'apply_btn' and method 'goCopyToTaldabexCar'");
    target.apply_btn = Utils.castView(view, R.id.apply_btn, "field 'apply_btn'", Button.class);
    applyBtnView = view;
    // apply_btn's tap calls goCopyToTaldabexCar on the activity, debounced like the others.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goCopyToTaldabexCar();
      }
    });
    // From here to the end, views are bound as fields only, with no click handlers.
    target.failed_reason = Utils.findRequiredViewAsType(source, R.id.failed_reason, "field 'failed_reason'", TextView.class);
    target.car_name = Utils.findRequiredViewAsType(source, R.id.car_name, "field 'car_name'", TextView.class);
    target.car_price = Utils.findRequiredViewAsType(source, R.id.car_price, "field 'car_price'", TextView.class);
    target.price_layout = Utils.findRequiredViewAsType(source, R.id.price_layout, "field 'price_layout'", RelativeLayout.class);
    target.car_region = Utils.findRequiredViewAsType(source, R.id.car_region, "field 'car_region'", TextView.class);
    target.car_color = Utils.findRequiredViewAsType(source, R.id.car_color, "field 'car_color'", TextView.class);
    target.vin_layout = Utils.findRequiredViewAsType(source, R.id.vin_layout, "field 'vin_layout'", LinearLayout.class);
    target.vin_status = Utils.findRequiredViewAsType(source, R.id.vin_status, "field 'vin_status'", TextView.class);
    target.car_status = Utils.findRequiredViewAsType(source, R.id.car_status, "field 'car_status'", TextView.class);
    // divider_line1 and car_count_layout_divider are bound as plain View, so any View subclass
    // with these ids is accepted.
    target.divider_line1 = Utils.findRequiredView(source, R.id.divider_line1, "field 'divider_line1'");
    target.car_status_layout = Utils.findRequiredViewAsType(source, R.id.car_status_layout, "field 'car_status_layout'", LinearLayout.class);
    target.car_count = Utils.findRequiredViewAsType(source, R.id.car_count, "field 'car_count'", TextView.class);
    target.car_count_layout = Utils.findRequiredViewAsType(source, R.id.car_count_layout, "field 'car_count_layout'", LinearLayout.class);
    target.car_count_layout_divider = Utils.findRequiredView(source, R.id.car_count_layout_divider, "field 'car_count_layout_divider'");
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
    target.dealer_name_layout = Utils.findRequiredViewAsType(source, R.id.dealer_name_layout, "field 'dealer_name_layout'", LinearLayout.class);
    target.dealer_name = Utils.findRequiredViewAsType(source, R.id.dealer_name, "field 'dealer_name'", TextView.class);
    target.contact_name_layout = Utils.findRequiredViewAsType(source, R.id.contact_name_layout, "field 'contact_name_layout'", LinearLayout.class);
    target.contact_name = Utils.findRequiredViewAsType(source, R.id.contact_name, "field 'contact_name'", TextView.class);
    target.image_list = Utils.findRequiredViewAsType(source, R.id.image_list, "field 'image_list'", ListView.class);
    // share_button is bound as a field only. No listener is attached here, and unbind does not
    // touch its listener.
    target.share_button = Utils.findRequiredViewAsType(source, R.id.share_button, "field 'share_button'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DealerCarDetailActivity target = this.target;
    // A second call throws IllegalStateException instead of clearing anything twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, activity code that reads these fields gets null, so it must not touch them once
    // unbound.
    target.title_ly = null;
    target.title_back = null;
    target.del_tv = null;
    target.edit_button = null;
    target.buy_car_layout = null;
    target.confirm_btn = null;
    target.apply_btn = null;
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
    target.dealer_name_layout = null;
    target.dealer_name = null;
    target.contact_name_layout = null;
    target.contact_name = null;
    target.image_list = null;
    target.share_button = null;

    // Listeners are removed through the saved views, because the target fields were cleared above.
    // Otherwise the views would keep holding listeners that refer to the activity.
    titleBackView.setOnClickListener(null);
    titleBackView = null;
    delTvView.setOnClickListener(null);
    delTvView = null;
    editButtonView.setOnClickListener(null);
    editButtonView = null;
    confirmBtnView.setOnClickListener(null);
    confirmBtnView = null;
    applyBtnView.setOnClickListener(null);
    applyBtnView = null;
  }
}
