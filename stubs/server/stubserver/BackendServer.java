/*
 * Stands in for the app's own backend servers (which cannot be had): the API (api.example:8083), the points mall
 * (api.example:8023), the behaviour log (api.example:8085) and the static file/media hosts (*.example, port 80).
 * Static content is served as files from <data>/files/ (any host, any port, GET); the POST endpoints answer from an
 * in-memory store seeded from <data>/seed.json and from the news found in the static tree.
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;

public class BackendServer {
    public static final int API = 8083, MALL = 8023, LOG = 8085, FILES = 80;
    private static final int[] PORTS = {API, MALL, LOG, FILES};

    private static final List<HttpServer> servers = new ArrayList<>();
    private static final List<Map<String, String>> logs = new CopyOnWriteArrayList<>();
    private static File files;
    private static Map<String, Object> seed;
    private static final Random random = new Random();

    // ---- store ----
    static class User {
        String userId = "", phone = "", token = "", nickName = "", avatar = "";
        int integral, userType, openType;
        final Set<String> oldTokens = new LinkedHashSet<>(), signDays = new LinkedHashSet<>(), follows = new LinkedHashSet<>(), subs = new LinkedHashSet<>();
        final Map<String, String> binds = new HashMap<>();
        final List<Map<String, Object>> addrs = new ArrayList<>(), orders = new ArrayList<>(), msgs = new ArrayList<>();
        String defaultAddr = "";
        boolean invited;
    }

    static class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int rs;
        Fail(int rs, String msg) { super(msg); this.rs = rs; }
    }

    private static final Map<String, User> users = new LinkedHashMap<>();
    private static final Map<String, String> codes = new HashMap<>();
    private static final Map<String, Integer> views = new HashMap<>();
    private static final Map<String, Set<String>> likes = new HashMap<>();
    private static final Map<String, Set<String>> voters = new HashMap<>();
    private static final Map<String, byte[]> uploads = new ConcurrentHashMap<>();
    private static final Map<String, byte[]> pictures = new ConcurrentHashMap<>();
    private static final List<Map<String, Object>> news = new ArrayList<>(), lives = new ArrayList<>();
    private static final Map<String, Map<String, Object>> goods = new LinkedHashMap<>();
    private static List<Map<String, Object>> comments, disclose, politick, dynamics, accounts, accountPosts, orgs, votes, videos, chats;
    private static int nextId = 5000;
    /** The app's own version (manifest versionCode/versionName): the version check offers no update unless a test sets a later one. */
    private static final int APP_VERSION_CODE = 20;
    private static final String APP_VERSION_NAME = "2.0.0";
    private static Map<String, Object> version;

    /** Starts the four servers on 127.0.0.1 with the data folder (stubs/data); a second call restarts with fresh state. */
    public static synchronized void start(File dataDir) throws IOException {
        stop();
        load(dataDir);
        for (int port : PORTS) {
            HttpServer s = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 50);
            s.createContext("/", BackendServer::handle);
            s.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "backend-" + port);
                t.setDaemon(true);
                return t;
            }));
            s.start();
            servers.add(s);
        }
    }

    public static synchronized void stop() {
        for (HttpServer s : servers) s.stop(0);
        servers.clear();
    }

    /** What the log endpoints received (each entry: the form fields plus "path"). */
    public static List<Map<String, String>> logs() { return logs; }

    /** The last auth code issued for a phone number (what the SMS would carry), or null. */
    public static synchronized String authCode(String phone) { return codes.get(phone); }

    /** Current login token of the user with this phone number, or null. */
    public static synchronized String token(String phone) {
        User u = byPhone(phone);
        return u == null ? null : u.token;
    }

    /** Remaining points of the user with this phone number, or -1. */
    public static synchronized int points(String phone) {
        User u = byPhone(phone);
        return u == null ? -1 : u.integral;
    }

    /** Copies of the store's lists: comments, disclose, politick, dynamics, accounts, accountPosts, orgs, votes. */
    public static synchronized List<Map<String, Object>> store(String name) {
        List<Map<String, Object>> l = list(name);
        return l == null ? null : new ArrayList<>(l);
    }

    /**
     * Sets the version answered to the start-up version check (sctv/version.json) and serves a stand-in APK file at its
     * download address; call after start (start resets it to the app's own version).
     */
    public static synchronized void setLatestVersion(int code, String name, boolean forced) {
        String address = "apk/enyang_" + name + ".apk";
        version = Json.obj("versionCode", code, "versionName", name, "Isforce", forced, "Address", address,
                "Description", code > APP_VERSION_CODE ? "新版本 " + name + "：修复已知问题，优化使用体验。" : "当前已是最新版本");
        uploads.put(address, ("stand-in APK " + name).getBytes(StandardCharsets.UTF_8));
    }

    public static void main(String[] args) throws IOException {
        start(new File(args.length > 0 ? args[0] : "stubs/data"));
        System.out.println("backend replacement listening on 127.0.0.1 ports 8083 8023 8085 80");
    }

    // ---- loading ----
    @SuppressWarnings("unchecked")
    private static synchronized void load(File dataDir) throws IOException {
        files = new File(dataDir, "files");
        seed = (Map<String, Object>) Json.parse(read(new File(dataDir, "seed.json")));
        users.clear(); codes.clear(); views.clear(); likes.clear(); voters.clear(); uploads.clear();
        news.clear(); lives.clear(); goods.clear(); logs.clear();
        nextId = 5000;
        setLatestVersion(APP_VERSION_CODE, APP_VERSION_NAME, false);
        comments = copy("comments"); disclose = copy("disclose"); politick = copy("politick"); dynamics = copy("dynamics");
        accounts = copy("accounts"); accountPosts = copy("accountPosts"); orgs = copy("orgs"); votes = copy("votes");
        videos = copy("videos"); chats = copy("chats");
        scan(files);
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> copy(String key) {
        Object v = seed.get(key);
        return v == null ? new ArrayList<>() : (List<Map<String, Object>>) Json.parse(Json.write(v));
    }

    private static List<Map<String, Object>> list(String name) {
        switch (name) {
            case "comments": return comments;
            case "disclose": return disclose;
            case "politick": return politick;
            case "dynamics": return dynamics;
            case "accounts": return accounts;
            case "accountPosts": return accountPosts;
            case "orgs": return orgs;
            case "votes": return votes;
            default: return null;
        }
    }

    private static void scan(File dir) throws IOException {
        File[] fs = dir.listFiles();
        if (fs == null) return;
        java.util.Arrays.sort(fs);
        for (File f : fs) {
            if (f.isDirectory()) scan(f);
            else if (f.getName().endsWith(".json")) collect(Json.parse(read(f)));
        }
    }

    /** Gathers the news, lives and goods of the static tree, for search, related news and orders. */
    @SuppressWarnings("unchecked")
    private static void collect(Object v) {
        if (v instanceof List) for (Object o : (List<Object>) v) collect(o);
        if (!(v instanceof Map)) return;
        Map<String, Object> m = (Map<String, Object>) v;
        if (m.containsKey("newsId") && m.containsKey("newsTitle") && !m.containsKey("newsContentH5") && find(news, "newsId", s(m.get("newsId"))) == null) news.add(m);
        if (m.containsKey("liveId") && m.containsKey("liveTitle") && find(lives, "liveId", s(m.get("liveId"))) == null) lives.add(m);
        if (m.containsKey("goodsId") && m.containsKey("goodsIntegral")) goods.put(s(m.get("goodsId")), m);
        for (Object o : m.values()) collect(o);
    }

    // ---- http ----
    private static void handle(HttpExchange ex) throws IOException {
        try {
            String path = URLDecoder.decode(ex.getRequestURI().getRawPath(), "UTF-8").replaceFirst("^/+", "");
            int port = ex.getLocalAddress().getPort();
            if (port != LOG && ("GET".equals(ex.getRequestMethod()) || "HEAD".equals(ex.getRequestMethod()))) {
                serveFile(ex, path);
                return;
            }
            Map<String, String> p = new TreeMap<>();
            Map<String, byte[]> parts = new LinkedHashMap<>();
            parseQuery(ex.getRequestURI().getRawQuery(), p);
            byte[] body = readAll(ex.getRequestBody());
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            Object json = null;
            if (type.startsWith("multipart/")) multipart(body, type.substring(type.indexOf("boundary=") + 9), p, parts);
            else if (type.contains("json")) json = Json.parse(new String(body, StandardCharsets.UTF_8));
            else parseQuery(new String(body, StandardCharsets.UTF_8), p);
            Object answer;
            synchronized (BackendServer.class) {
                try {
                    answer = port == LOG ? log(path, p) : ok(call(port == MALL, path, p, parts, json));
                } catch (Fail f) {
                    answer = Json.obj("rs", f.rs, "error", f.getMessage(), "data", null);
                }
            }
            if (answer == null) { send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8)); return; }
            send(ex, 200, "application/json;charset=UTF-8", Json.write(answer).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void serveFile(HttpExchange ex, String path) throws IOException {
        byte[] b = uploads.get(path);
        File f = new File(files, path);
        String ext = path.substring(path.lastIndexOf('.') + 1).toLowerCase();
        if (b == null && f.isFile() && f.getCanonicalPath().startsWith(files.getCanonicalPath())) b = Files.readAllBytes(f.toPath());
        if (b == null && ("png jpg jpeg gif webp bmp".contains(ext) && path.contains("."))) b = picture(path);
        Object got = b == null ? got(path) : null;
        if (got != null) { b = Json.write(ok(got)).getBytes(StandardCharsets.UTF_8); ext = "json"; }
        if (b == null) { send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8)); return; }
        String type = ext.equals("json") ? "application/json;charset=UTF-8" : ext.startsWith("htm") ? "text/html;charset=UTF-8"
                : "png jpg jpeg gif webp bmp".contains(ext) ? "image/png" : ext.equals("mp4") ? "video/mp4" : "application/octet-stream";
        send(ex, 200, type, "HEAD".equals(ex.getRequestMethod()) ? null : b);
    }

    /** GET answers computed from the store: the version check (file host) and the points rules (mall). */
    @SuppressWarnings("unchecked")
    private static synchronized Object got(String path) {
        if (path.equals("sctv/version.json")) return version;
        if (!path.equals("getInvitationRule")) return null;
        List<Object> l = new ArrayList<>();
        for (Map<String, Object> r : (List<Map<String, Object>>) seed.get("invitationRules")) {
            Map<String, Object> x = new LinkedHashMap<>(r);
            String note = s(r.get("ruleNote"));
            for (String k : new String[]{"signPoints", "startPoints", "invitePoints"}) note = note.replace("{" + k + "}", String.valueOf(seedInt(k)));
            note = note.replace("{points}", s(r.get("points")));
            x.put("ruleNote", note);
            l.add(x);
        }
        return Json.obj("listInfo", l);
    }

    /** A small placeholder picture, coloured after its path. */
    private static byte[] picture(String path) throws IOException {
        byte[] b = pictures.get(path);
        if (b != null) return b;
        BufferedImage img = new BufferedImage(32, 18, BufferedImage.TYPE_INT_RGB);
        int rgb = (path.hashCode() & 0x7f7f7f) | 0x404040;
        for (int x = 0; x < 32; x++) for (int y = 0; y < 18; y++) img.setRGB(x, y, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        pictures.put(path, out.toByteArray());
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int code, String type, byte[] b) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, b == null ? -1 : b.length);
        try (OutputStream o = ex.getResponseBody()) { if (b != null) o.write(b); }
    }

    private static void parseQuery(String q, Map<String, String> p) throws IOException {
        if (q == null || q.isEmpty()) return;
        for (String kv : q.split("&")) {
            int e = kv.indexOf('=');
            if (e < 0) p.put(URLDecoder.decode(kv, "UTF-8"), "");
            else p.put(URLDecoder.decode(kv.substring(0, e), "UTF-8"), URLDecoder.decode(kv.substring(e + 1), "UTF-8"));
        }
    }

    /** Fields go to p, files to parts under "name/filename". */
    private static void multipart(byte[] body, String boundary, Map<String, String> p, Map<String, byte[]> parts) {
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split("--" + boundary.replace("\"", ""))) {
            int h = part.indexOf("\r\n\r\n");
            if (h < 0) continue;
            String head = part.substring(0, h), data = part.substring(h + 4);
            if (data.endsWith("\r\n")) data = data.substring(0, data.length() - 2);
            String name = attr(head, "name"), file = attr(head, "filename");
            byte[] bytes = data.getBytes(StandardCharsets.ISO_8859_1);
            if (name == null) continue;
            if (file != null) parts.put(name + "/" + file, bytes);
            else p.put(name, new String(bytes, StandardCharsets.UTF_8));
        }
    }

    private static String attr(String head, String a) {
        int i = head.indexOf(" " + a + "=\"");
        if (i < 0) i = head.indexOf(";" + a + "=\"");
        if (i < 0) return null;
        int st = i + a.length() + 3;
        return head.substring(st, head.indexOf('"', st));
    }

    // ---- envelope and helpers ----
    private static Map<String, Object> ok(Object data) {
        return data == null ? null : Json.obj("rs", 200, "error", "", "data", data);
    }

    private static Map<String, Object> page(String key, List<?> all, int index, int size) {
        size = Math.max(size, 1);
        index = Math.max(index, 0);
        List<Object> l = new ArrayList<>();
        for (int i = index * size; i < Math.min(all.size(), (index + 1) * size); i++) l.add(all.get(i));
        return Json.obj(key, l, "pageAll", (all.size() + size - 1) / size, "pageIndex", index);
    }

    private static String s(Object o) { return o == null ? "" : o instanceof Double && (Double) o == Math.rint((Double) o) ? String.valueOf(((Double) o).longValue()) : o.toString(); }

    private static int n(Map<String, String> p, String k, int def) {
        try { return Integer.parseInt(p.get(k).trim()); } catch (Exception e) { return def; }
    }

    private static String v(Map<String, String> p, String k) { return p.containsKey(k) ? p.get(k) : ""; }

    private static Map<String, Object> find(List<Map<String, Object>> l, String k, String val) {
        for (Map<String, Object> m : l) if (s(m.get(k)).equals(val)) return m;
        return null;
    }

    private static String now() { return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()); }

    private static String id() { return String.valueOf(++nextId); }

    private static String read(File f) throws IOException { return new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8); }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream o = new ByteArrayOutputStream();
        byte[] b = new byte[8192];
        for (int r; (r = in.read(b)) > 0; ) o.write(b, 0, r);
        return o.toByteArray();
    }

    static String hmac(String key, String text) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            StringBuilder b = new StringBuilder();
            for (byte x : mac.doFinal(text.getBytes(StandardCharsets.UTF_8))) b.append(String.format("%02x", x));
            return b.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static User byPhone(String phone) {
        for (User u : users.values()) if (u.phone.equals(phone)) return u;
        return null;
    }

    /** A signed (or raw-token) API call: userId is FUsers.userId, token the HMAC of the sorted values (see ParamsEditor). */
    private static User signed(Map<String, String> p) {
        User u = users.get(v(p, "userId"));
        String t = p.get("token");
        if (u == null || t == null || t.isEmpty()) throw new Fail(401, "登录已过期，请重新登录");
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : p.entrySet()) if (!e.getKey().equals("token")) sb.append(e.getValue());
        if (t.equals(u.token) || t.equals(hmac(u.token, sb.toString()))) return u;
        for (String old : u.oldTokens) if (t.equals(old) || t.equals(hmac(old, sb.toString()))) throw new Fail(401, "登录已过期，请重新登录");
        throw new Fail(403, "签名错误");
    }

    /** A mall call: userId is the phone number; the raw token is checked when asked. */
    private static User mallUser(Map<String, String> p, boolean checkToken) {
        User u = byPhone(v(p, "userId"));
        if (u == null || checkToken && !u.token.equals(p.get("token"))) throw new Fail(401, "登录已过期，请重新登录");
        return u;
    }

    private static Map<String, Object> fUser(User u) {
        List<Object> open = new ArrayList<>();
        for (int t = 1; t <= 3; t++) open.add(Json.obj("openType", t, "isBound", u.binds.containsKey(String.valueOf(t))));
        return Json.obj("userId", u.userId, "phoneNumber", u.phone, "token", u.token, "nickName", u.nickName, "avatar", u.avatar,
                "userType", u.userType, "openType", u.openType, "openList", open, "isSuccess", true);
    }

    private static Map<String, Object> done() { return Json.obj("isSuccess", true); }

    private static Map<String, Object> seedMap(String k) {
        @SuppressWarnings("unchecked") Map<String, Object> m = (Map<String, Object>) seed.get(k);
        return m;
    }

    private static int seedInt(String k) { return ((Number) seed.get(k)).intValue(); }

    private static List<Map<String, Object>> where(List<Map<String, Object>> l, String k, String val) {
        List<Map<String, Object>> r = new ArrayList<>();
        for (Map<String, Object> m : l) if (s(m.get(k)).equals(val)) r.add(m);
        return r;
    }

    private static boolean matches(Map<String, Object> m, String kw, String... keys) {
        for (String k : keys) if (!kw.isEmpty() && s(m.get(k)).contains(kw)) return true;
        return false;
    }

    // ---- log server ----
    private static Map<String, Object> log(String path, Map<String, String> p) {
        // video tracker config (collector addresses, sampling rate, send frequency s, background interval s)
        if (path.equals("vt/config")) return ok(Json.obj("dst", Collections.singletonList("http://collect.example:8085/vt/vd"),
                "rdst", Collections.singletonList("http://collect.example:8085/vt/sd"), "sr", 1, "sf", 60, "blc", 300));
        // vt/vd, vt/sd: video tracker collectors (GET); wd: page/event tracker collector (GET)
        if (!path.equals("addUserOperate") && !path.equals("addUserOnline") && !path.equals("vt/vd") && !path.equals("vt/sd") && !path.equals("wd")) return null;
        Map<String, String> entry = new LinkedHashMap<>(p);
        entry.put("path", path);
        logs.add(entry);
        return ok(done());
    }

    // ---- API and mall endpoints ----
    @SuppressWarnings("unchecked")
    private static Object call(boolean mall, String path, Map<String, String> p, Map<String, byte[]> parts, Object json) {
        if (mall) return mallCall(path, p);
        User u;
        switch (path) {
            case "getAuthCode": {
                String phone = v(p, "phoneNumber");
                if (!phone.matches("1\\d{10}")) throw new Fail(300, "手机号码格式不正确");
                codes.put(phone, String.format("%06d", random.nextInt(1000000)));
                return done();
            }
            case "accountLogin": {
                if (Boolean.parseBoolean(p.get("isOpenLogin"))) {
                    for (User x : users.values())
                        if (v(p, "openId").equals(x.binds.get(v(p, "openType")))) { u = x; u.openType = n(p, "openType", 0); return login(u); }
                    throw new Fail(402, "第三方账号未绑定手机号");
                }
                String phone = v(p, "phoneNumber"), code = codes.get(phone);
                if (code == null || !code.equals(p.get("authCode"))) throw new Fail(300, "验证码错误");
                codes.remove(phone);
                u = byPhone(phone);
                if (u == null) {
                    u = new User();
                    u.userId = id(); u.phone = phone; u.nickName = "用户" + phone.substring(7); u.integral = seedInt("startPoints");
                    if (find((List<Map<String, Object>>) seed.get("anchors"), "userId", phone) != null) u.userType = 3; // anchors may post dynamics
                    for (Map<String, Object> m : copy("messages")) { m.put("msgId", id()); m.put("date", now()); m.put("status", 0); u.msgs.add(m); }
                    users.put(u.userId, u);
                }
                return login(u);
            }
            case "reviseUserNickName": u = signed(p); u.nickName = v(p, "nickName"); return done();
            case "reviseUserAvatar": {
                u = signed(p);
                String url = null;
                for (Map.Entry<String, byte[]> e : parts.entrySet()) url = upload(e.getKey(), e.getValue());
                if (url == null) throw new Fail(300, "没有上传头像");
                u.avatar = url;
                return Json.obj("isSuccess", true, "avatarUrl", url);
            }
            case "accountBound": u = signed(p); u.binds.put(v(p, "openType"), v(p, "openId")); return done();
            case "accountUnBound": u = signed(p); u.binds.remove(v(p, "openType")); return done();
            case "sendAccountInvite": {
                u = byPhone(v(p, "userId"));
                if (u == null) throw new Fail(401, "登录已过期，请重新登录");
                if (u.invited) throw new Fail(300, "已经填写过邀请码");
                if (!((List<Object>) seed.get("inviteCodes")).contains(v(p, "inviteCode"))) throw new Fail(300, "邀请码无效");
                u.invited = true; u.integral += seedInt("invitePoints");
                return done();
            }
            case "uploadingPictures": {
                List<Object> images = new ArrayList<>();
                for (Map.Entry<String, byte[]> e : parts.entrySet())
                    images.add(Json.obj("imageUrl", upload(e.getKey(), e.getValue()), "width", 320, "height", 180));
                if (images.isEmpty()) throw new Fail(300, "没有上传图片");
                return Json.obj("isSuccess", true, "images", images);
            }
            case "uploadingVideos": {
                String url = null;
                for (Map.Entry<String, byte[]> e : parts.entrySet()) url = upload(e.getKey(), e.getValue());
                if (url == null) throw new Fail(300, "没有上传视频");
                return Json.obj("isSuccess", true, "videoUrl", url);
            }
            // news, views, likes, votes
            case "getRelateNewsList": {
                List<Map<String, Object>> r = new ArrayList<>(), rest = new ArrayList<>();
                for (Map<String, Object> m : news) {
                    if (s(m.get("newsId")).equals(v(p, "newsId"))) continue;
                    boolean hit = false;
                    for (String kw : v(p, "keyword").split("[,，\\s]+")) hit |= matches(m, kw, "newsTitle", "newsKeyword", "keyword");
                    (hit ? r : rest).add(m);
                }
                if (r.isEmpty()) r = rest;
                return page("list", r, 0, 5);
            }
            case "addViews": {
                String k = v(p, "type") + ":" + v(p, "id");
                views.put(k, views.getOrDefault(k, 0) + 1);
                return done();
            }
            case "getViews": return Json.obj("isSuccess", true, "views", views.getOrDefault(v(p, "type") + ":" + v(p, "id"), 0));
            case "getViewsList": {
                List<Object> r = new ArrayList<>();
                if (json instanceof Map && ((Map<String, Object>) json).get("newsIds") instanceof List)
                    for (Map<String, Object> m : (List<Map<String, Object>>) ((Map<String, Object>) json).get("newsIds"))
                        r.add(Json.obj("id", s(m.get("id")), "views", views.getOrDefault(s(m.get("type")) + ":" + s(m.get("id")), 0)));
                return Json.obj("result", r);
            }
            case "attitudes": {
                u = signed(p);
                Set<String> who = likes.computeIfAbsent(v(p, "fType") + ":" + v(p, "dynamicId"), k -> new LinkedHashSet<>());
                if (!who.add(u.userId)) who.remove(u.userId); // a second like takes it back, as the app toggles
                return done();
            }
            case "getAttitudes": {
                String me = v(p, "userId").isEmpty() ? "" : signed(p).userId;
                Set<String> who = likes.getOrDefault(v(p, "fType") + ":" + v(p, "dynamicId"), Collections.<String>emptySet());
                return Json.obj("attitudesCount", who.size(), "isDigg", who.contains(me), "isSuccess", true);
            }
            case "getVoteListInfo": {
                String me = v(p, "userId").isEmpty() ? "d" + v(p, "deviceId") : signed(p).userId;
                Map<String, Object> vote = find(votes, "newsId", v(p, "newsId"));
                if (vote == null) throw new Fail(300, "暂无投票");
                Map<String, Object> r = new LinkedHashMap<>(vote);
                r.put("isVoted", voters.getOrDefault(s(vote.get("voteId")), Collections.<String>emptySet()).contains(me));
                return r;
            }
            case "accountVote": {
                String me = v(p, "userId").isEmpty() ? "d" + v(p, "deviceId") : signed(p).userId;
                Map<String, Object> vote = find(votes, "voteId", v(p, "voteId"));
                if (vote == null) throw new Fail(300, "投票不存在");
                if (!voters.computeIfAbsent(v(p, "voteId"), k -> new LinkedHashSet<>()).add(me)) throw new Fail(300, "您已经投过票了");
                List<Map<String, Object>> opts = (List<Map<String, Object>>) vote.get("voteOptionsList");
                for (String o : v(p, "voteOptionId").split(",")) {
                    Map<String, Object> opt = find(opts, "voteOptionId", o.trim());
                    if (opt != null) opt.put("selectedCount", ((Number) opt.get("selectedCount")).intValue() + 1);
                }
                vote.put("voteHeadCount", ((Number) vote.get("voteHeadCount")).intValue() + 1);
                return Json.obj("voteResult", opts, "voteCount", vote.get("voteHeadCount"), "pageAll", 1);
            }
            // comments
            case "getCommentList": {
                List<Map<String, Object>> l = where(comments, "sourceId", v(p, "sourceId"));
                Collections.reverse(l);
                int cap = Math.max(n(p, "capacity", 20), 1), from = Math.max(n(p, "index", 0), 0);
                Map<String, Object> r = page("list", l.subList(Math.min(from, l.size()), l.size()), 0, cap);
                r.put("pageAll", (l.size() + cap - 1) / cap);
                r.put("commentCount", l.size());
                return r;
            }
            case "sendCommentToNews": {
                u = signed(p);
                if (v(p, "commentText").trim().isEmpty()) throw new Fail(300, "评论内容不能为空");
                Map<String, Object> c = Json.obj("sourceId", v(p, "sourceId"), "commentId", id(), "userId", u.userId, "nickName", u.nickName,
                        "avatar", u.avatar, "comment", v(p, "commentText"), "pubTime", now(), "commentType", v(p, "commentType"));
                Map<String, Object> to = find(comments, "commentId", v(p, "commentId"));
                if (to != null) { c.put("answerTo", to.get("nickName")); c.put("answerToCommentId", to.get("commentId")); }
                comments.add(c);
                return done();
            }
            // search
            case "keywordOptionSearchFulltext": {
                String kw = v(p, "keyword").trim();
                int opt = n(p, "option", 0), idx = n(p, "index", 0), cnt = n(p, "count", 10);
                List<Map<String, Object>> ns = new ArrayList<>(), sp = new ArrayList<>(), lv = new ArrayList<>(), an = new ArrayList<>();
                for (Map<String, Object> m : news) if (matches(m, kw, "newsTitle", "newsKeyword", "keyword")) (s(m.get("newsType")).equals("4") ? sp : ns).add(m);
                for (Map<String, Object> m : lives) if (matches(m, kw, "liveTitle")) lv.add(m);
                for (Map<String, Object> m : (List<Map<String, Object>>) seed.get("anchors")) if (matches(m, kw, "anchorName", "anchorIntro")) an.add(m);
                Map<String, Object> r = new LinkedHashMap<>();
                if (opt <= 1) r.put("newsList", page("l", ns, idx, cnt).get("l"));
                if (opt <= 1 || opt == 2) r.put("specialList", page("l", sp, opt == 2 ? idx : 0, cnt).get("l"));
                if (opt <= 1 || opt == 3) r.put("liveList", page("l", lv, opt == 3 ? idx : 0, cnt).get("l"));
                if (opt <= 1 || opt == 4) r.put("anchorList", page("l", an, opt == 4 ? idx : 0, cnt).get("l"));
                return r;
            }
            case "getHotKeyword": return Json.obj("keywords", seed.get("hotKeywords"), "isFoot", false);
            case "getMoreVideos": {
                List<Object> l = new ArrayList<>();
                for (Map<String, Object> m : videos) {
                    Map<String, Object> x = new LinkedHashMap<>(m);
                    Set<String> who = likes.getOrDefault("3:" + s(m.get("newsId")), Collections.<String>emptySet());
                    x.put("countDigg", who.size()); x.put("isDigg", who.contains(v(p, "userId")));
                    x.put("views", views.getOrDefault("0:" + s(m.get("newsId")), 0));
                    l.add(x);
                }
                return page("list", l, n(p, "page", 0), n(p, "size", 10));
            }
            // live
            case "getChatCommentList": {
                List<Map<String, Object>> l = where(chats, "liveId", v(p, "liveId"));
                l.addAll(where(comments, "sourceId", v(p, "liveId")));
                return page("list", l, 0, 200);
            }
            case "liveroom": return page("list", where((List<Map<String, Object>>) seed.get("liveDynamics"), "liveId", v(p, "roomid")), 0, 200);
            case "liveurl": signed(p); return seedMap("liveAdvance");
            case "getLicensekey": throw new Fail(403, "授权服务拒绝：没有有效的许可");
            // tip-offs and appeals
            case "getTopicList": {
                List<Map<String, Object>> l = p.containsKey("topicType") ? where((List<Map<String, Object>>) seed.get("topics"), "topicType", v(p, "topicType"))
                        : (List<Map<String, Object>>) seed.get("topics");
                Map<String, Object> r = page("topicList", l, n(p, "page", 0), n(p, "size", 10));
                r.put("image", seedMap("prize").get("topicImage"));
                r.put("isSuccess", true);
                return r;
            }
            case "findTopicDiscloseInfo": return posts(disclose, p, n(p, "page", 0), n(p, "size", 10), "topicType");
            case "ext/politick/list": return posts(politick, p, n(p, "currPage", 0), n(p, "offset", 10), null);
            case "finPrizeImage": return Json.obj("image", seedMap("prize").get("image"));
            case "sendDiscloseInfo":
            case "ext/politick/submit": {
                u = signed(p);
                boolean appeal = path.startsWith("ext");
                String text = v(p, appeal ? "content" : "contentText");
                if (text.trim().isEmpty()) throw new Fail(300, "内容不能为空");
                Map<String, Object> m = Json.obj("infoId", id(), "userId", u.userId, "discloseTitle", v(p, "title"), "discloseText", text,
                        "discloseType", n(p, "discloseType", 0), "topicId", v(p, "topicId"), "topicType", v(p, "topicType"), "location", v(p, "location"),
                        "isAnon", n(p, "isAnonymous", 0), "userName", n(p, "isAnonymous", 0) == 1 ? "匿名用户" : u.nickName, "userAvator", u.avatar,
                        "pubTime", now(), "coverImage", v(p, "coverImage"), "discloseVideo", v(p, appeal ? "video" : "contentVideo"),
                        "discloseImage", images(v(p, appeal ? "image" : "contentImages")), "phone", v(p, appeal ? "contact" : "phone"),
                        "accessStatus", 0, "note", "", "reply", new ArrayList<>());
                Map<String, Object> t = find((List<Map<String, Object>>) seed.get("topics"), "id", v(p, "topicId"));
                if (t != null) m.put("topic", t.get("topicContent"));
                if (appeal) m.put("branch", find((List<Map<String, Object>>) seed.get("branches"), "branchId", v(p, "branchId")));
                (appeal ? politick : disclose).add(0, m);
                return Json.obj("infoId", m.get("infoId"), "isSuccess", true);
            }
            case "ext/politick/branchList": return Json.obj("list", seed.get("branches"));
            case "ext/politick/detail": {
                Map<String, Object> m = find(politick, "infoId", v(p, "infoId"));
                if (m == null) throw new Fail(300, "问政不存在");
                return Json.obj("reply", m.get("reply"), "isSuccess", true);
            }
            // anchors
            case "getTimelineList": {
                List<Map<String, Object>> l = v(p, "anchorId").isEmpty() ? dynamics : where(dynamics, "anchorId", v(p, "anchorId"));
                return timeline(l, p);
            }
            case "getMyAnchorTimeLines": u = signed(p); return timeline(where(dynamics, "userId", u.userId), p);
            case "sendAnchorTimeLine": {
                u = signed(p);
                Map<String, Object> anchor = find((List<Map<String, Object>>) seed.get("anchors"), "userId", u.phone);
                Map<String, Object> d = Json.obj("dynamicId", id(), "anchorId", anchor == null ? u.userId : anchor.get("anchorId"), "userId", u.userId,
                        "anchorName", anchor == null ? u.nickName : anchor.get("anchorName"), "anchorAvatar", u.avatar, "contentText", v(p, "contentText"),
                        "contentVideo", v(p, "contentVideo"), "pubTime", now(), "contentImage", images(v(p, "contentImages")));
                if (!v(p, "videoImage").isEmpty()) d.put("videoImage", Json.parse(v(p, "videoImage")));
                dynamics.add(0, d);
                return done();
            }
            case "delAnchorTimeLine": {
                u = signed(p);
                Map<String, Object> d = find(dynamics, "dynamicId", v(p, "dynamicId"));
                if (d == null || !s(d.get("userId")).equals(u.userId)) throw new Fail(300, "不能删除该动态");
                dynamics.remove(d);
                return done();
            }
            case "getAnchorRelateNews": { // the news listed on the anchor (newsIds)
                Map<String, Object> a = find((List<Map<String, Object>>) seed.get("anchors"), "anchorId", v(p, "anchorId"));
                if (a == null) throw new Fail(300, "主播不存在");
                return page("list", orgNews(a), n(p, "index", 0), n(p, "count", 10));
            }
            // followed accounts
            case "getFollowed": {
                int type = n(p, "type", 1);
                u = type != 1 && v(p, "userId").isEmpty() ? new User() : signed(p);
                if (type == 4) {
                    Map<String, Object> a = find(accounts, "followedId", v(p, "followedId"));
                    if (a == null) throw new Fail(300, "账号不存在");
                    return account(a, u);
                }
                if (type == 1) {
                    List<Object> l = new ArrayList<>();
                    for (Map<String, Object> a : accounts) if (u.follows.contains(s(a.get("followedId")))) l.add(account(a, u));
                    return page("list", l, n(p, "index", 0), n(p, "capacity", 20));
                }
                if (type == 3) {
                    // the account directory: one tag per account node, with its accounts
                    List<Object> tags = new ArrayList<>();
                    for (Map.Entry<String, Object> t : seedMap("accountNodes").entrySet()) {
                        List<Object> l = new ArrayList<>();
                        for (Map<String, Object> a : accounts) if (s(a.get("nodeId")).equals(t.getKey())) l.add(account(a, u));
                        tags.add(Json.obj("nodeName", t.getValue(), "followedChildren", l));
                    }
                    return page("list", tags, 0, 100);
                }
                return page("list", accountPosts(null, u), n(p, "index", 0), n(p, "capacity", 10));
            }
            case "getMyFollowedNews": {
                u = signed(p);
                Map<String, Object> r = page("resultList", accountPosts(u.follows, u), n(p, "index", 0), n(p, "capacity", 10));
                return r;
            }
            case "getFollowedNews": {
                // type 1 all, 2 video, 3 picture and text (AccountDetailPagerAdapter)
                u = v(p, "userId").isEmpty() ? new User() : signed(p);
                List<Object> l = new ArrayList<>();
                for (Object o : accountPosts(Collections.singleton(v(p, "followedId")), u)) {
                    boolean video = !s(((Map<String, Object>) o).get("newsDetailVideo")).isEmpty();
                    if (n(p, "type", 1) == 1 || video == (n(p, "type", 1) == 2)) l.add(o);
                }
                return page("resultList", l, n(p, "index", 0), n(p, "capacity", 10));
            }
            case "followedSearch": {
                u = v(p, "userId").isEmpty() ? new User() : signed(p);
                String kw = v(p, "keyword").trim();
                List<Object> l = new ArrayList<>();
                for (Map<String, Object> a : accounts) if (matches(a, kw, "followedName", "followedMetaDescription")) l.add(account(a, u));
                return page("resultList", l, n(p, "index", 0), n(p, "capacity", 10));
            }
            case "addFollowed":
            case "deleteFollowed": {
                u = signed(p);
                if (find(accounts, "followedId", v(p, "followedId")) == null) throw new Fail(300, "账号不存在");
                boolean add = path.equals("addFollowed");
                if (add ? !u.follows.add(v(p, "followedId")) : !u.follows.remove(v(p, "followedId"))) throw new Fail(300, add ? "已经关注" : "尚未关注");
                return add ? "关注成功" : "已取消关注";
            }
            // institutions
            case "getOrgInfoList": {
                List<Object> l = new ArrayList<>();
                for (Map<String, Object> o : where(orgs, "nodeId", v(p, "nodeId"))) {
                    Map<String, Object> x = new LinkedHashMap<>(o);
                    x.put("infoList", orgNews(o));
                    l.add(x);
                }
                return Json.obj("dataList", l);
            }
            case "getOrgInfos": {
                Map<String, Object> o = find(orgs, "institutionId", v(p, "nodeId"));
                if (o == null) throw new Fail(300, "机构不存在");
                Map<String, Object> r = page("dataList", orgNews(o), n(p, "page", 0), n(p, "size", 10));
                r.put("institutionId", o.get("institutionId")); r.put("institutionName", o.get("institutionName"));
                // rollImg: the banner, news items of the institution (first page only)
                List<Object> roll = orgNews(o);
                r.put("institutionImage", o.get("institutionImage")); r.put("rollImg", n(p, "page", 0) == 0 ? roll.subList(0, Math.min(3, roll.size())) : new ArrayList<>());
                r.put("shareUrl", "http://files.example/sctv/share.html"); r.put("isSuccess", true);
                return r;
            }
            case "getAccountInstitutions": {
                u = signed(p);
                List<Object> l = new ArrayList<>();
                for (Map<String, Object> o : orgs)
                    if (u.subs.contains(s(o.get("institutionId"))) && (v(p, "nodeId").isEmpty() || s(o.get("nodeId")).equals(v(p, "nodeId")))) {
                        Map<String, Object> x = new LinkedHashMap<>(o);
                        x.put("isSubscibe", true);
                        l.add(x);
                    }
                return page("institutionList", l, 0, 100);
            }
            case "accountSubscibed": {
                u = signed(p);
                if (find(orgs, "institutionId", v(p, "institutionId")) == null) throw new Fail(300, "机构不存在");
                if (n(p, "type", 1) == 1) u.subs.add(v(p, "institutionId"));
                else u.subs.remove(v(p, "institutionId"));
                return done();
            }
            default: return null;
        }
    }

    private static Map<String, Object> login(User u) {
        if (!u.token.isEmpty()) u.oldTokens.add(u.token);
        u.token = hmac(u.phone, System.nanoTime() + ":" + random.nextLong());
        return fUser(u);
    }

    private static String upload(String key, byte[] data) {
        String name = key.substring(key.indexOf('/') + 1).replaceAll("[^A-Za-z0-9._-]", "_");
        String path = "upload/" + id() + "_" + name;
        uploads.put(path, data);
        return "http://files.example/" + path;
    }

    /** contentImages / image fields: a JSON array of {imageUrl,...} or a comma-separated list of URLs. */
    @SuppressWarnings("unchecked")
    private static List<Object> images(String text) {
        List<Object> r = new ArrayList<>();
        text = text.trim();
        if (text.startsWith("[")) {
            for (Object o : (List<Object>) Json.parse(text)) r.add(o instanceof Map ? o : Json.obj("imageUrl", s(o)));
        } else if (!text.isEmpty()) for (String x : text.split(",")) r.add(Json.obj("imageUrl", x.trim()));
        return r;
    }

    /** Posts with their likes and comments; isAll=false keeps the user's own posts. */
    private static Map<String, Object> posts(List<Map<String, Object>> all, Map<String, String> p, int index, int size, String typeKey) {
        List<Object> l = new ArrayList<>();
        boolean mine = "false".equals(p.get("isAll"));
        for (Map<String, Object> m : all) {
            if (mine && !s(m.get("userId")).equals(v(p, "userId"))) continue;
            if (!v(p, "topicId").isEmpty() && !s(m.get("topicId")).equals(v(p, "topicId"))) continue;
            if (typeKey != null && !v(p, typeKey).isEmpty() && !s(m.get("topicType")).equals(v(p, typeKey))) continue;
            Map<String, Object> x = new LinkedHashMap<>(m);
            String fType = all == politick ? "101" : "2";
            Set<String> who = likes.getOrDefault(fType + ":" + s(m.get("infoId")), Collections.<String>emptySet());
            List<Map<String, Object>> cs = where(comments, "sourceId", s(m.get("infoId")));
            x.put("countDigg", who.size()); x.put("isDigg", who.contains(v(p, "userId")));
            x.put("commentList", cs); x.put("countComment", cs.size()); x.put("isComment", !cs.isEmpty());
            l.add(x);
        }
        return page("list", l, index, size);
    }

    private static Map<String, Object> timeline(List<Map<String, Object>> l, Map<String, String> p) {
        List<Object> r = new ArrayList<>();
        for (Map<String, Object> d : l) {
            Map<String, Object> x = new LinkedHashMap<>(d);
            Set<String> who = likes.getOrDefault("1:" + s(d.get("dynamicId")), Collections.<String>emptySet());
            List<Map<String, Object>> cs = where(comments, "sourceId", s(d.get("dynamicId")));
            x.put("attitudesCount", who.size()); x.put("attitudesStatus", who.contains(v(p, "userId")));
            x.put("contentComment", Json.obj("commentCount", cs.size(), "commentList", cs));
            r.add(x);
        }
        Map<String, Object> m = page("timeLineList", r, n(p, "index", 0), n(p, "capacity", 10));
        m.put("timeLineCount", m.remove("pageAll"));
        return m;
    }

    private static Map<String, Object> account(Map<String, Object> a, User u) {
        Map<String, Object> x = new LinkedHashMap<>(a);
        int fans = 0;
        for (User o : users.values()) if (o.follows.contains(s(a.get("followedId")))) fans++;
        x.put("followedStatus", u.follows.contains(s(a.get("followedId"))) ? 1 : 0);
        x.put("followedAmount", fans);
        x.put("infoAmount", where(accountPosts, "followedId", s(a.get("followedId"))).size());
        return x;
    }

    /** Account posts, of the given accounts or (null) of all, with follow state, likes and comment counts. */
    private static List<Object> accountPosts(Set<String> of, User u) {
        List<Object> r = new ArrayList<>();
        for (Map<String, Object> m : accountPosts) {
            String fid = s(m.get("followedId"));
            if (of != null && !of.contains(fid)) continue;
            Map<String, Object> x = new LinkedHashMap<>(m);
            Map<String, Object> a = find(accounts, "followedId", fid);
            if (a != null) { x.put("followedName", a.get("followedName")); x.put("followedSmallImage", a.get("followedSmallImage")); }
            Set<String> who = likes.getOrDefault("3:" + s(m.get("newsDetailId")), Collections.<String>emptySet());
            x.put("followedStatus", u.follows.contains(fid) ? 1 : 0);
            x.put("newsDetailAttitudesCount", who.size()); x.put("newsDetailAttitudesStatus", who.contains(u.userId));
            x.put("newsDetailCommentCount", where(comments, "sourceId", s(m.get("newsDetailId"))).size());
            r.add(x);
        }
        return r;
    }

    @SuppressWarnings("unchecked")
    private static List<Object> orgNews(Map<String, Object> o) {
        List<Object> l = new ArrayList<>();
        for (Object id : (List<Object>) o.get("newsIds")) {
            Map<String, Object> m = find(news, "newsId", s(id));
            if (m != null) l.add(m);
        }
        return l;
    }

    @SuppressWarnings("unchecked")
    private static Object mallCall(String path, Map<String, String> p) {
        User u;
        switch (path) {
            case "getUserInfo": {
                u = mallUser(p, true);
                int unread = 0;
                for (Map<String, Object> m : u.msgs) if (s(m.get("status")).equals("0")) unread++;
                return Json.obj("integral", u.integral, "count", unread, "nickName", u.nickName, "phoneNumber", u.phone, "signDays", u.signDays.size());
            }
            case "getIfNews": {
                u = mallUser(p, true);
                int unread = 0;
                for (Map<String, Object> m : u.msgs) if (s(m.get("status")).equals("0")) unread++;
                return Json.obj("count", unread);
            }
            case "getMsgList": { // the message pages count from 1
                u = mallUser(p, false);
                int index = n(p, "pageIndex", 1);
                Map<String, Object> r = page("msgList", u.msgs, index - 1, 10);
                r.put("pageIndex", index);
                return r;
            }
            case "clearMsgList": u = mallUser(p, true); u.msgs.clear(); return done();
            case "setMsgRead": {
                u = mallUser(p, false);
                Map<String, Object> m = find(u.msgs, "msgId", v(p, "msgId"));
                if (m == null) throw new Fail(300, "消息不存在");
                m.put("status", 1);
                return done();
            }
            case "getSignInfo": {
                u = mallUser(p, true);
                String month = new SimpleDateFormat("yyyy-MM").format(new Date());
                List<Object> days = new ArrayList<>();
                for (String d : u.signDays) if (d.startsWith(month)) days.add(Integer.parseInt(d.substring(8)));
                return Json.obj("signInInfo", days, "integral", u.integral, "ruleType", 1, "describe", seed.get("signRule"));
            }
            case "addIntegral": {
                u = mallUser(p, true);
                // sign-in (1) once a day for signPoints; any other listed rule with its points
                Map<String, Object> rule = find((List<Map<String, Object>>) seed.get("invitationRules"), "ruleType", v(p, "ruleType"));
                boolean sign = n(p, "ruleType", 0) == 1;
                if (rule == null || !sign && rule.get("points") == null) throw new Fail(300, "未知的积分规则");
                if (sign && !u.signDays.add(new SimpleDateFormat("yyyy-MM-dd").format(new Date()))) throw new Fail(300, "今天已经签到过了");
                int add = sign ? seedInt("signPoints") : ((Number) rule.get("points")).intValue();
                u.integral += add;
                return Json.obj("integral", add, "ruleType", n(p, "ruleType", 0));
            }
            case "getOrderList": {
                u = mallUser(p, true);
                List<Object> l = new ArrayList<>(u.orders);
                Collections.reverse(l);
                int index = n(p, "pageIndex", 1); // the records' pages count from 1
                Map<String, Object> r = page("recordList", l, index - 1, 10);
                r.put("pageIndex", index);
                return r;
            }
            case "getAddrList": {
                u = mallUser(p, true);
                List<Object> l = new ArrayList<>();
                for (Map<String, Object> a : u.addrs) {
                    Map<String, Object> x = new LinkedHashMap<>(a);
                    x.put("status", s(a.get("addrId")).equals(u.defaultAddr) ? 1 : 0);
                    l.add(x);
                }
                return page("addrInfo", l, 0, 100);
            }
            case "addAddrInfo": {
                u = mallUser(p, true);
                if (v(p, "address").isEmpty() || v(p, "receiver").isEmpty() || !v(p, "phone").matches("\\d{7,12}")) throw new Fail(300, "请填写完整的收货信息");
                Map<String, Object> a = Json.obj("addrId", id(), "address", v(p, "address"), "phone", v(p, "phone"), "receiver", v(p, "receiver"), "type", 0);
                a.put("dataId", a.get("addrId"));
                u.addrs.add(a);
                if (u.defaultAddr.isEmpty()) u.defaultAddr = s(a.get("addrId"));
                return Json.obj("isSuccess", true, "addrId", a.get("addrId"));
            }
            case "setDefalutUserAddress": {
                u = mallUser(p, true);
                if (find(u.addrs, "addrId", v(p, "addressCode")) == null) throw new Fail(300, "地址不存在");
                u.defaultAddr = v(p, "addressCode");
                return done();
            }
            case "addGoodsOrder": {
                u = mallUser(p, false);
                Map<String, Object> g = goods.get(v(p, "goodsId"));
                int count = n(p, "count", 1);
                if (g == null) throw new Fail(300, "商品不存在");
                if (count < 1) throw new Fail(300, "数量不正确");
                if (find(u.addrs, "addrId", v(p, "addrId")) == null) throw new Fail(300, "请选择收货地址");
                int cost = Integer.parseInt(s(g.get("goodsIntegral"))) * count;
                if (cost > u.integral) throw new Fail(300, "积分不足");
                u.integral -= cost;
                u.orders.add(Json.obj("commName", g.get("goodsName"), "count", count, "integral", cost, "time", now(), "addrId", v(p, "addrId")));
                return Json.obj("isSuccess", true, "integral", u.integral);
            }
            case "checkCode": {
                u = mallUser(p, true);
                if (!((List<Object>) seed.get("inviteCodes")).contains(v(p, "inviteCode"))) throw new Fail(300, "邀请码无效");
                return done();
            }
            case "getThirdServiceList": return seedMap("services");
            default: return null;
        }
    }
}
