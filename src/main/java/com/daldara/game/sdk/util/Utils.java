/*
 * A lazy singleton that supplies device and app facts for request parameters. init keeps the
 * application Context and starts MdidSdkHelper with this object as listener. OnSupport later fills
 * the OAID and AAID fields, which stay empty before then or on unsupported devices. Several
 * getters turn missing data into an empty string, and getDeviceIMEI needs init to have stored the
 * Context first.
 */
package com.daldara.game.sdk.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;
import com.github.gzuliyujiang.oaid.DeviceIdentifier;

import java.net.NetworkInterface;

/**
 * 设备与应用信息，请求参数用。设备标识（OAID、ADID）由 MdidSdkHelper 回调得到。
 */
public class Utils implements IIdentifierListener {
    private static Utils instance;
    private Context mContext;
    private String oaid = "";
    private String adid = "";

    public static Utils getInstance() {
        if (instance == null)
            instance = new Utils();
        return instance;
    }

    /**
     * 记下 Context，并开始获取设备标识
     */
    public void init(Context context) {
        // The application Context is kept instead of the Activity, so the singleton does not hold
        // the Activity after it is destroyed.
        mContext = context.getApplicationContext();
        // The identifiers arrive asynchronously through OnSupport; the value InitSdk returns is
        // ignored.
        MdidSdkHelper.InitSdk(context, SdkUrl.DEBUG, this);
    }

    @Override
    public void OnSupport(boolean isSupport, IdSupplier supplier) {
        // A null supplier or an unsupported device leaves the earlier values, which are empty by
        // default.
        if (supplier == null || !supplier.isSupported())
            return;
        oaid = supplier.getOAID();
        // The AAID is stored as adid and returned by getDeviceADID.
        adid = supplier.getAAID();
    }

    public String getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        // versionCode becomes text, so 12 gives "12"; the result is empty if the package lookup
        // fails.
        return info == null ? "" : String.valueOf(info.versionCode);
    }

    public String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    private PackageInfo getPackageInfo(Context context) {
        try {
            // Flags 0 are enough, because only the basic version fields are read.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // Callers map null to an empty string.
            return null;
        }
    }

    public String getDeviceId(Context context) {
        return DeviceIdentifier.getAndroidID(context);
    }

    /**
     * 网络类型：wifi、mobile、other，没有网络为 none
     */
    public String getNetworkState(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null result means no active network and maps to none.
        NetworkInfo info = manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected())
            return "none";
        if (info.getType() == ConnectivityManager.TYPE_WIFI)
            return "wifi";
        // Any other connected type, such as Ethernet, reports other.
        return info.getType() == ConnectivityManager.TYPE_MOBILE ? "mobile" : "other";
    }

    public String getPhoneModel() {
        return Build.MODEL;
    }

    public String getDeviceIMEI() {
        // Empty before init, because mContext is still null.
        return mContext == null ? "" : DeviceIdentifier.getIMEI(mContext);
    }

    /**
     * wlan0 的 MAC 地址，读不到为空
     */
    public String getCurrentMAC() {
        try {
            NetworkInterface wlan = NetworkInterface.getByName("wlan0");
            // A missing interface and a missing address both give an empty string.
            byte[] mac = wlan == null ? null : wlan.getHardwareAddress();
            if (mac == null)
                return "";
            StringBuilder builder = new StringBuilder();
            for (byte b : mac) {
                if (builder.length() > 0)
                    builder.append(":");
                // Each byte becomes two lowercase hex digits joined by colons, so the bytes 0x02
                // and 0xAB give "02:ab".
                builder.append(String.format("%02x", b & 0xff));
            }
            return builder.toString();
        } catch (Exception e) {
            return "";
        }
    }

    public String getUserAgent() {
        // A null property becomes an empty string.
        String ua = System.getProperty("http.agent");
        return ua == null ? "" : ua;
    }

    public String getDeviceADID() {
        return adid;
    }

    public String getDeviceOAID() {
        return oaid;
    }

    public boolean isRunningInEmulator(Context context) {
        // True as soon as any single build string matches one of these emulator markers.
        return Build.FINGERPRINT.startsWith("generic")
                || Build.FINGERPRINT.contains("emulator")
                || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for")
                || Build.HARDWARE.contains("goldfish")
                || Build.HARDWARE.contains("ranchu")
                || Build.PRODUCT.contains("sdk");
    }
}
