/*
 * Binds two EditText fields of EditCarStatusActivity and routes clicks on submit_btn to
 * saveStatus, releasing all three on unbind; the button is kept only in a private field for
 * listener removal.
 */
package com.taldabex.cloud.activity.car;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldabex.cloud.R;
import com.taldabex.cloud.base.BaseActivity_ViewBinding;

public class EditCarStatusActivity_ViewBinding extends BaseActivity_ViewBinding {
  private EditCarStatusActivity target;

  private View view2131231559;

  @UiThread
  public EditCarStatusActivity_ViewBinding(EditCarStatusActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditCarStatusActivity_ViewBinding(final EditCarStatusActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.config_et = Utils.findRequiredViewAsType(source, R.id.config_et, "field 'config_et'", EditText.class);
    target.status_region = Utils.findRequiredViewAsType(source, R.id.status_region, "field 'status_region'", EditText.class);
    // submit_btn has no activity field, so it is looked up only to attach the listener; if it is
    // absent, IllegalStateException is still thrown.
    view = Utils.findRequiredView(source, R.id.submit_btn, "method 'saveStatus'");
    view2131231559 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saveStatus();
      }
    });
  }

  @Override
  public void unbind() {
    EditCarStatusActivity target = this.target;
    // Throws on a second call, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.config_et = null;
    target.status_region = null;

    view2131231559.setOnClickListener(null);
    view2131231559 = null;

    super.unbind();
  }
}
