/*
 * Passes UserPointFragment's page requests to UserPointRepository. getAccountDetail forwards the
 * page number and size unchanged and returns the repository's shared LiveData. It also keeps its
 * own liveDataPage with a plain getter and setter.
 */
package com.lanlelin.music.ui.user.wallet.point;

import android.app.Application;

import androidx.lifecycle.LiveData;

import com.alibaba.fastjson.JSONObject;
import com.lanlelin.music.bean.Data;
import com.lanlelin.music.mvvm.BaseViewModel;

public class UserPointViewModel extends BaseViewModel<UserPointRepository> {
    private LiveData<Data<JSONObject>> liveDataPage;

    public UserPointViewModel(Application application) {
        super(application);
    }

    public LiveData<Data<JSONObject>> getLiveDataPage() {
        return liveDataPage;
    }

    public void setLiveDataPage(LiveData<Data<JSONObject>> liveDataPage) {
        this.liveDataPage = liveDataPage;
    }

    public LiveData<Data<JSONObject>> getAccountDetail(int pageNo, int pageSize) {
        return repository.getAccountDetail(pageNo, pageSize);
    }
}
