/*
 * Lets the user pick up to two car models and open a web page comparing them. carData1 is always
 * filled before carData2. A model arrives as the serializable "compare_data" extra of the
 * activity's intent: onNewIntent replaces the intent and onStart consumes the extra. The add
 * button opens CompareBrandListActivity. The delete handlers keep any remaining model in the first
 * slot. Leaving with at least one model chosen asks for confirmation.
 */
package com.taldabex.cloud.activity.car_compare;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.taldabex.cloud.MainApplication;
import com.taldabex.cloud.R;
import com.taldabex.cloud.activity.HeadWebActivity;
import com.taldabex.cloud.base.BaseTitleActivity;
import com.taldabex.cloud.base.retrofit.RTHttpClient;
import com.taldabex.cloud.config.Constant;
import com.taldabex.cloud.resultbean.CarModelListItemInfo;
import com.taldabex.cloud.utils.ToastUtil;
import com.taldabex.cloud.view.dialog.DeleteDialog;

public class CarCompareActivity extends BaseTitleActivity
{
    @BindView(R.id.compare_btn)
    TextView compare_btn;//添加按钮
    @BindView(R.id.car_data1_layout)
    RelativeLayout car_data1_layout;
    @BindView(R.id.car_data1_tv)
    TextView car_data1_tv;//第一条的车型名称
    @BindView(R.id.delete_icon1)
    ImageView delete_icon1;
    @BindView(R.id.car_data2_layout)
    RelativeLayout car_data2_layout;
    @BindView(R.id.car_data2_tv)
    TextView car_data2_tv;//第二条的车型名称
    @BindView(R.id.delete_icon2)
    ImageView delete_icon2;
    @BindView(R.id.confirm_btn)
    Button confirm_btn;//确定按钮

    /**
     * Because carData2 is only set in the branch where carData1 already exists, and deleteData1
     * moves carData2 up, carData2 is non-null only while carData1 is.
     */
    CarModelListItemInfo carData1;
    CarModelListItemInfo carData2;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_car_compare);
        MainApplication.getInstance().addActivity(this);
        // Retry for the inherited no-data button: offline it passes true to loadError, otherwise
        // false followed by a reload through initData.
        noDataBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!RTHttpClient.isNetworkConnected(context)) {
                    loadError(true);
                } else {
                    loadError(false);
                    initData();
                }
            }
        });
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        setTitleText("车型对比");
        initData();
    }

    void initData()
    {

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);//更新Intent
        // The onStart that follows reads getIntent(), so without this it would keep seeing the
        // intent from the first launch and miss the newly delivered model.
        setIntent(intent);//必须要调用这句
    }

    @Override
    protected void onStart()
    {
        super.onStart();
        // The extra is removed in every handled branch, so a later onStart (for example on
        // returning from another screen) does not add the same model twice.
        if(getIntent().getSerializableExtra("compare_data")!=null){
            CarModelListItemInfo carData= (CarModelListItemInfo) getIntent().getSerializableExtra("compare_data");
            if(carData1==null){
                carData1=carData;
                car_data1_layout.setVisibility(View.VISIBLE);
                car_data1_tv.setText(carData1.getData_name_cn());
                getIntent().removeExtra("compare_data");
            }else{
                // Ids are compared with equals, so carData1 must carry a non-null id. For example,
                // with "12" in slot one, another "12" gives a toast, while "15" fills slot two and
                // enables confirm.
                if(carData1.getData_id().equals(carData.getData_id())){
                    ToastUtil.showCenter(CarCompareActivity.this,"车型重复，请重新选择");
                    getIntent().removeExtra("compare_data");
                }else{
                    carData2=carData;
                    car_data2_layout.setVisibility(View.VISIBLE);
                    car_data2_tv.setText(carData2.getData_name_cn());
                    confirm_btn.setEnabled(true);
                    getIntent().removeExtra("compare_data");
                }
            }
        }
    }

    @OnClick(R.id.compare_btn)
    void goBrandList(){
        // Both slots holding ids means the limit of two is reached, so a toast replaces the
        // navigation.
        if(carData1!=null&&carData1.getData_id()!=null&&carData2!=null&&carData2.getData_id()!=null)
            ToastUtil.showCenter(CarCompareActivity.this, "最多支持两个车型对比");
        else{
            Intent intent=new Intent(CarCompareActivity.this,CompareBrandListActivity.class);
            startActivity(intent);
        }
    }

    @OnClick(R.id.delete_icon1)
    void deleteData1(){
        // With a second model present, it moves up into slot one. Either way at most one model
        // remains, so confirm is disabled.
        if(carData2==null){
            carData1=null;
            car_data1_layout.setVisibility(View.GONE);
        }else{
            carData1=carData2;
            carData2=null;
            car_data1_layout.setVisibility(View.VISIBLE);
            car_data2_layout.setVisibility(View.GONE);
            car_data1_tv.setText(carData1.getData_name_cn());
        }
        confirm_btn.setEnabled(false);
    }

    @OnClick(R.id.delete_icon2)
    void deleteData2(){
        carData2=null;
        car_data2_layout.setVisibility(View.GONE);
        confirm_btn.setEnabled(false);
    }

    @OnClick(R.id.confirm_btn)
    void goCompare(){
        // Both ids go into a comma-separated modelIds query; for example, ids 12 and 15 append
        // "?modelIds=12,15" to Constant.car_compare_web2.
        Intent intent = new Intent(CarCompareActivity.this, HeadWebActivity.class);
        intent.putExtra("mUrl", Constant.car_compare_web2+"?modelIds="+carData1.getData_id()+","+carData2.getData_id());
        intent.putExtra("title_text", "车型对比");
        intent.putExtra("loadCache", "车型对比");
        startActivity(intent);
    }

    @OnClick(R.id.title_back)
    void goBack(){
        if(carData1!=null)
            showReminder();
        else
            finish();
    }

    void showReminder(){
        // The negative button is the one that finishes the activity; the positive one only
        // dismisses the dialog.
        DeleteDialog.Builder dialog = new DeleteDialog.Builder(this);
        dialog.setMessage("确定是否退出车型对比页面？");
        dialog.setNegativeButton("确认",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialogs, int which) {
                        dialogs.dismiss();
                        finish();
                    }
                });

        dialog.setPositiveButton("取消",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        dialog.createChangePrice().show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 监听返回按钮
        if (KeyEvent.KEYCODE_BACK == keyCode&&carData1!=null) {
            // Returning true consumes the back key, so the default finish does not run while the
            // dialog decides.
            showReminder();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
