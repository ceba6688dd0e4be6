/*
 * Shows a single payment progress dialog on the host set by setActivity. show and dismiss may be
 * called from any thread: each posts its work to the host's UI thread, and the dialog field is
 * only touched there, so at most one dialog exists. Before a host is set, both calls do nothing.
 */
package com.renbenix.sdk.loading;

import android.app.Activity;
import android.app.ProgressDialog;

/**
 * 支付过程中的加载框，可在任意线程调用，在UI线程显示和关闭。
 */
public class LoadingManager {
	private static final LoadingManager INSTANCE = new LoadingManager();

	private Activity activity;
	private ProgressDialog dialog;

	public static LoadingManager getInstance() {
		return INSTANCE;
	}

	public void setActivity(Activity activity) {
		this.activity = activity;
	}

	public void show() {
		// Reads the host once into a local, so a later setActivity does not change the activity a
		// posted task uses.
		final Activity host = activity;
		if (host == null) {
			return;
		}
		host.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Skipped when a dialog is already showing or the host is finishing; the dialog
				// cannot be cancelled by the user.
				if (dialog == null && !host.isFinishing()) {
					dialog = ProgressDialog.show(host, null, "正在支付…", true, false);
				}
			}
		});
	}

	public void dismiss() {
		final Activity host = activity;
		if (host == null) {
			return;
		}
		host.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (dialog != null) {
					dialog.dismiss();
					dialog = null;
				}
			}
		});
	}
}
