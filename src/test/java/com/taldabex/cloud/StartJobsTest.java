/*
 * Drives the launch flow under Robolectric: StartActivity's first-run routing and advert splash,
 * WelcomeActivity's guide button, LoginActivity's SMS-code login, and its support dialog for
 * unknown numbers. The tests share the "userInfo" preferences, read through prefs(), and the
 * Backend state that records the SMS codes it sends. Each test builds its activities itself, then
 * checks which class the intent returned by next targets after a click or a looper advance. Order
 * inside a test matters: in the splash test, the first start must store the advert URLs before the
 * second start can show the countdown.
 */
package com.taldabex.cloud;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.widget.Button;

import com.taldabex.cloud.activity.LoginActivity;
import com.taldabex.cloud.activity.MainActivity;
import com.taldabex.cloud.activity.StartActivity;
import com.taldabex.cloud.activity.WelcomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.TimeUnit;

import stub.backend.Backend;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

/** First-run guide, splash, log in with an SMS code, call support. */
public class StartJobsTest extends AppTestCase {

    /**
     * Mode 0 is Context.MODE_PRIVATE. The file name must match the one the app writes, or the
     * guide flag and login assertions would read an empty store.
     */
    private SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("userInfo", 0);
    }

    @Test
    public void firstRunShowsTheGuideThenLogin() {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        // Advancing the main looper by 1.5 s lets the splash's delayed navigation run; without it,
        // next(start) would have no intent to return yet.
        idleMainLooper(1500, TimeUnit.MILLISECONDS);
        Intent guide = next(start);
        assertEquals(WelcomeActivity.class.getName(), guide.getComponent().getClassName());

        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        click(welcome, R.id.exp_btn);
        assertEquals(LoginActivity.class.getName(), next(welcome).getComponent().getClassName());
        // Tapping the guide button is what sets this flag, which is why the splash test presets it
        // to start past the guide.
        assertTrue(prefs().getBoolean("show_new_installer_guide", false));
    }

    @Test
    public void splashShowsTheCachedAdvertAndSkipsToLogin() {
        // commit writes synchronously, unlike apply, so StartActivity already sees the flag during
        // its first setup.
        prefs().edit().putBoolean("show_new_installer_guide", true).commit();
        StartActivity first = Robolectric.buildActivity(StartActivity.class).setup().get();
        // no advert cached yet: the fetched URLs are stored for the next start, and login opens
        waitFor(() -> !prefs().getString("ImageURLs", "").isEmpty());
        // On the first start, login opens only after the advert fetch, so this waits for the
        // intent instead of reading it at once; the splash also finishes itself.
        assertEquals(LoginActivity.class.getName(), waitForNext(first).getComponent().getClassName());
        assertTrue(first.isFinishing());

        StartActivity second = Robolectric.buildActivity(StartActivity.class).setup().get();
        // The countdown view becomes visible only when a cached advert is shown, so its visibility
        // is polled rather than assumed after a fixed delay.
        idleMainLooper(500, TimeUnit.MILLISECONDS);
        waitFor(() -> second.findViewById(R.id.count_down).getVisibility() == android.view.View.VISIBLE);
        click(second, R.id.count_down);
        assertEquals(LoginActivity.class.getName(), next(second).getComponent().getClassName());
        assertTrue(second.isFinishing());

        // offline with an advert cached: login opens once, and the splash closes
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        // With no active network, this start cannot refresh the advert. Three seconds covers the
        // splash delay, and the second next returning null proves login was started exactly once.
        StartActivity offline = Robolectric.buildActivity(StartActivity.class).setup().get();
        idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(LoginActivity.class.getName(), next(offline).getComponent().getClassName());
        assertNull(next(offline));
        assertTrue(offline.isFinishing());
    }

    @Test
    public void logInWithTheSmsCodeAndStartLoggedIn() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // transparent_button requests the SMS code and btn_login submits it; with a ten-digit
        // phone number both stay disabled, even once a code is typed.
        Button code = login.findViewById(R.id.transparent_button), submit = login.findViewById(R.id.btn_login);
        login.findViewById(R.id.phone_number).requestFocus();
        type(login, R.id.phone_number, "1390000000");
        assertFalse(code.isEnabled());
        type(login, R.id.auth_code_ev, "1234");
        assertFalse(submit.isEnabled());

        // a wrong code gets the stand-in's 415 answer, shown as a toast; no token is stored
        login.findViewById(R.id.phone_number).requestFocus();
        // DEALER is an eleven-digit account the Backend knows, which enables both buttons.
        type(login, R.id.phone_number, DEALER);
        assertTrue(code.isEnabled());
        assertTrue(submit.isEnabled());
        click(login, R.id.transparent_button);
        // The code request runs asynchronously, so this polls until Backend has recorded a code
        // for DEALER rather than racing the request.
        waitFor(() -> Backend.lastSmsCode(DEALER) != null);
        String sms = Backend.lastSmsCode(DEALER);
        // Picks a code that surely differs from the sent one: when the real code is "0000", "1111"
        // is typed instead, otherwise "0000".
        type(login, R.id.auth_code_ev, sms.equals("0000") ? "1111" : "0000");
        click(login, R.id.btn_login);
        waitFor(() -> "验证码错误".equals(toast()));
        // The token still reads "not-valid", the same value seen after a logout, so the rejected
        // attempt stored nothing.
        assertEquals("not-valid", LoginActivity.getAccessToken(login));

        type(login, R.id.auth_code_ev, sms);
        click(login, R.id.btn_login);
        // The correct code logs in asynchronously; the user type and phone number are stored in
        // the same preferences the next start reads.
        assertEquals(MainActivity.class.getName(), waitForNext(login).getComponent().getClassName());
        assertEquals("DEALER", prefs().getString("user_type", ""));
        assertEquals(DEALER, prefs().getString("phone_number", ""));

        // the next start goes straight to the main screen
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // A fresh LoginActivity with a stored login forwards straight to MainActivity without any
        // input.
        assertEquals(MainActivity.class.getName(), next(again).getComponent().getClassName());
    }

    @Test
    public void unknownAccountOffersToCallSupport() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.phone_number).requestFocus();
        type(login, R.id.phone_number, "13811112222");
        click(login, R.id.transparent_button);
        // For an unregistered number the code request ends in a dialog, and Backend never records
        // a code, so no SMS was sent.
        waitFor(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null);
        assertNull(Backend.lastSmsCode("13811112222"));

        // call_us_tv opens a second dialog; the latest one is checked for showing.
        click(login, R.id.call_us_tv);
        android.app.Dialog support = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(support.isShowing());
    }
}
