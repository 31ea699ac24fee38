/*
 * Shows short Android toast messages for a Context, mostly through one static Toast shared by the
 * static show overloads and showCenter. The first call creates it from the application Context
 * with centre gravity. Later calls only update its text, plus the duration in the overloads that
 * take one, and then show it again. Calls with a null Context do nothing. The instance method
 * bottom is the exception and builds a separate toast each time.
 */
package com.taldabex.cloud.utils;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

public class ToastUtil {
    /**
     * One shared Toast is reused, so a new message replaces the visible one instead of queuing
     * behind it. It keeps the application Context for the life of the process.
     */
    private static Toast toast;

    public static void show(Context context, String msg) {
        if (context != null) {
            if (toast == null) {
                // Whichever overload runs first fixes the duration for the two-argument overloads:
                // this one makes it LENGTH_LONG, while show(Context, int) and showCenter start
                // with LENGTH_SHORT.
                toast = Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_LONG);
                toast.setGravity(Gravity.CENTER, 0, 0);
            } else {
                // Reuse only swaps the text. Duration and gravity stay as last set on the shared
                // toast.
                toast.setText(msg);
            }
            toast.show();
        }
    }

    public static void show(Context context, int stringID) {
        if (context != null) {
            if (toast == null) {
                toast = Toast.makeText(context.getApplicationContext(), stringID, Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
            } else {
                toast.setText(stringID);
            }
            toast.show();
        }
    }

    public static void show(Context context, String msg, int duration) {
        if (context != null) {
            if (toast == null) {
                toast = Toast.makeText(context.getApplicationContext(), msg, duration);
                toast.setGravity(Gravity.CENTER, 0, 0);
            } else {
                toast.setText(msg);
                // Unlike the two-argument overloads, the given duration also replaces the one left
                // on the shared toast.
                toast.setDuration(duration);
            }
            toast.show();
        }
    }

    public static void show(Context context, int stringID, int duration) {
        if (context != null) {
            if (toast == null) {
                toast = Toast.makeText(context.getApplicationContext(), stringID, duration);
                toast.setGravity(Gravity.CENTER, 0, 0);
            } else {
                toast.setText(stringID);
                toast.setDuration(duration);
            }
            toast.show();
        }
    }

    public static void showCenter(Context context, String msg) {
        if (context != null) {
            if (toast == null) {
                toast = Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
            } else {
                toast.setText(msg);
            }
            // Sets centre gravity on every call, not only when the toast is created.
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
    }

    public void bottom(Context context, int stringID, int bottom, int duration) {
        if (context != null) {
            // Not the shared toast: each call makes its own toast from the passed Context and must
            // be made on a ToastUtil instance. bottom passes through DeviceUtil.dp2px before it
            // becomes the y offset from the bottom edge.
            Toast toast = Toast.makeText(context,
                    stringID, duration);
            toast.setGravity(Gravity.BOTTOM, 0, DeviceUtil.dp2px(context, bottom));
            toast.show();
        }
    }

}
