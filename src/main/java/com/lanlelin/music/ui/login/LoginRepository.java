/*
 * Sends the login, third-party login, bind and SMS-code requests through Retrofit, and publishes
 * their progress in two MutableLiveData fields that the view model exposes. Each request first
 * posts a loading value, then runs on an Rx chain composed with RxUtil.io2Main, and its observer
 * posts a success or error Data. All four login-style calls share loginObserver. It turns a
 * successful response into a User carrying its tokens, records it in App's static fields and in
 * AppRepository, and starts NettyService. Every call returns the same field instance, so callers
 * can observe it once instead of using the return value.
 */
package com.lanlelin.music.ui.login;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.androidwind.androidquick.module.exception.ApiException;
import com.androidwind.androidquick.module.rxjava.BaseObserver;
import com.androidwind.androidquick.util.RxUtil;
import com.blankj.utilcode.util.LogUtils;
import com.lanlelin.music.api.CommonApi;
import com.lanlelin.music.api.LoginApi;
import com.lanlelin.music.bean.Data;
import com.lanlelin.music.common.App;
import com.lanlelin.music.module.netty.NettyService;
import com.lanlelin.music.module.retrofit.RetrofitApi;
import com.lanlelin.music.module.retrofit.RetrofitManager;
import com.lanlelin.music.module.room.User;
import com.lanlelin.music.mvvm.AppRepository;
import com.lanlelin.music.mvvm.BaseRepository;
import com.lanlelin.music.util.ConvertUtils;
import com.lanlelin.music.util.SystemUtils;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class LoginRepository extends BaseRepository {

    private final String TAG = "LoginRepository";

    /**
     * Shared by loginByCode, loginByPassword, loginByThird and bindThird, so an observer cannot
     * tell which call produced a value.
     */
    private MutableLiveData<Data<User>> liveDataLogin = new MutableLiveData<>();
    private MutableLiveData<Data<Integer>> liveDataCode =  new MutableLiveData<>();

    public MutableLiveData<Data<User>> getLiveDataLogin() {
        return liveDataLogin;
    }

    public MutableLiveData<Data<Integer>> getLiveDataCode() {
        return liveDataCode;
    }

    private BaseObserver loginObserver = new BaseObserver<Map<String, Object>>() {
        @Override
        public void onError(ApiException e) {
            LogUtils.eTag(TAG, e.toString());
            // A server message that asks for user verification is rewritten to a
            // wrong-account-or-password message before it is shown.
            if("当前请求需要用户验证".equals(e.getMsg())) {
                e.setMsg("帐号或密码错误！");
            }
            // RetrofitManager.INSTANCE is reset before any login failure is reported.
            RetrofitManager.INSTANCE.reset();
            liveDataLogin.setValue(Data.error(e.getCode(), e.getMsg()));
        }

        @Override
        public void onSuccess(Map<String, Object> stringObjectMap) {
            // Only code 0 counts as success. Any other value is posted as an error carrying the
            // response's msg.
            int code = ConvertUtils.toInt(stringObjectMap.get("code"));
            if(code == 0){
                User user = null;
                String token = "", refreshToken = "";
                // data.user is mapped to a User. If mapping yields null, nothing is posted and
                // liveDataLogin keeps its loading value, but NettyService is still started below.
                Map data = (Map)stringObjectMap.get("data");
                Map _user = (Map)data.get("user");
                user = ConvertUtils.mapToObject(_user, User.class);
                if(user != null){
                    token = ConvertUtils.toStr(data.get("token"));
                    int tokenExpireTime = ConvertUtils.toInt(data.get("tokenExpireTime"));
                    refreshToken = ConvertUtils.toStr(data.get("refreshToken"));
                    int refreshTokenExpireTime = ConvertUtils.toInt(data.get("refreshTokenExpireTime"));
                    boolean isSuperUser = ConvertUtils.toBoolean(data.get("isSuperUser"));

                    // Tokens, their expiry values and the super-user flag come from data, not from
                    // the user map, so they are copied onto the User here. The login time is the
                    // current epoch millis.
                    user.setToken(token);
                    user.setTokenExpireTime(tokenExpireTime);
                    user.setRefreshToken(refreshToken);
                    user.setRefreshTokenExpireTime(refreshTokenExpireTime);
                    user.setSuperUser(isSuperUser);
                    user.setLoginTime(new Date().getTime());

                    App.sLastLoginUser = user;
                    App.sCurrentUserName = user.getNickName();
                    // LiveData.setValue notifies active observers immediately, so LoginActivity
                    // may navigate and finish before insertUser runs.
                    liveDataLogin.setValue(Data.success(user));
                    // 用户对象含令牌，不整体写入日志
                    LogUtils.dTag(TAG, "登录成功用户存缓存开始");
                    AppRepository.insertUser(user);
                    LogUtils.dTag(TAG, "用户登录存缓存结束");
                }
                // Runs for every code-0 response, whether or not a User was built.
                NettyService.start();
            } else {
                LogUtils.eTag(TAG, ConvertUtils.toStr(stringObjectMap));
                String msg = ConvertUtils.toStr(stringObjectMap.get("msg"));
                liveDataLogin.setValue(Data.error(code, msg));
            }
        }
    };

    public LiveData<Data<User>> loginByCode(String mobile, String code, String cid){
        Map<String, Object> params = new HashMap<>();
        params.put("mobile",mobile);
        params.put("code",code);
        params.put("cid",cid);
        // The mobile number serves as the current user name until a successful login replaces it
        // with the nickname.
        App.sCurrentUserName = mobile;
        liveDataLogin.setValue(Data.loading());
        RetrofitApi.getApis(LoginApi.class)
                .loginByCode(params)
                .compose(RxUtil.io2Main())
                .subscribe(loginObserver);
        return liveDataLogin;
    }


    public LiveData<Data<User>> loginByPassword(String account, String password, String cid){
        Map<String, Object> params = new HashMap<>();
        params.put("username",account);
        // Only the digest from SystemUtils.encryptionMD5 of the password's bytes (platform default
        // charset) is sent.
        params.put("password", SystemUtils.encryptionMD5( password.getBytes()));
        App.sCurrentUserName = account;
        liveDataLogin.setValue(Data.loading());
        RetrofitApi.getApis(LoginApi.class)
                .loginByPassword(params)
                .compose(RxUtil.io2Main())
                .subscribe(loginObserver);
        return liveDataLogin;
    }

    /**
     * type is the third-party kind chosen in LoginActivity; openid identifies the user at that
     * service.
     */
    public LiveData<Data<User>> loginByThird(String openid, int type){
        Map<String, Object> params = new HashMap<>();
        params.put("openid",openid);
        params.put("type",type);
        liveDataLogin.setValue(Data.loading());
        RetrofitApi.getApis(LoginApi.class)
                .thidLogin(params)
                .compose(RxUtil.io2Main())
                .subscribe(loginObserver);
        return liveDataLogin;
    }

    /**
     * Sends the mobile number, its SMS code and the third-party profile together. The response
     * goes through loginObserver, so a successful bind logs the user in like any other login.
     */
    public LiveData<Data<User>> bindThird(int type, String mobile, String code, String openid, String unionid, String nickname, String avatar){
        Map<String, Object> params = new HashMap<>();
        params.put("type",type);
        params.put("mobile",mobile);
        params.put("code",code);
        params.put("openid",openid);
        params.put("unionid",unionid);
        params.put("nickname",nickname);
        params.put("avatar",avatar);
        liveDataLogin.setValue(Data.loading());
        RetrofitApi.getApis(LoginApi.class)
                .thidBind(params)
                .compose(RxUtil.io2Main())
                .subscribe(loginObserver);
        return liveDataLogin;
    }

    /**
     * Requests an SMS code, passing 0 as the first argument to CommonApi.getCode. Results go to
     * liveDataCode, whose success value is the code 0.
     */
    public LiveData<Data<Integer>> getCode(String mobile){
        liveDataCode.setValue(Data.loading());
        RetrofitApi.getApis(CommonApi.class)
                .getCode(0, mobile)
                .compose(RxUtil.io2Main())
                .subscribe(new BaseObserver<Map<String, Object>>() {
                    @Override
                    public void onError(ApiException e) {
                        LogUtils.eTag(TAG, e.toString());
                        e.setMsg(e.getMsg());
                        RetrofitManager.INSTANCE.reset();
                        liveDataCode.setValue(Data.error(e.getCode(), e.getMsg()));
                    }

                    @Override
                    public void onSuccess(Map<String, Object> stringObjectMap) {
                        int code = ConvertUtils.toInt(stringObjectMap.get("code"));
                        if(code == 0){
                            liveDataCode.setValue(Data.success(code));
                        } else {
                            LogUtils.eTag(TAG, ConvertUtils.toStr(stringObjectMap));
                            String msg = ConvertUtils.toStr(stringObjectMap.get("msg"));
                            liveDataCode.setValue(Data.error(code, msg));
                        }
                    }
                });
        return liveDataCode;
    }

}
