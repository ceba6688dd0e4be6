/*
 * Process-wide holder set up by init, which must run before getActivity or getContext return
 * anything but null. The application context is kept apart from the activity for users that
 * outlive a screen, such as SdkConfig.
 */
package com.renbenix.sdk.context;

import android.app.Activity;
import android.content.Context;

/**
 * 发起支付的页面、应用的Context，以及客户端回调时的TransparentCallBackActivity。
 */
public class SdkContext {
	private static final SdkContext INSTANCE = new SdkContext();

	private Activity activity;
	private Context context;
	/**
	 * Assigned from outside this class and read by PayEngine.onCallback.
	 */
	public Activity callbackActivity;

	public static SdkContext getInstance() {
		return INSTANCE;
	}

	public void init(Activity activity) {
		this.activity = activity;
		this.context = activity.getApplicationContext();
	}

	public Activity getActivity() {
		return activity;
	}

	public Context getContext() {
		return context;
	}
}
