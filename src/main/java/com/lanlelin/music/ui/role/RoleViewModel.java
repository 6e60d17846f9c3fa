/*
 * Passes role updates straight to RoleRepository and exposes that repository's LiveData so the
 * activity can observe it before any request is made.
 */
package com.lanlelin.music.ui.role;

import android.app.Application;

import androidx.lifecycle.LiveData;

import com.lanlelin.music.bean.Data;
import com.lanlelin.music.mvvm.BaseViewModel;

public class RoleViewModel extends BaseViewModel<RoleRepository> {

    private LiveData<Data<Boolean>> liveDataUpdate;

    public LiveData<Data<Boolean>> getLiveDataUpdate() {
        return liveDataUpdate;
    }

    public RoleViewModel(Application application) {
        super(application);
        // Depends on the superclass constructor having created repository. Capturing the same
        // LiveData instance means the observer sees every result, whichever call produced it.
        liveDataUpdate = repository.getLiveDataUpdate();
    }

    public LiveData<Data<Boolean>> updateUserRole(int personType, String code) {
        return repository.updateUserRole(personType, code);
    }
}
