package com.gallavik.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * String settings kept in the app's SharedPreferences, so stored ids outlast a restart.
 */
public class SPUtils {

    private static final String FILE_NAME = "gallavik_config";

    private static SharedPreferences sp;

    // The app hands its context here before any other call
    public static void init(Context context) {
        sp = context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void put(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    public static String getString(String key) {
        return getString(key, null);
    }

    public static String getString(String key, String defValue) {
        return sp.getString(key, defValue);
    }
}
