// Stand-in backend store: the seed data (stubserver/seed.json) held as mutable JSON, plus the rules shared by the
// handlers (users and tokens, coins and balance with their ledgers, match clock and scores, views in the app's shapes)
// and the backend's admin side of the IM service (the in-process IM stand-in): accounts, chat groups and members.
package com.ql.stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.tencent.imsdk.group.GroupMemberInfo;
import com.tencent.imsdk.v2.V2TIMManager;

import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import static com.ql.stubserver.StubServer.o;

public final class Store {
    public final JSONObject db;
    final Random rnd = new Random();
    final Map<String, String> sms = new HashMap<>(), captcha = new HashMap<>();
    final Map<String, Long> smsAt = new HashMap<>();
    final Map<String, byte[]> files = new HashMap<>();
    boolean maintenance;
    String forceVersion;
    final long day0 = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toEpochSecond();
    private int seq = 20000;

    Store() throws IOException {
        InputStream in = Store.class.getResourceAsStream("/stubserver/seed.json");
        db = JSON.parseObject(new String(StubServer.readAll(in), StandardCharsets.UTF_8), Feature.OrderedField);
        long now = now() / 60 * 60;
        for (JSONObject m : all("matches")) {
            if (m.containsKey("m")) m.put("time", now + m.getLongValue("m") * 60);
            else m.put("time", at(m.getIntValue("d"), m.getString("t")));
            m.put("sport", event(m.getString("e")).getIntValue("sport_id"));
            m.put("votes", o("home", 0, "away", 0));
        }
        for (JSONObject u : all("users")) init(u, now() - 400 * 86400L);
        for (String k : new String[]{"news", "announcements", "sysmsgs", "notifies"})
            for (JSONObject x : all(k)) x.put("time", at(x.getIntValue("d"), "10:00"));
        for (JSONObject p : all("plans")) p.put("buyers", new JSONArray());
    }

    static long now() { return System.currentTimeMillis() / 1000; }
    static String fmt(long s) { return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(s * 1000)); }
    static String day(long s) { return new SimpleDateFormat("yyyy-MM-dd").format(new Date(s * 1000)); }
    long at(int d, String hm) {
        String[] p = (hm == null ? "00:00" : hm).split(":");
        return day0 + d * 86400L + Integer.parseInt(p[0]) * 3600L + Integer.parseInt(p[1]) * 60L;
    }
    String next() { return String.valueOf(++seq); }

    /** Settles what time has decided: finished quizzes pay winners, expired red packets go back to senders. */
    void settle() {
        LiveApi.expire(this);
        JSONObject odds = db.getJSONObject("rules").getJSONObject("quiz_odds");
        for (JSONObject m : all("matches")) {
            if (!m.containsKey("qvotes") || !finished(m)) continue;
            String res = result(m);
            for (Object x : list(m, "qvotes")) {
                JSONObject v = (JSONObject) x;
                if (v.getBooleanValue("settled")) continue;
                v.put("settled", true);
                if (res.equals(v.getString("item"))) coins(user(v.getString("uid")), v.getIntValue("amount") * odds.getIntValue(res), "4", "竞猜奖励");
            }
        }
    }

    // ---- generic access ----
    JSONArray arr(String k) {
        JSONArray a = db.getJSONArray(k);
        if (a == null) { a = new JSONArray(); db.put(k, a); }
        return a;
    }
    List<JSONObject> all(String k) {
        List<JSONObject> l = new ArrayList<>();
        for (Object x : arr(k)) l.add((JSONObject) x);
        return l;
    }
    /** First row of seed/runtime collection k whose field f equals v (as text), or null. */
    public JSONObject find(String k, String f, Object v) {
        for (JSONObject x : all(k)) if (String.valueOf(v).equals(x.getString(f))) return x;
        return null;
    }
    JSONObject need(String k, String f, Object v, String msg) {
        JSONObject x = find(k, f, v);
        if (x == null) throw new StubServer.Err(1, msg);
        return x;
    }
    static <T> List<T> page(List<T> l, int page, int size) {
        int from = Math.max(0, (Math.max(page, 1) - 1) * size);
        return from >= l.size() ? new ArrayList<T>() : new ArrayList<>(l.subList(from, Math.min(l.size(), from + size)));
    }
    static JSONArray list(JSONObject o, String k) {
        JSONArray a = o.getJSONArray(k);
        if (a == null) { a = new JSONArray(); o.put(k, a); }
        return a;
    }
    static JSONObject obj(JSONObject o, String k) {
        JSONObject a = o.getJSONObject(k);
        if (a == null) { a = new JSONObject(true); o.put(k, a); }
        return a;
    }

    // ---- the IM service, as the backend's admin side keeps it ----
    /** Imports every account's profile, and the chat groups with their members, into the IM service. */
    void imImport() {
        for (JSONObject u : all("users")) imUser(u);
        for (JSONObject g : all("groups")) {
            V2TIMManager.createGroup(g.getString("group_id"), g.getString("name"), g.getString("introduction"), g.getString("avatar").replace("@@", StubServer.url()), false);
            for (Object m : list(g, "members")) imMember(g, (String) m);
        }
    }
    static void imUser(JSONObject u) {
        V2TIMManager.setUserProfile(u.getString("id"), u.getString("nick_name"), u.getString("avatar").replace("@@", StubServer.url()), 0);
    }
    /** Makes the user a member of the group in the IM service, with their role in it. */
    static void imMember(JSONObject g, String id) {
        V2TIMManager.setGroupMemberRole(g.getString("group_id"), id, id.equals(g.getString("owner")) ? GroupMemberInfo.MEMBER_ROLE_OWNER
                : list(g, "admins").contains(id) ? GroupMemberInfo.MEMBER_ROLE_ADMINISTRATOR : GroupMemberInfo.MEMBER_ROLE_MEMBER);
    }

    // ---- users ----
    public JSONObject user(String id) { return need("users", "id", id, "用户不存在"); }

    void init(JSONObject u, long regist) {
        for (String k : new String[]{"user_level", "anchor_level"}) if (!u.containsKey(k)) u.put(k, "1");
        for (String k : new String[]{"is_anchor", "is_anchor_admin", "is_admin_expert", "is_operate"}) if (!u.containsKey(k)) u.put(k, "0");
        if (!u.containsKey("gold")) u.put("gold", 0);
        if (!u.containsKey("money")) u.put("money", "0");
        if (!u.containsKey("regist")) u.put("regist", regist);
        if (!u.containsKey("gender")) u.put("gender", "0");
        if (!u.containsKey("age")) u.put("age", "");
    }

    JSONObject newUser(String phone, String pwd, String inviter) {
        String id = next();
        JSONObject u = o("id", id, "account", phone, "pwd", pwd, "nick_name", "用户" + phone.substring(Math.max(0, phone.length() - 4)),
                "avatar", "@@/img/avatar.png", "fans_base", 0, "signature", "");
        init(u, now());
        JSONObject inv = inviter.isEmpty() ? null : find("users", "id", inviter);
        if (inv != null) { u.put("inviter", inviter); obj(inv, "task").put("invite", obj(inv, "task").getIntValue("invite") + 1); }
        JSONObject rules = db.getJSONObject("rules");
        for (Object c : rules.getJSONArray("new_user_coupons")) addCoupon(u, (JSONObject) c, "新人礼包");
        arr("users").add(u);
        imUser(u);
        sysMsg(u, "注册成功", "欢迎加入，新人礼包已发放到您的权益中心。");
        return u;
    }

    /** Issues a new token (the previous one stops working) and records the login. */
    String login(JSONObject u, StubServer.Req r) {
        String tok = UUID.randomUUID().toString().replace("-", "");
        u.put("token", tok);
        u.put("last_login", now());
        JSONArray logs = list(u, "logins");
        logs.add(0, o("ip", r.ex.getRemoteAddress().getAddress().getHostAddress(), "country", "本地",
                "device_model", r.s("mobile_model", r.s("brand", "android")), "platform", "android", "channel", r.s("channel_code", r.s("channel")),
                "last_login", fmt(now()), "last_online", fmt(now()), "regist_time", fmt(u.getLongValue("regist")),
                "sp_source_txt", r.s("sp_source"), "user_agent", r.s("ua"), "uid", u.getString("id"), "create_time", fmt(now())));
        while (logs.size() > 10) logs.remove(10);
        return tok;
    }

    boolean vip(JSONObject u) { return u != null && u.getLongValue("vip_until") > now(); }

    int fans(JSONObject a) {
        int n = a.getIntValue("fans_base");
        for (JSONObject u : all("users")) if (list(u, "follows").contains(a.getString("id"))) n++;
        return n;
    }

    static boolean follows(JSONObject me, String anchorId) { return me != null && list(me, "follows").contains(anchorId); }

    JSONObject profile(JSONObject u) {
        return o("uid", u.getString("id"), "age", u.getString("age"), "signature", u.getString("signature"), "gender", u.getString("gender"),
                "height", "", "weight", "", "career", "", "constellation", "", "live_announcement", u.getString("signature"),
                "scroll_text", "", "scroll_left_pic", "", "scroll_left_pic_link", "", "scroll_right_pic", "", "scroll_right_pic_link", "", "chat_id", u.getString("id"));
    }

    /** QLiveUserRegist. */
    JSONObject userView(JSONObject u, boolean self) {
        JSONObject v = o("id", u.getString("id"), "nick_name", u.getString("nick_name"), "avatar", u.getString("avatar"),
                "vip_level", vip(u) ? 1 : 0, "vip_date", vip(u) ? fmt(u.getLongValue("vip_until")) : "",
                "user_level", u.getString("user_level"), "anchor_level", u.getString("anchor_level"),
                "is_anchor", u.getString("is_anchor"), "is_anchor_admin", u.getString("is_anchor_admin"),
                "is_admin_expert", u.getString("is_admin_expert"), "is_operate", u.getString("is_operate"),
                "is_gift_sender", giftSender(u) ? "1" : "0", "create_from_backend", "0", "is_no_popad", vip(u) ? "1" : "0",
                "is_no_qrad", vip(u) ? "1" : "0", "regist_time", fmt(u.getLongValue("regist")),
                "attent_count", String.valueOf(list(u, "follows").size()), "fans_count", String.valueOf(fans(u)),
                "agentid", "", "profile", profile(u),
                "third_member", o("uid", u.getString("id"), "ql_level", "0", "qm_level", "0", "th_level", "0", "lw_level", "0", "ued_level", "0"));
        for (Object t : list(u, "third")) v.getJSONObject("third_member").put(((JSONObject) t).getString("thirdNameEn") + "_level", ((JSONObject) t).getString("level"));
        if (self) {
            v.put("token", u.getString("token"));
            // The IM signature is built here as "sig-", the user id and the hex hash code of the
            // token text, with no secret key. A real IM user signature is issued by the IM
            // service's signing algorithm using the app's secret key. With no token yet, the token
            // text hashed is "null".
            v.put("txim_sign", "sig-" + u.getString("id") + "-" + Integer.toHexString(String.valueOf(u.getString("token")).hashCode()));
            v.put("account", u.getString("account"));
            v.put("gold", String.valueOf(u.getIntValue("gold")));
            v.put("money", u.getString("money"));
            v.put("expire_time", v.getString("vip_date"));
        }
        JSONObject l = find("lives", "anchorid", u.getString("id"));
        if (l != null && l.getIntValue("on") == 1) v.put("live", liveView(l, null, false));
        return v;
    }

    boolean giftSender(JSONObject u) {
        return "1".equals(u.getString("is_anchor_admin")) || !db.getJSONObject("rules").getBooleanValue("gift_sender_needs_vip") || vip(u);
    }

    /** QLiveAttentUser / QLiveAnchor / RecommendExpert row. */
    JSONObject brief(JSONObject a, JSONObject me) {
        String id = a.getString("id");
        JSONObject v = o("id", id, "uid", id, "nick_name", a.getString("nick_name"), "avatar", a.getString("avatar"),
                "age", a.getString("age"), "gender", a.getString("gender"), "user_level", a.getString("user_level"),
                "anchor_level", a.getString("anchor_level"), "fans_count", fans(a), "attent_count", list(a, "follows").size(),
                "moment_count", 0, "isattent", follows(me, id) ? "1" : "0",
                "isattentnotify", me != null && list(me, "notify").contains(id) ? 1 : 0,
                "is_anchor", a.getString("is_anchor"), "is_anchor_admin", a.getString("is_anchor_admin"),
                "is_admin_expert", a.getString("is_admin_expert"), "is_operate", a.getString("is_operate"),
                "create_from_backend", "0", "profile", profile(a));
        JSONObject l = find("lives", "anchorid", id);
        if (l != null && l.getIntValue("on") == 1) v.put("live", liveView(l, me, false));
        return v;
    }

    // ---- coins and balance ----
    /** Adds (or, negative, takes) coins; too few answers 1001. Every change is written to the bill list. */
    void coins(JSONObject u, int delta, String type, String content) {
        int g = u.getIntValue("gold");
        if (delta < 0 && g + delta < 0) throw new StubServer.Err(1001, "金币不足");
        u.put("gold", g + delta);
        list(u, "coinlog").add(0, o("id", next(), "consume_type", type, "type", delta >= 0 ? "1" : "0", "content", content,
                "create_time", fmt(now()), "amount", String.valueOf(Math.abs(delta)), "coin_count", String.valueOf(Math.abs(delta))));
    }

    /** Adds or takes balance (yuan); too little answers 1001 with a "余额不足" message. */
    void money(JSONObject u, BigDecimal delta, String consumeType, String content) {
        BigDecimal m = new BigDecimal(u.getString("money"));
        if (delta.signum() < 0 && m.add(delta).signum() < 0) throw new StubServer.Err(1001, "余额不足，请先充值");
        u.put("money", m.add(delta).stripTrailingZeros().toPlainString());
        String id = next();
        list(u, "moneylog").add(0, o("resid", id, "trano", "T" + id + now(), "amount", delta.abs().toPlainString(), "fee", "0",
                "consume_type", consumeType, "type", delta.signum() >= 0 ? "1" : "0", "status", "2", "content", content,
                "create_time", fmt(now()), "update_time", fmt(now()), "converted_amount", delta.abs().toPlainString(), "rate", "1",
                "remark", content, "recharge_description", content));
    }

    void sysMsg(JSONObject u, String title, String content) {
        list(u, "sysmsg").add(0, o("id", next(), "title", title, "content", content, "create_time", fmt(now()), "type", "1"));
    }

    JSONObject addCoupon(JSONObject u, JSONObject tpl, String source) {
        JSONObject c = o("id", next(), "type", tpl.getIntValue("type"), "name", tpl.getString("name"), "coupon_name", tpl.getString("coupon_name"),
                "status", "2", "duration", tpl.getString("duration"), "source", source, "badge", tpl.getString("badge"),
                "valid_until", fmt(now() + 30 * 86400L), "popped", false);
        list(u, "coupons").add(c);
        return c;
    }

    /** Extends VIP (type 1) or an AI model subscription (ai type 1-4) by days. Returns the new end. */
    long extend(JSONObject u, int aiType, int days) {
        String k = aiType == 0 ? "vip_until" : "ai" + aiType;
        long end = Math.max(now(), u.getLongValue(k)) + days * 86400L;
        u.put(k, end);
        return end;
    }

    // ---- sports ----
    JSONObject event(String id) { return need("events", "id", id, "赛事不存在"); }
    JSONObject team(String id) { return need("teams", "id", id, "球队不存在"); }
    JSONObject match(String id) { return need("matches", "id", id, "比赛不存在"); }

    JSONObject teamView(String id) {
        JSONObject t = team(id);
        return o("id", t.getString("id"), "name_zh", t.getString("name_zh"), "short_name_zh", t.getString("short_name_zh"),
                "logo", "@@/img/t" + id + ".png", "country_logo", "");
    }
    JSONObject eventView(String id) {
        JSONObject e = event(id);
        return o("id", e.getString("id"), "name_zh", e.getString("name_zh"), "short_name_zh", e.getString("short_name_zh"),
                "logo", e.getString("logo"), "level", "1", "type", "1");
    }

    /** Minutes since kick-off (negative before). */
    static long minutes(JSONObject m) { return Math.floorDiv(now() - m.getLongValue("time"), 60); }

    /** Football: 1 not started, 2 first half, 3 half time, 4 second half, 8 full time. Basketball: 1, 2-8 quarters and breaks, 10 ended. */
    String status(JSONObject m) {
        long t = minutes(m);
        if (t < 0) return "1";
        if (m.getIntValue("sport") == 1) return t < 45 ? "2" : t < 60 ? "3" : t < 115 ? "4" : "8";
        int[] ends = {30, 35, 65, 80, 110, 115, 150};
        for (int i = 0; i < ends.length; i++) if (t < ends[i]) return String.valueOf(i + 2);
        return "10";
    }
    boolean finished(JSONObject m) { String s = status(m); return "8".equals(s) || "10".equals(s); }
    boolean started(JSONObject m) { return minutes(m) >= 0; }

    private static int part(JSONArray a, int i) { return a == null || a.size() <= i ? 0 : a.getIntValue(i); }

    /** Scores as the clock stands: {home, away, homeHalf, awayHalf}; quarters go to qa. */
    int[] score(JSONObject m, List<List<Integer>> qa) {
        long t = minutes(m);
        JSONArray fs = m.getJSONArray("fs"), hf = m.getJSONArray("hf");
        int[] r = new int[4];
        if (t < 0) return r;
        if (m.getIntValue("sport") == 1) {
            for (int i = 0; i < 2; i++) {
                int half = part(hf, i), full = part(fs, i);
                r[i + 2] = t >= 45 ? half : (int) (half * t / 45);
                r[i] = t < 60 ? r[i + 2] : t >= 115 ? full : half + (int) ((full - half) * (t - 60) / 55);
            }
            return r;
        }
        int[] start = {0, 35, 80, 115}, len = {30, 30, 30, 35};
        JSONArray q = m.getJSONArray("q");
        for (int side = 0; side < 2; side++) {
            List<Integer> qs = new ArrayList<>();
            JSONArray sq = q == null ? null : q.getJSONArray(side);
            for (int k = 0; k < 4 && t >= start[k]; k++) {
                int full = part(sq, k);
                qs.add(t >= start[k] + len[k] ? full : (int) (full * (t - start[k]) / len[k]));
            }
            int sum = 0;
            for (int x : qs) sum += x;
            r[side] = sum;
            r[side + 2] = qs.size() > 1 ? qs.get(0) + qs.get(1) : sum;
            if (qa != null) qa.add(qs);
        }
        return r;
    }

    /** "home", "away" or "draw" once finished, else "". */
    String result(JSONObject m) {
        if (!finished(m)) return "";
        int[] s = score(m, null);
        return s[0] > s[1] ? "home" : s[0] < s[1] ? "away" : "draw";
    }

    /** QLiveMatchList. */
    JSONObject matchView(JSONObject m, JSONObject me, boolean detail) {
        String id = m.getString("id"), st = status(m);
        int sport = m.getIntValue("sport");
        List<List<Integer>> qa = new ArrayList<>();
        int[] s = score(m, qa);
        long t = minutes(m);
        JSONArray c = m.getJSONArray("c");
        double f = Math.max(0, Math.min(1, t / 115.0));
        JSONObject votes = m.getJSONObject("votes");
        JSONObject v = o("id", id, "sport_id", sport, "status", st, "time", m.getLongValue("time"),
                "kickoff_time", sport == 1 && t >= 60 ? m.getLongValue("time") + 3600 : m.getLongValue("time"),
                "period_remaining_time", sport == 2 && !"1".equals(st) && !finished(m) ? String.valueOf(Math.max(0, 30 * 60 - (now() - m.getLongValue("time")) % 1800)) : "",
                "home_score", String.valueOf(s[0]), "away_score", String.valueOf(s[1]), "home_halfscore", s[2], "away_halfscore", s[3],
                "home_corner", (int) (part(c, 0) * f), "away_corner", (int) (part(c, 1) * f),
                "home_yellowcard", 0, "away_yellowcard", 0, "home_redcard", 0, "away_redcard", 0,
                "hometeam", teamView(m.getString("h")), "awayteam", teamView(m.getString("a")), "matchevent", eventView(m.getString("e")),
                "attented", me != null && list(me, "mfollow").contains(id) ? "1" : "0",
                "match_vote", o("hometeam_vote", votes.getString("home"), "awayteam_vote", votes.getString("away")),
                "is_lineup", sport == 1 ? "1" : "0", "is_race_quiz", m.containsKey("quiz") ? "1" : "0",
                "recommend", m.getIntValue("hot") == 1 ? "1" : "0", "isWorldCup", false, "animation_url", "");
        if (sport == 2 && qa.size() == 2) { v.put("home_score_arr", qa.get(0)); v.put("away_score_arr", qa.get(1)); }
        JSONArray odds = db.getJSONObject("odds").getJSONArray(id);
        if (odds != null) v.put("odd", o("asia", odd(odds.getJSONArray(0)), "bs", odd(odds.getJSONArray(1))));
        if (finished(m)) {
            v.put("video_type", "playback");
            v.put("videos", JSON.parseArray("[{\"type\":\"playback\",\"source\":\"na\",\"type_name\":\"全场回放\",\"type_name_nth\":\"\",\"url\":\"@@/playback/" + id + ".mp4\"}]"));
        } else if (started(m)) {
            v.put("videos", JSON.parseArray("[{\"type\":\"live\",\"source\":\"wa\",\"type_name\":\"CNHD1\",\"url\":\"@@/line/" + id + "/wa.flv\"},"
                    + "{\"type\":\"live\",\"source\":\"na\",\"type_name\":\"CNSD1\",\"url\":\"@@/line/" + id + "/na.flv\"}]"));
        }
        if (detail) {
            v.put("environment", o("weather", "晴", "temperature", "18℃", "humidity", "55%", "wind", "2级", "pressure", "1013hPa"));
            JSONArray anchors = new JSONArray();
            for (JSONObject l : all("lives"))
                if (l.getIntValue("on") == 1 && id.equals(l.getString("match"))) {
                    JSONObject a = userView(user(l.getString("anchorid")), false);
                    a.put("live", liveView(l, me, false));
                    anchors.add(a);
                }
            v.put("anchors", anchors);
            if (!anchors.isEmpty()) v.put("room_anchor", anchors.get(0));
        }
        return v;
    }

    private static JSONObject odd(JSONArray a) { return o("value1", a.getString(0), "value2", a.getString(1), "value3", a.getString(2)); }

    // ---- live rooms ----
    /** QLiveHotLive. */
    JSONObject liveView(JSONObject l, JSONObject me, boolean withAnchor) {
        JSONObject a = user(l.getString("anchorid"));
        String mid = l.getString("match");
        JSONObject m = "0".equals(mid) ? null : match(mid);
        String sport = m == null ? "0" : m.getString("sport");
        JSONObject v = o("id", l.getString("liveid"), "liveid", l.getString("liveid"), "anchorid", a.getString("id"),
                "title", l.getString("title"), "thumb", "@@/img/live" + l.getString("liveid") + ".png",
                "pull_url", "@@/live/" + l.getString("liveid") + ".flv", "hot", l.getIntValue("hot"), "badgeid", l.getIntValue("badgeid"),
                "badge_text", l.getString("badge_text"), "livestream_source", 1, "orientation", "1", "status", l.getString("on"),
                "nick_name", a.getString("nick_name"), "avatar", a.getString("avatar"), "user_level", a.getString("user_level"),
                "signature", a.getString("signature"), "sportid", Integer.parseInt(sport), "matchid", mid,
                "start_stamp", String.valueOf(day0), "rorace", o("match_id", mid, "sport_id", sport),
                "matchInfo", o("match_id", mid, "sport_id", sport));
        if (withAnchor) v.put("anchor", brief(a, me));
        return v;
    }
}
