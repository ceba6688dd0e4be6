/*
 * Parses key=value strings, opens a URL in another app, and checks whether the wallet app is
 * installed. parseResult reads results through getParam, so order strings and result strings
 * follow the same parsing rules.
 */
package com.renbenix.sdk.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

public class PayUtils {
	/** 钱包客户端的包名 */
	public static final String EPP_PACKAGE = "com.renbenix.epp";

	/**
	 * 从"k=v&k=v"形式的订单串或结果串中取key的值；没有该key时返回null。
	 */
	public static String getParam(String orderInfo, String key) {
		if (orderInfo == null || key == null) {
			return null;
		}
		// Splits on every & and takes the text before the first = as the key. Pairs with no = or
		// an empty key are skipped, and the first match wins. In a=1&b=x=y, key b gives x=y and
		// key c gives null.
		for (String pair : orderInfo.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0 && pair.substring(0, eq).equals(key)) {
				return pair.substring(eq + 1);
			}
		}
		return null;
	}

	public static void openUrl(Context context, String url) {
		// FLAG_ACTIVITY_NEW_TASK lets a context that is not an Activity start the viewer.
		context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
	}

	public static boolean isEppInstalled(Context context) {
		try {
			// Flag 0 asks for no extra package details; NameNotFoundException means the wallet app
			// is not installed.
			context.getPackageManager().getPackageInfo(EPP_PACKAGE, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	/**
	 * 把客户端或Wap页面返回的"resultStatus=..&result=.."结果串解析为PayResult所读的Map。
	 */
	public static Map<String, String> parseResult(String rawResult) {
		Map<String, String> result = new HashMap<String, String>();
		// Both keys are always put, and a key missing from the string maps to null.
		result.put("resultStatus", getParam(rawResult, "resultStatus"));
		result.put("result", getParam(rawResult, "result"));
		return result;
	}
}
