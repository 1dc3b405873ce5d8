/*
 * Opens a single-table SQLite store of login history through SQLiteOpenHelper, and picks the
 * database file's location once, at construction. The constructor works out an absolute path,
 * creates its directory first, and passes that path to the helper as the database name. onCreate
 * builds the login_history table. onUpgrade drops the table and rebuilds it, so every stored row
 * is lost whenever VERSION goes up.
 */
package com.daldara.game.sdk.data;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Build;
import android.os.Environment;

import com.daldara.game.common.util.BaiYunSDKUtil;

import java.io.File;

public class ManageDatabase extends SQLiteOpenHelper {

    /**
     * Last folder of the database path, which is laid out as root/FileDirName/db/ under whichever
     * storage root is chosen below.
     */
    public static final String DB_PATH = "db";
    /**
     * Raising this makes onUpgrade run on existing installs, and that empties login_history.
     */
    public static final int VERSION = 1;

    public ManageDatabase(Context context) {
        // Passing a full path instead of a bare file name makes the helper open the file at that
        // location rather than in the app's default databases folder.
        super(context, getMyDatabaseName(context), null, VERSION);
    }

    /**
     * 使用外置SDCard上本应用的私有目录作为默认数据存储路径
     */
    private static String getMyDatabaseName(Context context) {
        String myDataBasePath;
        // External storage is used only when it is mounted and, on Android M and later, read
        // permission has been granted; in every other case the internal files directory is used.
        String state = Environment.getExternalStorageState();
        File path;
        //API23以后需要动态请求权限
        if (Environment.MEDIA_MOUNTED.equals(state) &&
                (Build.VERSION.SDK_INT < Build.VERSION_CODES.M ||
                        context.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)) {
            // 优先使用外置SDK卡上本应用的私有目录（不需要写权限，Android 11 起其他应用也读不到）
            myDataBasePath = context.getExternalFilesDir(null).getPath() + File.separator +
                    BaiYunSDKUtil.FileDirName + File.separator + DB_PATH + File.separator;
        } else {
            // 没有SDCard存储 或者没有读写权限 就用内置
            myDataBasePath = context.getFilesDir().getPath() + File.separator +
                    BaiYunSDKUtil.FileDirName + File.separator + DB_PATH + File.separator;
        }
        path = new File(myDataBasePath);
        // The folders are created before the path is returned, because SQLite creates only the
        // database file itself and not the missing parent folders.
        if (!path.exists()) path.mkdirs();
        return myDataBasePath + "br_ju_niao_sdk.db";
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS login_history " +
                "(id integer primary key autoincrement,uid varchar(32), account varchar(20), " +
                "password varchar(32),p2 varchar(32),game_name varchar(60),last_login_time varchar(13))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS login_history");
        onCreate(db);
    }


}
