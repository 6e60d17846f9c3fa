/*
 * Thin pass-through between PasswordActivity and PasswordRepository. getCode and resetPassword
 * delegate directly, and the getters expose the repository's two MutableLiveData as read-only
 * LiveData.
 */
package com.lanlelin.music.ui.password;

import android.app.Application;

import androidx.lifecycle.LiveData;

import com.lanlelin.music.bean.Data;
import com.lanlelin.music.mvvm.BaseViewModel;

public class PasswordViewModel extends BaseViewModel<PasswordRepository> {

    /**
     * Field initializers run after BaseViewModel's constructor returns, so repository must already
     * be set there. Both fields hold the repository's own LiveData instances, so updates the
     * repository posts reach observers of these getters.
     */
    private LiveData<Data<Integer>> liveDataCode = repository.getLiveDataCode();

    private LiveData<Data<Boolean>> liveDataPasswrod = repository.getLiveDataPasswrod();

    public LiveData<Data<Integer>> getLiveDataCode() {
        return liveDataCode;
    }

    public LiveData< Data<Boolean>> getLiveDataPasswrod() {
        return liveDataPasswrod;
    }

    public PasswordViewModel( Application application) {
        super(application);
    }

    public LiveData<Data<Integer>> getCode(String mobile){
       return repository.getCode(mobile);
    }

    public LiveData< Data<Boolean>> resetPassword(String mobile, String code, String password){
        return repository.resetPassword(mobile,code,password);
    }
}
