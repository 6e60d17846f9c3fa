/*
 * Drives the chat screen end to end under Robolectric: a single chat with paging and text, image,
 * voice and rhythm messages sent and received, then a group chat. Each message the app sends is
 * checked on the server from the other user's side. history() reads that user's view of the
 * conversation newest first, so index 0 is always the latest message. sent() polls its length, so
 * each step waits for the previous message to land before reading index 0. ForResult catches the
 * activity the chat starts for a result and hands its answer back, which lets the test act as the
 * image picker and the rhythm list.
 */
package com.lanlelin.music.ui.friend;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lanlelin.music.R;
import com.lanlelin.music.ui.friend.list.FriendListFragment;
import com.lanlelin.music.ui.friend.session.SessionFragment;
import com.lanlelin.music.ui.im.ChatActivity;
import com.lanlelin.music.ui.metronome.MetronomeActivity;
import com.lanlelin.music.ui.user.rhythm.UserRhythmActivity;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChatTest extends SocialTestBase {

    /** The conversation as the other side's history has it, newest first. */
    private static JSONArray history(String token, int type, int relationId) throws Exception {
        // Type 1 with the other user's id reads a single chat, and type 2 with a group id reads a
        // group. A page size of 100 keeps the whole conversation on one page; these tests send at
        // most 31 messages.
        return call("im/getHistoryMsg?type=" + type + "&relationId=" + relationId + "&pageNo=1&pageSize=100", null, token)
                .getJSONObject("data").getJSONArray("list");
    }

    /** A rhythm saved by the user (a copy of library rhythm 1 at the given tempo): its id. */
    private static int saveRhythm(String token, String name, int speed) throws Exception {
        // Copies clef, subs and musicJson from rhythm 1 and sends musicJson back as a JSON string
        // rather than an array. Only the name and speed differ from the library copy.
        JSONObject r = call("commonMusic/music/info?id=1", null, token).getJSONObject("data");
        JSONObject body = json("musicName", name, "categoryId", 0, "clef", r.get("clef"), "subs", r.get("subs"), "speed", speed,
                "musicJson", r.getJSONArray("musicJson").toJSONString(), "myMusic", "[]");
        return call("memberUser/uploadMyMusic", body, token).getIntValue("data");
    }

    @Test
    public void singleChat() throws Exception {
        // The other user is created first. signIn then sets `me`, whose token befriend needs.
        String hal = other("13960000061", "Hal");
        me = signIn("13960000060");
        befriend(hal, me.getToken());
        // All 25 are sent before the app opens, so they reach it only as history: m1 is the oldest
        // and m25 the newest.
        for (int i = 1; i <= 25; i++) say(hal, me.getId(), 1, "m" + i);
        int mine = saveRhythm(me.getToken(), "我的节奏", 100);

        shadowOf(app()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);   // on an earlier use
        FriendActivity screen = open("13960000060");
        // Switches to the tab that holds the friend list, which list() then finds.
        click(screen, R.id.m_btn_2);
        RecyclerView friends = list(screen, FriendListFragment.class);
        waitForText(friends, "Hal");
        click(row(friends, "Hal"));
        ChatActivity chat = (ChatActivity) next();
        RecyclerView rows = chat.findViewById(R.id.m_list);
        waitForText(rows, "m25");
        // The first page holds 20 of the 25 messages. Pulling down below loads the remaining 5,
        // giving 25.
        assertEquals(20, rows.getAdapter().getItemCount());
        ((SmartRefreshLayout) chat.findViewById(R.id.m_list_container)).autoRefresh();   // pull down: older page
        waitUntil(() -> rows.getAdapter().getItemCount() == 25);
        // row() and the text checks only see rows that have child views, so the oldest message
        // must be scrolled into view first.
        rows.scrollToPosition(0);
        waitForText(rows, "m1");

        // The blank input is sent first. The count of 26 that follows (25 plus one) shows it never
        // reached the server.
        type(chat.getWindow().getDecorView(), R.id.m_input, "  ");
        click(chat, R.id.m_send);
        type(chat.getWindow().getDecorView(), R.id.m_input, "你好");
        click(chat, R.id.m_send);
        waitUntil(() -> sent(hal, 26));
        assertEquals("你好", history(hal, 1, me.getId()).getJSONObject(0).getString("msg"));

        // An image from the picker.
        click(chat, R.id.m_more);
        clickInDialog(R.id.m_chose_pic);
        // Waits for the picker's intent, so its result can be delivered to the same request.
        Intent picker = new ForResult(chat).intent;
        File photo = new File(chat.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // Writes a real 64 by 48 PNG, so the app has a readable file to upload.
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        LocalMedia media = new LocalMedia();
        media.setRealPath(photo.getPath());
        ArrayList<LocalMedia> chosen = new ArrayList<>();
        chosen.add(media);
        // Answers as the picker library does: OK, with the chosen media under its selection extra.
        shadowOf(chat).receiveResult(picker, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra(PictureConfig.EXTRA_RESULT_SELECTION, chosen));
        waitUntil(() -> sent(hal, 27));
        JSONObject image = history(hal, 1, me.getId()).getJSONObject(0);
        assertEquals(2, image.getIntValue("msgType"));
        // The URL points under the server's files path, which shows the file was uploaded before
        // the message was sent.
        assertTrue(image.getJSONObject("msg").getString("url").startsWith(server.url() + "files/"));

        // A voice message: hold the record button for two seconds.
        click(chat, R.id.m_input_type);
        View record = chat.findViewById(R.id.m_record_btn);
        record.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        // Advances the main looper clock two seconds between press and release. The stored
        // duration is in milliseconds, so 2000 is expected within 100.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        record.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        waitUntil(() -> sent(hal, 28));
        JSONObject voice = history(hal, 1, me.getId()).getJSONObject(0);
        assertEquals(3, voice.getIntValue("msgType"));
        assertEquals(2000, voice.getJSONObject("msg").getIntValue("duration"), 100);
        waitForText(rows, "2″");

        // A rhythm picked from "my rhythms".
        click(chat, R.id.m_more);
        clickInDialog(R.id.m_chose_work);
        // Captures the chat's request, then start() runs that very intent as the rhythm list.
        ForResult pick = new ForResult(chat);
        UserRhythmActivity rhythms = start(pick.intent);
        RecyclerView rhythmRows = rhythms.findViewById(R.id.m_list);
        waitForText(rhythmRows, "我的节奏");
        click(row(rhythmRows, "我的节奏").findViewById(R.id.m_item_container));
        // Clicking the row must set a result and finish the list; deliver() asserts it is
        // finishing.
        pick.deliver(rhythms);
        waitUntil(() -> sent(hal, 29));
        JSONObject rhythm = history(hal, 1, me.getId()).getJSONObject(0);
        assertEquals(6, rhythm.getIntValue("msgType"));
        // A rhythm message (type 6) carries the saved rhythm's id, which saveRhythm returned.
        assertEquals(mine, rhythm.getJSONObject("msg").getIntValue("id"));
        waitForText(rows, "我的节奏");

        // Hal answers live; his rhythm opens in the metronome.
        int his = saveRhythm(hal, "Hal的节奏", 137);
        say(hal, me.getId(), 1, "在吗");
        // A rhythm message is sent as a JSON string holding id, name and expireTime.
        say(hal, me.getId(), 6, json("id", his, "name", "Hal的节奏", "expireTime", 0).toJSONString());
        waitForText(rows, "Hal的节奏");
        assertTrue(texts(rows).contains("在吗"));
        click(row(rows, "Hal的节奏"));
        MetronomeActivity opened = (MetronomeActivity) next();
        // The speed label shows the tempo of the opened rhythm, 137.
        waitUntil(() -> "137".equals(text(opened, R.id.m_speed_text)));
    }

    @Test
    public void groupChat() throws Exception {
        String ivy = other("13960000071", "Ivy");
        me = signIn("13960000070");
        // The group holds me and Ivy. Ivy's greeting is sent before the app opens, so the session
        // comes from the server.
        int group = server.addGroup("鼓手群", me.getId(), id(ivy));
        // toId and groupId both carry the group id as strings.
        call("im/sendGroupMsg", json("msgType", 1, "msg", "大家好", "toId", String.valueOf(group), "groupId", String.valueOf(group)), ivy);

        FriendActivity screen = open("13960000070");
        RecyclerView sessions = list(screen, SessionFragment.class);
        waitForText(sessions, "鼓手群");
        click(row(sessions, "鼓手群"));
        ChatActivity chat = (ChatActivity) next();
        RecyclerView rows = chat.findViewById(R.id.m_list);
        waitForText(rows, "大家好");
        type(chat.getWindow().getDecorView(), R.id.m_input, "收到");
        click(chat, R.id.m_send);
        // Two messages in Ivy's view of the group: her greeting and the reply typed here.
        waitUntil(() -> {
            try {
                return history(ivy, 2, group).size() == 2;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        assertEquals(me.getId(), history(ivy, 2, group).getJSONObject(0).getIntValue("fromId"));
        // Sent while the chat is open, so it must arrive live.
        call("im/sendGroupMsg", json("msgType", 1, "msg", "开课了", "toId", String.valueOf(group), "groupId", String.valueOf(group)), ivy);
        waitForText(rows, "开课了");
    }

    /**
     * Counts the single chat between the token's user and `me`. Failures become an AssertionError,
     * so a broken call fails the test from inside a wait.
     */
    private boolean sent(String token, int count) {
        try {
            return history(token, 1, me.getId()).size() == count;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** An activity the chat started for a result, and the delivery of that result back to the chat. */
    private static class ForResult {
        final Activity from;
        final Intent intent;

        ForResult(Activity from) {
            this.from = from;
            // A one-element array lets the lambda hand out the intent it took.
            Intent[] next = new Intent[1];   // the system's permission screens are passed over
            // Each poll takes one started-for-result intent off the queue. An intent with no
            // component is dropped and polling goes on, so only an explicit activity start is
            // kept.
            waitUntil(() -> shadowOf(from).peekNextStartedActivityForResult() != null
                    && (next[0] = shadowOf(from).getNextStartedActivityForResult().intent).getComponent() != null);
            this.intent = next[0];
        }

        void deliver(Activity finished) {
            assertTrue(finished.isFinishing());
            // Returns the finished activity's result code and data to the starter, in response to
            // the captured intent.
            shadowOf(from).receiveResult(intent, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        }
    }
}
