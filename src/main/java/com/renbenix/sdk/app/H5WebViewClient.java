/*
 * Drives the WAP payment web view. After each page loads, its title goes into the title view when
 * that view is a TextView. Navigating to a URL that starts with returnUrl ends the payment: the
 * URL's query becomes the result given to PayEngine, and H5PayActivity closes.
 */
package com.renbenix.sdk.app;

import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.renbenix.sdk.util.PayEngine;

/**
 * Wap支付页面的WebViewClient：标题栏显示页面标题；页面到达returnUrl时，把该地址带回的结果交给PayEngine并关闭页面。
 */
public class H5WebViewClient extends WebViewClient {
	private final H5PayActivity activity;
	private final View title;
	private final String returnUrl;

	public H5WebViewClient(H5PayActivity activity, View title, WebView webView, String returnUrl) {
		this.activity = activity;
		this.title = title;
		this.returnUrl = returnUrl;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Returning false lets the web view load every other URL itself; a null returnUrl turns
		// the check off.
		if (returnUrl == null || url == null || !url.startsWith(returnUrl)) {
			return false;
		}
		// Loading returnUrl?resultStatus=0000&result=ok passes resultStatus=0000&result=ok, the
		// form that PayUtils.parseResult reads.
		PayEngine.getInstance().finishPay(Uri.parse(url).getQuery());
		activity.finish();
		return true;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		if (title instanceof TextView && view.getTitle() != null) {
			((TextView) title).setText(view.getTitle());
		}
	}
}
