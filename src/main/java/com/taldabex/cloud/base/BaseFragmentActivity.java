/*
 * Base for fragment activities. onCreate sets window features, turns off the analytics library's
 * automatic activity-duration tracking, looks up the back button, title text and next button, and
 * then calls the subclass setContentView. onResume and onPause report each visit to the analytics
 * library.
 */
package com.taldabex.cloud.base;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.taldabex.cloud.R;
import com.umeng.analytics.MobclickAgent;

/** 
* @ClassName: BaseFragmentActivity 
* @Description: 查找标题栏控件的fragmentactivity基类
*  
*/
public abstract class BaseFragmentActivity extends FragmentActivity {

	protected Button title_back, title_next;
	protected TextView title_title;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Window features must be requested before any content is set, which is why this runs
		// before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		MobclickAgent.openActivityDurationTrack(false);
		//设置头部显示
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.custom_title);
		findTitleView();
		setContentView();
	}

	/**
	 * 子类必须重写，用于设置layout文件
	 */
	protected abstract void setContentView();

	/** 
	 * @MethodsName findTitleView
	 * @Description 查找子类需要的title控件
	 * @return void
	 */
	private void findTitleView() {
		// findViewById returns null for an id it cannot find, and the cast lets null through, so
		// these fields can be null.
		title_back = (Button) findViewById(R.id.title_back);
		title_title = (TextView) findViewById(R.id.title_title);
		title_next = (Button) findViewById(R.id.title_next);
	}

	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		MobclickAgent.setCatchUncaughtExceptions(false);
	}

	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

}
