/*
 * Hands the wallet repository's LiveData to the screen typed as LiveData, so callers can observe
 * it but not post to it. The reference is read once when the view model is built.
 */
package com.lanlelin.music.ui.user.wallet;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import com.alibaba.fastjson.JSONObject;
import com.lanlelin.music.bean.Data;
import com.lanlelin.music.mvvm.BaseViewModel;

public class UserWalletViewModel extends BaseViewModel<UserWalletRepository> {

    private LiveData<Data<JSONObject>> liveData;

    public UserWalletViewModel(@NonNull Application application) {
        super(application);
        liveData = repository.getLiveData();
    }

    public LiveData<Data<JSONObject>> getLiveData(){
        return liveData;
    }

}
