/*
 * Collects device identifiers (OAID, VAID, AAID, IMEI) through a chain of fallbacks and hands them
 * to the caller's listener on the main thread. One shared instance, held by an enum, keeps the
 * results in a single IdInformation, so after a run completes, later calls answer from it. On
 * Android 10 and later getOaid first asks MdidSdkCore and waits up to 2 seconds. If that fails or
 * is skipped, getCnOaId uses the DeviceID/DeviceIdentifier library, and getReplaceId substitutes
 * IMEI or a pseudo ID. Results reach the caller through postDelayed on the main-looper handler.
 */
package com.bun.miitmdid.core;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.bun.miitmdid.interfaces.IdSupplier;
import com.bun.supplier.IIdentifierListener;
import com.github.gzuliyujiang.oaid.DeviceID;
import com.github.gzuliyujiang.oaid.DeviceIdentifier;
import com.github.gzuliyujiang.oaid.IGetter;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * 设备标识符获取工具类<br>
 */
public class MdidSdkHelper {
    private static final String release = "20220525";
    /**
     * Log tag used by the private logd and loge helpers and by OnDeviceIdListener.
     */
    private static final String tag = MdidSdkHelper.class.getSimpleName();

    public static String TAG = "MdidSdkHelper";
    public static boolean _OuterIsOk = true;

    private String sdk_date = "20200702";
    /**
     * Guards getCnOaId so that it runs once between resets; getOaid clears it at the start of each
     * request.
     */
    private boolean isRequesting = false;
    /**
     * Holds the value last returned by MdidSdkCore.InitSdk and starts at StateCode.begin. The SDK
     * callback reads it to decide whether an unsupported answer should start the fallback.
     */
    private int oaidStateCode = StateCode.begin;
    /**
     * Shared by every request and never reset, so values from an earlier run stay visible and a
     * set complete flag makes later calls reuse them.
     */
    private final IdInformation idInfo = new IdInformation();
    /**
     * Bound to the main looper, so timeouts and listener callbacks run on the main thread whatever
     * thread called InitSdk.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * The JVM initializes the enum class once, on first access from InitSdk, so every call goes to
     * the same helper and shares its state.
     */
    private enum Instance {
        INSTANCE;
        private MdidSdkHelper instance = new MdidSdkHelper();
    }

    /**
     * Only resultDelay drives the logic below; the other codes appear in log text through
     * getState, and deviceNoSupport is also returned when getOaid throws.
     */
    private interface StateCode {
        int begin = 1008610;                    // 开始
        int manufacturerNoSupport = 1008611;    // 不支持的厂商
        int deviceNoSupport = 1008612;          // 不支持的设备
        int loadConfigFile = 1008613;           // 加载配置文件出错
        int resultDelay = 1008614;              // 延迟回调结果
        int callError = 1008615;                // 调用出错
    }

    /**
     * Returns resultDelay unless getOaid throws; the identifiers themselves arrive later through
     * callBack.
     */
    public static int InitSdk(Context ctx, boolean isDebug, IIdentifierListener callBack) {
        return Instance.INSTANCE.instance.initSdk13(ctx, isDebug, callBack);
    }

    public static int InitSdk(Context ctx, boolean isDebug, com.bun.miitmdid.interfaces.IIdentifierListener c) {
        return Instance.INSTANCE.instance.initSdk25(ctx, isDebug, c);
    }

    public static void logd(boolean isDebug, String msg) {
        MdidSdkCore.logd(isDebug, msg);
    }

    public static void loge(boolean isDebug, Exception ex) {
        MdidSdkCore.loge(isDebug, ex);
    }

    //--------------------------------------------------------------------------------------------------------------------------------

    private void logd(String format, Object... args) {
        String msg = String.format(format, args);
        Log.d(tag, msg);
    }

    /**
     * Appends the throwable's stack trace to the message so that both are written as one error log
     * entry.
     */
    private void loge(String msg, Throwable e) {
        StringBuilder result = new StringBuilder(msg);
        PrintWriter printWriter = null;
        StringWriter stringWriter = null;
        try {
            stringWriter = new StringWriter();
            printWriter = new PrintWriter(stringWriter);
            e.printStackTrace(printWriter);
            result.append("\n").append(stringWriter.toString());
        } catch (Throwable th) {
            th.printStackTrace();
        } finally {
            // Each close has its own catch, so a writer left null by a failed construction, or a
            // failing close, cannot stop the log call below.
            try {
                printWriter.close();
            } catch (Throwable exx) {
            }
            try {
                stringWriter.close();
            } catch (Throwable exx) {
            }
        }
        Log.e(tag, result.toString());
    }

    /**
     * 是否Android Q(10)
     */
    private boolean isAndroid10Q29() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }

    /**
     * 是否Android O(8.1)
     */
    private boolean isAndroid8O27() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1;
    }

    /**
     * 是否Android M(6)
     */
    private boolean isAndroid6M23() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    /**
     * 是否Android L(5)
     */
    private boolean isAndroid5L21() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    /**
     * 获取Application 反射
     */
    private Application getApplication(Context ctx) {
        // Uses the application context when it is an Application. Otherwise it falls back to
        // ActivityThread.currentApplication through reflection and returns null if that fails.
        Application application = null;
        if (ctx.getApplicationContext() instanceof Application) {
            application = (Application) ctx.getApplicationContext();
        } else {
            try {
                Class activityThread = Class.forName("android.app.ActivityThread");
                application = (Application) activityThread.getDeclaredMethod("currentApplication").invoke(null);
            } catch (Throwable e) {
                loge("OAID 反射Application失败", e);
            }
        }
        return application;
    }

    /**
     * 延迟回调
     */
    private void postDelayed(long delayMillis, final OnDeviceIdListener listener) {
        // The runnable reads idInfo when it runs, not when it is posted, so the listener sees the
        // values held at that moment.
        try {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // An exception thrown by the caller's listener is logged here and does not
                    // propagate into the handler.
                    try {
                        listener.OnSupport(idInfo);
                    } catch (Throwable e) {
                        loge("OAID 回调错误", e);
                    }
                }
            }, delayMillis);
        } catch (Throwable e) {
            // When posting fails, the listener is called at once on the current thread instead.
            loge("OAID 回调错误", e);
            listener.OnSupport(idInfo);
        }
    }

    /**
     * 用于第2方案失败后, 使用的替代方案(IMEI>PseudoID)
     */
    private void getReplaceId(Context ctx, OnDeviceIdListener listener) {
        // IMEI has been filled by getCnOaId when that method got far enough; otherwise it is still
        // the initial empty string and the pseudo ID is used.
        if (!TextUtils.isEmpty(idInfo.IMEI)) {
            logd("REID 使用IMEI代替OAID");
            idInfo.OAID = idInfo.IMEI;
        } else {
            logd("REID 使用硬件ID代替OAID");
            idInfo.OAID = DeviceIdentifier.getPseudoID();
        }
        idInfo.plan = "OTHER";
        // Setting complete here means later getOaid calls take the cached branch and never retry
        // the SDK or the library.
        idInfo.complete = true;//全部获取成功
        postDelayed(0, listener);
        logd("OAID.3\n%s", idInfo.toString());
    }

    /**
     * 使用本程序内设计的类用于获取OAID，参考了Universal Device Identifiers for Android Devices工程
     */
    private void getCnOaId(final Context ctx, final OnDeviceIdListener listener) {
        if (isRequesting)
            return;
        isRequesting = true;
        //---------------------------------------------------------------------------------------------
        Application application = getApplication(ctx);
        if (application == null) {
            logd("CNID 无法初始化, 使用替代方案...");
            getReplaceId(ctx, listener);
            return;
        }
        //---------------------------------------------------------------------------------------------
        DeviceIdentifier.register(application);
        //---------------------------------------------------------------------------------------------
        idInfo.IMEI = DeviceIdentifier.getIMEI(ctx);
        // Together with the IMEI above, these values are stored before the support check, so
        // getReplaceId can use IMEI in place of OAID.
        idInfo.AAID = DeviceIdentifier.getAndroidID(ctx);
        idInfo.VAID = DeviceIdentifier.getWidevineID();
        //---------------------------------------------------------------------------------------------
        if (!DeviceID.supportedOAID(ctx)) {
            logd("CNID 不支持OAID, 使用替代方案...");
            getReplaceId(ctx, listener);
            return;
        }
        //---------------------------------------------------------------------------------------------
        final Runnable timeout = new Runnable() {
            @Override
            public void run() {
                logd("CNID 回调超时, 使用替代方案...");
                getReplaceId(ctx, listener);
            }
        };
        DeviceID.getOAID(ctx, new IGetter() {
            @Override
            public void onOAIDGetComplete(String oaid) {
                // An empty OAID is treated like a failure and routed through onOAIDGetError to the
                // replacement ID.
                if (TextUtils.isEmpty(oaid)) {
                    onOAIDGetError(new NullPointerException());//使用替代方案
                } else {
                    idInfo.plan = "CNID";
                    idInfo.OAID = oaid;
                    idInfo.complete = true;//全部获取成功
                    handler.removeCallbacks(timeout);
                    postDelayed(0, listener);//延迟回调
                    logd("OAID.2\n%s", idInfo.toString());
                }
            }

            @Override
            public void onOAIDGetError(Exception e) {
                loge("CNID 获取失败, 使用代替方案...", e);
                getReplaceId(ctx, listener);
            }
        });
    }

    /**
     * 获取OAID第一方案 - 通过移动安全联盟提供的SDK获取
     */
    private int getOaid(final Context ctx, boolean isDebug, final OnDeviceIdListener listener) {
        // The cached branch answers after 100 ms without contacting any provider.
        if (idInfo.complete) {
            logd("OAID 已获取, 直接(10ms)返回...");
            postDelayed(100, listener);//延迟回调
        } else if (!isAndroid10Q29()) {
            // Below Android 10 the SDK step is skipped, and the guard is cleared so the library
            // path can run for this request.
            logd("Android版本不支持, 使用替代方案...");
            isRequesting = false;
            getCnOaId(ctx, listener);
        } else {
            // Each call clears the flag, so within one call getCnOaId runs once, whichever of the
            // paths below reaches it first.
            isRequesting = false;
            final Runnable timeout = new Runnable() {
                @Override
                public void run() {
                    // If the fallback itself throws, the listener is still notified with whatever
                    // idInfo holds.
                    try {
                        logd("OAID 回调超时, 使用替代方案...");
                        getCnOaId(ctx, listener);
                    } catch (Throwable e) {
                        loge("OAID 回调超时错误...", e);
                        postDelayed(0, listener);
                    }
                }
            };
            // The timeout is posted before InitSdk, so a result delivered inside InitSdk can cancel it.
            handler.postDelayed(timeout, 2000);//2秒未执行回调,使用第2方案
            // oaidStateCode is assigned only after InitSdk returns. A callback that runs inside
            // InitSdk still sees the earlier value, so its fallback is skipped and the check after
            // InitSdk decides instead.
            oaidStateCode = MdidSdkCore.InitSdk(ctx, isDebug, new com.bun.miitmdid.interfaces.IIdentifierListener() {
                @Override
                public void OnSupport(boolean sdk25, IdSupplier supplier) {
                    // Success needs a non-null supplier that reports support and a true first
                    // argument. Any other answer either falls back or is ignored, as described
                    // below.
                    if (sdk25 && supplier != null && supplier.isSupported()) {
                        handler.removeCallbacks(timeout);
                        idInfo.plan = "OAID";
                        // The supplier's values are copied into the shared idInfo, replacing any
                        // earlier OAID, VAID and AAID.
                        idInfo.fromSupplier(supplier);
                        postDelayed(0, listener);//延迟回调
                        logd("OAID.1\n%s", idInfo.toString());
                    } else if (oaidStateCode == StateCode.resultDelay) {
                        logd("OAID 回调不支持, 使用替代方案...");
                        getCnOaId(ctx, listener);
                    }
                }
            });
            // The timeout is cancelled here when no delayed answer is expected, and nothing replaces
            // a result that InitSdk has already delivered.
            if (oaidStateCode == StateCode.resultDelay) {
                logd("OAID 获取中, 等待回调...");
            } else if (!idInfo.complete) {
                logd("OAID 获取异常(%s), 使用替代方案...", getState(oaidStateCode));
                handler.removeCallbacks(timeout);
                getCnOaId(ctx, listener);
            }
        }
        // Every branch returns resultDelay, so callers learn the outcome only through their
        // listener.
        return StateCode.resultDelay;
    }

    /**
     * 获取OAID
     */
    private int initSdk13(final Context ctx, boolean isDebug, final IIdentifierListener callBack) {
        logd("OAID(13) 获取中...");
        int state = 0;
        // The wrapper stores only this old-style listener, which OnDeviceIdListener later uses to
        // choose the supplier view to pass.
        final OnDeviceIdListener listener = new OnDeviceIdListener(callBack);
        try {
            state = getOaid(ctx, isDebug, listener);
        } catch (Throwable e) {
            // A throw here still leaves any callback or timeout that was already posted in place,
            // while the return code becomes deviceNoSupport.
            loge("OAID(13) 获取发生错误", e);
            state = StateCode.deviceNoSupport;
        }
        return state;
    }

    /**
     * 获取OAID
     */
    private int initSdk25(final Context ctx, boolean isDebug, final com.bun.miitmdid.interfaces.IIdentifierListener callBack) {
        // Same flow as initSdk13, except that the newer listener type receives the result.
        logd("OAID(25) 获取中...");
        int state = 0;
        final OnDeviceIdListener listener = new OnDeviceIdListener(callBack);
        try {
            state = getOaid(ctx, isDebug, listener);
        } catch (Throwable e) {
            loge("OAID(25) 获取发生错误", e);
            state = StateCode.deviceNoSupport;
        }
        return state;
    }

    /**
     * Turns a state code into log text; a code outside the list, for example 5, gives
     * "UNKNOWN(5)".
     */
    private String getState(int state) {
        switch (state) {
            case StateCode.begin:
                return "BEGIN";
            case StateCode.manufacturerNoSupport:
                return "不支持的厂商";
            case StateCode.deviceNoSupport:
                return "不支持的设备";
            case StateCode.loadConfigFile:
                return "加载配置错误";
            case StateCode.resultDelay:
                return "延迟回调结果";
            case StateCode.callError:
                return "反射调用错误";
            default:
                return "UNKNOWN(" + state + ")";
        }
    }

    //--------------------------------------------------------------------------------------------------------------------------------------------
    private class OnDeviceIdListener {
        /**
         * Each constructor sets exactly one of these fields. If the caller passed null to InitSdk,
         * both stay null and OnSupport only logs.
         */
        private IIdentifierListener sdk13Listener;
        private com.bun.miitmdid.interfaces.IIdentifierListener sdk25Listener;

        private OnDeviceIdListener(IIdentifierListener listener) {
            sdk13Listener = listener;
        }

        private OnDeviceIdListener(com.bun.miitmdid.interfaces.IIdentifierListener listener) {
            sdk25Listener = listener;
        }

        /**
         * The first argument is always true, even when idInfo.complete is false, for example after
         * the timeout's error path, so receivers should check isSupported.
         */
        private void OnSupport(IdInformation idInfo) {
            if (sdk13Listener != null) {
                sdk13Listener.OnSupport(true, idInfo.as13Supplier());
            } else if (sdk25Listener != null) {
                sdk25Listener.OnSupport(true, idInfo.as25Supplier());
            } else {
                Log.d(tag, "OAID 返回无回调...");
            }
        }
    }

    /**
     * Implements both supplier interfaces, so the same object can be handed to either listener
     * type. Its string fields start empty rather than null.
     */
    private static class IdInformation implements IdSupplier, com.bun.supplier.IdSupplier {
        private boolean complete = false;       // 全部获取成功
        private String plan = "";          // 获取方案
        private String OAID = "";
        private String VAID = "";
        private String AAID = "";
        private String IMEI = "";

        @Override
        public boolean isSupported() {
            return complete;
        }

        @Override
        public String getOAID() {
            return OAID;
        }

        @Override
        public String getVAID() {
            return VAID;
        }

        @Override
        public String getAAID() {
            return AAID;
        }

        public IdInformation fromSupplier(IdSupplier ids) {
            // complete is copied from the supplier. On the OAID path it is therefore true.
            complete = ids.isSupported();
            OAID = ids.getOAID();
            VAID = ids.getVAID();
            AAID = ids.getAAID();
            return this;
        }

        @Override
        public String toString() {
            // Used only for the log lines that each successful path writes after it posts the
            // callback.
            return "complete: " + complete +
                    "\nPLAN: " + plan +
                    "\nOAID: " + getOAID() +
                    "\nVAID: " + getVAID() +
                    "\nAAID: " + getAAID() +
                    "\nIMEI: " + IMEI;
        }

        /**
         * Returns this object itself, not a copy, so the listener sees later changes made to
         * idInfo.
         */
        public com.bun.supplier.IdSupplier as13Supplier() {
            return this;
        }

        public IdSupplier as25Supplier() {
            return this;
        }
    }
}
