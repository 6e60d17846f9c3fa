package com.lanlelin.music.module.push;

import android.content.Context;

import com.blankj.utilcode.util.LogUtils;
import com.lanlelin.music.MyApplication;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;

/**
 * Umeng analytics and push. The app key, message secret and channel are placeholders to be
 * replaced with the app's own. Where the SDK cannot run (no device, e.g. under Robolectric) its
 * error is logged and the app goes on without push: getCid() then stays null.
 */
public class UmengUtils {
    private static final String TAG = "UmengUtils";

    private static final String APP_KEY = "YOUR_UMENG_APP_KEY";
    private static final String MESSAGE_SECRET = "YOUR_UMENG_MESSAGE_SECRET";
    private static final String CHANNEL = "Umeng";

    /** Push registration id (device token), once the push service has registered this device. */
    private static volatile String sCid;

    /**
     * Pre-initialisation at process start (collects nothing until init).
     */
    public static void preInit(Context context) {
        try {
            UMConfigure.preInit(context, APP_KEY, CHANNEL);
        } catch (Throwable e) {
            LogUtils.eTag(TAG, "Umeng preInit failed: " + e);
        }
    }

    /**
     * Starts analytics and registers this device for push.
     */
    public static void init(MyApplication application) {
        try {
            UMConfigure.init(application, APP_KEY, CHANNEL, UMConfigure.DEVICE_TYPE_PHONE, MESSAGE_SECRET);
            PushAgent.getInstance(application).register(new IUmengRegisterCallback() {
                @Override
                public void onSuccess(String deviceToken) {
                    sCid = deviceToken;
                }

                @Override
                public void onFailure(String code, String msg) {
                    LogUtils.eTag(TAG, "Umeng push register failed: " + code + " " + msg);
                }
            });
        } catch (Throwable e) {
            LogUtils.eTag(TAG, "Umeng init failed: " + e);
        }
    }

    /**
     * The push registration id of this device, or null while it has none.
     */
    public static String getCid() {
        return sCid;
    }
}
