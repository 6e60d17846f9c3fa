/*
 * Runs Weibo sign-in: login starts SSO with an SsoHandler kept in a static field, loginBack feeds
 * the activity result to it, and authListener then fetches the profile from api.weibo.com and
 * posts event 21. The order must be login, then loginBack. A loginBack without a pending login, or
 * a repeated one, does nothing because the handler is cleared. Sharing builds a new WbShareHandler
 * for each call and only shows a toast when the share is refused.
 */
package com.lanlelin.music.module.third;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.androidwind.androidquick.module.asynchronize.eventbus.EventBusUtil;
import com.androidwind.androidquick.module.asynchronize.eventbus.EventCenter;
import com.androidwind.androidquick.module.exception.ApiException;
import com.androidwind.androidquick.module.rxjava.BaseObserver;
import com.androidwind.androidquick.util.RxUtil;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.lanlelin.music.R;
import com.lanlelin.music.api.ThirdApi;
import com.lanlelin.music.module.retrofit.RetrofitApi;
import com.lanlelin.music.util.ConvertUtils;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WbAuthListener;
import com.sina.weibo.sdk.auth.WbConnectErrorMessage;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.share.WbShareHandler;

import java.util.HashMap;
import java.util.Map;

/**
 * Weibo login and share through the Weibo SDK. The Weibo app answers the login in the caller's
 * onActivityResult (request 32973), which passes it to loginBack. A login posts EventCenter(21,
 * {openid, unionid, nickname, headimgurl}) or EventCenter(21, {errorCode, errorMsg}), like the
 * WeChat login; openid is the Weibo uid (Weibo has no unionid).
 */
public class WeiboService {

    public static final String APP_KEY = "YOUR_WEIBO_APP_KEY";

    /** The handler of the login in progress; dropped once its answer is read. */
    private static SsoHandler ssoHandler;

    /**
     * Stateless and shared by every login, so it can stay static and final while the handler
     * changes.
     */
    private static final WbAuthListener authListener = new WbAuthListener() {
        @Override
        public void onSuccess(Oauth2AccessToken token) {
            getUserInfo(token.getToken(), token.getUid());
        }

        @Override
        public void cancel() {
            postError(-1, Utils.getApp().getString(R.string.cancal_login));
        }

        @Override
        public void onFailure(WbConnectErrorMessage errorMessage) {
            postError(-2, Utils.getApp().getString(R.string.login_fail));
        }
    };

    public static void login(Activity activity) {
        // A new login replaces any pending handler, so a later activity result goes to the newest
        // request.
        ssoHandler = new SsoHandler(activity, APP_KEY);
        ssoHandler.authorize(authListener);
    }

    public static void loginBack(int requestCode, int resultCode, Intent data) {
        if (ssoHandler != null) {
            SsoHandler handler = ssoHandler;
            // Cleared before the callback runs, so a second delivery of the same result cannot
            // start a second profile request.
            ssoHandler = null;
            handler.authorizeCallBack(requestCode, resultCode, data);
        }
    }

    /** info: {title, desc, link}. */
    public static void share(Activity activity, JSONObject info) {
        // Only a false return is handled here; success and cancel of the share itself produce no
        // toast in this class.
        if (!new WbShareHandler(activity).shareWebpage(info.getString("title"), info.getString("desc"), info.getString("link"))) {
            ToastUtils.showShort(R.string.share_fail);
        }
    }

    private static void getUserInfo(String accessToken, String uid) {
        RetrofitApi.getApis(ThirdApi.class, "https://api.weibo.com/", null)
                .weiboUserinfo(accessToken, uid, null)
                .compose(RxUtil.io2Main())
                .subscribe(new BaseObserver<Map<String, Object>>() {
                    @Override
                    public void onSuccess(Map<String, Object> info) {
                        // Weibo reports errors inside the body: any error_code key marks a
                        // failure, whatever its value, and error supplies the text, with
                        // login_fail as the fallback given to toStr.
                        if (info.containsKey("error_code")) {
                            postError(-2, ConvertUtils.toStr(info.get("error"), Utils.getApp().getString(R.string.login_fail)));
                            return;
                        }
                        Map<String, Object> user = new HashMap<>();
                        // The uid serves as openid, and unionid is put explicitly as null so the
                        // map keeps the same keys as the QQ and WeChat logins.
                        user.put("openid", uid);
                        user.put("unionid", null);
                        user.put("nickname", info.get("screen_name"));
                        user.put("headimgurl", info.get("avatar_large"));
                        EventBusUtil.sendEvent(new EventCenter(21, user));
                    }

                    @Override
                    public void onError(ApiException e) {
                        // The exception's own code and message are forwarded, so errorCode may
                        // differ from -1 or -2.
                        postError(e.getCode(), e.getMsg());
                    }
                });
    }

    private static void postError(int errorCode, String errorMsg) {
        // Same {errorCode, errorMsg} shape as the success path's event 21, which lets listeners
        // tell the two apart by key.
        Map<String, Object> errorMap = new HashMap<>();
        errorMap.put("errorCode", errorCode);
        errorMap.put("errorMsg", errorMsg);
        EventBusUtil.sendEvent(new EventCenter(21, errorMap));
    }
}
