/*
 * Exposes the repository's two holders as read-only LiveData and forwards fetch and save calls to
 * it. setUserMusic publishes a record supplied by the caller as a success state, with no network
 * call.
 */
package com.lanlelin.music.ui.metronome;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.alibaba.fastjson.JSONObject;
import com.lanlelin.music.bean.Data;
import com.lanlelin.music.mvvm.BaseViewModel;

import java.util.Map;

public class MetronomeViewModel extends BaseViewModel<MetronomeRepository> {
    private static final String TAG = "MetronomeViewModel";

    private MutableLiveData<Data<JSONObject>> musicData;
    private MutableLiveData<Data<JSONObject>> liveDataAction;

    /**
     * repository must already be set by super(application), since both holders are taken from it
     * here. The view model and repository then share the same instances.
     */
    public MetronomeViewModel(Application application) {
        super(application);
        musicData = repository.getMusicData();
        liveDataAction = repository.getLiveDataAction();
    }

    public LiveData<Data<JSONObject>> getMusicData() {
        return musicData;
    }

    public LiveData<Data<JSONObject>> getLiveDataAction() {
        return liveDataAction;
    }

    public LiveData<Data<JSONObject>> getCommonMusic(int id) {
        return repository.getCommonMusic(id);
    }

    public LiveData<Data<JSONObject>> getUserMusic(int id) {
        return repository.getUserMusic(id);
    }

    /**
     * Writes into the same holder the fetches use, so observers of getMusicData react as they
     * would to a loaded record. Any fetch still pending when this runs will overwrite it when it
     * completes.
     */
    public LiveData<Data<JSONObject>> setUserMusic(JSONObject usermusic) {
        musicData.setValue(Data.success(usermusic));
        return musicData;
    }

    public LiveData<Data<JSONObject>> uploadUserMusic(Map<String, Object> map) {
        return repository.uploadUserMusic(map);
    }

    public LiveData<Data<JSONObject>> updateUserMusic(Map<String, Object> map) {
        return repository.updateUserMusic(map);
    }
}
