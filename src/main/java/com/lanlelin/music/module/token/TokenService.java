/*
 * Keeps the access token of the cached signed-in user valid. startCheckToken posts a runnable that
 * re-posts itself every 10 seconds. On each pass, if the access token is inside its 10-minute
 * margin but the refresh token is still outside its 2-hour margin, it calls the refresh endpoint.
 * A response with code 0 writes the new tokens and expiry times onto the shared App.sLastLoginUser
 * and saves that user through AppRepository. The static getToken and isLogin read the same shared
 * user through the same expiry check.
 */
package com.lanlelin.music.module.token;

import android.os.Handler;

import com.androidwind.androidquick.module.exception.ApiException;
import com.androidwind.androidquick.module.rxjava.BaseObserver;
import com.androidwind.androidquick.util.RxUtil;
import com.blankj.utilcode.util.LogUtils;
import com.lanlelin.music.api.LoginApi;
import com.lanlelin.music.common.App;
import com.lanlelin.music.module.retrofit.RetrofitApi;
import com.lanlelin.music.module.room.User;
import com.lanlelin.music.mvvm.AppRepository;
import com.lanlelin.music.util.ConvertUtils;
import com.lanlelin.music.util.DateUtils;

import java.util.HashMap;
import java.util.Map;

public class TokenService {
    private final String TAG = "TokenService";
    /**
     * Created with no Looper argument, so it is bound to the Looper of the thread that constructs
     * the service, and every check and refresh call starts on that thread.
     */
    private Handler mHandler = new Handler();


    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            if (!checkUserToken() && checkUserRefreshToken()) {
                LogUtils.dTag(TAG, "token过期，重新获取token");
                refreshToken();
            }
            // Re-posted whatever the checks return, so polling goes on after the refresh token has
            // also passed its margin; from then on, no refresh is attempted.
            mHandler.postDelayed(mRunnable, 10000);
        }
    };


    public TokenService() {
    }


    public void startCheckToken() {
        // The first check runs at once; each further call starts another self-repeating loop on
        // the same handler.
        mHandler.post(mRunnable);
    }


    public static String getToken() {
        if (checkUserToken()) {
            return App.sLastLoginUser.getToken();
        }
        // Returned whenever checkUserToken fails, including when no user is cached.
        return "YOUR_DEFAULT_TOKEN";
    }

    public static boolean isLogin() {
        if (checkUserToken()) {
            return true;
        }
        return false;
    }

    private static boolean checkUserToken() {
        User lastLoginUser = App.sLastLoginUser;
        if (lastLoginUser != null) {
            // The token counts as valid only if it expires more than 600 after the current time.
            // Example: expiry 10000 and now 9400 gives 10000 - 600 = 9400, which is not greater
            // than 9400, so the result is false.
            if ((lastLoginUser.getTokenExpireTime() - 10 * 60) > DateUtils.currentSeconds()) {
                return true;
            }
        }
        return false;
    }

    private static boolean checkUserRefreshToken() {
        User lastLoginUser = App.sLastLoginUser;
        if (lastLoginUser != null) {
            // Same test with a 7200 margin. Example: expiry 20000 and now 12000 gives 12800 >
            // 12000, so a refresh is still allowed.
            if ((lastLoginUser.getRefreshTokenExpireTime() - 2 * 60 * 60) > DateUtils.currentSeconds()) {
                return true;
            }
        }
        return false;
    }


    /**
     * 重新获取token
     */
    private void refreshToken() {
        String refreshToken = App.sLastLoginUser.getRefreshToken();
        Map<String, Object> body = new HashMap<>();
        body.put("refreshToken", refreshToken);
        RetrofitApi.getApis(LoginApi.class).refreshToken(body)
                .compose(RxUtil.io2Main())
                .subscribe(new BaseObserver<Map<String, Object>>() {
                    @Override
                    public void onError(ApiException e) {
                        LogUtils.eTag("TokenService", e.toString());
                    }

                    @Override
                    public void onSuccess(Map<String, Object> result) {
                        // Any code other than 0 is ignored, so the old values stay and the next
                        // tick retries while the refresh window lasts.
                        int code = ConvertUtils.toInt(result.get("code"));
                        if (code == 0) {
                            Map<String, Object> data = (Map<String, Object>) result.get("data");
                            String token = ConvertUtils.toStr(data.get("token"));
                            int tokenExpireTime = ConvertUtils.toInt(data.get("tokenExpireTime"));
                            String newRefreshToken = ConvertUtils.toStr(data.get("refreshToken"));
                            int refreshTokenExpireTime = ConvertUtils.toInt(data.get("refreshTokenExpireTime"));

                            // Mutates the same object that getToken reads, so the new token is
                            // used in memory at once, while insertUser saves it in the background.
                            User currentUser = App.sLastLoginUser;
                            currentUser.setToken(token);
                            currentUser.setTokenExpireTime(tokenExpireTime);
                            currentUser.setRefreshToken(newRefreshToken);
                            currentUser.setRefreshTokenExpireTime(refreshTokenExpireTime);
                            AppRepository.insertUser(currentUser);
                        }
                    }
                });
    }


}
