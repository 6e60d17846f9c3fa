/*
 * Sends user-profile updates to the member API and publishes their progress through one
 * MutableLiveData that both methods share. Each call sets loading synchronously, then the network
 * callback, delivered on the main thread by io2Main, sets success or error. When the server code
 * is 0, the cached last-login user on App is updated and saved through AppRepository.insertUser.
 * Because both methods write the same holder, an observer only sees the state of the most recent
 * call.
 */
package com.lanlelin.music.ui.common.edit;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.alibaba.fastjson.JSONObject;
import com.androidwind.androidquick.module.exception.ApiException;
import com.androidwind.androidquick.module.rxjava.BaseObserver;
import com.androidwind.androidquick.util.RxUtil;
import com.blankj.utilcode.util.LogUtils;
import com.lanlelin.music.api.MemberUserApi;
import com.lanlelin.music.bean.Data;
import com.lanlelin.music.common.App;
import com.lanlelin.music.module.retrofit.RetrofitApi;
import com.lanlelin.music.module.retrofit.RetrofitManager;
import com.lanlelin.music.mvvm.AppRepository;
import com.lanlelin.music.mvvm.BaseRepository;
import com.lanlelin.music.util.ConvertUtils;

import java.util.HashMap;
import java.util.Map;

public class EditRepository extends BaseRepository {

    private static final String TAG = "EditRepository";

    /**
     * Single state holder for every update call, exposed as is to the view model.
     */
    private MutableLiveData<Data<JSONObject>> liveDataUpdate = new MutableLiveData<>();

    public MutableLiveData<Data<JSONObject>> getLiveDataUpdate() {
        return liveDataUpdate;
    }

    /**
     * 更新用户
     *
     * @param filed
     * @param value
     * @return
     */
    public LiveData<Data<JSONObject>> userUpdate(String filed, Object value) {
        // LiveData.setValue must run on the main thread, so both update methods have to be called
        // from it.
        liveDataUpdate.setValue(Data.loading());
        Map<String, Object> params = new HashMap<>();
        // The request body holds one entry keyed by the field name. For example, filed
        // "headImageUrl" sends {"headImageUrl": value}.
        params.put(filed, value);
        RetrofitApi.getApis(MemberUserApi.class).update(params)
                .compose(RxUtil.io2Main()).subscribe(new BaseObserver<JSONObject>() {
            @Override
            public void onError(ApiException e) {
                LogUtils.eTag(TAG, e.toString());
                // A transport or API failure resets RetrofitManager before publishing the error
                // code and message.
                RetrofitManager.INSTANCE.reset();
                liveDataUpdate.setValue(Data.<JSONObject>error(e.getCode(), e.getMsg()));
            }

            @Override
            public void onSuccess(JSONObject res) {
                // fastjson's getIntValue yields 0 when "code" is missing, so such a response takes
                // the success branch.
                int code = res.getIntValue("code");
                if (code == 0) {
                    // Adds the field and value to the response so observers of the success state
                    // can see what was changed.
                    res.put("filed", filed);
                    res.put("val", value);

                    //同步本地最后登录用户信息
                    if("headImageUrl".equals(filed)) {
                        App.sLastLoginUser.setHeadImageUrl(ConvertUtils.toStr(value));
                    }
                    AppRepository.insertUser(App.sLastLoginUser);
                    liveDataUpdate.setValue(Data.success(res));
                } else {
                    LogUtils.eTag(TAG, ConvertUtils.toStr(res));
                    String msg = ConvertUtils.toStr(res.get("msg"));
                    liveDataUpdate.setValue(Data.<JSONObject>error(code, msg));
                }
            }
        });
        // Returns the shared holder, the same object getLiveDataUpdate gives.
        return liveDataUpdate;
    }

    /**
     * 更新用户 区域字段
     *
     * @param areas
     * @return
     */
    public LiveData<Data<JSONObject>> userUpdateAreas(String[] areas) {
        liveDataUpdate.setValue(Data.loading());
        Map<String, Object> params = new HashMap<>();
        // areas needs at least three entries: index 0 goes to province, 1 to city and 2 to area.
        params.put("province", areas[0]);
        params.put("city", areas[1]);
        params.put("area", areas[2]);
        RetrofitApi.getApis(MemberUserApi.class).update(params)
                .compose(RxUtil.io2Main()).subscribe(new BaseObserver<JSONObject>() {
            @Override
            public void onError(ApiException e) {
                LogUtils.eTag(TAG, e.toString());
                RetrofitManager.INSTANCE.reset();
                liveDataUpdate.setValue(Data.<JSONObject>error(e.getCode(), e.getMsg()));
            }

            @Override
            public void onSuccess(JSONObject res) {
                int code = res.getIntValue("code");
                if (code == 0) {
                    //同步本地最后登录用户信息
                    App.sLastLoginUser.setProvince(areas[0]);
                    App.sLastLoginUser.setCity(areas[1]);
                    App.sLastLoginUser.setArea(areas[2]);

                    AppRepository.insertUser(App.sLastLoginUser);
                    liveDataUpdate.setValue(Data.success(res));
                } else {
                    LogUtils.eTag(TAG, ConvertUtils.toStr(res));
                    String msg = ConvertUtils.toStr(res.get("msg"));
                    liveDataUpdate.setValue(Data.<JSONObject>error(code, msg));
                }
            }
        });
        return liveDataUpdate;
    }


}
