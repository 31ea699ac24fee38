/*
 * Finds each login view by id and assigns it to the matching field of LoginActivity, then sets
 * those fields back to null on unbind. Binding has to happen after the layout is set, because the
 * lookups search the activity's view tree.
 */
package com.taldabex.cloud.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldabex.cloud.R;
import com.taldabex.cloud.view.TimeButton;

/**
 * Binds the login form's views. LoginActivity sets its click listeners itself, so no method is
 * bound here.
 */
public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has a different class; the
    // quoted text names the field in that error.
    target.auth_code = Utils.findRequiredViewAsType(source, R.id.auth_code_ev, "field 'auth_code'", EditText.class);
    target.btn_login = Utils.findRequiredViewAsType(source, R.id.btn_login, "field 'btn_login'", Button.class);
    target.phoneNumber = Utils.findRequiredViewAsType(source, R.id.phone_number, "field 'phoneNumber'", EditText.class);
    target.call_us_tv = Utils.findRequiredViewAsType(source, R.id.call_us_tv, "field 'call_us_tv'", TextView.class);
    target.timeButton = Utils.findRequiredViewAsType(source, R.id.time_button, "field 'timeButton'", TimeButton.class);
    target.transparent_button = Utils.findRequiredViewAsType(source, R.id.transparent_button, "field 'transparent_button'", Button.class);
    target.version_number = Utils.findRequiredViewAsType(source, R.id.version_number, "field 'version_number'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind fails fast instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind hit the check above.
    this.target = null;

    // Nulling the fields lets the views be released while the activity object stays alive.
    target.auth_code = null;
    target.btn_login = null;
    target.phoneNumber = null;
    target.call_us_tv = null;
    target.timeButton = null;
    target.transparent_button = null;
    target.version_number = null;
  }
}
