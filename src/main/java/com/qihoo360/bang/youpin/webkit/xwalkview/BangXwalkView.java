/*
 * Crosswalk web view that applies the page settings, exposes a JavaScript bridge named
 * androidMethod and handles the back key for its host screen. Callers run init() once after
 * construction: it applies settings(), registers the bridge, makes the view focusable and installs
 * the only touch listener type that setOnTouchListener accepts. The bridge methods read mPageUrl,
 * which setPageUrl sets, and they ignore calls unless that URL passes BangWebView.isShopPage.
 * Accepted calls go to helpers or to the WebActivity found on the activity stack. The page reports
 * its open dialogs through setDialogState, and handleBack uses that count to close a dialog before
 * it steps back in history.
 */
package com.qihoo360.bang.youpin.webkit.xwalkview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.qihoo360.bang.youpin.api.FeedbackHelper;
import com.qihoo360.bang.youpin.api.StatisticsHelper;
import com.qihoo360.bang.youpin.api.WxPayHelper;
import com.qihoo360.bang.youpin.api.manager.ActivityStack;
import com.qihoo360.bang.youpin.bean.BackIntercetInfoBean;
import com.qihoo360.bang.youpin.bean.bus.WebViewLoginSuccess;
import com.qihoo360.bang.youpin.handler.BackKeyHandler;
import com.qihoo360.bang.youpin.ui.activity.WebActivity;
import com.qihoo360.bang.youpin.util.DebugLog;
import com.qihoo360.bang.youpin.webkit.webview.BangWebView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.xwalk.core.JavascriptInterface;
import org.xwalk.core.XWalkNavigationHistory;
import org.xwalk.core.XWalkSettings;
import org.xwalk.core.XWalkView;

public class BangXwalkView extends XWalkView implements BackKeyHandler {

    private static final String TAG = "BangXwalkView";

    public BangXwalkView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BangXwalkView(Context context) {
        super(context);
    }

    public BangXwalkView(Context context, Activity activity) {
        super(context, activity);
    }

    /**
     * Page script calls these methods through the bridge that init registers. The fields they read
     * and write, mPageUrl and mOpendDialogCount, are declared volatile.
     */
    @SuppressWarnings("unused")
    private class JsToAndroid {

        @JavascriptInterface
        public void wxPay(String orderInfo) {
            // Every gated bridge method starts with this check. If the URL last passed to
            // setPageUrl fails isShopPage, the call has no effect. A URL that was never set
            // reaches isShopPage as null.
            if (!BangWebView.isShopPage(mPageUrl)) {
                return;
            }
            WxPayHelper.getInstance(getContext()).pay(orderInfo);
        }

        @JavascriptInterface
        public void feedBack() {
            if (!BangWebView.isShopPage(mPageUrl)) {
                return;
            }
            FeedbackHelper.openFeedback();
        }

        @JavascriptInterface
        public void shareSupport(String shareInfo) {
            if (!BangWebView.isShopPage(mPageUrl)) {
                return;
            }
            // Null or empty share info is dropped before any activity lookup.
            if (TextUtils.isEmpty(shareInfo)) {
                return;
            }
            DebugLog.log(TAG, "shareSupport ---> " + shareInfo);
            WebActivity webActivity = findWebActivity();
            if (webActivity != null) {
                webActivity.setShareSupport(shareInfo);
            }
        }

        @JavascriptInterface
        public void setBackInterceptInfo(String pathName, String info) {
            if (!BangWebView.isShopPage(mPageUrl)) {
                return;
            }
            DebugLog.log(TAG, "setBackInterceptInfo ---> [pathName = " + pathName + ",info = " + info + "]");
            // Both arguments must be non-empty. The log line above runs first, so rejected calls
            // still appear in the log.
            if (TextUtils.isEmpty(pathName) || TextUtils.isEmpty(info)) {
                return;
            }
            WebActivity webActivity = findWebActivity();
            if (webActivity != null) {
                // The JSON becomes a bean and is passed on, converted, only when check() passes.
                // Nothing happens when no WebActivity is on the stack.
                BackIntercetInfoBean bean = BackIntercetInfoBean.jsonToBean(info);
                if (bean.check()) {
                    webActivity.setBackInterceptInfo(pathName, bean.convert());
                }
            }
        }

        @JavascriptInterface
        public void callShare() {
            if (!BangWebView.isShopPage(mPageUrl)) {
                return;
            }
            DebugLog.log(TAG, "h5 callShare");
            WebActivity webActivity = findWebActivity();
            if (webActivity != null) {
                webActivity.callShare();
            }
        }

        @JavascriptInterface
        public void setDialogState(boolean isOpend) {
            if (!BangWebView.isShopPage(mPageUrl)) {
                return;
            }
            // A counter rather than a flag tracks nested dialogs: two opens and then one close
            // leave 1, and handleBack keeps asking the page to close dialogs until the count
            // reaches 0.
            if (isOpend) {
                mOpendDialogCount++;
            } else {
                mOpendDialogCount--;
            }
            // A surplus close would make the count negative. Clamping keeps a later open from
            // reading as 0: for example 0, then a close gives -1, which is reset to 0, so the next
            // open gives 1.
            if (mOpendDialogCount < 0) {
                mOpendDialogCount = 0;
            }
            DebugLog.log(TAG, "setDialogState mOpendDialogCount---> " + mOpendDialogCount);
        }

        @JavascriptInterface
        public void loginSuccess() {
            if (!BangWebView.isShopPage(mPageUrl)) {
                return;
            }
            EventBus.getDefault().post(new WebViewLoginSuccess());
            DebugLog.log(TAG, "javascript2android loginSuccess ---> ");
        }

        /**
         * This is the one bridge method without the shop-page gate, and it only writes a log line.
         */
        @JavascriptInterface
        public void test() {
            DebugLog.log(TAG, "test ---> JS调用Android提供的测试接口!");
        }

        @JavascriptInterface
        public void textSupport(String text) {
            if (!BangWebView.isShopPage(mPageUrl)) {
                return;
            }
            // Unlike shareSupport, the text is forwarded even when it is null or empty.
            DebugLog.log(TAG, "textSupport" + text);
            WebActivity webActivity = findWebActivity();
            if (webActivity != null) {
                webActivity.setTextSupport(text);
            }

        }

        @JavascriptInterface
        public void setOrderStatistics(boolean isFromOrder) {
            if (!BangWebView.isShopPage(mPageUrl)) {
                return;
            }
            DebugLog.log(TAG, "setOrderStatistics ---> " + isFromOrder);
            StatisticsHelper.setOrderStatistics(getContext(), isFromOrder);

        }

        @JavascriptInterface
        public void setStatisticsInfo(final String statisticsInfo) {
            if (!BangWebView.isShopPage(mPageUrl)) {
                return;
            }
            DebugLog.log(TAG, "setStatisticsInfo ---> " + statisticsInfo);
            // Empty statistics info is skipped, but the log line above still records the call.
            if (!TextUtils.isEmpty(statisticsInfo)) {
                StatisticsHelper.setStatisticsInfo(getContext(), statisticsInfo);
            }
        }

        /**
         * Walks the activity stack in list order and returns the first activity whose class is
         * exactly WebActivity, so subclasses do not match. Null means none is open, and every
         * caller checks for it.
         */
        private WebActivity findWebActivity() {
            ArrayList<Activity> activities = ActivityStack.getInstance().getActivities();
            for (Activity activity : activities) {
                if(activity.getClass()==WebActivity.class){
                    return (WebActivity) activity;
                }
            }

            return null;
        }

    }

    public class BangXwalkViewTouchListener implements OnTouchListener {
        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouch(View view, MotionEvent event) {
            // Focus is requested on each press so that a touch gives the view focus. Returning
            // false leaves the event to the view's normal touch handling.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                view.requestFocus();
                view.requestFocusFromTouch();
            }
            return false;
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void setOnTouchListener(OnTouchListener l) {
        // Null or any other listener type fails at once with a runtime exception, so the
        // focus-on-touch step cannot be dropped. A subclass of BangXwalkViewTouchListener passes
        // the instanceof check.
        if (l == null || !(l instanceof BangXwalkViewTouchListener)) {
            /* 请不要修改此处错误提示语 */
            throw new RuntimeException("请使用 BangXwalkViewTouchListener 并保证 BangXwalkViewTouchListener.onTouch至少调用一次");
        }
        super.setOnTouchListener(l);
    }

    public void init() {
        settings();
        // Page script reaches the JsToAndroid methods under the name androidMethod.
        addJavascriptInterface(new JsToAndroid(), "androidMethod");

        setFocusable(true);
        setFocusableInTouchMode(true);
        // This goes through the overridden setOnTouchListener, which accepts only this listener
        // type.
        setOnTouchListener(new BangXwalkViewTouchListener());
    }

    @SuppressLint("SetJavaScriptEnabled")
    public void settings() {
        XWalkSettings settings = getSettings();
        // The engine's default user agent is read before any change, so the app tokens are
        // appended to it rather than replacing it.
        final String userAgentString = settings.getUserAgentString();

        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);

        String newUA = userAgentString + " YoupinApp=Android AppVersion=1.2.7"
                + " PackageName=" + getContext().getPackageName();

        settings.setUserAgentString(newUA);
        DebugLog.log(TAG, "UserAgent = " + settings.getUserAgentString());

        // 打开 DOM 存储功能
        settings.setDomStorageEnabled(true);
        //打开 file域权限
        settings.setAllowFileAccess(true);
        //打开 Content URL 功能
        settings.setAllowContentAccess(true);
        //打开 表单数据的自动保存的功能
        settings.setSaveFormData(true);
        //打开数据库功能
        settings.setDatabaseEnabled(true);
        //设置缓存不使用缓存, 仅从网络下载
        settings.setCacheMode(XWalkSettings.LOAD_NO_CACHE);
        //打开网络图片自动加载功能
        settings.setLoadsImagesAutomatically(true);
        //不阻止加载所有图片
        settings.setBlockNetworkImage(false);
        //打开WebView 支持大视窗口功能,由html标签<meta name="viewport" content="..."/>指定
        settings.setUseWideViewPort(true);
        //打开WebView 内容适应屏幕功能
        settings.setLoadWithOverviewMode(true);
    }

    /**
     * Number of dialogs the page reports as open through setDialogState. It never goes below 0.
     */
    private volatile int mOpendDialogCount;
    private volatile String mPageUrl;

    @Override
    public boolean handleBack() {
        // The order matters: an open page dialog is closed first, then history is walked back, and
        // only when neither applies does the method return false so that the caller handles back
        // itself. The close request leaves the counter as it is; the count drops only when the
        // page calls setDialogState(false).
        if (mOpendDialogCount > 0) {
            loadUrl("javascript:js4AndroidFnCloseDialog()");
        } else if (hasBackHistory()) {
            goBackInHistory();
        } else {
            return false; // 不进行处理
        }
        return true; // 已经处理
    }

    public boolean isDialogOpen() {
        return mOpendDialogCount > 0;
    }

    public void closeDialog() {
        loadUrl("javascript:js4AndroidFnCloseDialog()");
    }

    /** The page that has started in the view, as its UI client hears; the bridge serves only the shop's pages. */
    public void setPageUrl(String url) {
        mPageUrl = url;
    }

    /**
     * handleBack calls these two methods virtually, so the subclass overrides change what back
     * does.
     */
    public boolean hasBackHistory() {
        return getNavigationHistory().canGoBack();
    }

    public void goBackInHistory() {
        // Steps back exactly one history entry.
        getNavigationHistory().navigate(XWalkNavigationHistory.Direction.BACKWARD, 1);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Plain pass-through; subclasses override it to intercept the back key.
        return super.dispatchKeyEvent(event);
    }
}
