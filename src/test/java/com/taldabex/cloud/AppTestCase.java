package com.taldabex.cloud;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.taldabex.cloud.activity.LoginActivity;
import com.taldabex.cloud.activity.MainActivity;
import com.taldabex.cloud.fragment.NewCarSourceFragment;
import com.taldabex.cloud.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelpay.PayResp;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import butterknife.internal.DebouncingOnClickListener;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

import stub.backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Shared by every test of the app's code: the stand-in backend is listening (also as the JVM's
 * proxy) before any app code runs, and stays up until the JVM ends.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    static {
        Backend.start();
    }

    /** Seed accounts of dealer D1 (stubs/backend/seed.json). */
    protected static final String DEALER = "13900000001", SHOP_MANAGER = "13900000002", DEALER_CONTACT = "13900000003";

    /** The stand-in's state as seeded: each test starts from it. */
    private static final String SEED = Backend.state().toString();

    @Before
    public void startBackend() {
        Backend.start();
    }

    @After
    public void restoreBackend() throws Exception {
        // screens of one test must not hear the next test's events (EventBus.getDefault() is static)
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        // a new test is a new process for the app's own statics too
        NewCarSourceFragment.needRefresh = true;
        // a click whose re-enabling post never ran would drop every later ButterKnife click
        Field clicks = DebouncingOnClickListener.class.getDeclaredField("enabled");
        clicks.setAccessible(true);
        clicks.set(null, true);
        JsonObject state = Backend.state();
        synchronized (state) {
            for (Map.Entry<String, JsonElement> e : new JsonParser().parse(SEED).getAsJsonObject().entrySet()) {
                state.add(e.getKey(), e.getValue());
            }
        }
    }

    /** Runs the main looper until cond holds (the app's requests are answered on it). */
    protected static void waitFor(BooleanSupplier cond) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (cond.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) fail("timed out");
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    protected static void click(Activity a, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** The text of the TextView with that id in an activity, a dialog or a view. */
    protected static String text(Object in, int id) {
        View v = in instanceof Activity ? ((Activity) in).findViewById(id)
                : in instanceof Dialog ? ((Dialog) in).findViewById(id) : ((View) in).findViewById(id);
        return ((TextView) v).getText().toString();
    }

    protected static boolean shown(Activity a, int id) {
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The next activity the given one started, or null. */
    protected static Intent next(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }

    /** Waits until the activity starts another one, and returns its Intent. */
    protected static Intent waitForNext(Activity a) {
        final Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = next(a)) != null);
        return started[0];
    }

    /**
     * WeChat's part after a payment: it sends its pay response to the app's WXPayEntryActivity,
     * which hands it on and closes.
     */
    protected static void weChatPayReturns(int errCode) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        Bundle extras = new Bundle();
        resp.toBundle(extras);
        extras.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = RuntimeEnvironment.getApplication().getPackageName();
        args.targetClassName = WXPayEntryActivity.class.getName();
        args.content = "weixin://sendresp";
        args.bundle = extras;
        assertTrue(MMessageActV2.send(RuntimeEnvironment.getApplication(), args));
        Intent back = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WXPayEntryActivity.class.getName(), back.getComponent().getClassName());
        assertTrue(Robolectric.buildActivity(WXPayEntryActivity.class, back).setup().get().isFinishing());
    }

    protected static void layout(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 480, 800);
    }

    /**
     * Logs in through LoginActivity with the code the stand-in sent, as a user does; the token is
     * then stored the way the app stores it. Returns the finished login screen.
     */
    protected static LoginActivity login(String mobile) {
        RuntimeEnvironment.getApplication().getSharedPreferences("userInfo", 0).edit().clear().commit();
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) ;
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.phone_number).requestFocus();
        type(login, R.id.phone_number, mobile);
        click(login, R.id.transparent_button);
        waitFor(() -> Backend.lastSmsCode(mobile) != null);
        type(login, R.id.auth_code_ev, Backend.lastSmsCode(mobile));
        click(login, R.id.btn_login);
        Intent main = waitForNext(login);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // the login screen's delayed permission request must not be taken for the next screen
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) ;
        return login;
    }
}
