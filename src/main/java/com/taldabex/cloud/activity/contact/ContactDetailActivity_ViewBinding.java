/*
 * Binds the four contact text views of ContactDetailActivity on top of the views bound by
 * BaseActivity_ViewBinding. On unbind it releases them in reverse order.
 */
package com.taldabex.cloud.activity.contact;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.taldabex.cloud.R;
import com.taldabex.cloud.base.BaseActivity_ViewBinding;

public class ContactDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ContactDetailActivity target;

  @UiThread
  public ContactDetailActivity_ViewBinding(ContactDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ContactDetailActivity_ViewBinding(ContactDetailActivity target, View source) {
    // The base binding runs first, so base fields are set before these.
    super(target, source);

    // Kept in a field of its own, apart from the base class's reference, so this class's unbind
    // can check and clear its own state.
    this.target = target;

    target.shop_name = Utils.findRequiredViewAsType(source, R.id.shop_name, "field 'shop_name'", TextView.class);
    target.contact_name = Utils.findRequiredViewAsType(source, R.id.contact_name, "field 'contact_name'", TextView.class);
    target.contact_phone = Utils.findRequiredViewAsType(source, R.id.contact_phone, "field 'contact_phone'", TextView.class);
    target.shop_address = Utils.findRequiredViewAsType(source, R.id.shop_address, "field 'shop_address'", TextView.class);
  }

  @Override
  public void unbind() {
    ContactDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shop_name = null;
    target.contact_name = null;
    target.contact_phone = null;
    target.shop_address = null;

    // This class's fields are cleared before the base unbind runs, the reverse of the binding
    // order.
    super.unbind();
  }
}
