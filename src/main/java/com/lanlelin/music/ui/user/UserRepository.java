/*
 * Fetches the current user's details, their points and balance, and their unread message count for
 * the user page. Each public method first sets loading on its own LiveData, builds the request
 * from RetrofitApi.getApis, applies RxUtil.io2Main, and subscribes an anonymous BaseObserver. In
 * onSuccess that observer reads the reply's code: 0 means success, and any other code becomes an
 * error with that code and the reply's msg. Call failures arrive in onError, which logs, resets
 * RetrofitManager.INSTANCE and emits the exception's code and message. getUserDetail also hands
 * the fetched user to App.updateUserInfo before emitting it.
 */
package com.lanlelin.music.ui.user;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.alibaba.fastjson.JSONObject;
import com.androidwind.androidquick.module.exception.ApiException;
import com.androidwind.androidquick.module.rxjava.BaseObserver;
import com.androidwind.androidquick.util.RxUtil;
import com.blankj.utilcode.util.LogUtils;
import com.lanlelin.music.api.MemberMsgApi;
import com.lanlelin.music.api.MemberUserApi;
import com.lanlelin.music.bean.Data;
import com.lanlelin.music.common.App;
import com.lanlelin.music.module.retrofit.RetrofitApi;
import com.lanlelin.music.module.retrofit.RetrofitManager;
import com.lanlelin.music.module.room.User;
import com.lanlelin.music.mvvm.BaseRepository;
import com.lanlelin.music.util.ConvertUtils;

import java.util.Map;

/**
 * Requests behind the user page. Each request kind has one LiveData that lives as long as the
 * repository; every call emits loading, then success or error, into that same instance and
 * returns it.
 */
public class UserRepository extends BaseRepository {

    private final String TAG = "UserRepository";
    /**
     * These LiveData objects are reused. A second call before the first reply arrives emits
     * loading again, and whichever reply comes back last sets the final value.
     */
    private MutableLiveData<Data<User>> liveDataUser = new MutableLiveData<>();
    private MutableLiveData<Data<Map<String, Object>>> liveDataMoney = new MutableLiveData<>();
    private MutableLiveData<Data<JSONObject>> liveDataMsgCount = new MutableLiveData<>();

    /**
     * 获取当前用户详情
     * The reply's data.user is merged into App.sLastLoginUser (its token fields are kept) and
     * emitted as the success value.
     */
    public LiveData<Data<User>> getUserDetail() {
        // setValue, unlike postValue, must run on the main thread, so each method has to be called
        // from there. Active observers see loading before the request is even subscribed.
        liveDataUser.setValue(Data.loading());
        RetrofitApi.getApis(MemberUserApi.class).getUserDetail()
                .compose(RxUtil.io2Main())
                .subscribe(new BaseObserver<Map<String, Object>>() {
                    @Override
                    public void onError(ApiException e) {
                        LogUtils.eTag(TAG, e.toString());
                        RetrofitManager.INSTANCE.reset();
                        liveDataUser.setValue(Data.error(e.getCode(), e.getMsg()));
                    }

                    @Override
                    public void onSuccess(Map<String, Object> result) {
                        // This reply is a plain map, so code is converted with ConvertUtils.toInt
                        // instead of being read as a typed field.
                        int code = ConvertUtils.toInt(result.get("code"));
                        if (code == 0) {
                            Map<String, Object> data = (Map<String, Object>) result.get("data");
                            // When data is null the user is null too. So a reply like {code: 0}
                            // with no data ends in the error branch, with code 0 and a fixed
                            // message.
                            User user = data == null ? null : ConvertUtils.mapToObject((Map<String, Object>) data.get("user"), User.class);
                            if (user != null) {
                                // The user is stored in App before success is emitted, so an
                                // observer reacting to success already finds App's user updated.
                                App.updateUserInfo(user);
                                liveDataUser.setValue(Data.success(user));
                            } else {
                                LogUtils.eTag(TAG, ConvertUtils.toStr(result));
                                liveDataUser.setValue(Data.error(code, "获取用户信息失败"));
                            }
                        } else {
                            LogUtils.eTag(TAG, ConvertUtils.toStr(result));
                            String msg = ConvertUtils.toStr(result.get("msg"));
                            liveDataUser.setValue(Data.error(code, msg));
                        }
                    }
                });

        return liveDataUser;
    }

    /**
     * 获取当前用户的积分和余额
     * Success emits the reply's data map, holding points and money.
     */
    public LiveData<Data<Map<String, Object>>> getUserMoney() {
        liveDataMoney.setValue(Data.loading());
        RetrofitApi.getApis(MemberUserApi.class).getUserMoney()
                .compose(RxUtil.io2Main())
                .subscribe(new BaseObserver<Map<String, Object>>() {
                    @Override
                    public void onError(ApiException e) {
                        LogUtils.eTag(TAG, e.toString());
                        RetrofitManager.INSTANCE.reset();
                        liveDataMoney.setValue(Data.error(e.getCode(), e.getMsg()));
                    }

                    @Override
                    public void onSuccess(Map<String, Object> result) {
                        int code = ConvertUtils.toInt(result.get("code"));
                        if (code == 0) {
                            // Map.get returns null for an absent key, so a reply of {code: 0} with
                            // no data emits success with a null map.
                            liveDataMoney.setValue(Data.success((Map<String, Object>) result.get("data")));
                        } else {
                            LogUtils.eTag(TAG, ConvertUtils.toStr(result));
                            String msg = ConvertUtils.toStr(result.get("msg"));
                            liveDataMoney.setValue(Data.error(code, msg));
                        }
                    }
                });

        return liveDataMoney;
    }

    /**
     * 获取未读消息数
     * Success emits the reply's data object, holding notViewCount.
     */
    public LiveData<Data<JSONObject>> getMsgCount(String cid, Integer userId) {
        liveDataMsgCount.setValue(Data.loading());
        RetrofitApi.getApis(MemberMsgApi.class).getMsgNotViewCount(cid, userId)
                .compose(RxUtil.io2Main())
                .subscribe(new BaseObserver<JSONObject>() {
                    @Override
                    public void onError(ApiException e) {
                        LogUtils.eTag(TAG, e.toString());
                        RetrofitManager.INSTANCE.reset();
                        liveDataMsgCount.setValue(Data.error(e.getCode(), e.getMsg()));
                    }

                    @Override
                    public void onSuccess(JSONObject result) {
                        // This reply is a fastjson JSONObject, so code comes from getIntValue,
                        // which yields 0 when the key is absent; a reply without code therefore
                        // takes the success branch.
                        int code = result.getIntValue("code");
                        if (code == 0) {
                            // getJSONObject returns null for a missing data key, which gives a
                            // success with a null value.
                            liveDataMsgCount.setValue(Data.success(result.getJSONObject("data")));
                        } else {
                            LogUtils.eTag(TAG, ConvertUtils.toStr(result));
                            String msg = ConvertUtils.toStr(result.get("msg"));
                            liveDataMsgCount.setValue(Data.error(code, msg));
                        }
                    }
                });

        return liveDataMsgCount;
    }
}
