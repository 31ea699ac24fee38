/*
 * Connects AddContactActivity's fields and click handlers to views found by id, and releases them
 * again in unbind. The constructor looks up and casts the three EditText fields and the submit
 * button into the activity. It then attaches debounced click listeners that call editContact,
 * closePage, addClosePage and deleteAccount. Each clicked view is kept in a field so that unbind
 * can detach its listener. unbind works only once; a second call throws IllegalStateException.
 */
package com.taldabex.cloud.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldabex.cloud.R;
import com.taldabex.cloud.base.BaseActivity_ViewBinding;

public class AddContactActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Becomes null in unbind, and that null acts as the guard against unbinding twice.
   */
  private AddContactActivity target;

  private View view2131231559;
  private View view2131231589;
  private View view2131231587;
  private View view2131231595;

  @UiThread
  public AddContactActivity_ViewBinding(AddContactActivity target) {
    // Uses the window's decor view as the root, so the ids are searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddContactActivity_ViewBinding(final AddContactActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.ed_contact_name = Utils.findRequiredViewAsType(source, R.id.ed_contact_name, "field 'ed_contact_name'", EditText.class);
    target.ed_contact_phone = Utils.findRequiredViewAsType(source, R.id.ed_contact_phone, "field 'ed_contact_phone'", EditText.class);
    target.ed_contact_title = Utils.findRequiredViewAsType(source, R.id.ed_contact_title, "field 'ed_contact_title'", EditText.class);
    // findRequiredView fails when the id is missing, and this description names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.submit_btn, "field 'submit_btn' and method 'editContact'");
    target.submit_btn = Utils.castView(view, R.id.submit_btn, "field 'submit_btn'", Button.class);
    view2131231559 = view;
    // DebouncingOnClickListener ignores a click that follows another too quickly, which limits
    // repeated submits from fast taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editContact();
      }
    });
    // title_back_text gets only a click handler and no field in the activity.
    view = Utils.findRequiredView(source, R.id.title_back_text, "method 'closePage'");
    view2131231589 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closePage();
      }
    });
    view = Utils.findRequiredView(source, R.id.title_back, "method 'addClosePage'");
    view2131231587 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addClosePage();
      }
    });
    view = Utils.findRequiredView(source, R.id.title_next, "method 'deleteAccount'");
    view2131231595 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deleteAccount();
      }
    });
  }

  @Override
  public void unbind() {
    AddContactActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ed_contact_name = null;
    target.ed_contact_phone = null;
    target.ed_contact_title = null;
    target.submit_btn = null;

    // Each listener is cleared before the reference is dropped, so the views stop calling into the
    // released activity.
    view2131231559.setOnClickListener(null);
    view2131231559 = null;
    view2131231589.setOnClickListener(null);
    view2131231589 = null;
    view2131231587.setOnClickListener(null);
    view2131231587 = null;
    view2131231595.setOnClickListener(null);
    view2131231595 = null;

    // The base class releases its own bindings last.
    super.unbind();
  }
}
