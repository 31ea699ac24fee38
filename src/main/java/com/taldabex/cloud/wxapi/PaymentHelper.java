/*
 * Launches WeChat Pay for an order already created on the server. startWeChatPay registers the app
 * id with the SDK, fills a PayReq from the order result plus two constants, and sends it. The
 * payment result arrives later through WXPayEntryActivity, not from this call.
 */
package com.taldabex.cloud.wxapi;

import android.content.Context;

import com.taldabex.cloud.resultbean.CreateWXOrderResult;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信支付：用服务端下单返回的预支付信息拉起微信，支付结果由订单状态查询确定
 */
public class PaymentHelper {

    static final String WX_APPID = "YOUR_WX_APP_ID";
    private static final String WX_PARTNER_ID = "YOUR_WX_PARTNER_ID";

    public void startWeChatPay(Context context, CreateWXOrderResult orderResult) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, WX_APPID);
        api.registerApp(WX_APPID);
        PayReq req = new PayReq();
        req.appId = WX_APPID;
        req.partnerId = WX_PARTNER_ID;
        req.prepayId = orderResult.getData_prepay_id();
        // A fixed package value that travels with the sign taken from the server's order result.
        req.packageValue = "Sign=WXPay";
        req.nonceStr = orderResult.getData_noncestr();
        req.timeStamp = orderResult.getData_time_stamp();
        req.sign = orderResult.getSign();
        api.sendReq(req);
    }
}
