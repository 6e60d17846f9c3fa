package com.lanlelin.music.ui.friend;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.lanlelin.music.AppTestBase;
import com.lanlelin.music.R;
import com.lanlelin.music.module.netty.NettyService;
import com.lanlelin.music.module.room.User;
import com.lanlelin.music.ui.metronome.MetronomeActivity;

import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The friends, chat and classes screens as a user reaches them: signed in with a role, the app
 * started, the metronome's users button tapped. Other users act through the REST API.
 */
public abstract class SocialTestBase extends AppTestBase {

    protected User me;
    protected MetronomeActivity metronome;

    /** Signs the user in (a teacher), starts the app and opens the friends screen. */
    protected FriendActivity open(String mobile) throws Exception {
        me = signIn(mobile);
        call("memberUser/update", json("personType", 20, "upInviteCode", ""), me.getToken());
        Activity screen = launch();
        assertEquals(MetronomeActivity.class, screen.getClass());
        metronome = (MetronomeActivity) screen;
        // The app signs in to IM by itself at start; live messages reach it once that is done.
        waitUntil(() -> NettyService.nettyStatus == NettyService.NETTY_STATUS_OPEN);
        return friends();
    }

    /** Taps the metronome's users button: a new friends screen. */
    protected FriendActivity friends() {
        click(metronome, R.id.m_users_btn);
        return (FriendActivity) next();
    }

    /** Another user, signed in at the server only, with a nickname: its token. */
    protected static String other(String mobile, String nickName) throws Exception {
        post("common/getCode?type=0&mobile=" + mobile, null);
        String token = post("login", json("mobile", mobile, "code", server.lastCode(mobile))).getJSONObject("data").getString("token");
        call("memberUser/update", json("nickName", nickName), token);
        return token;
    }

    protected static int id(String token) throws Exception {
        return call("memberUser/getUserDetail", null, token).getJSONObject("data").getJSONObject("user").getIntValue("id");
    }

    protected static JSONObject json(Object... keysAndValues) {
        JSONObject o = new JSONObject();
        for (int i = 0; i < keysAndValues.length; i += 2) o.put((String) keysAndValues[i], keysAndValues[i + 1]);
        return o;
    }

    /** `from` asks `to` to be friends and `to` accepts, through the REST API. */
    protected static void befriend(String fromToken, String toToken) throws Exception {
        call("memberUser/friend/apply/add", json("friendId", id(toToken), "remark", "", "userGroup", 0), fromToken);
        for (Object row : call("memberUser/friend/apply/list", null, toToken).getJSONArray("data")) {
            if (((JSONObject) row).getIntValue("userId") == id(fromToken)) {
                assertEquals(0, call("memberUser/friend/apply/check", json("applyId", ((JSONObject) row).get("id"), "checkType", 1, "userGroup", 0), toToken).getIntValue("code"));
                return;
            }
        }
        throw new AssertionError("no request");
    }

    /** Sends a single-chat message through the REST API. */
    protected static void say(String fromToken, int toId, int msgType, String msg) throws Exception {
        assertEquals(0, call("im/sendSingleMsg", json("msgType", msgType, "msg", msg, "toId", String.valueOf(toId)), fromToken).getIntValue("code"));
    }

    /** The list (m_list) of a fragment of the given class on the friends screen. */
    protected static RecyclerView list(FriendActivity screen, Class<? extends Fragment> page) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (page.isInstance(f)) return f.getView().findViewById(R.id.m_list);
        }
        throw new AssertionError(page + " not shown");
    }

    /** The row of the list that shows this text. */
    protected static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        }
        throw new AssertionError(text + " not in " + texts(list));
    }

    /** Waits until the view shows the text. */
    protected static void waitForText(View view, String text) {
        waitUntil(() -> texts(view).contains(text));
    }

    protected static void type(View view, int id, String text) {
        ((TextView) view.findViewById(id)).setText(text);
    }

    /** The latest dialog's view with this id, clicked. */
    protected static void clickInDialog(int id) {
        click(ShadowDialog.getLatestDialog().findViewById(id));
    }

    /** What the latest dialog shows. */
    protected static List<String> dialogTexts() {
        return ShadowDialog.getLatestDialog() == null ? Collections.emptyList() : texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }
}
