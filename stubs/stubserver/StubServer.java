// Stand-in for the app's REST and IM servers, which do not exist: HTTP plumbing (JDK HttpServer),
// start/stop, the in-process test API and the command-line entry point.
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One program for the app's REST server (under {@code /api/app/}), its IM socket server, the
 * providers' web APIs the app calls (WeChat/QQ/Weibo, at the root) and uploaded files
 * ({@code /files/<name>}).
 * <p>
 * Settings (system properties): {@code stub.seed} seed file (default {@code stubs/seed.json}),
 * {@code stub.players} the app's player list (default {@code src/main/assets/player.json}),
 * {@code stub.host} host name handed out in URLs and for IM (default {@code localhost}),
 * {@code stub.port} (default 8080), {@code stub.imPort} (default: the next port, or any free one),
 * {@code stub.files} upload directory (default: a new temp directory).
 */
public final class StubServer {
    /** One endpoint: returns a JSONObject (sent as JSON), a {@link Raw} or null (404). */
    interface Route {
        Object handle(Req q) throws Exception;
    }

    /** A failed request: sent as {@code {code, msg}} with the given HTTP status. */
    static final class Fail extends RuntimeException {
        final int code, http;

        Fail(int code, String msg) {
            this(code, msg, 200);
        }

        Fail(int code, String msg, int http) {
            super(msg);
            this.code = code;
            this.http = http;
        }
    }

    static final class Raw {
        final String type;
        final byte[] bytes;

        Raw(String type, byte[] bytes) {
            this.type = type;
            this.bytes = bytes;
        }
    }

    static final class Part {
        String name, filename, contentType;
        byte[] data;
    }

    /** A parsed request. {@code user} is the caller for routes that need a token. */
    static final class Req {
        String method, path;
        final Map<String, String> query = new HashMap<>();
        JSONObject body = new JSONObject();
        final Map<String, Part> parts = new HashMap<>();
        String token;
        JSONObject user;

        String q(String key) {
            return query.get(key);
        }

        int qInt(String key, int def) {
            String v = query.get(key);
            try {
                return v == null || v.isEmpty() ? def : Integer.parseInt(v.trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }

        int uid() {
            return user.getIntValue("id");
        }
    }

    static JSONObject envelope(int code, String msg, Object data) {
        JSONObject o = new JSONObject(new LinkedHashMap<>());
        o.put("code", code);
        o.put("msg", msg);
        o.put("data", data);
        return o;
    }

    static JSONObject ok(Object data) {
        return envelope(0, "success", data);
    }

    final Store store;
    final String host;
    final Path fileDir;
    private final Map<String, Route> routes = new HashMap<>();
    private final Set<String> needToken = new HashSet<>();
    private HttpServer http;
    private ExecutorService pool;
    ImServer im;

    private StubServer(Store store, String host, Path fileDir) {
        this.store = store;
        this.host = host;
        this.fileDir = fileDir;
        AccountRoutes.register(this);
        MusicRoutes.register(this);
        SocialRoutes.register(this);
    }

    /** Registers a REST endpoint at {@code /api/app/<path>}; {@code token}: caller must be signed in. */
    void api(String path, boolean token, Route r) {
        routes.put("/api/app/" + path, r);
        if (token) needToken.add("/api/app/" + path);
    }

    /** Registers an endpoint at the server root (providers' APIs, files). */
    void root(String path, Route r) {
        routes.put(path, r);
    }

    /** Starts on {@code port} (0 = any free port); the IM socket on {@code stub.imPort} or the next free port. */
    public static StubServer start(int port) throws Exception {
        if (System.getProperty("java.awt.headless") == null) System.setProperty("java.awt.headless", "true"); // poster
        Store store = new Store(Paths.get(System.getProperty("stub.seed", "stubs/seed.json")),
                Paths.get(System.getProperty("stub.players", "src/main/assets/player.json")));
        String dir = System.getProperty("stub.files");
        Path files = dir != null ? Files.createDirectories(Paths.get(dir)) : Files.createTempDirectory("stub-files");
        StubServer s = new StubServer(store, System.getProperty("stub.host", "localhost"), files);
        s.pool = Executors.newCachedThreadPool();
        s.http = HttpServer.create(new InetSocketAddress(port), 0);
        s.http.createContext("/", s::exchange);
        s.http.setExecutor(s.pool);
        s.http.start();
        int imPort = Integer.getInteger("stub.imPort", port == 0 ? 0 : port + 1);
        try {
            s.im = new ImServer(store, imPort);
        } catch (BindException e) {
            s.im = new ImServer(store, 0);
        }
        System.out.println("stub server at " + s.url() + " (IM " + s.host + ":" + s.imPort() + ", files in " + files + ")");
        return s;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String url() {
        return "http://" + host + ":" + port() + "/";
    }

    public int imPort() {
        return im.port();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
        im.stop();
    }

    /** The last SMS code sent to {@code mobile} (any type), or null. */
    public String lastCode(String mobile) {
        synchronized (store) {
            return store.lastCodes.get(mobile);
        }
    }

    /** Plays the payment provider: the newest unpaid order of the user is paid. */
    public boolean markUserPaid(int userId) {
        synchronized (store) {
            for (int i = store.orders.size() - 1; i >= 0; i--) {
                JSONObject o = store.orders.get(i);
                if (o.getIntValue("userId") == userId && o.getIntValue("status") == 0) return store.markPaid(o);
            }
            return false;
        }
    }

    /** Plays the operator: a chat group of these users (the app has no call that makes one); its id. */
    public int addGroup(String name, int... userIds) {
        synchronized (store) {
            return SocialRoutes.addGroup(store, name, userIds);
        }
    }

    /** Plays the operator: ships a claimed prize, writing this express entry. False if it waits for no shipment. */
    public boolean shipReward(int rewardId, String express) {
        synchronized (store) {
            JSONObject r = Store.find(store.rewards, rewardId);
            if (r == null || r.getIntValue("rewardStatus") != 1) return false;
            r.put("rewardStatus", 2);
            AccountRoutes.express(r, express);
            return true;
        }
    }

    /** {@code java stubserver.StubServer [port]}: port also from {@code stub.port}, default 8080. */
    public static void main(String[] args) throws Exception {
        start(args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("stub.port", 8080));
    }

    // ---- plumbing ----

    private void exchange(HttpExchange ex) throws IOException {
        System.out.println(ex.getRequestMethod() + " " + ex.getRequestURI());
        int status = 200;
        Object out;
        try {
            out = dispatch(read(ex));
        } catch (Fail f) {
            status = f.http;
            out = envelope(f.code, f.getMessage(), null);
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            out = envelope(500, String.valueOf(e), null);
        }
        if (out == null) {
            status = 404;
            out = envelope(404, "not found", null);
        }
        Raw raw = out instanceof Raw ? (Raw) out
                : new Raw("application/json;charset=UTF-8", JSON.toJSONString(out).getBytes(StandardCharsets.UTF_8));
        ex.getResponseHeaders().set("Content-Type", raw.type);
        ex.sendResponseHeaders(status, raw.bytes.length == 0 ? -1 : raw.bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(raw.bytes);
        }
    }

    private Object dispatch(Req q) throws Exception {
        if (q.path.startsWith("/files/")) return AccountRoutes.file(this, q);
        Route r = routes.get(q.path);
        if (r == null) return null;
        synchronized (store) {
            if (needToken.contains(q.path)) {
                q.user = store.userByToken(q.token);
                // What the app knows as an auth failure: HTTP 401 (its error text for that status).
                if (q.user == null) throw new Fail(401, "当前请求需要用户验证", 401);
            }
            return r.handle(q);
        }
    }

    private static Req read(HttpExchange ex) throws IOException {
        Req q = new Req();
        q.method = ex.getRequestMethod();
        q.path = ex.getRequestURI().getPath();
        q.token = ex.getRequestHeaders().getFirst("token");
        String raw = ex.getRequestURI().getRawQuery();
        if (raw != null) for (String kv : raw.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) q.query.put(dec(kv.substring(0, i)), dec(kv.substring(i + 1)));
        }
        byte[] body;
        try (InputStream in = ex.getRequestBody()) {
            body = in.readAllBytes();
        }
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (type.startsWith("multipart/")) {
            parseMultipart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""), q.parts);
        } else if (body.length > 0) {
            String text = new String(body, StandardCharsets.UTF_8).trim();
            if (text.startsWith("{")) q.body = JSON.parseObject(text);
        }
        return q;
    }

    private static String dec(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    private static void parseMultipart(byte[] body, String boundary, Map<String, Part> parts) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(body, delim, headEnd);
            if (headEnd < 0 || next < 0) break;
            Part p = new Part();
            for (String h : new String(body, start, headEnd - start, StandardCharsets.UTF_8).split("\r\n")) {
                String lower = h.toLowerCase();
                if (lower.startsWith("content-disposition:")) {
                    p.name = param(h, "name");
                    p.filename = param(h, "filename");
                } else if (lower.startsWith("content-type:")) {
                    p.contentType = h.substring(13).trim();
                }
            }
            int dataEnd = next - 2; // CRLF before the delimiter
            p.data = java.util.Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, dataEnd));
            if (p.name != null) parts.put(p.name, p);
            pos = next;
        }
    }

    private static String param(String header, String key) {
        for (String piece : header.split(";")) {
            String t = piece.trim();
            if (t.startsWith(key + "=")) return t.substring(key.length() + 1).replace("\"", "");
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) if (data[i + j] != pattern[j]) continue outer;
            return i;
        }
        return -1;
    }
}
