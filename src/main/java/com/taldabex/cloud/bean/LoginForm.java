/*
 * Gathers the values of a login attempt: mobile number and auth code, plus app version, platform,
 * adid, imei, channel id and user id. It is not Serializable, unlike most beans in this package.
 */
package com.taldabex.cloud.bean;

public class LoginForm {

    /**
     * Fields are private, so unlike the package-private fields of most other beans here they
     * change only through these setters.
     */
    private String mobile;
    private String authCode;
    private String app_version;
    private String platform;
    private String adid;

    private String imei;
    private String channelId;
    private String userId;

    /**
     * Leaves every field null; callers fill fields through the setters.
     */
    public LoginForm() {
    }

    /**
     * Sets only mobile and authCode; the other six fields stay null until their setters are
     * called.
     */
    public LoginForm(String mobile, String authCode) {
        this.mobile = mobile;
        this.authCode = authCode;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getAuthCode() {
        return authCode;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    public String getApp_version() {
        return app_version;
    }

    public void setApp_version(String app_version) {
        this.app_version = app_version;
    }


    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getPlatform() {
        return platform;
    }

    public void setAdid(String adid) {
        this.adid = adid;
    }

    public String getAdid() {
        return adid;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getImei() {
        return imei;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }
}
