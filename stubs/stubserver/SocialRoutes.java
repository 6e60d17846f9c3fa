// Stand-in for the app's REST and IM servers, which do not exist: friends and friend requests,
// classes and class applications, chat groups, chat messages and conversations (REST side of IM).
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubserver.StubServer.Fail;
import stubserver.StubServer.Req;

import static stubserver.StubServer.ok;

final class SocialRoutes {
    /** Class member types: 1 student, 2 teacher, 3 creator (the app treats 2 and 3 as teachers). */
    static final int STUDENT = 1, TEACHER = 2, CREATOR = 3;
    /** The app's "class not found" code. */
    static final int CLASS_NOT_FOUND = 0x2717;

    private SocialRoutes() {
    }

    static void register(StubServer s) {
        Store st = s.store;

        // ---- G: friends ----
        s.api("memberUser/getMyGroupPersonList", true, q -> {
            JSONArray out = new JSONArray();
            for (int id : st.friendsOf(q.uid())) out.add(brief(st.users.get(id)));
            return ok(out);
        });
        s.api("memberUser/getUserList", true, q -> {
            String key = q.q("key") == null ? "" : q.q("key").trim().toUpperCase();
            JSONArray out = new JSONArray();
            if (key.isEmpty()) return ok(out);
            for (JSONObject u : st.users.values()) {
                if (u == q.user) continue;
                if (String.valueOf(u.getString("mobile")).contains(key)
                        || String.valueOf(u.getString("nickName")).toUpperCase().contains(key)) out.add(brief(u));
            }
            return ok(out);
        });
        s.api("memberUser/getUserDetailByUserId", true, q -> {
            JSONObject u = st.users.get(q.qInt("userId", 0));
            if (u == null) throw new Fail(1, "用户不存在");
            JSONObject o = brief(u);
            for (String k : new String[]{"province", "city", "area", "personType"}) o.put(k, u.get(k));
            return ok(o);
        });
        s.api("memberUser/friend/apply/add", true, q -> {
            int to = q.body.getIntValue("friendId");
            if (!st.users.containsKey(to) || to == q.uid()) throw new Fail(1, "用户不存在");
            if (st.friendsOf(q.uid()).contains(to)) throw new Fail(1, "你们已经是好友了");
            JSONObject a = friendApply(st, q.uid(), to);
            if (a == null) {
                a = new JSONObject(new LinkedHashMap<>());
                a.put("id", st.nextId());
                a.put("fromUserId", q.uid());
                a.put("toUserId", to);
                st.friendApplies.add(a);
            }
            a.put("remark", q.body.getString("remark"));
            a.put("status", 1);
            a.put("createTime", Store.now());
            return ok(null);
        });
        // Each row: the request's own id (sent back as applyId) and the applicant's userId (opened as a profile).
        s.api("memberUser/friend/apply/list", true, q -> {
            List<JSONObject> rows = Store.where(st.friendApplies, "toUserId", q.uid());
            rows.sort(Comparator.comparingInt((JSONObject a) -> a.getIntValue("createTime")).reversed());
            JSONArray out = new JSONArray();
            for (JSONObject a : rows) {
                JSONObject from = st.users.get(a.getIntValue("fromUserId"));
                JSONObject o = new JSONObject(new LinkedHashMap<>());
                o.put("id", a.get("id"));
                o.put("userId", from.get("id"));
                o.put("userAvatar", from.get("headImageUrl"));
                o.put("userName", from.get("nickName"));
                o.put("remark", a.get("remark"));
                o.put("status", a.get("status"));
                out.add(o);
            }
            return ok(out);
        });
        s.api("memberUser/friend/apply/check", true, q -> {
            JSONObject a = Store.find(st.friendApplies, q.body.getIntValue("applyId"));
            if (a == null || a.getIntValue("toUserId") != q.uid()) throw new Fail(1, "申请不存在");
            if (a.getIntValue("status") != 1) throw new Fail(1, "申请已处理");
            int check = q.body.getIntValue("checkType");
            if (check != 1 && check != 2) throw new Fail(1, "操作不正确");
            a.put("status", check == 1 ? 2 : 3);
            if (check == 1) {
                st.friendsOf(q.uid()).add(a.getIntValue("fromUserId"));
                st.friendsOf(a.getIntValue("fromUserId")).add(q.uid());
            }
            return ok(null);
        });

        // ---- H: classes ----
        s.api("memberUser/getMyClassList", true, q -> {
            JSONArray out = new JSONArray();
            for (JSONObject m : Store.where(st.classMembers, "userId", q.uid())) {
                JSONObject o = classJson(st, Store.find(st.classes, m.getIntValue("classId")));
                o.put("userType", m.get("type"));
                out.add(o);
            }
            return ok(out);
        });
        s.api("memberUser/addMyClass", true, q -> {
            String name = q.body.getString("className");
            if (name == null || name.trim().isEmpty()) throw new Fail(1, "请输入班级名称");
            JSONObject c = new JSONObject(new LinkedHashMap<>());
            c.put("id", st.nextId());
            c.put("classNo", newClassNo(st));
            c.put("className", name.trim());
            c.put("classLogo", null);
            c.put("classSubject", q.body.getString("classSubject"));
            c.put("classSubjectCode", q.body.getString("classSubjectCode"));
            c.put("creatorId", q.uid());
            c.put("createTime", Store.now());
            st.classes.add(c);
            addMember(st, c.getIntValue("id"), q.uid(), CREATOR);
            return ok(classJson(st, c));
        });
        s.api("memberUser/getClassByNo", true, q -> {
            String no = q.q("classNo") == null ? "" : q.q("classNo").trim();
            for (JSONObject c : st.classes) {
                if (!no.equals(c.getString("classNo"))) continue;
                JSONObject o = classJson(st, c);
                o.put("isJoined", st.member(c.getIntValue("id"), q.uid()) != null);
                o.put("isApply", classApply(st, c.getIntValue("id"), q.uid(), 1) != null);
                return ok(o);
            }
            throw new Fail(CLASS_NOT_FOUND, "班级不存在");
        });
        s.api("memberUser/classApply", true, q -> {
            JSONObject c = klass(st, q.body.getIntValue("classId"));
            if (st.member(c.getIntValue("id"), q.uid()) != null) throw new Fail(1, "你已在该班级中");
            if (classApply(st, c.getIntValue("id"), q.uid(), 1) != null) return ok(null);
            JSONObject a = new JSONObject(new LinkedHashMap<>());
            a.put("id", st.nextId());
            a.put("classId", c.get("id"));
            a.put("userId", q.uid());
            a.put("status", 1);
            a.put("createTime", Store.now());
            st.classApplies.add(a);
            return ok(null);
        });
        s.api("memberUser/getMyClassDetail", true, q -> {
            JSONObject c = klass(st, q.qInt("classId", 0));
            List<JSONObject> members = new ArrayList<>();
            for (JSONObject m : Store.where(st.classMembers, "classId", c.get("id"))) members.add(memberJson(st, m));
            JSONObject page = Store.page(members, q.qInt("pageNo", 1), q.qInt("pageSize", 20));
            JSONObject o = classJson(st, c);
            o.put("userList", page.get("list"));
            return ok(o);
        });
        s.api("memberUser/getMyClassPersonList", true, q -> {
            JSONObject c = klass(st, q.qInt("classId", 0));
            JSONArray out = new JSONArray();
            for (JSONObject m : Store.where(st.classMembers, "classId", c.get("id"))) out.add(memberJson(st, m));
            return ok(out);
        });
        s.api("memberUser/getClassApplyList", true, q -> {
            JSONObject c = manage(st, q, q.qInt("classId", 0));
            JSONArray out = new JSONArray();
            List<JSONObject> rows = Store.where(st.classApplies, "classId", c.get("id"));
            rows.sort(Comparator.comparingInt((JSONObject a) -> a.getIntValue("id")).reversed());
            for (JSONObject a : rows) {
                JSONObject u = st.users.get(a.getIntValue("userId"));
                JSONObject o = new JSONObject(new LinkedHashMap<>());
                o.put("id", a.get("id"));
                o.put("userId", u.get("id"));
                o.put("userAvatar", u.get("headImageUrl"));
                o.put("userName", u.get("nickName"));
                o.put("status", a.get("status"));
                out.add(o);
            }
            return ok(out);
        });
        s.api("memberUser/classApplyCheck", true, q -> {
            JSONObject a = Store.find(st.classApplies, q.body.getIntValue("applyId"));
            if (a == null) throw new Fail(1, "申请不存在");
            manage(st, q, a.getIntValue("classId"));
            if (a.getIntValue("status") != 1) throw new Fail(1, "申请已处理");
            int status = q.body.getIntValue("status");
            if (status != 2 && status != 3) throw new Fail(1, "操作不正确");
            a.put("status", status);
            if (status == 2 && st.member(a.getIntValue("classId"), a.getIntValue("userId")) == null) {
                JSONObject u = st.users.get(a.getIntValue("userId"));
                addMember(st, a.getIntValue("classId"), u.getIntValue("id"), u.getIntValue("personType") == 20 ? TEACHER : STUDENT);
            }
            return ok(null);
        });

        // ---- I: IM, REST side ----
        s.api("im/login", true, q -> {
            JSONObject d = new JSONObject(new LinkedHashMap<>());
            d.put("ip", s.host);
            d.put("imServerPort", s.imPort());
            return ok(d);
        });
        s.api("im/offlineChat", true, q -> {
            List<JSONObject> rows = new ArrayList<>(sessions(st, q.uid()).values());
            rows.sort(Comparator.comparingInt((JSONObject r) -> r.getIntValue("endTime")).reversed());
            return ok(new JSONArray(new ArrayList<>(rows)));
        });
        s.api("im/getHistoryMsg", true, q -> {
            int type = q.qInt("type", 1), relationId = q.qInt("relationId", 0);
            int start = q.qInt("startTime", 0), end = q.qInt("endTime", Integer.MAX_VALUE);
            List<JSONObject> rows = new ArrayList<>();
            for (int i = st.messages.size() - 1; i >= 0; i--) {   // newest first
                JSONObject m = st.messages.get(i);
                int t = m.getIntValue("timeStamp");
                if (t >= start && t <= end && inConversation(m, q.uid(), type, relationId)) rows.add(push(m));
            }
            JSONObject session = sessions(st, q.uid()).get(type + "_" + relationId);
            if (session != null) session.put("msgNum", 0);   // the caller has read the conversation
            return ok(Store.page(rows, q.qInt("pageNo", 1), q.qInt("pageSize", 20)));
        });
        s.api("im/sendSingleMsg", true, q -> send(s, q, 1, "toId"));
        s.api("im/sendGroupMsg", true, q -> send(s, q, 2, "groupId"));
        s.api("im/sendClassMsg", true, q -> send(s, q, 3, "classId"));
    }

    /** A chat group of these users, as the operator makes it (nothing in the app creates groups). */
    static int addGroup(Store st, String name, int[] userIds) {
        JSONObject g = new JSONObject(new LinkedHashMap<>());
        g.put("id", st.nextId());
        g.put("name", name);
        g.put("avatar", null);
        JSONArray members = new JSONArray();
        for (int id : userIds) members.add(id);
        g.put("members", members);
        st.groups.add(g);
        return g.getIntValue("id");
    }

    // ---- helpers ----

    private static JSONObject brief(JSONObject u) {
        JSONObject o = new JSONObject(new LinkedHashMap<>());
        o.put("id", u.get("id"));
        o.put("nickName", u.get("nickName"));
        o.put("headImageUrl", u.get("headImageUrl"));
        return o;
    }

    private static JSONObject friendApply(Store st, int from, int to) {
        for (JSONObject a : st.friendApplies) {
            if (a.getIntValue("fromUserId") == from && a.getIntValue("toUserId") == to) return a;
        }
        return null;
    }

    private static String newClassNo(Store st) {
        while (true) {
            String no = String.valueOf(100000 + st.random.nextInt(900000));
            if (Store.where(st.classes, "classNo", no).isEmpty()) return no;
        }
    }

    private static void addMember(Store st, int classId, int userId, int type) {
        JSONObject m = new JSONObject();
        m.put("classId", classId);
        m.put("userId", userId);
        m.put("type", type);
        st.classMembers.add(m);
    }

    private static JSONObject klass(Store st, int id) {
        JSONObject c = Store.find(st.classes, id);
        if (c == null) throw new Fail(CLASS_NOT_FOUND, "班级不存在");
        return c;
    }

    /** The class, if the caller is one of its teachers (who see and decide applications). */
    private static JSONObject manage(Store st, Req q, int classId) {
        JSONObject c = klass(st, classId);
        JSONObject m = st.member(classId, q.uid());
        if (m == null || m.getIntValue("type") == STUDENT) throw new Fail(1, "没有权限");
        return c;
    }

    private static JSONObject classApply(Store st, int classId, int userId, int status) {
        for (JSONObject a : st.classApplies) {
            if (a.getIntValue("classId") == classId && a.getIntValue("userId") == userId && a.getIntValue("status") == status) return a;
        }
        return null;
    }

    private static JSONObject classJson(Store st, JSONObject c) {
        JSONObject o = new JSONObject(new LinkedHashMap<>());
        for (String k : new String[]{"id", "classNo", "className", "classLogo", "classSubject", "classSubjectCode"}) o.put(k, c.get(k));
        o.put("userCount", Store.where(st.classMembers, "classId", c.get("id")).size());
        return o;
    }

    private static JSONObject memberJson(Store st, JSONObject m) {
        JSONObject o = brief(st.users.get(m.getIntValue("userId")));
        o.put("type", m.get("type"));
        return o;
    }

    private static Map<String, JSONObject> sessions(Store st, int userId) {
        return st.sessions.computeIfAbsent(userId, k -> new LinkedHashMap<>());
    }

    private static boolean inConversation(JSONObject m, int me, int type, int relationId) {
        if (m.getIntValue("toType") != type) return false;
        if (type != 1) return m.getIntValue("toTypeId") == relationId;
        int from = m.getIntValue("fromId"), to = m.getIntValue("toTypeId");
        return from == me && to == relationId || from == relationId && to == me;
    }

    /** A message as pushed over the socket and listed in history. */
    private static JSONObject push(JSONObject m) {
        JSONObject o = new JSONObject(new LinkedHashMap<>());
        for (String k : new String[]{"fromId", "fromName", "fromAvatar", "toType", "toTypeId", "msgType", "msg", "timeStamp"}) {
            o.put(k, m.get(k));
        }
        return o;
    }

    /** Stores the message, updates both sides' conversation rows and pushes it to online recipients. */
    private static JSONObject send(StubServer s, Req q, int type, String idKey) {
        Store st = s.store;
        int target = q.body.getIntValue(q.body.containsKey(idKey) ? idKey : "toId");
        String msg = q.body.getString("msg");
        if (msg == null) throw new Fail(1, "消息内容不能为空");
        List<Integer> recipients = new ArrayList<>();
        String name, avatar;
        if (type == 1) {
            JSONObject to = st.users.get(target);
            if (to == null || target == q.uid()) throw new Fail(1, "用户不存在");
            recipients.add(target);
            name = null;
            avatar = null;
        } else if (type == 3) {
            JSONObject c = klass(st, target);
            if (st.member(target, q.uid()) == null) throw new Fail(1, "你不在该班级中");
            for (JSONObject m : Store.where(st.classMembers, "classId", target)) {
                if (m.getIntValue("userId") != q.uid()) recipients.add(m.getIntValue("userId"));
            }
            name = c.getString("className");
            avatar = c.getString("classLogo");
        } else {
            JSONObject g = Store.find(st.groups, target);
            if (g == null) throw new Fail(1, "群组不存在");
            List<Integer> members = g.getJSONArray("members").toJavaList(Integer.class);
            if (!members.contains(q.uid())) throw new Fail(1, "你不在该群组中");
            for (int id : members) if (id != q.uid()) recipients.add(id);
            name = g.getString("name");
            avatar = g.getString("avatar");
        }
        JSONObject m = new JSONObject(new LinkedHashMap<>());
        m.put("id", st.nextId());
        m.put("fromId", q.uid());
        m.put("fromName", q.user.getString("nickName"));
        m.put("fromAvatar", q.user.getString("headImageUrl"));
        m.put("toType", type);
        m.put("toTypeId", target);
        m.put("msgType", q.body.getIntValue("msgType"));
        m.put("msg", msg);
        m.put("timeStamp", Store.now());
        st.messages.add(m);
        JSONObject last = new JSONObject(new LinkedHashMap<>());
        last.put("msgType", m.get("msgType"));
        last.put("msg", msg);
        // The sender's row names the other side; each recipient's row names the sender (single) or the class.
        JSONObject other = type == 1 ? st.users.get(target) : null;
        touch(st, q.uid(), type, target, type == 1 ? other.getString("nickName") : name,
                type == 1 ? other.getString("headImageUrl") : avatar, last, false);
        JSONObject pushed = new JSONObject(new LinkedHashMap<>());
        pushed.put("type", "msg");
        pushed.put("data", push(m));
        for (int r : recipients) {
            touch(st, r, type, type == 1 ? q.uid() : target, type == 1 ? q.user.getString("nickName") : name,
                    type == 1 ? q.user.getString("headImageUrl") : avatar, last, true);
            s.im.push(r, pushed);
        }
        return ok(null);
    }

    private static void touch(Store st, int userId, int type, int relationId, String name, String avatar, JSONObject last, boolean unread) {
        String key = type + "_" + relationId;
        JSONObject row = sessions(st, userId).get(key);
        int t = Store.now();
        if (row == null) {
            row = new JSONObject(new LinkedHashMap<>());
            row.put("id", key);
            row.put("type", type);
            row.put("relationId", relationId);
            row.put("msgNum", 0);
            row.put("startTime", t);
            sessions(st, userId).put(key, row);
        }
        row.put("relationName", name);
        row.put("relationAvatar", avatar);
        row.put("lastMsg", last.toJSONString());
        row.put("endTime", t);
        if (unread) row.put("msgNum", row.getIntValue("msgNum") + 1);
    }
}
