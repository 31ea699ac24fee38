/*
 * Shows a web page in a WebView whose address comes from the "mUrl" intent extra, with a thin
 * horizontal progress bar placed inside the WebView. initView derives shareUrl from that address,
 * or keeps Constant.share_source when the extra is missing or empty, and then configures and loads
 * the WebView. Page script can call the object registered as "android" to pass share title,
 * content and image, or to open GalleryActivity with a comma-separated list of image URLs. The
 * title bar shows the "title_text" extra when present and otherwise the page's own title.
 */
package com.taldabex.cloud.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taldabex.cloud.MainApplication;
import com.taldabex.cloud.R;
import com.taldabex.cloud.base.BaseTitleActivity;
import com.taldabex.cloud.base.retrofit.RTHttpClient;
import com.taldabex.cloud.config.Constant;
import com.taldabex.cloud.utils.DensityUtils;
import com.taldabex.cloud.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class CarCompareWebActivity extends BaseTitleActivity {

    /**
     * Extra key under which callers pass the address to load.
     */
    public static final String URL = "mUrl";
    @BindView(R.id.wv_content)
    WebView mWebView;
    public String mURL;
    /**
     * These three start empty and are overwritten only when page script calls getShareInfo.
     */
    String shareTitle = "";
    String shareContent = "";
    String shareImg = "";
    private ProgressBar progressBar;

    String shareUrl = Constant.share_source;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_car_compare_web);

        MainApplication.getInstance().addActivity(this);

        // Retry for the no-data view: when there is still no network the error view stays;
        // otherwise it is hidden and initData runs.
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

        // The bar is 2 dp high, converted to pixels for this screen's density.
        progressBar = new ProgressBar(this, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dip2px(this, 2)));

        mURL = getIntent().getStringExtra(URL);
        if (mURL != null && !mURL.isEmpty()) {
            shareUrl = mURL;
        }
        // The marker is removed only from shareUrl, and mURL is still loaded unchanged; for
        // example "page?isApp=1&id=5" becomes "page?&id=5".
        if (shareUrl.contains("isApp=1")) {
            shareUrl = shareUrl.replace("isApp=1", "");
        }
        initWebview();
    }

    void initData(){}

    private void initWebview() {
        progressBar = new ProgressBar(this, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dip2px(this, 2)));

        mWebView.setWebChromeClient(new WebClient());
        mWebView.setWebViewClient(new myWebClient());

        // As a child of the WebView, the bar is drawn over the top of the page content.
        mWebView.addView(progressBar);
        mWebView.getSettings().setJavaScriptEnabled(true);
        // Caching is disabled, so every load fetches the page again.
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        // A zoom of 100 keeps page text at its own size whatever the system font scale is.
        mWebView.getSettings().setTextZoom(100);
        // Together with overview mode, this makes the page lay out at its own viewport width and
        // then scale to fit the screen.
        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.getSettings().setLoadWithOverviewMode(true);
        // Pinch zoom stays available but no on-screen zoom buttons are drawn.
        mWebView.getSettings().setBuiltInZoomControls(true);
        mWebView.getSettings().setDisplayZoomControls(false);
        mWebView.getSettings().setAppCacheEnabled(false);

        mWebView.setBackgroundColor(getResources().getColor(R.color.transparent));
        // Only methods marked @JavascriptInterface on MyObject can be reached from page script,
        // under the name "android".
        mWebView.addJavascriptInterface(new MyObject(), "android");
        // Below KitKat, images are held back while the page loads and are turned on in
        // onPageFinished.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mWebView.getSettings().setLoadsImagesAutomatically(true);
        }else{
            mWebView.getSettings().setLoadsImagesAutomatically(false);
        }
        mWebView.addJavascriptInterface(new MyObject(), "android");
        mWebView.loadUrl(mURL);
    }

    /**
     * WebView runs these methods on its own JavaScript thread, not on the UI thread.
     */
    private class MyObject {
        @JavascriptInterface
        public void getShareInfo(String shareTitle_fromPage, String shareContent_fromPage, String shareImg_fromPage) {
            shareTitle = shareTitle_fromPage;
            shareContent = shareContent_fromPage;
            shareImg = shareImg_fromPage;
        }

        @JavascriptInterface
        public void toShowImage(String data_index, String data_image_urls) {
            LogUtils.e("toshowImage:data_index=" + data_index + ",data_image_urls=" + data_image_urls);
            // Splits the list on commas, so "a.jpg,b.jpg,c.jpg" gives three entries. The gallery
            // starts only at the last index, once the list is complete.
            String[] urls = data_image_urls.split(",");

            List<String> listGall = new ArrayList<String>();

            for (int i = 0; i < urls.length; i++) {
                listGall.add(urls[i]);
                if (i == urls.length - 1) {
                    Bundle bundle = new Bundle();

                    // data_index must be a decimal integer string; anything else makes parseInt
                    // throw NumberFormatException.
                    bundle.putInt("ID", Integer.parseInt(data_index));
                    bundle.putStringArrayList("list", (ArrayList<String>) listGall);
                    Intent intent = new Intent(CarCompareWebActivity.this, GalleryActivity.class).putExtras(bundle);
                    startActivity(intent);
                }
            }
        }

        @JavascriptInterface
        public void toShowImages(String data_image_urls) {
            LogUtils.e("data_image_urls=" + data_image_urls);
            String[] urls = data_image_urls.split(",");

            List<String> listGall = new ArrayList<String>();

            for (int i = 0; i < urls.length; i++) {
                listGall.add(urls[i]);
                if (i == urls.length - 1) {
                    Bundle bundle = new Bundle();

                    // This variant always passes 0 as the ID.
                    bundle.putInt("ID", 0);
                    bundle.putStringArrayList("list", (ArrayList<String>) listGall);
                    Intent intent = new Intent(CarCompareWebActivity.this, GalleryActivity.class).putExtras(bundle);
                    startActivity(intent);
                }
            }
        }
    }

    class myWebClient extends WebViewClient {//WebViewClient类主要协助WebView处理各种通知、请求事件的类：

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // tel: links are handed to the system through ACTION_VIEW, and returning true keeps
            // the WebView from loading them.
            if (url.startsWith("tel:")) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(intent);
                return true;
            } else {
                // Other addresses are loaded into mWebView on API 11 and above; the method then
                // returns false.
                if (Build.VERSION.SDK_INT >= 11) {
                    mWebView.loadUrl(url);
                }
                return false;
            }
        }


        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Turns image loading back on after the page finishes, undoing the pre-KitKat setting
            // made in initWebview.
            if (!view.getSettings().getLoadsImagesAutomatically()) {
                view.getSettings().setLoadsImagesAutomatically(true);
            }
        }

    }

    class WebClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // The bar hides at 100; any lower value shows it again and sets it, so it reappears
            // when the next page starts.
            if (newProgress == 100) {
                progressBar.setVisibility(View.GONE);
            } else {
                if (progressBar.getVisibility() == View.GONE)
                    progressBar.setVisibility(View.VISIBLE);
                progressBar.setProgress(newProgress);
            }
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            //获取Web页中的标题
            if (getIntent().getStringExtra("title_text") != null) {
                CarCompareWebActivity.super.setTitleText(getIntent().getStringExtra("title_text"));
            } else {
                CarCompareWebActivity.super.setTitleText(title);
            }
        }
    }
}
