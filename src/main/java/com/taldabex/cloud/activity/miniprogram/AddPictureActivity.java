/*
 * Lets the user gather delivery pictures, from a multi-select picker or the camera, into pathList,
 * shows them in a grid, and on submit uploads each local one to Qiniu storage before posting the
 * comma-joined URLs to the backend. Uploads run on a three-thread pool: each task fetches a token,
 * uploads, and reports through synchronized counters that post the finished count to a main-thread
 * Handler. The Handler compares finished plus failed against newImageAmount to tell when a round
 * is over and retries the failed images once. Only after a round with no failures does it call
 * addDeliver, which tells the list screen over EventBus and closes this screen.
 */
package com.taldabex.cloud.activity.miniprogram;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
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
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.taldabex.cloud.MainApplication;
import com.taldabex.cloud.R;
import com.taldabex.cloud.activity.GalleryActivity;
import com.taldabex.cloud.adapter.miniprogram.AddDeliverPictureGridViewAdapter;
import com.taldabex.cloud.backend.CallbackSupport;
import com.taldabex.cloud.backend.ClientService;
import com.taldabex.cloud.backend.MessageEvent;
import com.taldabex.cloud.backend.QiniuService;
import com.taldabex.cloud.base.BaseTitleActivity;
import com.taldabex.cloud.base.retrofit.RTHttpClient;
import com.taldabex.cloud.bean.DealerTrafficPicturePostInfo;
import com.taldabex.cloud.config.Constant;
import com.taldabex.cloud.resultbean.QiniuToken;
import com.taldabex.cloud.utils.GlideLoader;
import com.taldabex.cloud.utils.LogUtils;
import com.taldabex.cloud.utils.ToastUtil;
import com.taldabex.cloud.view.MyGridView;
import com.taldabex.cloud.view.ProgressHUD;
import com.jaiky.imagespickers.ImageConfig;
import com.jaiky.imagespickers.ImageSelector;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class AddPictureActivity extends BaseTitleActivity implements EasyPermissions.PermissionCallbacks {
    ClientService service = RTHttpClient.create(ClientService.class);
    @BindView(R.id.dynamic_img_layout)
    RelativeLayout dynamic_img_layout;
    @BindView(R.id.choose_img)
    TextView choose_img;
    @BindView(R.id.image_gridview)
    MyGridView image_gridview;

    AddDeliverPictureGridViewAdapter addDeliverPictureGridViewAdapter;

    private ArrayList<String> pathList;
    /**
     * 拍摄照片路径
     */
    private String cameraPath = null;
    /**
     * Upper limit handed to the picker for multi-select.
     */
    private int picCount = 30;
    /**
     * Number of uploads the current round must account for: raised once per queued upload, and set
     * by the Handler when a round ends.
     */
    private int newImageAmount = 0;
    /**
     * Successful uploads, counted across the first round and the retry; only changed inside
     * synchronized methods.
     */
    private int FINISH_SIZE = 0;
    /**
     * Failed uploads in the current round; the Handler sets it back to 0 when the round ends.
     */
    private int FAILED_SIZE = 0;
    /**
     * True while the single automatic retry is running, so a second failure is reported instead of
     * retried again.
     */
    private boolean retried = false;
    public static final int TAKE_EXTERIOR = 1;
    ProgressHUD progressHUD;
    public static final int REQUEST_TYPE = 3;//请求类型
    public static final int RESULT_TYPE = 2;//结束编辑类型
    public static final int REQUEST_Code = 10097;

    private Uri tempUri = null;
    File cameraSavePath;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_add_picture);
        MainApplication.getInstance().addActivity(this);
        // Only switches the error view according to connectivity; nothing is reloaded here.
        noDataBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!RTHttpClient.isNetworkConnected(context)) {
                    loadError(true);
                } else {
                    loadError(false);
                }
            }
        });
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        super.setTitleText("添加交车图");
        pathList = new ArrayList<>();
        // Tapping a cell opens GalleryActivity at that position with the whole path list, which
        // may already hold uploaded URLs.
        image_gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                ArrayList<String> temp = pathList;
                Bundle bundle = new Bundle();
                bundle.putInt("ID", i);
                bundle.putStringArrayList("list", temp);
                context.startActivity(new Intent(context, GalleryActivity.class).putExtras(bundle));
            }
        });

    }

    @OnClick(R.id.choose_img)
    void chooseImg() {
        showChangePhotoDialogs();
    }

    public void showChangePhotoDialogs() {
        View layout = getLayoutInflater().inflate(R.layout.dialog_add_photo, null);
        TextView takePhoto = (TextView) layout.findViewById(R.id.photo_in_local);
        TextView cancelOut = (TextView) layout.findViewById(R.id.cancel_out_photo);
        TextView shootPhoto = (TextView) layout.findViewById(R.id.photo_in_phone);
        Dialog dialog = new AlertDialog.Builder(this).create();
        // The custom layout is set after show(), because AlertDialog installs its own layout when
        // first shown and would replace content set earlier.
        dialog.show();
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setContentView(layout);
        Window win = dialog.getWindow();
        win.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        win.setAttributes(lp);
        takePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picker is preloaded with pathList so earlier choices stay selected; its
                // result comes back to onActivityResult under REQUEST_Code.
                ImageConfig imageConfig
                        = new ImageConfig.Builder
                        // GlideLoader 可用自己用的缓存库
                        (
                                new GlideLoader()
                        )
                        // 状态栏的颜色
                        .steepToolBarColor(getResources().getColor(R.color.main_blue))
                        // 标题的颜色
                        .titleBgColor(getResources().getColor(R.color.main_blue))
                        // 提交按钮字体的颜色
                        .titleSubmitTextColor(getResources().getColor(R.color.white))
                        // 标题颜色
                        .titleTextColor(getResources().getColor(R.color.white))
                        // 开启多选
                        .mutiSelect()
                        // 多选时的最大数量
                        .mutiSelectMaxSize(picCount)
                        //已经选择过的图片
                        .pathList(pathList)
                        .requestCode(REQUEST_Code)
                        .build();
                ImageSelector.open(AddPictureActivity.this, imageConfig);   // 开启图片选择器
                dialog.dismiss();
            }
        });
        shootPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The camera needs the CAMERA permission; without it the dialog closes and
                // requestPermission asks for it and opens the camera once granted.
                if (EasyPermissions.hasPermissions(AddPictureActivity.this, mPerms)) {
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
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

    }

    /**
     * 拍照
     */
    private void takePhoto() {
        //用于保存调用相机拍照后所生成的文件
        cameraSavePath = new File(Environment.getExternalStorageDirectory().getPath() + "/" + System.currentTimeMillis() + ".png");
        //跳转到调用系统相机
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {   //如果在Android7.0以上,使用FileProvider获取Uri
            // The authority string must match the FileProvider authority the app declares, or
            // getUriForFile throws.
            tempUri = FileProvider.getUriForFile(AddPictureActivity.this, "com.taldabex.cloud.fileprovider", cameraSavePath);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {    //否则使用Uri.fromFile(file)方法获取Uri
            tempUri = Uri.fromFile(cameraSavePath);
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, tempUri);
        // The photo is written to cameraSavePath, a file on the external storage root named by the
        // current time in milliseconds; 10096 is the request code checked in onActivityResult.
        startActivityForResult(intent, 10096);

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so later getIntent calls see the newest one.
        setIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            case RESULT_OK:
                if (requestCode == TAKE_EXTERIOR && cameraPath != null) {
                    dynamic_img_layout.setVisibility(View.VISIBLE);
                    pathList.add(cameraPath);
                    cameraPath = null;
                    addDeliverPictureGridViewAdapter = new AddDeliverPictureGridViewAdapter(AddPictureActivity.this, pathList);
                    image_gridview.setAdapter(addDeliverPictureGridViewAdapter);
                    addDeliverPictureGridViewAdapter.notifyDataSetChanged();
                    newImageAmount++;
                }
                break;
        }

        //图片选择器选取
        if (requestCode == REQUEST_Code && resultCode == RESULT_OK && null != data) {
            dynamic_img_layout.setVisibility(View.VISIBLE);
            addDeliverPictureGridViewAdapter = new AddDeliverPictureGridViewAdapter(AddPictureActivity.this, pathList);
            image_gridview.setAdapter(addDeliverPictureGridViewAdapter);
        }

        //直接通过相机拍摄
        if (requestCode == 10096 && resultCode == RESULT_OK && cameraSavePath != null) {
            pathList.add(cameraSavePath.getPath());
            addDeliverPictureGridViewAdapter = new AddDeliverPictureGridViewAdapter(AddPictureActivity.this, pathList);
            image_gridview.setAdapter(addDeliverPictureGridViewAdapter);
            cameraSavePath = null;
        }
    }

    @OnClick(R.id.submit_btn)
    void postImg(){
        // With nothing chosen, a toast is shown and no upload starts.
        if (pathList.isEmpty()) {
            ToastUtil.showCenter(AddPictureActivity.this, "请选择图片");
            return;
        }
        uploadImage();
    }

    /**
     * 上传尚未上传的图片
     */
    void uploadImage(){
        // A new pool is made on each call; shutdown() below lets queued uploads finish but accepts
        // no new ones.
        ExecutorService fixedThreadPool = Executors.newFixedThreadPool(3);
        //启动任务执行多线程提交图片
        if (progressHUD != null) {
            progressHUD.dismiss();
        }
        progressHUD = ProgressHUD.show(AddPictureActivity.this, "请稍后", true, null, 300000);
        for (int i = 0; i < pathList.size(); i++) {
            final int finalI = i;
            // Entries that are already URLs are skipped, so a retry round uploads only the images
            // that are still local.
            if (pathList.get(finalI).toString().contains("https://") || pathList.get(finalI).toString().contains("http://")) {

            } else {
                // Counted on the UI thread before the task is queued, so the Handler knows how
                // many reports to wait for.
                newImageAmount++;
                fixedThreadPool.execute(new Runnable() {
                    @Override
                    public void run() {
                        // The task gets the shared list and its index, and the completion callback
                        // later writes the URL back into that same slot.
                        upLoadImageToQiniu(pathList, finalI);
                    }
                });
            }
        }
        fixedThreadPool.shutdown();

    }
    /**
     * 将待上传图片上传到七牛
     *
     * @param pathlist 路径列表
     * @param index    图片位置
     */
    private void upLoadImageToQiniu(final ArrayList<String> pathlist, final int index) {
        // A fresh upload token is requested for every image.
        service.getQiniuToken(new CallbackSupport<QiniuToken>(progressHUD, this) {

            private String getURL(String key) {
                String url = Constant.QiNiuUrl + key;
                return url;
            }

            @Override
            public void success(QiniuToken token, Response response) {
                QiniuService qiniuService = new QiniuService(AddPictureActivity.this);
                qiniuService.upLoadImage(pathlist.get(index).toString(), qiniuService.getKey(), token.getQiniu_token(), new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo rinfo, JSONObject response) {
                        // On success the stored URL is Constant.QiNiuUrl followed by the returned
                        // key.
                        if (rinfo.isOK()) {
                            completeCountAdd(getURL(key), pathlist, index);
                        } else {
                            failedUploadedImage();
                        }
                    }
                }, null);
            }

            @Override
            public void failure(RetrofitError error) {
                // A token failure is counted as an upload failure, so the round can still reach
                // its total.
                failedUploadedImage();
                super.failure(error);
                LogUtils.e("没有网络的失败" + index);
            }
        });
    }


    /**
     * 多线程同步处理增加上传完成的图片
     *
     * @param url             返回的七牛云地址
     * @param picPathTempList 图片路径
     * @param index           位置
     */
    public synchronized void completeCountAdd(String url, ArrayList<String> picPathTempList, int index) {
        // Synchronized because several upload callbacks may report at once; the count and the list
        // write happen under the same lock.
        FINISH_SIZE++;// 数量
        picPathTempList.set(index, url);
        updateStratus();
    }

    /**
     * 多线程同步处理增加上传失败
     */
    public synchronized void failedUploadedImage() {
        FAILED_SIZE++;
        updateStratus();
    }

    /**
     * 把已完成的数量发送给界面处理
     */
    public synchronized void updateStratus() {
        // The message's what field carries the finished count; the Handler reads FAILED_SIZE
        // itself when it handles the message.
        handler.sendEmptyMessage(FINISH_SIZE);
    }

    /**
     * 处理状态更新
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 10086:
                    break;
                case 10087:// 待上传数量减一
                    newImageAmount--;
                    break;
                default:
                    // A round ends when successes plus failures reach newImageAmount. Example: 3
                    // local images, 2 succeed and 1 fails gives 2 + 1 == 3; with no retry yet,
                    // newImageAmount becomes 2 and uploadImage raises it to 3 for the one image
                    // still local. If that upload succeeds, 3 + 0 == 3 and addDeliver runs.
                    if ((msg.what + FAILED_SIZE) == newImageAmount) {
                        if (FAILED_SIZE == 0) {// 全部完成
                            progressHUD.setMessage("成功上传" + msg.what + "张");
                            if (progressHUD != null) {
                                progressHUD.dismiss();
                            }
                            addDeliver();
                            newImageAmount = 0;
                        } else {// 存在上传不成功的图片
                            if (retried) {
                                if (progressHUD != null) {
                                    progressHUD.dismiss();
                                }
                                ToastUtil.showCenter(AddPictureActivity.this, FAILED_SIZE + "张图片上传失败，请重新提交！");
                                FAILED_SIZE = 0;
                                retried = false;
                                // Setting the target to the finished count means a later submit
                                // adds only the images still local on top of it.
                                newImageAmount = msg.what;
                            } else {// 失败后重传一次
                                FAILED_SIZE = 0;
                                // Mark the retry before uploadImage so a failure in the retry
                                // round takes the branch above.
                                retried = true;
                                // 重传时只重新计入失败的图片
                                newImageAmount = msg.what;
                                uploadImage();
                            }
                        }
                    } else {
                        progressHUD.setMessage("成功上传" + msg.what + "张");
                    }
                    break;
            }
        }
    };

    /**
     * Joins the entries with commas and no trailing comma: ["a", "b"] gives "a,b", and an empty
     * list gives "".
     */
    String getUrls(List list){
        StringBuilder sb = new StringBuilder();
        for (int i=0;i<list.size();i++){
            sb.append(list.get(i));
            if (i!=list.size()-1){
                sb.append(",");
            }
        }
        LogUtils.e("转换后的图片地址："+sb.toString());
        return sb.toString();
    }

    /**
     * 添加交车图
     */
    void addDeliver(){
        DealerTrafficPicturePostInfo dealerTrafficPicturePostInfo = new DealerTrafficPicturePostInfo();
        dealerTrafficPicturePostInfo.setData_dealer_traffic_picture_id("0");
        dealerTrafficPicturePostInfo.setData_dealer_traffic_picture(getUrls(pathList));
        service.postSaveDealerTrafficPicture(dealerTrafficPicturePostInfo, new CallbackSupport<String>(progressHUD, this) {
            @Override
            public void success(String s, Response response) {
                super.success(s, response);
                if (progressHUD != null) {
                    progressHUD.dismiss();
                }
                ToastUtil.showCenter(AddPictureActivity.this, "添加成功");
                // This message string is the one DeliverPictureListActivity.onEvent checks before
                // reloading.
                EventBus.getDefault().post(new MessageEvent("refreshDeliverPictureList"));
                finish();
            }
        });
    }

    /**
     * Starts the permission request on the main thread; requestPermission posts to it with a 500
     * ms delay.
     */
    Handler permissionHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            EasyPermissions.requestPermissions(AddPictureActivity.this, "获取拍照权限", PERMISSIONS, mPerms);
        }
    };

    /**
     * 请求权限
     */
    @AfterPermissionGranted(PERMISSIONS)
    private void requestPermission() {
        // Opens the camera if CAMERA is already granted.
        if (!EasyPermissions.hasPermissions(this, mPerms)) {
            // Because of @AfterPermissionGranted(PERMISSIONS), EasyPermissions calls this method
            // again once CAMERA is granted, and the else branch then opens the camera.
            permissionHandler.sendEmptyMessageDelayed(1, 500);
        } else {
            takePhoto();
        }
    }

    /**
     * 拍照权限
     */
    private static final int PERMISSIONS = 100;
    private String[] mPerms = {Manifest.permission.CAMERA};

    /**
     * 请求权限成功后
     */
    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {

    }

    /**
     * 请求权限失败后
     */
    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // If the user chose never to be asked again, a settings dialog is shown; otherwise nothing
        // happens and they can tap the camera option again.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this)
                    .setRationale("没有该权限，此应用程序可能无法正常工作。打开应用设置屏幕以修改应用权限")
                    .setTitle("必需权限")
                    .build()
                    .show();
        }
    }
}
