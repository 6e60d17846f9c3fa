package com.lanlelin.music;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.lanlelin.music.common.App;
import com.lanlelin.music.module.room.AppRoomDatabase;
import com.lanlelin.music.module.room.User;
import com.lanlelin.music.module.third.WxService;
import com.lanlelin.music.util.ConvertUtils;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContextImpl;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import stubserver.StubServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app as its host would: the server stand-in on a free port (the app's `server.url`
 * setting points at it), activities started from intents, the main looper driven while the
 * app's background requests finish.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AppTestBase.DeviceBinds.class)
public abstract class AppTestBase {

    protected static StubServer server;
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        if (server == null) {
            server = StubServer.start(0);
        }
        System.setProperty("server.url", server.url());
        App.reset();
    }

    /**
     * Answers binds as a device does: a service that the app's manifest doesn't declare is not
     * bound. Umeng's push binds services that only its own manifest declares, which no manifest
     * merger adds here, from its own threads at any time, also between tests; Robolectric would
     * connect each with a null component name. Seen: ChannelService (START_SERVICE) and
     * UmengIntentService (org.agoo REPORT).
     */
    @Implements(className = ShadowContextImpl.CLASS_NAME)
    public static class DeviceBinds extends ShadowContextImpl {
        @Implementation
        @Override
        protected boolean bindService(Intent service, ServiceConnection connection, int flags) {
            return RuntimeEnvironment.getApplication().getPackageManager().resolveService(service, 0) != null
                    && super.bindService(service, connection, flags);
        }
    }

    @After
    public void closeApp() throws Exception {
        for (ActivityController<?> controller : controllers) {
            try {
                controller.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already finished
            }
        }
        Field db = AppRoomDatabase.class.getDeclaredField("sInstance");
        db.setAccessible(true);
        db.set(null, null);
        App.reset();
    }

    protected Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Starts the manifest's launcher activity and grants the storage permission it asks for. */
    protected Activity launch() {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app().getPackageName());
        ResolveInfo info = app().getPackageManager().resolveActivity(main, 0);
        main.setClassName(app(), info.activityInfo.name);
        Activity splash = start(main);
        ShadowActivity shadow = shadowOf(splash);
        waitUntil(() -> shadow.getLastRequestedPermission() != null);
        ShadowActivity.PermissionsRequest request = shadow.getLastRequestedPermission();
        shadowOf(app()).grantPermissions(request.requestedPermissions);
        int[] results = new int[request.requestedPermissions.length];
        for (int i = 0; i < results.length; i++) {
            results[i] = PackageManager.PERMISSION_GRANTED;
        }
        splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        return next();
    }

    protected <T extends Activity> T start(Class<T> activityClass) {
        return start(new Intent(app(), activityClass));
    }

    @SuppressWarnings("unchecked")
    protected <T extends Activity> T start(Intent intent) {
        try {
            Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
            ActivityController<T> controller = Robolectric.buildActivity(cls, intent);
            controllers.add(controller);
            return controller.setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Waits for the next activity the app starts and starts it (the system's own screens, such as
     * the permission request, are passed over). */
    protected Activity next() {
        Intent[] started = new Intent[1];
        waitUntil(() -> (started[0] = shadowOf(app()).getNextStartedActivity()) != null
                && started[0].getComponent() != null);
        return start(started[0]);
    }

    /**
     * Drives the main looper, its clock moving with real time, until the condition holds (the app's
     * requests run on io threads).
     */
    protected static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        ShadowLooper.idleMainLooper();
    }

    protected static void click(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    protected static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The text of the latest toast (blankj's ToastUtils shows it in its own view), or null. */
    protected static String latestToast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        List<String> shown = toast.getView() == null ? new ArrayList<>() : texts(toast.getView());
        return shown.isEmpty() ? ShadowToast.getTextOfLatestToast() : shown.get(0);
    }

    /** Every text the screen shows, in layout order. */
    protected static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    /** Puts WeChat on the device: signed with the certificate the served WeChat SDK checks, naming its pay screen. */
    protected void installWeChat() throws Exception {
        Field certificate = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
        certificate.setAccessible(true);
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.applicationInfo = new ApplicationInfo();
        weChat.applicationInfo.packageName = weChat.packageName;
        weChat.applicationInfo.metaData = new Bundle();
        weChat.applicationInfo.metaData.putString("com.tencent.mm.BuildInfo.OPEN_SDK_PAY_ENTRY_CLASSNAME", "com.tencent.mm.plugin.wallet_index.ui.OrderHandlerUI");
        weChat.signatures = new Signature[]{new Signature((String) certificate.get(null))};
        shadowOf(app().getPackageManager()).installPackage(weChat);
    }

    /** Plays WeChat's answer: hands the response to the app's entry activity as WeChat does. */
    protected void weChatAnswers(Class<? extends Activity> entry, BaseResp resp) {
        Bundle extras = new Bundle();
        resp.toBundle(extras);
        String content = "weixin://sendresp?appid=" + WxService.APP_ID;
        start(new Intent(app(), entry).putExtras(extras)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", Build.SDK_INT)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                // the served SDK's checksum of a WeChat message
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, Build.SDK_INT, "com.tencent.mm")));
    }

    /** Signs a mobile number in at the server and stores the user as the app's login does. */
    protected User signIn(String mobile) throws Exception {
        post("common/getCode?type=0&mobile=" + mobile, null);
        JSONObject body = new JSONObject();
        body.put("mobile", mobile);
        body.put("code", server.lastCode(mobile));
        JSONObject data = post("login", body).getJSONObject("data");
        User user = ConvertUtils.mapToObject(data.getJSONObject("user"), User.class);
        user.setToken(data.getString("token"));
        user.setTokenExpireTime(data.getIntValue("tokenExpireTime"));
        user.setRefreshToken(data.getString("refreshToken"));
        user.setRefreshTokenExpireTime(data.getIntValue("refreshTokenExpireTime"));
        user.setLoginTime(System.currentTimeMillis() / 1000);
        Thread store = new Thread(() -> AppRoomDatabase.getInstance(app()).userDao().insert(user));
        store.start();
        store.join();
        return user;
    }

    /** Calls the server stand-in directly (GET when body is null), as another client would. */
    protected static JSONObject post(String path, JSONObject body) throws Exception {
        return call(path, body, null);
    }

    protected static JSONObject call(String path, JSONObject body, String token) throws Exception {
        Request.Builder request = new Request.Builder().url(server.url() + "api/app/" + path);
        if (token != null) {
            request.header("token", token);
        }
        if (body != null) {
            request.post(RequestBody.create(MediaType.get("application/json"), body.toJSONString()));
        }
        try (okhttp3.Response response = new OkHttpClient().newCall(request.build()).execute()) {
            return JSON.parseObject(response.body().string());
        }
    }
}
