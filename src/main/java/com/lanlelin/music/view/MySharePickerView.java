/*
 * Shows a bottom sheet of share targets and forwards the shareInfo object given at construction to
 * the chosen service. Clicks on close and the four target buttons reach click through ButterKnife,
 * which is bound right after the layout is set. Each target button calls WxService, QQService or
 * WeiboService with the same shareInfo. The dialog also acts as its own LifecycleOwner, CREATED in
 * the constructor and STARTED in onStart.
 */
package com.lanlelin.music.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.MutableLiveData;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.lanlelin.music.R;
import com.lanlelin.music.bean.Data;
import com.lanlelin.music.module.third.QQService;
import com.lanlelin.music.module.third.WeiboService;
import com.lanlelin.music.module.third.WxService;
import com.lanlelin.music.util.SystemUtils;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public class MySharePickerView extends BottomSheetDialog implements LifecycleOwner{
    private static final String TAG = "MySharePickerView";
    private MutableLiveData<Data<JSONObject>> liveData = new MutableLiveData<>();
    private View mContentView;
    private LifecycleRegistry mLifecycleRegistry = new LifecycleRegistry(this);

    private JSONObject shareInfo;

    public interface OnCallBackListener{
        void success();
    }

    private OnCallBackListener onCallBackListener;


    public MySharePickerView(@NonNull Context context, JSONObject shareInfo, OnCallBackListener onCallBackListener) {
        super(context);
        mLifecycleRegistry.setCurrentState(Lifecycle.State.CREATED);
        this.onCallBackListener = onCallBackListener;
        // Kept as given and passed unchanged to every share call.
        this.shareInfo = shareInfo;
        mContentView = (View) LayoutInflater.from(getContext()).inflate(R.layout.common_share_picker,null);
        setContentView(mContentView);
        ButterKnife.bind(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Adjusts the sheet height each time the dialog starts, before the lifecycle reports
        // STARTED.
        SystemUtils.fixBottomSheetDialogHeight(mContentView);
        mLifecycleRegistry.setCurrentState(Lifecycle.State.STARTED);
    }

    @OnClick({R.id.m_close_btn, R.id.m_share_weixin, R.id.m_share_pengyouquan, R.id.m_share_qq, R.id.m_share_weibo})
    public void click(View v){
        switch (v.getId()){
            case R.id.m_close_btn:{
                dismiss();
            }break;
            case R.id.m_share_weixin:{
                // The two WxService entries differ only in which method receives the shared info;
                // both take the dialog's context.
                WxService.shareToFriend(getContext(), this.shareInfo);
            }break;
            case R.id.m_share_pengyouquan:{
                WxService.shareToPyq(getContext(), this.shareInfo);
            }break;
            case R.id.m_share_qq:{
                // QQService and WeiboService get the owner activity rather than the context; it is
                // null unless the dialog has an owner activity.
                QQService.share(getOwnerActivity(), this.shareInfo);
            }break;
            case R.id.m_share_weibo:{
                WeiboService.share(getOwnerActivity(), this.shareInfo);
            }break;
        }
    }

    @Override
    public Lifecycle getLifecycle() {
        return mLifecycleRegistry;
    }
}
