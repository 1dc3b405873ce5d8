/*
 * Gathers the common request parameters into one map when constructed: game version, app
 * credentials, channel, fixed SDK version strings, device, network and ad identifiers, a timestamp
 * and the current user and trumpet tokens. fetchParams merges caller extras into that same map and
 * returns it, so the result is ready to pass to SdkUrl.genParamsStr.
 */
package com.daldara.game.sdk.task;

import android.content.Context;
import android.text.TextUtils;

import com.daldara.game.sdk.SdkManager;
import com.daldara.game.sdk.data.LoginDataContainer;
import com.daldara.game.sdk.util.Utils;

import java.util.HashMap;
import java.util.Map;

/**
 * 用于生成sdk请求url的参数
 */
public class NewFetchSdkUrlParams {
    private Map<String, String> params = new HashMap<>();

    /**
     * 构造函数，初始化参数
     */
    public NewFetchSdkUrlParams(Context context) {

        params.put("gVerCode", Utils.getInstance().getVersionCode(context));
        params.put("gVerName", Utils.getInstance().getVersionName(context));
        params.put("appId", SdkManager.defaultSDK().getBoRanSdkSetting().getAppid());
        params.put("appKey", SdkManager.defaultSDK().getBoRanSdkSetting().getAppkey());
        params.put("channelCode", SdkManager.getChannel());
        // The version name and the version code are written as literals, so both must be changed
        // together.
        params.put("sdkVersion", "v9.2.0");
        params.put("sdkVersionCode", String.valueOf(920));
        params.put("romPlatform", "android");
        params.put("sdkPlatform", SdkManager.defaultSDK().getPlatformName());
        params.put("deviceId", Utils.getInstance().getDeviceId(context));
        params.put("network", Utils.getInstance().getNetworkState(context));
        params.put("phoneModel", Utils.getInstance().getPhoneModel());
        // The timestamp is taken once, in milliseconds; reusing an instance reuses the same time.
        params.put("time", String.valueOf(System.currentTimeMillis()));
        String token = LoginDataContainer.getInstance().getUserToken();
        // TextUtils.isEmpty is true for null, so a missing token is sent as an empty string rather
        // than null.
        params.put("userToken", TextUtils.isEmpty(token) ? "" : token);
        params.put("imei", Utils.getInstance().getDeviceIMEI());
        params.put("mac", Utils.getInstance().getCurrentMAC());
        params.put("ua", Utils.getInstance().getUserAgent());
        params.put("adid", Utils.getInstance().getDeviceADID());
        params.put("oaid", Utils.getInstance().getDeviceOAID());
        String trumpet = LoginDataContainer.getInstance().getTrumpetToken();
        params.put("trumpetToken", TextUtils.isEmpty(trumpet) ? "" : trumpet);
        // Sent as "1" or "0".
        params.put("simulator", Utils.getInstance().isRunningInEmulator(context) ? "1" : "0");
    }

    /**
     * 参数取得方法
     *
     * @param extraParams 额外参数
     * @return 全部参数
     */
    public Map<String, String> fetchParams(Map<String, String> extraParams) {
        // Null extras leave the base parameters unchanged.
        if (extraParams != null) {
            for (Map.Entry<String, String> entry : extraParams.entrySet()) {
                // An extra with a base key replaces the base value.
                params.put(entry.getKey(), entry.getValue());
            }
        }
        // This returns the internal map itself, so extras added here stay present on later calls
        // with the same instance.
        return params;
    }
}
