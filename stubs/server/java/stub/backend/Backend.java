/*
 * Backend stand-in, not the real service: the server behind repository/api/ServiceApi.kt, written from the
 * app's callers for the tests and for local runs. An in-memory store, seeded from seed.json, answers every
 * ServiceApi path over TLS at https://www.vendor.example:10443/wf-app/ with the key of
 * src/main/assets/server.crt. Plain HTTP on port 10080 serves what the app fetches with the default trust
 * store: placeholder photo PNGs, the upgrade APK and the activity page. The SMS gateway and the WeChat
 * sign-in are not rebuilt: an SMS code is written to the log and kept for lastSmsCode(), and a WeChat code
 * names a WeChat user. The host name resolves through a hosts file: -Djdk.net.hosts.file=stubs/server/hosts.
 */
package stub.backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URI;
import java.net.URL;
import java.net.URLDecoder;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.Provider;
import java.security.Security;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.stream.Collectors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import static java.nio.charset.StandardCharsets.UTF_8;

public final class Backend {
    static final String HOST = "www.vendor.example";
    static final int TLS_PORT = 10443, HTTP_PORT = 10080, PAGE = 10;
    static final String FILES = "http://" + HOST + ":" + HTTP_PORT;
    private static final char[] KEY_PASSWORD = "wearfashion".toCharArray();
    private static final Gson GSON = new Gson();
    private static final SecureRandom RANDOM = new SecureRandom();
    /** 3x5 cells per digit, row by row, for the captcha picture (no font needed). */
    private static final String[] DIGITS = {"111101101101111", "010110010010111", "111001111100111",
            "111001111001111", "101101111001001", "111100111001111", "111100111101111", "111001001001001",
            "111101111101111", "111101111001111"};
    private static boolean started;

    static final class Photo { String photoId, alt, sku, source, color; int width, height; long updateTime; }

    static final class Version {
        String packageName, versionName, versionInfo, apkUrl, pageUrl, fileSize, forceUpdate;
        int versionCode; Integer minVersionCode; long updateTime;
    }

    static final class User {
        String uid, phoneNumber, password, accountType, nickname, gender = "0", birthday = "", city, wxCode, deviceToken;
        int height; boolean vip;
        /** photoId -> time of the mark, in the order made */
        final transient Map<String, Long> likes = new LinkedHashMap<>(), favorites = new LinkedHashMap<>(), follows = new LinkedHashMap<>();
        /** photoId -> views (photo/log); "list:photoId" -> times handed out by that list */
        final transient Map<String, Integer> views = new HashMap<>(), served = new HashMap<>();

        int seen(String list, Photo p) { return views.getOrDefault(p.photoId, 0) + served.getOrDefault(list + ":" + p.photoId, 0); }
    }

    static final class Seed {
        List<Photo> photos; List<User> users; List<Map<String, String>> clientParams; Version version; Map<String, Boolean> adShow;
    }

    static final class Refused extends RuntimeException {
        final int status;
        Refused(int status, String message) { super(message); this.status = status; }
    }

    /** One API request: route is "VERB path-under-wf-app", params hold the query and the form fields. */
    static final class Call {
        final HttpExchange ex; final String route, body; final Map<String, String> params = new HashMap<>();

        Call(HttpExchange ex) throws IOException {
            this.ex = ex;
            route = ex.getRequestMethod() + " " + ex.getRequestURI().getPath().substring("/wf-app/".length());
            body = new String(ex.getRequestBody().readAllBytes(), UTF_8);
            parse(ex.getRequestURI().getRawQuery());
            if (header("Content-Type").startsWith("application/x-www-form-urlencoded")) parse(body);
        }

        private void parse(String raw) {
            if (raw == null || raw.isEmpty()) return;
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                params.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), UTF_8), eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), UTF_8));
            }
        }

        String header(String name) { String v = ex.getRequestHeaders().getFirst(name); return v == null ? "" : v; }

        String param(String name) {
            String v = params.get(name);
            if (v == null) throw new Refused(400, "missing " + name);
            return v;
        }

        int intParam(String name) {
            try { return Integer.parseInt(param(name).trim()); } catch (NumberFormatException e) { throw new Refused(400, "bad " + name); }
        }

        JsonObject json() {
            JsonElement e = GSON.fromJson(body, JsonElement.class);
            if (e == null || !e.isJsonObject()) throw new Refused(400, "expected a JSON object");
            return e.getAsJsonObject();
        }
    }

    private final Seed seed;
    private final Map<String, Photo> photos = new LinkedHashMap<>();
    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, String> sessions = new HashMap<>(), smsCodes = new HashMap<>(), lastSms = new HashMap<>(), captchas = new HashMap<>();
    private final Map<String, Object> locations = new HashMap<>(), deviceInfos = new HashMap<>(), pushes = new HashMap<>();
    private final List<Map<String, String>> reports = new ArrayList<>(), feedback = new ArrayList<>();
    private final Map<String, byte[]> images = new HashMap<>();
    private final byte[] apk;
    private final long storedAt = System.currentTimeMillis();
    private String lastCaptcha;
    /** DeviceToken -> the API routes it called, in order (for calls()) */
    private final Map<String, List<String>> calls = new HashMap<>();
    private int nextUid = 10001;

    private Backend() throws IOException {
        try (InputStream in = Backend.class.getResourceAsStream("seed.json")) {
            seed = GSON.fromJson(new String(in.readAllBytes(), UTF_8).replace("${files}", FILES), Seed.class);
        }
        seed.photos.forEach(p -> photos.put(p.photoId, p));
        for (User u : seed.users) add(u, "PHONE_NUMBER");
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The upgrade package served at apkUrl is a zip with one README entry, not an installable
        // APK; fileSize below is taken from these bytes so the advertised size matches what is
        // downloaded.
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.putNextEntry(new ZipEntry("README.txt"));
            zip.write(("Placeholder package " + seed.version.versionName + ", made by the backend stand-in.\n").getBytes(UTF_8));
        }
        apk = out.toByteArray();
        seed.version.fileSize = String.format(Locale.ROOT, "%.1f KB", apk.length / 1024.0);
    }

    /** Starts the stand-in once; a no-op when it is already up, in this class loader or another one or another process. */
    public static synchronized void start() {
        if (started) return;
        HttpServer http = null;
        try {
            InetAddress loopback = InetAddress.getLoopbackAddress();
            http = HttpServer.create(new InetSocketAddress(loopback, HTTP_PORT), 0);
            HttpsServer https = HttpsServer.create(new InetSocketAddress(loopback, TLS_PORT), 0);
            KeyStore keys = KeyStore.getInstance("PKCS12", "SUN");
            try (InputStream in = Backend.class.getResourceAsStream("server.p12")) { keys.load(in, KEY_PASSWORD); }
            KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
            kmf.init(keys, KEY_PASSWORD);
            SSLContext tls = SSLContext.getInstance("TLS", "SunJSSE");
            tls.init(kmf.getKeyManagers(), null, null);
            // The JDK's TLS reads its curves once per JVM from the first EC provider; inside Robolectric
            // that is Conscrypt, which cannot describe them, so they are read with Conscrypt set aside.
            Provider first = Security.getProviders()[0];
            if (first.getName().equals("Conscrypt")) {
                Security.removeProvider(first.getName());
                try { tls.createSSLEngine(); } finally { Security.insertProviderAt(first, 1); }
            }
            https.setHttpsConfigurator(new HttpsConfigurator(tls));
            Backend backend = new Backend();
            https.createContext("/wf-app/", backend::api);
            http.createContext("/", backend::files);
            for (HttpServer server : List.of(https, http)) {
                server.setExecutor(Executors.newCachedThreadPool(r -> { Thread t = new Thread(r, "backend-stand-in"); t.setDaemon(true); return t; }));
                server.start();
            }
            System.out.println("[backend stand-in] https://" + HOST + ":" + TLS_PORT + "/wf-app/ and " + FILES + "/");
        } catch (BindException e) {
            if (http != null) http.stop(0);
            System.out.println("[backend stand-in] already running (" + e.getMessage() + ")");
        } catch (IOException | GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
        started = true;
    }

    public static void main(String[] args) {
        start();
    }

    /** The last SMS code sent to this phone number, or null. Asks the running stand-in, wherever it was started. */
    public static String lastSmsCode(String phoneNumber) { return outbox("sms/" + phoneNumber); }

    /** The code of the last captcha picture handed out, or null. */
    public static String lastCaptchaCode() { return outbox("captcha"); }

    /** The API routes ("VERB path") called with this DeviceToken so far, one a line, or null. */
    public static String calls(String deviceToken) { return outbox("calls/" + deviceToken); }

    private static String outbox(String what) {
        try (InputStream in = new URL(FILES + "/outbox/" + what).openConnection(Proxy.NO_PROXY).getInputStream()) {
            return new String(in.readAllBytes(), UTF_8);
        } catch (FileNotFoundException e) {
            return null;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private void api(HttpExchange ex) throws IOException {
        int status = 200;
        Object out;
        try {
            Call call = new Call(ex);
            synchronized (this) {
                calls.computeIfAbsent(call.header("DeviceToken"), k -> new ArrayList<>()).add(call.route);
                out = route(call);
            }
        } catch (Refused e) {
            status = e.status; out = e.getMessage();
        } catch (JsonParseException e) {
            status = 400; out = e.getMessage();
        } catch (RuntimeException e) {
            e.printStackTrace();
            status = 500; out = e.toString();
        }
        boolean plain = out instanceof String || out instanceof Boolean;
        send(ex, status, plain ? "text/plain; charset=utf-8" : "application/json; charset=utf-8", (plain ? String.valueOf(out) : GSON.toJson(out)).getBytes(UTF_8));
    }

    private Object route(Call c) {
        switch (c.route) {
            case "GET app/captcha/image": {
                String code = String.format("%04d", RANDOM.nextInt(10_000));
                captchas.put(c.header("DeviceToken"), code);
                lastCaptcha = code;
                return captchaPicture(code);
            }
            case "POST app/captcha/verify": {
                boolean ok = c.param("captchaCode").trim().equals(captchas.get(c.header("DeviceToken")));
                if (ok) captchas.remove(c.header("DeviceToken"));
                return ok;
            }
            case "POST login/phoneNumber": {
                User u = byPhone(c.param("phoneNumber"));
                if (u == null || u.password == null || !u.password.equals(c.param("password"))) throw new Refused(401, "手机号或密码错误");
                return signIn(u);
            }
            case "POST login/anonymous": {
                String device = c.header("DeviceToken");
                if (device.isBlank()) throw new Refused(400, "missing DeviceToken");
                User u = users.values().stream().filter(x -> device.equals(x.deviceToken)).findFirst().orElse(null);
                if (u == null) { u = new User(); u.deviceToken = device; u.nickname = "游客"; add(u, "ANONYMOUS"); }
                return signIn(u);
            }
            // Nothing is asked of WeChat: any non-blank code is accepted and names a user, so the
            // same code again signs in the same account and a new code makes a new WECHAT user,
            // whereas a real WeChat authorization code is exchanged with WeChat and works only
            // once.
            case "POST login/wx": {
                String code = c.param("code");
                if (code.isBlank()) throw new Refused(400, "missing code");
                User u = users.values().stream().filter(x -> code.equals(x.wxCode)).findFirst().orElse(null);
                if (u == null) { u = new User(); u.wxCode = code; u.nickname = "微信用户"; add(u, "WECHAT"); }
                return signIn(u);
            }
            case "POST register/sms/code": return byPhone(c.param("phoneNumber")) == null && sendSms("register", c.param("phoneNumber"));
            case "POST resetPassword/sms/code": return byPhone(c.param("phoneNumber")) != null && sendSms("reset", c.param("phoneNumber"));
            case "POST register/phoneNumber": {
                String phone = c.param("phoneNumber"), password = c.param("password"), nickname = c.param("nickname");
                if (phone.isBlank() || password.isBlank() || byPhone(phone) != null || !useSms("register", phone, c.param("smsCode"))) return false;
                User u = new User();
                u.phoneNumber = phone; u.password = password; u.nickname = nickname;
                add(u, "PHONE_NUMBER");
                return true;
            }
            case "POST resetPassword/new/password": {
                User u = byPhone(c.param("phoneNumber"));
                if (u == null || c.param("password").isBlank() || !useSms("reset", u.phoneNumber, c.param("smsCode"))) return false;
                u.password = c.param("password");
                return true;
            }
            case "GET ad/control": c.intParam("clientVersion"); return seed.adShow.getOrDefault(c.param("publishChannel"), false);
            case "GET app/client/params": return seed.clientParams;
            case "GET app/version/info": c.param("publishChannel"); return seed.version;
            case "POST app/update/device/info": deviceInfos.put(c.header("DeviceToken"), c.json()); return true;
            case "POST app/update/location": {
                JsonObject location = c.json();
                locations.put(c.header("DeviceToken"), location);
                User u = signedInOrNull(c);
                if (u != null && location.has("city") && !location.get("city").isJsonNull()) u.city = location.get("city").getAsString();
                return true;
            }
            case "POST push/register": {
                User u = signedInOrNull(c);
                pushes.put(c.header("DeviceToken"), Map.of("channel", c.param("channel"), "channelId", c.param("channelId"),
                        "clientVersion", c.intParam("clientVersion"), "pushActivity", c.param("pushActivity"), "uid", u == null ? "" : u.uid));
                return true;
            }
            default: return signedIn(c, me(c));
        }
    }

    /** The endpoints that need a signed-in user. */
    private Object signedIn(Call c, User me) {
        switch (c.route) {
            case "POST my/logout": sessions.remove(c.header("LoginToken")); return true;
            case "POST account/delete": users.remove(me.uid); sessions.values().removeIf(me.uid::equals); return true;
            case "POST password/update": {
                if (me.password == null || !me.password.equals(c.param("password")) || c.param("newPassword").isBlank()) return false;
                me.password = c.param("newPassword");
                return true;
            }
            case "POST account/change/phoneNumber/sms/code": {
                String phone = c.param("phoneNumber");
                if (phone.isBlank()) return result(false, "请填写手机号");
                if (byPhone(phone) != null) return result(false, "该手机号已被使用");
                return result(sendSms("change", phone), null);
            }
            case "POST account/change/phoneNumber": {
                String phone = c.param("phoneNumber");
                if (byPhone(phone) != null) return result(false, "该手机号已被使用");
                if (!useSms("change", phone, c.param("smsCode"))) return result(false, "短信验证码不正确");
                me.phoneNumber = phone;
                return result(true, null);
            }
            case "GET my/info": {
                Map<String, Object> info = new LinkedHashMap<>();
                info.put("uid", me.uid); info.put("nickname", me.nickname); info.put("gender", me.gender); info.put("birthday", me.birthday);
                info.put("height", me.height); info.put("city", me.city); info.put("vip", me.vip);
                return info;
            }
            case "POST my/update/info": {
                String nickname = c.param("nickname"), gender = c.param("gender"), birthday = c.param("birthday");
                int height = c.intParam("height");
                me.nickname = nickname; me.gender = gender; me.birthday = birthday; me.height = height;
                return true;
            }
            case "GET my/statistics/info":
                return Map.of("uid", me.uid, "likedPhotoCount", me.likes.size(), "favoritePhotoCount", me.favorites.size(), "browsePhotoCount", me.views.size());
            case "POST photo/like": return mark(me.likes, photo(c), c.intParam("like") != 0);
            case "POST like/add": return mark(me.likes, photo(c), true);
            case "POST like/delete": return mark(me.likes, photo(c), false);
            case "POST favorite/add": return mark(me.favorites, photo(c), true);
            case "POST favorite/delete": return mark(me.favorites, photo(c), false);
            case "POST follow/add": return mark(me.follows, photo(c), true);
            case "POST follow/delete": return mark(me.follows, photo(c), false);
            case "GET like/list": return marked(me, me.likes);
            case "GET favorite/list": return marked(me, me.favorites);
            case "GET follow/list": return marked(me, me.follows);
            case "POST photo/log": me.views.merge(photo(c).photoId, 1, Integer::sum); return true;
            case "POST photo/report": return store(reports, Map.of("uid", me.uid, "photoId", photo(c).photoId, "reason", text(c, "reason")));
            case "POST feedback/add": return store(feedback, Map.of("uid", me.uid, "content", text(c, "content")));
            case "GET photo/recommend/list": return batch(me, "recommend", Comparator.comparingLong((Photo p) -> p.updateTime).reversed());
            case "GET photo/hotspot/list":
                return batch(me, "hotspot", Comparator.comparingInt(this::heat).reversed().thenComparing(Comparator.comparingLong((Photo p) -> p.updateTime).reversed()));
            case "GET photo/rank/list":
                return dtos(me, photos.values().stream().filter(p -> count(u -> u.likes, p) > 0)
                        .sorted(Comparator.comparingInt((Photo p) -> count(u -> u.likes, p)).thenComparingInt(p -> count(u -> u.favorites, p)).reversed())
                        .limit(2 * PAGE).collect(Collectors.toList()));
            case "GET photo/search/list": {
                String[] terms = c.param("text").trim().toLowerCase(Locale.ROOT).split("\\s+");
                return dtos(me, photos.values().stream().filter(p -> !terms[0].isEmpty() && List.of(terms).stream()
                        .allMatch(t -> (p.alt + " " + p.sku + " " + p.source).toLowerCase(Locale.ROOT).contains(t)))
                        .sorted(Comparator.comparingLong((Photo p) -> -p.updateTime)).collect(Collectors.toList()));
            }
            case "GET shake/next": {
                int least = photos.values().stream().mapToInt(p -> me.seen("shake", p)).min().orElseThrow(() -> new Refused(404, "no photos"));
                List<Photo> fresh = photos.values().stream().filter(p -> me.seen("shake", p) == least).collect(Collectors.toList());
                Photo p = fresh.get(RANDOM.nextInt(fresh.size()));
                me.served.merge("shake:" + p.photoId, 1, Integer::sum);
                return dto(me, p, storedAt);
            }
            default: throw new Refused(404, "no such endpoint: " + c.route);
        }
    }

    private User me(Call c) {
        User u = signedInOrNull(c);
        if (u == null) throw new Refused(401, "not signed in");
        return u;
    }

    private User signedInOrNull(Call c) {
        String uid = sessions.get(c.header("LoginToken"));
        return uid != null && uid.equals(c.header("Uid")) ? users.get(uid) : null;
    }

    private void add(User u, String accountType) {
        u.uid = "u" + nextUid++;
        u.accountType = accountType;
        users.put(u.uid, u);
    }

    private Map<String, String> signIn(User u) {
        byte[] bytes = new byte[16];
        RANDOM.nextBytes(bytes);
        String token = String.format("%032x", new java.math.BigInteger(1, bytes));
        sessions.put(token, u.uid);
        return Map.of("uid", u.uid, "token", token, "accountType", u.accountType, "phoneNumber", u.phoneNumber == null ? "" : u.phoneNumber);
    }

    private User byPhone(String phone) {
        return users.values().stream().filter(u -> phone.equals(u.phoneNumber)).findFirst().orElse(null);
    }

    /**
     * Nothing is sent: the six-digit code goes to standard output and to lastSms for the outbox
     * hook, and it never expires; asking again for the same purpose and phone replaces the earlier
     * code.
     */
    private boolean sendSms(String purpose, String phone) {
        if (phone.isBlank()) return false;
        String code = String.format("%06d", RANDOM.nextInt(1_000_000));
        smsCodes.put(purpose + ":" + phone, code);
        lastSms.put(phone, code);
        System.out.println("[backend stand-in] SMS to " + phone + " (" + purpose + "): " + code);
        return true;
    }

    private boolean useSms(String purpose, String phone, String code) {
        boolean ok = code.trim().equals(smsCodes.get(purpose + ":" + phone));
        if (ok) smsCodes.remove(purpose + ":" + phone);
        return ok;
    }

    private static Map<String, Object> result(boolean result, String msg) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("result", result);
        m.put("msg", msg);
        return m;
    }

    private static String text(Call c, String name) {
        String v = c.param(name);
        if (v.isBlank()) throw new Refused(400, "blank " + name);
        return v;
    }

    private static boolean store(List<Map<String, String>> list, Map<String, String> item) {
        list.add(item);
        return true;
    }

    private Photo photo(Call c) {
        Photo p = photos.get(c.param("photoId"));
        if (p == null) throw new Refused(404, "no such photo");
        return p;
    }

    private static boolean mark(Map<String, Long> marks, Photo p, boolean on) {
        if (on) marks.putIfAbsent(p.photoId, System.currentTimeMillis()); else marks.remove(p.photoId);
        return true;
    }

    private int count(java.util.function.Function<User, Map<String, ?>> marks, Photo p) {
        return (int) users.values().stream().filter(u -> marks.apply(u).containsKey(p.photoId)).count();
    }

    /** How much a photo is seen and liked across all users. */
    private int heat(Photo p) {
        return users.values().stream().mapToInt(u -> u.views.getOrDefault(p.photoId, 0)).sum() + 2 * count(u -> u.likes, p) + 2 * count(u -> u.favorites, p);
    }

    /** The next page of a list: what this user has seen least first, then in the list's own order. */
    private List<Map<String, Object>> batch(User me, String list, Comparator<Photo> order) {
        List<Photo> page = photos.values().stream().sorted(Comparator.comparingInt((Photo p) -> me.seen(list, p)).thenComparing(order))
                .limit(PAGE).collect(Collectors.toList());
        page.forEach(p -> me.served.merge(list + ":" + p.photoId, 1, Integer::sum));
        return dtos(me, page);
    }

    /** Marked photos, the latest mark first. */
    private List<Map<String, Object>> marked(User me, Map<String, Long> marks) {
        List<Map<String, Object>> out = new ArrayList<>();
        marks.forEach((id, time) -> { if (photos.containsKey(id)) out.add(0, dto(me, photos.get(id), time)); });
        return out;
    }

    private List<Map<String, Object>> dtos(User me, List<Photo> list) {
        return list.stream().map(p -> dto(me, p, storedAt)).collect(Collectors.toList());
    }

    private static Map<String, Object> dto(User me, Photo p, long logTime) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("photoId", p.photoId); m.put("url", FILES + "/images/" + p.photoId + ".png"); m.put("alt", p.alt);
        m.put("width", p.width); m.put("height", p.height); m.put("sku", p.sku); m.put("updateTime", p.updateTime); m.put("logTime", logTime);
        m.put("favorite", me.favorites.containsKey(p.photoId)); m.put("like", me.likes.containsKey(p.photoId));
        m.put("follow", me.follows.containsKey(p.photoId)); m.put("source", p.source);
        return m;
    }

    /** Plain HTTP: photo pictures, the upgrade APK, the activity page and the SMS/captcha outbox of the hooks. */
    private void files(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath(), type = "text/plain; charset=utf-8";
        byte[] body = null;
        synchronized (this) {
            // Instead of a photo, each image is a solid block of the seeded colour at the seeded
            // width and height, drawn on the first request and then served from images.
            if (path.startsWith("/images/") && path.endsWith(".png") && photos.containsKey(path.substring(8, path.length() - 4))) {
                Photo p = photos.get(path.substring(8, path.length() - 4));
                body = images.computeIfAbsent(p.photoId, id -> {
                    BufferedImage img = new BufferedImage(p.width, p.height, BufferedImage.TYPE_INT_RGB);
                    fill(img, 0, 0, p.width, p.height, Integer.parseInt(p.color.substring(1), 16));
                    return png(img);
                });
                type = "image/png";
            } else if (path.equals(URI.create(seed.version.apkUrl).getPath())) {
                body = apk;
                type = "application/vnd.android.package-archive";
            } else if (path.equals("/activity/index.html")) {
                // The activity page is a fixed page with one heading, whatever the query.
                body = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>活动</title></head><body><h1>本期活动</h1></body></html>".getBytes(UTF_8);
                type = "text/html; charset=utf-8";
            } else if (path.startsWith("/outbox/sms/") && lastSms.containsKey(path.substring(12))) {
                body = lastSms.get(path.substring(12)).getBytes(UTF_8);
            } else if (path.startsWith("/outbox/calls/") && calls.containsKey(path.substring(14))) {
                body = String.join("\n", calls.get(path.substring(14))).getBytes(UTF_8);
            } else if (path.equals("/outbox/captcha") && lastCaptcha != null) {
                body = lastCaptcha.getBytes(UTF_8);
            }
        }
        if (body == null) send(ex, 404, type, "not found".getBytes(UTF_8)); else send(ex, 200, type, body);
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) { out.write(body); }
    }

    /** The captcha as a data URI of a PNG: the digits drawn cell by cell, with specks. */
    private static String captchaPicture(String code) {
        BufferedImage img = new BufferedImage(120, 48, BufferedImage.TYPE_INT_RGB);
        fill(img, 0, 0, 120, 48, 0xF2F0EA);
        for (int i = 0; i < code.length(); i++) {
            String glyph = DIGITS[code.charAt(i) - '0'];
            int x = 10 + i * 27, y = 6 + RANDOM.nextInt(8);
            for (int cell = 0; cell < 15; cell++) if (glyph.charAt(cell) == '1') fill(img, x + cell % 3 * 6, y + cell / 3 * 6, 6, 6, 0x3A3A46);
        }
        for (int i = 0; i < 60; i++) fill(img, RANDOM.nextInt(118), RANDOM.nextInt(46), 2, 2, 0x9A8F7A);
        return "data:image/png;base64," + Base64.getEncoder().encodeToString(png(img));
    }

    private static void fill(BufferedImage img, int x, int y, int w, int h, int rgb) {
        for (int j = y; j < y + h; j++) for (int i = x; i < x + w; i++) img.setRGB(i, j, rgb);
    }

    private static byte[] png(BufferedImage img) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try { ImageIO.write(img, "png", out); } catch (IOException e) { throw new UncheckedIOException(e); }
        return out.toByteArray();
    }
}
