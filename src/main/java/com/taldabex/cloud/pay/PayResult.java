/*
 * Wraps the map returned by an Alipay payment call, keeping resultStatus and result as raw
 * strings. Either one is null when its key is absent.
 */
package com.taldabex.cloud.pay;

import java.util.Map;

/**
 * 支付宝payV2返回结果：resultStatus（9000成功、6001取消）、result
 */
public class PayResult {
    private String resultStatus;
    private String result;

    public PayResult(Map<String, String> rawResult) {
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
