package com.taldabex.cloud.resultbean;

import java.io.Serializable;

/**
 * 推送渠道信息；现有代码没有调用者，不读写任何字段
 */
public class BdPushInfo implements Serializable {
}
