/*
 * Connects EditPictureActivity's layout to its fields and click handlers. It finds the preview
 * container, preview image, choose button and delete icon and assigns them to the activity's
 * fields. It routes clicks on the choose button, the delete icon and the submit button to
 * chooseImg, deleteImg and submitData. Each click goes through DebouncingOnClickListener, which
 * drops a repeat tap that arrives before the first has been handled. unbind reverses all of this
 * exactly once.
 */
package com.taldabex.cloud.activity.miniprogram;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldabex.cloud.R;
import com.taldabex.cloud.base.BaseActivity_ViewBinding;
import com.taldabex.cloud.view.ResizableImageView;

public class EditPictureActivity_ViewBinding extends BaseActivity_ViewBinding {
    private EditPictureActivity target;

    /**
     * The clicked views are kept so that unbind can detach their listeners.
     */
    private View view2131230920;
    private View view2131231010;
    private View view2131231559;

    @UiThread
    public EditPictureActivity_ViewBinding(EditPictureActivity target) {
        // With no root given, the window's decor view serves as the search root for all lookups.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EditPictureActivity_ViewBinding(final EditPictureActivity target, View source) {
        // The base binding handles the fields declared in the parent activity before this class
        // binds its own.
        super(target, source);

        this.target = target;

        View view;
        // Throws an IllegalStateException naming the field if the view is missing or has the wrong
        // type, so a layout mismatch fails at bind time.
        target.dynamic_img_layout = Utils.findRequiredViewAsType(source, R.id.dynamic_img_layout, "field 'dynamic_img_layout'", RelativeLayout.class);
        target.dynamic_img = Utils.findRequiredViewAsType(source, R.id.dynamic_img, "field 'dynamic_img'", ResizableImageView.class);
        view = Utils.findRequiredView(source, R.id.choose_img, "field 'choose_img' and method 'chooseImg'");
        target.choose_img = Utils.castView(view, R.id.choose_img, "field 'choose_img'", TextView.class);
        view2131230920 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.chooseImg();
            }
        });
        view = Utils.findRequiredView(source, R.id.delete_icon_image, "field 'delete_icon_image' and method 'deleteImg'");
        target.delete_icon_image = Utils.castView(view, R.id.delete_icon_image, "field 'delete_icon_image'", ImageView.class);
        view2131231010 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.deleteImg();
            }
        });
        view = Utils.findRequiredView(source, R.id.submit_btn, "method 'submitData'");
        view2131231559 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.submitData();
            }
        });
    }

    @Override
    public void unbind() {
        EditPictureActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared first, so a second unbind call hits the check above and throws.
        this.target = null;

        target.dynamic_img_layout = null;
        target.dynamic_img = null;
        target.choose_img = null;
        target.delete_icon_image = null;

        view2131230920.setOnClickListener(null);
        view2131230920 = null;
        view2131231010.setOnClickListener(null);
        view2131231010 = null;
        view2131231559.setOnClickListener(null);
        view2131231559 = null;

        super.unbind();
    }
}
