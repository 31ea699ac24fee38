// Stand-in for the app's cloud server (the endpoints of backend/ClientService) and for Qiniu storage
// (form upload + serving uploaded files back by key). State lives in memory, loaded from seed.json.
// It listens on 127.0.0.1 only and is also the JVM's HTTP proxy: absolute-URI requests for any host
// end up here; HTTPS CONNECT is refused. It never opens a connection anywhere.
package stub.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

public class Backend {

    static final Gson GSON = new GsonBuilder().serializeNulls().create();
    static final SecureRandom RND = new SecureRandom();
    static final Map<String, byte[]> FILES = new ConcurrentHashMap<>();
    static final Map<String, String> SMS = new ConcurrentHashMap<>();      // mobile -> last code sent
    static final Map<String, String> TOKENS = new ConcurrentHashMap<>();   // access token -> account id
    static final List<String> UP_TOKENS = new ArrayList<>();              // Qiniu upload tokens issued
    static final Map<String, Route> ROUTES = new HashMap<>();
    static JsonObject db;
    static int seq = 100;
    static int port = -1;

    /** Runs it alone: java stub.backend.Backend [port] [seed.json] */
    public static void main(String[] args) throws Exception {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 8089, args.length > 1 ? args[1] : null);
        System.out.println("stand-in backend on http://127.0.0.1:" + port + " (also the HTTP proxy)");
        Thread.currentThread().join();
    }

    /** Starts once per JVM on a free loopback port and points the app and the JVM's proxy at it. */
    public static synchronized int start() {
        return start(0, null);
    }

    public static synchronized int start(int wanted, String seedPath) {
        if (port > 0) return port;
        try {
            File seed = new File(seedPath != null ? seedPath : System.getProperty("backend.seed", "stubs/backend/seed.json"));
            load(new String(java.nio.file.Files.readAllBytes(seed.toPath()), StandardCharsets.UTF_8));
            final HttpServer[] srv = new HttpServer[1];
            final Exception[] err = new Exception[1];
            // created on a daemon thread so the server's own threads are daemons too
            Thread t = new Thread(() -> {
                try {
                    srv[0] = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), wanted), 50);
                    srv[0].createContext("/", Backend::handle);
                    srv[0].setExecutor(Executors.newCachedThreadPool(r -> {
                        Thread th = new Thread(r, "stand-in-backend");
                        th.setDaemon(true);
                        return th;
                    }));
                    srv[0].start();
                } catch (Exception e) {
                    err[0] = e;
                }
            });
            t.setDaemon(true);
            t.start();
            t.join();
            if (err[0] != null) throw err[0];
            port = srv[0].getAddress().getPort();
        } catch (Exception e) {
            throw new IllegalStateException("stand-in backend failed to start", e);
        }
        String p = String.valueOf(port);
        System.setProperty("cloud.api.url", "http://127.0.0.1:" + p);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", p);
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", p);
        System.setProperty("http.nonProxyHosts", "localhost|127.*|[::1]");
        return port;
    }

    /** The last SMS code sent to a mobile, or null. */
    public static String lastSmsCode(String mobile) {
        return SMS.get(mobile);
    }

    /** The live state (seed.json's shape). Lock on it while reading or changing it. */
    public static JsonObject state() {
        return db;
    }

    /** Bytes stored under a Qiniu key, or null. */
    public static byte[] file(String key) {
        return FILES.get(key);
    }

    // ---------------------------------------------------------------- state helpers

    static void load(String json) throws Exception {
        db = new JsonParser().parse(json).getAsJsonObject();
        long now = System.currentTimeMillis();
        for (Map.Entry<String, JsonElement> list : db.entrySet())
            if (list.getValue().isJsonArray())
                for (JsonElement e : list.getValue().getAsJsonArray())
                    if (e.isJsonObject()) {
                        JsonObject o = e.getAsJsonObject();
                        o.addProperty("time", now - (o.has("daysAgo") ? o.get("daysAgo").getAsLong() : 0) * 86400000L);
                        if (o.has("daysLeft")) o.addProperty("end", now + o.get("daysLeft").getAsLong() * 86400000L);
                    }
        for (Map.Entry<String, JsonElement> e : db.getAsJsonObject("images").entrySet()) {
            BufferedImage img = new BufferedImage(e.getKey().startsWith("ad/") ? 180 : 64, e.getKey().startsWith("ad/") ? 320 : 48, BufferedImage.TYPE_INT_RGB);
            int rgb = new Color(Integer.parseInt(e.getValue().getAsString(), 16)).getRGB();
            for (int x = 0; x < img.getWidth(); x++) for (int y = 0; y < img.getHeight(); y++) img.setRGB(x, y, rgb);
            ByteArrayOutputStream bo = new ByteArrayOutputStream();
            ImageIO.write(img, "png", bo);
            FILES.put(e.getKey(), bo.toByteArray());
        }
    }

    static List<JsonObject> all(String name) {
        List<JsonObject> l = new ArrayList<>();
        if (!db.has(name)) db.add(name, new JsonArray());
        for (JsonElement e : db.getAsJsonArray(name)) l.add(e.getAsJsonObject());
        return l;
    }

    static List<JsonObject> where(String name, Predicate<JsonObject> p) {
        return all(name).stream().filter(p).collect(Collectors.toList());
    }

    static JsonObject find(String name, String field, String value) {
        for (JsonObject o : all(name)) if (value != null && value.equals(s(o, field))) return o;
        return null;
    }

    static void remove(String name, JsonObject o) {
        db.getAsJsonArray(name).remove(o);
    }

    static void add(String name, JsonObject o) {
        all(name);
        db.getAsJsonArray(name).add(o);
    }

    static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static int num(String v) {
        try { return (int) Double.parseDouble(v); } catch (Exception e) { return 0; }
    }

    static double dbl(String v) {
        try { return Double.parseDouble(v); } catch (Exception e) { return 0; }
    }

    static String money(double v) {
        return String.format("%.2f", v);
    }

    /** Whole yuan as 万 with two decimals, the unit cars are kept and listed in. */
    static String wan(String yuan) {
        return money(dbl(yuan) / 10000);
    }

    static String nid(String prefix) {
        return prefix + (++seq);
    }

    static String date(long t, String fmt) {
        return new SimpleDateFormat(fmt).format(new Date(t));
    }

    static String now() {
        return date(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss");
    }

    static long time(JsonObject o) {
        return o.has("time") ? o.get("time").getAsLong() : System.currentTimeMillis();
    }

    /** A copy of the record over the defaults of its kind, so every field the app reads is there. */
    static JsonObject view(String kind, JsonObject rec) {
        JsonObject out = new JsonObject();
        for (Map.Entry<String, JsonElement> e : db.getAsJsonObject("defaults").getAsJsonObject(kind).entrySet()) out.add(e.getKey(), copy(e.getValue()));
        for (Map.Entry<String, JsonElement> e : rec.entrySet()) if (!e.getValue().isJsonNull()) out.add(e.getKey(), copy(e.getValue()));
        return out;
    }

    static JsonElement copy(JsonElement e) {
        return new JsonParser().parse(e.toString());
    }

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2)
            o.add((String) kv[i], kv[i + 1] instanceof JsonElement ? (JsonElement) kv[i + 1] : kv[i + 1] == null ? JsonNull.INSTANCE : new JsonPrimitive(String.valueOf(kv[i + 1])));
        return o;
    }

    static JsonArray arr(List<?> l) {
        JsonArray a = new JsonArray();
        for (Object o : l) a.add(o instanceof JsonElement ? (JsonElement) o : new JsonPrimitive(String.valueOf(o)));
        return a;
    }

    static JsonArray urls(String commaList) {
        List<String> l = new ArrayList<>();
        for (String u : commaList.split(",")) if (!u.trim().isEmpty()) l.add(u.trim());
        return arr(l);
    }

    static <T> List<T> page(List<T> l, Req r) {
        int size = Math.max(1, num(r.q("size", "10"))), from = (Math.max(1, num(r.q("page", "1"))) - 1) * size;
        return from >= l.size() ? new ArrayList<>() : new ArrayList<>(l.subList(from, Math.min(l.size(), from + size)));
    }

    /** Copies the body's fields onto the record (nulls skipped). */
    static void merge(JsonObject rec, JsonObject body, String... skip) {
        outer:
        for (Map.Entry<String, JsonElement> e : body.entrySet()) {
            for (String k : skip) if (k.equals(e.getKey())) continue outer;
            if (!e.getValue().isJsonNull()) rec.add(e.getKey(), copy(e.getValue()));
        }
    }

    static JsonObject dealer(String id) {
        return find("dealers", "data_id", id);
    }

    static String ok() {
        return "success";
    }

    // ---------------------------------------------------------------- HTTP

    interface H {
        Object h(Req r) throws Exception;
    }

    static class Route {
        final boolean open;
        final H h;

        Route(boolean open, H h) {
            this.open = open;
            this.h = h;
        }
    }

    static class Err extends RuntimeException {
        final String code;

        Err(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    static class Req {
        Map<String, String> query = new HashMap<>();
        JsonElement body;
        JsonObject acc;
        String param;
        String host;

        String q(String k) {
            return query.get(k);
        }

        String q(String k, String def) {
            String v = query.get(k);
            return v == null || v.isEmpty() ? def : v;
        }

        JsonObject b() {
            return body != null && body.isJsonObject() ? body.getAsJsonObject() : new JsonObject();
        }

        String b(String k) {
            return s(b(), k);
        }

        String dealerId() {
            return s(acc, "dealer_id");
        }

        JsonObject dealer() {
            return Backend.dealer(dealerId());
        }
    }

    static void r(String methodAndPath, H h) {
        ROUTES.put(methodAndPath, new Route(false, h));
    }

    static void open(String methodAndPath, H h) {
        ROUTES.put(methodAndPath, new Route(true, h));
    }

    static void handle(HttpExchange ex) {
        try {
            String method = ex.getRequestMethod(), path = ex.getRequestURI().getPath();
            if ("CONNECT".equals(method) || path == null) {
                send(ex, 403, "text/plain", "HTTPS is not served here".getBytes(StandardCharsets.UTF_8));
                return;
            }
            byte[] body = readAll(ex.getRequestBody());
            Route route = ROUTES.get(method + " " + path);
            Req req = new Req();
            if (route == null && path.lastIndexOf('/') > 0) {
                route = ROUTES.get(method + " " + path.substring(0, path.lastIndexOf('/') + 1));
                req.param = URLDecoder.decode(path.substring(path.lastIndexOf('/') + 1), "UTF-8");
            }
            // Any stored key not ending in .png is served as image/jpeg whatever its bytes, unlike
            // Qiniu, which answers with the MIME type recorded for the file at upload.
            if (route == null) {
                String ct = ex.getRequestHeaders().getFirst("Content-Type");
                if ("POST".equals(method) && ct != null && ct.startsWith("multipart/form-data")) qiniuUpload(ex, ct, body);
                else if ("GET".equals(method) && FILES.containsKey(path.substring(1)))
                    send(ex, 200, path.endsWith(".png") ? "image/png" : "image/jpeg", FILES.get(path.substring(1)));
                else send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                return;
            }
            String raw = ex.getRequestURI().getRawQuery();
            if (raw != null) for (String kv : raw.split("&")) {
                int i = kv.indexOf('=');
                if (i > 0) req.query.put(URLDecoder.decode(kv.substring(0, i), "UTF-8"), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
            }
            req.host = ex.getRequestHeaders().getFirst("Host");
            if (body.length > 0) req.body = new JsonParser().parse(new String(body, StandardCharsets.UTF_8));
            Object out;
            synchronized (db) {
                String token = ex.getRequestHeaders().getFirst("access_token");
                String accId = token == null ? null : TOKENS.get(token);
                req.acc = accId == null ? null : find("accounts", "data_id", accId);
                if (req.acc == null && !route.open) throw new Err("001", "登录已失效，请重新登录");
                out = route.h.h(req);
            }
            send(ex, 200, "application/json; charset=utf-8", GSON.toJson(out instanceof JsonElement ? out : new JsonPrimitive(String.valueOf(out))).getBytes(StandardCharsets.UTF_8));
        } catch (Err e) {
            json415(ex, e.code, e.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            json415(ex, "5000", "服务器错误：" + e);
        } finally {
            ex.close();
        }
    }

    static void json415(HttpExchange ex, String code, String message) {
        try {
            send(ex, 415, "application/json; charset=utf-8", GSON.toJson(obj("message", message, "errorCode", code)).getBytes(StandardCharsets.UTF_8));
        } catch (Exception ignored) {
        }
    }

    static void send(HttpExchange ex, int status, String type, byte[] bytes) throws Exception {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.getResponseHeaders().set("X-Reqid", "stub" + Long.toHexString(RND.nextLong()));
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    static byte[] readAll(InputStream in) throws Exception {
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) bo.write(buf, 0, n);
        return bo.toByteArray();
    }

    // ---------------------------------------------------------------- Qiniu

    /** Qiniu form upload: multipart fields token, key, file. */
    static void qiniuUpload(HttpExchange ex, String contentType, byte[] body) throws Exception {
        String boundary = "--" + contentType.substring(contentType.indexOf("boundary=") + 9).replace("\"", "").trim();
        String latin = new String(body, StandardCharsets.ISO_8859_1);
        Map<String, byte[]> fields = new HashMap<>();
        for (String part : latin.split(java.util.regex.Pattern.quote(boundary))) {
            int headEnd = part.indexOf("\r\n\r\n"), ni = part.indexOf("name=\"");
            if (headEnd < 0 || ni < 0 || ni > headEnd) continue;
            String name = part.substring(ni + 6, part.indexOf('"', ni + 6));
            String value = part.substring(headEnd + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length());
            fields.put(name, value.getBytes(StandardCharsets.ISO_8859_1));
        }
        String token = fields.containsKey("token") ? new String(fields.get("token"), StandardCharsets.UTF_8) : "";
        byte[] file = fields.get("file");
        // A token passes only if it exactly matches one this stub issued, and the stub never
        // checks expiry or target bucket. Qiniu instead verifies the signed upload policy and
        // rejects a token whose deadline has passed.
        synchronized (UP_TOKENS) {
            if (!UP_TOKENS.contains(token) || file == null) {
                send(ex, 401, "application/json", "{\"error\":\"bad token or no file\"}".getBytes(StandardCharsets.UTF_8));
                return;
            }
        }
        String key = fields.containsKey("key") ? new String(fields.get("key"), StandardCharsets.UTF_8) : null;
        String hash = Base64.getUrlEncoder().withoutPadding().encodeToString(MessageDigest.getInstance("SHA-1").digest(file));
        if (key == null) key = hash;
        FILES.put(key, file);
        System.out.println("[stand-in qiniu] stored " + key + " (" + file.length + " bytes)");
        // Both the form upload's success reply and its failure reply have a fixed shape here.
        // Qiniu can also return a body shaped by the upload policy's returnBody.
        send(ex, 200, "application/json", GSON.toJson(obj("key", key, "hash", hash)).getBytes(StandardCharsets.UTF_8));
    }

    // ---------------------------------------------------------------- endpoints

    static {
        Routes.register();
    }
}
