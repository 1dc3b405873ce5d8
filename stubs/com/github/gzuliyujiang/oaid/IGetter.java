package com.github.gzuliyujiang.oaid;

/**
 * 替身（stand-in）：设备标识库 Android_CN_OAID 的 OAID 结果回调。
 */
public interface IGetter {
    void onOAIDGetComplete(String oaid);

    void onOAIDGetError(Exception error);
}
