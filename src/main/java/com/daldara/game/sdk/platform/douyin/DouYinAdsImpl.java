/*
 * Connects the SDK's advertising interface to the AppLog analytics library. adsInitialized must
 * run first: it loads the asset config into DouYinData, starts AppLog with that app id and the SDK
 * channel, and creates the lifecycle object that getLifecycle returns. Until then getLifecycle
 * returns null. Each other callback stores the latest Activity and, where the game event has a
 * match, reports it through GameReportHelper. Logout and quit only write log lines.
 */
package com.daldara.game.sdk.platform.douyin;

import android.app.Activity;
import android.util.Log;

import com.bytedance.applog.AppLog;
import com.bytedance.applog.GameReportHelper;
import com.bytedance.applog.ILogger;
import com.bytedance.applog.InitConfig;
import com.daldara.game.sdk.DaldaRaSdkSetting;
import com.daldara.game.sdk.SdkManager;
import com.daldara.game.sdk.advertising.IAdvertisingSdk;
import com.daldara.game.sdk.advertising.IAdvertisingSdkLifecycle;
import com.daldara.game.sdk.data.bean.GameRoleInfo;
import com.daldara.game.sdk.platform.PayData;

import java.io.IOException;

public class DouYinAdsImpl implements IAdvertisingSdk {

    /**
     * getAdsPlatform also returns this value, so it serves as this platform's name too.
     */
    public static final String TAG = "抖音_ADS";
    private Activity mActivity;
    private IAdvertisingSdkLifecycle lifecycle;

    /**
     * initData prints read failures itself, so start-up carries on with whatever values DouYinData
     * already holds.
     */
    private void loadAdsConfig() {
        try {
            DouYinData.initData(mActivity);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void adsInitialized(Activity activity, DaldaRaSdkSetting daldaRaSdkSetting) {
        Log.e(TAG, "adsInitialized...start...");
        mActivity = activity;
        loadAdsConfig();
        daldaRaSdkSetting.getOrientation();
        // The config has to be loaded before this line, because appId is read from DouYinData
        // here.
        InitConfig config = new InitConfig(DouYinData.appId, SdkManager.getChannel());
        //配置上报地址，并设置日志输出
        config.setUriConfig(0);
        // Sends AppLog's own log messages to Logcat only while the ini file's debug flag is true.
        config.setLogger(new ILogger() {
            @Override
            public void log(String msg, Throwable e) {
                if (DouYinData.debug) {
                    Log.e(TAG, msg);
                    if (e != null) {
                        e.printStackTrace();
                    }
                }
            }
        });
        //开启可视化埋点
        config.setEnablePlay(true);
        //开启AB测试功能
        config.setAbEnable(true);
        //自动采集策略
        config.setAutoStart(true);
        //初始化
        AppLog.init(mActivity, config);
        // getLifecycle returns null until this line has run.
        lifecycle = new DouYinLifecycleImpl(mActivity);
        Log.e(TAG, "adsInitialized...end...");
    }

    @Override
    public void userRegistered(Activity activity, String userId) {
        Log.e(TAG, "userRegistered...start...");
        mActivity = activity;
        //注册，第一个参数是注册方式，第二个参数标记是否注册成功
        GameReportHelper.onEventRegister("auto", true);
        Log.e(TAG, "userRegistered...end...");
    }

    @Override
    public void userLogged(Activity activity, String userId) {
        Log.e(TAG, "userLogged...start...");
        mActivity = activity;
        //登录
        GameReportHelper.onEventLogin(userId, true);
        Log.e(TAG, "userLogged...end...");
    }

    @Override
    public void userLogout(Activity activity) {
        Log.e(TAG, "userLogout...start...");
        mActivity = activity;
        Log.e(TAG, "userLogout...end...");
    }

    @Override
    public void roleEvent(Activity activity, GameRoleInfo gameRoleInfo) {
        Log.e(TAG, "roleEvent...start..." + gameRoleInfo.getUploadType());
        mActivity = activity;
        // Upload types 1 and 2 are accepted but report nothing. Type 3 reports role creation by
        // role name, type 4 reports a level change, and any other value does nothing beyond the
        // log lines.
        switch (gameRoleInfo.getUploadType()) {
            case 1:
                break;
            case 2:
                break;
            case 3:
                //创建角色
                GameReportHelper.onEventCreateGameRole(gameRoleInfo.getRoleName());
                break;
            case 4:
                //升级
                GameReportHelper.onEventUpdateLevel(Integer.parseInt(gameRoleInfo.getRoleLevel()));
                break;
        }
        Log.e(TAG, "roleEvent...end...");
    }

    @Override
    public void userPaid(Activity activity, PayData payData) {
        Log.e(TAG, "userPaid...start...");
        mActivity = activity;
        //内购
        GameReportHelper.onEventPurchase(payData.getProductDec(), payData.getProductName(), payData.getProductId(), payData.getProductCount(),
                "auto", "¥", true, (int) payData.getMoney());
        Log.e(TAG, "userPaid...end...");
    }

    @Override
    public void gameHasQuit(Activity activity) {
        Log.e(TAG, "gameHasQuit...start...");
        mActivity = activity;
        Log.e(TAG, "gameHasQuit...end...");
    }

    @Override
    public IAdvertisingSdkLifecycle getLifecycle() {
        return lifecycle;
    }


    @Override
    public String getAdsPlatform() {
        return TAG;
    }
}
