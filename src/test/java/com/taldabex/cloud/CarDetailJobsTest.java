/*
 * Tests of a car's detail screen, reached from the main screen's lists or from an SMS deep link,
 * and of the jobs that start from it: copying a car with a mark-up, paying a deposit, the result
 * page chosen from the order's state, and the order lists. Each test logs in through AppTestCase,
 * which puts Backend back to its seed after the test. Every next screen is built from the Intent
 * the one before it started, and open first checks that Intent's target. The tests read Backend's
 * JSON state under the object's own lock, and setOrder changes an order in place so that the app's
 * next order check sees the new state.
 */
package com.taldabex.cloud;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.taldabex.cloud.activity.AddCarActivity;
import com.taldabex.cloud.activity.CarDetailActivity;
import com.taldabex.cloud.activity.LoginActivity;
import com.taldabex.cloud.activity.MainActivity;
import com.taldabex.cloud.activity.OrderDetailActivity;
import com.taldabex.cloud.activity.OrderListActivity;
import com.taldabex.cloud.activity.PayCarActivity;
import com.taldabex.cloud.activity.PayResultActivity;
import com.taldabex.cloud.fragment.PayAbnormalFragment;
import com.taldabex.cloud.fragment.PayNoCarFragment;
import com.taldabex.cloud.fragment.PaySuccessFragment;
import com.taldabex.cloud.fragment.PayTimeOutFragment;
import com.taldabex.cloud.view.dialog.LogFailedDialog;
import com.taldabex.cloud.view.dialog.ReminderDialog;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import stub.backend.Backend;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** A car's detail (from the list or an SMS link), copy with mark-up, deposit payment, orders. */
public class CarDetailJobsTest extends AppTestCase {

    /**
     * Building from the Intent alone would create cls whatever the Intent targets; this assert is
     * what makes a wrong next screen fail.
     */
    private static <T extends Activity> T open(Class<T> cls, Intent intent) {
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** The next start of that screen (the login screen's delayed permission request may come first). */
    private static Intent started(Activity a, Class<?> cls) {
        // A one-element array lets the lambda store its result. Every next(a) call takes an Intent
        // off the queue, so the Intents for other screens that come before the match are
        // discarded.
        Intent[] found = new Intent[1];
        waitFor(() -> {
            for (Intent i = next(a); i != null && found[0] == null; i = next(a))
                if (i.getComponent() != null && cls.getName().equals(i.getComponent().getClassName())) found[0] = i;
            return found[0] != null;
        });
        return found[0];
    }

    private static CarDetailActivity loaded(CarDetailActivity d) {
        // The name stays empty until the detail request has been answered, so a non-empty name
        // means the screen is filled.
        waitFor(() -> !text(d, R.id.car_name).isEmpty());
        return d;
    }

    /** Taps the first car of a 车源 list (XRecyclerView header + CarListAdapter header come first). */
    private static CarDetailActivity openFromList(MainActivity main, int tab, int list) {
        click(main, tab);
        RecyclerView rv = main.findViewById(list);
        // Positions 0 and 1 are the two headers, so more than 2 items means at least one car row
        // exists.
        waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > 2);
        // Without a layout the RecyclerView has bound no view holders, and position 2, the first
        // car, would be null.
        layout(rv);
        rv.findViewHolderForLayoutPosition(2).itemView.performClick();
        return loaded(open(CarDetailActivity.class, next(main)));
    }

    private static CarDetailActivity platformCar() {
        login(DEALER);
        // For DEALER the first car of the platform list is C1, the car the copy and payment tests
        // check against.
        return openFromList(Robolectric.buildActivity(MainActivity.class).setup().get(), R.id.taldabex_tab, R.id.taldabex_carsource_list);
    }

    private static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** The stand-in's newest record of a kind (each test starts from the seed). */
    private static JsonObject last(String kind) {
        // The same lock guards AppTestCase's restore of the seed. Records are appended, so the
        // last element is the newest. An empty array makes get(-1) throw.
        synchronized (Backend.state()) {
            JsonArray a = Backend.state().getAsJsonArray(kind);
            return a.get(a.size() - 1).getAsJsonObject();
        }
    }

    private static void setOrder(JsonObject o, String trade, String payment) {
        synchronized (Backend.state()) {
            // Both statuses are set together because the cases below combine them, for example
            // FAILED with TRADE_CLOSED.
            o.addProperty("data_trade_order_status", trade);
            o.addProperty("data_payment_status", payment);
        }
    }

    @Test
    public void carDetailShowsTheCarAndItsActions() {
        login(DEALER);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        CarDetailActivity d = openFromList(main, R.id.taldabex_tab, R.id.taldabex_carsource_list);
        assertEquals("奥迪  2023款 Q7 3.0T 美规 Premium", text(d, R.id.car_name));
        // The expected values match the seed's first platform car; the assertions compare the text
        // exactly.
        String[] shows = {"66.80万", "WA1LXAF7XPD000002", "美规", "外白/内黑", "5辆", "配置:  空气悬挂,B&O音响", "滚雷国际"};
        int[] ids = {R.id.car_price, R.id.vin_code, R.id.car_region, R.id.car_color, R.id.car_count, R.id.car_param, R.id.dealer_name};
        for (int i = 0; i < ids.length; i++) assertEquals(shows[i], text(d, ids[i]));
        assertTrue(shown(d, R.id.image_list));
        // A car opened from the list offers copy and buy; the single reserve button belongs to the
        // SMS route.
        assertTrue(shown(d, R.id.copy_btn) && shown(d, R.id.buy_car) && !shown(d, R.id.buy_car_alone));
        assertFalse(shown(d, R.id.edit_button));

        click(d, R.id.share_button);
        assertTrue(popup().isShowing());
        click(d, R.id.title_back);
        assertTrue(d.isFinishing());

        // an own showroom car: no buying, no pictures, editing instead
        CarDetailActivity own = openFromList(main, R.id.exhibition_tab, R.id.inventory_carsource_list);
        assertEquals("奥迪  2023款 45 TFSI 臻选动感型", text(own, R.id.car_name));
        assertFalse(shown(own, R.id.buy_car_layout) || shown(own, R.id.image_list));
        click(own, R.id.edit_button);
        Intent edit = next(own);
        assertEquals(AddCarActivity.class.getName(), edit.getComponent().getClassName());
        // The editor gets the car's id, C3, and the car itself, and the detail screen closes.
        assertEquals("C3", edit.getStringExtra("data_id"));
        assertNotNull(edit.getSerializableExtra("car_data"));
        assertTrue(own.isFinishing());
    }

    @Test
    public void smsLinkOpensTheCarAfterLoginAndTheCarCanBeReserved() {
        // The link carries the message, car and order ids. With no stored login the login screen
        // starts nothing until the user has logged in.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("taldabexcloud://toOpenCloudCarDetail?message_data_id=MD1&car_id=C2&order_id=O2"));
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, link).setup().get();
        assertNull(next(login));
        String mobile = "13900000004";
        login.findViewById(R.id.phone_number).requestFocus();
        type(login, R.id.phone_number, mobile);
        click(login, R.id.transparent_button);
        waitFor(() -> Backend.lastSmsCode(mobile) != null);
        type(login, R.id.auth_code_ev, Backend.lastSmsCode(mobile));
        click(login, R.id.btn_login);
        Intent car = waitForNext(login);
        // After login the link's ids travel on in the SMSInfo bundle, with source "SMSSource"
        // marking the route.
        assertEquals("SMSSource", car.getStringExtra("source"));
        assertEquals("C2", car.getBundleExtra("SMSInfo").getString("car_id"));

        CarDetailActivity d = loaded(open(CarDetailActivity.class, car));
        assertEquals("宝马  2023款 X5 xDrive40i 中东", text(d, R.id.car_name));
        assertEquals("远航汽车贸易", text(d, R.id.dealer_name));
        // On this route only the single reserve button is shown, and neither copy nor edit.
        assertTrue(shown(d, R.id.buy_car_alone) && !shown(d, R.id.buy_car) && !shown(d, R.id.copy_btn));
        assertFalse(shown(d, R.id.edit_button));

        // 预订: the message typed in the dialog reaches the stand-in
        click(d, R.id.buy_car_alone);
        Dialog book = ShadowDialog.getLatestDialog();
        ((EditText) book.findViewById(R.id.dialog_edittext)).setText("请保留两天");
        book.findViewById(R.id.confirm_btn).performClick();
        waitFor(() -> "预订成功".equals(toast()));
        // The text typed in the dialog and the car's model both reach Backend's newest reservation
        // record.
        assertEquals("请保留两天", last("reservations").get("content").getAsString());
        assertEquals("2023款 X5 xDrive40i 中东", last("reservations").get("model").getAsString());

        // logged in now: the next link goes straight to the car
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class, link).setup().get();
        assertEquals(CarDetailActivity.class.getName(), next(again).getComponent().getClassName());
        // a link to a car that is gone shows the server's message, not the device-limit dialog
        Uri gone = Uri.parse("taldabexcloud://toOpenCloudCarDetail?message_data_id=MD9&car_id=C404&order_id=O404");
        LoginActivity goneLink = Robolectric.buildActivity(LoginActivity.class, new Intent(Intent.ACTION_VIEW, gone)).setup().get();
        open(CarDetailActivity.class, next(goneLink));
        waitFor(() -> "车源不存在".equals(toast()));
        assertFalse(ShadowDialog.getLatestDialog() instanceof LogFailedDialog);
    }

    @Test
    public void copyPlatformCarWithMarkUp() {
        login(DEALER);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The platform list has loaded its adapter before the showroom tab is opened, and stock
        // records the showroom's item count before the copy.
        waitFor(() -> ((RecyclerView) main.findViewById(R.id.taldabex_carsource_list)).getAdapter() != null);
        click(main, R.id.inventory_tab);
        RecyclerView inv = main.findViewById(R.id.inventory_carsource_list);
        waitFor(() -> inv.getAdapter() != null);
        int stock = inv.getAdapter().getItemCount();
        CarDetailActivity d = openFromList(main, R.id.taldabex_tab, R.id.taldabex_carsource_list);
        click(d, R.id.copy_btn);
        Dialog dlg = ShadowDialog.getLatestDialog();
        View root = dlg.findViewById(R.id.copy_car).getRootView();
        assertEquals("66.80万元", text(root, R.id.new_price));
        dlg.findViewById(R.id.add_500).performClick();
        dlg.findViewById(R.id.add_1000).performClick();
        // 500 + 1000 = 1500 yuan, which is 0.15万, so 66.80万 becomes 66.95万.
        assertEquals("+1500元", text(root, R.id.increase));
        assertEquals("66.95万元", text(root, R.id.new_price));
        dlg.findViewById(R.id.reset_btn).performClick();
        assertEquals("0元", text(root, R.id.increase));
        assertEquals("66.80万元", text(root, R.id.new_price));
        // Two taps of 1500 make +3000 yuan, so the copy is stored at 66.80 + 0.30 = 67.10, as the
        // assertions below check.
        dlg.findViewById(R.id.add_1500).performClick();
        dlg.findViewById(R.id.add_1500).performClick();
        dlg.findViewById(R.id.copy_car).performClick();
        waitFor(d::isFinishing);

        JsonObject copy = last("cars");
        // The copy points back to the platform car C1 and belongs to the logged-in dealer D1.
        assertEquals("C1", copy.get("data_car_order_id").getAsString());
        assertEquals("D1", copy.get("dealer_id").getAsString());
        assertEquals("67.10", copy.get("data_price").getAsString());
        // the car list reloads and the copy is in the own stock
        click(main, R.id.inventory_tab);
        // The showroom list reloads and grows past the count taken before the copy, and its first
        // car row (position 2) is the new copy.
        waitFor(() -> inv.getAdapter().getItemCount() > stock);
        layout(inv);
        inv.findViewHolderForLayoutPosition(2).itemView.performClick();
        assertEquals(copy.get("data_id").getAsString(), next(main).getStringExtra("data_id"));
    }

    @Test
    public void payDepositAlipayAnswersUnpaidWeChatReturnChecksTheOrder() {
        CarDetailActivity d = platformCar();
        click(d, R.id.buy_car);
        View pop = popup().getContentView();
        pop.findViewById(R.id.pay_confirm).performClick();
        // Confirming before the agreement is ticked only shows a toast.
        assertEquals("请阅读支付协议!", toast());
        pop.findViewById(R.id.btnIncrease).performClick();
        // One increase makes 2 cars at 5000 each, giving 10000; the waitFor lets the button's text
        // update.
        waitFor(() -> "确认支付订金 10000元".equals(text(pop, R.id.pay_confirm)));
        pop.findViewById(R.id.btnIncrease).performClick();
        // A third car goes past this car's purchase limit of 2, so only a toast appears.
        assertEquals("限购2辆", toast());
        pop.findViewById(R.id.pay_agreement).performClick();
        pop.findViewById(R.id.pay_confirm).performClick();

        PayCarActivity pay = open(PayCarActivity.class, next(d));
        assertEquals("底价：66.80", text(pay, R.id.floor_price));
        // The payment screen starts from 1 car and a 5000.0 deposit.
        assertEquals("支付锁车订金 5000.0元", text(pay, R.id.pay_confirm));
        for (int i = 0; i < 4; i++) pay.findViewById(R.id.btnIncrease).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Four increases give 5 cars and a 25000.0 deposit; one more exceeds the stock, and one
        // decrease leaves 4 cars, which is the 20000.00 stored below.
        assertEquals("支付锁车订金 25000.0元", text(pay, R.id.pay_confirm));
        pay.findViewById(R.id.btnIncrease).performClick();
        assertEquals("超出库存数量", toast());
        pay.findViewById(R.id.btnDecrease).performClick();

        click(pay, R.id.pay_confirm);
        // The default payment route is answered as unpaid: the order stays NEW and no screen is
        // started.
        waitFor(() -> "支付失败".equals(toast()));
        JsonObject order = last("orders");
        assertEquals("C1", order.get("car_id").getAsString());
        assertEquals("NEW", order.get("data_trade_order_status").getAsString());
        assertEquals("4", order.get("data_buy_car_amount").getAsString());
        assertEquals("20000.00", order.get("data_payment_amount").getAsString());
        assertNull(next(pay));

        // then WeChat: only the test marks its order paid; WeChat's return makes the screen check it
        click(pay, R.id.wechat_pay_check_layout);
        click(pay, R.id.pay_confirm);
        // When the progress dialog is gone, the WeChat order has been stored; only then is it
        // marked paid.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        JsonObject paid = last("orders");
        setOrder(paid, "SUCCESS", "TRADE_SUCCESS");
        weChatPayReturns(BaseResp.ErrCode.ERR_OK);
        Intent result = started(pay, PayResultActivity.class);
        // fragMentIndex 1 selects the success page. Both the payment screen and the car detail
        // close.
        assertEquals(1, result.getIntExtra("fragMentIndex", 0));
        assertTrue(pay.isFinishing());
        PayResultActivity done = open(PayResultActivity.class, result);
        assertEquals("支付成功", text(done, R.id.title_tv));
        assertTrue(done.getSupportFragmentManager().findFragmentById(R.id.fragment_content) instanceof PaySuccessFragment);
        assertTrue(d.isFinishing());
        click(done, R.id.go_order);
        OrderListActivity list = open(OrderListActivity.class, next(done));
        // The order list is polled until the paid order's number is its first row.
        waitFor(() -> orderRows(list).indexOf("订单号：" + paid.get("data_out_trade_no").getAsString()) == 0);
    }

    @Test
    public void orderStateChoosesTheResultPage() throws Exception {
        CarDetailActivity d = platformCar();
        click(d, R.id.buy_car);
        View pop = popup().getContentView();
        pop.findViewById(R.id.pay_agreement).performClick();
        pop.findViewById(R.id.pay_confirm).performClick();
        // The controller is kept so the screen can be taken through pause, stop and destroy at the
        // end.
        ActivityController<PayCarActivity> screen = Robolectric.buildActivity(PayCarActivity.class, next(d)).setup();
        PayCarActivity pay = screen.get();
        // WeChat: the order is stored, the SDK finds no WeChat app, nothing is paid
        click(pay, R.id.wechat_pay_check_layout);
        // Choosing WeChat unchecks the Alipay box.
        assertFalse(((CheckBox) pay.findViewById(R.id.ali_pay_check)).isChecked());
        click(pay, R.id.pay_confirm);
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        JsonObject order = last("orders");
        assertEquals("C1", order.get("car_id").getAsString());
        assertEquals("NEW", order.get("data_trade_order_status").getAsString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));

        // the stand-in loses the order: 1 check + 3 retries 5 s apart fail, then 联系我们
        synchronized (Backend.state()) {
            Backend.state().getAsJsonArray("orders").remove(order);
        }
        weChatPayReturns(BaseResp.ErrCode.ERR_COMM);
        // Each round advances the main looper by 5 s, one retry interval, until the reminder
        // dialog appears.
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            return ShadowDialog.getLatestDialog() instanceof ReminderDialog;
        });
        while (next(pay) != null) ;
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_reminder_cancel).performClick();
        // The reminder's cancel button dials the service number. Then the order is put back for
        // the state cases.
        assertEquals("tel:4000000000", next(pay).getDataString());
        synchronized (Backend.state()) {
            Backend.state().getAsJsonArray("orders").add(order);
        }

        // Each row gives trade status, payment status, expected fragMentIndex and page title;
        // index 2, 3 and 4 select the three page classes below.
        String[][] cases = {{"FAILED", "WAIT_BUYER_PAY", "2", "库存不足"}, {"CANCEL", "WAIT_BUYER_PAY", "3", "支付超时"}, {"FAILED", "TRADE_CLOSED", "4", "支付异常"}};
        Class<?>[] pages = {PayNoCarFragment.class, PayTimeOutFragment.class, PayAbnormalFragment.class};
        for (int i = 0; i < cases.length; i++) {
            setOrder(order, cases[i][0], cases[i][1]);
            weChatPayReturns(BaseResp.ErrCode.ERR_OK);
            Intent result = started(pay, PayResultActivity.class);
            assertEquals(Integer.parseInt(cases[i][2]), result.getIntExtra("fragMentIndex", 0));
            PayResultActivity page = open(PayResultActivity.class, result);
            assertEquals(cases[i][3], text(page, R.id.title_tv));
            assertTrue(pages[i].isInstance(page.getSupportFragmentManager().findFragmentById(R.id.fragment_content)));
            // Only the abnormal case shows the order number and closes the payment screen; the
            // other two leave it open for another try.
            if (i == 2) {
                assertEquals("您的订单号: " + order.get("data_out_trade_no").getAsString(), text(page, R.id.order_number));
                assertTrue(pay.isFinishing());
            } else {
                assertFalse(pay.isFinishing());
            }
            if (i == 1) { // 取消 also closes the deposit window left open on the car
                assertTrue(popup().isShowing());
                click(page, R.id.cancel_btn);
                assertTrue(page.isFinishing());
                assertFalse(popup().isShowing());
            }
        }
        // No case ended in success, so the car detail is still open.
        assertFalse(d.isFinishing());

        // lost again, the check fails and its retry waits 5 s; the screen is closed meanwhile and asks no more
        synchronized (Backend.state()) {
            Backend.state().getAsJsonArray("orders").remove(order);
        }
        weChatPayReturns(BaseResp.ErrCode.ERR_COMM);
        // The private myHandler field is read by reflection; a pending message with what 3 means
        // the 5 s retry is scheduled.
        Handler checks = ReflectionHelpers.getField(pay, "myHandler");
        waitFor(() -> checks.hasMessages(3));
        screen.pause().stop().destroy();
        for (int i = 0; i < 4; i++) {
            // Four rounds of 5 s cover the retries that would follow. The sleeps give any request
            // still in flight time to be answered before the next idle.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            Thread.sleep(300);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ShadowDialog.getLatestDialog() instanceof ReminderDialog);
    }

    private static List<String> orderRows(OrderListActivity a) {
        RecyclerView rv = a.findViewById(R.id.order_list);
        // A 50000 px height lets the RecyclerView lay out every row as a child, not just one
        // screen's worth, so the list holds all order numbers in display order.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(50000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 50000);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) rows.add(text(rv.getChildAt(i), R.id.order_id));
        return rows;
    }

    @Test
    public void orderListsByTabAndOrderDetail() {
        login(DEALER);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The user tab leads to order management, whose category tabs are shown for this account.
        // The default tab lists T1001 and the sold tab T1002.
        click(main, R.id.tab_user);
        click(main, R.id.order_manager_layout);
        OrderListActivity list = open(OrderListActivity.class, next(main));
        assertTrue(shown(list, R.id.catelory_layout));
        waitFor(() -> orderRows(list).equals(Collections.singletonList("订单号：T1001")));
        click(list, R.id.sold_tab);
        waitFor(() -> orderRows(list).equals(Collections.singletonList("订单号：T1002")));
        list.<RecyclerView>findViewById(R.id.order_list).getChildAt(0).performClick();

        OrderDetailActivity detail = open(OrderDetailActivity.class, next(list));
        assertEquals("宝马 2023款 X5 xDrive40i 中东", text(detail, R.id.car_name));
        assertEquals("预订1辆", text(detail, R.id.order_car_count));
        assertEquals("赵总", text(detail, R.id.contact_name));
        click(detail, R.id.contact_phone);
        // Tapping the contact's phone starts a dial Intent for that number.
        assertEquals("tel:13900000004", next(detail).getDataString());
    }

    @Test
    public void subAccountSeesOnlyItsDealersPayments() {
        login(DEALER_CONTACT);
        OrderListActivity sub = Robolectric.buildActivity(OrderListActivity.class).setup().get();
        // For this account the category tabs are hidden, and the list shows only T1001.
        assertFalse(shown(sub, R.id.catelory_layout));
        waitFor(() -> orderRows(sub).equals(Collections.singletonList("订单号：T1001")));
    }
}
