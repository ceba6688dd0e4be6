/*
 * Runs one payment at a time as a blocking call. payByEpp or payByWap installs a fresh latch,
 * starts the wallet app or the mode-select screen on the UI thread, and waits. The wallet
 * callback, the WAP return URL, the download choice and cancel all end in finishPay. finishPay
 * stores the answer, releases the waiting thread and closes a recorded mode-select screen. Once
 * the latch is at zero, later finishPay calls do nothing until the next payment.
 */
package com.renbenix.sdk.util;

import android.app.Activity;
import android.content.Intent;

import com.renbenix.sdk.app.H5PayActivity;
import com.renbenix.sdk.app.PayModeSelectActivity;
import com.renbenix.sdk.app.PayResultStatus;
import com.renbenix.sdk.context.SdkContext;

import java.util.concurrent.CountDownLatch;

/**
 * 支付流程：打开钱包客户端或支付方式选择页，阻塞等待结果串（"resultStatus=..&result=.."）。
 * 必须在非UI线程调用payByEpp/payByWap；结果只取第一个，之后的取消不再生效。
 */
public class PayEngine {
	private static final String TAG = "PayEngine";
	private static final PayEngine INSTANCE = new PayEngine();

	/**
	 * Null before the first payment and at zero once that payment is answered; it is replaced and
	 * read under this instance's lock together with answer.
	 */
	private CountDownLatch answered;
	private String answer;
	/**
	 * Set by startWapPay and cleared by finishPay, which closes that screen.
	 */
	private Activity modeSelectActivity;

	public static PayEngine getInstance() {
		return INSTANCE;
	}

	/**
	 * 启动钱包客户端支付，等待客户端通过TransparentCallBackActivity返回结果。
	 */
	public String payByEpp(String orderInfo) {
		// Requires SdkContext.init to have stored the paying activity.
		Activity activity = SdkContext.getInstance().getActivity();
		Intent intent = new Intent("com.renbenix.epp.action.PAY").setPackage(PayUtils.EPP_PACKAGE)
				.putExtra("orderInfo", orderInfo)
				.putExtra("callbackPackage", activity.getPackageName());
		return startAndWait(activity, intent);
	}

	/**
	 * 没有客户端时打开支付方式选择页（下载客户端或Wap支付），等待结果。
	 */
	public String payByWap(Activity activity, String orderInfo) {
		return startAndWait(activity, new Intent(activity, PayModeSelectActivity.class).putExtra("orderInfo", orderInfo));
	}

	private String startAndWait(final Activity activity, final Intent intent) {
		// Swaps in a new latch and clears the old answer under the lock, so finishPay answers only
		// the latest payment.
		CountDownLatch latch = new CountDownLatch(1);
		synchronized (this) {
			answered = latch;
			answer = null;
		}
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				activity.startActivity(intent);
			}
		});
		try {
			// Blocks the calling thread until finishPay counts the latch down.
			latch.await();
		} catch (InterruptedException e) {
			// Restores the interrupt flag and cancels, so the caller gets the cancel result
			// instead of null.
			Thread.currentThread().interrupt();
			cancel();
		}
		// Read after await returns, which makes the answer written before countDown visible here.
		return answer;
	}

	/** 钱包客户端的结果到达TransparentCallBackActivity */
	public void onCallback() {
		Activity callback = SdkContext.getInstance().callbackActivity;
		// The wallet's result string arrives in the callback activity's payResult extra, and that
		// activity closes afterwards.
		finishPay(callback.getIntent().getStringExtra("payResult"));
		callback.finish();
	}

	public void onDownloadSelected() {
		// Choosing to download the client ends the payment with REQ_CANCEL_CODE.
		finishPay(result(PayResultStatus.REQ_CANCEL_CODE, "下载客户端"));
	}

	public void onWapSelected() {
		// Only logs the choice; the payment keeps waiting for the WAP flow that startWapPay opens.
		Logger.debug(TAG, "wap selected");
	}

	public void startWapPay(Activity activity, String orderInfo) {
		// Remembered so that finishPay can close the mode-select screen when the WAP result
		// arrives.
		modeSelectActivity = activity;
		activity.startActivity(new Intent(activity, H5PayActivity.class).putExtra("orderInfo", orderInfo));
	}

	public void cancel() {
		finishPay(null);
	}

	/**
	 * 给正在等待的支付一个结果（null即取消）；没有等待中的支付时什么也不做。支付方式选择页随之关闭。
	 */
	public void finishPay(String rawResult) {
		Activity select;
		synchronized (this) {
			// No payment started yet, or this one is already answered: the call is ignored, which
			// makes the first result win.
			if (answered == null || answered.getCount() == 0) {
				return;
			}
			// A null result becomes a cancel string with REQ_CANCEL_CODE.
			answer = rawResult == null ? result(PayResultStatus.REQ_CANCEL_CODE, "用户取消") : rawResult;
			select = modeSelectActivity;
			// Cleared under the lock, so only one caller closes the screen.
			modeSelectActivity = null;
			answered.countDown();
		}
		Logger.debug(TAG, "pay finished: " + answer);
		// The screen is closed outside the lock, on its own UI thread.
		if (select != null && !select.isFinishing()) {
			final Activity screen = select;
			screen.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					screen.finish();
				}
			});
		}
	}

	private static String result(PayResultStatus status, String result) {
		// SUCCESS_CODE with the text ok gives resultStatus=0000&result=ok.
		return "resultStatus=" + status.getText() + "&result=" + result;
	}
}
