/*
 * Receives the result WeChat sends back after a payment. handleIntent parses the launching Intent,
 * or a new one when the activity is reused, and calls back onReq or onResp. onResp turns a pay
 * response into an EventBus message for the payment screen and then closes this activity. An
 * Intent the SDK cannot handle closes it at once.
 */
package com.taldabex.cloud.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.taldabex.cloud.backend.MessageEvent;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信支付返回页：微信支付结束后回到这里，支付结果交给支付页查询订单状态（checkOrderStatus），用户取消则通知 payTest
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, PaymentHelper.WX_APPID);
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stored so that later getIntent calls see the newest Intent.
        setIntent(intent);
        if (!api.handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // Only a user cancel is treated as final here. Any other code, whether success or
            // error, asks the payment screen to check the order status.
            if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                EventBus.getDefault().post(new MessageEvent("payTest"));
            } else {
                EventBus.getDefault().post(new MessageEvent("checkOrderStatus"));
            }
        }
        finish();
    }
}
