/*
 * View model for the member screen. It passes requests to ClassMemberRepository and hands out the
 * repository's LiveData objects.
 */
package com.lanlelin.music.ui.classes.member;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import com.alibaba.fastjson.JSONObject;
import com.lanlelin.music.bean.Data;
import com.lanlelin.music.mvvm.BaseViewModel;

import java.util.List;

public class ClassMemberModel extends BaseViewModel<ClassMemberRepository> {

    private LiveData<Data<List<JSONObject>>> liveDataList;
    private LiveData<Data<JSONObject>> liveDataAction;

    public ClassMemberModel(@NonNull Application application) {
        super(application);
        // The references are taken once. The repository never replaces these instances, so they
        // stay valid across requests.
        liveDataList = repository.getLiveDataList();
        liveDataAction = repository.getLiveDataAction();
    }

    public LiveData<Data<List<JSONObject>>> getLiveDataList() {
        return liveDataList;
    }

    public LiveData<Data<JSONObject>> getLiveDataAction() {
        return liveDataAction;
    }

    /**
     * Starts a new request and returns the same object as getLiveDataList.
     */
    public LiveData<Data<List<JSONObject>>> getMyClassPersonList(int classId) {
        return repository.getMyClassPersonList(classId);
    }



}
