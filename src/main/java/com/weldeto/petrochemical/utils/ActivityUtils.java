/*
 * Keeps a static list of live activities; BaseActivity adds to it in onCreate and removes from it
 * in onDestroy.
 */
package com.weldeto.petrochemical.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Registry of the open activities, kept by BaseActivity.
 */
public class ActivityUtils {

    private static final List<Activity> activities = new ArrayList<>();

    public static void addActivity(Activity activity) {
        activities.add(activity);
    }

    public static void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * Finishes every open activity.
     */
    public static void removeAllActivity() {
        // Iterates a copy because finish may lead to onDestroy and removeActivity, which would
        // change the list mid-loop.
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        // Cleared at once, so the list is empty before the activities' onDestroy runs; their later
        // removes then find nothing.
        activities.clear();
    }
}
