/*
 * Binds ModelListActivity's list and empty-state views. Clicks on title_next1, title_share,
 * title_save and title_next are routed to filterMode through filterMode4, and all four open the
 * same filter popup. Each clickable view is held in a field here so unbind can detach its
 * listener.
 */
package com.taldabex.cloud.activity.quotation;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldabex.cloud.R;
import com.taldabex.cloud.base.BaseActivity_ViewBinding;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class ModelListActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ModelListActivity target;

  private View view2131231596;

  private View view2131231599;

  private View view2131231598;

  private View view2131231595;

  @UiThread
  public ModelListActivity_ViewBinding(ModelListActivity target) {
    // Binds against the whole window through the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModelListActivity_ViewBinding(final ModelListActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // A missing id or a wrong view class makes these lookups throw IllegalStateException, naming
    // the field in the message.
    target.model_list = Utils.findRequiredViewAsType(source, R.id.model_list, "field 'model_list'", XRecyclerView.class);
    target.no_car_layout = Utils.findRequiredViewAsType(source, R.id.no_car_layout, "field 'no_car_layout'", RelativeLayout.class);
    // No activity field is assigned for the title views here, only click handlers, so their
    // references live solely in this binding.
    view = Utils.findRequiredView(source, R.id.title_next1, "method 'filterMode'");
    view2131231596 = view;
    // Debounced, so a rapid double tap opens the popup once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.filterMode();
      }
    });
    view = Utils.findRequiredView(source, R.id.title_share, "method 'filterMode2'");
    view2131231599 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.filterMode2();
      }
    });
    view = Utils.findRequiredView(source, R.id.title_save, "method 'filterMode3'");
    view2131231598 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.filterMode3();
      }
    });
    view = Utils.findRequiredView(source, R.id.title_next, "method 'filterMode4'");
    view2131231595 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.filterMode4();
      }
    });
  }

  @Override
  public void unbind() {
    ModelListActivity target = this.target;
    // Calling unbind twice fails here, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.model_list = null;
    target.no_car_layout = null;

    // Detaching the listeners stops the title views from calling into the unbound activity.
    view2131231596.setOnClickListener(null);
    view2131231596 = null;
    view2131231599.setOnClickListener(null);
    view2131231599 = null;
    view2131231598.setOnClickListener(null);
    view2131231598 = null;
    view2131231595.setOnClickListener(null);
    view2131231595 = null;

    super.unbind();
  }
}
