/*
 * Binds MiniProgramManagerActivity's three menu rows to their click handlers: the delivery row to
 * goDeliverPage, the front page row to goFrontPage and the dynamic row to goDynamicManager. None
 * of these views is stored on the activity; each is kept only here, so unbind can later remove its
 * listener. Clicks pass through DebouncingOnClickListener, which ignores a repeat tap arriving
 * before the first is handled. unbind may run once; it clears the target, detaches all three
 * listeners and then lets the base class release its own bindings.
 */
package com.taldabex.cloud.activity.miniprogram;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldabex.cloud.R;
import com.taldabex.cloud.base.BaseActivity_ViewBinding;

public class MiniProgramManagerActivity_ViewBinding extends BaseActivity_ViewBinding {
    private MiniProgramManagerActivity target;

    /**
     * References to the clicked rows, needed only so unbind can set their listeners back to null.
     */
    private View view2131231012;
    private View view2131231117;
    private View view2131231049;

    @UiThread
    public MiniProgramManagerActivity_ViewBinding(MiniProgramManagerActivity target) {
        // Uses the window's decor view as the root for finding the rows.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MiniProgramManagerActivity_ViewBinding(final MiniProgramManagerActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // findRequiredView throws if the layout lacks this id, naming the method that needed it.
        view = Utils.findRequiredView(source, R.id.deliver_layout, "method 'goDeliverPage'");
        view2131231012 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goDeliverPage();
            }
        });
        view = Utils.findRequiredView(source, R.id.front_page_layout, "method 'goFrontPage'");
        view2131231117 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goFrontPage();
            }
        });
        view = Utils.findRequiredView(source, R.id.dynamic_layout, "method 'goDynamicManager'");
        view2131231049 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goDynamicManager();
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind finds target already null and throws instead of detaching listeners
        // twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;

        view2131231012.setOnClickListener(null);
        view2131231012 = null;
        view2131231117.setOnClickListener(null);
        view2131231117 = null;
        view2131231049.setOnClickListener(null);
        view2131231049 = null;

        super.unbind();
    }
}
