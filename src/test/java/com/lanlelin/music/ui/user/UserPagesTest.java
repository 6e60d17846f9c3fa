/*
 * Drives the user-area screens under Robolectric against a local test server, reaching each the
 * way a user would and then checking both the views and what the server stored. Control passes
 * through AppTestBase helpers (click, next, start, waitUntil, call, post, latestToast). The
 * private helpers here chain them: metronome signs in and launches, userPage taps the avatar
 * button, and loaded waits for the profile request. Tests share the static server and
 * App.sLastLoginUser, so each signed-in test uses a distinct mobile number. Because responses
 * arrive asynchronously, the tests poll with waitUntil instead of assuming an order.
 */
package com.lanlelin.music.ui.user;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanlelin.music.AppTestBase;
import com.lanlelin.music.R;
import com.lanlelin.music.common.App;
import com.lanlelin.music.module.retrofit.download.DownloadService;
import com.lanlelin.music.module.room.AppRoomDatabase;
import com.lanlelin.music.module.room.User;
import com.lanlelin.music.ui.base.FragmentActivity;
import com.lanlelin.music.ui.common.PayListBottomDialog;
import com.lanlelin.music.ui.common.cutter.ImageCutterActivity;
import com.lanlelin.music.ui.login.LoginActivity;
import com.lanlelin.music.ui.metronome.MetronomeActivity;
import com.lanlelin.music.ui.splash.SplashActivity;
import com.lanlelin.music.ui.user.edit.UserEditActivity;
import com.lanlelin.music.ui.user.msg.UserMsgActivity;
import com.lanlelin.music.ui.user.msg.UserMsgDetailActivity;
import com.lanlelin.music.ui.user.poster.PosterActivity;
import com.lanlelin.music.ui.user.reward.UserRewardActivity;
import com.lanlelin.music.ui.user.reward.UserRewardDetailActivity;
import com.lanlelin.music.ui.user.reward.UserRewardReceiveActivity;
import com.lanlelin.music.ui.user.rhythm.UserRhythmActivity;
import com.lanlelin.music.ui.user.setting.UserSettingActivity;
import com.lanlelin.music.ui.user.wallet.UserWalletActivity;
import com.lanlelin.music.ui.user.wallet.cash.UserCashActivity;
import com.lanlelin.music.ui.user.wallet.cash.UserCashListActivity;
import com.lanlelin.music.ui.user.wallet.point.UserPointFragment;
import com.lanlelin.music.ui.user.wallet.profit.UserProfitFragment;
import com.lanlelin.music.util.CacheDataManager;
import com.lanlelin.music.view.MyAlertDialog;
import com.lanlelin.music.view.WheelView;
import com.lanlelin.music.wxapi.WXPayEntryActivity;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.entity.LocalMedia;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The user pages, reached as a user reaches them: app start -> metronome -> avatar button. */
@Config(qualifiers = "w360dp-h1600dp")
public class UserPagesTest extends AppTestBase {

    /** Signs in a student and starts the app, which lands on the metronome. */
    private Activity metronome(String mobile) throws Exception {
        // Signs in first so that the token exists for the role update below. The role must be
        // stored before launch, because the launch routes on the stored user; the badge test
        // expects the student label from this value.
        User user = signIn(mobile);
        JSONObject role = new JSONObject();
        role.put("personType", 10);
        call("memberUser/update", role, user.getToken());
        // Launching only after the role update matters, since a user without a role could land
        // elsewhere; the assertion below guards that routing.
        Activity metronome = launch();
        assertEquals(MetronomeActivity.class, metronome.getClass());
        return metronome;
    }

    /** The user page, opened by the metronome's avatar button, once it has loaded. */
    private Activity userPage(Activity metronome) {
        // The avatar tap starts the user page, and next() picks up whatever activity was started
        // last, so no other start may happen in between.
        click(metronome, R.id.m_avatar_btn);
        return loaded(next());
    }

    private Activity userPage(String mobile) throws Exception {
        return userPage(metronome(mobile));
    }

    private static Activity loaded(Activity page) {
        // The user page is a FragmentActivity that hosts UserFragment, so the class check alone
        // does not prove which fragment loaded; the waits below do.
        assertEquals(FragmentActivity.class, page.getClass());
        // Every account has its sign-up points; the profile comes by its own request.
        waitUntil(() -> !text(page, R.id.m_point_text).equals("0") && page.findViewById(R.id.m_logined).getVisibility() == View.VISIBLE);
        // Returns the same instance, so calls can be chained, as in
        // openFromUserPage(loaded(next()), id).
        return page;
    }

    @Test
    public void userPageShowsProfileMoneyPointsAndBadge() throws Exception {
        Activity page = userPage("13500000001");
        // The nickname and the 100 points come from the server's defaults for a new account; the
        // number's last four digits appear in the default nickname.
        assertEquals("用户0001", text(page, R.id.m_nickname));
        assertEquals("100", text(page, R.id.m_point_text));
        assertEquals(R.drawable.student_label, shadowOf(((ImageView) page.findViewById(R.id.m_role_label)).getDrawable()).getCreatedFromResId());
        assertEquals(View.GONE, page.findViewById(R.id.m_vip_label).getVisibility());
        // The unread badge appears only after a separate message-count request, so it is polled
        // rather than asserted at once.
        waitUntil(() -> page.findViewById(R.id.m_msg_count).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, page.findViewById(R.id.m_un_login).getVisibility());

        // Signed out, the same page (opened as BaseActivity.getGoIntent opens it) asks to log in.
        App.reset();
        // Built through a controller, not next(), so the test can later drive pause/resume on this
        // same instance and see it refresh.
        ActivityController<FragmentActivity> signedOut = Robolectric.buildActivity(FragmentActivity.class,
            new Intent(app(), FragmentActivity.class).putExtra("fragmentName", UserFragment.class.getName())).setup();
        Activity out = signedOut.get();
        assertEquals(View.VISIBLE, out.findViewById(R.id.m_un_login).getVisibility());
        assertEquals(View.GONE, out.findViewById(R.id.m_logined).getVisibility());
        // With no session, both the customer-service entry and the profile container redirect to
        // login instead of their own screens.
        click(out, R.id.m_cs_btn);
        assertEquals(LoginActivity.class, next().getClass());
        click(out, R.id.m_user_container);
        Activity login = next();
        assertEquals(LoginActivity.class, login.getClass());

        // Signed in there, the user comes back to the page: it loads, and the profile opens the editor.
        ((EditText) login.findViewById(R.id.et_login_name)).setText("13500000001");
        click(login, R.id.btn_get_code);
        // The button label changing to the countdown text shows that the code request succeeded,
        // so the server now holds a code to read back.
        waitUntil(() -> text(login, R.id.btn_get_code).equals("60秒后重新获取"));
        ((EditText) login.findViewById(R.id.et_login_password)).setText(server.lastCode("13500000001"));
        click(login, R.id.btn_login);
        assertEquals(MetronomeActivity.class, next().getClass());
        // pause then resume reruns the fragment's resume path, which reloads the profile now that
        // a session exists; loaded then waits for that reload.
        signedOut.pause().resume();
        loaded(out);
        assertEquals(UserEditActivity.class, openFromUserPage(out, R.id.m_user_container).getClass());

        // Signed out again, the page asks to log in on return.
        App.reset();
        // The same resume cycle, after reset, must switch the page back to the signed-out layout.
        signedOut.pause().resume();
        assertEquals(View.VISIBLE, out.findViewById(R.id.m_un_login).getVisibility());
        assertEquals(LoginActivity.class, openFromUserPage(out, R.id.m_user_container).getClass());
        // Destroys the controller-built activity explicitly, because Robolectric does not finish
        // it on its own.
        signedOut.pause().stop().destroy();
    }

    @Test
    public void editProfileAvatarNamesAndArea() throws Exception {
        Activity edit = openFromUserPage(userPage("13500000002"), R.id.m_user_container);
        assertEquals(UserEditActivity.class, edit.getClass());

        // Avatar: the picker (camera permission granted as the user would) returns its cropped file.
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA);
        click(edit, R.id.m_avatar_item);
        // The tap starts the picker for a result; the intent is taken from the shadow and never
        // actually run.
        ShadowActivity.IntentForResult pick = shadowOf(edit).getNextStartedActivityForResult();
        assertEquals(PictureSelectorActivity.class.getName(), pick.intent.getComponent().getClassName());
        File cut = new File(app().getCacheDir(), "cut.png");
        // Writes a real 8x8 PNG so that the upload step finds a decodable file at both the path
        // and the cut path.
        try (FileOutputStream out = new FileOutputStream(cut)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        LocalMedia media = new LocalMedia();
        media.setPath(cut.getPath());
        media.setCutPath(cut.getPath());
        // Feeds the picker's result back as if PictureSelector had returned it; the edit screen
        // then uploads the cut file and saves its URL.
        shadowOf(edit).receiveResult(pick.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
        waitUntil(() -> "修改成功".equals(latestToast()));
        // The server stores uploads under files/, so the new avatar URL must point there.
        assertTrue(profile().getString("headImageUrl").startsWith(server.url() + "files/"));

        // Nickname: a too-long name is refused with the error text, a good one is saved.
        Activity nick = editField(edit, R.id.m_nickname_item);
        ((EditText) nick.findViewById(R.id.m_text_input)).setText("一二三四五六七八九十一二三四五六七八九十一");
        click(nick, R.id.tv_right);
        assertEquals("昵称必须为1到20个字符", latestToast());
        assertTrue(!nick.isFinishing());
        ((EditText) nick.findViewById(R.id.m_text_input)).setText("鼓手小明");
        // A valid name is saved by tapping done and passing the result back; the edit screen shows
        // the returned value.
        returnResult(edit, nick);
        assertEquals("鼓手小明", text(edit, R.id.m_nickname));

        Activity real = editField(edit, R.id.m_real_name_item);
        ((EditText) real.findViewById(R.id.m_text_input)).setText("王小明");
        returnResult(edit, real);
        assertEquals("王小明", text(edit, R.id.m_real_name));

        // Area: the province wheel is turned to the third province, the others follow it.
        Activity area = editField(edit, R.id.m_area_item);
        click(area, R.id.m_area_input);
        Dialog picker = ShadowDialog.getLatestDialog();
        WheelView province = picker.findViewById(R.id.m_province_view);
        // Scrolls the wheel by two sevenths of its first child's height; the touch-up that follows
        // lets the wheel settle, and the wait expects index 2.
        province.scrollTo(0, province.getChildAt(0).getHeight() / 7 * 2);
        province.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        // The wheel reports its selection only after settling, so this is polled rather than
        // asserted.
        waitUntil(() -> province.getSeletedIndex() == 2);
        // Province, city and district are joined with hyphens; the city and district wheels follow
        // the province to their first entries.
        click(picker.findViewById(R.id.m_submit_btn));
        assertEquals("浙江省-杭州市-上城区", text(area, R.id.m_area_input));
        returnResult(edit, area);
        assertEquals("浙江省-杭州市-上城区", text(edit, R.id.m_area));

        // Re-reads the profile from the server so that all three edits are checked as stored, not
        // only as displayed.
        JSONObject user = profile();
        assertEquals("鼓手小明", user.getString("nickName"));
        assertEquals("王小明", user.getString("realName"));
        assertEquals("浙江省", user.getString("province"));
        assertEquals("杭州市", user.getString("city"));
        assertEquals("上城区", user.getString("area"));
    }

    /** The signed-in user's profile as the server stored it. */
    private static JSONObject profile() throws Exception {
        // Reads the profile with whatever token App.sLastLoginUser holds, so it always reflects
        // the session active at the moment of the call.
        return call("memberUser/getUserDetail", null, App.sLastLoginUser.getToken()).getJSONObject("data").getJSONObject("user");
    }

    /** Taps a row that opens a screen for a result and starts that screen. */
    private Activity editField(Activity from, int id) {
        click(from, id);
        // Robolectric records a start-for-result without running it, so the recorded intent is
        // started by hand to get a live screen.
        return start(shadowOf(from).getNextStartedActivityForResult().intent);
    }

    /** Taps "完成" and hands the edit screen's result back to the screen that opened it. */
    private void returnResult(Activity to, Activity edit) {
        // Most edit screens use tv_right as their done button; the reward form passes its own id
        // through the three-argument overload.
        returnResult(to, edit, R.id.tv_right);
    }

    private void returnResult(Activity to, Activity edit, int doneId) {
        click(edit, doneId);
        // Waits for finish because the screen may save to the server before it sets its result.
        waitUntil(edit::isFinishing);
        // Robolectric does not return results between activities, so the finished screen's code
        // and intent are handed to the opener explicitly.
        shadowOf(to).receiveResult(edit.getIntent(), shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
    }

    /** Taps an entry of the user page and starts the screen it opens. */
    private Activity openFromUserPage(Activity page, int id) {
        click(page, id);
        // Relies on the tap starting exactly one activity; next() returns the most recently
        // started one.
        return next();
    }

    @Test
    public void buyVipAlipayStaysUnpaidWeChatPaidAddsAYear() throws Exception {
        // Installing WeChat makes the WeChat Pay path available; without it the second visit could
        // not hand off to com.tencent.mm.
        installWeChat();
        // A first visit opens the pay sheet, pays by Alipay (the stand-in answers unpaid) and leaves.
        Activity metronome = metronome("13500000003");
        click(metronome, R.id.m_avatar_btn);
        // The first visit is built from the recorded intent through a controller, so the page can
        // be finished and destroyed before the second visit.
        ActivityController<FragmentActivity> firstVisit = Robolectric.buildActivity(FragmentActivity.class, shadowOf(app()).getNextStartedActivity()).setup();
        Activity first = loaded(firstVisit.get());
        Dialog sheet = paySheet(first);
        // The sheet shows the VIP price of 98.00, the same amount that buyVip orders.
        assertEquals("98.00", ((TextView) sheet.findViewById(R.id.m_money_text)).getText().toString());
        click(sheet.findViewById(R.id.m_ali_pay_item));
        click(sheet.findViewById(R.id.m_pay_btn));
        // An unpaid answer shows the cancel toast, and the VIP flag stays 0 both on the server and
        // in the local user.
        waitUntil(() -> "取消支付".equals(latestToast()));
        assertEquals(0, profile().getIntValue("isVip"));
        assertEquals(0, App.sLastLoginUser.getIsVip());
        click(first, R.id.m_back_btn);
        // The back button finishes the page, which the destroy below then completes.
        assertTrue(first.isFinishing());
        firstVisit.pause().stop().destroy();

        // Second visit: WeChat Pay; WeChat (played here) is paid and answers success.
        Activity page = userPage(metronome);
        click(paySheet(page).findViewById(R.id.m_pay_btn));
        Intent[] toWeChat = new Intent[1];
        // The single-element array carries the started intent out of the lambda, which can only
        // capture effectively final locals; the wait also covers the order request that precedes
        // the hand-off.
        waitUntil(() -> (toWeChat[0] = shadowOf(app()).getNextStartedActivity()) != null);
        assertEquals("com.tencent.mm", toWeChat[0].getComponent().getPackageName());
        // The server is marked paid before WeChat's answer is delivered, so the app's follow-up
        // query sees the purchase.
        assertTrue(server.markUserPaid(App.sLastLoginUser.getId()));
        PayResp resp = new PayResp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        // Delivers the PayResp to WXPayEntryActivity as WeChat would; ERR_OK leads to the success
        // toast and a return to the metronome.
        weChatAnswers(WXPayEntryActivity.class, resp);
        assertEquals("支付成功", latestToast());
        assertEquals(MetronomeActivity.class, next().getClass());
        assertEquals(1, App.sLastLoginUser.getIsVip());
        // Converts the remaining VIP time to days with 86,400,000 ms per day; truncation and the
        // leap-year length give 364 to 366, so a one-year grant passes either way.
        long days = (App.sLastLoginUser.getVipExpireTime().getTime() - System.currentTimeMillis()) / 86400000L;
        assertTrue("VIP days: " + days, days >= 364 && days <= 366);
        assertEquals(1, profile().getIntValue("isVip"));
    }

    @Test
    public void messagesListMarkViewedAndShowDetail() throws Exception {
        Activity list = openFromUserPage(userPage("13500000004"), R.id.m_msg_btn);
        assertEquals(UserMsgActivity.class, list.getClass());
        // The list is ordered newest first, so the newer announcement is row 0.
        View first = row(list, R.id.m_list, 0);
        assertEquals("班级功能上线", text(first, R.id.m_title));
        assertEquals("欢迎使用节拍器", text(row(list, R.id.m_list, 1), R.id.m_title));
        // Both seeded messages start unread for a new account, so the server counts 2.
        assertEquals(2, unread());

        click(first);
        Activity detail = next();
        assertEquals(UserMsgDetailActivity.class, detail.getClass());
        waitUntil(() -> text(detail, R.id.m_title).equals("班级功能上线"));
        assertEquals("2024-06-01 09:00:00", text(detail, R.id.m_time));
        assertEquals("老师可以创建班级，学生凭班级号申请加入。", text(detail, R.id.m_content).trim());
        // Viewing a message is reported asynchronously, so the count is polled down from 2 to 1.
        waitUntil(() -> unread() == 1);
    }

    @Test
    public void rewardsClaimShipConfirmReceiptAndTrack() throws Exception {
        Activity list = openFromUserPage(userPage("13500000005"), R.id.m_reward_btn);
        assertEquals(UserRewardActivity.class, list.getClass());
        // Rows 0 and 2 both start claimable; only row 0 is claimed, so row 2 serves as a control.
        assertEquals("状态：待领取", text(row(list, R.id.m_list, 0), R.id.m_status));
        assertEquals("状态：待领取", text(row(list, R.id.m_list, 2), R.id.m_status));

        // Claim: the receipt form, then the row waits for shipping.
        click(row(list, R.id.m_list, 0).findViewById(R.id.m_btn));
        Activity form = start(shadowOf(list).getNextStartedActivityForResult().intent);
        assertEquals(UserRewardReceiveActivity.class, form.getClass());
        ((EditText) form.findViewById(R.id.m_user)).setText("李四");
        ((EditText) form.findViewById(R.id.m_mobile)).setText("13900000001");
        ((EditText) form.findViewById(R.id.m_area)).setText("上海市 上海市 徐汇区");
        click(form, R.id.m_submit_btn);
        // Submitting without an address is refused with a toast and the form stays open, so the
        // same form is reused below.
        assertEquals("请填写完整的收货信息", latestToast());
        ((EditText) form.findViewById(R.id.m_address)).setText("漕溪路 2 号");
        // The form's submit button doubles as its done button and returns the result that makes
        // the list reload.
        returnResult(list, form, R.id.m_submit_btn);
        waitUntil(() -> text(row(list, R.id.m_list, 0), R.id.m_status).equals("状态：待发货"));

        // The operator ships it; pulled down, the list shows it to receive, and receipt is confirmed.
        int id = ((BaseQuickAdapter<JSONObject, ?>) ((RecyclerView) list.findViewById(R.id.m_list)).getAdapter()).getData().get(0).getIntValue("id");
        assertTrue(server.shipReward(id, "商家已发货"));
        ((SmartRefreshLayout) list.findViewById(R.id.m_list_container)).autoRefresh();
        waitUntil(() -> text(row(list, R.id.m_list, 0), R.id.m_status).equals("状态：待收货"));
        // The same row button now confirms receipt, moving the reward to completed with a toast.
        click(row(list, R.id.m_list, 0).findViewById(R.id.m_btn));
        waitUntil(() -> text(row(list, R.id.m_list, 0), R.id.m_status).equals("状态：已完成"));
        assertEquals("操作成功", latestToast());

        // Its detail: recipient and the express timeline, newest first.
        click(row(list, R.id.m_list, 0));
        Activity detail = next();
        assertEquals(UserRewardDetailActivity.class, detail.getClass());
        waitUntil(() -> text(detail, R.id.m_name).equals("鼓棒一副"));
        assertEquals("李四", text(detail, R.id.m_user));
        assertEquals("漕溪路 2 号", text(detail, R.id.m_address));
        // The timeline is newest first: the signed-for entry added on receipt comes before the
        // shipping note given to shipReward.
        assertEquals("已签收", text(row(detail, R.id.m_list, 0), R.id.m_text));
        assertEquals("商家已发货", text(row(detail, R.id.m_list, 1), R.id.m_text));
    }

    @Test
    public void myRhythmsPageSearchEditDeleteOpenAndPick() throws Exception {
        Activity metronome = metronome("13500000006");
        String token = App.sLastLoginUser.getToken();
        JSONArray categories = call("memberUser/memberMusic/category", null, token).getJSONArray("data");
        JSONObject library = call("commonMusic/music/info?id=1", null, token).getJSONObject("data");
        // Uploads 21 rhythms: numbers 1 to 20 go to the first category and number 21 to the
        // second, all built from library rhythm 1 at speed 96.
        for (int i = 1; i <= 21; i++) {
            JSONObject rhythm = new JSONObject();
            rhythm.put("musicName", i == 21 ? "华尔兹" : "节奏 " + i);
            rhythm.put("categoryId", categories.getJSONObject(i == 21 ? 1 : 0).getIntValue("id"));
            rhythm.put("clef", library.getString("clef"));
            rhythm.put("musicJson", library.getJSONArray("musicJson").toJSONString());
            rhythm.put("myMusic", "[]");
            rhythm.put("speed", 96);
            rhythm.put("subs", library.getIntValue("subs"));
            call("memberUser/uploadMyMusic", rhythm, token);
        }
        click(metronome, R.id.m_avatar_btn);
        Activity list = openFromUserPage(loaded(next()), R.id.m_rhythm_btn);
        assertEquals(UserRhythmActivity.class, list.getClass());
        RecyclerView rows = list.findViewById(R.id.m_list);
        // The first page holds 20 rows; the newest upload comes first, so the waltz is row 0.
        waitUntil(() -> rows.getAdapter().getItemCount() == 20);
        assertEquals("华尔兹", text(row(list, R.id.m_list, 0), R.id.m_name));
        ((SmartRefreshLayout) list.findViewById(R.id.m_list_container)).autoLoadMore();
        // Loading more fetches the 21st rhythm.
        waitUntil(() -> rows.getAdapter().getItemCount() == 21);

        // Category strip: 全部分类 and the user's own; a category shows only its rhythms.
        assertEquals("全部分类", text(row(list, R.id.m_category_list, 0), R.id.m_text));
        assertEquals("作品", text(row(list, R.id.m_category_list, 2), R.id.m_text));
        // The strip starts with the all-categories entry, so position 2 is the second server
        // category, which holds only the waltz.
        click(row(list, R.id.m_category_list, 2));
        waitUntil(() -> rows.getAdapter().getItemCount() == 1);
        click(row(list, R.id.m_category_list, 0));
        waitUntil(() -> rows.getAdapter().getItemCount() == 20);
        EditText search = list.findViewById(R.id.m_search_input);
        search.setText("节奏 1");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The search for rhythm 1 matches rhythm 1 and rhythms 10 to 19, giving 11 rows.
        waitUntil(() -> rows.getAdapter().getItemCount() == 11);
        search.setText("");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // An empty search returns to the unfiltered first page of 20.
        waitUntil(() -> rows.getAdapter().getItemCount() == 20);

        // Rename and move 华尔兹 to 练习.
        click(row(list, R.id.m_list, 0).findViewById(R.id.m_edit_btn));
        Dialog edit = ShadowDialog.getLatestDialog();
        ((EditText) edit.findViewById(R.id.m_rhythm_name)).setText("华尔兹 3/4");
        ((Spinner) edit.findViewById(R.id.m_rhythm_category)).setSelection(1);
        click(edit.findViewById(R.id.m_confirm_btn));
        waitUntil(() -> text(row(list, R.id.m_list, 0), R.id.m_name).equals("华尔兹 3/4"));
        // With a page size of 1 the server returns only the first rhythm in its own order, which
        // the assertion treats as the edited waltz.
        JSONObject moved = call("memberUser/getMyMusic?pageNo=1&pageSize=1", null, token).getJSONObject("data").getJSONArray("list").getJSONObject(0);
        assertEquals(categories.getJSONObject(0).getIntValue("id"), moved.getIntValue("categoryId"));

        // Delete 节奏 20 after confirming.
        click(row(list, R.id.m_list, 1).findViewById(R.id.m_del_btn));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(texts(confirm.getWindow().getDecorView()).contains("您是否要删除该节奏？"));
        click(confirm.findViewById(R.id.m_confirm_btn));
        waitUntil(() -> text(row(list, R.id.m_list, 1), R.id.m_name).equals("节奏 19"));
        assertEquals(20, call("memberUser/getMyMusic", null, token).getJSONObject("data").getIntValue("totalCount"));

        // A tap opens the rhythm in the metronome.
        click(row(list, R.id.m_list, 0).findViewById(R.id.m_item_container));
        Activity opened = next();
        assertEquals(MetronomeActivity.class, opened.getClass());
        // The metronome loads the chosen rhythm asynchronously; its speed of 96 shows that the
        // rhythm's data arrived.
        waitUntil(() -> text(opened, R.id.m_speed_text).equals("96"));

        // Opened to pick (clickTo=1, as the chat's rhythm button does), a tap returns the rhythm.
        Activity pick = start(new Intent(app(), UserRhythmActivity.class).putExtra("clickTo", 1));
        click(row(pick, R.id.m_list, 0).findViewById(R.id.m_item_container));
        assertTrue(pick.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(pick).getResultCode());
        // The returned id and name match the edited waltz, which is still row 0.
        assertEquals(moved.getIntValue("id"), shadowOf(pick).getResultIntent().getIntExtra("id", 0));
        assertEquals("华尔兹 3/4", shadowOf(pick).getResultIntent().getStringExtra("name"));
    }

    @Test
    public void posterShowsSavesAndShares() throws Exception {
        installWeChat();
        Activity poster = openFromUserPage(userPage("13500000007"), R.id.m_poster_btn);
        assertEquals(PosterActivity.class, poster.getClass());
        ImageView image = poster.findViewById(R.id.m_poster_view);
        waitUntil(() -> image.getDrawable() instanceof BitmapDrawable);
        Bitmap shown = ((BitmapDrawable) image.getDrawable()).getBitmap();
        // The poster bitmap must be 1.5 times as tall as it is wide, within 0.01.
        assertEquals(1.5, shown.getHeight() / (double) shown.getWidth(), 0.01);

        click(poster, R.id.m_save_btn);
        waitUntil(() -> "保存成功".equals(latestToast()));
        // The save goes through the content resolver, whose recorded insert carries the display
        // name built from the user id.
        ContentValues saved = shadowOf(app().getContentResolver()).getInsertStatements().get(0).getContentValues();
        assertEquals(App.sLastLoginUser.getId() + "poster.jpg", saved.getAsString(MediaStore.Images.Media.DISPLAY_NAME));

        click(poster, R.id.tv_right);
        Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(texts(share.getWindow().getDecorView()).containsAll(Arrays.asList("微信好友", "朋友圈", "QQ", "微博")));
        click(share.findViewById(R.id.m_share_weixin));
        Intent toWeChat = shadowOf(app()).getNextStartedActivity();
        assertEquals("com.tencent.mm", toWeChat.getComponent().getPackageName());
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // Rebuilds the share request from the intent's extras to read the web page URL that is
        // sent to WeChat.
        req.fromBundle(toWeChat.getExtras());
        assertEquals(server.url() + "api/app/memberUser/poster?userId=" + App.sLastLoginUser.getId(), ((WXWebpageObject) req.message.mediaObject).webpageUrl);
    }

    @Test
    public void walletEarningsAndPointsFromAnInvitee() throws Exception {
        Activity metronome = metronome("13500000008");
        // The invitee must be registered with this user's invite code before the user page loads,
        // so that the page shows the rewards.
        inviteeBuysVip("13500000081", profile().getString("inviteCode"));
        click(metronome, R.id.m_avatar_btn);
        Activity page = loaded(next());
        // One invitee buying VIP earns 60.00; points are the 100 for signing up plus 50 for the
        // invite, which gives 150.
        assertEquals("60.00", text(page, R.id.m_money_text));
        assertEquals("150", text(page, R.id.m_point_text));

        UserWalletActivity wallet = (UserWalletActivity) openFromUserPage(page, R.id.m_wallet_btn);
        // Each wallet tab is a fragment; page() finds the one currently attached and returns its
        // view.
        View earnings = page(wallet, UserProfitFragment.class);
        waitUntil(() -> text(earnings, R.id.m_total_profit).equals("60.00"));
        assertEquals("60.00", text(earnings, R.id.m_can_profit));
        assertEquals(1, ((RecyclerView) earnings.findViewById(R.id.m_list)).getAdapter().getItemCount());
        assertTrue(texts(earnings).containsAll(Arrays.asList("邀请好友开通会员奖励", "+60.00")));

        // The second tab button shows the points fragment, which is looked up only after the tap.
        click(wallet, R.id.m_btn_2);
        View points = page(wallet, UserPointFragment.class);
        waitUntil(() -> text(points, R.id.m_total_profit).equals("150"));
        assertEquals("150", text(points, R.id.m_can_profit));
        assertTrue(texts(points).containsAll(Arrays.asList("邀请好友注册奖励", "+50", "注册奖励", "+100")));
    }

    @Test
    public void withdrawCashNeedsVipAmountAndAccount() throws Exception {
        Activity metronome = metronome("13500000009");
        Activity cash = cashScreen(metronome);
        // Withdrawal is refused before any amount check while the user is not VIP.
        enter(cash, "120", "13900000000");
        assertEquals("请购买正式会员", latestToast());

        // The user buys VIP, two invitees too, and the app is started again.
        buyVip(App.sLastLoginUser.getToken(), App.sLastLoginUser.getId());
        String invite = profile().getString("inviteCode");
        inviteeBuysVip("13500000091", invite);
        inviteeBuysVip("13500000092", invite);
        // Restarting from the splash screen reloads the user, so the app sees the new VIP status.
        start(SplashActivity.class);
        cash = cashScreen(next());
        // 99 is below the minimum of 100 named in the toast.
        enter(cash, "99", "13900000000");
        assertEquals("提现金额不能小于100元", latestToast());
        // An account that is neither a phone number nor an email is refused.
        enter(cash, "100", "abc");
        assertEquals("支付宝账号必须为手机号或者邮箱", latestToast());
        enter(cash, "100", "13900000000");
        // A valid request opens a confirmation dialog; confirming submits the withdrawal and opens
        // the history list.
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof MyAlertDialog && ShadowDialog.getLatestDialog().isShowing());
        click(ShadowDialog.getLatestDialog().findViewById(R.id.m_confirm_btn));
        Activity history = next();
        assertEquals(UserCashListActivity.class, history.getClass());
        assertTrue(texts(row(history, R.id.m_list, 0)).containsAll(Arrays.asList("支付宝", "+100.00", "待审核")));
        assertEquals(Activity.RESULT_OK, shadowOf(cash).getResultCode());
        JSONObject money = call("memberUser/getUserMoney", null, App.sLastLoginUser.getToken()).getJSONObject("data");
        // 120.00 minus the 100 withdrawn leaves 20.00.
        assertEquals("20.00", money.getString("money"));
    }

    /** Orders VIP as the pay sheet does; the payment provider, played here, confirms it. */
    private static void buyVip(String token, int userId) throws Exception {
        JSONObject order = new JSONObject();
        // Alipay is used here because markUserPaid completes the order; no app hand-off is
        // involved.
        order.put("payTypeEnumType", "Alipay");
        order.put("money", "98.00");
        call("memberOrder/orderAdd", order, token);
        assertTrue(server.markUserPaid(userId));
    }

    /** Another user signs up, gives this invite code at role choice and buys VIP. */
    private static void inviteeBuysVip(String mobile, String inviteCode) throws Exception {
        // Requests a code with type 0 so that lastCode has one to read back for this mobile.
        post("common/getCode?type=0&mobile=" + mobile, null);
        JSONObject login = new JSONObject();
        login.put("mobile", mobile);
        login.put("code", server.lastCode(mobile));
        JSONObject data = post("login", login).getJSONObject("data");
        JSONObject role = new JSONObject();
        role.put("personType", 10);
        // The invite code is given in the role update, the step where the server links the two
        // users.
        role.put("upInviteCode", inviteCode);
        call("memberUser/update", role, data.getString("token"));
        // Reads the new user's id from the login response because App.sLastLoginUser still holds
        // the inviting user.
        buyVip(data.getString("token"), data.getJSONObject("user").getIntValue("id"));
    }

    @Test
    public void settingsShowVersionAndLogOut() throws Exception {
        Activity settings = openFromUserPage(userPage("13500000010"), R.id.m_setting_btn);
        assertEquals(UserSettingActivity.class, settings.getClass());
        assertEquals("1.0.0", text(settings, R.id.m_version));
        click(settings, R.id.m_un_login);
        assertEquals(LoginActivity.class, next().getClass());
        // Logging out clears the in-memory user at once, but the Room rows are removed
        // asynchronously, so they are polled.
        assertEquals(null, App.sLastLoginUser);
        waitUntil(() -> storedUsers().isEmpty());
    }

    @Test
    public void checkForUpdateThenDownloadTheNewerOne() throws Exception {
        Activity page = userPage("13500000011");
        click(page, R.id.m_update_btn);
        // With the published config the app is already current, so it shows the up-to-date toast.
        waitUntil(() -> "您已经是最新版本了".equals(latestToast()));

        // The operator publishes version 2 with its file.
        JSONObject configs = serverSeed().getJSONObject("configs");
        // Keeps the published value so that the finally block can restore it for the tests that
        // follow.
        Object published = configs.get("ANDROID_VERSION");
        byte[] apk = new byte[20000];
        // The fixed seed of 5 makes the 20,000 bytes the same on every run; they are compared with
        // the downloaded file at the end.
        new Random(5).nextBytes(apk);
        Files.write(((Path) serverField(server, "fileDir")).resolve("metronome-2.apk"), apk);
        JSONObject newer = new JSONObject();
        newer.put("version", 2);
        newer.put("url", "files/metronome-2.apk");
        // Replaces the server's version config in place through reflection on its seed, so the
        // next check reports version 2.
        configs.put("ANDROID_VERSION", newer);
        try {
            click(page, R.id.m_update_btn);
            waitUntil(() -> ShadowDialog.getLatestDialog() instanceof MyAlertDialog && ShadowDialog.getLatestDialog().isShowing());
            assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("新的版本"));
            click(ShadowDialog.getLatestDialog().findViewById(R.id.m_confirm_btn));
        } finally {
            // Restores the config even if the dialog checks fail, so that the shared server is not
            // left advertising version 2.
            configs.put("ANDROID_VERSION", published);
        }
        Intent download = shadowOf(app()).getNextStartedService();
        assertEquals(DownloadService.class.getName(), download.getComponent().getClassName());
        ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        // Robolectric only records started services, so the DownloadService is created and run by
        // hand with the recorded intent.
        Robolectric.buildService(DownloadService.class, download).create().startCommand(0, 1);
        waitUntil(() -> "下载完成".equals(latestToast()));
        // On completion the progress dialog reads 100 and is dismissed.
        assertEquals(100, progress.getProgress());
        assertTrue(!progress.isShowing());
        File saved = new File(app().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "metronome-2.apk");
        assertTrue(Arrays.equals(apk, Files.readAllBytes(saved.toPath())));
    }

    @Test
    public void cacheNotificationsAboutAndCustomerService() throws Exception {
        Activity page = userPage("13500000012");
        // Empties the cache first, so the toast counts only the file written next.
        CacheDataManager.clearAllCache(app());
        Files.write(new File(app().getCacheDir(), "old.bin").toPath(), new byte[3 * 1024]);
        click(page, R.id.m_cache_btn);
        // 3 × 1024 bytes is exactly 3.00KB.
        assertEquals("共清理了3.00KB缓存", latestToast());
        assertEquals(0, app().getCacheDir().list().length);

        click(page, R.id.m_push_btn);
        Intent settings = shadowOf(page).getNextStartedActivity();
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, settings.getAction());
        assertEquals(app().getPackageName(), settings.getStringExtra(Settings.EXTRA_APP_PACKAGE));

        click(page, R.id.m_about_btn);
        Activity about = next();
        assertEquals("https://app.company.example/agreement", shadowOf((WebView) about.findViewById(R.id.wvWebView)).getLastLoadedUrl());
        click(page, R.id.m_cs_btn);
        String cs = shadowOf((WebView) next().findViewById(R.id.wvWebView)).getLastLoadedUrl();
        // The customer-service URL carries the user id and the URL-encoded nickname; only the
        // prefix is checked, because the parameters after it can vary.
        assertTrue(cs, cs.startsWith("https://csw.company.example/0/1?custId=" + App.sLastLoginUser.getId() + "&custName=%E7%94%A8%E6%88%B70012&"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void cropImageResetRotateSubmit() throws Exception {
        // A 200x100 picture: left half red, right half blue.
        Bitmap picture = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        // Fills the whole picture red, then a second canvas clipped to x 100 to 200 paints the
        // right half blue.
        new Canvas(picture).drawColor(Color.RED);
        Canvas right = new Canvas(picture);
        right.clipRect(100, 0, 200, 100);
        right.drawColor(Color.BLUE);
        File origin = new File(app().getCacheDir(), "origin.png");
        try (FileOutputStream out = new FileOutputStream(origin)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Activity cutter = start(new Intent(app(), ImageCutterActivity.class).putExtra("origin", origin.getPath()));
        // Rotates the crop a quarter turn before the drag, so the reset must restore position
        // only.
        click(cutter, R.id.cutter_edit_rotate);
        // Dragged up (the frame then shows only blue), then reset to the middle.
        View frame = cutter.findViewById(R.id.cutter_edit_body);
        frame.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 300, 600, 0));
        // Drags from y 600 to y 0, moving the picture far enough that the frame would show only
        // blue.
        frame.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 300, 0, 0));
        // Reset recentres the picture but keeps the rotation, as the pixel checks below show.
        click(cutter, R.id.cutter_edit_reset);
        click(cutter, R.id.cutter_edit_submit);

        // The middle square of the picture turned a quarter: red on top, blue below.
        assertTrue(cutter.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(cutter).getResultCode());
        // The result's payload extra is the path of the cropped file.
        Bitmap cut = BitmapFactory.decodeFile(shadowOf(cutter).getResultIntent().getStringExtra("payload"));
        // The centre square of the 100-pixel-high picture is 100x100.
        assertEquals(100, cut.getWidth());
        assertEquals(100, cut.getHeight());
        // The square spans x 50 to 150, red on its left half and blue on its right; after the
        // quarter turn, red is at the top (y 20) and blue at the bottom (y 80).
        assertEquals(Color.RED, nearest(cut.getPixel(50, 20)));
        assertEquals(Color.BLUE, nearest(cut.getPixel(50, 80)));
    }

    private static int nearest(int color) {
        // Classifies by whichever channel is larger, so anti-aliasing or scaling does not break
        // the equality checks.
        return Color.red(color) > Color.blue(color) ? Color.RED : Color.BLUE;
    }

    private static JSONObject serverSeed() throws Exception {
        // Reaches the server's private store and then its seed object by reflection; changes to
        // the returned object change what the server serves.
        return (JSONObject) serverField(serverField(server, "store"), "seed");
    }

    private static Object serverField(Object owner, String name) throws Exception {
        Field field = owner.getClass().getDeclaredField(name);
        // The fields are private, so access must be opened before reading.
        field.setAccessible(true);
        return field.get(owner);
    }

    /** The users stored in Room (read off the main thread, as Room requires). */
    private List<User> storedUsers() {
        List<List<User>> users = new ArrayList<>();
        // Room rejects queries on the main thread, so the read runs on its own thread; the nested
        // list carries the result out of the lambda.
        Thread read = new Thread(() -> users.add(AppRoomDatabase.getInstance(app()).userDao().getLoginUser()));
        read.start();
        try {
            // Joining before reading guarantees that the list has been filled.
            read.join();
        } catch (InterruptedException e) {
            // Turns an interrupt into a test failure, so callers need no checked exception.
            throw new AssertionError(e);
        }
        return users.get(0);
    }

    /** Wallet, then the earnings page's withdraw button. */
    private Activity cashScreen(Activity metronome) {
        click(metronome, R.id.m_avatar_btn);
        Activity wallet = openFromUserPage(loaded(next()), R.id.m_wallet_btn);
        View earnings = page((UserWalletActivity) wallet, UserProfitFragment.class);
        // Waits for the total to show, meaning the earnings request has finished before the
        // withdraw button is tapped.
        waitUntil(() -> text(earnings, R.id.m_total_profit).length() > 0);
        click(earnings.findViewById(R.id.m_cash_btn));
        Activity cash = next();
        assertEquals(UserCashActivity.class, cash.getClass());
        return cash;
    }

    private static void enter(Activity cash, String money, String account) {
        ((EditText) cash.findViewById(R.id.m_money)).setText(money);
        ((EditText) cash.findViewById(R.id.m_account)).setText(account);
        // Both fields are set before the tap; each call overwrites the previous attempt's values.
        click(cash, R.id.m_submit_btn);
    }

    /** The view of the wallet's page shown by the given fragment. */
    private static View page(UserWalletActivity wallet, Class<? extends Fragment> cls) {
        // Returns the first fragment of the requested class, or fails if the wallet has not
        // attached one.
        for (Fragment f : wallet.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError(cls + " not shown");
    }

    /** Unread messages as the server counts them for the signed-in user. */
    private static int unread() {
        try {
            // Wraps the checked exception, so that this can be called inside waitUntil lambdas.
            return call("msg/notViewCount", null, App.sLastLoginUser.getToken()).getJSONObject("data").getIntValue("notViewCount");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The row at position of a list, once it is shown. */
    private static View row(Activity activity, int listId, int position) {
        RecyclerView list = activity.findViewById(listId);
        // Waits both for the data to reach the position and for a bound view holder, since data
        // can arrive before layout.
        waitUntil(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() > position
                && list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View view, int id) {
        // Fails with a ClassCastException if the id is not a TextView.
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** The VIP button, its rights dialog's buy button, and the pay sheet that opens with the price. */
    private Dialog paySheet(Activity page) {
        click(page, R.id.m_vip_btn);
        // The VIP button first opens a rights dialog; its buy button then opens the pay sheet.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.m_buy_btn));
        // Waits until the latest dialog is a showing pay sheet, because the rights dialog stays
        // the latest dialog until the price loads.
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof PayListBottomDialog && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }
}
