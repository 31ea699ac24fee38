/*
 * Passes the order string to the Alipay SDK's PayTask.payV2, with the SDK's loading indicator
 * enabled, and returns the SDK's result map unchanged.
 */
package com.taldabex.cloud.backend;

import android.app.Activity;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

public class AliPay {

    public static Map<String,String> pay (Activity activity, String order_info,
                                         String subject, String body, String price) {

        PayTask pay = new PayTask(activity);

        Map<String, String> result = pay.payV2(order_info, true);

        return result;
    }
}
