/*
 * Sets up a WebView for the payment pages: JavaScript and DOM storage are on, and LOAD_NO_CACHE
 * makes each load ignore the cache and fetch from the network.
 */
package com.renbenix.sdk.util;

import android.annotation.SuppressLint;
import android.webkit.WebSettings;
import android.webkit.WebView;

public class WebViewHelper {

	@SuppressLint("SetJavaScriptEnabled")
	public static void initSettings(WebView webView) {
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setDomStorageEnabled(true);
		settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
	}
}
