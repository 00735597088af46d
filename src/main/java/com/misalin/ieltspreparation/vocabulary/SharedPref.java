/*
 * Wraps the default SharedPreferences of the given context; each getter returns its default value
 * when the key is absent.
 */
package com.misalin.ieltspreparation.vocabulary;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Reads the app's default SharedPreferences.
 */
public class SharedPref {
    private final SharedPreferences preferences;

    private SharedPref(Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static SharedPref getInstance(Context context) {
        // Builds a new wrapper on every call; nothing is cached.
        return new SharedPref(context);
    }

    public long getLongPref(String key, long defValue) {
        // A value stored under the key as another type makes getLong throw ClassCastException.
        return preferences.getLong(key, defValue);
    }

    public boolean getBooleanPref(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }
}
