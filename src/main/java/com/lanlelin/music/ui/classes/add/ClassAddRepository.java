/*
 * Talks to the server for the class-creation screen through two LiveData streams: one carries the
 * subject dictionary fetched from the common API under the classSubject key, and the other carries
 * the create-class call on the member-class API. Each request sets a loading value at once, then
 * sets a success or error value when the call completes. A reply counts as success only when its
 * code field is 0; otherwise its msg becomes the error message, while exceptions supply their own
 * code and message. Both streams are created once and returned on every call.
 */
package com.lanlelin.music.ui.classes.add;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.androidwind.androidquick.module.exception.ApiException;
import com.androidwind.androidquick.module.rxjava.BaseObserver;
import com.androidwind.androidquick.util.RxUtil;
import com.blankj.utilcode.util.LogUtils;
import com.lanlelin.music.api.CommonApi;
import com.lanlelin.music.api.MemberClassApi;
import com.lanlelin.music.bean.Data;
import com.lanlelin.music.module.retrofit.RetrofitApi;
import com.lanlelin.music.module.retrofit.RetrofitManager;
import com.lanlelin.music.mvvm.BaseRepository;
import com.lanlelin.music.util.ConvertUtils;

import java.util.Map;

public class ClassAddRepository extends BaseRepository {
    /**
     * 日志标签
     */
    private static final String TAG = "ClassAddRepository";
    /**
     * 科目数据
     */
    private MutableLiveData<Data<JSONArray>> liveDataSubjects = new MutableLiveData<>();
    /**
     * 创建班级等活动
     */
    private MutableLiveData<Data<JSONObject>> liveDataAction = new MutableLiveData<>();

    public MutableLiveData<Data<JSONArray>> getLiveDataSubjects() {
        return liveDataSubjects;
    }

    public MutableLiveData<Data<JSONObject>> getLiveDataAction() {
        return liveDataAction;
    }

    /**
     * 获取科目集合
     */
    public LiveData<Data<JSONArray>> getSubjects() {
        // setValue requires the main thread, so this method must be called from it.
        liveDataSubjects.setValue(Data.loading());
        RetrofitApi.getApis(CommonApi.class).getDicts("classSubject")
                .compose(RxUtil.io2Main())
                .subscribe(new BaseObserver<JSONObject>() {
                    @Override
                    public void onError(ApiException e) {
                        LogUtils.eTag(TAG, e.toString());
                        // Every exception resets the RetrofitManager instance before the error is
                        // published.
                        RetrofitManager.INSTANCE.reset();
                        liveDataSubjects.setValue(Data.error(e.getCode(), e.getMsg()));
                    }

                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        int code = jsonObject.getIntValue("code");
                        if (code == 0) {
                            JSONArray jsonArray = jsonObject.getJSONArray("data");
                            // The data array is passed on as it is; a missing data key yields a
                            // success that holds null.
                            liveDataSubjects.setValue(Data.success(jsonArray));
                        } else {
                            LogUtils.eTag(TAG, ConvertUtils.toStr(jsonObject));
                            String msg = ConvertUtils.toStr(jsonObject.get("msg"));
                            liveDataSubjects.setValue(Data.error(code, msg));
                        }
                    }
                });
        return liveDataSubjects;
    }


    /**
     * 创建班级
     */
    public LiveData<Data<JSONObject>> addClass(Map<String, Object> params) {
        // params is sent as given; the view model fills it with className, classSubject and
        // classSubjectCode.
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
                    public void onSuccess(JSONObject jsonObject) {
                        int code = jsonObject.getIntValue("code");
                        if (code == 0) {
                            // On success the whole reply body, not only its data field, is
                            // published.
                            liveDataAction.setValue(Data.success(jsonObject));
                        } else {
                            LogUtils.eTag(TAG, ConvertUtils.toStr(jsonObject));
                            // The msg value is converted to text; for this stream it is the
                            // message the screen shows in a toast.
                            String msg = ConvertUtils.toStr(jsonObject.get("msg"));
                            liveDataAction.setValue(Data.error(code, msg));
                        }
                    }
                });
        // Returned right away; the outcome reaches observers later.
        return liveDataAction;
    }
}
