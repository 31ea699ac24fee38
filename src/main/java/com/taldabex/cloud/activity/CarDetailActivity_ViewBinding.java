/*
 * Looks up each view the car detail screen needs by resource id and stores it in the matching
 * field of the CarDetailActivity. It also gives six buttons debounced click listeners that call
 * the activity's handler methods. The constructor does every lookup at once and throws if a
 * required view is missing or of the wrong class, so binding either fully succeeds or stops with
 * an exception. The six clickable views are also kept in this object's own fields so that unbind
 * can later detach their listeners. unbind may be called only once; after it, both the activity's
 * fields and these references are null.
 */
package com.taldabex.cloud.activity;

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

/**
 * Implements Unbinder so the activity can keep this one object and release every binding through a
 * single unbind call.
 */
public class CarDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity being populated; unbind sets it to null, and that null is also how a second
   * unbind call is detected.
   */
  private CarDetailActivity target;

  /**
   * Each of these six holds a view that got a click listener. They are separate from the
   * activity's fields so unbind can still reach the views after it has nulled those fields.
   */
  private View viewTitleBack;
  private View viewBuyCar;
  private View viewCopyBtn;
  private View viewBuyCarAlone;
  private View viewShareButton;
  private View viewEditButton;

  @UiThread
  public CarDetailActivity_ViewBinding(CarDetailActivity target) {
    // Uses the window's decor view as the search root, so the activity's content must already be
    // set; otherwise the required lookups below find nothing and throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarDetailActivity_ViewBinding(final CarDetailActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: found once, cast into the activity field, remembered in a
    // view field, then given its listener.
    View view;
    // findRequiredViewAsType does the lookup and the cast together; the quoted text only describes
    // the field in the error raised when the view is absent or is another class.
    target.title_ly = Utils.findRequiredViewAsType(source, R.id.title_ly, "field 'title_ly'", RelativeLayout.class);
    // A plain lookup comes first so the same View instance can be both cast and wired. The
    // description also names closePage, so a failure says which handler lost its view.
    view = Utils.findRequiredView(source, R.id.title_back, "field 'title_back' and method 'closePage'");
    target.title_back = Utils.castView(view, R.id.title_back, "field 'title_back'", ImageButton.class);
    viewTitleBack = view;
    // The debouncing listener drops clicks that arrive before the previous click has been handled,
    // so a fast double tap calls closePage once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target is the final constructor parameter captured by this listener, so the view keeps
        // the activity reachable until unbind removes the listener.
        target.closePage();
      }
    });
    // Same find, cast, remember and listen sequence as the back button, here forwarding to buyCar.
    view = Utils.findRequiredView(source, R.id.buy_car, "field 'buy_car' and method 'buyCar'");
    target.buy_car = Utils.castView(view, R.id.buy_car, "field 'buy_car'", Button.class);
    viewBuyCar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buyCar();
      }
    });
    target.buy_car_layout = Utils.findRequiredViewAsType(source, R.id.buy_car_layout, "field 'buy_car_layout'", RelativeLayout.class);
    // Copy button follows the same sequence and forwards to copyCar; its view is kept in
    // viewCopyBtn for unbind.
    view = Utils.findRequiredView(source, R.id.copy_btn, "field 'copy_btn' and method 'copyCar'");
    target.copy_btn = Utils.castView(view, R.id.copy_btn, "field 'copy_btn'", Button.class);
    viewCopyBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.copyCar();
      }
    });
    // buy_car_alone gets its own listener calling buyCarAlone, separate from buy_car above.
    view = Utils.findRequiredView(source, R.id.buy_car_alone, "field 'buy_car_alone' and method 'buyCarAlone'");
    target.buy_car_alone = Utils.castView(view, R.id.buy_car_alone, "field 'buy_car_alone'", Button.class);
    viewBuyCarAlone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buyCarAlone();
      }
    });
    target.car_name = Utils.findRequiredViewAsType(source, R.id.car_name, "field 'car_name'", TextView.class);
    target.car_price = Utils.findRequiredViewAsType(source, R.id.car_price, "field 'car_price'", TextView.class);
    target.vin_layout = Utils.findRequiredViewAsType(source, R.id.vin_layout, "field 'vin_layout'", LinearLayout.class);
    target.vin_code = Utils.findRequiredViewAsType(source, R.id.vin_code, "field 'vin_code'", TextView.class);
    target.price_layout = Utils.findRequiredViewAsType(source, R.id.price_layout, "field 'price_layout'", RelativeLayout.class);
    target.price_validity_layout = Utils.findRequiredViewAsType(source, R.id.price_validity_layout, "field 'price_validity_layout'", LinearLayout.class);
    target.price_validity = Utils.findRequiredViewAsType(source, R.id.price_validity, "field 'price_validity'", TextView.class);
    target.car_region = Utils.findRequiredViewAsType(source, R.id.car_region, "field 'car_region'", TextView.class);
    target.car_color = Utils.findRequiredViewAsType(source, R.id.car_color, "field 'car_color'", TextView.class);
    target.order_status = Utils.findRequiredViewAsType(source, R.id.order_status, "field 'order_status'", TextView.class);
    // Divider views are bound as plain View with no cast, so a view of any class at these ids is
    // accepted.
    target.divider_line1 = Utils.findRequiredView(source, R.id.divider_line1, "field 'divider_line1'");
    target.order_status_layout = Utils.findRequiredViewAsType(source, R.id.order_status_layout, "field 'order_status_layout'", LinearLayout.class);
    target.car_count = Utils.findRequiredViewAsType(source, R.id.car_count, "field 'car_count'", TextView.class);
    target.car_count_layout = Utils.findRequiredViewAsType(source, R.id.car_count_layout, "field 'car_count_layout'", LinearLayout.class);
    target.car_count_layout_divider = Utils.findRequiredView(source, R.id.car_count_layout_divider, "field 'car_count_layout_divider'");
    target.car_param = Utils.findRequiredViewAsType(source, R.id.car_param, "field 'car_param'", TextView.class);
    target.payment_way_layout = Utils.findRequiredViewAsType(source, R.id.payment_way_layout, "field 'payment_way_layout'", LinearLayout.class);
    target.payment_way = Utils.findRequiredViewAsType(source, R.id.payment_way, "field 'payment_way'", TextView.class);
    target.car_pe_layout = Utils.findRequiredViewAsType(source, R.id.car_pe_layout, "field 'car_pe_layout'", LinearLayout.class);
    target.car_pe = Utils.findRequiredViewAsType(source, R.id.car_pe, "field 'car_pe'", TextView.class);
    target.car_pdate_layout = Utils.findRequiredViewAsType(source, R.id.car_pdate_layout, "field 'car_pdate_layout'", LinearLayout.class);
    target.car_pdate = Utils.findRequiredViewAsType(source, R.id.car_pdate, "field 'car_pdate'", TextView.class);
    target.car_f_comment_layout = Utils.findRequiredViewAsType(source, R.id.car_f_comment_layout, "field 'car_f_comment_layout'", LinearLayout.class);
    target.car_f_comment = Utils.findRequiredViewAsType(source, R.id.car_f_comment, "field 'car_f_comment'", TextView.class);
    target.car_standard_layout = Utils.findRequiredViewAsType(source, R.id.car_standard_layout, "field 'car_standard_layout'", LinearLayout.class);
    target.car_standard = Utils.findRequiredViewAsType(source, R.id.car_standard, "field 'car_standard'", TextView.class);
    target.dealer_name_layout = Utils.findRequiredViewAsType(source, R.id.dealer_name_layout, "field 'dealer_name_layout'", LinearLayout.class);
    target.dealer_name = Utils.findRequiredViewAsType(source, R.id.dealer_name, "field 'dealer_name'", TextView.class);
    target.contact_name_layout = Utils.findRequiredViewAsType(source, R.id.contact_name_layout, "field 'contact_name_layout'", LinearLayout.class);
    target.contact_name = Utils.findRequiredViewAsType(source, R.id.contact_name, "field 'contact_name'", TextView.class);
    target.contact_phone_layout = Utils.findRequiredViewAsType(source, R.id.contact_phone_layout, "field 'contact_phone_layout'", LinearLayout.class);
    target.contact_phone = Utils.findRequiredViewAsType(source, R.id.contact_phone, "field 'contact_phone'", TextView.class);
    target.car_remark_layout = Utils.findRequiredViewAsType(source, R.id.car_remark_layout, "field 'car_remark_layout'", LinearLayout.class);
    target.car_remark = Utils.findRequiredViewAsType(source, R.id.car_remark, "field 'car_remark'", TextView.class);
    // Only the ListView reference is stored; no adapter or items are set in this class.
    target.image_list = Utils.findRequiredViewAsType(source, R.id.image_list, "field 'image_list'", ListView.class);
    // The last two clickable views follow the same pattern, and their references are kept for
    // unbind like the four above.
    view = Utils.findRequiredView(source, R.id.share_button, "field 'share_button' and method 'shareCar'");
    target.share_button = Utils.castView(view, R.id.share_button, "field 'share_button'", ImageButton.class);
    viewShareButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareCar();
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_button, "field 'edit_button' and method 'editCar'");
    target.edit_button = Utils.castView(view, R.id.edit_button, "field 'edit_button'", ImageButton.class);
    viewEditButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editCar();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CarDetailActivity target = this.target;
    // A second call finds target already null and throws. For example, calling unbind twice raises
    // IllegalStateException on the second call instead of repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later call fails the check above.
    this.target = null;

    // Nulling every bound field stops the activity from holding its views. Activity code that
    // reads these fields after unbind will get null.
    target.title_ly = null;
    target.title_back = null;
    target.buy_car = null;
    target.buy_car_layout = null;
    target.copy_btn = null;
    target.buy_car_alone = null;
    target.car_name = null;
    target.car_price = null;
    target.vin_layout = null;
    target.vin_code = null;
    target.price_layout = null;
    target.price_validity_layout = null;
    target.price_validity = null;
    target.car_region = null;
    target.car_color = null;
    target.order_status = null;
    target.divider_line1 = null;
    target.order_status_layout = null;
    target.car_count = null;
    target.car_count_layout = null;
    target.car_count_layout_divider = null;
    target.car_param = null;
    target.payment_way_layout = null;
    target.payment_way = null;
    target.car_pe_layout = null;
    target.car_pe = null;
    target.car_pdate_layout = null;
    target.car_pdate = null;
    target.car_f_comment_layout = null;
    target.car_f_comment = null;
    target.car_standard_layout = null;
    target.car_standard = null;
    target.dealer_name_layout = null;
    target.dealer_name = null;
    target.contact_name_layout = null;
    target.contact_name = null;
    target.contact_phone_layout = null;
    target.contact_phone = null;
    target.car_remark_layout = null;
    target.car_remark = null;
    target.image_list = null;
    target.share_button = null;
    target.edit_button = null;

    // Removing each listener drops the anonymous class that captured the activity, so the view no
    // longer references it. The view field is then nulled so this object releases the view as
    // well.
    viewTitleBack.setOnClickListener(null);
    viewTitleBack = null;
    viewBuyCar.setOnClickListener(null);
    viewBuyCar = null;
    viewCopyBtn.setOnClickListener(null);
    viewCopyBtn = null;
    viewBuyCarAlone.setOnClickListener(null);
    viewBuyCarAlone = null;
    viewShareButton.setOnClickListener(null);
    viewShareButton = null;
    viewEditButton.setOnClickListener(null);
    viewEditButton = null;
  }
}
