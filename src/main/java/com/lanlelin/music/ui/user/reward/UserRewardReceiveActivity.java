/*
 * Collects delivery details for one reward and submits them through UserRewardViewModel. click
 * checks the four inputs and calls receiveReward. The observer registered in initViewsAndEvents
 * follows the action LiveData: it shows a loading dialog, then either closes the screen with
 * RESULT_OK or shows the server's message in a toast and keeps the form open.
 */
package com.lanlelin.music.ui.user.reward;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.lanlelin.music.R;
import com.lanlelin.music.ui.base.MVVMActivity;

/**
 * Claims the reward given by the "id" extra: the user enters recipient, mobile, area and
 * address. A successful submit returns RESULT_OK (the list then reloads) and closes the screen.
 */
public class UserRewardReceiveActivity extends MVVMActivity<UserRewardViewModel> {

    @BindView(R.id.m_user)
    EditText mUser;
    @BindView(R.id.m_mobile)
    EditText mMobile;
    @BindView(R.id.m_area)
    EditText mArea;
    @BindView(R.id.m_address)
    EditText mAddress;
    private int id;

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        super.initViewsAndEvents(savedInstanceState);
        // A missing extra leaves id at 0, and that value is what click submits.
        id = getIntent().getIntExtra("id", 0);
        // The observer is tied to this activity's lifecycle, so it stops receiving updates once
        // the screen is destroyed.
        getViewModel().getLiveDataAction().observe(this, data -> {
            if (data.showLoading()) {
                showLoadingDialog();
            }
            if (data.showSuccess()) {
                dismissLoadingDialog();
                ToastUtils.showShort("领取成功");
                // setResult has to come before finish so that the result reaches the caller.
                setResult(RESULT_OK);
                finish();
            }
            if (data.showError()) {
                dismissLoadingDialog();
                // On error the screen stays open with the entered text intact, so the user can
                // correct it and tap submit again.
                ToastUtils.showShort(data.msg);
            }
        });
    }

    /**
     * All four fields are required; the texts are sent trimmed.
     */
    @OnClick({R.id.m_submit_btn})
    public void click(View v) {
        String user = mUser.getText().toString().trim();
        String mobile = mMobile.getText().toString().trim();
        String area = mArea.getText().toString().trim();
        String address = mAddress.getText().toString().trim();
        if (TextUtils.isEmpty(user) || TextUtils.isEmpty(mobile) || TextUtils.isEmpty(area) || TextUtils.isEmpty(address)) {
            ToastUtils.showShort("请填写完整的收货信息");
            return;
        }
        getViewModel().receiveReward(id, user, mobile, area, address);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_user_reward_receive;
    }

    @Override
    protected String getToolBarTitle() {
        return "领取奖品";
    }

    @Override
    protected boolean isLoadDefaultTitleBar() {
        return true;
    }
}
