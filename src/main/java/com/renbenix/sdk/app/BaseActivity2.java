/*
 * Base for the SDK's screens. initViews makes the back and close buttons, whichever a subclass has
 * assigned, finish the screen. finish also cancels the pending payment through PayEngine, which
 * does nothing once a result has been given.
 */
package com.renbenix.sdk.app;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.renbenix.sdk.util.PayEngine;

/**
 * SDK页面的基类：返回和关闭按钮离开页面；支付还没有结果时离开页面即取消支付。
 */
public class BaseActivity2 extends Activity {
	protected ImageView backButton;
	protected ImageView closeButton;

	protected void initViews() {
		View.OnClickListener leave = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		};
		// Subclasses assign the buttons before calling initViews; a button left null gets no
		// listener.
		if (backButton != null) {
			backButton.setOnClickListener(leave);
		}
		if (closeButton != null) {
			closeButton.setOnClickListener(leave);
		}
	}

	@Override
	public void finish() {
		super.finish();
		PayEngine.getInstance().cancel();
	}
}
