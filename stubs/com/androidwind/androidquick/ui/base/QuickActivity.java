// Stand-in for the unserved androidquick library (com.androidwind.androidquick): the base activity.
// onCreate reads the extras, sets the content layout (below the default title bar
// R.layout.layout_toolbar when asked), binds ButterKnife, registers on the EventBus and then calls
// initViewsAndEvents; it also offers navigation (readyGo...), a loading dialog and transitions.
package com.androidwind.androidquick.ui.base;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.androidwind.androidquick.module.asynchronize.eventbus.EventBusUtil;
import com.androidwind.androidquick.module.asynchronize.eventbus.EventCenter;
import com.lanlelin.music.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Subclasses fill in the abstract hooks. onCreate runs the enter transition, then reads the
 * extras, sets the layout, binds ButterKnife and registers on the EventBus, all before
 * initViewsAndEvents, so views and bindings exist when that hook runs; onDestroy undoes them in
 * reverse. In this code the six TransitionModes share two animation pairs: LEFT, RIGHT, TOP and
 * BOTTOM all slide in from the left and out to the right, while SCALE and FADE both fade. The
 * loading dialog is created once and reused, and onDestroy dismisses it.
 */
public abstract class QuickActivity extends AppCompatActivity {

    public static String TAG = "QuickActivity";

    public enum TransitionMode {
        LEFT, RIGHT, TOP, BOTTOM, SCALE, FADE
    }

    protected Context mContext;
    private Toolbar mToolbar;
    private TextView mTvRight;
    private Unbinder mUnbinder;
    private Dialog mLoadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overrideTransition(true);
        mContext = this;
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            getBundleExtras(extras);
        }
        int layoutId = getContentViewLayoutID();
        if (layoutId != 0) {
            if (isLoadDefaultTitleBar()) {
                LinearLayout root = new LinearLayout(this);
                root.setOrientation(LinearLayout.VERTICAL);
                LayoutInflater inflater = getLayoutInflater();
                View titleBar = inflater.inflate(R.layout.layout_toolbar, root, false);
                root.addView(titleBar);
                View content = inflater.inflate(layoutId, root, false);
                root.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
                setContentView(root);
                mToolbar = titleBar.findViewById(R.id.toolbar);
                mTvRight = titleBar.findViewById(R.id.tv_right);
                mToolbar.setNavigationOnClickListener(v -> finish());
            } else {
                setContentView(layoutId);
            }
        }
        if (isApplyButterKnife()) {
            mUnbinder = ButterKnife.bind(this);
        }
        if (isBindEventBus()) {
            EventBusUtil.register(this);
        }
        initViewsAndEvents(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        dismissLoadingDialog();
        if (isBindEventBus()) {
            EventBusUtil.unregister(this);
        }
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        super.onDestroy();
    }

    @Override
    public void finish() {
        super.finish();
        overrideTransition(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusMessage(EventCenter eventCenter) {
        if (eventCenter != null) {
            onEventComing(eventCenter);
        }
    }

    private void overrideTransition(boolean entering) {
        if (!toggleOverridePendingTransition() || getOverridePendingTransitionMode() == null) {
            return;
        }
        switch (getOverridePendingTransitionMode()) {
            case LEFT:
            case RIGHT:
            case TOP:
            case BOTTOM:
                if (entering) {
                    overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.fade_out);
                } else {
                    overridePendingTransition(android.R.anim.fade_in, android.R.anim.slide_out_right);
                }
                break;
            default:
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                break;
        }
    }

    protected abstract int getContentViewLayoutID();

    protected abstract void initViewsAndEvents(Bundle savedInstanceState);

    protected abstract boolean toggleOverridePendingTransition();

    protected abstract TransitionMode getOverridePendingTransitionMode();

    protected abstract boolean isApplyButterKnife();

    protected abstract boolean isBindEventBus();

    protected abstract void onEventComing(EventCenter eventCenter);

    protected abstract void getBundleExtras(Bundle extras);

    protected abstract boolean isLoadDefaultTitleBar();

    protected Intent getGoIntent(Class<?> clazz) {
        return new Intent(this, clazz);
    }

    protected void readyGo(Class<?> clazz) {
        startActivity(getGoIntent(clazz));
    }

    protected void readyGo(Class<?> clazz, Bundle bundle) {
        Intent intent = getGoIntent(clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    protected void readyGoForResult(Class<?> clazz, int requestCode) {
        startActivityForResult(getGoIntent(clazz), requestCode);
    }

    protected void readyGoForResult(Class<?> clazz, int requestCode, Bundle bundle) {
        Intent intent = getGoIntent(clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }

    public void showLoadingDialog() {
        if (isFinishing()) {
            return;
        }
        if (mLoadingDialog == null) {
            mLoadingDialog = createLoadingDialog(this);
        }
        if (!mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    public void dismissLoadingDialog() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    /** The loading dialog: R.layout.quick_loading_dialog, no title, back closes it. */
    static Dialog createLoadingDialog(Context context) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.quick_loading_dialog);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(true);
        return dialog;
    }

    public Context getMContext() {
        return mContext;
    }

    /** The default title bar's Toolbar (null unless isLoadDefaultTitleBar()). */
    public Toolbar getToolbar() {
        return mToolbar;
    }

    /** The default title bar's right-hand text (tv_right; null unless isLoadDefaultTitleBar()). */
    public TextView getTvRight() {
        return mTvRight;
    }
}
