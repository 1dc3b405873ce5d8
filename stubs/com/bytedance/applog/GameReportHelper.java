/*
 * Events are only written to AppLog's logger, unlike the real helper, which reports them.
 */
package com.bytedance.applog;

/**
 * 替身（stand-in）：字节跳动 AppLog 的游戏事件上报，每个事件连同它的值写到 AppLog 的日志。
 */
public class GameReportHelper {

    public static void onEventRegister(String method, boolean isSuccess) {
        AppLog.log("register: method=" + method + ", success=" + isSuccess);
    }

    public static void onEventLogin(String method, boolean isSuccess) {
        AppLog.log("login: method=" + method + ", success=" + isSuccess);
    }

    public static void onEventCreateGameRole(String roleId) {
        AppLog.log("create_gamerole: role=" + roleId);
    }

    public static void onEventUpdateLevel(int level) {
        AppLog.log("update_level: level=" + level);
    }

    public static void onEventPurchase(String type, String name, String id, int num, String channel, String currency, boolean isSuccess, int amount) {
        AppLog.log("purchase: type=" + type + ", name=" + name + ", id=" + id + ", num=" + num + ", channel=" + channel
                + ", currency=" + currency + ", success=" + isSuccess + ", amount=" + amount);
    }
}
