/*
 * Fetches a class's applications and submits accept or reject decisions through the MemberClassApi
 * Retrofit interface. Each call's state is published into one of two long-lived MutableLiveData
 * fields. Each method first sets a loading value, subscribes through RxUtil.io2Main, and returns
 * the same field, so observers attached once see every later request. Replies with code 0 become
 * success values. Other codes and request exceptions become error values that carry a code and a
 * message.
 */
package com.lanlelin.music.ui.classes.apply;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.androidwind.androidquick.module.exception.ApiException;
import com.androidwind.androidquick.module.rxjava.BaseObserver;
import com.androidwind.androidquick.util.RxUtil;
import com.blankj.utilcode.util.LogUtils;
import com.lanlelin.music.api.MemberClassApi;
import com.lanlelin.music.bean.Data;
import com.lanlelin.music.module.retrofit.RetrofitApi;
import com.lanlelin.music.module.retrofit.RetrofitManager;
import com.lanlelin.music.mvvm.BaseRepository;
import com.lanlelin.music.util.ConvertUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ClassApplyRepository extends BaseRepository {
    private static final String TAG = "ClassAddRepository";
    /**
     * This field is shared across requests, so a new request's loading value replaces whatever
     * result was held before.
     */
    private MutableLiveData<Data<List<JSONObject>>> liveDataList = new MutableLiveData<>();
    private MutableLiveData<Data<JSONObject>> liveDataAction = new MutableLiveData<>();

    public MutableLiveData<Data<List<JSONObject>>> getLiveDataList() {
        return liveDataList;
    }

    public MutableLiveData<Data<JSONObject>> getLiveDataAction() {
        return liveDataAction;
    }

    public LiveData<Data<List<JSONObject>>> getClassApplyList(int classId) {
        // LiveData.setValue must run on the main thread, so this method has to be called from that
        // thread.
        liveDataList.setValue(Data.<List<JSONObject>>loading());
        RetrofitApi.getApis(MemberClassApi.class)
                .getClassApplyList(classId)
                .compose(RxUtil.io2Main())
                .subscribe(new BaseObserver<JSONObject>() {
                    @Override
                    public void onError(ApiException e) {
                        LogUtils.eTag(TAG, e.toString());
                        // On any request exception the Retrofit manager is reset before the error
                        // is published.
                        RetrofitManager.INSTANCE.reset();
                        liveDataList.setValue(Data.<List<JSONObject>>error(e.getCode(), e.getMsg()));
                    }

                    @Override
                    public void onSuccess(JSONObject jo) {
                        // getIntValue gives 0 when code is absent, so a reply without a code
                        // counts as success.
                        int code = jo.getIntValue("code");
                        if (code == 0) {
                            JSONArray data = jo.getJSONArray("data");
                            List<JSONObject> list = new ArrayList<>();
                            // A missing or null data array publishes an empty list rather than
                            // null.
                            if (data != null) {
                                list = data.toJavaList(JSONObject.class);
                            }
                            liveDataList.setValue(Data.success(list));
                        } else {
                            LogUtils.eTag(TAG, ConvertUtils.toStr(jo));
                            String msg = ConvertUtils.toStr(jo.get("msg"));
                            // A non-zero code publishes the server's code and msg. For example,
                            // {"code":5,"msg":"x"} becomes error(5, "x").
                            liveDataList.setValue(Data.<List<JSONObject>>error(code, msg));
                        }
                    }
                });
        // Returns before the request finishes, while the held value is still loading.
        return liveDataList;
    }

    public LiveData<Data<JSONObject>> classApplyCheck(Map<String, Object> map) {
        // Follows the same loading, success and error pattern as the list request, but for the
        // decision endpoint.
        liveDataAction.setValue(Data.<JSONObject>loading());
        RetrofitApi.getApis(MemberClassApi.class)
                .classApplyCheck(map)
                .compose(RxUtil.io2Main())
                .subscribe(new BaseObserver<JSONObject>() {
                    @Override
                    public void onError(ApiException e) {
                        LogUtils.eTag(TAG, e.toString());
                        RetrofitManager.INSTANCE.reset();
                        liveDataAction.setValue(Data.<JSONObject>error(e.getCode(), e.getMsg()));
                    }

                    @Override
                    public void onSuccess(JSONObject jo) {
                        int code = jo.getIntValue("code");
                        if (code == 0) {
                            // data may be null on success. The activity reacts only to the success
                            // flag, not to the payload.
                            JSONObject data = jo.getJSONObject("data");
                            liveDataAction.setValue(Data.success(data));
                        } else {
                            LogUtils.eTag(TAG, ConvertUtils.toStr(jo));
                            String msg = ConvertUtils.toStr(jo.get("msg"));
                            liveDataAction.setValue(Data.<JSONObject>error(code, msg));
                        }
                    }
                });
        return liveDataAction;
    }
}
