package com.qihoo360.bang.youpin.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toasts; the success, error and info kinds mark their text so the user tells them apart.
 */
public class ToastUtils {

    public static void show(Context context, String msg) {
        // Every toast here is short.
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void showSuccess(Context context, String msg) {
        // A mark and a space go before the text, e.g. showSuccess(c, "Done") shows "✔ Done".
        show(context, "✔ " + msg);
    }

    public static void showError(Context context, String msg) {
        show(context, "✘ " + msg);
    }

    public static void showInfo(Context context, String msg) {
        show(context, "ℹ " + msg);
    }
}
