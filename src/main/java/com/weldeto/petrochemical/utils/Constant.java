/*
 * Holds app-wide constants, including directory paths that are resolved once, when the class is
 * first loaded, from the application context.
 */
package com.weldeto.petrochemical.utils;

import android.content.Context;
import android.os.Environment;

import com.weldeto.petrochemical.MyApplication;

import java.io.File;

public class Constant {
    /**
     * Read from MyApplication.context during class initialization. It must already be set then,
     * and this field must stay declared above the path fields that use it.
     */
    private static Context mContext = MyApplication.context;

    public static final boolean DEBUG = false;

    public final static String BUGLY_ID = "YOUR_BUGLY_APP_ID";

    public final static String FILE_ROOT = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + "/留言附件";

    public final static String FILE_APK_ROOT = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + "/APP";

    public final static String DATA_FILE_ROOT = getFilePath(Constant.mContext, "databook");

    public final static String IMG_CACHE_ROOT = getFilePath(Constant.mContext, "IMG_CACHE");

    public final static String FILE_CACHE_ROOT = getFilePath(Constant.mContext, "FILE_CACHE_ROOT");

    /**
     * Uses the app-specific external directory when storage is mounted, otherwise an internal
     * directory from getDir, and creates it if absent; e.g. "IMG_CACHE" becomes a folder of that
     * name in the app's external files area.
     */
    private static String getFilePath(Context mContext, String path) {
        String filepath = null;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            filepath = mContext.getExternalFilesDir(path).getAbsolutePath();
        } else {
            filepath = mContext.getDir(path, Context.MODE_PRIVATE).getAbsolutePath();
        }
        File file = new File(filepath);
        if (!file.exists()) {
            file.mkdirs();
        }
        return filepath;
    }
}
