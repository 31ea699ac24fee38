/*
 * Lists the car models passed as a serialized ModelNameCnList, keeping only those whose source
 * region equals the SourceRegion extra. Tapping a model starts AddSpecialCarActivity,
 * EditAndAuditCarActivity or AddCarActivity according to pageSource. It carries brand, series,
 * model name, the model's exterior and interior colour lists and modelResult "yes". The custom
 * text view instead opens CustomTypeActivity with brand, series and pageSource.
 */
package com.taldabex.cloud.activity.filter;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.taldabex.cloud.R;
import com.taldabex.cloud.activity.AddCarActivity;
import com.taldabex.cloud.activity.car.AddSpecialCarActivity;
import com.taldabex.cloud.activity.dealercar.EditAndAuditCarActivity;
import com.taldabex.cloud.adapter.CarModelAdapter;
import com.taldabex.cloud.base.BaseTitleActivity;
import com.taldabex.cloud.resultbean.modelNameCn;
import com.taldabex.cloud.view.MyListView;

import java.util.ArrayList;

/**
 * 选择车型
 */
public class ModelSelectorActivity extends BaseTitleActivity {

    CarModelAdapter carModelAdapter;
    MyListView listv;
    TextView define_model_name;

    ArrayList<modelNameCn> modelNameCns;
    String source_region;
    String pageSource;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_model_selector);
    }

    @Override
    protected void initView() {
        super.setTitleText("选择车型");

        listv = (MyListView) findViewById(R.id.car_model);

        define_model_name = (TextView) findViewById(R.id.define_model_name);
        define_model_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ModelSelectorActivity.this, CustomTypeActivity.class);
                intent.putExtra("brandName", getIntent().getStringExtra("brandName"));
                intent.putExtra("seriesName", getIntent().getStringExtra("seriesName"));
                intent.putExtra("pageSource", getIntent().getStringExtra("pageSource"));
                startActivity(intent);
            }
        });

        loadData();

    }

    void loadData() {

        source_region = getIntent().getStringExtra("SourceRegion");
        pageSource = getIntent().getStringExtra("pageSource");
        // The cast is unchecked. The list object from the Intent is filtered in place below, and
        // that filtered list is what the adapter and click handler use.
        modelNameCns = (ArrayList<modelNameCn>) getIntent().getSerializableExtra("ModelNameCnList");
        // Walks from the end so that remove(i) never shifts an element still waiting to be
        // checked. For example, with regions [A, B, A] and source_region A, i=2 keeps A, i=1
        // removes B, and i=0 still sees the first A.
        for (int i = modelNameCns.size() - 1; i >= 0; i--) {
            // A null source_region matches no model, so every model is removed and the list shows
            // empty.
            if (!modelNameCns.get(i).getSourceRegion().equals(source_region)) {
                modelNameCns.remove(i);
            }
        }

        // The adapter gets the filtered list, so row positions index modelNameCns directly in the
        // click handler.
        carModelAdapter = new CarModelAdapter(this, modelNameCns);
        listv.setAdapter(carModelAdapter);
        listv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent;
                // Same pageSource routing as InteriorSelectorActivity: only the two exact names
                // pick their own screens, and anything else, including null, goes to
                // AddCarActivity.
                if (pageSource != null && pageSource.equals("AddSpecialCarActivity")) {
                    intent = new Intent(ModelSelectorActivity.this, AddSpecialCarActivity.class);
                } else if (pageSource != null && pageSource.equals("EditAndAuditCarActivity")) {
                    intent = new Intent(ModelSelectorActivity.this, EditAndAuditCarActivity.class);
                } else {
                    intent = new Intent(ModelSelectorActivity.this, AddCarActivity.class);
                }
                intent.putExtra("brandName", getIntent().getStringExtra("brandName"));
                intent.putExtra("seriesName", getIntent().getStringExtra("seriesName"));
                intent.putExtra("modelName", modelNameCns.get(position).getModelNameCn());
                // The chosen model's colour lists go along under the keys exteriorColor and
                // interiorColor, the same keys ExteriorSelectorActivity reads.
                intent.putStringArrayListExtra("exteriorColor", modelNameCns.get(position).getExteriorNameCnList());
                intent.putStringArrayListExtra("interiorColor", modelNameCns.get(position).getInteriorNameCnList());
                intent.putExtra("modelResult", "yes");
                startActivity(intent);
            }
        });

    }

}
