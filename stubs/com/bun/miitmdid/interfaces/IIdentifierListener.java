package com.bun.miitmdid.interfaces;

/**
 * 替身（stand-in）：MSA 设备标识 SDK 的结果监听器。
 */
public interface IIdentifierListener {
    void OnSupport(boolean isSupport, IdSupplier supplier);
}
