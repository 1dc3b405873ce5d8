/*
 * InitSdk ignores its context and listener and always returns the fixed code 1008612.
 */
package com.bun.miitmdid.core;

import android.util.Log;

import com.bun.miitmdid.interfaces.IIdentifierListener;

/**
 * 替身（stand-in）：移动安全联盟（MSA）设备标识 SDK 的入口，只有 MdidSdkHelper 调用的成员。
 * 厂商的标识服务是这里没有的设备，所以 InitSdk 按没有这些服务的手机回答：
 * 返回“不支持的设备”（1008612），不回调监听器，MdidSdkHelper 随后走它自己的替代方案。
 */
public class MdidSdkCore {
    private static final String TAG = "MdidSdkCore";
    // 不支持的设备，与 MdidSdkHelper.StateCode.deviceNoSupport 相同
    private static final int DEVICE_NO_SUPPORT = 1008612;

    public static int InitSdk(android.content.Context ctx, boolean isDebug, IIdentifierListener listener) {
        logd(isDebug, "没有厂商标识服务：不支持的设备");
        return DEVICE_NO_SUPPORT;
    }

    public static void logd(boolean isDebug, String msg) {
        if (isDebug)
            Log.d(TAG, msg);
    }

    public static void loge(boolean isDebug, Exception ex) {
        if (isDebug)
            Log.e(TAG, "error", ex);
    }
}
