/*
 * The contract for an attribution SDK that SdkManager drives. SdkManager calls adsInitialized once
 * in init, takes Activity lifecycle hooks from getLifecycle, and calls userPaid and roleEvent
 * after successful server replies.
 */
package com.daldara.game.sdk.advertising;

import android.app.Activity;

import com.daldara.game.sdk.DaldaRaSdkSetting;
import com.daldara.game.sdk.data.bean.GameRoleInfo;
import com.daldara.game.sdk.platform.PayData;

/**
 * 广告（归因上报）SDK
 */
public interface IAdvertisingSdk {
    void adsInitialized(Activity activity, DaldaRaSdkSetting daldaRaSdkSetting);

    void userRegistered(Activity activity, String userId);

    void userLogged(Activity activity, String userId);

    void userLogout(Activity activity);

    void roleEvent(Activity activity, GameRoleInfo gameRoleInfo);

    void userPaid(Activity activity, PayData payData);

    void gameHasQuit(Activity activity);

    IAdvertisingSdkLifecycle getLifecycle();

    String getAdsPlatform();
}
