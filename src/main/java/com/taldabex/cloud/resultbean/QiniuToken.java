/*
 * Wraps a single private qiniu_token string behind a getter and setter.
 */
package com.taldabex.cloud.resultbean;

public class QiniuToken {
    private String qiniu_token;

    public String getQiniu_token() {
        return qiniu_token;
    }

    public void setQiniu_token(String qiniu_token) {
        this.qiniu_token = qiniu_token;
    }
}
