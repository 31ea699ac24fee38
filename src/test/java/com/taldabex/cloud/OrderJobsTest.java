/*
 * Robolectric tests drive the order screens reached from the 我的 tab, and the group-buy purchase
 * flow, against the in-process Backend, whose JSON state the tests both read and edit. Each test
 * logs in afresh, opens a screen through openRow, openDetail or openPay, and waits with waitFor or
 * tickUntil for the asynchronous answers. It then checks views, started Intents, toasts, dialogs
 * and the backend rows. Edits to Backend.state() are made while holding that object's lock. Pay
 * screens built by openPay are kept in payScreens and torn down after each test.
 */
package com.taldabex.cloud;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.taldabex.cloud.activity.DomesticOrderActivity;
import com.taldabex.cloud.activity.MainActivity;
import com.taldabex.cloud.activity.NewOrderStatusActivity;
import com.taldabex.cloud.activity.OrderDetailActivity;
import com.taldabex.cloud.activity.PinTuanDetailActivity;
import com.taldabex.cloud.activity.PinTuanOrderListActivity;
import com.taldabex.cloud.activity.PinTuanPayActivity;
import com.taldabex.cloud.activity.order.CustomOrderActivity;
import com.taldabex.cloud.config.Constant;
import com.taldabex.cloud.fragment.PinTuanFragment;
import com.taldabex.cloud.media.VideoViewSubtitle;
import com.taldabex.cloud.view.dialog.PayWellShareDialog;
import com.taldabex.cloud.view.dialog.ReminderDialog;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import stub.backend.Backend;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

/** Special-car, overseas, domestic and group-buy orders; buying a group-buy car. */
public class OrderJobsTest extends AppTestCase {

    /**
     * Number of spellOrders rows present before any test adds one: waitForOrder counts new orders
     * past it, the stock test checks the size is unchanged, and the lost-order test truncates back
     * to it.
     */
    private static final int SEED_SPELL_ORDERS = 3;
    /** Pay screens listen on the app-wide EventBus until destroyed. */
    private final List<ActivityController<PinTuanPayActivity>> payScreens = new ArrayList<>();

    /**
     * Walks each pay controller through pause, stop and destroy, so that no pay screen from a
     * finished test is still registered when the next test sends its payment results.
     */
    @After
    public void destroyPayScreens() {
        for (ActivityController<PinTuanPayActivity> c : payScreens) c.pause().stop().destroy();
    }

    /** Logs in afresh (with a token stored, LoginActivity would skip straight to the main screen). */
    private static void logIn(String mobile) {
        // Clearing the userInfo preferences removes the stored token, so login goes through the
        // login screen instead of being skipped.
        RuntimeEnvironment.getApplication().getSharedPreferences("userInfo", 0).edit().clear().commit();
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) ;  // screens started before
        login(mobile);
    }

    /** Logs in, taps the 我的 tab then the row; returns the Intent the row starts. */
    private static Intent openRow(String mobile, int row) {
        logIn(mobile);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.tab_user);
        click(main, row);
        return next(main);
    }

    /**
     * Gson's JsonParser is lenient, so test rows can be written with unquoted keys and values, as
     * in json("{status: PAID}").
     */
    private static JsonObject json(String s) {
        return new JsonParser().parse(s).getAsJsonObject();
    }

    private static JsonArray state(String list) {
        return Backend.state().getAsJsonArray(list);
    }

    /**
     * Linear scan of a backend list by data_id, done without taking the state lock; returns null
     * when no row matches.
     */
    private static JsonObject find(String list, String id) {
        for (JsonElement e : state(list)) if (id.equals(e.getAsJsonObject().get("data_id").getAsString())) return e.getAsJsonObject();
        return null;
    }

    /** Waits until the pay screen has the answer to its n-th order (its HUD closed). */
    private static JsonObject waitForOrder(int n) {
        // With n = 1 the wait ends once the list holds 3 + 1 = 4 rows and the latest dialog (the
        // HUD) is closed; the row returned is index 3, the last one appended.
        waitFor(() -> state("spellOrders").size() == SEED_SPELL_ORDERS + n && !ShadowDialog.getLatestDialog().isShowing());
        return state("spellOrders").get(SEED_SPELL_ORDERS + n - 1).getAsJsonObject();
    }

    /** Lets looper time pass as well (the pay screen waits seconds between polls). */
    private static void tickUntil(BooleanSupplier cond) {
        // Each poll advances the main looper by 200 ms, so posts delayed by seconds (such as the
        // pay screen's 5 s poll interval) fire after about 25 polls without real waiting.
        waitFor(() -> {
            idleMainLooper(200, TimeUnit.MILLISECONDS);
            return cond.getAsBoolean();
        });
    }

    @Test
    public void specialCarOrdersOpenTheirDetail() {
        // The user-tab row for special-car orders starts CustomOrderActivity, which is built from
        // that Intent.
        CustomOrderActivity list = Robolectric.buildActivity(CustomOrderActivity.class, openRow(DEALER, R.id.custom_order_layout)).setup().get();
        RecyclerView rv = list.findViewById(R.id.custom_order_list);
        waitFor(() -> rv.getAdapter() != null);
        layout(rv);
        // One extra row beyond the two orders; the first order, T1003, sits at child 1, and
        // tapping it opens its detail.
        assertEquals(1 + 2, rv.getAdapter().getItemCount());
        assertEquals("订单号：T1003", text(rv.getChildAt(1), R.id.order_id));
        rv.getChildAt(1).performClick();
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, next(list)).setup().get();
        assertEquals("订单号：T1003", text(detail, R.id.order_id));

        // an account without the special-car payment flag has no such row
        logIn(DEALER_CONTACT);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.tab_user);
        assertEquals(View.GONE, main.findViewById(R.id.custom_order_layout).getVisibility());
    }

    @Test
    public void overseasOrdersByStageOpenDetailAndLiveVideo() {
        // The stage tabs run rl_status1 to rl_status4, each with an account_status badge holding
        // its order count; a stage with no orders hides its badge.
        NewOrderStatusActivity a = Robolectric.buildActivity(NewOrderStatusActivity.class, openRow(DEALER, R.id.order_oversea_layout)).setup().get();
        RecyclerView rv = a.findViewById(R.id.lv_orderlist);
        waitFor(() -> rv.getAdapter() != null);
        // the first stage holding orders opens; each stage shows its count
        assertTrue(a.findViewById(R.id.rl_status2).isSelected());
        assertEquals(View.GONE, a.findViewById(R.id.account_status1).getVisibility());
        assertEquals("1", text(a, R.id.account_status2));
        assertEquals("1", text(a, R.id.account_status3));
        layout(rv);
        View row = rv.getChildAt(0);
        assertEquals("JTEGP21H0P0000006...", text(row, R.id.vin_tv));
        assertEquals("预计发船时间:", text(row, R.id.ship_tv));
        // The icon grid in this row has exactly two entries.
        assertEquals(2, ((GridView) row.findViewById(R.id.icon_gridview)).getAdapter().getCount());
        row.findViewById(R.id.video_btn).performClick();
        Intent video = next(a);
        assertEquals("http://video.example.com/live/a12.m3u8", video.getStringExtra("videoUrl"));
        assertEquals("海外仓直播", text(Robolectric.buildActivity(VideoViewSubtitle.class, video).setup().get(), R.id.title_title));
        row.performClick();
        // Tapping the row itself opens the web detail, whose URL is Constant.orderDetail followed
        // by the order's id, L3.
        assertEquals(Constant.orderDetail + "L3", next(a).getStringExtra("mUrl"));

        // The current adapter is kept because each stage load installs a new adapter; the wait
        // below detects the stage-3 reload by identity.
        RecyclerView.Adapter first = rv.getAdapter();
        click(a, R.id.rl_status3);
        waitFor(() -> rv.getAdapter() != first);
        assertTrue(a.findViewById(R.id.rl_status3).isSelected());
        layout(rv);
        assertEquals("预计到港时间:", text(rv.getChildAt(0), R.id.ship_tv));
        assertEquals(View.GONE, rv.getChildAt(0).findViewById(R.id.video_btn).getVisibility());
        click(a, R.id.rl_status1);
        // Stage 1 has no orders, so the empty view appears instead of rows.
        waitFor(() -> a.findViewById(R.id.have_no_order).getVisibility() == View.VISIBLE);
        assertTrue(a.findViewById(R.id.rl_status1).isSelected());

        // the first load fails (a server error); pulling to refresh then loads the list (it threw)
        JsonArray logistics = state("logistics");
        synchronized (Backend.state()) {
            // Replacing the logistics array with a string makes the backend fail the list request.
            // The original array, saved above, is put back before the refresh.
            Backend.state().addProperty("logistics", "broken");
        }
        NewOrderStatusActivity failed = Robolectric.buildActivity(NewOrderStatusActivity.class, openRow(DEALER, R.id.order_oversea_layout)).setup().get();
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        synchronized (Backend.state()) {
            Backend.state().add("logistics", logistics);
        }
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(failed.findViewById(R.id.refresh_layout), "mListener")).onRefresh();
        RecyclerView again = failed.findViewById(R.id.lv_orderlist);
        waitFor(() -> again.getAdapter() != null);
        // After the refresh the list holds the single stage-2 order, which matches the stage-2
        // badge of 1 seen earlier.
        assertEquals(1, again.getAdapter().getItemCount());
    }

    @Test
    public void overseasOrdersLoadTheNextPageAtTheEnd() {
        synchronized (Backend.state()) {
            // Twelve ARRIVAL_PORT orders, LP0 to LP11, are added for dealer D2, so the account
            // logged in below has more than one page in stage 4.
            for (int n = 0; n < 12; n++)
                state("logistics").add(json("{data_order_id: 'LP" + n + "', dealer_id: D2, data_logistics_stage: ARRIVAL_PORT, data_model_name: 车型" + n + "}"));
        }
        NewOrderStatusActivity a = Robolectric.buildActivity(NewOrderStatusActivity.class, openRow("13900000004", R.id.order_oversea_layout)).setup().get();
        RecyclerView rv = a.findViewById(R.id.lv_orderlist);
        waitFor(() -> rv.getAdapter() != null);
        assertEquals("12", text(a, R.id.account_status4));
        // The first page holds 10 of the 12 orders; scrolling to its last row makes the screen
        // request the next page.
        assertEquals(10, rv.getAdapter().getItemCount());
        layout(rv);
        rv.smoothScrollToPosition(9);
        // smoothScrollToPosition needs looper time to run, so tickUntil advances the clock until
        // all 12 rows are present.
        tickUntil(() -> rv.getAdapter().getItemCount() == 12);
        rv.scrollToPosition(11);
        layout(rv);
        // The last laid-out child after scrolling to position 11 is the final order added, model
        // 车型11.
        assertEquals("车型11", text(rv.getChildAt(rv.getChildCount() - 1), R.id.model_name_tv));
    }

    @Test
    public void domesticOrdersOpenTheirDetail() {
        DomesticOrderActivity a = Robolectric.buildActivity(DomesticOrderActivity.class, openRow(DEALER, R.id.order_layout)).setup().get();
        assertEquals("国内订单", text(a, R.id.title_title));
        RecyclerView rv = a.findViewById(R.id.domestic_order_list);
        waitFor(() -> rv.getAdapter() != null);
        layout(rv);
        View row = rv.getChildAt(0);
        assertEquals("奥迪 2023款 Q7 3.0T 美规 Premium", text(row, R.id.car_name));
        assertEquals("1辆", text(row, R.id.order_car_count));
        assertEquals(2, ((GridView) row.findViewById(R.id.icon_gridview)).getAdapter().getCount());
        row.performClick();
        // The domestic detail URL carries the order id as an order_id query parameter on
        // Constant.DomesticOrderDetail.
        assertEquals(Constant.DomesticOrderDetail + "?order_id=DO1", next(a).getStringExtra("mUrl"));

        // a dealer without domestic orders sees the empty page
        DomesticOrderActivity other = Robolectric.buildActivity(DomesticOrderActivity.class, openRow("13900000004", R.id.order_layout)).setup().get();
        waitFor(() -> other.findViewById(R.id.no_order_layout).getVisibility() == View.VISIBLE);
    }

    @Test
    public void groupBuyOrdersShowTheirStateDialAndInvite() {
        PinTuanOrderListActivity a = Robolectric.buildActivity(PinTuanOrderListActivity.class, openRow(DEALER, R.id.pintuan_layout)).setup().get();
        RecyclerView rv = a.findViewById(R.id.pintuan_order_list);
        waitFor(() -> rv.getAdapter() != null);
        layout(rv);
        // Children 1 to 3 are the waiting, cancelled and completed group-buy orders, in that
        // order.
        View waiting = rv.getChildAt(1), cancelled = rv.getChildAt(2), done = rv.getChildAt(3);
        assertEquals("丰田 2023款 埃尔法 2.5L 加版", text(waiting, R.id.car_name));
        assertEquals("还差4台拼成", text(waiting, R.id.order_status));
        assertEquals("已支付定金5000.00元", text(waiting, R.id.hard_money));
        // The invite button is shown only for a group still waiting for cars; the cancelled order
        // hides it.
        assertEquals(View.VISIBLE, waiting.findViewById(R.id.invite_layout).getVisibility());
        assertEquals("已取消", text(cancelled, R.id.order_status));
        assertEquals(View.GONE, cancelled.findViewById(R.id.invite_layout).getVisibility());
        assertEquals("拼团成功", text(done, R.id.order_status));
        assertEquals("已支付定金6000.00元", text(done, R.id.hard_money));

        waiting.findViewById(R.id.dealer_name).performClick();
        // Tapping the dealer name starts a dial Intent whose data is a tel: URI.
        assertEquals("tel:13900000004", next(a).getData().toString());
        waiting.findViewById(R.id.invite_btn).performClick();
        assertEquals(" 分享失败", toast());  // the share stand-in has no WeChat to share to
    }

    /** Logs in, opens the group-buy list in a host of its own and taps the car in the row. */
    private static PinTuanDetailActivity openDetail(int row) {
        logIn(DEALER);
        // PinTuanFragment is hosted in a bare FragmentActivity; commitNow attaches it at once, so
        // its list view can be looked up on the next line.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new PinTuanFragment()).commitNow();
        RecyclerView list = host.findViewById(R.id.pintuan_list);
        waitFor(() -> list.getAdapter() != null);
        layout(list);
        list.getChildAt(row).performClick();
        ActivityController<PinTuanDetailActivity> c = Robolectric.buildActivity(PinTuanDetailActivity.class, next(host));
        // Holding the state lock through setup and the first share tap keeps the server reply
        // back, so the tap lands on a page whose car has not loaded yet.
        synchronized (Backend.state()) {  // the server answers only after this
            c.setup();
            click(c.get(), R.id.title_next);  // share before the car has loaded does nothing (it threw)
        }
        PinTuanDetailActivity detail = c.get();
        // A non-empty countdown marks that the car data has arrived.
        waitFor(() -> text(detail, R.id.count_down).length() > 0);
        return detail;
    }

    /** Opens the first group-buy car, shares it, then 参与拼团. */
    private PinTuanPayActivity openPay() {
        PinTuanDetailActivity detail = openDetail(1);
        assertEquals("丰田  2023款 埃尔法 2.5L 加版", text(detail, R.id.car_name));
        assertTrue(text(detail, R.id.count_down).startsWith("还差4台拼成"));
        assertEquals("112.00万", text(detail, R.id.car_price));
        click(detail, R.id.title_next);
        assertEquals(" 分享失败", toast());
        click(detail, R.id.buy_car);
        // The buy button's Intent opens the pay screen, which is recorded in payScreens so that
        // the @After method destroys it.
        ActivityController<PinTuanPayActivity> c = Robolectric.buildActivity(PinTuanPayActivity.class, next(detail)).setup();
        payScreens.add(c);
        // The dealer name is filled in only once the pay screen's data has loaded.
        waitFor(() -> "滚雷国际".equals(text(c.get(), R.id.dealer_name)));
        return c.get();
    }

    @Test
    public void buyAGroupBuyCarWithWeChatThenInviteOrWithAlipayUnpaid() {
        PinTuanPayActivity pay = openPay();
        assertEquals("拼团价:105.00万/台", text(pay, R.id.car_price));
        // The deposit is ￥5000 per car; one increase makes 2 cars, and 2 × 5000 gives ￥10000.
        assertEquals("￥5000", text(pay, R.id.hard_money));
        click(pay, R.id.btnIncrease);
        assertEquals("￥10000", text(pay, R.id.hard_money));
        click(pay, R.id.buy_car);
        // The first new order carries count 2 and starts in status NEW.
        JsonObject order = waitForOrder(1);
        assertEquals("2", order.get("count").getAsString());
        assertEquals("NEW", order.get("status").getAsString());
        // cancelled in WeChat: the screen offers contact and the order stays unpaid
        weChatPayReturns(BaseResp.ErrCode.ERR_USER_CANCEL);
        // A cancelled WeChat payment shows a ReminderDialog and leaves the order unpaid.
        assertTrue(ShadowDialog.getLatestDialog() instanceof ReminderDialog);
        ShadowDialog.getLatestDialog().dismiss();
        assertEquals("NEW", order.get("status").getAsString());
        // paid by the test (billing stand-ins never pay); WeChat's return tells the screen to check
        synchronized (Backend.state()) {
            order.addProperty("status", "PAID");
        }
        weChatPayReturns(BaseResp.ErrCode.ERR_OK);
        // After an OK result the screen queries the order, finds it PAID and shows
        // PayWellShareDialog; its finish button tries to share.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof PayWellShareDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_reminder_finish).performClick();
        assertEquals(" 分享失败", toast());
        ShadowDialog.getLatestDialog().dismiss();

        // the Alipay stand-in answers cancelled (6001): no failure toast, no polling, the order stays unpaid
        click(pay, R.id.ali_pay_check_layout);
        assertFalse(((CheckBox) pay.findViewById(R.id.wechat_pay_check)).isChecked());
        click(pay, R.id.buy_car);
        JsonObject unpaid = waitForOrder(2);
        // Ten seconds of looper time are enough for any poll or failure toast to have happened, so
        // their absence below is meaningful.
        idleMainLooper(10, TimeUnit.SECONDS);
        assertNotEquals("支付失败", toast());
        assertEquals("NEW", unpaid.get("status").getAsString());
        assertFalse(ShadowDialog.getLatestDialog() instanceof PayWellShareDialog);
    }

    @Test
    public void payChecksNetworkStockAndEndOfTheGroup() {
        PinTuanPayActivity pay = openPay();
        ConnectivityManager cm = (ConnectivityManager) pay.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo net = cm.getActiveNetworkInfo();
        // With no active network, the purchase stops at the network error toast; the saved
        // NetworkInfo is restored afterwards.
        shadowOf(cm).setActiveNetworkInfo(null);
        click(pay, R.id.buy_car);
        assertEquals("网络连接错误，请检查网络！", toast());
        shadowOf(cm).setActiveNetworkInfo(net);

        // the count stops at the stock (8); the stand-in has 7 left, refuses 8, and the page ends the group
        for (int n = 0; n < 8; n++) click(pay, R.id.btnIncrease);
        assertEquals("超出库存数量", toast());
        assertEquals("8", text(pay, R.id.etAmount));
        // The backend refuses 8 cars, so the page shows the finished state and removes the buy
        // button's listener.
        click(pay, R.id.buy_car);
        waitFor(() -> "库存不足".equals(toast()));
        assertEquals(View.VISIBLE, pay.findViewById(R.id.count_down_finish).getVisibility());
        assertFalse(pay.findViewById(R.id.buy_car).hasOnClickListeners());
        // The refused purchase added no order.
        assertEquals(SEED_SPELL_ORDERS, state("spellOrders").size());

        // with a day and some 30 s left, the countdown goes past 1天 00: 00: 00 and the group stays open
        JsonObject sp1 = find("spellCars", "SP1");
        synchronized (Backend.state()) {
            // 86430000 ms is 86400000 (one day) plus 30000, so the group ends a day and 30 s from
            // now.
            sp1.addProperty("end", System.currentTimeMillis() + 86430000L);
        }
        PinTuanPayActivity late = openPay();
        // After 40 s the remaining time is about a day minus 10 s, so the countdown reads 0天 23:
        // 59: followed by the seconds.
        idleMainLooper(40, TimeUnit.SECONDS);
        assertTrue(text(late, R.id.count_down).contains("0天 23: 59: "));
        assertTrue(late.findViewById(R.id.buy_car).hasOnClickListeners());
        // then the group ends on the server while the page is open
        synchronized (Backend.state()) {
            // The end is moved into the past while the page is open, so the next purchase is
            // answered with 拼团已结束 and the countdown is hidden.
            sp1.addProperty("end", System.currentTimeMillis() - 1000);
        }
        click(late, R.id.buy_car);
        waitFor(() -> "拼团已结束".equals(toast()));
        assertEquals(View.GONE, late.findViewById(R.id.count_down).getVisibility());

        // a group already over cannot be joined from its detail page
        PinTuanDetailActivity ended = openDetail(2);
        idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("拼团结束", text(ended, R.id.count_down));
        assertFalse(ended.findViewById(R.id.buy_car).hasOnClickListeners());
    }

    @Test
    public void paidOrderBeyondStockFailsAndLostOrderOffersContact() {
        PinTuanPayActivity pay = openPay();
        // Six increases from 1 make an order for 7 cars.
        for (int n = 0; n < 6; n++) click(pay, R.id.btnIncrease);
        click(pay, R.id.buy_car);
        JsonObject mine = waitForOrder(1);
        // another dealer pays for a car first, then this order is paid: 1 + 1 + 7 > 8 cars
        synchronized (Backend.state()) {
            state("spellOrders").add(json("{spell_id: SP1, dealer_id: D2, count: 1, data_out_trade_no: TX, status: PAID}"));
            mine.addProperty("status", "PAID");
        }
        // The OK result makes the screen check the order; the backend finds too little stock,
        // marks the order FAILED and the toast appears.
        weChatPayReturns(BaseResp.ErrCode.ERR_OK);
        waitFor(() -> "库存不足".equals(toast()));
        assertEquals("FAILED", mine.get("status").getAsString());

        // the stand-in no longer knows the order: four failed polls, 5 s apart, end in 联系我们
        synchronized (Backend.state()) {
            while (state("spellOrders").size() > SEED_SPELL_ORDERS) state("spellOrders").remove(SEED_SPELL_ORDERS);
        }
        // With every order past the seed rows removed, the screen's polls cannot find the order;
        // tickUntil advances time through the 5 s gaps.
        weChatPayReturns(BaseResp.ErrCode.ERR_COMM);
        tickUntil(() -> ShadowDialog.getLatestDialog() instanceof ReminderDialog);
        while (next(pay) != null) ;  // the permission request of WeChat's SDK
        // The cancel button of the contact dialog starts a dial Intent for the contact number.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_reminder_cancel).performClick();
        assertEquals("tel:12300000000", next(pay).getData().toString());
    }
}
