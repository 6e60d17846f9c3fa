// Stand-in for the app's REST and IM servers, which do not exist: the rhythm library (seed data)
// and the users' own rhythms and rhythm categories.
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

import stubserver.StubServer.Fail;
import stubserver.StubServer.Req;

import static stubserver.StubServer.ok;

final class MusicRoutes {
    private static final String[] RHYTHM_KEYS = {"musicName", "categoryId", "clef", "musicJson", "myMusic", "speed", "subs"};

    private MusicRoutes() {
    }

    static void register(StubServer s) {
        Store st = s.store;

        // ---- library ----
        s.api("commonMusic/category", true, q -> {
            JSONArray tree = new JSONArray();
            for (JSONObject c : Store.list(st.seed, "musicCategories")) {
                JSONObject top = category(c, 0);
                JSONArray children = new JSONArray();
                for (JSONObject child : Store.list(c, "children")) children.add(category(child, c.getIntValue("id")));
                top.put("children", children);
                tree.add(top);
            }
            return ok(tree);
        });
        s.api("commonMusic/music", true, q -> {
            int categoryId = q.qInt("categoryId", -1), id = q.qInt("id", 0);
            Set<Integer> cats = new HashSet<>(Collections.singleton(categoryId));
            for (JSONObject c : Store.list(st.seed, "musicCategories")) {
                if (c.getIntValue("id") == categoryId) for (JSONObject child : Store.list(c, "children")) cats.add(child.getIntValue("id"));
            }
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject r : Store.list(st.seed, "rhythms")) {
                if (categoryId != -1 && !cats.contains(r.getIntValue("categoryId"))) continue;
                if (id > 0 && r.getIntValue("id") != id) continue;
                if (!matches(r, q.q("keys"))) continue;
                rows.add(row(r));
            }
            return ok(Store.page(rows, q.qInt("pageNo", 1), q.qInt("pageSize", 20)));
        });
        s.api("commonMusic/music/info", true, q -> {
            JSONObject r = Store.find(Store.list(st.seed, "rhythms"), q.qInt("id", 0));
            if (r == null) throw new Fail(1, "节奏不存在");
            if (st.players == null) throw new Fail(1, "节奏数据不可用");
            JSONObject out = new JSONObject(new LinkedHashMap<>(r));
            out.remove("hits");
            out.put("musicJson", tracks(st.players, r));
            out.put("myMusic", staff(st.players, out.getJSONArray("musicJson")));
            return ok(out);
        });

        // ---- the user's own ----
        s.api("memberUser/memberMusic/category", true, q -> {
            JSONArray out = new JSONArray();
            for (JSONObject c : Store.where(st.userCategories, "userId", q.uid())) out.add(category(c, 0));
            return ok(out);
        });
        s.api("memberUser/getMyMusic", true, q -> {
            int categoryId = q.qInt("categoryId", 0), id = q.qInt("id", 0);
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject r : Store.where(st.userRhythms, "userId", q.uid())) {
                if (categoryId != 0 && r.getIntValue("categoryId") != categoryId) continue;
                if (id > 0 && r.getIntValue("id") != id) continue;
                if (matches(r, q.q("keys"))) rows.add(row(r));
            }
            Collections.reverse(rows);
            return ok(Store.page(rows, q.qInt("pageNo", 1), q.qInt("pageSize", 20)));
        });
        // Read by id for anyone: chat shares open another user's rhythm.
        s.api("memberUser/getOneMyMusicInfo", true, q -> {
            JSONObject r = Store.find(st.userRhythms, q.qInt("id", 0));
            if (r == null) throw new Fail(1, "节奏不存在");
            JSONObject out = new JSONObject(new LinkedHashMap<>(r));
            for (String k : new String[]{"musicJson", "myMusic"}) out.put(k, array(r.get(k)));
            return ok(out);
        });
        s.api("memberUser/uploadMyMusic", true, q -> {
            JSONObject r = new JSONObject(new LinkedHashMap<>());
            r.put("id", st.nextId());
            r.put("userId", q.uid());
            fill(st, q, r);
            r.put("createTime", Store.text(Store.now()));
            st.userRhythms.add(r);
            return ok(r.getIntValue("id"));
        });
        s.api("memberUser/updateMyMusic", true, q -> {
            JSONObject r = own(st, q);
            fill(st, q, r);
            JSONObject d = new JSONObject();
            d.put("id", r.get("id"));
            return ok(d);
        });
        s.api("memberUser/updateMyMusicName", true, q -> {
            JSONObject r = own(st, q);
            r.put("musicName", name(q));
            r.put("categoryId", checkCategory(st, q));
            return ok(null);
        });
        s.api("memberUser/delMyMusic", true, q -> {
            st.userRhythms.remove(own(st, q));
            return ok(null);
        });
    }

    private static JSONObject category(JSONObject c, int parentId) {
        JSONObject o = new JSONObject(new LinkedHashMap<>());
        o.put("id", c.get("id"));
        o.put("name", c.get("name"));
        if (c.containsKey("thumb")) o.put("thumb", c.get("thumb"));
        if (!c.containsKey("userId")) o.put("parent_id", parentId);
        return o;
    }

    private static boolean matches(JSONObject r, String keys) {
        return keys == null || keys.trim().isEmpty()
                || String.valueOf(r.getString("musicName")).toLowerCase().contains(keys.trim().toLowerCase());
    }

    private static JSONObject row(JSONObject r) {
        JSONObject o = new JSONObject(new LinkedHashMap<>());
        for (String k : new String[]{"id", "musicName", "createTime", "categoryId"}) o.put(k, r.get(k));
        return o;
    }

    /** Tracks or staff as the app sent them, handed back as a JSON array. */
    private static Object array(Object v) {
        if (v instanceof String && ((String) v).trim().startsWith("[")) return JSON.parseArray((String) v);
        return v;
    }

    private static String name(Req q) {
        String name = q.body.getString("musicName");
        if (name == null || name.trim().isEmpty()) throw new Fail(1, "请输入节奏名称");
        return name.trim();
    }

    private static int checkCategory(Store st, Req q) {
        int c = q.body.getIntValue("categoryId");
        if (c != 0) {
            JSONObject cat = Store.find(st.userCategories, c);
            if (cat == null || cat.getIntValue("userId") != q.uid()) throw new Fail(1, "分类不存在");
        }
        return c;
    }

    private static void fill(Store st, Req q, JSONObject r) {
        if (q.body.get("clef") == null || q.body.get("musicJson") == null || q.body.get("speed") == null) {
            throw new Fail(1, "节奏数据不完整");
        }
        for (String k : RHYTHM_KEYS) r.put(k, q.body.get(k));
        r.put("musicName", name(q));
        r.put("categoryId", checkCategory(st, q));
    }

    private static JSONObject own(Store st, Req q) {
        JSONObject r = Store.find(st.userRhythms, q.body.getIntValue("id"));
        if (r == null || r.getIntValue("userId") != q.uid()) throw new Fail(1, "节奏不存在");
        return r;
    }

    /**
     * A library rhythm's tracks, in the shape MetronomeDataUtils builds: one track per player of the
     * app's player.json (same order), each numerator*2 beats of {@code subs} subs. The seed gives
     * per player index a pattern, one character per sub: '1' soft, '2' accented, anything else a
     * rest; blanks and '|' are skipped.
     */
    static JSONArray tracks(JSONArray players, JSONObject r) {
        int beats = Integer.parseInt(r.getString("clef").split("/")[0].trim()) * 2, subs = r.getIntValue("subs");
        JSONObject hits = r.getJSONObject("hits");
        JSONArray tracks = new JSONArray();
        for (int s = 0; s < players.size(); s++) {
            JSONObject p = players.getJSONObject(s);
            String pattern = hits == null || hits.getString(String.valueOf(s)) == null ? "" : hits.getString(String.valueOf(s)).replaceAll("[\\s|]", "");
            JSONObject track = new JSONObject(new LinkedHashMap<>());
            track.put("text", p.getString("text"));
            track.put("code", p.getString("code"));
            track.put("type", p.getIntValue("type"));
            track.put("isSelected", true);
            track.put("isUp", p.getBooleanValue("isUp"));
            JSONArray groups = new JSONArray();
            for (int i = 0; i < beats; i++) {
                JSONArray list = new JSONArray();
                for (int k = 0; k < subs; k++) {
                    int at = i * subs + k;
                    char c = at < pattern.length() ? pattern.charAt(at) : '.';
                    JSONObject sub = new JSONObject(new LinkedHashMap<>());
                    sub.put("id", k);
                    sub.put("text", p.getString("text"));
                    sub.put("code", p.getString("code"));
                    sub.put("voiceEnum", 0);
                    sub.put("groupId", i);
                    sub.put("isSelected", true);
                    sub.put("voiceType", c == '1' ? 1 : c == '2' ? 2 : 3);
                    list.add(sub);
                }
                JSONObject group = new JSONObject(new LinkedHashMap<>());
                group.put("groupId", i);
                group.put("list", list);
                groups.add(group);
            }
            track.put("list", groups);
            tracks.add(track);
        }
        return tracks;
    }

    /**
     * The staff of those tracks, in the shape the app's StaffDataUtils keeps ({@code myMusic}): one
     * column per beat with the two lines every new column has (players 0 and 9) and one line per
     * player that plays anywhere in the rhythm, its {@code space} the letters of the subs it plays in
     * that beat (A for sub 0, B for sub 1, ...), on the player's {@code staffSpace}.
     */
    static JSONArray staff(JSONArray players, JSONArray tracks) {
        int beats = tracks.getJSONObject(0).getJSONArray("list").size();
        JSONArray staff = new JSONArray();
        for (int i = 0; i < beats; i++) {
            JSONObject column = new JSONObject(new LinkedHashMap<>());
            column.put("groupId", i);
            if (i == beats / 2 - 1) column.put("isMiddle", true);
            else if (i == beats - 1) column.put("isLast", true);
            JSONArray lines = new JSONArray();
            lines.add(line(0, "", 6, true));
            lines.add(line(9, "", 1, false));
            for (int s = 0; s < tracks.size(); s++) {
                JSONObject p = players.getJSONObject(s);
                if (!plays(tracks.getJSONObject(s))) continue;
                StringBuilder space = new StringBuilder();
                JSONArray subs = tracks.getJSONObject(s).getJSONArray("list").getJSONObject(i).getJSONArray("list");
                for (int k = 0; k < subs.size(); k++) if (subs.getJSONObject(k).getIntValue("voiceType") != 3) space.append((char) ('A' + k));
                JSONObject line = line(p.getIntValue("type"), space.toString(), p.getIntValue("staffSpace"), p.getBooleanValue("isUp"));
                int at = -1;
                for (int j = 0; j < lines.size(); j++) if (lines.getJSONObject(j).getIntValue("musicGroupId") == p.getIntValue("type")) at = j;
                if (at == -1) lines.add(line);
                else lines.set(at, line);
            }
            column.put("list", lines);
            staff.add(column);
        }
        return staff;
    }

    private static boolean plays(JSONObject track) {
        for (Object beat : track.getJSONArray("list")) {
            for (Object sub : ((JSONObject) beat).getJSONArray("list")) if (((JSONObject) sub).getIntValue("voiceType") != 3) return true;
        }
        return false;
    }

    private static JSONObject line(int musicGroupId, String space, int staffLine, boolean isUp) {
        JSONObject o = new JSONObject(new LinkedHashMap<>());
        o.put("isUp", isUp);
        o.put("space", space);
        o.put("staffLine", staffLine);
        o.put("musicGroupId", musicGroupId);
        return o;
    }
}
