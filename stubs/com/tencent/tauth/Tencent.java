// Stand-in for the unserved QQ SDK (com.tencent.tauth.Tencent): login and share are handed to the
// QQ app (package com.tencent.mobileqq) with startActivityForResult (request 11101 login, 10103
// share); when no such app is installed the listener gets onError at once. The answer comes back
// through onActivityResultData: RESULT_OK with extra "key_response" (JSON text, e.g.
// {"openid","access_token",...}) -> onComplete(org.json.JSONObject); extra "key_error_code"
// (non-zero) -> onError; RESULT_CANCELED -> onCancel.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

public class Tencent {

    public static final int REQUEST_LOGIN = 11101;
    public static final int REQUEST_QQ_SHARE = 10103;

    public static final int ERROR_NOT_INSTALLED = -6;

    static final String QQ_PACKAGE = "com.tencent.mobileqq";
    static final String ACTION_LOGIN = "com.tencent.mobileqq.action.LOGIN";
    static final String ACTION_SHARE = "com.tencent.mobileqq.action.SHARE";

    private final String appId;

    private Tencent(String appId) {
        this.appId = appId;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    public void login(Activity activity, String scope, IUiListener listener) {
        Intent intent = new Intent(ACTION_LOGIN).setPackage(QQ_PACKAGE)
                .putExtra("client_id", appId)
                .putExtra("scope", scope);
        start(activity, intent, REQUEST_LOGIN, listener);
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        Intent intent = new Intent(ACTION_SHARE).setPackage(QQ_PACKAGE)
                .putExtra("client_id", appId)
                .putExtras(params);
        start(activity, intent, REQUEST_QQ_SHARE, listener);
    }

    private static void start(Activity activity, Intent intent, int requestCode, IUiListener listener) {
        if (activity == null || intent.resolveActivity(activity.getPackageManager()) == null) {
            listener.onError(new UiError(ERROR_NOT_INSTALLED, "QQ is not installed", null));
            return;
        }
        activity.startActivityForResult(intent, requestCode);
    }

    /** Passes a QQ activity result to listener; false when requestCode is not a QQ request. */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        if (requestCode != REQUEST_LOGIN && requestCode != REQUEST_QQ_SHARE) {
            return false;
        }
        if (listener == null) {
            return true;
        }
        int errorCode = data == null ? 0 : data.getIntExtra("key_error_code", 0);
        if (errorCode != 0) {
            listener.onError(new UiError(errorCode, data.getStringExtra("key_error_msg"), data.getStringExtra("key_error_detail")));
        } else if (resultCode == Activity.RESULT_OK && data != null && data.getStringExtra("key_response") != null) {
            try {
                listener.onComplete(new JSONObject(data.getStringExtra("key_response")));
            } catch (JSONException e) {
                listener.onError(new UiError(-4, "bad response", e.getMessage()));
            }
        } else if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_QQ_SHARE) {
            listener.onComplete(new JSONObject());
        } else {
            listener.onCancel();
        }
        return true;
    }
}
