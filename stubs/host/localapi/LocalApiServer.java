/*
 * Stands in for the app's remote HTTP API (com/elritix/data/network/ApiService.kt), whose backend cannot
 * be had. A small local server on the loopback address, run in the same JVM as the start command and the
 * tests: it keeps its own state (Store, seeded from stubs/data/localapi/seed.json) and computes each answer
 * from the request. LocalApiServer.start() returns the base URL and sets it as the system property
 * "freenovel.api.base_url", which the app reads.
 *
 * Success is HTTP 200 with the model's JSON directly; an error is a non-2xx status with {"code","desc"}
 * (chapter content says success/failure in its own "success" field).
 */
package localapi;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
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
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class LocalApiServer {
    public static final String BASE_URL_PROPERTY = "freenovel.api.base_url";
    static final JsonAdapter<Object> JSON = new Moshi.Builder().build().adapter(Object.class);
    private static final Pattern NUMBER_SEGMENT = Pattern.compile("/(\\d+)(?=/|$)");
    private static LocalApiServer running;

    final Store store;
    final String baseUrl;
    private final HttpServer http;
    private final Map<String, Function<Call, Object>> routes = new HashMap<>();

    /** Starts the server once per JVM (seeded from the data file) and returns its base URL, e.g. "http://127.0.0.1:PORT/". */
    public static synchronized String start() {
        if (running == null) {
            try {
                running = new LocalApiServer(new Store());
            } catch (IOException e) {
                throw new IllegalStateException("local API server did not start", e);
            }
        }
        System.setProperty(BASE_URL_PROPERTY, running.baseUrl);
        return running.baseUrl;
    }

    /** The running server's state, for a test that needs to read or set it (e.g. an e-mail code issued, a balance). */
    public static Store store() {
        start();
        return running.store;
    }

    public static synchronized void stop() {
        if (running != null) {
            running.http.stop(0);
            running = null;
            System.clearProperty(BASE_URL_PROPERTY);
        }
    }

    LocalApiServer(Store store) throws IOException {
        this.store = store;
        InetAddress loopback = InetAddress.getLoopbackAddress();
        http = HttpServer.create(new InetSocketAddress(loopback, 0), 0);
        http.createContext("/", this::serve);
        // Started from a daemon thread, so that its dispatcher thread is a daemon too and the JVM may end without stop().
        Thread starter = new Thread(http::start);
        starter.setDaemon(true);
        starter.start();
        try {
            starter.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        String host = loopback.getHostAddress();
        baseUrl = "http://" + (host.contains(":") ? "[" + host + "]" : host) + ":" + http.getAddress().getPort() + "/";
        store.baseUrl = baseUrl;
        BookRoutes.register(this);
        UserRoutes.register(this);
    }

    void on(String path, Function<Call, Object> handler) {
        routes.put(path, handler);
    }

    private void serve(HttpExchange exchange) throws IOException {
        int status = 200;
        Object out;
        try {
            Call call = new Call(store, exchange);
            String key = call.path;
            Function<Call, Object> handler = routes.get(key);
            if (handler == null) {
                Matcher m = NUMBER_SEGMENT.matcher(key);
                while (m.find()) call.args.add(Integer.parseInt(m.group(1)));
                key = m.replaceAll("/*");
                handler = routes.get(key);
            }
            if (handler == null && call.path.startsWith("files/")) {
                handler = c -> store.file(c.path.substring(6));
            }
            if (handler == null) throw new ApiError(404, Store.NOT_FOUND, "No such endpoint: " + call.path);
            synchronized (store) {
                store.asked.merge(call.path, 1, Integer::sum);
                out = handler.apply(call);
            }
        } catch (ApiError e) {
            status = e.status;
            out = Store.map("code", e.code, "desc", e.getMessage());
        } catch (RuntimeException e) {
            status = 500;
            out = Store.map("code", 500, "desc", String.valueOf(e));
        }
        if (Boolean.getBoolean("freenovel.api.log")) System.out.println("local API: " + exchange.getRequestMethod() + " " + exchange.getRequestURI() + " -> " + status);
        byte[] bytes;
        if (out instanceof byte[]) {
            bytes = (byte[]) out;
            exchange.getResponseHeaders().set("Content-Type", "image/png");
        } else {
            bytes = JSON.serializeNulls().toJson(out == null ? Store.map() : out).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        }
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(bytes);
        }
    }

    /** An answer refused: sent as the HTTP status with {"code","desc"}. */
    static final class ApiError extends RuntimeException {
        final int status;
        final int code;

        ApiError(int status, int code, String desc) {
            super(desc);
            this.status = status;
            this.code = code;
        }
    }

    /** One request: its path (without the leading "/"), numbers taken from the path, and its parameters from query, form, multipart or JSON body. */
    static final class Call {
        final Store store;
        final String path;
        final List<Integer> args = new ArrayList<>();
        final Map<String, String> params = new HashMap<>();
        final Map<String, byte[]> files = new LinkedHashMap<>();
        Map<?, ?> json = new HashMap<>();
        private final String token;

        Call(Store store, HttpExchange exchange) throws IOException {
            this.store = store;
            path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
            String auth = exchange.getRequestHeaders().getFirst("Authorization");
            token = auth == null ? "" : auth.replaceFirst("^Bearer\\s*", "").trim();
            form(exchange.getRequestURI().getRawQuery());
            byte[] body = readAll(exchange.getRequestBody());
            String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
            if (type.startsWith("application/x-www-form-urlencoded")) {
                form(new String(body, StandardCharsets.UTF_8));
            } else if (type.startsWith("multipart/")) {
                multipart(body, type.replaceFirst(".*boundary=\"?([^\";]+)\"?.*", "$1"));
            } else if (body.length > 0) {
                Object parsed = JSON.fromJson(new String(body, StandardCharsets.UTF_8));
                if (parsed instanceof Map) json = (Map<?, ?>) parsed;
            }
        }

        private void form(String raw) {
            if (raw == null || raw.isEmpty()) return;
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
                params.put(k, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }

        private void multipart(byte[] body, String boundary) {
            String all = new String(body, StandardCharsets.ISO_8859_1);
            for (String part : all.split("--" + Pattern.quote(boundary))) {
                int split = part.indexOf("\r\n\r\n");
                if (split < 0) continue;
                String head = part.substring(0, split);
                String value = part.substring(split + 4).replaceFirst("\r\n$", "");
                Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(head);
                if (!name.find()) continue;
                byte[] bytes = value.getBytes(StandardCharsets.ISO_8859_1);
                if (head.contains("filename=")) {
                    files.put(name.group(1) + "#" + files.size(), bytes);
                } else {
                    String text = new String(bytes, StandardCharsets.UTF_8);
                    params.put(name.group(1), text.length() > 1 && text.startsWith("\"") && text.endsWith("\"")
                            ? text.substring(1, text.length() - 1) : text);
                }
            }
        }

        private static byte[] readAll(InputStream in) throws IOException {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            return out.toByteArray();
        }

        Object value(String key) {
            Object v = params.get(key);
            return v != null ? v : json.get(key);
        }

        String s(String key, String def) {
            Object v = value(key);
            if (v instanceof Double && (Double) v == Math.rint((Double) v)) return String.valueOf(((Double) v).longValue());
            return v == null ? def : String.valueOf(v);
        }

        int i(String key, int def) {
            Object v = value(key);
            if (v instanceof Number) return ((Number) v).intValue();
            if (v instanceof Boolean) return (Boolean) v ? 1 : 0;
            try {
                return v == null || v.toString().isEmpty() ? def : (int) Double.parseDouble(v.toString());
            } catch (NumberFormatException e) {
                throw new ApiError(400, Store.BAD_REQUEST, "Bad number for " + key + ": " + v);
            }
        }

        int need(String key) {
            if (value(key) == null) throw new ApiError(400, Store.BAD_REQUEST, "Missing parameter " + key);
            return i(key, 0);
        }

        /** A JSON array of the body (or one value, or a comma-separated parameter) as strings. */
        List<String> list(String key) {
            List<String> out = new ArrayList<>();
            Object v = value(key);
            if (v instanceof List) {
                for (Object o : (List<?>) v) out.add(o instanceof Double ? String.valueOf(((Double) o).longValue()) : String.valueOf(o));
            } else if (v != null && !v.toString().isEmpty()) {
                for (String s : s(key, "").split(",")) out.add(s.trim());
            }
            return out;
        }

        int arg(int index) {
            return args.get(index);
        }

        /** The signed-in user of the Authorization header; refused with 401 without a valid token. */
        Store.User user() {
            Store.User u = store.byToken(token);
            if (u == null) throw new ApiError(401, Store.TOKEN_EXPIRED, "Please sign in again");
            return u;
        }

        /** The signed-in user, or null for a request without a token. */
        Store.User userOrNull() {
            return store.byToken(token);
        }
    }
}
