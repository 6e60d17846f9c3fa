/*
 * Exposes the repository's two LiveData streams to the screen and turns a decision into the form
 * the repository sends.
 */
package com.lanlelin.music.ui.friend.apply;

import android.app.Application;

import androidx.lifecycle.LiveData;

import com.alibaba.fastjson.JSONObject;
import com.lanlelin.music.bean.Data;
import com.lanlelin.music.mvvm.BaseViewModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FriendApplyViewModel extends BaseViewModel<FriendApplyRepository> {

    /**
     * These initializers run after super(application) returns, so they rely on the base
     * constructor having set repository. They hold the same objects that the repository methods
     * return.
     */
    private LiveData<Data<List<JSONObject>>> liveDataList = repository.getLiveDataList();
    private LiveData<Data<JSONObject>> liveDataAction = repository.getLiveDataAction();

    public LiveData<Data<List<JSONObject>>> getLiveDataList() {
        return liveDataList;
    }

    public LiveData<Data<JSONObject>> getLiveDataAction() {
        return liveDataAction;
    }

    public FriendApplyViewModel(Application application) {
        super(application);
    }

    public LiveData<Data<List<JSONObject>>> friendApplyList() {
        return repository.friendApplyList();
    }

    // checkType: 1 accepts the request, 2 rejects it
    public LiveData<Data<JSONObject>> friendApplyCheck(int applyId, int checkType) {
        // Example: applyId 42 with checkType 1 builds {applyId=42, checkType=1, userGroup=0}, and
        // userGroup is always 0.
        Map<String, Object> form = new HashMap<>();
        form.put("applyId", applyId);
        form.put("checkType", checkType);
        form.put("userGroup", 0);
        return repository.friendApplyCheck(form);
    }
}
