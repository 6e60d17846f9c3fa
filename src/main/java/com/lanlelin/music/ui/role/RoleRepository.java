/*
 * Sends a chosen role and invite code to the member-user update endpoint and reports progress
 * through one MutableLiveData. updateUserRole sets a loading state right away, then subscribes to
 * the request. On a network error it resets RetrofitManager and publishes an error. When the
 * response code is 0 it writes the new personType onto the cached login user, stores that user
 * through AppRepository and publishes success. Any other code publishes an error carrying the
 * server message.
 */
package com.lanlelin.music.ui.role;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.alibaba.fastjson.JSONObject;
import com.androidwind.androidquick.module.exception.ApiException;
import com.androidwind.androidquick.module.rxjava.BaseObserver;
import com.androidwind.androidquick.util.RxUtil;
import com.blankj.utilcode.util.LogUtils;
import com.lanlelin.music.api.MemberUserApi;
import com.lanlelin.music.bean.Data;
import com.lanlelin.music.common.App;
import com.lanlelin.music.module.retrofit.RetrofitApi;
import com.lanlelin.music.module.retrofit.RetrofitManager;
import com.lanlelin.music.mvvm.AppRepository;
import com.lanlelin.music.mvvm.BaseRepository;

import java.util.HashMap;
import java.util.Map;

public class RoleRepository extends BaseRepository {

    private final String TAG = "RoleRepository";

    /**
     * One instance serves every call, so each new request overwrites the state of the one before.
     * Observers attached earlier through the getter see every call.
     */
    private MutableLiveData<Data<Boolean>> liveDataUpdate = new MutableLiveData<>();

    public MutableLiveData<Data<Boolean>> getLiveDataUpdate() {
        return liveDataUpdate;
    }

    public LiveData<Data<Boolean>> updateUserRole(int personType, String inviteCode) {
        Map<String, Object> params = new HashMap<>();
        params.put("personType", personType);
        params.put("upInviteCode", inviteCode);
        // setValue must run on the main thread. That holds here because the call starts from a
        // click handler.
        liveDataUpdate.setValue(Data.loading());
        RetrofitApi.getApis(MemberUserApi.class).update(params).compose(RxUtil.io2Main()).subscribe(new BaseObserver<JSONObject>() {
            @Override
            public void onError(ApiException e) {
                LogUtils.eTag(TAG, e.toString());
                e.setMsg(e.getMsg());
                // The Retrofit setup is reset before the error is published.
                RetrofitManager.INSTANCE.reset();
                liveDataUpdate.setValue(Data.error(e.getCode(), e.getMsg()));
            }

            @Override
            public void onSuccess(JSONObject result) {
                // fastjson's getIntValue returns 0 when the key is absent, so a body without a
                // code field takes the success branch.
                int code = result.getIntValue("code");
                if (code == 0) {
                    // Relies on App.sLastLoginUser being set already. SplashActivity fills it from
                    // the stored user before it routes here.
                    App.sLastLoginUser.setPersonType(personType);
                    AppRepository.insertUser(App.sLastLoginUser);
                    liveDataUpdate.setValue(Data.success(true));
                } else {
                    LogUtils.eTag(TAG, result.toJSONString());
                    // If the body has no msg field this is null, and the error is published with a
                    // null message.
                    String msg = result.getString("msg");
                    liveDataUpdate.setValue(Data.error(code, msg));
                }
            }
        });
        return liveDataUpdate;
    }
}
