/*
 * Binds SeriesListActivity's two views: the constructor runs the base bindings, then looks up the
 * expandable list and the no-car layout in the source view by id and assigns them to the
 * activity's fields. unbind clears those fields and then the base bindings.
 */
package com.taldabex.cloud.activity.quotation;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;

import butterknife.internal.Utils;

import com.taldabex.cloud.R;
import com.taldabex.cloud.base.BaseActivity_ViewBinding;

public class SeriesListActivity_ViewBinding extends BaseActivity_ViewBinding {
    private SeriesListActivity target;

    @UiThread
    public SeriesListActivity_ViewBinding(SeriesListActivity target) {
        // Uses the activity window's decor view as the root to search.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SeriesListActivity_ViewBinding(SeriesListActivity target, View source) {
        super(target, source);

        this.target = target;

        target.model_brand_listview = Utils.findRequiredViewAsType(source, R.id.model_brand, "field 'model_brand_listview'", ExpandableListView.class);
        target.no_car_layout = Utils.findRequiredViewAsType(source, R.id.no_car_layout, "field 'no_car_layout'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        SeriesListActivity target = this.target;
        // target is nulled on the first unbind, so a second call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.model_brand_listview = null;
        target.no_car_layout = null;

        super.unbind();
    }
}
