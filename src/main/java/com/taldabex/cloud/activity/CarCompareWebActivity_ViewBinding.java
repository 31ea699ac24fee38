/*
 * Binds the WebView with id wv_content to CarCompareWebActivity.mWebView after the base binding
 * runs. unbind clears that field and then delegates to the base. A missing view or a non-WebView
 * view makes binding throw, and a second unbind throws IllegalStateException.
 */
package com.taldabex.cloud.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.internal.Utils;

import com.taldabex.cloud.R;
import com.taldabex.cloud.base.BaseActivity_ViewBinding;

public class CarCompareWebActivity_ViewBinding extends BaseActivity_ViewBinding {
  private CarCompareWebActivity target;

  @UiThread
  public CarCompareWebActivity_ViewBinding(CarCompareWebActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarCompareWebActivity_ViewBinding(CarCompareWebActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mWebView = Utils.findRequiredViewAsType(source, R.id.wv_content, "field 'mWebView'", WebView.class);
  }

  @Override
  public void unbind() {
    CarCompareWebActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;

    super.unbind();
  }
}
