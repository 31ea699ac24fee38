/*
 * Wires the CommonToolActivity layout to its activity: the constructor looks up seven required
 * views in the source view, stores one in the activity's price_alyout field and gives each a
 * debounced click listener that calls one go method on the activity. The seven views are kept in
 * fields so that unbind can detach each listener and clear it. The base binding is set up first
 * and torn down last.
 */
package com.taldabex.cloud.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldabex.cloud.R;
import com.taldabex.cloud.base.BaseActivity_ViewBinding;

public class CommonToolActivity_ViewBinding extends BaseActivity_ViewBinding {
  private CommonToolActivity target;

  /**
   * Each of these views is held only so unbind can remove its listener; of the seven, just
   * price_alyout is also handed to the activity.
   */
  private View priceAlyoutView;
  private View vinSearchLayoutView;
  private View jisaunqiLayoutView;
  private View exchangeAlyoutView;
  private View trafficControlAlyoutView;
  private View conmpareAlyoutView;
  private View statisticLayoutView;

  @UiThread
  public CommonToolActivity_ViewBinding(CommonToolActivity target) {
    // The window's decor view is the search root, so every id must exist somewhere in the
    // activity's view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommonToolActivity_ViewBinding(final CommonToolActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException, quoting this description, when the id is
    // absent from source; castView does the same if the view is not a LinearLayout.
    view = Utils.findRequiredView(source, R.id.price_alyout, "field 'price_alyout' and method 'goPriceCost'");
    target.price_alyout = Utils.castView(view, R.id.price_alyout, "field 'price_alyout'", LinearLayout.class);
    priceAlyoutView = view;
    // DebouncingOnClickListener ignores a click that comes right after an accepted one, so a quick
    // double tap calls goPriceCost only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goPriceCost();
      }
    });
    view = Utils.findRequiredView(source, R.id.vin_search_layout, "method 'goVinSearch'");
    vinSearchLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goVinSearch();
      }
    });
    view = Utils.findRequiredView(source, R.id.jisaunqi_layout, "method 'goJisuanqi'");
    jisaunqiLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goJisuanqi();
      }
    });
    view = Utils.findRequiredView(source, R.id.exchange_alyout, "method 'goExchangeRate'");
    exchangeAlyoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goExchangeRate();
      }
    });
    view = Utils.findRequiredView(source, R.id.traffic_control_alyout, "method 'goTrafficControl'");
    trafficControlAlyoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goTrafficControl();
      }
    });
    view = Utils.findRequiredView(source, R.id.conmpare_alyout, "method 'goCarCompare'");
    conmpareAlyoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goCarCompare();
      }
    });
    view = Utils.findRequiredView(source, R.id.statistic_layout, "method 'goShopStatic'");
    statisticLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goShopStatic();
      }
    });
  }

  @Override
  public void unbind() {
    CommonToolActivity target = this.target;
    // Because target is cleared right after this check, a second unbind fails here instead of
    // touching views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.price_alyout = null;

    // Removing each listener drops the anonymous class's hold on the activity, so a view that
    // outlives the screen does not keep it alive.
    priceAlyoutView.setOnClickListener(null);
    priceAlyoutView = null;
    vinSearchLayoutView.setOnClickListener(null);
    vinSearchLayoutView = null;
    jisaunqiLayoutView.setOnClickListener(null);
    jisaunqiLayoutView = null;
    exchangeAlyoutView.setOnClickListener(null);
    exchangeAlyoutView = null;
    trafficControlAlyoutView.setOnClickListener(null);
    trafficControlAlyoutView = null;
    conmpareAlyoutView.setOnClickListener(null);
    conmpareAlyoutView = null;
    statisticLayoutView.setOnClickListener(null);
    statisticLayoutView = null;

    super.unbind();
  }
}
