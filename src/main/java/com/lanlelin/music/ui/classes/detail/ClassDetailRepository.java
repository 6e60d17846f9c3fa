/*
 * Runs the class-detail and add-class network calls and publishes their states through two
 * long-lived LiveData objects. Each request first posts a loading value, then subscribes to a
 * Retrofit observable switched to the main thread. It then posts either success or an error with a
 * code and message. Observers of the ViewModel read these same LiveData instances, so results
 * reach the screen without new subscriptions.
 */
package com.lanlelin.music.ui.classes.detail;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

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

import java.util.Map;

public class ClassDetailRepository extends BaseRepository {

    /**
     * This tag is only the label on the error logs written below.
     */
    private static final String TAG = "ClassAddRepository";

    /**
     * This object is reused by every getMyClassDetail call. An observer registered once sees every
     * later loading, success and error value.
     */
    private MutableLiveData<Data<JSONObject>> liveDataClass = new MutableLiveData<>();
    private MutableLiveData<Data<JSONObject>> liveDataAction = new MutableLiveData<>();

    public MutableLiveData<Data<JSONObject>> getLiveDataClass() {
        return liveDataClass;
    }

    public MutableLiveData<Data<JSONObject>> getLiveDataAction() {
        return liveDataAction;
    }

    /**
     * setValue requires the main thread, so this method must be called there. The returned object
     * is the same shared liveDataClass.
     */
    public LiveData<Data<JSONObject>> getMyClassDetail(int id,int pageNo,int pageSize) {
        liveDataClass.setValue(Data.loading());
        RetrofitApi.getApis(MemberClassApi.class).getMyClassDetail(id,pageNo,pageSize)
                .compose(RxUtil.io2Main())
                .subscribe(new BaseObserver<JSONObject>() {
                    @Override
                    public void onError(ApiException e) {
                        LogUtils.eTag(TAG, e.toString());
                        // Every transport-level error also resets the shared Retrofit manager
                        // before the error is published.
                        RetrofitManager.INSTANCE.reset();
                        liveDataClass.setValue(Data.error(e.getCode(), e.getMsg()));
                    }

                    @Override
                    public void onSuccess(JSONObject responseBody) {
                        // A server code of 0 means success. Any other code is logged in full and
                        // reported with the body's "msg" text.
                        int code = responseBody.getIntValue("code");
                        if (code == 0) {
                            // Only the inner "data" object is published, and the activity reads
                            // "userCount" and "userList" from it.
                            JSONObject result = responseBody.getJSONObject("data");
                            liveDataClass.setValue(Data.success(result));
                        } else {
                            LogUtils.eTag(TAG, ConvertUtils.toStr(responseBody));
                            String msg = ConvertUtils.toStr(responseBody.get("msg"));
                            liveDataClass.setValue(Data.error(code, msg));
                        }
                    }
                });
        return liveDataClass;
    }

    /**
     * The params map is passed unchanged to addMyClass. The outcome goes to liveDataAction,
     * separate from the detail data.
     */
    public LiveData<Data<JSONObject>> addClass(Map<String,Object> params) {
        liveDataAction.setValue(Data.loading());
        RetrofitApi.getApis(MemberClassApi.class).addMyClass(params)
                .compose(RxUtil.io2Main())
                .subscribe(new BaseObserver<JSONObject>() {
                    @Override
                    public void onError(ApiException e) {
                        LogUtils.eTag(TAG, e.toString());
                        RetrofitManager.INSTANCE.reset();
                        liveDataAction.setValue(Data.error(e.getCode(), e.getMsg()));
                    }

                    @Override
                    public void onSuccess(JSONObject responseBody) {
                        int code = responseBody.getIntValue("code");
                        if (code == 0) {
                            // Unlike the detail call, the whole response body, including "code",
                            // is published as the success value.
                            liveDataAction.setValue(Data.success(responseBody));
                        } else {
                            LogUtils.eTag(TAG, ConvertUtils.toStr(responseBody));
                            String msg = ConvertUtils.toStr(responseBody.get("msg"));
                            liveDataAction.setValue(Data.error(code, msg));
                        }
                    }
                });
        return liveDataAction;
    }
}
