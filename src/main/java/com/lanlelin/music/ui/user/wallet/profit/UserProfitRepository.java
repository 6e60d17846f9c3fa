/*
 * Fetches one page of the dealer account detail through DealerApi, filtered by flowType, and
 * reports it as Data states in one MutableLiveData. Each call sets loading first. The request then
 * ends in success carrying the response's data object, or in error with a code and message. The
 * same LiveData instance is returned every time, so the fragment's single observer also receives
 * the results of refresh and load-more requests.
 */
package com.lanlelin.music.ui.user.wallet.profit;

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

public class UserProfitRepository extends BaseRepository {
    private final String TAG = "UserProfitRepository";
    /**
     * Shared by all calls; replacing it per call would leave the fragment observing a LiveData
     * that never updates again.
     */
    private MutableLiveData<Data<JSONObject>> liveDataPage = new MutableLiveData<>();

    public LiveData<Data<JSONObject>> getAccountDetail(int pageNo, int pageSize, int flowType) {
        liveDataPage.setValue(Data.loading());
        RetrofitApi.getApis(DealerApi.class)
                .accountDetail(pageNo, pageSize, flowType)
                .compose(RxUtil.io2Main())
                .subscribe(new BaseObserver<JSONObject>() {
                    @Override
                    public void onError(ApiException e) {
                        LogUtils.eTag(TAG, e.toString());
                        // After a transport error the shared RetrofitManager is reset, then the
                        // error state is published with the exception's code and message.
                        RetrofitManager.INSTANCE.reset();

                        liveDataPage.setValue(Data.error(e.getCode(), e.getMsg()));
                    }

                    @Override
                    public void onSuccess(JSONObject response) {
                        int resCode = response.getIntValue("code");
                        // The server's code decides the outcome: only 0 yields success with the
                        // data object, and any other value logs the whole response and publishes
                        // an error with its msg.
                        if (resCode == 0) {
                            JSONObject result = response.getJSONObject("data");

                            liveDataPage.setValue(Data.success(result));
                        } else {
                            LogUtils.eTag(TAG, ConvertUtils.toStr(response));

                            String msg = ConvertUtils.toStr(response.get("msg"));
                            liveDataPage.setValue(Data.error(resCode, msg));
                        }
                    }
                });
        return liveDataPage;
    }
}
