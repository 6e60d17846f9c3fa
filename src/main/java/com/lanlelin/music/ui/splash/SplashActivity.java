/*
 * Shows the splash layout and, one second later, asks for storage read and write permissions. If
 * they are granted, it loads the last stored user. With no user it goes to login. With a user it
 * caches that user, and if a token session exists it fetches the user's details from the server
 * and then opens RoleActivity or MetronomeActivity. Any failure along that path sends the user to
 * login. If the permissions are denied, it shows a toast and closes. The delayed start is a
 * handler message, and onDestroy clears any pending message.
 */
package com.lanlelin.music.ui.splash;

import android.Manifest;
import android.os.Bundle;
import android.os.Message;
import android.widget.Toast;

import com.airbnb.lottie.LottieAnimationView;
import com.androidwind.androidquick.module.asynchronize.handler.SafeHandler;
import com.androidwind.androidquick.module.exception.ApiException;
import com.androidwind.androidquick.module.rxjava.BaseObserver;
import com.androidwind.androidquick.ui.base.QuickActivity;
import com.androidwind.androidquick.util.RxUtil;
import com.blankj.utilcode.util.LogUtils;
import com.lanlelin.music.MyApplication;
import com.lanlelin.music.R;
import com.lanlelin.music.api.MemberUserApi;
import com.lanlelin.music.common.App;
import com.lanlelin.music.module.netty.NettyService;
import com.lanlelin.music.module.push.UmengUtils;
import com.lanlelin.music.module.retrofit.RetrofitApi;
import com.lanlelin.music.module.retrofit.RetrofitManager;
import com.lanlelin.music.module.room.User;
import com.lanlelin.music.module.token.TokenService;
import com.lanlelin.music.mvvm.AppRepository;
import com.lanlelin.music.ui.base.BaseActivity;
import com.lanlelin.music.ui.login.LoginActivity;
import com.lanlelin.music.ui.metronome.MetronomeActivity;
import com.lanlelin.music.ui.role.RoleActivity;
import com.lanlelin.music.util.ConvertUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.List;
import java.util.Map;

public class SplashActivity extends BaseActivity {

    private LottieAnimationView animationView;

    private SafeHandler safeHandler = new MyHandler(this);

    /**
     * A static nested class does not hold an implicit reference to the activity. The activity
     * arrives instead as the first argument of disposeMessage.
     */
    static final class MyHandler extends SafeHandler<SplashActivity> {
        public MyHandler(SplashActivity obj) {
            super(obj);
        }

        @Override
        public void disposeMessage(SplashActivity activity, Message msg) {
            // RxPermissions emits true only when every requested permission is granted, so one
            // denial takes the toast-and-finish branch.
            new RxPermissions(activity).request(Manifest.permission.READ_EXTERNAL_STORAGE
                    , Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(granted -> {
                if (granted) {
                    AppRepository.queryLastUser().subscribe(new BaseObserver<List<User>>() {
                        @Override
                        public void onError(ApiException e) {
                            LogUtils.eTag(QuickActivity.TAG, e.toString());
                        }

                        @Override
                        public void onSuccess(List<User> users) {
                            if (users == null || users.size() == 0) {
                                activity.readyGo(LoginActivity.class);
                                activity.finish();
                            } else {
                                // The first user in the query result is taken as the last login
                                // user.
                                App.sLastLoginUser = users.get(0);
                                //hasLogin
                                if (TokenService.isLogin()) {
                                    // The server is asked for user details only when TokenService
                                    // reports an active login. Without it, the else branch below
                                    // goes straight to login.
                                    RetrofitApi.getApis(MemberUserApi.class)
                                            .getUserDetail()
                                            .compose(RxUtil.io2Main())
                                            .subscribe(new BaseObserver<Map<String, Object>>() {
                                                @Override
                                                public void onError(ApiException e) {
                                                    LogUtils.eTag(QuickActivity.TAG, e.toString());
                                                    // A failed detail request resets Retrofit and sends
                                                    // the user to login, even though a stored user
                                                    // exists.
                                                    RetrofitManager.INSTANCE.reset();
                                                    activity.readyGo(LoginActivity.class);
                                                    activity.finish();
                                                }

                                                @Override
                                                public void onSuccess(Map<String, Object> SDResp) {
                                                    if (ConvertUtils.toInt(SDResp.get("code")) == 0) {
                                                        // Expects the body to have the shape data.user. The
                                                        // nested casts assume a data map is present whenever
                                                        // code is 0.
                                                        User user = ConvertUtils.mapToObject((Map<String, Object>) ((Map<String, Object>) SDResp.get("data")).get("user"), User.class);
                                                        if (user != null) {
                                                            App.updateUserInfo(user);
                                                        }
                                                        // A personType of 0 means no role has been chosen
                                                        // yet, so RoleActivity opens. Its successful submit
                                                        // stores 10 or 20, so later launches go to
                                                        // MetronomeActivity.
                                                        if(0 == App.sLastLoginUser.getPersonType()){
                                                            activity.readyGo(RoleActivity.class);
                                                        }else {
                                                            activity.readyGo(MetronomeActivity.class);
                                                        }
                                                        activity.finish();
                                                    } else {
                                                        // Any non-zero code is logged with the whole
                                                        // response, and the user is sent to login.
                                                        LogUtils.eTag(QuickActivity.TAG, ConvertUtils.toStr(SDResp));
                                                        activity.readyGo(LoginActivity.class);
                                                        activity.finish();
                                                    }
                                                }
                                            });
                                } else {
                                    activity.readyGo(LoginActivity.class);
                                    activity.finish();
                                }
                                // Runs for every stored user, whether or not a token session
                                // exists, and before the detail request returns. Push and
                                // analytics set-up follows after this branch, so it runs on every
                                // successful user query, including an empty one.
                                NettyService.start();
                            }
                            //初始化统计以及推送
                            UmengUtils.init(MyApplication.getInstance());
                        }
                    });
                } else {
                    // Denied permissions end the splash with no other screen opened.
                    Toast.makeText(activity, activity.getResources().getString(R.string.permission_fail), Toast.LENGTH_SHORT).show();
                    activity.finish();
                }
            });

        }
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        // The one-second delay holds the splash on screen before the permission flow starts.
        safeHandler.sendEmptyMessageDelayed(0, 1000);
    }

    @Override
    public void onStop() {
        super.onStop();
    }


    @Override
    protected void onDestroy() {
        // Removes the pending message, so leaving within the first second does not start the
        // permission flow for a destroyed activity.
        safeHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_splash;
    }
}
