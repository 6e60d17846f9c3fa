/*
 * Thin view model over FriendRepository that exposes the repository's shared class-list LiveData.
 * getMyClassList starts a request and returns that same stream.
 */
package com.lanlelin.music.ui.friend;

import android.app.Application;

import androidx.lifecycle.LiveData;

import com.alibaba.fastjson.JSONObject;
import com.lanlelin.music.bean.Data;
import com.lanlelin.music.mvvm.BaseViewModel;

import java.util.List;

public class FriendViewModel extends BaseViewModel<FriendRepository> {

    /**
     * Read once when the object is built; because the repository reuses one LiveData, it matches
     * what getMyClassList returns.
     */
    private LiveData<Data<List<JSONObject>>> liveDataClassList = repository.getLiveDataClassList();

    public FriendViewModel(Application application) {
        super(application);
    }

    public LiveData<Data<List<JSONObject>>> getLiveDataClassList() {
        return liveDataClassList;
    }

    public LiveData<Data<List<JSONObject>>> getMyClassList() {
        return repository.getMyClassList();
    }
}
