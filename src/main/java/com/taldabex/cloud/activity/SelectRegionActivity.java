/*
 * Lets the user pick regions in a three-column grid of RegionAdapter items and returns the choice
 * to the caller. The starting selection arrives in the "initDatas" extra. Tapping the title's save
 * button sends the adapter's getCitys result back as "resultCity" with result code 10050, then
 * closes the screen.
 */
package com.taldabex.cloud.activity;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taldabex.cloud.MainApplication;
import com.taldabex.cloud.R;
import com.taldabex.cloud.adapter.RegionAdapter;
import com.taldabex.cloud.base.BaseTitleActivity;
import com.taldabex.cloud.base.retrofit.RTHttpClient;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

/**
 * @caption 选择不销售区域
 */
public class SelectRegionActivity extends BaseTitleActivity {
    @BindView(R.id.city_list)
    XRecyclerView city_list;
    String initDatas = "";
    RegionAdapter regionAdapter;

    protected void setContentView() {
        setContentView(R.layout.activity_select_region);
        MainApplication.getInstance().addActivity(this);

        //点击重新加载
        noDataBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!RTHttpClient.isNetworkConnected(context)){
                    loadError(true);
                }else{
                    loadError(false);
                    initData();
                }
            }
        });
    }

    protected void initView() {
        ButterKnife.bind(this);
        super.setTitleText("不销售区域");
        // Overwrites the empty default. getStringExtra returns null when the caller did not supply
        // the extra.
        initDatas = getIntent().getStringExtra("initDatas");
        city_list.setLayoutManager(new GridLayoutManager(this, 3));
        title_next.setVisibility(View.VISIBLE);
        title_next.setText("保存");
        title_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // regionAdapter is set by the initData call below, which runs before any tap can
                // reach this listener. The caller must check for code 10050 to read "resultCity".
                intent.putExtra("resultCity",regionAdapter.getCitys());
                setResult(10050,intent);
                finish();
            }
        });
        initData();
    }

    void initData(){
        // Each call builds a new adapter from initDatas, so the grid is reset to the starting
        // selection.
        regionAdapter = new RegionAdapter(this,initDatas);
        city_list.setAdapter(regionAdapter);

    }
}
