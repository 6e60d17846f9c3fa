/*
 * Fetches one page of the member points log through MemberUserApi and reports it as Data states in
 * a single MutableLiveData. Each getAccountDetail call first sets loading. It then sets success
 * with the response's data object, or error with a code and message. It returns the same LiveData
 * instance every time, so a caller that observed the first result also sees every later page.
 */
package com.lanlelin.music.ui.user.wallet.point;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.alibaba.fastjson.JSONObject;
import com.androidwind.androidquick.module.exception.ApiException;
import com.androidwind.androidquick.module.rxjava.BaseObserver;
import com.androidwind.androidquick.util.RxUtil;
import com.blankj.utilcode.util.LogUtils;
import com.lanlelin.music.api.MemberUserApi;
import com.lanlelin.music.bean.Data;
import com.lanlelin.music.module.retrofit.RetrofitApi;
import com.lanlelin.music.module.retrofit.RetrofitManager;
import com.lanlelin.music.mvvm.BaseRepository;
import com.lanlelin.music.util.ConvertUtils;

public class UserPointRepository extends BaseRepository {
    private final String TAG = "UserProfitRepository";

    /**
     * Lives as long as the repository and is reused by every call; a new instance per call would
     * leave earlier observers without updates.
     */
    private MutableLiveData<Data<JSONObject>> liveDataPage = new MutableLiveData<>();

    public LiveData<Data<JSONObject>> getAccountDetail(int pageNo, int pageSize) {
        liveDataPage.setValue(Data.loading());
        RetrofitApi.getApis(MemberUserApi.class)
                .getMyPointsLog(pageNo, pageSize)
                .compose(RxUtil.io2Main())
                .subscribe(new BaseObserver<JSONObject>() {
                    @Override
                    public void onError(ApiException e) {
                        LogUtils.eTag(TAG, e.toString());
                        // Transport failures also reset the shared RetrofitManager before the
                        // error is published.
                        RetrofitManager.INSTANCE.reset();

                        liveDataPage.setValue(Data.error(e.getCode(), e.getMsg()));
                    }

                    @Override
                    public void onSuccess(JSONObject response) {
                        int resCode = response.getIntValue("code");
                        // Only code 0 counts as success; any other code logs the full response and
                        // becomes an error carrying the server's msg.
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
