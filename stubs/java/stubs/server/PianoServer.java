// Stands in for the app's backend server: HTTP on 127.0.0.1 (form and multipart POSTs, JSON replies, files).
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

public class PianoServer {
    private static final int MAX_BODY = 16 << 20;
    private static final Pattern NAME = Pattern.compile("\\bname=\"([^\"]*)\""), FILE = Pattern.compile("filename=\"");
    private final Gson mGson = new Gson();
    private HttpServer mHttpServer;
    private Store mStore;

    /** Starts on 127.0.0.1 at the given port (0 = a free one). */
    public PianoServer start(int port) throws Exception {
        System.setProperty("sun.net.httpserver.nodelay", "true");
        mHttpServer = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        mStore = new Store("http://127.0.0.1:" + mHttpServer.getAddress().getPort() + "/piano");
        mHttpServer.createContext("/", this::handle);
        mHttpServer.start();
        return this;
    }

    /** Tests only: back to the seed data, at the same address. */
    public void reset() throws Exception {
        mStore = new Store(mStore.mBase);
    }

    public void stop() {
        mHttpServer.stop(0);
    }

    /** The value for the system property piano.base.url, e.g. http://127.0.0.1:8090/piano */
    public String getBaseUrl() {
        return mStore.mBase;
    }

    /** The last SMS code issued for the phone (the server sends no texts). */
    public String getLastSmsCode(String phone) {
        return mStore.lastCode(phone);
    }

    /** Tests only: completes an Alipay (out_trade_no) or WeChat (prepayid) payment as its notification would. */
    public boolean completePayment(String tradeNo) {
        return mStore.completePayment(tradeNo);
    }

    public static void main(String[] args) throws Exception {
        PianoServer server = new PianoServer().start(args.length > 0 ? Integer.parseInt(args[0]) : 8090);
        System.out.println("[server] listening, piano.base.url=" + server.getBaseUrl());
    }

    private void handle(HttpExchange x) throws IOException {
        try (x) {
            String path = x.getRequestURI().getPath();
            if (path.startsWith("/piano/files/")) {
                String name = path.substring(13);
                // Any name of six hex digits plus .png is drawn here as one flat colour rather
                // than read as a stored picture; every other name is looked up in the in-process
                // store.
                byte[] b = name.matches("[0-9a-f]{6}\\.png") ? png(Integer.parseInt(name.substring(0, 6), 16)) : mStore.file(name);
                send(x, b == null ? 404 : 200, name.endsWith(".png") ? "image/png" : "image/jpeg", b == null ? new byte[0] : b);
            } else if (path.startsWith("/piano/share/")) {
                String q = x.getRequestURI().getQuery(), id = q == null ? "" : q.replaceFirst("^.*userId=([^&]*).*$", "$1");
                String html;
                try {
                    html = mStore.share(path.substring(13), id);
                } catch (Store.Fail e) {
                    html = e.getMessage();
                }
                send(x, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/piano/api/") && "POST".equals(x.getRequestMethod())) {
                api(x, path.substring(11));
            } else {
                send(x, 404, "text/plain", new byte[0]);
            }
        }
    }

    private void api(HttpExchange x, String route) throws IOException {
        byte[] body = x.getRequestBody().readNBytes(MAX_BODY + 1);
        if (body.length > MAX_BODY) {
            send(x, 413, "text/plain", new byte[0]);
            return;
        }
        Map<String, String> params = new HashMap<>();
        Map<String, byte[]> files = new HashMap<>();
        String type = String.valueOf(x.getRequestHeaders().getFirst("Content-Type"));
        if (type.startsWith("multipart/")) multipart(body, type.replaceFirst("^.*boundary=\"?([^\";]*)\"?.*$", "$1"), params, files);
        else for (String kv : new String(body, StandardCharsets.ISO_8859_1).split("&"))
            if (!kv.isEmpty()) {
                int i = kv.indexOf('=');
                params.put(decode(i < 0 ? kv : kv.substring(0, i)), i < 0 ? "" : decode(kv.substring(i + 1)));
            }
        JsonObject reply = new JsonObject();
        try {
            Object data = mStore.call(route, params, files);
            if (data == null) {
                send(x, 404, "text/plain", new byte[0]);
                return;
            }
            reply.addProperty("resultCode", 0);
            reply.add("resultData", mGson.toJsonTree(data));
            reply.addProperty("resultMessage", "成功");
        } catch (Store.Fail e) {
            reply.addProperty("resultCode", e.code);
            reply.addProperty("resultMessage", e.getMessage());
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply.addProperty("resultCode", 1);
            reply.addProperty("resultMessage", "参数错误");
        }
        send(x, 200, "application/json; charset=utf-8", mGson.toJson(reply).getBytes(StandardCharsets.UTF_8));
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange x, int code, String type, byte[] b) throws IOException {
        x.getResponseHeaders().set("Content-Type", type);
        x.sendResponseHeaders(code, b.length == 0 ? -1 : b.length);
        if (b.length > 0) x.getResponseBody().write(b);
    }

    private static void multipart(byte[] body, String boundary, Map<String, String> params, Map<String, byte[]> files) {
        byte[] dash = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1), crlf2 = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int i = indexOf(body, dash, 0);
        while (i >= 0 && i + dash.length + 2 <= body.length && body[i + dash.length] != '-') {
            int start = i + dash.length + 2, next = indexOf(body, dash, start), head = indexOf(body, crlf2, start);
            if (next < 0 || head < 0 || head > next) break;
            String h = new String(body, start, head - start, StandardCharsets.UTF_8);
            byte[] value = Arrays.copyOfRange(body, head + 4, Math.max(head + 4, next - 2));
            Matcher n = NAME.matcher(h);
            if (n.find()) {
                if (FILE.matcher(h).find()) files.put(n.group(1), value);
                else params.put(n.group(1), new String(value, StandardCharsets.UTF_8));
            }
            i = next;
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

    /** A 32x32 PNG of one colour (placeholder for the seed images). */
    static byte[] png(int rgb) throws IOException {
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        try (DeflaterOutputStream z = new DeflaterOutputStream(raw)) {
            for (int y = 0; y < 32; y++) {
                z.write(0);
                for (int i = 0; i < 32; i++) z.write(new byte[]{(byte) (rgb >> 16), (byte) (rgb >> 8), (byte) rgb});
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(32).putInt(32).put(new byte[]{8, 2, 0, 0, 0}).array());
        chunk(out, "IDAT", raw.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        CRC32 crc = new CRC32();
        byte[] t = type.getBytes(StandardCharsets.ISO_8859_1);
        crc.update(t);
        crc.update(data);
        out.write(ByteBuffer.allocate(4).putInt(data.length).array());
        out.write(t);
        out.write(data);
        out.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }
}
