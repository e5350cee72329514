package com.pridavio.wawaji.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences shortcuts. The argument after the Context is the preferences file name
 * ("user", "app", "music", "shop", ...), then the key.
 */
public class SpUtils {

    private static SharedPreferences sp(Context context, String file) {
        return context.getSharedPreferences(file, Context.MODE_PRIVATE);
    }

    /**
     * The stored string, or "" when the key is missing (never null).
     */
    public static String getStringSP(Context context, String file, String key) {
        return sp(context, file).getString(key, "");
    }

    public static void saveStringSP(Context context, String file, String key, String value) {
        sp(context, file).edit().putString(key, value).apply();
    }

    /**
     * The stored int, or 0 when the key is missing.
     */
    public static int getIntSP(Context context, String file, String key) {
        return sp(context, file).getInt(key, 0);
    }

    public static void saveIntSP(Context context, String file, String key, int value) {
        sp(context, file).edit().putInt(key, value).apply();
    }

    public static Boolean getBooleanSP(Context context, String file, String key, boolean defValue) {
        return sp(context, file).getBoolean(key, defValue);
    }

    public static void saveBooleanSP(Context context, String file, String key, boolean value) {
        sp(context, file).edit().putBoolean(key, value).apply();
    }
}
