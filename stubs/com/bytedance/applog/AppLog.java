/*
 * Sends nothing, unlike AppLog; each call only goes to the configured logger.
 */
package com.bytedance.applog;

import android.content.Context;

/**
 * 替身（stand-in）：字节跳动 AppLog（广告归因与统计服务）。不上报任何数据：
 * 保存 init 的配置，把每个事件和它的值写到配置的 ILogger，运行时能看到本会上报的内容。
 */
public class AppLog {
    private static InitConfig config;

    public static void init(Context context, InitConfig initConfig) {
        config = initConfig;
        log("init: " + initConfig);
    }

    public static void onResume(Context context) {
        log("onResume: " + context);
    }

    public static void onPause(Context context) {
        log("onPause: " + context);
    }

    static void log(String msg) {
        if (config != null && config.getLogger() != null)
            config.getLogger().log("AppLog " + msg, null);
    }
}
