/*
 * Stand-in for the app's HTTP server: a small working replacement on 127.0.0.1 (JDK HttpServer + Gson).
 * Catalog data comes from stubs/server/data.json; users, carts, orders etc. are kept while it runs.
 * Answers are {"err":0,"msg":"ok","data":...}; errors have err 1 and a Chinese msg.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

public class StubServer {

    /** A route's work: returns the "data" of the answer, or a Raw for non-JSON answers. */
    public interface Handler {
        Object handle(Req r);
    }

    /** Thrown by handlers: answered as err 1 with this message. */
    public static class ApiError extends RuntimeException {
        public ApiError(String msg) {
            super(msg);
        }
    }

    /** A non-JSON answer (images). */
    public static class Raw {
        final byte[] bytes;
        final String type;

        public Raw(byte[] bytes, String type) {
            this.bytes = bytes;
            this.type = type;
        }
    }

    /** One request: its parameters (query and form or multipart body), path variables, headers and user. */
    public static class Req {
        public final String method, path;
        final Map<String, String> params = new HashMap<>();
        final Map<String, String> vars = new HashMap<>();
        final Map<String, byte[]> files = new HashMap<>();
        final Map<String, String> fileTypes = new HashMap<>();
        final HttpExchange ex;
        final Store store;

        Req(HttpExchange ex, Store store) {
            this.ex = ex;
            this.store = store;
            this.method = ex.getRequestMethod();
            this.path = ex.getRequestURI().getRawPath();
        }

        public String str(String k) {
            String v = params.get(k);
            return v == null ? "" : v.trim();
        }

        public boolean has(String k) {
            return !str(k).isEmpty();
        }

        public int num(String k, int def) {
            try {
                return has(k) ? (int) Double.parseDouble(str(k)) : def;
            } catch (NumberFormatException e) {
                return def;
            }
        }

        public int var(String k) {
            try {
                return Integer.parseInt(vars.get(k));
            } catch (NumberFormatException e) {
                throw new ApiError("参数错误");
            }
        }

        public String varStr(String k) {
            return vars.get(k);
        }

        public String header(String k) {
            String v = ex.getRequestHeaders().getFirst(k);
            return v == null ? "" : v.trim();
        }

        /** The logged-in user (by the token header), or null. */
        public JsonObject userOrNull() {
            return store.userByToken(header("token"));
        }

        /** The logged-in user; err "请先登录" without a valid token. */
        public JsonObject user() {
            JsonObject u = userOrNull();
            if (u == null) throw new ApiError("请先登录");
            return u;
        }
    }

    private static class Route {
        String method;
        Pattern pattern;
        List<String> names = new ArrayList<>();
        Handler handler;
    }

    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private final List<Route> routes = new ArrayList<>();
    final Store store = new Store(this);
    private HttpServer http;

    public StubServer() {
        AuthApi.register(this);
        CatalogApi.register(this);
        CartOrderApi.register(this);
        UserApi.register(this);
    }

    /** Adds a route; {name} in the pattern matches one path segment, read with Req.var(name). */
    public void route(String method, String pattern, Handler h) {
        Route r = new Route();
        r.method = method;
        Matcher m = Pattern.compile("\\{(\\w+)}").matcher(pattern);
        StringBuffer sb = new StringBuffer();
        while (m.find()) {
            r.names.add(m.group(1));
            m.appendReplacement(sb, "([^/]+)");
        }
        m.appendTail(sb);
        r.pattern = Pattern.compile(sb.toString());
        r.handler = h;
        routes.add(r);
    }

    public synchronized void start(int port) {
        try {
            http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        http.createContext("/", this::serve);
        store.load();
        http.start();
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public synchronized void stop() {
        if (http != null) http.stop(0);
        http = null;
    }

    /** Reloads data.json and forgets every state (users, carts, orders, codes...). */
    public void reset() {
        synchronized (store) {
            store.load();
        }
    }

    /** The last SMS code sent to this phone, or null. */
    public String lastSmsCode(String phone) {
        synchronized (store) {
            return store.smsCodes.get(phone);
        }
    }

    /** A valid token of the user with this phone (as a login would give), for tests that start logged in. */
    public String tokenFor(String phone) {
        synchronized (store) {
            return store.newToken(store.userByPhone(phone));
        }
    }

    /** The cart of the user with this phone, as the app's cart list answer (data of GET /cart). */
    public JsonElement cartOf(String phone) {
        synchronized (store) {
            return J.arr(CartOrderApi.cartGroups(store, store.userByPhone(phone), null));
        }
    }

    /** The orders of the user with this phone, each as GET /user/order/{order_no} answers it. */
    public JsonElement ordersOf(String phone) {
        synchronized (store) {
            return CartOrderApi.orders(store, store.userByPhone(phone));
        }
    }

    private void serve(HttpExchange ex) throws IOException {
        Object out;
        try {
            Req r = new Req(ex, store);
            parse(r);
            Route best = null;
            Matcher bm = null;
            for (Route rt : routes) {
                if (!rt.method.equals(r.method)) continue;
                Matcher m = rt.pattern.matcher(r.path);
                if (m.matches() && (best == null || rt.names.size() < best.names.size())) {
                    best = rt;
                    bm = m;
                }
            }
            if (best == null) {
                out = envelope(1, "接口不存在", null);
            } else {
                for (int i = 0; i < best.names.size(); i++) r.vars.put(best.names.get(i), dec(bm.group(i + 1)));
                synchronized (store) {
                    Object data = best.handler.handle(r);
                    out = data instanceof Raw ? data : envelope(0, "ok", data);
                }
            }
        } catch (ApiError e) {
            out = envelope(1, e.getMessage(), null);
        } catch (RuntimeException e) {
            e.printStackTrace();
            out = envelope(1, "服务器错误", null);
        }
        byte[] body;
        String type;
        if (out instanceof Raw) {
            body = ((Raw) out).bytes;
            type = ((Raw) out).type;
        } else {
            body = ((String) out).getBytes(StandardCharsets.UTF_8);
            type = "application/json; charset=utf-8";
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    private static String envelope(int err, String msg, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("err", err);
        o.addProperty("msg", msg);
        o.add("data", data == null ? null : data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data));
        return GSON.toJson(o);
    }

    private static String dec(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    private static void form(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            if (kv.isEmpty()) continue;
            int i = kv.indexOf('=');
            into.put(dec(i < 0 ? kv : kv.substring(0, i)), i < 0 ? "" : dec(kv.substring(i + 1)));
        }
    }

    /** Query string for every method, then the body: urlencoded form or multipart/form-data. */
    private static void parse(Req r) throws IOException {
        form(r.ex.getRequestURI().getRawQuery(), r.params);
        byte[] body = r.ex.getRequestBody().readAllBytes();
        if (body.length == 0) return;
        String ct = r.header("Content-Type");
        String head = new String(body, 0, Math.min(body.length, 200), StandardCharsets.ISO_8859_1);
        if (ct.contains("multipart") || head.startsWith("--")) {
            int b = ct.indexOf("boundary=");
            String boundary = b >= 0 ? ct.substring(b + 9).replace("\"", "").split(";")[0].trim() : head.substring(2, head.indexOf("\r\n"));
            multipart(body, ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1), r);
        } else {
            form(new String(body, StandardCharsets.UTF_8), r.params);
        }
    }

    private static void multipart(byte[] body, byte[] delim, Req r) {
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 2 > body.length || (body[start] == '-' && body[start + 1] == '-')) break;
            int next = indexOf(body, delim, start);
            if (next < 0) break;
            int hdrEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            String headers = new String(body, start, hdrEnd - start, StandardCharsets.UTF_8);
            int dataEnd = next - 2; // the CRLF before the next delimiter
            byte[] data = java.util.Arrays.copyOfRange(body, hdrEnd + 4, Math.max(hdrEnd + 4, dataEnd));
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
            if (name.find()) {
                if (headers.contains("filename=")) {
                    r.files.put(name.group(1), data);
                    Matcher t = Pattern.compile("(?i)Content-Type:\\s*([^\\r\\n]+)").matcher(headers);
                    r.fileTypes.put(name.group(1), t.find() ? t.group(1).trim() : "application/octet-stream");
                } else {
                    r.params.put(name.group(1), new String(data, StandardCharsets.UTF_8));
                }
            }
            pos = next;
        }
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = from; i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
            return i;
        }
        return -1;
    }

    /** A PNG of one solid shape: a circle when round, else a rectangle filling w x h. */
    static byte[] png(int w, int h, int rgb, boolean round) {
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        double cx = (w - 1) / 2.0, cy = (h - 1) / 2.0, rr = Math.pow(Math.min(w, h) / 2.0 - 1, 2);
        for (int y = 0; y < h; y++) {
            raw.write(0);
            for (int x = 0; x < w; x++) {
                boolean in = !round || (x - cx) * (x - cx) + (y - cy) * (y - cy) <= rr;
                raw.write(rgb >> 16 & 255);
                raw.write(rgb >> 8 & 255);
                raw.write(rgb & 255);
                raw.write(in ? 255 : 0);
            }
        }
        Deflater d = new Deflater();
        d.setInput(raw.toByteArray());
        d.finish();
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        while (!d.finished()) z.write(buf, 0, d.deflate(buf));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        java.nio.ByteBuffer ihdr = java.nio.ByteBuffer.allocate(13).putInt(w).putInt(h).put(new byte[]{8, 6, 0, 0, 0});
        chunk(out, "IHDR", ihdr.array());
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] t = type.getBytes(StandardCharsets.ISO_8859_1);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        out.writeBytes(java.nio.ByteBuffer.allocate(4).putInt(data.length).array());
        out.writeBytes(t);
        out.writeBytes(data);
        out.writeBytes(java.nio.ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }

    /** Starts the server alone: port from -Dstubserver.port (default 8080). */
    public static void main(String[] args) {
        StubServer s = new StubServer();
        s.start(Integer.getInteger("stubserver.port", 8080));
        System.out.println("Stub server running at " + s.url());
    }
}
