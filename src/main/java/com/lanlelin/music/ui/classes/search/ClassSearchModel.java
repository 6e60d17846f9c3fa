/*
 * View model for the class search screen. It exposes the repository's class and action LiveData
 * and turns screen calls into repository requests.
 */
package com.lanlelin.music.ui.classes.search;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import com.alibaba.fastjson.JSONObject;
import com.lanlelin.music.bean.Data;
import com.lanlelin.music.mvvm.BaseViewModel;

import java.util.HashMap;
import java.util.Map;

public class ClassSearchModel extends BaseViewModel<ClassSearchRepository> {

    private LiveData<Data<JSONObject>> liveDataClass;
    private LiveData<Data<JSONObject>> liveDataAction;

    public ClassSearchModel(@NonNull Application application) {
        super(application);
        // Both references are taken once. The repository never replaces these instances, so
        // observers attached to them keep receiving results.
        liveDataClass = repository.getLiveDataClass();
        liveDataAction = repository.getLiveDataAction();
    }

    public LiveData<Data<JSONObject>> getLiveDataClass() {
        return liveDataClass;
    }

    public LiveData<Data<JSONObject>> getLiveDataAction() {
        return liveDataAction;
    }

    /**
     * Results arrive on the class LiveData that the activity already observes, so callers can
     * ignore the return value.
     */
    public LiveData<Data<JSONObject>> getClassByNo(String classNo) {
        return repository.getClassByNo(classNo);
    }

    public LiveData<Data<JSONObject>> classApply(int classId) {
        // The repository takes a parameter map, so the id is wrapped here under the key classId.
        Map<String, Object> map = new HashMap<>();
        map.put("classId",classId);
        return repository.classApply(map);
    }
}
