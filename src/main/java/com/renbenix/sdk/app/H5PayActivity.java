/*
 * Shows a web payment page. onCreate reads the orderInfo extra, takes its returnUrl parameter,
 * binds the views, and then loads the page by POSTing orderInfo to the configured wap pay URL.
 */
package com.renbenix.sdk.app;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.renbenix.sdk.R;
import com.renbenix.sdk.config.SdkConfig;
import com.renbenix.sdk.util.PayUtils;
import com.renbenix.sdk.util.Logger;
import com.renbenix.sdk.util.WebViewHelper;

public class H5PayActivity extends BaseActivity2{
	String orderInfo;
	String returnUrl;
	WebView webView;
	H5WebViewClient webViewClient;

	private void initWebView(){
		WebViewHelper.initSettings(webView);
		// The title view and returnUrl are handed over so the client can react when the page
		// reaches the return address.
		webViewClient = new H5WebViewClient(this, findViewById(R.id.title), webView, returnUrl);
		webView.setWebViewClient(webViewClient);
		webView.postUrl(SdkConfig.getInstance().wapPayUrl,orderInfo.getBytes());
	}
	
	@Override
	protected void initViews() {
		closeButton = findViewById(R.id.btn_close);
		closeButton.setVisibility(View.VISIBLE);
		webView = findViewById(R.id.pay_webview);
		super.initViews();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.renbenix_activity_wap);
		Intent intent = getIntent();
		orderInfo = intent.getStringExtra("orderInfo");
		returnUrl = PayUtils.getParam(orderInfo, "returnUrl");
		
		// initViews must run before initWebView, because initWebView uses the webView field that
		// initViews binds.
		initViews();
		initWebView();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The null check and reset mean this teardown runs once. The WebView is cleared and
		// destroyed before the window's views are removed.
		if(webView != null){
			webView.clearHistory();
			webView.clearCache(true);
			webView.removeAllViews();
			webView.destroy();
			webView = null;
		}
		//销毁窗口中所有的view
		try{
			ViewGroup viewGroup = (ViewGroup) getWindow().getDecorView();
			viewGroup.removeAllViews();
		}catch(Exception e){
			Logger.error(e);
		}
	}
}
