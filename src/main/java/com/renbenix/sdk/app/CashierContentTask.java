/*
 * Fetches cashier content for an order: the constructor initialises the shared SdkContext with the
 * activity, and each call then hands the order to a new CashierManager along with the caller's
 * Volley listeners.
 */
package com.renbenix.sdk.app;

import android.app.Activity;

import com.android.volley.Response;
import com.renbenix.sdk.context.SdkContext;
import com.renbenix.sdk.manager.CashierManager;

public class CashierContentTask {
	
	public CashierContentTask(Activity activity){
		SdkContext.getInstance().init(activity);
	}

	public void getCashierContent(String orderInfo,Response.Listener listener,Response.ErrorListener errListener){
		CashierManager cashierManager = new CashierManager();
		cashierManager.requestCashierContent(orderInfo, listener, errListener);
	}
}
