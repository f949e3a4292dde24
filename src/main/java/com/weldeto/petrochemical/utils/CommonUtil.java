/*
 * Posts a Runnable to MyApplication.mainHandler, to run later on that handler's thread.
 */
package com.weldeto.petrochemical.utils;

import com.weldeto.petrochemical.MyApplication;

public class CommonUtil {

    public static void runOnUIThread(Runnable runnable) {
        MyApplication.mainHandler.post(runnable);
    }
}
