// Stand-in for the unserved androidquick library (com.androidwind.androidquick): the base fragment.
// It inflates getContentViewLayoutID(), binds ButterKnife, registers on the EventBus, calls
// initViewsAndEvents, and drives the user-visible hooks: the fragment counts as shown while it is
// resumed and its user-visible hint is true (a ViewPager's FragmentPagerAdapter with
// BEHAVIOR_SET_USER_VISIBLE_HINT sets the hint; a fragment added directly keeps the default true,
// so there resume/pause decide). The first showing calls onFirstUserVisible, later ones
// onUserVisible, hiding calls onUserInvisible.
package com.androidwind.androidquick.ui.base;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.androidwind.androidquick.module.asynchronize.eventbus.EventBusUtil;
import com.androidwind.androidquick.module.asynchronize.eventbus.EventCenter;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * EventBus registration follows the view: it is made in onViewCreated and dropped in
 * onDestroyView. mShown makes dispatchShown and dispatchHidden safe to call twice, so onResume and
 * a true hint together still give one visible callback. mFirstVisible is never reset, so
 * onFirstUserVisible runs once per fragment instance, even if its view is rebuilt. Under a
 * QuickActivity host, showLoadingDialog uses the activity's dialog; otherwise the fragment makes
 * its own. dismissLoadingDialog closes both.
 */
public abstract class QuickFragment extends Fragment {

    public static String TAG = "QuickFragment";

    protected Context mContext;
    private Unbinder mUnbinder;
    private Dialog mLoadingDialog;
    private boolean mFirstVisible = true;
    private boolean mShown = false;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        int layoutId = getContentViewLayoutID();
        if (layoutId != 0) {
            return inflater.inflate(layoutId, container, false);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (isApplyButterKnife()) {
            mUnbinder = ButterKnife.bind(this, view);
        }
        if (isBindEventBus()) {
            EventBusUtil.register(this);
        }
        initViewsAndEvents(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getUserVisibleHint()) {
            dispatchShown();
        }
    }

    @Override
    public void onPause() {
        dispatchHidden();
        super.onPause();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isResumed()) {
            return; // onResume decides once the fragment is resumed
        }
        if (isVisibleToUser) {
            dispatchShown();
        } else {
            dispatchHidden();
        }
    }

    private void dispatchShown() {
        if (mShown) {
            return;
        }
        mShown = true;
        if (mFirstVisible) {
            mFirstVisible = false;
            onFirstUserVisible();
        } else {
            onUserVisible();
        }
    }

    private void dispatchHidden() {
        if (!mShown) {
            return;
        }
        mShown = false;
        onUserInvisible();
    }

    @Override
    public void onDestroyView() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
        if (isBindEventBus()) {
            EventBusUtil.unregister(this);
        }
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusMessage(EventCenter eventCenter) {
        if (eventCenter != null) {
            onEventComing(eventCenter);
        }
    }

    protected abstract int getContentViewLayoutID();

    protected abstract void initViewsAndEvents(Bundle savedInstanceState);

    protected abstract void onFirstUserVisible();

    protected abstract void onUserVisible();

    protected abstract void onUserInvisible();

    protected abstract boolean isBindEventBus();

    protected abstract void onEventComing(EventCenter eventCenter);

    protected abstract boolean isApplyButterKnife();

    protected void readyGo(Class<?> clazz) {
        startActivity(new Intent(getActivity(), clazz));
    }

    protected void readyGo(Class<?> clazz, Bundle bundle) {
        Intent intent = new Intent(getActivity(), clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    /** Started from this fragment, so the result reaches this fragment's onActivityResult. */
    protected void readyGoForResult(Class<?> clazz, int requestCode) {
        startActivityForResult(new Intent(getActivity(), clazz), requestCode);
    }

    public void showLoadingDialog() {
        FragmentActivity activity = getActivity();
        if (activity instanceof QuickActivity) {
            ((QuickActivity) activity).showLoadingDialog();
            return;
        }
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (mLoadingDialog == null) {
            mLoadingDialog = QuickActivity.createLoadingDialog(activity);
        }
        if (!mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    public void dismissLoadingDialog() {
        FragmentActivity activity = getActivity();
        if (activity instanceof QuickActivity) {
            ((QuickActivity) activity).dismissLoadingDialog();
        }
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    public Context getMContext() {
        return mContext;
    }

    /**
     * The manager for fragments shown inside this fragment's own views (e.g. the pages of a
     * ViewPager in its layout): the child fragment manager.
     */
    public FragmentManager getSupportFragmentManager() {
        return getChildFragmentManager();
    }
}
