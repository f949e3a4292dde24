package com.weldeto.petrochemical.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.weldeto.petrochemical.MyApplication;

import java.util.HashSet;
import java.util.Set;

/**
 * SharedPreferences of one file name. Writes are committed at once, since some callers end the
 * process right after.
 */
public class SPUtils {

    private final SharedPreferences sp;

    private SPUtils(String name) {
        sp = MyApplication.context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static SPUtils getInstance() {
        return getInstance("spUtils");
    }

    public static SPUtils getInstance(String name) {
        return new SPUtils(name);
    }

    public void put(String key, String value) {
        sp.edit().putString(key, value).commit();
    }

    public void put(String key, boolean value) {
        sp.edit().putBoolean(key, value).commit();
    }

    public void put(String key, Set<String> values) {
        sp.edit().putStringSet(key, values).commit();
    }

    public String getString(String key) {
        return getString(key, "");
    }

    public String getString(String key, String defValue) {
        return sp.getString(key, defValue);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return sp.getBoolean(key, defValue);
    }

    /**
     * Returns a copy: callers add to it and put it back, which the stored set itself must not see.
     */
    public Set<String> getStringSet(String key, Set<String> defValue) {
        Set<String> values = sp.getStringSet(key, defValue);
        return values == null ? null : new HashSet<>(values);
    }
}
