/*
 * Runs the two network calls of the password-reset flow and reports each through its own
 * MutableLiveData, which PasswordViewModel exposes to the activity. Each call first posts
 * Data.loading(). It then posts Data.success when the response map's code is 0, or Data.error with
 * the server's code and msg otherwise. A transport failure logs the exception, calls
 * RetrofitManager.INSTANCE.reset() and posts Data.error from the ApiException. Both methods return
 * the same LiveData their getter hands out, so observers registered once see every request.
 */
package com.lanlelin.music.ui.password;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.androidwind.androidquick.module.exception.ApiException;
import com.androidwind.androidquick.module.rxjava.BaseObserver;
import com.androidwind.androidquick.util.RxUtil;
import com.blankj.utilcode.util.LogUtils;
import com.lanlelin.music.api.CommonApi;
import com.lanlelin.music.api.LoginApi;
import com.lanlelin.music.bean.Data;
import com.lanlelin.music.module.retrofit.RetrofitApi;
import com.lanlelin.music.module.retrofit.RetrofitManager;
import com.lanlelin.music.mvvm.BaseRepository;
import com.lanlelin.music.util.ConvertUtils;
import com.lanlelin.music.util.SystemUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 忘记密码-仓库
 */

public class PasswordRepository extends BaseRepository {

    private final String TAG = "PasswordRepository";

    private MutableLiveData<Data<Integer>> liveDataCode = new MutableLiveData();

    private MutableLiveData< Data<Boolean>> liveDataPasswrod = new MutableLiveData();

    public MutableLiveData<Data<Integer>> getLiveDataCode() {
        return liveDataCode;
    }

    public MutableLiveData< Data<Boolean>> getLiveDataPasswrod() {
        return liveDataPasswrod;
    }

    public PasswordRepository() {
    }

    public LiveData< Data<Boolean>> resetPassword(String mobile, String code, String password){
        Map<String, Object> map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("code", code);
        // The password is passed through SystemUtils.encryptionMD5 before it goes into the
        // request; mobile and code are sent as given.
        map.put("password", SystemUtils.encryptionMD5(password.getBytes()));

        // Loading is posted synchronously before subscribing, so observers see it ahead of any
        // result. LiveData.setValue may only be called on the main thread, so this method must be
        // called from there.
        liveDataPasswrod.setValue(Data.loading());
        RetrofitApi.getApis(LoginApi.class).resetPassword(map).compose(RxUtil.io2Main()).subscribe(new BaseObserver<Map<String, Object>>() {
            @Override
            public void onError(ApiException e) {
                LogUtils.eTag(TAG, e.toString());
                e.setMsg(e.getMsg());
                RetrofitManager.INSTANCE.reset();
                liveDataPasswrod.setValue(Data.error(e.getCode(), e.getMsg()));
            }

            @Override
            public void onSuccess(Map<String, Object> data) {
                // The result is judged by the response's code field rather than by the HTTP
                // status. Code 0 yields Data.success(true). For example, code 5 with msg "x"
                // yields Data.error(5, "x"), and the whole map is logged.
                int code = ConvertUtils.toInt(data.get("code"));
                if (code == 0) {
                    liveDataPasswrod.setValue(Data.success(true));
                } else {
                    LogUtils.eTag(TAG, ConvertUtils.toStr(data));
                    String msg = ConvertUtils.toStr(data.get("msg"));
                    liveDataPasswrod.setValue(Data.error(code, msg));
                }
            }

        });
        return liveDataPasswrod;
    }

    public LiveData<Data<Integer>> getCode(String mobile){

        liveDataCode.setValue(Data.loading());
        // type 1: verification code for resetting the password
        RetrofitApi.getApis(CommonApi.class).getCode(1, mobile).compose(RxUtil.io2Main()).subscribe(new BaseObserver<Map<String, Object>>() {
            @Override
            public void onError(ApiException e) {
                LogUtils.eTag(TAG, e.toString());
                e.setMsg(e.getMsg());
                RetrofitManager.INSTANCE.reset();
                liveDataCode.setValue(Data.error(e.getCode(), e.getMsg()));
            }

            @Override
            public void onSuccess(Map<String, Object> data) {
                int code = ConvertUtils.toInt(data.get("code"));
                if (code == 0) {
                    // code is always 0 on this branch, so the success payload is 0.
                    liveDataCode.setValue(Data.success(code));
                } else {
                    LogUtils.eTag(TAG, ConvertUtils.toStr(data));
                    String msg = ConvertUtils.toStr(data.get("msg"));
                    liveDataCode.setValue(Data.error(code, msg));
                }
            }

        });

        return liveDataCode;
    }
}
