/*
 * Lists the car brands handed in by the caller under the "BrandNameCnList" extra. When one is
 * tapped, it opens SeriesSelectorActivity with that brand's series list and name, and passes on
 * the caller's "SourceRegion" and "pageSource" extras unchanged. initView sets the title, obtains
 * the shared image loader and calls loadData. The no-data button reruns loadData when the network
 * is reachable.
 */
package com.taldabex.cloud.activity.filter;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.taldabex.cloud.R;
import com.taldabex.cloud.adapter.CarBrandAdapter;
import com.taldabex.cloud.base.BaseTitleActivity;
import com.taldabex.cloud.resultbean.brandNameCn;
import com.taldabex.cloud.utils.VerifitionUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * 品牌选择
 */
public class BrandSelectorActivity extends BaseTitleActivity {
    ListView listv;
    private ImageLoader mImageLoader;
    CarBrandAdapter carBrandAdapter;
    ArrayList<brandNameCn> brandNameCns;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_brand_selector);

        // Retry: with no network the error state stays shown; otherwise it is hidden and the list
        // is rebuilt.
        noDataBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!VerifitionUtil.isNetworkAvailable(context)) {
                    loadError(true);
                } else {
                    loadError(false);
                    loadData();
                }
            }
        });
    }

    @Override
    protected void initView() {
        super.setTitleText("选择品牌");
        // Obtained before loadData because the adapter is created with this loader.
        mImageLoader = ImageLoader.getInstance();

        listv = (ListView) findViewById(R.id.car_brand);
        loadData();
    }

    private void loadData() {
        // The list comes only from the launching intent, so a retry rebuilds the adapter from the
        // same data.
        brandNameCns = (ArrayList<brandNameCn>) getIntent().getSerializableExtra("BrandNameCnList");

        carBrandAdapter = new CarBrandAdapter(brandNameCns, this, mImageLoader);
        listv.setAdapter(carBrandAdapter);
        listv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                Intent intent = new Intent(BrandSelectorActivity.this, SeriesSelectorActivity.class);
                // Position indexes brandNameCns directly, which holds because the adapter was
                // built from this same list.
                intent.putExtra("SeriesNameCnList", brandNameCns.get(position).getSeriesNameCnList());
                intent.putExtra("brandName", brandNameCns.get(position).getBrandNameCn());
                intent.putExtra("SourceRegion", getIntent().getStringExtra("SourceRegion"));
                intent.putExtra("pageSource", getIntent().getStringExtra("pageSource"));
                startActivity(intent);
            }
        });
    }

    AdapterView.OnItemClickListener onItemClick = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                                long id) {
            Intent intent = new Intent();
            // Sends the tapped brand's series list and brand name back with result code 1001 and
            // closes this screen.
            intent.putExtra("series_id", brandNameCns.get(position).getSeriesNameCnList());
            intent.putExtra("seriesName", brandNameCns.get(position).getBrandNameCn());
            setResult(1001, intent);
            finish();
        }

    };

}
