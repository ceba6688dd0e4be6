/*
 * Starts a payment and returns its parsed result. pay first checks for an appId and can show a
 * loading indicator. It then routes through PayEngine, either to the installed client after
 * reporting that choice, or to web payment. The returned string becomes a PayResult. The
 * synchronized keyword keeps calls on one instance from running at the same time.
 */
package com.renbenix.sdk.app;

import android.app.Activity;
import android.text.TextUtils;

import com.renbenix.sdk.context.SdkContext;
import com.renbenix.sdk.loading.LoadingManager;
import com.renbenix.sdk.util.PayEngine;
import com.renbenix.sdk.util.PayUtils;
import com.renbenix.sdk.manager.StatManager;
import com.renbenix.sdk.model.PayResult;

import java.util.HashMap;
import java.util.Map;

/**
 * 这里是发起支付请求的入口。
 */
public class PayTask {
	
	//发起支付请求的Activity
	private Activity activity;
	public PayTask(Activity activity) {
		this.activity = activity;
		SdkContext.getInstance().init(activity);
	}
	
	/**
	 * 发起支付
	 */
	public synchronized PayResult pay(String orderInfo , boolean showLoading){
		PayResult payResult;
		String appId = PayUtils.getParam(orderInfo, "appId");
		// A missing or empty appId returns a cancel status at once, before any loading indicator
		// is shown.
		if(TextUtils.isEmpty(appId)){
			Map<String,String> result = new HashMap<String, String>();
			result.put("resultStatus", PayResultStatus.REQ_CANCEL_CODE.getText());
			result.put("result", "appId不能为空");
			return new PayResult(result);
		}
		
		if(showLoading){
			LoadingManager.getInstance().setActivity(activity);
			LoadingManager.getInstance().show();
		}
		//判断客户端是否已经安装
		if(PayUtils.isEppInstalled(activity.getApplicationContext())){//安装了客户端
			StatManager statManager = new StatManager();
			statManager.report(appId, "epp", null, null);
			
			String epp_result = PayEngine.getInstance().payByEpp(orderInfo);
			//解析客户端返回的结果
			payResult = new PayResult(PayUtils.parseResult(epp_result));
		}else{//没有安装，走Wap支付
			String wap_result = PayEngine.getInstance().payByWap(activity, orderInfo);
			//解析Wap支付返回的结果
			payResult = new PayResult(PayUtils.parseResult(wap_result));
		}
		
		// dismiss runs on both paths, even when showLoading was false.
		LoadingManager.getInstance().dismiss();
		return payResult;
	}

}
