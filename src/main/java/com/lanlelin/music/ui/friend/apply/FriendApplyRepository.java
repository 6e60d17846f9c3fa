/*
 * Fetches the incoming friend requests and submits a decision on one of them, publishing each
 * call's progress into one of two long-lived LiveData objects. Each method first posts a loading
 * state, then subscribes to the API call and turns the reply into success or error. A transport
 * failure becomes an error with the exception's code and message, and a reply whose code is not 0
 * becomes an error with that code and the reply's msg. The same LiveData instance is returned on
 * every call, so observers of an earlier call also see later ones.
 */
package com.lanlelin.music.ui.friend.apply;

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
import java.util.Map;

public class FriendApplyRepository extends BaseRepository {
    private final String TAG = "FriendSearchRepository";

    /**
     * Shared by every friendApplyList call, and the view model holds this same instance.
     */
    private MutableLiveData<Data<List<JSONObject>>> liveDataList = new MutableLiveData<>();

    public MutableLiveData<Data<List<JSONObject>>> getLiveDataList() {
        return liveDataList;
    }

    private MutableLiveData<Data<JSONObject>> liveDataAction = new MutableLiveData<>();

    public MutableLiveData<Data<JSONObject>> getLiveDataAction() {
        return liveDataAction;
    }

    public LiveData<Data<List<JSONObject>>> friendApplyList() {
        // LiveData.setValue must run on the main thread, so this method has to be called from it.
        // Observers see the loading state before the request starts.
        liveDataList.setValue(Data.loading());
        RetrofitApi.getApis(MemberFriendApi.class)
                .friendApplyList()
                .compose(RxUtil.<JSONObject>io2Main())
                .subscribe(new BaseObserver<JSONObject>() {
                    @Override
                    public void onError(ApiException ex) {
                        LogUtils.eTag(TAG, ex.toString());
                        RetrofitManager.INSTANCE.reset();
                        liveDataList.setValue(Data.<List<JSONObject>>error(ex.getCode(), ex.getMsg()));
                    }

                    @Override
                    public void onSuccess(JSONObject result) {
                        int code = result.getIntValue("code");
                        if (code == 0) {
                            // Example: a reply of code 0 with a data array of two objects
                            // publishes a two-element list, each element kept as a JSONObject.
                            liveDataList.setValue(Data.<List<JSONObject>>success(result.getJSONArray("data").toJavaList(JSONObject.class)));
                        } else {
                            LogUtils.eTag(TAG, ConvertUtils.toStr(result));
                            String msg = ConvertUtils.toStr(result.get("msg"));
                            // Example: a reply with code 3 and msg "x" publishes error(3, "x"),
                            // after the whole reply has been logged.
                            liveDataList.setValue(Data.<List<JSONObject>>error(code, msg));
                        }
                    }
                });

        return liveDataList;
    }

    public LiveData<Data<JSONObject>> friendApplyCheck(Map<String, Object> form) {
        // Same flow as friendApplyList, but it publishes to the action LiveData, so list observers
        // are not touched by a decision.
        liveDataAction.setValue(Data.loading());
        RetrofitApi.getApis(MemberFriendApi.class)
                .friendApplyCheck(form)
                .compose(RxUtil.<JSONObject>io2Main())
                .subscribe(new BaseObserver<JSONObject>() {
                    @Override
                    public void onError(ApiException ex) {
                        LogUtils.eTag(TAG, ex.toString());
                        RetrofitManager.INSTANCE.reset();
                        liveDataAction.setValue(Data.<JSONObject>error(ex.getCode(), ex.getMsg()));
                    }

                    @Override
                    public void onSuccess(JSONObject result) {
                        int code = result.getIntValue("code");
                        if (code == 0) {
                            // The reply's data object is passed on as it is, or as null when the
                            // field is absent. The screen reacts only to the success state, not to
                            // this payload.
                            liveDataAction.setValue(Data.success(result.getJSONObject("data")));
                        } else {
                            LogUtils.eTag(TAG, ConvertUtils.toStr(result));
                            String msg = ConvertUtils.toStr(result.get("msg"));
                            liveDataAction.setValue(Data.<JSONObject>error(code, msg));
                        }
                    }
                });
        return liveDataAction;
    }
}
