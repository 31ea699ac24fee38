package com.taldabex.cloud.activity.miniprogram;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldabex.cloud.R;
import com.taldabex.cloud.base.BaseActivity_ViewBinding;
import com.taldabex.cloud.view.ResizableImageView;

/**
 * Butter Knife binding for the front-picture editor. It finds each view by id in the source tree,
 * fills the activity's fields, and wires the delete, add and submit views to deleteImg, chooseImg
 * and submitData. The three clickable views are also kept here so that unbind can detach their
 * listeners after clearing the activity's fields. The base binding is set up first and released
 * last.
 */
public class EditFrontPictureActivity_ViewBinding extends BaseActivity_ViewBinding {
  private EditFrontPictureActivity target;

  /**
   * Held only so unbind can remove the click listeners; the submit button has no field in the
   * activity.
   */
  private View deleteIconImageView;
  private View addImageView;
  private View submitBtnView;

  @UiThread
  public EditFrontPictureActivity_ViewBinding(EditFrontPictureActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditFrontPictureActivity_ViewBinding(final EditFrontPictureActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.scrollView_content = Utils.findRequiredViewAsType(source, R.id.scrollView_content, "field 'scrollView_content'", ScrollView.class);
    target.edit_name = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'edit_name'", EditText.class);
    target.edit_phone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'edit_phone'", EditText.class);
    target.edit_address = Utils.findRequiredViewAsType(source, R.id.edit_address, "field 'edit_address'", EditText.class);
    target.dynamic_img_layout = Utils.findRequiredViewAsType(source, R.id.dynamic_img_layout, "field 'dynamic_img_layout'", RelativeLayout.class);
    target.dynamic_img = Utils.findRequiredViewAsType(source, R.id.dynamic_img, "field 'dynamic_img'", ResizableImageView.class);
    // One lookup serves both the field and the click method, so the error text names both.
    view = Utils.findRequiredView(source, R.id.delete_icon_image, "field 'delete_icon_image' and method 'deleteImg'");
    target.delete_icon_image = Utils.castView(view, R.id.delete_icon_image, "field 'delete_icon_image'", ImageView.class);
    deleteIconImageView = view;
    // Butter Knife's debouncing listener ignores rapid repeat clicks, so a double tap does not run
    // the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deleteImg();
      }
    });
    view = Utils.findRequiredView(source, R.id.add_image, "field 'add_image' and method 'chooseImg'");
    target.add_image = Utils.castView(view, R.id.add_image, "field 'add_image'", ImageView.class);
    addImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseImg();
      }
    });
    // The submit view is bound only for its click method.
    view = Utils.findRequiredView(source, R.id.submit_btn, "method 'submitData'");
    submitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitData();
      }
    });
  }

  @Override
  public void unbind() {
    EditFrontPictureActivity target = this.target;
    // A second unbind throws. Afterwards the listeners are removed so the views no longer call
    // into the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scrollView_content = null;
    target.edit_name = null;
    target.edit_phone = null;
    target.edit_address = null;
    target.dynamic_img_layout = null;
    target.dynamic_img = null;
    target.delete_icon_image = null;
    target.add_image = null;

    deleteIconImageView.setOnClickListener(null);
    deleteIconImageView = null;
    addImageView.setOnClickListener(null);
    addImageView = null;
    submitBtnView.setOnClickListener(null);
    submitBtnView = null;

    super.unbind();
  }
}
