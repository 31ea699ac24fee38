/*
 * Lists the series from the serialized SeriesNameCnList extra. When one is tapped, it opens
 * ModelSelectorActivity with that series' model list and name. brandName, SourceRegion and
 * pageSource from this screen's Intent are relayed unchanged, so the model screen can filter by
 * region and the final screen can be chosen.
 */
package com.taldabex.cloud.activity.filter;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.taldabex.cloud.R;
import com.taldabex.cloud.adapter.CarSeriesAdapter;
import com.taldabex.cloud.base.BaseTitleActivity;
import com.taldabex.cloud.resultbean.seriesNameCn;

import java.util.ArrayList;

/**
 * 选择车系
 */
public class SeriesSelectorActivity extends BaseTitleActivity {

    CarSeriesAdapter carSeriesAdapter;
    ListView listv;

    ArrayList<seriesNameCn> seriesNameCns;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_series_selector);
    }

    @Override
    protected void initView() {
        super.setTitleText("选择车系");

        listv = (ListView) findViewById(R.id.car_series);

        loadData();
    }

    void loadData() {
        // The unchecked cast trusts the sender to put an ArrayList of seriesNameCn under this key.
        seriesNameCns = (ArrayList<seriesNameCn>) getIntent().getSerializableExtra("SeriesNameCnList");
        carSeriesAdapter = new CarSeriesAdapter(this, seriesNameCns);
        listv.setAdapter(carSeriesAdapter);
        listv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(SeriesSelectorActivity.this, ModelSelectorActivity.class);
                // Put as a serializable extra to match the getSerializableExtra("ModelNameCnList")
                // read in ModelSelectorActivity, which then filters it by SourceRegion.
                intent.putExtra("ModelNameCnList", seriesNameCns.get(position).getModelNameCnList());
                intent.putExtra("brandName", getIntent().getStringExtra("brandName"));
                intent.putExtra("seriesName", seriesNameCns.get(position).getSeriesNameCn());
                intent.putExtra("SourceRegion", getIntent().getStringExtra("SourceRegion"));
                intent.putExtra("pageSource", getIntent().getStringExtra("pageSource"));
                startActivity(intent);
            }
        });

    }

}
