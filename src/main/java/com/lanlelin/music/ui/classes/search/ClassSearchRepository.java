/*
 * Runs two server calls for class search, a lookup by class number and a join application. Each
 * call publishes loading, success or error states into its own LiveData. Both follow the same
 * path: publish loading, send the request, then publish the parsed data if the response code is 0,
 * or an error with the server's code and message otherwise. Each method returns its own LiveData
 * instance, the same one on every call.
 */
package com.lanlelin.music.ui.classes.search;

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

public class ClassSearchRepository extends BaseRepository {

    private static final String TAG = "ClassAddRepository";

    /**
     * Holds the latest lookup result, while liveDataAction below holds the latest application
     * result.
     */
    private MutableLiveData<Data<JSONObject>> liveDataClass = new MutableLiveData<>();
    private MutableLiveData<Data<JSONObject>> liveDataAction = new MutableLiveData<>();

    public MutableLiveData<Data<JSONObject>> getLiveDataClass() {
        return liveDataClass;
    }

    public MutableLiveData<Data<JSONObject>> getLiveDataAction() {
        return liveDataAction;
    }

    public LiveData<Data<JSONObject>> getClassByNo(String classNo) {
        // setValue requires the main thread, so callers must be on it. Observers see loading
        // before any response arrives.
        liveDataClass.setValue(Data.loading());

        RetrofitApi.getApis(MemberClassApi.class)
                .getClassByNo(classNo)
                .compose(RxUtil.io2Main())
                .subscribe(new BaseObserver<JSONObject>() {
                    @Override
                    public void onError(ApiException e) {
                        LogUtils.eTag(TAG, e.toString());
                        // After a transport failure, the shared Retrofit manager is reset and then
                        // the error is published with the exception's code and message.
                        RetrofitManager.INSTANCE.reset();
                        liveDataClass.setValue(Data.error(e.getCode(), e.getMsg()));
                    }

                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        // A missing code reads as 0 and counts as success. A success state carries
                        // the data object as it is, which is null if the response has none.
                        int code = jsonObject.getIntValue("code");
                        if (code == 0) {
                            JSONObject data = jsonObject.getJSONObject("data");
                            liveDataClass.setValue(Data.success(data));
                        } else {
                            LogUtils.eTag(TAG, ConvertUtils.toStr(jsonObject));
                            String msg = ConvertUtils.toStr(jsonObject.get("msg"));
                            liveDataClass.setValue(Data.error(code, msg));
                        }
                    }
                });
        return liveDataClass;
    }


    public LiveData<Data<JSONObject>> classApply(Map<String, Object> map) {
        // Follows the same loading, request and result sequence as getClassByNo, but publishes to
        // liveDataAction instead.
        liveDataAction.setValue(Data.loading());

        RetrofitApi.getApis(MemberClassApi.class)
                .classApply(map)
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
                        // For example, {code: 0, data: {...}} publishes success with that object,
                        // while {code: 3, msg: m} publishes error(3, m).
                        if (code == 0) {
                            JSONObject data = jsonObject.getJSONObject("data");
                            liveDataAction.setValue(Data.success(data));
                        } else {
                            LogUtils.eTag(TAG, ConvertUtils.toStr(jsonObject));
                            String msg = ConvertUtils.toStr(jsonObject.get("msg"));
                            liveDataAction.setValue(Data.error(code, msg));
                        }
                    }
                });
        // Returns the shared action LiveData. The activity already observes it, so it does not
        // need the return value.
        return liveDataAction;
    }
}
