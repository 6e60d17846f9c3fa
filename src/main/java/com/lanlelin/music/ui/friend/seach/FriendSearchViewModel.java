/*
 * Gives the activity the repository's two shared LiveData objects and forwards search and friend
 * request calls to it. For a friend request, it builds the request map from the chosen user's id
 * and the typed remark.
 */
package com.lanlelin.music.ui.friend.seach;

import android.app.Application;

import androidx.lifecycle.LiveData;

import com.alibaba.fastjson.JSONObject;
import com.lanlelin.music.bean.Data;
import com.lanlelin.music.mvvm.BaseViewModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FriendSearchViewModel extends BaseViewModel<FriendSearchRepository> {

    /**
     * Field initializers run after the superclass constructor, so this only works if BaseViewModel
     * has set repository by then.
     */
    private LiveData<Data<List<JSONObject>>> liveDataList = repository.getLiveDataList();


    private LiveData<Data<JSONObject>> liveDataAction = repository.getLiveDataAction();


    public FriendSearchViewModel(Application application) {
        super(application);
    }

    public LiveData<Data<List<JSONObject>>> getLiveDataList() {
        return liveDataList;
    }

    public LiveData<Data<JSONObject>> getLiveDataAction() {
        return liveDataAction;
    }

    /**
     * The returned LiveData is the same object as getLiveDataList, so the activity can ignore it.
     */
    public LiveData<Data<List<JSONObject>>> getUserList(String userCode) {
        return repository.getUserList(userCode);
    }

    public LiveData<Data<JSONObject>> friendApplyAdd(int friendId, String info){
        Map<String, Object> params = new HashMap<String, Object>();
        // friendId is the "id" of the chosen search row, and remark is the dialog text, possibly
        // empty. userGroup is always 0 here.
        params.put("friendId", friendId);
        params.put("remark", info);
        params.put("userGroup", 0);
        return  repository.friendApplyAdd(params);
    }
}
