/*
 * BangXwalkView for the WebActivity screen that acts on the release of the back key. It first
 * closes an open page dialog, then on cashier pages either shows the activity's back intercept or
 * steps back in history, and otherwise uses the default key handling.
 */
package com.qihoo360.bang.youpin.webkit.xwalkview;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

import com.qihoo360.bang.youpin.api.manager.ActivityStack;
import com.qihoo360.bang.youpin.ui.activity.WebActivity;

import org.xwalk.core.XWalkNavigationHistory;

public class WebActivityXwalkView extends BangXwalkView {


	public WebActivityXwalkView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public WebActivityXwalkView(Context context) {
		super(context);
	}

	public WebActivityXwalkView(Context context, Activity activity) {
		super(context, activity);
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Only ACTION_UP of back is acted on here; the press of back and all other keys reach the
		// else branch and fall through to super.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
		        && event.getAction() == KeyEvent.ACTION_UP && isDialogOpen()) {
			closeDialog();
		} else {
			WebActivity webActivity = ActivityStack.getInstance().getWebActivity();
			// Showing the intercept needs all of these: a WebActivity on the stack, back released,
			// isBackIntercepted true for the current URL, and a URL containing cashier? but not
			// =alipay_hb.
			if((webActivity != null) && event.getKeyCode() == KeyEvent.KEYCODE_BACK
					&& event.getAction() == KeyEvent.ACTION_UP && webActivity.isBackIntercepted(
					getUrl()) && getUrl() != null && getUrl().contains("cashier?") &&!getUrl().contains("=alipay_hb")){
				webActivity.showBackIntercept();
			}else if(event.getKeyCode() == KeyEvent.KEYCODE_BACK
					&& event.getAction() == KeyEvent.ACTION_UP && getUrl() != null && getUrl()
					.contains("cashier?") && !getUrl().contains("=alipay_hb") && hasBackHistory()){
				goBackInHistory();
			}else{
				return super.dispatchKeyEvent(event);
			}
		}



		// Each branch that handled back returns true, so the key counts as consumed.
		return true;
	}

	private boolean isCashierPage(){
		return null!= getUrl() && getUrl().contains("cashier?");
	}

	@Override
	public void goBackInHistory() {
		// On a cashier page with more than two history entries, this steps back two. For example,
		// from A, B, cashier it lands on A and skips B. Otherwise it steps back one, as the base
		// class does.
		if(isCashierPage() && getNavigationHistory().size()>2){
			getNavigationHistory().navigate(XWalkNavigationHistory.Direction.BACKWARD, 2);
		}else {
			super.goBackInHistory();
		}

	}

}
