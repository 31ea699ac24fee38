package com.taldabex.cloud.resultbean;

import java.io.Serializable;

/**
 * 获取验证码的返回；验证码只经短信下发，登录页不读取其中内容
 */
public class AuthCodeResult implements Serializable {
}
