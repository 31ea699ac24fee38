/*
 * Exercises dealer tools reached from MainActivity's user tab: shop dynamics managed through
 * DealerDynamicListActivity and DealerDynamicActivity, web pages in HeadWebActivity with their
 * JavaScript bridge, the two-model comparison chosen through brand, series and model lists, and
 * the share statistics by day, week and month. Helpers chain screens by asserting the target class
 * of the intent returned by next and building that activity from it (open). Results are read
 * straight from Backend.state() while holding its lock. Statistics are compared with sums
 * recomputed from the recorded events, so those checks depend on today's date.
 */
package com.taldabex.cloud;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jaiky.imagespickers.ImageSelectorActivity;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.taldabex.cloud.activity.*;
import com.taldabex.cloud.activity.car_compare.*;
import com.taldabex.cloud.activity.car_statistics.*;
import com.taldabex.cloud.activity.miniprogram.MiniProgramManagerActivity;
import com.taldabex.cloud.config.Constant;
import com.taldabex.cloud.media.VideoViewSubtitle;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.Calendar;

import stub.backend.Backend;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Shop dynamics, web tools, two-model comparison, share statistics. */
public class ToolJobsTest extends AppTestCase {

    /**
     * Model names as the model lists show them; pickModel asserts that row 1 of the chosen series
     * carries the expected one.
     */
    private static final String A6L = "2023款 45 TFSI 臻选动感型", Q7 = "2023款 Q7 3.0T 美规 Premium";

    /**
     * Logs in, opens the user tab and taps the given row; it returns MainActivity so that callers
     * can take the intent that row started from next(main).
     */
    private static MainActivity userTab(String mobile, int row) {
        login(mobile);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.tab_user);
        click(main, row);
        return main;
    }

    /**
     * Asserting the target first makes a wrong navigation fail here, with both class names,
     * instead of later as a confusing cast or lookup failure.
     */
    private static <T extends Activity> T open(Class<T> cls, Intent i) {
        assertEquals(cls.getName(), i.getComponent().getClassName());
        return Robolectric.buildActivity(cls, i).setup().get();
    }

    private static CommonToolActivity tools(String mobile) {
        return open(CommonToolActivity.class, next(userTab(mobile, R.id.tool_layout)));
    }

    /**
     * The WebView shadow remembers the last URL passed to loadUrl; every web screen here keeps its
     * WebView under wv_content.
     */
    private static String loaded(Activity web) {
        return shadowOf((WebView) web.findViewById(R.id.wv_content)).getLastLoadedUrl();
    }

    /**
     * Searches for an exact match of data_content, holding the state's lock because the Backend
     * changes it from its own threads; returns null when no post matches, which the delete check
     * relies on.
     */
    private static JsonObject dynamic(String content) {
        synchronized (Backend.state()) {
            for (JsonElement e : Backend.state().getAsJsonArray("dynamics"))
                if (content.equals(e.getAsJsonObject().get("data_content").getAsString())) return e.getAsJsonObject();
        }
        return null;
    }

    /**
     * Handles the picker screen the activity just started. It writes a real PNG to a temp file,
     * has the picker receive that file as the result of its own next intent, then hands the
     * picker's result code and intent back to the caller as the answer to the original pick
     * request.
     */
    private static void pickImage(Activity a) throws Exception {
        Intent pick = next(a);
        ImageSelectorActivity selector = Robolectric.buildActivity(ImageSelectorActivity.class, pick).setup().get();
        File png = File.createTempFile("pick", ".png");
        Files.write(png.toPath(), Backend.file("car/q7.png"));
        shadowOf(selector).receiveResult(next(selector), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        shadowOf(a).receiveResult(pick, shadowOf(selector).getResultCode(), shadowOf(selector).getResultIntent());
    }

    @Test
    public void dealerAddsEditsAndDeletesAShopDynamic() throws Exception {
        MainActivity main = userTab(DEALER, R.id.mini_program_setting_layout);
        MiniProgramManagerActivity mini = open(MiniProgramManagerActivity.class, next(main));
        click(mini, R.id.dynamic_layout);
        ActivityController<DealerDynamicListActivity> listCtl = Robolectric.buildActivity(DealerDynamicListActivity.class, next(mini)).setup();
        DealerDynamicListActivity list = listCtl.get();
        XRecyclerView rows = list.findViewById(R.id.dynamic_list);
        waitFor(() -> rows.getAdapter() != null);

        // the picture goes to Qiniu first, the post keeps its URL
        click(list, R.id.title_next);
        DealerDynamicActivity add = open(DealerDynamicActivity.class, next(list));
        type(add, R.id.dynamic_content, "周末到店有礼");
        click(add, R.id.choose_img);
        pickImage(add);
        click(add, R.id.submit_btn);
        // Submitting uploads first and then posts, both asynchronously, so the screen finishing is
        // the sign the server accepted the post.
        waitFor(add::isFinishing);
        assertEquals("添加成功", toast());
        String url = dynamic("周末到店有礼").getAsJsonArray("data_image_url").get(0).getAsString();
        // The stored URL is Constant.QiNiuUrl followed by the file key; finding those bytes in
        // Backend proves the picture was uploaded, not just linked.
        assertNotNull(Backend.file(url.substring(Constant.QiNiuUrl.length())));

        // the list reloads on resume, newest first; the row's edit icon opens the post
        Object shown = rows.getAdapter();
        listCtl.pause().resume();
        waitFor(() -> rows.getAdapter() != shown);
        layout(rows);
        // Position 1 because position 0 is XRecyclerView's header row; newest first puts the post
        // just added right after it.
        View row = rows.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("周末到店有礼", text(row, R.id.dynamic_content));
        row.findViewById(R.id.edit_dynamic).performClick();
        // The edit intent is kept so that the delete step can reopen the same post.
        Intent editIntent = next(list);
        DealerDynamicActivity edit = open(DealerDynamicActivity.class, editIntent);
        waitFor(() -> ((EditText) edit.findViewById(R.id.dynamic_content)).length() > 0);
        assertEquals(View.VISIBLE, edit.findViewById(R.id.dynamic_img_layout).getVisibility());
        type(edit, R.id.dynamic_content, "周末到店有礼，试驾送油卡");
        click(edit, R.id.submit_btn);
        waitFor(edit::isFinishing);
        assertEquals("修改成功", toast());
        assertEquals(url, dynamic("周末到店有礼，试驾送油卡").getAsJsonArray("data_image_url").get(0).getAsString());

        // Reopening with the same intent loads the edited post again; in edit mode title_next
        // deletes it.
        DealerDynamicActivity delete = open(DealerDynamicActivity.class, editIntent);
        waitFor(() -> ((EditText) delete.findViewById(R.id.dynamic_content)).length() > 0);
        click(delete, R.id.title_next);
        waitFor(delete::isFinishing);
        assertEquals("删除成功", toast());
        assertNull(dynamic("周末到店有礼，试驾送油卡"));
    }

    @Test
    public void emptyShopShowsNoDynamicsAndTheListPagesByTen() {
        // This account's shop starts with no dynamics; the rows added below use dealer id D2 so
        // that they show for it.
        login("13900000004");
        ActivityController<DealerDynamicListActivity> ctl = Robolectric.buildActivity(DealerDynamicListActivity.class).setup();
        DealerDynamicListActivity list = ctl.get();
        XRecyclerView rows = list.findViewById(R.id.dynamic_list);
        waitFor(() -> list.findViewById(R.id.no_order_layout).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, rows.getVisibility());

        synchronized (Backend.state()) {
            // Eleven posts, one more than a page of ten. time drops a second per index, so 动态0 is
            // newest and 动态10 oldest.
            for (int i = 0; i < 11; i++) {
                JsonObject d = new JsonObject();
                d.addProperty("data_id", "DYP" + i);
                d.addProperty("data_dealer_id", "D2");
                d.addProperty("data_content", "动态" + i);
                d.add("data_image_url", new JsonArray());
                d.addProperty("time", System.currentTimeMillis() - i * 1000L);
                Backend.state().getAsJsonArray("dynamics").add(d);
            }
        }
        ctl.pause().resume();
        waitFor(() -> rows.getAdapter() != null);
        assertEquals(View.GONE, list.findViewById(R.id.no_order_layout).getVisibility());
        // Ten data rows plus XRecyclerView's header and footer rows.
        assertEquals(10 + 2, rows.getAdapter().getItemCount());
        // scrolled to the end: the next page is appended
        layout(rows);
        // Scrolling to the last data row and reporting the idle scroll state is what makes
        // XRecyclerView ask for the next page.
        rows.scrollToPosition(11);
        layout(rows);
        rows.onScrollStateChanged(XRecyclerView.SCROLL_STATE_IDLE);
        waitFor(() -> rows.getAdapter().getItemCount() == 11 + 2);
        rows.scrollToPosition(12);
        layout(rows);
        // After the header, position 11 is the eleventh data row, i.e. index 10, the oldest post.
        assertEquals("动态10", text(rows.findViewHolderForAdapterPosition(11).itemView, R.id.dynamic_content));
    }

    @Test
    public void webToolsLoadTheirPagesAndTheBridgeOpensPhotosAndLive() throws Exception {
        MainActivity main = userTab(DEALER, R.id.vin_search_layout);
        HeadWebActivity vin = open(HeadWebActivity.class, next(main));
        assertEquals(Constant.vin_search_web, loaded(vin));
        // The statistics page receives the stored access token as a query parameter, so the
        // expected URL is built from it.
        String token = LoginActivity.getAccessToken(RuntimeEnvironment.getApplication());
        click(main, R.id.statistic_layout);
        assertEquals(Constant.shop_statistics_web + "?accessToken=" + token, loaded(open(HeadWebActivity.class, next(main))));

        click(main, R.id.tool_layout);
        CommonToolActivity tools = open(CommonToolActivity.class, next(main));
        // price_alyout is the cost-calculator row, which opens its page in HeadWebActivity.
        click(tools, R.id.price_alyout);
        assertEquals(Constant.pric_calc_web, loaded(open(HeadWebActivity.class, next(tools))));

        // the page's JS bridge
        Object js = shadowOf((WebView) vin.findViewById(R.id.wv_content)).getJavascriptInterface("android");
        // The bridge is registered under the name "android"; getMethod finds the public bridge
        // methods, and setAccessible lets the reflective call through even if the bridge's class
        // itself is not public.
        Method show = js.getClass().getMethod("toShowImage", String.class, String.class);
        show.setAccessible(true);
        // The second argument is a comma-separated URL list; its two entries arrive as the
        // gallery's "list" extra.
        show.invoke(js, "1", "http://img.example.com/car/a6l.png,http://img.example.com/car/q7.png");
        Intent gallery = next(vin);
        assertEquals(GalleryActivity.class.getName(), gallery.getComponent().getClassName());
        assertEquals(2, gallery.getStringArrayListExtra("list").size());
        Method live = js.getClass().getMethod("toLiving", String.class, String.class, String.class, String.class, String.class);
        live.setAccessible(true);
        // Only the fourth argument, the stream URL, is checked; the player screen receives it as
        // the videoUrl extra.
        live.invoke(js, "v.mp4", "10:00", "A1", "http://live.example/a.m3u8", "p.png");
        assertEquals("http://live.example/a.m3u8", open(VideoViewSubtitle.class, next(vin)).getIntent().getStringExtra("videoUrl"));
    }

    @Test
    public void costCalculatorIsOnlyForTheDealer() {
        // The same tools screen opened by a shop manager hides the cost-calculator row.
        CommonToolActivity tools = tools(SHOP_MANAGER);
        assertEquals(View.GONE, tools.findViewById(R.id.price_alyout).getVisibility());
    }

    /**
     * Walks brand, series and model lists, always taking brand row 0, and returns the intent the
     * model list sends back after the row click; comeBack then delivers that intent to the compare
     * screen.
     */
    private static Intent pickModel(Activity compare, int seriesRow, String model) {
        click(compare, R.id.compare_btn);
        CompareBrandListActivity brands = open(CompareBrandListActivity.class, next(compare));
        ListView brandList = brands.findViewById(R.id.quotation_brand_list);
        waitFor(() -> brandList.getAdapter() != null);
        // A null view is enough because the list's item listener is driven by position.
        brandList.performItemClick(null, 0, 0);
        CompareSeriesListActivity series = open(CompareSeriesListActivity.class, next(brands));
        ExpandableListView seriesList = series.findViewById(R.id.series_list);
        waitFor(() -> seriesList.getExpandableListAdapter() != null);
        // ExpandableListView counts group headers among flat positions, so series rows sit at odd
        // indexes, as the test's comment lays out.
        seriesList.performItemClick(null, seriesRow, 0);
        CompareModelListActivity models = open(CompareModelListActivity.class, next(series));
        XRecyclerView modelList = models.findViewById(R.id.model_list);
        waitFor(() -> modelList.getAdapter() != null);
        layout(modelList);
        // Position 1 is the first model after the list's header row.
        View row = modelList.findViewHolderForAdapterPosition(1).itemView;
        assertEquals(model, text(row, R.id.model_name));
        row.performClick();
        return next(models);
    }

    /**
     * Plays the return to the compare screen: it pauses, stops, gets the chosen model as a new
     * intent, then restarts and resumes, and the assertions after it expect the choice to be shown
     * by then.
     */
    private static void comeBack(ActivityController<CarCompareActivity> ctl, Intent back) {
        ctl.pause().stop().newIntent(new Intent(back)).restart().resume();
    }

    @Test
    public void compareTwoModelsChosenByBrandSeriesAndModel() {
        CommonToolActivity tools = tools(DEALER);
        click(tools, R.id.conmpare_alyout);
        ActivityController<CarCompareActivity> ctl = Robolectric.buildActivity(CarCompareActivity.class, next(tools)).setup();
        CarCompareActivity compare = ctl.get();
        // 奥迪: group 中规 at 0, its series at 1; group 美规 at 2, its series at 3
        comeBack(ctl, pickModel(compare, 1, A6L));
        assertEquals(A6L, text(compare, R.id.car_data1_tv));
        assertFalse(compare.findViewById(R.id.confirm_btn).isEnabled());
        comeBack(ctl, pickModel(compare, 3, Q7));
        assertEquals(Q7, text(compare, R.id.car_data2_tv));
        assertTrue(compare.findViewById(R.id.confirm_btn).isEnabled());
        click(compare, R.id.confirm_btn);
        // M1 and M2 are the ids of the two chosen models, joined in the order they were picked.
        assertEquals(Constant.car_compare_web2 + "?modelIds=M1,M2", loaded(open(HeadWebActivity.class, next(compare))));
    }

    @Test
    public void comparisonRefusesRepeatsAndAThirdModelAndAsksBeforeLeaving() {
        login(DEALER);
        ActivityController<CarCompareActivity> ctl = Robolectric.buildActivity(CarCompareActivity.class).setup();
        CarCompareActivity compare = ctl.get();
        Intent a6l = pickModel(compare, 1, A6L);
        comeBack(ctl, a6l);
        // Delivering the same intent again offers the same model a second time, which is refused
        // and leaves the second slot hidden.
        comeBack(ctl, a6l);
        assertEquals("车型重复，请重新选择", toast());
        assertEquals(View.GONE, compare.findViewById(R.id.car_data2_layout).getVisibility());

        comeBack(ctl, pickModel(compare, 3, Q7));
        while (next(compare) != null) ;
        click(compare, R.id.compare_btn);
        assertEquals("最多支持两个车型对比", toast());
        assertNull(next(compare));

        // removing the first moves the second up
        click(compare, R.id.delete_icon1);
        // Deleting the first slot moves Q7 into slot 1, and with one model left the confirm button
        // is disabled again.
        assertEquals(Q7, text(compare, R.id.car_data1_tv));
        assertEquals(View.GONE, compare.findViewById(R.id.car_data2_layout).getVisibility());
        assertFalse(compare.findViewById(R.id.confirm_btn).isEnabled());

        click(compare, R.id.title_back);
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("确定是否退出车型对比页面？", text(ask.getWindow().getDecorView(), R.id.message));
        assertFalse(compare.isFinishing());
        // Clicking dialog_reminder_cancel in this dialog finishes the compare screen.
        ask.findViewById(R.id.dialog_reminder_cancel).performClick();
        assertTrue(compare.isFinishing());
    }

    /**
     * Row 1 of the list holds the table item after the header; its item_conent group holds one
     * child per table row.
     */
    private static ViewGroup table(XRecyclerView list) {
        layout(list);
        return list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.item_conent);
    }

    /**
     * Negative indexes count from the end, so -1 is the last child, the total row.
     */
    private static View row(ViewGroup rows, int i) {
        return rows.getChildAt(i < 0 ? rows.getChildCount() + i : i);
    }

    private static String cell(ViewGroup rows, int i, int id) {
        return text(row(rows, i), id);
    }

    /** What the stand-in recorded of a kind for an account (null: the whole shop D1) daysAgo. */
    private static String recorded(String kind, String account, int daysAgo) {
        Calendar c = Calendar.getInstance();
        c.set(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH) - daysAgo, 0, 0, 0);
        // set() leaves the milliseconds of getInstance in place, so dividing and multiplying by
        // 1000 zeroes them; without it the day window would start up to 999 ms late.
        long from = c.getTimeInMillis() / 1000 * 1000, sum = 0;
        synchronized (Backend.state()) {
            for (JsonElement e : Backend.state().getAsJsonArray("events")) {
                JsonObject o = e.getAsJsonObject();
                long t = o.get("time").getAsLong();
                if (kind.equals(o.get("kind").getAsString()) && "D1".equals(o.get("dealer_id").getAsString()) && t >= from
                        && t < from + 86400000L && (account == null || account.equals(o.get("account_id").getAsString())))
                    sum += o.get("value").getAsLong();
            }
        }
        // Returned as a string so that it compares directly with the cell text.
        return String.valueOf(sum);
    }

    private static GridView grid(Activity a) {
        GridView g = a.findViewById(R.id.day_view_grid);
        // The grid gets its adapter only after its data loads, so it is polled before any cell is
        // read.
        waitFor(() -> g.getAdapter() != null);
        return g;
    }

    private static String cell(GridView g, int i, int id) {
        // getView with a null convertView builds a fresh item view, so a cell can be read without
        // laying out the grid; negative indexes count from the end.
        return text(g.getAdapter().getView(i < 0 ? g.getCount() + i : i, null, g), id);
    }

    @Test
    public void shareStatisticsByDayWeekAndMonthAndVisitTime() {
        CommonToolActivity tools = tools(DEALER);
        click(tools, R.id.statistic_layout);
        CarStatisticsActivity stats = open(CarStatisticsActivity.class, next(tools));
        click(stats, R.id.share_layout);
        ShareStatisticsActivity share = open(ShareStatisticsActivity.class, next(stats));
        // title_title is a field of the activity, read directly.
        assertEquals("分享统计", share.title_title.getText().toString());
        XRecyclerView list = share.findViewById(R.id.share_statics_list);
        waitFor(() -> list.getAdapter() != null);
        // header, a row per account (张经理 first), 合计; columns today, yesterday, ...
        ViewGroup rows = table(list);
        assertEquals("今天", cell(rows, 0, R.id.column_one));
        // column_one holds today's figures; row 1 is the first account, A1.
        assertEquals(recorded("share", "A1", 0), cell(rows, 1, R.id.column_one));
        assertEquals("合计", cell(rows, -1, R.id.column_name));
        // column_two is yesterday, checked on the total row against the whole shop's sum for one
        // day ago.
        assertEquals(recorded("share", null, 1), cell(rows, -1, R.id.column_two));

        // The row's column_more opens that account's daily breakdown.
        rows.getChildAt(1).findViewById(R.id.column_more).performClick();
        DayStatisticsActivity day = open(DayStatisticsActivity.class, next(share));
        assertEquals("张经理日分享统计", day.title_title.getText().toString());
        Calendar now = Calendar.getInstance(), last = (Calendar) now.clone();
        last.add(Calendar.MONTH, -1);
        GridView days = grid(day);
        // The day grid holds one cell per day of the current month up to today, with today as the
        // last cell.
        assertEquals(now.get(Calendar.DAY_OF_MONTH), days.getCount());
        assertEquals("今天", cell(days, -1, R.id.date_view));
        assertEquals(recorded("share", "A1", 0), cell(days, -1, R.id.count_view));
        click(day, R.id.last_month_tv);
        // MONTH is zero-based, hence +1; the label pads the month to two digits, e.g. 2024年03月.
        assertEquals(String.format("%d年%02d月", last.get(Calendar.YEAR), last.get(Calendar.MONTH) + 1), text(day, R.id.month_tv));
        // The previous month shows all its days, e.g. 29 for February in a leap year.
        waitFor(() -> days.getCount() == last.getActualMaximum(Calendar.DAY_OF_MONTH));
        click(day, R.id.next_month_tv);
        waitFor(() -> days.getCount() == now.get(Calendar.DAY_OF_MONTH));

        click(share, R.id.week_tab);
        waitFor(() -> "本周".equals(cell(table(list), 0, R.id.column_one)));
        row(table(list), -1).findViewById(R.id.column_more).performClick();
        Intent total = next(share);
        // Opening the breakdown from the total row marks the intent with data_is_total "1".
        assertEquals("1", total.getStringExtra("data_is_total"));
        WeekStatisticsActivity week = open(WeekStatisticsActivity.class, total);
        GridView weeks = grid(week);
        assertTrue(cell(weeks, -1, R.id.date_view).contains("本周"));
        click(week, R.id.last_year_tv);
        // Switching to last year fills the grid with at least 52 weeks.
        waitFor(() -> weeks.getCount() >= 52);

        click(share, R.id.month_tab);
        waitFor(() -> "本月".equals(cell(table(list), 0, R.id.column_one)));
        table(list).getChildAt(1).findViewById(R.id.column_more).performClick();
        MonthStatisticsActivity month = open(MonthStatisticsActivity.class, next(share));
        GridView months = grid(month);
        // The month grid shows January through the current month, with the current month last.
        assertEquals(now.get(Calendar.MONTH) + 1, months.getCount());
        assertEquals("本月", cell(months, -1, R.id.date_view));

        // visit time: in seconds; the header's unit cell opens nothing
        click(stats, R.id.share_open_time_layout);
        ShareStatisticsActivity visit = open(ShareStatisticsActivity.class, next(stats));
        assertEquals("分享浏览时长统计", visit.title_title.getText().toString());
        XRecyclerView visits = visit.findViewById(R.id.share_statics_list);
        waitFor(() -> visits.getAdapter() != null);
        rows = table(visits);
        assertEquals("单位秒", cell(rows, 0, R.id.column_more));
        // performClick returns false when no click listener is set, which shows the header's unit
        // cell opens nothing.
        assertFalse(rows.getChildAt(0).findViewById(R.id.column_more).performClick());
        assertEquals(recorded("visit", "A1", 0), cell(rows, 1, R.id.column_one));
    }
}
