/*
 * Shows the exterior colours passed in the launching Intent as a list. Tapping a colour opens
 * InteriorSelectorActivity with that colour, the interior colour list and pageSource carried
 * along. The custom text view opens CustomTypeActivity with custom_type 1 instead. Both lists are
 * read once in initView and kept in fields so the click handlers can forward them later.
 */
package com.taldabex.cloud.activity.filter;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.taldabex.cloud.R;
import com.taldabex.cloud.adapter.ExteriorColorAdapter;
import com.taldabex.cloud.base.BaseTitleActivity;
import com.taldabex.cloud.view.MyListView;

import java.util.ArrayList;

/**
 * 选择外观颜色
 */
public class ExteriorSelectorActivity extends BaseTitleActivity {

    ExteriorColorAdapter exteriorColorAdapter;
    MyListView listv;
    TextView define_exterior_color;

    ArrayList<String> exteriorNameCnList;
    ArrayList<String> interiorNameCnList;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_exterior_selector);
    }

    @Override
    protected void initView() {
        super.setTitleText("选择外观颜色");

        // Both lists start empty and are replaced only by non-null Intent extras, so the click
        // handlers never see null here.
        exteriorNameCnList = new ArrayList<String>();
        interiorNameCnList = new ArrayList<String>();
        if (getIntent().getStringArrayListExtra("exteriorColor") != null) {
            exteriorNameCnList = getIntent().getStringArrayListExtra("exteriorColor");
        }
        if (getIntent().getStringArrayListExtra("interiorColor") != null) {
            interiorNameCnList = getIntent().getStringArrayListExtra("interiorColor");
        }

        listv = (MyListView) findViewById(R.id.car_color);

        define_exterior_color = (TextView) findViewById(R.id.define_exterior_color);
        define_exterior_color.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // custom_type is 1 here and 2 on the interior screen. The interior list goes
                // along, but no exterior name does, since none has been picked yet.
                Intent intent = new Intent(ExteriorSelectorActivity.this, CustomTypeActivity.class);
                intent.putStringArrayListExtra("interiorColor", interiorNameCnList);
                intent.putExtra("custom_type", 1);
                // pageSource is relayed untouched through each selector so that
                // InteriorSelectorActivity can pick which car screen to open at the end.
                intent.putExtra("pageSource",getIntent().getStringExtra("pageSource"));
                startActivity(intent);
            }
        });

        // loadData uses listv, so it must run after the findViewById above.
        loadData();
    }

    void loadData() {
        exteriorColorAdapter = new ExteriorColorAdapter(this, exteriorNameCnList);
        listv.setAdapter(exteriorColorAdapter);
        listv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(ExteriorSelectorActivity.this, InteriorSelectorActivity.class);
                intent.putStringArrayListExtra("interiorColor", interiorNameCnList);
                // position indexes exteriorNameCnList directly, which holds as long as the adapter
                // shows one row per list element. For example, tapping the third row sends element
                // 2.
                intent.putExtra("exteriorName", exteriorNameCnList.get(position));
                intent.putExtra("pageSource",getIntent().getStringExtra("pageSource"));
                startActivity(intent);
            }
        });
    }

}
