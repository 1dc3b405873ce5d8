/*
 * Implements the SdkBase hooks for one platform. Pay and StaticsReport forward game data to the
 * platform SDK. ShowUserLoginPanel, Logout, PlatShare, UserComment, JoinFansTeam and ExInvoke
 * reply at once with invoke_ret false. Pay parks its CallBackInfo in LqSdkManager and replies
 * later from the SDK's result listener, while StaticsReport replies at once and only logs the
 * report outcome. The info getters give LqSdkManager an SDK name of "default" and empty strings
 * for everything else.
 */
package com.mivadex;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.lib.LqSdkManager;
import com.lib.SDKActivity;
import com.lib.SdkBase;
import com.daldara.game.sdk.SDKCallBackListener;
import com.daldara.game.sdk.SDKCallbackListenerNullException;
import com.daldara.game.sdk.SdkManager;
import com.daldara.game.sdk.data.bean.GameRoleInfo;
import com.daldara.game.sdk.platform.PayData;

public class SdkImp extends SdkBase {
    public SdkImp(SDKActivity activity) {
      super(activity);
    }

    ///////////////////////////// 重载基类方法
    @Override
    public boolean ShowUserLoginPanel(String param_json, CallBackInfo callback_info, String special_callback_json_str)
    {
      // Login is not offered: JS is told the call failed, with no result object. Returning true
      // makes Invoke send that reply immediately.
      callback_info.invoke_ret = false;
      callback_info.call_back_ret_json = null;
      return true;
    }

    @Override
    public boolean Logout(String param_json, CallBackInfo callback_info, String special_callback_json_str)
    {
      // Sends the same immediate failure reply as ShowUserLoginPanel.
      callback_info.invoke_ret = false;
      callback_info.call_back_ret_json = null;
      return true;
    }

    @Override
    public boolean Pay(String param_json, final ParamPay param, final CallBackInfo callback_info, String special_callback_json_str)
    {
        // The callback is parked under "Pay" and answered by CallBackToGame("Pay", ...) when the
        // SDK reports the payment result. Every pending Pay entry is answered by that one call.
        LqSdkManager.getInstance().AddCallBackInfo("Pay", callback_info);
        Log.e("=====JS传递参数", " 支付上报   param.product_type  " + param.product_type + "\n  game_name game_name\n  param.money/100 " + (param.money / 100) + "\n  param.title param.title\n  param.product_name " + param.product_name + "\n  param.mid_order " + param.mid_order + "\n  param.role_id " + param.role_id + "\n  param.role_name " + param.role_name + "\n  param.s_id " + param.s_id + "\n  param.s_name " + param.s_name);
        PayData payData = new PayData();
        // The SDK gets money divided by 100, while setExchangeRate below gets the undivided value.
        // For money 600 these are 6 and 600.
        payData.setMoney(param.money / 100);
        payData.setProductName(param.product_name);
        payData.setProductDec(param.product_name);
        payData.setProductId(param.product_type);
        // Each order is one unit. The balance, VIP level, currency name and party name are fixed
        // values, not taken from the game.
        payData.setProductCount(1);
        payData.setCurrencyName("钻石");
        payData.setExchangeRate(param.money);
        payData.setExtInfo(param.mid_order);
        payData.setServerId(param.s_id);
        payData.setServerName(param.s_name);
        payData.setRoleId(param.role_id);
        payData.setRoleName(param.role_name);
        payData.setRoleLevel(param.role_level+"");
        payData.setBalance(0);
        payData.setRoleVip("0");
        payData.setPartyName("无帮派");

        try {
            SdkManager.defaultSDK().pay(m_activity, payData, new SDKCallBackListener() {
                @Override
                public void callBack(int code, String msg) {
                    // Only 223 (success), 222 (failure) and 221 (cancel) are logged and sent to JS
                    // as invoke_ret true, false and false. Other codes are ignored.
                    switch (code) {
                        case 223://支付成功

                            Log.i(SdkManager.DaldaRaSdkTag, "支付成功");
                            // ret_info is null in each branch, so JS receives an empty
                            // ret_json_srt. Only invoke_ret separates success from failure or
                            // cancel.
                            LqSdkManager.getInstance().CallBackToGame("Pay", true, null);
                            break;
                        case 222://支付失败
                            Log.i(SdkManager.DaldaRaSdkTag, "支付失败：msg=" + msg);
                            LqSdkManager.getInstance().CallBackToGame("Pay", false, null);

                            break;
                        case 221://支付取消
                            Log.i(SdkManager.DaldaRaSdkTag, "支付已取消");
                            LqSdkManager.getInstance().CallBackToGame("Pay", false, null);
                            break;
                    }
                }
            });
        } catch (SDKCallbackListenerNullException e) {
            // The Pay entry stays parked in LqSdkManager, so its reply waits for a later
            // CallBackToGame("Pay", ...).
            e.printStackTrace();
        }
        // False tells Invoke not to answer now; the result comes later through CallBackToGame.
        return false;
    }

    @Override
    public boolean StaticsReport(String param_json, final ParamStatics param, CallBackInfo callback_info, String special_callback_json_str)
    {
        Log.e("=====JS传递参数", " 角色上报   \n  param.role_id " + param.role_id + "\n  param.role_name " + param.role_name + "\n  param.s_id " + param.s_id + "\n  param.s_name " + param.s_name + "\n  param.role_level " + param.role_level);
        GameRoleInfo gameRoleInfo = new GameRoleInfo();
        gameRoleInfo.setServerId(param.s_id);
        gameRoleInfo.setServerName(param.s_name);
        gameRoleInfo.setRoleId(param.role_id);
        gameRoleInfo.setRoleName(param.role_name);
        gameRoleInfo.setRoleLevel(param.role_level+"");
        // Whole seconds since the epoch, set on every report and not only on role creation.
        gameRoleInfo.setRoleCTime(System.currentTimeMillis() / 1000);
        gameRoleInfo.setBalance(0);
        gameRoleInfo.setRoleVip("0");
        gameRoleInfo.setReincarnation("0");
        gameRoleInfo.setFightingCapacity("0");
        gameRoleInfo.setPartyName("无帮派");
        // "create_role" gives upload type 3 and "role_level_up" gives 4. A null or other type
        // leaves setUploadType uncalled.
        if (param.type != null) {
            if (param.type.equals("create_role")) {
                gameRoleInfo.setUploadType(3);// 创建角色
            }else if (param.type.equals("role_level_up")) {
                gameRoleInfo.setUploadType(4);// 角色升级
            }
        }
        doGameRole(gameRoleInfo);

        // callback_info is left unchanged, so JS gets its reply before the SDK reports the
        // outcome.
        return true;
    }
    /**
     * Codes 231 and 232 are only logged and other codes are ignored, so the report result never
     * reaches JS.
     */
    private void doGameRole(GameRoleInfo gameRoleInfo){
        try {
            SdkManager.defaultSDK().reportGameRole(m_activity, gameRoleInfo, new SDKCallBackListener() {
                @Override
                public void callBack(int code, String msg) {
                    switch (code) {
                        case 231:
                            Log.i(SdkManager.DaldaRaSdkTag, "GAME_ROLE_SUCCESS");
                            break;

                        case 232:
                            Log.i(SdkManager.DaldaRaSdkTag, "GAME_ROLE_FAIL");

                            break;
                    }
                }
            });
        } catch (SDKCallbackListenerNullException e) {
            // The exception is printed and that report is dropped.
            e.printStackTrace();
        }
    }

    @Override
    public boolean PlatShare(String param_json, CallBackInfo callback_info, String special_callback_json_str)
    {
      callback_info.invoke_ret = false;
      callback_info.call_back_ret_json = null;
      return true;
    }

    @Override
    public boolean UserComment(String param_json, CallBackInfo callback_info, String special_callback_json_str)
    {
      callback_info.invoke_ret = false;
      callback_info.call_back_ret_json = null;
      return true;
    }

    @Override
    public boolean JoinFansTeam(String param_json, CallBackInfo callback_info, String special_callback_json_str)
    {
      callback_info.invoke_ret = false;
      callback_info.call_back_ret_json = null;
      return true;
    }

    @Override
    public boolean ExInvoke(String method_name, String param_json, CallBackInfo callback_info, String special_callback_json_str)
    {
      // No extended method is supported, so every name gets the failure reply.
      callback_info.invoke_ret = false;
      callback_info.call_back_ret_json = null;
      return true;
    }

    @Override
    public String GetAppID()
    {
      // This value and the other empty getters become the AppID, AppKey, Platform_Sub_ID and
      // SDKVersion entries that LqSdkManager.GetInfo returns.
      return "";
    }

    @Override
    public String GetAppKey()
    {
      return "";
    }

    @Override
    public String GetPlatformSubID()
    {
      return "";
    }

    @Override
    public String GetSDKName()
    {
      // LqSdkManager.GetInfo returns this as SDKName.
      return "default";
    }

    @Override
    public String GetSDKVersion()
    {
      return "";
    }

    ////////////////////////////// 重载一些 Android 生命周期函数
    @Override
    public void onCreate(Bundle savedInstanceState) {

    }

    /**
     * All lifecycle overrides here are empty, so LqSdkManager.onCreate forwards to a method that
     * does nothing.
     */
    @Override
    public void onResume() {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onPause() {
    }

    @Override
    public void onRestart()
    {
    }

    @Override
    public void onStop()
    {
    }

    @Override
    public void onNewIntent(Intent intent)
    {
    }

    @Override
    public boolean IsSetGameExit() {
        // LqSdkManager.IsSetGameExit returns this value unchanged.
        return false;
    }

}
