/*
 * Activity base that builds its view model from its own generic type argument, then styles the
 * default toolbar when a subclass turns it on.
 */
package com.lanlelin.music.ui.base;

import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;

import com.lanlelin.music.R;
import com.lanlelin.music.mvvm.BaseViewModel;

import java.lang.reflect.ParameterizedType;

public abstract class MVVMActivity<T extends BaseViewModel> extends BaseActivity {

    private T mViewModel;

    public T getViewModel() {
        return mViewModel;
    }

    public Class<T> getTClass() {
        try {
            // Works only when the runtime class directly extends a parameterized MVVMActivity. For
            // example, Foo extends MVVMActivity<BarViewModel> yields BarViewModel.class. Otherwise
            // the cast throws, null is returned and no view model is created.
            ParameterizedType type = (ParameterizedType) getClass().getGenericSuperclass();
            return (Class<T>) type.getActualTypeArguments()[0];
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected void initViewsAndEvents(@Nullable Bundle savedInstanceState) {
        if (mViewModel == null && getTClass() != null) {
            // ViewModelProviders keeps one instance per activity scope, so the same view model
            // survives configuration changes.
            mViewModel = ViewModelProviders.of(this).get(getTClass());
        }
        if (isLoadDefaultTitleBar()) {
            getToolbar().setNavigationIcon(R.drawable.ic_fanhui);
            getToolbar().setTitle(getToolBarTitle());
            TextView tvRight = getToolbar().findViewById(R.id.tv_right);
            tvRight.setTextColor(getResources().getColor(R.color.colorPrimary));
        }
    }

    protected String getToolBarTitle() {
        return "";
    }

}
