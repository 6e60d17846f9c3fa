/*
 * Home view model tied to HomeRepository; its constructor only hands the Application to
 * BaseViewModel.
 */
package com.lanlelin.music.ui.home;

import android.app.Application;

import com.lanlelin.music.mvvm.BaseViewModel;

public class HomeViewModel extends BaseViewModel<HomeRepository> {
    public HomeViewModel(Application application) {
        super(application);
    }

}
