/*
 * Walks the app from its launch screen through the welcome and login screens to each of the main
 * screen's four tabs in one Robolectric run, and prints every screen's visible texts. Each screen
 * is built from the Intent the screen before it started, so the steps must run in this order and
 * each screen must finish its hand-off first. Login asks Backend for an SMS code, waits until
 * Backend has recorded it and types it in. show lays a window out at 480x800, and collect walks
 * its view tree depth-first into one printed block.
 */
package com.taldabex.cloud;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.taldabex.cloud.activity.LoginActivity;
import com.taldabex.cloud.activity.MainActivity;
import com.taldabex.cloud.activity.StartActivity;
import com.taldabex.cloud.activity.WelcomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.concurrent.TimeUnit;

import stub.backend.Backend;

import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

/**
 * The start command (README): runs the app from its launcher under Robolectric against the stand-in
 * backend, through the screens a new user sees to the main screen, and prints what each shows.
 * Not part of the test run (its name matches no test pattern): mvn -B -q test -Dtest=AppStart
 * -Dsurefire.failIfNoSpecifiedTests=false [-Dphone=13900000001]
 */
public class AppStart extends AppTestCase {

    @Test
    public void run() {
        // The system property "phone" picks the account, so -Dphone=… logs in as someone else;
        // without it the seeded DEALER account is used.
        String phone = System.getProperty("phone", DEALER);
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        show("启动页", start);
        // Advancing the main looper by 1.5 s lets the start screen's delayed hand-off run; without
        // it next(start) would be null and the welcome screen would get no Intent.
        idleMainLooper(1500, TimeUnit.MILLISECONDS);
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class, next(start)).setup().get();
        show("引导页", welcome);
        click(welcome, R.id.exp_btn);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next(welcome)).setup().get();
        show("登录", login);
        login.findViewById(R.id.phone_number).requestFocus();
        type(login, R.id.phone_number, phone);
        click(login, R.id.transparent_button);
        // The code only exists once the send-code request has been answered, so the login polls
        // Backend while waitFor keeps the main looper running.
        waitFor(() -> Backend.lastSmsCode(phone) != null);
        type(login, R.id.auth_code_ev, Backend.lastSmsCode(phone));
        show("登录（已填写）", login);
        click(login, R.id.btn_login);
        Intent main = waitForNext(login);
        MainActivity mainActivity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        idleMainLooper(3000, TimeUnit.MILLISECONDS);
        // waitFor idles the main looper once before it checks its condition, so an always-true
        // condition drains the pending work left after the 3 s advance and returns at once.
        waitFor(() -> true);
        for (int tab : new int[]{R.id.tab_car_source, R.id.tab_quotation, R.id.tab_taldabex, R.id.tab_user}) {
            click(mainActivity, tab);
            idleMainLooper(2000, TimeUnit.MILLISECONDS);
            // The tab view is a TextView, so its own label names the section in the printed
            // header.
            show("主界面 · " + ((TextView) mainActivity.findViewById(tab)).getText(), mainActivity);
        }
    }

    private static void show(String name, Activity activity) {
        View root = activity.getWindow().getDecorView();
        layout(root);
        StringBuilder out = new StringBuilder("\n===== " + name + " (" + activity.getClass().getSimpleName() + ") =====\n");
        collect(root, out);
        System.out.println(out);
    }

    private static void collect(View v, StringBuilder out) {
        // A hidden or gone view is skipped together with its whole subtree.
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) {
            TextView t = (TextView) v;
            // An empty EditText shows its hint in brackets; a missing hint gives "[null]", which
            // the next line drops. Text from any other empty TextView is the empty string and
            // prints nothing.
            CharSequence text = t.getText().length() > 0 ? t.getText() : (v instanceof EditText ? "[" + t.getHint() + "]" : "");
            // Newlines become spaces, so each text takes exactly one printed line.
            if (text != null && text.length() > 0 && !"[null]".contentEquals(text)) out.append("  ").append(text.toString().replace('\n', ' ')).append('\n');
        }
        if (v instanceof android.widget.ImageView && v.getContentDescription() != null) {
            out.append("  [").append(v.getContentDescription()).append("]\n");
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), out);
        }
    }
}
