/*
 * Connects CarSourceFragment to the views of its inflated layout. The constructor looks up each
 * view by id in source and stores it in the fragment's field; for eight of them it also installs a
 * click listener that calls a handler method on the fragment. unbind later clears every one of
 * those fields, detaches the listeners and can run only once per binding. The fragment's field and
 * handler names are the contract between the two classes.
 */
package com.taldabex.cloud.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldabex.cloud.R;

public class CarSourceFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private CarSourceFragment target;

  /**
   * Each of these eight fields keeps one view that received a click listener, so unbind can remove
   * that listener.
   */
  private View view2131231278;

  private View view2131231506;

  private View view2131231605;

  private View view2131231100;

  private View view2131230839;

  private View view2131230871;

  private View view2131230995;

  private View view2131230792;

  /**
   * Runs on the UI thread. A required view that is missing from source, or is of the wrong type,
   * makes the lookup throw, and the quoted description string names the field and method in that
   * error.
   */
  @UiThread
  public CarSourceFragment_ViewBinding(final CarSourceFragment target, View source) {
    this.target = target;

    View view;
    target.carsource_list = Utils.findRequiredViewAsType(source, R.id.taldabex_carsource_list, "field 'carsource_list'", RecyclerView.class);
    target.dealer_carsource_list = Utils.findRequiredViewAsType(source, R.id.dealer_carsource_list, "field 'dealer_carsource_list'", RecyclerView.class);
    // Views with a handler are first found as a plain View and then cast, so the same reference
    // both fills the field and receives the listener.
    view = Utils.findRequiredView(source, R.id.more_button, "field 'more_button' and method 'showMenuPopWindow'");
    target.more_button = Utils.castView(view, R.id.more_button, "field 'more_button'", ImageButton.class);
    view2131231278 = view;
    // DebouncingOnClickListener drops a click that arrives before the previous debounced click has
    // been handled, so a rapid double tap calls showMenuPopWindow once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showMenuPopWindow();
      }
    });
    view = Utils.findRequiredView(source, R.id.share_button, "field 'share_button' and method 'showSharePopWindow'");
    target.share_button = Utils.castView(view, R.id.share_button, "field 'share_button'", ImageButton.class);
    view2131231506 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showSharePopWindow();
      }
    });
    // The title text is clickable and calls justTest.
    view = Utils.findRequiredView(source, R.id.title_tv, "field 'title_tv' and method 'justTest'");
    target.title_tv = Utils.castView(view, R.id.title_tv, "field 'title_tv'", TextView.class);
    view2131231605 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.justTest();
      }
    });
    view = Utils.findRequiredView(source, R.id.filter_tv, "field 'filter_tv' and method 'filterCar'");
    target.filter_tv = Utils.castView(view, R.id.filter_tv, "field 'filter_tv'", TextView.class);
    view2131231100 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.filterCar();
      }
    });
    target.refresh_reminder = Utils.findRequiredViewAsType(source, R.id.refresh_reminder, "field 'refresh_reminder'", TextView.class);
    target.refresh_layout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refresh_layout'", SwipeRefreshLayout.class);
    target.no_wifi_layout = Utils.findRequiredViewAsType(source, R.id.no_wifi_layout, "field 'no_wifi_layout'", LinearLayout.class);
    // The btn_suibian view fills NoDataButton and calls reloadData when clicked.
    view = Utils.findRequiredView(source, R.id.btn_suibian, "field 'NoDataButton' and method 'reloadData'");
    target.NoDataButton = Utils.castView(view, R.id.btn_suibian, "field 'NoDataButton'", Button.class);
    view2131230839 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reloadData();
      }
    });
    view = Utils.findRequiredView(source, R.id.car_taldabex_alyout, "field 'car_taldabex_alyout' and method 'taldabexCar'");
    target.car_taldabex_alyout = Utils.castView(view, R.id.car_taldabex_alyout, "field 'car_taldabex_alyout'", RelativeLayout.class);
    view2131230871 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.taldabexCar();
      }
    });
    view = Utils.findRequiredView(source, R.id.dealer_layout, "field 'dealer_layout' and method 'dealerCar'");
    target.dealer_layout = Utils.castView(view, R.id.dealer_layout, "field 'dealer_layout'", RelativeLayout.class);
    view2131230995 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dealerCar();
      }
    });
    // These layouts are only stored; they get no listener and so have no view field here.
    target.no_car_layout = Utils.findRequiredViewAsType(source, R.id.no_car_layout, "field 'no_car_layout'", RelativeLayout.class);
    target.no_local_car_layout = Utils.findRequiredViewAsType(source, R.id.no_local_car_layout, "field 'no_local_car_layout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.add_dealer_car, "field 'add_dealer_car' and method 'add_dealer_car'");
    target.add_dealer_car = Utils.castView(view, R.id.add_dealer_car, "field 'add_dealer_car'", TextView.class);
    view2131230792 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.add_dealer_car();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CarSourceFragment target = this.target;
    // A second call finds target already null and throws instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the views from the fragment, so it does not keep a destroyed
    // view hierarchy alive.
    target.carsource_list = null;
    target.dealer_carsource_list = null;
    target.more_button = null;
    target.share_button = null;
    target.title_tv = null;
    target.filter_tv = null;
    target.refresh_reminder = null;
    target.refresh_layout = null;
    target.no_wifi_layout = null;
    target.NoDataButton = null;
    target.car_taldabex_alyout = null;
    target.dealer_layout = null;
    target.no_car_layout = null;
    target.no_local_car_layout = null;
    target.add_dealer_car = null;

    // Each listener captures target, so removing it stops the views from holding on to the
    // fragment.
    view2131231278.setOnClickListener(null);
    view2131231278 = null;
    view2131231506.setOnClickListener(null);
    view2131231506 = null;
    view2131231605.setOnClickListener(null);
    view2131231605 = null;
    view2131231100.setOnClickListener(null);
    view2131231100 = null;
    view2131230839.setOnClickListener(null);
    view2131230839 = null;
    view2131230871.setOnClickListener(null);
    view2131230871 = null;
    view2131230995.setOnClickListener(null);
    view2131230995 = null;
    view2131230792.setOnClickListener(null);
    view2131230792 = null;
  }
}
