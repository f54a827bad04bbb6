/*
 * Version-check result with four string fields. It implements Serializable, and because every
 * field is a String the whole object can be serialized; adding a field of a non-serializable type
 * would break that.
 */
package com.calteren.zhicaimall.home.model.result;

import java.io.Serializable;

/**
 * 版本检查结果（sysVersion/queryVersion）。pushType："0" 无更新，"1" 可选更新，"2" 强制更新；
 * url 为新版 APK 下载地址，content 为更新说明。作为 "bean" 序列化传给 ApkDownloadService。
 */
public class CheckAppVersionVO implements Serializable {
    private String version;
    private String url;
    /**
     * Held as a string, so callers must match the exact text codes, such as "2", not numbers.
     */
    private String pushType;
    private String content;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPushType() {
        return pushType;
    }

    public void setPushType(String pushType) {
        this.pushType = pushType;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
