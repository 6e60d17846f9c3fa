/*
 * Passes profile actions from UserEditActivity to UserEditRepository and exposes the repository's
 * two LiveData objects unchanged. Observers registered once in the activity therefore see every
 * later avatar upload and field update.
 */
package com.lanlelin.music.ui.user.edit;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import com.alibaba.fastjson.JSONObject;
import com.lanlelin.music.bean.Data;
import com.lanlelin.music.mvvm.BaseViewModel;

import java.io.File;

public class UserEditViewModel extends BaseViewModel<UserEditRepository> {

    private LiveData<Data<JSONObject>> liveDataAvatar;

    private LiveData<Data<JSONObject>> liveDataUpdate;

    public UserEditViewModel(@NonNull Application application) {
        super(application);
        // Reads the repository's LiveData objects once. They are never replaced, so these
        // references stay valid.
        liveDataAvatar = repository.getLiveDataAvatar();
        liveDataUpdate = repository.getLiveDataUpdate();
    }

    public LiveData<Data<JSONObject>> getLiveDataAvatar() {
        return liveDataAvatar;
    }

    public LiveData<Data<JSONObject>> getLiveDataUpdate() {
        return liveDataUpdate;
    }

    public LiveData<Data<JSONObject>> uploadAvatar(String avatar) {
        // Wraps the picker's crop path as a File; the path is not checked before upload.
        File file = new File(avatar);
        return repository.uploadAvatar(file);
    }

    public LiveData<Data<JSONObject>> update(String field, Object value) {
        return repository.update(field, value);
    }
}
