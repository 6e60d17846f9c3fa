/*
 * Receives WeChat pay results through the shared IWXAPI from WxService, both at creation and for
 * later intents. Each pay response is posted on the event bus under code 22 as an
 * errorCode/errorMsg map: 0 for success, -1 for cancel and -2 for ERR_COMM. The activity finishes
 * after any pay response; responses of other types are ignored and leave it open.
 */
package com.lanlelin.music.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.androidwind.androidquick.module.asynchronize.eventbus.EventBusUtil;
import com.androidwind.androidquick.module.asynchronize.eventbus.EventCenter;
import com.blankj.utilcode.util.LogUtils;
import com.lanlelin.music.R;
import com.lanlelin.music.module.third.WxService;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import java.util.HashMap;
import java.util.Map;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

	private static final String tag = "WXPayEntryActivity";
	private IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        api = WxService.api;
		// handleIntent decodes the SDK intent and calls back onResp on this activity.
		api.handleIntent(getIntent(), this);
    }


    @Override
	public void finish() {
		super.finish();
		// Zero resource ids turn off the transition animation on close.
		overridePendingTransition(0,0);
	}

	@Override
	protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent, so getIntent matches the one being handled.
        setIntent(intent);
        api.handleIntent(intent, this);
	}


    @Override
    public void onReq(BaseReq req) {}

    @Override
    public void onResp(BaseResp resp) {
    	// Only pay commands are handled here.
    	if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            LogUtils.dTag(tag, "onPayFinish,errCode=" + resp.errCode);
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                LogUtils.d(resp.toString());
                Map<String, Object> exchageMap = new HashMap<>();
                // The success map uses the same keys as the error maps, so listeners can read
                // errorCode without a type check.
                exchageMap.put("errorCode", 0);
                exchageMap.put("errorMsg", getString(R.string.pay_success));
                EventBusUtil.sendEvent(new EventCenter(22, exchageMap));
            } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {

                Map<String, Object> errorMap = new HashMap<>();
                errorMap.put("errorCode", -1);
                errorMap.put("errorMsg", getString(R.string.cancel_pay));
                EventBusUtil.sendEvent(new EventCenter(22, errorMap));

            } else if (resp.errCode == BaseResp.ErrCode.ERR_COMM) {
                Map<String, Object> errorMap = new HashMap<>();
                errorMap.put("errorCode", -2);
                errorMap.put("errorMsg", getString(R.string.pay_fail));
                EventBusUtil.sendEvent(new EventCenter(22, errorMap));

            }
            // Also reached for error codes other than ok, cancel and ERR_COMM, which close the
            // activity without posting any event.
            finish();

		}
	}
}
