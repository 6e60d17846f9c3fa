/*
 * Passes list requests and accept/reject requests from the activity to its repository, and exposes
 * the repository's two LiveData holders. classApplyCheck packs the application id and the new
 * status into a request map.
 */
package com.lanlelin.music.ui.classes.apply;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import com.alibaba.fastjson.JSONObject;
import com.lanlelin.music.bean.Data;
import com.lanlelin.music.mvvm.BaseViewModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ClassApplyModel extends BaseViewModel<ClassApplyRepository> {
    /**
     * This initializer runs after the superclass constructor returns, so it reads whatever
     * repository that constructor left.
     */
    private LiveData<Data<List<JSONObject>>> liveDataList = repository.getLiveDataList();
    private LiveData<Data<JSONObject>> liveDataAction = repository.getLiveDataAction();

    public ClassApplyModel(@NonNull Application application) {
        super(application);
    }

    public LiveData<Data<List<JSONObject>>> getLiveDataList() {
        return liveDataList;
    }

    public LiveData<Data<JSONObject>> getLiveDataAction() {
        return liveDataAction;
    }

    /**
     * Returns the same holder as getLiveDataList, and each call also starts a new fetch.
     */
    public LiveData<Data<List<JSONObject>>> getClassApplyList(int classId) {
        return repository.getClassApplyList(classId);
    }

    /**
     * For example, id 42 with status 2 builds the map {applyId=42, status=2}.
     */
    public LiveData<Data<JSONObject>> classApplyCheck(int id, int status) {
        Map<String, Object> map = new HashMap<>();
        map.put("applyId", id);
        map.put("status", status);
        return repository.classApplyCheck(map);
    }
}
