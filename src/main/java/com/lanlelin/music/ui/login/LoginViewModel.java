/*
 * Passes login, bind and SMS-code requests from LoginActivity to LoginRepository, and exposes the
 * repository's two LiveData fields for observation. The field initializers read repository. Java
 * runs them after the BaseViewModel constructor returns, so repository must be set by then.
 */
package com.lanlelin.music.ui.login;

import android.app.Application;

import androidx.lifecycle.LiveData;

import com.lanlelin.music.bean.Data;
import com.lanlelin.music.module.room.User;
import com.lanlelin.music.mvvm.BaseViewModel;
import com.lanlelin.music.util.ConvertUtils;

public class LoginViewModel extends BaseViewModel<LoginRepository>{
    /**
     * 单次注册登录成功数据
     */
    private LiveData<Data<User>> mLiveDataLogin = repository.getLiveDataLogin();
    /**
     * 获取短信验证码
     */
    private LiveData<Data<Integer>> mLiveDataCode =  repository.getLiveDataCode();

    public LiveData<Data<User>> getLiveDataLogin() {
        return mLiveDataLogin;
    }

    public LiveData<Data<Integer>> getmLiveDataCode() {
        return mLiveDataCode;
    }

    public LoginViewModel(Application context) {
        super(context);
    }

    /**
     * 一次注册登录返回。
     */
    public LiveData<Data<User>> login(String account, String secret, String cid, int loginType) {
        // loginType 1 sends secret as the SMS code, 2 as the password, and 3 as the third-party
        // type number parsed with ConvertUtils.toInt. Any other value starts no request and
        // returns the existing login LiveData.
        if(loginType == 1){
            return repository.loginByCode(account, secret, cid);
        }else if(loginType == 2){
            return repository.loginByPassword(account, secret, cid);
        }else if(loginType == 3) {
            return repository.loginByThird(account, ConvertUtils.toInt(secret));
        }

        return mLiveDataLogin;
    }

    /**
     * 用户帐号、第三方帐号绑定
     */
    public LiveData<Data<User>> bind(int type, String mobile, String code, String openid, String unionid, String nickname, String avatar) {
        return repository.bindThird(type, mobile, code, openid, unionid, nickname, avatar);
    }

    /**
     * 获取短信验证码
     */
    public LiveData<Data<Integer>> getCode(String account) {
        return repository.getCode(account);
    }

}
