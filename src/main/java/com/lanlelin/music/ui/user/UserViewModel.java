/*
 * Passes the user page's three requests through to UserRepository and returns the repository's
 * long-lived LiveData unchanged, so repeated calls hand back the same instances.
 */
package com.lanlelin.music.ui.user;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import com.alibaba.fastjson.JSONObject;
import com.lanlelin.music.bean.Data;
import com.lanlelin.music.common.App;
import com.lanlelin.music.module.push.UmengUtils;
import com.lanlelin.music.module.room.User;
import com.lanlelin.music.mvvm.BaseViewModel;

import java.util.Map;

public class UserViewModel extends BaseViewModel<UserRepository> {

    public UserViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * 用户详情
     */
    public LiveData<Data<User>> getUserDetail() {
        return repository.getUserDetail();
    }

    /**
     * 积分和余额
     */
    public LiveData<Data<Map<String, Object>>> getUserMoney() {
        return repository.getUserMoney();
    }

    /**
     * 未读消息数
     * Counted for the push cid and the current user's id; App.sLastLoginUser must be set.
     */
    public LiveData<Data<JSONObject>> getMsgCount() {
        // The cid comes from UmengUtils and the id from App.sLastLoginUser, and both are read at
        // the moment of this call.
        return repository.getMsgCount(UmengUtils.getCid(), App.sLastLoginUser.getId());
    }
}
