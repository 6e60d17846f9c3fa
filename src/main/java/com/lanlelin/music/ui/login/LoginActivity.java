/*
 * Drives the login screen: it switches between SMS-code and password login, runs a 60-second
 * resend countdown on the code button, starts third-party login through WxService, WeiboService or
 * QQService, and binds a third-party account to a mobile number when the server asks for it.
 * Button clicks reach onClick, which checks the input and calls LoginViewModel. The view model's
 * two LiveData streams are observed in initViewsAndEvents to show loading, navigate or report
 * errors. Third-party results come back through onActivityResult and then onEventComing, which
 * stores the returned user map and retries login as type 3. The fields myLoginType, myCount and
 * bindFlag are shared by the click handler, the observers and MyHandler.
 */
package com.lanlelin.music.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.InputType;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.androidwind.androidquick.module.asynchronize.eventbus.EventCenter;
import com.androidwind.androidquick.module.asynchronize.handler.SafeHandler;
import com.androidwind.androidquick.util.StringUtil;
import com.blankj.utilcode.util.ToastUtils;
import com.lanlelin.music.R;
import com.lanlelin.music.module.push.UmengUtils;
import com.lanlelin.music.module.room.User;
import com.lanlelin.music.module.third.QQService;
import com.lanlelin.music.module.third.WeiboService;
import com.lanlelin.music.module.third.WxService;
import com.lanlelin.music.ui.base.MVVMActivity;
import com.lanlelin.music.ui.base.WebViewActivity;
import com.lanlelin.music.ui.metronome.MetronomeActivity;
import com.lanlelin.music.ui.password.PasswordActivity;
import com.lanlelin.music.ui.role.RoleActivity;
import com.lanlelin.music.util.ConvertUtils;
import com.lanlelin.music.util.StrUtils;
import com.lanlelin.music.view.MyWebView;
import com.tencent.tauth.Tencent;

import java.util.Map;

public class LoginActivity extends MVVMActivity<LoginViewModel> {

    @BindView(R.id.et_login_name)
    EditText mName;
    @BindView(R.id.et_login_password)
    EditText mPassword;
    @BindView(R.id.agreement_web_view)
    MyWebView mAgreementWebView;
    @BindView(R.id.btn_get_code)
    TextView mGetCodeBtn; //校验码按钮
    @BindView(R.id.login_type_view)
    TextView mLoginTypeView; //登录类型切换（短信或密码）
    @BindView(R.id.btn_login)
    Button mLoginBtn; //正常登录按钮
    private LoginViewModel mLoginViewModel;
    private MyHandler myHandler;
    /**
     * Seconds left on the resend countdown. It is set to 60 when a code request succeeds, and
     * MyHandler decrements it once per tick.
     */
    private Integer myCount = 0;
    private int myLoginType = 1;//1：短信登录；2：密码登录
    /**
     * Which third-party service was started last (1, 2 or 3, set in onClick). It is sent as the
     * type for both the type-3 login and for bind.
     */
    private int thidType;
    /**
     * Third-party user fields received in onEventComing. bind reads openid, unionid, nickname and
     * headimgurl from it, so this must be set before a bind.
     */
    private Map<String, Object> thirdUser;
    private boolean bindFlag = false; //第三方登录，账号未绑定标志



    /**
     * Every listed view id is routed here. LoginActivity_ViewBinding attaches this method to each
     * id through a debouncing listener.
     */
    @OnClick({R.id.btn_get_code,R.id.btn_login, R.id.btn_login_wx,
             R.id.btn_login_qq, R.id.btn_login_weibo, R.id.login_type_view,R.id.agreement_view})
    public void onClick(View v){

        switch (v.getId()){
            case R.id.btn_get_code:
                // In password mode the same button acts as forgot-password, so it opens
                // PasswordActivity instead of requesting a code.
                if(myLoginType == 1){
                    //获取短信验证码
                    if(StringUtil.isEmpty(mName.getText().toString())){
                        ToastUtils.showShort(getResources().getString(R.string.mobile_not_null));
                        return;
                    }
                    getViewModel().getCode(mName.getText().toString());

                }else{
                    readyGo(PasswordActivity.class);
                }
                break;
            case R.id.btn_login:
                // Both branches test the same two fields; only the toast text differs by mode.
                if(myLoginType == 1) {
                    if (StringUtil.isEmpty(mName.getText().toString()) || StringUtil.isEmpty(mPassword.getText().toString())) {
                        ToastUtils.showShort(getResources().getString(R.string.account_code_not_null));
                        return;
                    }
                }else{
                    if (StringUtil.isEmpty(mName.getText().toString()) || StringUtil.isEmpty(mPassword.getText().toString())) {
                        ToastUtils.showShort(getResources().getString(R.string.account_password_not_null));
                        return;
                    }
                }
                // After a login returned error code 10022, the form holds a mobile number and SMS
                // code. These are sent with the stored thirdUser to bind instead of logging in.
                if(bindFlag) {
                    bind(mName.getText().toString(), mPassword.getText().toString());
                } else {
                    String cid = UmengUtils.getCid();
                    // myLoginType (1 or 2) tells the view model which repository call to make. The
                    // result arrives through the login LiveData observer, not through the return
                    // value.
                    getViewModel().login(mName.getText().toString(), mPassword.getText().toString(), cid, myLoginType);
                }
                break;
            case R.id.btn_login_wx:
                this.thidType = 1;
                // The loading dialog stays up until onEventComing handles event code 21 or a login
                // observer dismisses it.
                showLoadingDialog();
                WxService.login();
                break;
            case R.id.btn_login_weibo:
                this.thidType = 2;
                showLoadingDialog();
                WeiboService.login(this);
                break;

            case R.id.btn_login_qq:
                this.thidType = 3;
                showLoadingDialog();
                QQService.login(this);
                break;

            case R.id.login_type_view:
                // Switching to password mode masks the input. The code button is made clickable
                // again because a running countdown may have disabled it. MyHandler stops updating
                // the button while myLoginType is 2.
                if(myLoginType ==1){
                    myLoginType = 2;
                    mLoginTypeView.setText(getResources().getString(R.string.login_with_code));
                    mPassword.setHint(getResources().getString(R.string.input_password));
                    mPassword.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    mGetCodeBtn.setText(getResources().getString(R.string.forget_password));
                    mGetCodeBtn.setClickable(true);
                }else{
                    myLoginType = 1;
                    mLoginTypeView.setText(getResources().getString(R.string.login_with_password));
                    mPassword.setHint(getResources().getString(R.string.input_code));
                    mGetCodeBtn.setText(getResources().getString(R.string.get_code));
                    mPassword.setInputType(InputType.TYPE_CLASS_TEXT);
                    // Back in SMS mode, any pending tick is removed and a new one is queued, so
                    // MyHandler redraws the button from the current myCount. With myCount at 0 it
                    // shows the get-code text and enables the button; otherwise the countdown
                    // resumes from the remaining value.
                    myHandler.removeMessages(0);
                    myHandler.sendEmptyMessageDelayed(0, 1000);
                }
                break;
            case R.id.agreement_view:
                break;
        }
    }

    private void bind(String mobile, String code) {
        // Each value goes through ConvertUtils.toStr. thirdUser must already hold the map stored
        // by onEventComing.
        String openid = ConvertUtils.toStr(this.thirdUser.get("openid"));
        String unionid = ConvertUtils.toStr(this.thirdUser.get("unionid"));
        String nickname = ConvertUtils.toStr(this.thirdUser.get("nickname"));
        String headImgUrl = ConvertUtils.toStr(this.thirdUser.get("headimgurl"));
        getViewModel().bind(this.thidType, mobile, code, openid, unionid, nickname,headImgUrl);
    }


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_login;
    }

    @Override
    protected boolean isBindEventBus() {
        return true;
    }

    @Override
    protected boolean isLoadDefaultTitleBar() {
        return false;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        super.initViewsAndEvents(savedInstanceState);
        mLoginViewModel = getViewModel();
        myHandler = new MyHandler(this);
        mAgreementWebView.setHtml(getString(R.string.login_agreement));
        // On ACTION_UP this opens WebViewActivity with the agreement URL under the key
        // BASE_WEB_URL. Returning false leaves the event unconsumed, so the web view still handles
        // it.
        mAgreementWebView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                int eventAction = motionEvent.getAction();
                switch (eventAction){
                    case MotionEvent.ACTION_CANCEL:
                        break;
                    case MotionEvent.ACTION_DOWN:
                        break;
                    case MotionEvent.ACTION_MOVE:
                        break;
                    case MotionEvent.ACTION_UP:
                        Bundle bundle = new Bundle();
                        bundle.putCharSequence("BASE_WEB_URL", "https://agreement.example/agreement");
                        readyGo(WebViewActivity.class, bundle);
                        break;
                    default:
                        break;
                }
                return false;
            }
        });
        // On success, a user whose personType is 0 goes to RoleActivity and any other user goes to
        // MetronomeActivity; then this activity finishes.
        mLoginViewModel.getLiveDataLogin().observe(this, singleRequest -> {
            if (singleRequest.showLoading()) {
                showLoadingDialog();
            }
            if (singleRequest.showSuccess()) {
                dismissLoadingDialog();
                User bean = singleRequest.data;
                if(bean.getPersonType() == 0){
                    readyGo(RoleActivity.class);
                }else{
                    readyGo(MetronomeActivity.class);
                }
                finish();
            }
            if (singleRequest.showError()) {
                dismissLoadingDialog();
                ToastUtils.showShort(singleRequest.msg);
                // Error code 10022 switches the screen into bind mode. It forces SMS mode, hides
                // the mode toggle, relabels the login button and queues a tick so the code button
                // is redrawn.
                if(singleRequest.code == 10022){
                    this.bindFlag = true;
                    this.myLoginType = 1;
                    mLoginBtn.setText("立即绑定");
                    mLoginTypeView.setVisibility(View.GONE);
                    mLoginTypeView.setText(getResources().getString(R.string.login_with_password));
                    mPassword.setHint(getResources().getString(R.string.input_code));
                    mGetCodeBtn.setText(getResources().getString(R.string.get_code));
                    mPassword.setInputType(InputType.TYPE_CLASS_TEXT);
                    myHandler.sendEmptyMessageDelayed(0, 1000);
                }
            }
        });
        // On a successful code request the countdown starts at 60. The immediate message shows 60
        // and schedules the next tick.
        mLoginViewModel.getmLiveDataCode().observe(this, singleRequest -> {
            if (singleRequest.showLoading()) {
                showLoadingDialog();
            }
            if (singleRequest.showSuccess()) {
                dismissLoadingDialog();
                myCount = 60;
                myHandler.sendEmptyMessage(0);
            }
            if (singleRequest.showError()) {
                dismissLoadingDialog();
                ToastUtils.showShort(singleRequest.msg);
            }
        });
    }


    @Override
    protected void onDestroy() {
        // Drops pending countdown ticks so none run after the activity is destroyed.
        myHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Runs the resend countdown, one message per second. In SMS mode each tick shows the remaining
     * seconds. While myCount is above 0 it disables the button, queues the next tick and
     * decrements, so starting from 60 the button shows 60 down to 1. The tick that finds 0
     * restores the get-code text and enables the button. In password mode ticks do nothing and the
     * chain stops.
     */
    private static final class MyHandler extends SafeHandler<LoginActivity> {
        public MyHandler(LoginActivity activity) {
            super(activity);
        }

        @Override
        public void disposeMessage(LoginActivity activity, Message msg) {
            if (activity == null) {
                return;
            }
            if(activity.myLoginType == 1){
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results with request code 11101 go to Tencent.onActivityResultData with
        // QQService.loginListener, and results with 32973 go to WeiboService.loginBack. Only the
        // first branch also calls super.
        if(requestCode == 11101){
            // 用于获取用户账号等信息的回调结果

            Tencent.onActivityResultData(requestCode, resultCode, data, QQService.loginListener);

            super.onActivityResult(requestCode, resultCode, data);

            return;

        }else if (32973 == requestCode) {
            WeiboService.loginBack(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {
        // Event code 21 carries the third-party user as a Map. A map that contains errorCode means
        // failure, and its errorMsg is shown.
        int eventCode = eventCenter.getEventCode();
        if(eventCode == 21) {
            dismissLoadingDialog();
            Map _user = (Map) eventCenter.getData();
            if(_user.containsKey("errorCode")) {
                ToastUtils.showShort(ConvertUtils.toStr(_user.get("errorMsg")));
            } else {
                this.thirdUser = _user;
                String openid = ConvertUtils.toStr(_user.get("openid"));
                // Third-party login passes openid as the account and thidType as the string secret
                // with login type 3; the view model converts it back to an int. For example, after
                // the QQ button thidType 3 is sent as "3".
                getViewModel().login(openid, ConvertUtils.toStr(this.thidType), UmengUtils.getCid(), 3);
            }
        }
    }
}
