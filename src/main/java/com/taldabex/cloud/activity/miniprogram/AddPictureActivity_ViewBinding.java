/*
 * Binds AddPictureActivity's views: it finds the required views in the layout, assigns them to the
 * activity's fields, and sends clicks on choose_img and submit_btn to chooseImg and postImg
 * through debouncing listeners. unbind() reverses this by clearing the fields and listeners before
 * calling the base class.
 */
package com.taldabex.cloud.activity.miniprogram;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldabex.cloud.R;
import com.taldabex.cloud.base.BaseActivity_ViewBinding;
import com.taldabex.cloud.view.MyGridView;

public class AddPictureActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AddPictureActivity target;

  private View chooseImgView;
  private View submitBtnView;

  @UiThread
  public AddPictureActivity_ViewBinding(AddPictureActivity target) {
    // Without an explicit root, the activity window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddPictureActivity_ViewBinding(final AddPictureActivity target, View source) {
    super(target, source);

    this.target = target;

    target.dynamic_img_layout = Utils.findRequiredViewAsType(source, R.id.dynamic_img_layout, "field 'dynamic_img_layout'", RelativeLayout.class);
    // findRequiredView fails with the given description if the id is missing, so a layout without
    // these views breaks at bind time, not at click time.
    View view = Utils.findRequiredView(source, R.id.choose_img, "field 'choose_img' and method 'chooseImg'");
    target.choose_img = Utils.castView(view, R.id.choose_img, "field 'choose_img'", TextView.class);
    chooseImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseImg();
      }
    });
    target.image_gridview = Utils.findRequiredViewAsType(source, R.id.image_gridview, "field 'image_gridview'", MyGridView.class);
    view = Utils.findRequiredView(source, R.id.submit_btn, "method 'postImg'");
    submitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.postImg();
      }
    });
  }

  @Override
  public void unbind() {
    AddPictureActivity target = this.target;
    // A second unbind is rejected because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dynamic_img_layout = null;
    target.choose_img = null;
    target.image_gridview = null;

    // Listeners are removed so the views no longer hold a reference to the activity.
    chooseImgView.setOnClickListener(null);
    chooseImgView = null;
    submitBtnView.setOnClickListener(null);
    submitBtnView = null;

    super.unbind();
  }
}
