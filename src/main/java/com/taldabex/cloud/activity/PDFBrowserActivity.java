/*
 * Shows a document page: the title comes from the docName extra and the WebView loads the mUrl
 * extra.
 */
package com.taldabex.cloud.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.taldabex.cloud.MainApplication;
import com.taldabex.cloud.R;
import com.taldabex.cloud.base.BaseTitleActivity;

/**
 * 资料浏览：在WebView里打开mUrl，标题为docName
 */
public class PDFBrowserActivity extends BaseTitleActivity {
    WebView mWebView;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_pdf_browser);
        MainApplication.getInstance().addActivity(this);
    }

    @Override
    protected void initView() {
        mWebView = (WebView) findViewById(R.id.pdf_webview);
        setTitleText(getIntent().getStringExtra("docName"));
        mWebView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // an external browser.
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.loadUrl(getIntent().getStringExtra("mUrl"));
    }
}
