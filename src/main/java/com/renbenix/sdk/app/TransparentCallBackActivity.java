/*
 * Receives the return into the SDK. onCreate stores this activity as SdkContext's callback
 * activity and then tells PayEngine that the callback arrived. A later intent to a running
 * instance is only logged.
 */
package com.renbenix.sdk.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.renbenix.sdk.context.SdkContext;
import com.renbenix.sdk.util.Logger;
import com.renbenix.sdk.util.PayEngine;

public class TransparentCallBackActivity extends Activity{
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		SdkContext.getInstance().callbackActivity = this;
		PayEngine.getInstance().onCallback();
		Logger.debug("TransparentCallBackActivity", "onCreate");
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		Logger.debug("TransparentCallBackActivity", "onNewIntent");
	}

}
