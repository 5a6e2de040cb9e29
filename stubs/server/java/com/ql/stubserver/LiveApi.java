// Stand-in backend handlers: live rooms, anchors and follows, room managers and bans, gifts, red packets, chat groups
// and announcements, customer service and agents, reports. Group membership and moderation reach the IM service too.
package com.ql.stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.tencent.imsdk.v2.V2TIMManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.ql.stubserver.Store.fmt;
import static com.ql.stubserver.Store.list;
import static com.ql.stubserver.Store.now;
import static com.ql.stubserver.Store.obj;
import static com.ql.stubserver.StubServer.Err;
import static com.ql.stubserver.StubServer.Req;
import static com.ql.stubserver.StubServer.o;
import static com.ql.stubserver.StubServer.on;

final class LiveApi {
    private LiveApi() { }

    private static JSONObject live(Store s, String liveid) { return s.need("lives", "liveid", liveid, "直播已结束"); }

    private static List<Object> paged(Req r, List<?> l, int size) { return new ArrayList<Object>(Store.page(l, r.i("page", 1), r.i("size", size))); }

    // ---- red packets ----
    private static boolean active(JSONObject p) { return p.getIntValue("status") == 1 && now() < p.getLongValue("ts") + p.getLongValue("dur"); }

    private static int left(JSONObject p) { return p.getIntValue("item_count") - list(p, "winners").size(); }

    /** QLiveRedPacketMsg. */
    private static JSONObject packetView(Store s, JSONObject p) {
        JSONObject snd = s.user(p.getString("uid"));
        JSONObject v = o("id", p.getIntValue("orderid"), "orderid", p.getString("orderid"), "liveid", p.getString("liveid"), "anchorid", p.getString("anchorid"),
                "only_attent", p.getString("only_attent"), "only_room", p.getString("only_room"), "status", p.getIntValue("status"),
                "duration_seconds", Math.max(0, p.getLongValue("ts") + p.getLongValue("dur") - now()), "create_time_stamp", p.getLongValue("ts"),
                "create_time", fmt(p.getLongValue("ts")), "category", p.getString("category"), "item_count", p.getIntValue("item_count"),
                "amount", p.getString("amount"), "nick_name", snd.getString("nick_name"),
                "sender", o("id", snd.getIntValue("id"), "nick_name", snd.getString("nick_name"), "avatar", snd.getString("avatar"), "user_level", snd.getIntValue("user_level")));
        if (p.containsKey("items")) v.put("items", p.get("items"));
        return v;
    }

    /** Returns what is left of expired packets to their senders. */
    static void expire(Store s) {
        for (JSONObject p : s.all("redpackets")) {
            if (p.getIntValue("status") != 1 || active(p)) continue;
            p.put("status", 2);
            int n = left(p);
            if (n <= 0) continue;
            JSONObject u = s.user(p.getString("uid"));
            if ("gold".equals(p.getString("category"))) s.coins(u, n * p.getIntValue("gold_amount"), "3", "红包退回");
            else bag(u, p.getString("gift_id"), n);
            list(u, "returns").add(0, o("id", Integer.parseInt(s.next()), "type", "1", "uid", u.getIntValue("id"), "nick_name", u.getString("nick_name"),
                    "avatar", u.getString("avatar"), "category", p.getString("category"), "amount", n, "gold_amount", p.getIntValue("gold_amount"),
                    "lmo_id", p.getIntValue("orderid"), "create_time", fmt(now()), "title", p.getString("title"), "icon", p.getString("icon"),
                    "order_time", fmt(p.getLongValue("ts"))));
        }
    }

    static void bag(JSONObject u, String giftId, int n) {
        JSONObject b = obj(u, "bag");
        b.put(giftId, b.getIntValue(giftId) + n);
    }

    // ---- groups ----
    private static JSONObject group(Store s, Req r) {
        JSONObject g = s.find("groups", "chat_group_id", r.s("chat_group_id"));
        if (g == null) g = s.find("groups", "group_id", r.s("group_id"));
        if (g == null) throw new Err(1, "群组不存在");
        return g;
    }

    private static String role(JSONObject g, String uid) {
        return uid.equals(g.getString("owner")) ? "Owner" : list(g, "admins").contains(uid) ? "Admin" : list(g, "members").contains(uid) ? "Member" : "";
    }

    private static JSONObject admin(Store s, Req r, JSONObject g) {
        JSONObject me = r.user();
        String ro = role(g, me.getString("id"));
        if (!"Owner".equals(ro) && !"Admin".equals(ro) && !"1".equals(me.getString("is_operate"))) throw new Err(1, "无权限操作");
        return me;
    }

    private static JSONObject memberInfo(Store s, JSONObject u, JSONObject g) {
        String id = u.getString("id");
        JSONObject mute = g == null ? new JSONObject() : obj(obj(g, "muted"), id);
        boolean muted = mute.getLongValue("to") > now();
        return o("id", id, "name", u.getString("nick_name"), "avatar", u.getString("avatar"), "user_level", u.getString("user_level"),
                "is_anchor", u.getString("is_anchor"), "is_anchor_admin", u.getString("is_anchor_admin"), "is_admin_expert", u.getString("is_admin_expert"),
                "is_operate", u.getString("is_operate"), "is_banned", g != null && list(g, "banned").contains(id) ? "1" : "0",
                "is_muted", muted ? "1" : "0", "muted_from", muted ? fmt(mute.getLongValue("from")) : "", "muted_to", muted ? fmt(mute.getLongValue("to")) : "",
                "joined_at", fmt(g != null && obj(g, "joined").containsKey(id) ? obj(g, "joined").getLongValue(id) : u.getLongValue("regist")),
                "inviter_name", g == null ? "" : obj(g, "inviters").getString(id),
                "message_count", g == null ? "0" : String.valueOf(V2TIMManager.countGroupMessages(g.getString("group_id"), id)),
                "chat_group_id", g == null ? "" : g.getString("chat_group_id"), "chat_group_member_id", id,
                "login_logs", list(u, "logins"), "third_info", list(u, "third"));
    }

    private static void report(Req r, String kind) {
        JSONObject me = r.user();
        if (r.s("content").trim().isEmpty() && r.s("title").trim().isEmpty()) throw new Err(1, "请填写举报内容");
        r.s.arr("reports").add(o("kind", kind, "uid", me.getString("id"), "relateid", r.s("relateid"), "title", r.s("title"),
                "content", r.s("content"), "img_urls", r.s("img_urls"), "time", now()));
        r.s.sysMsg(me, "举报已受理", "您的举报（" + r.s("title") + "）已提交，我们会尽快处理。");
    }

    /** The room's recent chat (seed "history": [[uid, text]...]) as IM RoomMessages. */
    private static JSONArray history(Store s, JSONObject l) {
        JSONArray out = new JSONArray();
        for (Object x : list(l, "history")) {
            JSONArray h = (JSONArray) x;
            JSONObject u = s.user(h.getString(0));
            JSONObject sender = o("id", u.getString("id"), "nick_name", u.getString("nick_name"), "avatar", u.getString("avatar"), "user_level", u.getString("user_level"),
                    "is_anchor", u.getString("is_anchor"), "is_anchor_admin", u.getString("is_anchor_admin"), "is_admin_expert", u.getString("is_admin_expert"),
                    "vip_level", s.vip(u) ? "1" : "0");
            out.add(o("Action", "RoomMessage", "Data", o("chat", o("nick_name", u.getString("nick_name"), "level", u.getString("user_level"),
                    "message", h.getString(1), "sender", sender))));
        }
        return out;
    }

    static void register() {
        // ---- live rooms ----
        StubServer.H liveInfo = r -> {
            JSONObject l = live(r.s, r.s("liveid")), me = r.opt();
            if (l.getIntValue("on") != 1) throw new Err(1, "直播已结束");
            String mid = l.getString("match");
            JSONObject v = o("live", r.s.liveView(l, me, true), "matchid", mid, "history_message", history(r.s, l), "switch_anchor_sp_list", "0",
                    "animation_url", "", "is_odd", "0");
            if (!"0".equals(mid)) {
                JSONObject m = r.s.matchView(r.s.match(mid), me, true);
                int plans = 0;
                for (JSONObject p : r.s.all("plans")) if (mid.equals(p.getString("m"))) plans++;
                v.putAll(o("sportid", m.getString("sport_id"), "anchors", m.get("anchors"), "videos", m.get("videos"), "match_vote", m.get("match_vote"),
                        "environment", m.get("environment"), "is_race_quiz", m.get("is_race_quiz"), "is_lineup", m.get("is_lineup"),
                        "is_redform", plans > 0 ? "1" : "0", "redform_plan_count", String.valueOf(plans)));
            }
            return v;
        };
        on("/api/Live/getLiveInfo", liveInfo);
        on("/api/live/getLiveChat", r -> {
            JSONObject l = live(r.s, r.s("liveid")), a = r.s.user(l.getString("anchorid"));
            JSONArray mg = list(a, "mgrs");
            JSONObject op = mg.isEmpty() ? a : r.s.user(mg.getString(0));
            return o("type", "1", "data", o("oper", o("uid", op.getString("id"), "status", "1", "operate_announcement", r.s.db.getJSONObject("config").getString("room_notice"),
                    "user", o("id", op.getString("id"), "nick_name", op.getString("nick_name"), "avatar", op.getString("avatar")))));
        });
        on("/api/live/getRealLives", r -> {
            JSONObject me = r.opt();
            List<JSONObject> l = new ArrayList<>();
            for (JSONObject x : r.s.all("lives")) {
                if (x.getIntValue("on") != 1) continue;
                if (!r.s("match_id").isEmpty() && !"0".equals(r.s("match_id")) && !r.s("match_id").equals(x.getString("match"))) continue;
                if ("1".equals(r.s("noro")) && x.getString("anchorid").equals(r.s("anchorid"))) continue;
                l.add(r.s.liveView(x, me, true));
            }
            l.sort((a, b) -> b.getIntValue("hot") - a.getIntValue("hot"));
            return o("count", l.size(), "list", paged(r, l, 20));
        });
        on("/api/live/getNoMatchLiveList", r -> {
            JSONArray out = new JSONArray();
            for (JSONObject x : r.s.all("lives")) if (x.getIntValue("on") == 1 && "0".equals(x.getString("match"))) out.add(r.s.liveView(x, r.opt(), true));
            return out;
        });
        on("/api/live/getLiveByAnchor", r -> {
            JSONObject l = r.s.find("lives", "anchorid", r.s("anchorid"));
            if (l == null || l.getIntValue("on") != 1) return new StubServer.Envelope(o("status", 1, "msg", "主播未开播"));
            return r.s.liveView(l, r.opt(), true);
        });
        on("/api/live/addOperateFriend", r -> {
            JSONObject me = r.user();
            r.s.user(r.s("operate_uid"));
            if (!list(me, "friends").contains(r.s("operate_uid"))) list(me, "friends").add(r.s("operate_uid"));
            return "ok";
        });
        on("/api/live/getBannedUserList", r -> {
            JSONObject a = r.s.user(r.s("anchorid", r.uid()));
            List<JSONObject> l = new ArrayList<>();
            for (Object id : list(a, "banned")) l.add(r.s.userView(r.s.user(String.valueOf(id)), false));
            return paged(r, l, 20);
        });
        on("/api/live/getMgrList", r -> {
            JSONObject me = r.user();
            JSONArray out = new JSONArray();
            for (Object id : list(me, "mgrs"))
                out.add(o("id", id, "anchorid", me.getString("id"), "create_time", fmt(now()), "user", r.s.userView(r.s.user(String.valueOf(id)), false)));
            return paged(r, out, 20);
        });
        on("/api/live/setRoomMgr", r -> {
            JSONObject me = r.user(), u = r.s.user(r.s("mgrid"));
            if (!"1".equals(me.getString("is_anchor"))) throw new Err(1, "无权限操作");
            JSONArray mg = list(me, "mgrs");
            mg.remove(u.getString("id"));
            if (!"0".equals(r.s("type"))) mg.add(u.getString("id"));
            return null;
        });
        on("/api/live/banUser", r -> {
            JSONObject me = r.user(), a = r.s.user(r.s("anchorid"));
            if (!me.getString("id").equals(a.getString("id")) && !list(a, "mgrs").contains(me.getString("id"))) throw new Err(1, "无权限操作");
            JSONArray b = list(a, "banned");
            b.remove(r.s("userid"));
            if (!"0".equals(r.s("type"))) b.add(r.s.user(r.s("userid")).getString("id"));
            return null;
        });

        // ---- anchors and follows ----
        // The app sends the viewer's uid here, without a token.
        on("/api/Anchor/getAnchorInfo", r -> r.s.brief(r.s.user(r.s("anchorid")), r.opt() != null ? r.opt() : r.s.find("users", "id", r.s("uid"))));
        on("/api/anchor/getAnchorMatch", r -> {
            JSONObject me = r.opt(), l = r.s.find("lives", "anchorid", r.s("anchorid"));
            r.s.user(r.s("anchorid"));
            int sport = l == null || "0".equals(l.getString("match")) ? 1 : r.s.match(l.getString("match")).getIntValue("sport");
            JSONArray ms = new JSONArray();
            for (JSONObject m : r.s.all("matches"))
                if (m.getIntValue("sport") == sport && !r.s.finished(m) && m.getIntValue("hot") == 1 && ms.size() < 5) ms.add(r.s.matchView(m, me, false));
            return o("live", l != null && l.getIntValue("on") == 1 ? r.s.liveView(l, me, true) : null, "matchs", ms, "sport_id", String.valueOf(sport));
        });
        on("/api/Anchor/attentAnchor", r -> {
            JSONObject me = r.user(), a = r.s.user(r.s("anchorid"));
            String id = a.getString("id");
            if (id.equals(me.getString("id"))) throw new Err(1, "不能关注自己");
            JSONArray f = list(me, "follows"), n = list(me, "notify");
            f.remove(id);
            n.remove(id);
            if ("1".equals(r.s("type"))) {
                f.add(id);
                if (!"0".equals(r.s("notify", "1"))) n.add(id);
            }
            return o("isattent", r.s("type"), "fans_count", r.s.fans(a));
        });
        on("/api/Anchor/checkAttent", r -> o("isattent", Store.follows(r.user(), r.s("anchorid")) ? "1" : "0"));
        on("/api/Anchor/getAttentAnchors", r -> {
            JSONObject me = r.user();
            List<JSONObject> l = new ArrayList<>();
            for (Object id : list(me, "follows")) {
                JSONObject b = r.s.brief(r.s.user(String.valueOf(id)), me);
                boolean on = b.containsKey("live");
                if ("1".equals(r.s("haslive")) && !on || "0".equals(r.s("haslive")) && on) continue;
                // the follow tab's live cards show the anchor inside the live (live.anchor.nick_name)
                if (on) b.put("live", r.s.liveView(r.s.find("lives", "anchorid", b.getString("id")), me, true));
                l.add(b);
            }
            return paged(r, l, 20);
        });
        on("/api/User/getFans", r -> {
            JSONObject me = r.user();
            List<JSONObject> l = new ArrayList<>();
            for (JSONObject u : r.s.all("users")) if (list(u, "follows").contains(me.getString("id"))) l.add(r.s.brief(u, me));
            return paged(r, l, 20);
        });
        on("/api/Anchor/reoprt", r -> { report(r, "anchor"); return null; });
        on("/api/Moment/reoprt", r -> { report(r, "moment"); return null; });
        on("/api/shortvideo/reoprt", r -> { report(r, "shortvideo"); return null; });

        // ---- gifts ----
        on("/api/Gift/getGiftList", r -> {
            JSONArray out = new JSONArray();
            for (JSONObject g : r.s.all("gifts")) { JSONObject v = (JSONObject) g.clone(); v.put("bag", "0"); out.add(v); }
            return out;
        });
        on("/api/gift/userbagList", r -> {
            JSONArray out = new JSONArray();
            for (java.util.Map.Entry<String, Object> e : obj(r.user(), "bag").entrySet()) {
                if ((Integer) e.getValue() <= 0) continue;
                JSONObject g = (JSONObject) r.s.need("gifts", "id", e.getKey(), "礼物不存在").clone();
                g.put("bag", "1");
                out.add(o("gift", g, "amount", e.getValue(), "duration", ""));
            }
            return out;
        });
        on("/api/Gift/sendGift", r -> {
            JSONObject me = r.user(), g = r.s.need("gifts", "id", r.s("giftid"), "礼物不存在"), a = r.s.user(r.s("anchorid"));
            int n = Math.max(1, r.i("count", 1));
            if ("1".equals(r.s("bag"))) {
                JSONObject b = obj(me, "bag");
                if (b.getIntValue(g.getString("id")) < n) throw new Err(1, "背包礼物不足");
                b.put(g.getString("id"), b.getIntValue(g.getString("id")) - n);
            } else r.s.coins(me, -n * g.getIntValue("price"), "2", "赠送" + g.getString("title") + "x" + n);
            list(a, "gifts_in").add(o("from", me.getString("id"), "gift", g.getString("id"), "count", n, "liveid", r.s("liveid"), "time", now()));
            return o("gold", me.getIntValue("gold"));
        });

        // ---- red packets ----
        on("/api/luckymoney/packageList", r -> r.s.db.getJSONObject("packets"));
        on("/api/luckymoney/sendPackage", r -> {
            JSONObject me = r.user(), pk = r.s.db.getJSONObject("packets");
            if (!r.s.giftSender(me) && !me.getString("id").equals(r.s("anchorid"))) throw new Err(1, "开通VIP后才能发红包");
            JSONObject t = null;
            String cat = "gold";
            for (Object x : pk.getJSONArray("gold")) if (r.s("lm_id").equals(((JSONObject) x).getString("id"))) t = (JSONObject) x;
            if (t == null) for (Object x : pk.getJSONArray("gift")) if (r.s("lm_id").equals(((JSONObject) x).getString("id"))) { t = (JSONObject) x; cat = "gift"; }
            if (t == null) throw new Err(1, "红包不存在");
            r.s.coins(me, -t.getIntValue("amount"), "3", "发红包");
            String id = r.s.next();
            JSONObject item = "gift".equals(cat) ? t.getJSONArray("items").getJSONObject(0) : null;
            JSONObject p = o("orderid", id, "uid", me.getString("id"), "liveid", r.s("liveid"), "anchorid", r.s("anchorid"), "category", cat,
                    "amount", t.getString("amount"), "gold_amount", "gold".equals(cat) ? t.getIntValue("gold_amount") : 0,
                    "item_count", t.getIntValue("item_count"), "only_room", r.s("only_room", "0"), "only_attent", r.s("only_attent", "0"),
                    "ts", now(), "dur", r.s.db.getJSONObject("rules").getIntValue("packet_seconds"), "status", 1,
                    "title", "gold".equals(cat) ? "金币红包" : t.getString("title"), "icon", "gold".equals(cat) ? "@@/img/coin.png" : t.getString("icon"));
            if (item != null) { p.put("gift_id", item.getString("id")); p.put("items", t.getJSONArray("items")); }
            r.s.arr("redpackets").add(p);
            return o("orderid", id);
        });
        StubServer.H available = r -> {
            JSONObject me = r.opt();
            JSONArray out = new JSONArray();
            for (JSONObject p : r.s.all("redpackets")) {
                if (!active(p) || left(p) <= 0 || me != null && list(p, "winners").contains(me.getString("id"))) continue;
                if (!r.s("anchorid").isEmpty() && !r.s("anchorid").equals(p.getString("anchorid"))) continue;
                if ("1".equals(r.s("not_only_room")) && !"0".equals(p.getString("only_room"))) continue;
                out.add(packetView(r.s, p));
            }
            return out;
        };
        on("/api/luckymoney/availablePackage", available);
        on("/api/luckymoney/drawPackage", r -> {
            JSONObject me = r.user(), p = r.s.need("redpackets", "orderid", r.s("orderid"), "红包不存在");
            if (list(p, "winners").contains(me.getString("id"))) throw new Err(1, "您已领取过该红包");
            if (!active(p)) throw new Err(1, "红包已过期");
            if ("1".equals(p.getString("only_attent")) && !Store.follows(me, p.getString("anchorid"))) throw new Err(1, "关注主播后才能领取");
            if (left(p) <= 0) return new StubServer.Envelope(o("status", 0, "msg", "红包已抢完", "data", null));
            list(p, "winners").add(me.getString("id"));
            int gold = p.getIntValue("gold_amount");
            if ("gold".equals(p.getString("category"))) r.s.coins(me, gold, "3", "抢红包");
            else bag(me, p.getString("gift_id"), 1);
            JSONObject snd = r.s.user(p.getString("uid"));
            list(p, "records").add(o("nick_name", me.getString("nick_name"), "icon", me.getString("avatar"), "gold_amount", String.valueOf(gold), "category", p.getString("category")));
            list(me, "draws").add(0, o("id", Integer.parseInt(r.s.next()), "title", p.getString("title"), "icon", p.getString("icon"), "amount", "1",
                    "gold_amount", String.valueOf(gold), "category", p.getString("category"), "create_time", fmt(now()), "lmo_id", p.getIntValue("orderid"),
                    "sender", o("avatar", snd.getString("avatar"), "nick_name", snd.getString("nick_name")), "sender_from_text", "来自" + snd.getString("nick_name") + "的红包",
                    "uid", me.getIntValue("id"), "nick_name", me.getString("nick_name"), "avatar", me.getString("avatar"), "type", "1"));
            return o("category", p.getString("category"), "gold_amount", String.valueOf(gold), "icon", p.getString("icon"), "title", p.getString("title"));
        });
        on("/api/luckymoney/packageWinnerList", r -> {
            JSONObject p = r.s.need("redpackets", "orderid", r.s("orderid"), "红包不存在");
            return o("count", list(p, "records").size(), "list", paged(r, list(p, "records"), 20));
        });
        on("/api/luckymoney/drawHistoryList", r -> {
            JSONArray l = list(r.user(), "draws");
            return o("count", l.size(), "list", paged(r, l, 20));
        });
        on("/api/luckymoney/returnHistoryList", r -> {
            JSONArray l = list(r.user(), "returns");
            return o("count", l.size(), "list", paged(r, l, 20));
        });
        on("/api/luckymoney/sendHistoryList", r -> {
            JSONObject me = r.user();
            List<JSONObject> l = new ArrayList<>();
            for (JSONObject p : r.s.all("redpackets"))
                if (me.getString("id").equals(p.getString("uid")))
                    l.add(0, o("id", p.getIntValue("orderid"), "anchorid", p.getIntValue("anchorid"), "liveid", p.getIntValue("liveid"), "uid", me.getIntValue("id"),
                            "nick_name", me.getString("nick_name"), "avatar", me.getString("avatar"), "category", p.getString("category"),
                            "amount", p.getString("amount"), "create_time", fmt(p.getLongValue("ts")), "status", p.getIntValue("status")));
            return o("count", l.size(), "list", paged(r, l, 20));
        });

        // ---- chat groups ----
        StubServer.H groupInfo = r -> {
            JSONObject g = group(r.s, r), me = r.opt();
            String uid = me == null ? "" : me.getString("id");
            JSONArray ml = new JSONArray();
            for (Object id : list(g, "members")) {
                JSONObject u = r.s.user(String.valueOf(id));
                String ro = role(g, u.getString("id"));
                if (!"Admin".equals(r.s("role")) || "Admin".equals(ro) || "Owner".equals(ro))
                    ml.add(o("user_id", u.getString("id"), "avatar", u.getString("avatar"), "name", u.getString("nick_name"), "chat_group_member_id", u.getString("id")));
            }
            JSONObject mod = g.containsKey("intro_by") ? r.s.user(g.getString("intro_by")) : null;
            return o("group_id", g.getString("group_id"), "chat_group_id", g.getString("chat_group_id"), "name", g.getString("name"), "avatar", g.getString("avatar"),
                    "introduction", g.getString("introduction"), "intro_modifier", mod == null ? null : o("name", mod.getString("nick_name"), "avatar", mod.getString("avatar")),
                    "intro_modified_at", mod == null ? "" : fmt(g.getLongValue("intro_at")), "member_num", String.valueOf(list(g, "members").size()),
                    "member_list", ml, "current_member_role", role(g, uid), "user_in_group", !role(g, uid).isEmpty(),
                    "message_freq_limit", g.getString("message_freq_limit"), "notification", g.getString("notification"), "mute_all", g.getBooleanValue("mute_all"));
        };
        on("/api/chatgroup/getGroupInfo", groupInfo);
        on("/api/chatgroup/getMemberInfo", r -> memberInfo(r.s, r.s.user(r.s("user_id")), group(r.s, r)));
        on("/api/chatgroup/getVipAdminInfo", r -> memberInfo(r.s, r.s.user(r.s("user_id")), null));
        on("/api/chatgroup/getAnnouncements", r -> {
            JSONObject g = group(r.s, r);
            List<JSONObject> l = new ArrayList<>();
            for (JSONObject a : r.s.all("announcements"))
                if (g.getString("chat_group_id").equals(a.getString("g"))) {
                    JSONObject by = r.s.user(a.getString("by"));
                    l.add(o("id", a.getString("id"), "title", a.getString("title"), "content", a.getString("content"), "images", a.get("images"),
                            "is_pinned", a.getString("is_pinned"), "created_at", fmt(a.getLongValue("time")), "t", a.getLongValue("time"),
                            "created_by", o("name", by.getString("nick_name"), "avatar", by.getString("avatar"))));
                }
            l.sort((x, y) -> !x.getString("is_pinned").equals(y.getString("is_pinned")) ? y.getString("is_pinned").compareTo(x.getString("is_pinned"))
                    : Long.compare(y.getLongValue("t"), x.getLongValue("t")));
            return l;
        });
        on("/api/chatgroup/createAnnouncement", r -> {
            JSONObject g = group(r.s, r), me = admin(r.s, r, g);
            if (r.s("content").trim().isEmpty()) throw new Err(1, "请输入公告内容");
            List<String> imgs = r.s("images").isEmpty() ? new ArrayList<String>() : Arrays.asList(r.s("images").split(","));
            r.s.arr("announcements").add(o("id", r.s.next(), "g", g.getString("chat_group_id"), "title", r.s("title"), "content", r.s("content"),
                    "images", imgs, "is_pinned", "0", "by", me.getString("id"), "time", now()));
            return null;
        });
        on("/api/chatgroup/deleteAnnouncement", r -> {
            JSONObject a = r.s.need("announcements", "id", r.s("annoucement_id"), "公告不存在");
            admin(r.s, r, r.s.find("groups", "chat_group_id", a.getString("g")));
            r.s.arr("announcements").remove(a);
            return null;
        });
        on("/api/chatgroup/pinAnnouncement", r -> {
            JSONObject a = r.s.need("announcements", "id", r.s("annoucement_id"), "公告不存在");
            admin(r.s, r, r.s.find("groups", "chat_group_id", a.getString("g")));
            a.put("is_pinned", "0".equals(r.s("action")) || "unpin".equals(r.s("action")) ? "0" : "1");
            return null;
        });
        on("/api/chatgroup/getAttentGroupList", r -> {
            String uid = r.s("user_id", r.uid());
            JSONArray out = new JSONArray();
            for (JSONObject g : r.s.all("groups"))
                if (list(g, "members").contains(uid))
                    out.add(o("id", g.getString("chat_group_id"), "group_id", g.getString("group_id"), "name", g.getString("name"), "avatar", g.getString("avatar"),
                            "introduction", g.getString("introduction"), "member_count", String.valueOf(list(g, "members").size()),
                            "message_interval", g.getString("message_freq_limit"), "group_type", g.getString("group_type")));
            return out;
        });
        on("/api/chatgroup/attentAnchor", r -> {
            JSONObject me = r.user(), a = r.s.user(r.s("anchor_id")), g = r.s.find("groups", "anchor", a.getString("id"));
            if (!Store.follows(me, a.getString("id"))) list(me, "follows").add(a.getString("id"));
            if (g != null && !list(g, "members").contains(me.getString("id"))) { list(g, "members").add(me.getString("id")); obj(g, "joined").put(me.getString("id"), now()); }
            JSONObject bound = g == null ? null : o("chat_group_id", g.getString("chat_group_id"), "group_id", g.getString("group_id"));
            return o("group_id", g == null ? "" : g.getString("group_id"), "chat_group_id", g == null ? "" : g.getString("chat_group_id"),
                    "fans_count", String.valueOf(r.s.fans(a)), "bound_group", bound);
        });
        on("/api/chatgroup/getAnchorfansRoomMessages", r -> o("history_message", list(group(r.s, r), "history")));
        on("/api/chatgroup/deleteAnchorfansRoomMessages", r -> {
            JSONObject g = group(r.s, r);
            admin(r.s, r, g);
            list(g, "history").clear();
            return o("history_message", new JSONArray());
        });
        StubServer.H addMember = r -> {
            JSONObject g = group(r.s, r), me = r.user();
            List<String> ids = r.list("invitees");
            if (ids.isEmpty()) ids = Arrays.asList(r.s("invitee_id", me.getString("id")));
            String inviter = r.s("inviter_id", r.s("inviter", me.getString("id")));
            for (String id : ids) {
                if (!id.equals(me.getString("id")) && role(g, me.getString("id")).isEmpty()) throw new Err(1, "无权限操作");
                if (list(g, "banned").contains(id)) throw new Err(1, "该用户已被禁止加入");
                r.s.user(id);
                if (!list(g, "members").contains(id)) {
                    list(g, "members").add(id);
                    obj(g, "inviters").put(id, r.s.user(inviter).getString("nick_name"));
                    obj(g, "joined").put(id, now());
                    Store.imMember(g, id);
                }
            }
            return o("chat_group_id", g.getString("chat_group_id"), "member_num", String.valueOf(list(g, "members").size()));
        };
        on("/api/chatgroup/addGroupMember", addMember);
        on("/api/chatgroup/inviteGroupMember", addMember);
        on("/api/chatgroup/deleteGroupMember", r -> {
            JSONObject g = group(r.s, r);
            admin(r.s, r, g);
            for (String id : r.list("member_list")) {
                if (id.equals(g.getString("owner"))) throw new Err(1, "不能移除群主");
                list(g, "members").remove(id);
                list(g, "admins").remove(id);
                V2TIMManager.removeGroupMember(g.getString("group_id"), id);
            }
            return null;
        });
        on("/api/chatgroup/quitGroup", r -> {
            JSONObject g = group(r.s, r), me = r.user();
            if (me.getString("id").equals(g.getString("owner"))) throw new Err(1, "群主不能退出群聊");
            list(g, "members").remove(me.getString("id"));
            list(g, "admins").remove(me.getString("id"));
            return null;
        });
        on("/api/chatgroup/updateGroupMemberRole", r -> {
            JSONObject g = group(r.s, r);
            admin(r.s, r, g);
            g.put("mute_all", !g.getBooleanValue("mute_all"));
            return o("mute_all", g.getBooleanValue("mute_all"));
        });
        on("/api/chatgroup/updateMessageFreqLimit", r -> {
            JSONObject g = group(r.s, r);
            admin(r.s, r, g);
            g.put("message_freq_limit", String.valueOf(Math.max(0, r.i("limit", 0))));
            return null;
        });
        on("/api/chatgroup/forbidSendMessage", r -> {
            JSONObject g = group(r.s, r);
            admin(r.s, r, g);
            long t = Math.max(0, r.i("mute_time", 0));
            for (String id : r.list("member_list")) {
                obj(g, "muted").put(id, o("from", now(), "to", now() + t, "reason", r.s("description")));
                V2TIMManager.setGroupMemberMuted(g.getString("group_id"), id, t);
            }
            return o("mute_time", String.valueOf(t));
        });
        on("/api/chatgroup/banGroupMemberApply", r -> {
            JSONObject g = group(r.s, r), me = admin(r.s, r, g);
            if (r.list("member_list").isEmpty()) throw new Err(1, "请选择成员");
            r.s.arr("ban_applies").add(o("g", g.getString("chat_group_id"), "by", me.getString("id"), "members", r.list("member_list"),
                    "images", r.list("images"), "description", r.s("description"), "time", now()));
            for (String id : r.list("member_list")) {
                list(g, "members").remove(id);
                if (!list(g, "banned").contains(id)) list(g, "banned").add(id);
                V2TIMManager.removeGroupMember(g.getString("group_id"), id);
            }
            return null;
        });
        on("/api/chatgroup/modifyGroupBaseInfo", r -> {
            JSONObject g = group(r.s, r), me = admin(r.s, r, g);
            for (String k : new String[]{"name", "introduction", "avatar"}) if (!r.s(k).isEmpty()) g.put(k, r.s(k));
            g.put("intro_by", me.getString("id"));
            g.put("intro_at", now());
            return null;
        });
        on("/api/chatgroup/getBlackListsByUser", r -> JSON.toJSONString(list(group(r.s, r), "banned")));
        on("/api/chatgroup/getPlatformCustomerServices", r -> r.s.arr("customers"));
        on("/api/Agent/getRecommendExpert", r -> {
            JSONArray out = new JSONArray();
            for (JSONObject u : r.s.all("users")) if ("1".equals(u.getString("is_admin_expert"))) out.add(r.s.brief(u, r.opt()));
            return out;
        });
        on("/api/Agent/getUserByKeyword", r -> {
            String kw = r.s("keyword").trim();
            JSONArray out = new JSONArray();
            for (JSONObject u : r.s.all("users"))
                if (!kw.isEmpty() && !u.getBooleanValue("cancelled") && (u.getString("nick_name").contains(kw) || u.getString("id").equals(kw))) out.add(r.s.brief(u, r.opt()));
            return out;
        });
        StubServer.H attendant = r -> { r.user(); return o("type", "1", "attendant_id", r.s.arr("agents").getString(0)); };
        on("/api/agent/adSenderHandle", attendant);
        on("/api/agent/freeVipSenderHandle", attendant);
    }
}
