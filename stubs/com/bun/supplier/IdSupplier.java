package com.bun.supplier;

/**
 * 替身（stand-in）：MSA 设备标识 SDK 的标识提供者接口，只有调用到的成员。
 */
public interface IdSupplier {
    boolean isSupported();

    String getOAID();

    String getVAID();

    String getAAID();
}
