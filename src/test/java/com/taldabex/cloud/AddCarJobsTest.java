/*
 * Robolectric tests that drive the add-car and edit-car screens, their selector screens and the
 * photo gallery against a test backend whose JSON state holds the cars. Each test logs in as the
 * dealer and opens screens by building activities from the Intents the app starts, passing results
 * between them by hand. It then checks toasts, views and the saved car in that state. Helpers such
 * as next, waitFor, click, type, toast, text and layout come from AppTestCase.
 */
package com.taldabex.cloud;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jaiky.imagespickers.ImageSelectorActivity;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.taldabex.cloud.activity.*;
import com.taldabex.cloud.activity.filter.*;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import stub.backend.Backend;

import static org.junit.Assert.*;
import static org.robolectric.RuntimeEnvironment.getApplication;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

/** Add a car with photos, edit or delist it, re-list a delisted car, the photo gallery. */
public class AddCarJobsTest extends AppTestCase {

    /**
     * Checks that the app aimed the Intent at the expected screen, then creates, starts and
     * resumes that screen with it.
     */
    private static <T extends Activity> T open(Intent i, Class<T> cls) {
        assertEquals(cls.getName(), i.getComponent().getClassName());
        return Robolectric.buildActivity(cls, i).setup().get();
    }

    private static boolean checked(Activity a, int id) {
        return ((CompoundButton) a.findViewById(id)).isChecked();
    }

    private static Intent pick(Activity a, int listId, int position) {
        AdapterView<?> lv = a.findViewById(listId);
        // A fresh row view is passed as the clicked view, and the looper is idled so that work
        // posted by the click runs before the next started Intent is read.
        lv.performItemClick(lv.getAdapter().getView(position, null, lv), position, position);
        idleMainLooper();
        return next(a);
    }

    /** The pickers do nothing until getAddCarInfo answered. */
    private static Intent tapUntilOpened(Activity a, int id) {
        // A one-element array is used because the lambda cannot assign a local; each retry clicks
        // again until a screen start appears.
        Intent[] got = new Intent[1];
        waitFor(() -> {
            a.findViewById(id).performClick();
            return (got[0] = next(a)) != null;
        });
        return got[0];
    }

    /** A selector started AddCarActivity (singleTask): the form comes back with the new Intent. */
    private static void backTo(ActivityController<AddCarActivity> c, Intent i) {
        assertEquals(AddCarActivity.class.getName(), i.getComponent().getClassName());
        // This lifecycle order delivers the new Intent while the form is stopped and then brings
        // the form back to the foreground, as a singleTask return would.
        c.pause().stop().newIntent(i).restart().resume();
    }

    private static void chooseRegion(AddCarActivity a, int position) {
        Intent i = tapUntilOpened(a, R.id.region_tv);
        RegionSelectorActivity r = open(i, RegionSelectorActivity.class);
        pick(r, R.id.region_listview, position);
        // The selector's result is handed to the form as the answer to request Intent i, because
        // activities built separately do not pass results to each other on their own.
        shadowOf(a).receiveResult(i, shadowOf(r).getResultCode(), shadowOf(r).getResultIntent());
    }

    /** 中规, 奥迪 → 奥迪A6L → its 中规 model, then 冰川白 → 黑. */
    private static void chooseModelAndColour(ActivityController<AddCarActivity> c) {
        AddCarActivity a = c.get();
        chooseRegion(a, 0);
        // Brand, series and model each start the next selector. Position 0 is taken at every step,
        // and only the last selector comes back to the form, through a new Intent.
        Intent series = pick(open(tapUntilOpened(a, R.id.model_tv), BrandSelectorActivity.class), R.id.car_brand, 0);
        Intent models = pick(open(series, SeriesSelectorActivity.class), R.id.car_series, 0);
        backTo(c, pick(open(models, ModelSelectorActivity.class), R.id.car_model, 0));
        // The colours chain the same way, exterior first and then interior.
        Intent interior = pick(open(tapUntilOpened(a, R.id.color_tv), ExteriorSelectorActivity.class), R.id.car_color, 0);
        backTo(c, pick(open(interior, InteriorSelectorActivity.class), R.id.car_color, 0));
    }

    /** CustomTypeActivity: empty, one character too many, then ok. */
    private static Intent custom(Intent i, String empty, String tooLong, int max, String ok) {
        CustomTypeActivity t = open(i, CustomTypeActivity.class);
        click(t, R.id.title_next);
        assertEquals(empty, toast());
        // A string of max + 1 copies of 色, for example 51 characters for a limit of 50, which the
        // screen must refuse.
        type(t, R.id.custom_et, new String(new char[max + 1]).replace('\0', '色'));
        click(t, R.id.title_next);
        assertEquals(tooLong, toast());
        type(t, R.id.custom_et, ok);
        click(t, R.id.title_next);
        // On success the custom screen starts the next screen, and that Intent is returned.
        return next(t);
    }

    /** The grid's add tile → 从相册选择 → the picker returns the file. */
    private static void pickPhoto(AddCarActivity a, File photo) {
        // The last grid position is the add tile, so count - 1 opens the photo source dialog.
        pick(a, R.id.image_gridview, ((AdapterView<?>) a.findViewById(R.id.image_gridview)).getAdapter().getCount() - 1);
        ShadowDialog.getLatestDialog().findViewById(R.id.photo_in_local).performClick();
        Intent selector = next(a);
        ImageSelectorActivity picker = open(selector, ImageSelectorActivity.class);
        // The image picker starts its own screen, whose OK result carries the file's URI; the
        // picker's own result is then relayed to the form.
        shadowOf(picker).receiveResult(next(picker), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        shadowOf(a).receiveResult(selector, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /** The grid's add tile → 拍照: the camera Intent. */
    private static Intent camera(AddCarActivity a) {
        pick(a, R.id.image_gridview, ((AdapterView<?>) a.findViewById(R.id.image_gridview)).getAdapter().getCount() - 1);
        ShadowDialog.getLatestDialog().findViewById(R.id.photo_in_phone).performClick();
        return next(a);
    }

    private static File photoFile(String name) throws Exception {
        // Writes the car/x5.png fixture bytes into the cache directory under the given name.
        return Files.write(new File(getApplication().getCacheDir(), name).toPath(), Backend.file("car/x5.png")).toFile();
    }

    private static JsonObject car(String field, String value) {
        // Locks the backend state while scanning the cars array and returns a reparsed copy, so
        // later reads share no objects with the backend. It returns null when no car matches.
        synchronized (Backend.state()) {
            for (JsonElement e : Backend.state().getAsJsonArray("cars"))
                if (e.getAsJsonObject().has(field) && value.equals(e.getAsJsonObject().get(field).getAsString()))
                    return new JsonParser().parse(e.toString()).getAsJsonObject();
        }
        return null;
    }

    private static String fields(String id, String... names) {
        StringBuilder b = new StringBuilder();
        // Joins the named fields of car id in order, separated by single spaces; for example,
        // status and price give ACTIVE 39.80.
        for (String n : names) b.append(b.length() > 0 ? " " : "").append(car("data_id", id).get(n).getAsString());
        return b.toString();
    }

    private static View row(ViewGroup list, int id, String shown) {
        // Lays the list out first so its rows exist; only the rows currently attached as children
        // are searched.
        layout(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            View v = list.getChildAt(i).findViewById(id);
            if (v instanceof TextView && shown.equals(((TextView) v).getText().toString())) return list.getChildAt(i);
        }
        return null;
    }

    private static Intent menu(MainActivity main, int entry) {
        // A non-empty title means the main screen has loaded, so the more menu can be opened.
        waitFor(() -> text(main, R.id.title_tv).length() > 0);
        click(main, R.id.more_button);
        // The entry is clicked inside the most recently shown popup window, which is the more
        // menu.
        shadowOf(getApplication()).getLatestPopupWindow().getContentView().findViewById(entry).performClick();
        return next(main);
    }

    /** The login screen's delayed permission request goes by first, so next() does not take it for a screen. */
    private static void loginAs(String mobile) {
        LoginActivity login = login(mobile);
        // Idling one second lets the delayed request be posted, and the loop then drains every
        // pending start so none is left for the test.
        idleMainLooper(1, TimeUnit.SECONDS);
        while (next(login) != null) ;
    }

    /** Own car C2's detail, opened as the 库存 list opens it, then its edit button. */
    private static Intent editC2() {
        // These extras match what the inventory list sends for own car C2, with data_is_update set
        // to 1.
        CarDetailActivity d = open(new Intent(getApplication(), CarDetailActivity.class).putExtra("source", "carSource")
                .putExtra("carType", "inventory").putExtra("data_id", "C2").putExtra("data_is_update", "1"), CarDetailActivity.class);
        // Waits until the detail has shown its edit button before tapping it.
        waitFor(() -> d.findViewById(R.id.edit_button).getVisibility() == View.VISIBLE);
        click(d, R.id.edit_button);
        return next(d);
    }

    @Test
    public void addCarWithPhotosFromTheInventoryTab() throws Exception {
        loginAs(DEALER);
        ActivityController<MainActivity> mc = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = mc.get();
        click(main, R.id.inventory_tab);
        Intent add = menu(main, R.id.add_car_tv_layout);
        // The inventory tab's add entry opens the form with editType 1, which shows the partner
        // option checked and hides the exhibition option.
        assertEquals(1, add.getIntExtra("editType", 0));
        ActivityController<AddCarActivity> c = Robolectric.buildActivity(AddCarActivity.class, add).setup();
        AddCarActivity a = c.get();
        assertTrue(checked(a, R.id.rb_partner) && a.findViewById(R.id.rb_exhibition).getVisibility() == View.GONE);
        chooseModelAndColour(c);
        assertEquals("奥迪 2023款 45 TFSI 臻选动感型 冰川白/黑", text(a, R.id.model_tv) + " " + text(a, R.id.color_tv));
        type(a, R.id.edit_vin, "LFV3A24G0P3000013");
        type(a, R.id.edit_price, "39.8");
        type(a, R.id.car_amount, "2");
        type(a, R.id.config_et, "全景天窗");
        click(a, R.id.rb_over_sea);
        // the camera opened then cancelled: only the photo picked afterwards is added
        shadowOf(getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        // A cancelled camera result adds nothing, so the photo picked next counts as the first of
        // 30.
        shadowOf(a).receiveResult(camera(a), Activity.RESULT_CANCELED, null);
        pickPhoto(a, photoFile("added.png"));
        assertEquals("实拍图（1/30）", text(a, R.id.image_amount));
        // a second photo from the camera, which writes to the file behind the FileProvider URI it gets
        Intent camera = camera(a);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri shot = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("com.taldabex.cloud.fileprovider", shot.getAuthority());
        // Stands in for the camera by writing the q7 fixture to the file named by the URI's last
        // segment in external storage, then reports OK with no data.
        Files.write(new File(Environment.getExternalStorageDirectory(), shot.getLastPathSegment()).toPath(), Backend.file("car/q7.png"));
        shadowOf(a).receiveResult(camera, Activity.RESULT_OK, null);
        assertEquals("实拍图（2/30）", text(a, R.id.image_amount));

        // each photo gets a token and goes through the Qiniu SDK to the stand-in; saveCar keeps their URLs
        click(a, R.id.submit_btn);
        waitFor(a::isFinishing);
        assertEquals("添加成功", toast());
        // The new car is found by its VIN, since its id is not known in advance.
        String id = car("data_vin_number", "LFV3A24G0P3000013").get("data_id").getAsString();
        // The typed 39.8 is stored as 39.80.
        assertEquals("ACTIVE PARTNERSHOP 39.80 海外仓在库 1", fields(id, "data_status", "data_car_type", "data_price", "data_sales_status", "data_is_public_environmental"));
        JsonArray urls = car("data_id", id).getAsJsonArray("data_image_list");
        assertEquals(2, urls.size());
        for (int i = 0; i < 2; i++) {
            String url = urls.get(i).getAsString();
            assertTrue(url, url.startsWith("http://img.example.com/image/"));
            // The uploads keep the order of picking: the first URL holds the x5 bytes and the
            // second holds the camera's q7 bytes, read back through the path after the host.
            assertArrayEquals(Backend.file(i == 0 ? "car/x5.png" : "car/q7.png"), Backend.file(url.substring("http://img.example.com/".length())));
        }
        // back on the tab, the list reloads with the new car
        mc.pause().resume();
        waitFor(() -> row(main.findViewById(R.id.inventory_carsource_list), R.id.car_vin, "VIN：LFV3A24G0P3000013") != null);
    }

    @Test
    public void addCarChecksItsInputInOrder() throws Exception {
        loginAs(DEALER);
        ActivityController<AddCarActivity> c = Robolectric.buildActivity(AddCarActivity.class,
                new Intent(getApplication(), AddCarActivity.class).putExtra("editType", 2)).setup();
        AddCarActivity a = c.get();
        // editType 2 swaps the partner and exhibition options compared with the add-from-inventory
        // case.
        assertTrue(checked(a, R.id.rb_exhibition) && a.findViewById(R.id.rb_partner).getVisibility() == View.GONE);
        tapUntilOpened(a, R.id.region_tv);  // loaded; the user leaves the region list without a choice
        // Until a region is chosen, the model, colour and submit taps all report the missing
        // region first.
        for (int id : new int[]{R.id.model_tv, R.id.color_tv, R.id.submit_btn}) {
            click(a, id);
            assertEquals("请选择车规", toast());
        }
        chooseRegion(a, 1);
        for (int id : new int[]{R.id.color_tv, R.id.submit_btn}) {
            click(a, id);
            assertEquals("请选择车型", toast());
        }
        // 宝马 → 宝马X5 has no 美规 model: a custom one (≤ 50)
        Intent series = pick(open(tapUntilOpened(a, R.id.model_tv), BrandSelectorActivity.class), R.id.car_brand, 1);
        ModelSelectorActivity models = open(pick(open(series, SeriesSelectorActivity.class), R.id.car_series, 0), ModelSelectorActivity.class);
        assertEquals(0, ((AdapterView<?>) models.findViewById(R.id.car_model)).getAdapter().getCount());
        click(models, R.id.define_model_name);
        // The three custom submits check the empty and over-long messages; only then is the name
        // accepted and the form given the new Intent.
        backTo(c, custom(next(models), "自定义车型不能为空", "车型字数不可超出50字", 50, "X5 M50i 美规"));
        assertEquals("宝马 X5 M50i 美规", text(a, R.id.model_tv));
        click(a, R.id.submit_btn);
        assertEquals("请选择请选择外观内饰", toast());
        // custom exterior then interior colour (≤ 20 each)
        ExteriorSelectorActivity ext = open(tapUntilOpened(a, R.id.color_tv), ExteriorSelectorActivity.class);
        click(ext, R.id.define_exterior_color);
        InteriorSelectorActivity in = open(custom(next(ext), "自定义颜色不能为空", "颜色字数不可超出20字", 20, "碳黑"), InteriorSelectorActivity.class);
        click(in, R.id.define_interior_color);
        backTo(c, custom(next(in), "自定义颜色不能为空", "颜色字数不能超过20字", 20, "咖啡"));
        assertEquals("碳黑/咖啡", text(a, R.id.color_tv));

        // price 0–99999.99 without a leading zero; stock may not start with 0; config ≤ 500, no emoji
        click(a, R.id.submit_btn);
        assertEquals("请输入价格", toast());
        // Each value is refused as it is typed (over the maximum, a leading zero, three decimals),
        // so the field ends up empty.
        for (String bad : new String[]{"123456", "012", "1.234"}) type(a, R.id.edit_price, bad);
        assertEquals("", text(a, R.id.edit_price));
        type(a, R.id.edit_price, "88.5");
        click(a, R.id.submit_btn);
        assertEquals("请输入库存", toast());
        // A leading zero in the stock is refused in the same way.
        type(a, R.id.car_amount, "05");
        assertEquals("", text(a, R.id.car_amount));
        type(a, R.id.car_amount, "3");
        click(a, R.id.submit_btn);
        assertEquals("请输入配置", toast());
        // The emoji is a surrogate pair and is stripped, leaving the two letters.
        type(a, R.id.config_et, "a\uD83D\uDE00b");
        assertEquals("ab", text(a, R.id.config_et));
        // 501 characters is one over the limit and is refused only on submit.
        type(a, R.id.config_et, new String(new char[501]).replace('\0', '配'));
        click(a, R.id.submit_btn);
        assertEquals("配置字数不可超出500字", toast());
        type(a, R.id.config_et, "M运动套装");

        // a picked photo that is gone before the upload fails twice (one automatic retry): reported, nothing saved
        int cars = Backend.state().getAsJsonArray("cars").size();
        File photo = photoFile("gone.png");
        pickPhoto(a, photo);
        // Deleting the file after picking it makes both upload attempts fail.
        assertTrue(photo.delete());
        click(a, R.id.submit_btn);
        waitFor(() -> "1张图片上传失败，请重新提交！".equals(toast()));
        // leaving with changes asks first: 否 stays, 是 leaves
        a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("编辑的内容还未提交，取消编辑将会丢失编辑内容，是否取消？", text(ShadowDialog.getLatestDialog(), R.id.message));
        // In this dialog the finish view keeps the form open and the cancel view leaves it.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_reminder_finish).performClick();
        assertFalse(a.isFinishing());
        click(a, R.id.title_back_text);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_reminder_cancel).performClick();
        assertTrue(a.isFinishing());
        // The failed upload and the exit added no car.
        assertEquals(cars, Backend.state().getAsJsonArray("cars").size());
    }

    @Test
    public void editOwnCarThenDelistIt() {
        loginAs(DEALER);
        Intent edit = editC2();
        // The photo list is captured before editing to show that a price-only edit leaves it
        // untouched.
        String images = car("data_id", "C2").get("data_image_list").toString();
        AddCarActivity a = open(edit, AddCarActivity.class);
        assertEquals("编辑车辆 下架 中东", text(a, R.id.title_title) + " " + text(a, R.id.title_next) + " " + text(a, R.id.region_tv));
        assertEquals("宝马 2023款 X5 xDrive40i 中东", text(a, R.id.model_tv));
        assertEquals(fields("C2", "data_price"), text(a, R.id.edit_price));
        // The saved car's type and flags appear as pre-checked radio buttons.
        assertTrue(checked(a, R.id.rb_partner) && checked(a, R.id.rb_wanshui) && !checked(a, R.id.rb_haiwaiqihuo));
        type(a, R.id.edit_price, "75.5");
        click(a, R.id.submit_btn);
        waitFor(a::isFinishing);
        assertEquals("修改成功", toast());
        // After saving, the form reopens the car detail with modifyResult set to yes.
        Intent reopened = next(a);
        assertEquals(CarDetailActivity.class.getName(), reopened.getComponent().getClassName());
        assertEquals("yes", reopened.getStringExtra("modifyResult"));
        assertEquals("75.50", fields("C2", "data_price"));
        assertEquals(images, car("data_id", "C2").get("data_image_list").toString());

        // 下架 asks, then deleteCar sets it INACTIVE and goes back to the main screen
        AddCarActivity again = open(edit, AddCarActivity.class);
        click(again, R.id.title_next);
        assertEquals("是否下架车辆？", text(ShadowDialog.getLatestDialog(), R.id.message));
        // The cancel view confirms the delist here.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_reminder_cancel).performClick();
        waitFor(again::isFinishing);
        assertEquals("下架成功", toast());
        assertEquals(MainActivity.class.getName(), next(again).getComponent().getClassName());
        assertEquals("INACTIVE", fields("C2", "data_status"));
    }

    @Test
    public void relistADelistedCar() {
        loginAs(DEALER);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        DealerInactiveCarListActivity l = open(menu(main, R.id.bat_change_tv), DealerInactiveCarListActivity.class);
        ViewGroup list = l.findViewById(R.id.inactive_car_list);
        // Waits until the delisted car appears in the list before tapping its row.
        waitFor(() -> row(list, R.id.car_status, "已下架") != null);
        row(list, R.id.car_status, "已下架").performClick();
        Intent edit = next(l);
        assertEquals("inactive", edit.getStringExtra("data_car_type"));
        // the car's type, sales status, environment flag and photos come along (it threw without them)
        AddCarActivity a = open(edit, AddCarActivity.class);
        // The title's delist action is hidden for a car that is already delisted.
        assertEquals(View.GONE, a.findViewById(R.id.title_next).getVisibility());
        assertTrue(checked(a, R.id.rb_partner) && checked(a, R.id.rb_wanshui));
        assertEquals(" 已下架", text(a, R.id.car_status));
        click(a, R.id.submit_btn);
        waitFor(a::isFinishing);
        assertEquals("修改成功", toast());
        // Relisting C6 restores ACTIVE together with its partner type and its price.
        assertEquals("ACTIVE PARTNERSHOP 74.50", fields("C6", "data_status", "data_car_type", "data_price"));
        // pulled again, the list is empty and the relisted row is gone (tapping it threw)
        ((XRecyclerView.LoadingListener) ReflectionHelpers.getField(list, "mLoadingListener")).onRefresh();
        waitFor(() -> shown(l, R.id.no_order_layout));
        assertNull(row(list, R.id.car_status, "已下架"));
    }

    @Test
    public void galleryShowsThePhotosFullScreenAndSavesAWebPicture() throws Exception {
        loginAs(DEALER);
        AddCarActivity a = open(editC2(), AddCarActivity.class);
        int n = ((AdapterView<?>) a.findViewById(R.id.image_gridview)).getAdapter().getCount();  // web photos + 1 new
        pickPhoto(a, photoFile("gallery.png"));
        // Tapping the first grid tile opens the gallery at the first picture.
        GalleryActivity g = open(pick(a, R.id.image_gridview, 0), GalleryActivity.class);
        ViewPager pager = g.findViewById(R.id.gallery01);
        // a long press on the first web picture, before any swipe, offers 保存到相册 once it has loaded
        Dialog save = longPress(g, pager);
        assertEquals("保存到相册", text(save, R.id.photo_in_local));
        save.findViewById(R.id.cancel_out_photo).performClick();
        assertEquals("1/" + n, text(g, R.id.image_size_textview));
        // Jumping to the last page and back checks that the counter follows the current page.
        pager.setCurrentItem(n - 1, false);
        assertEquals(n + "/" + n, text(g, R.id.image_size_textview));
        pager.setCurrentItem(0, false);
        assertEquals("1/" + n, text(g, R.id.image_size_textview));

        // after the swipes, the same press offers it again and saves
        longPress(g, pager).findViewById(R.id.photo_in_local).performClick();
        assertEquals("保存成功", toast());
    }

    private static Dialog longPress(GalleryActivity g, ViewPager pager) {
        Dialog before = ShadowDialog.getLatestDialog();
        layout(g.getWindow().getDecorView());
        View photo = null;
        // The current page is the child whose left edge equals the pager's scroll position.
        for (int i = 0; i < pager.getChildCount(); i++)
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) photo = pager.getChildAt(i);
        long t = SystemClock.uptimeMillis();
        photo.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // Holding for one second of looper time lets the long-press timeout fire before the finger
        // lifts.
        idleMainLooper(1, TimeUnit.SECONDS);
        photo.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, 10, 10, 0));
        // A dialog counts only if it is new and showing, so an earlier dialog is never taken for
        // the answer.
        waitFor(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }
}
