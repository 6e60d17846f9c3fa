package com.lanlelin.music.ui.classes;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lanlelin.music.R;
import com.lanlelin.music.ui.classes.add.ClassAddActivity;
import com.lanlelin.music.ui.classes.apply.ClassApplyActivity;
import com.lanlelin.music.ui.classes.detail.ClassDetailActivity;
import com.lanlelin.music.ui.classes.member.ClassMemberActivity;
import com.lanlelin.music.ui.classes.search.ClassSearchActivity;
import com.lanlelin.music.ui.friend.FriendActivity;
import com.lanlelin.music.ui.friend.SocialTestBase;
import com.lanlelin.music.ui.im.ChatActivity;

import org.junit.Test;

import java.lang.reflect.Field;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ClassesTest extends SocialTestBase {

    /** A class the user creates through the REST API: {id, classNo, ...}. */
    private static JSONObject addClass(String token, String name) throws Exception {
        return call("memberUser/addMyClass", json("className", name, "classSubject", "乐理", "classSubjectCode", "3"), token).getJSONObject("data");
    }

    /** The user asks to join the class and the teacher agrees, through the REST API. */
    private static void join(String token, JSONObject klass, String teacherToken) throws Exception {
        // The user applies first. The teacher then reads the class's applications and checks the
        // first one with status 2, so the class must have no other pending application.
        call("memberUser/classApply", json("classId", klass.get("id")), token);
        JSONObject apply = call("memberUser/getClassApplyList?classId=" + klass.get("id"), null, teacherToken).getJSONArray("data").getJSONObject(0);
        call("memberUser/classApplyCheck", json("applyId", apply.get("id"), "status", 2), teacherToken);
    }

    private static JSONArray classesOf(String token) throws Exception {
        // Reads what the server recorded after a UI action, independent of any screen.
        return call("memberUser/getMyClassList", null, token).getJSONArray("data");
    }

    /** The friends screen on its classes page. */
    private RecyclerView classesPage(FriendActivity screen) {
        // The third tab button shows the classes page.
        click(screen, R.id.m_btn_3);
        return list(screen, ClassesFragment.class);
    }

    /** Opens the class's detail from the classes page. */
    private ClassDetailActivity detail(String mobile, String className) throws Exception {
        // next() waits for the activity that the row click starts.
        RecyclerView classes = classesPage(open(mobile));
        waitForText(classes, className);
        click(row(classes, className));
        return (ClassDetailActivity) next();
    }

    @Test
    public void myClassesRefreshedWhenShown() throws Exception {
        String kim = other("13960000081", "Kim");
        me = signIn("13960000080");
        JSONObject one = addClass(me.getToken(), "一班");
        FriendActivity screen = open("13960000080");
        RecyclerView classes = classesPage(screen);
        waitForText(classes, "一班");
        // The row lists the class number and 1 for a class with only its creator; after one member
        // joins, the same place shows 2.
        assertTrue(texts(row(classes, "一班")).containsAll(Arrays.asList(one.getString("classNo"), "1")));

        join(me.getToken(), addClass(kim, "二班"), kim);   // while the page shows
        click(screen, R.id.m_btn_2);   // the classes page stays loaded beside the friends page
        click(screen, R.id.m_btn_3);
        // This only passes if switching back to the classes page reloads the list; otherwise
        // waitUntil fails after 15 seconds.
        waitForText(classes, "二班");
        assertTrue(texts(row(classes, "二班")).contains("2"));
    }

    @Test
    public void createClassWithSubject() throws Exception {
        FriendActivity screen = open("13960000090");
        RecyclerView classes = classesPage(screen);
        click(screen, R.id.m_add_friend_btn);
        ClassAddActivity add = (ClassAddActivity) next();
        click(add, R.id.m_subject);
        waitUntil(() -> dialogTexts().contains("架子鼓"));   // the subjects have arrived
        clickInDialog(R.id.m_submit_btn);   // the first subject
        // Submitting the picker without scrolling keeps its first subject.
        assertEquals("架子鼓", text(add, R.id.m_subject));
        ((TextView) add.findViewById(R.id.m_name)).setText("三年二班");
        click(add, R.id.m_submit_btn);
        waitUntil(() -> dialogTexts().contains("创建成功"));
        clickInDialog(R.id.m_cancel_btn);   // 否: no other class
        assertTrue(add.isFinishing());

        // Index 0 is safe because this fresh user has only the class just created.
        JSONObject created = classesOf(me.getToken()).getJSONObject(0);
        assertEquals("三年二班", created.getString("className"));
        assertEquals("架子鼓", created.getString("classSubject"));
        // The picked subject's code comes from the server's subject list, not from the "3" that
        // addClass sends.
        assertEquals("1", created.getString("classSubjectCode"));
    }

    @Test
    public void findClassByNumberAndApply() throws Exception {
        String kim = other("13960000101", "Kim");
        JSONObject klass = addClass(kim, "鼓乐班");
        FriendActivity screen = open("13960000100");
        RecyclerView classes = classesPage(screen);
        click(classes.getRootView().findViewById(R.id.m_search_btn));
        ClassSearchActivity search = (ClassSearchActivity) next();
        RecyclerView found = search.findViewById(R.id.m_list);
        TextView input = search.findViewById(R.id.m_search_input);

        // No class created here has this number, so the list shows its empty placeholder.
        input.setText("000000");
        // onEditorAction stands in for the keyboard's action key, which starts the search.
        input.onEditorAction(0);
        waitForText(found, "暂无数据");   // not found

        input.setText(klass.getString("classNo"));
        input.onEditorAction(0);
        waitForText(found, "鼓乐班");
        click(row(found, "鼓乐班").findViewById(R.id.m_add_btn));
        waitUntil(() -> "申请成功，请等待审核！".equals(latestToast()));
        assertTrue(texts(row(found, "鼓乐班")).contains("已申请"));
        JSONObject apply = call("memberUser/getClassApplyList?classId=" + klass.get("id"), null, kim).getJSONArray("data").getJSONObject(0);
        assertEquals(me.getId(), apply.getIntValue("userId"));
        // A fresh application is stored with status 1, not the 2 that join sends when approving.
        assertEquals(1, apply.getIntValue("status"));

        // A new search screen lists the earlier class number, so search history outlives the
        // activity.
        ClassSearchActivity again = start(ClassSearchActivity.class);
        RecyclerView history = again.findViewById(R.id.m_list);
        waitForText(history, klass.getString("classNo"));
    }

    @Test
    public void classDetailMembersAndChat() throws Exception {
        String leo = other("13960000111", "Leo");
        call("memberUser/update", json("personType", 10, "upInviteCode", ""), leo);
        me = signIn("13960000110");
        JSONObject klass = addClass(me.getToken(), "三班");
        join(leo, klass, me.getToken());

        ClassDetailActivity detail = detail("13960000110", "三班");
        // Two members: the creator and Leo.
        waitUntil(() -> text(detail, R.id.m_class_member_sub_title).equals("查看2名班级成员"));
        assertEquals("班号：" + klass.getString("classNo"), text(detail, R.id.m_class_no));
        assertTrue(texts(detail.findViewById(R.id.m_class_member_list)).containsAll(Arrays.asList(me.getNickName(), "Leo")));

        click(detail, R.id.m_chat_btn);
        ChatActivity chat = (ChatActivity) next();
        assertEquals("三班", chat.getToolbar().getTitle());
        // the (empty) history has loaded, so its answer can't replace the messages that follow
        Field page = ChatActivity.class.getDeclaredField("pageNo");
        page.setAccessible(true);
        waitUntil(() -> {
            try {
                return (Integer) page.get(chat) > 1;
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        });
        type(chat.getWindow().getDecorView(), R.id.m_input, "上课");
        click(chat, R.id.m_send);
        // The wait confirms the message reached the server before Leo replies. Leo's message then
        // arrives by REST only, so the open chat must show it without reopening.
        waitUntil(() -> {
            try {
                return call("im/getHistoryMsg?type=3&relationId=" + klass.get("id") + "&pageNo=1&pageSize=20", null, leo)
                        .getJSONObject("data").getIntValue("totalCount") == 1;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        call("im/sendClassMsg", json("msgType", 1, "msg", "老师好", "toId", klass.getString("id"), "classId", klass.getString("id")), leo);
        waitForText(chat.findViewById(R.id.m_list), "老师好");

        click(detail, R.id.m_class_member_sub_title);
        ClassMemberActivity members = (ClassMemberActivity) next();
        RecyclerView rows = members.findViewById(R.id.m_list);
        waitForText(rows, "Leo");
        // The creator is listed with the teacher role and the joiner with the student role.
        assertTrue(texts(row(rows, me.getNickName())).contains("老师"));
        assertTrue(texts(row(rows, "Leo")).contains("学生"));
    }

    @Test
    public void agreeAndRejectJoinRequests() throws Exception {
        String mo = other("13960000121", "Mo"), ned = other("13960000122", "Ned");
        me = signIn("13960000120");
        JSONObject klass = addClass(me.getToken(), "四班");
        // Both apply, but nobody reviews yet, so two pending requests wait for the UI.
        for (String token : new String[]{mo, ned}) call("memberUser/classApply", json("classId", klass.get("id")), token);

        ClassDetailActivity detail = detail("13960000120", "四班");
        click(detail, R.id.m_apply_btn);
        ClassApplyActivity applies = (ClassApplyActivity) next();
        RecyclerView rows = applies.findViewById(R.id.m_list);
        waitUntil(() -> texts(rows).containsAll(Arrays.asList("Mo", "Ned")));
        click(row(rows, "Mo").findViewById(R.id.m_agreement));
        // The row updates in place after agreeing.
        waitUntil(() -> texts(row(rows, "Mo")).contains("已同意"));
        assertEquals("操作成功", latestToast());
        click(row(rows, "Ned").findViewById(R.id.m_reject));
        waitUntil(() -> texts(row(rows, "Ned")).contains("已拒绝"));

        assertEquals("四班", classesOf(mo).getJSONObject(0).getString("className"));
        // Rejecting leaves Ned in no class at all.
        assertEquals(0, classesOf(ned).size());
    }
}
