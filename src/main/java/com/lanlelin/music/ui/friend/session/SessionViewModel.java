/*
 * Connects SessionFragment to its data. The server session list comes from the repository's shared
 * LiveData, and the locally stored sessions come from AppRepository.getAllSession, published into
 * a separate MutableLiveData. The fragment observes both and triggers reloads through offlineChat
 * and getLocalCache.
 */
package com.lanlelin.music.ui.friend.session;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.alibaba.fastjson.JSONObject;
import com.androidwind.androidquick.module.exception.ApiException;
import com.androidwind.androidquick.module.rxjava.BaseObserver;
import com.lanlelin.music.bean.Data;
import com.lanlelin.music.module.room.IMSession;
import com.lanlelin.music.mvvm.AppRepository;
import com.lanlelin.music.mvvm.BaseViewModel;

import java.util.List;

public class SessionViewModel extends BaseViewModel<SessionRepository> {
    /**
     * Subclass field initializers run after super(application) returns, so this relies on
     * repository being set during the BaseViewModel constructor.
     */
    private LiveData<Data<List<JSONObject>>> liveDataList = repository.getLiveDataList();
    private MutableLiveData<List<IMSession>> liveDataListCache = new MutableLiveData<>();

    public SessionViewModel(Application application) {
        super(application);
    }

    public LiveData<Data<List<JSONObject>>> getLiveDataList() {
        return liveDataList;
    }

    public LiveData<List<IMSession>> getLiveDataListCache() {
        return liveDataListCache;
    }

    public LiveData<Data<List<JSONObject>>> offlineChat() {
        return repository.offlineChat();
    }

    /**
     * Each call starts a new query, and its result is delivered through setValue. An error leaves
     * the cache LiveData unchanged, and the return value is always the same instance.
     */
    public LiveData<List<IMSession>> getLocalCache() {
        AppRepository.getAllSession()
                .subscribe(new BaseObserver<List<IMSession>>() {
                    @Override
                    public void onError(ApiException e) {

                    }

                    @Override
                    public void onSuccess(List<IMSession> list) {
                        liveDataListCache.setValue(list);
                    }
                });
        return liveDataListCache;
    }
}
