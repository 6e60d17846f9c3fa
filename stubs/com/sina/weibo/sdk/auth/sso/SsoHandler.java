// Stand-in for the unserved Weibo SDK (com.sina.weibo.sdk): authorize() hands the authorization to
// the Weibo app (package com.sina.weibo) with startActivityForResult, request 32973; with no such
// app installed the listener gets onFailure at once. authorizeCallBack() reads the answer:
// RESULT_OK with extras "access_token" + "uid" -> onSuccess; extra "error" -> onFailure;
// RESULT_CANCELED -> cancel.
package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.content.Intent;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WbAuthListener;
import com.sina.weibo.sdk.auth.WbConnectErrorMessage;

public class SsoHandler {

    public static final int REQUEST_CODE_SSO_AUTH = 32973;

    static final String WEIBO_PACKAGE = "com.sina.weibo";
    static final String ACTION_AUTH = "com.sina.weibo.action.SSO_AUTH";

    private final Activity activity;
    private final String appKey;
    private WbAuthListener listener;

    public SsoHandler(Activity activity, String appKey) {
        this.activity = activity;
        this.appKey = appKey;
    }

    public void authorize(WbAuthListener listener) {
        this.listener = listener;
        Intent intent = new Intent(ACTION_AUTH).setPackage(WEIBO_PACKAGE).putExtra("appKey", appKey);
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            listener.onFailure(new WbConnectErrorMessage("-1", "Weibo is not installed"));
            return;
        }
        activity.startActivityForResult(intent, REQUEST_CODE_SSO_AUTH);
    }

    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CODE_SSO_AUTH || listener == null) {
            return;
        }
        if (data != null && data.getStringExtra("error") != null) {
            listener.onFailure(new WbConnectErrorMessage(data.getStringExtra("error_code"), data.getStringExtra("error")));
        } else if (resultCode == Activity.RESULT_OK) {
            Oauth2AccessToken token = Oauth2AccessToken.parseAccessToken(data == null ? null : data.getExtras());
            if (token != null && token.isSessionValid()) {
                listener.onSuccess(token);
            } else {
                listener.onFailure(new WbConnectErrorMessage("-2", "no access token"));
            }
        } else {
            listener.cancel();
        }
    }
}
