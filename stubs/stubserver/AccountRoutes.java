// Stand-in for the app's REST and IM servers, which do not exist: accounts and sign-in, config and
// dictionaries, upload and files, VIP orders, notifications, prizes, wallet, poster, and the
// WeChat/QQ/Weibo web APIs the app calls.
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.awt.Color;
import java.awt.Font;
import java.awt.GradientPaint;
import java.awt.GraphicsEnvironment;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.imageio.ImageIO;
import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioSystem;

import stubserver.StubServer.Fail;
import stubserver.StubServer.Part;
import stubserver.StubServer.Raw;
import stubserver.StubServer.Req;

import static stubserver.StubServer.ok;

/**
 * Registers the app's HTTP handlers on a StubServer, and all of them read and change the one Store
 * taken from it. Each s.api handler gets a parsed Req, with query values from q and qInt, a JSON
 * body, multipart parts and, for routes registered with true, the calling user. It returns a value
 * wrapped by ok or a Raw body, or it throws Fail with an error code. The root handlers return the
 * provider-shaped JSON as is. Points and money balances are never stored: every call recomputes
 * them from the points, money and cash-application logs.
 */
final class AccountRoutes {
    /**
     * Only these profile keys are copied from an update body. upInviteCode is handled on its own,
     * and any other key is ignored.
     */
    private static final String[] EDITABLE = {"personType", "headImageUrl", "nickName", "realName", "province", "city", "area"};
    /**
     * Lower-case filename suffixes that mark an upload as an image (type 1) when the content type
     * does not already say so.
     */
    private static final String[] IMAGE = {"jpg", "jpeg", "png", "gif", "webp", "bmp"};
    /**
     * Lower-case suffixes that mark an upload as audio (type 2) when the content type does not say
     * so.
     */
    private static final String[] AUDIO = {"mp3", "wav", "amr", "aac", "m4a", "ogg"};
    /**
     * Indexed by the login type 1 to 3 from the request, and each value names the user field that
     * holds that provider's openid. Slot 0 is null because thirdKey rejects type 0 before any
     * lookup.
     */
    private static final String[] THIRD_KEY = {null, "openId", "weiboOpenid", "qqOpenid"};

    private AccountRoutes() {
    }

    /**
     * Takes the store once, so every handler registered here shares the same Store instance.
     */
    static void register(StubServer s) {
        Store st = s.store;

        // ---- A: accounts ----
        s.api("common/getCode", false, q -> {
            String mobile = q.q("mobile");
            // Accepts only 11 digits starting with 1, so 13800000000 passes. A 10-digit number or
            // a missing mobile fails with code 1 before any code is issued.
            if (mobile == null || !mobile.matches("1\\d{10}")) throw new Fail(1, "请输入正确的手机号");
            // The type defaults to 0. Login and third-party binding pass type 0 to checkCode and
            // password reset passes 1, so each flow checks codes under its own type.
            st.issueCode(mobile, q.qInt("type", 0));
            return ok(null);
        });
        s.api("login", false, q -> {
            String mobile = q.body.getString("mobile");
            // The code is checked first, so an unknown mobile with a valid code registers a new
            // user on the spot instead of failing.
            if (!st.checkCode(mobile, 0, q.body.getString("code"))) throw new Fail(1, "验证码错误或已过期");
            JSONObject u = st.userByMobile(mobile);
            if (u == null) u = st.newUser(mobile);
            // A cid that is present replaces the stored one at every login.
            if (q.body.getString("cid") != null) u.put("cid", q.body.getString("cid"));
            return ok(st.issueTokens(u));
        });
        s.api("login/userAccountLogin", false, q -> {
            String name = q.body.getString("username"), hash = q.body.getString("password");
            for (JSONObject u : st.users.values()) {
                // Matches the name against the mobile or the username. It compares the client-sent
                // password hash case-insensitively with the stored one, and the first match in the
                // users map's iteration order wins.
                if (name != null && (name.equals(u.getString("mobile")) || name.equals(u.getString("username")))
                        && hash != null && hash.equalsIgnoreCase(st.passwords.get(u.getIntValue("id")))) {
                    return ok(st.issueTokens(u));
                }
            }
            throw new Fail(1, "帐号或密码错误！");
        });
        s.api("login/thidLogin", false, q -> {
            // thirdKey throws for a type outside 1 to 3 before the scan. A missing openid matches
            // nobody, and code 10022 tells the client to bind a mobile through thidBind.
            String key = thirdKey(q.body.getIntValue("type")), openid = q.body.getString("openid");
            for (JSONObject u : st.users.values()) {
                if (openid != null && openid.equals(u.getString(key))) return ok(st.issueTokens(u));
            }
            throw new Fail(10022, "该账号未绑定手机号，请先绑定");
        });
        s.api("login/thidBind", false, q -> {
            String key = thirdKey(q.body.getIntValue("type")), mobile = q.body.getString("mobile");
            String openid = q.body.getString("openid");
            if (openid == null || openid.isEmpty()) throw new Fail(1, "缺少第三方账号");
            // The openid is checked before the SMS code. An existing user keeps their nickname,
            // while a new user takes the provider nickname when one is sent.
            if (!st.checkCode(mobile, 0, q.body.getString("code"))) throw new Fail(1, "验证码错误或已过期");
            JSONObject u = st.userByMobile(mobile);
            if (u == null) {
                u = st.newUser(mobile);
                if (q.body.getString("nickname") != null) u.put("nickName", q.body.getString("nickname"));
            }
            // Replaces any openid already bound for this provider. The avatar is taken only when
            // the user has none yet.
            u.put(key, openid);
            if (q.body.getString("unionid") != null) u.put("unionid", q.body.getString("unionid"));
            if (u.getString("headImageUrl") == null) u.put("headImageUrl", q.body.getString("avatar"));
            return ok(st.issueTokens(u));
        });
        s.api("login/resetPassword", false, q -> {
            String mobile = q.body.getString("mobile"), hash = q.body.getString("password");
            if (hash == null || hash.isEmpty()) throw new Fail(1, "请输入密码");
            if (!st.checkCode(mobile, 1, q.body.getString("code"))) throw new Fail(1, "验证码错误或已过期");
            JSONObject u = st.userByMobile(mobile);
            if (u == null) throw new Fail(1, "该手机号未注册");
            // Stored lower-cased, so the case-insensitive comparison in userAccountLogin matches
            // whatever case the client sends later.
            st.passwords.put(u.getIntValue("id"), hash.toLowerCase());
            return ok(null);
        });
        s.api("login/refreshToken", false, q -> {
            // remove makes each refresh token single-use, so a second call with the same token
            // fails. r holds the user id and then the expiry, and an expired token has already
            // been dropped when it fails with HTTP 401.
            int[] r = st.refreshTokens.remove(String.valueOf(q.body.getString("refreshToken")));
            if (r == null || r[1] <= Store.now()) throw new Fail(401, "当前请求需要用户验证", 401);
            return ok(st.issueTokens(st.users.get(r[0])));
        });
        s.api("memberUser/getUserDetail", true, q -> {
            JSONObject d = new JSONObject();
            d.put("user", Store.userJson(q.user));
            return ok(d);
        });
        s.api("memberUser/update", true, q -> {
            // personType is validated before anything is written, so a bad value leaves the whole
            // profile unchanged. Only 10 and 20 are allowed.
            if (q.body.containsKey("personType")) {
                int t = q.body.getIntValue("personType");
                if (t != 10 && t != 20) throw new Fail(1, "身份不正确");
            }
            String invite = q.body.getString("upInviteCode");
            JSONObject up = null;
            if (invite != null && !invite.trim().isEmpty()) {
                // The trimmed code is compared case-insensitively, and if several users share it
                // the last one in iteration order is taken. Giving one's own code fails like an
                // unknown code.
                for (JSONObject u : st.users.values()) if (invite.trim().equalsIgnoreCase(u.getString("inviteCode"))) up = u;
                if (up == null || up == q.user) throw new Fail(1, "邀请码不存在");
            }
            // Profile fields are written even when the user already has an inviter. The invite
            // code is then ignored without an error.
            for (String k : EDITABLE) if (q.body.containsKey(k)) q.user.put(k, q.body.get(k));
            // The first invite code given links the user to the inviter for good.
            if (up != null && q.user.get("upUserId") == null) {
                // Stores the inviter's own spelling of the code, not the trimmed input. The award
                // is made once, since upUserId is set here.
                q.user.put("upInviteCode", up.getString("inviteCode"));
                q.user.put("upUserId", up.getIntValue("id"));
                st.award(up.getIntValue("id"), "inviteeSignUp");
            }
            return ok(null);
        });
        s.api("memberUser/getUserMoney", true, q -> {
            JSONObject d = new JSONObject();
            // With earnedOnly false, points sums every log entry, spends included, which gives the
            // current balance. money is what can still be withdrawn.
            d.put("points", points(st, q.uid(), false));
            d.put("money", canMoney(st, q.uid()).toPlainString());
            return ok(d);
        });

        // ---- config, dictionaries, upload, files ----
        s.api("common/getConfig", false, q -> {
            // A missing key gives null data. A config object with a relative url gets the server's
            // base url prefixed on a copy, so the seed keeps its relative form: files/a.apk
            // becomes s.url() + files/a.apk.
            Object v = st.seed.getJSONObject("configs").get(q.q("key"));
            if (v instanceof JSONObject && ((JSONObject) v).getString("url") != null) {
                JSONObject c = new JSONObject(new LinkedHashMap<>((JSONObject) v));
                if (!c.getString("url").contains("://")) c.put("url", s.url() + c.getString("url"));
                v = c;
            }
            return ok(v);
        });
        s.api("common/getDicts", false, q -> {
            // An unknown codeType gives an empty array rather than null.
            JSONArray d = st.seed.getJSONObject("dicts").getJSONArray(q.q("codeType"));
            return ok(d == null ? new JSONArray() : d);
        });
        s.api("common/upload", true, q -> upload(s, q));

        // ---- B: VIP order (the provider's confirmation is played by StubServer.markUserPaid) ----
        s.api("memberOrder/orderAdd", true, q -> {
            // String.valueOf turns a missing pay type into the text null, which then fails the
            // pay-type check below instead of throwing here.
            String payType = String.valueOf(q.body.getString("payTypeEnumType"));
            String price = st.seed.getJSONObject("configs").getString("VIP_PRICE");
            BigDecimal money;
            try {
                // A missing or non-numeric money fails with code 1. compareTo ignores scale, so
                // 198, 198.0 and 198.00 all match a price of 198.
                money = new BigDecimal(String.valueOf(q.body.get("money")).trim());
            } catch (NumberFormatException e) {
                throw new Fail(1, "金额不正确");
            }
            if (money.compareTo(new BigDecimal(price)) != 0) throw new Fail(1, "金额不正确");
            if (!"WeChat".equalsIgnoreCase(payType) && !"Alipay".equalsIgnoreCase(payType)) throw new Fail(1, "不支持的支付方式");
            JSONObject pay = st.seed.getJSONObject("pay");
            JSONObject o = new JSONObject();
            // The current time is joined with a fresh id, so two orders made in the same instant
            // still differ. The order is saved with status 0 before the payment fields are built.
            String orderNo = "VIP" + Store.now() + st.nextId();
            o.put("orderNo", orderNo);
            o.put("userId", q.uid());
            o.put("money", money.setScale(2, RoundingMode.HALF_UP).toPlainString());
            o.put("payType", payType);
            o.put("status", 0);
            o.put("createTime", Store.now());
            st.orders.add(o);
            String nonce = st.randomHex(8), ts = String.valueOf(Store.now());
            if ("WeChat".equalsIgnoreCase(payType)) {
                // The TreeMap keeps the keys sorted, and sign builds its string in that order.
                // sign itself is added last, and sign() skips that entry anyway.
                Map<String, String> p = new TreeMap<>();
                p.put("appId", pay.getString("wechatAppId"));
                p.put("partnerId", pay.getString("wechatPartnerId"));
                p.put("prepayId", "wx" + st.randomHex(12));
                p.put("packageValue", "Sign=WXPay");
                p.put("nonceStr", nonce);
                p.put("timeStamp", ts);
                p.put("sign", sign(p, pay.getString("signKey")));
                // Only the WeChat prepay id is kept on the stored order.
                o.put("prepayId", p.get("prepayId"));
                JSONObject d = new JSONObject(new LinkedHashMap<>());
                d.put("orderNo", orderNo);
                d.put("payment", p);
                return ok(d);
            }
            JSONObject biz = new JSONObject(new LinkedHashMap<>());
            biz.put("out_trade_no", orderNo);
            biz.put("total_amount", o.getString("money"));
            biz.put("subject", "VIP");
            biz.put("product_code", "QUICK_MSECURITY_PAY");
            // For Alipay the signed fields come back as one query string rather than a JSON
            // object. Each value is URL-encoded in key order, and the sign is appended unencoded
            // at the end.
            Map<String, String> p = new TreeMap<>();
            p.put("app_id", pay.getString("alipayAppId"));
            p.put("method", "alipay.trade.app.pay");
            p.put("charset", "utf-8");
            p.put("timestamp", Store.text(Store.now()));
            p.put("version", "1.0");
            p.put("biz_content", biz.toJSONString());
            StringBuilder info = new StringBuilder();
            for (Map.Entry<String, String> e : p.entrySet()) {
                info.append(e.getKey()).append('=').append(URLEncoder.encode(e.getValue(), StandardCharsets.UTF_8)).append('&');
            }
            info.append("sign=").append(sign(p, pay.getString("signKey")));
            return ok(info.toString());
        });

        // ---- C: notifications (seed system messages, read state per user) ----
        s.api("msg/page", true, q -> {
            List<JSONObject> rows = new ArrayList<>();
            // Seed messages come newest first, and pushTime is exposed under the name msgTime.
            for (JSONObject m : systemMessages(st)) {
                JSONObject r = new JSONObject(new LinkedHashMap<>());
                r.put("id", m.get("id"));
                r.put("title", m.get("title"));
                r.put("content", m.get("content"));
                r.put("msgTime", m.get("pushTime"));
                rows.add(r);
            }
            return ok(Store.page(rows, q.qInt("pageNo", 1), q.qInt("pageSize", 20)));
        });
        s.api("msg/info", true, q -> {
            // A missing msgId defaults to 0 and is looked up like any other id. An id with no
            // message fails with code 1.
            JSONObject m = Store.find(systemMessages(st), q.qInt("msgId", 0));
            if (m == null) throw new Fail(1, "消息不存在");
            return ok(m);
        });
        s.api("msg/view", true, q -> {
            if (Store.find(systemMessages(st), q.body.getIntValue("msgId")) == null) throw new Fail(1, "消息不存在");
            // Read state is a per-user set, so viewing the same message twice counts once in
            // notViewCount.
            st.viewedMsgs.computeIfAbsent(q.uid(), k -> new java.util.HashSet<>()).add(q.body.getIntValue("msgId"));
            return ok(null);
        });
        s.api("msg/notViewCount", true, q -> {
            int n = 0;
            for (JSONObject m : systemMessages(st)) {
                // Counts the seed messages missing from the user's viewed set. A user who has
                // viewed nothing gets the full count.
                if (!st.viewedMsgs.getOrDefault(q.uid(), Collections.emptySet()).contains(m.getIntValue("id"))) n++;
            }
            JSONObject d = new JSONObject();
            d.put("notViewCount", n);
            return ok(d);
        });

        // ---- D: prizes (0 to claim, 1 to ship, 2 to receive, 3 done, 4 expired) ----
        s.api("member/reward/list", true, q -> {
            List<JSONObject> rows = new ArrayList<>();
            String kw = q.q("keyword");
            // rewardsOf moves expired unclaimed prizes to status 4 on every read, so statuses
            // reflect the time of the call. The keyword is a case-sensitive substring match on
            // rewardName.
            for (JSONObject r : rewardsOf(st, q.uid())) {
                if (kw != null && !r.getString("rewardName").contains(kw)) continue;
                // Copies the row before removing express, so the stored prize keeps its tracking
                // history. The list and info routes hide it, and the express route serves it.
                JSONObject row = new JSONObject(new LinkedHashMap<>(r));
                row.remove("express");
                rows.add(row);
            }
            return ok(Store.page(rows, q.qInt("pageNo", 1), q.qInt("pageSize", 20)));
        });
        s.api("member/reward/info", true, q -> {
            JSONObject row = new JSONObject(new LinkedHashMap<>(reward(st, q, q.qInt("id", 0))));
            row.remove("express");
            return ok(row);
        });
        s.api("member/reward/express", true, q -> ok(reward(st, q, q.qInt("id", 0)).getJSONArray("express")));
        s.api("member/reward/over", true, q -> {
            JSONObject r = reward(st, q, q.qInt("id", 0));
            // Allowed only from status 2 (to receive). The prize moves to 3 and gets a tracking
            // line.
            if (r.getIntValue("rewardStatus") != 2) throw new Fail(1, "当前状态不能确认收货");
            r.put("rewardStatus", 3);
            express(r, "已签收");
            return ok(null);
        });
        s.api("member/reward/reveive", true, q -> {
            JSONObject r = reward(st, q, q.body.getIntValue("id"));
            // Only an unclaimed prize (status 0) can be claimed. rewardsOf has already moved
            // expired ones to 4, so they fail here.
            if (r.getIntValue("rewardStatus") != 0) throw new Fail(1, "当前状态不能领取");
            // Fields are trimmed and saved one at a time. A blank later field therefore fails
            // after the earlier ones are already written, and the status stays 0.
            for (String k : new String[]{"receiveName", "receiveMobile", "receiveArea", "receiveAddress"}) {
                String v = q.body.getString(k);
                if (v == null || v.trim().isEmpty()) throw new Fail(1, "请填写完整的收货信息");
                r.put(k, v.trim());
            }
            r.put("rewardStatus", 1);
            express(r, "收货信息已提交，等待发货");
            return ok(null);
        });

        // ---- E: wallet ----
        s.api("dealer/account/detail", true, q -> {
            List<JSONObject> rows = new ArrayList<>();
            // flowType defaults to 10, and the rows are sorted newest first by id before paging.
            for (JSONObject m : Store.where(st.moneyLogs, "userId", q.uid())) {
                if (m.getIntValue("flowType") == q.qInt("flowType", 10)) rows.add(m);
            }
            rows.sort(Comparator.comparingInt((JSONObject m) -> m.getIntValue("id")).reversed());
            JSONObject p = Store.page(rows, q.qInt("pageNo", 1), q.qInt("pageSize", 20));
            // totalMoney sums every money log. canMoney also subtracts the cash applications that
            // still count against the balance.
            p.put("totalMoney", totalMoney(st, q.uid()).toPlainString());
            p.put("canMoney", canMoney(st, q.uid()).toPlainString());
            return ok(p);
        });
        s.api("memberUser/getMyPointsLog", true, q -> {
            // Returns a different shape from Store.page: total, pages and records. totalPoints
            // sums only positive entries and canPoints sums all of them, so +100 and -30 give 100
            // and 70.
            List<JSONObject> rows = Store.where(st.pointsLogs, "userId", q.uid());
            rows.sort(Comparator.comparingInt((JSONObject m) -> m.getIntValue("id")).reversed());
            JSONObject p = Store.page(rows, q.qInt("pageNo", 1), q.qInt("pageSize", 20));
            JSONObject d = new JSONObject(new LinkedHashMap<>());
            d.put("total", p.get("totalCount"));
            d.put("pages", p.get("totalPage"));
            d.put("records", p.get("list"));
            d.put("totalPoints", points(st, q.uid(), true));
            d.put("canPoints", points(st, q.uid(), false));
            return ok(d);
        });
        s.api("dealer/cash/apply", true, q -> {
            BigDecimal money;
            try {
                // Rounded down to cents, so 10.019 becomes 10.01. An amount that rounds down to
                // 0.00 then fails the positive check.
                money = new BigDecimal(String.valueOf(q.body.get("money")).trim()).setScale(2, RoundingMode.DOWN);
            } catch (NumberFormatException e) {
                throw new Fail(1, "请输入正确的金额");
            }
            String account = q.body.getString("alipayAccount");
            if (account == null || account.trim().isEmpty()) throw new Fail(1, "请输入收款账号");
            if (money.signum() <= 0) throw new Fail(1, "请输入正确的金额");
            // canMoney already subtracts pending applications, so several applications together
            // cannot go beyond the balance.
            if (money.compareTo(canMoney(st, q.uid())) > 0) throw new Fail(1, "可提现金额不足");
            JSONObject a = new JSONObject(new LinkedHashMap<>());
            a.put("id", st.nextId());
            a.put("userId", q.uid());
            a.put("payType", q.body.getIntValue("payType"));
            a.put("alipayAccount", account.trim());
            a.put("money", money.toPlainString());
            // New applications start at 10. canMoney counts every status except 30 and 60 against
            // the balance.
            a.put("applyStatus", 10);
            a.put("rejectReason", null);
            a.put("createTime", Store.now());
            st.cashApplies.add(a);
            return ok(null);
        });
        s.api("dealer/cash/list", true, q -> {
            List<JSONObject> rows = Store.where(st.cashApplies, "userId", q.uid());
            Collections.reverse(rows);
            return ok(Store.page(rows, q.qInt("pageNo", 1), q.qInt("pageSize", 20)));
        });

        // ---- J1: poster (loaded by an image view: no token) ----
        s.api("memberUser/poster", false, q -> {
            // An unknown or missing userId gives code 1 with HTTP 404. Otherwise any user's poster
            // is served by id.
            JSONObject u = st.users.get(q.qInt("userId", 0));
            if (u == null) throw new Fail(1, "用户不存在", 404);
            return new Raw("image/png", poster(u));
        });

        // ---- providers' web APIs (the app maps their hosts to this server) ----
        s.root("/sns/oauth2/access_token", q -> {
            // Accepts any code of the form wx-<name>, and the tokens, openid and unionid all
            // derive from that name. So wx-amy always gives access_token wxat-amy and openid
            // o-wx-amy.
            String code = q.q("code");
            if (code == null || !code.startsWith("wx-") || code.length() <= 3) return err("errcode", 40029, "errmsg", "invalid code");
            JSONObject r = new JSONObject(new LinkedHashMap<>());
            r.put("access_token", "wxat-" + code.substring(3));
            r.put("expires_in", 7200);
            r.put("refresh_token", "wxrt-" + code.substring(3));
            r.put("openid", "o-" + code);
            r.put("scope", "snsapi_userinfo");
            r.put("unionid", "u-" + code);
            return r;
        });
        s.root("/sns/userinfo", q -> {
            String openid = q.q("openid"), at = q.q("access_token");
            // The token must be the one issued for that openid, so o-wx-amy needs wxat-amy. The
            // nickname is the part after o-wx-.
            if (openid == null || !openid.startsWith("o-wx-") || !("wxat-" + openid.substring(5)).equals(at)) {
                return err("errcode", 40001, "errmsg", "invalid credential, access_token is invalid or not latest");
            }
            String name = openid.substring(5);
            JSONObject r = new JSONObject(new LinkedHashMap<>());
            r.put("openid", openid);
            r.put("nickname", name);
            r.put("sex", 0);
            r.put("headimgurl", null);
            r.put("unionid", "u-wx-" + name);
            return r;
        });
        s.root("/user/get_user_info", q -> {
            String openid = q.q("openid");
            // Any non-empty openid and token pass. An o-qq- prefix is stripped to make the
            // nickname.
            if (openid == null || openid.isEmpty() || q.q("access_token") == null || q.q("access_token").isEmpty()) {
                return err("ret", 100016, "msg", "access token check failed");
            }
            JSONObject r = new JSONObject(new LinkedHashMap<>());
            r.put("ret", 0);
            r.put("msg", "");
            r.put("nickname", openid.startsWith("o-qq-") ? openid.substring(5) : openid);
            r.put("figureurl_qq_2", null);
            return r;
        });
        s.root("/users/show.json", q -> {
            String uid = q.q("uid");
            if (uid == null || uid.isEmpty() || q.q("access_token") == null || q.q("access_token").isEmpty()) {
                return err("error_code", 21332, "error", "invalid_access_token");
            }
            JSONObject r = new JSONObject(new LinkedHashMap<>());
            // A uid of up to 18 digits fits in a long and comes back as a JSON number, and any
            // other uid comes back as text. A screen_name in the query wins over the derived name.
            r.put("id", uid.matches("\\d{1,18}") ? (Object) Long.parseLong(uid) : uid);
            r.put("screen_name", q.q("screen_name") != null ? q.q("screen_name") : uid.startsWith("o-wb-") ? uid.substring(5) : uid);
            r.put("avatar_large", null);
            return r;
        });
    }

    /**
     * Builds an error body in the provider's own field names, kept in insertion order.
     */
    private static JSONObject err(String codeKey, int code, String msgKey, String msg) {
        JSONObject r = new JSONObject(new LinkedHashMap<>());
        r.put(codeKey, code);
        r.put(msgKey, msg);
        return r;
    }

    private static String thirdKey(int type) {
        // Guards the THIRD_KEY lookup, so type 0 or 4 fails with code 1 instead of giving null or
        // an index error.
        if (type < 1 || type > 3) throw new Fail(1, "不支持的登录方式");
        return THIRD_KEY[type];
    }

    /**
     * Appends key=value& for every entry except sign, in the map's order, then appends
     * key=<signKey> and upper-cases Store.md5 of the result. For example, {a=1, b=2} with key k
     * hashes a=1&b=2&key=k.
     */
    private static String sign(Map<String, String> sorted, String key) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : sorted.entrySet()) {
            if (!"sign".equals(e.getKey())) sb.append(e.getKey()).append('=').append(e.getValue()).append('&');
        }
        return Store.md5(sb.append("key=").append(key).toString()).toUpperCase();
    }

    // ---- upload and files ----

    private static Object upload(StubServer s, Req q) throws Exception {
        // Needs a multipart part named file that carries data.
        Part p = q.parts.get("file");
        if (p == null || p.data == null) throw new Fail(1, "请选择文件");
        // getName drops any directory part of the client's filename, and a missing name becomes
        // file.
        String original = p.filename == null || p.filename.isEmpty() ? "file" : new File(p.filename).getName();
        int dot = original.lastIndexOf('.');
        String suffix = dot >= 0 ? original.substring(dot + 1).toLowerCase() : "";
        String type = p.contentType == null ? "" : p.contentType.toLowerCase();
        // Checked in order image then audio, by content type or suffix. x.mp3 sent as
        // application/octet-stream is audio (2), and anything unmatched is 0.
        int kind = type.startsWith("image/") || contains(IMAGE, suffix) ? 1 : type.startsWith("audio/") || contains(AUDIO, suffix) ? 2 : 0;
        // Saved under a random name that keeps the lower-cased suffix, so uploads with the same
        // client filename get separate files.
        String stored = s.store.randomHex(8) + (suffix.isEmpty() ? "" : "." + suffix);
        Path file = s.fileDir.resolve(stored);
        Files.write(file, p.data);
        JSONObject r = new JSONObject(new LinkedHashMap<>());
        r.put("code", 0);
        r.put("msg", "success");
        r.put("url", s.url() + "files/" + stored);
        r.put("name", original);
        r.put("suffix", suffix);
        r.put("size", p.data.length);
        r.put("type", kind);
        // Duration is measured only for audio, and it is 0 where javax.sound cannot read the file.
        r.put("duration", kind == 2 ? durationMs(file.toFile()) : 0);
        return r;
    }

    /** Serves {@code /files/<name>} (uploads, and the APK of ANDROID_VERSION if placed there). */
    static Object file(StubServer s, Req q) throws Exception {
        String name = q.path.substring("/files/".length());
        // Rejects empty names and any name containing / or .., so only plain files directly in
        // fileDir are served. These cases, like missing files, return null.
        if (name.isEmpty() || name.contains("/") || name.contains("..")) return null;
        Path f = s.fileDir.resolve(name);
        if (!Files.isRegularFile(f)) return null;
        // probeContentType may give null, and then application/octet-stream is used.
        String type = Files.probeContentType(f);
        return new Raw(type == null ? "application/octet-stream" : type, Files.readAllBytes(f));
    }

    private static boolean contains(String[] a, String v) {
        for (String x : a) if (x.equals(v)) return true;
        return false;
    }

    /** Audio length in ms, for what javax.sound reads (WAV/AU/AIFF); 0 for other formats. */
    static int durationMs(File f) {
        try {
            AudioFileFormat ff = AudioSystem.getAudioFileFormat(f);
            // Divides frames by the frame rate after scaling to ms: 88200 frames at 44100 frames
            // per second gives 2000. An unspecified length or rate (-1) skips this and returns 0.
            if (ff.getFrameLength() > 0 && ff.getFormat().getFrameRate() > 0) {
                return (int) (ff.getFrameLength() * 1000L / ff.getFormat().getFrameRate());
            }
        } catch (Exception ignored) {
            // not a format javax.sound knows
        }
        return 0;
    }

    // ---- notifications, prizes, wallet helpers ----

    private static List<JSONObject> systemMessages(Store st) {
        // Sorted newest first by comparing pushTime as text. That is chronological only while
        // every pushTime has the same fixed-width format.
        List<JSONObject> all = Store.list(st.seed, "systemMessages");
        all.sort(Comparator.comparing((JSONObject m) -> m.getString("pushTime")).reversed());
        return all;
    }

    private static List<JSONObject> rewardsOf(Store st, int userId) {
        List<JSONObject> rows = Store.where(st.rewards, "userId", userId);
        for (JSONObject r : rows) {
            // Expiry is applied here, on read, and written back to the stored prize. Only
            // unclaimed (0) prizes expire.
            if (r.getIntValue("rewardStatus") == 0 && Store.parseText(r.getString("rewardExpireTime")) < Store.now()) {
                r.put("rewardStatus", 4);
            }
        }
        return rows;
    }

    private static JSONObject reward(Store st, Req q, int id) {
        JSONObject r = Store.find(rewardsOf(st, q.uid()), id);
        if (r == null) throw new Fail(1, "奖品不存在");
        return r;
    }

    static void express(JSONObject reward, String text) {
        JSONObject row = new JSONObject(new LinkedHashMap<>());
        row.put("time", Store.text(Store.now()));
        row.put("text", text);
        // The newest tracking line goes first. The prize must already hold an express array.
        reward.getJSONArray("express").add(0, row);
    }

    private static int points(Store st, int userId, boolean earnedOnly) {
        int n = 0;
        for (JSONObject p : Store.where(st.pointsLogs, "userId", userId)) {
            // earnedOnly sums only positive entries. Otherwise every entry is summed, so spends
            // reduce the total.
            if (!earnedOnly || p.getIntValue("pointsNum") > 0) n += p.getIntValue("pointsNum");
        }
        return n;
    }

    private static BigDecimal totalMoney(Store st, int userId) {
        // Logs are summed exactly and cut to two decimals only at the end, so 1.005 plus 1.005
        // gives 2.01.
        BigDecimal sum = BigDecimal.ZERO.setScale(2);
        for (JSONObject m : Store.where(st.moneyLogs, "userId", userId)) sum = sum.add(new BigDecimal(m.getString("money")));
        return sum.setScale(2, RoundingMode.DOWN);
    }

    /** Earned money less every cash application not rejected (30) or failed (60). */
    static BigDecimal canMoney(Store st, int userId) {
        BigDecimal sum = totalMoney(st, userId);
        for (JSONObject a : Store.where(st.cashApplies, "userId", userId)) {
            int status = a.getIntValue("applyStatus");
            // For example, 50.00 earned with 20 pending (status 10) and 10 rejected (status 30)
            // leaves 30.00.
            if (status != 30 && status != 60) sum = sum.subtract(new BigDecimal(a.getString("money")));
        }
        return sum.setScale(2, RoundingMode.DOWN);
    }

    // ---- poster ----

    private static byte[] poster(JSONObject u) throws Exception {
        // A fixed 600 by 900 PNG with a vertical gradient, a title, the nickname and the invite
        // code. A missing nickname prints as null.
        int w = 600, h = 900;
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        g.setPaint(new GradientPaint(0, 0, new Color(0x1E, 0x2A, 0x4A), 0, h, new Color(0xE8, 0x5D, 0x3A)));
        g.fillRect(0, 0, w, h);
        g.setColor(Color.WHITE);
        g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 48));
        g.drawString("Metronome", 60, 140);
        String nick = String.valueOf(u.getString("nickName"));
        // The nickname's font is picked so that its characters render, while the title and the
        // code use the default sans-serif font.
        g.setFont(fontFor(nick, 30));
        g.drawString(nick, 60, 420);
        g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 40));
        g.drawString("Invite code: " + u.getString("inviteCode"), 60, 500);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    /** A font that has glyphs for the text (e.g. a Chinese nickname) if one is installed. */
    private static Font fontFor(String text, int size) {
        Font plain = new Font(Font.SANS_SERIF, Font.PLAIN, size);
        // canDisplayUpTo gives -1 when every character has a glyph. Otherwise the first installed
        // font that covers the whole text is used at the same size, and plain is returned even
        // when none covers it.
        if (plain.canDisplayUpTo(text) == -1) return plain;
        for (Font f : GraphicsEnvironment.getLocalGraphicsEnvironment().getAllFonts()) {
            if (f.canDisplayUpTo(text) == -1) return f.deriveFont(Font.PLAIN, size);
        }
        return plain;
    }
}
