/*
 * Reads and writes the app's private preferences file named piano through the application context.
 * Each put or remove opens its own editor and uses apply. The change is visible in memory at once
 * and written to disk in the background.
 */
package com.galdedex.pianoscene.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.galdedex.pianoscene.MainApp;

/**
 * 应用的SharedPreferences
 */
public class WzhSpUtil {

    public static SharedPreferences getSp() {
        return MainApp.getContext().getSharedPreferences("piano", Context.MODE_PRIVATE);
    }

    public static void putSp(String key, String value) {
        getSp().edit().putString(key, value).apply();
    }

    public static void putSp(String key, boolean value) {
        getSp().edit().putBoolean(key, value).apply();
    }

    public static void removeSp(String key) {
        getSp().edit().remove(key).apply();
    }
}
