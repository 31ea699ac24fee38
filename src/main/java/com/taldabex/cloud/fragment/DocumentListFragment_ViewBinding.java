/*
 * Connects DocumentListFragment's grid and refresh-layout fields to views looked up by id in the
 * inflated layout, and clears them again on unbind.
 */
package com.taldabex.cloud.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldabex.cloud.R;

public class DocumentListFragment_ViewBinding implements Unbinder {

    private DocumentListFragment target;

    @UiThread
    public DocumentListFragment_ViewBinding(DocumentListFragment target, View source) {
        this.target = target;
        // The description string names the field in the error raised when the view is missing or
        // of the wrong type.
        target.document_type_list = Utils.findRequiredViewAsType(source, R.id.document_type_list, "field 'document_type_list'", RecyclerView.class);
        target.doc_list_refresh_layout = Utils.findRequiredViewAsType(source, R.id.doc_list_refresh_layout, "field 'doc_list_refresh_layout'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind(){
        DocumentListFragment target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        target.document_type_list = null;
        target.doc_list_refresh_layout = null;
    }
}
