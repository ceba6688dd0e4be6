/*
 * Writes each report as key=value pairs on one debug line through Logger.
 */
package com.renbenix.sdk.manager;

import com.renbenix.sdk.util.Logger;

/**
 * 支付方式统计：没有统计服务，记入日志。
 */
public class StatManager {

	public void report(String appId, String mode, String code, String message) {
		Logger.debug("StatManager", "appId=" + appId + " mode=" + mode + " code=" + code + " message=" + message);
	}
}
