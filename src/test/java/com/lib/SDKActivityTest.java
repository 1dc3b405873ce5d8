/*
 * Starts SDKActivity under Robolectric, optionally clicks the consent dialog, and drives the
 * LqSdkManager object registered as the WebView's JavaScript interface. Answers to the page are
 * read back from the last script the WebView evaluated, by stripping the callback call around a
 * JSON object. Other test classes also use start, bridge and answer.
 */
package com.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.daldara.game.sdk.protocol.BRProtocol;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

/**
 * 从 SDKActivity 启动游戏外壳，经 WebView 的 JS 接口对象调用，读 WebView 的影子。
 */
@RunWith(RobolectricTestRunner.class)
public class SDKActivityTest {
    /**
     * Tests match with startsWith, so whatever follows rnd= is never checked.
     */
    static final String LOGIN_URL = "http://game.example/default/login.php?sdk_t=android&pack_type=native&rnd=";

    /** 启动 SDKActivity，可选地点同意（positive）或不同意 */
    public static SDKActivity start(Boolean accept) {
        SDKActivity activity = Robolectric.buildActivity(SDKActivity.class).setup().get();
        // null leaves the dialog open for the test to inspect. true or false clicks the positive
        // or negative button of whichever dialog ShadowDialog saw last.
        if (accept != null) {
            Dialog dialog = ShadowDialog.getLatestDialog();
            dialog.findViewById(id(accept ? "brProtocolPositive" : "brProtocolNegative")).performClick();
        }
        return activity;
    }

    /**
     * Resolves a view id from its resource name at run time; getIdentifier gives 0 when no such id
     * exists.
     */
    static int id(String name) {
        Context context = RuntimeEnvironment.getApplication();
        return context.getResources().getIdentifier(name, "id", context.getPackageName());
    }

    public static ShadowWebView web(SDKActivity activity) {
        // The WebView is taken to be the first child of the content view; every helper built on
        // web depends on that layout.
        ViewGroup content = activity.findViewById(android.R.id.content);
        return shadowOf((WebView) content.getChildAt(0));
    }

    static LqSdkManager bridge(SDKActivity activity) {
        // The object registered under the interface name, so tests call it exactly as the page's
        // script would.
        return (LqSdkManager) web(activity).getJavascriptInterface(NativeClientCtrl.JS_INTERFACE_NAME);
    }

    /** 页面最后收到的回调的 JSON，不是回调时为 null */
    public static JSONObject answer(SDKActivity activity) throws JSONException {
        String js = web(activity).getLastEvaluatedJavascript();
        String prefix = NativeClientCtrl.JS_CALLBACK_METHOD + "(";
        // Example: for the script M({"op_id":"7"}), where M is the callback name, the prefix M(
        // and the last character, the closing parenthesis, are cut off, leaving the JSON. Any
        // other last script, such as the logout call, gives null.
        return js != null && js.startsWith(prefix) ? new JSONObject(js.substring(prefix.length(), js.length() - 1)) : null;
    }

    /**
     * Expects a callback with an empty ret_json_srt; if the last script was not a callback, json
     * is null and getString throws NullPointerException.
     */
    static void assertAnswered(SDKActivity activity, int op_id, String method_name, String invoke_ret) throws JSONException {
        JSONObject json = answer(activity);
        assertEquals(String.valueOf(op_id), json.getString("op_id"));
        assertEquals(method_name, json.getString("method_name"));
        assertEquals(invoke_ret, json.getString("invoke_ret"));
        assertEquals("", json.getString("ret_json_srt"));
    }

    @Test
    public void consentShowsThenAcceptLoadsLoginUrlAndIsRemembered() {
        SDKActivity activity = start(null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("用户隐私协议", ((TextView) dialog.findViewById(id("brProtocolTitle"))).getText().toString());
        assertTrue(((TextView) dialog.findViewById(id("brProtocolMessage"))).getText().toString().contains("《隐私政策与用户协议》"));
        // Nothing loads while the consent dialog is still open.
        assertNull(web(activity).getLastLoadedUrl());
        // Building and showing another protocol dialog with its own message puts that text in the
        // newest dialog.
        new BRProtocol.Builder(activity).setMessage("请阅读隐私政策").onShow();
        assertEquals("请阅读隐私政策", ((TextView) ShadowDialog.getLatestDialog().findViewById(id("brProtocolMessage"))).getText().toString());

        dialog.findViewById(id("brProtocolPositive")).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(web(activity).getLastLoadedUrl().startsWith(LOGIN_URL));

        // Clears the recorded dialogs, so the null check below proves the second start showed
        // none.
        ShadowDialog.reset();
        SDKActivity second = start(null);
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(web(second).getLastLoadedUrl().startsWith(LOGIN_URL));
    }

    @Test
    public void declineClosesAndLoadsNothing() {
        SDKActivity activity = start(false);
        assertTrue(activity.isFinishing());
        assertNull(web(activity).getLastLoadedUrl());
    }

    @Test
    public void acceptWithoutNetworkLoadsNothing() {
        Context context = RuntimeEnvironment.getApplication();
        // With no active network, even an accepted start must load no URL.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        SDKActivity activity = start(true);
        assertNull(web(activity).getLastLoadedUrl());
    }

    @Test
    public void unsupportedMethodsAndBadPayAnswerFalse() throws JSONException {
        SDKActivity activity = start(true);
        LqSdkManager bridge = bridge(activity);
        // Each call uses its index as op_id, 0 to 5, so each answer is matched to its own call;
        // all answer false, including the unknown name.
        String[] names = {"ShowUserLoginPanel", "Logout", "PlatShare", "UserComment", "JoinFansTeam", "NoSuchMethod"};
        for (int i = 0; i < names.length; i++) {
            bridge.InvokeByJS(i, names[i], "{}", "");
            assertAnswered(activity, i, names[i], "false");
        }
        // Malformed pay parameters answer false at once, before any request is made.
        bridge.InvokeByJS(10, "Pay", "not json", "");
        assertAnswered(activity, 10, "Pay", "false");

        // The single-string form carries the same four fields inside one JSON object; ExInvokeByJS
        // answers false whatever the method.
        bridge.InvokeByJS("{\"op_id\":12,\"method_name\":\"Logout\",\"param_json\":\"{}\",\"special_callback_json_str\":\"\"}");
        assertAnswered(activity, 12, "Logout", "false");
        bridge.ExInvokeByJS("{\"op_id\":13,\"method_name\":\"Any\",\"param_json\":\"{}\",\"special_callback_json_str\":\"\"}");
        assertAnswered(activity, 13, "Any", "false");
    }

    @Test
    public void getInfoGivesSdkNameAndEmptyForUnknown() {
        start(true);
        assertEquals("default", LqSdkManager.getInstance().GetInfo("SDKName"));
        assertEquals("", LqSdkManager.getInstance().GetInfo("NoSuchInfo"));
    }

    @Test
    public void logoutStopsGameAndCallsPageLogout() {
        SDKActivity activity = start(true);
        assertFalse(web(activity).wasOnPauseCalled());
        // Logout must pause the WebView and leave the page's logout function, called with no
        // arguments, as the last evaluated script.
        LqSdkManager.getInstance().OnLogout();
        assertTrue(web(activity).wasOnPauseCalled());
        assertEquals(NativeClientCtrl.JS_LOGOUT_METHOD + "()", web(activity).getLastEvaluatedJavascript());
    }

    @Test
    public void backClosesActivity() {
        SDKActivity activity = start(true);
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void payAndStaticsParamsNeedEveryKeyButType() {
        String pay = "{\"product_type\":\"p1\",\"money\":600,\"product_name\":\"n\",\"mid_order\":\"o1\",\"role_id\":\"r1\","
                + "\"role_name\":\"a\",\"role_level\":5,\"s_id\":\"1\",\"s_name\":\"s\"}";
        SdkBase.ParamPay paramPay = new SdkBase.ParamPay();
        assertTrue(paramPay.fromJsonStr(pay));
        assertEquals(600, paramPay.money);
        // Renaming only mid_order makes parsing fail, so each pay key is required; for statics
        // only type may be missing.
        assertFalse(new SdkBase.ParamPay().fromJsonStr(pay.replace("\"mid_order\"", "\"other\"")));

        SdkBase.ParamStatics statics = new SdkBase.ParamStatics();
        assertTrue(statics.fromJsonStr("{\"role_id\":\"r1\",\"role_name\":\"a\",\"s_id\":\"1\",\"s_name\":\"s\",\"role_level\":5}"));
        // A missing type stays null instead of failing the parse.
        assertNull(statics.type);
        assertFalse(new SdkBase.ParamStatics().fromJsonStr("{\"role_name\":\"a\",\"s_id\":\"1\",\"s_name\":\"s\",\"role_level\":5}"));
    }

    @Test
    public void channelIdIsDefaultWhenAbsentElseDropsFirstTwoCharacters() {
        Context context = RuntimeEnvironment.getApplication();
        ManifestManager.getInstance().initManifestManager(context);
        assertEquals("1001", ManifestManager.getInstance().getChannelId());

        Bundle metaData = shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName()).applicationInfo.metaData;
        // Removes channelid from the package metadata. initManifestManager has to run again
        // because the id is read then, and the result becomes the default 1865.
        metaData.remove("channelid");
        ManifestManager.getInstance().initManifestManager(context);
        assertEquals("1865", ManifestManager.getInstance().getChannelId());
    }
}
