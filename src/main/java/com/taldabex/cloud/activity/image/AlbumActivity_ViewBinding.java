/*
 * Binds the text view, image grid and confirm button of AlbumActivity on top of the base binding.
 * The base fields are bound first, and this class's fields are cleared first on unbind.
 */
package com.taldabex.cloud.activity.image;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.taldabex.cloud.R;
import com.taldabex.cloud.base.BaseActivity_ViewBinding;

public class AlbumActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AlbumActivity target;

  @UiThread
  public AlbumActivity_ViewBinding(AlbumActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AlbumActivity_ViewBinding(AlbumActivity target, View source) {
    super(target, source);

    this.target = target;

    // The quoted field name appears in the exception thrown when its id is missing or has a
    // different view type.
    target.tv = Utils.findRequiredViewAsType(source, R.id.myText, "field 'tv'", TextView.class);
    target.myGlv = Utils.findRequiredViewAsType(source, R.id.myGrid, "field 'myGlv'", GridView.class);
    target.okBtn = Utils.findRequiredViewAsType(source, R.id.ok_button, "field 'okBtn'", Button.class);
  }

  @Override
  public void unbind() {
    AlbumActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv = null;
    target.myGlv = null;
    target.okBtn = null;

    // The base unbind runs last, after this class's own cleared-twice check.
    super.unbind();
  }
}
