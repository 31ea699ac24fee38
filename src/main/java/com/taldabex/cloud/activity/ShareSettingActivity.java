/*
 * Loads the current share settings (title, description, cover image URL) from the backend and
 * shows them in two editors with a live preview card. The user can also pick a gallery image or
 * take a camera photo; either one is cropped to 5:4 before use. Cover state lives in two fields:
 * imgurlLoaded holds a remote URL and cameraPath holds a local cropped file. On save, the local
 * file, if present, is uploaded to Qiniu first, and the resulting URL is then posted with the
 * text. Leaving the screen asks for confirmation when the edits differ from the loaded values.
 */
package com.taldabex.cloud.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.content.FileProvider;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.taldabex.cloud.MainApplication;
import com.taldabex.cloud.R;
import com.taldabex.cloud.activity.image.MyClipImageActivity;
import com.taldabex.cloud.activity.image.Proportion;
import com.taldabex.cloud.backend.CallbackSupport;
import com.taldabex.cloud.backend.ClientService;
import com.taldabex.cloud.backend.QiniuService;
import com.taldabex.cloud.base.BaseTitleActivity;
import com.taldabex.cloud.base.retrofit.RTHttpClient;
import com.taldabex.cloud.bean.ShareSettingPostInfo;
import com.taldabex.cloud.config.Constant;
import com.taldabex.cloud.resultbean.QiniuToken;
import com.taldabex.cloud.resultbean.ShareSettingInfoResult;
import com.taldabex.cloud.utils.LogUtils;
import com.taldabex.cloud.utils.ToastUtil;
import com.taldabex.cloud.utils.VerifitionUtil;
import com.taldabex.cloud.view.ProgressHUD;
import com.taldabex.cloud.view.dialog.DeleteDialog;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class ShareSettingActivity extends BaseTitleActivity implements  EasyPermissions.PermissionCallbacks {
    @BindView(R.id.cover_img)
    ImageView cover_img;
    @BindView(R.id.pre_img)
    ImageView pre_img;
    @BindView(R.id.delete_icon_image)
    ImageView delete_icon_image;
    @BindView(R.id.pre_title)
    TextView pre_title;
    @BindView(R.id.pre_desc)
    TextView pre_desc;
    @BindView(R.id.pre_date)
    TextView pre_date;
    @BindView(R.id.ed_title)
    EditText ed_title;
    @BindView(R.id.ed_content)
    EditText ed_content;
    /**
     * Shared by the upload and save steps; each step assigns a new instance and dismisses it in
     * its own callbacks.
     */
    ProgressHUD progressHUD;
    /**
     * Remote cover URL sent on save. It is set from the server in initData, replaced after an
     * upload, and nulled by deleImage.
     */
    public String imgurlLoaded;//加载图片
    /**
     * Baseline from the last successful load that checkChange compares against; it stays null
     * until the first load succeeds.
     */
    ShareSettingInfoResult shareSettingInfoResultData;
    ClientService service = RTHttpClient.create(ClientService.class) ;
    /**
     * A single request object, refilled from the editors on every save.
     */
    ShareSettingPostInfo shareSettingData;
    /**
     * Path of the latest cropped image not yet uploaded; when it is non-null, saving uploads it
     * before posting.
     */
    private String cameraPath = null;
    public static final int CHANGE_PIC_BY_PICK_PHOTO = 9;
    /**
     * Request code for the gallery pick, handled in onActivityResult.
     */
    public static final int SELECT_PIC_BY_PICK_PHOTO = 4;//图库选取照片标示
    public static final int PHOTO_REQUEST_CUT = 6;
    public static final int TAKE_EXTERIOR = 1;
    Uri imageUri = null;
    /**
     * Output URI handed to the camera app so the capture is written into cameraSavePath.
     */
    private Uri tempUri = null;
    private final static int PERMISSIONS = 100;
    private String[] mPerms = new String[]{Manifest.permission.CAMERA};

    public final static int RESULT_TYPE = 2;
    public final static int REQUEST_TYPE = 3;




    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_share_setting);
        MainApplication.getInstance().addActivity(this);
        // The retry button rechecks connectivity: still offline keeps the error state, otherwise
        // the error is cleared and the settings are loaded again.
        noDataBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!RTHttpClient.isNetworkConnected(context)) {
                    loadError(true);
                } else {
                    loadError(false);
                    initData();
                }
            }
        });
    }

    @Override
    protected void initView() {
        // Must run before any bound view is touched below; until then the @BindView fields are
        // null.
        ButterKnife.bind(this);
        shareSettingData = new ShareSettingPostInfo();
        setTitleText("分享设置");
        title_next.setText("保存");
        title_back.setVisibility(View.GONE);
        title_back_text.setVisibility(View.VISIBLE);
        // Installs the emoji filter and the preview mirroring before initData can fill the
        // editors.
        inintTextWatcher();
        Date dNow = new Date();
        SimpleDateFormat ft = new SimpleDateFormat("yyyy-MM-dd");
        // The preview date is always today, shown in brackets, for example "(2000-01-31)" in
        // yyyy-MM-dd form.
        pre_date.setText("("+ft.format(dNow)+")");
        initData();
        // Checks run in order and stop at the first failure: network, title empty, title over 30,
        // description empty, description over 32, no cover. Lengths are String.length() UTF-16
        // units, so a 31-character title is rejected.
        title_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!VerifitionUtil.isNetworkAvailable(ShareSettingActivity.this)) {
                    ToastUtil.showCenter(ShareSettingActivity.this, getResources().getString(R.string.network_error));
                } else if (ed_title.getText().toString().isEmpty()) {
                    ToastUtil.show(ShareSettingActivity.this, "请输入标题");
                } else if (ed_title.getText().toString().length() > 30) {
                    ToastUtil.show(ShareSettingActivity.this, "标题字数不可超出30字");
                } else if (ed_content.getText().toString().isEmpty()) {
                    ToastUtil.show(ShareSettingActivity.this, "请输入描述");
                } else if (ed_content.getText().toString().length() > 32) {
                    ToastUtil.show(ShareSettingActivity.this, "描述字数不可超出32字");
                } else if (cameraPath==null&&imgurlLoaded==null) {
                    ToastUtil.show(ShareSettingActivity.this, "请上传封面图");
                } else {
                    // A pending local file wins. The upload callback calls sendShareSetting
                    // itself, so posting happens only after the new URL exists.
                    if (cameraPath!=null) {
                        upLoadImageToQiniu(cameraPath.toString());
                    } else {
                        sendShareSetting();
                    }
                }
            }
        });
        // The text-style back button quits directly only when checkChange finds nothing unsaved.
        title_back_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(checkChange()){
                    showReminder();
                }else {
                    finish();
                }

            }
        });
    }
    /**
     * On success, both editors and both preview texts are filled, the cursor moves to the end of
     * the title, and the server URL is loaded into the cover and preview images. On failure, the
     * screen switches to the error state, whose retry button calls this again.
     */
    public void initData() {
        MobclickAgent.onEvent(this, "TaldabexCloud_visitShareSetting");
        service.getShareSetting(new Callback<ShareSettingInfoResult>() {
            @Override
            public void success(ShareSettingInfoResult shareSettingInfoResult, Response response) {
                // Kept as the baseline for checkChange.
                shareSettingInfoResultData= shareSettingInfoResult;
                ed_title.setText(shareSettingInfoResult.getData_share_title());
                ed_title.setSelection(shareSettingInfoResult.getData_share_title().length());
                pre_title.setText(shareSettingInfoResult.getData_share_title());
                ed_content.setText(shareSettingInfoResult.getData_share_content());
                pre_desc.setText(shareSettingInfoResult.getData_share_content());
                imgurlLoaded = shareSettingInfoResult.getData_share_image_url();

                ImageLoader.getInstance().displayImage(shareSettingInfoResult.getData_share_image_url(), cover_img);
                ImageLoader.getInstance().displayImage(shareSettingInfoResult.getData_share_image_url(), pre_img);

            }

            @Override
            public void failure(RetrofitError error) {
                loadError(true);
            }

        });
    }
    //双向绑定
    void inintTextWatcher(){
        setProhibitEmoji(ed_title);
        setProhibitEmoji(ed_content);
        ed_title.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                pre_title.setText(s);
            }
        });
        ed_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                pre_desc.setText(s);
            }
        });
    }
    /**
     * Returns false when offline or before any settings have loaded, so back exits without asking
     * in those cases. Otherwise any title or description difference counts as a change.
     */
    boolean checkChange(){
        boolean needUpdate = false;
        if (!VerifitionUtil.isNetworkAvailable(ShareSettingActivity.this)){
        }else if(shareSettingInfoResultData == null){
        }else if(!ed_title.getText().toString().equals(shareSettingInfoResultData.getData_share_title())){
            needUpdate= true;
        }else if(!ed_content.getText().toString().equals(shareSettingInfoResultData.getData_share_content())){
            needUpdate= true;
        }else if(shareSettingInfoResultData.getData_share_image_url()!=imgurlLoaded||cameraPath!=null){
            needUpdate= true;
        }
        return needUpdate;
    }
    /**
     * "是" (yes) dismisses the dialog and closes the screen, dropping the edits. "否" (no) only
     * dismisses it and stays on the screen.
     */
    void showReminder() {
        DeleteDialog.Builder dialog = new DeleteDialog.Builder(this);
        dialog.setMessage("编辑的内容还未保存，取消编辑将会丢失编辑内容，是否取消？");
        dialog.setNegativeButton("是",
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialogs, int which) {
                        dialogs.dismiss();
                        finish();
                    }
                });
        dialog.setPositiveButton("否",
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        dialog.createChangePrice().show();

    }
    /**
     * Gets an upload token from the backend, then uploads the file under the key from
     * QiniuService. If info is null or not OK, the progress dialog is dismissed and a failure
     * toast shows, with cameraPath still set so the next save tries again. If it succeeds, the key
     * becomes imgurlLoaded and the save continues.
     */
    private void upLoadImageToQiniu(final String path) {
        progressHUD = ProgressHUD.show(ShareSettingActivity.this, "请稍后", true, null);
        service.getQiniuToken(new CallbackSupport<QiniuToken>(progressHUD, this) {
            @Override
            public void success(QiniuToken qiniuToken, Response response) {
                QiniuService qiniuService = new QiniuService(ShareSettingActivity.this);
                qiniuService.upLoadImage(path, qiniuService.getKey(), qiniuToken.getQiniu_token(), new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject res) {
                        if (info == null || !info.isOK()) {
                            if (progressHUD != null) {
                                progressHUD.dismiss();
                            }
                            ToastUtil.show(ShareSettingActivity.this, "上传失败");
                            return;
                        }
                        // The stored key turns into the public URL that the server will keep.
                        imgurlLoaded =getURL(key);
                        LogUtils.e("上传后的图片地址"+imgurlLoaded);
                        if (progressHUD != null) {
                            progressHUD.dismiss();
                        }
                        // This HUD is dismissed before sendShareSetting shows its own, so the two
                        // never overlap.
                        sendShareSetting();
                    }
                }, null);
            }

            @Override
            public void failure(RetrofitError error) {
                super.failure(error);
                LogUtils.e("没有网络的失败");
            }
        });
    }
    private String getURL(String key) {
        // Plain concatenation: a key "k1.png" gives Constant.QiNiuUrl followed by "k1.png". The
        // key must not start with a separator the base already ends with.
        return Constant.QiNiuUrl + key;
    }
    /**
     * Posts title, description and cover URL. The screen closes on success; on failure it stays open.
     */
    void sendShareSetting(){
        MobclickAgent.onEvent(this, "TaldabexCloud_saveShareSetting");
        progressHUD = ProgressHUD.show(ShareSettingActivity.this, "请稍后", true, null);
        shareSettingData.setShare_title(ed_title.getText().toString());
        shareSettingData.setShare_content(ed_content.getText().toString());
        // Either the URL loaded from the server or the one just built by getURL; it is never null
        // here, because the save button already required a cover.
        shareSettingData.setShare_image_url(imgurlLoaded);
        service.postShareSetting(shareSettingData, new Callback<String>() {
            @Override
            public void success(String s, Response response) {
                if (progressHUD != null) {
                    progressHUD.dismiss();
                }
                finish();
            }
            @Override
            public void failure(RetrofitError error) {
                if (progressHUD != null) {
                    progressHUD.dismiss();
                }
                ToastUtil.show(ShareSettingActivity.this, "保存失败");
            }
        });
    }

    /***
     * umeng统计
     */
    @Override
    public void onResume() {
        super.onResume();
        // Paired with the onPause call below so session time is measured only while the screen is
        // in front.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
    /**
     * File the camera writes to. It is created fresh on every capture and read back when the
     * camera result arrives.
     */
    File cameraSavePath;
    @OnClick(R.id.cover_img)
    void goPickImg() {
        showChangePhotoDialogs();
    }
    @OnClick(R.id.delete_icon_image)
    void deleImage(){
        // With both cover sources cleared, the save button refuses to save until a new image is
        // chosen.
        cameraPath=null;
        imgurlLoaded=null;
        cover_img.setImageResource(R.mipmap.share_setting_add);
        pre_img.setImageResource(R.mipmap.share_setting_default_logo_gray);
        delete_icon_image.setVisibility(View.GONE);
    }
    /**
     * Bottom-anchored, full-width picker with gallery, camera and cancel options.
     */
    public void showChangePhotoDialogs() {
        View layout = getLayoutInflater().inflate(R.layout.dialog_add_photo, null);
        TextView takePhoto = (TextView) layout.findViewById(R.id.photo_in_local);
        TextView cancelOut = (TextView) layout.findViewById(R.id.cancel_out_photo);
        TextView shootPhoto = (TextView) layout.findViewById(R.id.photo_in_phone);
        final Dialog dialog = new AlertDialog.Builder(this).create();
        dialog.show();
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        // The custom layout is set on the window after show(), because AlertDialog installs its
        // own content when it is shown and would replace a layout set earlier.
        dialog.getWindow().setContentView(layout);
        Window win = dialog.getWindow();
        win.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        win.setAttributes(lp);
        takePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickPhoto();
                dialog.dismiss();
            }
        });
        shootPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without the camera permission, the dialog closes and the runtime request starts;
                // after a grant, EasyPermissions re-invokes requestPermission, which then calls
                // takePhoto.
                if (EasyPermissions.hasPermissions(ShareSettingActivity.this, mPerms)) {
                    takePhoto();
                    dialog.dismiss();
                } else {
                    dialog.dismiss();
                    requestPermission();
                }
            }
        });
        cancelOut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    private void takePhoto() {
        // The capture goes to the root of external storage, named by the current epoch
        // milliseconds plus ".png".
        cameraSavePath = new File(Environment.getExternalStorageDirectory().getPath() + "/" + System.currentTimeMillis() + ".png");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (Build.VERSION.SDK_INT >= 24) {
            tempUri = FileProvider.getUriForFile(this, "com.taldabex.cloud.fileprovider", cameraSavePath);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            tempUri = Uri.fromFile(cameraSavePath);
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, tempUri);
        // 10096 is the capture request code matched in onActivityResult.
        startActivityForResult(intent, 10096);


    }

    /**
     * 打开相册选择图片
     */
    private void pickPhoto() {
        Intent intent = new Intent(Intent.ACTION_PICK,//相册
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        startActivityForResult(intent, SELECT_PIC_BY_PICK_PHOTO);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored entirely. Both image sources then pass through
        // MyClipImageActivity with request code 5; only that cropped result changes cameraPath.
        if (Activity.RESULT_OK == resultCode) {
            switch (requestCode) {
                // 拍照返回，进入裁剪
                case 10096:
                    if (cameraSavePath != null) {
                        // The raw capture goes to the cropper; cameraPath is set only when a
                        // cropped file returns.
                        String rawPath = cameraSavePath.getPath();
                        try {
                            startActivityForResult(new Intent(this, MyClipImageActivity.class).putExtra("requestCode", 1)
                                    .putExtra("5:4", Proportion.WIDTH_HEIGHT_CAR_IMG_5_4.name())
                                    .setData(Uri.parse("file://" + rawPath)), 5);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                case 5://截取照片后返回显示
                    if (data.getExtras().getString("path") != null) {
                        // The cropped file becomes the pending cover. Both images show it, and the
                        // delete icon appears so it can be discarded again.
                        cameraPath = data.getExtras().getString("path");
                        ImageLoader.getInstance().displayImage("file://"+cameraPath, cover_img);
                        ImageLoader.getInstance().displayImage("file://"+cameraPath, pre_img);
                        delete_icon_image.setVisibility(View.VISIBLE);
                    }
                    break;
                case SELECT_PIC_BY_PICK_PHOTO://图库选取照片返回
                    try {
                        // The gallery's returned content URI goes to the same cropper, with 4
                        // marking gallery input.
                        startActivityForResult(new Intent(this, MyClipImageActivity.class).putExtra("requestCode", 4)
                                .putExtra("5:4", Proportion.WIDTH_HEIGHT_CAR_IMG_5_4.name())
                                .setData(data.getData()), 5);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                default:
                    break;
            }

        }
    }
    // 在editText中设置表情过滤
    public void setProhibitEmoji(EditText et){
        // setFilters replaces every filter already on the field with this single one, so the 30
        // and 32 limits are enforced only at save time.
        InputFilter[] filters= {getInputFilterProhibitEmoji()};
        et.setFilters(filters);
    }

    // 获取表情过滤器
    public InputFilter getInputFilterProhibitEmoji(){
        // Rebuilds the inserted text from allowed chars only; returning a non-null value replaces
        // what was typed.
        InputFilter filter=new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end,
                                       Spanned dest, int dstart, int dend) {
                StringBuffer buffer = new StringBuffer();
                for (int i = start; i < end; i++) {
                    char codePoint = source.charAt(i);
                    if (!getIsEmoji(codePoint))//判断不是emoji表情
                    {
                        buffer.append(codePoint);
                    } else {
                        // After a rejected char, the following one is skipped as well, so both
                        // halves of a surrogate pair go. For example, "a😀b" arrives as 'a',
                        // U+D83D, U+DE00, 'b': U+D83D is rejected, U+DE00 is skipped, and "ab"
                        // remains.
                        i++;
                        continue;
                    }
                }
                // Styled input keeps its spans, copied from the start of the source over the
                // length of the filtered result.
                if (source instanceof Spanned) {
                    SpannableString sp = new SpannableString(buffer);
                    TextUtils.copySpansFrom((Spanned) source, start, start + sp.length(), null,
                            sp, 0);
                    return sp;
                } else {
                    return buffer;
                }
            }
        };
        return filter;
    }
    // 是否是Emoji
    public boolean getIsEmoji(char codePoint) {
        // Returns true for chars outside the allowed ranges. A char never exceeds 0xFFFF, so the
        // last range never matches, and the result is true for surrogate halves (0xD800–0xDFFF),
        // control chars below 0x20 other than tab, LF and CR, and 0xFFFE/0xFFFF.
        return !((codePoint == 0x0) ||(codePoint == 0x9) ||(codePoint == 0xA) ||(codePoint == 0xD) ||((codePoint >= 0x20)
                && (codePoint <= 0xD7FF)) ||((codePoint >= 0xE000) && (codePoint <= 0xFFFD)) ||((codePoint >= 0x10000)
                && (codePoint <= 0x10FFFF)));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean doNext = true;

        // A back press with unsaved edits shows the reminder and returns true, consuming the
        // event; every other key takes the default handling.
        if (KeyEvent.KEYCODE_BACK == keyCode&&checkChange()) {
            doNext =true;
            showReminder();
        } else {
            doNext = super.onKeyDown(keyCode, event);
        }
        return doNext;
    }
    //动态权限
    @AfterPermissionGranted(PERMISSIONS)
    private void requestPermission() {
        if (!EasyPermissions.hasPermissions(this, mPerms)) {
            // The system request is posted 500 ms later via the handler instead of being made
            // right away.
            permissionHandler.sendEmptyMessageDelayed(1, 500);
        } else {
            takePhoto();
        }
    }

    /**
     * Every message, whatever its what value, starts the camera permission request with the given
     * rationale text.
     */
    Handler permissionHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            EasyPermissions.requestPermissions(ShareSettingActivity.this, "获取拍照权限", PERMISSIONS, mPerms);
        }
    };

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // Only a "don't ask again" denial opens the dialog leading to the app settings screen; an
        // ordinary denial does nothing.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this)
                    .setRationale("没有该权限，此应用程序可能无法正常工作。打开应用设置屏幕以修改应用权限")
                    .setTitle("必需权限")
                    .build().show();
        }
    }
}
