/*
 * Stores and reads booleans in one private SharedPreferences file named by PREF_NAME. Writes use
 * apply, so they reach memory at once and disk in the background. A key that was never written
 * reads as the caller's default.
 */
package com.qihoo360.bang.youpin.util;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefUtils {
    private static final String PREF_NAME = "youpin";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return prefs(context).getBoolean(key, defValue);
    }
}
