/*
 * A single shared constant, with no state or behaviour.
 */
package com.daldara.game.common.util;

public class BaiYunSDKUtil {
    // SDK 在存储中的目录名
    public static final String FileDirName = "BaiYunSDK";
}
