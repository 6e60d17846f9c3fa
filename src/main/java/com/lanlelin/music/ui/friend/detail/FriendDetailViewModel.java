/*
 * Thin view model for the detail screen: it caches the repository's LiveData at construction so
 * the activity can observe it before requesting, and forwards fetch requests to the repository,
 * which posts into that same LiveData.
 */
package com.lanlelin.music.ui.friend.detail;

import android.app.Application;

import androidx.lifecycle.LiveData;

import com.alibaba.fastjson.JSONObject;
import com.lanlelin.music.bean.Data;
import com.lanlelin.music.mvvm.BaseViewModel;

/**
 * @Desc 好友详情
 */
public class FriendDetailViewModel extends BaseViewModel<FriendDetailRepository> {
    
    private LiveData<Data<JSONObject>> liveDataInfo;
    
    public FriendDetailViewModel(Application application) {
        super(application);
        liveDataInfo = repository.getLiveDataInfo();
    }

    public LiveData<Data<JSONObject>> getLiveDataInfo() {
        return liveDataInfo;
    }

    public LiveData<Data<JSONObject>> getUserDetailByUserId(int userId) {
        return repository.getUserDetailByUserId(userId);
    }
}
