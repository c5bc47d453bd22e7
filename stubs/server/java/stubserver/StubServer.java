package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.*;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * Stand-in for the app's backend (all of its API hosts): a small JDK HTTP server on a loopback
 * port. It answers the endpoints of the app's Retrofit interfaces in the envelope the app parses,
 * {"status":0,"message":"","data":...}, from the state kept by {@link Backend}; endpoints without
 * state answer status 0 with empty data of the caller's shape (see {@link Routes}). The app finds
 * it through the system property "seldetia.server" (read by AppConstants), which start() sets.
 * Pushes go through the MQTT broker started beside it ({@link MqttBroker}).
 *
 * <p>Program: {@code java stubserver.StubServer [port]} (0 or none: a free port) prints the port.
 * In-process: {@link #start()} / {@link #stop()}; {@link #smsCode(String)} reads the last SMS
 * code issued for a number (codes are also logged to stdout).
 */
public final class StubServer {
    public static final String PROPERTY = "seldetia.server";
    private static final boolean VERBOSE = Boolean.getBoolean("seldetia.server.log");

    private static HttpServer server;
    private static ExecutorService pool;
    private static Backend backend;
    private static Routes routes;
    private static String url;
    /** Paths whose requests wait, each until its latch is released. */
    private static final Map<String, CountDownLatch> holds = new ConcurrentHashMap<>();

    private StubServer() {
    }

    /**
     * Starts the server once per JVM and returns its base URL (with the trailing '/'). The port
     * comes from the "seldetia.server" property if set (so a second start, e.g. from another
     * class loader, reuses the running server), else a free one; the property is then set.
     */
    public static synchronized String start() throws IOException {
        if (server != null) return url;
        String prop = System.getProperty(PROPERTY);
        if (prop != null) {
            URI u = URI.create(prop);
            if (ping(prop)) return url = prop.endsWith("/") ? prop : prop + "/";
            if (u.getPort() > 0) {
                try {
                    return start(u.getPort());
                } catch (BindException ignored) {
                    // taken by something else: fall back to a free port
                }
            }
        }
        return start(0);
    }

    /** Starts the server on the given loopback port (0: a free one) and returns its base URL. */
    public static synchronized String start(int port) throws IOException {
        if (server != null) return url;
        HttpServer s = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        url = "http://127.0.0.1:" + s.getAddress().getPort() + "/";
        backend = new Backend(url);
        routes = new Routes();
        routes.scan(StubServer.class.getClassLoader());
        for (String k : backend.handlers.keySet()) routes.add(k.replace("{}", "{v}"));
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        s.setExecutor(pool);
        s.createContext("/", StubServer::handle);
        s.start();
        server = s;
        System.setProperty(PROPERTY, url);
        MqttBroker.start();
        System.out.println("[stub-server] listening on " + url + " (" + routes.byTemplate.size() + " endpoints from "
                + routes.services + " service interfaces)");
        return url;
    }

    public static synchronized void stop() {
        if (server == null) return;
        server.stop(0);
        pool.shutdownNow();
        MqttBroker.stop();
        server = null;
        backend = null;
    }

    /** Base URL of the running server, or null. */
    public static synchronized String url() {
        return server != null ? url : System.getProperty(PROPERTY);
    }

    /** The last SMS code the server issued for this number (null if none), from this or another loader's server. */
    public static String smsCode(String mobile) throws IOException {
        synchronized (StubServer.class) {
            if (backend != null) synchronized (backend) {
                return backend.smsCodes.get(mobile);
            }
        }
        String body = get(url() + "__stub/sms?mobile=" + URLEncoder.encode(mobile, StandardCharsets.UTF_8));
        return body == null || body.isEmpty() ? null : body;
    }

    /** The developer platform's part: the account becomes a bot asking for these permission bits when invited. */
    public static void registerBot(long uid, String description, long... permissions) throws IOException {
        StringBuilder bits = new StringBuilder();
        for (long b : permissions) bits.append(bits.length() > 0 ? "," : "").append(b);
        get(url() + "__stub/bot?uid=" + uid + "&description=" + URLEncoder.encode(description, StandardCharsets.UTF_8)
                + "&permissions=" + bits);
    }

    /** The chain platform's part: an item now held by this address (a bound account's mobile) on this platform. */
    public static void mint(String plat, String address, String name, String imageUrl) throws IOException {
        get(url() + "__stub/mint?plat=" + URLEncoder.encode(plat, StandardCharsets.UTF_8) + "&address=" + URLEncoder.encode(address, StandardCharsets.UTF_8)
                + "&name=" + URLEncoder.encode(name, StandardCharsets.UTF_8) + "&imageUrl=" + URLEncoder.encode(imageUrl, StandardCharsets.UTF_8));
    }

    /** The POAP platform's part: a medal of the island on a chain platform, with this many to claim. */
    public static void castPoap(long islandId, String name, String imageUrl, String plat, int count) throws IOException {
        get(url() + "__stub/poap?islandId=" + islandId + "&name=" + URLEncoder.encode(name, StandardCharsets.UTF_8) + "&imageUrl="
                + URLEncoder.encode(imageUrl, StandardCharsets.UTF_8) + "&plat=" + URLEncoder.encode(plat, StandardCharsets.UTF_8) + "&count=" + count);
    }

    /** The publisher's part: the server now offers this version (build, reminder mode, notes, package url) as an update. */
    public static void offerUpgrade(String version, long build, int upgradeRemind, String updateInfo, String link) throws IOException {
        get(url() + "__stub/upgrade?version=" + URLEncoder.encode(version, StandardCharsets.UTF_8) + "&build=" + build + "&upgradeRemind=" + upgradeRemind
                + "&updateInfo=" + URLEncoder.encode(updateInfo, StandardCharsets.UTF_8) + "&link=" + URLEncoder.encode(link, StandardCharsets.UTF_8));
    }

    /** The platform's part: the island is restricted for some minutes, for a reason, in the way described. */
    public static void restrictIsland(long islandId, String restrictDesc, String reason, long minutes) throws IOException {
        get(url() + "__stub/restrict?islandId=" + islandId + "&restrictDesc=" + URLEncoder.encode(restrictDesc, StandardCharsets.UTF_8)
                + "&reason=" + URLEncoder.encode(reason, StandardCharsets.UTF_8) + "&minutes=" + minutes);
    }

    /** The platform's part: the island's share of what was spent on it (mileage) settled into its group account. */
    public static void settleIsland(long islandId, long mileage) throws IOException {
        get(url() + "__stub/settle?islandId=" + islandId + "&mileage=" + mileage);
    }

    /** The payment platform's part: a recharge of bells (in hundredths) paid by the user, credited to his wallet. */
    public static void rechargePaid(long uid, long bell) throws IOException {
        get(url() + "__stub/recharge?uid=" + uid + "&bell=" + bell);
    }

    /** The platform's part: the service behind this path is down for its next requests, each answered HTTP 500. */
    public static void outage(String path, int requests) throws IOException {
        get(url() + "__stub/outage?path=" + URLEncoder.encode(path, StandardCharsets.UTF_8) + "&requests=" + requests);
    }

    /** The platform's part: the service behind this path answers nothing (at most 30 s) until it is no longer held. */
    public static void hold(String path, boolean held) throws IOException {
        get(url() + "__stub/hold?path=" + URLEncoder.encode(path, StandardCharsets.UTF_8) + "&held=" + held);
    }

    public static void main(String[] args) throws IOException {
        String u = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(URI.create(u).getPort());
        Thread keep = new Thread(() -> {
            try {
                Thread.sleep(Long.MAX_VALUE);
            } catch (InterruptedException ignored) {
            }
        });
        keep.start();
    }

    // ------------------------------------------------------------------ HTTP

    private static void handle(HttpExchange ex) throws IOException {
        String path = Routes.norm(ex.getRequestURI().getPath());
        try {
            Map<String, String> p = new LinkedHashMap<>();
            form(ex.getRequestURI().getRawQuery(), p);
            String type = Objects.toString(ex.getRequestHeaders().getFirst("Content-Type"), "");
            byte[] raw = ex.getRequestBody().readAllBytes();
            String body = new String(raw, StandardCharsets.UTF_8);
            if (type.contains("json") && body.trim().startsWith("{")) {
                for (Map.Entry<String, JsonElement> e : JsonParser.parseString(body).getAsJsonObject().entrySet()) {
                    JsonElement v = e.getValue();
                    if (!v.isJsonNull()) p.put(e.getKey(), v.isJsonPrimitive() ? v.getAsString() : v.toString());
                }
            } else if (type.contains("multipart")) {
                multipart(type, raw, p);
            } else {
                form(body, p);
            }
            if (path.equals("/ac_superitem_config.json")) { // static item-type config: none beyond the bundled one
                send(ex, 200, "application/json", "[]".getBytes(StandardCharsets.UTF_8));
                return;
            }
            if (path.startsWith("/avatar/")) {
                send(ex, 200, "image/png", avatar(path));
                return;
            }
            Backend b = backend;
            if (path.startsWith("/files/") && b != null) { // what /api/file/upload stored
                byte[] f;
                synchronized (b) {
                    f = b.files.get(path.substring(7));
                }
                send(ex, f == null ? 404 : 200, "application/octet-stream", f == null ? new byte[0] : f);
                return;
            }
            if (path.equals("/__stub/sms") || path.equals("/__stub/ping")) {
                String text = path.endsWith("ping") ? "stub" : b == null ? "" : Objects.toString(b.smsCodes.get(p.get("mobile")), "");
                send(ex, 200, "text/plain", text.getBytes(StandardCharsets.UTF_8));
                return;
            }
            if (path.equals("/__stub/bot") && b != null) {
                platform(ex, b, () -> {
                    String bits = Objects.toString(p.get("permissions"), "");
                    b.registerBot(Long.parseLong(p.get("uid")), Objects.toString(p.get("description"), ""),
                            bits.isEmpty() ? new long[0] : Arrays.stream(bits.split(",")).mapToLong(Long::parseLong).toArray());
                });
                return;
            }
            if (path.equals("/__stub/mint") && b != null) {
                platform(ex, b, () -> b.mint(p.get("plat"), p.get("address"), p.get("name"), p.get("imageUrl")));
                return;
            }
            if (path.equals("/__stub/poap") && b != null) {
                platform(ex, b, () -> b.castPoap(Long.parseLong(p.get("islandId")), p.get("name"), p.get("imageUrl"), p.get("plat"), Integer.parseInt(p.get("count"))));
                return;
            }
            if (path.equals("/__stub/upgrade") && b != null) {
                platform(ex, b, () -> b.offerUpgrade(p.get("version"), Long.parseLong(p.get("build")), Integer.parseInt(p.get("upgradeRemind")), p.get("updateInfo"), p.get("link")));
                return;
            }
            if (path.equals("/__stub/settle") && b != null) {
                platform(ex, b, () -> b.settleIsland(Long.parseLong(p.get("islandId")), Long.parseLong(p.get("mileage"))));
                return;
            }
            if (path.equals("/__stub/recharge") && b != null) {
                platform(ex, b, () -> b.rechargePaid(Long.parseLong(p.get("uid")), Long.parseLong(p.get("bell"))));
                return;
            }
            if (path.equals("/__stub/restrict") && b != null) {
                platform(ex, b, () -> b.restrictIsland(Long.parseLong(p.get("islandId")), p.get("restrictDesc"), p.get("reason"), Long.parseLong(p.get("minutes"))));
                return;
            }
            if (path.equals("/__stub/outage") && b != null) {
                platform(ex, b, () -> b.outages.put(Routes.norm(p.get("path")), Integer.parseInt(p.get("requests"))));
                return;
            }
            if (path.equals("/__stub/hold")) {
                if (Boolean.parseBoolean(p.get("held"))) holds.putIfAbsent(Routes.norm(p.get("path")), new CountDownLatch(1));
                else Optional.ofNullable(holds.remove(Routes.norm(p.get("path")))).ifPresent(CountDownLatch::countDown);
                send(ex, 200, "text/plain", new byte[0]);
                return;
            }
            CountDownLatch held = holds.get(path);
            if (held != null) held.await(30, TimeUnit.SECONDS);
            if (b != null) {
                Integer down;
                synchronized (b) {
                    down = b.outages.remove(path);
                    if (down != null && down > 1) b.outages.put(path, down - 1);
                }
                if (down != null) {
                    send(ex, 500, "text/plain", new byte[0]);
                    return;
                }
            }
            String token = ex.getRequestHeaders().getFirst("token");
            if (token == null || token.isEmpty()) token = p.get("token");
            JsonObject env;
            int code = 200;
            synchronized (b) {
                List<String> values = new ArrayList<>();
                Routes.Route route = routes.match(path, values);
                if (route == null) {
                    System.out.println("[stub-server] unknown endpoint " + ex.getRequestMethod() + " " + path);
                    env = envelope(404, "unknown endpoint " + path, JsonNull.INSTANCE);
                    code = 404;
                } else {
                    String key = Routes.key(route.template);
                    Backend.H h = b.handlers.get(key);
                    Map<String, String> vars = new HashMap<>();
                    List<String> names = h != null ? b.handlerVars.get(key) : route.vars;
                    for (int i = 0; i < values.size() && i < names.size(); i++) vars.put(names.get(i), values.get(i));
                    try {
                        JsonElement data = h == null ? null : h.handle(new Backend.Req(p, vars, b.uidOfToken(token)));
                        env = envelope(0, "", Routes.shape(route.types, data));
                    } catch (Backend.Fail f) {
                        env = envelope(f.status, f.getMessage(), JsonNull.INSTANCE);
                    }
                }
            }
            if (VERBOSE) System.out.println("[stub-server] " + ex.getRequestMethod() + " " + path + " " + p + " -> " + env);
            send(ex, code, "application/json; charset=utf-8", env.toString().getBytes(StandardCharsets.UTF_8));
        } catch (Throwable t) {
            System.out.println("[stub-server] error on " + path + ": " + t);
            t.printStackTrace(System.out);
            send(ex, 500, "application/json; charset=utf-8",
                    envelope(-1, String.valueOf(t), JsonNull.INSTANCE).toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    private static JsonObject envelope(int status, String message, JsonElement data) {
        return Backend.obj("status", status, "message", message, "data", data);
    }

    private static void form(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) return;
        for (String kv : raw.split("&")) {
            int i = kv.indexOf('=');
            if (i <= 0) continue;
            into.put(URLDecoder.decode(kv.substring(0, i), StandardCharsets.UTF_8),
                    URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
        }
    }

    /** Multipart form parts into the map: text parts as text, a file part's bytes one char per byte (ISO-8859-1). */
    private static void multipart(String type, byte[] raw, Map<String, String> into) {
        String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
        for (String part : new String(raw, StandardCharsets.ISO_8859_1).split(java.util.regex.Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n");
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("; name=\"([^\"]*)\"").matcher(part);
            if (head < 0 || !m.find() || m.start() > head || part.length() < head + 6) continue;
            String value = part.substring(head + 4, part.length() - 2); // the CRLF before the next boundary
            into.put(m.group(1), part.substring(0, head).contains("filename=") ? value
                    : new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
        }
    }

    /** A test's own call standing in for an outside platform: carried out on the backend's state, answered with nothing. */
    private static void platform(HttpExchange ex, Backend b, Runnable call) throws IOException {
        synchronized (b) {
            call.run();
        }
        send(ex, 200, "text/plain", new byte[0]);
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        if (ex.getRequestMethod().equals("HEAD") && ex.getRequestURI().getPath().startsWith("/files/")) { // an uploaded file's length, as a download's trial asks for it
            ex.getResponseHeaders().set("Content-Length", String.valueOf(body.length));
            ex.sendResponseHeaders(code, -1);
            ex.close();
            return;
        }
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    /** Avatar placeholder: one solid square, its colour taken from the path so users differ. */
    private static byte[] avatar(String path) throws IOException {
        BufferedImage img = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
        int rgb = java.awt.Color.HSBtoRGB((path.hashCode() & 0xff) / 255f, 0.45f, 0.85f);
        for (int y = 0; y < 96; y++) for (int x = 0; x < 96; x++) img.setRGB(x, y, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    private static boolean ping(String base) {
        return "stub".equals(get((base.endsWith("/") ? base : base + "/") + "__stub/ping"));
    }

    private static String get(String u) {
        try {
            HttpResponse<String> r = HttpClient.newBuilder().connectTimeout(Duration.ofSeconds(2)).build()
                    .send(HttpRequest.newBuilder(URI.create(u)).timeout(Duration.ofSeconds(5)).build(), HttpResponse.BodyHandlers.ofString());
            return r.statusCode() == 200 ? r.body() : null;
        } catch (IOException | InterruptedException | IllegalArgumentException e) {
            return null;
        }
    }
}
