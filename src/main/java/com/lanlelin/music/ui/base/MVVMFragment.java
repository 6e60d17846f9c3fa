package com.lanlelin.music.ui.base;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProviders;

import com.lanlelin.music.mvvm.BaseViewModel;

import java.lang.reflect.ParameterizedType;

/**
 * Fragment counterpart of MVVMActivity: the ViewModel class is the first type argument of the
 * direct superclass, created in initViewsAndEvents. Subclasses call super first, then
 * getViewModel().
 */
public abstract class MVVMFragment<T extends BaseViewModel> extends BaseFragment {

    private T mViewModel;

    public T getViewModel() {
        return mViewModel;
    }

    /**
     * Reads the first type argument of the direct superclass. Any other hierarchy throws inside
     * the try and yields null.
     */
    public Class<T> getTClass() {
        try {
            ParameterizedType type = (ParameterizedType) getClass().getGenericSuperclass();
            return (Class<T>) type.getActualTypeArguments()[0];
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        // Scoped to this fragment, so each page of a pager has its own ViewModel.
        if (mViewModel == null && getTClass() != null) {
            mViewModel = ViewModelProviders.of(this).get(getTClass());
        }
    }
}
