/*
 * Keeps one lazily created instance that holds the application context, which getNetWorkState uses
 * to ask ConnectivityManager for the active network, so initSystemUtil has to run before
 * getNetWorkState.
 */
package com.lib;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 系统状态工具，启动时传入 Context。
 */
public class SystemUtil {
    public static final int NETWORK_STATE_NONE = -1;

    private static SystemUtil instance = null;
    private Context m_context = null;

    public static SystemUtil getInstance() {
        if (instance == null)
            instance = new SystemUtil();
        return instance;
    }

    public void initSystemUtil(Context context)
    {
        m_context = context.getApplicationContext();
    }

    /**
     * 没有已连接的网络时返回 NETWORK_STATE_NONE，否则返回网络类型（ConnectivityManager.TYPE_*）。
     */
    public int getNetWorkState()
    {
        ConnectivityManager manager = (ConnectivityManager) m_context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // A network that exists but is not connected counts as none, so callers get -1 in both
        // cases and a type only when traffic can flow.
        if (info == null || !info.isConnected())
            return NETWORK_STATE_NONE;

        return info.getType();
    }
}
