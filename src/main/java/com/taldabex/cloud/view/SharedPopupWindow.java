/*
 * Shows a full-screen share sheet that sends a link to a chat or a timeline through ShareAction,
 * or sends a mini program card through the chat API, and reports analytics along the way. Each
 * constructor stores the share data, reads "userInfo" preferences, inflates the layout, then calls
 * init() before wiring listeners and initLog() before sendLog(), because those later steps use the
 * views and the record those calls create. init() builds two UMWeb payloads: webWeiXin for chat
 * shares and web for timeline shares. The mini program branch downloads the thumbnail on a worker
 * thread and hands the Bitmap to handler, which builds and sends the request and then dismisses
 * the popup. The show_share_guide preference is shared by the guide image and the finish button,
 * and both set it to false.
 */
package com.taldabex.cloud.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.taldabex.cloud.R;
import com.taldabex.cloud.activity.ShareSettingActivity;
import com.taldabex.cloud.backend.ClientService;
import com.taldabex.cloud.base.retrofit.RTHttpClient;
import com.taldabex.cloud.bean.OperationRecordInfo;
import com.taldabex.cloud.config.Constant;
import com.taldabex.cloud.utils.LogUtils;
import com.taldabex.cloud.utils.LoggerOpeartion;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class SharedPopupWindow extends PopupWindow {

    /**
     * App id passed both to createWXAPI and to registerApp in handler, so both calls use the same
     * value.
     */
    private static final String WX_APPID = "YOUR_WX_APP_ID";

    private Button finishBtn;
    private LinearLayout weixinShared;
    private LinearLayout friendShared;
    private LinearLayout weiboShared;
    /**
     * Root of the inflated layout; every view lookup and the outside-touch check go through it.
     */
    private View mMenuView;
    /**
     * The Activity is used for ShareAction and for starting ShareSettingActivity, while contexts
     * is used for UMImage, toasts, analytics events and the chat API.
     */
    private Activity context;
    private Context contexts;
    private RelativeLayout layout_back;
    private String shareUrl;
    private String shareTitle;
    private String shareDescript;
    private String ImgUrl;
    /**
     * Only the exact value "carListShare" changes behaviour, choosing the car list mini program
     * path; the first and third constructors set it to an empty string.
     */
    private String shareType;
    private LinearLayout setting_layout;
    /**
     * Read once per constructor; a missing "user_type" falls back to "DEALER", which shows the
     * settings row in init().
     */
    SharedPreferences sp;
    String userType;
    private String accessToken;
    private TextView shareText;
    private ImageView share_guide_img;

    protected LoggerOpeartion lop;
    OperationRecordInfo operationRecordInfo;//数据统计
    /**
     * Created at field initialisation, which runs before any constructor body, so the
     * sendLog("NORMAL") call at the end of each constructor already has a service.
     */
    ClientService service = RTHttpClient.create(ClientService.class);

    /**
     * Timeline payload, whose thumbnail is ImgUrl or the bundled mipmap when ImgUrl is empty.
     */
    UMWeb web;
    /**
     * Chat payload; its thumbnail is replaced with ImgUrl on every chat click.
     */
    UMWeb webWeiXin;

    private String seeShop;
    private String seePrice;
    /**
     * seeShop, userPrice and car_id are only read when building the car detail mini program path;
     * the third constructor is the only one that sets all three.
     */
    private String car_id;
    String userPrice;

    /**
     * Plain share variant: shareType is empty and no car fields are set, so a mini program share
     * takes the car detail path.
     */
    public SharedPopupWindow(Activity context, Context contexts, String shareUrl, String shareTitle, String shareDescript, String ImgUrl, String accessToken) {
        super(context);
        this.context = context;
        this.contexts = contexts;

        // Must be read before init(), which branches on userType and on the stored guide flag.
        sp = context.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        userType = sp.getString("user_type", "DEALER");

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.shareUrl = shareUrl;
        this.shareTitle = shareTitle;
        this.shareDescript = shareDescript;
        this.ImgUrl = ImgUrl;
        this.shareType = "";
        this.accessToken = accessToken;
        // Inflated without a parent, so the window size comes from the setWidth and setHeight
        // calls below.
        mMenuView = inflater.inflate(R.layout.popwindow_share, null);
        // init() assigns the views used on the next lines; attaching listeners before it would
        // dereference null fields.
        init();
        initLog();
        weixinShared.setOnClickListener(itemsOnClick);
        friendShared.setOnClickListener(itemsOnClick);
        weiboShared.setOnClickListener(itemsOnClick);
        share_guide_img.setOnClickListener(itemsOnClick);
        // Forces the timeline option visible whatever the layout declares.
        friendShared.setVisibility(View.VISIBLE);
        this.setContentView(mMenuView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        // ARGB colour with alpha 0xb0 of 0xff, a mostly opaque black backdrop behind the sheet.
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        this.setBackgroundDrawable(dw);

        // 点击弹窗内容区域以外时关闭
        mMenuView.setOnTouchListener(new View.OnTouchListener() {

            public boolean onTouch(View v, MotionEvent event) {

                // Compares the release point with the top of pop_layout: with a top of 900,
                // releasing at y 400 dismisses and releasing at y 1000 does not. The listener
                // returns true for every event, so it consumes the down and move events too.
                int height = mMenuView.findViewById(R.id.pop_layout).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                return true;
            }
        });
        // Reports the opening of the sheet; this relies on initLog() having created
        // operationRecordInfo.
        sendLog("NORMAL");
    }

    /**
     * Car list variant: it takes shareType and seeShop, and leaves car_id, userPrice and seePrice
     * null.
     */
    public SharedPopupWindow(Activity context, Context contexts, String shareUrl, String shareTitle, String shareDescript, String ImgUrl, String shareType, String seeShop, String accessToken) {
        super(context);
        this.context = context;
        this.contexts = contexts;

        sp = context.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        userType = sp.getString("user_type", "DEALER");

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.shareUrl = shareUrl;
        this.shareTitle = shareTitle;
        this.shareDescript = shareDescript;
        // This constructor always appends a fixed query suffix, so ImgUrl is never empty here and
        // init() never reaches the mipmap fallback; the suffixed URL is used for thumbnails and
        // for the download.
        this.ImgUrl = ImgUrl + "?imageView2/1/w/320/h/256";
        this.shareType = shareType;
        this.seeShop = seeShop;
        this.accessToken = accessToken;
        mMenuView = inflater.inflate(R.layout.popwindow_share, null);

        init();
        initLog();
        weixinShared.setOnClickListener(itemsOnClick);
        friendShared.setOnClickListener(itemsOnClick);
        weiboShared.setOnClickListener(itemsOnClick);
        share_guide_img.setOnClickListener(itemsOnClick);
        friendShared.setVisibility(View.VISIBLE);
        this.setContentView(mMenuView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        this.setBackgroundDrawable(dw);

        mMenuView.setOnTouchListener(new View.OnTouchListener() {

            public boolean onTouch(View v, MotionEvent event) {

                int height = mMenuView.findViewById(R.id.pop_layout).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                return true;
            }
        });
        sendLog("NORMAL");
    }

    /**
     * Car detail variant: it stores price and shop flags plus car_id for the mini program path,
     * and leaves shareType empty.
     */
    public SharedPopupWindow(Activity context, Context contexts, String shareUrl, String shareTitle, String shareDescript, String ImgUrl, String seePrice, String seeShop, String userPrice, String car_id, String accessToken) {
        super(context);
        this.context = context;
        this.contexts = contexts;

        sp = context.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        userType = sp.getString("user_type", "DEALER");

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.shareUrl = shareUrl;
        this.shareTitle = shareTitle;
        this.shareDescript = shareDescript;
        this.ImgUrl = ImgUrl;
        this.shareType = "";
        this.seePrice = seePrice;
        this.seeShop = seeShop;
        this.userPrice = userPrice;
        this.car_id = car_id;
        this.accessToken = accessToken;
        mMenuView = inflater.inflate(R.layout.popwindow_share, null);
        init();
        initLog();
        weixinShared.setOnClickListener(itemsOnClick);
        friendShared.setOnClickListener(itemsOnClick);
        weiboShared.setOnClickListener(itemsOnClick);
        share_guide_img.setOnClickListener(itemsOnClick);
        friendShared.setVisibility(View.VISIBLE);
        this.setContentView(mMenuView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        this.setBackgroundDrawable(dw);

        mMenuView.setOnTouchListener(new View.OnTouchListener() {

            public boolean onTouch(View v, MotionEvent event) {

                int height = mMenuView.findViewById(R.id.pop_layout).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                return true;
            }
        });
        sendLog("NORMAL");
    }

    //数据统计
    public void initLog() {
        // Builds the page logger and the single record that sendLog mutates and resends; it must
        // run before any sendLog call.
        lop = new LoggerOpeartion(context);
        lop.setData_page("SHARE");
        operationRecordInfo = new OperationRecordInfo();
        operationRecordInfo.setData_page_name("SHARE");
        // Only a default; sendLog overwrites the event on each call.
        operationRecordInfo.setData_event("NORMAL");
        operationRecordInfo.setData_view_element_id("");
        operationRecordInfo.setData_comment("");
        operationRecordInfo.setData_content("");
    }

    /**
     * Looks up the views, sets their visibility by user type, attaches the back and finish
     * handlers, and prepares both share payloads.
     */
    private void init() {
        layout_back = (RelativeLayout) mMenuView.findViewById(R.id.layout_back);
        finishBtn = (Button) mMenuView.findViewById(R.id.share_finish);
        weixinShared = (LinearLayout) mMenuView.findViewById(R.id.weixinshare);
        friendShared = (LinearLayout) mMenuView.findViewById(R.id.friendshare);
        weiboShared = (LinearLayout) mMenuView.findViewById(R.id.weiboshare);
        setting_layout = (LinearLayout) mMenuView.findViewById(R.id.setting_layout);

        share_guide_img = (ImageView) mMenuView.findViewById(R.id.share_guide_img);
        // Dealers see the settings row, and see the guide image until show_share_guide is false.
        // For other users the guide image keeps the visibility set in the layout.
        if (userType.equals("DEALER")) {
            setting_layout.setVisibility(View.VISIBLE);
            if (sp.getBoolean("show_share_guide", true)) {
                share_guide_img.setVisibility(View.VISIBLE);
            } else {
                share_guide_img.setVisibility(View.GONE);
            }
        } else {
            setting_layout.setVisibility(View.GONE);
        }
        layout_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        // Dismisses, marks the guide as seen, and opens the share settings screen, so the guide
        // stays hidden on later openings.
        finishBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SharedPopupWindow.this.dismiss();
                SharedPreferences.Editor editor = sp.edit();
                editor.putBoolean("show_share_guide", false);
                // commit() writes synchronously; its boolean result is ignored.
                editor.commit();
                Intent intent = new Intent(context, ShareSettingActivity.class);
                context.startActivity(intent);
            }
        });

        webWeiXin = new UMWeb(shareUrl);
        webWeiXin.setTitle(shareTitle);
        webWeiXin.setDescription(shareDescript);
        // Starting thumbnail only; the chat click handler replaces it before every share.
        webWeiXin.setThumb(new UMImage(contexts, "http://imgup04.iefans.net/iefans/2019-02/11/11/15498570716693_1.jpg"));

        web = new UMWeb(shareUrl);
        web.setTitle(shareTitle);
        web.setDescription(shareDescript);

        // isEmpty() requires a non-null ImgUrl. An empty string selects the bundled thumbnail for
        // the timeline payload.
        if (!ImgUrl.isEmpty()) {
            web.setThumb(new UMImage(contexts, ImgUrl));
        } else {
            web.setThumb(new UMImage(contexts, R.mipmap.share_thumb));
        }
    }

    //埋点
    void sendLog(String action) {
        // Mutates the shared record and posts it; both callbacks ignore the outcome, so logging
        // never affects the UI.
        operationRecordInfo.setData_event(action);
        service.saveOnlineOperationRecord(operationRecordInfo, new retrofit.Callback<String>() {
            @Override
            public void success(String s, Response response) {

            }

            @Override
            public void failure(RetrofitError error) {

            }
        });
    }

    /**
     * Dispatches clicks by view id for the chat, timeline, guide and mini program buttons; any
     * other id does nothing.
     */
    View.OnClickListener itemsOnClick = new View.OnClickListener() {

        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.weixinshare:
                    //数据统计
                    service.postShopShareStatistics("",  new retrofit.Callback<String>() {
                        @Override
                        public void success(String s, Response response) {
                        }
                        @Override
                        public void failure(RetrofitError error) {
                        }
                    });

                    UMImage umImage = new UMImage(contexts, ImgUrl);

                    // Replaces the fixed thumbnail set in init() with ImgUrl on each click.
                    webWeiXin.setThumb(umImage);
                    new ShareAction(context)
                            .withMedia(webWeiXin)
                            .setPlatform(SHARE_MEDIA.WEIXIN)
                            .setCallback(umShareListener).share();
                    // Dismisses right after starting the share; results arrive through
                    // umShareListener, which shows its toasts with contexts rather than the popup.
                    SharedPopupWindow.this.dismiss();

                    break;
                case R.id.friendshare:
                    service.postShopShareStatistics("MOMENT", new retrofit.Callback<String>() {
                        @Override
                        public void success(String s, Response response) {
                        }
                        @Override
                        public void failure(RetrofitError error) {

                        }
                    });
                    new ShareAction(context)
                            .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                            .withMedia(web)
                            .setCallback(umShareListener).share();
                    // Chooses the analytics event name by whether the URL contains
                    // Constant.share_car_detail, so car detail links and car source links are
                    // counted apart.
                    if (shareUrl.contains(Constant.share_car_detail)) {
                        MobclickAgent.onEvent(contexts, "TaldabexCloud_share_carInfo2");
                    } else {
                        MobclickAgent.onEvent(contexts, "TaldabexCloud_share_carSource2");
                    }
                    SharedPopupWindow.this.dismiss();
                    break;
                // Hides the guide now and stores the flag so init() keeps it hidden next time.
                case R.id.share_guide_img:
                    // 关闭分享引导，之后不再显示
                    share_guide_img.setVisibility(View.GONE);
                    SharedPreferences.Editor editor = sp.edit();
                    editor.putBoolean("show_share_guide", false);
                    editor.commit();
                    break;
                case R.id.weiboshare:
                    // 小程序分享：缩略图在子线程下载，交给handler发送
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            handler.obtainMessage(0, decodeUriAsBitmapFromNet(ImgUrl)).sendToTarget();
                        }
                    }).start();
                    break;
                default:
                    break;
            }
        }

    };
    /**
     * 友盟分享回调
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(contexts, " 分享成功", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(contexts, " 分享失败", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(contexts, " 取消分享", Toast.LENGTH_SHORT).show();
        }
    };
    /**
     * Bound to the Looper of the thread that created the popup, so the request and the dismiss run
     * there rather than on the download thread.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) { // msg.obj 为缩略图 Bitmap
            super.handleMessage(msg);
            // 微信小程序
            IWXAPI api = WXAPIFactory.createWXAPI(contexts, WX_APPID);
            api.registerApp(WX_APPID);
            WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
            miniProgramObj.webpageUrl = shareUrl; // 兼容低版本的网页链接
            miniProgramObj.miniprogramType = 2;
            miniProgramObj.userName = "YOUR_MINI_PROGRAM_ID";
            // Only an exact "carListShare" match selects the list path, which carries just the
            // access token.
            if (shareType.equals("carListShare")) {
                miniProgramObj.path = "/pages/carlist/carlist?accessToken=" + accessToken;
            } else {
                // With car_id 12, accessToken abc, seeShop 1 and userPrice 0 the path becomes
                // /pages/cardetail/cardetail?car_id=12&accessToken=abc&is_show_shop=1&car_price=0.
                // The values are concatenated as they are, without URL encoding.
                String path = "/pages/cardetail/cardetail?car_id=" + car_id + "&accessToken=" + accessToken + "&is_show_shop=" + seeShop + "&car_price=" + userPrice;
                miniProgramObj.path = path;
                // Logs the detail path without the access token.
                LogUtils.e("/pages/cardetail/cardetail?car_id=" + car_id + "&is_show_shop=" + seeShop + "&car_price=" + userPrice);

            }

            WXMediaMessage mediaMessage = new WXMediaMessage(miniProgramObj);
            mediaMessage.title = shareTitle;
            mediaMessage.description = shareDescript;
            // msg.obj is whatever decodeUriAsBitmapFromNet returned, including null after a failed
            // download.
            mediaMessage.setThumbImage((Bitmap) msg.obj);
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            // A unique transaction id built from the "miniProgram" prefix and the current time.
            req.transaction = buildTransaction("miniProgram");
            req.message = mediaMessage;
            // WXSceneSession sends the card to a chat session rather than to the timeline.
            req.scene = SendMessageToWX.Req.WXSceneSession;
            api.sendReq(req);
            Toast.makeText(contexts, "小程序分享", Toast.LENGTH_SHORT).show();
            SharedPopupWindow.this.dismiss();
        }
    };

    /**
     * Appends the current time in milliseconds to type, or uses the time alone when type is null;
     * type "a" at 1234 ms gives "a1234".
     */
    private String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * Fetches url over HTTP and decodes the body into a Bitmap. It returns null for a malformed
     * URL, for an IOException, or when BitmapFactory cannot decode the stream.
     */
    private Bitmap decodeUriAsBitmapFromNet(String url) {
        URL fileUrl = null;
        Bitmap bitmap = null;
        try {
            fileUrl = new URL(url);
        } catch (MalformedURLException e) {
            e.printStackTrace();
            return bitmap;
        }
        try {
            HttpURLConnection conn = (HttpURLConnection) fileUrl
                    .openConnection();
            conn.setDoInput(true);
            conn.connect();
            InputStream is = conn.getInputStream();
            bitmap = BitmapFactory.decodeStream(is);
            is.close();
        } catch (IOException e) {
            e.printStackTrace();

        }
        return bitmap;
    }
}
