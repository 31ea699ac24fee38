/*
 * Shows a splash screen that either sends a first-time user to the welcome guide or shows a
 * rotating advertisement before login. All timing and navigation run through one Handler keyed by
 * message codes: 4 refreshes the ad URL list from the server, 6 shows the current ad, 7 preloads
 * the next, 3, 2 and 1 count down one second apart, and 5 opens the welcome screen. The URL list
 * and the rotation index persist in the "userInfo" preferences between launches. The canceled flag
 * stops late callbacks from navigating after a skip or destroy.
 */
package com.taldabex.cloud.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldabex.cloud.MainApplication;
import com.taldabex.cloud.R;
import com.taldabex.cloud.backend.ClientService;
import com.taldabex.cloud.base.retrofit.RTHttpClient;
import com.taldabex.cloud.utils.LogUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.ArrayList;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class StartActivity extends Activity {
    ImageView advertise_img, invisible_img;
    DisplayImageOptions options;
    TextView count_down;
    ClientService service = RTHttpClient.create(ClientService.class);
    /**
     * Set on skip or destroy; the network and image callbacks that start LoginActivity check it so
     * login is not opened twice.
     */
    boolean canceled = false;

    /**
     * index is the ad to show on this launch, read from preferences; pre_index is the next one,
     * preloaded so it is cached for the following launch.
     */
    int index, pre_index;
    SharedPreferences sp;
    /**
     * With nothing saved, split yields a single empty element, so element 0 can always be read and
     * its emptiness means no ads are known yet.
     */
    String[] storedImgURLs = {};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_start);
        MainApplication.getInstance().addActivity(this);

        advertise_img = (ImageView) this.findViewById(R.id.advertise_img);
        invisible_img = (ImageView) findViewById(R.id.invisible_img);
        count_down = (TextView) findViewById(R.id.count_down);

        sp = getSharedPreferences("userInfo", 0);
        index = sp.getInt("advertisementIndex", 0);
        storedImgURLs = sp.getString("ImageURLs", "").split(",");


        // WelcomeActivity sets this flag when its button is pressed; until then the ad path is
        // skipped and the welcome screen opens after 1.5 seconds.
        if (sp.getBoolean("show_new_installer_guide", false)) {
            options = new DisplayImageOptions.Builder()
                    .showImageOnLoading(R.drawable.start_page)
                    .showImageForEmptyUri(R.drawable.start_page)
                    .showImageOnFail(R.drawable.start_page)
                    .cacheInMemory(false)
                    .cacheOnDisc(true)
                    .considerExifParams(true)
                    .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
                    .bitmapConfig(Bitmap.Config.RGB_565)
                    .resetViewBeforeLoading(true)
                    .imageScaleType(ImageScaleType.EXACTLY).build();

            /*更新广告URL*/
            handler.sendEmptyMessage(4);

            // An ad is shown only from a list saved on an earlier run; otherwise case 4's callback
            // leaves for login.
            if (!storedImgURLs[0].isEmpty()) {
                handler.sendEmptyMessageDelayed(6, 500);
            }
        } else {
            handler.sendEmptyMessageDelayed(5, 1500);
        }

        // Setting canceled and removing the countdown messages keeps the ad listener and pending
        // ticks from opening login a second time.
        count_down.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(StartActivity.this, LoginActivity.class));
                canceled = true;
                handler.removeMessages(3);
                handler.removeMessages(2);
                handler.removeMessages(1);
                finish();
            }
        });

    }


    /**
     * Created on the UI thread along with the activity, so every case runs there and may touch
     * views directly.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    StartActivity.this.startActivity(new Intent(StartActivity.this, LoginActivity.class));
                    finish();
                    break;
                // Each countdown step updates the label and schedules the next lower code one
                // second later, so login opens about three seconds after the ad loads.
                case 2:
                    handler.sendEmptyMessageDelayed(1, 1000);
                    count_down.setText("跳过 1s");
                    break;
                case 3:
                    handler.sendEmptyMessageDelayed(2, 1000);
                    count_down.setText("跳过 2s");
                    break;
                case 4:
                    /*更新广告信息*/
                    if (!RTHttpClient.isNetworkConnected(StartActivity.this)) {
                        if (storedImgURLs[0].isEmpty()) {
                            StartActivity.this.startActivity(new Intent(StartActivity.this, LoginActivity.class));
                            finish();
                        }
                        return;
                    }
                    service.getAdvertising(new retrofit.Callback<ArrayList<String>>() {
                        @Override
                        public void success(ArrayList<String> strings, Response response) {
                            SharedPreferences.Editor editor = sp.edit();
                            // toString gives "[a, b]"; stripping the brackets stores "a, b", which
                            // split(",") later turns into "a" and " b", hence the trim when
                            // loading.
                            editor.putString("ImageURLs", strings.toString().replace("[", "").replace("]", ""));
                            editor.commit();

                            //url尚未准备好
                            if (storedImgURLs[0].isEmpty() && !canceled) {
                                startActivity(new Intent(StartActivity.this, LoginActivity.class));
                                finish();
                            }

                        }

                        @Override
                        public void failure(RetrofitError error) {
                            if (storedImgURLs[0].isEmpty() && !canceled) {
                                startActivity(new Intent(StartActivity.this, LoginActivity.class));
                                finish();
                            }
                        }
                    });
                    break;
                case 5:
                    StartActivity.this.startActivity(new Intent(StartActivity.this, WelcomeActivity.class));
                    finish();
                    break;
                case 6:
                    if (!RTHttpClient.isNetworkConnected(StartActivity.this)) {
                        StartActivity.this.startActivity(new Intent(StartActivity.this, LoginActivity.class));
                        finish();
                        return;
                    }
                    LogUtils.e("图片改变前的index：" + index);
                    // Wraps an index left at the end by case 7: with three URLs a stored 3 becomes
                    // 0 and rotation starts over.
                    index %= storedImgURLs.length;
                    LogUtils.e("图片改变后的index：" + index);
                    ImageLoader.getInstance().displayImage(storedImgURLs[index].toString().trim(), advertise_img, options,
                            new SimpleImageLoadingListener() {
                                @Override
                                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                                    super.onLoadingComplete(imageUri, view, loadedImage);
                                    if (!canceled) {
                                        count_down.setVisibility(View.VISIBLE);
                                        handler.sendEmptyMessage(7);
                                        handler.sendEmptyMessageDelayed(3, 1000);
                                    }
                                }

                                @Override
                                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                                    super.onLoadingFailed(imageUri, view, failReason);
                                    // Ignore failures after a skip; otherwise a broken ad goes
                                    // straight to login rather than leaving the splash stuck.
                                    if (canceled) {
                                        return;
                                    }
                                    try {
                                        StartActivity.this.startActivity(new Intent(StartActivity.this, LoginActivity.class));
                                        finish();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                }
                            });
                    break;
                case 7:
                    // The next ad loads into the hidden view only to cache it, and the saved index
                    // advances only once that load succeeds.
                    pre_index = index + 1;
                    if (pre_index < storedImgURLs.length) {//如果预加载的index索引位置不超过数组长度时,进行预加载
                        ImageLoader.getInstance().displayImage(storedImgURLs[pre_index].toString().trim(), invisible_img, options, new SimpleImageLoadingListener() {
                            @Override
                            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                                super.onLoadingComplete(imageUri, view, loadedImage);
                                SharedPreferences.Editor editor = sp.edit();
                                editor.putInt("advertisementIndex", ++index);
                                editor.commit();
                                LogUtils.e("图片加载完成了下一张" + index);

                            }
                        });
                    } else if (pre_index == storedImgURLs.length) {
                        SharedPreferences.Editor editor = sp.edit();
                        editor.putInt("advertisementIndex", ++index);
                        editor.commit();
                    }
                    break;


            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing queued messages stops delayed navigation after the screen is gone; canceled
        // blocks callbacks already in flight.
        canceled = true;
        handler.removeMessages(1);
        handler.removeMessages(2);
        handler.removeMessages(3);
        handler.removeMessages(4);
        handler.removeMessages(5);
        handler.removeMessages(6);
    }


}
