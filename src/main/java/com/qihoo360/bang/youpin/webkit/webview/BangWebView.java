/*
 * Web view that enables JavaScript and storage, tags the user agent, and exposes a JsBridge object
 * to pages under the name "androidMethod" through setupJsBridge. Every bridge call except test
 * first checks the URL last passed to setPageUrl with isShopPage and does nothing for other pages.
 * Otherwise it forwards to payment, share, feedback and statistics managers or to the WebActivity
 * found on the activity stack. setDialogState keeps a count of dialogs open in the page, which
 * handleBackPressed, hasOpenDialog and subclasses use to close a page dialog before navigating
 * back.
 */
package com.qihoo360.bang.youpin.webkit.webview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;

import com.qihoo360.bang.youpin.api.FeedbackLauncher;
import com.qihoo360.bang.youpin.api.RenbeNixManager;
import com.qihoo360.bang.youpin.api.StatisticsManager;
import com.qihoo360.bang.youpin.api.WxPayManager;
import com.qihoo360.bang.youpin.api.manager.ActivityStack;
import com.qihoo360.bang.youpin.listener.BackPressHandler;
import com.qihoo360.bang.youpin.bean.BackIntercetInfoBean;
import com.qihoo360.bang.youpin.bean.bus.WebViewLoginSuccess;
import com.qihoo360.bang.youpin.util.LogUtils;
import com.qihoo360.bang.youpin.ui.activity.WebActivity;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

import java.util.ArrayList;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class BangWebView extends WebView implements BackPressHandler {

    private static final String TAG = "BangXwalkView";
    private static final String SHOP_HOST = "shop.example";
    /**
     * Number of in-page dialogs reported through setDialogState. It is clamped so it never stays
     * below 0.
     */
    private volatile int mOpenedDialogCount;
    /**
     * Null until setPageUrl is first called. Null maps to an empty URL, which isShopPage rejects,
     * so the bridge ignores calls until a page has started.
     */
    private volatile String mPageUrl;

    public BangWebView(Context context) {
        super(context);
    }

    public BangWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BangWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public BangWebView(Context context, AttributeSet attrs, int defStyle, boolean privateBrowsing) {
        super(context, attrs, defStyle, privateBrowsing);
    }

    public BangWebView(Context context, AttributeSet attrs, int defStyle, Map<String, Object> javaScriptInterfaces, boolean privateBrowsing) {
        super(context, attrs, defStyle, javaScriptInterfaces, privateBrowsing);
    }

    /**
     * Applies the settings before registering the bridge object, so JavaScript is enabled for the
     * pages that will call it.
     */
    public void setupJsBridge(){
        configWebSettings();
        addJavascriptInterface(new JsBridge(), "androidMethod");
    }

    @Override
    public boolean handleBackPressed() {
        // For example, with a count of 2 the page is asked to close a dialog and back is reported
        // as handled; the page is expected to call setDialogState(false) to lower the count.
        if(mOpenedDialogCount > 0){
            loadUrl("javascript:js4AndroidFnCloseDialog()");
        }else if(canGoBack()){
            goBack();
        }else {
            // Returning false tells the caller that back was not consumed, so it can close the
            // screen itself.
            return false;
        }
        return true;
    }

    @SuppressLint("SetJavaScriptEnabled")
    public void configWebSettings(){
        final WebSettings settings = getSettings();
        String ua = settings.getUserAgentString();

        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);

        // Appends app, version and package tokens to the existing agent string rather than
        // replacing it.
        settings.setUserAgentString(ua + " YoupinApp=Android"
                                + " AppVersion=2.1.0"
                                + " PackageName=" + getContext().getPackageName());
        LogUtils.log(TAG, "UserAgent = " + settings.getUserAgentString());

        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setAllowContentAccess(true);
        settings.setSaveFormData(true);
        settings.setDatabaseEnabled(true);

        // LOAD_NO_CACHE makes every load fetch from the network and ignore cached responses.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        settings.setLoadsImagesAutomatically(true);
        settings.setBlockNetworkImage(false);

        // 激活窗口概览模式
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
    }

    public boolean hasOpenDialog() {
        return mOpenedDialogCount > 0;
    }

    public void closeDialogInPage() {
        loadUrl("javascript:js4AndroidFnCloseDialog()");
    }

    /** The page that has started in the view, as its web view client hears; the bridge serves only the shop's pages. */
    public void setPageUrl(String url) {
        mPageUrl = url;
    }

    /** True for an http(s) address on the shop's host or one of its subdomains. */
    public static boolean isShopPage(String url) {
        // Null is parsed as an empty string, which has no scheme or host, so the check below
        // returns false.
        Uri page = Uri.parse(url == null ? "" : url);
        String host = page.getHost();
        return ("http".equals(page.getScheme()) || "https".equals(page.getScheme())) && host != null
                && (host.equals(SHOP_HOST) || host.endsWith("." + SHOP_HOST));
    }

    private class JsBridge {

        @JavascriptInterface
        public void setDialogState(boolean isOpenedDialog) {
            if (!isShopPage(mPageUrl)) return;
            if (isOpenedDialog) {
                mOpenedDialogCount++;
            } else {
                mOpenedDialogCount--;
            }
            // Clamp: a close reported while the count is already 0 would make it -1, and this
            // resets it to 0.
            if (mOpenedDialogCount < 0) {
                mOpenedDialogCount = 0;
            }
            LogUtils.log(TAG, "setDialogState mOpendDialogCount---> " + mOpenedDialogCount);
        }

        @JavascriptInterface
        public void loginSuccess(){
            if (!isShopPage(mPageUrl)) return;
            EventBus.getDefault().post(new WebViewLoginSuccess());
            LogUtils.log(TAG, "javascript2android loginSuccess ---> ");
        }

        @JavascriptInterface
        public void wxPay(String params){
            if (!isShopPage(mPageUrl)) return;
            WxPayManager.getInstance(getContext()).pay(params);
        }

        @JavascriptInterface
        public void renbeNix(String orderInfo){
            if (!isShopPage(mPageUrl)) return;
            LogUtils.log(TAG, "苏宁支付 orderInfo --->" + orderInfo);
            // If no WebActivity is on the stack, the payment request is dropped without any
            // callback to the page.
            WebActivity webActivity = getWebActivity();
            if(webActivity != null) {
                RenbeNixManager.getInstance().pay(webActivity, orderInfo);
            }
        }

        @JavascriptInterface
        public void feedBack(){
            if (!isShopPage(mPageUrl)) return;
            FeedbackLauncher.launch();
        }

        @JavascriptInterface
        public void shareSupport(final String json){
            if (!isShopPage(mPageUrl)) return;
            if(!TextUtils.isEmpty(json)) {
                LogUtils.log(TAG, "shareSupport ---> " + json);
                WebActivity webActivity = getWebActivity();
                if(webActivity != null) {
                    webActivity.shareSupport(json);
                }
            }
        }

        @JavascriptInterface
        public void setBackInterceptInfo(String pathName, String json){
            if (!isShopPage(mPageUrl)) return;
            LogUtils.log(TAG, "setBackInterceptInfo ---> [pathName = " + pathName + ",info = " + json + "]");
            // Both the path and the JSON must be non-empty, but the call is logged before this
            // check.
            if(TextUtils.isEmpty(pathName) || TextUtils.isEmpty(json)) return;

            WebActivity webActivity = getWebActivity();
            if(webActivity != null) {
                BackIntercetInfoBean info = BackIntercetInfoBean.jsonToBean(json);
                // The parsed info is applied only when check() accepts it; otherwise the call has
                // no effect.
                if(info.check()){
                    webActivity.setBackInterceptInfo(pathName, info.convert());
                }
            }
        }

        @JavascriptInterface
        public void callShare(){
            if (!isShopPage(mPageUrl)) return;
            LogUtils.log(TAG, "h5 callShare");
            WebActivity webActivity = getWebActivity();
            if(webActivity != null) {
                webActivity.callShare();
            }
        }

        @JavascriptInterface
        public void textSupport(final String text){
            if (!isShopPage(mPageUrl)) return;
            LogUtils.log(TAG, "textSupport" + text);
            WebActivity webActivity = getWebActivity();
            if(webActivity != null) {
                webActivity.textSupport(text);
            }
        }

        @JavascriptInterface
        public void setOrderStatistics(final boolean status){
            if (!isShopPage(mPageUrl)) return;
            LogUtils.log(TAG, "setOrderStatistics ---> " + status);
            StatisticsManager.setOrderStatistics(getContext(), status);
        }

        @JavascriptInterface
        public void setStatisticsInfo(final String info){
            if (!isShopPage(mPageUrl)) return;
            LogUtils.log(TAG, "setStatisticsInfo ---> " + info);
            // Empty or null info is logged but not stored.
            if(!TextUtils.isEmpty(info)) {
                StatisticsManager.setStatisticsInfo(getContext(), info);
            }
        }

        private WebActivity getWebActivity(){
            // Returns the first stacked activity whose class is exactly WebActivity. Because the
            // comparison uses ==, a subclass of WebActivity is never matched.
            ArrayList<Activity> activities = ActivityStack.getInstance().getActivities();
            for(Activity activity : activities){
                if(activity.getClass() == WebActivity.class){
                    return (WebActivity) activity;
                }
            }
            return null;
        }

        @JavascriptInterface
        public void test(){
            LogUtils.log(TAG, "test ---> JS调用Android提供的测试接口!");
        }
    }
}
