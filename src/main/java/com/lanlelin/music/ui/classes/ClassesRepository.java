/*
 * Fetches the class list from the member-class API and publishes every stage of the request into
 * one MutableLiveData, which the view model exposes again. Each call sets a loading value at once,
 * then the observer callbacks set either a success holding the rows or an error holding a code and
 * message. Server replies with a nonzero code and exceptions both end as error values.
 */
package com.lanlelin.music.ui.classes;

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

import java.util.List;

public class ClassesRepository extends BaseRepository {
    /**
     * 日志标签
     */
    private static final String TAG = "ClassesRepository";

    /**
     * 班级列表数据
     */
    private MutableLiveData<Data<List<JSONObject>>> liveDataClassList = new MutableLiveData<>();

    /**
     * Returns the same instance on every call, so observers can attach before any request is made.
     */
    public MutableLiveData<Data<List<JSONObject>>> getLiveDataClassList() {
        return liveDataClassList;
    }


    /**
     * 获取我的班级列表数据
     */
    public LiveData<Data<List<JSONObject>>> getMyClassList() {
        // setValue has to run on the main thread, so callers must invoke this method from it.
        liveDataClassList.setValue(Data.loading());
        RetrofitApi.getApis(MemberClassApi.class).getMyClassList()
                .compose(RxUtil.io2Main())
                .subscribe(new BaseObserver<JSONObject>() {
                    @Override
                    public void onError(ApiException e) {
                        LogUtils.eTag(TAG, e.toString());
                        // After any exception the RetrofitManager instance is reset before the
                        // error is published.
                        RetrofitManager.INSTANCE.reset();
                        liveDataClassList.setValue(Data.error(e.getCode(), e.getMsg()));
                    }

                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        int code = jsonObject.getIntValue("code");
                        // Only code 0 counts as success; a reply with code 1 and msg "x" becomes
                        // Data.error(1, "x").
                        if (code == 0) {
                            JSONArray jsonArray = jsonObject.getJSONArray("data");
                            // Each array element becomes one JSONObject row for the adapter.
                            List<JSONObject> list = jsonArray.toJavaList(JSONObject.class);
                            liveDataClassList.setValue(Data.success(list));
                        } else {
                            LogUtils.eTag(TAG, ConvertUtils.toStr(jsonObject));
                            String msg = ConvertUtils.toStr(jsonObject.get("msg"));
                            liveDataClassList.setValue(Data.error(code, msg));
                        }
                    }
                });
        // Returned before the request finishes; callers observe it instead of reading its current
        // value.
        return liveDataClassList;
    }

}
