/*
 * Fetches one user's detail over a Retrofit API and publishes each step into a single
 * MutableLiveData that the view model hands to the activity. A call first posts a loading value,
 * then runs the request on an IO thread and handles the reply on the main thread. There the reply
 * becomes either a success carrying the response's "data" object or an error. Transport failures
 * and replies whose "code" is not zero both end as errors.
 */
package com.lanlelin.music.ui.friend.detail;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.alibaba.fastjson.JSONObject;
import com.androidwind.androidquick.module.exception.ApiException;
import com.androidwind.androidquick.module.rxjava.BaseObserver;
import com.androidwind.androidquick.util.RxUtil;
import com.blankj.utilcode.util.LogUtils;
import com.lanlelin.music.api.MemberUserApi;
import com.lanlelin.music.bean.Data;
import com.lanlelin.music.module.retrofit.RetrofitApi;
import com.lanlelin.music.module.retrofit.RetrofitManager;
import com.lanlelin.music.mvvm.BaseRepository;
import com.lanlelin.music.util.ConvertUtils;

/**
 * @Desc 好友详情
 */
public class FriendDetailRepository extends BaseRepository {
    private static final String TAG = "FriendDetailRepository";
    /**
     * One instance per repository; every call to getUserDetailByUserId reuses it, so observers see
     * the states of all requests through it.
     */
    private MutableLiveData<Data<JSONObject>> liveDataInfo = new MutableLiveData<>();

    public MutableLiveData<Data<JSONObject>> getLiveDataInfo() {
        return liveDataInfo;
    }

    /**
     * 根据userId获取用户信息
     */
    public LiveData<Data<JSONObject>> getUserDetailByUserId(int userId) {
        // LiveData.setValue must run on the main thread, so this method must be called from it.
        liveDataInfo.setValue(Data.loading());
        RetrofitApi.getApis(MemberUserApi.class)
                .getUserDetailByUserId(userId)
                .compose(RxUtil.io2Main())
                .subscribe(new BaseObserver<JSONObject>() {
                    @Override
                    public void onError(ApiException e) {
                        LogUtils.eTag(TAG, e.toString());
                        // Each transport failure also resets the shared Retrofit manager before
                        // the error is published.
                        RetrofitManager.INSTANCE.reset();
                        liveDataInfo.setValue(Data.error(e.getCode(), e.getMsg()));
                    }

                    @Override
                    public void onSuccess(JSONObject result) {
                        int code = result.getIntValue("code");
                        // Only code 0 counts as success; any other code is logged with the whole
                        // response and published with the response's "msg" as text.
                        if (code == 0) {
                            liveDataInfo.setValue(Data.success(result.getJSONObject("data")));
                        } else {
                            LogUtils.eTag(TAG, ConvertUtils.toStr(result));
                            String msg = ConvertUtils.toStr(result.get("msg"));
                            liveDataInfo.setValue(Data.error(code, msg));
                        }
                    }
                });
        // Returns the same object as getLiveDataInfo, before the request has finished.
        return liveDataInfo;
    }
    
}
