/*
 * Loads a group-buy car by the "PinTuanId" extra, shows its details, runs a once-per-second
 * countdown and shares a mini-program card to WeChat. onResume calls initData every time. Its
 * success callback stores pageData, fills the views and restarts the countdown by clearing any
 * pending message 1 and sending a new one. Message 1 renders the time left from pageData's
 * countdown string, lowers it by one and schedules either itself or message 2. Message 2 shows the
 * ended state and turns off the buy button. The share button reads pageData and does nothing until
 * a load has succeeded.
 */
package com.taldabex.cloud.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.TextAppearanceSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.taldabex.cloud.MainApplication;
import com.taldabex.cloud.R;
import com.taldabex.cloud.adapter.CarImagesListAdapter;
import com.taldabex.cloud.backend.ClientService;
import com.taldabex.cloud.base.BaseTitleActivity;
import com.taldabex.cloud.base.retrofit.RTHttpClient;
import com.taldabex.cloud.resultbean.PinTuanDetailResult;
import com.taldabex.cloud.utils.StringUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class PinTuanDetailActivity extends BaseTitleActivity {

    @BindView(R.id.car_name)
    TextView car_name;
    @BindView(R.id.car_price)
    TextView car_price;
    @BindView(R.id.car_color)
    TextView car_color;
    @BindView(R.id.car_region)
    TextView car_region;
    @BindView(R.id.order_status)
    TextView order_status;
    @BindView(R.id.order_status_layout)
    LinearLayout order_status_layout;
    @BindView(R.id.car_count)
    TextView car_count;
    @BindView(R.id.image_list)
    ListView image_list;
    @BindView(R.id.car_param)
    TextView car_param;
    @BindView(R.id.buy_car)
    Button buy_car;
    @BindView(R.id.count_down)
    TextView count_down;

    /**
     * Read in initView. It is the key for the detail request and is passed on to
     * PinTuanPayActivity.
     */
    String PinTuanId;

    ClientService service= RTHttpClient.create(ClientService.class);
    /**
     * Null until the first successful load. Its countdown is a string of whole seconds that the
     * handler rewrites on each tick.
     */
    PinTuanDetailResult pageData;

    CarImagesListAdapter carImagesListAdapter;
    /**
     * Replaced with a new builder on every tick.
     */
    SpannableStringBuilder coundownText=new SpannableStringBuilder();

    @Override
    protected void setContentView() {

        setContentView(R.layout.activity_pin_tuan_detail);
        MainApplication.getInstance().addActivity(this);
        // Retry button: if there is still no network the error view stays; otherwise the error
        // view is hidden and the data is requested again.
        noDataBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!RTHttpClient.isNetworkConnected(context))
                    loadError(true);
                else {
                    loadError(false);
                    initData();
                }
            }
        });
    }

    @Override
    protected void initView() {

        ButterKnife.bind(this);

        PinTuanId = getIntent().getStringExtra("PinTuanId");

        setTitleText("车辆详情");
        title_share.setVisibility(View.VISIBLE);
        title_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Returns early if the share button is tapped before the first load, because every
                // value below comes from pageData.
                if (pageData == null) {
                    return;
                }
                // Clamped at zero so an expired countdown gives zero in every field. For example,
                // 90061 s gives day 1, hh (90061/3600)%24 = 1, mm 1501%60 = 1 and ss 1, shown as
                // "1天 01: 01: 01".
                int countDownSec = Math.max(0, Integer.parseInt(pageData.getCountDown()));
                int countDownDay = countDownSec / (24*60*60);
                long hh = (countDownSec/60/60) % 24;
                long mm = (countDownSec/60) % 60;
                long ss = (countDownSec) % 60;

                String shareUrl="http://www.importcars.example";
                UMMin umMin = new UMMin(shareUrl);
                UMImage umImage= new UMImage(context,pageData.getFirstImageUrl());
                umMin.setThumb(umImage);
                StringBuilder stringBuilder=new StringBuilder();
                stringBuilder.append("【拼团价 ");
                stringBuilder.append(StringUtils.formatPrice(pageData.getSpellPrice()));
                stringBuilder.append("仅");
                stringBuilder.append(pageData.getCarAmount());
                stringBuilder.append("台 ");
                // When every field is zero, the title shows the ended text in place of the
                // remaining time.
                if (countDownDay==0&&ss==0&&mm==0&&hh==0){
                    stringBuilder.append("拼团结束");
                }else {
                    stringBuilder.append("剩余时间");
                    stringBuilder.append(String.valueOf(countDownDay)+"天"+" " + String.format("%02d", hh) + ": " + String.format("%02d", mm) + ": "
                            + String.format("%02d", ss));
                }

                stringBuilder.append("】");
                String shareTitle=stringBuilder.toString();
                String shareDescript="示例车行";

                umMin.setTitle(shareTitle);
                umMin.setDescription(shareDescript);
                // The mini-program page takes the item id from the query string.
                umMin.setPath("/pages/spellCarDetail/spellCarDetail?spellCarDetailId="+pageData.getId());
                umMin.setUserName("YOUR_MINI_PROGRAM_ID");
                // ShareAction needs an Activity, so context is cast here. The listener below
                // reports the outcome.
                new ShareAction((Activity) context)
                        .withMedia(umMin)
                        .setPlatform(SHARE_MEDIA.WEIXIN)
                        .setCallback(umShareListener).share();
                MobclickAgent.onEvent(context, "TaldabexCloud_PintuanDetailShare");
            }
        });
    }

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // pageData is never null here, because message 1 is first sent from the load
                    // success callback after pageData is set.
                    coundownText=new SpannableStringBuilder("还差");
                    coundownText.append(pageData.getChaAmount()+"台拼成\n剩余");

                    // Whole days come from division and the remainder is split into h:m:s. For
                    // example, 90061 gives 1 day and 3661 s, which is 01: 01: 01.
                    int countDownDay = Integer.parseInt(pageData.getCountDown()) / (24*60*60);
                    int countDownSec = Integer.parseInt(pageData.getCountDown()) % (24*60*60);

                    // countDownSec is below 86400 here, so hh is below 24 and the % 60 never takes
                    // effect.
                    long hh = (countDownSec/60/60) % 60;
                    long mm = (countDownSec/60) % 60;
                    long ss = (countDownSec) % 60;
                    coundownText.append(String.valueOf(countDownDay)+"天"+" " + String.format("%02d", hh) + ": " + String.format("%02d", mm) + ": "
                            + String.format("%02d", ss));
                    // Colours from index 2, just after "还差", up to 3 plus the amount's length.
                    // That covers the amount and the "台" after it; for example, amount "5" colours
                    // characters 2 to 3.
                    coundownText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.main_blue)),2,3+String.valueOf(pageData.getChaAmount()).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    count_down.setText(coundownText);

                    // The value is lowered after rendering, so the stored countdown is always one
                    // second behind what is on screen.
                    pageData.setCountDown(Integer.parseInt(pageData.getCountDown())-1+"");

                    // An all-zero display means the countdown read 0 before the decrement, so the
                    // ended state comes one second later.
                    if (countDownDay == 0 && ss == 0 && mm == 0 && hh == 0 ) {
                        handler.sendEmptyMessageDelayed(2, 1000);
                    } else {
                        handler.sendEmptyMessageDelayed(1, 1000);
                    }
                    break;
                case 2:
                    // Drops any tick still queued so the ended text is not overwritten.
                    handler.removeMessages(1);
                    count_down.setText("拼团结束");
                    count_down.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);

                    buy_car.setTextColor(Color.parseColor("#f3f3f3"));
                    buy_car.setBackgroundColor(Color.parseColor("#dbdada"));
                    // Replaces the click listener set by the binding, so goPinTuanPay can no
                    // longer be reached from this button.
                    buy_car.setOnClickListener(null);
                    break;
            }
        }
    };

    void initData() {


        // Runs asynchronously; the callbacks update the views and the countdown once the response
        // arrives.
        service.getspellCarInfo(PinTuanId, new Callback<PinTuanDetailResult>() {
            @Override
            public void success(PinTuanDetailResult pinTuanDetailResult, Response response) {

                pageData = pinTuanDetailResult;

                SpannableStringBuilder stringBuilder=new SpannableStringBuilder(pinTuanDetailResult.getBrandName());
                stringBuilder.append("  ");
                stringBuilder.append(pinTuanDetailResult.getModelName());
                car_name.setText(stringBuilder);

                StringBuilder colorBuilder=new StringBuilder("外");
                colorBuilder.append(pinTuanDetailResult.getExternalColor());
                colorBuilder.append("/内");
                colorBuilder.append(pinTuanDetailResult.getInteriorColor());
                car_color.setText(colorBuilder);

                car_price.setText(StringUtils.formatPrice(pinTuanDetailResult.getPrice()));
                car_region.setText(pinTuanDetailResult.getSourceRegion());
                order_status.setText(pinTuanDetailResult.getComment());

                // car_count is left unchanged when the amount is null or empty.
                if (pinTuanDetailResult.getCarAmount() != null && !pinTuanDetailResult.getCarAmount().isEmpty()){
                    car_count.setText(pinTuanDetailResult.getCarAmount()+"辆");
                }

                SpannableStringBuilder tempSb=new SpannableStringBuilder();

                // The "配置:" label gets style0 and the parameter text gets style2, with two spaces
                // between them.
                SpannableString s = new SpannableString("配置:");
                TextAppearanceSpan colorSpan = new TextAppearanceSpan(PinTuanDetailActivity.this, R.style.style0);
                s.setSpan(colorSpan, 0, s.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                tempSb.append(s);
                tempSb.append("  ");

                SpannableString s1 = new SpannableString(pinTuanDetailResult.getModelParamItem());
                TextAppearanceSpan colorSpan1 = new TextAppearanceSpan(PinTuanDetailActivity.this, R.style.style2);
                s1.setSpan(colorSpan1, 0, pinTuanDetailResult.getModelParamItem().length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                tempSb.append(s1);

                car_param.setText(tempSb);

                carImagesListAdapter=new CarImagesListAdapter(PinTuanDetailActivity.this, pinTuanDetailResult.getImageUrl());
                image_list.setAdapter(carImagesListAdapter);

                // Only the "￥" and price part is bold; the "参与拼团" line below it keeps normal
                // weight.
                String temp = "￥" + StringUtils.formatPrice(pinTuanDetailResult.getSpellPrice());
                SpannableStringBuilder builder = new SpannableStringBuilder(temp + "\n参与拼团");
                StyleSpan span = new StyleSpan(Typeface.BOLD);
                builder.setSpan(span, 0, temp.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                buy_car.setText(builder);

                // initData runs on every resume, so the pending tick is removed first. Without
                // this, two chains would run and the countdown would fall two seconds per second.
                handler.removeMessages(1);
                handler.sendEmptyMessage(1);
            }
            @Override
            public void failure(RetrofitError retrofitError) {
                // Shows the error view; noDataBtn retries from there.
                loadError(true);
            }
        });

    }

    /**
     * Every message delivered to this handler resizes image_list to the full height of its
     * content.
     */
    Handler myHandler=new Handler(){
        @Override
        public void handleMessage(Message msg) {

            super.handleMessage(msg);
            setListViewHeightBasedOnChildren(image_list);
        }
    };

    /** 根据ListView中子元素高度变化动态重新设置ListView的高度*/

    public void setListViewHeightBasedOnChildren(ListView listView) {
        // Measures each item, adds up their heights and adds the dividers between them. For
        // example, 3 items of 200 px with a 2 px divider give 600 + 2*2 = 604.
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }
        int totalHeight = 0;//初始化ListView中内容的实际高度为0

        for (int i = 0; i < listAdapter.getCount(); i++) { // listAdapter.getCount()获取ListView中子列表项的数量
            View listItem = listAdapter.getView(i, null, listView); // 获取子列表项View
            // A spec of 0 means UNSPECIFIED with size 0, so each item reports its natural height.
            listItem.measure(0, 0); // 计算宽高（宽高由子列表项决定）
            totalHeight += listItem.getMeasuredHeight(); // 将子列表项的高度累加
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));  //设置ListView的实际高度为子列表项累加总高度（加上分隔线高度的累加总高度）
        //（分隔线高度应该乘以ListView中子列表项的子列表项总数减一，因为分隔符只显示在ListView的子列表项中间）
        ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) params;
        mlp.setMargins(10, 10, 10, 10);
        // The layout params are set again so the new height is applied.
        listView.setLayoutParams(params);
    }

    @OnClick(R.id.buy_car)
    void goPinTuanPay(){

        // Records an analytics event before opening the payment screen for the same id.
        MobclickAgent.onEvent(context, "TaldabexCloud_goPintuan");
        Intent buyintent = new Intent(this,PinTuanPayActivity.class);
        buyintent.putExtra("PinTuanId", PinTuanId);
        startActivity(buyintent);

    }

    @Override
    public void onResume() {

        super.onResume();
        MobclickAgent.onResume(this);        //统计时长
        // Reloading on every resume also refreshes the countdown and the stock after returning
        // from the payment screen.
        initData();

    }

    @Override
    public void onPause() {

        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onDestroy() {
        // Clears the queued ticks so no message reaches the views after the activity is destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Shows a toast for success, failure and cancel of the WeChat share; the start callback does
     * nothing.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {


        }

        @Override
        public void onResult(SHARE_MEDIA platform) {

            Toast.makeText(context," 分享成功",Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {

            Toast.makeText(context," 分享失败",Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {

            Toast.makeText(context," 取消分享",Toast.LENGTH_SHORT).show();
        }
    };

}
