/*
 * Shared fragment base over QuickFragment. It binds views with ButterKnife and keeps the event bus
 * off. It also adds empty visibility hooks that subclasses may override.
 */
package com.lanlelin.music.ui.base;

import com.androidwind.androidquick.module.asynchronize.eventbus.EventCenter;
import com.androidwind.androidquick.ui.base.QuickFragment;

/**
 * Description:  BaseFragment
 */
public abstract class BaseFragment extends QuickFragment {

    protected void onUserVisible() {

    }

    protected void onUserInvisible() {

    }

    protected void onFirstUserVisible() {

    }

    @Override
    protected boolean isBindEventBus() {
        return false;
    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {

    }

    @Override
    protected boolean isApplyButterKnife() {
        return true;
    }
}
