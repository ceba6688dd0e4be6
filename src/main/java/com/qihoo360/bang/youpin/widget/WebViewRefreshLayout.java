/*
 * Lets the swipe-to-refresh gesture start only when no WebView inside the layout is scrolled below
 * its top. canChildScrollUp searches each direct child's subtree with isWebViewScrolled. If any
 * WebView there has a nonzero vertical scroll offset, it reports that the child can scroll up;
 * otherwise the default check decides.
 */
package com.qihoo360.bang.youpin.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.smtt.sdk.WebView;

public class WebViewRefreshLayout extends SwipeRefreshLayout {
    public WebViewRefreshLayout(@NonNull Context context) {
        super(context);
    }

    public WebViewRefreshLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean canChildScrollUp() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (isWebViewScrolled(child)) {
                return true;
            }
        }
        return super.canChildScrollUp();
    }

    private boolean isWebViewScrolled(View child) {
        boolean scrolled = false;
        if (child instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) child).getChildCount(); i++) {
                // Keeps visiting every descendant even after a match, OR-ing the results.
                scrolled |= isWebViewScrolled(((ViewGroup) child).getChildAt(i));
            }
        }
        if (child instanceof WebView) {
            scrolled |= ((WebView) child).computeVerticalScrollOffset() != 0;
        }
        return scrolled;
    }
}
