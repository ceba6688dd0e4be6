/*
 * Lets the user choose between downloading a newer app and paying on the web. onCreate reads
 * orderInfo, builds the download URL from the configured base URL and creates a StatManager. It
 * then calls initViews, which sends both buttons' clicks to onClick. onClick reports the choice
 * with the order's appId and then notifies PayEngine.
 */
package com.renbenix.sdk.app;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.renbenix.sdk.R;
import com.renbenix.sdk.config.SdkConfig;
import com.renbenix.sdk.util.PayEngine;
import com.renbenix.sdk.util.PayUtils;
import com.renbenix.sdk.manager.StatManager;

public class PayModeSelectActivity extends BaseActivity2 implements View.OnClickListener{
	String orderInfo;
	String newVersionUrl;
	Button downloadButton;
	Button wapButton;
	StatManager statManager;
	@Override
	protected void initViews() {
		backButton = findViewById(R.id.btn_back);
		backButton.setVisibility(View.VISIBLE);
		downloadButton = findViewById(R.id.btn_download);
		wapButton = findViewById(R.id.btn_wap);
		downloadButton.setOnClickListener(this);
		wapButton.setOnClickListener(this);
		super.initViews();
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		// The download branch opens the URL and finishes this screen. The wap branch passes the
		// same orderInfo to PayEngine.startWapPay and leaves this activity open.
		if(id == R.id.btn_download){
			statManager.report(PayUtils.getParam(orderInfo, "appId"), "download", null, null);
			PayEngine.getInstance().onDownloadSelected();
			PayUtils.openUrl(this,newVersionUrl);
			finish();
		}else if(id == R.id.btn_wap){
			statManager.report(PayUtils.getParam(orderInfo, "appId"), "wap", null, null);
			PayEngine.getInstance().onWapSelected();
			PayEngine.getInstance().startWapPay(this,orderInfo);
		}
	}

	@Override
 	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.renbenix_activity_paymode);
		Intent intent = getIntent();
		orderInfo = intent.getStringExtra("orderInfo");
		newVersionUrl = SdkConfig.getInstance().baseUrl + "goNewVersionApk.do?channel=yifubao";
		statManager = new StatManager();
		initViews();
	}
}
