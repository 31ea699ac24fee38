/*
 * Lets the user pick a car brand, then a series and model, and returns the choice to the calling
 * screen as a result. The brand list comes from a serializable "FilterData" extra, minus its "全部"
 * entry. The earlier choice is read from the "userInfo" preferences so the adapters can mark it.
 * Tapping a brand stores its position in brandIndex and shows that brand's series with every group
 * expanded. Tapping a model reads brandIndex to build the result, so a brand tap must come before
 * it.
 */
package com.taldabex.cloud.activity.filter.filtercarsource;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.taldabex.cloud.R;
import com.taldabex.cloud.adapter.CarBrandFilterAdapter;
import com.taldabex.cloud.adapter.CarModelFilterAdapter;
import com.taldabex.cloud.base.BaseTitleActivity;
import com.taldabex.cloud.resultbean.FilterItemResult;
import com.taldabex.cloud.utils.LogUtils;
import com.taldabex.cloud.utils.VerifitionUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class FilterBrandActivity extends BaseTitleActivity {
    ListView listv;
    ExpandableListView model_brand_listview;
    LinearLayout model_brand_alyout;
    TextView all_car_tv;
    private ImageLoader mImageLoader;
    ArrayList<FilterItemResult> filterData;
    SharedPreferences sp;
    CarBrandFilterAdapter carBrandAdapter;
    String brandName;
    String modelType;
    String modelName;
    String seriesName;
    /**
     * Position of the last tapped brand in the filtered list. It stays 0 until a brand is tapped,
     * and every model tap indexes filterData with it.
     */
    private int brandIndex=0;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_filter_brand);

        // Retry button from the base screen: without a network it keeps the error state shown;
        // otherwise it hides the error and rebuilds the brand list.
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
        super.setTitleText("选择车型");
        mImageLoader = ImageLoader.getInstance();
        all_car_tv = (TextView) findViewById(R.id.all_car_tv);
        listv = (ListView) findViewById(R.id.car_brand);
        model_brand_alyout = (LinearLayout) findViewById(R.id.model_brand_alyout);
        model_brand_listview = (ExpandableListView) findViewById(R.id.model_brand);

        filterData = (ArrayList<FilterItemResult>) getIntent().getSerializableExtra("FilterData");

        sp = getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        // The earlier choice, each value defaulting to "" when nothing was saved; these values are
        // passed on to both adapters.
        brandName = sp.getString("brandName","");
        modelType = sp.getString("filterType","");
        modelName = sp.getString("filterData","");
        seriesName = sp.getString("filterSeriesName","");
        // Blue marks "all cars" as the current choice when no brand was saved before; otherwise
        // the text is black.
        if(brandName.isEmpty()){
            all_car_tv.setTextColor(Color.parseColor("#008BE8"));
        }else{
            all_car_tv.setTextColor(Color.parseColor("#000000"));
        }

        // Removes every item whose name equals "全部", so list rows and filterData positions match;
        // e.g. [全部, A, B] becomes [A, B], and tapping row 0 picks A.
        ArrayList<FilterItemResult> listOriginal = new ArrayList<>();
        for (int i = 0; i < filterData.size(); i++) {
            if (!filterData.get(i).getName().equals("全部")) {
                listOriginal.add(filterData.get(i));
            }
        }
        filterData = listOriginal;

        model_brand_listview.setChildIndicator(null);
        // Returning true consumes the group click, so the series headers expanded in the brand
        // handler cannot be collapsed.
        model_brand_listview.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                return true;
            }
        });
        model_brand_listview.setOnChildClickListener(new ExpandableListView.OnChildClickListener(){
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // brandIndex selects the brand, groupPosition selects the series within it, and
                // childPosition selects the model within that series.
                LogUtils.e("品牌"+brandIndex+"父"+groupPosition+"------子----"+childPosition);
                Intent intent = new Intent();
                intent.putExtra("brandName",filterData.get(brandIndex).getName());
                intent.putExtra("modelType",filterData.get(brandIndex).getSeries().get(groupPosition).getModels().get(childPosition).getType());
                intent.putExtra("modelName",filterData.get(brandIndex).getSeries().get(groupPosition).getModels().get(childPosition).getName());
                intent.putExtra("seriesName",filterData.get(brandIndex).getSeries().get(groupPosition).getName());
                // The caller receives result code 10010 with the brand, model type, model name and
                // series extras.
                setResult(10010,intent);
                finish();
                return false;
            }
        });
        all_car_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty strings in all four extras stand for no filter. The result code is the
                // same as for a model pick.
                Intent intent = new Intent();
                intent.putExtra("brandName","");
                intent.putExtra("modelType","");
                intent.putExtra("modelName","");
                intent.putExtra("seriesName","");
                setResult(10010, intent);
                finish();
            }
        });

        loadData();
    }

    /**
     * Runs again on each retry. The brand adapter gets the saved brand, model and series names so
     * it can mark the earlier choice.
     */
    private void loadData() {
        carBrandAdapter = new CarBrandFilterAdapter(filterData, this, mImageLoader, brandName, modelName, seriesName);
        listv.setAdapter(carBrandAdapter);
        listv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                brandIndex=position;
                // Each tap creates a new model adapter, which replaces the previous brand's
                // series; the saved type, model and series are passed in for marking.
                CarModelFilterAdapter carModelFilterAdapter = new CarModelFilterAdapter(FilterBrandActivity.this, filterData.get(position).getSeries(),
                        modelType, modelName, seriesName);
                model_brand_listview.setAdapter(carModelFilterAdapter);
                model_brand_alyout.setVisibility(View.VISIBLE);
                // Slides the series panel in as it becomes visible.
                model_brand_alyout.setAnimation(AnimationUtils.makeInAnimation(FilterBrandActivity.this, false));
                // Each series is one group. Expanding all of them shows every model without a
                // further tap, and because group clicks are consumed they stay open.
                int groupCount = filterData.get(position).getSeries().size();
                for (int i = 0; i < groupCount; i++) {
                    model_brand_listview.expandGroup(i);//初始默认全部展开；
                }

            }
        });
    }

}
