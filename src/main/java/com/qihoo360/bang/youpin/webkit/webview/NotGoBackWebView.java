/*
 * Variant of the bridge web view that never goes back through its history. Because canGoBack
 * always returns false, the inherited handleBackPressed either closes an open page dialog or
 * returns false, and back key events are reported as unhandled instead of reaching the web view.
 */
package com.qihoo360.bang.youpin.webkit.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

import java.util.Map;

public class NotGoBackWebView extends BangWebView {
    public NotGoBackWebView(Context context) {
        super(context);
    }

    public NotGoBackWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NotGoBackWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public NotGoBackWebView(Context context, AttributeSet attrs, int defStyle, boolean privateBrowsing) {
        super(context, attrs, defStyle, privateBrowsing);
    }

    public NotGoBackWebView(Context context, AttributeSet attrs, int defStyle, Map<String, Object> javaScriptInterfaces, boolean privateBrowsing) {
        super(context, attrs, defStyle, javaScriptInterfaces, privateBrowsing);
    }

    @Override
    public boolean canGoBack() {
        // Makes the inherited handleBackPressed skip goBack, so it returns false whenever no page
        // dialog is open.
        return false;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            // Both the down and up events of the back key return false without calling super, so
            // the web view's own back handling never runs.
            return false;
        }
        return super.dispatchKeyEvent(event);
    }
}
