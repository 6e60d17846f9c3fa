/*
 * Screen for resetting a forgotten password using a mobile number and a verification code. Button
 * taps arrive through onClick, which checks the inputs and asks PasswordViewModel either to send a
 * code or to reset the password. Results come back through the two LiveData streams observed in
 * initViewsAndEvents, which show or hide the loading dialog and toast errors. A successful code
 * request starts a countdown driven by MyHandler, which rewrites the get-code button once a second
 * and keeps it unclickable until the count reaches zero. onDestroy clears that handler's pending
 * messages.
 */
package com.lanlelin.music.ui.password;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.androidwind.androidquick.module.asynchronize.handler.SafeHandler;
import com.androidwind.androidquick.util.StringUtil;
import com.blankj.utilcode.util.ToastUtils;
import com.lanlelin.music.R;
import com.lanlelin.music.ui.base.MVVMActivity;
import com.lanlelin.music.util.StrUtils;

public class PasswordActivity extends MVVMActivity<PasswordViewModel> {


    @BindView(R.id.input_mobile)
    EditText mMobile;

    @BindView(R.id.input_code)
    EditText mCode;

    @BindView(R.id.input_password)
    EditText mPassword;

    @BindView(R.id.input_password_again)
    EditText mPasswordAgain;

    @BindView(R.id.btn_get_code)
    TextView mGetCodeBtn;

    @BindView(R.id.btn_reset_password)
    Button mResetPasswordBtn;

    /**
     * Seconds left before another code may be requested; it is set to 60 on success and
     * decremented by MyHandler, and 0 means the button is ready again.
     */
    private int myCount = 0;

    /**
     * Created with this activity at construction. Every countdown tick is posted through this one
     * instance, so onDestroy can cancel them all at once.
     */
    private MyHandler myHandler = new MyHandler(this);

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_password;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        super.initViewsAndEvents(savedInstanceState);

        // Loading shows the dialog, and success or error hides it. Success does not change the
        // button directly; it starts the countdown by sending the first tick immediately.
        getViewModel().getLiveDataCode().observe(this, data -> {
            if (data.showLoading()) {
                showLoadingDialog();
            }
            if (data.showSuccess()) {
                dismissLoadingDialog();
                myCount = 60;
                myHandler.sendEmptyMessage(0);
            }
            if (data.showError()) {
                dismissLoadingDialog();
                ToastUtils.showShort(data.msg);
            }
        });

        getViewModel().getLiveDataPasswrod().observe(this, data -> {
            if (data.showLoading()) {
                showLoadingDialog();
            }
            if (data.showSuccess()) {
                dismissLoadingDialog();
                ToastUtils.showShort(R.string.password_reset_success);
                // Closes the screen once the server accepts the new password.
                finish();
            }
            if (data.showError()) {
                dismissLoadingDialog();
                ToastUtils.showShort(data.msg);
            }
        });

    }


    @Override
    protected String getToolBarTitle() {
        return getString(R.string.reset_password);
    }


    @Override
    protected void onDestroy() {
        // Drops the pending delayed tick, so the countdown stops and no further message reaches
        // the activity after it is destroyed.
        myHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @OnClick({R.id.m_back_btn, R.id.btn_get_code, R.id.btn_reset_password})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.m_back_btn:
                finish();
                break;
            case R.id.btn_get_code:
                // Only emptiness is checked here; the number is sent as typed.
                if (StringUtil.isEmpty(mMobile.getText().toString())) {
                    ToastUtils.showShort(getResources().getString(R.string.mobile_not_null));
                    return;
                }
                getViewModel().getCode(mMobile.getText().toString());
                break;
            case R.id.btn_reset_password:
                String mobile = mMobile.getText().toString();
                String code = mCode.getText().toString();
                String password = mPassword.getText().toString();
                String passwordAgain = mPasswordAgain.getText().toString();
                // The checks run in field order, and the first failure toasts and returns, so an
                // empty code is reported before a password mismatch. passwordAgain is only
                // compared and is never sent.
                if (StrUtils.isBlank(mobile)) {
                    ToastUtils.showShort(getResources().getString(R.string.mobile_not_null));
                    return;
                }
                if (StrUtils.isBlank(code)) {
                    ToastUtils.showShort(getResources().getString(R.string.code_not_null));
                    return;
                }
                if (StrUtils.isBlank(password)) {
                    ToastUtils.showShort(getResources().getString(R.string.password_not_null));
                    return;
                }
                if (!password.equals(passwordAgain)) {
                    ToastUtils.showShort(getResources().getString(R.string.password_not_equals));
                    return;
                }
                getViewModel().resetPassword(mobile, code, password);
                break;
        }
    }


    private final static class MyHandler extends SafeHandler<PasswordActivity> {

        public MyHandler(PasswordActivity activity) {
            super(activity);
        }

        @Override
        public void disposeMessage(PasswordActivity activity, Message msg) {
            // disposeMessage may receive a null activity, and then the tick is skipped and the
            // countdown stops. Otherwise each tick shows the current count, reschedules itself one
            // second later and decrements. Starting from 60, the button shows 60 down to 1. The
            // tick that finds 0 restores the plain label and makes the button clickable, about 60
            // seconds after success.
            if (activity != null) {
                activity.mGetCodeBtn.setText(StrUtils.format(activity.getResources().getString(R.string.get_code_agin), activity.myCount));
                if (activity.myCount > 0) {
                    activity.mGetCodeBtn.setClickable(false);
                    activity.myHandler.sendEmptyMessageDelayed(0, 1000);
                    activity.myCount--;
                } else {
                    activity.mGetCodeBtn.setText(activity.getResources().getString(R.string.get_code));
                    activity.mGetCodeBtn.setClickable(true);
                }
            }
        }
    }

}
