package com.weldeto.petrochemical.utils;

import android.os.Looper;
import android.widget.Toast;

import com.weldeto.petrochemical.MyApplication;

public class ToastUtils {

    /**
     * Callable from any thread: off the main thread the toast is posted to it.
     */
    public static void showToast(final String msg) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(MyApplication.context, msg, Toast.LENGTH_SHORT).show();
        } else {
            CommonUtil.runOnUIThread(new Runnable() {
                @Override
                public void run() {
                    showToast(msg);
                }
            });
        }
    }
}
