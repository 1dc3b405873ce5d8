/*
 * Each identifier is read straight from Android APIs (telephony, secure settings, MediaDrm, Build
 * fields), and the first three give an empty string on failure.
 */
package com.github.gzuliyujiang.oaid;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.media.MediaDrm;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * 替身（stand-in）：设备标识库 Android_CN_OAID 的本地标识，只有调用到的成员，都用 Android 自己的接口读取。
 */
public class DeviceIdentifier {
    private static final UUID WIDEVINE_UUID = new UUID(0xEDEF8BA979D64ACEL, 0xA3C827DCD51D21EDL);

    /**
     * 这里的本地标识不需要全局 Context，注册时无事可做
     */
    public static void register(Application app) {
    }

    /**
     * 有 READ_PHONE_STATE 权限才读 IMEI，否则（或读取失败）为空
     */
    public static String getIMEI(Context context) {
        if (context.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED)
            return "";
        try {
            String imei = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getImei();
            return imei == null ? "" : imei;
        } catch (Throwable e) {
            return "";
        }
    }

    public static String getAndroidID(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /**
     * Widevine 的设备唯一 ID（十六进制），读取失败为空
     */
    public static String getWidevineID() {
        try {
            MediaDrm drm = new MediaDrm(WIDEVINE_UUID);
            byte[] id = drm.getPropertyByteArray(MediaDrm.PROPERTY_DEVICE_UNIQUE_ID);
            drm.close();
            StringBuilder builder = new StringBuilder();
            for (byte b : id)
                builder.append(String.format("%02x", b & 0xff));
            return builder.toString();
        } catch (Throwable e) {
            return "";
        }
    }

    /**
     * 由 Build 的硬件字段算出的伪 ID，同一台设备不变
     */
    public static String getPseudoID() {
        String fields = Build.BOARD + Build.BRAND + Build.DEVICE + Build.HARDWARE + Build.MANUFACTURER + Build.MODEL + Build.PRODUCT;
        return UUID.nameUUIDFromBytes(fields.getBytes(StandardCharsets.UTF_8)).toString();
    }
}
