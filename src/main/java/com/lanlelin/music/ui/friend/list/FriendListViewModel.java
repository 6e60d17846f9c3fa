/*
 * View model for the contact list: it takes the repository's LiveData once at construction and
 * forwards load requests to the repository, whose results arrive in that same LiveData.
 */
package com.lanlelin.music.ui.friend.list;

import android.app.Application;

import androidx.lifecycle.LiveData;

import com.alibaba.fastjson.JSONObject;
import com.lanlelin.music.bean.Data;
import com.lanlelin.music.mvvm.BaseViewModel;

import java.util.List;

public class FriendListViewModel extends BaseViewModel<FriendListRepository> {

    private LiveData<Data<List<JSONObject>>> liveDataList;
    
    public FriendListViewModel(Application application) {
        super(application);
        liveDataList = repository.getLiveDataList();
    }

    public LiveData<Data<List<JSONObject>>> getLiveDataList() {
        return liveDataList;
    }

    /**
     * Each call starts a new request and returns the repository's shared LiveData.
     */
    public LiveData<Data<List<JSONObject>>> getMyGroupPersonList() {
        return repository.getMyGroupPersonList();
    }
}
