/*
 * Exposes the repository's two LiveData streams to the activity and forwards the class-detail
 * request to the repository. The streams are captured once in the constructor, so later requests
 * publish into objects the activity is already observing.
 */
package com.lanlelin.music.ui.classes.detail;

import android.app.Application;

import androidx.lifecycle.LiveData;

import com.alibaba.fastjson.JSONObject;
import com.lanlelin.music.bean.Data;
import com.lanlelin.music.mvvm.BaseViewModel;

public class ClassDetailViewModel extends BaseViewModel<ClassDetailRepository> {

    LiveData<Data<JSONObject>> liveDataClass;
    LiveData<Data<JSONObject>> liveDataAction;

    public ClassDetailViewModel(Application application) {
        super(application);
        // repository is set by the superclass constructor, which has already run at this point.
        liveDataClass = repository.getLiveDataClass();
        liveDataAction = repository.getLiveDataAction();
    }

    public LiveData<Data<JSONObject>> getLiveDataClass() {
        return liveDataClass;
    }

    public LiveData<Data<JSONObject>> getLiveDataAction() {
        return liveDataAction;
    }

    public LiveData<Data<JSONObject>> getMyClassDetail(int id,int pageNo,int pageSize) {
        return repository.getMyClassDetail(id,pageNo,pageSize);
    }
}
