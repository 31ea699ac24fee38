/*
 * Binds nine title-bar views of a BaseActivity into its fields by id, and clears them again on
 * unbind. The one-argument constructor searches the window's decor view, so it finds the views
 * only once the activity's layout is in that window. The two-argument form searches whatever view
 * is passed. A binding can be unbound once.
 */
package com.taldabex.cloud.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldabex.cloud.R;

public class BaseActivity_ViewBinding implements Unbinder {
  private BaseActivity target;

  @UiThread
  public BaseActivity_ViewBinding(BaseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseActivity_ViewBinding(BaseActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another class stops binding, and the
    // quoted field name identifies which one in the error.
    target.title_next = Utils.findRequiredViewAsType(source, R.id.title_next, "field 'title_next'", Button.class);
    target.title_save = Utils.findRequiredViewAsType(source, R.id.title_save, "field 'title_save'", Button.class);
    target.title_next1 = Utils.findRequiredViewAsType(source, R.id.title_next1, "field 'title_next1'", Button.class);
    target.title_back_text = Utils.findRequiredViewAsType(source, R.id.title_back_text, "field 'title_back_text'", Button.class);
    target.title_title = Utils.findRequiredViewAsType(source, R.id.title_title, "field 'title_title'", TextView.class);
    target.title_bottom_line = Utils.findRequiredViewAsType(source, R.id.title_bottom_line, "field 'title_bottom_line'", TextView.class);
    target.title_back = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'title_back'", ImageButton.class);
    target.title_share = Utils.findRequiredViewAsType(source, R.id.title_share, "field 'title_share'", ImageButton.class);
    target.title_layout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'title_layout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a second unbind hit the check above instead of
    // running again.
    this.target = null;

    target.title_next = null;
    target.title_save = null;
    target.title_next1 = null;
    target.title_back_text = null;
    target.title_title = null;
    target.title_bottom_line = null;
    target.title_back = null;
    target.title_share = null;
    target.title_layout = null;
  }
}
