package com.nortevex.backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * One request to the backend stand-in, as the app sends it: query parameters (not URL-encoded by
 * the app), form fields (array values as key[]), a JSON body, or a multipart upload.
 */
public class Call {
    private final BackendServer server;
    private final String method;
    private final String path;
    private final Map<String, String> headers;
    private final Map<String, List<String>> params = new LinkedHashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final Map<String, String> fileNames = new HashMap<>();
    private JSONObject json = new JSONObject();
    private final JSONObject driver;

    Call(BackendServer server, String method, String target, Map<String, String> headers, byte[] body) {
        this.server = server;
        this.method = method;
        this.headers = headers;
        int q = target.indexOf('?');
        this.path = q < 0 ? target : target.substring(0, q);
        parsePairs(q < 0 ? null : target.substring(q + 1), false);
        String type = String.valueOf(headers.get("Content-Type")).toLowerCase();
        if (body.length == 0) {
            // nothing more
        } else if (type.startsWith("multipart/")) {
            parseMultipart(body, headers.get("Content-Type"));
        } else if (type.contains("json")) {
            json = JSON.parseObject(new String(body, StandardCharsets.UTF_8));
        } else if (type.contains("x-www-form-urlencoded")) {
            parsePairs(new String(body, StandardCharsets.UTF_8), true);
        } else {
            files.put("file", body);
        }
        driver = server.driverOf(sessionId());
    }

    public BackendServer server() {
        return server;
    }

    public String path() {
        return path;
    }

    public String method() {
        return method;
    }

    public String header(String name) {
        return headers.get(name);
    }

    public String sessionId() {
        return header("sessionid");
    }

    /** The logged-in driver's record in the store, or null. */
    public JSONObject driver() {
        return driver;
    }

    /** The driver's id (0 when no one is logged in). */
    public int did() {
        return driver == null ? 0 : driver.getIntValue("did");
    }

    /** The first value of a query or form parameter, or null. */
    public String param(String name) {
        List<String> v = params.get(name);
        return v == null || v.isEmpty() ? null : v.get(0);
    }

    public String param(String name, String def) {
        String v = param(name);
        return v == null || v.isEmpty() ? def : v;
    }

    public int intParam(String name, int def) {
        try {
            return Integer.parseInt(param(name, String.valueOf(def)).trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** A required parameter: a missing or empty one answers code 1 with the given message. */
    public String need(String name, String msg) {
        String v = param(name);
        if (v == null || v.isEmpty()) {
            throw new BackendServer.Fail(1, msg);
        }
        return v;
    }

    /** Every value sent as name or name[] (the app posts arrays as repeated key[] fields). */
    public List<String> params(String name) {
        List<String> all = new ArrayList<>();
        if (params.containsKey(name)) all.addAll(params.get(name));
        if (params.containsKey(name + "[]")) all.addAll(params.get(name + "[]"));
        return all;
    }

    /** All parameters, first value each. */
    public JSONObject paramMap() {
        JSONObject m = new JSONObject(true);
        for (Map.Entry<String, List<String>> e : params.entrySet()) {
            m.put(e.getKey(), e.getValue().get(0));
        }
        return m;
    }

    /** The JSON body (empty when the request had none). */
    public JSONObject json() {
        return json;
    }

    /** An uploaded file's bytes by part name (the app's uploads use upload_pic), or null. */
    public byte[] file(String name) {
        return files.get(name);
    }

    public String fileName(String name) {
        return fileNames.get(name);
    }

    /** The slice of items that page (from 1) and perpage (default 20) ask for. */
    public JSONArray page(List<?> items) {
        int perpage = Math.max(1, intParam("perpage", 20));
        int from = (Math.max(1, intParam("page", 1)) - 1) * perpage;
        JSONArray out = new JSONArray();
        for (int i = from; i < items.size() && i < from + perpage; i++) {
            out.add(items.get(i));
        }
        return out;
    }

    private void parsePairs(String raw, boolean plusIsSpace) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = BackendServer.decode(eq < 0 ? pair : pair.substring(0, eq), plusIsSpace);
            String v = eq < 0 ? "" : BackendServer.decode(pair.substring(eq + 1), plusIsSpace);
            params.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
        }
    }

    /** Splits a multipart body at its boundary; text parts become parameters, file parts files. */
    private void parseMultipart(byte[] body, String contentType) {
        String boundary = contentType.substring(contentType.indexOf("boundary=") + 9).trim();
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(body, delim, headEnd);
            if (headEnd < 0 || next < 0) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            int end = next - 2; // the CRLF before the next boundary
            byte[] content = java.util.Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, end));
            String name = attr(head, "name");
            String file = attr(head, "filename");
            if (file != null) {
                files.put(name, content);
                fileNames.put(name, file);
            } else if (name != null) {
                params.computeIfAbsent(name, x -> new ArrayList<>()).add(new String(content, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static String attr(String head, String key) {
        int i = head.indexOf(" " + key + "=\"");
        if (i < 0) i = head.indexOf(";" + key + "=\"");
        if (i < 0) return null;
        int from = i + key.length() + 3;
        return head.substring(from, head.indexOf('"', from));
    }

    private static int indexOf(byte[] data, byte[] pat, int from) {
        if (from < 0) return -1;
        outer:
        for (int i = from; i <= data.length - pat.length; i++) {
            for (int j = 0; j < pat.length; j++) {
                if (data[i + j] != pat[j]) continue outer;
            }
            return i;
        }
        return -1;
    }
}
