/*
 * An Activity that wires everything up at launch: crash reporting, manifest values, SystemUtil,
 * the channel SdkManager, then an SdkImp adapter registered with LqSdkManager along with the game
 * WebView. The lifecycle overrides forward to that adapter, while SdkManager follows the same
 * Activity through its own Application callbacks. The user must accept the privacy dialog for the
 * network check to start; declining closes the Activity.
 */
package com.lib;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.daldara.game.sdk.DaldaRaSdkSetting;
import com.daldara.game.sdk.SdkManager;
import com.daldara.game.sdk.protocol.BRProtocol;
import com.mivadex.SdkImp;
import com.tencent.bugly.crashreport.CrashReport;

/**
 * 程序入口：读取配置，启动渠道 SDK，创建游戏 WebView，用户同意隐私协议后进入游戏。
 */
public class SDKActivity extends Activity {
    private SdkBase m_sdk_base = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 崩溃上报：app id 取自清单 meta-data BUGLY_APPID，JS 的 ErrorReport 由它上报
        CrashReport.initCrashReport(getApplicationContext());
        ManifestManager manifest = ManifestManager.getInstance();
        // Manifest values must be loaded before the next lines read the app id, login key and
        // channel id.
        manifest.initManifestManager(this);
        SystemUtil.getInstance().initSystemUtil(this);
        // The login key becomes the setting's appkey, which SdkManager uses to sign requests; the
        // orientation is whatever was requested for this Activity.
        SdkManager.defaultSDK().init(this, new DaldaRaSdkSetting(manifest.getAppId(), manifest.GetLoginKey(), getRequestedOrientation()), manifest.getChannelId());

        // Must be set here, because the lifecycle overrides below use m_sdk_base without a null
        // check.
        m_sdk_base = new SdkImp(this);
        LqSdkManager.getInstance().InitWithSdkBase(this, m_sdk_base);
        LqSdkManager.getInstance().onCreate(savedInstanceState);
        // The NativeClientCtrl constructor replaces this Activity's content view with the WebView.
        LqSdkManager.getInstance().InitNativeCtrl(new NativeClientCtrl(this));

        new BRProtocol.Builder(this)
                .setPositive("同意", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Accepting starts the network check through LqSdkManager.
                        LqSdkManager.getInstance().CheckNetWorkIsConnect("");
                    }
                })
                .setNegative("不同意", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Declining closes the Activity.
                        finish();
                    }
                })
                .onShow();
    }

    @Override
    protected void onStart() {
        // Each override calls super first, and super dispatches the Application callbacks
        // SdkManager registered. So advertising SDKs see start, resume, pause, stop and destroy
        // before the adapter does.
        super.onStart();
        m_sdk_base.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        m_sdk_base.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        m_sdk_base.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        m_sdk_base.onStop();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Restart reaches only the adapter; SdkManager has no restart forwarding.
        m_sdk_base.onRestart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        m_sdk_base.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // New intents and activity results go only to the adapter, not to SdkManager's advertising
        // SDKs.
        m_sdk_base.onNewIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        m_sdk_base.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // SDK 接管退出时交给 SDK，否则按 Activity 默认方式退出
        if (LqSdkManager.getInstance().IsSetGameExit())
            LqSdkManager.getInstance().onGameExit();
        else
            super.onBackPressed();
    }
}
