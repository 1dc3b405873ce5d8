/*
 * Runs the SDK end to end from SDKActivity. startWithServer starts a local HTTP server with a
 * chosen signing key and routes the JDK's HTTP traffic to it through the proxy properties, and
 * stopServer undoes both after each test. Tests then call the page bridge and wait for the SDK's
 * and DouYin's log lines by polling Robolectric's captured log while idling the main looper. After
 * that they read the parameters the server last received. Other tests cover the DouYin ini data,
 * where the login history database lives, the protocol activity's remembered consent and the
 * request signature.
 */
package com.daldara.game.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;
import com.daldara.game.common.util.BaiYunSDKUtil;
import com.daldara.game.sdk.data.ManageDatabase;
import com.daldara.game.sdk.platform.PayData;
import com.daldara.game.sdk.platform.douyin.DouYinAdsImpl;
import com.daldara.game.sdk.platform.douyin.DouYinData;
import com.daldara.game.sdk.protocol.BRProtocolActivity;
import com.daldara.game.sdk.stub.SdkServerStub;
import com.daldara.game.sdk.util.SdkUrl;
import com.lib.LqSdkManager;
import com.lib.SDKActivity;
import com.lib.SDKActivityTest;

import java.io.File;
import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * 从 SDKActivity 启动程序，SDK 的服务器由 SdkServerStub 替身在 127.0.0.1 上回答。
 */
@RunWith(RobolectricTestRunner.class)
public class SdkManagerTest {
    /**
     * The signing key the server checks; a server started with any other key rejects every
     * signature.
     */
    static final String KEY = "sample_login_key";
    /**
     * A role report as the page sends it. Tests swap the type value with replace, and that value
     * decides which DouYin event follows.
     */
    static final String ROLE = "{\"role_id\":\"r1\",\"role_name\":\"李雷\",\"s_id\":\"1\",\"s_name\":\"一区\",\"role_level\":5,\"type\":\"role_level_up\"}";
    /**
     * Page-side pay parameters; money is given here as 600 and is checked below in its converted
     * form.
     */
    static final String PAY = "{\"product_type\":\"p1\",\"money\":600,\"product_name\":\"60钻石\",\"mid_order\":\"o1\",\"role_id\":\"r1\","
            + "\"role_name\":\"李雷\",\"role_level\":5,\"s_id\":\"1\",\"s_name\":\"一区\"}";

    private SdkServerStub server;

    /** 启动服务器替身，并用 JDK 的代理设置把 SDK 的域名指过去 */
    private SDKActivity startWithServer(String key) throws Exception {
        // Port 0 lets the system pick a free port, which getPort reads back for the proxy setting.
        server = new SdkServerStub(0, key);
        server.start();
        // Only plain http connections use these properties, so https requests would not reach this
        // server.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
        // The activity starts only after the proxy is set, so any request made during startup also
        // goes to the server.
        SDKActivity activity = SDKActivityTest.start(true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        return activity;
    }

    @After
    public void stopServer() {
        // System properties outlive a test, so they are cleared even after a failure; server is
        // still null in tests that never started one.
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        if (server != null)
            server.stop();
    }

    private static boolean logged(String tag, String text) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.contains(text))
                return true;
        }
        return false;
    }

    private static void waitForLog(String tag, String text) throws InterruptedException {
        // Polls up to 500 times with a 10 ms sleep, about five seconds in all. The main looper is
        // idled each round so work handed to the main thread by background requests can run.
        for (int i = 0; i < 500 && !logged(tag, text); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Checked once more after the loop, so a timeout fails with the tag and the awaited text
        // as its message.
        assertTrue(tag + ": " + text, logged(tag, text));
    }

    @Test
    public void roleReportIsSignedAndReachesDouyin() throws Exception {
        SDKActivity activity = startWithServer(KEY);
        LqSdkManager.getInstance().InvokeByJS(1, "StaticsReport", ROLE, "");
        // StaticsReport answers the page with true at once, before the server's reply is even
        // logged.
        assertEquals("true", SDKActivityTest.answer(activity).getString("invoke_ret"));
        waitForLog(SdkManager.DaldaRaSdkTag, "GAME_ROLE_SUCCESS");
        waitForLog(DouYinAdsImpl.TAG, "update_level: level=5");

        Map<String, String> params = server.getLastParams(SdkUrl.USER_GAME_ROLE);
        assertEquals("r1", params.get("roleId"));
        assertEquals("李雷", params.get("roleName"));
        assertEquals("5", params.get("roleLevel"));
        assertEquals("4", params.get("uploadType"));
        // channelCode 1001 matches the channel id ManifestManager gives when the channelid
        // metadata is present.
        assertEquals("10001", params.get("appId"));
        assertEquals("1001", params.get("channelCode"));
        // The sign is recomputed over every other received parameter with KEY, so any parameter
        // the SDK adds must also be covered by its signature.
        Map<String, String> signed = new HashMap<>(params);
        String sign = signed.remove("sign");
        assertEquals(SdkUrl.getSign(signed, KEY), sign);

        // 设备标识：请求带的是 MdidSdkHelper 给出的 OAID 和 ADID
        final String[] ids = new String[2];
        // Asks MdidSdkHelper for the identifiers again to learn what the SDK should have sent; the
        // callback fills ids while the looper is idled below.
        MdidSdkHelper.InitSdk(activity, false, new IIdentifierListener() {
            @Override
            public void OnSupport(boolean isSupport, IdSupplier supplier) {
                ids[0] = supplier.getOAID();
                ids[1] = supplier.getAAID();
            }
        });
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        // A non-empty OAID stops the check from passing on two empty values.
        assertFalse(ids[0].isEmpty());
        assertEquals(ids[0], params.get("oaid"));
        assertEquals(ids[1], params.get("adid"));

        // Only the type changes, so the DouYin event switches from a level update to role
        // creation, logged with the role name.
        LqSdkManager.getInstance().InvokeByJS(2, "StaticsReport", ROLE.replace("role_level_up", "create_role"), "");
        waitForLog(DouYinAdsImpl.TAG, "create_gamerole: role=李雷");
    }

    @Test
    public void roleReportWithWrongKeyFails() throws Exception {
        // With a different key the server answers code -1, which the SDK logs as GAME_ROLE_FAIL
        // and never as success.
        startWithServer("wrong_key");
        LqSdkManager.getInstance().InvokeByJS(1, "StaticsReport", ROLE, "");
        waitForLog(SdkManager.DaldaRaSdkTag, "GAME_ROLE_FAIL");
        assertFalse(logged(SdkManager.DaldaRaSdkTag, "GAME_ROLE_SUCCESS"));
    }

    @Test
    public void payIsUnpaidUntilTheTestSetsItPaid() throws Exception {
        SDKActivity activity = startWithServer(KEY);
        LqSdkManager.getInstance().InvokeByJS(7, "Pay", PAY, "");
        // Pay gives the page no immediate answer; the answer comes only after the server replies.
        assertNull(SDKActivityTest.answer(activity));
        waitForLog(SdkManager.DaldaRaSdkTag, "支付失败：msg=订单未支付");
        Map<String, String> params = server.getLastParams(SdkUrl.PAY_INIT);
        // Example: 600 from the page arrives as money 6, compared as a number so 6, 6.0 or 6.00
        // all pass; mid_order travels as extInfo.
        assertEquals(6.0, Double.parseDouble(params.get("money")), 0);
        assertEquals("o1", params.get("extInfo"));
        // An unpaid order must not produce a DouYin purchase event.
        assertFalse(logged(DouYinAdsImpl.TAG, "purchase"));
        JSONObject answer = SDKActivityTest.answer(activity);
        assertEquals("7", answer.getString("op_id"));
        assertEquals("false", answer.getString("invoke_ret"));
        LqSdkManager.getInstance().CallBackToGame("Pay", true, null);
        assertEquals("false", SDKActivityTest.answer(activity).getString("invoke_ret"));

        // From here on the server answers pay requests with code 0.
        server.setPaid(true);
        LqSdkManager.getInstance().InvokeByJS(8, "Pay", PAY, "");
        waitForLog(SdkManager.DaldaRaSdkTag, "支付成功");
        // Traced from PAY: product_name fills both type and name and product_type fills id. The
        // 600 arrives as amount=6, with count 1, channel auto and currency ¥.
        waitForLog(DouYinAdsImpl.TAG, "purchase: type=60钻石, name=60钻石, id=p1, num=1, channel=auto, currency=¥, success=true, amount=6");
        answer = SDKActivityTest.answer(activity);
        // op_id 8 shows this answer belongs to the second pay call, not the first.
        assertEquals("8", answer.getString("op_id"));
        assertEquals("true", answer.getString("invoke_ret"));
    }

    @Test
    public void douyinStartsWithIniAndChannelAndHearsPauseResume() {
        // setup drives the activity through creation and resume, so AppLog's init line with aid
        // 100001 and channel 1001 is already logged.
        ActivityController<SDKActivity> controller = Robolectric.buildActivity(SDKActivity.class).setup();
        assertTrue(logged(DouYinAdsImpl.TAG, "AppLog init: aid=100001, channel=1001"));
        // After startup debug is true, the same value initData reads in
        // douyinIniSkipsCommentAndBlankLines.
        assertTrue(DouYinData.debug);
        controller.pause();
        assertTrue(logged(DouYinAdsImpl.TAG, "AppLog onPause"));
        controller.resume();
        assertTrue(logged(DouYinAdsImpl.TAG, "AppLog onResume"));
    }

    @Test
    public void loginHistoryDatabaseUsesFilesDirOrAppExternalFilesDir() {
        Application app = RuntimeEnvironment.getApplication();
        // Without mounted external storage the database is expected under the app's internal files
        // dir.
        File internal = new File(app.getFilesDir(), BaiYunSDKUtil.FileDirName + "/db/br_ju_niao_sdk.db");
        assertHistoryRoundTrip(new ManageDatabase(app).getWritableDatabase(), internal);

        // Granting read permission and mounting external storage makes a new ManageDatabase choose
        // the app's external files dir instead.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File external = new File(app.getExternalFilesDir(null), BaiYunSDKUtil.FileDirName + "/db/br_ju_niao_sdk.db");
        assertHistoryRoundTrip(new ManageDatabase(app).getWritableDatabase(), external);
    }

    private static void assertHistoryRoundTrip(SQLiteDatabase db, File expected) {
        // The path is checked first. Then a uid and account row goes into login_history and is
        // read back by uid. The database is closed so the next ManageDatabase opens its own
        // connection.
        assertEquals(expected.getPath(), db.getPath());
        ContentValues values = new ContentValues();
        values.put("uid", "u1");
        values.put("account", "lilei");
        db.insert("login_history", null, values);
        Cursor cursor = db.rawQuery("SELECT account FROM login_history WHERE uid = ?", new String[]{"u1"});
        assertTrue(cursor.moveToFirst());
        assertEquals("lilei", cursor.getString(0));
        cursor.close();
        db.close();
    }

    /**
     * A minimal protocol activity that counts onSuccess calls, finishes on cancel and ignores link
     * clicks; content comes from the intent extra when present.
     */
    public static class GameProtocolActivity extends BRProtocolActivity {
        int successes;

        @Override
        protected void onInitView() {
            super.onInitView();
            String content = getIntent().getStringExtra("content");
            setContent(content != null ? content : "请阅读《用户协议》");
        }

        @Override
        protected void onCancel() {
            finish();
        }

        @Override
        protected void onSuccess() {
            successes++;
        }

        @Override
        protected void onLinkClicked(View v) {
        }
    }

    @Test
    public void protocolActivityRemembersAcceptance() {
        GameProtocolActivity first = Robolectric.buildActivity(GameProtocolActivity.class).setup().get();
        assertEquals(0, first.successes);
        first.findViewById(first.getResources().getIdentifier("brProtocolPositive", "id", first.getPackageName())).performClick();
        assertEquals(1, first.successes);

        GameProtocolActivity second = Robolectric.buildActivity(GameProtocolActivity.class,
                new Intent().putExtra("content", "请阅读用户协议")).setup().get();
        // The second activity reports success without any click, so acceptance is remembered
        // across instances and onSuccess runs during setup.
        assertEquals(1, second.successes);
        assertEquals("请阅读用户协议", ((TextView) second.findViewById(second.getResources().getIdentifier("brProtocolMessage", "id", second.getPackageName()))).getText().toString());
    }

    @Test
    public void signIsOrderFreeKeyedAndValueBound() {
        Map<String, String> a = new HashMap<>();
        a.put("b", "2");
        a.put("a", "1");
        Map<String, String> b = new java.util.TreeMap<>(a);
        // The same entries in a HashMap and a TreeMap give the same sign, so the map's iteration
        // order does not matter.
        assertEquals(SdkUrl.getSign(a, "k"), SdkUrl.getSign(b, "k"));
        // Example: entries a=1 and b=2 with key k sign as the MD5 of a=1&b=2&key=k, with keys
        // ascending and the key appended last.
        assertEquals(com.daldara.game.common.util.Md5.MD5("a=1&b=2&key=k"), SdkUrl.getSign(a, "k"));
        assertNotEquals(SdkUrl.getSign(a, "k"), SdkUrl.getSign(a, "other"));
        b.put("b", "3");
        // The maps now differ only in the value of b, and the sign must differ too.
        assertNotEquals(SdkUrl.getSign(a, "k"), SdkUrl.getSign(b, "k"));
    }

    @Test
    public void douyinIniSkipsCommentAndBlankLines() throws Exception {
        // Both fields are reset first, so the assertions show that initData itself set them from
        // the ini.
        DouYinData.appId = null;
        DouYinData.debug = false;
        DouYinData.initData(RuntimeEnvironment.getApplication());
        assertEquals("100001", DouYinData.appId);
        assertTrue(DouYinData.debug);
    }

    @Test
    public void nullListenerThrows() {
        try {
            // A null listener must throw SDKCallbackListenerNullException; reaching fail means the
            // call went on without one.
            SdkManager.defaultSDK().pay(null, new PayData(), null);
            fail();
        } catch (SDKCallbackListenerNullException e) {
            // 监听器为空时不发请求
        }
        try {
            SdkManager.defaultSDK().reportGameRole(null, null, null);
            fail();
        } catch (SDKCallbackListenerNullException e) {
            // 同上
        }
    }
}
