package com.qihoo360.bang.youpin.api;

import android.app.Activity;

import com.qihoo360.bang.youpin.util.LogUtils;
import com.qihoo360.bang.youpin.util.ToastUtils;
import com.renbenix.sdk.app.PayResultStatus;
import com.renbenix.sdk.app.PayTask;
import com.renbenix.sdk.model.PayResult;

/**
 * Pays an order through the bundled pay SDK. PayTask.pay blocks until the pay ends, so it runs on
 * a thread of its own and the result is shown on the UI thread.
 */
public class RenbeNixManager {
    private static final String TAG = "RenbeNixManager";
    private static final RenbeNixManager INSTANCE = new RenbeNixManager();

    public static RenbeNixManager getInstance() {
        return INSTANCE;
    }

    /**
     * Each call starts its own thread, so two calls start two pays.
     */
    public void pay(final Activity activity, final String orderInfo) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Blocks until the pay ends, which is why this runs off the UI thread.
                final PayResult result = new PayTask(activity).pay(orderInfo, true);
                LogUtils.log(TAG, "pay result: " + result);
                // The toasts need the UI thread.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showResult(activity, result);
                    }
                });
            }
        }, TAG).start();
    }

    private void showResult(Activity activity, PayResult result) {
        String status = result.getResultStatus();
        // The constant is compared first, so a null status gives false. Any status other than
        // success or cancel, null included, counts as a failure.
        if (PayResultStatus.SUCCESS_CODE.getText().equals(status)) {
            ToastUtils.showSuccess(activity, "支付成功!");
        } else if (PayResultStatus.REQ_CANCEL_CODE.getText().equals(status)) {
            ToastUtils.showInfo(activity, "你已经取消了支付!");
        } else {
            ToastUtils.showError(activity, "支付失败!");
        }
    }
}
