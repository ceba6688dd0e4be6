/*
 * Handles the WeChat Pay result that comes back into the app, reports it to the user and to
 * statistics, and closes itself. onCreate hands the incoming intent to the WeChat API, which calls
 * onResp on this activity. onResp only reacts to pay responses and routes each known result code
 * to one of three show methods. Each of these shows a toast and calls finish, and only the success
 * path also posts a WxPaySuccessEvent on the default EventBus so other screens can react. The
 * overridden finish drops the exit animation, so the transparent activity closes without a visible
 * transition.
 */
package com.qihoo360.bang.ershoushouji.wxapi;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.qihoo360.bang.youpin.api.StatisticsManager;
import com.qihoo360.bang.youpin.bean.bus.WxPaySuccessEvent;
import com.qihoo360.bang.youpin.util.ToastUtils;
import com.qihoo360.bang.youpin.ui.activity.base.BaseActivity;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler{


	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A transparent background keeps this short-lived activity from flashing a blank screen
		// over the caller.
		getWindow().getDecorView().setBackgroundColor(Color.TRANSPARENT);
		// The app id string given here must match the one the payment was started with;
		// handleIntent then calls back onReq or onResp on this activity.
		IWXAPI api = WXAPIFactory.createWXAPI(this, "WECHAT_APP_ID_PLACEHOLDER");
        api.handleIntent(getIntent(), this);
	}

	@Override
	public void onReq(BaseReq baseReq) {

	}

	@Override
	public void onResp(BaseResp baseResp) {
		// Responses of any other type are ignored and leave the activity open.
		if(baseResp.getType()==ConstantsAPI.COMMAND_PAY_BY_WX){
			switch (baseResp.errCode) {
				case BaseResp.ErrCode.ERR_OK:
					showPaySuccess();

					//统计
					StatisticsManager.onEvent(this, "微信", "成功");
					break;
				// Both failure and cancel finish the activity, each with its own statistics event.
				case BaseResp.ErrCode.ERR_COMM:
					showPayFailure();
					//统计
					StatisticsManager.onEvent(this, "微信", "失败");
					break;
				case BaseResp.ErrCode.ERR_USER_CANCEL:
					showPayCancel();
					//统计
					StatisticsManager.onEvent(this, "微信", "取消");
					break;
				// Other result codes get no toast, no statistics and no finish call, so the
				// activity stays on screen.
				default:
					break;
			}
		}
	}

private void showPaySuccess(){
	ToastUtils.showSuccess(this,"支付成功!");
	// Posted before finish so subscribers learn of the payment even though this activity closes
	// right away.
	EventBus.getDefault().post(new WxPaySuccessEvent());
	this.finish();
}

private void showPayFailure(){
	ToastUtils.showError(this,"支付失败!");
	this.finish();
}

private void showPayCancel(){
	ToastUtils.showInfo(this, "你已经取消了支付!");
	this.finish();
}

	@Override
	public void finish() {
		super.finish();
		// Passing 0 for both animations turns off the enter and exit transition for this close.
		overridePendingTransition(0, 0);
	}
}
