/*
 * Sends avatar uploads and single-field profile updates to the server. Each request reports
 * through one of two long-lived LiveData objects, first loading and then success or error.
 * RxUtil.io2Main delivers the callbacks on the main thread, which setValue requires. A reply
 * counts as success only when its code is 0; any other code becomes an error carrying the reply's
 * msg. A successful update also stores App.sLastLoginUser through AppRepository.insertUser.
 */
package com.lanlelin.music.ui.user.edit;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.alibaba.fastjson.JSONObject;
import com.androidwind.androidquick.module.exception.ApiException;
import com.androidwind.androidquick.module.rxjava.BaseObserver;
import com.androidwind.androidquick.util.RxUtil;
import com.blankj.utilcode.util.LogUtils;
import com.lanlelin.music.api.CommonApi;
import com.lanlelin.music.api.MemberUserApi;
import com.lanlelin.music.bean.Data;
import com.lanlelin.music.common.App;
import com.lanlelin.music.module.retrofit.RetrofitApi;
import com.lanlelin.music.module.retrofit.RetrofitManager;
import com.lanlelin.music.mvvm.AppRepository;
import com.lanlelin.music.mvvm.BaseRepository;
import com.lanlelin.music.util.ConvertUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class UserEditRepository extends BaseRepository {

    private static final String TAG = "UserEditRepository";

    /**
     * Created once and reused by every upload, so observers see the states of each request in
     * turn, the latest state last.
     */
    private MutableLiveData<Data<JSONObject>> liveDataAvatar = new MutableLiveData<>();

    private MutableLiveData<Data<JSONObject>> liveDataUpdate = new MutableLiveData<>();

    public MutableLiveData<Data<JSONObject>> getLiveDataAvatar() {
        return liveDataAvatar;
    }

    public MutableLiveData<Data<JSONObject>> getLiveDataUpdate() {
        return liveDataUpdate;
    }

    public LiveData<Data<JSONObject>> uploadAvatar(File avatar){
        // setValue works only on the main thread, so callers must start uploads from it.
        liveDataAvatar.setValue(Data.loading());
        // Sends an empty form map together with the file part.
        RetrofitApi.getApis(CommonApi.class)
                .upload(RetrofitApi.getRequestBody(new HashMap<>()), RetrofitApi.getMultipartBody(avatar))
                .compose(RxUtil.io2Main())
                .subscribe(new BaseObserver<JSONObject>() {
                    @Override
                    public void onError(ApiException e) {
                        LogUtils.eTag(TAG, e.toString());
                        // RetrofitManager is reset before the error is posted, for both requests.
                        RetrofitManager.INSTANCE.reset();
                        liveDataAvatar.setValue(Data.error(e.getCode(), e.getMsg()));
                    }

                    @Override
                    public void onSuccess(JSONObject data) {
                        // With fastjson, getIntValue returns 0 for a missing code, and such a
                        // reply is treated as success. For example, a code of 1 with msg "x"
                        // becomes an error with code 1 and message "x".
                        int code = data.getIntValue("code");
                        if (code == 0) {
                            liveDataAvatar.setValue(Data.success(data));
                        } else {
                            LogUtils.eTag(TAG, ConvertUtils.toStr(data));
                            String msg = ConvertUtils.toStr(data.get("msg"));
                            liveDataAvatar.setValue(Data.<JSONObject>error(code, msg));
                        }
                    }
                });
        return liveDataAvatar;
    }

    public LiveData<Data<JSONObject>> update(String field, Object value){
        liveDataUpdate.setValue(Data.loading());
        Map<String, Object> params = new HashMap<>();
        params.put(field, value);

        RetrofitApi.getApis(MemberUserApi.class)
                .update(params)
                .compose(RxUtil.io2Main())
                .subscribe(new BaseObserver<JSONObject>() {
                    @Override
                    public void onError(ApiException e) {
                        LogUtils.eTag(TAG, e.toString());
                        RetrofitManager.INSTANCE.reset();
                        liveDataUpdate.setValue(Data.error(e.getCode(), e.getMsg()));
                    }

                    @Override
                    public void onSuccess(JSONObject data) {
                        int code = data.getIntValue("code");
                        if (code == 0) {
                            // Adds the changed field and value to the reply for observers. The key
                            // is spelled "filed", which the activity also uses.
                            data.put("filed", field);
                            data.put("val", value);
                            // Only headImageUrl is copied into the login user here. The stored
                            // user is rewritten whatever field changed.
                            if("headImageUrl".equals(field)){
                                App.sLastLoginUser.setHeadImageUrl(ConvertUtils.toStr(value));
                            }
                            AppRepository.insertUser(App.sLastLoginUser);
                            liveDataUpdate.setValue(Data.success(data));
                        } else {
                            LogUtils.eTag(TAG, ConvertUtils.toStr(data));
                            String msg = ConvertUtils.toStr(data.get("msg"));
                            liveDataUpdate.setValue(Data.<JSONObject>error(code, msg));
                        }
                    }
                });

        // Returns the shared LiveData, not a new one per call, so earlier observers also get this
        // result.
        return liveDataUpdate;
    }
}
