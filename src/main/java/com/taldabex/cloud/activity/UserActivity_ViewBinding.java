/*
 * Connects UserActivity's fields and logout click to its layout through ButterKnife, on top of
 * what the base binding sets up. The constructor fills the four TextViews and attaches a debounced
 * listener that calls Logout; unbind clears them again and may run only once.
 */
package com.taldabex.cloud.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldabex.cloud.R;
import com.taldabex.cloud.base.BaseActivity_ViewBinding;

public class UserActivity_ViewBinding extends BaseActivity_ViewBinding {
  private UserActivity target;

  private View view2131231247;

  @UiThread
  public UserActivity_ViewBinding(UserActivity target) {
    // Without an explicit root, views are looked up in the window's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserActivity_ViewBinding(final UserActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.log_out, "field 'logout' and method 'Logout'");
    target.logout = Utils.castView(view, R.id.log_out, "field 'logout'", TextView.class);
    // Kept so unbind can still detach the click listener after the target field is nulled.
    view2131231247 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Logout();
      }
    });
    target.version_number = Utils.findRequiredViewAsType(source, R.id.version_number, "field 'version_number'", TextView.class);
    target.user_type = Utils.findRequiredViewAsType(source, R.id.user_type, "field 'user_type'", TextView.class);
    target.user_phone_number = Utils.findRequiredViewAsType(source, R.id.user_phone_number, "field 'user_phone_number'", TextView.class);
  }

  @Override
  public void unbind() {
    UserActivity target = this.target;
    // A second unbind fails here, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.logout = null;
    target.version_number = null;
    target.user_type = null;
    target.user_phone_number = null;

    view2131231247.setOnClickListener(null);
    view2131231247 = null;

    // Base bindings are released last, after this class's own fields.
    super.unbind();
  }
}
