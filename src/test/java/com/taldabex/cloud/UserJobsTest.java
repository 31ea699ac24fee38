/*
 * Covers the screens behind MainActivity's 我的 tab: share settings, price display switches, shop
 * and sub-account management, the mini-program front page and delivery pictures, the picture
 * watermark, feedback, logout and the about page. Each test calls mine to log in and get the
 * UserFragment, then row to open a screen, and checks the outcome both in the UI and in
 * Backend.state(), mostly on the first dealer record, holding the state's lock. Image flows go
 * through pick, which runs the picker activity on temporary PNGs, or, for the cropped cover,
 * through MediaStore, a provider registered under the media authority so that inserted images land
 * in cache files.
 */
package com.taldabex.cloud;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jaiky.imagespickers.ImageSelectorActivity;
import com.taldabex.cloud.activity.*;
import com.taldabex.cloud.activity.contact.ContactDetailActivity;
import com.taldabex.cloud.activity.image.MyClipImageActivity;
import com.taldabex.cloud.activity.miniprogram.*;
import com.taldabex.cloud.dbcache.ICache;
import com.taldabex.cloud.dbcache.bean.TimeType;
import com.taldabex.cloud.dbcache.impl.ICacheImpl;
import com.taldabex.cloud.fragment.CarSourceFragment;
import com.taldabex.cloud.fragment.UserFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;
import java.nio.file.Files;

import javax.imageio.ImageIO;

import stub.backend.Backend;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The 我的 tab's settings and account screens. */
public class UserJobsTest extends AppTestCase {
    /**
     * Set by mine and used by row and mineView; each test calls mine first.
     */
    MainActivity main;
    UserFragment mine;

    /** Logs in and shows MainActivity's 我的 tab. */
    void mine(String mobile) {
        login(mobile);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.tab_user);
        // The cast relies on the user fragment being fourth in the fragment manager's list once
        // tab_user has been clicked.
        mine = (UserFragment) main.getSupportFragmentManager().getFragments().get(3);
    }

    View mineView(int id) {
        return mine.getView().findViewById(id);
    }

    /** Taps a row of the 我的 tab (again while it does nothing yet) and opens the screen it starts. */
    <T extends Activity> T row(int id, Class<T> cls) {
        Intent[] i = new Intent[1];
        waitFor(() -> {
            mineView(id).performClick();
            return (i[0] = next(main)) != null;
        });
        return start(i[0], cls);
    }

    static <T extends Activity> T start(Intent i, Class<T> cls) {
        assertEquals(cls.getName(), i.getComponent().getClassName());
        return Robolectric.buildActivity(cls, i).setup().get();
    }

    static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    /**
     * The first record of "dealers" is the shop D1; callers that read it from another thread than
     * the Backend's take the state lock.
     */
    static JsonObject d1() {
        return Backend.state().getAsJsonArray("dealers").get(0).getAsJsonObject();
    }

    static String d1(String key) {
        synchronized (Backend.state()) {
            return d1().get(key).getAsString();
        }
    }

    /** The stored file a Qiniu URL names. */
    static byte[] stored(String url) {
        assertTrue(url, url.startsWith("http://img.example.com/image/"));
        return Backend.file(url.substring(23));
    }

    /**
     * A temp copy of a bundled car picture gives the picker a real file path.
     */
    static File image(String name) throws Exception {
        File f = File.createTempFile("pic_" + name, ".png");
        Files.write(f.toPath(), Backend.file("car/" + name + ".png"));
        return f;
    }

    static String message() {
        return text(ShadowDialog.getLatestDialog().findViewById(R.id.message));
    }

    static void dialogClick(int id) {
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
        // Idling the main looper after the click runs whatever the button posted before the caller
        // checks.
        ShadowLooper.idleMainLooper();
    }

    /** Runs the ImagesPickers stand-in the screen just opened, picking the files, and hands its result back. */
    static void pick(Activity a, File... files) {
        // The first file becomes the ClipData's first item and the rest are appended; at least one
        // file is needed, since files[0] is read unconditionally.
        Intent open = next(a), data = new Intent();
        ImageSelectorActivity picker = start(open, ImageSelectorActivity.class);
        ClipData clip = ClipData.newRawUri("", Uri.fromFile(files[0]));
        for (int i = 1; i < files.length; i++) clip.addItem(new ClipData.Item(Uri.fromFile(files[i])));
        data.setClipData(clip);
        shadowOf(picker).receiveResult(next(picker), Activity.RESULT_OK, data);
        shadowOf(a).receiveResult(open, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /** The device's media store as insertImage and a DATA query use it: a file per row. */
    public static class MediaStore extends ContentProvider {
        /**
         * Counts inserts so each new row gets the next id, starting at 1.
         */
        int rows;

        /**
         * Each row maps to a cache file named by the row's last path segment, its id.
         */
        File file(Uri uri) {
            return new File(getContext().getCacheDir(), "media_" + uri.getLastPathSegment() + ".jpg");
        }

        public Uri insert(Uri uri, ContentValues v) {
            Uri row = ContentUris.withAppendedId(uri, ++rows);
            // Registering an output stream supplier for the row URI makes openOutputStream on it
            // write into that row's file; the checked exception is wrapped because the supplier
            // cannot throw it.
            shadowOf(getContext().getContentResolver()).registerOutputStreamSupplier(row, () -> {
                try {
                    return new FileOutputStream(file(row));
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            });
            return row;
        }

        /**
         * Returns one row holding the file path in the first projected column, whatever the
         * projection names; selection and order are ignored.
         */
        public Cursor query(Uri uri, String[] projection, String s, String[] a, String o) {
            MatrixCursor c = new MatrixCursor(projection);
            c.addRow(new Object[]{file(uri).getPath()});
            return c;
        }

        public boolean onCreate() { return true; }

        /**
         * update reports one row changed without storing anything.
         */
        public int update(Uri uri, ContentValues v, String s, String[] a) { return 1; }

        public int delete(Uri uri, String s, String[] a) { return 0; }

        public String getType(Uri uri) { return "image/jpeg"; }
    }

    @Test
    public void shareSettingsSaveTitleDescriptionAndACroppedCover() throws Exception {
        // Registering this provider under MediaStore.AUTHORITY stands in for the media store for
        // this test, so the cropped cover is saved into a cache file.
        Robolectric.setupContentProvider(MediaStore.class, android.provider.MediaStore.AUTHORITY);
        mine(DEALER);
        ShareSettingActivity share = row(R.id.share_setting_layout, ShareSettingActivity.class);
        waitFor(() -> text(share, R.id.ed_title).equals("远航汽车贸易车源"));
        assertEquals("平行进口车，现车充足", text(share, R.id.pre_desc));

        click(share, R.id.cover_img);
        dialogClick(R.id.photo_in_local);
        Intent album = next(share);
        assertEquals(Intent.ACTION_PICK, album.getAction());
        // The album pick answers with the x5 picture, which the screen then sends to cropping.
        shadowOf(share).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image("x5"))));
        Intent crop = next(share);
        // The crop screen is asked for a 5:4 proportion.
        assertEquals("WIDTH_HEIGHT_CAR_IMG_5_4", crop.getStringExtra(MyClipImageActivity.PROPORTION));
        MyClipImageActivity clip = start(crop, MyClipImageActivity.class);
        click(clip, R.id.tv_sure);
        // The crop screen's result is handed back to the share screen as the answer to the crop
        // intent.
        shadowOf(share).receiveResult(crop, shadowOf(clip).getResultCode(), shadowOf(clip).getResultIntent());

        type(share, R.id.ed_title, "远航新车");
        assertEquals("远航新车", text(share, R.id.pre_title));
        type(share, R.id.ed_content, "美规中东现车");
        click(share, R.id.title_next);
        waitFor(share::isFinishing);
        assertEquals("远航新车", d1("data_share_title"));
        assertEquals("美规中东现车", d1("data_share_content"));
        // the cover went up cropped 5:4
        java.awt.image.BufferedImage cover = ImageIO.read(new ByteArrayInputStream(stored(d1("data_share_image_url"))));
        // For 5:4, width/height = 5/4, so 4·width equals 5·height; a 500×400 cover gives 2000 on
        // both sides. The delta of 10 allows rounding in the crop.
        assertEquals(cover.getWidth() * 4, cover.getHeight() * 5, 10);
    }

    @Test
    public void shareSettingsCheckTheirInputAndAskBeforeLeaving() {
        mine(SHOP_MANAGER);
        ShareSettingActivity share = row(R.id.share_setting_layout, ShareSettingActivity.class);
        waitFor(() -> !text(share, R.id.ed_title).isEmpty());
        // x30 is exactly 30 characters, the title limit; one extra character trips the title
        // check, and x30 plus "XYZ" is 33 characters, one over the description limit of 32.
        String saved = d1("data_share_title"), x30 = "123456789012345678901234567890";
        // Each case gives title, description and the expected toast, in the order the screen
        // checks: empty title, long title, empty description, long description.
        String[][] cases = {{"", "x", "请输入标题"}, {x30 + "X", "x", "标题字数不可超出30字"}, {x30, "", "请输入描述"},
                {x30, x30 + "XYZ", "描述字数不可超出32字"}};
        for (String[] c : cases) {
            type(share, R.id.ed_title, c[0]);
            type(share, R.id.ed_content, c[1]);
            click(share, R.id.title_next);
            assertEquals(c[2], toast());
        }
        // With valid title and description, removing the cover leaves only the missing-cover
        // error.
        click(share, R.id.delete_icon_image);
        type(share, R.id.ed_content, "描述");
        click(share, R.id.title_next);
        assertEquals("请上传封面图", toast());
        // None of the rejected saves reached the server.
        assertEquals(saved, d1("data_share_title"));

        click(share, R.id.title_back_text);
        assertEquals("编辑的内容还未保存，取消编辑将会丢失编辑内容，是否取消？", message());
        // Here dialog_reminder_finish keeps the screen open.
        dialogClick(R.id.dialog_reminder_finish);
        assertFalse(share.isFinishing());
        // offline: nothing is saved, and leaving does not ask
        shadowOf(share.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        // Offline, saving shows the network error, and leaving afterwards finishes without asking.
        click(share, R.id.title_next);
        assertEquals(share.getString(R.string.network_error), toast());
        click(share, R.id.title_back_text);
        assertTrue(share.isFinishing());
    }

    @Test
    public void priceDisplaySettingsReachTheServerAndTheCarSourceTab() {
        mine(DEALER);
        SharedPreferences sp = RuntimeEnvironment.getApplication().getSharedPreferences("userInfo", 0);
        // The flag the user tab stores after login is awaited so the toggle starts from the
        // server's value.
        waitFor(() -> "1".equals(sp.getString("is_show_inventory_car_source_price", "")));
        CarInfoShowSettingActivity set = row(R.id.price_setting_layout, CarInfoShowSettingActivity.class);
        CompoundButton stock = set.findViewById(R.id.kucun_toggle);
        assertTrue(stock.isChecked());
        assertEquals(View.GONE, set.findViewById(R.id.point_layout).getVisibility());

        stock.performClick();
        // The server flag changes first; the local copy follows once the car-source tab has
        // reloaded.
        waitFor(() -> "0".equals(d1("data_is_show_inventory_car_source_price")));
        // stored, then the 车源 tab reloads on "refresh" and keeps the server's flag
        waitFor(() -> "0".equals(sp.getString("is_show_inventory_car_source_price", "")));
        // Switching the stock toggle leaves the other price flag untouched.
        assertEquals("1", d1("data_is_show_taldabex_car_source_price"));
        stock.performClick();
        waitFor(() -> "1".equals(sp.getString("is_show_inventory_car_source_price", "")));
        click(set, R.id.status_toggle);
        waitFor(() -> "1".equals(d1("data_is_special_car_province")));
        click(set, R.id.status_toggle);
        waitFor(() -> "0".equals(d1("data_is_special_car_province")));

        click(set, R.id.price_toggle);
        assertEquals(View.VISIBLE, set.findViewById(R.id.point_layout).getVisibility());
        // Empty, "0", "0.0" and "7." are each rejected with the same range message.
        for (String bad : new String[]{"", "0", "0.0", "7."}) {
            type(set, R.id.price_point, bad);
            click(set, R.id.save_point);
            assertEquals("点数区间为0.1到99.9", toast());
        }
        type(set, R.id.price_point, "100");
        // The field keeps its previous text "7." when "100" is typed, so values above 99.9 cannot
        // even be entered.
        assertEquals("7.", text(set, R.id.price_point));
        type(set, R.id.price_point, "12.5");
        click(set, R.id.save_point);
        waitFor(() -> text(set, R.id.price_up_tips).equals("车市行情表价格统一上调12.5点"));
        assertEquals("12.5", d1("data_quotation_price_up_rate"));
        click(set, R.id.price_toggle);
        // Switching the price raise off resets the rate to "0" on the server.
        waitFor(() -> "0".equals(d1("data_quotation_price_up_rate")));
    }

    @Test
    public void dealerSeesItsShopsReadOnly() {
        mine(DEALER);
        assertEquals("店铺账号管理", text(mineView(R.id.contact_tv)));
        DealerContactsListActivity list = row(R.id.contact_layout, DealerContactsListActivity.class);
        // The dealer's shop list has no add button.
        assertEquals(View.GONE, list.findViewById(R.id.title_next).getVisibility());
        RecyclerView rv = list.findViewById(R.id.contact_list);
        waitFor(() -> rv.getAdapter() != null);
        layout(rv);
        // Row 0 is the dealer's second shop; its detail shows the shop's address and the shop
        // manager's phone.
        assertEquals("远航汽车二店", text(rv.getChildAt(0).findViewById(R.id.contact_name)));
        rv.getChildAt(0).findViewById(R.id.item_layout).performClick();
        ContactDetailActivity detail = start(next(list), ContactDetailActivity.class);
        assertEquals("天津市东丽区汽车园8号", text(detail, R.id.shop_address));
        assertEquals(SHOP_MANAGER, text(detail, R.id.contact_phone));
    }

    /**
     * Linear search by mobile; returns null when absent. It takes no lock itself, so callers hold
     * it.
     */
    static JsonObject account(String mobile) {
        for (JsonElement a : Backend.state().getAsJsonArray("accounts"))
            if (a.getAsJsonObject().get("mobile").getAsString().equals(mobile)) return a.getAsJsonObject();
        return null;
    }

    /** Opens the sub-account in the list's row n. */
    static AddContactActivity contact(DealerContactsListActivity list, RecyclerView rv, int n) {
        // Waits until the list has n+1 rows, then opens row n, the last one, which is the account
        // just added.
        waitFor(() -> rv.getAdapter().getItemCount() == n + 1);
        layout(rv);
        rv.getChildAt(n).findViewById(R.id.item_layout).performClick();
        return start(next(list), AddContactActivity.class);
    }

    @Test
    public void shopManagerAddsEditsAndDeletesASubAccount() {
        mine(SHOP_MANAGER);
        assertEquals("子账号管理", text(mineView(R.id.contact_tv)));
        assertEquals(View.GONE, mineView(R.id.img_logo_setting_layout).getVisibility());
        DealerContactsListActivity list = row(R.id.contact_layout, DealerContactsListActivity.class);
        RecyclerView rv = list.findViewById(R.id.contact_list);
        waitFor(() -> rv.getAdapter() != null);
        // The row count before the add lets the later steps find the new account at position n.
        int n = rv.getAdapter().getItemCount();
        click(list, R.id.title_next);
        AddContactActivity add = start(next(list), AddContactActivity.class);
        // Only the fifth case has a valid name and phone, and an 11-character title one over the
        // limit of 10.
        String[][] cases = {{"", "", "", "请输入姓名"}, {"12345678901", "", "", "姓名字数不可超出10字"}, {"刘助理", "", "", "请输入手机号"},
                {"刘助理", "1390000000", "", "手机号应为11位数"}, {"刘助理", "13900000009", "12345678901", "职位字数不可超出10字"}};
        for (String[] c : cases) {
            type(add, R.id.ed_contact_name, c[0]);
            type(add, R.id.ed_contact_phone, c[1]);
            type(add, R.id.ed_contact_title, c[2]);
            click(add, R.id.submit_btn);
            assertEquals(c[3], toast());
        }
        // leaving with input asks first; "否" stays
        click(add, R.id.title_back);
        assertEquals("是否放弃编辑？", message());
        dialogClick(R.id.dialog_reminder_finish);
        assertFalse(add.isFinishing());
        // Name and phone from the last case remain filled, so fixing the title is enough to save.
        type(add, R.id.ed_contact_title, "助理");
        click(add, R.id.submit_btn);
        waitFor(add::isFinishing);
        assertEquals("保存成功", toast());

        AddContactActivity edit = contact(list, rv, n);
        assertEquals("13900000009", text(edit, R.id.ed_contact_phone));
        type(edit, R.id.ed_contact_title, "销售经理");
        click(edit, R.id.submit_btn);
        waitFor(edit::isFinishing);
        assertEquals("修改成功", toast());
        synchronized (Backend.state()) {
            JsonObject a = account("13900000009");
            assertEquals("销售经理", a.get("title").getAsString());
            assertEquals("DEALER_CONTACT", a.get("user_type").getAsString());
            assertEquals("D1", a.get("dealer_id").getAsString());
        }

        AddContactActivity del = contact(list, rv, n);
        click(del, R.id.title_next);
        // In this dialog dialog_reminder_cancel confirms the delete.
        dialogClick(R.id.dialog_reminder_cancel);
        waitFor(del::isFinishing);
        assertEquals("删除成功", toast());
        // The list reloads to its original size and the account is gone from the server.
        waitFor(() -> rv.getAdapter().getItemCount() == n);
        synchronized (Backend.state()) {
            assertNull(account("13900000009"));
        }
    }

    @Test
    public void miniProgramFrontPageGetsNewDetailsAndPicture() throws Exception {
        mine(DEALER);
        MiniProgramManagerActivity mini = row(R.id.mini_program_setting_layout, MiniProgramManagerActivity.class);
        click(mini, R.id.front_page_layout);
        EditFrontPictureActivity front = start(next(mini), EditFrontPictureActivity.class);
        // The phone field fills only after the front-page data loads.
        waitFor(() -> text(front, R.id.edit_phone).equals("022-55550101"));
        assertEquals(View.VISIBLE, front.findViewById(R.id.add_image).getVisibility());

        click(front, R.id.add_image);
        dialogClick(R.id.photo_in_local);
        pick(front, image("q7"));
        assertEquals(View.VISIBLE, front.findViewById(R.id.dynamic_img_layout).getVisibility());
        type(front, R.id.edit_phone, "022-55550202");
        click(front, R.id.submit_btn);
        waitFor(front::isFinishing);
        assertEquals("修改成功！", toast());
        synchronized (Backend.state()) {
            JsonObject saved = d1().getAsJsonObject("front");
            assertEquals("022-55550202", saved.get("data_propagate_phone").getAsString());
            assertEquals("远航汽车贸易", saved.get("data_propagate_name").getAsString());
            assertArrayEquals(Backend.file("car/q7.png"), stored(saved.get("data_mini_app_shop_front_page_url").getAsString()));
        }
    }

    static int pictures() {
        synchronized (Backend.state()) {
            return Backend.state().getAsJsonArray("trafficPictures").size();
        }
    }

    @Test
    public void deliveryPicturesAreAddedReplacedAndDeleted() throws Exception {
        mine(DEALER);
        MiniProgramManagerActivity mini = row(R.id.mini_program_setting_layout, MiniProgramManagerActivity.class);
        click(mini, R.id.deliver_layout);
        DeliverPictureListActivity list = start(next(mini), DeliverPictureListActivity.class);
        RecyclerView rv = list.findViewById(R.id.deliver_pic_list);
        // The picture count is taken from the server before the list loads, for the size checks
        // below.
        int n = pictures();
        // XRecyclerView adds a header and a footer row
        waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == n + 2);

        click(list, R.id.title_next);
        AddPictureActivity add = start(next(list), AddPictureActivity.class);
        // nothing picked: nothing is sent
        click(add, R.id.submit_btn);
        assertEquals("请选择图片", toast());
        assertEquals(n, pictures());
        click(add, R.id.choose_img);
        dialogClick(R.id.photo_in_local);
        File alphard = image("alphard");
        pick(add, image("a6l"), alphard);
        // Two files picked give two grid cells.
        assertEquals(2, ((GridView) add.findViewById(R.id.image_gridview)).getAdapter().getCount());
        // a picked file gone before the upload fails twice (one automatic retry); once it is back, a new submit saves
        assertTrue(alphard.delete());
        click(add, R.id.submit_btn);
        waitFor(() -> "1张图片上传失败，请重新提交！".equals(toast()));
        assertEquals(n, pictures());
        Files.write(alphard.toPath(), Backend.file("car/alphard.png"));
        click(add, R.id.submit_btn);
        waitFor(add::isFinishing);
        assertEquals("添加成功", toast());
        assertEquals(n + 2, pictures());
        // Two new pictures plus the header and footer rows give n+4.
        waitFor(() -> rv.getAdapter().getItemCount() == n + 4);

        layout(rv);
        // Child 1 is the first data row after the header.
        rv.getChildAt(1).findViewById(R.id.edit_dynamic).performClick();
        EditPictureActivity edit = start(next(list), EditPictureActivity.class);
        // The picture id is kept to find its record on the server after the edit.
        String id = edit.getIntent().getStringExtra("deliverID");
        click(edit, R.id.delete_icon_image);
        click(edit, R.id.submit_btn);
        assertEquals("请选择图片", toast());
        click(edit, R.id.choose_img);
        dialogClick(R.id.photo_in_local);
        pick(edit, image("x5"));
        click(edit, R.id.submit_btn);
        waitFor(edit::isFinishing);
        assertEquals("修改成功", toast());
        synchronized (Backend.state()) {
            for (JsonElement p : Backend.state().getAsJsonArray("trafficPictures"))
                if (p.getAsJsonObject().get("id").getAsString().equals(id))
                    assertArrayEquals(Backend.file("car/x5.png"), stored(p.getAsJsonObject().get("imageUrl").getAsString()));
        }

        // Reopening the same intent loads the edited picture; title_next then deletes it, leaving
        // one of the two added.
        EditPictureActivity del = start(edit.getIntent(), EditPictureActivity.class);
        click(del, R.id.title_next);
        waitFor(del::isFinishing);
        assertEquals("删除成功", toast());
        assertEquals(n + 1, pictures());
    }

    @Test
    public void dealerSetsThePictureWatermark() throws Exception {
        mine(DEALER);
        ImageLogoSettingActivity logo = row(R.id.img_logo_setting_layout, ImageLogoSettingActivity.class);
        click(logo, R.id.choose_img);
        pick(logo, image("alphard"));
        click(logo, R.id.submit_btn);
        // The server field fills before the toast appears, so the bytes are checked first and the
        // toast awaited after.
        waitFor(() -> !d1("data_image_watermark").isEmpty());
        assertArrayEquals(Backend.file("car/alphard.png"), stored(d1("data_image_watermark")));
        waitFor(() -> "保存成功".equals(toast()));
    }

    @Test
    public void feedbackIsCheckedThenSent() {
        mine(DEALER_CONTACT);
        assertEquals("王销售(子账号)", text(mineView(R.id.user_type)));
        assertEquals("店铺车源管理", text(mineView(R.id.dealer_audit_tv)));
        // None of these rows is shown to a sub-account.
        for (int id : new int[]{R.id.share_setting_layout, R.id.mini_program_setting_layout, R.id.img_logo_setting_layout, R.id.contact_layout})
            assertEquals(View.GONE, mineView(id).getVisibility());
        FeedbackActivity fb = row(R.id.feedback_alyout, FeedbackActivity.class);
        type(fb, R.id.feedback_content, "   ");
        click(fb, R.id.title_next);
        assertEquals("请输入反馈内容", toast());
        // A 1001-element char array is all '\0'; replacing them gives 1001 characters, one over
        // the limit.
        type(fb, R.id.feedback_content, new String(new char[1001]).replace('\0', '车'));
        click(fb, R.id.title_next);
        assertEquals("输入内容不可超出1000字", toast());
        // car_check selects the feedback type the server records as MODEL.
        click(fb, R.id.car_check);
        type(fb, R.id.feedback_content, "希望增加埃尔法车型");
        click(fb, R.id.title_next);
        waitFor(fb::isFinishing);
        assertEquals("反馈成功", toast());
        synchronized (Backend.state()) {
            JsonObject f = Backend.state().getAsJsonArray("feedback").get(Backend.state().getAsJsonArray("feedback").size() - 1).getAsJsonObject();
            assertEquals("MODEL", f.get("type").getAsString());
            assertEquals("希望增加埃尔法车型", f.get("content").getAsString());
            // A3 is the id the server gives the DEALER_CONTACT account.
            assertEquals("A3", f.get("account").getAsString());
        }
    }

    @Test
    public void logOutFromTheAccountScreen() throws Exception {
        mine(DEALER);
        String token = LoginActivity.getAccessToken(main);
        // Seeds a cache entry for the car-source URL with a one-day lifetime, so its absence after
        // logout shows the logout cleared the cache.
        ICache cache = new ICacheImpl(main);
        cache.setCacheTime(1, TimeType.day);
        cache.saveData(CarSourceFragment.url, "cached");
        UserActivity user = row(R.id.info_ly, UserActivity.class);
        assertEquals("张经理(主账号)", text(user, R.id.user_type));
        assertEquals(DEALER, text(user, R.id.user_phone_number));
        click(user, R.id.log_out);
        // The logout confirmation appears as a PopupWindow, found through the application's
        // shadow.
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(pop.isShowing());
        pop.getContentView().findViewById(R.id.log_out_btn).performClick();
        assertEquals(LoginActivity.class.getName(), next(user).getComponent().getClassName());
        assertTrue(user.isFinishing());
        assertFalse(pop.isShowing());
        assertEquals("not-valid", LoginActivity.getAccessToken(user));
        assertNull(cache.getData(CarSourceFragment.url));
        // the server no longer takes the old token
        URL me = new URL(System.getProperty("cloud.api.url") + "/cloud/commons/me");
        // Polls the server directly, bypassing any proxy, until it answers 415 for the old token,
        // the same status a wrong login got; any I/O failure fails the test.
        waitFor(() -> {
            try {
                HttpURLConnection c = (HttpURLConnection) me.openConnection(Proxy.NO_PROXY);
                c.setRequestProperty("access_token", token);
                return c.getResponseCode() == 415;
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
    }

    @Test
    public void aboutShowsTheLatestVersionAndVersionNotesOpen() {
        mine(DEALER_CONTACT);
        AboutActivity about = row(R.id.about_alyout, AboutActivity.class);
        // The latest version text comes from the server, so it is awaited.
        waitFor(() -> text(about, R.id.new_version).equals("最新版本 V1.0.0"));
        assertTrue(text(about, R.id.version_name).startsWith("当前版本 V"));
        VersionActivity notes = row(R.id.version_alyout, VersionActivity.class);
        assertEquals("版本介绍", text(notes, R.id.title_title));
    }
}
