/*
 * Screen for editing the shop's front-page promotion: a name, a phone, an address and one picture.
 * On start it posts a query request and fills the form from the reply. A new picture comes from a
 * one-image gallery picker or from the camera, the camera only after a permission check, and its
 * local path is kept in cameraPath. Submitting either uploads that file, turns the returned key
 * into image_url and then saves, or saves straight away with the current image_url. The save posts
 * an update request carrying all four values and closes the screen on success.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.taldabex.cloud.MainApplication;
import com.taldabex.cloud.R;
import com.taldabex.cloud.backend.CallbackSupport;
import com.taldabex.cloud.backend.ClientService;
import com.taldabex.cloud.backend.QiniuService;
import com.taldabex.cloud.base.BaseTitleActivity;
import com.taldabex.cloud.base.retrofit.RTHttpClient;
import com.taldabex.cloud.bean.FrontPictureInfo;
import com.taldabex.cloud.bean.ImageItem;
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

import org.json.JSONObject;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class EditFrontPictureActivity extends BaseTitleActivity implements EasyPermissions.PermissionCallbacks {
    @BindView(R.id.edit_name)
    EditText edit_name;
    @BindView(R.id.edit_phone)
    EditText edit_phone;
    @BindView(R.id.edit_address)
    EditText edit_address;
    @BindView(R.id.dynamic_img_layout)
    RelativeLayout dynamic_img_layout;
    @BindView(R.id.dynamic_img)
    ResizableImageView dynamic_img;
    @BindView(R.id.delete_icon_image)
    ImageView delete_icon_image;
    @BindView(R.id.add_image)
    ImageView add_image;
    @BindView(R.id.scrollView_content)
    ScrollView scrollView_content;

    /**
     * One service handles the query post, the update post and the upload-token request.
     */
    ClientService service = RTHttpClient.create(ClientService.class);
    /**
     * Every step assigns a new dialog here, so each callback dismisses whichever dialog was shown
     * last.
     */
    ProgressHUD progressHUD;

    FrontPictureInfo queryInfo;
    FrontPictureInfo resultInfo;

    /**
     * Path list handed to the picker through pathList. The REQUEST_Code result reads its first
     * entry, and deleteImg empties it.
     */
    private ArrayList<String> imageInfoList;
    /**
     * Local path of a newly picked or captured picture. When it is non-null, submitData uploads
     * the file before saving.
     */
    private String cameraPath = null;
    /**
     * File the camera writes to. It is kept from takePhoto until the 10096 result, then reset to
     * null.
     */
    File cameraSavePath;
    boolean imgChanged = false;
    /**
     * Remote picture URL sent in the update. It holds the queried URL, the uploaded one, or an
     * empty value after a delete.
     */
    String image_url;

    /**
     * URI passed to the camera as EXTRA_OUTPUT.
     */
    private Uri tempUri = null;

    private static final int PERMISSIONS = 100;
    /**
     * Request code given to the picker and checked again in onActivityResult.
     */
    public static final int REQUEST_Code = 10010;
    public static final int TAKE_EXTERIOR = 1;  //拍照
    public static final int REQUEST_TYPE = 3;
    /**
     * Result code that the picker branch of the switch in onActivityResult matches, kept apart
     * from RESULT_OK.
     */
    public static final int RESULT_TYPE = 2;    //图片结果

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_edit_front_picture);
        MainApplication.getInstance().addActivity(this);
        // Retry button: with no network the error state stays; otherwise the error state is hidden
        // and the query runs again.
        noDataBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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
        ButterKnife.bind(this);
        super.setTitleText("修改宣传图");
        // Created before initData so the picker and deleteImg always have a list to use.
        imageInfoList = new ArrayList<>();

        initData();
    }

    void initData() {
        progressHUD = ProgressHUD.show(this, "读取中", true, null);
        queryInfo = new FrontPictureInfo();
        // Only the request type is set; the reply carries the stored name, phone, address and
        // picture URL.
        queryInfo.setData_request_type("query");
        service.postGetAndSaveMiniAppShopFrontPageInfo(queryInfo, new CallbackSupport<FrontPictureInfo>(progressHUD, EditFrontPictureActivity.this) {
            @Override
            public void success(FrontPictureInfo frontPictureInfoResult, Response response) {
                super.success(frontPictureInfoResult, response);
                if (progressHUD != null) {
                    progressHUD.dismiss();
                }
                // The reply is kept in resultInfo, and each text field is filled only when its
                // stored value is non-empty.
                resultInfo = frontPictureInfoResult;

                //设置名称
                if (!resultInfo.getData_propagate_name().isEmpty()) {
                    edit_name.setText(resultInfo.getData_propagate_name());
                    // Puts the cursor after the text; a 5-character name gives selection 5.
                    edit_name.setSelection(resultInfo.getData_propagate_name().length());
                }
                //设置电话
                if (!resultInfo.getData_propagate_phone().isEmpty()) {
                    edit_phone.setText(resultInfo.getData_propagate_phone());
                    edit_phone.setSelection(resultInfo.getData_propagate_phone().length());
                }
                //设置地址
                if (!resultInfo.getData_propagate_address().isEmpty()) {
                    edit_address.setText(resultInfo.getData_propagate_address());
                    edit_address.setSelection(resultInfo.getData_propagate_address().length());
                }
                //设置图片
                if (resultInfo.getData_mini_app_shop_front_page_url() == null || resultInfo.getData_mini_app_shop_front_page_url().isEmpty()) {
                    // With no stored URL only the add button shows, and image_url stays unset.
                    dynamic_img_layout.setVisibility(View.GONE);
                    add_image.setVisibility(View.VISIBLE);
                } else {
                    add_image.setVisibility(View.GONE);
                    dynamic_img_layout.setVisibility(View.VISIBLE);
                    // The stored URL becomes image_url, so a save without a new picture sends it
                    // back unchanged.
                    image_url = resultInfo.getData_mini_app_shop_front_page_url();
                    Glide.with(EditFrontPictureActivity.this)
                            .load(image_url)
                            .dontAnimate()
                            .placeholder(R.drawable.background_pic)
                            .into(dynamic_img);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                super.failure(error);
                ToastUtil.show(EditFrontPictureActivity.this, "网络出错，请重试~");
            }
        });
    }

    @OnClick(R.id.add_image)
    void chooseImg() {
        showChangePhotoDialogs();

    }

    @OnClick(R.id.delete_icon_image)
    void deleteImg() {
        // Clears every picture source. A null cameraPath skips the upload on submit, an emptied
        // image_url makes the update carry no picture, and the emptied list makes the picker open
        // with nothing selected.
        add_image.setVisibility(View.VISIBLE);
        dynamic_img.setImageURI(Uri.parse(""));
        dynamic_img_layout.setVisibility(View.GONE);
        imgChanged = true;
        cameraPath = null;
        image_url = "";
        imageInfoList.clear();
        scrollView_content.scrollTo(0, 0);
    }

    /**
     * 请求修改背景图
     */
    public void showChangePhotoDialogs() {
        // Builds the bottom dialog with three choices: pick from the gallery, take a photo, or
        // cancel.
        final View chooseView = getLayoutInflater().inflate(R.layout.dialog_add_photo, null);
        TextView takePhoto = (TextView) chooseView.findViewById(R.id.photo_in_local);
        TextView cancelOut = (TextView) chooseView.findViewById(R.id.cancel_out_photo);
        TextView shootPhoto = (TextView) chooseView.findViewById(R.id.photo_in_phone);

        final Dialog dialogRequest;
        dialogRequest = new AlertDialog.Builder(this).create();
        dialogRequest.show();
        // The window is set up after show(): its content is replaced with the inflated view, its
        // padding is removed, and it is stretched to full width at the bottom.
        dialogRequest.getWindow().setGravity(Gravity.BOTTOM);
        dialogRequest.getWindow().setContentView(chooseView);
        Window win = dialogRequest.getWindow();
        win.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        win.setAttributes(lp);

        //从本地相册选择
        takePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Picker limited to one image, preloaded with imageInfoList, and answering with
                // REQUEST_Code.
                ImageConfig imageConfig
                        = new ImageConfig.Builder(new GlideLoader())
                        .steepToolBarColor(getResources().getColor(R.color.main_blue))
                        .titleBgColor(getResources().getColor(R.color.main_blue))
                        .titleSubmitTextColor(getResources().getColor(R.color.white))
                        .titleTextColor(getResources().getColor(R.color.white))
                        .mutiSelect()
                        .mutiSelectMaxSize(1)
                        .pathList(imageInfoList)
                        .requestCode(REQUEST_Code)
                        .build();
                ImageSelector.open(EditFrontPictureActivity.this, imageConfig);
                dialogRequest.dismiss();
            }
        });
        //照一张
        shootPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With camera permission the camera opens at once. Otherwise the dialog closes and
                // the permission flow starts, and that flow calls takePhoto once access is
                // granted.
                if (EasyPermissions.hasPermissions(EditFrontPictureActivity.this, mPerms)) {
                    takePhoto();
                    dialogRequest.dismiss();
                } else {
                    dialogRequest.dismiss();
                    requestPermission();
                }
            }
        });


        //取消
        cancelOut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogRequest.dismiss();
            }
        });
    }

    private void takePhoto() {
        // The target file is named by the current time in milliseconds, with a .png suffix, at the
        // external storage root.
        cameraSavePath = new File(Environment.getExternalStorageDirectory().getPath() + "/" + System.currentTimeMillis() + ".png");

        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (Build.VERSION.SDK_INT >= 24) {
            tempUri = FileProvider.getUriForFile(this, "com.taldabex.cloud.fileprovider", cameraSavePath);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            tempUri = Uri.fromFile(cameraSavePath);
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, tempUri);
        // Request code 10096 is matched in onActivityResult, which then picks up cameraSavePath.
        startActivityForResult(intent, 10096);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Later getIntent() calls return the newest intent.
        setIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The switch tests the result code, not the request code. The if blocks below run after it
        // whichever case matched.
        switch (resultCode) {
            case RESULT_OK:
                // For request TAKE_EXTERIOR the preview shows the file at cameraPath, but only
                // when cameraPath is already set.
                if (requestCode == TAKE_EXTERIOR) {
                    if (cameraPath != null) {
                        add_image.setVisibility(View.GONE);
                        dynamic_img_layout.setVisibility(View.VISIBLE);
                        File filePic;
                        filePic = new File(cameraPath);
                        Glide.with(this)
                                .load(filePic)
                                .asBitmap()
                                .fitCenter()
                                .dontAnimate()
                                .placeholder(R.drawable.background_pic)
                                .into(dynamic_img);
                        imgChanged = true;
                    }
                }
                break;
            // Result code 2: the list arrives as a serializable extra, and the first item's path
            // becomes cameraPath and the preview.
            case RESULT_TYPE:
                ImageListInfo imageMessageInfoList = new ImageListInfo();
                imageMessageInfoList = (ImageListInfo) data.getSerializableExtra("imageMessageInfos");
                add_image.setVisibility(View.GONE);
                dynamic_img_layout.setVisibility(View.VISIBLE);
                cameraPath = imageMessageInfoList.getList().get(0).getImagePath();
                File filePic;
                filePic = new File(cameraPath);
                Glide.with(this)
                        .load(filePic)
                        .asBitmap()
                        .fitCenter()
                        .dontAnimate()
                        .placeholder(R.drawable.background_pic)
                        .into(dynamic_img);
                imgChanged = true;
                break;
            default:
                break;
        }

        // Picker result: the path comes from the first entry of imageInfoList, not from data, so
        // the list must hold at least one entry here.
        if (requestCode == REQUEST_Code && resultCode == RESULT_OK && data != null) {
            add_image.setVisibility(View.GONE);
            dynamic_img_layout.setVisibility(View.VISIBLE);
            cameraPath = imageInfoList.get(0);
            File file = new File(cameraPath);
            Glide.with(EditFrontPictureActivity.this)
                    .load(file)
                    .asBitmap()
                    .fitCenter()
                    .dontAnimate()
                    .placeholder(R.drawable.background_pic)
                    .into(dynamic_img);
            imgChanged = true;
        }

        // Camera result: the saved file becomes cameraPath and the preview. Clearing
        // cameraSavePath stops a later result from using it again.
        if (requestCode == 10096 && resultCode == RESULT_OK && cameraSavePath != null) {
            add_image.setVisibility(View.GONE);
            dynamic_img_layout.setVisibility(View.VISIBLE);
            cameraPath = cameraSavePath.getPath();
            File file = new File(cameraPath);
            Glide.with(EditFrontPictureActivity.this)
                    .load(file)
                    .asBitmap()
                    .fitCenter()
                    .dontAnimate()
                    .placeholder(R.drawable.background_pic)
                    .into(dynamic_img);
            imgChanged = true;
            cameraSavePath = null;
        }
    }

    @OnClick(R.id.submit_btn)
    void submitData() {
        // With a local picture the file is uploaded first, and saveChange then runs from the
        // upload callback.
        if (cameraPath != null) {
            progressHUD = ProgressHUD.show(this, "请稍后", true, null);
            upLoadImageToQiniu(cameraPath);
        } else {
            saveChange();
        }
    }

    private void upLoadImageToQiniu(String path) {
        // Fetches an upload token, then uploads the file at path under the key from
        // QiniuService.getKey().
        service.getQiniuToken(new CallbackSupport<QiniuToken>(progressHUD, EditFrontPictureActivity.this) {
            @Override
            public void success(QiniuToken token, Response response) {
                QiniuService qiniu = new QiniuService(EditFrontPictureActivity.this);
                qiniu.upLoadImage(path, qiniu.getKey(), token.getQiniu_token(), new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo responseInfo, JSONObject jsonObject) {
                        // On success the returned key is appended to Constant.QiNiuUrl, so key
                        // abc.png gives the prefix plus "abc.png". The dialog is closed before
                        // saveChange opens its own.
                        if (responseInfo.isOK()) {
                            image_url = getURL(key);
                            if (progressHUD != null) {
                                progressHUD.dismiss();
                            }
                            saveChange();
                        } else {
                            if (progressHUD != null) {
                                progressHUD.dismiss();
                            }
                            ToastUtil.show(EditFrontPictureActivity.this, "网络出错，请重试~");
                        }
                    }
                }, null);

            }

            @Override
            public void failure(RetrofitError error) {
                super.failure(error);
                // Beyond the shared failure handling, this only logs.
                LogUtils.e("没有网络的失败");
            }
        });
    }

    /**
     * The full URL is the prefix followed directly by the key, with no separator added.
     */
    private String getURL(String key) {
        return Constant.QiNiuUrl + key;
    }

    void saveChange() {
        progressHUD = ProgressHUD.show(this, "修改中", true, null);
        queryInfo = new FrontPictureInfo();
        // The update carries all four values as they stand now, including an empty image_url after
        // a delete.
        queryInfo.setData_request_type("update");
        queryInfo.setData_propagate_address(edit_address.getText().toString());
        queryInfo.setData_propagate_name(edit_name.getText().toString());
        queryInfo.setData_propagate_phone(edit_phone.getText().toString());
        queryInfo.setData_mini_app_shop_front_page_url(image_url);
        service.postGetAndSaveMiniAppShopFrontPageInfo(queryInfo, new CallbackSupport<FrontPictureInfo>(progressHUD, EditFrontPictureActivity.this) {
            @Override
            public void success(FrontPictureInfo frontPictureInfoResult, Response response) {
                super.success(frontPictureInfoResult, response);
                if (progressHUD != null) {
                    progressHUD.dismiss();
                }
                ToastUtil.show(EditFrontPictureActivity.this, "修改成功！");
                // Closing on success returns the user to the previous screen.
                finish();
            }

            @Override
            public void failure(RetrofitError error) {
                super.failure(error);
                ToastUtil.show(EditFrontPictureActivity.this, "网络出错，请重试~");
            }
        });
    }

    /**
     * Only the camera permission is checked and requested.
     */
    private String[] mPerms = {Manifest.permission.CAMERA};

    /**
     * Handler on the thread that created the activity. Any message triggers the permission
     * request, so the message code is never read.
     */
    Handler permissionHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            EasyPermissions.requestPermissions(EditFrontPictureActivity.this, "获取拍照权限", PERMISSIONS, mPerms);
        }
    };

    /**
     * EasyPermissions also re-runs this method after the PERMISSIONS request is granted, which is
     * how takePhoto starts once the user allows the camera. When the permission is missing, the
     * request is posted 500 ms later through permissionHandler.
     */
    @AfterPermissionGranted(PERMISSIONS)
    private void requestPermission() {
        // 检查权限是否已经拥有
        if (!EasyPermissions.hasPermissions(this, mPerms)) {
            // 没有摄像头权限，进行权限请求
            permissionHandler.sendEmptyMessageDelayed(1, 500);
        } else {
            takePhoto();
        }
    }

    /**
     * Left empty because the annotated requestPermission handles the grant.
     */
    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // Only a permanent denial opens the settings dialog. After a plain denial nothing happens,
        // and the user can choose the camera option again.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this)
                    .setRationale("没有该权限，此应用程序可能无法正常工作。打开应用设置屏幕以修改应用权限")
                    .setTitle("必需权限")
                    .build()
                    .show();
        }
    }
}
