/*
 * ButterKnife binding for FeedbackActivity. It looks up the radio group, the text field and the
 * default radio button. It also routes clicks on title_next to postFeedBack through a
 * DebouncingOnClickListener. The clicked view is kept so unbind can detach that listener after
 * nulling the fields.
 */
package com.taldabex.cloud.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldabex.cloud.R;
import com.taldabex.cloud.base.BaseActivity_ViewBinding;

public class FeedbackActivity_ViewBinding extends BaseActivity_ViewBinding {
  private FeedbackActivity target;

  /**
   * Held only so unbind can remove the click listener it set.
   */
  private View titleNextView;

  @UiThread
  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedbackActivity_ViewBinding(FeedbackActivity target, View source) {
    super(target, source);

    this.target = target;

    target.feedback_radiogroup = Utils.findRequiredViewAsType(source, R.id.feedback_radiogroup, "field 'feedback_radiogroup'", RadioGroup.class);
    target.feedback_content = Utils.findRequiredViewAsType(source, R.id.feedback_content, "field 'feedback_content'", EditText.class);
    target.product_check = Utils.findRequiredViewAsType(source, R.id.product_check, "field 'product_check'", RadioButton.class);
    View view = Utils.findRequiredView(source, R.id.title_next, "method 'postFeedBack'");
    titleNextView = view;
    // ButterKnife's debouncing listener ignores rapid repeat clicks, which limits duplicate
    // feedback submissions.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.postFeedBack();
      }
    });
  }

  @Override
  public void unbind() {
    FeedbackActivity target = this.target;
    // Calling unbind a second time throws instead of clearing anything again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.feedback_radiogroup = null;
    target.feedback_content = null;
    target.product_check = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    titleNextView.setOnClickListener(null);
    titleNextView = null;

    super.unbind();
  }
}
