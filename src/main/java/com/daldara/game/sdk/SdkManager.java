/*
 * A lazy singleton that sends payment and role reports to the server and, on success, passes the
 * same events to each registered advertising SDK. init must run first: it stores the setting and
 * channel, rebuilds the advertising list, starts the device-identifier lookup in Utils and follows
 * the given Activity's lifecycle. pay and reportGameRole flatten their bean into a string map for
 * request. request signs the map, posts it on a worker thread and returns code and message on the
 * UI thread. Their inner listeners translate server code 0 into the public success code and any
 * other code into the failure code.
 */
package com.daldara.game.sdk;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import com.daldara.game.sdk.advertising.IAdvertisingSdk;
import com.daldara.game.sdk.data.bean.GameRoleInfo;
import com.daldara.game.sdk.platform.PayData;
import com.daldara.game.sdk.platform.douyin.DouYinAdsImpl;
import com.daldara.game.sdk.task.NewFetchSdkUrlParams;
import com.daldara.game.sdk.util.SdkUrl;
import com.daldara.game.sdk.util.Utils;

import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 渠道 SDK 入口：支付、角色上报，并把这些事件和生命周期交给广告 SDK。
 */
public class SdkManager {
    public static final String DaldaRaSdkTag = "DaldaRaSdk";

    private static SdkManager instance;
    /**
     * Static so getChannel works without an instance; it stays empty until init sets it.
     */
    private static String channel = "";
    private DaldaRaSdkSetting daldaRaSdkSetting;
    /**
     * The same list is read by pay, reportGameRole and the lifecycle callbacks; only init changes
     * its contents.
     */
    private final List<IAdvertisingSdk> advertisingSdks = new ArrayList<>();

    /**
     * Creates the instance on the first call; later calls return the same object.
     */
    public static SdkManager defaultSDK() {
        if (instance == null)
            instance = new SdkManager();
        return instance;
    }

    public static String getChannel() {
        return channel;
    }

    public DaldaRaSdkSetting getBoRanSdkSetting() {
        return daldaRaSdkSetting;
    }

    public String getPlatformName() {
        return "daldara";
    }

    /**
     * 启动 SDK：初始化广告 SDK，获取设备标识，并把 Activity 的生命周期转给广告 SDK
     */
    public void init(final Activity activity, DaldaRaSdkSetting setting, String channelId) {
        daldaRaSdkSetting = setting;
        channel = channelId;
        // Clearing first keeps a repeated init from adding a second DouYinAdsImpl.
        advertisingSdks.clear();
        advertisingSdks.add(new DouYinAdsImpl());
        for (IAdvertisingSdk sdk : advertisingSdks) {
            sdk.adsInitialized(activity, setting);
            // Creation is forwarded directly here because the registered onActivityCreated below
            // does nothing.
            sdk.getLifecycle().onCreate(activity, activity.getIntent());
        }
        // Starts the OAID/AAID lookup; results arrive later through Utils.OnSupport, so
        // identifiers read right after init can still be empty.
        Utils.getInstance().init(activity);
        // Registered on the Application, so the callbacks fire for every Activity in the process;
        // each handler filters for the one passed to init.
        activity.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity a, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity a) {
                // Reference comparison: any other Activity is ignored.
                if (a != activity) return;
                for (IAdvertisingSdk sdk : advertisingSdks) sdk.getLifecycle().onStart(a);
            }

            @Override
            public void onActivityResumed(Activity a) {
                if (a != activity) return;
                for (IAdvertisingSdk sdk : advertisingSdks) sdk.getLifecycle().onResume(a);
            }

            @Override
            public void onActivityPaused(Activity a) {
                if (a != activity) return;
                for (IAdvertisingSdk sdk : advertisingSdks) sdk.getLifecycle().onPause(a);
            }

            @Override
            public void onActivityStopped(Activity a) {
                if (a != activity) return;
                for (IAdvertisingSdk sdk : advertisingSdks) sdk.getLifecycle().onStop(a);
            }

            @Override
            public void onActivitySaveInstanceState(Activity a, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity a) {
                if (a != activity) return;
                for (IAdvertisingSdk sdk : advertisingSdks) sdk.getLifecycle().onDestroy(a);
                // Unregistering on destroy stops this listener, which captures the Activity, from
                // outliving it.
                a.getApplication().unregisterActivityLifecycleCallbacks(this);
            }
        });
    }

    /**
     * 下单支付：223 支付成功，222 支付失败
     */
    public void pay(final Activity activity, final PayData payData, final SDKCallBackListener listener) throws SDKCallbackListenerNullException {
        // The null check runs before any parameter is read; a null payData would instead throw
        // NullPointerException from the getters below.
        if (listener == null)
            throw new SDKCallbackListenerNullException();
        Map<String, String> params = new HashMap<>();
        // Numbers become text through String.valueOf, so a money of 6.0 is sent as "6.0", not "6".
        params.put("money", String.valueOf(payData.getMoney()));
        params.put("productName", payData.getProductName());
        params.put("productDec", payData.getProductDec());
        params.put("productId", payData.getProductId());
        params.put("productCount", String.valueOf(payData.getProductCount()));
        params.put("currencyName", payData.getCurrencyName());
        params.put("exchangeRate", String.valueOf(payData.getExchangeRate()));
        params.put("extInfo", payData.getExtInfo());
        params.put("serverId", payData.getServerId());
        params.put("serverName", payData.getServerName());
        params.put("roleId", payData.getRoleId());
        params.put("roleName", payData.getRoleName());
        params.put("roleLevel", payData.getRoleLevel());
        params.put("balance", String.valueOf(payData.getBalance()));
        params.put("roleVip", payData.getRoleVip());
        params.put("partyName", payData.getPartyName());
        // The wrapping listener runs on the UI thread because request posts its result with
        // runOnUiThread.
        request(activity, SdkUrl.getNewPayUrl(SdkUrl.PAY_INIT), params, new SDKCallBackListener() {
            @Override
            public void callBack(int code, String msg) {
                // Any non-zero code, including -1 from a local network or parse failure, becomes
                // 222 with that message.
                if (code != 0) {
                    listener.callBack(222, msg);
                    return;
                }
                listener.callBack(223, msg);
                // Advertising SDKs hear of a payment only on success, and only after the game's
                // listener has received 223.
                for (IAdvertisingSdk sdk : advertisingSdks) sdk.userPaid(activity, payData);
            }
        });
    }

    /**
     * 上报游戏角色：231 成功，232 失败
     */
    public void reportGameRole(final Activity activity, final GameRoleInfo gameRoleInfo, final SDKCallBackListener listener) throws SDKCallbackListenerNullException {
        if (listener == null)
            throw new SDKCallbackListenerNullException();
        Map<String, String> params = new HashMap<>();
        params.put("serverId", gameRoleInfo.getServerId());
        params.put("serverName", gameRoleInfo.getServerName());
        params.put("roleId", gameRoleInfo.getRoleId());
        params.put("roleName", gameRoleInfo.getRoleName());
        params.put("roleLevel", gameRoleInfo.getRoleLevel());
        params.put("roleCTime", String.valueOf(gameRoleInfo.getRoleCTime()));
        params.put("balance", String.valueOf(gameRoleInfo.getBalance()));
        params.put("roleVip", gameRoleInfo.getRoleVip());
        params.put("reincarnation", gameRoleInfo.getReincarnation());
        params.put("fightingCapacity", gameRoleInfo.getFightingCapacity());
        params.put("partyName", gameRoleInfo.getPartyName());
        params.put("uploadType", String.valueOf(gameRoleInfo.getUploadType()));
        request(activity, SdkUrl.getNewUserUrl(SdkUrl.USER_GAME_ROLE), params, new SDKCallBackListener() {
            @Override
            public void callBack(int code, String msg) {
                // Same mapping as pay: a non-zero code, including -1, becomes 232; code 0 becomes
                // 231, followed by roleEvent on each advertising SDK.
                if (code != 0) {
                    listener.callBack(232, msg);
                    return;
                }
                listener.callBack(231, msg);
                for (IAdvertisingSdk sdk : advertisingSdks) sdk.roleEvent(activity, gameRoleInfo);
            }
        });
    }

    /**
     * 带公共参数和签名 POST 到服务器，在子线程请求，主线程回调服务器返回的 code 和 msg（请求出错时 code 为 -1）
     */
    private void request(final Activity activity, final String url, Map<String, String> extraParams, final SDKCallBackListener result) {
        // Built on the calling thread: the common parameters merged with extraParams are signed
        // with the appkey. If init has not stored a setting, getAppkey throws NullPointerException
        // here.
        final String body = SdkUrl.genParamsStr(new NewFetchSdkUrlParams(activity).fetchParams(extraParams), daldaRaSdkSetting.getAppkey());
        // Each call starts its own thread, so concurrent requests run in parallel and their
        // callbacks can arrive in any order.
        new Thread(new Runnable() {
            @Override
            public void run() {
                int code;
                String msg;
                try {
                    // The response must be a JSON object with an integer code. Non-JSON text, a
                    // missing code or an HTTP error status all throw and end in the catch.
                    JSONObject json = new JSONObject(post(url, body));
                    code = json.getInt("code");
                    // msg is optional; optString gives an empty string when it is absent.
                    msg = json.optString("msg");
                } catch (Exception e) {
                    Log.e(DaldaRaSdkTag, "请求失败：" + url, e);
                    // -1 marks a local failure; the callers treat it like any other non-zero code.
                    code = -1;
                    msg = "网络错误：" + e.getMessage();
                }
                // Copied into final locals so the UI-thread Runnable can capture them.
                final int retCode = code;
                final String retMsg = msg;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        result.callBack(retCode, retMsg);
                    }
                });
            }
        }).start();
    }

    /**
     * Returns the whole response body with its line breaks removed, because readLine strips them
     * and the lines are joined without a separator.
     */
    private static String post(String url, String body) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            // Connecting and reading each get 10 seconds; a timeout surfaces to request as an
            // exception.
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
            OutputStream out = conn.getOutputStream();
            out.write(body.getBytes(StandardCharsets.UTF_8));
            // Closing the stream completes the request body before the response is read.
            out.close();
            BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream(), StandardCharsets.UTF_8));
            StringBuilder builder = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null)
                builder.append(line);
            reader.close();
            return builder.toString();
        } finally {
            // disconnect runs whether reading succeeded or threw.
            conn.disconnect();
        }
    }
}
