/*
 * Loads the douyin.ini asset, line by line, into two static fields: appId and debug. Other classes
 * read these fields after initData has run.
 */
package com.daldara.game.sdk.platform.douyin;

import android.content.Context;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class DouYinData {
    public static String appId;
    public static boolean debug = false;

    public static void initData(Context context) throws IOException {
        InputStream in = null;
        BufferedReader reader = null;
        try {
            in = context.getAssets().open("douyin.ini");
            reader = new BufferedReader(new InputStreamReader(in));
            String line;
            while ((line = reader.readLine()) != null) {
                // Blank lines and lines starting with ';' are skipped as comments.
                if (TextUtils.isEmpty(line))
                    continue;
                if (line.startsWith(";"))
                    continue;
                // Keys are found by substring match, and appId is checked before debug. The value
                // is everything after the first '=', with no trimming: "appId=12345" gives
                // "12345". A line without '=' gives the whole line.
                if (line.contains("appId")) {
                    appId = line.substring(line.indexOf("=") + 1);
                } else if (line.contains("debug")) {
                    // parseBoolean returns true only for "true" in any letter case, so "yes", or "
                    // true" with a leading space, sets debug to false.
                    debug = Boolean.parseBoolean(line.substring(line.indexOf("=") + 1));
                }
            }
        } catch (IOException e) {
            // Failures to open or read the asset are printed here and not thrown on; only close()
            // can still throw IOException to the caller.
            e.printStackTrace();
        } finally {
            if (reader != null) {
                reader.close();
            }
            if (in != null) {
                in.close();
            }
        }
    }
}
