/*
 * Connects a web game running in a native client to a platform SDK. The single shared instance is
 * set up by InitWithSdkBase, which supplies the activity, the SDK and its info values, and by
 * InitNativeCtrl, which supplies the controller. JavaScript requests come in through InvokeByJS or
 * ExInvokeByJS and go to Invoke or ExInvoke, which dispatch them to the SdkBase. Replies go out
 * through DoCallBackToJS as a JSON string passed to CallJSMethod. Operations that finish later
 * park their CallBackInfo with AddCallBackInfo and are answered when CallBackToGame runs with the
 * same method name.
 */
package com.lib;

import android.os.Bundle;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.tencent.bugly.crashreport.CrashReport;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class LqSdkManager {
    /**
     * Created on the first getInstance call. The JS bridge entry also goes through getInstance, so
     * both maps and both references are shared by every caller.
     */
    private static LqSdkManager instance = null;

    private SDKActivity m_activity                                                         = null;
    private SdkBase m_sdk_base                                                         = null;
    private NativeClientCtrl m_native_ctrl = null;
    /**
     * Filled once in InitWithSdkBase and read back by GetInfo. It stays empty until that call.
     */
    private HashMap<String, String> m_info_map = new HashMap<>();
    /**
     * Holds requests awaiting an asynchronous result, keyed by method name. A key holds several
     * entries when the same method is invoked again before its result arrives.
     */
    private HashMap<String, ArrayList<SdkBase.CallBackInfo>> m_callback_info_map = new HashMap<>();
    private static String TAG = "SdkManager";

    public static LqSdkManager getInstance() {
        if (instance == null)
            instance = new LqSdkManager();
        return instance;
    }

    /**
     * IsSetGameExit, onGameExit and the annotated InvokeByJS use m_sdk_base or m_activity without
     * a null check, so this must run first. With SdkImp, SDKName becomes "default" and the other
     * four values become empty strings.
     */
    public void InitWithSdkBase(SDKActivity activity, SdkBase base)
    {
        m_activity = activity;
        m_sdk_base = base;

        m_info_map.put("SDKName",m_sdk_base.GetSDKName());
        m_info_map.put("SDKVersion",m_sdk_base.GetSDKVersion());
        m_info_map.put("AppID",m_sdk_base.GetAppID());
        m_info_map.put("AppKey",m_sdk_base.GetAppKey());
        m_info_map.put("Platform_Sub_ID", String.valueOf(m_sdk_base.GetPlatformSubID()));
    }
    public void onCreate(Bundle bundle)
    {
        // A lifecycle call that arrives before InitWithSdkBase is ignored without any log.
        if (m_sdk_base == null)
        {
            return;
        }

        m_sdk_base.onCreate(bundle);
    }
    public boolean IsSetGameExit()
    {
        return m_sdk_base.IsSetGameExit();
    }

    public void onGameExit()
    {
        m_sdk_base.onGameExit();
    }

    /**
     * Appends rather than replaces, so two pending calls of the same method are both answered. The
     * put only matters when the list was just created.
     */
    public void AddCallBackInfo(String method_name, SdkBase.CallBackInfo callback_info)
    {
        ArrayList<SdkBase.CallBackInfo> list_callback = m_callback_info_map.get(method_name);
        if (list_callback == null)
            list_callback = new ArrayList<>();

        list_callback.add(callback_info);
        m_callback_info_map.put(method_name, list_callback);
    }

    /**
     * The whole list is removed before answering, so each parked entry is answered once. A repeat
     * call, or a call with nothing parked, does nothing. Every entry gets the same invoke_ret and
     * ret_info and is sent in the order it was added.
     */
    public void CallBackToGame(String method_name, boolean invoke_ret, SdkBase.RetBase ret_info)
    {
        ArrayList<SdkBase.CallBackInfo> list_callback = this.m_callback_info_map.remove(method_name);
        if (list_callback == null)
            return;

        for (SdkBase.CallBackInfo callback_info : list_callback)
        {
            callback_info.invoke_ret = invoke_ret;
            callback_info.call_back_ret_json = ret_info;
            DoCallBackToJS(callback_info);
        }
    }

    public void OnLogout()
    {
        // Without a controller, only an error is logged. Otherwise the game exits first, then the
        // JavaScript logout method runs.
        if (m_native_ctrl == null)
        {
            Log.e(TAG, "OnLogout: native not set");
            return;
        }

        m_native_ctrl.ExitGame();
        m_native_ctrl.CallJSLogoutMethod();
    }

    //// 给外部调用的接口
    public void CheckNetWorkIsConnect(String para) {
        // With no network it returns without loading anything and without notifying anyone.
        if (SystemUtil.getInstance().getNetWorkState() != SystemUtil.NETWORK_STATE_NONE) {
            enterGame(para);
        }
    }

    /**
     * Builds the login address and loads it. For example, base "P", sub ID 7 and sub name "n" give
     * P7n/login.php?sdk_t=android&pack_type=native&rnd=0.42 followed by para. Because para is
     * appended as it is, extra query parameters need their own leading &. InitNativeCtrl must have
     * run before this.
     */
    public void enterGame(String para)
    {
        String platformUrl = PackageInfo.getInstance().GetUrlPlat();
        String platformSubName = PackageInfo.getInstance().GetPlatformName();
        String url = platformUrl + PackageInfo.getInstance().GetPlatformSubID() + platformSubName + "/login.php";
        String sdk_s = "?sdk_t=android&pack_type=native";
        String rnd = "&rnd=" + Math.random();
        url = url + sdk_s + rnd + para;
        Log.e("====TODO",url);
        m_native_ctrl.LoadGame(url);
    }

    public void InitNativeCtrl(NativeClientCtrl native_ctrl)
    {
        // A repeated call logs an error but still replaces the earlier controller.
        if (m_native_ctrl != null)
            Log.e(TAG, "InitNativeCtrl: m_native_ctrl set repeat");

        m_native_ctrl = native_ctrl;
    }

    /**
     * An unknown key logs an error and returns "". A key whose SDK value was null returns null.
     */
    public String GetInfo(String info_name) {
        if (!m_info_map.containsKey(info_name)) {
            Log.e(TAG, "GetInfo: info_name [" + info_name + "] no found!");
            return "";
        }

        return m_info_map.get(info_name);
    }

    //// Invoke 执行操作结果
    private void DoCallBackToJS(SdkBase.CallBackInfo callback_info)
    {
        if (m_native_ctrl == null)
        {
            Log.e(TAG, "DoCallBackToJS: m_native_ctrl not set");
            return;
        }

        // A null result is sent as "" rather than left out, so the ret_json_srt key is always
        // present.
        String ret_json_str = "";
        if (callback_info.call_back_ret_json != null)
            ret_json_str = callback_info.call_back_ret_json.ToJsonStr();

        // Every value is sent as a string. For example, a failed call with op_id 12 produces op_id
        // "12", invoke_ret "false" and ret_json_srt "".
        HashMap<String, String> map = new HashMap<>();
        map.put("op_id", callback_info.op_id+"");
        map.put("method_name", callback_info.method_name);
        map.put("invoke_ret", callback_info.invoke_ret+"");
        map.put("ret_json_srt", ret_json_str);

        JSONObject jsonObject = new JSONObject(map);

        m_native_ctrl.CallJSMethod(jsonObject.toString());
    }

    public void Invoke(int op_id, String method_name, String param_json, String special_callback_json_str)
    {
        Log.e("=====JS传递参数","method_name  " + method_name + "\n  param_json " + param_json + "\n  special_callback_json_str " + special_callback_json_str);
        // Local codes for the second switch. A name not listed keeps -1 and reaches the default
        // branch, which replies with invoke_ret false.
        final int METHOD_ERROR_REPORT = 0;
        final int METHOD_SHOW_USER_LOGIN_PANEL = 1;
        final int METHOD_LOGOUT = 2;
        final int METHOD_PAY = 3;
        final int METHOD_STATISTICS = 4;
        final int METHOD_PLATFORM_SHARE = 5;
        final int METHOD_USER_COMMENT = 6;
        final int METHOD_JOIN_FANS_TEAM = 7;

        SdkBase.CallBackInfo callback_info = new SdkBase.CallBackInfo(op_id, method_name);

        // Without an SDK, every request is answered at once as failed, with no result object.
        if (m_sdk_base == null)
        {
            Log.e(TAG, "Invoke: m_sdk_base not set");
            callback_info.invoke_ret = false;
            callback_info.call_back_ret_json = null;
            DoCallBackToJS(callback_info);
            return;
        }

        int enum_method = -1;
        switch (method_name)
        {
            case "ErrorReport":
                enum_method = METHOD_ERROR_REPORT;
                break;

            case "ShowUserLoginPanel":
                enum_method = METHOD_SHOW_USER_LOGIN_PANEL;
                break;

            case "Logout":
                enum_method = METHOD_LOGOUT;
                break;

            case "Pay":
                enum_method = METHOD_PAY;
                break;

            case "StaticsReport":
                enum_method = METHOD_STATISTICS;
                break;

            case "PlatShare":
                enum_method = METHOD_PLATFORM_SHARE;
                break;

            case "UserComment":
                enum_method = METHOD_USER_COMMENT;
                break;

            case "JoinFansTeam":
                enum_method = METHOD_JOIN_FANS_TEAM;
                break;

            default:
                break;
        }
        boolean need_callback_js = true;

        switch (enum_method)
        {
            case METHOD_ERROR_REPORT: {

                // The raw param_json text becomes the exception message.
                CrashReport.postCatchedException(new Throwable(param_json)); // bugly会将这个throwable上报
                // 错误上报不回调 JS
                need_callback_js = false;
                break;
            }

            case METHOD_SHOW_USER_LOGIN_PANEL:
            {
                need_callback_js = m_sdk_base.ShowUserLoginPanel(param_json, callback_info, special_callback_json_str);
                break;
            }

            case METHOD_LOGOUT:
            {
                need_callback_js = m_sdk_base.Logout(param_json, callback_info, special_callback_json_str);
                break;
            }

            case METHOD_PAY:
            {
                SdkBase.ParamPay param = new SdkBase.ParamPay();
                // On a parse failure the SDK is not called. need_callback_js stays true, so JS
                // still receives invoke_ret false.
                if (!param.fromJsonStr(param_json))
                {
                    callback_info.invoke_ret = false;
                    Log.e(TAG, "Invoke: Pay param_json is wrong");
                    break;
                }

                need_callback_js = m_sdk_base.Pay(param_json, param, callback_info, special_callback_json_str);
                break;
            }

            case METHOD_STATISTICS:
            {
                SdkBase.ParamStatics param = new SdkBase.ParamStatics();
                // Handles bad parameters the same way as Pay.
                if (!param.fromJsonStr(param_json))
                {
                    callback_info.invoke_ret = false;
                    Log.e(TAG, "Invoke: StaticsReport param_json is wrong");
                    break;
                }

                need_callback_js = m_sdk_base.StaticsReport(param_json, param, callback_info, special_callback_json_str);
                break;
            }

            case METHOD_PLATFORM_SHARE:
            {
                need_callback_js = m_sdk_base.PlatShare(param_json, callback_info, special_callback_json_str);
                break;
            }

            case METHOD_USER_COMMENT:
            {
                need_callback_js = m_sdk_base.UserComment(param_json, callback_info, special_callback_json_str);
                break;
            }
            case METHOD_JOIN_FANS_TEAM:
            {
                need_callback_js = m_sdk_base.JoinFansTeam(param_json, callback_info, special_callback_json_str);
                break;
            }

            default:
            {
                callback_info.invoke_ret = false;
                Log.e(TAG, "Invoke: method_name[" + method_name + "] no found!");
                break;
            }
        }

        // The handler's return value decides this. A handler that returns false must answer later
        // through CallBackToGame, or that op_id never gets a reply.
        if (need_callback_js)
            DoCallBackToJS(callback_info);
    }

    /**
     * Passes any method name straight to the SDK, with the same reply rule as Invoke.
     */
    public void ExInvoke(int op_id, String method_name, String param_json, String special_callback_json_str)
    {
        SdkBase.CallBackInfo callback_info = new SdkBase.CallBackInfo(op_id, method_name);

        if (m_sdk_base == null)
        {
            Log.e(TAG, "ExInvoke: m_sdk_base not set");
            callback_info.invoke_ret = false;
            callback_info.call_back_ret_json = null;
            DoCallBackToJS(callback_info);
            return;
        }

        boolean need_callback = m_sdk_base.ExInvoke(method_name, param_json, callback_info, special_callback_json_str);
        if (!need_callback) {
            return;
        }

        DoCallBackToJS(callback_info);
    }

    ////////////////////////////// 给 javascript 框架使用的接口
    @JavascriptInterface
    public void InvokeByJS(final int op_id, final String method_name, final String param_json, final String special_callback_json_str)
    {
        // WebView bridge methods run off the UI thread, so the work is posted to the activity's UI
        // thread. m_activity must already be set.
        m_activity.runOnUiThread(new Runnable() {
            @Override
            public void run()
            {
                Log.e("=====JS传递参数","Javascript  InvokeByJS"+"method_name" + method_name + "\n");

                LqSdkManager.getInstance().Invoke(op_id, method_name, param_json, special_callback_json_str);
            }
        });
    }

    /**
     * Unlike the annotated overload, this one calls Invoke on the caller's thread. All four keys
     * are required. Bad JSON or a missing key throws JSONException, which is printed, and JS gets
     * no reply.
     */
    public void InvokeByJS(String paramJsonStr)
    {
        try {
            JSONObject json = new JSONObject(paramJsonStr);
            Log.i(TAG, paramJsonStr);
            Log.e("=====JS传递参数", "InvokeByJS" + "msg" + paramJsonStr);
            Invoke(json.getInt("op_id"), json.getString("method_name"), json.getString("param_json"), json.getString("special_callback_json_str"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Parses and handles failure like the one-argument InvokeByJS, but routes the request to
     * ExInvoke.
     */
    public void ExInvokeByJS(String paramJsonStr)
    {
        try {
            JSONObject json = new JSONObject(paramJsonStr);
            Log.i(TAG, paramJsonStr);
            ExInvoke(json.getInt("op_id"), json.getString("method_name"), json.getString("param_json"), json.getString("special_callback_json_str"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
