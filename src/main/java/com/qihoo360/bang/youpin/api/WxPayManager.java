/*
 * Builds a WeChat PayReq from a page's JSON order and hands it to the WeChat app through one
 * IWXAPI, kept in a lazily created singleton. Each failure before the hand-off ends in an error
 * toast: bad JSON, WeChat not installed, or the send refused. The toast is posted to the main
 * thread, so pay itself may be called from any thread.
 */
package com.qihoo360.bang.youpin.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.qihoo360.bang.youpin.util.LogUtils;
import com.qihoo360.bang.youpin.util.ToastUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends a page's WeChat pay order to WeChat; the result comes back to WXPayEntryActivity.
 */
public class WxPayManager {
    private static final String TAG = "WxPayManager";
    public static final String APP_ID = "WECHAT_APP_ID_PLACEHOLDER";

    /**
     * Created on the first getInstance call; the Context given on any later call is ignored.
     */
    private static WxPayManager instance;
    private final Context context;
    private final IWXAPI api;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private WxPayManager(Context context) {
        // Keeps the application context, so the singleton holds no activity.
        this.context = context.getApplicationContext();
        api = WXAPIFactory.createWXAPI(this.context, APP_ID);
    }

    public static synchronized WxPayManager getInstance(Context context) {
        if (instance == null) {
            instance = new WxPayManager(context);
        }
        return instance;
    }

    /**
     * @param params the order as JSON: appid, partnerid, prepayid, package, noncestr, timestamp, sign
     */
    public void pay(String params) {
        PayReq req = new PayReq();
        try {
            JSONObject json = new JSONObject(params);
            // appid and package fall back to defaults when absent. The other five keys are
            // required: a missing one throws JSONException, which aborts the pay.
            req.appId = json.optString("appid", APP_ID);
            req.partnerId = json.getString("partnerid");
            req.prepayId = json.getString("prepayid");
            req.packageValue = json.optString("package", "Sign=WXPay");
            req.nonceStr = json.getString("noncestr");
            req.timeStamp = json.getString("timestamp");
            req.sign = json.getString("sign");
        } catch (JSONException e) {
            LogUtils.warn(TAG, "bad pay params: " + params);
            tell("支付参数错误!");
            return;
        }
        if (!api.isWXAppInstalled()) {
            tell("未安装微信，无法使用微信支付!");
            return;
        }
        // Registers with APP_ID before every send, not once at creation.
        api.registerApp(APP_ID);
        if (!api.sendReq(req)) {
            tell("微信支付启动失败!");
        }
    }

    private void tell(final String msg) {
        // Toasts must be shown on the main looper, while pay's caller may be on any thread.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                ToastUtils.showError(context, msg);
            }
        });
    }
}
