package com.taldabex.cloud.bean;

import java.io.Serializable;

/**
 * 下单(appPay/wxAppPay)提交的内容；现有代码没有调用者，不读写任何字段
 */
public class CreateOrder implements Serializable {
}
