/*
 * Setter values are only stored and printed by toString; no setter changes any behaviour here.
 */
package com.bytedance.applog;

/**
 * 替身（stand-in）：字节跳动 AppLog 的初始化配置，只保存 DouYinAdsImpl 设置的值。
 */
public class InitConfig {
    private final String aid;
    private final String channel;
    private int uriConfig;
    private ILogger logger;
    private boolean enablePlay;
    private boolean abEnable;
    private boolean autoStart;

    public InitConfig(String aid, String channel) {
        this.aid = aid;
        this.channel = channel;
    }

    public void setUriConfig(int uriConfig) {
        this.uriConfig = uriConfig;
    }

    public void setLogger(ILogger logger) {
        this.logger = logger;
    }

    public void setEnablePlay(boolean enablePlay) {
        this.enablePlay = enablePlay;
    }

    public void setAbEnable(boolean abEnable) {
        this.abEnable = abEnable;
    }

    public void setAutoStart(boolean autoStart) {
        this.autoStart = autoStart;
    }

    ILogger getLogger() {
        return logger;
    }

    @Override
    public String toString() {
        return "aid=" + aid + ", channel=" + channel + ", uriConfig=" + uriConfig
                + ", enablePlay=" + enablePlay + ", abEnable=" + abEnable + ", autoStart=" + autoStart;
    }
}
