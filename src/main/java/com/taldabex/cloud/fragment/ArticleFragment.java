/*
 * Shows a fixed web home page in a WebView tab and swaps in an offline layout whenever a
 * connectivity check through RTHttpClient fails. onCreateView resolves the host MainActivity.
 * initView then finds the views, loads the page or shows the offline layout, wires the retry and
 * back buttons, and calls initEvent to configure the WebView. As pages change, myWebClient shows
 * the title back button and hides the host tab bar for any page other than the home page; the back
 * button and pressBack reverse that. Page scripts reach MyObject under the name "android" to open
 * GalleryActivity with a list of image URLs.
 */
package com.taldabex.cloud.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.taldabex.cloud.R;
import com.taldabex.cloud.activity.GalleryActivity;
import com.taldabex.cloud.activity.MainActivity;
import com.taldabex.cloud.base.retrofit.RTHttpClient;
import com.taldabex.cloud.utils.DensityUtils;
import com.taldabex.cloud.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class ArticleFragment extends Fragment {

    private final String TAG="ArticleActivity";

    /**
     * Visible only while the last network check succeeded; every place that toggles it also
     * toggles no_wifi_layout the other way.
     */
    public WebView mWebView;
    ImageButton title_back;
    /**
     * Offline placeholder shown in place of mWebView; its button noDataBtn retries through
     * onclick.
     */
    LinearLayout no_wifi_layout;
    Button noDataBtn;
    /**
     * Thin bar created in initEvent and placed inside mWebView; only WebClient changes its
     * visibility and value.
     */
    private ProgressBar progressBar;
    /**
     * Host whose tab bar is hidden while browsing away from the home page and shown again on
     * return; the navigation callbacks call it directly.
     */
    MainActivity mainActivity;

    public ArticleFragment() {
    }

    /**
     * This constructor sets mainActivity; otherwise onCreateView takes it from the host activity.
     * The back button, pressBack and shouldOverrideUrlLoading all call it.
     */
    @SuppressLint("ValidFragment")
    public ArticleFragment(MainActivity mainActivity){
        this.mainActivity=mainActivity;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Covers the no-argument constructor, which the framework also uses when it re-creates the
        // fragment; if the host is not a MainActivity, mainActivity stays null.
        if(mainActivity==null && getActivity() instanceof MainActivity){
            mainActivity=(MainActivity)getActivity();
        }
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View view = inflater.inflate(R.layout.fragment_article,container,false);
        initView(view);
        return view;
    }


    protected void initView(View view) {
        no_wifi_layout=(LinearLayout)view.findViewById(R.id.no_wifi_layout);
        noDataBtn=(Button)view.findViewById(R.id.btn_suibian);
        mWebView=(WebView)view.findViewById(R.id.article_webview);
        title_back = (ImageButton) view.findViewById(R.id.title_back);

        // Connectivity is checked once here; if offline, nothing is loaded until the retry button
        // or onHiddenChanged runs.
        if(RTHttpClient.isNetworkConnected(getActivity())){
            mWebView.setVisibility(View.VISIBLE);
            mWebView.loadUrl("https://mp.weixin.qq.com/mp/homepage?__biz=EXAMPLE_BIZ_ID&hid=1&sn=EXAMPLE_SN#wechat_redirect");
            no_wifi_layout.setVisibility(View.GONE);
        }else{
            no_wifi_layout.setVisibility(View.VISIBLE);
            mWebView.setVisibility(View.GONE);
        }

        noDataBtn.setOnClickListener(onclick);
        title_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes back a single history step, then hides itself and restores the host tab
                // bar, the same as pressBack; with no history the click does nothing.
                if(mWebView.canGoBack()){
                    mWebView.goBack();
                    title_back.setVisibility(View.GONE);
                    mainActivity.showTabLayout();
                }
            }
        });

        // Needs mWebView found above; it also creates progressBar, which WebClient updates.
        initEvent();
    }

    /**
     * Retry handler for noDataBtn: if the network is back, it shows the WebView and calls reload,
     * which re-fetches the current page rather than loading the home URL.
     */
    View.OnClickListener onclick=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if(!RTHttpClient.isNetworkConnected(getActivity())){
                no_wifi_layout.setVisibility(View.VISIBLE);
                mWebView.setVisibility(View.GONE);
            }else {
                no_wifi_layout.setVisibility(View.GONE);
                mWebView.setVisibility(View.VISIBLE);
                mWebView.reload();
            }
        }
    };
    private void initEvent() {
        // The horizontal style gives a determinate bar; its height is 2dp converted to pixels by
        // DensityUtils and its width fills the WebView.
        progressBar=new ProgressBar(getActivity(),null,android.R.attr.progressBarStyleHorizontal);
        progressBar.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,DensityUtils.dip2px(getActivity(),2.0F)));
        mWebView.setWebChromeClient(new WebClient());
        //解决wap网页电话不能拨打的bug
        mWebView.setWebViewClient(new myWebClient());

        // Added as a child view of the WebView, so it is drawn over the top edge of the page.
        mWebView.addView(progressBar);
        mWebView.getSettings().setJavaScriptEnabled(true);
        // Uses cached resources even if stale and only goes to the network when nothing is cached.
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        // Fixes page text at 100% so the system font-size setting does not rescale it.
        mWebView.getSettings().setTextZoom(100);
        // Together with overview mode, lays pages out at their own viewport width and zooms out to
        // fit the screen.
        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.getSettings().setLoadWithOverviewMode(true);
        // Allows pinch zoom while hiding the on-screen zoom buttons.
        mWebView.getSettings().setBuiltInZoomControls(true);
        mWebView.getSettings().setDisplayZoomControls(false);
        mWebView.getSettings().setAppCacheEnabled(true);

        mWebView.setBackgroundColor(getResources().getColor(R.color.transparent));
        // Exposes MyObject to page JavaScript as window.android; only its @JavascriptInterface
        // methods are callable from the page.
        mWebView.addJavascriptInterface(new MyObject(), "android");
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each time the fragment is shown again, it re-checks the network and reloads the home
        // page from scratch.
        if(!hidden){
            if(RTHttpClient.isNetworkConnected(getActivity())){
                mWebView.setVisibility(View.VISIBLE);
                mWebView.loadUrl("https://mp.weixin.qq.com/mp/homepage?__biz=EXAMPLE_BIZ_ID&hid=1&sn=EXAMPLE_SN#wechat_redirect");
                no_wifi_layout.setVisibility(View.GONE);
            }else{
                no_wifi_layout.setVisibility(View.VISIBLE);
                mWebView.setVisibility(View.GONE);
            }
        }
    }
    class WebClient extends WebChromeClient{
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Hides the bar at 100 and otherwise re-shows it before setting the value, so a later
            // navigation brings it back; for example, 40 shows the bar 40% filled.
            if(newProgress==100){
                progressBar.setVisibility(View.GONE);
            }else{
                if(progressBar.getVisibility()==View.GONE){
                    progressBar.setVisibility(View.VISIBLE);
                }
                progressBar.setProgress(newProgress);
            }
            super.onProgressChanged(view, newProgress);
        }
    }

    /**
     * Bridge for page scripts; its methods run on a WebView background thread rather than the main
     * thread.
     */
    private class MyObject {
        @JavascriptInterface
        public void goShopInfo(String dealer_id,String shopName){
        }

        @JavascriptInterface
        public void toShowImage(String data_index,String data_image_urls){
            LogUtils.e("toshowImage:"+"data_index="+data_index+",data_image_urls="+data_image_urls);
            String[] imageUrls=data_image_urls.split(",");
            List<String> listGall=new ArrayList<String>();
            for (int i=0;i<imageUrls.length;i++){
                listGall.add(imageUrls[i]);
                if (i==imageUrls.length-1){
                    Bundle bundle=new Bundle();
                    bundle.putInt("ID",Integer.parseInt(data_index));
                    bundle.putStringArrayList("list",(ArrayList<String>)listGall);
                    startActivity(new Intent(getActivity(),GalleryActivity.class).putExtras(bundle));
                }
            }
        }
        @JavascriptInterface
        public void toShowImages(String data_image_urls){
            LogUtils.e("data_image_urls="+data_image_urls);
            String[] imageUrls=data_image_urls.split(",");
            List<String> listGall=new ArrayList<String>();
            for (int i=0;i<imageUrls.length;i++){
                listGall.add(imageUrls[i]);
                if (i==imageUrls.length-1){
                    Bundle bundle=new Bundle();
                    bundle.putInt("ID",0);
                    bundle.putStringArrayList("list",(ArrayList<String>)listGall);
                    startActivity(new Intent(getActivity(),GalleryActivity.class).putExtras(bundle));
                }
            }
        }
    }
    class myWebClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // tel: links go to the system through ACTION_VIEW and return true so the WebView does
            // not try to load them itself.
            if (url.startsWith("tel:")) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(intent);
                return true;
            }else if(url.contains("https://mp.weixin.qq.com/mp/homepage")){
                title_back.setVisibility(View.GONE);
                mainActivity.showTabLayout();
            }else {
                title_back.setVisibility(View.VISIBLE);
                mainActivity.hideTabLayout();
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                mWebView.loadUrl(url);
            }
            return false;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Turns automatic image loading back on if it is off once a page has finished.
            if (!view.getSettings().getLoadsImagesAutomatically()) {
                view.getSettings().setLoadsImagesAutomatically(true);
            }
            // Re-checks connectivity after every finished page, so a load that ended offline swaps
            // in no_wifi_layout.
            if(RTHttpClient.isNetworkConnected(getActivity())){
                mWebView.setVisibility(View.VISIBLE);
                no_wifi_layout.setVisibility(View.GONE);
            }else{
                no_wifi_layout.setVisibility(View.VISIBLE);
                mWebView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 网页可以后退时后退并显示底部导航，返回是否已处理返回操作*/
    public boolean pressBack(){
        if(mWebView.canGoBack()){
            mWebView.goBack();
            title_back.setVisibility(View.GONE);
            mainActivity.showTabLayout();
            return true;
        }else{
            return false;
        }
    }
}
