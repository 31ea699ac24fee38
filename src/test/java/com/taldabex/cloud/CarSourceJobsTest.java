/*
 * Robolectric tests that log in as a given user, start MainActivity and drive the car-source
 * fragment it shows first, checking the lists and dialogs against the JSON state in Backend.
 * Expected row counts are not hard-coded: they are counted from Backend.state() with predicates
 * built from is, active and OWN. Steps that make the fragment fetch again go through reload, which
 * waits for a fresh "更新时间" stamp. Sub-screens are opened with screen and must be passed to deliver
 * afterwards, so that their result returns to MainActivity.
 */
package com.taldabex.cloud;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.taldabex.cloud.activity.MainActivity;
import com.taldabex.cloud.activity.ShareSettingActivity;
import com.taldabex.cloud.activity.car_search.CarSearchActivity;
import com.taldabex.cloud.activity.filter.filtercarsource.FilterBrandActivity;
import com.taldabex.cloud.config.Constant;
import com.taldabex.cloud.resultbean.FilterItemResult;
import com.taldabex.cloud.resultbean.FilterSeriesItemResult;
import com.taldabex.cloud.view.NewMenuPopupWindow;
import com.taldabex.cloud.view.SharedPopupWindow;
import com.taldabex.cloud.view.dialog.DeleteDialog;
import com.taldabex.cloud.view.dialog.TipReminderDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.function.Predicate;

import stub.backend.Backend;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The car-source tab (browse, filter, search, adjust prices, delist, share). */
public class CarSourceJobsTest extends AppTestCase {
    /**
     * Set by open; every other helper reads these two fields, so open must run first in each test.
     */
    MainActivity main;
    /**
     * View of the fragment at index 0 of MainActivity's support fragment manager; all id lookups
     * through v start here.
     */
    View root;

    private void open(String mobile) {
        login(mobile);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        root = main.getSupportFragmentManager().getFragments().get(0).getView();
        // The fragment's first load is done once the refresh-time line starts with "更新时间".
        waitFor(() -> text(root, R.id.refresh_time).startsWith("更新时间"));
    }

    /** Runs a step that reloads the car sources and waits for the new lists. */
    private void reload(Runnable step) {
        ((TextView) v(R.id.refresh_time)).setText("");
        step.run();
        waitFor(() -> text(root, R.id.refresh_time).startsWith("更新时间"));
    }

    private View v(int id) {
        return root.findViewById(id);
    }

    private static void tap(View v) {
        // The waits with an already-true condition surround the click, so whatever waitFor
        // processes runs both before the click and before any assertion on its effects.
        waitFor(() -> true);
        v.performClick();
        waitFor(() -> true);
    }

    private void tap(int id) {
        tap(v(id));
    }

    private XRecyclerView list() {
        // The exhibition tab also uses inventory_carsource_list, so whichever list is not the
        // visible special list is taken as the current one.
        return (XRecyclerView) v(v(R.id.taldabex_carsource_list).getVisibility() == View.VISIBLE ? R.id.taldabex_carsource_list : R.id.inventory_carsource_list);
    }

    /** Car rows of the list shown (refresh header, list header and footer left out). */
    private int rows() {
        // Example: an adapter count of 8 gives 5 car rows.
        return list().getAdapter().getItemCount() - 3;
    }

    private View row(int i) {
        // Car row i sits at adapter position i + 2, after the refresh header and the list header.
        // It is scrolled into view and laid out so that a view holder exists for it.
        list().scrollToPosition(i + 2);
        layout(root);
        return list().findViewHolderForAdapterPosition(i + 2).itemView;
    }

    /** The first row whose place/remark line contains the text, or null. */
    private View row(String remark) {
        // Lookup is by the car_status text, not by position, because row order comes from the app.
        // The match is fetched again through row(i) so that the returned view is freshly bound.
        for (int i = 0; i < rows(); i++) if (text(row(i), R.id.car_status).contains(remark)) return row(i);
        return null;
    }

    /** Pull to refresh (the stand-in list has no gesture). */
    private void pull() {
        ((XRecyclerView.LoadingListener) ReflectionHelpers.getField(list(), "mLoadingListener")).onRefresh();
    }

    /**
     * Holds the lock on the shared state object while iterating, the same lock the tests take when
     * they edit that state.
     */
    private static long count(String list, Predicate<JsonObject> p) {
        synchronized (Backend.state()) {
            long n = 0;
            for (JsonElement e : Backend.state().getAsJsonArray(list)) if (p.test(e.getAsJsonObject())) n++;
            return n;
        }
    }

    private static String f(JsonObject o, String k) {
        // A missing key reads as "", so is(k, "") also matches objects that lack k.
        return o.has(k) ? o.get(k).getAsString() : "";
    }

    private static Predicate<JsonObject> is(String k, String value) {
        return c -> f(c, k).equals(value);
    }

    private static Predicate<JsonObject> active(String type) {
        return is("data_status", "ACTIVE").and(is("data_car_type", type));
    }

    /**
     * OWN_INVENTORY keeps dealer D1's active cars whose type is neither TALDABEX nor SHOWROOMS.
     * Those are the rows the inventory tab is expected to show.
     */
    private static final Predicate<JsonObject> OWN = is("dealer_id", "D1"), OWN_INVENTORY = OWN.and(is("data_status", "ACTIVE"))
            .and(is("data_car_type", "TALDABEX").negate()).and(is("data_car_type", "SHOWROOMS").negate());

    private static long cars(Predicate<JsonObject> p) {
        return count("cars", p);
    }

    private static long shares(String type) {
        // Events for account A1 that have a type field equal to the argument. shares("") therefore
        // counts events whose type is present but empty.
        return count("events", is("account_id", "A1").and(e -> e.has("type") && f(e, "type").equals(type)));
    }

    private static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static <T extends Dialog> T shown(Class<T> kind) {
        // Returns the first dialog of that class that is still showing, or null, so dialogs that
        // were already dismissed are ignored.
        for (Dialog d : ShadowDialog.getShownDialogs()) if (kind.isInstance(d) && d.isShowing()) return kind.cast(d);
        return null;
    }

    /**
     * Each tab's row count must match the backend: every active TALDABEX car on the special tab,
     * OWN_INVENTORY on the inventory tab, and D1's active SHOWROOMS cars on the exhibition tab.
     */
    @Test
    public void browseOwnCarSourcesByTab() {
        open(DEALER);
        assertEquals("远航汽车贸易", text(root, R.id.title_tv));
        // 特推: every dealer's active special-price cars, prices shown
        assertEquals(cars(active("TALDABEX")), rows());
        View c1 = row("天津港现车");
        // The price and the count of the same row, joined, should read 66.80万 followed by 5辆.
        assertEquals("66.80万5辆", text(c1, R.id.car_price) + text(c1, R.id.car_count));

        tap(R.id.inventory_tab);
        assertEquals(View.GONE, v(R.id.taldabex_carsource_list).getVisibility());
        assertEquals("保存", text(root, R.id.move_tv));
        assertEquals(cars(OWN_INVENTORY), rows());
        assertEquals("76.00万", text(row("天津现车"), R.id.car_price));

        tap(R.id.exhibition_tab);
        assertEquals(cars(active("SHOWROOMS").and(OWN)), rows());
        tap(row("展厅在售").findViewById(R.id.car_config_btn));
        // Tapping the config button hides that row's parameter line.
        assertEquals(View.GONE, row("展厅在售").findViewById(R.id.car_param_tv).getVisibility());

        // pull to refresh shows what changed meanwhile
        synchronized (Backend.state()) {
            // Car C3's price is changed in the backend after loading. The pull below must fetch
            // again for the row to show 41.00万.
            for (JsonElement c : Backend.state().getAsJsonArray("cars"))
                if (is("data_id", "C3").test(c.getAsJsonObject())) c.getAsJsonObject().addProperty("data_price", "41.00");
        }
        reload(this::pull);
        assertEquals("41.00万", text(row("展厅在售"), R.id.car_price));
    }

    /**
     * Covers a user whose dealer hides inventory prices, and the offline error and retry paths.
     */
    @Test
    public void shopManagerHasNoSpecialTabSeesHiddenPricesAndRetriesOffline() {
        synchronized (Backend.state()) {
            // The dealer flag is set before open so that the first load already sees it. With "0",
            // car_price rows are hidden.
            Backend.state().getAsJsonArray("dealers").get(0).getAsJsonObject().addProperty("data_is_show_inventory_car_source_price", "0");
        }
        open(SHOP_MANAGER);
        assertEquals(View.GONE, v(R.id.taldabex_tab).getVisibility());
        assertEquals(cars(OWN_INVENTORY), rows());
        assertEquals(View.GONE, row("天津现车").findViewById(R.id.car_price).getVisibility());

        ConnectivityManager cm = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        // The saved NetworkInfo is restored later. Setting it to null makes the app see no active
        // network.
        shadowOf(cm).setActiveNetworkInfo(null);
        tap(R.id.more_button);
        tap(popup().getContentView().findViewById(R.id.share_btn));
        assertEquals("请检查网络!", toast());
        pull();
        // A pull while offline shows no_wifi_layout instead of the list.
        assertEquals(View.VISIBLE, v(R.id.no_wifi_layout).getVisibility());

        shadowOf(cm).setActiveNetworkInfo(online);
        // btn_suibian retries the load. Running it inside reload makes the test wait until the
        // list has been fetched again.
        reload(() -> tap(R.id.btn_suibian));
        assertEquals(View.GONE, v(R.id.no_wifi_layout).getVisibility());
        assertEquals(cars(OWN_INVENTORY), rows());
    }

    /** Opens the screen from the tab as the user does; request[0] keeps how it was started. */
    private <T extends Activity> T screen(int entry, Class<T> kind, IntentForResult[] request) {
        // The tab only calls startActivityForResult. The test builds the requested activity itself
        // from that intent and keeps the request so that deliver can answer it.
        tap(entry);
        request[0] = shadowOf(main).getNextStartedActivityForResult();
        return Robolectric.buildActivity(kind, request[0].intent).setup().get();
    }

    private void deliver(IntentForResult request, Activity screen) {
        // The screen must have called finish. Its result code and intent are then handed to
        // MainActivity as the answer to the original request, and the list reloads.
        assertTrue(screen.isFinishing());
        reload(() -> shadowOf(main).receiveResult(request.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent()));
    }

    private static void pick(FilterBrandActivity screen, String brand, String series, String model) {
        ListView brands = screen.findViewById(R.id.car_brand);
        // Clicking the named brand fills the expandable series/model list that is searched next.
        for (int i = 0; i < brands.getCount(); i++)
            if (((FilterItemResult) brands.getItemAtPosition(i)).getName().equals(brand))
                brands.performItemClick(brands.getAdapter().getView(i, null, brands), i, i);
        ExpandableListView models = screen.findViewById(R.id.model_brand);
        for (int g = 0; g < models.getExpandableListAdapter().getGroupCount(); g++) {
            FilterSeriesItemResult s = (FilterSeriesItemResult) models.getExpandableListAdapter().getGroup(g);
            // Only the group whose series name matches is scanned for the model. The packed child
            // position is turned into a flat list position because performItemClick takes flat
            // positions.
            for (int c = 0; s.getName().equals(series) && c < s.getModels().size(); c++)
                if (s.getModels().get(c).getName().equals(model))
                    models.performItemClick(null, models.getFlatListPosition(ExpandableListView.getPackedPositionForChild(g, c)), c);
        }
        // Result code the screen must have set once the picks are made.
        assertEquals(10010, shadowOf(screen).getResultCode());
    }

    /**
     * The brand strip filters the inventory list. The brand/series/model screen sets a filter that
     * holds on every tab.
     */
    @Test
    public void filterByBrandStripAndByBrandSeriesModel() {
        open(DEALER);
        tap(R.id.inventory_tab);
        RecyclerView strip = (RecyclerView) v(R.id.brand_filter);
        layout(root);
        // Each strip child showing 宝马 is tapped inside reload, so the wait covers the load that
        // the tap starts.
        for (int i = 0; i < strip.getChildCount(); i++)
            if (text(strip.getChildAt(i), R.id.cs_brand_name).equals("宝马")) {
                View bmw = strip.getChildAt(i);
                reload(() -> tap(bmw));
            }
        assertEquals(cars(OWN_INVENTORY.and(is("data_brand_name", "宝马"))), rows());

        // brand → series → model: only that model is listed, on every tab
        IntentForResult[] request = new IntentForResult[1];
        FilterBrandActivity screen = screen(R.id.filter_tv, FilterBrandActivity.class, request);
        pick(screen, "奥迪", "奥迪Q7", "2023款 Q7 3.0T 美规 Premium");
        deliver(request[0], screen);
        assertEquals("2023款 Q7 3.0T 美规 Premium", text(root, R.id.filter_tv));
        tap(R.id.exhibition_tab);
        // No active exhibition car of D1 has that model, so the empty-state layout shows.
        assertEquals(View.VISIBLE, v(R.id.no_car_layout).getVisibility());
        tap(R.id.taldabex_tab);
        assertEquals(cars(active("TALDABEX").and(is("data_model_name", "2023款 Q7 3.0T 美规 Premium"))), rows());

        // "全部" under a series filters by the series
        screen = screen(R.id.filter_tv, FilterBrandActivity.class, request);
        // Choosing "全部" under a series labels the filter with the series name and filters by
        // series only.
        pick(screen, "奥迪", "奥迪A6L", "全部");
        deliver(request[0], screen);
        assertEquals("奥迪A6L", text(root, R.id.filter_tv));
        tap(R.id.exhibition_tab);
        assertEquals(cars(active("SHOWROOMS").and(OWN).and(is("data_series_name", "奥迪A6L"))), rows());

        // 全部 clears the filter
        screen = screen(R.id.filter_tv, FilterBrandActivity.class, request);
        // all_car_tv clears the filter: the label goes back to "品牌" and the full exhibition list
        // returns.
        tap(screen.findViewById(R.id.all_car_tv));
        deliver(request[0], screen);
        assertEquals("品牌", text(root, R.id.filter_tv));
        assertEquals(cars(active("SHOWROOMS").and(OWN)), rows());
    }

    /**
     * An empty search shows a toast and keeps the screen open. Colour plus sales status filters
     * the list and is shown as "黑/完税".
     */
    @Test
    public void searchByColourAndSalesStatus() {
        open(DEALER);
        IntentForResult[] request = new IntentForResult[1];
        CarSearchActivity search = screen(R.id.search_text, CarSearchActivity.class, request);
        click(search, R.id.search_btn);
        assertEquals("请输入搜索条件", toast());
        assertFalse(search.isFinishing());

        click(search, R.id.sales_status);
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        // Item 7 of the picker is the one the test expects to appear as "完税" after confirming.
        shadowOf(picker).clickOnItem(7);
        tap(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("完税", text(search.getWindow().getDecorView(), R.id.sales_status));
        type(search, R.id.exterior_color_ed, "黑");
        click(search, R.id.search_btn);
        // Result code the search screen must set when a condition is given.
        assertEquals(10011, shadowOf(search).getResultCode());
        deliver(request[0], search);
        assertEquals("黑/完税", text(root, R.id.search_text));
        tap(R.id.inventory_tab);
        // Both conditions are substring matches on the car's colour and sales-status fields.
        assertEquals(cars(OWN_INVENTORY.and(c -> f(c, "data_external_color").contains("黑") && f(c, "data_sales_status").contains("完税"))), rows());

        // The cancel icon clears the search text and reloads the unfiltered list.
        reload(() -> tap(R.id.cancel_imageview));
        assertEquals("", text(root, R.id.search_text));
        assertEquals(cars(OWN_INVENTORY), rows());
    }

    /**
     * One row's price can go up but never below its initial price. The typed price is bounded both
     * by a toast and by an input limit, and saving stores a D1 copy of the car at the new price.
     */
    @Test
    public void adjustOnePriceAndMoveToInventory() {
        open(DEALER);
        View c1 = row("天津港现车");
        tap(c1.findViewById(R.id.decrease_price));
        assertEquals("价格不能低于初始价", toast());
        tap(c1.findViewById(R.id.increase_price));
        // One increase step moves 66.80 to 66.85, and changing the price also selects the row.
        assertEquals("66.85", text(c1, R.id.dealer_price));
        assertTrue(c1.findViewById(R.id.car_check).isSelected());

        tap(c1.findViewById(R.id.dealer_price));
        Dialog price = ShadowDialog.getLatestDialog();
        EditText input = price.findViewById(R.id.dialog_edittext);
        input.setText("60");
        tap(price.findViewById(R.id.dialog_reminder_finish));
        // 60 is below the initial 66.80, so the dialog stays open with this toast.
        assertEquals("价格不能低于车辆初始价66.80万", toast());
        input.setText("70.5");
        input.setText("100000");
        // The field refuses 100000 and keeps the previous 70.5, which is then saved as 70.50.
        assertEquals("70.5", input.getText().toString());
        tap(price.findViewById(R.id.dialog_reminder_finish));
        assertFalse(price.isShowing());
        assertEquals("70.50", text(c1, R.id.dealer_price));

        reload(() -> tap(R.id.move_tv));
        assertNotNull(shown(TipReminderDialog.class));
        // The saved car is a D1 car whose data_car_order_id is C1 and whose price is 70.50.
        assertEquals(1, cars(OWN.and(is("data_car_order_id", "C1")).and(is("data_price", "70.50"))));
        tap(R.id.inventory_tab);
        String prices = "";
        for (int i = 0; i < rows(); i++) prices += text(row(i), R.id.car_status) + text(row(i), R.id.car_price);
        assertTrue(prices.contains("天津港现车70.50万"));
        // on the other tabs the menu's price-edit row opens the mode, and 保存 changes the own car's price
        tap(R.id.more_button);
        // The menu's price-edit row must have a laid-out height above zero, meaning it is shown
        // here, before it is tapped.
        View edit = popup().getContentView().findViewById(R.id.edit_price_layout);
        layout(popup().getContentView());
        assertTrue(edit.getHeight() > 0);
        tap(edit);
        assertTrue(shown(main, R.id.acheck_all_layout));
        assertEquals("保存", text(root, R.id.move_tv));
        tap(row("天津现车").findViewById(R.id.increase_price));
        reload(() -> tap(R.id.move_tv));
        // 76.00 plus one step of 0.05 is sent for C2 as 76.05.
        assertEquals(1, cars(is("data_id", "C2").and(is("data_price", "76.05"))));
    }

    /**
     * The all-prices dialog adds an amount or a percentage to the shown prices, but saving still
     * requires selected rows.
     */
    @Test
    public void adjustAllPricesByAmountOrRateNeedsASelection() {
        open(DEALER);
        tap(R.id.move_tv);
        assertEquals("请选择车源", toast());

        tap(R.id.modify_tv);
        Dialog all = ShadowDialog.getLatestDialog();
        EditText input = all.findViewById(R.id.dialog_edittext);
        input.setText("123456");
        // 123456 is refused, leaving the field empty. An amount of 2 then moves 66.80 to 68.80.
        assertEquals("", input.getText().toString());
        input.setText("2");
        tap(all.findViewById(R.id.confirm_btn));
        assertEquals("68.80", text(row("天津港现车"), R.id.dealer_price));
        // nothing is sent until rows are selected
        tap(R.id.move_tv);
        assertEquals("请选择车源", toast());

        tap(R.id.modify_tv);
        all = ShadowDialog.getLatestDialog();
        tap(all.findViewById(R.id.rb_rate));
        input = all.findViewById(R.id.dialog_edittext);
        input.setText("100");
        // A rate of 100 is refused. 5.5% is applied to the current 68.80, not the initial price:
        // 68.80 × 1.055 = 72.584, shown as 72.58.
        assertEquals("", input.getText().toString());
        input.setText("5.5");
        tap(all.findViewById(R.id.confirm_btn));
        assertEquals("72.58", text(row("天津港现车"), R.id.dealer_price));

        tap(R.id.select_all);
        reload(() -> tap(R.id.move_tv));
        // Once select_all is tapped, saving sends the adjusted 72.58 for the C1 copy.
        assertEquals(1, cars(OWN.and(is("data_car_order_id", "C1")).and(is("data_price", "72.58"))));
    }

    /**
     * Delisting sets the selected car's status to INACTIVE, so it drops out of the reloaded
     * inventory list.
     */
    @Test
    public void delistSelectedCars() {
        open(DEALER);
        tap(R.id.inventory_tab);
        tap(row("天津现车").findViewById(R.id.car_check));
        tap(R.id.delete_tv);
        Dialog confirm = shown(DeleteDialog.class);
        assertEquals("是否下架选中车源？", text(confirm.getWindow().getDecorView(), R.id.message));
        // In this dialog the dialog_reminder_cancel button is the one that confirms the delist.
        reload(() -> tap(confirm.findViewById(R.id.dialog_reminder_cancel)));
        assertEquals("下架成功", toast());
        assertEquals(1, cars(is("data_id", "C2").and(is("data_status", "INACTIVE"))));
        assertEquals(cars(OWN_INVENTORY), rows());
    }

    /**
     * Sharing needs a selection. The share link lists the selected ids, and a moment share records
     * a MOMENT event for A1 even though the toast reports failure.
     */
    @Test
    public void shareSelectedCars() {
        open(DEALER);
        tap(R.id.inventory_tab);
        tap(R.id.share_checked_car_tv);
        assertEquals("请选择车源", toast());

        tap(row("天津现车").findViewById(R.id.car_check));
        tap(R.id.share_checked_car_tv);
        waitFor(() -> popup() instanceof SharedPopupWindow && popup().isShowing());
        // Besides the token, the link carries the selected id C2 and isGl=0.
        assertEquals(Constant.car_list + MainApplication.access_token + "&carIds=C2&isGl=0", ReflectionHelpers.getField(popup(), "shareUrl"));
        long before = shares("MOMENT");
        tap(popup().getContentView().findViewById(R.id.friendshare));
        assertEquals(" 分享失败", toast());
        // The event count is polled because the event may be recorded after the toast appears.
        waitFor(() -> shares("MOMENT") == before + 1);
    }

    /**
     * Shares the whole list through the more menu. "YES" answers the price-permission question
     * with dialog_reminder_cancel and anything else with dialog_reminder_finish; the answer is
     * placed in the link's is_show_shop_dealer_list parameter.
     */
    private SharedPopupWindow shareList(String seePrice) {
        tap(R.id.more_button);
        assertTrue(popup() instanceof NewMenuPopupWindow);
        tap(popup().getContentView().findViewById(R.id.share_btn));
        waitFor(() -> shown(DeleteDialog.class) != null);
        DeleteDialog ask = shown(DeleteDialog.class);
        assertEquals("分享是否有查看店铺价格的权限？", text(ask.getWindow().getDecorView(), R.id.message));
        tap(ask.findViewById(seePrice.equals("YES") ? R.id.dialog_reminder_cancel : R.id.dialog_reminder_finish));
        SharedPopupWindow share = (SharedPopupWindow) popup();
        assertEquals(Constant.car_list + MainApplication.access_token + "&is_show_shop_dealer_list=" + seePrice, ReflectionHelpers.getField(share, "shareUrl"));
        return share;
    }

    /**
     * The share guide image shows on the first whole-list share and stays hidden on the next one.
     * The settings row of the share popup opens ShareSettingActivity.
     */
    @Test
    public void shareTheWholeListWithTheOneTimeGuide() {
        open(DEALER);
        SharedPopupWindow share = shareList("YES");
        View guide = share.getContentView().findViewById(R.id.share_guide_img);
        assertEquals(View.VISIBLE, guide.getVisibility());
        tap(guide);
        assertEquals(View.GONE, guide.getVisibility());
        long before = shares("");
        tap(share.getContentView().findViewById(R.id.weixinshare));
        // A WeChat share records an event whose type field is empty.
        waitFor(() -> shares("") == before + 1);

        share = shareList("NO");
        assertEquals(View.GONE, share.getContentView().findViewById(R.id.share_guide_img).getVisibility());
        // the dealer's 设置 row opens the share settings
        tap(share.getContentView().findViewById(R.id.share_finish));
        assertEquals(ShareSettingActivity.class.getName(), next(main).getComponent().getClassName());
    }
}
