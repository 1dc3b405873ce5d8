/*
 * A lazy singleton that keeps no data and forwards three lookups: the platform URL comes from
 * ManifestManager, and the sub id and SDK name come from LqSdkManager.GetInfo.
 */
package com.lib;

/**
 * 游戏包的平台信息，拼登录地址用。
 */
public class PackageInfo {
    private static PackageInfo instance = null;

    public static PackageInfo getInstance() {
        if (instance == null)
            instance = new PackageInfo();
        return instance;
    }

    public String GetUrlPlat() {
        return ManifestManager.getInstance().GetUrlDownload();
    }

    public String GetPlatformSubID() {
        return LqSdkManager.getInstance().GetInfo("Platform_Sub_ID");
    }

    public String GetPlatformName() {
        return LqSdkManager.getInstance().GetInfo("SDKName");
    }
}
