/*
 * Last step of the colour flow. It lists the interior colours from the Intent and, on a tap,
 * starts the car screen chosen by pageSource, passing exteriorName, the chosen interiorName and
 * colorResult "yes". The custom text view goes to CustomTypeActivity with custom_type 2 and the
 * exterior name picked earlier. When this screen was reached with pageOriginal "CustomType", the
 * title back button reopens CustomTypeActivity with custom_type 1 before finishing.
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
import com.taldabex.cloud.adapter.InteriorColorAdapter;
import com.taldabex.cloud.base.BaseTitleActivity;
import com.taldabex.cloud.view.MyListView;

import java.util.ArrayList;

/**
 * 选择内饰颜色
 */
public class InteriorSelectorActivity extends BaseTitleActivity {

    InteriorColorAdapter interiorColorAdapter;
    MyListView listv;
    TextView define_interior_color;

    ArrayList<String> interiorNameCnList;
    /**
     * Stays null unless the Intent carries pageOriginal. Only the exact value "CustomType" changes
     * what the back button does.
     */
    String pageOriginal;
    String pageSource;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_interior_selector);
    }

    @Override
    protected void initView() {
        super.setTitleText("选择内饰颜色");

        interiorNameCnList = new ArrayList<String>();
        if (getIntent().getStringArrayListExtra("interiorColor") != null) {
            interiorNameCnList = getIntent().getStringArrayListExtra("interiorColor");
        }
        if (getIntent().getStringExtra("pageOriginal") != null) {
            pageOriginal = getIntent().getStringExtra("pageOriginal");
        }
        // Read once and cached for the row click routing, while the other handlers re-read
        // pageSource from getIntent() each time.
        pageSource = getIntent().getStringExtra("pageSource");

        listv = (MyListView) findViewById(R.id.car_color);

        define_interior_color = (TextView) findViewById(R.id.define_interior_color);
        define_interior_color.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(InteriorSelectorActivity.this, CustomTypeActivity.class);
                // The exterior name is forwarded straight from this screen's Intent, and no
                // interior list is sent.
                intent.putExtra("exteriorName", getIntent().getStringExtra("exteriorName"));
                intent.putExtra("custom_type", 2);
                intent.putExtra("pageSource",getIntent().getStringExtra("pageSource"));
                startActivity(intent);
            }
        });

        loadData();

        // Set after loadData. Any listener set earlier on title_back is replaced, since an Android
        // View keeps only one click listener.
        title_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //当从自定义界面过来，且返回时候
                if (pageOriginal != null && pageOriginal.equals("CustomType")) {
                    Intent intent = new Intent(InteriorSelectorActivity.this, CustomTypeActivity.class);
                    // Sends pageOriginal "InteriorBack" and custom_type 1, not the 2 used by the
                    // custom text view above.
                    intent.putExtra("pageOriginal", "InteriorBack");
                    intent.putExtra("exteriorName", getIntent().getStringExtra("exteriorName"));
                    intent.putExtra("custom_type", 1);
                    intent.putExtra("pageSource",getIntent().getStringExtra("pageSource"));
                    startActivity(intent);
                }
                // finish runs in both branches, so this screen closes whether or not
                // CustomTypeActivity was started.
                finish();
            }
        });
    }

    void loadData() {
        interiorColorAdapter = new InteriorColorAdapter(this, interiorNameCnList);
        listv.setAdapter(interiorColorAdapter);
        listv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent;
                // Only an exact "AddSpecialCarActivity" or "EditAndAuditCarActivity" goes to that
                // screen. A null pageSource or any other value falls through to AddCarActivity.
                if (pageSource != null && pageSource.equals("AddSpecialCarActivity")) {
                    intent = new Intent(InteriorSelectorActivity.this, AddSpecialCarActivity.class);
                } else if (pageSource != null && pageSource.equals("EditAndAuditCarActivity")) {
                    intent = new Intent(InteriorSelectorActivity.this, EditAndAuditCarActivity.class);
                } else {
                    intent = new Intent(InteriorSelectorActivity.this, AddCarActivity.class);
                }
                // The exterior name comes from this screen's Intent and the interior name from the
                // tapped row. colorResult "yes" is sent alongside them.
                intent.putExtra("exteriorName", getIntent().getStringExtra("exteriorName"));
                intent.putExtra("interiorName", interiorNameCnList.get(position));
                intent.putExtra("colorResult", "yes");
                startActivity(intent);
            }
        });
    }

}
