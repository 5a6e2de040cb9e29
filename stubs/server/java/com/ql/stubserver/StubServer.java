// Stand-in for the app's backend HTTP API: a small JDK HttpServer with a case-insensitive router over an in-memory
// Store seeded from stubserver/seed.json. Also serves the API-line list, status.txt, H5 pages, images and uploads.
// On start it imports the seeded accounts and chat groups into the IM service (the in-process IM stand-in).
package com.ql.stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import javax.imageio.ImageIO;

public final class StubServer {
    interface H { Object run(Req r) throws Exception; }

    /** An answer with a status other than 0. */
    static final class Err extends RuntimeException {
        final int st;
        Err(int st, String msg) { super(msg); this.st = st; }
    }

    static final Map<String, H> ROUTES = new HashMap<>();
    private static HttpServer server;
    private static ExecutorService pool;
    private static Store store;

    static void on(String path, H h) { ROUTES.put(path.toLowerCase(Locale.ROOT), h); }

    static {
        UserApi.register();
        MatchApi.register();
        LiveApi.register();
    }

    /** Starts a fresh server (new store from the seed) on 127.0.0.1; port 0 picks a free port. Returns the port. */
    public static synchronized int start(int port) throws IOException {
        stop();
        store = new Store();
        held = null;
        System.setProperty("java.awt.headless", "true");
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", StubServer::handle);
        pool = Executors.newCachedThreadPool();
        server.setExecutor(pool);
        server.start();
        store.imImport();
        return server.getAddress().getPort();
    }

    public static synchronized void stop() {
        if (server != null) { server.stop(0); pool.shutdownNow(); server = null; }
    }

    /** Base URL of the running server, e.g. http://127.0.0.1:8080 */
    /** The host and path of each request, as received (tests see which API line the app used). */
    public static final java.util.List<String> paths = java.util.Collections.synchronizedList(new java.util.ArrayList<>());

    public static String url() { return "http://127.0.0.1:" + server.getAddress().getPort(); }

    public static Store store() { return store; }

    // ---- test hooks ----
    /** The SMS code the server "sent" last to this phone, or null. */
    public static String lastSmsCode(String phone) { synchronized (store) { return store.sms.get(phone); } }
    /** The text drawn in the picture captcha fetched with ?code=uuid, or null. */
    public static String captchaText(String uuid) { synchronized (store) { return store.captcha.get(uuid); } }
    /** Id of the user registered with this phone, or null. */
    public static String userIdOf(String phone) {
        synchronized (store) { JSONObject u = store.find("users", "account", phone); return u == null ? null : u.getString("id"); }
    }
    public static void creditCoins(String userId, int n) {
        synchronized (store) { store.coins(store.user(userId), n, "8", "后台调整"); }
    }
    public static void creditMoney(String userId, String amount) {
        synchronized (store) { store.money(store.user(userId), new BigDecimal(amount), "9", "充值"); }
    }
    /** Puts n of a gift in the user's bag; bagCount reads what is left. */
    public static void giveBagGift(String userId, String giftId, int n) { synchronized (store) { LiveApi.bag(store.user(userId), giftId, n); } }
    public static int bagCount(String userId, String giftId) {
        synchronized (store) { JSONObject b = store.user(userId).getJSONObject("bag"); return b == null ? 0 : b.getIntValue(giftId); }
    }
    public static int coinsOf(String userId) { synchronized (store) { return store.user(userId).getIntValue("gold"); } }
    /** Makes every token of this user unknown (the next call answers status 2). */
    public static void expireToken(String userId) { synchronized (store) { store.user(userId).remove("token"); } }
    public static void setMaintenance(boolean on) { synchronized (store) { store.maintenance = on; } }
    /** Non-null: the config offers this version as a forced update and every other /api call answers status 21 with
     *  errData offering it; null clears. */
    public static void setForcedUpdate(String version) { synchronized (store) { store.forceVersion = version; } }
    private static volatile java.util.function.Consumer<String> held;
    /** The nth request to this path from now on waits, before it is answered, until the returned latch is counted
     *  down (a minute at most): tests order answers that a phone's network may bring in any order. */
    public static java.util.concurrent.CountDownLatch hold(String path, int nth) {
        java.util.concurrent.CountDownLatch release = new java.util.concurrent.CountDownLatch(1);
        java.util.concurrent.atomic.AtomicInteger seen = new java.util.concurrent.atomic.AtomicInteger();
        String key = path.toLowerCase(Locale.ROOT);
        held = k -> {
            if (k.equals(key) && seen.incrementAndGet() == nth) {
                try { release.await(1, java.util.concurrent.TimeUnit.MINUTES); } catch (InterruptedException ignored) { }
            }
        };
        return release;
    }

    public static void main(String[] args) throws Exception {
        int port = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Stub server: http://127.0.0.1:" + port);
    }

    // ---- request ----
    static final class Req {
        final Map<String, List<String>> all = new LinkedHashMap<>();
        final String base, path;
        final Store s;
        final HttpExchange ex;

        Req(HttpExchange ex, String base, String path, Store s) { this.ex = ex; this.base = base; this.path = path; this.s = s; }

        String s(String k) {
            List<String> v = all.get(k);
            if (v == null) return "";
            for (String x : v) if (x != null && !x.isEmpty()) return x;
            return "";
        }
        String s(String k, String d) { String v = s(k); return v.isEmpty() ? d : v; }
        int i(String k, int d) { try { return Integer.parseInt(s(k).trim()); } catch (Exception e) { return d; } }
        List<String> list(String k) {
            List<String> out = new ArrayList<>();
            for (String key : new String[]{k, k + "[]"}) if (all.containsKey(key)) out.addAll(all.get(key));
            if (out.size() == 1 && out.get(0).startsWith("[")) out = JSON.parseArray(out.get(0), String.class);
            else if (out.size() == 1 && out.get(0).contains(",")) out = new ArrayList<>(java.util.Arrays.asList(out.get(0).split(",")));
            return out;
        }
        private String cred(String k) {
            String v = s(k);
            if (v.isEmpty() && ex.getRequestHeaders().getFirst(k) != null) v = ex.getRequestHeaders().getFirst(k);
            return v;
        }
        /** The calling user, or null for a guest. A token that is sent but unknown answers status 2. */
        JSONObject opt() {
            String tok = cred("token");
            String auth = ex.getRequestHeaders().getFirst("Authorization");
            if (tok.isEmpty() && auth != null) tok = auth.replaceFirst("(?i)^bearer\\s+", "");
            if (tok.isEmpty()) return null;
            JSONObject u = s.find("users", "token", tok);
            String uid = cred("uid");
            if (u == null || (!uid.isEmpty() && !uid.equals(u.getString("id")))) throw new Err(2, "登录信息已过期请重新登陆");
            return u;
        }
        /** The calling user; a guest answers status 2. */
        JSONObject user() {
            JSONObject u = opt();
            if (u == null) throw new Err(2, "请先登录");
            return u;
        }
        String uid() { JSONObject u = opt(); return u == null ? "" : u.getString("id"); }
    }

    static JSONObject o(Object... kv) {
        JSONObject j = new JSONObject(true);
        for (int i = 0; i + 1 < kv.length; i += 2) j.put((String) kv[i], kv[i + 1]);
        return j;
    }

    // ---- dispatch ----
    private static void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String key = path.trim().toLowerCase(Locale.ROOT);
            paths.add(ex.getRequestHeaders().getFirst("Host") + key);
            while (key.length() > 1 && key.endsWith("/")) key = key.substring(0, key.length() - 1);
            java.util.function.Consumer<String> hold = held;
            if (hold != null) hold.accept(key);
            String host = ex.getRequestHeaders().getFirst("Host");
            String base = "http://" + (host == null ? "127.0.0.1:" + server.getAddress().getPort() : host);
            byte[] body = readAll(ex.getRequestBody());
            String m = ex.getRequestMethod();
            Store s = store;
            if ("PUT".equals(m)) {
                synchronized (s) { s.files.put(path, body); }
                send(ex, 200, "text/plain", new byte[0]);
                return;
            }
            byte[] file;
            synchronized (s) { file = s.files.get(path); }
            if (file != null) { send(ex, 200, type(path), file); return; }
            if (key.startsWith("/img/")) { send(ex, 200, "image/png", png(key, null)); return; }
            if (key.equals("/api/user/smscaptcha")) {
                String code = query(ex).getOrDefault("code", "");
                String text = String.valueOf(1000 + s.rnd.nextInt(9000));
                synchronized (s) { s.captcha.put(code, text); }
                send(ex, 200, "image/png", png(key, text));
                return;
            }
            if (key.startsWith("/apiline/")) {
                // the second line is this same server, reached by the name localhost
                json(ex, JSON.parseArray(s.db.getJSONArray("apilines").toJSONString().replace("@@2", base.replace("127.0.0.1", "localhost"))), base);
                return;
            }
            if (key.equals("/status.txt")) {
                json(ex, o("status", s.maintenance ? 1 : 0, "msg", s.maintenance ? "系统维护中" : ""), base);
                return;
            }
            if (key.equals("/api/health/check")) { send(ex, 200, "text/plain", "ok".getBytes(StandardCharsets.UTF_8)); return; }
            H h = ROUTES.get(key);
            if (h == null && !key.startsWith("/api/") && !key.startsWith("/webapi/")) {
                send(ex, 200, "text/html; charset=utf-8", page(s, key).getBytes(StandardCharsets.UTF_8));
                return;
            }
            Req r = new Req(ex, base, key, s);
            parse(r.all, ex.getRequestURI().getRawQuery());
            String ct = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            String text = new String(body, StandardCharsets.UTF_8);
            if (ct.contains("json") && text.trim().startsWith("{")) {
                for (Map.Entry<String, Object> e : JSON.parseObject(text).entrySet()) add(r.all, e.getKey(), String.valueOf(e.getValue()));
            } else if (ct.contains("multipart")) {
                multipart(r.all, text, ct.substring(ct.indexOf("boundary=") + 9));
            } else parse(r.all, text);
            JSONObject env;
            synchronized (s) {
                try {
                    if (h == null) throw new Err(404, "接口不存在: " + path);
                    if (s.forceVersion != null && !key.equals("/api/config/getcommonconfig")) {
                        env = o("status", 21, "msg", "请更新到最新版本", "errData", o("version_android", s.forceVersion,
                                "dl_android", base + "/mobile/download", "dl_android_url", base + "/mobile/download",
                                "update_force_android", "1", "update_info_android", "发现新版本", "update_notify_android", "1"));
                    } else {
                        s.settle();
                        Object data = h.run(r);
                        env = data instanceof Envelope ? ((Envelope) data).env : o("status", 0, "msg", "success", "data", data);
                    }
                } catch (Err e) {
                    env = o("status", e.st, "msg", e.getMessage());
                }
            }
            json(ex, env, base);
        } catch (Exception e) {
            e.printStackTrace();
            byte[] b = JSON.toJSONString(o("status", 1, "msg", "服务器错误: " + e)).getBytes(StandardCharsets.UTF_8);
            send(ex, 200, "application/json; charset=utf-8", b);
        }
    }

    /** Lets a handler answer a whole envelope (e.g. status 0 with total, or a non-zero status with data). */
    static final class Envelope {
        final JSONObject env;
        Envelope(JSONObject env) { this.env = env; }
    }

    private static void json(HttpExchange ex, Object o, String base) throws IOException {
        String t = JSON.toJSONString(o, SerializerFeature.DisableCircularReferenceDetect).replace("@@", base);
        send(ex, 200, "application/json; charset=utf-8", t.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] b) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, b.length == 0 ? -1 : b.length);
        if (b.length > 0) { OutputStream os = ex.getResponseBody(); os.write(b); os.close(); }
        ex.close();
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) bo.write(buf, 0, n);
        return bo.toByteArray();
    }

    private static void add(Map<String, List<String>> m, String k, String v) { m.computeIfAbsent(k, x -> new ArrayList<>()).add(v); }

    private static void parse(Map<String, List<String>> m, String q) throws IOException {
        if (q == null || q.isEmpty()) return;
        for (String kv : q.split("&")) {
            int i = kv.indexOf('=');
            if (i < 0) add(m, URLDecoder.decode(kv, "UTF-8"), "");
            else add(m, URLDecoder.decode(kv.substring(0, i), "UTF-8"), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
        }
    }

    private static Map<String, String> query(HttpExchange ex) throws IOException {
        Map<String, List<String>> m = new HashMap<>();
        parse(m, ex.getRequestURI().getRawQuery());
        Map<String, String> out = new HashMap<>();
        for (Map.Entry<String, List<String>> e : m.entrySet()) out.put(e.getKey(), e.getValue().get(0));
        return out;
    }

    private static void multipart(Map<String, List<String>> m, String body, String boundary) {
        for (String part : body.split("--" + boundary.replace("\"", ""))) {
            int h = part.indexOf("\r\n\r\n"), n = part.indexOf("name=\"");
            if (h < 0 || n < 0 || n > h || part.substring(0, h).contains("filename=")) continue;
            String name = part.substring(n + 6, part.indexOf('"', n + 6));
            String v = part.substring(h + 4);
            add(m, name, v.endsWith("\r\n") ? v.substring(0, v.length() - 2) : v);
        }
    }

    private static String type(String p) {
        String l = p.toLowerCase(Locale.ROOT);
        return l.endsWith(".png") ? "image/png" : l.endsWith(".jpg") || l.endsWith(".jpeg") ? "image/jpeg"
                : l.endsWith(".gif") ? "image/gif" : l.endsWith(".txt") || l.endsWith(".log") ? "text/plain" : "application/octet-stream";
    }

    /** A small picture: a colour block for /img/ paths, or the captcha text. */
    private static byte[] png(String key, String text) throws IOException {
        BufferedImage img = new BufferedImage(text == null ? 64 : 100, text == null ? 64 : 40, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(0x406080 ^ (key.hashCode() & 0xFFFFFF)));
        g.fillRect(0, 0, img.getWidth(), img.getHeight());
        if (text != null) {
            g.setColor(Color.WHITE);
            g.setFont(new Font(Font.MONOSPACED, Font.BOLD, 26));
            g.drawString(text, 14, 30);
        }
        g.dispose();
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        ImageIO.write(img, "png", bo);
        return bo.toByteArray();
    }

    /** Plain H5 pages: privacy, about, maintenance ("/"), activities and any other in-app page. */
    private static String page(Store s, String key) {
        String title = key, body;
        synchronized (s) {
            JSONObject pages = s.db.getJSONObject("pages");
            body = pages.getString(key);
            if (key.startsWith("/h5/activity/")) {
                JSONObject a = s.find("activities", "id", key.substring(13));
                if (a != null) { title = a.getString("title"); body = a.getString("content"); }
            }
            if (body == null) {
                for (String p : pages.keySet()) if (p.length() > 1 && key.startsWith(p)) body = pages.getString(p);
            }
        }
        if (body == null) body = "页面: " + key;
        if (body.contains("：")) title = body.substring(0, body.indexOf('：'));
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>"
                + title + "</h3><div>" + body + "</div></body></html>";
    }
}
