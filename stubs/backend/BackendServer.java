/*
 * Stand-in for the app's backend server, which can't be had: a small working replacement on 127.0.0.1 that serves
 * the HTTP API (form POST, JSON envelope), the WebSocket (requests matched by flag, and pushes), placeholder images
 * and the static html pages. Its state lives in memory (Store), seeded from stubs/backend/seed.json.
 * Run it alone with: mvn -q compile exec:java -Dexec.mainClass=backend.BackendServer -Dexec.args=8088
 */
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

public class BackendServer {

    private static final Map<String, String> PAGES = new HashMap<>();

    static {
        PAGES.put("readme.html", "相关协议与通知");
        PAGES.put("intro_bide.html", "必得拍规则与流程");
        PAGES.put("intro_cai.html", "必得猜规则与流程");
        PAGES.put("intro_zhen.html", "珍宝拍规则与流程");
        PAGES.put("service.html", "服务保障");
        PAGES.put("deposit.html", "保证金说明");
        PAGES.put("prepay.html", "定金说明");
        PAGES.put("contact.html", "联系我们");
        PAGES.put("aboutus.html", "关于我们");
    }

    public final Store store;
    public final int port;
    private final HttpServer http;
    private final Sockets sockets;
    private final ScheduledExecutorService clock = Executors.newSingleThreadScheduledExecutor();

    /**
     * HTTP on port, the WebSocket on port + 1.
     */
    public BackendServer(int port, File seed) throws IOException {
        this.port = port;
        this.store = new Store(JSON.parseObject(new String(Files.readAllBytes(seed.toPath()), StandardCharsets.UTF_8)),
                "http://127.0.0.1:" + port);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newFixedThreadPool(4));
        sockets = new Sockets(port + 1);
        sockets.setReuseAddr(true);
        store.pusher = sockets::broadcast;
    }

    public static File defaultSeed() {
        return new File("stubs/backend/seed.json");
    }

    public void start() throws InterruptedException {
        http.start();
        sockets.start();
        clock.scheduleAtFixedRate(store::finishEndedAuctions, 1, 1, TimeUnit.SECONDS);
        synchronized (sockets) {
            while (!sockets.started) {
                sockets.wait(5000);
            }
        }
    }

    public void stop() {
        clock.shutdownNow();
        http.stop(0);
        try {
            sockets.stop(1000);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** The last SMS code "sent" to this phone. */
    public String smsCode(String mobile) {
        return store.smsCode(mobile);
    }

    /** Runs a WebSocket action as another client would send it, with its pushes; answers the reply's payload. */
    public Object act(String action, Map<String, String> params) {
        Store.Reply reply = store.socket(action, params);
        store.afterReply(reply);
        return reply.code == 0 ? reply.obj : reply.code;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] body;
        String type;
        Store.Reply reply = null;
        if (path.startsWith("/api/")) {
            Map<String, String> params = form(readAll(exchange.getRequestBody()));
            String query = exchange.getRequestURI().getRawQuery();
            if (query != null) {
                params.putAll(form(query));
            }
            System.out.println("[backend] " + port + " " + path + " " + Thread.currentThread().getName());
            reply = store.http(path.substring("/api/".length()), params);
            body = envelope(reply).getBytes(StandardCharsets.UTF_8);
            type = "application/json;charset=UTF-8";
        } else if (path.startsWith("/html/") && PAGES.containsKey(path.substring(6))) {
            String title = PAGES.get(path.substring(6));
            body = ("<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>" + title
                    + "</h1></body></html>").getBytes(StandardCharsets.UTF_8);
            type = "text/html;charset=UTF-8";
        } else {
            body = placeholderPng(path);
            type = "image/png";
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.getResponseHeaders().set("Cache-Control", "no-cache, no-store");
        // No kept-alive connections, so a client never reuses one to a server that has stopped.
        exchange.getResponseHeaders().set("Connection", "close");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
        // The pushes that the answer queued go out after it, as on the socket. The answer comes on its own
        // connection, which the app reads and parses before it takes the answer in, so they wait a moment.
        if (reply != null) {
            Store.Reply answered = reply;
            clock.schedule(() -> store.afterReply(answered), 1, TimeUnit.SECONDS);
        }
    }

    /** A plain 64x64 PNG answered for every image path, in one solid colour taken from the path. */
    static byte[] placeholderPng(String path) throws IOException {
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        int[] pixels = new int[64 * 64];
        Arrays.fill(pixels, path.hashCode() & 0xFFFFFF);
        image.setRGB(0, 0, 64, 64, pixels, 0, 64);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    static String envelope(Store.Reply reply) {
        JSONObject json = new JSONObject(true);
        json.put("code", reply.code);
        json.put("message", reply.message);
        json.put("systime", System.currentTimeMillis());
        if (reply.obj != null) {
            json.put("obj", reply.obj);
        }
        return JSON.toJSONString(json, SerializerFeature.DisableCircularReferenceDetect);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static Map<String, String> form(byte[] body) {
        return form(new String(body, StandardCharsets.UTF_8));
    }

    private static Map<String, String> form(String text) {
        Map<String, String> params = new HashMap<>();
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                try {
                    params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                } catch (IOException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return params;
    }

    private class Sockets extends WebSocketServer {
        volatile boolean started;

        Sockets(int port) {
            super(new InetSocketAddress("127.0.0.1", port));
        }

        void broadcast(String key, Object payload) {
            JSONObject obj = new JSONObject(true);
            obj.put(key, payload);
            String frame = envelope(new Store.Reply(0, "", obj));
            for (WebSocket socket : getConnections()) {
                if (socket.isOpen()) {
                    socket.send(frame);
                }
            }
        }

        @Override
        public void onOpen(WebSocket conn, ClientHandshake handshake) {
        }

        @Override
        public void onClose(WebSocket conn, int code, String reason, boolean remote) {
        }

        @Override
        public void onMessage(WebSocket conn, String message) {
            JSONObject request = JSON.parseObject(message);
            Map<String, String> params = new HashMap<>();
            for (String key : request.keySet()) {
                params.put(key, request.getString(key));
            }
            String flag = params.get("flag");
            Store.Reply reply = store.socket(params.get("a"), params);
            if (flag == null) {
                return;
            }
            JSONObject obj = new JSONObject(true);
            obj.put("flag", flag);
            obj.put("result", reply.obj == null ? "" : reply.obj);
            conn.send(envelope(new Store.Reply(reply.code, reply.message, obj)));
            store.afterReply(reply);
        }

        @Override
        public void onError(WebSocket conn, Exception ex) {
            ex.printStackTrace();
        }

        @Override
        public void onStart() {
            synchronized (this) {
                started = true;
                notifyAll();
            }
        }
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8088;
        BackendServer server = new BackendServer(port, defaultSeed());
        server.start();
        System.out.println("backend on http://127.0.0.1:" + port + " and ws://127.0.0.1:" + (port + 1) + "/socket");
    }
}
