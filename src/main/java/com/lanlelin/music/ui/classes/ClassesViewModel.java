/*
 * Sits between ClassesFragment and ClassesRepository, exposing the repository's class-list
 * LiveData as read-only and forwarding list requests, so the states of every request arrive on the
 * one stream the fragment observes.
 */
package com.lanlelin.music.ui.classes;

import android.app.Application;

import androidx.lifecycle.LiveData;

import com.alibaba.fastjson.JSONObject;
import com.lanlelin.music.bean.Data;
import com.lanlelin.music.mvvm.BaseViewModel;

import java.util.List;

public class ClassesViewModel extends BaseViewModel<ClassesRepository> {

    public ClassesViewModel(Application application) {
        super(application);
    }

    /**
     * 班级列表liveData
     */
    private LiveData<Data<List<JSONObject>>> liveDataClassList = repository.getLiveDataClassList();

    public LiveData<Data<List<JSONObject>>> getLiveDataClassList() {
        return liveDataClassList;
    }

    /**
     * 获取我的班级列表数据
     */
    public LiveData<Data<List<JSONObject>>> getMyClassList() {
        return repository.getMyClassList();
    }

}
