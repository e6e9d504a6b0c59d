/*
 * Static helpers for requests. They build a fixed set of client identity headers once at class
 * load, join query strings, compute an MD5 hex digest, wrap the framework encrypter, load a
 * WebView with those headers plus encrypted params, and render request headers and bodies as text
 * for network logs. The header array is filled in the static block and handed out only as copies.
 * NetSupport and the interceptor use getGlobalHeaders and getBodyHeaderInfo, and loadUrlByWebView
 * combines the header and encryption helpers.
 */
package com.nortevex.driver.net;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.WebView;

import com.calterel.android.netframework.RequestData;
import com.calterel.android.netframework.RequestEncrypter;
import com.nortevex.driver.constant.Globals;
import com.nortevex.driver.util.AppUtil;
import com.nortevex.driver.util.LogUtil;
import com.nortevex.driver.util.SystemUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;
import okhttp3.RequestBody;

import okio.BufferedSink;
import okio.Okio;
import com.fenlavel.common.BaseUtils;

/**
 * 网络相关的辅助类
 */
public final class NetUtil {

    /**
     * Bodies with a declared length above 5120 bytes are not copied into logs.
     */
    private static final long MAX_REQ_BODY_SIZE = 5 * 1024L;

    /**
     * Number of name/value pairs. The array below holds twice this many slots, with names at even
     * indices and values at odd ones.
     */
    private static int GLOBAL_HEADERS_LENGTH = 6;

    /**
     * 用于把固定不变的header记录下来
     */
    static final String[] globalHeaders = new String[GLOBAL_HEADERS_LENGTH * 2];

    static {
        // Each value starts as a placeholder and is replaced only if its lookup succeeds, so an
        // exception in one lookup doesn't stop the others. Version and channel need a context; if
        // none exists when the class loads, they keep the placeholder for the life of the process,
        // since this block runs once.
        String version = "un_kown";
        String channel = "un_kown";
        Context context = AppUtil.getContext();
        if (context != null) {
            try {
                version = String.valueOf(AppUtil.getVersionCode(context));
            } catch (Exception e) {
                LogUtil.e(e);
            }
            try {
                channel = AppUtil.getAppChannel(context);
            } catch (Exception e) {
                LogUtil.e(e);
            }
        }

        String model = "un_kown";
        try {
            model = BaseUtils.getOsModel();
        } catch (Exception e) {
            LogUtil.e(e);
        }

        String imei = "un_kown";
        try {
            imei = SystemUtil.getIMEI();
        } catch (Exception e) {
            LogUtil.e(e);
        }

        String os = "un_kown";
        try {
            os = BaseUtils.getOSVersion();
        } catch (Exception e) {
            LogUtil.e(e);
        }

        globalHeaders[0] = "x-cli-ch";
        globalHeaders[1] = channel;
        globalHeaders[2] = "x-cli-ver";
        globalHeaders[3] = version;
        globalHeaders[4] = "x-cli-model";
        globalHeaders[5] = model;
        globalHeaders[6] = "x-cli-imei";
        globalHeaders[7] = imei;
        globalHeaders[8] = "x-cli-os";
        globalHeaders[9] = os;
        // The version code is sent twice, under x-cli-ver and version.
        globalHeaders[10] = "version";
        globalHeaders[11] = version;
    }

    private NetUtil() {
    }

    public static String[] getGlobalHeaders() {
        // Returns a copy so callers cannot change the shared array.
        return Arrays.copyOf(globalHeaders, globalHeaders.length);
    }

    public static String addQueryUrl(String url, String queryStr) {
        if (!TextUtils.isEmpty(queryStr)) {
            if (hasQuery(url)) {
                if (url.endsWith("&")) {
                    url += queryStr;
                } else {
                    url += "&" + queryStr;
                }
            } else {
                url += "?" + queryStr;
            }
        }

        return url;
    }

    public static boolean hasQuery(String url) {
        boolean hasQuery = false;
        try {
            // A string that java.net.URL rejects, such as one without a protocol, counts as having
            // no query, so addQueryUrl appends with "?".
            URL u = new URL(url); // this would check for the protocol
            hasQuery = u.getQuery() != null;
        } catch (MalformedURLException e) {
        }

        return hasQuery;
    }

    public static void loadUrlByWebView(String url, WebView webView, String... extendedHeaders) {
        String[] headers = getGlobalHeaders();
        Map<String, String> header = new HashMap<String, String>(headers.length + 1);
        for (int i = 0; i < headers.length; i += 2) {
            header.put(headers[i], headers[i + 1]);
        }
        // Extra headers are used only when given as complete name/value pairs; an odd count drops
        // all of them. A later entry replaces an earlier one with the same name.
        if (extendedHeaders != null && extendedHeaders.length > 0 && extendedHeaders.length % 2 == 0) {
            for (int i = 0; i < extendedHeaders.length; i += 2) {
                header.put(extendedHeaders[i], extendedHeaders[i + 1]);
            }
        }

        // timestamp放入header，其余加密参数拼接到url上
        StringBuffer query = null;
        // The header map is what goes into the encrypter as its parameter map, together with the
        // URL.
        String encrypted = encryptRequest(url, header);
        if (!TextUtils.isEmpty(encrypted)) {
            // Splits on both separators, so "a=1&timestamp=9" gives [a, 1, timestamp, 9]. If the
            // count is odd, the whole result is dropped.
            String[] pairs = encrypted.split("&|=");
            if (pairs != null && pairs.length > 0 && pairs.length % 2 == 0) {
                for (int i = 0; i < pairs.length; i += 2) {
                    if ("timestamp".equals(pairs[i])) {
                        header.put("timestamp", pairs[i + 1]);
                    } else {
                        if (query == null) {
                            query = new StringBuffer();
                        }
                        query.append(pairs[i]).append('=').append(pairs[i + 1]).append('&');
                    }
                }
            }
        }
        if (query != null) {
            // Drops the trailing '&' left by the loop.
            query.setLength(query.length() - 1);
            url = addQueryUrl(url, query.toString());
        }

        // At this point the timestamp travels in the headers and the other encrypted pairs are on
        // the URL.
        webView.loadUrl(url, header);
    }

    /**
     * Get md5 string of original.
     * 
     * @param before
     *            original
     * @return md5 string of original.
     * @throws RuntimeException
     *             if the runtime doesn't support MD5 or UTF-8.
     */
    public static String getMD5(String before) {
        byte[] digest;
        try {
            digest = MessageDigest.getInstance("MD5").digest(
                    before.getBytes("utf-8"));
        } catch (NoSuchAlgorithmException e) {
            // MD5 should be supported by every JVM/runtimes.
            throw new RuntimeException("Huh, MD5 should be supported?", e);
        } catch (UnsupportedEncodingException e) {
            // UTF-8 should be supported by every JVM/runtimes.
            throw new RuntimeException("Huh, UTF-8 should be supported?", e);
        }

        // Each byte becomes two lowercase hex digits, zero-padded below 0x10, so the 16-byte MD5
        // digest always gives 32 characters.
        StringBuilder sb = new StringBuilder(digest.length * 2);
        for (byte b : digest) {
            if ((b & 0xFF) < 0x10) {
                sb.append("0");
            }
            sb.append(Integer.toHexString(b & 0xFF));
        }
        return sb.toString();
    }

    public static <T> String encryptRequest(String url, Map<String, T> params) {
        // Builds a throwaway RequestData only so that RequestEncrypter can work on the url and
        // params; the raw Map cast lets any value type through.
        RequestData reqData = RequestData.Builder.newBuilder()
                .url(url).paramsMap((Map) params).build(false);
        return RequestEncrypter.encrypt(reqData);
    }

    /**
     * 返回url + body + header
     * @param request
     * @return
     * @throws IOException
     */
    public static String getBodyHeaderInfo(Request request) throws IOException {
        if (request == null) {
            return "";
        }
        String logInfo = "{ headers: " + request.headers().toString() + " }";
        RequestBody body = request.body();
        // url只会打印在CollectLogUtil收集log，不用返回
        if (body != null) { // http post
            // A contentLength of -1 (unknown length) passes this check, so such bodies are written
            // out in full.
            if (body.contentLength() > MAX_REQ_BODY_SIZE) { // 5k 以上大数据暂不打印
                logInfo += " ,{ body: body too large >5kb }";
            } else {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                BufferedSink sink = Okio.buffer(Okio.sink(bytes));
                // The body is serialised into memory, and the sink is flushed before the bytes are
                // read so buffered data is included.
                body.writeTo(sink);
                sink.flush();
                // Decoded as UTF-8 whatever the body's content type.
                String bodyString = new String(bytes.toByteArray(), "UTF-8");
                sink.close();
                logInfo += " ,{ body: " + bodyString + "}";
            }
        }

        return logInfo;
    }

    public static String getBodyHeaderInfo(RequestData reqData) {
        if (reqData == null) {
            return "";
        }
        // This overload logs the headers and, only for POST, the request params; other methods add
        // no body part. getHeaders must not return null here.
        String logInfo = "{ headers: " + reqData.getHeaders().toString() + " }";
        if ("POST".equalsIgnoreCase(reqData.getRequestMethod())) {
            logInfo += " ,{ body: " + reqData.getRequestParams().toString() + "}";
        }
        return logInfo;
    }

    /**
     * 请求接口uri拼接
     * @param path
     * @return
     */
    public static String getWholeRequestUrl(String path) {
        // No separator is inserted, so path is appended to the base URL exactly as given.
        StringBuffer sb = new StringBuffer();
        sb.append(Globals.ServerURL).append(path);
        return sb.toString();
    }
}
