/*
 * View model for the discovery screen, typed on FinderRepository; it only passes the Application
 * up to BaseViewModel.
 */
package com.lanlelin.music.ui.finder;

import android.app.Application;

import com.lanlelin.music.mvvm.BaseViewModel;

public class FinderViewModel extends BaseViewModel<FinderRepository> {
    public FinderViewModel(Application application) {
        super(application);
    }
}
