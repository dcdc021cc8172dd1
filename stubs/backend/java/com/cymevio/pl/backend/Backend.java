// Part of the backend replacement in stubs/backend: a stand-in for the app's servers (see Backend).
package com.cymevio.pl.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.function.Predicate;

import javax.imageio.ImageIO;

/**
 * Stand-in for the app's servers: cdn.example, data.example, api.example and files.example. The
 * JVM's http proxy points at it, so requests arrive in absolute form ("GET http://host/path"); it
 * reads the host and path from them (or from the Host header). Its data is seeded from the JSON
 * files under backend/ on the class path and kept in memory, so what the app sends comes back on
 * the next read until {@link #reset()}.
 *
 * Each area registers its routes in its own class (NewsApi, PlDataApi, UserApi, CircleApi,
 * FilesApi): add one there, or a new area with a register(Backend) line in the constructor.
 */
public class Backend {

    /** The seed files under backend/ on the class path, merged into one object by their keys. */
    private static final String[] FILES = {"config", "leagues", "teams", "players", "fixtures", "news", "users", "circle", "stats"};

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static Backend instance;

    /** Handles one request; returns a JsonElement or object for Gson, or a {@link Raw}. */
    interface Handler {
        Object handle(Req r) throws Exception;
    }

    private final List<Object[]> routes = new ArrayList<>();
    /** The seed data and all that the app stored since, by collection name. */
    JsonObject db;
    final Map<String, String> smsCodes = new HashMap<>();
    final Map<String, Raw> files = new HashMap<>();
    private long seq;
    private long lastStamp;

    private Backend() {
        NewsApi.register(this);
        PlDataApi.register(this);
        UserApi.register(this);
        CircleApi.register(this);
        FilesApi.register(this);
        reset();
    }

    /** Starts the server once, on 127.0.0.1 and the port of the system property backend.port. */
    public static synchronized Backend ensureStarted() {
        if (instance == null) {
            Backend backend = new Backend();
            try {
                HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.getInteger("backend.port", 18931)), 50);
                server.createContext("/", backend::serve);
                server.setExecutor(Executors.newCachedThreadPool(task -> {
                    Thread thread = new Thread(task, "backend");
                    thread.setDaemon(true);
                    return thread;
                }));
                // The server's dispatcher thread takes its daemon flag from the thread that starts it.
                Thread starter = new Thread(server::start);
                starter.setDaemon(true);
                starter.start();
                starter.join();
            } catch (IOException | InterruptedException e) {
                throw new IllegalStateException("backend could not start on port " + Integer.getInteger("backend.port", 18931)
                        + " (another run may hold it: pass -Dbackend.port=N to mvn)", e);
            }
            instance = backend;
        }
        return instance;
    }

    public static void main(String[] args) throws InterruptedException {
        ensureStarted();
        System.out.println("[backend] listening on 127.0.0.1:" + Integer.getInteger("backend.port", 18931));
        Thread.currentThread().join();
    }

    /** Reloads the seed data, forgetting all that was stored. */
    public synchronized void reset() {
        db = new JsonObject();
        for (String name : FILES) {
            try (InputStream in = Backend.class.getResourceAsStream("/backend/" + name + ".json")) {
                for (Map.Entry<String, JsonElement> e : JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject().entrySet()) {
                    db.add(e.getKey(), e.getValue());
                }
            } catch (IOException | NullPointerException e) {
                throw new IllegalStateException("missing seed file backend/" + name + ".json", e);
            }
        }
        smsCodes.clear();
        files.clear();
        seq = 10000;
        lastStamp = 0;
        CircleApi.prepare(this);
    }

    /** The last SMS code sent to a phone number (the stand-in for the SMS gateway), or null. */
    public synchronized String smsCode(String mobile) {
        return smsCodes.get(mobile);
    }

    // ---- routing ----------------------------------------------------------------------------

    void get(String pattern, Handler h) {
        routes.add(new Object[]{"GET", pattern.split("/"), h});
    }

    void post(String pattern, Handler h) {
        routes.add(new Object[]{"POST", pattern.split("/"), h});
    }

    void put(String pattern, Handler h) {
        routes.add(new Object[]{"PUT", pattern.split("/"), h});
    }

    void delete(String pattern, Handler h) {
        routes.add(new Object[]{"DELETE", pattern.split("/"), h});
    }

    private void serve(HttpExchange ex) throws IOException {
        Object out;
        Req r = null;
        try {
            r = new Req(ex);
            synchronized (this) {
                out = dispatch(r);
            }
        } catch (Exception e) {
            System.out.println("[backend] " + ex.getRequestMethod() + " " + ex.getRequestURI() + " failed: " + e);
            out = new Raw(500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
        Raw raw = out instanceof Raw ? (Raw) out
                : new Raw(200, "application/json; charset=utf-8", GSON.toJson(out).getBytes(StandardCharsets.UTF_8));
        ex.getResponseHeaders().set("Content-Type", raw.type);
        if (r != null) {
            r.outHeaders.forEach((k, v) -> ex.getResponseHeaders().set(k, v));
        }
        ex.sendResponseHeaders(raw.status, raw.body.length == 0 ? -1 : raw.body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(raw.body);
        }
    }

    private Object dispatch(Req r) throws Exception {
        String[] path = r.path.split("/");
        for (Object[] route : routes) {
            String[] pattern = (String[]) route[1];
            if (route[0].equals(r.method) && pattern.length == path.length && matches(pattern, path, r.params)) {
                return ((Handler) route[2]).handle(r);
            }
        }
        if (r.method.equals("GET")) {
            Raw file = files.get(r.path);
            if (file != null) {
                return file;
            }
            String lower = r.path.toLowerCase(Locale.ROOT);
            if (lower.matches(".*\\.(png|jpe?g|gif|webp|bmp)$") || lower.contains("/images/")) {
                return new Raw(200, "image/png", png(r.path));
            }
            if (lower.endsWith(".html") || lower.contains("/h5/")) {
                String page = "<html><head><meta charset=\"utf-8\"><title>" + r.path + "</title></head><body><h1>" + r.host + r.path + "</h1></body></html>";
                return new Raw(200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
            }
        }
        System.out.println("[backend] no route for " + r.method + " " + r.host + r.path);
        return new Raw(404, "application/json; charset=utf-8", GSON.toJson(fail(404, "no route " + r.path)).getBytes(StandardCharsets.UTF_8));
    }

    private static boolean matches(String[] pattern, String[] path, Map<String, String> params) {
        params.clear();
        for (int i = 0; i < pattern.length; i++) {
            if (pattern[i].startsWith("{")) {
                params.put(pattern[i].substring(1, pattern[i].length() - 1), decode(path[i]));
            } else if (!pattern[i].equals(path[i])) {
                return false;
            }
        }
        return true;
    }

    static String decode(String s) {
        try {
            return URLDecoder.decode(s.replace("+", "%2B"), "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    /** A reply that is not JSON, or not 200. */
    static class Raw {
        final int status;
        final String type;
        final byte[] body;

        Raw(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }
    }

    /** One request: host, path, query, path parameters, headers and body; handlers may add reply headers. */
    static class Req {
        final String method;
        final String host;
        final String path;
        final Map<String, String> query = new HashMap<>();
        final Map<String, String> params = new HashMap<>();
        final Map<String, String> outHeaders = new LinkedHashMap<>();
        final byte[] body;
        final String contentType;
        private final HttpExchange ex;

        Req(HttpExchange ex) throws IOException {
            this.ex = ex;
            method = ex.getRequestMethod();
            URI uri = ex.getRequestURI();
            String h = uri.getHost() != null ? uri.getHost() : ex.getRequestHeaders().getFirst("Host");
            host = h == null ? "" : h.replaceAll(":\\d+$", "");
            path = uri.getRawPath();
            if (uri.getRawQuery() != null) {
                for (String pair : uri.getRawQuery().split("&")) {
                    int eq = pair.indexOf('=');
                    query.put(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (InputStream in = ex.getRequestBody()) {
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) > 0; ) {
                    bytes.write(buf, 0, n);
                }
            }
            body = bytes.toByteArray();
            contentType = header("Content-Type");
        }

        String p(String name) {
            return params.get(name);
        }

        String q(String name) {
            String v = query.get(name);
            return v == null || v.isEmpty() ? null : v;
        }

        int qi(String name, int def) {
            try {
                return Integer.parseInt(q(name));
            } catch (Exception e) {
                return def;
            }
        }

        String header(String name) {
            return ex.getRequestHeaders().getFirst(name);
        }

        JsonObject json() {
            if (body.length == 0) {
                return new JsonObject();
            }
            JsonElement e = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
            return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        }

        /** The key=value pairs of a param-value path segment such as "newsId=3_appId=100". */
        Map<String, String> paramValue(String name) {
            Map<String, String> map = new HashMap<>();
            for (String pair : p(name).split("_")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    map.put(pair.substring(0, eq), pair.substring(eq + 1));
                }
            }
            return map;
        }
    }

    // ---- envelopes (lib_core/base Response: "data", ResponseTag: "tag") ----------------------

    static JsonObject data(Object payload) {
        return envelope("data", payload, 0, "success");
    }

    static JsonObject tag(Object payload) {
        return envelope("tag", payload, 0, "success");
    }

    static JsonObject fail(int code, String message) {
        return envelope(null, null, code, message);
    }

    private static JsonObject envelope(String key, Object payload, int code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("operCode", code);
        o.addProperty("errCode", code);
        o.addProperty("message", message);
        o.addProperty("success", code == 0);
        if (key != null && payload != null) {
            o.add(key, payload instanceof JsonElement ? (JsonElement) payload : GSON.toJsonTree(payload));
        }
        return o;
    }

    // ---- data helpers -----------------------------------------------------------------------

    JsonArray arr(String collection) {
        if (!db.has(collection)) {
            db.add(collection, new JsonArray());
        }
        return db.getAsJsonArray(collection);
    }

    List<JsonObject> all(String collection) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : arr(collection)) {
            list.add(e.getAsJsonObject());
        }
        return list;
    }

    List<JsonObject> where(String collection, Predicate<JsonObject> test) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject o : all(collection)) {
            if (test.test(o)) {
                list.add(o);
            }
        }
        return list;
    }

    JsonObject find(String collection, String key, String value) {
        for (JsonObject o : all(collection)) {
            if (value != null && value.equals(s(o, key))) {
                return o;
            }
        }
        return null;
    }

    /** A new id, unique in the whole store. */
    String newId() {
        return String.valueOf(++seq);
    }

    /** The current time in millis, strictly increasing so that timestamp paging never ties. */
    long stamp() {
        lastStamp = Math.max(System.currentTimeMillis(), lastStamp + 1);
        return lastStamp;
    }

    static String s(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static long n(JsonObject o, String key) {
        try {
            return Long.parseLong(s(o, key));
        } catch (Exception e) {
            return 0;
        }
    }

    static JsonArray toArray(List<JsonObject> list) {
        JsonArray a = new JsonArray();
        list.forEach(a::add);
        return a;
    }

    /** Items [from, from + size) of a list, clipped to its bounds. */
    static <T> List<T> slice(List<T> list, int from, int size) {
        int start = Math.max(0, Math.min(from, list.size()));
        return new ArrayList<>(list.subList(start, Math.max(start, Math.min(list.size(), start + Math.max(size, 0)))));
    }

    static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(millis));
    }

    static long parseTime(String text) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(text).getTime();
        } catch (Exception e) {
            return 0;
        }
    }

    /** A small solid PNG whose colour comes from the path, so that different images differ. */
    static byte[] png(String path) throws IOException {
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        int rgb = (path.hashCode() & 0x7f7f7f) + 0x404040;
        for (int i = 0; i < 64 * 64; i++) {
            image.setRGB(i % 64, i / 64, rgb);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
