/*
 * An abstract adapter between page calls and a channel SDK. CallBackInfo records one call's op id,
 * method name and result, while ParamPay and ParamStatics parse the JSON arguments. A RetBase
 * subclass builds the JSON result from its own public fields. Subclasses implement the invoke
 * methods, the info getters and the lifecycle hooks, and onGameExit defaults to closing the
 * Activity.
 */
package com.lib;

import android.content.Intent;
import android.os.Bundle;

import java.lang.reflect.Field;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 渠道 SDK 适配的基类，LqSdkManager 把 JS 的调用分发到这里。
 */
public abstract class SdkBase {
    /**
     * The Activity given at construction; the default onGameExit finishes it.
     */
    protected SDKActivity m_activity = null;

    public SdkBase(SDKActivity activity) {
        m_activity = activity;
    }

    //// 一次 JS 调用的回调信息
    public static class CallBackInfo {
        public int op_id;
        public String method_name;
        /**
         * Starts as true with no result object; the fields are public so an adapter can fill them
         * in.
         */
        public boolean invoke_ret = true;
        public RetBase call_back_ret_json = null;

        public CallBackInfo(int op_id, String method_name) {
            this.op_id = op_id;
            this.method_name = method_name;
        }
    }

    //// 回调给 JS 的结果，子类的 public 字段即结果的字段
    public static class RetBase {
        /**
         * getFields returns the public fields of the runtime subclass and its superclasses, static
         * ones included, so adding a public field adds a JSON key. A subclass with public int code
         * = 0 and String msg = "ok" yields {"code":0,"msg":"ok"}. A null field is left out,
         * because JSONObject.put with null removes the key.
         */
        public String ToJsonStr() {
            JSONObject json = new JSONObject();
            try {
                for (Field field : getClass().getFields())
                    json.put(field.getName(), field.get(this));
            } catch (IllegalAccessException | JSONException e) {
                // On failure, the JSON built so far is still returned.
                e.printStackTrace();
            }
            return json.toString();
        }
    }

    //// Pay 的参数
    public static class ParamPay {
        public String product_type;
        public int money;
        public String product_name;
        public String mid_order;
        public String role_id;
        public String role_name;
        public int role_level;
        public String s_id;
        public String s_name;

        /**
         * Every key is required: a missing key throws JSONException and the method returns false.
         * getString turns a number into text, so role_id 123 becomes "123". getInt accepts numeric
         * text and drops fractions, so money 30.5 becomes 30.
         */
        public boolean fromJsonStr(String param_json) {
            try {
                JSONObject json = new JSONObject(param_json);
                product_type = json.getString("product_type");
                money = json.getInt("money");
                product_name = json.getString("product_name");
                mid_order = json.getString("mid_order");
                role_id = json.getString("role_id");
                role_name = json.getString("role_name");
                role_level = json.getInt("role_level");
                s_id = json.getString("s_id");
                s_name = json.getString("s_name");
                return true;
            } catch (JSONException e) {
                // Fields parsed before the failure stay set, so callers must rely on the returned
                // boolean.
                return false;
            }
        }
    }

    //// StaticsReport 的参数，type 可以没有
    public static class ParamStatics {
        public String role_id;
        public String role_name;
        public String s_id;
        public String s_name;
        public int role_level;
        public String type;

        /**
         * Same rules as ParamPay: each key except type is required, and a failure returns false
         * with earlier fields already set.
         */
        public boolean fromJsonStr(String param_json) {
            try {
                JSONObject json = new JSONObject(param_json);
                role_id = json.getString("role_id");
                role_name = json.getString("role_name");
                s_id = json.getString("s_id");
                s_name = json.getString("s_name");
                role_level = json.getInt("role_level");
                // An absent type stays null, so any code that reads it needs a null check.
                type = json.optString("type", null);
                return true;
            } catch (JSONException e) {
                return false;
            }
        }
    }

    ///////////////////////////// 给 JS 调用的方法
    public abstract boolean ShowUserLoginPanel(String param_json, CallBackInfo callback_info, String special_callback_json_str);

    public abstract boolean Logout(String param_json, CallBackInfo callback_info, String special_callback_json_str);

    /**
     * Pay and StaticsReport receive both the raw text and the already parsed object; the other
     * invoke methods get only the raw text.
     */
    public abstract boolean Pay(String param_json, ParamPay param, CallBackInfo callback_info, String special_callback_json_str);

    public abstract boolean StaticsReport(String param_json, ParamStatics param, CallBackInfo callback_info, String special_callback_json_str);

    public abstract boolean PlatShare(String param_json, CallBackInfo callback_info, String special_callback_json_str);

    public abstract boolean UserComment(String param_json, CallBackInfo callback_info, String special_callback_json_str);

    public abstract boolean JoinFansTeam(String param_json, CallBackInfo callback_info, String special_callback_json_str);

    /**
     * Takes the method name as a parameter, unlike the fixed-name methods above.
     */
    public abstract boolean ExInvoke(String method_name, String param_json, CallBackInfo callback_info, String special_callback_json_str);

    public abstract String GetAppID();

    public abstract String GetAppKey();

    public abstract String GetPlatformSubID();

    public abstract String GetSDKName();

    public abstract String GetSDKVersion();

    ////////////////////////////// Android 生命周期函数
    public abstract void onCreate(Bundle savedInstanceState);

    /**
     * SDKActivity calls onStart, onResume, onPause, onStop, onRestart, onDestroy, onNewIntent and
     * onActivityResult after each super call.
     */
    public abstract void onResume();

    public abstract void onStart();

    public abstract void onActivityResult(int requestCode, int resultCode, Intent data);

    public abstract void onDestroy();

    public abstract void onPause();

    public abstract void onRestart();

    public abstract void onStop();

    public abstract void onNewIntent(Intent intent);

    public abstract boolean IsSetGameExit();

    /**
     * 默认的退出：关闭游戏的 Activity。
     */
    public void onGameExit() {
        // finish closes the Activity; its onDestroy then reaches the adapter and SdkManager's
        // callbacks.
        m_activity.finish();
    }
}
