/*
 * Sets up process-wide statics when the app starts and offers helpers built on them.
 * attachBaseContext runs first, installing multidex and calling the PgyUtils setup. onCreate then
 * stores the context and the preference store, installs the crash handler, and starts the HTTP
 * helper and the location service. The saved user id and the first-launch flag live in the
 * preference store.
 */
package com.weldeto.petrochemical;

import android.app.Application;
import android.content.Context;
import android.os.Handler;

import androidx.multidex.MultiDex;

import com.baidu.location.BDLocation;
import com.weldeto.petrochemical.net.HttpUtil;
import com.weldeto.petrochemical.utils.ActivityUtils;
import com.weldeto.petrochemical.utils.CrashHandler;
import com.weldeto.petrochemical.utils.PgyUtils;
import com.weldeto.petrochemical.utils.SPUtils;
import com.weldeto.petrochemical.utils.baidu.LocationService;

public class MyApplication extends Application {

    public static Context context;
    public static SPUtils spUtils;
    public static Handler mainHandler = new Handler();  // 主线程的hander

    public static BDLocation baiduLoc;//百度定位 BDLocation
    public static LocationService locationService;//百度定位服务

    /**
     * 保存每次登录后userID
     *
     * @param userID
     */
    public static void setUserId(String userID) {
        // Needs spUtils, which is set only in onCreate, so calling this earlier throws a
        // NullPointerException.
        spUtils.put("userId", userID);
    }


    /**
     * 获取 userID
     */
    public static String getSavedUserId() {
        return spUtils.getString("userId");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        spUtils = SPUtils.getInstance();
        CrashHandler.getInstance().init(this);
        // The handler is initialised before it becomes the default, so uncaught exceptions on any
        // thread reach a ready handler.
        Thread.setDefaultUncaughtExceptionHandler(CrashHandler.getInstance());
        HttpUtil.init(context);
        locationService = new LocationService(this);

    }

    public static void exit() {
        // Clears the tracked activities before ending the process.
        ActivityUtils.removeAllActivity();
        System.exit(0);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
        PgyUtils.initPgyerSDK(this);
    }

    /**
     * 判断是否第一次登录
     *
     * @return 首次登录返回true
     */
    public static boolean isFristJion() {
        // Defaults to true when the key was never written, so a fresh install counts as a first
        // launch.
        return SPUtils.getInstance().getBoolean("isFristJion", true);

    }

    /**
     * 设置是否初次登录
     */

    public static void setFristJion(boolean isFristJion) {
        SPUtils.getInstance().put("isFristJion", isFristJion);

    }
}
