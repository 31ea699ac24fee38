/*
 * Edits one store dynamic made of text and at most one image. initView wires the buttons. When a
 * "dynamicId" extra is present, it switches to edit mode, adds a delete action and loads the
 * existing content. Submitting first uploads any newly picked local image to Qiniu with a token
 * fetched from the server, then saves the text and the image URL. Without a new image, it saves
 * straight away. image_url and cameraPath together hold the image state: an uploaded URL, a
 * pending local file, or neither after the image is removed.
 */
package com.taldabex.cloud.activity;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.taldabex.cloud.bean.DealerDynamicPostInfo;
import com.taldabex.cloud.config.Constant;
import com.taldabex.cloud.resultbean.DealerDynamicInfoResult;
import com.taldabex.cloud.resultbean.QiniuToken;
import com.taldabex.cloud.utils.GlideLoader;
import com.taldabex.cloud.utils.ToastUtil;
import com.taldabex.cloud.view.ProgressHUD;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONObject;

import retrofit.client.Response;

/**
 * 门店动态编辑：一段文字加一张图片。无"dynamicId"时添加，有时加载该动态，可修改或删除。
 * 列表页在onResume里重新加载，所以这里保存后直接关闭。
 */
public class DealerDynamicActivity extends BaseTitleActivity {
    /**
     * Passed to the image selector and checked in onActivityResult, so only that selector's result
     * is handled.
     */
    public static final int REQUEST_Code = 10010;

    EditText dynamic_content;
    RelativeLayout dynamic_img_layout;
    ImageView dynamic_img;
    TextView choose_img;
    ImageView delete_icon_image;

    ClientService service = RTHttpClient.create(ClientService.class);
    String dynamicId;
    //已上传的图片地址
    String image_url = "";
    //新选的本地图片，提交时先上传
    private String cameraPath = null;
    /**
     * Passed to the selector as its path list and read back in onActivityResult. Because selection
     * is capped at one, only the first entry is used.
     */
    private ArrayList<String> imageInfoList = new ArrayList<>();

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_dealer_dynamic);
        MainApplication.getInstance().addActivity(this);
    }

    @Override
    protected void initView() {
        dynamic_content = (EditText) findViewById(R.id.dynamic_content);
        dynamic_img_layout = (RelativeLayout) findViewById(R.id.dynamic_img_layout);
        dynamic_img = (ImageView) findViewById(R.id.dynamic_img);
        choose_img = (TextView) findViewById(R.id.choose_img);
        delete_icon_image = (ImageView) findViewById(R.id.delete_icon_image);
        choose_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseImg();
            }
        });
        delete_icon_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removing the image clears all three image states. A later save then sends an
                // empty URL, which drops the image from the dynamic.
                dynamic_img_layout.setVisibility(View.GONE);
                cameraPath = null;
                image_url = "";
                imageInfoList.clear();
            }
        });
        findViewById(R.id.submit_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitData();
            }
        });

        dynamicId = getIntent().getStringExtra("dynamicId");
        // A null id means add mode. Only edit mode turns the title bar's right action into delete,
        // so deleteDynamic is never reached without an id.
        if (dynamicId == null) {
            setTitleText("添加动态");
        } else {
            setTitleText("编辑动态");
            title_next.setText("删除");
            title_next.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    deleteDynamic();
                }
            });
            getData();
        }
    }

    void getData() {
        progressHUD = ProgressHUD.show(this, "请稍后", true, null);
        service.getDealerDynamicInfo(dynamicId, new CallbackSupport<DealerDynamicInfoResult>(progressHUD, this) {
            @Override
            public void success(DealerDynamicInfoResult result, Response response) {
                if (progressHUD != null)
                    progressHUD.dismiss();
                dynamic_content.setText(result.getData_content());
                // Only the first URL is used. A null or empty list leaves the image area as the
                // layout set it.
                if (result.getData_image_url() != null && result.getData_image_url().size() > 0) {
                    image_url = result.getData_image_url().get(0);
                    dynamic_img_layout.setVisibility(View.VISIBLE);
                    Glide.with(DealerDynamicActivity.this).load(image_url).dontAnimate()
                            .placeholder(R.drawable.background_pic).into(dynamic_img);
                }
            }
        });
    }

    void chooseImg() {
        // mutiSelect with a maximum size of 1 limits the picker to a single image. The colour
        // calls only theme the picker.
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
        ImageSelector.open(this, imageConfig);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 选择器把选中的图片写回imageInfoList
        if (requestCode == REQUEST_Code && resultCode == RESULT_OK && !imageInfoList.isEmpty()) {
            // image_url is kept until a new upload succeeds. If the upload fails, the previously
            // saved URL is still the one that would be sent.
            cameraPath = imageInfoList.get(0);
            dynamic_img_layout.setVisibility(View.VISIBLE);
            Glide.with(this).load(new File(cameraPath)).asBitmap().fitCenter().dontAnimate()
                    .placeholder(R.drawable.background_pic).into(dynamic_img);
        }
    }

    void submitData() {
        // The HUD shown here is dismissed by whichever step ends the flow: an upload failure in
        // the completion handler, or a successful save.
        progressHUD = ProgressHUD.show(this, "请稍后", true, null);
        if (cameraPath != null) {
            upLoadImageToQiniu(cameraPath);
        } else {
            saveDynamic();
        }
    }

    //上传一张图片到七牛，成功后保存
    private void upLoadImageToQiniu(final String path) {
        // A fresh upload token is requested for every upload.
        service.getQiniuToken(new CallbackSupport<QiniuToken>(progressHUD, this) {
            @Override
            public void success(QiniuToken token, Response response) {
                QiniuService qiniuService = new QiniuService(DealerDynamicActivity.this);
                qiniuService.upLoadImage(path, qiniuService.getKey(), token.getQiniu_token(), new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject res) {
                        if (info.isOK()) {
                            // The URL is the base address plus the returned key. For example, key
                            // "k1" gives Constant.QiNiuUrl followed by "k1".
                            image_url = getURL(key);
                            // Clearing cameraPath means that if the save then fails, pressing
                            // submit again saves the uploaded URL without uploading a second time.
                            cameraPath = null;
                            saveDynamic();
                        } else {
                            // On a failed upload, cameraPath is kept, so the next submit retries
                            // the upload.
                            if (progressHUD != null)
                                progressHUD.dismiss();
                            ToastUtil.showCenter(DealerDynamicActivity.this, "图片上传失败");
                        }
                    }
                }, null);
            }

            private
            @NonNull
            String getURL(@NonNull String key) {
                return Constant.QiNiuUrl + key;
            }
        });
    }

    void saveDynamic() {
        DealerDynamicPostInfo dealerDynamicPostInfo = new DealerDynamicPostInfo();
        // 添加时不带id
        dealerDynamicPostInfo.setData_id(dynamicId);
        dealerDynamicPostInfo.setData_content(dynamic_content.getText().toString());
        // An image_url of "" means the dynamic is saved without an image.
        dealerDynamicPostInfo.setData_image_url(image_url);
        service.postSaveDealerDynamic(dealerDynamicPostInfo, new CallbackSupport<String>(progressHUD, this) {
            @Override
            public void success(String s, Response response) {
                if (progressHUD != null)
                    progressHUD.dismiss();
                // The toast wording depends on whether an id came in at launch. The page then
                // closes.
                ToastUtil.showCenter(DealerDynamicActivity.this, dynamicId == null ? "添加成功" : "修改成功");
                finish();
            }
        });
    }

    void deleteDynamic() {
        progressHUD = ProgressHUD.show(this, "请稍后", true, null);
        // On success, the page shows a toast and closes.
        service.deleteDynamic(dynamicId, new CallbackSupport<String>(progressHUD, this) {
            @Override
            public void success(String s, Response response) {
                if (progressHUD != null)
                    progressHUD.dismiss();
                ToastUtil.showCenter(DealerDynamicActivity.this, "删除成功");
                finish();
            }
        });
    }
}
