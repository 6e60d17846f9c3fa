// Stand-in for the app's REST and IM servers, which do not exist: the in-memory store (users,
// tokens, SMS codes, orders, rhythms, friends, classes, messages) and the operator's seed data.
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** All state of the stand-in. Callers hold the monitor of this object while they use it. */
final class Store {
    static final int TOKEN_SECONDS = 2 * 3600;
    static final int REFRESH_SECONDS = 30 * 24 * 3600;
    static final int CODE_SECONDS = 5 * 60;
    /** The keys of a user that go out in {@code data.user}; the app copies them by field name. */
    static final String[] USER_KEYS = {"id", "unionid", "openId", "weiboOpenid", "qqOpenid", "nickName",
            "headImageUrl", "sex", "country", "province", "city", "area", "address", "totalPoints", "points",
            "realName", "mobile", "username", "cid", "personType", "email", "sign", "isVip", "vipType",
            "vipExpireTime", "inviteCode", "upInviteCode"};

    final SecureRandom random = new SecureRandom();
    final JSONObject seed;
    /** Player list of the app's metronome (asset player.json), used to expand seed rhythms. */
    final JSONArray players;
    private int seq = 1000;

    final Map<Integer, JSONObject> users = new LinkedHashMap<>();
    final Map<Integer, String> passwords = new HashMap<>();
    final Map<String, int[]> tokens = new HashMap<>();        // token -> {userId, expiry}
    final Map<String, int[]> refreshTokens = new HashMap<>(); // refresh token -> {userId, expiry}
    final Map<String, String[]> codes = new HashMap<>();      // mobile#type -> {code, expiry}
    final Map<String, String> lastCodes = new HashMap<>();    // mobile -> last code, any type
    final List<JSONObject> orders = new ArrayList<>();
    final Map<Integer, Set<Integer>> viewedMsgs = new HashMap<>();
    final List<JSONObject> rewards = new ArrayList<>();
    final List<JSONObject> moneyLogs = new ArrayList<>();
    final List<JSONObject> pointsLogs = new ArrayList<>();
    final List<JSONObject> cashApplies = new ArrayList<>();
    final List<JSONObject> userCategories = new ArrayList<>();
    final List<JSONObject> userRhythms = new ArrayList<>();
    final Map<Integer, Set<Integer>> friends = new HashMap<>();
    final List<JSONObject> friendApplies = new ArrayList<>();
    final List<JSONObject> classes = new ArrayList<>();
    final List<JSONObject> classMembers = new ArrayList<>();   // {classId, userId, type}
    final List<JSONObject> classApplies = new ArrayList<>();
    final List<JSONObject> groups = new ArrayList<>();         // chat groups {id, name, avatar, members[]}
    final List<JSONObject> messages = new ArrayList<>();
    final Map<Integer, Map<String, JSONObject>> sessions = new HashMap<>();

    Store(Path seedFile, Path playerFile) throws Exception {
        seed = JSON.parseObject(new String(Files.readAllBytes(seedFile), StandardCharsets.UTF_8));
        if (Files.exists(playerFile)) {
            players = JSON.parseObject(new String(Files.readAllBytes(playerFile), StandardCharsets.UTF_8)).getJSONArray("root");
        } else {
            players = null;
            System.out.println("stub: no " + playerFile + ", library rhythms cannot be built");
        }
        for (JSONObject s : list(seed, "users")) {
            JSONObject u = newUser(s.getString("mobile"));
            for (String k : new String[]{"nickName", "personType", "realName", "headImageUrl"}) {
                if (s.containsKey(k)) u.put(k, s.get(k));
            }
            u.put("isSuperUser", s.getBooleanValue("isSuperUser"));
            if (s.getString("password") != null) passwords.put(u.getIntValue("id"), md5(s.getString("password")));
        }
    }

    int nextId() {
        return ++seq;
    }

    static int now() {
        return (int) (System.currentTimeMillis() / 1000);
    }

    static String text(long epochSeconds) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(epochSeconds * 1000));
    }

    static long parseText(String text) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(text).getTime() / 1000;
        } catch (Exception e) {
            return 0;
        }
    }

    static String md5(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static List<JSONObject> list(JSONObject o, String key) {
        JSONArray a = o == null ? null : o.getJSONArray(key);
        List<JSONObject> out = new ArrayList<>();
        if (a != null) for (int i = 0; i < a.size(); i++) out.add(a.getJSONObject(i));
        return out;
    }

    String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    // ---- users and tokens ----

    JSONObject newUser(String mobile) {
        int id = nextId();
        int t = now();
        JSONObject u = new JSONObject();
        u.put("id", id);
        u.put("mobile", mobile);
        u.put("username", mobile);
        u.put("nickName", "用户" + (mobile != null && mobile.length() >= 4 ? mobile.substring(mobile.length() - 4) : id));
        u.put("personType", 0);
        u.put("isVip", 0);
        u.put("vipType", 0);
        u.put("inviteCode", Integer.toString(id * 37 + 46656, 36).toUpperCase());
        u.put("createTime", t);
        users.put(id, u);
        // What every new account starts with: the operator's new-user prizes, unclaimed, the
        // sign-up award and the operator's rhythm categories.
        JSONObject start = seed.getJSONObject("newUser");
        for (JSONObject r : list(start, "prizes")) {
            JSONObject row = new JSONObject(new LinkedHashMap<>());
            row.put("id", nextId());
            row.put("userId", id);
            row.put("rewardName", r.getString("rewardName"));
            row.put("rewardStatus", 0);
            row.put("rewardExpireTime", text(t + r.getIntValue("expireDays") * 86400L));
            row.put("express", new JSONArray());
            rewards.add(row);
        }
        award(id, "signUp");
        JSONArray cats = start == null ? null : start.getJSONArray("musicCategories");
        if (cats != null) for (Object name : cats) {
            JSONObject c = new JSONObject();
            c.put("id", nextId());
            c.put("userId", id);
            c.put("name", name);
            userCategories.add(c);
        }
        return u;
    }

    /** Gives a user the operator's award for an event (seed {@code awards}): a points or an earnings row. */
    void award(int userId, String event) {
        JSONObject a = seed.getJSONObject("awards").getJSONObject(event);
        JSONObject row = new JSONObject(new LinkedHashMap<>());
        row.put("id", nextId());
        row.put("userId", userId);
        row.put("describeInfo", a.getString("describeInfo"));
        if (a.containsKey("money")) {
            row.put("money", a.getString("money"));
            row.put("flowType", 10);
            row.put("createTime", now());
            moneyLogs.add(row);
        } else {
            row.put("pointsNum", a.getIntValue("pointsNum"));
            row.put("createTime", text(now()));
            pointsLogs.add(row);
        }
    }

    JSONObject userByMobile(String mobile) {
        for (JSONObject u : users.values()) if (mobile != null && mobile.equals(u.getString("mobile"))) return u;
        return null;
    }

    JSONObject userByToken(String token) {
        int[] t = token == null ? null : tokens.get(token);
        if (t == null || t[1] <= now()) return null;
        return users.get(t[0]);
    }

    /** The user as the app reads it ({@code data.user}, public profile). */
    static JSONObject userJson(JSONObject u) {
        JSONObject out = new JSONObject(new LinkedHashMap<>());
        for (String k : USER_KEYS) if (u.get(k) != null) out.put(k, u.get(k));
        return out;
    }

    /** Login reply data: the user, a new token pair and the super-user flag. */
    JSONObject issueTokens(JSONObject u) {
        int id = u.getIntValue("id");
        String token = randomHex(16), refresh = randomHex(16);
        int t = now();
        tokens.put(token, new int[]{id, t + TOKEN_SECONDS});
        refreshTokens.put(refresh, new int[]{id, t + REFRESH_SECONDS});
        JSONObject d = new JSONObject(new LinkedHashMap<>());
        d.put("user", userJson(u));
        d.put("token", token);
        d.put("tokenExpireTime", t + TOKEN_SECONDS);
        d.put("refreshToken", refresh);
        d.put("refreshTokenExpireTime", t + REFRESH_SECONDS);
        d.put("isSuperUser", u.getBooleanValue("isSuperUser"));
        return d;
    }

    /** Makes an SMS code for (mobile, type); the "SMS" is this log line. */
    String issueCode(String mobile, int type) {
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(mobile + "#" + type, new String[]{code, String.valueOf(now() + CODE_SECONDS)});
        lastCodes.put(mobile, code);
        System.out.println("SMS to " + mobile + " (type " + type + "): code " + code);
        return code;
    }

    /** Checks and uses up a code. */
    boolean checkCode(String mobile, int type, String code) {
        String[] c = codes.get(mobile + "#" + type);
        if (c == null || code == null || !c[0].equals(code.trim()) || Integer.parseInt(c[1]) <= now()) return false;
        codes.remove(mobile + "#" + type);
        return true;
    }

    // ---- VIP ----

    /** The payment provider reported the order paid: the user gets a year of VIP, their inviter an award. */
    boolean markPaid(JSONObject order) {
        if (order == null || order.getIntValue("status") == 1) return false;
        order.put("status", 1);
        order.put("payTime", now());
        JSONObject u = users.get(order.getIntValue("userId"));
        long from = Math.max(now(), u.getString("vipExpireTime") == null ? 0 : parseText(u.getString("vipExpireTime")));
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.setTimeInMillis(from * 1000);
        c.add(java.util.Calendar.YEAR, 1);
        u.put("isVip", 1);
        u.put("vipType", 1);
        u.put("vipExpireTime", text(c.getTimeInMillis() / 1000));
        if (u.get("upUserId") != null) award(u.getIntValue("upUserId"), "inviteeVip");
        System.out.println("order " + order.getString("orderNo") + " paid: user " + u.get("id") + " VIP until " + u.get("vipExpireTime"));
        return true;
    }

    // ---- helpers for the routes ----

    /** A page of {@code all}: totalCount, totalPage, pageNo, pageSize, list. */
    static JSONObject page(List<?> all, int pageNo, int pageSize) {
        if (pageNo < 1) pageNo = 1;
        if (pageSize < 1) pageSize = 20;
        int from = Math.min(all.size(), (pageNo - 1) * pageSize);
        JSONObject p = new JSONObject(new LinkedHashMap<>());
        p.put("totalCount", all.size());
        p.put("totalPage", (all.size() + pageSize - 1) / pageSize);
        p.put("pageNo", pageNo);
        p.put("pageSize", pageSize);
        p.put("list", new ArrayList<>(all.subList(from, Math.min(all.size(), from + pageSize))));
        return p;
    }

    static List<JSONObject> where(List<JSONObject> rows, String key, Object value) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject r : rows) if (String.valueOf(value).equals(String.valueOf(r.get(key)))) out.add(r);
        return out;
    }

    static JSONObject find(List<JSONObject> rows, int id) {
        for (JSONObject r : rows) if (r.getIntValue("id") == id) return r;
        return null;
    }

    JSONObject member(int classId, int userId) {
        for (JSONObject m : classMembers) {
            if (m.getIntValue("classId") == classId && m.getIntValue("userId") == userId) return m;
        }
        return null;
    }

    Set<Integer> friendsOf(int userId) {
        return friends.computeIfAbsent(userId, k -> new HashSet<>());
    }
}
