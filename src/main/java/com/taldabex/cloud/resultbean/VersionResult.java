/*
 * Holds the latest version string returned by the server's version check.
 */
package com.taldabex.cloud.resultbean;

import java.io.Serializable;

/**
 * 版本检查的返回：服务器上的最新版本号，AboutActivity显示
 */
public class VersionResult implements Serializable {
    String data_version;

    public String getData_version() {
        return data_version;
    }
}
