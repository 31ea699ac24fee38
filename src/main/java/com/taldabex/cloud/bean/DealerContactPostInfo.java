/*
 * Holds id, name, mobile and title for a sub-account submission; it has setters only, and id stays
 * null unless set, as for a new account.
 */
package com.taldabex.cloud.bean;

import java.io.Serializable;

/**
 * 添加/修改子账号提交的内容，添加时id为空
 */
public class DealerContactPostInfo implements Serializable {
    String id;
    String name;
    String mobile;
    String title;

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
