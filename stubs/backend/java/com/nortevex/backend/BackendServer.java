package com.nortevex.backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.UUID;

/**
 * Stand-in for the driver app's backend, which can't be had here: a small HTTP/1.1 server on
 * loopback that speaks the app's wire format. Requests come as GET query, form POST,
 * multipart upload or JSON body; answers are {"code":0,"msg":"","info":...} (or, for the requests
 * the app parses whole, the fields at the top level), with the server_date header the app reads.
 * State lives in memory: a JSON object of collections, seeded from backend-seed.json.
 *
 * Paths are added by route classes: every class in package com.nortevex.backend.routes that
 * implements {@link Routes} is found at start and registers its handlers here.
 * Run alone (PORT 0 or none: a free port):
 *   mvn -q test-compile dependency:build-classpath -Dmdep.outputFile=target/cp.txt
 *   java -cp target/test-classes:$(cat target/cp.txt) com.nortevex.backend.BackendServer [PORT]
 */
public class BackendServer {

    /** Answers one request: returns the info object (or {@link #whole}); throws {@link Fail} for a code other than 0. */
    public interface Handler {
        Object handle(Call call) throws Exception;
    }

    /** A business error: the answer carries this code and msg (code 4 makes the app log out). */
    public static class Fail extends RuntimeException {
        public final int code;

        public Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** Marks an answer whose fields stand at the top level of the body, beside code and msg. */
    static final class Whole {
        final JSONObject body;

        Whole(JSONObject body) {
            this.body = body;
        }
    }

    private final Map<String, Handler> routes = new HashMap<>();
    /** Uploaded pictures by their path, as the picture store keeps them. */
    final Map<String, byte[]> files = Collections.synchronizedMap(new HashMap<>());
    private final Map<String, Boolean> needsSession = new HashMap<>();
    private final JSONObject store;
    private ServerSocket socket;

    public BackendServer() {
        store = new JSONObject(true);
        seed("/backend-seed.json");
        for (Routes r : findRoutes()) {
            r.register(this);
        }
    }

    // ------------------------------------------------------------------ registry

    /** Registers a path that needs a logged-in driver (an unknown or empty sessionid answers code 4). */
    public void route(String path, Handler handler) {
        routes.put(path, handler);
        needsSession.put(path, true);
    }

    /** Registers a path that answers without a session (call.driver() is null unless one is sent). */
    public void open(String path, Handler handler) {
        routes.put(path, handler);
        needsSession.put(path, false);
    }

    /** Wraps fields that go to the top level of the body (the app's flag-16 requests read the body whole). */
    public static Object whole(JSONObject body) {
        return new Whole(body);
    }

    // ------------------------------------------------------------------ store

    /** The whole in-memory state: collection name to JSON array or object. */
    public JSONObject store() {
        return store;
    }

    /** The named collection, created empty when absent. */
    public JSONArray list(String name) {
        JSONArray a = store.getJSONArray(name);
        if (a == null) {
            a = new JSONArray();
            store.put(name, a);
        }
        return a;
    }

    /** The named single object (such as config), created empty when absent. */
    public JSONObject object(String name) {
        JSONObject o = store.getJSONObject(name);
        if (o == null) {
            o = new JSONObject(true);
            store.put(name, o);
        }
        return o;
    }

    /** The first item of a collection whose field equals the value (compared as text), or null; read while no route writes. */
    public synchronized JSONObject find(String name, String field, Object value) {
        for (Object o : list(name)) {
            JSONObject item = (JSONObject) o;
            if (item.containsKey(field) && String.valueOf(item.get(field)).equals(String.valueOf(value))) {
                return item;
            }
        }
        return null;
    }

    /** One more than the largest integer value of the field in the collection (1 for an empty one). */
    public int nextId(String name, String field) {
        int max = 0;
        for (Object o : list(name)) {
            max = Math.max(max, ((JSONObject) o).getIntValue(field));
        }
        return max + 1;
    }

    /** Merges a seed file from the class path: each top-level key replaces or adds a collection. */
    public void seed(String resource) {
        try (InputStream in = BackendServer.class.getResourceAsStream(resource)) {
            if (in == null) {
                throw new IllegalStateException("backend seed not found: " + resource);
            }
            store.putAll(JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    // ------------------------------------------------------------------ sessions

    /** Starts a session for the driver and returns its id. */
    public String login(JSONObject driver) {
        String sid = UUID.randomUUID().toString().replace("-", "");
        JSONObject s = new JSONObject(true);
        s.put("session_id", sid);
        s.put("did", driver.getIntValue("did"));
        list("sessions").add(s);
        return sid;
    }

    /** Ends the session; later calls that carry it answer code 4. */
    public void logout(String sessionId) {
        list("sessions").remove(find("sessions", "session_id", sessionId));
    }

    /** The driver of a known session, or null. */
    public JSONObject driverOf(String sessionId) {
        if (sessionId == null || sessionId.isEmpty()) {
            return null;
        }
        JSONObject s = find("sessions", "session_id", sessionId);
        return s == null ? null : find("drivers", "did", s.getIntValue("did"));
    }

    // ------------------------------------------------------------------ server

    /** Starts on loopback; port 0 takes a free port. */
    public BackendServer start(int port) throws IOException {
        socket = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        Thread accept = new Thread(() -> {
            while (!socket.isClosed()) {
                try {
                    Socket conn = socket.accept();
                    Thread t = new Thread(() -> connection(conn), "backend-conn");
                    t.setDaemon(true);
                    t.start();
                } catch (IOException e) {
                    // closed by stop()
                }
            }
        }, "backend-accept");
        accept.setDaemon(true);
        accept.start();
        return this;
    }

    /** Base URL for the app's api_url setting, e.g. http://127.0.0.1:4711 (no trailing slash). */
    public String url() {
        return "http://127.0.0.1:" + socket.getLocalPort();
    }

    /**
     * A copy of the answer in which every host-less address (a text value starting with "/" under a
     * key ending in "url") stands on this server's address, where the app's web pages are served.
     */
    public Object hosted(Object json) {
        if (json instanceof JSONArray) {
            JSONArray out = new JSONArray();
            for (Object v : (JSONArray) json) {
                out.add(hosted(v));
            }
            return out;
        }
        if (!(json instanceof JSONObject)) {
            return json;
        }
        JSONObject out = new JSONObject(true);
        for (Map.Entry<String, Object> e : ((JSONObject) json).entrySet()) {
            Object v = e.getValue();
            boolean path = v instanceof String && e.getKey().endsWith("url") && ((String) v).startsWith("/");
            out.put(e.getKey(), path ? url() + v : hosted(v));
        }
        return out;
    }

    public void stop() throws IOException {
        if (socket != null) {
            socket.close();
        }
    }

    /**
     * Serves one keep-alive connection. HTTP/1.1 is read and written by hand because the app
     * looks up the server_date header case-sensitively, and the JDK's HttpServer capitalises names.
     */
    private void connection(Socket conn) {
        try (Socket c = conn) {
            InputStream in = new BufferedInputStream(c.getInputStream());
            OutputStream out = c.getOutputStream();
            String line;
            while ((line = readLine(in)) != null && !line.isEmpty()) {
                String[] req = line.split(" ");
                Map<String, String> headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
                for (String h = readLine(in); h != null && !h.isEmpty(); h = readLine(in)) {
                    int colon = h.indexOf(':');
                    headers.put(h.substring(0, colon).trim(), h.substring(colon + 1).trim());
                }
                byte[] body = readBody(in, headers);
                int status = 200;
                String answer;
                String path = req[1].contains("?") ? req[1].substring(0, req[1].indexOf('?')) : req[1];
                try {
                    Handler h = routes.get(path);
                    if (h == null && "PUT".equals(req[0])) {
                        // a picture that the app uploads to its picture store (the oss_url setting)
                        files.put(path, body);
                        answer = "{}";
                    } else if (h == null) {
                        System.err.println("backend: no route for " + req[0] + " " + path);
                        status = 404;
                        answer = "{\"code\":404,\"msg\":\"no route " + path + "\"}";
                    } else {
                        Call call = new Call(this, req[0], req[1], headers, body);
                        synchronized (this) {
                            answer = answer(call, h);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    status = 500;
                    answer = "{\"code\":500,\"msg\":\"" + e + "\"}";
                }
                byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
                String head = "HTTP/1.1 " + status + (status == 200 ? " OK" : " Error") + "\r\n"
                        + "Content-Type: application/json;charset=utf-8\r\n"
                        + "Content-Length: " + bytes.length + "\r\n"
                        + "server_date: " + System.currentTimeMillis() + "\r\n\r\n";
                out.write(head.getBytes(StandardCharsets.ISO_8859_1));
                out.write(bytes);
                out.flush();
                if ("close".equalsIgnoreCase(headers.get("Connection"))) {
                    break;
                }
            }
        } catch (IOException e) {
            // the client went away
        }
    }

    private static String readLine(InputStream in) throws IOException {
        StringBuilder sb = new StringBuilder();
        int b;
        while ((b = in.read()) != -1 && b != '\n') {
            if (b != '\r') sb.append((char) b);
        }
        return b == -1 && sb.length() == 0 ? null : new String(sb.toString().getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
    }

    private static byte[] readBody(InputStream in, Map<String, String> headers) throws IOException {
        if ("chunked".equalsIgnoreCase(headers.get("Transfer-Encoding"))) {
            ByteArrayOutputStream all = new ByteArrayOutputStream();
            for (int n; (n = Integer.parseInt(readLine(in).split(";")[0].trim(), 16)) > 0; readLine(in)) {
                all.write(in.readNBytes(n));
            }
            readLine(in);
            return all.toByteArray();
        }
        String len = headers.get("Content-Length");
        return len == null ? new byte[0] : in.readNBytes(Integer.parseInt(len));
    }

    private String answer(Call call, Handler h) throws Exception {
        JSONObject out = new JSONObject(true);
        try {
            if (needsSession.get(call.path()) && call.driver() == null) {
                throw new Fail(4, "登录已过期，请重新登录");
            }
            Object info = h.handle(call);
            out.put("code", 0);
            out.put("msg", "");
            if (info instanceof Whole) {
                out.putAll(((Whole) info).body);
            } else {
                out.put("info", info == null ? new JSONObject() : info);
            }
        } catch (Fail f) {
            out.put("code", f.code);
            out.put("msg", f.getMessage());
            out.put("info", new JSONObject());
        }
        return out.toJSONString();
    }

    /** Decodes %XX escapes of a URL part; '+' stays '+' unless plusIsSpace (form bodies). */
    static String decode(String s, boolean plusIsSpace) {
        return URLDecoder.decode(plusIsSpace ? s : s.replace("+", "%2B"), StandardCharsets.UTF_8);
    }

    /**
     * Every class of package com.nortevex.backend.routes on the class path that implements Routes,
     * once each, in the order of their names (a class loader may name the same folder twice).
     */
    private static List<Routes> findRoutes() {
        List<Routes> found = new ArrayList<>();
        String pkg = "com.nortevex.backend.routes";
        TreeSet<String> names = new TreeSet<>();
        try {
            for (URL dir : Collections.list(BackendServer.class.getClassLoader().getResources(pkg.replace('.', '/')))) {
                String[] files = "file".equals(dir.getProtocol()) ? new File(dir.toURI()).list() : null;
                for (String n : files == null ? new String[0] : files) {
                    if (n.endsWith(".class") && !n.contains("$")) {
                        names.add(n.substring(0, n.length() - 6));
                    }
                }
            }
            for (String n : names) {
                Class<?> c = Class.forName(pkg + "." + n, true, BackendServer.class.getClassLoader());
                if (Routes.class.isAssignableFrom(c)) {
                    found.add((Routes) c.getDeclaredConstructor().newInstance());
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("backend: loading route classes failed", e);
        }
        return found;
    }

    public static void main(String[] args) throws Exception {
        BackendServer s = new BackendServer().start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("backend stand-in at " + s.url());
        Thread.currentThread().join();
    }
}
