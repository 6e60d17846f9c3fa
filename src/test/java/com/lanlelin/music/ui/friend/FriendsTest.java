/*
 * Covers the friends screens as a signed-in user sees them: the session list, the friend list
 * grouped by initial, user search and friend requests, request handling and a user's profile.
 * Other users act through the REST API before or during each test. Checks read the visible texts
 * of RecyclerViews, and the server's records for the other side. Lists are reached through list(),
 * which finds a fragment's m_list on the friends screen.
 */
package com.lanlelin.music.ui.friend;

import android.view.MotionEvent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lanlelin.music.R;
import com.lanlelin.music.module.netty.NettyService;
import com.lanlelin.music.module.room.AppRoomDatabase;
import com.lanlelin.music.module.room.IMSession;
import com.lanlelin.music.ui.friend.apply.FriendApplyActivity;
import com.lanlelin.music.ui.friend.detail.FriendDetailActivity;
import com.lanlelin.music.ui.friend.list.FriendListFragment;
import com.lanlelin.music.ui.friend.seach.FriendSearchActivity;
import com.lanlelin.music.ui.friend.session.SessionFragment;
import com.lanlelin.music.ui.im.ChatActivity;
import com.lanlelin.music.view.SideBar;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class FriendsTest extends SocialTestBase {

    @Test
    public void sessionsMergeAndMoveUpOnLiveMessage() throws Exception {
        String bob = other("13960000011", "Bob"), carol = other("13960000012", "Carol");
        me = signIn("13960000010");
        // Sent before launch, so Bob's session must come from the server.
        say(bob, me.getId(), 1, "早");   // while the app is closed
        // A chat opened earlier, kept only on the phone.
        IMSession local = new IMSession();
        // The id joins the type, an underscore and the relation id, the same values set on the row
        // below.
        local.setId("1_" + id(carol));
        local.setType(1);
        local.setRelationId(id(carol));
        local.setRelationName("Carol");
        local.setLastMsg("{\"msgType\":1,\"msg\":\"再见\"}");
        // A small end time. The assertion below expects Bob's session, which has a newer message,
        // above this one.
        local.setEndTime(1000);
        // Room rejects queries on the main thread. The worker is joined, so the row exists before
        // the app starts.
        Thread store = new Thread(() -> AppRoomDatabase.getInstance(app()).imSessionDao().insertOrUpdate(local));
        store.start();
        store.join();

        FriendActivity screen = open("13960000010");
        RecyclerView sessions = list(screen, SessionFragment.class);
        // Waits until the server session and the local one are both shown.
        waitUntil(() -> texts(sessions).containsAll(Arrays.asList("Bob", "早", "1", "Carol", "再见")));
        assertTrue(texts(sessions).indexOf("Bob") < texts(sessions).indexOf("Carol"));

        NettyService.start();   // as a new login does: still one connection
        // Carol's message arrives live after NettyService has been started a second time.
        say(carol, me.getId(), 1, "在吗");
        waitForText(sessions, "在吗");
        List<String> rows = texts(sessions);
        // The three texts from "Carol" on must be exactly name, "1" and the new message, so the
        // message was counted once.
        assertEquals(Arrays.asList("Carol", "1", "在吗"), rows.subList(rows.indexOf("Carol"), rows.indexOf("Carol") + 3));
        assertTrue(rows.indexOf("Carol") < rows.indexOf("Bob"));

        click(row(sessions, "Carol"));
        ChatActivity chat = (ChatActivity) next();
        // The chat's title comes from the session's relation name.
        assertEquals("Carol", chat.getToolbar().getTitle());
        waitForText(chat.findViewById(R.id.m_list), "在吗");
    }

    @Test
    public void friendListGroupedByInitialWithLetterBarAndSearch() throws Exception {
        String[] names = {"张三", "Bob", "李四", "Amy", "123", "Cat", "Dan", "Eve", "Fay", "Gus", "黄一", "Ian", "Jay", "Kim", "Mia", "Ned", "王五"};
        me = signIn("13960000020");
        // 17 friends with mobiles 13961000010 to 13961000026: for example, i = 0 gives "139610000"
        // + 10.
        for (int i = 0; i < names.length; i++) befriend(other("139610000" + (10 + i), names[i]), me.getToken());
        FriendActivity screen = open("13960000020");
        click(screen, R.id.m_btn_2);
        RecyclerView friends = list(screen, FriendListFragment.class);
        waitForText(friends, "Amy");
        // Names starting with a digit go under "#". Latin names go under their first letter, and
        // the fixed "新的朋友" row comes first.
        assertEquals(Arrays.asList("新的朋友", "#", "123", "A", "Amy", "B", "Bob"), texts(friends).subList(0, 7));
        // 张三 sorts to the end of the list, so no child view holds it yet.
        assertFalse(texts(friends).contains("张三"));

        TextView search = friends.findViewById(R.id.m_search_input);
        search.setText("李");
        // Runs the field's editor action listener, which starts the search.
        search.onEditorAction(0);
        waitUntil(() -> !texts(friends).contains("Amy"));
        // Only the match remains, under the header L, with the search field and the fixed row
        // above it.
        assertEquals(Arrays.asList("李", "新的朋友", "L", "李四"), texts(friends));
        search.setText("");
        search.onEditorAction(0);
        waitForText(friends, "Amy");

        SideBar bar = screen.findViewById(R.id.m_side_bar);
        // With 27 equal slots, this is the centre of slot 25 counting from zero. For a bar 540
        // pixels high, y = 510.
        float y = bar.getHeight() * 25.5f / 27;   // "Z"
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, y, 0));
        // The side bar scrolls the list to 张三's group.
        waitForText(friends, "张三");
        click(row(friends, "张三"));
        ChatActivity chat = (ChatActivity) next();
        assertEquals("张三", chat.getToolbar().getTitle());
        // The chat opened from the friend list has type 1.
        assertEquals(1, chat.getIntent().getIntExtra("type", 0));
    }

    @Test
    public void findUserAndAskToBeFriends() throws Exception {
        String dave = other("13960000031", "Dave");
        FriendActivity screen = open("13960000030");
        click(screen, R.id.m_add_friend_btn);
        FriendSearchActivity search = (FriendSearchActivity) next();
        RecyclerView results = search.findViewById(R.id.m_list);
        // The search field sits inside the results list, so it is looked up there.
        TextView input = results.findViewById(R.id.m_search_input);
        input.setText("13960000031");
        input.onEditorAction(0);
        waitForText(results, "Dave");
        click(row(results, "Dave").findViewById(R.id.m_add_btn));
        // The add button opens a dialog whose input carries the request's remark.
        type(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.m_input, "我是老师");
        clickInDialog(R.id.m_confirm_btn);
        waitUntil(() -> "您的申请已发送".equals(latestToast()));
        // Dave's first request comes from `me` and carries the typed remark.
        JSONObject request = call("memberUser/friend/apply/list", null, dave).getJSONArray("data").getJSONObject(0);
        assertEquals(me.getId(), request.getIntValue("userId"));
        assertEquals("我是老师", request.getString("remark"));
        assertEquals(1, request.getIntValue("status"));
        // a search that finds nobody takes the earlier results away
        input.setText("13960000039");
        input.onEditorAction(0);
        waitUntil(() -> !texts(results).contains("Dave"));
    }

    @Test
    public void acceptAndRejectFriendRequests() throws Exception {
        String eve = other("13960000041", "Eve"), finn = other("13960000042", "Finn");
        me = signIn("13960000040");
        for (String token : new String[]{eve, finn}) {
            // Both requests are sent before the app opens, so the list loads them from the server.
            call("memberUser/friend/apply/add", json("friendId", me.getId(), "remark", "", "userGroup", 0), token);
        }
        FriendActivity screen = open("13960000040");
        click(screen, R.id.m_btn_2);
        RecyclerView friends = list(screen, FriendListFragment.class);
        waitForText(friends, "新的朋友");
        click(friends.findViewById(R.id.m_new_container));
        FriendApplyActivity requests = (FriendApplyActivity) next();
        RecyclerView rows = requests.findViewById(R.id.m_list);
        waitUntil(() -> texts(rows).containsAll(Arrays.asList("Eve", "Finn")));

        click(row(rows, "Eve"));   // the applicant's profile
        FriendDetailActivity profile = (FriendDetailActivity) next();
        waitUntil(() -> "Eve".equals(text(profile, R.id.m_nickname)));

        click(row(rows, "Eve").findViewById(R.id.m_add_btn));
        clickInDialog(R.id.m_confirm_btn);   // 同意
        waitUntil(() -> "已发送".equals(latestToast()));
        // Both answers show the same toast text, so it is cleared first. Otherwise the second wait
        // would pass on the first toast.
        ShadowToast.reset();
        click(row(rows, "Finn").findViewById(R.id.m_add_btn));
        clickInDialog(R.id.m_cancel_btn);   // 拒绝
        waitUntil(() -> "已发送".equals(latestToast()));

        // Starts the same intent again, so the list is reloaded from the server with each
        // request's new state.
        FriendApplyActivity again = start(requests.getIntent());
        RecyclerView checked = again.findViewById(R.id.m_list);
        waitUntil(() -> texts(checked).containsAll(Arrays.asList("已同意", "已拒绝")));
        assertTrue(texts(row(checked, "Eve")).contains("已同意"));
        assertTrue(texts(row(checked, "Finn")).contains("已拒绝"));
        // Opens a fresh friends screen from the metronome, so the friend list is loaded anew.
        RecyclerView mine = list(friends(), FriendListFragment.class);
        waitForText(mine, "Eve");
        assertFalse(texts(mine).contains("Finn"));
        // The accepted friendship shows from Eve's side too. Finn's list stays empty.
        JSONArray evesFriends = call("memberUser/getMyGroupPersonList?groupId=0", null, eve).getJSONArray("data");
        assertEquals(me.getId(), evesFriends.getJSONObject(0).getIntValue("id"));
        assertEquals(0, call("memberUser/getMyGroupPersonList?groupId=0", null, finn).getJSONArray("data").size());
    }

    @Test
    public void userProfile() throws Exception {
        String gina = other("13960000051", "Gina");
        // Set through the API, so the profile must read them back from the server.
        call("memberUser/update", json("province", "广东", "city", "深圳", "area", "南山"), gina);
        FriendActivity screen = open("13960000050");
        click(screen, R.id.m_add_friend_btn);
        FriendSearchActivity search = (FriendSearchActivity) next();
        RecyclerView results = search.findViewById(R.id.m_list);
        TextView input = results.findViewById(R.id.m_search_input);
        input.setText("13960000051");
        input.onEditorAction(0);
        waitForText(results, "Gina");
        click(row(results, "Gina"));
        FriendDetailActivity profile = (FriendDetailActivity) next();
        waitUntil(() -> "Gina".equals(text(profile, R.id.m_nickname)));
        // The three area parts are joined with hyphens.
        assertEquals("广东-深圳-南山", text(profile, R.id.m_area));
        // The username is "1" followed by the user id padded to seven digits: an id of 42 gives
        // "10000042".
        assertEquals(String.format("1%07d", id(gina)), text(profile, R.id.m_username));
    }
}
