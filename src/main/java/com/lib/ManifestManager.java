/*
 * Reads the app's manifest meta-data once into fields and a string map, and returns values from
 * them through getters.
 */
package com.lib;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import java.util.HashMap;

public class ManifestManager {
    private static ManifestManager instance;
    private String mGameUrl = null;
    private int mGameID;
    private String mLoginKey;
    private String mGameName;
    private int mPublishInfoTime;
    private int mAppID;
    private String mChannelId = "";
    /**
     * Used when the manifest's channelid is missing or empty.
     */
    private String defaultChannelId = "1865";
    private HashMap<String, String> m_config_map = new HashMap<>();

    public static  ManifestManager getInstance() {
        if (instance == null)
            instance = new ManifestManager();
        return instance;
    }

    /**
     * Call this before any getter. Until then the string getters return null, the int getters
     * return "0" and getChannelId returns "". Any exception, such as a null metaData when the
     * manifest declares none, is printed and leaves the remaining fields unset.
     */
    public void initManifestManager(Context activity)
    {
        try{
            //读取 AndroidManifest 中的 meta-data 配置
            ApplicationInfo info = activity.getPackageManager().getApplicationInfo(activity.getPackageName(), PackageManager.GET_META_DATA);
            mGameUrl = info.metaData.getString("GameUrl");
            // getInt gives 0 for a missing key.
            mGameID = info.metaData.getInt("GameID");
            mLoginKey = info.metaData.getString("LoginKey");
            mGameName = info.metaData.getString("GameName");
            mPublishInfoTime = info.metaData.getInt("PublishInfoTime");
            mAppID = info.metaData.getInt("AppID");
            mChannelId = info.metaData.getString("channelid");
            if(mChannelId == null || mChannelId.equals("")) {
                mChannelId = defaultChannelId;
            } else {
                // The first two characters are dropped, so "ab1865" becomes "1865". A value
                // shorter than two characters throws, which is caught below.
                mChannelId = mChannelId.substring(2);
            }

            m_config_map.put("GameUrl", mGameUrl);
            m_config_map.put("GameID", String.valueOf(mGameID));
            m_config_map.put("LoginKey", mLoginKey);
            m_config_map.put("GameName", mGameName);
            m_config_map.put("PublishInfoTime", String.valueOf(mPublishInfoTime));
            m_config_map.put("AppID", String.valueOf(mAppID));
            m_config_map.put("sys_type","android");
            m_config_map.put("pack_type","App");
            m_config_map.put("channel_id",mChannelId);

            // 日志中不输出 LoginKey
            HashMap<String, String> log_map = new HashMap<>(m_config_map);
            log_map.remove("LoginKey");
            Log.e("=======initManifest",log_map.toString());

        }catch(Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the decimal string, so before a successful init this is "0".
     */
    public String getAppId() {
        return String.valueOf(mAppID);
    }

    public String getChannelId() {
        return mChannelId;
    }

    public String GetUrlDownload() {
        return mGameUrl;
    }

    public String GetGameId() {
        return String.valueOf(mGameID);
    }

    public String GetLoginKey() {
        return mLoginKey;
    }

    public String GetGameName() {
        return mGameName;
    }
}
