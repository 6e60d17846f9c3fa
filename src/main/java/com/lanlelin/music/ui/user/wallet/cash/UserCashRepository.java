/*
 * Sends the cash-out request and the paged record query through DealerApi, publishing each outcome
 * as a Data value in one of two LiveData fields. Each call first posts loading. It then posts
 * success with the response's "data" object when the top-level code is 0, or error with that code
 * and "msg" otherwise. Transport failures reset RetrofitManager and post the exception's code and
 * message. Every call reuses its field, so observers attached once receive all later results.
 */
package com.lanlelin.music.ui.user.wallet.cash;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.alibaba.fastjson.JSONObject;
import com.androidwind.androidquick.module.exception.ApiException;
import com.androidwind.androidquick.module.rxjava.BaseObserver;
import com.androidwind.androidquick.util.RxUtil;
import com.blankj.utilcode.util.LogUtils;
import com.lanlelin.music.api.DealerApi;
import com.lanlelin.music.bean.Data;
import com.lanlelin.music.module.retrofit.RetrofitApi;
import com.lanlelin.music.module.retrofit.RetrofitManager;
import com.lanlelin.music.mvvm.BaseRepository;
import com.lanlelin.music.util.ConvertUtils;

import java.util.Map;

public class UserCashRepository extends BaseRepository {
    private final String TAG = "UserCashRepository";
    /**
     * Holds the latest cash-apply state, which UserCashActivity observes through the view model.
     */
    private MutableLiveData<Data<JSONObject>> liveDataAction = new MutableLiveData<>();
    /**
     * Holds the latest record page, which the list screen observes.
     */
    private MutableLiveData<Data<JSONObject>> liveDataPage = new MutableLiveData<>();

    /**
     * 数据请求状态监听对象
     */
    public LiveData<Data<JSONObject>> getLiveDataAction() {
        return liveDataAction;
    }

    public MutableLiveData<Data<JSONObject>> getLiveDataPage() {
        return liveDataPage;
    }

    public LiveData<Data<JSONObject>> cashApply(Map<String, Object> params) {
        // setValue must run on the main thread, so cashApply has to be called from it. The loading
        // state is set before the request starts.
        liveDataAction.setValue(Data.loading());
        RetrofitApi.getApis(DealerApi.class).cashApply(params).compose(RxUtil.io2Main()).subscribe(new BaseObserver<JSONObject>() {
            @Override
            public void onError(ApiException e) {
                LogUtils.eTag(TAG, e.toString());
                RetrofitManager.INSTANCE.reset();
                liveDataAction.setValue(Data.error(e.getCode(), e.getMsg()));
            }

            @Override
            public void onSuccess(JSONObject data) {
                // getIntValue reads a missing code as 0, so a response without one counts as
                // success.
                int code = data.getIntValue("code");
                if (code == 0) {
                    liveDataAction.setValue(Data.success(data.getJSONObject("data")));
                } else {
                    LogUtils.eTag(TAG, ConvertUtils.toStr(data));
                    String msg = ConvertUtils.toStr(data.get("msg"));
                    liveDataAction.setValue(Data.error(code, msg));
                }
            }
        });
        // The same field is returned on every call, so a caller may observe it once and ignore
        // later return values.
        return liveDataAction;
    }

    public LiveData<Data<JSONObject>> getCashList(int page, int pageSize) {
        liveDataPage.setValue(Data.loading());
        RetrofitApi.getApis(DealerApi.class).cashList(page, pageSize).compose(RxUtil.io2Main()).subscribe(new BaseObserver<JSONObject>() {
            @Override
            public void onError(ApiException e) {
                LogUtils.eTag(TAG, e.toString());
                RetrofitManager.INSTANCE.reset();
                liveDataPage.setValue(Data.error(e.getCode(), e.getMsg()));
            }

            @Override
            public void onSuccess(JSONObject data) {
                int code = data.getIntValue("code");
                if (code == 0) {
                    // Only the nested "data" object is passed on, and the list screen reads
                    // totalCount, totalPage and list from it.
                    liveDataPage.setValue(Data.success(data.getJSONObject("data")));
                } else {
                    LogUtils.eTag(TAG, ConvertUtils.toStr(data));
                    String msg = ConvertUtils.toStr(data.get("msg"));
                    liveDataPage.setValue(Data.error(code, msg));
                }
            }
        });
        return liveDataPage;
    }
}
