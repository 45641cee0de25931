/*
 * Stand-in for the TV operator's server (which can't be had here). A small HTTP server on this
 * machine that answers every address the app calls, each answer computed from a JSON data file
 * (stubs/server/data.json by default). It issues and checks tokens, pages/filters/sorts the
 * catalogue, records channel and flow reports, and hands out addresses that point back at itself
 * (solid-colour PNG posters/logos, tiny .m3u8 playlists, an update package).
 * VIP is a purchase this stand-in never sells: every user is answered as not VIP (isVipUser).
 *
 * Start: java tlmovie.server.StubServer [port] [dataFile]   (or -Dstub.port / -Dstub.data)
 */
package tlmovie.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

public class StubServer {
    /** Error codes: all above 0 (HomeActivity treats code > 0 as a token error). */
    public static final int UNKNOWN_USER = 1, BAD_TOKEN = 401, NOT_VIP = 403, NOT_FOUND = 404;
    private static final int VIP_CATEGORY = 6;

    private final JsonObject data;
    private final Gson gson = new Gson();
    private final HttpServer http;
    private final ExecutorService pool;
    private final Map<String, String> tokenUser = new ConcurrentHashMap<>();
    private final Map<String, Long> tokenExpiry = new ConcurrentHashMap<>();
    private final Map<String, String> last = new ConcurrentHashMap<>();
    private final Map<String, Long> flowUsed = new ConcurrentHashMap<>();
    private final List<Map<String, String>> channelReports = new CopyOnWriteArrayList<>();
    private volatile long tokenTtl;

    protected StubServer(int port, String dataPath) throws IOException {
        System.setProperty("java.awt.headless", "true");
        try (Reader r = Files.newBufferedReader(Paths.get(dataPath), StandardCharsets.UTF_8)) {
            data = new JsonParser().parse(r).getAsJsonObject();
        }
        tokenTtl = data.has("token_ttl") ? data.get("token_ttl").getAsLong() : 3600;
        // Binds to the loopback address only, so only clients on this machine can connect; a port
        // of 0 lets the system pick a free port, which port() and url() then report.
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        pool = Executors.newCachedThreadPool(r -> { Thread t = new Thread(r, "stub-server"); t.setDaemon(true); return t; });
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        http.start();
    }

    // ---------------------------------------------------------------- API for tests and main()

    public static StubServer start(int port, String dataPath) throws IOException { return new StubServer(port, dataPath); }

    public int port() { return http.getAddress().getPort(); }

    /** Base address without a trailing slash, e.g. http://127.0.0.1:8080 */
    public String url() { return "http://127.0.0.1:" + port(); }

    public void stop() { http.stop(0); pool.shutdownNow(); }

    /** VIP is a purchase: no user has bought it here, and the data file has no switch for it. */
    protected boolean isVipUser(String username) { return false; }

    /** Seconds a token lives from login/heartbeat (starts at the data's token_ttl). */
    public void setTokenTtl(long seconds) { tokenTtl = seconds; }

    /** Expiry (epoch seconds) of an issued token, or null if never issued. */
    public Long tokenExpiry(String token) { return tokenExpiry.get(token); }

    /** Moves a token's expiry (epoch seconds), e.g. near now to make the app renew it. */
    public void setTokenExpiry(String token, long epochSeconds) { tokenExpiry.put(token, epochSeconds); }

    /** token -> user name of every token issued so far. */
    public Map<String, String> issuedTokens() { return Collections.unmodifiableMap(tokenUser); }

    /** Last token issued to a user, or null. */
    public String lastToken(String username) { return last.get(username); }

    /** Total KB a user reported through userflowreport. */
    public long flowUsed(String username) { return flowUsed.getOrDefault(username, 0L); }

    /** Channel reports in arrival order: user, status, channel, time. */
    public List<Map<String, String>> channelReports() { return Collections.unmodifiableList(channelReports); }

    public static void main(String[] args) throws Exception {
        int port = Integer.parseInt(args.length > 0 ? args[0] : System.getProperty("stub.port", "0"));
        String dataPath = args.length > 1 ? args[1] : System.getProperty("stub.data", "stubs/server/data.json");
        StubServer s = start(port, dataPath);
        System.out.println("Stand-in operator server listening on " + s.url() + "/ (data " + dataPath + ")");
        new CountDownLatch(1).await();
    }

    // ---------------------------------------------------------------- HTTP

    private void handle(HttpExchange ex) throws IOException {
        try {
            String raw = ex.getRequestURI().toString();       // not getPath(): "//api/.." would parse as a host
            int qi = raw.indexOf('?');
            String path = (qi < 0 ? raw : raw.substring(0, qi)).replaceAll("/{2,}", "/");
            Map<String, String> q = query(qi < 0 ? null : raw.substring(qi + 1));
            Object answer = route(path, q);
            if (answer instanceof byte[]) {
                send(ex, 200, contentType(path), (byte[]) answer);
            } else if (answer instanceof String) {
                send(ex, 200, contentType(path), ((String) answer).getBytes(StandardCharsets.UTF_8));
            } else if (answer == null) {
                send(ex, 404, "application/json", gson.toJson(err(NOT_FOUND, "not found: " + path)).getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 200, "application/json; charset=utf-8", gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(body); }
    }

    private static String contentType(String path) {
        if (path.endsWith(".png")) return "image/png";
        if (path.endsWith(".m3u8")) return "application/vnd.apple.mpegurl";
        if (path.endsWith(".ts")) return "video/mp2t";
        if (path.endsWith(".apk")) return "application/vnd.android.package-archive";
        return "text/plain; charset=utf-8";
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new LinkedHashMap<>();
        if (raw == null) return q;
        for (String kv : raw.split("&")) {
            int i = kv.indexOf('=');
            if (kv.isEmpty()) continue;
            try {
                q.put(URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), "UTF-8"), i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
            } catch (IOException e) { throw new IllegalArgumentException(e); }
        }
        return q;
    }

    /** Returns a bean (Map/List) for JSON, a String for text, byte[] for files, null for 404. */
    private Object route(String path, Map<String, String> q) {
        String p = path.replaceFirst("^/api/app/\\d\\.\\d/", "/app/");
        switch (p) {
            case "/api/is_mobile_app": return bool(data, "allow_login") ? "yes" : "no";
            case "/app/userlogin": return login(q.get("username"));
            case "/app/heartbeat": return heartbeat(q.get("token"));
            case "/app/vodlist": return vodList(q);
            case "/app/categorytags": return categoryTags(intq(q, "category", 0));
            case "/app/regions": return regions();
            case "/app/relatedvods": return related(intq(q, "vodid", 0));
            case "/app/epg": return epg(q.get("name"));
            case "/app/playbackwithepg": return playback(q.get("id"));
            case "/app/updatemobile": return update(intq(q, "version", 0));
            case "/api/mobile/startup": return ad("startup_ad");
            case "/api/post_ngitv": return "get_livefwd_config".equals(q.get("o")) ? timeShift() : err(NOT_FOUND, "unknown o");
            default:
        }
        if (p.startsWith("/app/")) {          // every other API address takes a token
            String user = user(q.get("token"));
            if (user == null) return err(BAD_TOKEN, "token invalid or expired");
            switch (p) {
                case "/app/adsbeforeplay": return ad("preplay_ad");
                case "/app/indexrotations": return banner();
                case "/app/lunbo": return carousel();
                case "/app/livechannels": return liveChannels();
                case "/app/livecaptions": return captions();
                case "/app/portalhome": return portalHome();
                case "/app/vodinfo": return vodInfo(user, intq(q, "vodid", 0));
                case "/app/videos": return vipList(user, q);
                case "/app/video/detail": return vipDetail(user, intq(q, "id", 0));
                case "/app/userflowreport": return flowReport(user, q.get("used"));
                case "/app/paymentconfig": return payment(user);
                case "/app/channel/report": return channelReport(user, q);
                default: return null;
            }
        }
        return file(p, q);
    }

    // ---------------------------------------------------------------- users and tokens

    private Object login(String username) {
        JsonObject u = find(arr(data, "users"), "username", username);
        if (u == null) return err(UNKNOWN_USER, "user " + username + " not found");
        Map<String, Object> m = issue(username);
        m.put("msg", "ok");
        m.put("lang", str(u, "lang"));
        m.put("fee_mode", num(u, "fee_mode"));
        m.put("account_expired_at", str(u, "account_expired_at"));
        m.put("viptheater_enable", isVipUser(username) ? 1 : 0);
        return m;
    }

    private Object heartbeat(String token) {
        String user = user(token);
        return user == null ? err(BAD_TOKEN, "token invalid or expired") : issue(user);
    }

    private Map<String, Object> issue(String username) {
        // Tokens are random UUID hex kept only in this process's maps, so a restart forgets every
        // issued token. A heartbeat issues a new token without revoking the old one, which stays
        // valid until its own expiry.
        String token = UUID.randomUUID().toString().replace("-", "");
        long expiry = System.currentTimeMillis() / 1000 + tokenTtl;
        tokenUser.put(token, username);
        tokenExpiry.put(token, expiry);
        last.put(username, token);
        return obj("code", 0, "token", token, "expired_at", expiry);
    }

    /** The user a token belongs to while it has not expired, else null. */
    private String user(String token) {
        Long expiry = token == null ? null : tokenExpiry.get(token);
        return expiry != null && expiry > System.currentTimeMillis() / 1000 ? tokenUser.get(token) : null;
    }

    private Object flowReport(String user, String used) {
        long kb = used == null || used.isEmpty() ? 0 : Math.max(0, Long.parseLong(used.trim()));
        return obj("code", 0, "msg", "ok", "used", flowUsed.merge(user, kb, Long::sum));
    }

    private Object payment(String user) {
        long quota = find(arr(data, "users"), "username", user).get("flow_quota_kb").getAsLong();
        return obj("code", 0, "flowLeft", Math.max(0, quota - flowUsed(user)));
    }

    private Object channelReport(String user, Map<String, String> q) {
        channelReports.add(new LinkedHashMap<>(strs("user", user, "status", q.getOrDefault("status", ""),
                "channel", q.getOrDefault("channel", ""), "time", String.valueOf(System.currentTimeMillis() / 1000))));
        return obj("code", 0, "msg", "ok");
    }

    // ---------------------------------------------------------------- catalogue

    private List<JsonObject> movies() {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : arr(data, "movies")) l.add(e.getAsJsonObject());
        return l;
    }

    private static boolean isVip(JsonObject m) { return num(m, "category") == VIP_CATEGORY; }

    private static List<String> tags(JsonObject m) {
        List<String> l = new ArrayList<>();
        for (JsonElement e : arr(m, "tags")) l.add(e.getAsString());
        return l;
    }

    private Object vodList(Map<String, String> q) {
        int category = intq(q, "category", 0), year = intq(q, "year", 0);
        int page = Math.max(1, intq(q, "page", 1)), perpage = Math.max(1, intq(q, "perpage", 20));
        String kw = q.getOrDefault("keywords", "").trim().toLowerCase(), tag = q.get("tag"), region = q.get("region");
        List<JsonObject> hits = new ArrayList<>();
        for (JsonObject m : movies()) {
            if (isVip(m) || (category != 0 && num(m, "category") != category)) continue;
            if (!kw.isEmpty() && !(str(m, "name") + " " + str(m, "actor") + " " + str(m, "director")).toLowerCase().contains(kw)) continue;
            if (tag != null && !tag.isEmpty() && !tags(m).contains(tag)) continue;
            if (region != null && !region.isEmpty() && !region.equals(str(m, "region"))) continue;
            if (year > 0 && num(m, "year") != year) continue;
            hits.add(m);
        }
        String order = q.getOrDefault("order", "new");
        Comparator<JsonObject> c = "hits".equals(order) ? Comparator.comparingDouble(m -> -dbl(m, "plays"))
                : "star".equals(order) ? Comparator.comparingDouble(m -> -dbl(m, "score"))
                : Comparator.comparingDouble((JsonObject m) -> -dbl(m, "year")).thenComparingInt(m -> -num(m, "id"));
        hits.sort(c);
        List<Object> items = new ArrayList<>();
        for (int i = (page - 1) * perpage; i < Math.min(hits.size(), page * perpage); i++) items.add(vod(hits.get(i)));
        return obj("code", 0, "total", hits.size(), "page", page, "pages", (hits.size() + perpage - 1) / perpage, "items", items);
    }

    /** One catalogue item as vodlist/vodinfo give it. */
    private Map<String, Object> vod(JsonObject m) {
        int id = num(m, "id");
        return obj("id", id, "name", str(m, "name"), "poster", poster(id), "rank", str(m, "score"),
                "category", num(m, "category"), "abstract", str(m, "abstract"), "tags", String.join(",", tags(m)),
                "actor", str(m, "actor"), "director", str(m, "director"), "region", str(m, "region"),
                "year", num(m, "year"), "totalsize", num(m, "episodes"), "playtimes", num(m, "plays"),
                "latest", String.valueOf(num(m, "episodes")));
    }

    private List<Object> episodes(JsonObject m) {
        List<Object> l = new ArrayList<>();
        for (int i = 1; i <= num(m, "episodes"); i++)
            l.add(obj("title", num(m, "episodes") == 1 ? str(m, "name") : String.valueOf(i), "url", url() + "/vod/" + num(m, "id") + "/" + i + ".m3u8"));
        return l;
    }

    private String poster(int id) { return url() + "/img/poster/" + id + ".png"; }

    private Object vodInfo(String user, int id) {
        JsonObject m = find(arr(data, "movies"), "id", String.valueOf(id));
        if (m == null) return err(NOT_FOUND, "no such video " + id);
        if (isVip(m) && !isVipUser(user)) return err(NOT_VIP, "VIP only");
        Map<String, Object> v = vod(m);
        v.put("code", 0);
        v.put("vodlist", episodes(m));
        return v;
    }

    private Object vipList(String user, Map<String, String> q) {
        if (!isVipUser(user)) return err(NOT_VIP, "VIP only");
        int lastId = intq(q, "last_id", 0), perpage = Math.max(1, intq(q, "perpage", 20));
        String kw = q.getOrDefault("keywords", "").trim().toLowerCase();
        List<Object> items = new ArrayList<>();
        for (JsonObject m : movies()) {
            if (!isVip(m) || num(m, "id") <= lastId || !str(m, "name").toLowerCase().contains(kw) || items.size() >= perpage) continue;
            items.add(vip(m));
        }
        return obj("code", 0, "total", items.size(), "items", items);
    }

    private Map<String, Object> vip(JsonObject m) {
        int id = num(m, "id");
        return obj("id", id, "name", str(m, "name"), "poster", poster(id), "category", num(m, "category"),
                "description", str(m, "abstract"), "tags", String.join(",", tags(m)), "actor", str(m, "actor"),
                "region", str(m, "region"), "year", num(m, "year"), "rank", str(m, "score"), "playtimes", num(m, "plays"));
    }

    private Object vipDetail(String user, int id) {
        if (!isVipUser(user)) return err(NOT_VIP, "VIP only");
        JsonObject m = find(arr(data, "movies"), "id", String.valueOf(id));
        if (m == null || !isVip(m)) return err(NOT_FOUND, "no such VIP video " + id);
        Map<String, Object> v = vip(m);
        v.put("vodlist", episodes(m));
        return obj("code", 0, "items", v);
    }

    private Object categoryTags(int category) {
        Set<String> s = new LinkedHashSet<>();
        for (JsonObject m : movies()) if (category == 0 ? !isVip(m) : num(m, "category") == category) s.addAll(tags(m));
        return new ArrayList<>(s);
    }

    private Object regions() {
        Set<String> s = new LinkedHashSet<>();
        for (JsonObject m : movies()) if (!isVip(m)) s.add(str(m, "region"));
        return new ArrayList<>(s);
    }

    private Object related(int id) {
        JsonObject self = find(arr(data, "movies"), "id", String.valueOf(id));
        List<Object> l = new ArrayList<>();
        if (self == null) return l;
        for (JsonObject m : movies()) {
            if (num(m, "id") == id || isVip(m)) continue;
            boolean shared = num(m, "category") == num(self, "category") || !Collections.disjoint(tags(m), tags(self));
            if (shared) l.add(obj("id", num(m, "id"), "name", str(m, "name"), "poster", poster(num(m, "id"))));
        }
        return l;
    }

    private Object portalHome() {
        List<Object> items = new ArrayList<>();
        for (JsonElement e : arr(data, "recommend")) {
            JsonObject m = find(arr(data, "movies"), "id", e.getAsString());
            if (m == null || isVip(m)) continue;
            JsonObject c = find(arr(data, "categories"), "id", str(m, "category"));
            items.add(obj("vodid", num(m, "id"), "cid", num(m, "category"), "category", c == null ? "" : str(c, "name"),
                    "name", str(m, "name"), "poster", poster(num(m, "id"))));
        }
        return obj("code", 0, "total", items.size(), "items", items);
    }

    private Object banner() {
        JsonObject b = data.getAsJsonObject("banner");
        List<Object> items = new ArrayList<>();
        for (JsonElement e : arr(b, "items")) items.add(obj("vodid", e.getAsInt(), "src", url() + "/img/banner/" + e.getAsInt() + ".png"));
        return obj("code", 0, "total", items.size(), "interval", str(b, "interval"), "items", items);
    }

    // ---------------------------------------------------------------- live, carousel, ads, misc

    private Object liveChannels() {
        List<Object> types = new ArrayList<>();
        for (JsonElement t : arr(data, "live_types")) {
            List<Object> chans = new ArrayList<>();
            for (JsonElement ce : arr(t.getAsJsonObject(), "channels")) {
                JsonObject c = ce.getAsJsonObject();
                int id = num(c, "id");
                chans.add(obj("id", id, "name", str(c, "name"), "channel", str(c, "channel"), "url", url() + "/live/" + id + ".m3u8",
                        "seek", num(c, "seek"), "playback", num(c, "playback"), "logo", url() + "/img/logo/" + id + ".png"));
            }
            types.add(obj("id", num(t.getAsJsonObject(), "id"), "name", str(t.getAsJsonObject(), "name"), "channels", chans));
        }
        return obj("code", 0, "total", types.size(), "items", types);
    }

    /** A live channel by id, name or display name. */
    private JsonObject channel(String key) {
        if (key == null) return null;
        for (JsonElement t : arr(data, "live_types"))
            for (JsonElement ce : arr(t.getAsJsonObject(), "channels")) {
                JsonObject c = ce.getAsJsonObject();
                if (key.equals(str(c, "id")) || key.equals(str(c, "name")) || key.equals(str(c, "channel"))) return c;
            }
        return null;
    }

    private Object epg(String name) {
        JsonObject c = channel(name);
        if (c == null) return err(NOT_FOUND, "no such channel " + name);
        if (!c.has("epg")) return obj("code", 0);          // a channel without a guide: no list
        List<Object> items = new ArrayList<>();
        for (JsonElement e : arr(c, "epg")) items.add(obj("time", str(e.getAsJsonObject(), "time"), "program", str(e.getAsJsonObject(), "program")));
        return obj("code", 0, "items", items);
    }

    /** Recorded programmes grouped by day (yyyy-MM-dd, counted back from today). */
    private Object playback(String id) {
        Map<String, List<Object>> days = new LinkedHashMap<>();
        JsonObject c = channel(id);
        if (c == null || num(c, "playback") != 1) return days;
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
        for (JsonElement e : arr(c, "recorded")) {
            JsonObject r = e.getAsJsonObject();
            String day = f.format(new Date(System.currentTimeMillis() - num(r, "days_ago") * 86400000L));
            String m3u8 = url() + "/playback/" + num(c, "id") + "/" + day + "/" + str(r, "time").replace(":", "") + ".m3u8";
            days.computeIfAbsent(day, k -> new ArrayList<>()).add(obj("program", str(r, "program"), "day", day, "time", str(r, "time"), "m3u8", m3u8));
        }
        return days;
    }

    private Object carousel() {
        List<Object> items = new ArrayList<>();
        for (JsonElement ce : arr(data, "carousel")) {
            JsonObject c = ce.getAsJsonObject();
            List<Object> content = new ArrayList<>();
            for (JsonElement p : arr(c, "programmes")) {
                JsonObject m = find(arr(data, "movies"), "id", p.getAsString());
                if (m != null) content.add(obj("index", content.size(), "name", str(m, "name"), "url", url() + "/carousel/" + num(c, "id") + "/" + num(m, "id") + ".m3u8"));
            }
            items.add(obj("id", num(c, "id"), "name", str(c, "name"), "content", content));
        }
        return obj("code", 0, "total", items.size(), "items", items);
    }

    private Object ad(String key) {
        JsonObject a = data.getAsJsonObject(key);
        if (a == null) return err(NOT_FOUND, "no ad");
        return obj("code", 0, "type", str(a, "type"), "src", url() + "/ad/" + str(a, "file"), "time", num(a, "time"));
    }

    private Object captions() {
        JsonObject c = data.getAsJsonObject("captions");
        return obj("code", 0, "settings", c.get("settings"), "items", c.get("items"));
    }

    /** Time-shift config: this server is the time-shift host, on its own port. */
    private Object timeShift() {
        JsonObject t = data.getAsJsonObject("time_shift");
        Map<String, Object> m = obj("code", 0);
        for (String k : Arrays.asList("mcast_type", "mcast_ip", "lb_location", "hls_list_size", "screenshot_refresh_interval", "pid", "seek_location", "seek_time", "homedir"))
            if (t.has(k)) m.put(k, str(t, k));
        // The time-shift port handed out is always this server's own port, whatever time_shift in
        // the data file holds.
        m.put("port", String.valueOf(port()));
        return m;
    }

    private Object update(int version) {
        JsonObject v = data.getAsJsonObject("app_version");
        long bytes = v.get("package_bytes").getAsLong();
        return obj("newversion", num(v, "version_code") > version, "version_name", str(v, "version_name"),
                "update_log", str(v, "update_log"), "size", String.format("%.1fKB", bytes / 1024.0),
                "update_url", url() + "/download/tlmovie-" + str(v, "version_name") + ".apk");
    }

    /** Posters, logos, banners (PNG), playlists (.m3u8), segments (.ts) and the update package. */
    private Object file(String p, Map<String, String> q) {
        if (p.endsWith(".png")) return png(p, p.startsWith("/img/logo/") ? 160 : p.startsWith("/img/banner/") || p.startsWith("/ad/") ? 640 : 240,
                p.startsWith("/img/logo/") ? 90 : p.startsWith("/img/banner/") || p.startsWith("/ad/") ? 300 : 340);
        if (p.endsWith("tvseek.m3u8")) {
            if (channel(q.get("id")) == null) return null;
            return playlist("seek-" + q.get("id") + "-" + q.getOrDefault("offset", "0"), false);
        }
        // Every playlist, including the seek and playback ones, is generated from its address
        // alone. No data-file entry is checked except the channel for tvseek, so any other .m3u8
        // address gets a playlist. Live addresses get no end tag, so an HLS player keeps reloading
        // them and always receives the same three segments.
        if (p.endsWith(".m3u8")) return playlist(p.substring(1, p.length() - 5).replace('/', '-'), !p.startsWith("/live/"));
        if (p.endsWith(".ts")) {
            // Segments are made up: four 188-byte packets with only header bytes set and an
            // all-zero payload. No segment carries picture or sound, and the name in the address
            // is ignored.
            byte[] b = new byte[188 * 4];
            for (int i = 0; i < b.length; i += 188) { b[i] = 0x47; b[i + 1] = 0x1F; b[i + 2] = (byte) 0xFF; b[i + 3] = 0x10; }
            return b;
        }
        if (p.startsWith("/download/") && p.endsWith(".apk")) {
            JsonObject v = data.getAsJsonObject("app_version");
            // The update package is the text mark repeated out to package_bytes. It is not a zip
            // archive, so Android cannot install it, even though it is served with the Android
            // package content type.
            byte[] b = new byte[v.get("package_bytes").getAsInt()];
            byte[] mark = ("stand-in update package " + str(v, "version_name") + "\n").getBytes(StandardCharsets.UTF_8);
            for (int i = 0; i < b.length; i++) b[i] = mark[i % mark.length];
            return b;
        }
        return null;
    }

    private static String playlist(String name, boolean ended) {
        StringBuilder s = new StringBuilder("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:10\n#EXT-X-MEDIA-SEQUENCE:0\n");
        for (int i = 0; i < 3; i++) s.append("#EXTINF:10.0,\n/seg/").append(name).append('-').append(i).append(".ts\n");
        return ended ? s.append("#EXT-X-ENDLIST\n").toString() : s.toString();
    }

    /** A plain solid-colour PNG, its colour taken from the address. */
    private static byte[] png(String key, int w, int h) {
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        // The colour depends only on the address's hash, so the same address always gives the same
        // plain image. No PNG carries any real poster, logo, banner or ad content.
        int rgb = Color.HSBtoRGB((key.hashCode() & 0xffff) / 65535f, 0.55f, 0.8f);
        for (int y = 0; y < h; y++) for (int x = 0; x < w; x++) img.setRGB(x, y, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try { ImageIO.write(img, "png", out); } catch (IOException e) { throw new IllegalStateException(e); }
        return out.toByteArray();
    }

    // ---------------------------------------------------------------- small helpers

    private static Map<String, Object> err(int code, String msg) { return obj("code", code, "msg", msg); }

    private static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private static Map<String, String> strs(String... kv) {
        Map<String, String> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put(kv[i], kv[i + 1]);
        return m;
    }

    private static JsonArray arr(JsonObject o, String k) { return o.has(k) ? o.getAsJsonArray(k) : new JsonArray(); }

    private static String str(JsonObject o, String k) { return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : ""; }

    private static int num(JsonObject o, String k) { return o.has(k) ? o.get(k).getAsInt() : 0; }

    private static double dbl(JsonObject o, String k) { return o.has(k) ? o.get(k).getAsDouble() : 0; }

    private static boolean bool(JsonObject o, String k) { return o.has(k) && o.get(k).getAsBoolean(); }

    private static int intq(Map<String, String> q, String k, int def) {
        try { return Integer.parseInt(q.get(k).trim()); } catch (RuntimeException e) { return def; }
    }

    private static JsonObject find(JsonArray a, String k, String value) {
        for (JsonElement e : a) if (value != null && value.equals(str(e.getAsJsonObject(), k))) return e.getAsJsonObject();
        return null;
    }
}
