/*
 * Lets the user view and replace the image used as a watermark. On start it fetches the saved
 * watermark URL and shows it in logo_img. Picking a photo through ImageSelector stores its local
 * path in cameraPath and previews it. Submitting then runs three steps, each started from the
 * previous one's success callback: fetch an upload token, upload the file with QiniuService, then
 * post the resulting URL as the new watermark. All these requests share the progressHUD field,
 * which is dismissed in the fetch and save success handlers and on upload failure.
 */
package com.taldabex.cloud.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.jaiky.imagespickers.ImageConfig;
import com.jaiky.imagespickers.ImageSelector;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.taldabex.cloud.MainApplication;
import com.taldabex.cloud.R;
import com.taldabex.cloud.backend.CallbackSupport;
import com.taldabex.cloud.backend.ClientService;
import com.taldabex.cloud.backend.QiniuService;
import com.taldabex.cloud.base.BaseTitleActivity;
import com.taldabex.cloud.base.retrofit.RTHttpClient;
import com.taldabex.cloud.bean.WarterMarkBean;
import com.taldabex.cloud.config.Constant;
import com.taldabex.cloud.resultbean.QiniuToken;
import com.taldabex.cloud.utils.GlideLoader;
import com.taldabex.cloud.utils.ToastUtil;
import com.taldabex.cloud.view.ProgressHUD;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONObject;

import retrofit.client.Response;

/**
 * 图片水印设置：显示当前的水印图片(data_image_watermark为图片地址)，从相册换一张，上传七牛后保存
 */
public class ImageLogoSettingActivity extends BaseTitleActivity {
    /**
     * Request code given to the picker and checked in onActivityResult, so results from other
     * launches are ignored.
     */
    public static final int REQUEST_Code = 10010;

    ImageView logo_img;
    /**
     * One REST client serves the watermark fetch, the token fetch and the save call.
     */
    ClientService service = RTHttpClient.create(ClientService.class);
    //新选的本地图片
    private String cameraPath = null;
    /**
     * The same list object is given to the picker as its path list and read back in
     * onActivityResult; only its first entry is used.
     */
    private ArrayList<String> imageInfoList = new ArrayList<>();

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_image_logo_setting);
        MainApplication.getInstance().addActivity(this);
    }

    @Override
    protected void initView() {
        setTitleText("图片水印设置");
        logo_img = (ImageView) findViewById(R.id.logo_img);
        findViewById(R.id.choose_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Multi-select mode capped at one image, so at most one path is picked.
                ImageConfig imageConfig = new ImageConfig.Builder(new GlideLoader())
                        .steepToolBarColor(getResources().getColor(R.color.main_blue))
                        .titleBgColor(getResources().getColor(R.color.main_blue))
                        .titleSubmitTextColor(getResources().getColor(R.color.white))
                        .titleTextColor(getResources().getColor(R.color.white))
                        .mutiSelect()
                        .mutiSelectMaxSize(1)
                        .pathList(imageInfoList)
                        .requestCode(REQUEST_Code)
                        .build();
                ImageSelector.open(ImageLogoSettingActivity.this, imageConfig);
            }
        });
        findViewById(R.id.submit_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 没有换图片时不提交
                if (cameraPath != null) {
                    // The dialog is stored in the shared field so the later upload and save
                    // callbacks can dismiss it.
                    progressHUD = ProgressHUD.show(ImageLogoSettingActivity.this, "请稍后", true, null);
                    upLoadImageToQiniu(cameraPath);
                }
            }
        });
        // Runs after the views are found, since its success callback draws into logo_img.
        getData();
    }

    void getData() {
        progressHUD = ProgressHUD.show(this, "请稍后", true, null);
        service.getImageWatermark(new CallbackSupport<WarterMarkBean>(progressHUD, this) {
            @Override
            public void success(WarterMarkBean warterMarkBean, Response response) {
                if (progressHUD != null)
                    progressHUD.dismiss();
                String url = warterMarkBean.getData_image_watermark();
                // A null or empty URL means no watermark is stored, and logo_img keeps whatever it
                // already shows.
                if (url != null && !url.isEmpty()) {
                    Glide.with(ImageLogoSettingActivity.this).load(url).dontAnimate()
                            .placeholder(R.drawable.background_pic).into(logo_img);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 选择器把选中的图片写回imageInfoList
        if (requestCode == REQUEST_Code && resultCode == RESULT_OK && !imageInfoList.isEmpty()) {
            // This is the only place cameraPath gets a value; the preview is loaded from the local
            // file, not from the network.
            cameraPath = imageInfoList.get(0);
            Glide.with(this).load(new File(cameraPath)).asBitmap().fitCenter().dontAnimate()
                    .placeholder(R.drawable.background_pic).into(logo_img);
        }
    }

    private void upLoadImageToQiniu(final String path) {
        // First step of the submit chain: the upload needs the token, so it is issued inside this
        // success callback.
        service.getQiniuToken(new CallbackSupport<QiniuToken>(progressHUD, this) {
            @Override
            public void success(QiniuToken token, Response response) {
                QiniuService qiniuService = new QiniuService(ImageLogoSettingActivity.this);
                // Uploads under the key from getKey(); the key reported back to complete() is the
                // one used to build the saved URL.
                qiniuService.upLoadImage(path, qiniuService.getKey(), token.getQiniu_token(), new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject res) {
                        if (info.isOK()) {
                            // The saved address is Constant.QiNiuUrl with the key appended, e.g.
                            // key k123 gives QiNiuUrl + "k123".
                            saveWatermark(Constant.QiNiuUrl + key);
                        } else {
                            if (progressHUD != null)
                                progressHUD.dismiss();
                            ToastUtil.showCenter(ImageLogoSettingActivity.this, "图片上传失败");
                        }
                    }
                }, null);
            }
        });
    }

    void saveWatermark(String url) {
        // Final step: only the image URL is set on a fresh bean; its other fields keep their
        // defaults.
        WarterMarkBean warterMarkBean = new WarterMarkBean();
        warterMarkBean.setData_image_watermark(url);
        service.postImageWatermark(warterMarkBean, new CallbackSupport<String>(progressHUD, this) {
            @Override
            public void success(String s, Response response) {
                if (progressHUD != null)
                    progressHUD.dismiss();
                // Clearing cameraPath stops a second tap on submit from uploading the same file
                // again; imageInfoList is left as it is.
                cameraPath = null;
                ToastUtil.showCenter(ImageLogoSettingActivity.this, "保存成功");
            }
        });
    }
}
