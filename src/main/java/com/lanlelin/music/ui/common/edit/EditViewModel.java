/*
 * Forwards profile updates from EditActivity to EditRepository. It caches the repository's shared
 * LiveData when constructed, so the activity observes the one object that both update methods
 * write.
 */
package com.lanlelin.music.ui.common.edit;

import android.app.Application;

import androidx.lifecycle.LiveData;

import com.alibaba.fastjson.JSONObject;
import com.lanlelin.music.bean.Data;
import com.lanlelin.music.mvvm.BaseViewModel;

public class EditViewModel extends BaseViewModel<EditRepository> {

    private LiveData<Data<JSONObject>> liveDataUpdate;

    public EditViewModel(Application application) {
        super(application);
        this.liveDataUpdate = repository.getLiveDataUpdate();
    }

    public LiveData<Data<JSONObject>> getLiveDataUpdate() {
        return liveDataUpdate;
    }

    /**
     * 更新用户
     *
     * @param filed
     * @param value
     * @return
     */
    public LiveData<Data<JSONObject>> userUpdate(String filed, Object value) {
        // The returned LiveData is the same object getLiveDataUpdate exposes, so callers need not
        // observe it separately.
        return repository.userUpdate(filed, value);
    }

    /**
     * 更新用户 区域字段
     * @param pros
     * @return
     */
    public LiveData<Data<JSONObject>> userUpdateAreas(String[] pros) {
        return repository.userUpdateAreas(pros);
    }

}
