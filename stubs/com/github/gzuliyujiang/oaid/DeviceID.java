/*
 * getOAID here always reports an error, while the library can deliver the vendor's OAID.
 */
package com.github.gzuliyujiang.oaid;

import android.content.Context;
import android.os.Build;

import java.util.Arrays;
import java.util.List;

/**
 * 替身（stand-in）：设备标识库 Android_CN_OAID 的 OAID 入口。
 * 读 OAID 要靠厂商的系统服务（这里没有的设备）：supportedOAID 只看 Build.MANUFACTURER 是否是提供该服务的厂商，
 * getOAID 通过 IGetter 报告错误。
 */
public class DeviceID {
    private static final List<String> OAID_VENDORS = Arrays.asList(
            "huawei", "honor", "xiaomi", "redmi", "oppo", "realme", "oneplus", "vivo", "samsung",
            "lenovo", "motorola", "meizu", "nubia", "zte", "asus", "coolpad", "freeme", "ssui");

    public static boolean supportedOAID(Context context) {
        return OAID_VENDORS.contains(Build.MANUFACTURER.toLowerCase());
    }

    public static void getOAID(Context context, IGetter getter) {
        getter.onOAIDGetError(new UnsupportedOperationException("厂商 OAID 服务不可用：" + Build.MANUFACTURER));
    }
}
