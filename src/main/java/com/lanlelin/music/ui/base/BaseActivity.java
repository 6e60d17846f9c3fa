/*
 * Shared activity base over QuickActivity. It turns off custom pending transitions, the event bus
 * and the default title bar, turns on ButterKnife binding, and locks portrait orientation. In
 * onCreate it starts the push agent, and it pairs analytics resume and pause calls with the
 * lifecycle.
 */
package com.lanlelin.music.ui.base;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;

import com.androidwind.androidquick.module.asynchronize.eventbus.EventCenter;
import com.androidwind.androidquick.ui.base.QuickActivity;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

/**
 * BaseActivity
 */
public abstract class BaseActivity extends QuickActivity {

    @Override
    protected boolean toggleOverridePendingTransition() {
        return false;
    }

    @Override
    protected QuickActivity.TransitionMode getOverridePendingTransitionMode() {
        return QuickActivity.TransitionMode.LEFT;
    }

    @Override
    protected Intent getGoIntent(Class<?> targetClass) {
        // Fragment classes cannot be started directly, so any BaseFragment subclass is routed to
        // FragmentActivity with its class name under "fragmentName". Every other class uses
        // QuickActivity's default intent.
        if (BaseFragment.class.isAssignableFrom(targetClass)) {
            Intent intent = new Intent(this, FragmentActivity.class);
            intent.putExtra("fragmentName", targetClass.getName());
            return intent;
        }
        return super.getGoIntent(targetClass);
    }

    @Override
    protected boolean isApplyButterKnife() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Subclasses override getScreenOrientation to change it; it is applied on every creation,
        // after super.onCreate.
        setRequestedOrientation(getScreenOrientation());
        PushAgent.getInstance(this).onAppStart();

    }

    protected int getScreenOrientation() {
        return ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    }

    @Override
    protected boolean isBindEventBus() {
        return false;
    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {

    }

    @Override
    protected void getBundleExtras(Bundle bundle) {

    }

    @Override
    protected boolean isLoadDefaultTitleBar() {
        return false;
    }

    protected void onResume() {
        super.onResume();
        // Paired with MobclickAgent.onPause below, so each visible period of the activity is
        // reported as one start and end.
        MobclickAgent.onResume(this);
    }

    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }


}
