/*
 * Loads the current user's contact list over a Retrofit API and publishes each step through one
 * MutableLiveData shared with the view model. A call posts loading, runs the request on an IO
 * thread and handles the reply on the main thread. There, code 0 turns the "data" array into a
 * list of JSONObject items and posts success. Any other code, or a transport failure, posts an
 * error with a code and a message.
 */
package com.lanlelin.music.ui.friend.list;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.alibaba.fastjson.JSONObject;
import com.androidwind.androidquick.module.exception.ApiException;
import com.androidwind.androidquick.module.rxjava.BaseObserver;
import com.androidwind.androidquick.util.RxUtil;
import com.blankj.utilcode.util.LogUtils;
import com.lanlelin.music.api.MemberFriendApi;
import com.lanlelin.music.bean.Data;
import com.lanlelin.music.module.retrofit.RetrofitApi;
import com.lanlelin.music.module.retrofit.RetrofitManager;
import com.lanlelin.music.mvvm.BaseRepository;
import com.lanlelin.music.util.ConvertUtils;

import java.util.List;

public class FriendListRepository extends BaseRepository {
    /**
     * Log tag used by both failure paths below.
     */
    private final String TAG = "SessionRepository";
    /**
     * Shared by every request, so the fragment's observer sees the states of all of them.
     */
    private MutableLiveData<Data<List<JSONObject>>> liveDataList = new MutableLiveData<>();

    public MutableLiveData<Data<List<JSONObject>>> getLiveDataList() {
        return liveDataList;
    }

    /**
     * 显示我的通讯录列表
     */
    public LiveData<Data<List<JSONObject>>> getMyGroupPersonList() {
        // Set synchronously with setValue, so callers must be on the main thread.
        liveDataList.setValue(Data.loading());
        RetrofitApi.getApis(MemberFriendApi.class)
                .getMyGroupPersonList(0)
                .compose(RxUtil.io2Main())
                .subscribe(new BaseObserver<JSONObject>() {
                    @Override
                    public void onError(ApiException e) {
                        LogUtils.eTag(TAG, e.toString());
                        // A transport failure resets the shared Retrofit manager before the error
                        // is posted.
                        RetrofitManager.INSTANCE.reset();
                        liveDataList.setValue(Data.error(e.getCode(), e.getMsg()));
                    }

                    @Override
                    public void onSuccess(JSONObject result) {
                        int code = result.getIntValue("code");
                        if (code == 0) {
                            // Each array element becomes a JSONObject; the fragment later adds
                            // keys to these same objects.
                            liveDataList.setValue(Data.success(
                                    result.getJSONArray("data").toJavaList(JSONObject.class)
                            ));
                        } else {
                            // The full response is logged, and its "msg" value is converted to
                            // text for the error.
                            LogUtils.eTag(TAG, ConvertUtils.toStr(result));
                            String msg = ConvertUtils.toStr(result.get("msg"));
                            liveDataList.setValue(Data.error(code, msg));
                        }
                    }
                });
        // Returned at once, before the reply arrives; it is the same object as getLiveDataList.
        return liveDataList;
    }
}
