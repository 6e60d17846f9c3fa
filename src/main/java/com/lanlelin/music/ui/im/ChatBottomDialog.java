/*
 * Bottom sheet offering picture, camera and rhythm-work choices for the chat screen. Each tap
 * starts the matching picker on the owner activity with a request code. The activity then receives
 * the result under that code. The dialog also acts as a LifecycleOwner: the state moves to CREATED
 * on construction and to STARTED in onStart. Any tap, including close, ends by calling the
 * listener passed in.
 */
package com.lanlelin.music.ui.im;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.androidwind.androidquick.module.asynchronize.eventbus.EventCenter;
import com.lanlelin.music.R;
import com.lanlelin.music.ui.user.rhythm.UserRhythmActivity;
import com.lanlelin.music.util.ComponentUtils;
import com.lanlelin.music.util.SystemUtils;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChatBottomDialog extends BottomSheetDialog implements LifecycleOwner {

    private static final String TAG = "BottomSheetDialog";

    /**
     * Codes passed with each picker launch, so the owner activity can tell the three results
     * apart.
     */
    public static final int REQUEST_CODE_IMG_CHOOSE = 0x1;
    public static final int REQUEST_CODE_CAMERA_CHOSE = 0x2;
    public static final int REQUEST_CODE_RHYTHM_CHOSE = 0x3;
    private View mContentView;

    /**
     * 生命周期回调
     */
    private LifecycleRegistry mLifecycleRegistry = new LifecycleRegistry(this);

    public ChatBottomDialog(@NonNull Context context, OnCallBackListener onCallBackListener) {
        super(context);
        // The registry starts at CREATED at construction; nothing shown here moves it past
        // STARTED.
        mLifecycleRegistry.setCurrentState(Lifecycle.State.CREATED);
        this.onCallBackListener = onCallBackListener;
        // 填充布局文件
        mContentView = LayoutInflater.from(getContext()).inflate(R.layout.activity_chat_bottom_dialog, null);
        // 添加布局
        setContentView(mContentView);
        // Binding runs after setContentView because the click targets live inside the inflated
        // layout.
        ButterKnife.bind(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // STARTED is set after super.onStart, so observers see the started state once the sheet is
        // showing.
        mLifecycleRegistry.setCurrentState(Lifecycle.State.STARTED);
        // 修正BottomSheetDialog的高度
        SystemUtils.fixBottomSheetDialogHeight(mContentView);
    }

    /**
     * OnCallBackListener
     */
    public interface OnCallBackListener {
        /**
         * 点击后回调
         */
        void callback();
    }

    /**
     * Required by the constructor; click calls it unconditionally, so a null listener makes any
     * tap throw.
     */
    private OnCallBackListener onCallBackListener;

    /**
     * LifecycleOwner 接口要求的方法
     */
    @Override
    public Lifecycle getLifecycle() {
        return mLifecycleRegistry;
    }

    /**
     * 事件处理
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(EventCenter<Map<String, Object>> eventCenter) {
    }

    /**
     * All four controls share this handler; the switch tells them apart by view id.
     */
    @OnClick({R.id.m_close_btn, R.id.m_chose_work, R.id.m_chose_camera, R.id.m_chose_pic})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.m_close_btn:
                dismiss();
                break;
            case R.id.m_chose_pic:
                // getOwnerActivity must be set and be a FragmentActivity, or the cast or the call
                // fails; 1 is passed as the count argument.
                ComponentUtils.openImageChose(
                        (FragmentActivity) getOwnerActivity(),
                        1,
                        REQUEST_CODE_IMG_CHOOSE
                );
                break;
            case R.id.m_chose_camera:
                ComponentUtils.openCamera(getOwnerActivity(), REQUEST_CODE_CAMERA_CHOSE);
                break;
            case R.id.m_chose_work:
                Intent intent = new Intent();
                intent.setClass(getContext(), UserRhythmActivity.class);
                Bundle bundle = new Bundle();
                // clickTo=1 is passed to UserRhythmActivity as an int extra.
                bundle.putInt("clickTo", 1);
                intent.putExtras(bundle);
                // Launched from the owner activity rather than the dialog's context, so the result
                // returns there under REQUEST_CODE_RHYTHM_CHOSE.
                getOwnerActivity().startActivityForResult(intent, REQUEST_CODE_RHYTHM_CHOSE);
                break;
        }
        // Runs after every branch, close included, so the listener fires on each tap.
        onCallBackListener.callback();
    }

}
