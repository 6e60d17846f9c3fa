/*
 * Performs the IM login request and reports its progress through one MutableLiveData holding
 * Data<JSONObject>, created once per repository. imLogin sets a loading value, sends the login
 * call off the main thread and gets the result back on it. Either callback then replaces the value
 * with a success or an error.
 */
package com.lanlelin.music.ui.main;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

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

import java.util.HashMap;

public class MainRepository extends BaseRepository {

    private final String TAG = "MainRepository";

    private MutableLiveData<Data<JSONObject>> liveDataIM;

    public MainRepository() {
        liveDataIM = new MutableLiveData<>();
    }

    public MutableLiveData<Data<JSONObject>> getLiveDataIM() {
        return liveDataIM;
    }

    /**
     * Replacing the instance here leaves MainViewModel's field pointing at the one it read when it
     * was built.
     */
    public void setLiveDataIM(MutableLiveData<Data<JSONObject>> liveDataIM) {
        this.liveDataIM = liveDataIM;
    }

    public LiveData<Data<JSONObject>> imLogin() {
        HashMap<String, Object> params = new HashMap<>();
        // setValue must run on the main thread, so imLogin is expected to be called there.
        liveDataIM.setValue(Data.loading());
        RetrofitApi.getApis(IMApi.class).login(params)
                .compose(RxUtil.io2Main())
                .subscribe(new BaseObserver<JSONObject>() {
                    @Override
                    public void onError(ApiException e) {
                        LogUtils.eTag(TAG, e.toString());
                        String errorMessage = e.getMsg();
                        e.setMsg(errorMessage);
                        // After any request error, the Retrofit manager is reset before the error
                        // is published.
                        RetrofitManager.INSTANCE.reset();
                        liveDataIM.setValue(Data.error(e.getCode(), e.getMsg()));
                    }

                    @Override
                    public void onSuccess(JSONObject response) {
                        int code = ConvertUtils.toInt(response.get("code"));
                        // Code 0 counts as success and publishes the nested data object; any other
                        // code publishes that code with the reply's msg text.
                        if (code == 0) {
                            liveDataIM.setValue(Data.success(response.getJSONObject("data")));


                        } else {
                            LogUtils.eTag(TAG, ConvertUtils.toStr(response));
                            String errorMessage = ConvertUtils.toStr(response.get("msg"));
                            liveDataIM.setValue(Data.error(code, errorMessage));

                        }
                    }
                });


        // Returns the same instance on every call, so observers from earlier calls also receive
        // later results.
        return liveDataIM;
    }

}
