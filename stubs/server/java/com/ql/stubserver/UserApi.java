// Stand-in backend handlers: config, uploads keys, account (SMS code, register, login, third-party login, password,
// profile, cancel), tasks and check-in, VIP, coupons, AI subscriptions, balance and coin bills, messages.
package com.ql.stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

import static com.ql.stubserver.Store.day;
import static com.ql.stubserver.Store.fmt;
import static com.ql.stubserver.Store.list;
import static com.ql.stubserver.Store.now;
import static com.ql.stubserver.Store.obj;
import static com.ql.stubserver.StubServer.Err;
import static com.ql.stubserver.StubServer.o;
import static com.ql.stubserver.StubServer.on;

final class UserApi {
    private UserApi() { }

    static String md5(String s) throws Exception {
        StringBuilder b = new StringBuilder();
        for (byte x : MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"))) b.append(String.format("%02x", x));
        return b.toString();
    }

    private static void checkSms(Store s, String phone, String code) {
        String sent = s.sms.get(phone);
        Long at = s.smsAt.get(phone);
        if (sent == null || !sent.equals(code)) throw new Err(1, "短信验证码错误");
        if (now() - at > s.db.getJSONObject("rules").getIntValue("sms_ttl")) throw new Err(1, "短信验证码已过期");
        s.sms.remove(phone);
    }

    private static void sendSms(Store s, String phone) {
        if (!phone.matches("1\\d{10}")) throw new Err(1, "请输入正确的手机号");
        s.sms.put(phone, String.format("%06d", s.rnd.nextInt(1000000)));
        s.smsAt.put(phone, now());
    }

    private static void checkPwd(String pwd) { if (pwd.length() < 6 || pwd.length() > 20) throw new Err(1, "密码长度为6-20位"); }

    private static JSONObject loggedIn(Store s, JSONObject u, StubServer.Req r, String action) {
        if (u.getBooleanValue("cancelled")) throw new Err(1, "账号已注销");
        s.login(u, r);
        JSONObject v = s.userView(u, true);
        v.put("login_action", action);
        return v;
    }

    private static JSONObject credentials(Store s, String base) {
        return o("startTime", now(), "expiredTime", now() + 1800, "bucket", s.db.getJSONObject("config").getString("cos_bucket"),
                "region", "local", "upload_url", base + "/upload/",
                "credentials", o("tmpSecretId", "tmp" + s.next(), "tmpSecretKey", Long.toHexString(s.rnd.nextLong()), "sessionToken", s.next()));
    }

    /** Daily task counters (online, share reset each day; invite counts for good). */
    private static JSONObject tasks(JSONObject u) {
        JSONObject t = obj(u, "task");
        if (!day(now()).equals(t.getString("day"))) {
            t.put("day", day(now()));
            for (String k : new String[]{"online", "online_r", "share", "share_r"}) t.put(k, 0);
        }
        return t;
    }

    private static JSONObject stage(JSONObject t, String k, JSONObject rule) {
        return o("stage", Math.min(t.getIntValue(k), rule.getIntValue("max")), "stage_max", rule.getIntValue("max"), "received", t.getIntValue(k + "_r"));
    }

    private static Object award(StubServer.Req r, String k, String rule, String what) {
        JSONObject u = r.user(), t = tasks(u), ru = r.s.db.getJSONObject("rules").getJSONObject(rule);
        int can = Math.min(t.getIntValue(k), ru.getIntValue("max")) - t.getIntValue(k + "_r");
        int n = Math.min(r.i("amount", can), can);
        if (n <= 0) throw new Err(1, "暂无可领取的奖励");
        t.put(k + "_r", t.getIntValue(k + "_r") + n);
        int coins = n * ru.getIntValue("award");
        r.s.coins(u, coins, "1", what);
        return o("award", coins);
    }

    private static Object stageUp(StubServer.Req r, String k) {
        JSONObject t = tasks(r.user());
        t.put(k, t.getIntValue(k) + 1);
        return "ok";
    }

    /** Check-in state: [checkin, nth, status, streak]. */
    private static Object[] checkinState(JSONObject u) {
        JSONObject c = obj(u, "checkin");
        String last = c.getString("last");
        int streak = c.getIntValue("streak");
        if (day(now()).equals(last)) return new Object[]{1, (streak - 1) % 7 + 1, "apply", streak};
        if (day(now() - 86400).equals(last)) return new Object[]{0, streak % 7 + 1, "check", streak};
        if (day(now() - 2 * 86400).equals(last) && streak % 7 != 0) return new Object[]{0, streak % 7 + 1, "supply", streak};
        return new Object[]{0, 1, "check", 0};
    }

    private static JSONObject coupon(Store s, JSONObject c) {
        JSONObject v = (JSONObject) c.clone();
        if ("2".equals(v.getString("status")) && Store.fmt(now()).compareTo(v.getString("valid_until")) > 0) v.put("status", "3");
        v.remove("popped");
        return v;
    }

    private static Object order(StubServer.Req r, JSONObject pack, int aiType) {
        JSONObject u = r.user();
        r.s.money(u, new BigDecimal(pack.getString("discount_price")).negate(), aiType == 0 ? "6" : "7", "购买" + pack.getString("name"));
        long end = r.s.extend(u, aiType, pack.getIntValue("days"));
        r.s.sysMsg(u, "购买成功", "您已成功购买" + pack.getString("name") + "，有效期至" + fmt(end));
        String id = r.s.next();
        return o("order_no", "NO" + id + now(), "order_id", id, "end_time", fmt(end));
    }

    /** The app's config; in the forced-update mode it names that version as current and forces the update. */
    static JSONObject config(Store s) {
        JSONObject c = s.db.getJSONObject("config");
        if (s.forceVersion == null) return c;
        c = (JSONObject) c.clone();
        c.put("version_android", s.forceVersion);
        c.put("update_force_android", "1");
        return c;
    }

    static void register() {
        on("/api/config/getCommonConfig", r -> o("config", config(r.s), "launch_ad", r.s.db.getJSONObject("launch_ad"),
                "live_badge", r.s.db.getJSONArray("live_badge"), "emoji", r.s.db.getJSONArray("emoji")));
        on("/api/config/getHomePopAd", r -> {
            JSONObject u = r.opt();
            return u != null && r.s.vip(u) ? null : r.s.db.getJSONObject("home_ad");
        });
        on("/api/config/gt", r -> o("t", now()));
        on("/api/config/getTempKeysForCosLog", r -> {
            if (!md5("log:timestamp=" + r.s("timestamp") + "&random_num=" + r.s("random_num")).equalsIgnoreCase(r.s("check_sum")))
                throw new Err(1, "校验失败");
            return credentials(r.s, r.base);
        });
        on("/api/Config/getTempKeysForCos", r -> { r.user(); return credentials(r.s, r.base); });
        on("/api/config/getTempKeysForMinio", r -> {
            r.user();
            String key = r.s("key", "images/" + r.s.next()).replaceAll("^/+", "");
            return o("put_url", r.base + "/upload/" + key, "url", r.base + "/upload/" + key);
        });
        on("/api/user/checkActivation", r -> { r.s.arr("activations").add(o("imei_md5", r.s("imei_md5"), "oaid", r.s("oaid"), "time", now())); return null; });
        on("/api/user/checkDayRetention", r -> { r.user().put("last_online", now()); return null; });

        // ---- account ----
        on("/api/user/sendCode", r -> {
            String uuid = r.s("code"), cap = r.s("captcha");
            String want = r.s.captcha.remove(uuid);
            if (uuid.isEmpty() || cap.isEmpty()) throw new Err(1, "请输入图形验证码");
            if (want == null || !want.equalsIgnoreCase(cap)) throw new Err(1, "图形验证码错误");
            sendSms(r.s, r.s("mobile"));
            return o("mobile", r.s("mobile"));
        });
        on("/api/user/sendVerifyCode", r -> {
            JSONObject u = r.user();
            if ("0".equals(r.s("no_check_mobile", "0")) && !r.s("mobile").equals(u.getString("account"))) throw new Err(1, "手机号与绑定的手机号不一致");
            sendSms(r.s, r.s("mobile"));
            return o("mobile", r.s("mobile"));
        });
        on("/api/user/regist", r -> {
            String phone = r.s("account"), pwd = r.s("pwd");
            if (!phone.matches("1\\d{10}")) throw new Err(1, "请输入正确的手机号");
            if (r.s.find("users", "account", phone) != null) throw new Err(1, "该手机号已注册");
            checkPwd(pwd);
            checkSms(r.s, phone, r.s("smscode"));
            return loggedIn(r.s, r.s.newUser(phone, pwd, r.s("invite_code")), r, "regist");
        });
        on("/api/user/login", r -> {
            JSONObject u = r.s.find("users", "account", r.s("account"));
            if (u == null || r.s("account").isEmpty()) throw new Err(1, "账号不存在");
            if (!u.getString("pwd").equals(r.s("pwd"))) throw new Err(1, "账号或密码错误");
            return loggedIn(r.s, u, r, "login");
        });
        StubServer.H third = r -> {
            String src = r.path.contains("qq") ? "qq" : "wx", openid = r.s("openid");
            if (openid.isEmpty() || r.s("access_token").isEmpty()) throw new Err(1, "授权失败");
            JSONObject u = r.s.find("users", src + "_openid", openid);
            String action = "login";
            if (!r.s("account").isEmpty()) {
                checkSms(r.s, r.s("account"), r.s("smscode"));
                JSONObject byPhone = r.s.find("users", "account", r.s("account"));
                if (u != null && byPhone != null && u != byPhone) throw new Err(1, "该手机号已绑定其他账号");
                if (u == null) u = byPhone;
                if (u == null) { u = r.s.newUser(r.s("account"), "", r.s("invite_code")); action = "regist"; }
                u.put("account", r.s("account"));
            } else if (u == null) {
                u = r.s.newUser("", "", r.s("invite_code"));
                u.put("nick_name", (src.equals("qq") ? "QQ用户" : "微信用户") + u.getString("id"));
                action = "regist";
            }
            u.put(src + "_openid", openid);
            return loggedIn(r.s, u, r, action);
        };
        on("/api/user/wxlogin", third);
        on("/api/user/qqlogin", third);
        on("/api/user/checkThirdBindPhone", r -> {
            JSONObject u = r.s.find("users", ("qq".equals(r.s("third_source")) ? "qq" : "wx") + "_openid", r.s("openid"));
            return o("bind_phone", u != null && !u.getString("account").isEmpty() ? "1" : "0");
        });
        on("/api/User/bindPhone", r -> {
            JSONObject u = r.user(), other = r.s.find("users", "account", r.s("mobile"));
            if (!r.s("mobile").matches("1\\d{10}")) throw new Err(1, "请输入正确的手机号");
            if (other != null && other != u) throw new Err(1, "该手机号已绑定其他账号");
            if (!r.s("pwd").isEmpty()) checkPwd(r.s("pwd")); // the safety-verification screen sends no password
            checkSms(r.s, r.s("mobile"), r.s("smscode"));
            u.put("account", r.s("mobile"));
            if (!r.s("pwd").isEmpty()) u.put("pwd", r.s("pwd"));
            return null;
        });
        on("/api/user/changePwd", r -> {
            JSONObject u = r.s.find("users", "account", r.s("mobile"));
            if (u == null || r.s("mobile").isEmpty()) throw new Err(1, "该手机号未注册");
            checkPwd(r.s("pwd"));
            checkSms(r.s, r.s("mobile"), r.s("smscode"));
            u.put("pwd", r.s("pwd"));
            r.s.sysMsg(u, "密码已修改", "您的登录密码已于" + fmt(now()) + "修改。");
            return r.s.userView(u, false);
        });
        on("/api/User/getUserInfo", r -> r.s.userView(r.user(), true));
        on("/api/User/editUserInfo", r -> {
            JSONObject u = r.user();
            for (String w : new String[]{"nick_name", "signature"})
                for (Object bad : r.s.db.getJSONObject("rules").getJSONArray("sensitive") == null ? new JSONArray() : r.s.db.getJSONObject("rules").getJSONArray("sensitive"))
                    if (r.s(w).contains(String.valueOf(bad))) throw new Err(1, "内容包含敏感词");
            if (r.all.containsKey("nick_name")) {
                if (r.s("nick_name").trim().isEmpty()) throw new Err(1, "昵称不能为空");
                u.put("nick_name", r.s("nick_name").trim());
            }
            for (String k : new String[]{"avatar", "age", "signature"}) if (r.all.containsKey(k)) u.put(k, r.s(k));
            return r.s.userView(u, true);
        });
        on("/api/user/getUserBasicInfo", r -> r.s.userView(r.s.user(r.s("id")), false));
        on("/api/user/updateThirdMember", r -> o("third_member", r.s.userView(r.user(), false).get("third_member")));
        on("/api/user/cancelAccountApply", r -> {
            JSONObject u = r.user();
            if (r.s("content").trim().isEmpty()) throw new Err(1, "请填写注销原因");
            u.put("cancelled", true);
            u.put("cancel_reason", r.s("content"));
            u.remove("token");
            return null;
        });
        on("/api/user/getUserLastOnline", r -> {
            JSONObject u = r.s.user(r.s("userid"));
            return o("last_online", u.containsKey("last_online") || u.containsKey("last_login")
                    ? fmt(Math.max(u.getLongValue("last_online"), u.getLongValue("last_login"))) : "");
        });
        on("/api/user/getUserThirdPrivateAgent", r -> {
            JSONArray out = new JSONArray();
            for (Object id : r.s.arr("agents")) out.add(r.s.brief(r.s.user(String.valueOf(id)), r.opt()));
            return out;
        });

        // ---- tasks ----
        on("/api/task/getTaskInfo", r -> {
            JSONObject u = r.user(), t = tasks(u), ru = r.s.db.getJSONObject("rules");
            Object[] c = checkinState(u);
            return o("gold", u.getIntValue("gold"), "checkin", c[0], "checkin_nth", c[1], "checkin_nth_status", c[2],
                    "checkin_continuous_accumulation", c[3], "checkin_continuous_accumulation_new", c[3],
                    "tasks", o("online", stage(t, "online", ru.getJSONObject("online")), "inviteFriend", stage(t, "invite", ru.getJSONObject("invite")),
                            "shareMessage", stage(t, "share", ru.getJSONObject("share"))));
        });
        on("/api/task/checkin", r -> {
            JSONObject u = r.user(), c = obj(u, "checkin"), ru = r.s.db.getJSONObject("rules");
            Object[] st = checkinState(u);
            JSONArray rewards = ru.getJSONArray("checkin");
            int award;
            if ("1".equals(r.s("recheckin"))) {
                if (!"supply".equals(st[2])) throw new Err(1, "无需补签");
                r.s.coins(u, -ru.getIntValue("recheckin_cost"), "1", "补签");
                c.put("streak", c.getIntValue("streak") + 1);
                c.put("last", day(now() - 86400));
                award = rewards.getIntValue((int) st[1] - 1);
                r.s.coins(u, award, "1", "补签奖励");
            } else {
                if ((int) st[0] == 1) throw new Err(1, "今日已签到");
                c.put("streak", "check".equals(st[2]) ? (int) st[3] + 1 : 1);
                c.put("last", day(now()));
                award = rewards.getIntValue((c.getIntValue("streak") - 1) % 7);
                r.s.coins(u, award, "1", "每日签到");
            }
            return o("award", award);
        });
        on("/api/task/getOnlineAward", r -> award(r, "online", "online", "在线奖励"));
        on("/api/task/getShareMessageAward", r -> award(r, "share", "share", "分享奖励"));
        on("/api/task/getInviteFriendAward", r -> award(r, "invite", "invite", "邀请奖励"));
        on("/api/task/addOnlineStage", r -> stageUp(r, "online"));
        on("/api/task/addShareMessageStage", r -> stageUp(r, "share"));
        for (String k : new String[]{"WatchLive", "SendComment", "ReadInfo", "ShareLive"}) on("/api/task/add" + k + "Stage", r -> stageUp(r, k));
        for (String k : new String[]{"ReadInfo", "SendGift", "ShareLive"})
            on("/api/task/get" + k + "Award", r -> { r.user(); throw new Err(1, "该任务已下线"); });
        on("/api/task/checkFirstVipAward", r -> o("appFirstVip",
                o("received", r.user().getBooleanValue("firstvip") ? "1" : "0", "stage", "1", "stage_max", "1")));
        on("/api/task/getFirstVipAward", r -> {
            JSONObject u = r.user();
            if (u.getBooleanValue("firstvip")) throw new Err(1, "已领取");
            u.put("firstvip", true);
            return r.s.addCoupon(u, r.s.db.getJSONObject("rules").getJSONObject("first_vip_coupon"), "新人VIP礼包");
        });

        // ---- VIP, coupons, AI ----
        on("/api/VipLevels/getviplevelslist", r -> r.s.arr("vip"));
        on("/api/VipLevels/createOrder", r -> order(r, r.s.need("vip", "id", r.s("id"), "套餐不存在"), 0));
        on("/api/Aimodel/getaimodelist", r -> r.s.arr("aipacks"));
        on("/api/Aimodel/createOrder", r -> {
            JSONObject p = r.s.need("aipacks", "id", r.s("payment_id"), "套餐不存在");
            return order(r, p, p.getIntValue("type"));
        });
        on("/api/Aimodel/getstatus", r -> {
            long end = r.user().getLongValue("ai" + r.i("type", 0));
            return o("is_subscribed", end > now(), "end_date", end > now() ? fmt(end) : "");
        });
        on("/api/VipLevels/getUserPrivileges", r -> {
            JSONObject u = r.s.user(r.s("id", r.uid()));
            JSONArray out = new JSONArray();
            if (r.s.vip(u)) out.add(o("id", "vip", "type", 1, "name", "VIP", "coupon_name", "VIP会员", "status", "1", "valid_until", fmt(u.getLongValue("vip_until"))));
            for (JSONObject p : r.s.all("aipacks")) {
                long end = u.getLongValue("ai" + p.getString("type"));
                if (end > now()) out.add(o("id", "ai" + p.getString("type"), "type", 2, "name", p.getString("name"), "coupon_name", p.getString("name"), "status", "1", "valid_until", fmt(end)));
            }
            return out;
        });
        on("/api/Coupons/getCouponsList", r -> {
            JSONArray out = new JSONArray();
            for (Object c : list(r.user(), "coupons")) out.add(coupon(r.s, (JSONObject) c));
            return out;
        });
        on("/api/Coupons/getPopupCoupons", r -> {
            JSONObject u = r.user();
            int page = r.i("page", 1), size = r.i("size", 20);
            if (page <= 1) {
                JSONArray snap = new JSONArray();
                for (Object x : list(u, "coupons")) {
                    JSONObject c = (JSONObject) x;
                    if (!c.getBooleanValue("popped") && "2".equals(coupon(r.s, c).getString("status"))) { c.put("popped", true); snap.add(coupon(r.s, c)); }
                }
                u.put("popsnap", snap);
            }
            List<Object> l = Store.page(list(u, "popsnap"), page, size);
            return o("list", l, "page", String.valueOf(page), "size", String.valueOf(size), "total", String.valueOf(list(u, "popsnap").size()));
        });
        on("/api/Coupons/useCoupon", r -> {
            JSONObject u = r.user(), c = null;
            for (Object x : list(u, "coupons")) if (r.s("coupon_id").equals(((JSONObject) x).getString("id"))) c = (JSONObject) x;
            if (c == null) throw new Err(1, "优惠券不存在");
            String st = coupon(r.s, c).getString("status");
            if (!"2".equals(st)) throw new Err(1, "3".equals(st) ? "优惠券已过期" : "优惠券已使用");
            c.put("status", "1");
            // Coupon type as the app reads it: 1 VIP; AI 2 泊松分布, 3 爆冷指数, 4 margin, 5 差异分析, 6 all four models.
            int t = c.getIntValue("type");
            int[] models = t == 1 ? new int[]{0} : t == 6 ? new int[]{1, 2, 3, 4} : new int[]{t == 2 ? 2 : t == 3 ? 1 : t == 4 ? 4 : 3};
            long end = 0;
            for (int m : models) end = r.s.extend(u, m, c.getIntValue("duration"));
            return o("end_time", fmt(end));
        });

        // ---- balance and bills ----
        on("/api/Order/getMoneyProfitList", r -> {
            List<Object> l = new ArrayList<>();
            for (Object x : list(r.user(), "moneylog"))
                if (r.s("consume_type").isEmpty() || r.s("consume_type").equals(((JSONObject) x).getString("consume_type"))) l.add(x);
            return o("count", l.size(), "list", Store.page(l, r.i("page", 1), r.i("size", 20)));
        });
        on("/api/Order/getProfitDetails", r -> {
            for (Object x : list(r.user(), "moneylog")) if (r.s("id").equals(((JSONObject) x).getString("resid"))) return x;
            throw new Err(1, "记录不存在");
        });
        on("/api/user/getProfitConsumeType", r -> { r.user(); return r.s.arr("consume_types"); });
        on("/api/user/getProfitList", r -> {
            List<Object> l = new ArrayList<>();
            String ct = r.s("consume_type");
            for (Object x : list(r.user(), "coinlog"))
                if (ct.isEmpty() || "0".equals(ct) || ct.equals(((JSONObject) x).getString("consume_type"))) l.add(x);
            return o("count", l.size(), "list", Store.page(l, r.i("page", 1), r.i("size", 20)));
        });

        // ---- messages ----
        on("/api/message/getNotifyMsg", r -> {
            JSONObject u = r.user();
            List<JSONObject> l = new ArrayList<>();
            for (JSONObject n : r.s.all("notifies"))
                if (u.getString("id").equals(n.getString("to"))) {
                    JSONObject from = r.s.user(n.getString("from"));
                    l.add(o("category", n.getIntValue("category"), "create_time", fmt(n.getLongValue("time")),
                            "user", o("id", from.getString("id"), "nick_name", from.getString("nick_name"), "avatar", from.getString("avatar"))));
                }
            l.sort((a, b) -> b.getString("create_time").compareTo(a.getString("create_time")));
            return o("notifies", Store.page(l, r.i("page", 1), r.i("size", 10)));
        });
        on("/api/Message/getSystemMsg", r -> {
            JSONObject u = r.user();
            List<JSONObject> l = new ArrayList<>();
            for (Object x : list(u, "sysmsg")) l.add((JSONObject) x);
            for (JSONObject m : r.s.all("sysmsgs"))
                l.add(o("id", m.getString("id"), "title", m.getString("title"), "content", m.getString("content"), "create_time", fmt(m.getLongValue("time")), "type", "0"));
            l.sort((a, b) -> b.getString("create_time").compareTo(a.getString("create_time")) != 0
                    ? b.getString("create_time").compareTo(a.getString("create_time")) : Integer.compare(b.getIntValue("id"), a.getIntValue("id")));
            int from = 0;
            for (int i = 0; i < l.size(); i++) if (l.get(i).getString("id").equals(r.s("lastid"))) from = i + 1;
            return new ArrayList<>(l.subList(from, Math.min(l.size(), from + r.i("size", 10))));
        });
    }
}
