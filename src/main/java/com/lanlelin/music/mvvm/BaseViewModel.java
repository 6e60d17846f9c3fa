/*
 * Application-scoped view model base. It keeps the application as its context and fills repository
 * from TUtil.getInstance(this, 0), cast to the repository type argument T.
 */
package com.lanlelin.music.mvvm;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import com.lanlelin.music.util.TUtil;

public abstract class BaseViewModel<T extends BaseRepository> extends AndroidViewModel {
    protected T repository;
    protected Context context;

    public BaseViewModel(@NonNull Application application) {
        super(application);
        this.context = application;
        repository = (T) TUtil.getInstance(this, 0);
    }
}
