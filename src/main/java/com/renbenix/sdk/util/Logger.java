/*
 * Logs everything under one shared tag: debug lines carry the caller's tag as a prefix, and errors
 * log the throwable's message and stack trace.
 */
package com.renbenix.sdk.util;

import android.util.Log;

public class Logger {
	private static final String TAG = "RenbeNixSdk";

	public static void debug(String tag, String msg) {
		Log.d(TAG, tag + ": " + msg);
	}

	public static void error(Throwable e) {
		Log.e(TAG, e.getMessage(), e);
	}
}
