/*
 * Passes UserProfitFragment's page requests to UserProfitRepository. getAccountDetail forwards
 * page number, page size and flowType unchanged and returns the repository's shared LiveData, not
 * a new one per call. The class also holds a separate liveDataPage field reached through a plain
 * getter and setter.
 */
package com.lanlelin.music.ui.user.wallet.profit;

import android.app.Application;

import androidx.lifecycle.LiveData;

import com.alibaba.fastjson.JSONObject;
import com.lanlelin.music.bean.Data;
import com.lanlelin.music.mvvm.BaseViewModel;

public class UserProfitViewModel extends BaseViewModel<UserProfitRepository> {
    private LiveData<Data<JSONObject>> liveDataPage;

    public UserProfitViewModel(Application application) {
        super(application);
    }

    public LiveData<Data<JSONObject>> getLiveDataPage() {
        return liveDataPage;
    }

    public void setLiveDataPage(LiveData<Data<JSONObject>> liveDataPage) {
        this.liveDataPage = liveDataPage;
    }

    public LiveData<Data<JSONObject>> getAccountDetail(int pageNo, int pageSize, int flowType) {
        return repository.getAccountDetail(pageNo, pageSize, flowType);
    }
}
