package com.bytedance.applog;

/**
 * 替身（stand-in）：字节跳动 AppLog 的日志接口。
 */
public interface ILogger {
    void log(String msg, Throwable e);
}
