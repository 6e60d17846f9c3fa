/*
 * Shows one user's details: it reads the int extra "id", registers an observer on the view model's
 * info LiveData, and then asks the view model to fetch that user. Loading opens the loading
 * dialog. An error closes the dialog and toasts the message. Success closes the dialog and fills
 * in the circular avatar, a padded user number, the nickname and a "province-city-area" line.
 */
package com.lanlelin.music.ui.friend.detail;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ToastUtils;
import com.lanlelin.music.R;
import com.lanlelin.music.module.QuickModule;
import com.lanlelin.music.module.glide.LoadOption;
import com.lanlelin.music.ui.base.MVVMActivity;

/**
 * @Desc 好友详情
 */
public class FriendDetailActivity extends MVVMActivity<FriendDetailViewModel>{
    @BindView(R.id.m_avatar)
    ImageView mAvatar;
    @BindView(R.id.m_username)
    TextView mUsername;
    @BindView(R.id.m_nickname)
    TextView mNickname;
    @BindView(R.id.m_area)
    TextView mArea;
    
    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        super.initViewsAndEvents(savedInstanceState);

        Intent intent = getIntent();
        // A missing extra yields 0, which is still sent as the user id.
        int userId = intent.getIntExtra("id", 0);

        //获取用户详情
        getViewModel().getLiveDataInfo().observe(this, data -> {
            if (data.showLoading()) {
                showLoadingDialog();
            }
            if (data.showError()) {
                dismissLoadingDialog();
                ToastUtils.showShort(data.msg);
            }
            if (data.showSuccess()) {
                dismissLoadingDialog();
                JSONObject userDetail = data.data;
                QuickModule.imageProcessor().loadNet(
                        userDetail.getString("headImageUrl"),
                        mAvatar,
                        new LoadOption().setIsCircle(true)
                );
                String id = userDetail.getString("id");
                // Zero-pads the id to seven characters, then prefixes "1": id "42" gives flag
                // 8-2-1=5, so "0000042" and then "10000042". An id of seven or more characters
                // gets no zeros.
                int flag = 8 - id.length() - 1;
                for (int i = 0; i < flag; i++) {
                    id = "0" + id;
                }
                id = "1" + id;
                mUsername.setText(id);
                mNickname.setText(userDetail.getString("nickName"));
                mArea.setText(
                        userDetail.getString("province") 
                                + "-"
                                + userDetail.getString("city")
                                + "-"
                                + userDetail.getString("area")
                );
            }
        });
        // Called after observe, so the states the repository posts reach the observer above.
        getViewModel().getUserDetailByUserId(userId);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_friend_detail;
    }

    @Override
    protected String getToolBarTitle() {
        return "";
    }

    @Override
    protected boolean isLoadDefaultTitleBar() {
        return true;
    }
}
