/*
 * Exposes UserCashRepository's two LiveData streams to the cash screens and forwards their
 * requests to it unchanged.
 */
package com.lanlelin.music.ui.user.wallet.cash;

import android.app.Application;

import androidx.lifecycle.LiveData;

import com.alibaba.fastjson.JSONObject;
import com.lanlelin.music.bean.Data;
import com.lanlelin.music.mvvm.BaseViewModel;

import java.util.Map;

public class UserCashViewModel extends BaseViewModel<UserCashRepository> {
    private LiveData<Data<JSONObject>> liveDataAction;
    private LiveData<Data<JSONObject>> liveDataPage;


    public UserCashViewModel(Application application) {
        super(application);
        // The repository's fields are cached once here. Because the repository keeps reusing them,
        // these references stay the ones that later calls update.
        liveDataAction = repository.getLiveDataAction();
        liveDataPage = repository.getLiveDataPage();
    }

    /**
     * 数据请求状态监听对象
     */
    public LiveData<Data<JSONObject>> getLiveDataAction() {
        return liveDataAction;
    }

    public LiveData<Data<JSONObject>> getLiveDataPage() {
        return liveDataPage;
    }

    /**
     * Returns the repository's action LiveData, the same object that getLiveDataAction gives.
     */
    public LiveData<Data<JSONObject>> cashApply(Map<String, Object> params) {
        return repository.cashApply(params);
    }

    public LiveData<Data<JSONObject>> getCashList(int page, int pageSize) {
        return repository.getCashList(page, pageSize);
    }
}
