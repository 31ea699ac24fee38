/*
 * Hosts a WebView under the base title bar and loads the URL from the "mUrl" extra when the
 * network is connected; otherwise it shows a no-network layout whose button retries. Extras turn
 * on the share buttons ("shared"), fix the title ("title_text") and turn off caching
 * ("loadCache"). A chrome client drives a thin progress bar and, when no fixed title is given,
 * pushes each page title onto titleList. Both the title-bar back button and the back key step the
 * WebView back and pop that list to show the previous title. Page JavaScript calls the object
 * registered as "android", which stores share text and opens video or GalleryActivity screens.
 */
package com.taldabex.cloud.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.taldabex.cloud.R;
import com.taldabex.cloud.base.BaseTitleActivity;
import com.taldabex.cloud.base.retrofit.RTHttpClient;
import com.taldabex.cloud.config.Constant;
import com.taldabex.cloud.media.VideoViewSubtitle;
import com.taldabex.cloud.utils.DensityUtils;
import com.taldabex.cloud.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class HeadWebActivity extends BaseTitleActivity {

	/**
	 * Intent extra key under which callers pass the page address.
	 */
	public static final String URL = "mUrl";
	LinearLayout no_wifi_layout;
	private ProgressBar progressBar;
	String title_name;
	PopupWindow menuWindow;

	/**
	 * Stack of page titles received so far; its last entry is the title on display.
	 */
	List<String> titleList = new ArrayList<String>();
	WebView mWebView;
	Button noDataBtn;

	String shareTitle = "";
	String shareContent = "";
	String shareImg = "";
	/**
	 * Defaults to Constant.share_source and is replaced by mURL when that is non-empty.
	 */
	String shareUrl = Constant.share_source;

	public String mURL;

	/**
	 * mWebView is looked up here so initView can configure it.
	 */
	@Override
	protected void setContentView() {
		setContentView(R.layout.activity_head_web);
		mWebView = (WebView) findViewById(R.id.wv_content);
	}

	@Override
	protected void initView() {
		ButterKnife.bind(this);
		title_title.setText("");
		no_wifi_layout = (LinearLayout) findViewById(R.id.order_no_wifi);

		// Only the presence of the "shared" extra matters, not its value.
		if (getIntent().getStringExtra("shared") != null) {
			// 显示分享按钮
			title_next.setVisibility(View.VISIBLE);
			title_save.setVisibility(View.VISIBLE);
			Drawable right = getResources().getDrawable(R.mipmap.share_btn);
			right.setBounds(0, 0, right.getMinimumWidth(),
					right.getMinimumHeight());
			title_save.setCompoundDrawables(null, null, right, null);
		}

		if (getIntent().getStringExtra("title_text") != null) {
			title_title.setText(getIntent().getStringExtra("title_text"));
		}

		title_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mWebView.canGoBack()) {
					mWebView.goBack();// 返回上一页面
					// A title is popped only while more than one remains, so the first page's
					// title is never removed.
					if (titleList.size() > 1) {
						titleList.remove(titleList.size() - 1);
						HeadWebActivity.super.setTitleText(titleList
								.get(titleList.size() - 1));
					}
				} else {
					finish();
				}
			}
		});

		// A 2dp horizontal bar is added as a child of the WebView so it sits over the top of the
		// page.
		progressBar = new ProgressBar(this, null,
				android.R.attr.progressBarStyleHorizontal);
		progressBar.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dip2px(
						this, 2.0F)));
		// The "mUrl" extra must be present, because isEmpty on a null value throws.
		mURL = getIntent().getStringExtra(URL);
		if (!mURL.isEmpty()) {
			shareUrl = mURL;
		}
		// The marker is removed only from the share link; mURL is still loaded with it. For
		// example, "…/a?isApp=1" becomes "…/a?".
		if (shareUrl.contains("isApp=1")) {
			shareUrl = shareUrl.replace("isApp=1", "");
		}
		mWebView.setWebChromeClient(new WebClient());
		mWebView.setWebViewClient(new myWebClient());
		mWebView.addView(progressBar);
		mWebView.getSettings().setJavaScriptEnabled(true);

		// With a "loadCache" extra the page always comes from the network; otherwise a cached copy
		// is used when one exists.
		if (getIntent().getStringExtra("loadCache") != null) {
			mWebView.getSettings().setCacheMode(
					WebSettings.LOAD_NO_CACHE);
		} else {
			mWebView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK); // 设置一些浏览器属性
		}
		mWebView.getSettings().setTextZoom(100);
		mWebView.getSettings().setUseWideViewPort(true); // 让webview读取网页设置的viewport
		mWebView.getSettings().setLoadWithOverviewMode(true); // 让webview加载网页自适应屏幕大小
		mWebView.getSettings().setBuiltInZoomControls(true);
		mWebView.getSettings().setDisplayZoomControls(false); // 去掉放大缩小buttons
		mWebView.getSettings().setAppCacheEnabled(false); // 关闭缓存功能
		mWebView.setBackgroundColor(getResources().getColor(
				R.color.transparent)); // 设置背景色
		// 判断webview是否加载了图片，否则设置
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			// Below KitKat, images stay off until onPageFinished turns them on, so the text
			// appears first.
			mWebView.getSettings().setLoadsImagesAutomatically(true);
		} else {
			mWebView.getSettings().setLoadsImagesAutomatically(false);
		}

		// ========设置触发JS反馈函数=========
		mWebView.addJavascriptInterface(new MyObject(), "android");

		// The network is checked only here and again when the retry button is pressed.
		if (RTHttpClient.isNetworkConnected(HeadWebActivity.this)) {
			mWebView.setVisibility(View.VISIBLE);
			mWebView.loadUrl(mURL);// 加载需要显示的网页
		} else {
			no_wifi_layout.setVisibility(View.VISIBLE);
			mWebView.setVisibility(View.GONE);
		}

		noDataBtn = (Button) findViewById(R.id.btn_suibian);
		noDataBtn.setOnClickListener(onclick);
	}

	View.OnClickListener onclick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (!RTHttpClient.isNetworkConnected(HeadWebActivity.this)) {
				no_wifi_layout.setVisibility(View.VISIBLE);
				mWebView.setVisibility(View.GONE);
			} else {
				mWebView.setVisibility(View.VISIBLE);
				mWebView.loadUrl(mURL);// 加载需要显示的网页
			}
		}
	};

	/**
	 * Wired to title_next through HeadWebActivity_ViewBinding; the body is empty.
	 */
	@OnClick(R.id.title_next)
	void sharePage() {
	}

	/**
	 * Replaces the share title and text with fixed defaults when DensityUtils.isNotNull rejects
	 * them.
	 */
	private void checkShareValue() {
		shareTitle = DensityUtils.isNotNull(shareTitle) ? shareTitle : "车源";
		shareContent = DensityUtils.isNotNull(shareContent) ? shareContent : "远帆进口车，提供全球超过二十多个汽车品牌， 上百款车型。";
	}

	class myWebClient extends WebViewClient {
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// tel: links are handed to the system with ACTION_VIEW, and true keeps the WebView
			// from loading them.
			if (url.startsWith("tel:")) {
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
				startActivity(intent);
				return true;
			} else {
				// Other links stay in this WebView; on API 11 and above they are also loaded into
				// it explicitly.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
					mWebView.loadUrl(url);
				}
				return false;
			}
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			// Turns images back on once the page has finished loading, which matters on the
			// pre-KitKat path that starts with them off.
			if (!view.getSettings().getLoadsImagesAutomatically()) {
				view.getSettings().setLoadsImagesAutomatically(true);
			}
		}
	}

	class WebClient extends WebChromeClient {
		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			// At 100 the bar is hidden; any lower value shows it again and sets its progress.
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
			// A fixed "title_text" always wins. Otherwise the page title is shown, recorded in
			// title_name and pushed onto titleList.
			if (getIntent().getStringExtra("title_text") != null) {
				HeadWebActivity.super.setTitleText(getIntent()
						.getStringExtra("title_text"));
			} else {
				HeadWebActivity.super.setTitleText(title);
				title_name = title;
				titleList.add(title);
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Works like the title-bar back button, and the back key is always consumed.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (mWebView.canGoBack()) {
				mWebView.goBack();// 返回上一页面
				Log.i("title", mWebView.getUrl());
				if (titleList.size() > 1) {
					titleList.remove(titleList.size() - 1);
					HeadWebActivity.super.setTitleText(titleList.get(titleList
							.size() - 1));
				}
			} else {
				finish();
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	private class MyObject {
		// 提供client端js调用获取shareInfo 的方法
		@JavascriptInterface
		public void getShareInfo(String shareTitle_fromPage, String shareContent_fromPage,
				String shareImg_fromPage) {

			// These values are stored as given; checkShareValue later fills in blanks.
			shareTitle = shareTitle_fromPage;
			shareContent = shareContent_fromPage;
			shareImg = shareImg_fromPage;
		}

		@JavascriptInterface
		public void goShopInfo(String dealer_id, String shopName) {
		}

		@JavascriptInterface
		public void toLiving(String video_url, String star_time, String parking_slot,
				String hlsOutputUrl, String parking_slot_image_url) {
			Log.e("toliving", "--------->>");
			// hlsOutputUrl is sent under "videoUrl", and video_url under its own key.
			startActivity(new Intent(context, VideoViewSubtitle.class)
					.putExtra("videoUrl", hlsOutputUrl)
					.putExtra("star_time", star_time)
					.putExtra("video_url", video_url)
					.putExtra("parking_slot", parking_slot)
					.putExtra("parking_image", parking_slot_image_url));
		}

		@JavascriptInterface
		public void toShowImage(String data_index, String data_image_urls) {
			LogUtils.e("toshowImage:data_index=" + data_index + ",data_image_urls="
					+ data_image_urls);
			// Splits the comma-separated URLs and starts the gallery once, on the last iteration,
			// after every URL is in the list. For example, ("1", "a,b,c") opens on b. data_index
			// must parse as an int, or parseInt throws.
			final String[] urls = data_image_urls.split(",");
			final List<String> listGall = new ArrayList<String>();
			for (int i = 0; i < urls.length; i++) {
				listGall.add(urls[i]);
				if (i == (urls.length - 1)) {
					Bundle bundle = new Bundle();
					bundle.putInt("ID", Integer.parseInt(data_index));
					// The cast holds because listGall was created as an ArrayList.
					bundle.putStringArrayList("list", (ArrayList<String>) listGall);
					startActivity(new Intent(HeadWebActivity.this, GalleryActivity.class)
							.putExtras(bundle));
				}
			}
		}

		/**
		 * Same as toShowImage, but always opens at the first image.
		 */
		@JavascriptInterface
		public void toShowImages(String data_image_urls) {
			LogUtils.e("data_image_urls=" + data_image_urls);
			final String[] urls = data_image_urls.split(",");
			final List<String> listGall = new ArrayList<String>();
			for (int i = 0; i < urls.length; i++) {
				listGall.add(urls[i]);
				if (i == (urls.length - 1)) {
					Bundle bundle = new Bundle();
					bundle.putInt("ID", 0);
					bundle.putStringArrayList("list", (ArrayList<String>) listGall);
					startActivity(new Intent(HeadWebActivity.this, GalleryActivity.class)
							.putExtras(bundle));
				}
			}
		}

	}
}
