/*
 * Drives the special-price car screens and the shop-car review screens with Robolectric against a
 * stub backend whose shared JSON state holds the cars. Each test seeds car status with setCar,
 * opens a list through mine or list, and uses tapCar to wait for the rows and open one. Forms are
 * filled through selector chains (choose, then back or result), and dialogs are answered with
 * confirm or audit. Each test then checks both the screens and the stored car through findCar and
 * car, which lock Backend.state() like every other state access here.
 */
package com.taldabex.cloud;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.*;

import com.google.gson.*;
import com.jaiky.imagespickers.ImageSelectorActivity;
import com.taldabex.cloud.activity.*;
import com.taldabex.cloud.activity.car.*;
import com.taldabex.cloud.activity.dealercar.*;
import com.taldabex.cloud.activity.filter.*;
import com.taldabex.cloud.activity.quotation_pic_selector.*;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

import stub.backend.Backend;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Own special-price cars, adding and auditing them, and the review of shop (sub-account) cars. */
public class SpecialCarJobsTest extends AppTestCase {
    /**
     * Each name ends with ';' in the same form cars() builds, so a list that shows exactly one car
     * compares equal to one constant.
     */
    static final String ALPHARD = "丰田 2023款 埃尔法 2.5L 加版;", Q7 = "奥迪 2023款 Q7 3.0T 美规 Premium;",
            A6L = "奥迪 2023款 45 TFSI 臻选动感型;", X5 = "宝马 2023款 X5 xDrive40i 中东;";
    /**
     * Set only by mine(); the red-dot test reads the user tab's fragment through it after mine has
     * run.
     */
    MainActivity main;

    /** Logs in, taps a row of MainActivity's 我的 tab and opens the screen it starts. */
    <T extends Activity> T mine(String mobile, int row, Class<T> cls) {
        // The user tab is clicked before the lookup below, which takes fragment index 3 as that
        // tab and needs its view to exist, since getView() would otherwise be null.
        login(mobile);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.tab_user);
        main.getSupportFragmentManager().getFragments().get(3).getView().findViewById(row).performClick();
        // next(main) is the Intent the row started, and start() fails if it targets another
        // screen.
        return start(next(main), cls);
    }

    static <T extends Activity> T list(Class<T> cls, String type) {
        // The "type" extra selects the list's scope; the tests pass "DEALER", "ALL" or null.
        return start(new Intent(RuntimeEnvironment.getApplication(), cls).putExtra("type", type), cls);
    }

    static <T extends Activity> T start(Intent i, Class<T> cls) {
        // The Intent is checked against cls before the activity is built, and setup() runs it
        // through create, start and resume.
        return Robolectric.buildActivity(cls, is(i, cls)).setup().get();
    }

    static Intent is(Intent i, Class<?> cls) {
        // Compares the explicit component's class name, so an Intent that opens the wrong screen
        // fails here rather than later.
        assertEquals(cls.getName(), i.getComponent().getClassName());
        return i;
    }

    /** The stored car whose JSON holds all the pieces, or null. */
    static JsonObject findCar(String... pieces) {
        // The scan holds the same monitor that every other state access here takes, so the cars
        // array is not read while code holding that lock changes it.
        synchronized (Backend.state()) {
            outer:
            for (JsonElement e : Backend.state().getAsJsonArray("cars")) {
                // Matching is by substring of each car's serialized JSON, and the first car in
                // array order that contains every piece wins. With no pieces the first car is
                // returned, and an empty array gives null.
                for (String p : pieces) if (!e.toString().contains(p)) continue outer;
                return e.getAsJsonObject();
            }
            return null;
        }
    }

    static String car(String id, String key) {
        // Matches the quoted data_id field. When no car matches, the result is null, which the
        // tests use to prove a deletion.
        JsonObject c = findCar("\"data_id\":\"" + id + "\"");
        synchronized (Backend.state()) {
            return c == null ? null : c.get(key).getAsString();
        }
    }

    static void setCar(String id, String key, String value) {
        // The car must exist, because c is used below without a null check.
        JsonObject c = findCar("\"data_id\":\"" + id + "\"");
        synchronized (Backend.state()) {
            c.addProperty(key, value);
        }
    }

    /** The names of the cars a list shows, each followed by ';'. */
    static String cars(Activity list) {
        RecyclerView rv = list.findViewById(R.id.special_carsource_list);
        // Laying out first creates the view holders that findViewHolderForAdapterPosition reads.
        layout(rv);
        StringBuilder sb = new StringBuilder();
        // Positions 0 and 1 and the last position are skipped: with an item count of 4, only
        // position 2 is read. A missing adapter gives "".
        for (int i = 2; rv.getAdapter() != null && i < rv.getAdapter().getItemCount() - 1; i++)
            sb.append(((TextView) rv.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.brand_name)).getText()).append(';');
        return sb.toString();
    }

    /** Waits until the list shows these cars, taps the first and returns the Intent it starts. */
    static Intent tapCar(Activity list, String shows) {
        // Waits for an exact match, so the list must show these cars and no others before the tap.
        waitFor(() -> cars(list).equals(shows));
        ((RecyclerView) list.findViewById(R.id.special_carsource_list)).findViewHolderForAdapterPosition(2).itemView.performClick();
        return next(list);
    }

    /** Taps row pos of a selector's list once it has rows; returns the Intent it starts. */
    static Intent choose(Activity a, int listId, int pos) {
        AbsListView lv = a.findViewById(listId);
        // Waits until row pos exists, then clicks with a null view and pos as both position and
        // id.
        waitFor(() -> lv.getAdapter() != null && lv.getAdapter().getCount() > pos);
        lv.performItemClick(null, pos, pos);
        return next(a);
    }

    /** A selector's Intent reaches the (singleTask) form: onNewIntent, then onStart. */
    static void back(ActivityController<?> form, Intent result) {
        // Pausing and stopping before newIntent, then restarting, gives the order a singleTask
        // activity sees. The Intent must target the form's own class.
        form.pause().stop().newIntent(is(result, form.get().getClass())).restart().resume();
    }

    /** Runs the picker the form opened and hands its result back. */
    static void result(Activity form, Class<? extends Activity> cls, java.util.function.Consumer<Activity> use) {
        // The Intent the form started is the request the result answers, so the same Intent is
        // passed to receiveResult.
        Intent open = next(form);
        Activity picker = start(open, cls);
        use.accept(picker);
        // The picker's own result code and data are handed back, as a real startActivityForResult
        // return would deliver them.
        shadowOf(form).receiveResult(open, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    static Dialog dialog() {
        // Reread on each use, so the helpers below always act on the most recently shown dialog.
        return ShadowDialog.getLatestDialog();
    }

    /** Checks the latest DeleteDialog's question and answers 是. */
    static void confirm(String question) {
        assertEquals(question, ((TextView) dialog().findViewById(R.id.message)).getText().toString());
        // The dialog_reminder_cancel view is the one clicked to answer yes.
        dialog().findViewById(R.id.dialog_reminder_cancel).performClick();
    }

    static void audit(int choice, String reason) {
        // choice is a radio button id such as rb_fail or rb_other. The reason goes into
        // dialog_edittext before confirm_btn submits.
        dialog().findViewById(choice).performClick();
        ((TextView) dialog().findViewById(R.id.dialog_edittext)).setText(reason);
        dialog().findViewById(R.id.confirm_btn).performClick();
    }

    @Test
    public void ownSpecialCarsByStatusAndTheirDetail() {
        SpecialCarListActivity list = mine(DEALER, R.id.special_manager_layout, SpecialCarListActivity.class);
        assertEquals("特价车源列表", list.title_title.getText().toString());
        // The default tab shows only ALPHARD, and the active_tab is empty for this dealer.
        waitFor(() -> cars(list).equals(ALPHARD));
        click(list, R.id.active_tab);
        waitFor(() -> shown(list, R.id.no_car_layout));
        // Going back to the wait tab is needed before tapCar can find ALPHARD again.
        click(list, R.id.wait_tab);

        SpecialCarDetailActivity detail = start(tapCar(list, ALPHARD), SpecialCarDetailActivity.class);
        waitFor(() -> text(detail, R.id.car_price).equals("110.00万"));
        assertEquals("丰田  2023款 埃尔法 2.5L 加版", text(detail, R.id.car_name).trim());
        assertEquals("外白/内米", text(detail, R.id.car_color));
        assertEquals("待审核", text(detail, R.id.confirm_btn));
        // A car still awaiting audit shows its status on a disabled button.
        assertFalse(detail.findViewById(R.id.confirm_btn).isEnabled());
        ListView images = detail.findViewById(R.id.image_list);
        // The row view is built straight from the adapter, so the click does not depend on the
        // ListView having laid out its children.
        images.getAdapter().getView(0, null, images).findViewById(R.id.car_image).performClick();
        assertEquals("http://img.example.com/car/alphard.png", is(next(detail), GalleryActivity.class).getStringArrayListExtra("list").get(0));
    }

    @Test
    public void addSpecialCarThroughThePickersAndUpload() throws Exception {
        login(DEALER);
        SpecialCarListActivity list = list(SpecialCarListActivity.class, "DEALER");
        waitFor(() -> cars(list).equals(ALPHARD));
        click(list, R.id.title_next);
        // The controller is kept so that back() can deliver the selectors' Intents to this same
        // form.
        ActivityController<AddSpecialCarActivity> ctl = Robolectric.buildActivity(AddSpecialCarActivity.class, next(list)).setup();
        AddSpecialCarActivity add = ctl.get();
        // Inputs are used only after this layout is shown, which the form needs before any
        // interaction.
        waitFor(() -> shown(add, R.id.qingyu_pic_layout));

        click(add, R.id.region_tv);
        // The region picker returns through setResult, while the model and colour chains below
        // return through onNewIntent.
        result(add, RegionSelectorActivity.class, a -> choose(a, R.id.region_listview, 1));
        click(add, R.id.model_tv);
        // Brand row 0 opens the series list. Below, series row 1 and model row 0 lead back to the
        // form with the full model name.
        Activity a = start(choose(start(next(add), BrandSelectorActivity.class), R.id.car_brand, 0), SeriesSelectorActivity.class);
        back(ctl, choose(start(choose(a, R.id.car_series, 1), ModelSelectorActivity.class), R.id.car_model, 0));
        assertEquals("奥迪 2023款 Q7 3.0T 美规 Premium", text(add, R.id.model_tv));
        click(add, R.id.color_tv);
        // Exterior row 2 and interior row 1 give the colour pair shown as "outside/inside".
        back(ctl, choose(start(choose(start(next(add), ExteriorSelectorActivity.class), R.id.car_color, 2), InteriorSelectorActivity.class), R.id.car_color, 1));
        assertEquals("灰/棕", text(add, R.id.color_tv));
        click(add, R.id.forbiden_tv);
        result(add, SelectRegionActivity.class, cities -> {
            RecyclerView rv = cities.findViewById(R.id.city_list);
            layout(rv);
            // Checks the city at adapter position 2, and title_next confirms the choice back to
            // the form.
            rv.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.city_check).performClick();
            click(cities, R.id.title_next);
        });
        assertEquals("天津市", text(add, R.id.forbiden_tv));

        // 报价车型图片 (宝马 → 中东 宝马X5 → model) replace the photos; then one from the album
        click(add, R.id.qingyu_pic_tv);
        // The quotation chain replaces the form's photos with the chosen model's picture, which
        // makes the count 1 out of 30.
        a = start(choose(start(next(add), QuotationBrandSelectorActivity.class), R.id.car_brand, 1), QuotationSeriesSelectorActivity.class);
        back(ctl, choose(start(choose(a, R.id.model_brand, 1), QuotationModelSelectorActivity.class), R.id.car_model, 0));
        waitFor(() -> text(add, R.id.image_amount).equals("实拍图（1/30）"));
        ((GridView) add.findViewById(R.id.image_gridview)).performItemClick(null, 1, 1);
        dialog().findViewById(R.id.photo_in_local).performClick();
        File photo = File.createTempFile("photo", ".png");
        Files.write(photo.toPath(), Backend.file("car/q7.png"));
        // The picker itself starts another screen, and that screen answers RESULT_OK with the temp
        // file's Uri. That reply is fed to the picker, and then the picker's result is fed to the
        // form.
        result(add, ImageSelectorActivity.class, picker -> shadowOf(picker).receiveResult(next(picker), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo))));
        assertEquals("实拍图（2/30）", text(add, R.id.image_amount));

        type(add, R.id.edit_price, "65.5");
        type(add, R.id.car_amount, "2");
        type(add, R.id.config_et, "空气悬挂");
        type(add, R.id.contact_name_ed, "刘先生");
        type(add, R.id.contact_phone_ed, "13811110000");
        click(add, R.id.submit_btn);
        waitFor(() -> "提交成功".equals(toast()));
        // The pieces check the contact, the waiting status, the model trim, both colours and the
        // banned province in a single stored car.
        JsonObject c = findCar("刘先生", "\"TALDABEX\"", "WAITING_AUDIT", "\"美规\"", "\"灰\"", "\"棕\"", "\"data_no_sales_province\":\"天津市\"");
        synchronized (Backend.state()) {
            JsonArray images = c.getAsJsonArray("data_image_list");
            assertEquals("http://img.example.com/car/x5.png", images.get(0).getAsString());
            // The prefix is stripped from the uploaded URL to get the backend path, whose bytes
            // must equal the file written above.
            assertArrayEquals(Backend.file("car/q7.png"), Backend.file(images.get(1).getAsString().replace("http://img.example.com/", "")));
        }
        // Two names give "A;B;", and split drops the trailing empty part, so the length is 2.
        waitFor(() -> cars(list).split(";").length == 2);
    }

    @Test
    public void specialCarFormChecksThenResubmitARejectedCar() {
        login(DEALER);
        // A form with no extras: submitting, or opening model or colour before a spec is chosen,
        // gives the same toast for each of the 3 ids.
        AddSpecialCarActivity empty = Robolectric.buildActivity(AddSpecialCarActivity.class).setup().get();
        waitFor(() -> shown(empty, R.id.qingyu_pic_layout));
        for (int id : new int[]{R.id.submit_btn, R.id.model_tv, R.id.color_tv}) {
            click(empty, id);
            assertEquals("请选择车规", toast());
        }

        setCar("C4", "data_status", "AUDIT_REJECTED");
        setCar("C4", "data_failed_reason", "价格偏高");
        synchronized (Backend.state()) {
            // Thirty extra images on top of the car's stored one make the edit form count 31 out
            // of 30.
            for (int i = 0; i < 30; i++) findCar("\"C4\"").getAsJsonArray("data_image_list").add(new JsonPrimitive("http://img.example.com/car/q7.png"));
        }
        SpecialCarListActivity list = list(SpecialCarListActivity.class, "DEALER");
        click(list, R.id.reject_tab);
        SpecialCarDetailActivity detail = start(tapCar(list, ALPHARD), SpecialCarDetailActivity.class);
        waitFor(() -> text(detail, R.id.confirm_btn).equals("重新提交"));
        assertEquals("失败原因: 价格偏高", text(detail, R.id.failed_reason));
        click(detail, R.id.confirm_btn);
        AddSpecialCarActivity edit = start(next(detail), AddSpecialCarActivity.class);
        assertEquals("实拍图（31/30）", text(edit, R.id.image_amount));

        int[] fields = {R.id.edit_price, R.id.car_amount, R.id.config_et, R.id.contact_name_ed, R.id.contact_phone_ed};
        String[] toasts = {"请输入价格", "请输入库存", "请输入配置", "请输入联系人姓名", "请输入联系电话"};
        for (int i = 0; i < fields.length; i++) {
            // Each field is cleared alone and then restored, so every submit fails only on that
            // field, in the order of the toasts array.
            String was = text(edit, fields[i]);
            type(edit, fields[i], "");
            click(edit, R.id.submit_btn);
            assertEquals(toasts[i], toast());
            type(edit, fields[i], was);
        }
        // new char[501] holds 501 NUL characters, and replacing them gives 501 characters, one
        // over the 500 limit.
        type(edit, R.id.config_et, new String(new char[501]).replace('\0', '配'));
        click(edit, R.id.submit_btn);
        assertEquals("配置字数不可超出500字", toast());
        type(edit, R.id.config_et, "双电动门,航空座椅");
        click(edit, R.id.submit_btn);
        // With every field valid, only the 31 images block the submit.
        assertEquals("图片不能大于30张", toast());

        // one photo less and a new price: back to audit
        GridView grid = edit.findViewById(R.id.image_gridview);
        // Deleting grid item 1 and confirming brings the count from 31 to 30, which is within the
        // limit.
        grid.getAdapter().getView(1, null, grid).findViewById(R.id.delete_icon_image).performClick();
        dialog().findViewById(R.id.dialog_reminder_cancel).performClick();
        type(edit, R.id.edit_price, "108");
        click(edit, R.id.submit_btn);
        waitFor(() -> "修改成功".equals(toast()));
        assertEquals("DEALER", is(next(edit), SpecialCarListActivity.class).getStringExtra("type"));
        // A resubmit returns the car to audit, clears the failure reason and stores the price with
        // two decimals.
        assertNotNull(findCar("\"C4\"", "\"data_status\":\"WAITING_AUDIT\"", "\"data_failed_reason\":\"\"", "\"108.00\"", "航空座椅"));
        synchronized (Backend.state()) {
            assertEquals(30, findCar("\"C4\"").getAsJsonArray("data_image_list").size());
        }
    }

    @Test
    public void delistOwnActiveSpecialCar() {
        // The status is seeded before login, so the list loads the car as active.
        setCar("C4", "data_status", "ACTIVE");
        login(DEALER);
        SpecialCarListActivity list = list(SpecialCarListActivity.class, "DEALER");
        click(list, R.id.active_tab);
        SpecialCarDetailActivity detail = start(tapCar(list, ALPHARD), SpecialCarDetailActivity.class);
        waitFor(() -> text(detail, R.id.confirm_btn).equals("下架车辆"));
        // The dealer's own active car has no delete_btn; confirm_btn delists it instead.
        assertFalse(shown(detail, R.id.delete_btn));
        click(detail, R.id.edit_button);
        assertEquals("C4", is(next(detail), AddSpecialCarActivity.class).getStringExtra("data_id"));

        click(detail, R.id.confirm_btn);
        confirm("是否下架车辆？");
        waitFor(() -> "下架成功".equals(toast()));
        // A successful delist finishes the detail screen, and the list then reloads empty.
        assertTrue(detail.isFinishing());
        assertEquals("INACTIVE", car("C4", "data_status"));
        waitFor(() -> shown(list, R.id.no_car_layout));
    }

    @Test
    public void auditSpecialCarsRejectionNeedsAReasonAndTheNetwork() {
        SpecialCarListActivity list = mine(DEALER, R.id.audit_manager_layout, SpecialCarListActivity.class);
        assertEquals("特价车源审核列表", list.title_title.getText().toString());
        // The audit list offers no add action.
        assertFalse(shown(list, R.id.title_next));
        SpecialCarDetailActivity detail = start(tapCar(list, ALPHARD), SpecialCarDetailActivity.class);
        waitFor(() -> text(detail, R.id.confirm_btn).equals("审核"));
        click(detail, R.id.confirm_btn);
        audit(R.id.rb_fail, "");
        assertEquals("请输入审核不通过原因", toast());
        // An empty reason keeps the dialog open, and nothing is sent.
        assertTrue(dialog().isShowing());
        audit(R.id.rb_fail, "图片不清晰");
        waitFor(() -> "提交成功!".equals(toast()));
        assertNotNull(findCar("\"C4\"", "AUDIT_REJECTED", "图片不清晰"));
        waitFor(() -> shown(list, R.id.no_car_layout));

        // another dealer's active car goes to 待报价; offline nothing is sent
        click(list, R.id.active_tab);
        SpecialCarDetailActivity active = start(tapCar(list, Q7), SpecialCarDetailActivity.class);
        waitFor(() -> text(active, R.id.confirm_btn).equals("重新审核"));
        ConnectivityManager cm = active.getSystemService(ConnectivityManager.class);
        // The current network info is saved so that the online state can be restored after the
        // offline attempt.
        NetworkInfo online = cm.getActiveNetworkInfo();
        ShadowConnectivityManager net = shadowOf(cm);
        // A null active network makes the submit stop with the network_error toast.
        net.setActiveNetworkInfo(null);
        click(active, R.id.confirm_btn);
        audit(R.id.rb_other, "");
        assertEquals(active.getString(R.string.network_error), toast());
        net.setActiveNetworkInfo(online);
        click(active, R.id.confirm_btn);
        audit(R.id.rb_other, "");
        waitFor(() -> "提交成功!".equals(toast()));
        // The rb_other choice marks C1 as a quotation car in the stored data.
        assertEquals("1", car("C1", "data_is_quotation_car"));
    }

    @Test
    public void auditorDelistsRelistsAndDeletes() {
        setCar("C4", "data_status", "INACTIVE");
        login(DEALER);
        // The "ALL" scope shows cars to the auditor. On this detail, relisting goes through the
        // edit form and del_tv deletes.
        SpecialCarListActivity list = list(SpecialCarListActivity.class, "ALL");
        click(list, R.id.inactive_tab);
        SpecialCarDetailActivity inactive = start(tapCar(list, ALPHARD), SpecialCarDetailActivity.class);
        waitFor(() -> text(inactive, R.id.confirm_btn).equals("重新上架"));
        click(inactive, R.id.confirm_btn);
        assertEquals("C4", is(next(inactive), AddSpecialCarActivity.class).getStringExtra("data_id"));
        assertEquals("删除", text(inactive, R.id.del_tv));
        click(inactive, R.id.del_tv);
        confirm("是否删除车辆？");
        waitFor(() -> "删除成功".equals(toast()));
        assertNull(car("C4", "data_id"));

        click(list, R.id.active_tab);
        SpecialCarDetailActivity active = start(tapCar(list, Q7), SpecialCarDetailActivity.class);
        // On another dealer's active car the auditor gets delete_btn, which delists here rather
        // than deletes.
        waitFor(() -> shown(active, R.id.delete_btn));
        assertEquals("下架", text(active, R.id.delete_btn));
        click(active, R.id.delete_btn);
        confirm("是否下架车辆？");
        waitFor(() -> "INACTIVE".equals(car("C1", "data_status")));
    }

    @Test
    public void shopCarsForReviewWithTheRedDot() {
        login(DEALER_CONTACT);
        // A null type lists the shop's own cars. Here a waiting car's button is disabled, and an
        // inactive one can be resubmitted or deleted.
        DealerCarListActivity own = list(DealerCarListActivity.class, null);
        assertEquals("店铺车源管理", own.title_title.getText().toString());
        DealerCarDetailActivity waiting = start(tapCar(own, A6L), DealerCarDetailActivity.class);
        assertEquals("待审核", text(waiting, R.id.confirm_btn));
        assertFalse(waiting.findViewById(R.id.confirm_btn).isEnabled());
        click(own, R.id.inactive_tab);
        DealerCarDetailActivity inactive = start(tapCar(own, X5), DealerCarDetailActivity.class);
        assertEquals("重新提交审核", text(inactive, R.id.confirm_btn));
        click(inactive, R.id.del_tv);
        confirm("是否删除车辆？");
        waitFor(() -> "删除成功".equals(toast()));
        assertNull(car("C6", "data_id"));

        // Logging in again through mine sets main, so the dot below is read from the user tab of
        // that MainActivity.
        DealerCarListActivity list = mine(DEALER, R.id.dealer_audit_layout, DealerCarListActivity.class);
        View dot = main.getSupportFragmentManager().getFragments().get(3).getView().findViewById(R.id.message_red_point);
        assertEquals("店铺车源审核管理", list.title_title.getText().toString());
        // A car waiting for review opens the audit form with its data_id instead of a detail
        // screen.
        Intent audit = is(tapCar(list, A6L), EditAndAuditCarActivity.class);
        assertEquals("C5", audit.getStringExtra("data_id"));
        waitFor(() -> dot.getVisibility() == View.VISIBLE);
        assertTrue(shown(list, R.id.iv_my_red_point));

        // nothing waits any more: both dots go; an active car opens its detail
        click(list, R.id.active_tab);
        waitFor(() -> shown(list, R.id.no_car_layout));
        // The status is changed after the empty active tab has loaded, so the tab is clicked again
        // to reload it with C5.
        setCar("C5", "data_status", "ACTIVE");
        click(list, R.id.active_tab);
        is(tapCar(list, A6L), DealerCarDetailActivity.class);
        // With nothing left to review, both the tab's dot and the list's dot are hidden.
        waitFor(() -> dot.getVisibility() == View.GONE);
        assertFalse(shown(list, R.id.iv_my_red_point));
    }

    @Test
    public void auditAShopCarWithTheEditForm() {
        login(DEALER);
        DealerCarListActivity list = list(DealerCarListActivity.class, null);
        // The controller is kept so that back() can return the selector chains to this audit form.
        ActivityController<EditAndAuditCarActivity> ctl = Robolectric.buildActivity(EditAndAuditCarActivity.class, tapCar(list, A6L)).setup();
        EditAndAuditCarActivity edit = ctl.get();
        assertEquals("审核车辆", edit.title_title.getText().toString());
        assertEquals("寄售", text(edit, R.id.ed_car_type));
        assertEquals("传奇黑/棕", text(edit, R.id.color_tv));

        // a new model, then its colours: the interior list returns to this form
        waitFor(() -> {
            click(edit, R.id.model_tv);
            return shadowOf(edit).peekNextStartedActivity() != null;
        });
        Activity a = start(choose(start(next(edit), BrandSelectorActivity.class), R.id.car_brand, 0), SeriesSelectorActivity.class);
        back(ctl, choose(start(choose(a, R.id.car_series, 0), ModelSelectorActivity.class), R.id.car_model, 0));
        // Choosing a new model clears the colour selection.
        assertEquals("请选择", text(edit, R.id.color_tv));
        click(edit, R.id.color_tv);
        back(ctl, choose(start(choose(start(next(edit), ExteriorSelectorActivity.class), R.id.car_color, 0), InteriorSelectorActivity.class), R.id.car_color, 0));
        assertEquals("冰川白/黑", text(edit, R.id.color_tv));

        click(edit, R.id.submit_btn);
        // This audit dialog hides rb_comment_layout. As in the special-car audit, a rejection
        // needs a reason.
        assertEquals(View.GONE, dialog().findViewById(R.id.rb_comment_layout).getVisibility());
        audit(R.id.rb_fail, "");
        assertEquals("请输入审核不通过原因", toast());
        audit(R.id.rb_fail, "颜色不符");
        waitFor(() -> "修改成功".equals(toast()));
        // The rejection is stored together with the edited colours and the unchanged car type.
        assertNotNull(findCar("\"C5\"", "AUDIT_REJECTED", "颜色不符", "\"冰川白\"", "\"data_interior_color\":\"黑\"", "\"寄售\""));
        waitFor(() -> shown(list, R.id.no_car_layout));
    }

    @Test
    public void deleteDelistAndApplyForShopCars() {
        setCar("C5", "data_status", "ACTIVE");
        login(DEALER);
        DealerCarListActivity list = list(DealerCarListActivity.class, null);
        click(list, R.id.inactive_tab);
        EditAndAuditCarActivity edit = start(tapCar(list, X5), EditAndAuditCarActivity.class);
        // An inactive shop car opens the edit form, where title_next deletes the car after
        // confirmation.
        assertEquals("编辑车辆", edit.title_title.getText().toString());
        click(edit, R.id.title_next);
        confirm("是否删除车辆？");
        waitFor(() -> "删除成功".equals(toast()));
        assertNull(car("C6", "data_id"));

        click(list, R.id.active_tab);
        DealerCarDetailActivity detail = start(tapCar(list, A6L), DealerCarDetailActivity.class);
        assertEquals("下架车辆", text(detail, R.id.confirm_btn));
        click(detail, R.id.edit_button);
        // The edit button opens AddCarActivity in its resubmit mode.
        assertEquals("reSubmit", is(next(detail), AddCarActivity.class).getStringExtra("pageSource"));

        // apply: a special-price copy under the user's own contact
        click(detail, R.id.apply_btn);
        AddSpecialCarActivity apply = start(next(detail), AddSpecialCarActivity.class);
        assertEquals("添加特价车辆", apply.title_title.getText().toString());
        assertEquals("张经理", text(apply, R.id.contact_name_ed));
        click(apply, R.id.submit_btn);
        waitFor(() -> "提交成功".equals(toast()));
        assertNotNull(findCar("\"TALDABEX\"", "45 TFSI", "WAITING_AUDIT", "张经理"));

        // Delisting C5 marks it INACTIVE, and the active list reloads empty.
        click(detail, R.id.confirm_btn);
        confirm("是否下架车辆？");
        waitFor(() -> "下架成功".equals(toast()));
        assertEquals("INACTIVE", car("C5", "data_status"));
        waitFor(() -> shown(list, R.id.no_car_layout));
    }
}
