/*
 * Lazily built singleton holding the SDK's server URLs, read from string resources. The first
 * getInstance call needs SdkContext.init to have run, because the resources come from the context
 * stored there. Later calls return the same instance.
 */
package com.renbenix.sdk.config;

import android.content.Context;

import com.renbenix.sdk.R;
import com.renbenix.sdk.context.SdkContext;

/**
 * SDK的服务地址，取自设置（字符串资源renbenix_base_url、renbenix_wap_pay_url）。
 */
public class SdkConfig {
	private static SdkConfig instance;

	/** 以"/"结尾 */
	public String baseUrl;
	public String wapPayUrl;

	private SdkConfig(Context context) {
		baseUrl = context.getString(R.string.renbenix_base_url);
		wapPayUrl = context.getString(R.string.renbenix_wap_pay_url);
	}

	/**
	 * Synchronized, so simultaneous first calls still build only one instance.
	 */
	public static synchronized SdkConfig getInstance() {
		if (instance == null) {
			instance = new SdkConfig(SdkContext.getInstance().getContext());
		}
		return instance;
	}
}
