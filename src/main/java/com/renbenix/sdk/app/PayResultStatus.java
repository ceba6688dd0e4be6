/*
 * Each constant carries the code string written into result strings; REQ_CANCEL_CODE marks both a
 * user cancel and the download choice.
 */
package com.renbenix.sdk.app;

/**
 * 支付结果状态码，getText()是结果串里resultStatus的值。
 */
public enum PayResultStatus {
	SUCCESS_CODE("0000"),
	FAIL_CODE("0001"),
	REQ_CANCEL_CODE("0002");

	private final String text;

	PayResultStatus(String text) {
		this.text = text;
	}

	public String getText() {
		return text;
	}
}
