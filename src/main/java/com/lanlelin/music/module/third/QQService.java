/*
 * Runs QQ sign-in in two steps: the SDK's login hands an openid and access token to loginListener,
 * then getUserInfo asks graph.qq.com for the profile and posts it as event 21. A single Tencent
 * instance, created on first use, serves both login and share. Each login outcome ends in an event
 * 21 post: SDK error, cancel, missing fields, a non-zero ret or a network failure. Sharing only
 * shows a toast.
 */
package com.lanlelin.music.module.third;

import android.app.Activity;
import android.os.Bundle;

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
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.HashMap;
import java.util.Map;

/**
 * QQ login and share through the QQ SDK. The QQ app answers in the caller's onActivityResult,
 * which passes it to Tencent.onActivityResultData with loginListener (request 11101) or
 * shareListener (request 10103). A login posts EventCenter(21, {openid, unionid, nickname,
 * headimgurl}) or EventCenter(21, {errorCode, errorMsg}), like the WeChat login.
 */
public class QQService {

    /**
     * The same id creates the Tencent instance and goes with the user-info request, so both name
     * one app.
     */
    public static final String APP_ID = "YOUR_QQ_APP_ID";

    /**
     * Created by getTencent on first use with the application context, so it holds no Activity.
     */
    private static Tencent tencent;

    public static IUiListener loginListener = new IUiListener() {
        @Override
        public void onComplete(Object response) {
            // The SDK's answer is cast to org.json.JSONObject, not the fastjson type imported
            // above. optString with a null fallback yields null for an absent key, which the check
            // below turns into a login_fail error.
            org.json.JSONObject json = (org.json.JSONObject) response;
            String openid = json.optString("openid", null);
            String accessToken = json.optString("access_token", null);
            if (openid == null || accessToken == null) {
                postError(-2, Utils.getApp().getString(R.string.login_fail));
                return;
            }
            // unionid stays null when QQ leaves it out and is posted as null.
            getUserInfo(accessToken, openid, json.optString("unionid", null));
        }

        @Override
        public void onError(UiError error) {
            postError(-2, Utils.getApp().getString(R.string.login_fail));
        }

        @Override
        public void onCancel() {
            // -1 marks a cancel and -2 a failure, the same codes the WeChat and Alipay results
            // use.
            postError(-1, Utils.getApp().getString(R.string.cancal_login));
        }
    };

    public static IUiListener shareListener = new IUiListener() {
        @Override
        public void onComplete(Object response) {
            ToastUtils.showShort(R.string.share_success);
        }

        @Override
        public void onError(UiError error) {
            ToastUtils.showShort(R.string.share_fail);
        }

        @Override
        public void onCancel() {
            ToastUtils.showShort(R.string.share_cancel);
        }
    };

    private static Tencent getTencent() {
        if (tencent == null) {
            tencent = Tencent.createInstance(APP_ID, Utils.getApp());
        }
        return tencent;
    }

    public static void login(Activity activity) {
        // The get_user_info scope grants the later graph.qq.com profile request.
        getTencent().login(activity, "get_user_info", loginListener);
    }

    /** info: {title, desc, link}. */
    public static void share(Activity activity, JSONObject info) {
        Bundle params = new Bundle();
        // fastjson's getString returns null for an absent key, so a missing title, desc or link
        // reaches the SDK as null; desc is sent under QQ's summary key.
        params.putString("title", info.getString("title"));
        params.putString("summary", info.getString("desc"));
        params.putString("targetUrl", info.getString("link"));
        getTencent().shareToQQ(activity, params, shareListener);
    }

    private static void getUserInfo(String accessToken, String openid, String unionid) {
        RetrofitApi.getApis(ThirdApi.class, "https://graph.qq.com/", null)
                .qqUserinfo(accessToken, APP_ID, openid)
                .compose(RxUtil.io2Main())
                .subscribe(new BaseObserver<Map<String, Object>>() {
                    @Override
                    public void onSuccess(Map<String, Object> info) {
                        // QQ reports errors in the body: any ret other than 0 is a failure, with
                        // msg as the text and login_fail as the fallback given to toStr.
                        if (ConvertUtils.toInt(info.get("ret")) != 0) {
                            postError(-2, ConvertUtils.toStr(info.get("msg"), Utils.getApp().getString(R.string.login_fail)));
                            return;
                        }
                        Map<String, Object> user = new HashMap<>();
                        // Keys are renamed to the WeChat login's names (figureurl_qq_2 becomes
                        // headimgurl), so the event 21 listener reads one map shape for all
                        // providers.
                        user.put("openid", openid);
                        user.put("unionid", unionid);
                        user.put("nickname", info.get("nickname"));
                        user.put("headimgurl", info.get("figureurl_qq_2"));
                        EventBusUtil.sendEvent(new EventCenter(21, user));
                    }

                    @Override
                    public void onError(ApiException e) {
                        // The code and message of the ApiException are forwarded unchanged, so
                        // errorCode here can be something other than -1 or -2.
                        postError(e.getCode(), e.getMsg());
                    }
                });
    }

    private static void postError(int errorCode, String errorMsg) {
        Map<String, Object> errorMap = new HashMap<>();
        errorMap.put("errorCode", errorCode);
        errorMap.put("errorMsg", errorMsg);
        EventBusUtil.sendEvent(new EventCenter(21, errorMap));
    }
}
