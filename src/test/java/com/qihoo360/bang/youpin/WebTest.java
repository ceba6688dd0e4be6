/*
 * Drives WebActivity and its JavaScript bridge under Robolectric. open builds a MainActivity, has
 * WebActivity.show start the page, builds the page from that intent and replays onPageStarted for
 * the URL, keeping each controller in opened so closePages can tear it down after the test. system
 * unwraps the platform WebView inside the wrapper view, and js stands in for page script by
 * calling, through reflection, the methods of the object registered as "androidMethod". Tests
 * cover titles, the share panel, back interception on the cashier page, closing in-page dialogs,
 * bridge limits for other sites, statistics events and reloads after login or WeChat pay.
 */
package com.qihoo360.bang.youpin;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.qihoo360.bang.youpin.bean.BackIntercetInfoBean;
import com.qihoo360.bang.youpin.bean.ShareSupportInfo;
import com.qihoo360.bang.youpin.bean.bus.WxPaySuccessEvent;
import com.qihoo360.bang.youpin.ui.activity.MainActivity;
import com.qihoo360.bang.youpin.ui.activity.WebActivity;
import com.qihoo360.bang.youpin.ui.dialog.InterceptDialog;
import com.tencent.smtt.sdk.WebView;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WebTest {
    /**
     * The cashier page, the one whose back press the interception tests expect to be caught.
     */
    private static final String CASHIER = "http://m.shop.example/youpin/cashier?order=1";
    /**
     * Each page opened during a test, destroyed in closePages.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @After
    public void closePages() {
        for (ActivityController<?> controller : opened) {
            controller.pause().stop().destroy();
        }
    }

    private WebActivity open(String url) {
        // The MainActivity only serves as the activity show() starts from.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        WebActivity.show(main, url);
        ActivityController<WebActivity> page = Robolectric.buildActivity(WebActivity.class,
                shadowOf(main).getNextStartedActivity()).setup();
        opened.add(page);
        android.webkit.WebView web = system(page.get());
        // Robolectric loads no pages, so the page-start callback is replayed by hand; checks made
        // later, such as whether the site may use the bridge, see this URL.
        shadowOf(web).getWebViewClient().onPageStarted(web, url, null);
        return page.get();
    }

    private static android.webkit.WebView system(WebActivity page) {
        // The cast takes the platform WebView out of the wrapper; the shadow calls in these tests
        // need that view.
        return (android.webkit.WebView) ((WebView) page.findViewById(R.id.web_view)).getView();
    }

    /** What the page's script does: a call on the object the bridge registered as androidMethod. */
    private static void js(WebActivity page, String name, Object... args) throws Exception {
        Object bridge = shadowOf(system(page)).getJavascriptInterface("androidMethod");
        // Every public method with the given name is invoked with the same arguments, so overloads
        // would all run.
        for (Method method : bridge.getClass().getMethods()) {
            if (method.getName().equals(name)) {
                method.setAccessible(true);
                method.invoke(bridge, args);
            }
        }
        // Idling runs anything the bridge posted to the main thread before the test looks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void opensUrlsAndProductPagesWithTheirTitle() {
        WebActivity page = open("http://m.shop.example/store/qiye");
        assertEquals("http://m.shop.example/store/qiye", shadowOf(system(page)).getLastLoadedUrl());
        // The title reported by the chrome client becomes the activity's title.
        shadowOf(system(page)).getWebChromeClient().onReceivedTitle(system(page), "企业采购");
        assertEquals("企业采购", page.getTitle().toString());

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The product id is appended to the product path to form the "url" extra.
        WebActivity.showProductDetails(main, "1001");
        assertEquals("http://m.shop.example/youpin/product/1001",
                shadowOf(main).getNextStartedActivity().getStringExtra("url"));
    }

    @Test
    public void sharePanelShowsAllowedTargetsAndCopiesTheLink() throws Exception {
        WebActivity page = open("http://m.shop.example/youpin/product/7");
        // 1 allows a target and 0 hides it, so with QQ off the panel lists two entries: the app
        // message and copy link.
        js(page, "shareSupport", "{\"onMenuShareAppMessage\":1,\"onMenuShareQQ\":0,\"onMenuCopyUrl\":1}");
        js(page, "textSupport", "好货");
        js(page, "callShare");
        Dialog panel = ShadowDialog.getLatestDialog();
        RecyclerView grid = (RecyclerView) ((FrameLayout) panel.findViewById(android.R.id.content)).getChildAt(0);
        // The panel's grid is measured and laid out by hand so its child views exist to click.
        grid.measure(0, 0);
        grid.layout(0, 0, 600, 400);
        assertEquals(2, grid.getAdapter().getItemCount());
        assertEquals("复制链接", ((TextView) grid.getChildAt(1).findViewById(R.id.tv_des)).getText().toString());

        grid.getChildAt(1).performClick();
        ClipboardManager clipboard = (ClipboardManager) page.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copying puts the current page address on the clipboard and closes the panel.
        assertEquals("http://m.shop.example/youpin/product/7", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertFalse(panel.isShowing());

        grid.getChildAt(0).performClick();
        // The first entry fails with a toast because the target app is not installed.
        assertEquals("✘ 分享失败，未安装该应用", ShadowToast.getTextOfLatestToast());
    }

    private static InterceptDialog backOnCashier(WebActivity page) {
        WebView web = page.findViewById(R.id.web_view);
        // The wrapper consumes the back key on the cashier page and shows the intercept dialog,
        // read back as the latest dialog.
        assertTrue(web.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        return (InterceptDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void backOnCashierAsksBeforeLeaving() throws Exception {
        WebActivity page = open(CASHIER);
        // Registers the texts under "cashier"; the slashes around the content are stripped before
        // it is shown.
        js(page, "setBackInterceptInfo", "cashier", "{\"content\":\"/订单未支付，确定离开？/\",\"cancelBtnText\":\"继续支付\",\"okBtnText\":\"离开\"}");
        // Interception applies to the cashier address only, not to other pages of the same site.
        assertTrue(page.canIntercept(CASHIER));
        assertFalse(page.canIntercept("http://m.shop.example/youpin/product/7"));

        InterceptDialog dialog = backOnCashier(page);
        assertEquals("订单未支付，确定离开？", ((TextView) dialog.getContainer().getChildAt(0)).getText().toString());
        Button cancel = dialog.getCancelButton();
        assertEquals("继续支付", cancel.getText().toString());
        // Cancelling closes the dialog and keeps the page open.
        cancel.performClick();
        assertFalse(dialog.isShowing());
        assertFalse(page.isFinishing());

        dialog = backOnCashier(page);
        assertEquals("离开", dialog.getOkButton().getText().toString());
        // A second back shows the dialog again, and confirming finishes the page.
        dialog.getOkButton().performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void backClosesThePageDialogFirst() throws Exception {
        WebActivity page = open("http://m.shop.example/youpin/product/7");
        js(page, "setDialogState", true);
        page.onBackPressed();
        // With the page reporting an open dialog, back runs the page's close function instead of
        // finishing.
        assertEquals("javascript:js4AndroidFnCloseDialog()", shadowOf(system(page)).getLastLoadedUrl());
        assertFalse(page.isFinishing());
        js(page, "setDialogState", false);
        page.onBackPressed();
        assertTrue(page.isFinishing());
    }

    @Test
    public void pagesOfOtherSitesDoNotReachTheBridge() throws Exception {
        WebActivity page = open("http://www.sobot.com/chat/h5/index.html");
        // For a page on another site the bridge calls change nothing: wxPay shows no WeChat toast,
        // and setDialogState does not stop back from finishing the page.
        js(page, "wxPay", "{\"appid\":\"wx1\",\"prepayid\":\"wx2026\",\"sign\":\"s\"}");
        assertNotEquals("✘ 未安装微信，无法使用微信支付!", ShadowToast.getTextOfLatestToast());
        js(page, "setDialogState", true);
        page.onBackPressed();
        assertTrue(page.isFinishing());
    }

    @Test
    public void statisticsSettingsReachPageReports() throws Exception {
        WebActivity page = open("http://m.shop.example/p/7");
        // Names "/p/" pages as "product" for the statistics events.
        js(page, "setStatisticsInfo", "{\"product\":\"/p/\"}");
        js(page, "setOrderStatistics", false);
        ShadowLog.clear();
        android.webkit.WebView web = system(page);
        // The first finish matches "/p/" and reports "product"; the tinfo finish reports nothing
        // while order statistics are off.
        shadowOf(web).getWebViewClient().onPageFinished(web, "http://m.shop.example/p/7");
        shadowOf(web).getWebViewClient().onPageFinished(web, "http://m.shop.example/youpin/tinfo?id=3");
        js(page, "setOrderStatistics", true);
        // With order statistics on, the same tinfo page reports "orders", so exactly two onEvent
        // lines are logged.
        shadowOf(web).getWebViewClient().onPageFinished(web, "http://m.shop.example/youpin/tinfo?id=3");
        List<String> events = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("MobclickAgent")) {
            if (item.msg.startsWith("onEvent")) {
                events.add(item.msg);
            }
        }
        assertEquals("[onEvent product http://m.shop.example/p/7, onEvent orders http://m.shop.example/youpin/tinfo?id=3]",
                events.toString());
    }

    @Test
    public void loginAndWeChatPayReloadThePage() throws Exception {
        WebActivity page = open("http://m.shop.example/youpin/orders");
        js(page, "loginSuccess");
        // loginSuccess reloads the page once.
        assertEquals(1, shadowOf(system(page)).getReloadInvocations());
        EventBus.getDefault().post(new WxPaySuccessEvent());
        shadowOf(Looper.getMainLooper()).idle();
        // A posted WxPaySuccessEvent reloads it again once the main looper has run.
        assertEquals(2, shadowOf(system(page)).getReloadInvocations());
    }

    @Test
    public void interceptInfoAndShareSwitchRules() {
        // check() fails when the cancel text is empty or missing.
        assertFalse(new BackIntercetInfoBean("离开？", "", "离开").check());
        assertFalse(BackIntercetInfoBean.jsonToBean("{\"content\":\"离开？\",\"okBtnText\":\"离开\"}").check());
        // convert strips one leading and one trailing slash: "/a/b/" becomes "a/b", "//a" becomes
        // "/a".
        assertEquals("a/b", new BackIntercetInfoBean("/a/b/", "否", "是").convert().getContent());
        assertEquals("/a", new BackIntercetInfoBean("//a", "否", "是").convert().getContent());

        assertEquals("onMenuShareTimeline", ShareSupportInfo.getShareTypeBySHARE_MEDIA(SHARE_MEDIA.WEIXIN_CIRCLE));
        assertEquals("onMenuShareWeibo", ShareSupportInfo.getShareTypeBySHARE_MEDIA(SHARE_MEDIA.SINA));
        // A null platform maps to the copy-link entry.
        assertEquals("onMenuCopyUrl", ShareSupportInfo.getShareTypeBySHARE_MEDIA(null));
        // With every flag 0, type 2 is not supported.
        assertFalse(new ShareSupportInfo(0, 0, 0, 0, 0, 0).isSupport(2));
        // Empty JSON gives no bean.
        assertNull(BackIntercetInfoBean.jsonToBean(""));
    }
}
