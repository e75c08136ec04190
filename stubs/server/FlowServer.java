/*
 * Stand-in for the app's backend (api.app.example and shutdown.example), which cannot be had.
 * A small in-memory server on the JDK HttpServer: it routes the paths the app's Retrofit services
 * call, reads the {"client":{...},"request":{...}} body, and answers in the app's envelope
 * {"errCode":"200","errMsg":...,"ok":true,"data":...}, every answer computed from what it was sent
 * and what it holds. The feature groups live in Accounts, Feeds, Social, Beep and Misc; the media
 * bytes, outside the envelope, in Storage.
 * Test-only paths start with /_test/ and are not called by the app.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class FlowServer {

    /** errCode the app reads as "check the login state again" (ResponseCallback.CHECK_LOGIN_STATE). */
    public static final int NOT_LOGGED_IN = 10002;

    static final Gson GSON = new GsonBuilder().create();

    interface Handler {
        /** Returns the envelope's data (null for none) or throws ApiError. */
        Object handle(Call c);
    }

    /** A failed call: errCode and errMsg of the envelope. */
    static final class ApiError extends RuntimeException {
        final int code;
        /** What the refusal carries back as the envelope's data (null for none). */
        JsonElement data;

        ApiError(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    private static final class Route {
        final String method;
        final String[] parts;
        final Handler handler;

        Route(String method, String pattern, Handler handler) {
            this.method = method;
            this.parts = trim(pattern).split("/", -1);
            this.handler = handler;
        }

        Map<String, String> match(String method, String[] path) {
            if (!this.method.equals(method) || parts.length != path.length) return null;
            Map<String, String> params = new HashMap<>();
            for (int i = 0; i < parts.length; i++) {
                if (parts[i].startsWith("{")) params.put(parts[i].substring(1, parts[i].length() - 1), path[i]);
                else if (!parts[i].equals(path[i])) return null;
            }
            return params;
        }
    }

    private final List<Route> routes = new ArrayList<>();
    final Store store = new Store();
    private HttpServer http;
    private ExecutorService executor;

    public FlowServer() {
        Accounts.register(this);
        Social.register(this);
        Feeds.register(this);
        Comments.register(this);
        Beep.register(this);
        Misc.register(this);
    }

    void get(String pattern, Handler h) {
        routes.add(new Route("GET", pattern, h));
    }

    void post(String pattern, Handler h) {
        routes.add(new Route("POST", pattern, h));
    }

    /** Starts on 127.0.0.1 at the given port (0 picks a free one) and returns the base URL. */
    public synchronized String start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
        executor = Executors.newFixedThreadPool(4);
        http.setExecutor(executor);
        http.start();
        return store.baseUrl = baseUrl();
    }

    public synchronized void stop() {
        if (http != null) {
            http.stop(0);
            executor.shutdownNow();
            http = null;
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    public static void main(String[] args) throws IOException {
        FlowServer server = new FlowServer();
        String url = server.start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(url);
    }

    // ---- dispatch ----

    private void serve(HttpExchange ex) throws IOException {
        if (Storage.serve(store, ex)) return;
        int status = 200;
        JsonObject envelope = new JsonObject();
        try {
            String raw = ex.getRequestURI().getRawPath();
            String[] path = trim(raw).split("/", -1);
            for (int i = 0; i < path.length; i++) path[i] = decode(path[i]);
            Route route = null;
            Map<String, String> params = null;
            for (Route r : routes) {
                // a literal segment wins over a {param}: /notification/unread before /notification/{userId}
                Map<String, String> m = r.match(ex.getRequestMethod(), path);
                if (m != null && (params == null || m.size() < params.size())) {
                    route = r;
                    params = m;
                }
            }
            if (route == null) {
                status = 404;
                throw new ApiError(404, "no such endpoint: " + ex.getRequestMethod() + " " + raw);
            }
            Call c = new Call(this, ex, params, readBody(ex));
            Object data;
            synchronized (store) {
                data = route.handler.handle(c);
            }
            envelope.addProperty("errCode", "200");
            envelope.addProperty("errMsg", "success");
            envelope.addProperty("ok", true);
            if (data != null) envelope.add("data", toJson(data));
            for (Map.Entry<String, JsonElement> e : c.extra.entrySet()) envelope.add(e.getKey(), e.getValue());
        } catch (ApiError e) {
            envelope.addProperty("errCode", String.valueOf(e.code));
            envelope.addProperty("errMsg", e.getMessage());
            envelope.addProperty("ok", false);
            if (e.data != null) envelope.add("data", e.data);
        } catch (RuntimeException e) {
            status = 500;
            envelope.addProperty("errCode", "500");
            envelope.addProperty("errMsg", String.valueOf(e));
            envelope.addProperty("ok", false);
        }
        send(ex, status, "application/json; charset=UTF-8", GSON.toJson(envelope).getBytes(StandardCharsets.UTF_8));
    }

    /** Answers with the status and the body of that type, or with no body when it is null. */
    static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        if (type != null) ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body == null ? -1 : body.length);
        try (OutputStream os = ex.getResponseBody()) {
            if (body != null) os.write(body);
        }
    }

    private static String readBody(HttpExchange ex) throws IOException {
        return new String(readBytes(ex), StandardCharsets.UTF_8);
    }

    static byte[] readBytes(HttpExchange ex) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try (InputStream in = ex.getRequestBody()) {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) bos.write(buf, 0, n);
        }
        return bos.toByteArray();
    }

    private static String trim(String p) {
        while (p.startsWith("/")) p = p.substring(1);
        while (p.endsWith("/")) p = p.substring(0, p.length() - 1);
        return p;
    }

    static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    static JsonElement toJson(Object o) {
        if (o == null) return JsonNull.INSTANCE;
        if (o instanceof JsonElement) return (JsonElement) o;
        return GSON.toJsonTree(o);
    }

    // ---- JSON helpers shared by the groups ----

    /** Builds an object from name/value pairs: obj("ret", true, "uuid", id). */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], toJson(kv[i + 1]));
        return o;
    }

    static JsonArray arr(Iterable<?> items) {
        JsonArray a = new JsonArray();
        for (Object o : items) a.add(toJson(o));
        return a;
    }

    /** {ret:value}: the data of the app's Simple*Response classes. */
    static JsonObject ret(Object value) {
        return obj("ret", value);
    }

    static String str(JsonObject o, String name) {
        JsonElement e = o == null ? null : o.get(name);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static long lng(JsonObject o, String name, long def) {
        try {
            String s = str(o, name);
            return s == null || s.isEmpty() ? def : (long) Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    static double dbl(JsonObject o, String name, double def) {
        try {
            String s = str(o, name);
            return s == null || s.isEmpty() ? def : Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** Copies the listed fields of from into to, where from has them. */
    static void copy(JsonObject from, JsonObject to, String... names) {
        for (String n : names) if (from.has(n) && !from.get(n).isJsonNull()) to.add(n, from.get(n).deepCopy());
    }

    /** One page of items by offset: returns the slice [offset, offset+count). */
    static <T> List<T> slice(List<T> all, long offset, long count) {
        int from = (int) Math.max(0, Math.min(all.size(), offset));
        int to = (int) Math.max(from, Math.min(all.size(), from + Math.max(count, 0)));
        return new ArrayList<>(all.subList(from, to));
    }

    /** The "next" cursor for offset paging: 0 when nothing follows (the app stops on next == 0). */
    static long nextOf(int total, long offset, int returned) {
        long n = offset + returned;
        return returned > 0 && n < total ? n : 0;
    }

    /** Distance in km between two lat/lng points. */
    static double km(double lat1, double lng1, double lat2, double lng2) {
        double r = Math.PI / 180;
        double a = Math.pow(Math.sin((lat2 - lat1) * r / 2), 2)
                + Math.cos(lat1 * r) * Math.cos(lat2 * r) * Math.pow(Math.sin((lng2 - lng1) * r / 2), 2);
        return 12742 * Math.asin(Math.sqrt(a));
    }

    // ---- one request ----

    /** One request: its path, query and body values, and the user it acts for. */
    static final class Call {
        final FlowServer server;
        final Store st;
        final HttpExchange ex;
        final Map<String, String> path;
        final Map<String, String> query = new HashMap<>();
        /** The "request" object of a CommonPostBody, the raw JSON object, or the form fields. */
        final JsonObject req;
        final String body;
        /** Top-level envelope fields some answers add next to errCode (e.g. ShutDownDataResponse.code). */
        final JsonObject extra = new JsonObject();

        Call(FlowServer server, HttpExchange ex, Map<String, String> path, String body) {
            this.server = server;
            this.st = server.store;
            this.ex = ex;
            this.path = path;
            this.body = body;
            parseForm(ex.getRequestURI().getRawQuery(), query);
            JsonObject r = new JsonObject();
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.contains("x-www-form-urlencoded")) {
                Map<String, String> form = new HashMap<>();
                parseForm(body, form);
                for (Map.Entry<String, String> e : form.entrySet()) r.addProperty(e.getKey(), e.getValue());
            } else if (!body.trim().isEmpty()) {
                try {
                    JsonElement e = new JsonParser().parse(body);
                    if (e.isJsonObject()) {
                        JsonObject o = e.getAsJsonObject();
                        r = o.has("request") && o.get("request").isJsonObject() ? o.getAsJsonObject("request") : o;
                    }
                } catch (RuntimeException e) {
                    throw new ApiError(400, "malformed JSON body");
                }
            }
            this.req = r;
        }

        private static void parseForm(String s, Map<String, String> into) {
            if (s == null || s.isEmpty()) return;
            for (String kv : s.split("&")) {
                int i = kv.indexOf('=');
                if (i < 0) into.put(decode(kv), "");
                else into.put(decode(kv.substring(0, i)), decode(kv.substring(i + 1)));
            }
        }

        /** A value by name from the path, then the query, then the body. */
        String param(String name) {
            if (path.containsKey(name)) return path.get(name);
            if (query.containsKey(name)) return query.get(name);
            return str(req, name);
        }

        long longParam(String name, long def) {
            String v = param(name);
            try {
                return v == null || v.isEmpty() ? def : (long) Double.parseDouble(v);
            } catch (NumberFormatException e) {
                return def;
            }
        }

        int intParam(String name, int def) {
            return (int) longParam(name, def);
        }

        double doubleParam(String name, double def) {
            String v = param(name);
            try {
                return v == null || v.isEmpty() ? def : Double.parseDouble(v);
            } catch (NumberFormatException e) {
                return def;
            }
        }

        JsonArray arrayParam(String name) {
            JsonElement e = req.get(name);
            return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
        }

        JsonObject objectParam(String name) {
            JsonElement e = req.get(name);
            return e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
        }

        String header(String name) {
            return ex.getRequestHeaders().getFirst(name);
        }

        /** The logged-in user this request acts for, or null. */
        Store.User meOrNull() {
            String auth = header("Authentication");
            if (auth == null || auth.isEmpty()) return null;
            return st.userByAuthentication(auth);
        }

        /** The logged-in user, or errCode 10002; also 10002 when the request names another user as its sender. */
        Store.User me() {
            Store.User u = meOrNull();
            if (u == null) throw new ApiError(NOT_LOGGED_IN, "please log in again");
            for (String n : new String[]{"fromUser", "fromUserID", "curUserId", "loginUserId"}) {
                long named = longParam(n, 0);
                if (named != 0 && named != u.id) throw new ApiError(NOT_LOGGED_IN, "please log in again");
            }
            return u;
        }

        long meId() {
            Store.User u = meOrNull();
            return u == null ? 0 : u.id;
        }
    }

    static String b64(String s) {
        return Base64.getEncoder().encodeToString(s.getBytes(StandardCharsets.UTF_8));
    }
}
