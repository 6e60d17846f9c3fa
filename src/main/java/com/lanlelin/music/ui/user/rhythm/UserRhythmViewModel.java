/*
 * Exposes a user's music list, its categories and an action result as LiveData. It forwards list,
 * category, delete and update requests to UserRhythmRepository and returns whatever LiveData the
 * repository hands back.
 */
package com.lanlelin.music.ui.user.rhythm;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import com.alibaba.fastjson.JSONObject;
import com.lanlelin.music.bean.Data;
import com.lanlelin.music.mvvm.BaseViewModel;

import java.util.List;

public class UserRhythmViewModel extends BaseViewModel<UserRhythmRepository> {


    private LiveData<Data<JSONObject>> liveDataList;
    private LiveData<Data<List<JSONObject>>> liveDataCategoryList;
    private LiveData<Data<JSONObject>> liveDataAction;

    public UserRhythmViewModel(@NonNull Application application) {
        super(application);

        // The three fields hold the repository's own LiveData references, read once here. This
        // needs repository to be usable as soon as super(application) returns.
        liveDataList=repository.getLiveDataList();
        liveDataCategoryList=repository.getLiveDataCategoryList();
        liveDataAction=repository.getLiveDataAction();
    }

    public LiveData<Data<JSONObject>> getLiveDataList() {
        return liveDataList;
    }
    public LiveData<Data<List<JSONObject>>> getLiveDataCategoryList() {
        return liveDataCategoryList;
    }
    public LiveData<Data<JSONObject>> getLiveDataAction(){
        return liveDataAction;
    }

    public LiveData<Data<JSONObject>> getMyMusicList(int pageNum,int pageSize,int categoryId,String musicName,int status) {
        // All five arguments go to the repository unchanged and in the same order.
        return repository.getMyMusicList(pageNum,pageSize,categoryId,musicName,status);
    }

    public LiveData<Data<List<JSONObject>>> getMyMusicCategoryList() {
        return repository.getMyMusicCategoryList();
    }

    public LiveData<Data<JSONObject>> delMyMusic(int userMusicId){
        return repository.delMyMusic(userMusicId);
    }

    /**
     * The parameters are boxed Integer, so null can be passed through, unlike delMyMusic, which
     * takes a primitive int.
     */
    public LiveData<Data<JSONObject>> updateMyMusic(Integer userMusicId, Integer categoryId, String musicName){
        return repository.updateMyMusic(userMusicId,categoryId,musicName);
    }
}
