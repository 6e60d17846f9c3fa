package com.lanlelin.music;

import android.app.Application;

import com.blankj.utilcode.util.Utils;
import com.joanzapata.iconify.Iconify;
import com.lanlelin.music.module.push.UmengUtils;
import com.lanlelin.music.module.third.WxService;
import com.lanlelin.music.module.token.TokenService;
import com.lanlelin.music.view.icon.IconfontModule;

/**
 * The application: process-wide set-up, and the app Context for code without one.
 */
public class MyApplication extends Application {

    private static MyApplication sInstance;

    public static MyApplication getInstance() {
        return sInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        // utilcodex (ToastUtils, LogUtils, CacheDiskUtils, AppUtils): no manifest merger runs its
        // own initializer.
        Utils.init(this);
        Iconify.with(new IconfontModule());
        // WXEntryActivity and WXPayEntryActivity hand WeChat's callbacks to WxService.api.
        WxService.init(this);
        // Every activity reports to Umeng (PushAgent.onAppStart, MobclickAgent); full init and push
        // registration follow in SplashActivity.
        UmengUtils.preInit(this);
        // Refreshes the signed-in user's token before it runs out (on the main looper).
        new TokenService().startCheckToken();
    }
}
