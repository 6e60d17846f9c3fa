/*
 * Fetches the server's offline chat sessions through IMApi and publishes a loading, success or
 * error state to a single MutableLiveData. The view model reads that same instance at
 * construction, so observers see every state from every call. offlineChat sets loading first; the
 * async callbacks then replace it with a success list or an error carrying a code and message.
 */
package com.lanlelin.music.ui.friend.session;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.androidwind.androidquick.module.exception.ApiException;
import com.androidwind.androidquick.module.rxjava.BaseObserver;
import com.androidwind.androidquick.util.RxUtil;
import com.blankj.utilcode.util.LogUtils;
import com.lanlelin.music.api.IMApi;
import com.lanlelin.music.bean.Data;
import com.lanlelin.music.module.retrofit.RetrofitApi;
import com.lanlelin.music.module.retrofit.RetrofitManager;
import com.lanlelin.music.mvvm.BaseRepository;
import com.lanlelin.music.util.ConvertUtils;

import java.util.ArrayList;
import java.util.List;

public class SessionRepository extends BaseRepository {
    private final String TAG = SessionRepository.class.getSimpleName();
    /**
     * Created once in the constructor and shared by every offlineChat call, so later results
     * overwrite earlier ones.
     */
    private MutableLiveData<Data<List<JSONObject>>> liveDataList;

    public SessionRepository() {
        liveDataList = new MutableLiveData<>();
    }

    public MutableLiveData<Data<List<JSONObject>>> getLiveDataList() {
        return liveDataList;
    }

    public LiveData<Data<List<JSONObject>>> offlineChat() {
        // The loading state is set before the request starts, so observers see it first.
        liveDataList.setValue(Data.loading());
        RetrofitApi.getApis(IMApi.class)
                .offlineChat()
                .compose(RxUtil.io2Main())
                .subscribe(new BaseObserver<JSONObject>() {
                    @Override
                    public void onError(ApiException e) {
                        LogUtils.eTag(TAG, e.toString());
                        // The Retrofit manager is reset on every API error, before the error is
                        // published.
                        RetrofitManager.INSTANCE.reset();
                        liveDataList.setValue(Data.error(e.getCode(), e.getMsg()));
                    }

                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        int code = jsonObject.getIntValue("code");
                        // Only code 0 counts as success. A missing "data" array becomes an empty
                        // list, so observers never receive a null success list.
                        if (code == 0) {
                            JSONArray jsonArray = jsonObject.getJSONArray("data");
                            if (jsonArray != null) {
                                liveDataList.setValue(Data.success(jsonArray.toJavaList(JSONObject.class)));
                            } else {
                                liveDataList.setValue(Data.success(new ArrayList<>()));
                            }
                        } else {
                            // For any other code the whole response is logged, and the error is
                            // published with the server's code and its "msg" converted to a
                            // string.
                            LogUtils.eTag(TAG, ConvertUtils.toStr(jsonObject));
                            String msg = ConvertUtils.toStr(jsonObject.get("msg"));
                            liveDataList.setValue(Data.error(code, msg));
                        }

                    }
                });
        // Returns the shared instance, not a new LiveData, so callers may ignore the result and
        // observe getLiveDataList instead.
        return liveDataList;
    }
}
