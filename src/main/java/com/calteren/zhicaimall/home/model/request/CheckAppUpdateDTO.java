/*
 * Request body whose constructor sets platform to "ANDROID", so a new instance is ready to send;
 * setPlatform can still replace the value.
 */
package com.calteren.zhicaimall.home.model.request;

/**
 * 检查更新（sysVersion/queryVersion）：服务端按客户端平台给出最新版本。应用由请求头 Platform 区分，
 * 版本比较在本地完成（HomeActivity.checkAppUpdateSuccess），所以请求里只带平台。
 */
public class CheckAppUpdateDTO {
    private String platform;

    public CheckAppUpdateDTO() {
        this.platform = "ANDROID";
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }
}
