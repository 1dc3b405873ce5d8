/*
 * Hooks an advertising SDK receives with the game Activity. SdkManager calls onCreate directly in
 * init, and onStart, onResume, onPause, onStop and onDestroy from its Application lifecycle
 * callbacks.
 */
package com.daldara.game.sdk.advertising;

import android.app.Activity;
import android.content.Intent;

/**
 * 广告 SDK 需要的 Activity 生命周期
 */
public interface IAdvertisingSdkLifecycle {
    void onCreate(Activity activity, Intent intent);

    void onNewIntent(Activity activity, Intent intent);

    void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    void onStart(Activity activity);

    void onPause(Activity activity);

    void onResume(Activity activity);

    void onRestart(Activity activity);

    void onStop(Activity activity);

    void onDestroy(Activity activity);
}
