/*
 * Fetches the paged music list and the category tree through Retrofit and publishes each request's
 * state (loading, then success or error) into long-lived MutableLiveData fields. Each fetch method
 * sets the loading value, subscribes to the API call and returns the same LiveData instance each
 * time. A caller that observes the first returned value therefore also receives the results of
 * later requests. A response counts as success only when its code field is 0.
 */
package com.lanlelin.music.ui.rhythm;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.androidwind.androidquick.module.exception.ApiException;
import com.androidwind.androidquick.module.rxjava.BaseObserver;
import com.androidwind.androidquick.util.RxUtil;
import com.blankj.utilcode.util.LogUtils;
import com.lanlelin.music.api.CommonMusicApi;
import com.lanlelin.music.bean.Data;
import com.lanlelin.music.module.retrofit.RetrofitApi;
import com.lanlelin.music.module.retrofit.RetrofitManager;
import com.lanlelin.music.mvvm.BaseRepository;
import com.lanlelin.music.util.ConvertUtils;

import java.util.List;

public class CommonRhythmRepository extends BaseRepository {

    private final String TAG = "UserRhythmRepository";

    // Live Data
    private MutableLiveData<Data<JSONObject>> liveDataList;
    private MutableLiveData<Data<List<JSONObject>>> liveDataCategoryList;
    private MutableLiveData<Data<JSONObject>> liveDataAction;

    {
        liveDataList = new MutableLiveData<>();
        liveDataCategoryList = new MutableLiveData<>();
        liveDataAction = new MutableLiveData<>();
    }

    public MutableLiveData<Data<JSONObject>> getLiveDataList() {
        return liveDataList;
    }

    public MutableLiveData<Data<List<JSONObject>>> getLiveDataCategoryList() {
        return liveDataCategoryList;
    }

    public MutableLiveData<Data<JSONObject>> getLiveDataAction() {
        return liveDataAction;
    }

    // Public Method
    public LiveData<Data<JSONObject>> getMusicList(int page, int pageSize, int categoryId, String keys, int id) {
        // Loading数据
        liveDataList.setValue(Data.loading());
        // 请求数据
        RetrofitApi.getApis(CommonMusicApi.class)
                .getMusicList(page, pageSize, categoryId, keys, id)
                .compose(RxUtil.io2Main())
                .subscribe(new BaseObserver<JSONObject>() {
                    @Override
                    public void onError(ApiException ex) {
                        LogUtils.eTag(TAG, ex.toString());
                        // On an exception the error is logged, the shared RetrofitManager is
                        // reset, and the exception's code and message are posted as an error.
                        RetrofitManager.INSTANCE.reset();
                        liveDataList.setValue(Data.error(ex.getCode(), ex.getMsg()));
                    }

                    @Override
                    public void onSuccess(JSONObject resp) {
                        // Code 0 means success. Only the nested data object is published, and the
                        // activity reads totalCount, totalPage and list from it.
                        int code = resp.getIntValue("code");
                        if (code == 0) {
                            liveDataList.setValue(Data.success(resp.getJSONObject("data")));
                        } else {
                            LogUtils.eTag(TAG, ConvertUtils.toStr(resp));
                            String message = ConvertUtils.toStr(resp.get("msg"));
                            // Any other code is posted as an error that carries the server's code
                            // and msg text.
                            liveDataList.setValue(Data.error(code, message));
                        }
                    }

                });

        // Returned right away while the request is still running, so observers first see the
        // loading value. setValue is called directly above, so this method must run on the main
        // thread.
        return liveDataList;
    }

    public LiveData<Data<List<JSONObject>>> getMusicCategoryList() {
        // Loading数据
        liveDataCategoryList.setValue(Data.loading());
        // 请求数据
        RetrofitApi.getApis(CommonMusicApi.class)
                .musicCategory()
                .compose(RxUtil.io2Main())
                .subscribe(new BaseObserver<JSONObject>() {
                    @Override
                    public void onError(ApiException ex) {
                        LogUtils.eTag(TAG, ex.toString());
                        RetrofitManager.INSTANCE.reset();
                        liveDataCategoryList.setValue(Data.error(ex.getCode(), ex.getMsg()));
                    }

                    @Override
                    public void onSuccess(JSONObject resp) {
                        int code = resp.getIntValue("code");
                        if (code == 0) {
                            // Here data is an array of top-level category nodes, each of which may
                            // hold a children array. It is converted to a list for the category
                            // adapter.
                            JSONArray datajr = resp.getJSONArray("data");
                            List<JSONObject> data = datajr.toJavaList(JSONObject.class);
                            liveDataCategoryList.setValue(Data.success(data));
                        } else {
                            LogUtils.eTag(TAG, ConvertUtils.toStr(resp));
                            String message = ConvertUtils.toStr(resp.get("msg"));
                            liveDataCategoryList.setValue(Data.error(code, message));
                        }
                    }

                });

        return liveDataCategoryList;
    }
}
