/*
 * Stand-in server written for this project: it answers the app's calls on 127.0.0.1 in tests and
 * at the start. Not part of the app.
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

/**
 * The stand-in server: a JDK HttpServer on 127.0.0.1 that routes each request on its path (and
 * method= query value) to a {@link Route} handler of the classes in {@link #HANDLERS}, and wraps
 * the handler's {@link Reply} in the envelope of the path's layer. Unknown paths are logged and
 * answered with HTTP 404 and an error envelope. img/... paths answer a small generated PNG, page/...
 * and webmall/... a small HTML page, so the image and web links of the data work too, and
 * html5.php/index/agreement the register agreement; qr/... answers
 * a scanned code's target as plain text (HomeApi.qrTarget).
 *
 * <p>A new endpoint is one more {@code @Route static Reply x(Call c)} method in a
 * handler class (a new class goes into HANDLERS).
 */
public final class StandInServer {

    /** The handler classes; their @Route methods make the route table. */
    static final Class<?>[] HANDLERS = {AccountApi.class, StartChainApi.class, CoinPayApi.class, LegacyGameApi.class, CardsApi.class, StoresApi.class, GamesApi.class, OrdersApi.class, MachinesApi.class, HomeApi.class, PointsApi.class, OldAccountAndStoreHomeApi.class, OldMallAndGamesApi.class, OldCircleApi.class};

    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private final World world;
    private final HttpServer server;
    private final Map<String, Method> exact = new HashMap<>();
    private final Map<Pattern, Method> patterns = new LinkedHashMap<>();
    private final Map<Pattern, List<String>> patternVars = new HashMap<>();

    private StandInServer(World world, int port) throws IOException {
        this.world = world;
        for (Class<?> c : HANDLERS) {
            for (Method m : c.getDeclaredMethods()) {
                Route r = m.getAnnotation(Route.class);
                if (r == null) {
                    continue;
                }
                if (!Modifier.isStatic(m.getModifiers()) || m.getReturnType() != Reply.class) {
                    throw new IllegalStateException(m + ": a route is a static Reply x(Call c)");
                }
                m.setAccessible(true);
                for (String key : r.value()) {
                    if (key.contains("{")) {
                        List<String> vars = new ArrayList<>();
                        Matcher vm = Pattern.compile("\\{(\\w+)}").matcher(key);
                        StringBuffer regex = new StringBuffer();
                        int last = 0;
                        while (vm.find()) {
                            regex.append(Pattern.quote(key.substring(last, vm.start()))).append("([^/]+)");
                            vars.add(vm.group(1));
                            last = vm.end();
                        }
                        regex.append(Pattern.quote(key.substring(last)));
                        Pattern p = Pattern.compile(regex.toString());
                        patterns.put(p, m);
                        patternVars.put(p, vars);
                    } else if (exact.put(key, m) != null) {
                        throw new IllegalStateException("two handlers for " + key);
                    }
                }
            }
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "standin");
            t.setDaemon(true);
            return t;
        }));
        server.start();
        System.out.println("[standin] listening on " + baseUrl() + " with " + (exact.size() + patterns.size()) + " routes");
    }

    /** Starts a server with the data file's data on 127.0.0.1; port 0 takes a free port. */
    public static StandInServer start(int port) throws IOException {
        return new StandInServer(new World(), port);
    }

    public static StandInServer start(World world, int port) throws IOException {
        return new StandInServer(world, port);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The address to put into the app's host setting: http://127.0.0.1:port/ */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public World world() {
        return world;
    }

    public void stop() {
        server.stop(0);
    }

    /** Runs the server until the process ends: java standin.StandInServer [port] (default 8090). */
    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 8090);
    }

    // ---- request handling ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            String rawPath = ex.getRequestURI().getRawPath();
            String path = URLDecoder.decode(rawPath.startsWith("/") ? rawPath.substring(1) : rawPath, "UTF-8");
            if (path.startsWith("img/")) {
                send(ex, 200, "image/png", png(path));
                return;
            }
            if (path.startsWith("qr/")) {
                String target = HomeApi.qrTarget(world, path, "http://" + ex.getRequestHeaders().getFirst("Host") + "/");
                send(ex, target == null ? 404 : 200, "text/plain; charset=utf-8",
                        (target == null ? "没有这个二维码" : target).getBytes(StandardCharsets.UTF_8));
                return;
            }
            if (path.equals("html5.php/index/agreement")) {
                send(ex, 200, "text/html; charset=utf-8", ("<html><head><meta charset=\"utf-8\"><title>用户协议</title></head>"
                        + "<body><h3>用户协议</h3><p>注册即表示您同意遵守本协议及门店的游戏规则。</p></body></html>")
                        .getBytes(StandardCharsets.UTF_8));
                return;
            }
            if (path.startsWith("page/") || path.startsWith("webmall/")) {
                send(ex, 200, "text/html; charset=utf-8", ("<html><head><meta charset=\"utf-8\"><title>" + path
                        + "</title></head><body><h3>" + path + "</h3></body></html>").getBytes(StandardCharsets.UTF_8));
                return;
            }
            Map<String, String> params = new LinkedHashMap<>();
            parseQuery(ex.getRequestURI().getRawQuery(), params);
            Map<String, String> headers = new HashMap<>();
            for (Map.Entry<String, List<String>> h : ex.getRequestHeaders().entrySet()) {
                headers.put(h.getKey().toLowerCase(), h.getValue().get(0));
            }
            Map<String, List<byte[]>> files = new HashMap<>();
            byte[] body = readAll(ex.getRequestBody());
            String type = headers.getOrDefault("content-type", "");
            if (type.startsWith("application/x-www-form-urlencoded")) {
                parseQuery(new String(body, StandardCharsets.UTF_8), params);
            } else if (type.startsWith("multipart/")) {
                parseMultipart(body, type, params, files);
            }
            String host = headers.getOrDefault("host", "127.0.0.1:" + port());
            Call call = new Call(world, ex.getRequestMethod(), path, params, files, headers, "http://" + host + "/");
            Method m = route(call, params.get("method"));
            if (m == null) {
                System.out.println("[standin] UNKNOWN " + ex.getRequestMethod() + " " + ex.getRequestURI() + " " + params);
                JsonObject err = envelope(path, 404, "没有这个接口: " + path);
                send(ex, 404, "application/json; charset=utf-8", GSON.toJson(err).getBytes(StandardCharsets.UTF_8));
                return;
            }
            if (path.contains(".php/") && "POST".equals(ex.getRequestMethod()) && !params.containsKey("equipment")) {
                // the droidparts layer sends the device id (equipment) with every form it posts
                send(ex, 200, "application/json; charset=utf-8",
                        GSON.toJson(envelope(path, 1, "缺少设备号")).getBytes(StandardCharsets.UTF_8));
                return;
            }
            JsonObject out;
            synchronized (world) {
                out = answer(call, m);
            }
            send(ex, 200, "application/json; charset=utf-8", GSON.toJson(out).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private Method route(Call call, String method) {
        if (method != null && exact.containsKey(call.path + "?method=" + method)) {
            return exact.get(call.path + "?method=" + method);
        }
        if (exact.containsKey(call.path)) {
            return exact.get(call.path);
        }
        for (Map.Entry<Pattern, Method> e : patterns.entrySet()) {
            Matcher mm = e.getKey().matcher(call.path);
            if (mm.matches()) {
                List<String> vars = patternVars.get(e.getKey());
                for (int i = 0; i < vars.size(); i++) {
                    call.pathVars.put(vars.get(i), mm.group(i + 1));
                }
                return e.getValue();
            }
        }
        return null;
    }

    private JsonObject answer(Call call, Method m) {
        int code;
        String msg;
        Reply reply = null;
        try {
            reply = (Reply) m.invoke(null, call);
            code = 0;
            msg = reply.msg;
        } catch (InvocationTargetException e) {
            if (!(e.getCause() instanceof Reply.Fail)) {
                throw new RuntimeException(e.getCause());
            }
            code = ((Reply.Fail) e.getCause()).code;
            msg = e.getCause().getMessage();
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        JsonObject out = envelope(call.path, code, msg);
        if (reply != null) {
            for (Map.Entry<String, Object> t : reply.top.entrySet()) {
                out.add(t.getKey(), GSON.toJsonTree(t.getValue()));
            }
            if (reply.hasData) {
                out.add("data", reply.data instanceof JsonElement ? (JsonElement) reply.data : GSON.toJsonTree(reply.data));
            }
        }
        System.out.println("[standin] " + call.verb + " " + call.path + (call.params.containsKey("method") ? "?method="
                + call.params.get("method") : "") + " -> " + code + (code != 0 ? " " + msg : ""));
        return out;
    }

    /** {retCode, retMsg} (+ time for RuanJieApi), or {ret, retMsg} for the *.php paths. */
    private static JsonObject envelope(String path, int code, String msg) {
        JsonObject o = new JsonObject();
        if (path.contains(".php/")) {
            o.addProperty("ret", code);
            o.addProperty("retMsg", msg);
            return o;
        }
        o.addProperty("retCode", code);
        o.addProperty("retMsg", msg);
        if (path.startsWith("RuanJieApi/")) {
            o.addProperty("time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        }
        return o;
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.getResponseHeaders().set("Cache-Control", "no-store");
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) != -1; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void parseQuery(String query, Map<String, String> into) throws IOException {
        if (query == null || query.isEmpty()) {
            return;
        }
        for (String pair : query.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            into.put(k, v);
        }
    }

    /** Text parts become parameters, parts with a filename go into files under their name. */
    private static void parseMultipart(byte[] body, String type, Map<String, String> params,
                                       Map<String, List<byte[]>> files) {
        Matcher bm = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(type);
        if (!bm.find()) {
            return;
        }
        byte[] delim = ("--" + bm.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            start += 2; // CRLF after the delimiter
            int next = indexOf(body, delim, start);
            if (next < 0) {
                break;
            }
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd < 0 || headEnd > next) {
                break;
            }
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            int contentStart = headEnd + 4;
            int contentEnd = Math.max(contentStart, next - 2); // CRLF before the next delimiter
            byte[] content = java.util.Arrays.copyOfRange(body, contentStart, contentEnd);
            Matcher nm = Pattern.compile("name=\"([^\"]*)\"").matcher(head);
            String name = nm.find() ? nm.group(1) : "";
            if (head.contains("filename=")) {
                files.computeIfAbsent(name, k -> new ArrayList<>()).add(content);
            } else {
                params.put(name, new String(content, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = from; i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (hay[i + j] != needle[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    /** A 96x96 PNG in a colour taken from the path, so each image of the data looks different. */
    private static byte[] png(String path) throws IOException {
        BufferedImage img = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
        Color c = Color.getHSBColor((path.hashCode() & 0xffff) / 65535f, 0.45f, 0.9f);
        for (int x = 0; x < 96; x++) {
            for (int y = 0; y < 96; y++) {
                img.setRGB(x, y, c.getRGB());
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }
}
