/*
 * Lets the user pick one picture from the gallery or take one with the camera, then shows it in a
 * preview. It uploads the picture to Qiniu storage and saves the resulting URL through
 * ClientService. In EditDeliver mode it updates an existing record and also offers deletion; in
 * AddDeliver mode it creates a new record. The mode comes from the "EditType" extra, and initData
 * and saveChange both branch on it. A new local file is held in cameraPath and the stored URL in
 * image_url; each successful save or delete posts a refresh event and finishes the screen.
 */
package com.taldabex.cloud.activity.miniprogram;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.content.FileProvider;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.taldabex.cloud.MainApplication;
import com.taldabex.cloud.R;
import com.taldabex.cloud.backend.CallbackSupport;
import com.taldabex.cloud.backend.ClientService;
import com.taldabex.cloud.backend.MessageEvent;
import com.taldabex.cloud.backend.QiniuService;
import com.taldabex.cloud.base.BaseTitleActivity;
import com.taldabex.cloud.base.retrofit.RTHttpClient;
import com.taldabex.cloud.bean.DealerTrafficPicturePostInfo;
import com.taldabex.cloud.bean.ImageListInfo;
import com.taldabex.cloud.config.Constant;
import com.taldabex.cloud.resultbean.QiniuToken;
import com.taldabex.cloud.utils.GlideLoader;
import com.taldabex.cloud.utils.LogUtils;
import com.taldabex.cloud.utils.ToastUtil;
import com.taldabex.cloud.view.ProgressHUD;
import com.taldabex.cloud.view.ResizableImageView;
import com.jaiky.imagespickers.ImageConfig;
import com.jaiky.imagespickers.ImageSelector;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class EditPictureActivity extends BaseTitleActivity implements EasyPermissions.PermissionCallbacks {
    /**
     * TAKE_EXTERIOR is compared with the request code in onActivityResult, while RESULT_TYPE is
     * compared with the result code.
     */
    public static final int TAKE_EXTERIOR = 1;
    public static final int RESULT_TYPE = 2;
    public static final int REQUEST_TYPE = 3;
    /**
     * Request code handed to ImageSelector in the gallery option and matched in onActivityResult
     * to read the selection.
     */
    public static final int REQUEST_Code = 10010;

    /**
     * Destination file for the camera intent; takePhoto sets it and onActivityResult clears it
     * once the 10096 result is used, so a later 10096 result without a new capture is ignored.
     */
    File cameraSavePath;
    @BindView(R.id.dynamic_img_layout)
    RelativeLayout dynamic_img_layout;
    @BindView(R.id.dynamic_img)
    ResizableImageView dynamic_img;
    @BindView(R.id.choose_img)
    TextView choose_img;
    @BindView(R.id.delete_icon_image)
    ImageView delete_icon_image;

    /**
     * One Retrofit client shared by the delete, token and save requests.
     */
    ClientService service = RTHttpClient.create(ClientService.class);
    /**
     * Local path of a newly chosen or captured picture. Non-null means submitData must upload it
     * first; null means the current image_url is saved as it is.
     */
    private String cameraPath = null;
    /**
     * Upper limit for the gallery multi-select: 1 in both modes, as the screen shows and saves one
     * picture.
     */
    private int picCount = 1;
    //选择的图片的集合
    private ArrayList<String> imageInfoList;
    boolean imgChanged = false;
    private Uri tempUri = null;
    //EditDeliver:修改交车图片;AddDeliver:添加交车图片
    String EditType;
    ProgressHUD progressHUD;
    /**
     * deliverID names the record in EditDeliver mode. image_url starts from the "deliverURL"
     * extra, is replaced by the Qiniu URL after an upload, and is emptied by deleteImg.
     */
    String deliverID, image_url;


    @Override
    protected void setContentView() {
        // The retry button stays in the error state while offline; otherwise it clears the error
        // state and reruns initData.
        setContentView(R.layout.activity_edit_picture);
        MainApplication.getInstance().addActivity(this);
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
        // Views must be bound before initData runs, because getDeliver uses dynamic_img_layout and
        // dynamic_img.
        ButterKnife.bind(this);

        imageInfoList = new ArrayList<>();
        EditType = getIntent().getStringExtra("EditType");
        initData();
    }

    void initData() {
        // EditType must be non-null, since a switch on a null String throws NullPointerException.
        // Any value other than these two cases sets no title and no delete action here.
        switch (EditType) {
            case "EditDeliver":
                super.setTitleText("编辑交车图");
                deliverID = getIntent().getStringExtra("deliverID");
                image_url = getIntent().getStringExtra("deliverURL");
                title_next.setText("删除");
                title_next.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        deleteDeliverPicture();
                    }
                });
                picCount = 1;
                getDeliver();
                break;
            case "AddDeliver":
                super.setTitleText("添加交车图");
                picCount = 1;
                break;
        }
    }

    void getDeliver() {
        // image_url must be non-null here. An empty URL hides the preview; otherwise Glide loads
        // the remote picture and shows the placeholder until it arrives.
        if (image_url.isEmpty()) {
            dynamic_img_layout.setVisibility(View.GONE);
        } else {
            dynamic_img_layout.setVisibility(View.VISIBLE);
            Glide.with(this).load(image_url).dontAnimate()
                    .placeholder(R.drawable.background_pic)
                    .into(dynamic_img);
        }
    }

    /**
     * 删除交车图
     */
    void deleteDeliverPicture() {
        // Deletion reuses the save endpoint: it sends the record's id with an empty picture
        // string.
        progressHUD = ProgressHUD.show(this, "提交中", true, null);
        DealerTrafficPicturePostInfo dealerTrafficPicturePostInfo = new DealerTrafficPicturePostInfo();
        dealerTrafficPicturePostInfo.setData_dealer_traffic_picture_id(deliverID);
        dealerTrafficPicturePostInfo.setData_dealer_traffic_picture("");
        service.postSaveDealerTrafficPicture(dealerTrafficPicturePostInfo, new CallbackSupport<String>(progressHUD, this) {
            @Override
            public void success(String s, Response response) {
                super.success(s, response);
                if (progressHUD != null) {
                    progressHUD.dismiss();
                }
                ToastUtil.showCenter(EditPictureActivity.this, "删除成功");
                // Posts the refresh event before finishing, so screens subscribed on EventBus can
                // reload their lists.
                EventBus.getDefault().post(new MessageEvent("refreshDeliverPictureList"));
                finish();
            }
        });
    }

    @OnClick(R.id.delete_icon_image)
    void deleteImg() {
        // Resets every picture source so that checkChange refuses to save until a new picture is
        // chosen. After this, cameraPath is null and image_url is "", so checkChange returns false
        // and shows its toast. The list handed to the picker as pathList also starts empty again.
        choose_img.setVisibility(View.VISIBLE);
        dynamic_img.setImageURI(Uri.parse(""));
        dynamic_img_layout.setVisibility(View.GONE);
        imgChanged = true;
        cameraPath = null;
        image_url = "";
        imageInfoList.clear();
    }

    @OnClick(R.id.choose_img)
    void chooseImg() {
        showChangePhotoDialogs();
    }

    public void showChangePhotoDialogs() {
        View layout = getLayoutInflater().inflate(R.layout.dialog_add_photo, null);
        TextView takePhoto = (TextView) layout.findViewById(R.id.photo_in_local);
        TextView cancelOut = (TextView) layout.findViewById(R.id.cancel_out_photo);
        //拍照
        TextView shootPhoto = (TextView) layout.findViewById(R.id.photo_in_phone);

        final Dialog dialog = new AlertDialog.Builder(this).create();
        // The dialog is shown before its window is configured, because AlertDialog installs its
        // own content when first shown and would replace a layout set earlier.
        dialog.show();

        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setContentView(layout);

        Window win = dialog.getWindow();
        //去掉View周围白色的的部分
        win.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = win.getAttributes();
        // Full width and content height, so the options sit as a strip along the bottom edge.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        win.setAttributes(lp);

        //从本地选取
        takePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker is capped at picCount selections, receives imageInfoList as its
                // pathList, and reports back under REQUEST_Code.
                ImageConfig imageConfig
                        = new ImageConfig.Builder(new GlideLoader())
                        .steepToolBarColor(getResources().getColor(R.color.main_blue))
                        .titleBgColor(getResources().getColor(R.color.main_blue))
                        .titleSubmitTextColor(getResources().getColor(R.color.white))
                        .titleTextColor(getResources().getColor(R.color.white))
                        .mutiSelect()
                        .mutiSelectMaxSize(picCount)
                        .pathList(imageInfoList)
                        .requestCode(REQUEST_Code)
                        .build();
                ImageSelector.open(EditPictureActivity.this, imageConfig);
                dialog.dismiss();
            }

        });

        //拍摄新的图片
        shootPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without camera permission, the dialog closes and requestPermission asks for it;
                // the camera opens only once the permission is held.
                if (EasyPermissions.hasPermissions(EditPictureActivity.this, mPerms)) {

                    takePhoto();
                    dialog.dismiss();

                } else {
                    dialog.dismiss();
                    requestPermission();

                }
            }
        });

        //取消
        cancelOut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * 拍照
     */
    private void takePhoto() {
        // Names the file after the current time in milliseconds, in the external storage root, so
        // each capture gets a new file.
        cameraSavePath = new File(Environment.getExternalStorageDirectory().getPath() + "/" + System.currentTimeMillis() + ".png");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (Build.VERSION.SDK_INT >= 24) {
            tempUri = FileProvider.getUriForFile(this, "com.taldabex.cloud.fileprovider", cameraSavePath);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }else{
            tempUri = Uri.fromFile(cameraSavePath);
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, tempUri);
        // 10096 is the request code that onActivityResult matches to load cameraSavePath.
        startActivityForResult(intent, 10096);
    }
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Storing the new intent makes later getIntent() calls return its extras instead of the
        // launching ones.
        setIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The switch and the two if blocks below are checked independently. Each matching branch
        // stores a local path in cameraPath and previews it, so submitData will upload that file.
        switch (resultCode) {
            case RESULT_OK:
                // Only redisplays a path that is already set; it does not read anything from data.
                if (requestCode == TAKE_EXTERIOR) {
                    if (cameraPath != null) {
                        dynamic_img_layout.setVisibility(View.VISIBLE);
                        File filePic = new File(cameraPath);
                        Glide.with(this).load(filePic).asBitmap().fitCenter().dontAnimate()
                                .placeholder(R.drawable.background_pic)
                                .into(dynamic_img);
                        imgChanged = true;
                    }
                }
                break;
            case RESULT_TYPE:
                ImageListInfo imageListInfo = new ImageListInfo();
                // Requires data to carry a list under "imageMessageInfos" with at least one entry;
                // only the first image is used.
                imageListInfo = (ImageListInfo) data.getSerializableExtra("imageMessageInfos");
                dynamic_img_layout.setVisibility(View.VISIBLE);
                cameraPath = imageListInfo.getList().get(0).getImagePath();
                File file = new File(cameraPath);
                Glide.with(this).load(file).asBitmap().fitCenter().dontAnimate()
                        .placeholder(R.drawable.background_pic)
                        .into(dynamic_img);
                imgChanged = true;
                break;
        }
        // The path is read from the first entry of imageInfoList, the list given to the picker, so
        // that list must be non-empty at this point.
        if (requestCode == REQUEST_Code && resultCode == RESULT_OK && data != null) {
            dynamic_img_layout.setVisibility(View.VISIBLE);
            cameraPath = imageInfoList.get(0);
            File file = new File(cameraPath);
            Glide.with(this).load(file).asBitmap().fitCenter().dontAnimate()
                    .placeholder(R.drawable.background_pic).into(dynamic_img);
            imgChanged = true;
        }
        // Camera result: e.g. takePhoto set cameraSavePath to <root>/<millis>.png, so cameraPath
        // becomes that path and cameraSavePath is cleared.
        if (requestCode == 10096 && resultCode == RESULT_OK && cameraSavePath != null) {
            dynamic_img_layout.setVisibility(View.VISIBLE);
            cameraPath = cameraSavePath.getPath();
            File file = new File(cameraPath);
            Glide.with(this).load(file).asBitmap().fitCenter().dontAnimate()
                    .placeholder(R.drawable.background_pic)
                    .into(dynamic_img);
            imgChanged = true;
            cameraSavePath = null;
        }
    }

    @OnClick(R.id.submit_btn)
    void submitData() {
        // Example: in EditDeliver mode with the picture unchanged, cameraPath is null and
        // image_url still holds the original, so saveChange posts the same URL without uploading.
        if (checkChange()) {
            if (cameraPath != null) {
                //上传一张图片到服务器
                progressHUD = ProgressHUD.show(this, "请稍后", true, null);
                // The HUD opened here stays up through the token request, the upload and the save.
                // A failed upload dismisses it in complete, and the save callbacks dismiss it on
                // success.
                upLoadImageToQiniu(cameraPath);
            } else {
                saveChange();
            }
        }
    }

    /**
     * 返回是否可以保存的剪辑
     */
    boolean checkChange() {
        // Saving is allowed when there is a new local file or a non-empty stored URL. Both
        // missing, as after deleteImg, gives false and a prompt to choose a picture.
        boolean can = true;
        if (cameraPath == null && (image_url == null || image_url.isEmpty())) {
            can = false;
            ToastUtil.showCenter(this, "请选择图片");
        }
        return can;
    }

    //上传一张图片到七牛
    private void upLoadImageToQiniu(final String path) {
        // Two steps: first fetch an upload token from the backend, then upload the file with that
        // token under a key from QiniuService.getKey().
        service.getQiniuToken(new CallbackSupport<QiniuToken>(progressHUD, this) {
            @Override
            public void success(QiniuToken token, Response response) {
                QiniuService qiniuService = new QiniuService(EditPictureActivity.this);
                qiniuService.upLoadImage(path, qiniuService.getKey(), token.getQiniu_token(), new UpCompletionHandler() {
                    @Override
                    public void complete(String key,
                                         ResponseInfo info,
                                         JSONObject res) {
                        if (info.isOK()) {
                            // The saved URL is Constant.QiNiuUrl followed by the upload key, and
                            // it replaces image_url before saveChange posts it.
                            image_url = getURL(key);
                            saveChange();
                        } else {
                            if (progressHUD != null) {
                                progressHUD.dismiss();
                            }
                            ToastUtil.showCenter(EditPictureActivity.this, "图片上传失败");
                        }
                    }
                }, null);
            }

            @Override
            public void failure(RetrofitError error) {
                // Failure handling is delegated to CallbackSupport first; this override only adds
                // a log line.
                super.failure(error);
                LogUtils.e("没有网络的失败");
            }

            private
            @NonNull
            String getURL(@NonNull String key) {
                return Constant.QiNiuUrl + key;
            }
        });
    }

    /**
     * 保存修改到服务器
     */
    void saveChange() {
        // Branches on EditType exactly as initData does; for any other value, nothing is posted.
        switch (EditType) {
            case "EditDeliver":
                postDeliver();
                break;
            case "AddDeliver":
                addDeliver();
                break;
        }
    }

    /**
     * 修改交车图
     */
    void postDeliver() {
        DealerTrafficPicturePostInfo dealerTrafficPicturePostInfo = new DealerTrafficPicturePostInfo();
        dealerTrafficPicturePostInfo.setData_dealer_traffic_picture_id(deliverID);
        // Updates the existing record named by deliverID with the current image_url, which is
        // either freshly uploaded or unchanged.
        dealerTrafficPicturePostInfo.setData_dealer_traffic_picture(image_url);
        service.postSaveDealerTrafficPicture(dealerTrafficPicturePostInfo, new CallbackSupport<String>(progressHUD, this) {
            @Override
            public void success(String s, Response response) {
                super.success(s, response);
                if (progressHUD != null) {
                    progressHUD.dismiss();
                }
                ToastUtil.showCenter(EditPictureActivity.this, "修改成功");
                EventBus.getDefault().post(new MessageEvent("refreshDeliverPictureList"));
                finish();
            }
        });
    }

    /**
     * 添加交车图
     */
    void addDeliver() {
        DealerTrafficPicturePostInfo dealerTrafficPicturePostInfo = new DealerTrafficPicturePostInfo();
        // Uses the id "0" where postDeliver passes deliverID; the rest of the request is built the
        // same way.
        dealerTrafficPicturePostInfo.setData_dealer_traffic_picture_id("0");
        dealerTrafficPicturePostInfo.setData_dealer_traffic_picture(image_url);
        service.postSaveDealerTrafficPicture(dealerTrafficPicturePostInfo, new CallbackSupport<String>(progressHUD, this) {
            @Override
            public void success(String s, Response response) {
                super.success(s, response);
                if (progressHUD != null) {
                    progressHUD.dismiss();
                }
                ToastUtil.showCenter(EditPictureActivity.this, "添加成功");
                EventBus.getDefault().post(new MessageEvent("refreshDeliverPictureList"));
                finish();
            }
        });
    }

    /**
     * 添加相机权限,对权限的封装，返回码是对权限返回的结果集的判断
     */
    private static final int PERMISSIONS = 100;  //权限返回码
    /**
     * Camera is the only permission checked and requested by this screen.
     */
    private String[] mPerms = {
            Manifest.permission.CAMERA};

    /**
     * EasyPermissions calls a method annotated with this code again once all permissions requested
     * under it are granted, so the photo is taken then.
     */
    @AfterPermissionGranted(PERMISSIONS)
    private void requestPermission() {
        // If permission is already held, nothing is requested and the camera opens.
        if (!EasyPermissions.hasPermissions(this, mPerms)) {
            // The request is not made directly; it is posted to permissionHandler with a 500 ms
            // delay.
            permissionHandler.sendEmptyMessageDelayed(1, 500);
        } else {
            takePhoto();
        }
    }

    /**
     * Created as a field during construction, so it uses the main thread's looper.
     */
    Handler permissionHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Every message, whatever its code, triggers the request, using request code PERMISSIONS.
            EasyPermissions.requestPermissions(EditPictureActivity.this, "获取拍照权限", PERMISSIONS, mPerms);
        }
    };

    /**
     * 相机权限的回调方法
     */
    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // Only a permanent denial opens the settings dialog; after an ordinary denial nothing
        // happens, and the user can tap the camera option again.
        if (EasyPermissions.somePermissionPermanentlyDenied(EditPictureActivity.this, perms)) {
            new AppSettingsDialog.Builder(this)
                    .setRationale("没有该权限，此应用程序可能无法正常工作。打开应用设置屏幕以修改应用权限")
                    .setTitle("必需权限")
                    .build()
                    .show();
        }
    }
}
