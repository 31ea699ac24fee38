/*
 * Connects a UserFragment to the views of its inflated layout, using ButterKnife helpers. The
 * constructor looks up each required view by resource id under the given root, stores fourteen of
 * them in the fragment's own fields, and gives twenty-six of them click listeners that call
 * no-argument methods on the fragment. Each clicked view is also kept in a field of this object,
 * so that unbind can later detach its listener. The expected order is to construct once after the
 * layout exists and call unbind once when those views are released; after unbind, the fragment's
 * bound fields are null again.
 */
package com.taldabex.cloud.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldabex.cloud.R;

/**
 * Holds the state needed to undo the bindings: the fragment being bound and every view that
 * received a click listener. The instance is single-use, because unbind clears target and refuses
 * to run again.
 */
public class UserFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind uses the null value to detect a second call,
   * and every click listener calls methods on this same fragment.
   */
  private UserFragment target;

  /**
   * Each of these fields holds a view that was given a click listener, kept only so unbind can
   * remove that listener. Some of these views, such as price_setting_layout and the later ones,
   * have no matching field in the fragment, so this object holds the only reference made here.
   */
  private View infoLyView;

  private View miniProgramSettingLayoutView;

  private View contactLayoutView;

  private View shareSettingLayoutView;

  private View auditManagerLayoutView;

  private View dealerAuditLayoutView;

  private View customOrderLayoutView;

  private View specialManagerLayoutView;

  private View imgLogoSettingLayoutView;

  private View priceSettingLayoutView;

  private View toolLayoutView;

  private View orderManagerLayoutView;

  private View orderOverseaLayoutView;

  private View pintuanLayoutView;

  private View orderLayoutView;

  private View vinSearchLayoutView;

  private View jisaunqiLayoutView;

  private View exchangeAlyoutView;

  private View trafficControlAlyoutView;

  private View conmpareAlyoutView;

  private View statisticLayoutView;

  private View priceLogLayoutView;

  private View infoLayoutView;

  private View feedbackAlyoutView;

  private View aboutAlyoutView;

  private View versionAlyoutView;

  /**
   * Must run on the main thread because it reads the view hierarchy and sets listeners. If any id
   * is absent under source or has the wrong class, a ButterKnife helper throws, and the quoted
   * description in the call ends up in the error message.
   */
  @UiThread
  public UserFragment_ViewBinding(final UserFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws instead of returning null when the id is not found, so every later
    // step can assume a non-null view.
    view = Utils.findRequiredView(source, R.id.info_ly, "field 'info_ly' and method 'goLogout'");
    // castView checks the view's class before assigning, so a layout that declares info_ly as
    // something other than a LinearLayout fails here during binding, not later in the fragment.
    target.info_ly = Utils.castView(view, R.id.info_ly, "field 'info_ly'", LinearLayout.class);
    // Kept separately from target.info_ly because unbind nulls the fragment field first and still
    // needs this reference to clear the listener.
    infoLyView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive in quick succession, so a double
    // tap does not run the fragment method twice. The anonymous class captures target, so the view
    // keeps the fragment reachable until unbind removes the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goLogout();
      }
    });
    // Display-only views go straight into fragment fields in one typed lookup; they get no
    // listener and no field in this object.
    target.user_type = Utils.findRequiredViewAsType(source, R.id.user_type, "field 'user_type'", TextView.class);
    target.user_phone = Utils.findRequiredViewAsType(source, R.id.user_phone, "field 'user_phone'", TextView.class);
    // Same three-step pattern as info_ly: find the view, cast and store it in the fragment,
    // remember it here, then attach a listener.
    view = Utils.findRequiredView(source, R.id.mini_program_setting_layout, "field 'mini_program_setting_layout' and method 'goMimiManager'");
    target.mini_program_setting_layout = Utils.castView(view, R.id.mini_program_setting_layout, "field 'mini_program_setting_layout'", LinearLayout.class);
    miniProgramSettingLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goMimiManager();
      }
    });
    view = Utils.findRequiredView(source, R.id.contact_layout, "field 'contact_layout' and method 'goContacts'");
    target.contact_layout = Utils.castView(view, R.id.contact_layout, "field 'contact_layout'", LinearLayout.class);
    contactLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goContacts();
      }
    });
    target.contact_tv = Utils.findRequiredViewAsType(source, R.id.contact_tv, "field 'contact_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.share_setting_layout, "field 'share_setting_layout' and method 'goShareSetting'");
    target.share_setting_layout = Utils.castView(view, R.id.share_setting_layout, "field 'share_setting_layout'", LinearLayout.class);
    shareSettingLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goShareSetting();
      }
    });
    view = Utils.findRequiredView(source, R.id.audit_manager_layout, "field 'audit_manager_layout' and method 'goAuditSpecialCarList'");
    target.audit_manager_layout = Utils.castView(view, R.id.audit_manager_layout, "field 'audit_manager_layout'", LinearLayout.class);
    auditManagerLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goAuditSpecialCarList();
      }
    });
    view = Utils.findRequiredView(source, R.id.dealer_audit_layout, "field 'dealer_audit_layout' and method 'goDealerAudit'");
    target.dealer_audit_layout = Utils.castView(view, R.id.dealer_audit_layout, "field 'dealer_audit_layout'", LinearLayout.class);
    dealerAuditLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goDealerAudit();
      }
    });
    view = Utils.findRequiredView(source, R.id.custom_order_layout, "field 'custom_order_layout' and method 'goCustomOrderList'");
    target.custom_order_layout = Utils.castView(view, R.id.custom_order_layout, "field 'custom_order_layout'", LinearLayout.class);
    customOrderLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goCustomOrderList();
      }
    });
    // Like the two TextViews around it, message_red_point is only stored for the fragment to
    // update; if the layout lacks this ImageView, binding fails even though nothing here clicks
    // it.
    target.message_red_point = Utils.findRequiredViewAsType(source, R.id.message_red_point, "field 'message_red_point'", ImageView.class);
    target.dealer_audit_tv = Utils.findRequiredViewAsType(source, R.id.dealer_audit_tv, "field 'dealer_audit_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.special_manager_layout, "field 'special_manager_layout' and method 'goSpecialCarList'");
    target.special_manager_layout = Utils.castView(view, R.id.special_manager_layout, "field 'special_manager_layout'", LinearLayout.class);
    specialManagerLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goSpecialCarList();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_logo_setting_layout, "field 'img_logo_setting_layout' and method 'goLogoManager'");
    target.img_logo_setting_layout = Utils.castView(view, R.id.img_logo_setting_layout, "field 'img_logo_setting_layout'", LinearLayout.class);
    imgLogoSettingLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goLogoManager();
      }
    });
    // From here on, views are bound for clicks only. The fragment has no field for them, so the
    // description string names just the method, and the view is reachable afterwards only through
    // this object's field.
    view = Utils.findRequiredView(source, R.id.price_setting_layout, "method 'goPriceShowSetting'");
    priceSettingLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goPriceShowSetting();
      }
    });
    view = Utils.findRequiredView(source, R.id.tool_layout, "method 'goCommonTool'");
    toolLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goCommonTool();
      }
    });
    view = Utils.findRequiredView(source, R.id.order_manager_layout, "method 'goToOrderList'");
    orderManagerLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToOrderList();
      }
    });
    view = Utils.findRequiredView(source, R.id.order_oversea_layout, "method 'goOverseaOrderList'");
    orderOverseaLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goOverseaOrderList();
      }
    });
    view = Utils.findRequiredView(source, R.id.pintuan_layout, "method 'goPinTuanOrderList'");
    pintuanLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goPinTuanOrderList();
      }
    });
    // order_layout is a different id from order_manager_layout and order_oversea_layout, and each
    // calls its own fragment method, so the three list screens are reached from separate rows.
    view = Utils.findRequiredView(source, R.id.order_layout, "method 'goOrderList'");
    orderLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goOrderList();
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
    view = Utils.findRequiredView(source, R.id.price_log_layout, "method 'goPricelog'");
    priceLogLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goPricelog();
      }
    });
    // info_layout is a different id from info_ly at the top: info_layout calls goInfo, while
    // info_ly calls goLogout.
    view = Utils.findRequiredView(source, R.id.info_layout, "method 'goInfo'");
    infoLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goInfo();
      }
    });
    view = Utils.findRequiredView(source, R.id.feedback_alyout, "method 'goFeedBack'");
    feedbackAlyoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goFeedBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.about_alyout, "method 'goAbout'");
    aboutAlyoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goAbout();
      }
    });
    // Last binding. Every view bound in this constructor is required, so one id missing from the
    // layout stops the whole binding. Fields already assigned to the fragment at that point stay
    // set, and no object is returned to unbind them.
    view = Utils.findRequiredView(source, R.id.version_alyout, "method 'goVersion'");
    versionAlyoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goVersion();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads the field into a local before clearing it, so the rest of the method can still reach
    // the fragment.
    UserFragment target = this.target;
    // A second call finds target already null and throws instead of trying to clear views that
    // were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other work, so a later call is rejected even if this call stops partway
    // through.
    this.target = null;

    // Resets exactly the fourteen fragment fields the constructor assigned, so the fragment holds
    // no references to views of the released layout. Fragment code that runs after this must
    // expect these fields to be null.
    target.info_ly = null;
    target.user_type = null;
    target.user_phone = null;
    target.mini_program_setting_layout = null;
    target.contact_layout = null;
    target.contact_tv = null;
    target.share_setting_layout = null;
    target.audit_manager_layout = null;
    target.dealer_audit_layout = null;
    target.custom_order_layout = null;
    target.message_red_point = null;
    target.dealer_audit_tv = null;
    target.special_manager_layout = null;
    target.img_logo_setting_layout = null;

    // Each listener captures the fragment, so it is removed before the view reference is dropped.
    // Otherwise a view that outlives the binding would still call into the fragment when clicked.
    // The pairs cover the same twenty-six views, in the same order they were bound.
    infoLyView.setOnClickListener(null);
    infoLyView = null;
    miniProgramSettingLayoutView.setOnClickListener(null);
    miniProgramSettingLayoutView = null;
    contactLayoutView.setOnClickListener(null);
    contactLayoutView = null;
    shareSettingLayoutView.setOnClickListener(null);
    shareSettingLayoutView = null;
    auditManagerLayoutView.setOnClickListener(null);
    auditManagerLayoutView = null;
    dealerAuditLayoutView.setOnClickListener(null);
    dealerAuditLayoutView = null;
    customOrderLayoutView.setOnClickListener(null);
    customOrderLayoutView = null;
    specialManagerLayoutView.setOnClickListener(null);
    specialManagerLayoutView = null;
    imgLogoSettingLayoutView.setOnClickListener(null);
    imgLogoSettingLayoutView = null;
    priceSettingLayoutView.setOnClickListener(null);
    priceSettingLayoutView = null;
    toolLayoutView.setOnClickListener(null);
    toolLayoutView = null;
    orderManagerLayoutView.setOnClickListener(null);
    orderManagerLayoutView = null;
    orderOverseaLayoutView.setOnClickListener(null);
    orderOverseaLayoutView = null;
    pintuanLayoutView.setOnClickListener(null);
    pintuanLayoutView = null;
    orderLayoutView.setOnClickListener(null);
    orderLayoutView = null;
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
    priceLogLayoutView.setOnClickListener(null);
    priceLogLayoutView = null;
    infoLayoutView.setOnClickListener(null);
    infoLayoutView = null;
    feedbackAlyoutView.setOnClickListener(null);
    feedbackAlyoutView = null;
    aboutAlyoutView.setOnClickListener(null);
    aboutAlyoutView = null;
    // After this final pair, this object holds no views and no fragment, and it cannot be reused.
    versionAlyoutView.setOnClickListener(null);
    versionAlyoutView = null;
  }
}
