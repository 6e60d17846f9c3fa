/*
 * Exposes MainRepository's IM login LiveData to MainActivity and passes imLogin straight through
 * to the repository.
 */
package com.lanlelin.music.ui.main;

import android.app.Application;

import androidx.lifecycle.LiveData;

import com.alibaba.fastjson.JSONObject;
import com.lanlelin.music.bean.Data;
import com.lanlelin.music.mvvm.BaseViewModel;

public class MainViewModel extends BaseViewModel<MainRepository> {

    /**
     * Field initializers run after super(application), so repository must already be set by then.
     */
    private LiveData<Data<JSONObject>> liveDataIM = ((MainRepository) repository).getLiveDataIM();

    public MainViewModel(Application application) {
        super(application);
    }

    public LiveData<Data<JSONObject>> getLiveDataIM() {
        return liveDataIM;
    }

    public LiveData<Data<JSONObject>> imLogin() {
        return ((MainRepository) repository).imLogin();
    }


}
