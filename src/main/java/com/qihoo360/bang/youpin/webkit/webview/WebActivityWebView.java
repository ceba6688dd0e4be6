/*
 * Web view whose back key first closes a page dialog. On pages whose URL contains "cashier?", it
 * can instead let the WebActivity intercept back, or jump two history entries at once. goBack is
 * overridden with the same cashier jump, so the inherited handleBackPressed uses it too.
 */
package com.qihoo360.bang.youpin.webkit.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

import com.qihoo360.bang.youpin.api.manager.ActivityStack;
import com.qihoo360.bang.youpin.ui.activity.WebActivity;

import java.util.Map;

public class WebActivityWebView extends BangWebView {
    public WebActivityWebView(Context context) {
        super(context);
    }

    public WebActivityWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WebActivityWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public WebActivityWebView(Context context, AttributeSet attrs, int defStyle, boolean privateBrowsing) {
        super(context, attrs, defStyle, privateBrowsing);
    }

    public WebActivityWebView(Context context, AttributeSet attrs, int defStyle, Map<String, Object> javaScriptInterfaces, boolean privateBrowsing) {
        super(context, attrs, defStyle, javaScriptInterfaces, privateBrowsing);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only ACTION_DOWN of the back key is handled here; ACTION_UP and all other keys go to
        // super unchanged.
        if(event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (hasOpenDialog()) {
                closeDialogInPage();
                return true;
            }else {
                final WebActivity activity = ActivityStack.getInstance().findWebActivity();
                // The activity intercepts only on a cashier URL that has no "#" and no
                // "=alipay_hb", and only after canIntercept accepts the current URL.
                if(activity != null && activity.canIntercept(getUrl()) && getUrl() != null && getUrl().contains("cashier?") && !getUrl().contains("#") && !getUrl().contains("=alipay_hb")){ //返回
                    activity.intercept();
                }else {
                    // Reached for cashier URLs that contain "#" (still excluding "=alipay_hb") or
                    // that the activity did not intercept, as long as there is history to go back
                    // to.
                    if(getUrl() != null && getUrl().contains("cashier?") && !getUrl().contains("=alipay_hb") && canGoBack()){ //返回
                        goBackToCashier();
                    }else {
                        if(canGoBack()) {
                            goBack();
                        }else{
                            // With no history left, the event goes to super unconsumed, so the
                            // host can handle back itself.
                            return super.dispatchKeyEvent(event);
                        }
                    }
                }
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    private boolean isCashierPage(){
        return getUrl() != null && getUrl().contains("cashier?") && !getUrl().contains("#");
    }

    private void goBackToCashier(){
        // Skips two history entries when that many exist, for example from index 5 to index 3.
        // Otherwise it steps back one.
        if (canGoBackOrForward(-2)) {
            goBackOrForward(-2);
        } else {
            goBackOrForward(-1);
        }
    }

    @Override
    public void goBack() {
        // Calls from this class and from the inherited handleBackPressed both go through this
        // override, so a cashier URL without "#" jumps back two entries.
        if(isCashierPage()){
            goBackToCashier();
        }else {
            super.goBack();
        }
    }
}
