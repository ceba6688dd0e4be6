/*
 * Static wrappers that pass a tag and message straight to android.util.Log at the debug, warning
 * and info levels.
 */
package com.qihoo360.bang.youpin.util;

import android.util.Log;

public class LogUtils {

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void warn(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void log(String tag, String msg) {
        Log.i(tag, msg);
    }
}
