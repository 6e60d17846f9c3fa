/*
 * Runs the user search and friend request calls and publishes each one's progress into one of two
 * long-lived LiveData objects. Each call first sets a loading Data, then sets error or success
 * when the response comes in. A response body with "code" 0 counts as success. Any other code
 * becomes an error carrying the body's "msg". Transport failures also become errors, and they call
 * RetrofitManager.INSTANCE.reset() before the error is published.
 */
package com.lanlelin.music.ui.friend.seach;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.androidwind.androidquick.module.exception.ApiException;
import com.androidwind.androidquick.module.rxjava.BaseObserver;
import com.androidwind.androidquick.util.RxUtil;
import com.blankj.utilcode.util.LogUtils;
import com.lanlelin.music.api.MemberFriendApi;
import com.lanlelin.music.api.MemberUserApi;
import com.lanlelin.music.bean.Data;
import com.lanlelin.music.module.retrofit.RetrofitApi;
import com.lanlelin.music.module.retrofit.RetrofitManager;
import com.lanlelin.music.mvvm.BaseRepository;
import com.lanlelin.music.util.ConvertUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FriendSearchRepository extends BaseRepository {
    private final String TAG = "FriendSearchRepository";

    /**
     * The same instance is used for every search, so observers attached once see all later
     * results.
     */
    private MutableLiveData<Data<List<JSONObject>>> liveDataList = new MutableLiveData<Data<List<JSONObject>>>();
    private MutableLiveData<Data<JSONObject>> liveDataAction = new MutableLiveData<Data<JSONObject>>();

    public FriendSearchRepository() {

    }

    public MutableLiveData<Data<List<JSONObject>>> getLiveDataList() {
        return liveDataList;
    }

    public MutableLiveData<Data<JSONObject>> getLiveDataAction() {
        return liveDataAction;
    }

    public LiveData<Data<List<JSONObject>>> getUserList(String userCode) {
        // Set synchronously before the request starts. LiveData.setValue must run on the main
        // thread, so callers call this from the UI.
        liveDataList.setValue(Data.<List<JSONObject>>loading());
        RetrofitApi.getApis(MemberUserApi.class)
                .getUserList(userCode)
                .compose(RxUtil.<JSONObject>io2Main())
                .subscribe(new BaseObserver<JSONObject>() {
                    @Override
                    public void onError(ApiException e) {
                        LogUtils.eTag(TAG, e.toString());
                        RetrofitManager.INSTANCE.reset();
                        liveDataList.setValue(Data.<List<JSONObject>>error(e.getCode(), e.getMsg()));
                    }

                    @Override
                    public void onSuccess(JSONObject json) {
                        int code = json.getIntValue("code");
                        if (code == 0) {
                            JSONArray list = json.getJSONArray("data");
                            // A missing "data" array becomes an empty list instead of null, so
                            // success always carries a list.
                            liveDataList.setValue(Data.<List<JSONObject>>success(list == null ? new ArrayList<JSONObject>() : list.toJavaList(JSONObject.class)));
                        } else {
                            LogUtils.eTag(TAG, ConvertUtils.toStr(json));
                            // The message is read from the raw body, and the non-zero server code
                            // is passed on as the error code.
                            String msg = ConvertUtils.toStr(json.get("msg"));
                            liveDataList.setValue(Data.<List<JSONObject>>error(code, msg));
                        }
                    }
                });
        // Returns the shared LiveData, not a new one per call, so observing the return value is
        // the same as observing getLiveDataList.
        return liveDataList;
    }

    public LiveData<Data<JSONObject>> friendApplyAdd(Map<String, Object> params){
        liveDataAction.setValue(Data.<JSONObject>loading());
        RetrofitApi.getApis(MemberFriendApi.class)
                .friendApplyAdd(params)
                .compose(RxUtil.<JSONObject>io2Main())
                .subscribe(new BaseObserver<JSONObject>() {
                    @Override
                    public void onError(ApiException e) {
                        LogUtils.eTag(TAG, e.toString());
                        RetrofitManager.INSTANCE.reset();
                        liveDataAction.setValue(Data.<JSONObject>error(e.getCode(), e.getMsg()));
                    }

                    @Override
                    public void onSuccess(JSONObject json) {
                        int code = json.getIntValue("code");
                        if (code == 0) {
                            // The success payload can be null if the body has no "data" object.
                            // The activity only shows a toast, so it does not read it.
                            JSONObject data = json.getJSONObject("data");
                            liveDataAction.setValue(Data.<JSONObject>success(data));
                        } else {
                            LogUtils.eTag(TAG, ConvertUtils.toStr(json));
                            String msg = ConvertUtils.toStr(json.get("msg"));
                            liveDataAction.setValue(Data.<JSONObject>error(code, msg));
                        }
                    }
                });
        return liveDataAction;
    }
}
