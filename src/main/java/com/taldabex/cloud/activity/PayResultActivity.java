/*
 * Shows one of four payment-result screens, picked by the integer extra "fragMentIndex": 1
 * success, 2 out of stock, 3 timeout, 4 abnormal. setContentView binds the views through initView
 * before initFragment runs, because initFragment writes title_tv and fills fragmentList.
 * initFragment puts the chosen fragment into R.id.fragment_content, sets the title and posts
 * EventBus messages, some of which carry the "data_car_amount" extra. The back button posts the
 * same close-detail event as the success case, unless source is "SMSSource", and then finishes.
 */
package com.taldabex.cloud.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.taldabex.cloud.R;
import com.taldabex.cloud.backend.MessageEvent;
import com.taldabex.cloud.base.BaseFragmentActivity;
import com.taldabex.cloud.fragment.PayAbnormalFragment;
import com.taldabex.cloud.fragment.PayNoCarFragment;
import com.taldabex.cloud.fragment.PaySuccessFragment;
import com.taldabex.cloud.fragment.PayTimeOutFragment;
import com.taldabex.cloud.utils.LogUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class PayResultActivity extends BaseFragmentActivity {

    @BindView(R.id.title_tv)
    TextView title_tv;
    @BindView(R.id.title_back_btn)
    ImageButton title_back_btn;

    FragmentManager fragmentManager;
    FragmentTransaction transaction;

    private ArrayList<Fragment> fragmentList;
    /**
     * Defaults to 1, the success screen, when the intent has no such extra. A value outside 1 to 4
     * matches no case, so the transaction commits empty and the title is left unset.
     */
    private int fragMentIndex=1;

    /**
     * Only the value "SMSSource" changes behaviour, in the success case and in closePage; any
     * other value takes the non-SMS path.
     */
    String source="carSource";
    String data_car_amount="0";

    @Override
    protected void setContentView() {

        setContentView(R.layout.activity_pay_result);
        fragmentManager= getSupportFragmentManager();
        initView();
        initFragment();
    }
    void initView(){
        // Must run before initFragment, which calls title_tv.setText and fragmentList.add.
        ButterKnife.bind(this);
        fragmentList = new ArrayList<>();
    }
    void initFragment(){
        fragMentIndex=getIntent().getIntExtra("fragMentIndex",1);
        // When data_car_amount is absent, the value read here replaces the field default; source keeps its default.
        if (getIntent().getStringExtra("source")!=null) source=getIntent().getStringExtra("source");
        data_car_amount=getIntent().getStringExtra("data_car_amount");
        // All four fragments are built on every call, but only the one picked by the switch is
        // attached.
        final Fragment fragment1=new PaySuccessFragment();
        final  Fragment fragment2=new PayNoCarFragment();
        final Fragment fragment3=new PayTimeOutFragment();
        final Fragment fragment4=new PayAbnormalFragment();
        fragmentList.add(fragment1);
        fragmentList.add(fragment2);
        fragmentList.add(fragment3);
        fragmentList.add(fragment4);
        transaction=fragmentManager.beginTransaction();
        // One event instance carries the amount. Cases 2, 3 and 4 always post it; case 1 posts it
        // only for SMS sources.
        final MessageEvent messageEvent=new MessageEvent("updatecarAmount");
        messageEvent.setArgs(data_car_amount);
        switch (fragMentIndex){
            case 1:
                transaction.replace(R.id.fragment_content,fragment1);
                EventBus.getDefault().post(new MessageEvent("refresh"));
                // A non-SMS success closes the car detail screen instead of sending an amount
                // update.
                if (!source.equals("SMSSource")) {
                    EventBus.getDefault().post(new MessageEvent("clsoeCarDetailActivity"));
                } else {
                    EventBus.getDefault().post(messageEvent);
                }
                title_tv.setText("支付成功");
                break;
            case 2:
                transaction.replace(R.id.fragment_content,fragment2);
                EventBus.getDefault().post(new MessageEvent("refresh"));
                EventBus.getDefault().post(messageEvent);
                title_tv.setText("库存不足");
                break;
            case 3:
                // The timeout case is the only one that posts no "refresh" event.
                transaction.replace(R.id.fragment_content,fragment3);
                EventBus.getDefault().post(messageEvent);
                title_tv.setText("支付超时");
                break;
            case 4:
                transaction.replace(R.id.fragment_content,fragment4);
                EventBus.getDefault().post(new MessageEvent("refresh"));
                EventBus.getDefault().post(messageEvent);
                title_tv.setText("支付异常");
                break;

        }
        transaction.commit();
    }

    @Override
    public void onResume() {

        super.onResume();
        MobclickAgent.onResume(this);        //统计时长
    }


    @Override
    public void onPause() {

        super.onPause();
        // Pairs with MobclickAgent.onResume above so the measured duration is closed.
        MobclickAgent.onPause(this);
    }

    @OnClick(R.id.title_back_btn)
    void closePage(){
        // Mirrors the success branch: a non-SMS source closes the car detail screen before this
        // page finishes.
        if (!source.equals("SMSSource")) {
            LogUtils.e("非短信来源返回执行了关闭车辆详情：" + source);
            EventBus.getDefault().post(new MessageEvent("clsoeCarDetailActivity"));
        } else {
            LogUtils.e("短信来源返回：" + source);
        }
        finish();
    }
}
