/*
 * A holder of startup values with no setters. SDKActivity builds it, SdkManager.init stores it,
 * and SdkManager.request reads appkey from it to sign each request.
 */
package com.daldara.game.sdk;

/**
 * SDK 的启动配置
 */
public class DaldaRaSdkSetting {
    private String appid;
    // 请求签名用的密钥
    private String appkey;
    // 游戏 Activity 的屏幕方向
    private int orientation;

    public DaldaRaSdkSetting(String appid, String appkey, int orientation) {
        this.appid = appid;
        this.appkey = appkey;
        this.orientation = orientation;
    }

    public String getAppid() {
        return appid;
    }

    public String getAppkey() {
        return appkey;
    }

    public int getOrientation() {
        return orientation;
    }
}
