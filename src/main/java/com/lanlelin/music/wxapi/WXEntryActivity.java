/*
 * Handles WeChat SDK callbacks for login and sharing, using the shared IWXAPI from WxService both
 * at creation and for later intents. A successful login response starts two chained HTTPS calls:
 * the auth code is traded for an access token and openid, and these then fetch the user info.
 * Every login outcome is posted on the event bus under code 21: the cancel and failure maps, any
 * request or API error, and the final user info map. Share responses only show a toast. The
 * activity finishes right after handling type 1 or type 2; other types leave it open.
 */
package com.lanlelin.music.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.androidwind.androidquick.module.asynchronize.eventbus.EventBusUtil;
import com.androidwind.androidquick.module.asynchronize.eventbus.EventCenter;
import com.androidwind.androidquick.module.exception.ApiException;
import com.androidwind.androidquick.module.rxjava.BaseObserver;
import com.androidwind.androidquick.util.LogUtil;
import com.androidwind.androidquick.util.RxUtil;
import com.blankj.utilcode.util.ToastUtils;
import com.lanlelin.music.R;
import com.lanlelin.music.api.ThirdApi;
import com.lanlelin.music.module.retrofit.RetrofitApi;
import com.lanlelin.music.module.third.WxService;
import com.lanlelin.music.util.ConvertUtils;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import java.util.HashMap;
import java.util.Map;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    /**
     * Must be set in onCreate before onNewIntent can run, since both pass intents through it.
     */
    private IWXAPI api;
    private String tag = "WXEntryActivity";

    public WXEntryActivity() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WxService.api;
        // handleIntent parses the SDK intent and calls back onReq or onResp on this activity.
        api.handleIntent(getIntent(), (IWXAPIEventHandler) this);
    }


    @Override
    public void finish() {
        super.finish();
        //不进行页面切换动画
        overridePendingTransition(0,0);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent, so getIntent returns the one just delivered rather than the
        // launch intent.
        setIntent(intent);
        api.handleIntent(intent, (IWXAPIEventHandler) this);
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }


    @Override
    public void onResp(BaseResp baseResp) {
        int type = baseResp.getType();
        // Type 1 is treated as a login response and cast to SendAuth.Resp to read the code; type 2
        // is handled as a share result.
        if (type == 1) {
            if (baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
                LogUtil.d(tag, baseResp.toString());
                SendAuth.Resp resp = (SendAuth.Resp) baseResp;
                // Starts an asynchronous request. finish() below runs right after the request
                // starts, not when the token comes back.
                getToken(resp.code);
            } else if (baseResp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {

                Map<String, Object> errorMap = new HashMap<>();
                // Cancel is reported as -1 and every other login failure as -2, both as
                // errorCode/errorMsg maps under event 21.
                errorMap.put("errorCode", -1);
                errorMap.put("errorMsg", getString(R.string.cancal_login));
                EventBusUtil.sendEvent(new EventCenter(21, errorMap));

            } else {
                Map<String, Object> errorMap = new HashMap<>();
                errorMap.put("errorCode", -2);
                errorMap.put("errorMsg", getString(R.string.login_fail));
                EventBusUtil.sendEvent(new EventCenter(21, errorMap));

            }
            finish();
        } else if (type == 2) {
            if (baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
                ToastUtils.showShort(R.string.share_success);

            } else if (baseResp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                ToastUtils.showShort(R.string.share_cancel);

            } else if (baseResp.errCode == BaseResp.ErrCode.ERR_COMM) {
                // Only ERR_COMM shows the SDK's error text; other share failure codes close the
                // activity without a toast.
                ToastUtils.showShort(baseResp.errStr);

            }
            finish();
        }
    }

    private void getToken(String code) {
        RetrofitApi.getApis(ThirdApi.class, "https://api.weixin.qq.com/", null)
                .wxOath2("YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET", code, "authorization_code")
                .compose(RxUtil.io2Main()).subscribe(new BaseObserver<Map<String, Object>>() {
            @Override
            public void onError(ApiException e) {
                LogUtil.e(tag, e.getMsg());
                Map<String, Object> errorMap = new HashMap<>();
                errorMap.put("errorCode", e.getCode());
                errorMap.put("errorMsg", e.getMsg());
                EventBusUtil.sendEvent(new EventCenter(21, errorMap));

            }

            @Override
            public void onSuccess(Map<String, Object> stringObjectMap) {
                // A reply that parses successfully can still carry errcode/errmsg. It is turned
                // into the same error map shape, and no user info is requested.
                if (stringObjectMap.containsKey("errcode")) {
                    LogUtil.d(tag, ConvertUtils.toStr(stringObjectMap));
                    Map<String, Object> errorMap = new HashMap<>();
                    errorMap.put("errorCode", stringObjectMap.get("errcode"));
                    errorMap.put("errorMsg", stringObjectMap.get("errmsg"));
                    EventBusUtil.sendEvent(new EventCenter(21, errorMap));
                } else {
                    String access_token = ConvertUtils.toStr(stringObjectMap.get("access_token"));
                    String openid = ConvertUtils.toStr(stringObjectMap.get("openid"));
                    // Only the token and openid are kept from the reply, and both are passed to
                    // the user info call.
                    getUserInfo(access_token, openid);
                }
            }
        });

    }

    private void getUserInfo(String accessToken, String openid) {
        RetrofitApi.getApis(ThirdApi.class, "https://api.weixin.qq.com/", null)
                .wxUserinfo(accessToken, openid).compose(RxUtil.io2Main()).subscribe(new BaseObserver<Map<String, Object>>() {
            @Override
            public void onError(ApiException e) {
                LogUtil.e(tag, e.getMsg());
                Map<String, Object> errorMap = new HashMap<>();
                errorMap.put("errorCode", e.getCode());
                errorMap.put("errorMsg", e.getMsg());
                EventBusUtil.sendEvent(new EventCenter(21, errorMap));
            }

            @Override
            public void onSuccess(Map<String, Object> jsonElements) {
                // WeChat answers a refused request with errcode, as for the token above.
                if (jsonElements.containsKey("errcode")) {
                    Map<String, Object> errorMap = new HashMap<>();
                    errorMap.put("errorCode", jsonElements.get("errcode"));
                    errorMap.put("errorMsg", jsonElements.get("errmsg"));
                    EventBusUtil.sendEvent(new EventCenter(21, errorMap));
                } else {
                    // On success, the raw user info map is posted under the same code 21 as
                    // failures, so listeners can tell them apart only by the map's keys.
                    EventBusUtil.sendEvent(new EventCenter(21, jsonElements));
                }
            }
        });
    }
}
