/*
 * Sets up a title-bar screen in a fixed order: hide the window title, let the subclass set its
 * layout, bind views, hook the back button, then run initView. setContentView(int) is overridden
 * so any layout is placed inside a shared frame that also holds an error view, toggled by
 * loadError.
 */
package com.taldabex.cloud.base;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;

import com.taldabex.cloud.R;
import com.taldabex.cloud.view.ProgressHUD;

import butterknife.ButterKnife;

/**
 * 标题栏Activity基类：子类在setContentView()中设置布局，在initView()中初始化
 */
public abstract class BaseTitleActivity extends BaseActivity {

    protected Context context;
    protected ProgressHUD progressHUD;
    //无网络时的重新加载按钮
    protected Button noDataBtn;
    private View errorLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The feature must be requested before any content is set, since Android throws otherwise.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        context = this;
        setContentView();
        // Binding runs after the layout is set so all views exist; title_back is bound here, so
        // the listener below must come afterwards.
        ButterKnife.bind(this);
        title_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        initView();
    }

    /**
     * 子类必须重写，用于设置layout文件
     */
    protected abstract void setContentView();

    protected abstract void initView();

    /**
     * 布局放在标题栏下方
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(R.layout.activity_base_title);
        // Subclass content is inflated into base_content, and errorLayout and noDataBtn are looked
        // up only after that, so loadError and noDataBtn stay null until this runs.
        getLayoutInflater().inflate(layoutResID, (ViewGroup) findViewById(R.id.base_content));
        errorLayout = findViewById(R.id.base_error_layout);
        noDataBtn = (Button) findViewById(R.id.no_data_btn);
    }

    public void setTitleText(String title) {
        title_title.setText(title);
    }

    /**
     * 显示或隐藏网络错误页
     */
    public void loadError(boolean error) {
        errorLayout.setVisibility(error ? View.VISIBLE : View.GONE);
    }
}
