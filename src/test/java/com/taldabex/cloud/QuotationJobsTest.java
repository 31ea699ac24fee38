/*
 * Robolectric tests walk the two quotation tabs from brands to series to models, against the
 * in-process Backend. They also cover model details, where a dealer adds and deletes its own
 * quotes or sets a guide price, copying models into inventory and showroom, and the web comparison
 * page. The helpers log in and reach a tab or activity, with open checking that an Intent targets
 * the expected class before building it. tapRow, touchLetter and quote simulate user input, while
 * own and tip read the backend rows and the dialogs shown. Tests that add models, cars or quotes,
 * or change a guide price, remove or restore them afterwards so that later tests see the seed
 * data.
 */
package com.taldabex.cloud;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.github.mikephil.charting.charts.LineChart;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.taldabex.cloud.activity.CarCompareWebActivity;
import com.taldabex.cloud.activity.GalleryActivity;
import com.taldabex.cloud.activity.MainActivity;
import com.taldabex.cloud.activity.quotation.*;
import com.taldabex.cloud.activity.quotation_taldabex.*;
import com.taldabex.cloud.config.Constant;
import com.taldabex.cloud.fragment.QuotationFragment;
import com.taldabex.cloud.fragment.QuotationTaldabexFragment;
import com.taldabex.cloud.resultbean.ParallelSeriesListItemInfo;
import com.taldabex.cloud.resultbean.QuotationBrandItem;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Method;

import stub.backend.Backend;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Market and 滚雷 quotations, own shop quotes, copying 滚雷 models, web comparison. */
public class QuotationJobsTest extends AppTestCase {

    /**
     * Model names as the rows show them, compared against car_name text and against the
     * data_model_name of copied cars.
     */
    private static final String Q7 = "2023款 Q7 3.0T 美规 Premium", X5 = "2023款 X5 xDrive40i 中东", A6L = "2023款 45 TFSI 臻选动感型";

    /** Logs out (as UserActivity.exit marks the token) and in again as another account. */
    private static void relogin(String mobile) {
        // Writing an invalid token in place of the real one lets login run again for a different
        // account.
        RuntimeEnvironment.getApplication().getSharedPreferences("userInfo", 0).edit().putString("access_token", "not-valid").commit();
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) ;   // e.g. the permission request
        login(mobile);
    }

    /**
     * Logs in, builds MainActivity, taps the tab and returns the first attached fragment of the
     * requested class; if none is attached it fails with that class's name.
     */
    private static <T extends Fragment> T tab(String mobile, int tabId, Class<T> cls) {
        login(mobile);
        MainActivity m = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(m, tabId);
        for (Fragment f : m.getSupportFragmentManager().getFragments()) if (cls.isInstance(f)) return cls.cast(f);
        throw new AssertionError(cls.getName());
    }

    private static <T extends Activity> T open(Class<T> cls, Intent intent) {
        // Checks the target before building, so a tap that opens the wrong screen fails here
        // instead of starting an unrelated activity with this Intent.
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /**
     * Builds an explicit Intent for cls carrying one string extra, then opens it.
     */
    private static <T extends Activity> T open(Class<T> cls, String key, String value) {
        return open(cls, new Intent(RuntimeEnvironment.getApplication(), cls).putExtra(key, value));
    }

    /**
     * Pops the next started Intent, or returns null when none is pending; this null is what
     * assertNull(started()) relies on.
     */
    private static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * findViewHolderForAdapterPosition finds only rows that have been laid out, so the list is
     * laid out first.
     */
    private static View row(RecyclerView list, int position) {   // waits for the rows
        waitFor(() -> list.getAdapter() != null);
        layout(list);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void tapRow(AbsListView list, int position) {
        layout(list);
        // The adapter position is turned into a child index by subtracting the first visible
        // position. performItemClick then calls the list's OnItemClickListener as a tap would.
        list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position, list.getItemIdAtPosition(position));
    }

    private static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static Object touchLetter(View bar, ListView list, char letter) {
        layout(bar);
        // The bar's height is treated as 26 equal bands, one per letter, and the touch aims at the
        // band's centre; for 'B' with a height of 520 that gives (1 + 0.5) × 520 / 26 = 30.
        float y = (letter - 'A' + 0.5f) * bar.getHeight() / 26;
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, y, 0));
        waitFor(() -> true);
        // Returns the item the list selected after the bar's touch, that is, the first entry under
        // that letter.
        return list.getItemAtPosition(list.getSelectedItemPosition());
    }

    /**
     * Finds dealer D1's quote for the given model while holding the state lock; returns null when
     * D1 has none.
     */
    private static JsonObject own(String modelId) {
        synchronized (Backend.state()) {
            for (JsonElement e : Backend.state().getAsJsonArray("quotes")) {
                JsonObject q = e.getAsJsonObject();
                if (q.get("model_id").getAsString().equals(modelId) && q.get("dealer_id").getAsString().equals("D1")) return q;
            }
        }
        return null;
    }

    /** Adds a quote: price, province row (none if < 0), confirm. */
    private static void quote(Activity a, String price, int provinceRow) {
        click(a, R.id.add_quotation_price);
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.dialog_edittext)).setText(price);
        // A negative provinceRow skips the province popup; picking a row is expected to close the
        // popup.
        if (provinceRow >= 0) {
            d.findViewById(R.id.province).performClick();
            PopupWindow pop = popup();
            tapRow(pop.getContentView().findViewById(R.id.location_list), provinceRow);
            assertFalse(pop.isShowing());
        }
        d.findViewById(R.id.confirm_btn).performClick();
        waitFor(() -> true);
    }

    /**
     * True only when a dialog that is still showing has a message view whose text equals the given
     * message.
     */
    private static boolean tip(String message) {
        for (Dialog d : ShadowDialog.getShownDialogs())
            if (d.isShowing() && d.findViewById(R.id.message) != null && message.equals(((TextView) d.findViewById(R.id.message)).getText().toString())) return true;
        return false;
    }

    @Test
    public void quotationTabBrandsToSeriesToModels() {
        View f = tab(DEALER, R.id.tab_quotation, QuotationFragment.class).getView();
        ListView brands = f.findViewById(R.id.quotation_brand_list);
        waitFor(() -> brands.getAdapter() != null && brands.getCount() == 4);   // header + 3 brands
        // Touching B on the side bar moves the brand list to the item for B.
        assertEquals("宝马", ((QuotationBrandItem) touchLetter(f.findViewById(R.id.side_bar), brands, 'B')).getData_name_cn());
        // the header's grid of common brands
        layout(f);
        AbsListView common = f.findViewById(R.id.usual_brand);
        // The header grid holds two common brands; tapping the second starts an Intent whose
        // isCommonSeries extra is "1".
        assertEquals(2, common.getCount());
        layout(common);
        common.getChildAt(1).performClick();
        assertEquals("1", started().getStringExtra("isCommonSeries"));

        tapRow(brands, 0);   // the header row opens nothing
        assertNull(started());
        tapRow(brands, 1);
        SeriesListActivity series = open(SeriesListActivity.class, started());
        ListView groups = series.findViewById(R.id.model_brand);
        waitFor(() -> groups.getAdapter() != null);
        assertEquals(4, groups.getCount());   // 中规: 奥迪A6L, 美规: 奥迪Q7
        tapRow(groups, 3);
        ModelListActivity models = open(ModelListActivity.class, started());
        RecyclerView list = models.findViewById(R.id.model_list);
        View q7 = row(list, 1);
        assertEquals(1 + 2, list.getAdapter().getItemCount());   // with the header and footer rows
        assertEquals(Q7, text(q7, R.id.car_name));
        // The guide price is shown as two values separated by a slash after the 指导价 label.
        assertEquals("指导价 : 78.00/-11.50", text(q7, R.id.guide_price));
        assertEquals(1, ((ListView) q7.findViewById(R.id.price_list)).getCount());   // D1's quote
    }

    @Test
    public void modelListFiltersAndPages() {
        JsonArray models = Backend.state().getAsJsonArray("models");
        synchronized (Backend.state()) {
            // Eleven models, MT1 to MT11, are added to series S1 so that its model list needs a
            // second page; the finally block removes them.
            for (int i = 1; i <= 11; i++)
                models.add(new com.google.gson.JsonParser().parse("{data_id:MT" + i + ",series_id:S1,data_name_cn:测试" + i + ",data_source_region:中规,data_price:'30.00'}"));
        }
        try {
            login(DEALER);
            ModelListActivity a = open(ModelListActivity.class, "seriesId", "S1");
            RecyclerView list = a.findViewById(R.id.model_list);
            row(list, 1);
            assertEquals(10 + 2, list.getAdapter().getItemCount());
            // Scrolling far past the end and reporting the scroll as idle is what makes the screen
            // request and append page 2.
            list.scrollBy(0, 100000);   // to the end: page 2 is appended
            list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
            waitFor(() -> list.getAdapter().getItemCount() == 12 + 2);

            assertEquals("全部车型", a.title_next1.getText().toString());
            click(a, R.id.title_next1);
            ListView filter = popup().getContentView().findViewById(R.id.filter_list);
            // The filter popup lists one group header followed by that group's 12 models.
            assertEquals(1 + 12, filter.getCount());   // group 中规 and its models
            // Picking the first model narrows the list to that one model and puts its name in the
            // title.
            tapRow(filter, 1);
            waitFor(() -> list.getAdapter().getItemCount() == 1 + 2);
            assertEquals(A6L, a.title_next1.getText().toString());
            assertEquals(A6L, text(row(list, 1), R.id.car_name));
        } finally {
            synchronized (Backend.state()) {
                // The removal walks backwards so that removing a row does not shift rows not yet
                // checked.
                for (int i = models.size() - 1; i >= 0; i--)
                    if (models.get(i).getAsJsonObject().get("data_id").getAsString().startsWith("MT")) models.remove(i);
            }
        }
    }

    @Test
    public void searchModelsByName() {
        EditText search = tab(DEALER, R.id.tab_quotation, QuotationFragment.class).getView().findViewById(R.id.search_text);
        search.setText("X5");
        // Enter is sent as a down and an up event; the check after it shows that the pair opens
        // only one search screen.
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        Intent i = started();
        assertNull(started());   // one search per Enter
        RecyclerView list = open(ModelListActivity.class, i).findViewById(R.id.model_list);
        assertEquals(X5, text(row(list, 1), R.id.car_name));
        assertEquals(1 + 2, list.getAdapter().getItemCount());
    }

    @Test
    public void parallelImportSeries() {
        View f = tab(DEALER, R.id.tab_quotation, QuotationFragment.class).getView();
        f.findViewById(R.id.go_import_car).performClick();
        ParallelCarActivity p = open(ParallelCarActivity.class, started());
        ListView list = p.findViewById(R.id.parallel_brand_list);
        waitFor(() -> list.getAdapter() != null);
        assertEquals(3, list.getCount());   // Q7, X5, 埃尔法: the series not 中规
        assertEquals("宝马X5", ((ParallelSeriesListItemInfo) touchLetter(p.findViewById(R.id.side_bar), list, 'B')).getData_series_name_cn());
        tapRow(list, 1);
        // The second row of the parallel-import list opens the model list of series S3.
        assertEquals("S3", open(ModelListActivity.class, started()).getIntent().getStringExtra("seriesId"));
    }

    @Test
    public void modelDetailAddAndDeleteOwnQuote() {
        login(DEALER);
        ModelListActivity models = open(ModelListActivity.class, "seriesId", "S1");
        RecyclerView list = models.findViewById(R.id.model_list);
        row(list, 1).findViewById(R.id.content_layout).performClick();
        ModelDetailActivity d = open(ModelDetailActivity.class, started());
        waitFor(() -> !text(d, R.id.car_name).isEmpty());
        assertEquals("47.48/39.80", text(d, R.id.guide_price));
        // The price chart's first data set has seven points.
        assertEquals(7, ((LineChart) d.findViewById(R.id.lineChart)).getData().getDataSets().get(0).getValues().size());
        ListView prices = d.findViewById(R.id.price_list);
        layout(prices);
        assertEquals(1, prices.getCount());   // D2's quote, which D1 may not delete
        assertEquals(View.GONE, prices.getChildAt(0).findViewById(R.id.dele_price).getVisibility());
        AbsListView images = d.findViewById(R.id.img_gridview);
        layout(images);
        images.getChildAt(0).findViewById(R.id.model_img).performClick();
        assertEquals(GalleryActivity.class.getName(), started().getComponent().getClassName());
        // Confirming the date picker writes the chosen date into start_time in yyyy-MM-dd form.
        click(d, R.id.start_time);
        popup().getContentView().findViewById(R.id.picker_yes).performClick();
        assertTrue(text(d, R.id.start_time).matches("\\d{4}-\\d{2}-\\d{2}"));

        // Quoting 38.5 with province row 1 is stored by the backend as "38.50" with province 天津.
        quote(d, "38.5", 1);
        waitFor(() -> "修改成功!".equals(toast()));
        assertEquals("38.50", own("M1").get("data_price").getAsString());
        assertEquals("天津", own("M1").get("data_province").getAsString());
        waitFor(() -> prices.getCount() == 2);
        // the model list behind refreshed too
        waitFor(() -> ((ListView) row(list, 1).findViewById(R.id.price_list)).getCount() == 2);

        layout(prices);
        // The quote D1 just added sits at child 1 with its delete button visible; deleting it
        // removes the backend row.
        prices.getChildAt(1).findViewById(R.id.dele_price).performClick();
        waitFor(() -> "删除成功!".equals(toast()) && prices.getCount() == 1);
        assertNull(own("M1"));
    }

    @Test
    public void quoteChecksInDetail() {
        login(DEALER);
        ModelDetailActivity d = open(ModelDetailActivity.class, "modelId", "M1");
        waitFor(() -> !text(d, R.id.car_name).isEmpty());
        // An empty price is refused with 信息不能为空.
        quote(d, "", -1);
        assertEquals("信息不能为空", toast());
        // A price equal to the guide price of 47.48 is refused as well, so a quote must be
        // strictly below the guide price.
        quote(d, "47.48", -1);
        assertEquals("本店报价不能高于指导价", toast());
        // typed key by key: at most 5 integer digits and 2 decimals
        EditText price = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_edittext);
        price.setText("");
        // Typing "123456.123" character by character yields "12345.12": the sixth integer digit
        // and the third decimal are dropped.
        for (char c : "123456.123".toCharArray()) price.append(String.valueOf(c));
        assertEquals("12345.12", price.getText().toString());
        // without a guide price the listed price is the bound
        ModelDetailActivity m4 = open(ModelDetailActivity.class, "modelId", "M4");
        waitFor(() -> !text(m4, R.id.car_name).isEmpty());
        // M4 has no guide price, so its listed price is the bound and a quote of 112 is refused.
        quote(m4, "112", -1);
        assertEquals("本店报价不能高于指导价", toast());
        // a detail that failed to load offers no quote dialog
        ModelDetailActivity none = open(ModelDetailActivity.class, "modelId", "M404");
        waitFor(() -> "车型不存在".equals(toast()));
        Dialog last = ShadowDialog.getLatestDialog();
        click(none, R.id.add_quotation_price);
        // The latest dialog is still the one from before, which shows that tapping the add button
        // opened no quote dialog.
        assertSame(last, ShadowDialog.getLatestDialog());
        // With the network removed, the quote stops at the network error toast, and neither M1 nor
        // M4 gains a D1 quote.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(android.net.ConnectivityManager.class)).setActiveNetworkInfo(null);
        quote(d, "20", -1);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.network_error), toast());
        assertNull(own("M1"));
        assertNull(own("M4"));
    }

    @Test
    public void taldabexTabBrandsToSeriesToModels() {
        View f = tab(DEALER, R.id.tab_taldabex, QuotationTaldabexFragment.class).getView();
        RecyclerView brands = f.findViewById(R.id.brand_list);
        // Brand row 2 opens the series of the brand named 宝马; the adapter counts the 3 brands plus
        // two extra rows.
        row(brands, 2).performClick();
        assertEquals("宝马", started().getStringExtra("brandName"));
        assertEquals(3 + 2, brands.getAdapter().getItemCount());
        f.findViewById(R.id.title_text).performClick();   // opens 奥迪
        TaldabexSeriesListActivity series = open(TaldabexSeriesListActivity.class, started());
        ListView groups = series.findViewById(R.id.model_brand);
        waitFor(() -> groups.getAdapter() != null);
        // Only one region group has models on this tab, so the list shows that group header and
        // one series.
        assertEquals(2, groups.getCount());   // only 美规 奥迪Q7 has 滚雷 models
        tapRow(groups, 1);
        TaldabexModelListActivity models = open(TaldabexModelListActivity.class, started());
        RecyclerView list = models.findViewById(R.id.model_list);
        assertEquals(Q7, text(row(list, 1), R.id.car_name));
        assertEquals(1 + 2, list.getAdapter().getItemCount());
        row(list, 1).findViewById(R.id.info_ly).performClick();
        // The info area of the Q7 row opens the detail for model M2.
        assertEquals("M2", started().getStringExtra("modelId"));
    }

    @Test
    public void copyTaldabexModelsIntoInventoryAndShowroom() {
        login(SHOP_MANAGER);
        TaldabexModelListActivity a = open(TaldabexModelListActivity.class, "seriesId", "S3");
        RecyclerView list = a.findViewById(R.id.model_list);
        row(list, 1);
        JsonArray cars = Backend.state().getAsJsonArray("cars");
        int before = cars.size();
        // With no row selected, copying is refused with 请选择车源.
        click(a, R.id.move_kuncun_tv);
        assertEquals("请选择车源", toast());

        row(list, 1).findViewById(R.id.car_check).performClick();
        // Checking the only row also turns on the select-all toggle.
        assertTrue(((ToggleButton) a.findViewById(R.id.select_all)).isChecked());
        click(a, R.id.move_kuncun_tv);
        waitFor(() -> tip("车源已添加至库存"));
        // the toggle stays on after the reload cleared the rows: off, then on again selects all
        click(a, R.id.select_all);
        click(a, R.id.select_all);
        click(a, R.id.move_zhanting_tv);
        waitFor(() -> tip("车源已添加至展厅"));
        synchronized (Backend.state()) {
            // Exactly two cars were added, the BROTHERSHOP copy first and then the SHOWROOMS copy.
            // Each removal takes index before, because the list shifts after every removal.
            assertEquals(before + 2, cars.size());
            for (String type : new String[]{"BROTHERSHOP", "SHOWROOMS"}) {
                JsonObject c = cars.remove(before).getAsJsonObject();   // removed again, for the other tests
                assertEquals(type + " D1 ACTIVE " + X5, c.get("data_car_type").getAsString() + " " + c.get("dealer_id").getAsString()
                        + " " + c.get("data_status").getAsString() + " " + c.get("data_model_name").getAsString());
            }
        }
        relogin(DEALER_CONTACT);
        // Reopened as the contact account, the screen hides the copy controls.
        assertEquals(View.GONE, open(TaldabexModelListActivity.class, a.getIntent()).findViewById(R.id.sync_car_layout).getVisibility());
    }

    @Test
    public void compareSeriesModelsOnTheWeb() throws Exception {
        login(DEALER);
        // The title button on the model list of series S2 opens the web comparison screen.
        click(open(TaldabexModelListActivity.class, "seriesId", "S2"), R.id.title_next1);
        CarCompareWebActivity web = open(CarCompareWebActivity.class, started());
        android.webkit.WebView wv = web.findViewById(R.id.wv_content);
        String token = RuntimeEnvironment.getApplication().getSharedPreferences("userInfo", 0).getString("access_token", "");
        // The loaded URL carries the series id and the current access token as query parameters.
        assertEquals(Constant.model_compare_web + "?seriesId=S2&accessToken=" + token, shadowOf(wv).getLastLoadedUrl());
        // the page's script shows a picture through the bridge
        Object bridge = shadowOf(wv).getJavascriptInterface("android");
        // The bridge's toShowImage method is looked up by name and made accessible through
        // reflection, since its class is not known to the test.
        Method show = bridge.getClass().getMethod("toShowImage", String.class, String.class);
        show.setAccessible(true);
        // The "1" becomes the gallery's int ID extra, and the comma-separated string becomes a
        // list of two image URLs.
        show.invoke(bridge, "1", "http://img.example.com/car/q7.png,http://img.example.com/car/x5.png");
        Intent g = started();
        assertEquals(GalleryActivity.class.getName(), g.getComponent().getClassName());
        assertEquals(1, g.getIntExtra("ID", -1));
        assertEquals(2, g.getStringArrayListExtra("list").size());
    }

    @Test
    public void taldabexDetailGuidePriceAndQuotes() {
        login(DEALER);
        // a detail that failed to load offers no quote dialog
        TaldabexModelDetailActivity none = open(TaldabexModelDetailActivity.class, "modelId", "M404");
        waitFor(() -> "车型不存在".equals(toast()));
        Dialog last = ShadowDialog.getLatestDialog();
        click(none, R.id.add_quotation_price);
        assertSame(last, ShadowDialog.getLatestDialog());
        TaldabexModelDetailActivity d = open(TaldabexModelDetailActivity.class, "modelId", "M2");
        waitFor(() -> !text(d, R.id.car_name).isEmpty());
        // The second model row (M2) and D1's seed quote for it are kept so that the finally block
        // can restore them.
        JsonObject m2 = Backend.state().getAsJsonArray("models").get(1).getAsJsonObject(), q2 = own("M2");
        try {
            click(d, R.id.title_next);
            Dialog price = ShadowDialog.getLatestDialog();
            // Confirming with an empty guide price is refused with 价格应大于0.
            price.findViewById(R.id.dialog_reminder_finish).performClick();
            assertEquals("价格应大于0", toast());
            ((EditText) price.findViewById(R.id.dialog_edittext)).setText("80");
            price.findViewById(R.id.dialog_reminder_finish).performClick();
            // A guide price of 80 is saved and the detail shows 80.00/66.50.
            waitFor(() -> "修改成功!".equals(toast()) && text(d, R.id.guide_price).equals("80.00/66.50"));

            quote(d, "", -1);
            assertEquals("信息不能为空", toast());
            // A quote equal to the new guide price of 80 is refused.
            quote(d, "80", -1);
            assertEquals("本店报价不能高于指导价", toast());
            // D1's seed quote of M2 is deleted, then another added
            ListView prices = d.findViewById(R.id.price_list);
            layout(prices);
            prices.getChildAt(0).findViewById(R.id.dele_price).performClick();
            waitFor(() -> "删除成功!".equals(toast()) && prices.getCount() == 0);
            // A quote of 79.99 with province row 0 is stored with province 北京.
            quote(d, "79.99", 0);
            waitFor(() -> "修改成功!".equals(toast()) && prices.getCount() == 1);
            assertEquals("79.99 北京", own("M2").get("data_price").getAsString() + " " + own("M2").get("data_province").getAsString());
        } finally {
            // Restores M2's guide price, drops the update time set by the edit, and puts D1's seed
            // quote back in place of whatever quote D1 holds now.
            synchronized (Backend.state()) {
                m2.addProperty("data_guide_price", "78.00");
                m2.remove("data_updated_time");
                if (own("M2") != null) Backend.state().getAsJsonArray("quotes").remove(own("M2"));
                if (own("M2") == null) Backend.state().getAsJsonArray("quotes").add(q2);
            }
        }
        relogin(DEALER_CONTACT);
        // As the contact account the detail hides the quote controls.
        assertEquals(View.GONE, open(TaldabexModelDetailActivity.class, d.getIntent()).findViewById(R.id.add_quotation_price_layout).getVisibility());
    }
}
