package com.lanlelin.music.module.third;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.androidwind.androidquick.module.asynchronize.eventbus.EventBusUtil;
import com.androidwind.androidquick.module.asynchronize.eventbus.EventCenter;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.lanlelin.music.R;
import com.lanlelin.music.util.ConvertUtils;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

/**
 * WeChat login, pay and share through the WeChat SDK. The answers come back through
 * wxapi/WXEntryActivity (login: event 21, share: toast) and wxapi/WXPayEntryActivity (pay: event
 * 22). When WeChat cannot take a login or pay request (not installed, or the SDK refuses it), the
 * failure is posted here at once, so the waiting screen is not left loading.
 */
public class WxService {

    public static final String APP_ID = "YOUR_WECHAT_APP_ID";

    public static IWXAPI api;

    /** Creates and registers api; called once from MyApplication.onCreate. */
    public static void init(Context context) {
        api = WXAPIFactory.createWXAPI(context.getApplicationContext(), APP_ID, true);
        api.registerApp(APP_ID);
    }

    public static void login() {
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "login_" + System.currentTimeMillis();
        if (!send(req)) {
            postFailure(21, R.string.login_fail);
        }
    }

    /** payment: the server's data.payment (appId, partnerId, prepayId, packageValue, nonceStr, timeStamp, sign). */
    public static void pay(Map payment) {
        PayReq req = new PayReq();
        req.appId = ConvertUtils.toStr(payment.get("appId"));
        req.partnerId = ConvertUtils.toStr(payment.get("partnerId"));
        req.prepayId = ConvertUtils.toStr(payment.get("prepayId"));
        req.packageValue = ConvertUtils.toStr(payment.get("packageValue"));
        req.nonceStr = ConvertUtils.toStr(payment.get("nonceStr"));
        req.timeStamp = ConvertUtils.toStr(payment.get("timeStamp"));
        req.sign = ConvertUtils.toStr(payment.get("sign"));
        if (!send(req)) {
            postFailure(22, R.string.pay_fail);
        }
    }

    public static void shareToFriend(Context context, JSONObject info) {
        share(info, SendMessageToWX.Req.WXSceneSession);
    }

    public static void shareToPyq(Context context, JSONObject info) {
        share(info, SendMessageToWX.Req.WXSceneTimeline);
    }

    /** info: {title, desc, link}. */
    private static void share(JSONObject info, int scene) {
        WXMediaMessage message = new WXMediaMessage(new WXWebpageObject(info.getString("link")));
        message.title = info.getString("title");
        message.description = info.getString("desc");
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "share_" + System.currentTimeMillis();
        req.message = message;
        req.scene = scene;
        if (!send(req)) {
            ToastUtils.showShort(R.string.share_fail);
        }
    }

    private static boolean send(BaseReq req) {
        return api.isWXAppInstalled() && api.sendReq(req);
    }

    private static void postFailure(int eventCode, int msgRes) {
        Map<String, Object> errorMap = new HashMap<>();
        errorMap.put("errorCode", -2);
        errorMap.put("errorMsg", Utils.getApp().getString(msgRes));
        EventBusUtil.sendEvent(new EventCenter(eventCode, errorMap));
    }
}
