/*
 * Runs each sign-in path from the launcher against the server: automatic sign-in from the stored
 * user, SMS and password login, password reset, role and invite code, token refresh, third-party
 * login with phone binding, and the agreement page. A test launches the app, acts on the screen
 * and asserts which activity next() returns. It then checks the account through the REST API and
 * the user the app keeps in Room. storedUser() and store() read and write that Room user through
 * room(), while quit() and restart() let a test start the app twice.
 */
package com.lanlelin.music.ui.login;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lanlelin.music.AppTestBase;
import com.lanlelin.music.R;
import com.lanlelin.music.common.App;
import com.lanlelin.music.module.room.AppRoomDatabase;
import com.lanlelin.music.module.room.User;
import com.lanlelin.music.ui.base.WebViewActivity;
import com.lanlelin.music.ui.common.PayListBottomDialog;
import com.lanlelin.music.ui.metronome.MetronomeActivity;
import com.lanlelin.music.ui.password.PasswordActivity;
import com.lanlelin.music.ui.role.RoleActivity;
import com.lanlelin.music.ui.splash.SplashActivity;
import com.lanlelin.music.ui.tryfree.TryfreeActivity;
import com.lanlelin.music.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.time.Duration;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The sign-in jobs, each run from the launcher against the server stand-in. */
public class SignInTest extends AppTestBase {

    @Test
    public void autoSignInOpensRoleOrMetronome() throws Exception {
        // A user just signed in at the server has no role yet, so launch opens the role screen.
        signIn("13900000101");
        assertEquals(RoleActivity.class, launch().getClass());
        quit();
        // Empties the stored users between the two starts, so the earlier user cannot be picked up
        // at restart.
        room(() -> {
            AppRoomDatabase.getInstance(app()).userDao().deleteAll();
            return null;
        });
        signIn("13800000000");
        assertEquals(MetronomeActivity.class, restart().getClass());
    }

    @Test
    public void autoSignInFallsBackToLogin() throws Exception {
        User user = signIn("13900000102");
        // The stored token expires 60 seconds from now, which is too close, so the app falls back
        // to login.
        user.setTokenExpireTime((int) (System.currentTimeMillis() / 1000) + 60);
        store(user);
        assertEquals(LoginActivity.class, launch().getClass());
        quit();
        // The expiry is now an hour and a minute ahead, but the server refuses the token
        // "refused", so login opens again.
        user.setTokenExpireTime(user.getTokenExpireTime() + 3600);
        user.setToken("refused");
        store(user);
        assertEquals(LoginActivity.class, restart().getClass());
    }

    @Test
    public void smsLoginStoresUserAndOpensRole() throws Exception {
        Activity login = launch();
        click(login, R.id.btn_get_code);
        // Asserted without waiting, so the empty mobile is refused at once on click.
        assertEquals(login.getString(R.string.mobile_not_null), latestToast());
        ((EditText) login.findViewById(R.id.et_login_name)).setText("13900000103");
        click(login, R.id.btn_get_code);
        waitUntil(() -> text(login, R.id.btn_get_code).equals("60秒后重新获取"));
        // Advances the clock past the 60-second countdown, so the button's label goes back.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("获取验证码", text(login, R.id.btn_get_code));
        ((EditText) login.findViewById(R.id.et_login_password)).setText(server.lastCode("13900000103"));
        click(login, R.id.btn_login);
        assertEquals(RoleActivity.class, next().getClass());
        User stored = storedUser();
        assertEquals("13900000103", stored.getMobile());
        // No role has been chosen, so the stored type is 0 and the role screen opened.
        assertEquals(0, stored.getPersonType());
    }

    @Test
    public void passwordLoginRefusesWrongPassword() throws Exception {
        String mobile = "13900000104";
        // Gives the account a role, so a successful login goes to the metronome rather than the
        // role screen.
        call("memberUser/update", body("personType", 10), register(mobile));
        post("common/getCode?type=1&mobile=" + mobile, null);
        // The server is given the MD5 hex of the password. The form below gets the plain text, and
        // login still succeeds.
        post("login/resetPassword", body("mobile", mobile, "code", server.lastCode(mobile), "password", md5("secret104")));
        Activity login = launch();
        // Switches the form to password mode, where the code button becomes the forgot-password
        // link.
        click(login, R.id.login_type_view);
        assertEquals("忘记密码", text(login, R.id.btn_get_code));
        assertEquals("请输入密码", ((EditText) login.findViewById(R.id.et_login_password)).getHint().toString());
        ((EditText) login.findViewById(R.id.et_login_name)).setText(mobile);
        ((EditText) login.findViewById(R.id.et_login_password)).setText("wrong");
        click(login, R.id.btn_login);
        waitUntil(() -> "帐号或密码错误！".equals(latestToast()));
        ((EditText) login.findViewById(R.id.et_login_password)).setText("secret104");
        click(login, R.id.btn_login);
        assertEquals(MetronomeActivity.class, next().getClass());
        assertEquals(mobile, storedUser().getMobile());
    }

    @Test
    public void resetPasswordFromLoginForm() throws Exception {
        String mobile = "13900000105";
        register(mobile);
        Activity login = launch();
        click(login, R.id.login_type_view);
        // In password mode this button opens the reset screen.
        click(login, R.id.btn_get_code);
        Activity reset = next();
        assertEquals(PasswordActivity.class, reset.getClass());
        ((EditText) reset.findViewById(R.id.input_mobile)).setText(mobile);
        click(reset, R.id.btn_get_code);
        waitUntil(() -> text(reset, R.id.btn_get_code).equals("60秒后重新获取"));
        ((EditText) reset.findViewById(R.id.input_code)).setText(server.lastCode(mobile));
        ((EditText) reset.findViewById(R.id.input_password)).setText("secret105");
        ((EditText) reset.findViewById(R.id.input_password_again)).setText("secret15");
        click(reset, R.id.btn_reset_password);
        assertEquals("两次输入的密码不一致", latestToast());
        ((EditText) reset.findViewById(R.id.input_password_again)).setText("secret105");
        click(reset, R.id.btn_reset_password);
        // The reset screen finishes on success.
        waitUntil(reset::isFinishing);
        assertEquals("密码设置成功", latestToast());
        // The new password works at the server, given as its MD5 hex.
        assertEquals(0, post("login/userAccountLogin", body("username", mobile, "password", md5("secret105"))).getIntValue("code"));
    }

    @Test
    public void roleAndInviteCodeLeadToTryFree() throws Exception {
        // The invite code belongs to another account.
        String invite = detail(register("13800000000")).getString("inviteCode");
        User user = signIn("13900000106");
        Activity role = launch();
        click(role, R.id.m_role_teacher);
        ((EditText) role.findViewById(R.id.m_input_code)).setText(invite);
        click(role, R.id.m_btn_next);
        Activity tryFree = next();
        assertEquals(TryfreeActivity.class, tryFree.getClass());
        assertTrue(role.isFinishing());
        JSONObject saved = detail(user.getToken());
        assertEquals(20, saved.getIntValue("personType"));
        assertEquals(invite, saved.getString("upInviteCode"));
        // The server is updated first, and the Room user follows later, so this waits.
        waitUntil(() -> storedUser().getPersonType() == 20);
        click(tryFree, R.id.m_buy_vip);
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof PayListBottomDialog && ShadowDialog.getLatestDialog().isShowing());
        Dialog pay = ShadowDialog.getLatestDialog();
        assertEquals("98.00", ((TextView) pay.findViewById(R.id.m_money_text)).getText().toString());
        // Dismissed so the next click reaches the try-free screen.
        pay.dismiss();
        click(tryFree, R.id.m_try_free);
        assertEquals(MetronomeActivity.class, next().getClass());
    }

    @Test
    public void tokenAboutToExpireIsRefreshed() throws Exception {
        User user = signIn("13900000107");
        launch();
        // Moves the in-memory expiry to five minutes ahead. Ten seconds of looper time are then
        // enough for the app to fetch a new token.
        App.sLastLoginUser.setTokenExpireTime((int) (System.currentTimeMillis() / 1000) + 300);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        waitUntil(() -> !user.getToken().equals(App.sLastLoginUser.getToken()));
        String token = App.sLastLoginUser.getToken();
        assertEquals("13900000107", detail(token).getString("mobile"));
        // The new token must also reach the stored user.
        waitUntil(() -> token.equals(storedUser().getToken()));
    }

    @Test
    public void weChatLoginBindsPhoneToNewAccount() throws Exception {
        Activity login = launch();
        // Installed after launch but before the click, so the app finds WeChat when the button is
        // pressed.
        installWeChat();
        click(login, R.id.btn_login_wx);
        weChatAnswers(BaseResp.ErrCode.ERR_USER_CANCEL, null);
        assertEquals("取消登录", latestToast());
        click(login, R.id.btn_login_wx);
        // The server refuses this code, and its error text is shown as a toast.
        weChatAnswers(BaseResp.ErrCode.ERR_OK, "expired");
        waitUntil(() -> "invalid code".equals(latestToast()));
        click(login, R.id.btn_login_wx);
        // Going by the assertions below, code wx-wechat108 yields openId o-wx-wechat108 and
        // nickname wechat108.
        weChatAnswers(BaseResp.ErrCode.ERR_OK, "wx-wechat108");
        waitUntil(() -> "立即绑定".equals(text(login, R.id.btn_login)));
        bind(login, "13900000108");
        assertEquals(RoleActivity.class, next().getClass());
        JSONObject user = detail(storedUser().getToken());
        assertEquals("o-wx-wechat108", user.getString("openId"));
        assertEquals("wechat108", user.getString("nickName"));
    }

    @Test
    public void qqAndWeiboLoginBindPhone() throws Exception {
        Activity login = launch();
        // Registers activities that answer each provider's login action, so the app's implicit
        // intents resolve.
        providerApp("com.tencent.mobileqq", "com.tencent.mobileqq.action.LOGIN");
        providerApp("com.sina.weibo", "com.sina.weibo.action.SSO_AUTH");
        click(login, R.id.btn_login_qq);
        providerAnswers(login, Activity.RESULT_CANCELED, new Intent());
        assertEquals("取消登录", latestToast());
        click(login, R.id.btn_login_qq);
        providerAnswers(login, Activity.RESULT_OK, new Intent().putExtra("key_response", "{\"openid\":\"o-qq-qq109\",\"access_token\":\"qq-at\"}"));
        waitUntil(() -> "立即绑定".equals(text(login, R.id.btn_login)));
        // Records the toast count, so the wait below sees only a toast shown after the next click.
        int toasts = ShadowToast.shownToastCount();
        click(login, R.id.btn_login_weibo);
        providerAnswers(login, Activity.RESULT_OK, new Intent().putExtra("access_token", "wb-at").putExtra("uid", "o-wb-weibo109"));
        waitUntil(() -> ShadowToast.shownToastCount() > toasts);
        // The account the provider answer leads to has no phone, so binding is asked for.
        assertEquals("该账号未绑定手机号，请先绑定", latestToast());
        bind(login, "13900000109");
        assertEquals(RoleActivity.class, next().getClass());
        JSONObject user = detail(storedUser().getToken());
        // The phone is bound to the account from the latest provider answer.
        assertEquals("o-wb-weibo109", user.getString("weiboOpenid"));
        assertEquals("weibo109", user.getString("nickName"));
    }

    @Test
    public void agreementOpensWebPage() throws Exception {
        Activity login = launch();
        long now = SystemClock.uptimeMillis();
        // A single up event at (5, 5) on the agreement view is enough to open the page.
        login.findViewById(R.id.agreement_web_view).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 5, 5, 0));
        Activity page = next();
        assertEquals(WebViewActivity.class, page.getClass());
        assertEquals("https://agreement.example/agreement",
                shadowOf((WebView) page.findViewById(R.id.wvWebView)).getLastLoadedUrl());
    }

    /** Leaves the app, as between two starts; the stored user stays. */
    private void quit() throws Exception {
        closeApp();
        // Clears the queue of started activities, so next() after the restart returns the new one.
        shadowOf(app()).clearNextStartedActivities();
    }

    /** Starts the app again (the storage permission is granted by now). */
    private Activity restart() {
        // The splash screen decides where to go, and next() returns that activity.
        start(SplashActivity.class);
        return next();
    }

    /** Plays WeChat: takes the app's login request and answers it. */
    private void weChatAnswers(int errCode, String code) {
        // The app's login request must go to WeChat's package before the answer is fed back.
        assertEquals("com.tencent.mm", shadowOf(app()).getNextStartedActivity().getComponent().getPackageName());
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = code;
        weChatAnswers(WXEntryActivity.class, resp);
    }

    /** Installs a provider's app that takes the sign-in request. */
    private void providerApp(String packageName, String action) {
        // The activity is named after the package with ".Login" added.
        ComponentName activity = new ComponentName(packageName, packageName + ".Login");
        shadowOf(app().getPackageManager()).addActivityIfNotPresent(activity);
        IntentFilter filter = new IntentFilter(action);
        // Implicit startActivity calls add CATEGORY_DEFAULT, so the filter needs it to match.
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app().getPackageManager()).addIntentFilterForActivity(activity, filter);
    }

    /** Plays the provider's app: its answer to the sign-in request the app started for a result. */
    private static void providerAnswers(Activity login, int resultCode, Intent answer) {
        // Answers the intent the app started for a result, then runs the main looper so the app's
        // reaction, such as a toast, has happened before any assertion.
        shadowOf(login).receiveResult(shadowOf(login).getNextStartedActivityForResult().intent, resultCode, answer);
        ShadowLooper.idleMainLooper();
    }

    /** Fills the bind form with a mobile and its SMS code and binds. */
    private static void bind(Activity login, String mobile) {
        ((EditText) login.findViewById(R.id.et_login_name)).setText(mobile);
        click(login, R.id.btn_get_code);
        // The code is read only after the server has recorded one for this mobile.
        waitUntil(() -> server.lastCode(mobile) != null);
        ((EditText) login.findViewById(R.id.et_login_password)).setText(server.lastCode(mobile));
        click(login, R.id.btn_login);
    }

    /** Registers a mobile at the server as another client would; returns its token. */
    private static String register(String mobile) throws Exception {
        post("common/getCode?type=0&mobile=" + mobile, null);
        // Logging in with the SMS code creates the account and yields its token.
        return post("login", body("mobile", mobile, "code", server.lastCode(mobile))).getJSONObject("data").getString("token");
    }

    private static JSONObject detail(String token) throws Exception {
        return call("memberUser/getUserDetail", null, token).getJSONObject("data").getJSONObject("user");
    }

    private static JSONObject body(Object... keysAndValues) {
        JSONObject body = new JSONObject();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            body.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return body;
    }

    private static String md5(String text) throws Exception {
        // Signum 1 makes the digest a positive number, and %032x keeps leading zeros, so a digest
        // starting with byte 0x0a still starts with "0a".
        return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(text.getBytes())));
    }

    private User storedUser() {
        // The first user the DAO returns as the login user.
        return room(() -> AppRoomDatabase.getInstance(app()).userDao().getLoginUser().get(0));
    }

    private void store(User user) {
        room(() -> {
            AppRoomDatabase.getInstance(app()).userDao().insert(user);
            return null;
        });
    }

    /** Runs a Room call off the main thread, as Room requires. */
    private static <T> T room(Callable<T> call) {
        // get() blocks until the worker ends. Any failure, including one thrown by the call,
        // becomes an AssertionError.
        FutureTask<T> task = new FutureTask<>(call);
        new Thread(task).start();
        try {
            return task.get();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
