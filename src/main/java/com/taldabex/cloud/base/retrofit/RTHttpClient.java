/*
 * Builds Retrofit service proxies from one shared RestAdapter that is created lazily. create
 * builds the adapter on first use with the endpoint, a header interceptor and a converter, and
 * init discards it so the next create picks up a new base URL. Each request carries the
 * access_token read from shared preferences at send time, and String-typed responses come back as
 * raw text while other types go through Gson.
 */
package com.taldabex.cloud.base.retrofit;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.taldabex.cloud.MainApplication;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Type;

import retrofit.RequestInterceptor;
import retrofit.RestAdapter;
import retrofit.converter.ConversionException;
import retrofit.converter.GsonConverter;
import retrofit.mime.TypedInput;

/**
 * 创建接口服务；每个请求带上保存的access_token
 */
public class RTHttpClient {

    public static String IMEI = "";
    private static String baseUrl = "https://api.example/cloud_api";
    private static RestAdapter restAdapter;

    /**
     * Only resets the adapter, so services created earlier keep the old endpoint; context is not
     * read.
     */
    public static void init(String url, Context context) {
        baseUrl = url;
        restAdapter = null;
    }

    public static <T> T create(Class<T> clazz) {
        if (restAdapter == null) {
            // The cloud.api.url system property, when set, wins over baseUrl; it is read only when
            // the adapter is built, so a later change needs init first.
            restAdapter = new RestAdapter.Builder()
                    // cloud.api.url 指向本机的替代服务器
                    .setEndpoint(System.getProperty("cloud.api.url", baseUrl))
                    .setRequestInterceptor(new RequestInterceptor() {
                        @Override
                        public void intercept(RequestFacade request) {
                            // The token is read on every request, so a newly saved token applies
                            // without a rebuild; with no saved token a fixed fallback string is
                            // sent.
                            request.addHeader("access_token", MainApplication.getInstance()
                                    .getSharedPreferences("userInfo", Context.MODE_PRIVATE).getString("access_token", "not-valid"));
                        }
                    })
                    .setConverter(new GsonConverter(new Gson()) {
                        //String类型的返回（包括错误信息）按原文读取
                        @Override
                        public Object fromBody(TypedInput body, Type type) throws ConversionException {
                            // Every type other than String goes through Gson unchanged.
                            if (type != String.class) {
                                return super.fromBody(body, type);
                            }
                            try {
                                Reader reader = new InputStreamReader(body.in(), "UTF-8");
                                StringBuilder text = new StringBuilder();
                                char[] buffer = new char[1024];
                                // Reads up to 1024 chars per pass and appends only the n actually
                                // read, stopping when read returns -1 at end of stream.
                                for (int n; (n = reader.read(buffer)) != -1; ) {
                                    text.append(buffer, 0, n);
                                }
                                reader.close();
                                return text.toString();
                            } catch (IOException e) {
                                // I/O failures surface as ConversionException, which Retrofit
                                // reports as a conversion error.
                                throw new ConversionException(e);
                            }
                        }
                    })
                    .build();
        }
        // Each call returns a new service proxy backed by the shared adapter.
        return restAdapter.create(clazz);
    }

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // With no active network the info is null, which counts as disconnected.
        return info != null && info.isConnected();
    }
}
