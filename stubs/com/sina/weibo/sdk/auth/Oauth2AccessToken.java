// Stand-in for the unserved Weibo SDK (com.sina.weibo.sdk): the access token a Weibo authorization
// returns (token and user id), read from the provider's answer extras "access_token" and "uid".
package com.sina.weibo.sdk.auth;

import android.os.Bundle;
import android.text.TextUtils;

public class Oauth2AccessToken {

    private final String token;
    private final String uid;

    public Oauth2AccessToken(String token, String uid) {
        this.token = token;
        this.uid = uid;
    }

    public static Oauth2AccessToken parseAccessToken(Bundle bundle) {
        if (bundle == null) {
            return null;
        }
        return new Oauth2AccessToken(bundle.getString("access_token"), bundle.getString("uid"));
    }

    public boolean isSessionValid() {
        return !TextUtils.isEmpty(token) && !TextUtils.isEmpty(uid);
    }

    public String getToken() {
        return token;
    }

    public String getUid() {
        return uid;
    }
}
