/*
 * Connects DocumentFragment's annotated fields to the views of its layout and routes clicks on
 * title_back to closePage. unbind nulls those four fields, detaches the listener and can run only
 * once.
 */
package com.taldabex.cloud.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldabex.cloud.R;

public class DocumentFragment_ViewBinding implements Unbinder {
  private DocumentFragment target;

  /**
   * Keeps the title_back view so unbind can remove its click listener.
   */
  private View view2131231587;

  @UiThread
  public DocumentFragment_ViewBinding(final DocumentFragment target, View source) {
    this.target = target;

    View view;
    target.document_list = Utils.findRequiredViewAsType(source, R.id.document_list, "field 'document_list'", RecyclerView.class);
    target.title_tv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title_tv'", TextView.class);
    target.doc_refresh_layout = Utils.findRequiredViewAsType(source, R.id.doc_refresh_layout, "field 'doc_refresh_layout'", SwipeRefreshLayout.class);
    // title_back is found as a plain View and then cast, so one reference fills the field and gets
    // the debounced listener.
    view = Utils.findRequiredView(source, R.id.title_back, "field 'title_back' and method 'closePage'");
    target.title_back = Utils.castView(view, R.id.title_back, "field 'title_back'", ImageButton.class);
    view2131231587 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closePage();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DocumentFragment target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.document_list = null;
    target.title_tv = null;
    target.doc_refresh_layout = null;
    target.title_back = null;

    // The listener captures target; detaching it stops the view from holding on to the fragment.
    view2131231587.setOnClickListener(null);
    view2131231587 = null;
  }
}
