package com.taldabex.cloud.base.retrofit;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.taldabex.cloud.MainApplication;

import retrofit.RequestInterceptor;
import retrofit.RestAdapter;

/**
 * 创建接口服务；每个请求带上保存的access_token
 */
public class RTHttpClient {

    public static String IMEI = "";
    private static String baseUrl = "https://api.example/cloud_api";
    private static RestAdapter restAdapter;

    public static void init(String url, Context context) {
        baseUrl = url;
        restAdapter = null;
    }

    public static <T> T create(Class<T> clazz) {
        if (restAdapter == null) {
            restAdapter = new RestAdapter.Builder()
                    // cloud.api.url 指向本机的替代服务器
                    .setEndpoint(System.getProperty("cloud.api.url", baseUrl))
                    .setRequestInterceptor(new RequestInterceptor() {
                        @Override
                        public void intercept(RequestFacade request) {
                            request.addHeader("access_token", MainApplication.getInstance()
                                    .getSharedPreferences("userInfo", Context.MODE_PRIVATE).getString("access_token", "not-valid"));
                        }
                    })
                    .build();
        }
        return restAdapter.create(clazz);
    }

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
