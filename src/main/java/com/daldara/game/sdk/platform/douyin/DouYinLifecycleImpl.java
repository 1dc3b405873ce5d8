/*
 * Receives the host Activity's lifecycle callbacks for the AppLog integration and logs each one.
 * Only pause and resume are passed on to AppLog, so that it learns when the activity leaves and
 * returns to the foreground. No state is kept: every callback works on the activity it is given.
 */
package com.daldara.game.sdk.platform.douyin;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.bytedance.applog.AppLog;
import com.daldara.game.sdk.advertising.IAdvertisingSdkLifecycle;

public class DouYinLifecycleImpl implements IAdvertisingSdkLifecycle {

    /**
     * Uses the same tag as DouYinAdsImpl, so one Logcat filter shows the log lines of both
     * classes.
     */
    private static final String TAG = "抖音_ADS";

    public DouYinLifecycleImpl(Activity activity) {
        // The activity is only logged, not stored.
        Log.e(TAG, "DouYinLifecycleImpl: " + activity);
    }


    @Override
    public void onCreate(Activity activity, Intent intent) {
        Log.e(TAG, "onCreate: " + activity + ", " + intent);
    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {
        Log.e(TAG, "onNewIntent: " + activity + ", " + intent);
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        Log.e(TAG, "onActivityResult: " + activity + ", " + requestCode + ", " + resultCode + ", " + data);
    }

    @Override
    public void onStart(Activity activity) {
        Log.e(TAG, "onStart: " + activity);
    }

    @Override
    public void onPause(Activity activity) {
        Log.e(TAG, "onPause: " + activity);
        // Pairs with the AppLog.onResume call in onResume; AppLog needs both calls to see each
        // pause and resume of the host activity.
        AppLog.onPause(activity);
    }

    @Override
    public void onResume(Activity activity) {
        Log.e(TAG, "onResume: " + activity);
        AppLog.onResume(activity);
    }

    @Override
    public void onRestart(Activity activity) {
        Log.e(TAG, "onRestart: " + activity);
    }

    @Override
    public void onStop(Activity activity) {
        Log.e(TAG, "onStop: " + activity);
    }

    @Override
    public void onDestroy(Activity activity) {
        Log.e(TAG, "onDestroy: " + activity);
    }
}
