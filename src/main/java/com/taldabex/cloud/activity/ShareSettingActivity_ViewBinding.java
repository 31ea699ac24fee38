/*
 * ButterKnife view binding for ShareSettingActivity. After the base class binds its own views,
 * required views are found under a root view, cast and written into the activity's fields. Clicks
 * on the cover image go to goPickImg and clicks on the delete icon go to deleImage. unbind clears
 * those fields and detaches both click listeners.
 */
package com.taldabex.cloud.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldabex.cloud.R;
import com.taldabex.cloud.base.BaseActivity_ViewBinding;

public class ShareSettingActivity_ViewBinding extends BaseActivity_ViewBinding {
    private ShareSettingActivity target;

    private View coverImgView;
    private View deleteIconImageView;

    @UiThread
    public ShareSettingActivity_ViewBinding(ShareSettingActivity target) {
        // Uses the window's decor view as the root for all lookups.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShareSettingActivity_ViewBinding(final ShareSettingActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // Throws, naming this field and method, if the layout lacks the id, so a missing view
        // fails at bind time rather than later.
        view = Utils.findRequiredView(source, R.id.cover_img, "field 'cover_img' and method 'goPickImg'");
        target.cover_img = Utils.castView(view, R.id.cover_img, "field 'cover_img'", ImageView.class);
        // Kept so unbind can detach the listener from this view.
        coverImgView = view;
        // The debouncing listener drops repeat clicks that arrive before the first one has been
        // handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goPickImg();
            }
        });
        target.pre_img = Utils.findRequiredViewAsType(source, R.id.pre_img, "field 'pre_img'", ImageView.class);

        view = Utils.findRequiredView(source, R.id.delete_icon_image, "field 'delete_icon_image' and method 'deleImage'");
        target.delete_icon_image = Utils.castView(view, R.id.delete_icon_image, "field 'delete_icon_image'", ImageView.class);
        deleteIconImageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.deleImage();
            }
        });
        target.pre_title = Utils.findRequiredViewAsType(source, R.id.pre_title, "field 'pre_title'", TextView.class);
        target.pre_desc = Utils.findRequiredViewAsType(source, R.id.pre_desc, "field 'pre_desc'", TextView.class);
        target.pre_date = Utils.findRequiredViewAsType(source, R.id.pre_date, "field 'pre_date'", TextView.class);
        target.ed_title = Utils.findRequiredViewAsType(source, R.id.ed_title, "field 'ed_title'", EditText.class);
        target.ed_content = Utils.findRequiredViewAsType(source, R.id.ed_content, "field 'ed_content'", EditText.class);
    }

    @Override
    public void unbind() {
        ShareSettingActivity target = this.target;
        // A second unbind is an error, detected by target already being null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.cover_img = null;
        target.pre_img = null;
        target.delete_icon_image = null;
        target.pre_title = null;
        target.pre_desc = null;
        target.pre_date = null;
        target.ed_title = null;
        target.ed_content = null;

        // Listeners are removed so the views no longer hold references to the activity.
        coverImgView.setOnClickListener(null);
        coverImgView = null;
        deleteIconImageView.setOnClickListener(null);
        deleteIconImageView = null;

        super.unbind();
    }
}
