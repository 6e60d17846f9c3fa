/*
 * Fetches a class's member list from the server and publishes loading, success and error states
 * into one LiveData. Each call first publishes loading, and then a response or a failure replaces
 * it. The same LiveData instance is returned every time, so observers registered once see every
 * later request.
 */
package com.lanlelin.music.ui.classes.member;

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

public class ClassMemberRepository extends BaseRepository {

    private static final String TAG = "ClassMemberRepository";

    private MutableLiveData<Data<List<JSONObject>>> liveDataList = new MutableLiveData<>();
    private MutableLiveData<Data<JSONObject>> liveDataAction = new MutableLiveData<>();

    public MutableLiveData<Data<List<JSONObject>>> getLiveDataList() {
        return liveDataList;
    }

    public MutableLiveData<Data<JSONObject>> getLiveDataAction() {
        return liveDataAction;
    }

    public LiveData<Data<List<JSONObject>>> getMyClassPersonList(int classId) {
        // LiveData.setValue must be called on the main thread, so this method is expected to run
        // there.
        liveDataList.setValue(Data.loading());

        RetrofitApi.getApis(MemberClassApi.class)
                .getMyClassPersonList(classId)
                .compose(RxUtil.io2Main())
                .subscribe(new BaseObserver<JSONObject>() {
                    @Override
                    public void onError(ApiException e) {
                        LogUtils.eTag(TAG, e.toString());
                        // A transport failure also resets the shared Retrofit manager before the
                        // error is published with the exception's code and message.
                        RetrofitManager.INSTANCE.reset();
                        liveDataList.setValue(Data.error(e.getCode(), e.getMsg()));
                    }

                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        // A missing code reads as 0 and is treated as success. For example, {code:
                        // 0, data: null} publishes success with an empty list, while {code: 5,
                        // msg: x} publishes error(5, x).
                        int code = jsonObject.getIntValue("code");
                        if (code == 0) {
                            JSONArray data = jsonObject.getJSONArray("data");
                            List<JSONObject> list = new ArrayList<>();
                            // A null data array leaves the list empty, so a success state never
                            // carries a null list.
                            if (data != null) {
                                list = data.toJavaList(JSONObject.class);
                            }
                            liveDataList.setValue(Data.success(list));
                        } else {
                            LogUtils.eTag(TAG, ConvertUtils.toStr(jsonObject));
                            String msg = ConvertUtils.toStr(jsonObject.get("msg"));
                            // The whole response is logged before only its msg field is passed on
                            // with the server's code.
                            liveDataList.setValue(Data.error(code, msg));
                        }
                    }
                });
        return liveDataList;
    }
}
