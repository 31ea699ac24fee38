/*
 * Wires NewCarSourceFragment to its layout: the constructor looks up each view by id, stores it in
 * the matching fragment field, and for clickable views attaches a debouncing listener that calls
 * one fragment method. Each clickable view is also kept in a private field here so that unbind can
 * detach its listener. unbind nulls the fragment's fields and then these references, and may be
 * called only once. The constructor is marked for the UI thread and expects the inflated layout as
 * source.
 */
package com.taldabex.cloud.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldabex.cloud.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class NewCarSourceFragment_ViewBinding implements Unbinder {

    /**
     * Set to null by unbind, which is how a repeated unbind is detected.
     */
    private NewCarSourceFragment target;
    /**
     * Keeping these here lets unbind remove listeners even though it nulls the fragment's fields
     * first, and even for cancel_imageview, which has no fragment field at all.
     */
    private View moreButtonView,titleTvView,filterTvView,noDataButtonView,searchTextView;
    private View taldabexTabView,inventoryTabView,exhibitionTabView;
    private View acheckAllLayoutView,selectAllView, modifyTvView,deleteTvView,shareCheckedCarTvView,cancelShareCarTvView,moveTvView;
    private View cancelImageviewView;

    @UiThread
    public NewCarSourceFragment_ViewBinding(NewCarSourceFragment target, View source) {
        this.target = target;
        // The two XRecyclerView lists are bound as fields only, with no click handling.
        target.taldabex_carsource_list = Utils.findRequiredViewAsType(source, R.id.taldabex_carsource_list, "field 'taldabex_carsource_list'", XRecyclerView.class);
        target.inventory_carsource_list = Utils.findRequiredViewAsType(source, R.id.inventory_carsource_list, "field 'inventory_carsource_list'", XRecyclerView.class);
        // findRequiredView returns a plain View so the same object can be cast for the field and
        // also receive the listener; the description names both field and method for the error
        // message.
        View view = Utils.findRequiredView(source, R.id.more_button, "field 'more_button' and method 'showMenuPopWindow'");
        target.more_button = Utils.castView(view, R.id.more_button, "field 'more_button'", ImageButton.class);
        moreButtonView = view;
        // The debouncing listener forwards to doClick and drops clicks that follow another too
        // quickly, so a fast double tap opens the menu once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The anonymous listener captures target, so it keeps calling into the fragment
                // until unbind removes it.
                target.showMenuPopWindow();
            }
        });
        // Tapping the title calls the fragment's test method.
        view = Utils.findRequiredView(source, R.id.title_tv, "field 'title_tv' and method 'test'");
        target.title_tv = Utils.castView(view, R.id.title_tv, "field 'title_tv'", TextView.class);
        titleTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.test();
            }
        });
        view = Utils.findRequiredView(source, R.id.filter_tv, "field 'filter_tv' and method 'filterCar'");
        target.filter_tv = Utils.castView(view, R.id.filter_tv, "field 'filter_tv'", TextView.class);
        filterTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.filterCar();
            }
        });
        // Display-only views bound without listeners.
        target.refresh_reminder = Utils.findRequiredViewAsType(source, R.id.refresh_reminder, "field 'refresh_reminder'", TextView.class);
        target.no_wifi_layout = Utils.findRequiredViewAsType(source, R.id.no_wifi_layout, "field 'no_wifi_layout'", LinearLayout.class);
        // The id btn_suibian maps to the field NoDataButton, and clicking it calls reloadData.
        view = Utils.findRequiredView(source, R.id.btn_suibian, "field 'NoDataButton' and method 'reloadData'");
        target.NoDataButton = Utils.castView(view, R.id.btn_suibian, "field 'NoDataButton'", Button.class);
        noDataButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.reloadData();
            }
        });
        // search_text is an EditText; a click on it, not typed text, triggers goSearch.
        view = Utils.findRequiredView(source, R.id.search_text, "field 'search_text' and method 'goSearch'");
        target.search_text = Utils.castView(view, R.id.search_text, "field 'search_text'", EditText.class);
        searchTextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goSearch();
            }
        });
        // The three tab layouts each call their own switching method, while the TextViews bound
        // after them only receive fields.
        view = Utils.findRequiredView(source, R.id.taldabex_tab, "field 'taldabex_tab' and method 'taldabexCarTab'");
        target.taldabex_tab = Utils.castView(view, R.id.taldabex_tab, "field 'taldabex_tab'", RelativeLayout.class);
        taldabexTabView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.taldabexCarTab();
            }
        });
        view = Utils.findRequiredView(source, R.id.inventory_tab, "field 'inventory_tab' and method 'inventoryCarTab'");
        target.inventory_tab = Utils.castView(view, R.id.inventory_tab, "field 'inventory_tab'", RelativeLayout.class);
        inventoryTabView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.inventoryCarTab();
            }
        });
        view = Utils.findRequiredView(source, R.id.exhibition_tab, "field 'exhibition_tab' and method 'exhibitionCarTab'");
        target.exhibition_tab = Utils.castView(view, R.id.exhibition_tab, "field 'exhibition_tab'", RelativeLayout.class);
        exhibitionTabView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.exhibitionCarTab();
            }
        });
        target.taldabex_tv = Utils.findRequiredViewAsType(source, R.id.taldabex_tv, "field 'taldabex_tv'", TextView.class);
        target.inventory_tv = Utils.findRequiredViewAsType(source, R.id.inventory_tv, "field 'inventory_tv'", TextView.class);
        target.exhibition_tv = Utils.findRequiredViewAsType(source, R.id.exhibition_tv, "field 'exhibition_tv'", TextView.class);
        // brand_filter is a plain RecyclerView, unlike the two XRecyclerView car lists.
        target.brand_filter = Utils.findRequiredViewAsType(source, R.id.brand_filter, "field 'brand_filter'", RecyclerView.class);
        target.refresh_time = Utils.findRequiredViewAsType(source, R.id.refresh_time, "field 'refresh_time'", TextView.class);
        // The surrounding layout and the toggle inside it call different methods,
        // carLayoutSelectAll and carSelectAll, so the two taps are handled separately.
        view = Utils.findRequiredView(source, R.id.acheck_all_layout, "field 'acheck_all_layout' and method 'carLayoutSelectAll'");
        target.acheck_all_layout = Utils.castView(view, R.id.acheck_all_layout, "field 'acheck_all_layout'", RelativeLayout.class);
        acheckAllLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.carLayoutSelectAll();
            }
        });
        view = Utils.findRequiredView(source, R.id.select_all, "field 'select_all' and method 'carSelectAll'");
        // A ToggleButton flips its checked state before click listeners run, so carSelectAll sees
        // the new state.
        target.select_all = Utils.castView(view, R.id.select_all, "field 'select_all'", ToggleButton.class);
        selectAllView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.carSelectAll();
            }
        });
        // Batch actions on selected cars: price change, delete, share, cancel share and move, each
        // routed to its own fragment method.
        view = Utils.findRequiredView(source, R.id.modify_tv, "field 'modify_tv' and method 'ModifyAllPrice'");
        target.modify_tv = Utils.castView(view, R.id.modify_tv, "field 'modify_tv'", TextView.class);
        modifyTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ModifyAllPrice();
            }
        });
        view = Utils.findRequiredView(source, R.id.delete_tv, "field 'delete_tv' and method 'deleteTaldabexCarSourcePrice'");
        target.delete_tv = Utils.castView(view, R.id.delete_tv, "field 'delete_tv'", TextView.class);
        deleteTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.deleteTaldabexCarSourcePrice();
            }
        });
        view = Utils.findRequiredView(source, R.id.share_checked_car_tv, "field 'share_checked_car_tv' and method 'shareCheckedCar'");
        target.share_checked_car_tv = Utils.castView(view, R.id.share_checked_car_tv, "field 'share_checked_car_tv'", TextView.class);
        shareCheckedCarTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.shareCheckedCar();
            }
        });
        view = Utils.findRequiredView(source, R.id.cancel_share_car_tv, "field 'cancel_share_car_tv' and method 'cancelShareCheckedCar'");
        target.cancel_share_car_tv = Utils.castView(view, R.id.cancel_share_car_tv, "field 'cancel_share_car_tv'", TextView.class);
        cancelShareCarTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.cancelShareCheckedCar();
            }
        });
        view = Utils.findRequiredView(source, R.id.move_tv, "field 'move_tv' and method 'moveCars'");
        target.move_tv = Utils.castView(view, R.id.move_tv, "field 'move_tv'", TextView.class);
        moveTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.moveCars();
            }
        });
        // Empty-state layouts and add_dealer_car are bound as fields only.
        target.no_car_layout = Utils.findRequiredViewAsType(source, R.id.no_car_layout, "field 'no_car_layout'", RelativeLayout.class);
        target.no_local_car_layout = Utils.findRequiredViewAsType(source, R.id.no_local_car_layout, "field 'no_local_car_layout'", LinearLayout.class);
        target.add_dealer_car = Utils.findRequiredViewAsType(source, R.id.add_dealer_car, "field 'add_dealer_car'", TextView.class);
        // This view gets a listener but no fragment field, so cancelImageviewView is its only
        // reference here.
        view = Utils.findRequiredView(source, R.id.cancel_imageview, "method 'cancelSearch'");
        cancelImageviewView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.cancelSearch();
            }
        });
    }

    /**
     * Clears the fragment's fields first, then removes each stored view's listener so the views no
     * longer hold the fragment through those listeners.
     */
    @Override
    @CallSuper
    public void unbind() {
        NewCarSourceFragment target = this.target;
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Clearing target before anything else makes the guard above reject any later call.
            this.target = null;
            target.taldabex_carsource_list = null;
            target.inventory_carsource_list = null;
            target.more_button = null;
            target.title_tv = null;
            target.filter_tv = null;
            target.refresh_reminder = null;
            target.no_wifi_layout = null;
            target.NoDataButton = null;
            target.search_text = null;
            target.taldabex_tab = null;
            target.inventory_tab = null;
            target.exhibition_tab = null;
            target.taldabex_tv = null;
            target.inventory_tv = null;
            target.exhibition_tv = null;
            target.brand_filter = null;
            target.refresh_time = null;
            target.acheck_all_layout = null;
            target.select_all = null;
            target.modify_tv = null;
            target.delete_tv = null;
            target.share_checked_car_tv = null;
            target.cancel_share_car_tv = null;
            target.move_tv = null;
            target.no_car_layout = null;
            target.no_local_car_layout = null;
            target.add_dealer_car = null;
            // Setting the listener to null drops it, and with it the captured fragment reference.
            this.moreButtonView.setOnClickListener(null);
            this.moreButtonView = null;
            this.titleTvView.setOnClickListener(null);
            this.titleTvView = null;
            this.filterTvView.setOnClickListener(null);
            this.filterTvView = null;
            this.noDataButtonView.setOnClickListener(null);
            this.noDataButtonView = null;
            this.searchTextView.setOnClickListener(null);
            this.searchTextView = null;
            this.taldabexTabView.setOnClickListener(null);
            this.taldabexTabView = null;
            this.inventoryTabView.setOnClickListener(null);
            this.inventoryTabView = null;
            this.exhibitionTabView.setOnClickListener(null);
            this.exhibitionTabView = null;
            this.acheckAllLayoutView.setOnClickListener(null);
            this.acheckAllLayoutView = null;
            this.selectAllView.setOnClickListener(null);
            this.selectAllView = null;
            this.modifyTvView.setOnClickListener(null);
            this.modifyTvView = null;
            this.deleteTvView.setOnClickListener(null);
            this.deleteTvView = null;
            this.shareCheckedCarTvView.setOnClickListener(null);
            this.shareCheckedCarTvView = null;
            this.cancelShareCarTvView.setOnClickListener(null);
            this.cancelShareCarTvView = null;
            this.moveTvView.setOnClickListener(null);
            this.moveTvView = null;
            this.cancelImageviewView.setOnClickListener(null);
            this.cancelImageviewView = null;
        }
    }
}
