/*
 * Exercises the payment paths under Robolectric: WeChat results arriving at WXPayEntryActivity,
 * WeChat pay on a device without WeChat, and the PayTask and RenbeNixManager flow through the
 * wallet app, the pay-mode chooser, the web pay page and the download button. While
 * weChatResultsAreShownAndCounted runs, the test object itself is registered on EventBus and
 * collects WxPaySuccessEvents in events. Flows that finish on another thread are awaited with
 * awaitStarted and awaitToast, which poll while draining the main looper. Each outcome is read
 * from the latest toast, the intents that were started and whether activities are finishing.
 */
package com.qihoo360.bang.youpin;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Looper;
import android.webkit.WebView;

import com.qihoo360.bang.ershoushouji.wxapi.WXPayEntryActivity;
import com.qihoo360.bang.youpin.api.RenbeNixManager;
import com.qihoo360.bang.youpin.api.WxPayManager;
import com.qihoo360.bang.youpin.bean.bus.WxPaySuccessEvent;
import com.qihoo360.bang.youpin.ui.activity.GuideActivity;
import com.renbenix.sdk.R;
import com.renbenix.sdk.app.H5PayActivity;
import com.renbenix.sdk.app.PayModeSelectActivity;
import com.renbenix.sdk.app.PayTask;
import com.renbenix.sdk.app.TransparentCallBackActivity;
import com.renbenix.sdk.model.PayResult;
import com.renbenix.sdk.util.PayUtils;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PayTest {
    /**
     * An &-separated key=value order carrying appId and returnUrl, the fields the pay flow and
     * orderAndResultStringsAreRead read from it.
     */
    private static final String ORDER = "appId=shop01&orderId=20261212001&amount=99.00&returnUrl=https://shop.example/pay/return";

    /**
     * Filled only by onPaid, and only while this object is registered on EventBus.
     */
    private final List<Object> events = new ArrayList<>();

    /**
     * EventBus calls this for each WxPaySuccessEvent posted while this instance is registered.
     */
    @Subscribe
    public void onPaid(WxPaySuccessEvent event) {
        events.add(event);
    }

    /** A pay result intent as WeChat sends it, signed with the SDK's own checksum. */
    private static Intent weChatResult(int errCode) {
        // The response carries only the requested errCode and is written into the bundle by the
        // SDK's own toBundle.
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        // The same version value goes into the "_mmessage_sdkVersion" extra and into the value
        // stored under "_mmessage_checksum", so the two must stay equal.
        int sdkVersion = 638058496;
        String app = RuntimeEnvironment.getApplication().getPackageName();
        // The target is named by class so that resolveActivity below also proves the manifest
        // declares the entry screen under that name.
        return new Intent().setClassName(app, app + ".wxapi.WXPayEntryActivity").putExtras(bundle)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_sdkVersion", sdkVersion)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(null, sdkVersion, "com.tencent.mm"));
    }

    @Test
    public void weChatResultsAreShownAndCounted() {
        EventBus.getDefault().register(this);
        try {
            // Each case is an errCode, the toast it must produce and the word expected in the
            // MobclickAgent "onEvent 微信 …" log: 0 success, -1 failure, -2 cancel.
            String[][] cases = {{"0", "✔ 支付成功!", "成功"}, {"-1", "✘ 支付失败!", "失败"}, {"-2", "ℹ 你已经取消了支付!", "取消"}};
            for (String[] c : cases) {
                // Clearing the log per case keeps anyMatch from passing on an earlier case's
                // event.
                ShadowLog.clear();
                Intent result = weChatResult(Integer.parseInt(c[0]));
                assertNotNull("WeChat finds its entry screen",
                        RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(result, 0));
                // setup() delivers the intent; the activity must show the toast and finish in the
                // same pass.
                WXPayEntryActivity activity = Robolectric.buildActivity(WXPayEntryActivity.class, result).setup().get();
                assertEquals(c[1], ShadowToast.getTextOfLatestToast());
                assertTrue(activity.isFinishing());
                assertTrue(ShadowLog.getLogsForTag("MobclickAgent").stream()
                        .anyMatch(log -> log.msg.equals("onEvent 微信 " + c[2])));
            }
            // Three results were delivered but only errCode 0 posts, so exactly one event arrives.
            assertEquals("only success posts the event", 1, events.size());
        } finally {
            // Unregistering in finally keeps a failed run from leaving this object subscribed on
            // the default bus.
            EventBus.getDefault().unregister(this);
        }
    }

    @Test
    public void weChatPayWithoutWeChatTellsTheUser() {
        WxPayManager.getInstance(RuntimeEnvironment.getApplication()).pay("{\"appid\":\"wx1\",\"partnerid\":\"p\","
                + "\"prepayid\":\"wx2026\",\"package\":\"Sign=WXPay\",\"noncestr\":\"n\",\"timestamp\":\"1765500000\",\"sign\":\"s\"}");
        // The toast is posted to the main looper, so it appears only after idling.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("✘ 未安装微信，无法使用微信支付!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void payWithoutAppIdIsCancelledAtOnce() {
        GuideActivity host = Robolectric.buildActivity(GuideActivity.class).setup().get();
        // The order has no appId, so PayTask answers at once with status "0002" and the message,
        // and starts no activity.
        PayResult result = new PayTask(host).pay("orderId=1&amount=1", true);
        assertEquals("0002", result.getResultStatus());
        assertEquals("appId不能为空", result.getResult());
        assertNull(shadowOf(host).getNextStartedActivity());
    }

    /**
     * Up to 200 polls, each draining the main looper and then sleeping 10 ms, about 2 s in all;
     * the first intent started from the given activity is returned and removed from its queue.
     */
    private static Intent awaitStarted(Activity from) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(from).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(10);
        }
        fail("nothing started");
        // Never reached, since fail throws.
        return null;
    }

    /**
     * Returns as soon as any toast exists, so it waits for a result only when no toast was shown
     * earlier in the test; after about 2 s it returns null.
     */
    private static String awaitToast() throws InterruptedException {
        for (int i = 0; i < 200 && ShadowToast.getTextOfLatestToast() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void walletAnswersThroughCallbackActivity() throws Exception {
        // With a package named PayUtils.EPP_PACKAGE installed, the manager sends the order to that
        // app instead of opening the chooser that openPayModes expects.
        PackageInfo wallet = new PackageInfo();
        wallet.packageName = PayUtils.EPP_PACKAGE;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wallet);
        GuideActivity host = Robolectric.buildActivity(GuideActivity.class).setup().get();
        RenbeNixManager.getInstance().pay(host, ORDER);

        Intent toWallet = awaitStarted(host);
        assertEquals(PayUtils.EPP_PACKAGE, toWallet.getPackage());
        assertEquals(ORDER, toWallet.getStringExtra("orderInfo"));
        // Plays the wallet's answer: only create() is needed for the callback activity to parse
        // "resultStatus=0000", show the success toast and finish.
        TransparentCallBackActivity callback = Robolectric.buildActivity(TransparentCallBackActivity.class,
                new Intent().putExtra("payResult", "resultStatus=0000&result=ok")).create().get();
        assertEquals("✔ 支付成功!", awaitToast());
        assertTrue(callback.isFinishing());
    }

    /**
     * Without the wallet installed the manager starts PayModeSelectActivity; building it from that
     * very intent hands it the order extras.
     */
    private static PayModeSelectActivity openPayModes(GuideActivity host) throws Exception {
        RenbeNixManager.getInstance().pay(host, ORDER);
        Intent intent = awaitStarted(host);
        assertEquals(PayModeSelectActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(PayModeSelectActivity.class, intent).setup().get();
    }

    @Test
    public void wapPayEndsAtTheReturnUrlWithItsResult() throws Exception {
        GuideActivity host = Robolectric.buildActivity(GuideActivity.class).setup().get();
        PayModeSelectActivity modes = openPayModes(host);
        modes.findViewById(R.id.btn_wap).performClick();
        H5PayActivity h5 = Robolectric.buildActivity(H5PayActivity.class, shadowOf(modes).getNextStartedActivity()).setup().get();
        WebView page = h5.findViewById(R.id.pay_webview);

        // An address outside the order's returnUrl is left to the WebView (false) and produces no
        // result toast.
        assertFalse(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "https://pay.renbenix.example/confirm"));
        assertNull(ShadowToast.getTextOfLatestToast());
        // An address under returnUrl is taken over (true) and its query is read: resultStatus 0001
        // gives the failure toast and closes both the web page and the chooser.
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page,
                "https://shop.example/pay/return?resultStatus=0001&result=balance"));
        assertEquals("✘ 支付失败!", awaitToast());
        assertTrue(h5.isFinishing());
        assertTrue(modes.isFinishing());
    }

    @Test
    public void downloadOpensTheClientPageAndEndsThePay() throws Exception {
        GuideActivity host = Robolectric.buildActivity(GuideActivity.class).setup().get();
        PayModeSelectActivity modes = openPayModes(host);
        modes.findViewById(R.id.btn_download).performClick();
        // The download button starts a view intent for the client download page and ends the pay
        // as cancelled.
        assertEquals("https://pay.renbenix.example/goNewVersionApk.do?channel=yifubao",
                shadowOf(modes).getNextStartedActivity().getDataString());
        assertEquals("ℹ 你已经取消了支付!", awaitToast());
    }

    @Test
    public void leavingThePayScreenCancels() throws Exception {
        GuideActivity host = Robolectric.buildActivity(GuideActivity.class).setup().get();
        PayModeSelectActivity modes = openPayModes(host);
        modes.findViewById(R.id.btn_back).performClick();
        // Backing out of the chooser gives the same cancel toast as WeChat's -2.
        assertEquals("ℹ 你已经取消了支付!", awaitToast());
    }

    @Test
    public void orderAndResultStringsAreRead() {
        assertEquals("shop01", PayUtils.getParam(ORDER, "appId"));
        assertEquals("https://shop.example/pay/return", PayUtils.getParam(ORDER, "returnUrl"));
        // getParam matches whole keys only, so "app" finds nothing even though "appId" starts with
        // it; a null order gives null.
        assertNull(PayUtils.getParam(ORDER, "app"));
        assertNull(PayUtils.getParam(null, "appId"));
        Map<String, String> result = PayUtils.parseResult("resultStatus=0000&result=ok=1");
        assertEquals("0000", result.get("resultStatus"));
        // parseResult splits each pair at its first '=', so "result=ok=1" keeps "ok=1" as the
        // value.
        assertEquals("ok=1", result.get("result"));
        assertNull(PayUtils.parseResult("result=ok").get("resultStatus"));
    }
}
