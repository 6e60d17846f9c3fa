/*
 * Exposes the repository's poster live data as read-only LiveData, taken once in the constructor
 * so that every getLiveData call returns the same instance.
 */
package com.lanlelin.music.ui.user.poster;

import android.app.Application;

import androidx.lifecycle.LiveData;

import com.alibaba.fastjson.JSONObject;
import com.lanlelin.music.bean.Data;
import com.lanlelin.music.mvvm.BaseViewModel;

public class PosterViewModel extends BaseViewModel<PosterRepository> {
    private LiveData<Data<JSONObject>> liveData;

    public PosterViewModel(Application application) {
        super(application);
        // Relies on the base constructor having already set repository.
        liveData = repository.getLiveData();
    }

    public LiveData<Data<JSONObject>> getLiveData() {
        return liveData;
    }

}
