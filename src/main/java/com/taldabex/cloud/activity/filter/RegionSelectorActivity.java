/*
 * Shows the source-region list from the Intent, with defaultString handed to the adapter. It
 * returns the tapped region to the caller through setResult, using result code 10010 and the
 * SourceRegion extra, then closes.
 */
package com.taldabex.cloud.activity.filter;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taldabex.cloud.R;
import com.taldabex.cloud.adapter.RegionListAdapter;
import com.taldabex.cloud.base.BaseTitleActivity;

import java.util.ArrayList;

/**
 * 选择车规，结果通过 setResult 返回
 */

public class RegionSelectorActivity extends BaseTitleActivity {


    @BindView(R.id.region_listview)
    ListView listView;

    RegionListAdapter adapter;

    String defaultString;

    ArrayList<String> data = new ArrayList<>();

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_region_selector);
    }

    @Override
    protected void initView() {
        // bind must run before listView is used, because the @BindView field stays null until
        // then.
        ButterKnife.bind(this);
        setTitleText("选择车规");

        // Replaces the empty list created at declaration. If the extra is absent, data becomes
        // null.
        data = getIntent().getStringArrayListExtra("SourceRegionList");
        defaultString = getIntent().getStringExtra("defaultString");


        adapter = new RegionListAdapter(this, data, defaultString);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                intent.putExtra("SourceRegion", data.get(position));
                // Callers must check for result code 10010, not RESULT_OK, to read SourceRegion.
                setResult(10010, intent);
                finish();

            }
        });
    }



}
