/*
 * Shows a fixed-size popup where the user raises an order's price in steps of 500, 1000 or 1500,
 * previews the result and submits the increment. The constructor inflates the layout, sizes and
 * places the window, and routes every button to onClick. onClick and postCopy share increaseCount:
 * the step buttons add to it, reset sets it back to zero, and postCopy sends it. On success the
 * dialog closes, a "CopyCarRefresh" event is posted on the default EventBus and the host Activity
 * is finished.
 */
package com.taldabex.cloud.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.taldabex.cloud.R;
import com.taldabex.cloud.backend.CallbackSupport;
import com.taldabex.cloud.backend.ClientService;
import com.taldabex.cloud.backend.MessageEvent;
import com.taldabex.cloud.base.retrofit.RTHttpClient;
import com.taldabex.cloud.bean.CopyCarPostInfo;
import com.taldabex.cloud.utils.DeviceUtil;
import com.taldabex.cloud.utils.StringUtils;
import com.taldabex.cloud.view.ProgressHUD;

import org.greenrobot.eventbus.EventBus;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class CopyCarPopDialog extends Dialog implements View.OnClickListener {
    //调价幅度
    int increaseCount=0;
    /**
     * Last preview from StringUtils.formatAdd. It is only shown on screen and is never sent.
     */
    String tempPrice = "";

    View rootview;
    /**
     * Held as an Activity rather than a plain Context because a successful submit calls finish()
     * on it.
     */
    Activity context;

    //参数
   String data_order_id,originalPrice;

    ClientService service;

    //控件
    Button reset_btn,copy_car;
    TextView add_500,add_1000,add_1500,price,increase,new_price;

    ProgressHUD progressHUD;

    public CopyCarPopDialog(Activity context,String id,String originalPrice) {
        super(context);

        service = RTHttpClient.create(ClientService.class);
        this.context = context;
        data_order_id=id;
        this.originalPrice=originalPrice;
        // This has to run before any content is added, because Android does not allow window
        // features to be requested after that point.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootview = inflater.inflate(R.layout.dialog_copy_car, null);
        this.addContentView(rootview, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        //设置Dialog的大下
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.getWindowManager();
        // The window is 260 by 272 dp. With CENTER gravity, a y of minus 60 dp lifts it 60 dp
        // above the middle of the screen.
        lp.width  = DeviceUtil.dp2px(context,260);
        lp.height = DeviceUtil.dp2px(context,272);
        lp.y=-DeviceUtil.dp2px(context,60);

        // Clears the default dialog background so that only the inflated layout is drawn.
        this.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        dialogWindow.setAttributes(lp);

        reset_btn=(Button) rootview.findViewById(R.id.reset_btn);
        copy_car=(Button) rootview.findViewById(R.id.copy_car);

        add_500=(TextView) rootview.findViewById(R.id.add_500);
        add_1000=(TextView) rootview.findViewById(R.id.add_1000);
        add_1500=(TextView) rootview.findViewById(R.id.add_1500);
        price=(TextView) rootview.findViewById(R.id.price);
        increase=(TextView) rootview.findViewById(R.id.increase);
        new_price=(TextView) rootview.findViewById(R.id.new_price);

        reset_btn.setOnClickListener(this);
        copy_car.setOnClickListener(this);
        add_500.setOnClickListener(this);
        add_1000.setOnClickListener(this);
        add_1500.setOnClickListener(this);

        price.setText(originalPrice+"万元");
        new_price.setText(originalPrice+"万元");

        // Grey marks the unchanged state. The step buttons turn both labels black, and reset turns
        // them grey again.
        increase.setTextColor(Color.parseColor("#c8c8c8"));
        new_price.setTextColor(Color.parseColor("#c8c8c8"));

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Steps add up: tapping 500 and then 1000 leaves increaseCount at 1500, and the label
            // reads "+1500元". The preview is always recomputed from originalPrice plus the whole
            // total, not from the previous preview.
            case R.id.add_500:
                increaseCount = increaseCount + 500;
                increase.setText("+" + increaseCount + "元");
                tempPrice = StringUtils.formatAdd(originalPrice, "" + increaseCount);

                new_price.setText(tempPrice + "万元");
                increase.setTextColor(Color.parseColor("#000000"));
                new_price.setTextColor(Color.parseColor("#000000"));
                break;
            case R.id.add_1000:
                increaseCount = increaseCount + 1000;
                increase.setText("+" + increaseCount + "元");
                tempPrice = StringUtils.formatAdd(originalPrice, "" + increaseCount);

                new_price.setText(tempPrice + "万元");
                increase.setTextColor(Color.parseColor("#000000"));
                new_price.setTextColor(Color.parseColor("#000000"));
                break;
            case R.id.add_1500:
                increaseCount = increaseCount + 1500;
                increase.setText("+" + increaseCount + "元");
                tempPrice = StringUtils.formatAdd(originalPrice, "" + increaseCount);

                new_price.setText(tempPrice + "万元");
                increase.setTextColor(Color.parseColor("#000000"));
                new_price.setTextColor(Color.parseColor("#000000"));
                break;
            case R.id.reset_btn:

                // After a reset, a submit with no further taps sends an increment of "0".
                increaseCount = 0;
                tempPrice="0";
                increase.setText(increaseCount + "元");


                price.setText(originalPrice + "万元");
                new_price.setText(originalPrice + "万元");

                increase.setTextColor(Color.parseColor("#c8c8c8"));
                new_price.setTextColor(Color.parseColor("#c8c8c8"));
                break;
            case R.id.copy_car:
                postCopy();
                break;
        }

    }

    /**
     * The request carries only the order id and increaseCount as a string, so the preview in
     * tempPrice plays no part.
     */
    void postCopy() {
        CopyCarPostInfo copyCarPostInfo = new CopyCarPostInfo();
        copyCarPostInfo.setData_order_id(data_order_id);
        copyCarPostInfo.setData_price_increment("" + increaseCount);
        progressHUD = ProgressHUD.show(context, "请稍后", true, null);
        service.postSaveToDealer(copyCarPostInfo, new CallbackSupport<String>(progressHUD, context) {
            @Override
            public void success(String s, Response response) {
                super.success(s, response);

                if (progressHUD != null) {
                    progressHUD.dismiss();

                }
                // Closes the dialog, then tells subscribers to refresh, then finishes the Activity
                // that opened it.
                CopyCarPopDialog.this.dismiss();
                EventBus.getDefault().post(new MessageEvent("CopyCarRefresh"));
                CopyCarPopDialog.this.context.finish();

            }

            @Override
            public void failure(RetrofitError error) {
                super.failure(error);

            }
        });


    }
}
