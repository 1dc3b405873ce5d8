/*
 * Sends an ErrorReport call through the page bridge of a started SDKActivity and checks that the
 * page gets no callback. It then polls Bugly's local database until the report table holds a row.
 */
package com.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * JS 的 ErrorReport 经 SDKActivity 启动的 Bugly 存入它的本地数据库，页面不收到回调。
 * Bugly 在一个 JVM 里只初始化一次（绑定第一个 Application），所以这个类单独一个 JVM（pom 里 reuseForks=false）。
 */
@RunWith(RobolectricTestRunner.class)
public class ErrorReportTest {
    @Test
    public void errorReportIsStoredByBuglyAndNotAnswered() throws Exception {
        SDKActivity activity = SDKActivityTest.start(true);
        SDKActivityTest.bridge(activity).InvokeByJS(11, "ErrorReport", "{\"err\":\"TypeError: x is undefined\"}", "");
        assertNull(SDKActivityTest.answer(activity));

        // Bugly 在自己的线程上存入报告（表 t_cr），等它写完
        long reports = 0;
        // Up to 50 tries 100 ms apart, about five seconds. The main looper is idled each round so
        // queued main-thread work also runs. The loop stops at the first nonzero count.
        for (int i = 0; i < 50 && reports == 0; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            try (SQLiteDatabase db = activity.openOrCreateDatabase("bugly_db_", 0, null)) {
                reports = DatabaseUtils.queryNumEntries(db, "t_cr");
            } catch (SQLiteException e) {
                // 表还没建好
            }
        }
        // Exactly one row; two rows would mean the report was stored twice.
        assertEquals(1, reports);
    }
}
