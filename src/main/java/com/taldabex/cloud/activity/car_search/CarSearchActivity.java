/*
 * Collects car search criteria (VIN, exterior and interior colour, car status, model and sales
 * status), returns them to the calling activity as Intent extras under result code 10011, and then
 * closes. The dealer name from the launching Intent becomes the title. Sales status is chosen from
 * a one-column picker instead of being typed. The picker's list includes the prompt text 请选择售卖状态,
 * which goSearch treats as no sales status. A search with every criterion empty shows a toast and
 * stays on the page.
 */
package com.taldabex.cloud.activity.car_search;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.taldabex.cloud.MainApplication;
import com.taldabex.cloud.R;
import com.taldabex.cloud.base.BaseTitleActivity;
import com.taldabex.cloud.base.retrofit.RTHttpClient;
import com.taldabex.cloud.utils.ToastUtil;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * 汽车搜索页面
 */
public class CarSearchActivity extends BaseTitleActivity {
    @BindView(R.id.vin_ed)
    EditText vin_ed;
    @BindView(R.id.exterior_color_ed)
    EditText exterior_color_ed;
    @BindView(R.id.internal_color_ed)
    EditText internal_color_ed;
    @BindView(R.id.car_status_ed)
    EditText car_status_ed;
    @BindView(R.id.model_ed)
    EditText model_ed;
    @BindView(R.id.sales_status)
    TextView sales_status;
    @BindView(R.id.search_btn)
    Button search_btn;
    String dealerName;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_car_search);
        MainApplication.getInstance().addActivity(this);
        super.noDataBtn.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                // When offline, the error state stays; when online, it is cleared and initData is
                // called.
                if (!RTHttpClient.isNetworkConnected(context)) {
                    loadError(true);
                }else {
                    loadError(false);
                    initData();
                }
            }
        });
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this); // 控件注解初始化
        dealerName = getIntent().getStringExtra("dealerName");
        super.setTitleText(dealerName);
    }

    void initData() {

    }

    /**
     * 搜索
     */
    @OnClick(R.id.search_btn)
    void goSearch(){
        // At least one criterion is required: if all five text fields are empty and the sales
        // status still shows the prompt text, only a toast is shown.
        if(vin_ed.getText().toString().isEmpty() && exterior_color_ed.getText().toString().isEmpty() && internal_color_ed.getText().toString().isEmpty() && car_status_ed.getText().toString().isEmpty() && sales_status.getText().toString().equals("请选择售卖状态") && model_ed.getText().toString().isEmpty()){
            ToastUtil.show(this, "请输入搜索条件");
        }else{
            // This Intent has no target component and only carries results back through setResult.
            // All six keys are always sent, with empty fields as empty strings.
            Intent intent = new Intent();
            intent.putExtra("resultSearchVin",vin_ed.getText().toString());
            intent.putExtra("resultSearchColor",exterior_color_ed.getText().toString());
            intent.putExtra("resultSearchInternalColor",internal_color_ed.getText().toString());
            intent.putExtra("resultSearchStatus",car_status_ed.getText().toString());
            intent.putExtra("resultSearchModel",model_ed.getText().toString());
            // The prompt text is sent as an empty string, so the caller sees no sales-status
            // filter.
            if(sales_status.getText().toString().equals("请选择售卖状态")){
                intent.putExtra("resultSearchSalesStatus","");
            }else{
                intent.putExtra("resultSearchSalesStatus",sales_status.getText().toString());
            }
            // The caller must check for result code 10011 to read these extras.
            setResult(10011,intent);
            finish();
        }
    }

    /**
     * 售卖状态
     */
    @OnClick(R.id.sales_status)
    void goPicker(){
        // Index 3 holds the prompt entry, placed among the statuses so that picking it clears an
        // earlier choice.
        String[] nameList = { "海运在途","海外期货","海外仓在库", "请选择售卖状态", "保税在库","国内可预订","已到港","完税" };
        final ArrayList<String> options1Items = new ArrayList<>();
        options1Items.addAll(Arrays.asList(nameList));

        // setSelectOptions(3) starts the wheel on the prompt entry at index 3.
        OptionsPickerView pvOptions = new OptionsPickerBuilder(CarSearchActivity.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // With a single column, options1 indexes options1Items directly; for example,
                // options1 0 shows 海运在途.
                String tx = options1Items.get(options1);
                sales_status.setText(tx);
            }
        })
                .setSubmitText("确定  ")
                .setCancelText("  取消")
                .setSelectOptions(3)
                .build();
        pvOptions.setPicker(options1Items);
        pvOptions.show();
    }

}
