// Stand-in backend handlers: match lists and tabs, match detail, follows and votes, search, AI model data, quizzes,
// expert plans, news and activities.
package com.ql.stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import static com.ql.stubserver.Store.day;
import static com.ql.stubserver.Store.fmt;
import static com.ql.stubserver.Store.list;
import static com.ql.stubserver.Store.now;
import static com.ql.stubserver.StubServer.Err;
import static com.ql.stubserver.StubServer.Req;
import static com.ql.stubserver.StubServer.o;
import static com.ql.stubserver.StubServer.on;

final class MatchApi {
    private MatchApi() { }

    static final String[] AI = {"", "cold", "sb", "diff", "margin"};

    private static boolean inEvents(JSONObject m, String fb, String bb) {
        String ids = m.getIntValue("sport") == 1 ? fb : bb;
        if ("-1".equals(ids)) return false;
        return ids.isEmpty() || "0".equals(ids) || Arrays.asList(ids.split(",")).contains(m.getString("e"));
    }

    private static List<JSONObject> sorted(List<JSONObject> l, boolean desc) {
        l.sort(Comparator.comparingLong(m -> m.getLongValue("time")));
        if (desc) java.util.Collections.reverse(l);
        return l;
    }

    private static JSONArray views(Store s, List<JSONObject> l, JSONObject me, boolean detail) {
        JSONArray a = new JSONArray();
        for (JSONObject m : l) a.add(s.matchView(m, me, detail));
        return a;
    }

    /** Standings from finished matches: team id -> {points, played}. */
    private static List<Map.Entry<String, int[]>> table(Store s, String eventId) {
        Map<String, int[]> t = new LinkedHashMap<>();
        for (JSONObject x : s.all("teams")) if (eventId.equals(x.getString("e"))) t.put(x.getString("id"), new int[2]);
        for (JSONObject m : s.all("matches")) {
            if (!eventId.equals(m.getString("e")) || !s.finished(m)) continue;
            String res = s.result(m);
            boolean fb = m.getIntValue("sport") == 1;
            int[] h = t.get(m.getString("h")), a = t.get(m.getString("a"));
            h[1]++; a[1]++;
            h[0] += "home".equals(res) ? (fb ? 3 : 1) : "draw".equals(res) ? 1 : 0;
            a[0] += "away".equals(res) ? (fb ? 3 : 1) : "draw".equals(res) ? 1 : 0;
        }
        List<Map.Entry<String, int[]>> l = new ArrayList<>(t.entrySet());
        l.sort((x, y) -> y.getValue()[0] - x.getValue()[0]);
        return l;
    }

    private static JSONObject leagueRow(Store s, JSONObject x, boolean team) {
        JSONObject e = s.event(team ? x.getString("e") : x.getString("id"));
        // The app reads a team row's event_id as the team id (team_id of /api/search/matches).
        return o("id", x.getIntValue("id"), "event_id", team ? x.getIntValue("id") : e.getIntValue("id"), "logo", team ? "@@/img/t" + x.getString("id") + ".png" : e.getString("logo"),
                "name_zh", x.getString("name_zh"), "short_name_zh", x.getString("short_name_zh"), "sport_id", e.getIntValue("sport_id"));
    }

    private static boolean matches(Store s, JSONObject m, String kw) {
        if (kw.isEmpty()) return true;
        for (String k : new String[]{"h", "a"}) {
            JSONObject t = s.team(m.getString(k));
            if (t.getString("name_zh").contains(kw) || t.getString("short_name_zh").contains(kw)) return true;
        }
        JSONObject e = s.event(m.getString("e"));
        return e.getString("name_zh").contains(kw) || e.getString("short_name_zh").contains(kw);
    }

    // ---- AI ----
    private static boolean subscribed(Req r, int type) {
        JSONObject u = r.opt();
        return u != null && u.getLongValue("ai" + type) > now();
    }

    private static String st(boolean b) { return b ? "1" : "0"; }

    /** One AI row in the shape of the model (cold 1, sb 2, diff 3, margin 4); predictions hidden before kick-off for non-subscribers. */
    private static JSONObject aiRow(Store s, JSONObject a, int type, boolean sub) {
        JSONObject m = s.match(a.getString("m"));
        boolean done = s.finished(m), open = sub || s.started(m);
        int[] sc = s.score(m, null);
        String res = s.result(m);
        JSONObject e = s.event(m.getString("e")), h = s.team(m.getString("h")), w = s.team(m.getString("a"));
        JSONObject v = o("match_id", m.getString("id"), "match_time", fmt(m.getLongValue("time")), "tournament_name", e.getString("short_name_zh"),
                "round", String.valueOf(m.getIntValue("id") % 30 + 1), "home_team_name", h.getString("short_name_zh"), "away_team_name", w.getString("short_name_zh"),
                "home_logo_url", "@@/img/t" + h.getString("id") + ".png", "away_logo_url", "@@/img/t" + w.getString("id") + ".png",
                "is_not_start", st(!s.started(m)), "report_num", a.getString("rep"));
        String hs = s.started(m) ? String.valueOf(sc[0]) : "", as = s.started(m) ? String.valueOf(sc[1]) : "";
        v.put("home_team_normal_time_score", hs); v.put("away_team_normal_time_score", as);
        v.put("home_team_half_time_score", s.started(m) ? String.valueOf(sc[2]) : ""); v.put("away_team_half_time_score", s.started(m) ? String.valueOf(sc[3]) : "");
        v.put("home_team_score", hs); v.put("away_team_score", as);
        JSONArray c = m.getJSONArray("c");
        int corners = c == null ? 0 : c.getIntValue(0) + c.getIntValue(1);
        boolean wdl = done && a.getString("p").equals(res);
        if (type == 3) {
            boolean tl = done && (sc[0] + sc[1] > 2.5) == "big".equals(a.getString("tl")), cn = done && (corners > 9.5) == "big".equals(a.getString("cn"));
            v.put("hit_num", String.valueOf((wdl ? 1 : 0) + (tl ? 1 : 0) + (cn ? 1 : 0)));
            if (open) v.put("predict_info", o("wdl_predict_status", st(wdl), "tl_predict_status", st(tl), "conner_predict_status", st(cn)));
        } else if (type == 2) {
            String[] p = a.getString("sc").split("-");
            boolean exact = done && Integer.parseInt(p[0]) == sc[0] && Integer.parseInt(p[1]) == sc[1];
            int d = Integer.compare(Integer.parseInt(p[0]), Integer.parseInt(p[1]));
            boolean vs = done && d == Integer.compare(sc[0], sc[1]);
            v.put("lottery_issue_no", a.getString("lot"));
            v.put("rec_score_highest_num", open ? a.getString("sc") : "");
            v.put("rec_score_highest_rate", open ? a.getString("rate") : "");
            v.put("rec_score_hit_result", st(exact)); v.put("rec_vs_hit_result", st(vs));
            if (open) v.put("predict_info", o("rec_bfb", a.getString("rate"), "rec_score", a.getString("sc"), "rec_score_hit", st(exact),
                    "rec_vs_hit", st(vs), "rec_vs_hit_odds", d > 0 ? "主胜" : d < 0 ? "客胜" : "平局"));
        } else if (type == 4) {
            v.put("star", open ? a.getString("star") : "");
            v.put("status", done ? "2" : s.started(m) ? "1" : "0");
            v.put("hit_status", st(wdl));
        } else {
            v.put("cold_num", open ? a.getString("cold") : "");
            v.put("cold_status", st(done && !a.getString("p").equals(res)));
            v.put("code_score_status", st(done));
            v.put("is_hot", a.getString("hot")); v.put("is_jc", a.getString("jc")); v.put("is_bd", a.getString("bd"));
            JSONArray odds = s.db.getJSONObject("odds").getJSONArray(m.getString("id"));
            if (odds != null) v.put("odds_info", o("current_left", odds.getJSONArray(0).getString(1), "current_middle", odds.getJSONArray(0).getString(0),
                    "current_right", odds.getJSONArray(0).getString(2)));
        }
        return v;
    }

    private static List<JSONObject> aiRows(Req r, int type) {
        List<JSONObject> l = new ArrayList<>();
        boolean sub = subscribed(r, type);
        String from = r.s("start_date"), to = r.s("end_date"), ns = r.s("is_not_start");
        for (JSONObject a : r.s.all("ai")) {
            JSONObject m = r.s.match(a.getString("m"));
            String d = day(m.getLongValue("time"));
            if (!from.isEmpty() && d.compareTo(from) < 0 || !to.isEmpty() && d.compareTo(to) > 0) continue;
            if (!ns.isEmpty() && !ns.equals(st(!r.s.started(m)))) continue;
            if (type == 1) {
                boolean skip = false;
                for (String k : new String[]{"hot", "jc", "bd"}) if ("1".equals(r.s("is_" + k)) && !"1".equals(a.getString(k))) skip = true;
                if (skip || "1".equals(r.s("has_report")) && a.getIntValue("rep") == 0) continue;
            }
            l.add(aiRow(r.s, a, type, sub));
        }
        l.sort((x, y) -> y.getString("match_time").compareTo(x.getString("match_time")));
        return l;
    }

    private static JSONObject aiPage(Req r, int type) {
        List<JSONObject> l = aiRows(r, type);
        int ns = 0;
        for (JSONObject x : l) if ("1".equals(x.getString("is_not_start"))) ns++;
        return o("count", l.size(), "not_start_count", String.valueOf(ns), "list", Store.page(l, r.i("page", 1), r.i("size", 20)));
    }

    /** A hit rate as a fraction (the AI home cards show it times 100). */
    private static String frac(int hit, int n) { return n == 0 ? "0" : String.valueOf(Math.round(hit * 1000.0 / n) / 1000.0); }

    private static String rate(int hit, int n) { return n == 0 ? "0" : String.valueOf(Math.round(hit * 1000.0 / n) / 10.0); }

    // ---- quizzes ----
    private static JSONObject quizView(Store s, JSONObject m, JSONObject me) {
        int[] sc = s.score(m, null);
        JSONObject h = s.team(m.getString("h")), w = s.team(m.getString("a")), e = s.event(m.getString("e"));
        JSONArray mine = new JSONArray();
        for (Object x : list(m, "qvotes")) if (me != null && me.getString("id").equals(((JSONObject) x).getString("uid"))) mine.add(o("vote_item", ((JSONObject) x).getString("item"), "amount", ((JSONObject) x).getString("amount")));
        return o("id", m.getString("id"), "match_id", m.getString("id"), "sport_id", m.getString("sport"),
                "status", s.finished(m) ? 2 : s.started(m) ? 4 : 1, "min_gold", m.getString("quiz"),
                "home_name_zh", h.getString("name_zh"), "home_short_name_zh", h.getString("short_name_zh"), "home_logo", "@@/img/t" + h.getString("id") + ".png",
                "away_name_zh", w.getString("name_zh"), "away_short_name_zh", w.getString("short_name_zh"), "away_logo", "@@/img/t" + w.getString("id") + ".png",
                "home_score", String.valueOf(sc[0]), "away_score", String.valueOf(sc[1]), "event_name_zh", e.getString("name_zh"),
                "event_short_name_zh", e.getString("short_name_zh"), "match_timestamp", m.getString("time"), "match_result", s.result(m),
                "category", "1", "stage_group", "", "stage_round", String.valueOf(m.getIntValue("id") % 30 + 1),
                "create_time", fmt(s.day0), "user_votes", mine);
    }

    // ---- expert plans ----
    private static String planResult(Store s, JSONObject p, JSONObject m) {
        if (!s.finished(m)) return "";
        int[] sc = s.score(m, null);
        double line = Double.parseDouble(p.getString("line"));
        if (p.getIntValue("play_type") == 1) {
            double d = sc[0] + line - sc[1];
            return d > 0 ? "home" : d < 0 ? "away" : "draw";
        }
        double t = sc[0] + sc[1];
        return t > line ? "big" : t < line ? "small" : "ow";
    }

    private static String planStatus(Store s, JSONObject p) {
        JSONObject m = s.match(p.getString("m"));
        if (!s.started(m)) return "0";
        String res = planResult(s, p, m);
        return res.isEmpty() ? "1" : "ow".equals(res) ? "4" : res.equals(p.getString("pick")) ? "2" : "3";
    }

    private static boolean unlocked(JSONObject p, JSONObject me) {
        return p.getIntValue("price") == 0 || me != null && (me.getString("id").equals(p.getString("uid")) || p.getJSONArray("buyers").contains(me.getString("id")));
    }

    static JSONObject planView(Store s, JSONObject p, JSONObject me) {
        JSONObject m = s.match(p.getString("m")), ex = s.user(p.getString("uid"));
        String ps = planStatus(s, p);
        boolean open = unlocked(p, me) || !"0".equals(ps) && !"1".equals(ps);
        int[] sc = s.score(m, null);
        JSONObject h = s.team(m.getString("h")), w = s.team(m.getString("a"));
        JSONObject pred = o("id", p.getIntValue("id"), "match_id", m.getIntValue("id"), "sport_id", m.getIntValue("sport"),
                "home_name_zh", h.getString("name_zh"), "home_short_name_zh", h.getString("short_name_zh"),
                "away_name_zh", w.getString("name_zh"), "away_short_name_zh", w.getString("short_name_zh"),
                "event_short_name_zh", s.event(m.getString("e")).getString("short_name_zh"), "create_time", fmt(s.day0 - 86400),
                "match_status", Integer.parseInt(s.status(m)), "play_result", planResult(s, p, m), "play_type", p.getIntValue("play_type"),
                "play_data", p.getString("line") + "," + p.getString("odds"), "play_prediction", open ? p.getString("pick") : "",
                "status", 1, "match_timestamp", m.getLongValue("time"), "home_logo", "@@/img/t" + h.getString("id") + ".png",
                "away_logo", "@@/img/t" + w.getString("id") + ".png", "home_score", String.valueOf(sc[0]), "away_score", String.valueOf(sc[1]),
                "is_attent_match", me != null && list(me, "mfollow").contains(m.getString("id")) ? "1" : "0");
        JSONObject live = s.find("lives", "match", m.getString("id"));
        if (live != null && live.getIntValue("on") == 1) pred.put("live", s.liveView(live, me, true));
        JSONArray recent = new JSONArray();
        for (JSONObject q : s.all("plans"))
            if (q.getString("uid").equals(ex.getString("id")))
                recent.add(o("id", q.getIntValue("id"), "create_time", fmt(s.day0 - 86400), "title", q.getString("title"), "status", 1,
                        "plan_status", Integer.parseInt(planStatus(s, q)), "top", q.getIntValue("top"), "sport_id", s.match(q.getString("m")).getIntValue("sport"),
                        "unlock_price", q.getIntValue("price")));
        JSONObject expert = o("uid", ex.getString("id"), "nick_name", ex.getString("nick_name"), "avatar", ex.getString("avatar"),
                "gender", ex.getString("gender"), "age", ex.getString("age"), "win_rate", ex.getFloatValue("win_rate"),
                "continue_red", ex.getIntValue("continue_red"), "hot", s.fans(ex), "fans_count", String.valueOf(s.fans(ex)),
                "is_attent", Store.follows(me, ex.getString("id")) ? "1" : "0", "anchor_level", ex.getString("anchor_level"),
                "create_time", fmt(ex.getLongValue("regist")), "status", 1, "title", ex.getString("signature"), "recent_plans", recent);
        return o("id", p.getIntValue("id"), "title", p.getString("title"), "status", 1, "plan_status", ps, "unlock_price", p.getIntValue("price"),
                "is_unlock", unlocked(p, me) ? 1 : 0, "due_time", fmt(m.getLongValue("time")), "publish_time", fmt(s.day0 - 86400),
                "create_time", fmt(s.day0 - 86400), "recommend_reason", open ? p.getString("reason") : "",
                "buy_count", p.getIntValue("buy_base") + p.getJSONArray("buyers").size(), "top", p.getIntValue("top"),
                "sport_id", m.getIntValue("sport"), "expert", expert, "predictions", new JSONArray(Arrays.<Object>asList(pred)));
    }

    private static JSONObject news(Store s, JSONObject n, boolean body) {
        JSONObject v = o("id", n.getString("id"), "title", n.getString("title"), "source", n.getString("source"), "hot", n.getString("hot"),
                "pubdate", String.valueOf(n.getLongValue("time")), "litpic", "@@/img/news" + n.getString("id") + ".png", "fr", n.getString("fr"));
        if (body) v.put("body", n.getString("body"));
        return v;
    }

    private static JSONObject activity(Store s, JSONObject a) {
        JSONObject v = (JSONObject) a.clone();
        v.put("start_time", fmt(s.at(a.getIntValue("sd"), "00:00")));
        v.put("end_time", fmt(s.at(a.getIntValue("ed"), "23:59")));
        v.put("redirect_url", "/h5/activity/" + a.getString("id"));
        v.remove("sd"); v.remove("ed");
        return v;
    }

    static void register() {
        on("/api/race/getRaceSubTab", r -> {
            int sport = r.i("sport_id", 0);
            JSONArray out = new JSONArray();
            out.add(o("name", "全部", "type", 0, "data", o("event_id", 0, "sport_id", sport)));
            if (sport == 0 && "1".equals(r.s("isfinished"))) out.add(o("name", "热门", "type", 0, "data", o("event_id", 0, "sport_id", 0)));
            for (JSONObject e : r.s.all("events"))
                if (sport == 0 ? e.getIntValue("hot") == 1 : e.getIntValue("sport_id") == sport)
                    out.add(o("name", e.getString("short_name_zh"), "type", 0, "data", o("event_id", e.getIntValue("id"), "sport_id", e.getIntValue("sport_id"))));
            return out;
        });
        on("/api/race/getDateMatch", r -> {
            JSONObject me = r.opt();
            String date = r.s("date", day(now())), fin = r.s("isfinished");
            List<JSONObject> l = new ArrayList<>();
            for (JSONObject m : r.s.all("matches")) {
                String d = day(m.getLongValue("time"));
                if (!inEvents(m, r.s("football_eventids"), r.s("basketball_eventids"))) continue;
                if ("1".equals(r.s("ishot")) && m.getIntValue("hot") != 1 || "1".equals(r.s("isfc")) && m.getIntValue("fc") != 1) continue;
                boolean ok = "1".equals(fin) ? d.equals(date) && r.s.finished(m) : "2".equals(fin) ? d.compareTo(date) >= 0 && !r.s.finished(m) : d.equals(date);
                if (ok) l.add(m);
            }
            sorted(l, false);
            if ("2".equals(fin)) l.sort(Comparator.comparing(m -> !r.s.started(m)));
            JSONArray rank = new JSONArray();
            for (JSONObject e : r.s.all("events")) {
                JSONObject probe = o("sport", e.getIntValue("sport_id"), "e", e.getString("id"));
                if (!inEvents(probe, r.s("football_eventids"), r.s("basketball_eventids")) || "1".equals(r.s("ishot")) && e.getIntValue("hot") != 1) continue;
                List<Map.Entry<String, int[]>> t = table(r.s, e.getString("id"));
                for (int i = 0; i < Math.min(3, t.size()); i++)
                    rank.add(o("event_id", e.getString("id"), "sport_id", e.getString("sport_id"), "logo", "@@/img/t" + t.get(i).getKey() + ".png",
                            "position", String.valueOf(i + 1), "team_name", r.s.team(t.get(i).getKey()).getString("short_name_zh"), "type_text", e.getString("short_name_zh")));
            }
            return o("matchs", views(r.s, Store.page(l, r.i("page", 1), r.i("size", 20)), me, "1".equals(r.s("detail"))),
                    "event_rank", rank, "total_count", l.size());
        });
        on("/api/race/getRecentMatchCount", r -> {
            Map<String, Integer> out = new TreeMap<>();
            for (JSONObject m : r.s.all("matches")) {
                if (!inEvents(m, r.s("football_eventid"), r.s("basketball_eventid")) || "1".equals(r.s("isfc")) && m.getIntValue("fc") != 1) continue;
                if ("1".equals(r.s("isfinished")) && !r.s.finished(m)) continue;
                out.merge(day(m.getLongValue("time")), 1, Integer::sum);
            }
            return out;
        });
        on("/api/race/getRaceTag", r -> {
            JSONArray ev = new JSONArray(), tm = new JSONArray(), mixed = new JSONArray();
            for (JSONObject e : r.s.all("events"))
                if (e.getIntValue("hot") == 1) ev.add(o("name", e.getString("short_name_zh"), "sport", e.getString("sport_id"), "target_category", "event", "target_id", e.getIntValue("id")));
            for (JSONObject m : r.s.all("matches"))
                if (m.getIntValue("hot") == 1 && !r.s.finished(m) && tm.size() < 6)
                    for (String k : new String[]{"h", "a"}) {
                        JSONObject t = r.s.team(m.getString(k));
                        tm.add(o("name", t.getString("short_name_zh"), "sport", m.getString("sport"), "target_category", "team", "target_id", t.getIntValue("id")));
                    }
            mixed.addAll(ev.subList(0, Math.min(2, ev.size())));
            mixed.addAll(tm.subList(0, Math.min(2, tm.size())));
            return o("event", ev, "team", tm, "mixed", mixed);
        });
        on("/api/race/getRecMath", r -> {
            List<JSONObject> l = new ArrayList<>();
            for (JSONObject m : r.s.all("matches")) if (m.getIntValue("hot") == 1 && !r.s.finished(m)) l.add(m);
            return views(r.s, sorted(l, false).subList(0, Math.min(5, l.size())), r.opt(), false);
        });
        on("/api/race/vote_race_team", r -> {
            JSONObject m = r.s.match(r.s("match_id")), me = r.opt(), votes = m.getJSONObject("votes");
            String item = r.s("vote_item");
            if (!votes.containsKey(item)) throw new Err(1, "参数错误");
            String voter = me != null ? me.getString("id") : r.ex.getRemoteAddress().getAddress().getHostAddress();
            if (list(m, "voters").contains(voter)) throw new Err(1, "您已经投过票了");
            list(m, "voters").add(voter);
            votes.put(item, votes.getIntValue(item) + 1);
            return new StubServer.Envelope(o("status", 0, "msg", "投票成功", "data", o("hometeam_vote", votes.getString("home"), "awayteam_vote", votes.getString("away"),
                    "hometeam", r.s.teamView(m.getString("h")), "awayteam", r.s.teamView(m.getString("a")))));
        });
        StubServer.H attentList = r -> {
            JSONObject me = r.user();
            boolean fin = "1".equals(r.s("isfinished"));
            int sport = r.path.contains("football") ? 1 : r.path.contains("basketball") ? 2 : 0;
            List<JSONObject> l = new ArrayList<>();
            for (Object id : list(me, "mfollow")) {
                JSONObject m = r.s.match(String.valueOf(id));
                if (r.s.finished(m) == fin && (sport == 0 || m.getIntValue("sport") == sport)) l.add(m);
            }
            sorted(l, fin);
            return o("matchs", views(r.s, Store.page(l, r.i("page", 1), r.i("size", 20)), me, false), "total_count", l.size());
        };
        for (String p : new String[]{"race", "football", "basketball"}) on("/api/" + p + "/getAttentMatchlist", attentList);
        StubServer.H info = r -> r.s.matchView(r.s.match(r.s("matchid", r.s("match_id"))), r.opt(), true);
        on("/api/Football/getMatchInfo", info);
        on("/api/basketball/getMatchInfo", info);
        StubServer.H attent = r -> {
            JSONObject me = r.user(), m = r.s.match(r.s("matchid"));
            JSONArray f = list(me, "mfollow");
            f.remove(m.getString("id"));
            if ("1".equals(r.s("type"))) f.add(m.getString("id"));
            return null;
        };
        on("/api/Football/attentMatch", attent);
        on("/api/basketball/attentMatch", attent);

        // ---- search ----
        on("/api/search/raceHome", r -> {
            String kw = r.s("keyword").trim();
            List<JSONObject> up = new ArrayList<>(), done = new ArrayList<>();
            for (JSONObject m : r.s.all("matches")) if (!kw.isEmpty() && matches(r.s, m, kw)) (r.s.finished(m) ? done : up).add(m);
            JSONArray ev = new JSONArray(), tm = new JSONArray();
            for (JSONObject e : r.s.all("events")) if (!kw.isEmpty() && (e.getString("name_zh").contains(kw) || e.getString("short_name_zh").contains(kw))) ev.add(leagueRow(r.s, e, false));
            for (JSONObject t : r.s.all("teams")) if (!kw.isEmpty() && (t.getString("name_zh").contains(kw) || t.getString("short_name_zh").contains(kw))) tm.add(leagueRow(r.s, t, true));
            return o("matches", views(r.s, sorted(up, false), r.opt(), false), "matches_playback", views(r.s, sorted(done, true), r.opt(), false), "events", ev, "teams", tm);
        });
        on("/api/search/matches", r -> {
            List<JSONObject> l = new ArrayList<>();
            boolean fin = "1".equals(r.s("isfinished"));
            for (JSONObject m : r.s.all("matches")) {
                if (r.s.finished(m) != fin || !matches(r.s, m, r.s("keyword").trim())) continue;
                if (r.i("sport_id", 0) > 0 && m.getIntValue("sport") != r.i("sport_id", 0)) continue;
                if (r.i("event_id", 0) > 0 && !r.s("event_id").equals(m.getString("e"))) continue;
                if (r.i("team_id", 0) > 0 && !r.s("team_id").equals(m.getString("h")) && !r.s("team_id").equals(m.getString("a"))) continue;
                l.add(m);
            }
            return o("list", views(r.s, Store.page(sorted(l, fin), r.i("page", 1), r.i("size", 20)), r.opt(), false), "count", l.size());
        });
        StubServer.H league = r -> {
            boolean team = r.path.endsWith("teams");
            String kw = r.s("keyword").trim();
            List<JSONObject> l = new ArrayList<>();
            for (JSONObject x : r.s.all(team ? "teams" : "events"))
                if (!kw.isEmpty() && (x.getString("name_zh").contains(kw) || x.getString("short_name_zh").contains(kw))) l.add(leagueRow(r.s, x, team));
            return o("list", Store.page(l, r.i("page", 1), r.i("size", 20)));
        };
        on("/api/search/events", league);
        on("/api/search/teams", league);

        // ---- AI models ----
        on("/api/redorder/searchColdMatchData", r -> aiPage(r, 1));
        on("/api/redorder/searchSbMatchData", r -> aiPage(r, 2));
        on("/api/redorder/searchDiffMatchData", r -> aiPage(r, 3));
        on("/api/redorder/searchMarginMatchData", r -> aiPage(r, 4));
        on("/api/redorder/searchAImodelIndex", r -> {
            JSONObject out = new JSONObject(true);
            int[] hit = new int[5], n = new int[5], dh = new int[3];
            for (int t = 1; t <= 4; t++) {
                List<JSONObject> l = aiRows(r, t), upcoming = new ArrayList<>();
                for (JSONObject x : l) {
                    if ("1".equals(x.getString("is_not_start"))) upcoming.add(0, x);
                    if (!r.s.finished(r.s.match(x.getString("match_id")))) continue;
                    n[t]++;
                    JSONObject pi = x.getJSONObject("predict_info");
                    boolean h = t == 1 ? !"1".equals(x.getString("cold_status")) : t == 2 ? "1".equals(x.getString("rec_vs_hit_result"))
                            : t == 3 ? pi != null && "1".equals(pi.getString("wdl_predict_status")) : "1".equals(x.getString("hit_status"));
                    if (h) hit[t]++;
                    if (t == 3 && pi != null) {
                        String[] ks = {"wdl", "tl", "conner"};
                        for (int k = 0; k < 3; k++) if ("1".equals(pi.getString(ks[k] + "_predict_status"))) dh[k]++;
                    }
                }
                List<JSONObject> show = upcoming.isEmpty() ? l : upcoming;
                out.put(AI[t] + "_match_data", show.subList(0, Math.min(3, show.size())));
                if (t == 1) for (String k : new String[]{"hot", "jc", "bd"}) {
                    List<JSONObject> f = new ArrayList<>();
                    for (JSONObject x : show) if ("1".equals(x.getString("is_" + k))) f.add(x);
                    out.put("cold_" + k + "_match_data", f);
                }
            }
            out.put("cold_range_hit_info", "近期命中率" + rate(hit[1], n[1]) + "%");
            out.put("sb_yesterday_hit_info", "近期命中" + hit[2] + "/" + n[2]);
            out.put("diff_range_hit_data", o("hit_rate", frac(hit[3], n[3]), "wdl_hit_rate", frac(dh[0], n[3]), "tl_hit_rate", frac(dh[1], n[3]),
                    "conner_hit_rate", frac(dh[2], n[3]), "wdl_predict_count", String.valueOf(n[3]), "tl_predict_count", String.valueOf(n[3]), "conner_predict_count", String.valueOf(n[3])));
            out.put("margin_range_hit_data", o("hit_rate", frac(hit[4], n[4]), "range_hit_data_count", String.valueOf(hit[4]), "range_total_data_count", String.valueOf(n[4])));
            return out;
        });
        on("/api/redorder/searchMarginTournamentRank", r -> {
            JSONArray out = new JSONArray();
            for (JSONObject e : r.s.all("events")) {
                int n = 0, hit = 0;
                for (JSONObject a : r.s.all("ai")) {
                    JSONObject m = r.s.match(a.getString("m"));
                    if (!e.getString("id").equals(m.getString("e")) || !r.s.finished(m)) continue;
                    n++;
                    if (a.getString("p").equals(r.s.result(m))) hit++;
                }
                if (n > 0) out.add(o("id", e.getString("id"), "tournament_id", e.getString("id"), "tournament_name", e.getString("short_name_zh"),
                        "date", day(now()), "count", String.valueOf(n), "hit_rate", rate(hit, n), "hit_rate_desc", "命中" + hit + "场"));
            }
            out.sort((x, y) -> Double.compare(((JSONObject) y).getDoubleValue("hit_rate"), ((JSONObject) x).getDoubleValue("hit_rate")));
            return out;
        });

        // ---- quizzes ----
        on("/api/racequiz/getQuizList", r -> {
            JSONObject me = r.opt();
            boolean other = "2".equals(r.s("is_finished"));
            List<JSONObject> l = new ArrayList<>();
            for (JSONObject m : sorted(r.s.all("matches"), false)) {
                if (!m.containsKey("quiz")) continue;
                if (other ? m.getString("id").equals(r.s("exclude_match_id")) || r.s.finished(m) : !m.getString("id").equals(r.s("match_id"))) continue;
                if (other && r.i("sport_id", 0) > 0 && m.getIntValue("sport") != r.i("sport_id", 0)) continue;
                l.add(quizView(r.s, m, me));
            }
            return o("count", l.size(), "list", Store.page(l, r.i("page", 1), r.i("size", 20)));
        });
        on("/api/racequiz/voteQuiz", r -> {
            JSONObject me = r.user(), m = r.s.match(r.s("quiz_id"));
            String item = r.s("vote_item");
            int amount = r.i("amount", 0);
            if (!m.containsKey("quiz")) throw new Err(1, "竞猜不存在");
            if (!"home".equals(item) && !"away".equals(item) && !("draw".equals(item) && m.getIntValue("sport") == 1)) throw new Err(1, "参数错误");
            if (now() > m.getLongValue("time") + r.s.db.getJSONObject("rules").getIntValue("quiz_close_min") * 60L) throw new Err(1, "竞猜已截止");
            if (amount < m.getIntValue("quiz")) throw new Err(1, "最少投注" + m.getIntValue("quiz") + "金币");
            for (Object x : list(m, "qvotes")) if (me.getString("id").equals(((JSONObject) x).getString("uid"))) throw new Err(1, "您已参与该竞猜");
            r.s.coins(me, -amount, "4", "竞猜投注");
            list(m, "qvotes").add(o("uid", me.getString("id"), "item", item, "amount", amount, "settled", false));
            return null;
        });
        on("/api/racequiz/getQuizBalance", r -> {
            JSONObject me = r.user(), m = r.s.match(r.s("quiz_id"));
            // sum_amount: what this user's settled bet won (the app shows it as the award).
            int sum = 0;
            String res = r.s.result(m);
            for (Object x : list(m, "qvotes")) {
                JSONObject v = (JSONObject) x;
                if (me.getString("id").equals(v.getString("uid")) && v.getBooleanValue("settled") && res.equals(v.getString("item")))
                    sum += v.getIntValue("amount") * r.s.db.getJSONObject("rules").getJSONObject("quiz_odds").getIntValue(res);
            }
            JSONObject q = quizView(r.s, m, me);
            return o("quiz", q, "sum_amount", String.valueOf(sum), "user_votes", q.get("user_votes"));
        });

        // ---- expert plans ----
        on("/api/redform/getLiveExpertPlanList", r -> {
            JSONArray out = new JSONArray();
            for (JSONObject p : r.s.all("plans")) if (p.getString("m").equals(r.s("match_id"))) out.add(planView(r.s, p, r.opt()));
            return out;
        });
        on("/api/redform/getExpertPlan", r -> planView(r.s, r.s.need("plans", "id", r.s("plan_id"), "方案不存在"), r.opt()));
        on("/api/redform/unlockExpertPlan", r -> {
            JSONObject me = r.user(), p = r.s.need("plans", "id", r.s("plan_id"), "方案不存在");
            if (unlocked(p, me)) throw new Err(1, "您已解锁该方案");
            if (!"0".equals(planStatus(r.s, p))) throw new Err(1, "方案已截止");
            r.s.coins(me, -p.getIntValue("price"), "5", "解锁方案：" + p.getString("title"));
            p.getJSONArray("buyers").add(me.getString("id"));
            return null;
        });

        // ---- news, activities ----
        on("/api/sportnews/getNews", r -> {
            JSONObject n = r.s.need("news", "id", r.s("id"), "资讯不存在");
            n.put("hot", String.valueOf(n.getIntValue("hot") + 1));
            JSONObject v = news(r.s, n, true);
            JSONArray rel = new JSONArray();
            for (JSONObject x : r.s.all("news")) if (x != n && x.getString("fr").equals(n.getString("fr"))) rel.add(news(r.s, x, false));
            v.put("related", rel);
            return v;
        });
        on("/webapi/activity/getList", r -> {
            JSONArray p = new JSONArray(), u = new JSONArray(), e = new JSONArray();
            for (JSONObject a : r.s.all("activities")) {
                long sd = r.s.at(a.getIntValue("sd"), "00:00"), ed = r.s.at(a.getIntValue("ed"), "23:59");
                (now() < sd ? u : now() > ed ? e : p).add(activity(r.s, a));
            }
            String t = r.s("list_type", "all");
            return o("processing", t.equals("all") || t.equals("processing") ? p : new JSONArray(),
                    "upcoming", t.equals("all") || t.equals("upcoming") ? u : new JSONArray(),
                    "expired", t.equals("all") || t.equals("expired") ? e : new JSONArray());
        });
        on("/webapi/activity/activityInfo", r -> activity(r.s, r.s.need("activities", "id", r.s("id"), "活动不存在")));
    }
}
