/*
 * Collects feedback text plus a type chosen from a radio group, and posts them as a FeedbackInfo
 * through ClientService.postFeedBack. The single feedbackInfo object is filled in stages. Its type
 * is set to SUGGESTION in initView and changed by the radio listener. Its content and app version
 * are set on submit. On success it records an analytics event, shows a toast and closes the
 * screen; on failure it records a different event and stays open.
 */
package com.taldabex.cloud.activity;

import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.taldabex.cloud.MainApplication;
import com.taldabex.cloud.R;
import com.taldabex.cloud.backend.ClientService;
import com.taldabex.cloud.base.BaseTitleActivity;
import com.taldabex.cloud.base.retrofit.RTHttpClient;
import com.taldabex.cloud.bean.FeedbackInfo;
import com.taldabex.cloud.utils.ToastUtil;
import com.umeng.analytics.MobclickAgent;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * 反馈
 */
public class FeedbackActivity extends BaseTitleActivity{
    @BindView(R.id.feedback_content)
    EditText feedback_content;
    @BindView(R.id.feedback_radiogroup)
    RadioGroup feedback_radiogroup;
    @BindView(R.id.product_check)
    RadioButton product_check;//选择功能建议(默认选择)
    ClientService service=RTHttpClient.create(ClientService.class);
    FeedbackInfo feedbackInfo=new FeedbackInfo();
    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_feedback);
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        setTitleText("用户反馈");
        title_next.setText("提交");
        // The default type is set together with checking product_check, so the object matches the
        // checked button before any change.
        feedbackInfo.setData_feedback_type("SUGGESTION");
        product_check.setChecked(true);
        feedback_radiogroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Only the two known button ids change the type; any other checked id leaves the
                // previous type in place.
                switch (i) {
                    case R.id.product_check:
                        feedbackInfo.setData_feedback_type("SUGGESTION");
                        break;
                    case R.id.car_check:
                        feedbackInfo.setData_feedback_type("MODEL");
                        break;
                }
            }
        });
    }

    @OnClick(R.id.title_next)
    void postFeedBack(){
        String content=feedback_content.getText().toString();
        // Whitespace-only input is rejected. The length limit is checked on the untrimmed text, so
        // 1001 characters including spaces are also rejected.
        if(content.trim().isEmpty()){
            ToastUtil.showCenter(FeedbackActivity.this, "请输入反馈内容");
            return;
        }else  if(content.length()>1000){
            ToastUtil.showCenter(FeedbackActivity.this, "输入内容不可超出1000字");
            return;
        }
        // The content is stored untrimmed, exactly as typed.
        feedbackInfo.setData_content(feedback_content.getText().toString());
        feedbackInfo.setData_app_version(MainApplication.versonName);
        service.postFeedBack(feedbackInfo, new Callback<String>() {
            @Override
            public void success(String s, Response response) {
                MobclickAgent.onEvent(FeedbackActivity.this,"TaldabexCloud_feedbackSuccess");
                ToastUtil.showCenter(FeedbackActivity.this,"反馈成功");
                // The screen finishes only on success, so after a failure the typed text remains
                // for another try.
                finish();
            }

            @Override
            public void failure(RetrofitError error) {
                MobclickAgent.onEvent(FeedbackActivity.this,"TaldabexCloud_feedbackFail");
                ToastUtil.showCenter(FeedbackActivity.this,"反馈失败");
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The analytics session is paired: started here and paused in onPause.
        MobclickAgent.onResume(this);
    }
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
