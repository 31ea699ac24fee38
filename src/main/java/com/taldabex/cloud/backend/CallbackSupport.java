/*
 * Serves as a base Retrofit callback: success does nothing, so each caller overrides it, while
 * failure turns an error response into user feedback. failure first dismisses the optional
 * progress HUD. It then reads the HTTP status and JSON body into protected fields (statusCode,
 * message, errorcode, status, data) that subclasses can inspect. Depending on status and code, it
 * toasts the server message, sends the user back to LoginActivity, or opens a device-limit dialog
 * through dispalyDialog.
 */
package com.taldabex.cloud.backend;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.taldabex.cloud.activity.LoginActivity;
import com.taldabex.cloud.activity.UserActivity;
import com.taldabex.cloud.utils.ToastUtil;
import com.taldabex.cloud.view.ProgressHUD;
import com.taldabex.cloud.view.dialog.LogFailedDialog;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Callback接口的实现
 *
 * @param <T>
 */
public class  CallbackSupport<T> implements Callback<T> {

    /**
     * Used for every toast, dialog and activity start in failure and its helpers.
     */
    protected Context context;
    /**
     * Stays null with the context-only constructor, which is why failure checks it before
     * dismissing.
     */
    protected ProgressHUD progressHUD = null;
    /**
     * Filled only by a 501 reply whose errorCode is "exception.illegal.argument.car"; otherwise it
     * keeps its previous value.
     */
    protected JSONObject data = null;
    protected int statusCode = 0;
    protected String message = null;
    /**
     * tag, arg and view are optional extras set by the matching constructors; failure does not
     * read them.
     */
    protected Integer tag;
    protected String arg = null;
    protected View view;

    /**
     * Read from the body only for a 415 reply with errorCode "003".
     */
    protected String status = null;
    protected String errorcode = null;
    protected String header = null;

    public CallbackSupport(Context context) {
        this.context = context;
    }

    public CallbackSupport(ProgressHUD progressHUD, Context context) {
        this.progressHUD = progressHUD;
        this.context = context;
    }
    public CallbackSupport(ProgressHUD progressHUD, Context context, View view) {
        this.progressHUD = progressHUD;
        this.context = context;
        this.view = view;
    }
    public CallbackSupport(ProgressHUD progressHUD, Context context, Integer tag) {
        this.progressHUD = progressHUD;
        this.context = context;
        this.tag = tag;
    }

    public CallbackSupport(ProgressHUD progressHUD, Context context, Integer tag, String arg) {
        this.progressHUD = progressHUD;
        this.context = context;
        this.tag = tag;
        this.arg = arg;
    }

    /**
     * Empty, so a successful response is handled only where a subclass overrides this.
     */
    @Override
    public void success(T o, Response response) {
    }

    /**
     * The HUD is dismissed before any branch, so it disappears even on the early network-error
     * return.
     */
    @Override
    public void failure(RetrofitError error) {

        // 去掉进度条
        if (progressHUD != null)
            progressHUD.dismiss();

        // 处理错误
        if (error == null || error.getResponse() == null) {
            ToastUtil.show(context, "网络连接错误，请检查网络！");
            return;
        }

        if (error.getResponse() != null) {
            // 服务器端错误
            try {
                // 错误码
                statusCode = error.getResponse().getStatus();

                // 错误消息
                String body = (String) error.getBodyAs(String.class);
                JSONObject json = null;
                // The body is parsed only if its text mentions "message". For example, a body of
                // {"errorCode":"001"} leaves json null, so errorcode is null and the 415 path ends
                // in displayMessage, which shows nothing because message is null.
                if (body != null && body.contains("message")) {
                    json = new JSONObject(body);
                }
                // The contains() check only looks at the text, so each key is read only if it is
                // really present.
                message = json != null && json.has("message") ? json.getString("message") : null;
                errorcode = json != null && json.has("errorCode") ? json.getString("errorCode"):null;

                // For 415, errorcode "003" with status NEW or AUDIT_REJECTED returns the user to
                // login without a toast. Codes "001" and "002" return the user to login and then
                // toast the message. "1004" shows the device-limit dialog, and any other code
                // toasts the message.
                if (statusCode == 415) {
                        if (errorcode != null && "003".equals(errorcode)) {
                            status = json != null && json.has("status") ? json.getString("status"):null;
                            if (status != null && "NEW".equals(status)) {
                                UserActivity.exit(context);
                                context.startActivity(new Intent(context, LoginActivity.class));
                            } else if (status != null && "AUDIT_REJECTED".equals(status)) {
                                UserActivity.exit(context);
                                context.startActivity(new Intent(context, LoginActivity.class));
                            } else {
                                displayMessage();
                            }
                        } else if (errorcode != null && "001".equals(errorcode)) {
                            UserActivity.exit(context);
                            // FLAG_ACTIVITY_NEW_TASK lets startActivity work when context is not
                            // an Activity, as Android requires.
                            context.startActivity(new Intent(context, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                            displayMessage();
                        } else if (errorcode != null && "002".equals(errorcode)) {
                            UserActivity.exit(context);
                            context.startActivity(new Intent(context, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                            displayMessage();
                        }else if (errorcode != null && "1000".equals(errorcode)) {
                            displayMessage();
                        }else if (errorcode != null && "1004".equals(errorcode)) {
                            // 超过登录设备限制
                            dispalyDialog();
                        }else if(errorcode != null && "5000".equals(errorcode)){
                            displayMessage();
                        }else {
                            displayMessage();
                        }

                } else if (statusCode == 501) {
                    // This code keeps the reply's data object for subclasses and shows no toast;
                    // any other 501 toasts the message.
                    if ("exception.illegal.argument.car".equals(errorcode)) {
                        data = json.getJSONObject("data");
                        Log.d("501", "-----1" + message);
                    } else {
                        Log.d("501", "-----2" + message);
                        displayMessage();
                    }
                } else {
                    displayMessage();
                }
            } catch (JSONException e) {
                // A malformed body is only logged. Fields already assigned before the exception
                // keep their new values, and no toast is shown.
                e.printStackTrace();
            } finally {
                // Runs after every server-response path, logging the Retrofit error's stack trace.
                if (error != null)
                    try {
                        error.printStackTrace();
                    } catch (RuntimeException rx) {
                        rx.printStackTrace();
                    }
            }

        }

    }

    private void displayMessage() {
        // A null message, meaning the body had none or could not be read, shows nothing.
        if (message != null) {
            Toast toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
    }

    private void dispalyDialog() {
        LogFailedDialog.Builder errorDialog = new LogFailedDialog.Builder(context);
        errorDialog.setTitle("登录失败");
        errorDialog.setMessage("无法登录,超过登录设备限制,请拨打客服");
        // Each number button sends an ACTION_VIEW intent with a tel: URI. This opens the dialer
        // with the number filled in rather than placing the call.
        errorDialog.setWorkdayButton("工作日：010-55550100", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent =new Intent();
                intent.setAction("android.intent.action.VIEW");
                Uri data = Uri.parse("tel:01055550100");
                intent.setData(data);
                context.startActivity(intent);
            }
        });
        errorDialog.setHolidayButton("节假日：15550000100", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent =new Intent();
                intent.setAction("android.intent.action.VIEW");
                Uri data = Uri.parse("tel:15550000100");
                intent.setData(data);
                context.startActivity(intent);
            }
        });
        // The confirm button only closes the dialog.
        errorDialog.setPositiveButton("完成", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        errorDialog.createChangePrice().show();
    }
}
