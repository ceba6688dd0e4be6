/*
 * BangXwalkView that never navigates back: it reports no history, ignores goBackInHistory and
 * refuses the back key, so handleBack can only close an open dialog or return false.
 */
package com.qihoo360.bang.youpin.webkit.xwalkview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

import com.qihoo360.bang.youpin.util.DebugLog;

public class NotGoBackXwalkView extends BangXwalkView {

	private static final String TAG = "MeWebView";

	public NotGoBackXwalkView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public NotGoBackXwalkView(Context context) {
		super(context);
	}

	@Override
	public boolean hasBackHistory() {
		DebugLog.log(TAG, "me WebView can not go back!!!!");
		return false;
	}

	@Override
	public void goBackInHistory() {
		DebugLog.log(TAG, "me WebView go back do nothing!!!!");
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Both the press and the release of back return false, so this view never consumes the key
		// and the event is not passed to the view.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			return false;
		}
		return super.dispatchKeyEvent(event);
	}

}
