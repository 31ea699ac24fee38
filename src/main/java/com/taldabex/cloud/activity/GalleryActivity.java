/*
 * Shows a full-screen, swipeable viewer for a list of image paths or URLs passed in the launching
 * intent under "list", opening at the index given as "ID". onCreate builds one PhotoView per entry
 * with initListViews, which starts each image loading through ImageLoader, then hands the finished
 * view list to MyPageAdapter. The page-change listener keeps location and the "n/total" counter up
 * to date. A tap on any image closes the screen; a long press on a remote image loads its bitmap
 * into the shared bitmap field and opens a bottom dialog whose save action writes that bitmap to
 * the gallery on a new thread.
 */
package com.taldabex.cloud.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taldabex.cloud.MainApplication;
import com.taldabex.cloud.R;
import com.taldabex.cloud.utils.CameraUtil;
import com.taldabex.cloud.utils.LogUtils;
import com.taldabex.cloud.utils.ToastUtil;
import com.taldabex.cloud.zoom.PhotoView;
import com.taldabex.cloud.zoom.PhotoViewAttacher;
import com.taldabex.cloud.zoom.ViewPagerFixed;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class GalleryActivity extends Activity {

	Bundle bundle;
	LinearLayout llContainer;
	View mWhiteView;
	/**
	 * Pixel distance between the left edges of the first two indicator dots, measured after layout
	 * in addPoints.
	 */
	int mPointWidth;
	/**
	 * Starting page index read from the "ID" extra; addPoints also uses it to place the white dot.
	 */
	int id;

	public static int max = 0;

	ViewPagerFixed pager;
	/**
	 * Index of the page on screen, set by onPageSelected; the long-press handler uses it to pick
	 * the URL from list.
	 */
	private int location = 0;

	public List<String> list;

	private MyPageAdapter adapter;

	private ArrayList<View> listViews = null;

	/**
	 * Bitmap of the current page, saved by downloadRun; it is reset to null on each page change.
	 */
	Bitmap bitmap;
	String imgPath;
	TextView imageSize;

	private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
		public void onPageSelected(int position) {// 页面选择响应函数
			location = position;
			// 长按时再加载当前页的图片
			bitmap = null;
			// The counter is one-based, so position 2 in a five-item list shows "3/5".
			imageSize.setText((location + 1) + "/" + list.size());
		}

		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {// 页面滚动事件

		}

		public void onPageScrollStateChanged(int state) {// 页面滚动状态改变
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.gallery_image_activity);
		MainApplication.getInstance().addActivity(this);
		pager = (ViewPagerFixed) findViewById(R.id.gallery01);
		llContainer = (LinearLayout) findViewById(R.id.ll_container);
		mWhiteView = findViewById(R.id.v_guide_white_point);
		imageSize = (TextView) findViewById(R.id.image_size_textview);
		bundle = getIntent().getExtras();
		list = new ArrayList<String>();
		// This replaces the empty list created just above, so the intent must carry a "list" extra
		// or the loop below fails on null.
		list = bundle.getStringArrayList("list");
		pager.setOnPageChangeListener(pageChangeListener);
		ImageLoader.getInstance().clearMemoryCache();
		// Views are added in list order, so a page index equals its list index, which location and
		// onLongclick rely on.
		for (int i = 0; i < list.size(); i++) {
			initListViews(list.get(i));
		}
		// The adapter fixes its page count from listViews here, after every view has been created.
		adapter = new MyPageAdapter(listViews);
		pager.setAdapter(adapter);
		pager.setPageMargin(getResources().getDimensionPixelOffset(
				R.dimen.ui_10_dip));
		id = bundle.getInt("ID");
		// For an ID above 0 this fires onPageSelected, which sets location. For ID 0 no selection
		// event fires, so location stays 0 and the counter is set directly below.
		pager.setCurrentItem(id);
		imageSize.setText((id + 1) + "/" + list.size());
		MobclickAgent.onEvent(this, "TaldabexCloud_seePhoto");
	}

	/**
	 * Adds pointNum gray 8dp dots, each after the first spaced by an 8dp left margin. With two or
	 * more images it waits for layout, measures the dot spacing and shifts the white dot to page
	 * id. For example, a spacing of 24px and an id of 2 gives a margin of (int)(48 + 0.5) = 48.
	 */
	@SuppressWarnings("deprecation")
	private void addPoints(int pointNum) {
		for (int i = 0; i < pointNum; i++) {
			View point = new View(this);
			point.setBackgroundResource(R.drawable.shape_point_gray);

			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					getResources().getDimensionPixelOffset(R.dimen.ui_8_dip),
					getResources().getDimensionPixelOffset(R.dimen.ui_8_dip));
			if (i > 0) {
				params.leftMargin = getResources().getDimensionPixelOffset(
						R.dimen.ui_8_dip);
			}
			point.setLayoutParams(params);
			llContainer.addView(point);
		}

		if (list.size() > 1) {
			llContainer.getViewTreeObserver().addOnGlobalLayoutListener(
					new ViewTreeObserver.OnGlobalLayoutListener() {
						@Override
						public void onGlobalLayout() {
							mPointWidth = llContainer.getChildAt(1).getLeft()
									- llContainer.getChildAt(0).getLeft();
							// The listener is removed after its first run so later layout passes
							// do not move the white dot back.
							llContainer
									.getViewTreeObserver()
									.removeGlobalOnLayoutListener(this);
							RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mWhiteView
									.getLayoutParams();

							// 白点移动到当前页对应的位置
							params.leftMargin = (int) (mPointWidth
									* (id * 1) + 0.5F);
							LogUtils.e("输出距离="
									+ id
									* 2
									* getResources().getDimensionPixelOffset(
											R.dimen.ui_8_dip));
							mWhiteView.setLayoutParams(params);
						}
					});
		}
	}

	/**
	 * listViews is created on the first call, and each call appends one black-backed PhotoView and
	 * starts its load.
	 */
	private void initListViews(final String imagePath) {
		if (listViews == null)
			listViews = new ArrayList<View>();
		final PhotoView img = new PhotoView(this);
		img.setBackgroundColor(0xff000000);
		if (imagePath.contains("http://") || imagePath.contains("https://")) {
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					try {
						ImageLoader.getInstance().displayImage(imagePath, img);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}, 100);
		} else {
			ImageLoader.getInstance().displayImage("file://" + imagePath, img);
		}
		img.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		// Every page shares the same two listeners, and they act on the page at location.
		img.setOnViewTapListener(onTapclick);
		img.setOnLongClickListener(onLongclick);
		listViews.add(img);// 添加view
	}

	/**
	 * Serves the views built in onCreate as pages. Its count is captured when the list is passed
	 * in, so later changes to that list are not counted until setListViews is called again.
	 */
	class MyPageAdapter extends PagerAdapter {

		private ArrayList<View> listViews;

		private int size;

		public MyPageAdapter(ArrayList<View> listViews) {// 初始化viewpager的时候给的一个页面
			this.listViews = listViews;
			size = listViews == null ? 0 : listViews.size();
		}

		public void setListViews(ArrayList<View> listViews) {// 自己写的一个方法用来添加数据
			this.listViews = listViews;
			size = listViews == null ? 0 : listViews.size();
		}

		public int getCount() {// 返回数量
			return size;
		}

		/**
		 * POSITION_NONE makes notifyDataSetChanged rebuild every page instead of keeping the old
		 * ones.
		 */
		public int getItemPosition(Object object) {
			return POSITION_NONE;
		}

		/**
		 * Positions stay below size because getCount returns size, so the modulo leaves them
		 * unchanged. With size 0 no page is ever created or destroyed.
		 */
		public void destroyItem(View container, int position, Object object) {// 销毁view对象
			((ViewPagerFixed) container).removeView(listViews.get(position % size));
		}

		public void finishUpdate(View container) {
		}

		/**
		 * Any exception from addView is ignored, and the view is still returned as the page key.
		 */
		public Object instantiateItem(View container, int position) {// 返回view对象
			try {
				((ViewPagerFixed) container).addView(listViews.get(position % size), 0);
			} catch (Exception e) {
			}
			return listViews.get(position % size);
		}

		/**
		 * Each page's key object is its view itself.
		 */
		public boolean isViewFromObject(View view, Object object) {
			return view == object;

		}

	}

	/**
	 * Reads the bitmap field when it runs, not when the dialog is built.
	 */
	Runnable downloadRun = new Runnable() {
		@Override
		public void run() {
			CameraUtil.saveImageToGallery(GalleryActivity.this, bitmap);
		}
	};

	/**
	 * Created during field initialisation on the main thread, so the delayed remote loads in
	 * initListViews run on the UI thread.
	 */
	Handler handler = new Handler();

	/**
	 * Builds a full-width dialog pinned to the bottom of the screen, with a save entry and a
	 * cancel entry.
	 */
	public void showDialog(final Context context) {

		View view = getLayoutInflater().inflate(R.layout.dialog_photo, null);
		TextView takePhoto = (TextView) view.findViewById(R.id.photo_in_local);
		TextView cancelOut = (TextView) view.findViewById(R.id.cancel_out_photo);
		final Dialog dialog = new AlertDialog.Builder(this).create();
		dialog.show();
		dialog.getWindow().setGravity(Gravity.BOTTOM);
		// The content is set after show() because AlertDialog installs its own layout while it is
		// being shown, which would replace a view set earlier.
		dialog.getWindow().setContentView(view);
		Window win = dialog.getWindow();
		// Zero decor padding together with a MATCH_PARENT width lets the dialog reach both screen
		// edges.
		win.getDecorView().setPadding(0, 0, 0, 0);
		WindowManager.LayoutParams lp = win.getAttributes();
		lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
		lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		takePhoto.setText("保存到相册");
		win.setAttributes(lp);

		takePhoto.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// With no bitmap loaded yet, tapping save does nothing and the dialog stays open.
				if (bitmap != null) {
					new Thread(downloadRun).start();
					ToastUtil.show(context, "保存成功");
					dialog.dismiss();
				}
			}
		});

		cancelOut.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
	}

	PhotoViewAttacher.OnViewTapListener onTapclick = new PhotoViewAttacher.OnViewTapListener() {
		@Override
		public void onViewTap(View view, float x, float y) {
			finish();
		}
	};
	/**
	 * Acts only on remote entries; for local files the press is consumed with no dialog. If no
	 * bitmap is cached, it loads the current URL first and shows the dialog from the callback.
	 */
	View.OnLongClickListener onLongclick = new View.OnLongClickListener() {
		public boolean onLongClick(View v) {
			LogUtils.e("长按事件执行");
			if (list.get(location).contains("http://") || list.get(location).contains("https://")) {
				if (bitmap == null) {
					ImageLoader.getInstance().loadImage(list.get(location), new SimpleImageLoadingListener() {
						@Override
						public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
							// The result is dropped if the screen is closing or the user has
							// swiped to another page while it loaded, so the dialog never offers
							// the wrong image.
							if (isFinishing() || !imageUri.equals(list.get(location)))
								return;
							bitmap = loadedImage;
							imgPath = imageUri;
							showDialog(GalleryActivity.this);
						}
					});
				} else {
					// A non-null bitmap here was loaded for this same page, because every page
					// change resets it to null.
					imgPath = list.get(location);
					showDialog(GalleryActivity.this);
				}
			}
			return true;
		}
	};

	/**
	 * Resume and pause are reported to the analytics agent so it can track time on this screen.
	 */
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	// 回收内存
	@Override
	protected void onDestroy() {
		// Detaches each PhotoView's bitmap by setting its image to null. A null entry ends the
		// whole loop, and an exception on one view is printed before the loop moves to the next.
		super.onDestroy();
		if (listViews.size() > 0) {
			for (int i = 0; i < listViews.size(); i++) {
				try {
					View view = listViews.get(i);
					if (view == null)
						return;

					if (view instanceof PhotoView) {
						Drawable drawable = ((PhotoView) view).getDrawable();
						if (drawable instanceof BitmapDrawable) {
							Bitmap bmp = ((BitmapDrawable) drawable).getBitmap();
							// Already recycled bitmaps are left alone, since they cannot be drawn
							// again.
							if (bmp != null && !bmp.isRecycled()) {
								((PhotoView) view).setImageBitmap(null);
								LogUtils.e("回收Bitmap" + i);
							}
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

}
