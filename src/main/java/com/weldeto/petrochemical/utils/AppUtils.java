/*
 * Static helpers that ask PackageManager about installed packages and this app's version, and that
 * start system screens by intent: the dialler and the package installer. Each method works only
 * through the Context it is given and keeps no state.
 */
package com.weldeto.petrochemical.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

public class AppUtils {

    /**
     * Whether an app of that package is installed.
     */
    public static boolean isAvilible(String packageName, Context context) {
        try {
            // getPackageInfo throws NameNotFoundException for an unknown package; that is turned
            // into false.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // Returns an empty string if the app's own package info cannot be found.
            return "";
        }
    }

    /**
     * Opens the dialler with the number filled in.
     */
    public static void callPhone(Context context, String number) {
        // ACTION_DIAL opens the dialler with the number filled in but does not place the call, so
        // no call permission is needed.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number));
        // NEW_TASK lets a non-activity Context, such as the application's, start the dialler.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Hands the APK to the system installer through the app's FileProvider.
     */
    public static void installApk(Activity activity, File file) {
        // The authority is the package name plus .fileprovider, so it must match a FileProvider
        // declared for this app, and the file must lie under a path that provider shares, or
        // getUriForFile throws IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // The read grant lets the installer open the content URI; NEW_TASK starts it in its own
        // task.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }
}
