/*
 * Sits between ClassAddActivity and ClassAddRepository: it exposes the repository's subject and
 * create-action LiveData as read-only and builds the request map from the screen's three create
 * fields. Requests are forwarded unchanged, so their states reach whoever observes the matching
 * stream.
 */
package com.lanlelin.music.ui.classes.add;

import android.app.Application;

import androidx.lifecycle.LiveData;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lanlelin.music.bean.Data;
import com.lanlelin.music.mvvm.BaseViewModel;

import java.util.HashMap;
import java.util.Map;

public class ClassAddViewModel extends BaseViewModel<ClassAddRepository> {

    /**
     * 科目数据liveData
     */
    LiveData<Data<JSONArray>> liveDataSubjects = repository.getLiveDataSubjects();
    /**
     * 创建班级liveData
     */
    LiveData<Data<JSONObject>> liveDataAction = repository.getLiveDataAction();

    public ClassAddViewModel(Application application) {
        super(application);
    }

    public LiveData<Data<JSONArray>> getLiveDataSubjects() {
        return liveDataSubjects;
    }

    public LiveData<Data<JSONObject>> getLiveDataAction() {
        return liveDataAction;
    }

    /**
     * 科目数据
     */
    public LiveData<Data<JSONArray>> getSubjects() {
        return repository.getSubjects();
    }

    /**
     * 创建班级请求
     */
    public LiveData<Data<JSONObject>> addClass(String className, String classSubject, String subjectCode) {
        // For example, name "Grade 1", subject text "Piano" and code "P1" become {className: Grade
        // 1, classSubject: Piano, classSubjectCode: P1}.
        Map<String, Object> params = new HashMap<>();
        params.put("className", className);
        params.put("classSubject", classSubject);
        params.put("classSubjectCode", subjectCode);
        return repository.addClass(params);
    }

}
