/*
 * Owns the WebView that shows the game. The constructor enables JavaScript, exposes LqSdkManager
 * to the page under JS_INTERFACE_NAME and makes the WebView the Activity's whole content. LoadGame
 * resumes the view and loads a URL, ExitGame pauses it, and the two Call methods run page
 * functions through evaluateJavascript.
 */
package com.lib;

import android.app.Activity;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 持有游戏的 WebView：加载游戏页面，并通过 JS 回调游戏。
 */
public class NativeClientCtrl {
    // 页面里的 JS 接口对象名，页面用 LqSdk.InvokeByJS(op_id, method_name, param_json, special_callback_json_str) 调用
    public static final String JS_INTERFACE_NAME = "LqSdk";
    // 页面的回调函数，参数是结果 JSON 对象
    public static final String JS_CALLBACK_METHOD = "LqSdkCallBack";
    // 页面的登出函数
    public static final String JS_LOGOUT_METHOD = "LqSdkLogout";

    private WebView m_web_view = null;

    public NativeClientCtrl(Activity activity)
    {
        m_web_view = new WebView(activity);
        m_web_view.getSettings().setJavaScriptEnabled(true);
        // 页面内跳转留在 WebView 里
        m_web_view.setWebViewClient(new WebViewClient());
        // This must come before loadUrl, because an added interface is visible only to pages
        // loaded afterwards.
        m_web_view.addJavascriptInterface(LqSdkManager.getInstance(), JS_INTERFACE_NAME);
        activity.setContentView(m_web_view);
    }

    public void LoadGame(String url)
    {
        // Undoes ExitGame's pause first, so a game can be loaded again after it was stopped.
        m_web_view.resumeTimers();
        m_web_view.onResume();
        m_web_view.loadUrl(url);
    }

    public void CallJSMethod(String json)
    {
        // json is inserted as raw script text, so it must be a valid JSON literal: {"code":0} runs
        // LqSdkCallBack({"code":0}).
        m_web_view.evaluateJavascript(JS_CALLBACK_METHOD + "(" + json + ")", null);
    }

    public void CallJSLogoutMethod()
    {
        m_web_view.evaluateJavascript(JS_LOGOUT_METHOD + "()", null);
    }

    /**
     * 停止页面中的游戏（暂停 JS 定时器与页面），页面仍能接收之后的 JS 调用。
     */
    public void ExitGame()
    {
        m_web_view.onPause();
        // pauseTimers applies to every WebView in the process, not just this one.
        m_web_view.pauseTimers();
    }
}
