/*
 * Networking helpers. A static block collects client identity values once, at class load, into
 * name/value header pairs. loadUrlByWebView merges those pairs with caller pairs and encrypts
 * them. It then puts the encrypted result into the URL query, except for the timestamp, which it
 * sends as a header. Other helpers build query strings, hash text with MD5, describe requests for
 * logs, report the active network type, and check reachability by running the system ping binary.
 */
package com.nortevex.driver.tools.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.webkit.WebView;

import com.fenlavel.common.BaseUtils;
import com.fenlavel.common.utils.LogUtil;
import com.calterel.android.netframework.RequestData;
import com.calterel.android.netframework.RequestEncrypter;
import com.nortevex.driver.app.DriverApplication;
import com.nortevex.driver.constant.Globals;
import com.nortevex.driver.util.AppUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.Map;

import okhttp3.Headers;
import okhttp3.Request;
import okhttp3.RequestBody;

import okio.BufferedSink;
import okio.Okio;

/**
 * 网络工具类
 *
 */
public final class NetUtil {

    /**
     * Results of the *Access reachability checks: SUCCESS (100) when ping exits with status 0,
     * FAIL (0) otherwise.
     */
    private static final int FAIL = 0;
    private static final int SUCCESS = 100;

    /**
     * Number of header pairs; the array below has twice as many slots, with each name at an even
     * index and its value at the next odd index.
     */
    static private int GLOBAL_HEADERS_LENGTH = 6;

    /**
     * Filled once by the static block below; 6 pairs give 12 slots. Callers outside the package
     * get a copy through getGlobalHeaders.
     */
    final static String[] globalHeaders = new String[GLOBAL_HEADERS_LENGTH * 2];

    static {
        // Each value starts as the placeholder "un_kown" and is replaced only if its lookup
        // succeeds. A failing lookup is logged and keeps the placeholder instead of breaking class
        // initialisation.
        String ver = "un_kown";
        String channel = ver;
        Context context = AppUtil.getContext();
        // Without a context, both version and channel stay at the placeholder.
        if (context != null) {
            try {
                ver = String.valueOf(AppUtil.getVersionCode(context));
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
            imei = BaseUtils.getIMEI(DriverApplication.getAppContext());
        } catch (Exception e) {
            LogUtil.e(e);
        }
        String os = "un_kown";
        try {
            os = BaseUtils.getOSVersion();
        } catch (Exception e) {
            LogUtil.e(e);
        }

        // The version code is stored twice, under "x-cli-ver" and under "version".
        globalHeaders[0] = "x-cli-ch";
        globalHeaders[1] = channel;
        globalHeaders[2] = "x-cli-ver";
        globalHeaders[3] = ver;
        globalHeaders[4] = "x-cli-model";
        globalHeaders[5] = model;
        globalHeaders[6] = "x-cli-imei";
        globalHeaders[7] = imei;
        globalHeaders[8] = "x-cli-os";
        globalHeaders[9] = os;

        globalHeaders[10] = "version";
        globalHeaders[11] = ver;
    }

    private NetUtil() {
    }


    public static String[] getGlobalHeaders() {
        // Returns a copy, so callers cannot change the shared array.
        return Arrays.copyOf(globalHeaders, globalHeaders.length);
    }


    public static String addQueryUrl(String url, String query) {

        if (TextUtils.isEmpty(query)) {
            return url;
        }

        if (hasQuery(url)) {
            // ...&
            if (url.endsWith("&")) {
                return url + query;
            } else {
                return url + "&" + query;
            }

        } else {

            // add ?query
            return url + "?" + query;
        }
    }

    /**
     * @param url         url
     * @param paramsArray keyvalue... eg:"parentReason","costOver"
     * @return
     */
    public static String addQueryUrl(String url, String... paramsArray) {

        // Keys and values alternate and are not encoded: ("parentReason","costOver","a","b")
        // becomes "parentReason=costOver&a=b". With an odd count the last key ends in "=", so
        // ("k") becomes "k=". An empty array or empty first key returns url.
        if (paramsArray.length < 1 || TextUtils.isEmpty(paramsArray[0])) {
            return url;
        }

        StringBuilder params = new StringBuilder();
        params.append(paramsArray[0]);
        params.append("=");

        for (int i = 1; i < paramsArray.length; i++) {
            String item = paramsArray[i];
            // Even indexes are keys and need a leading "&"; odd indexes are values that follow the
            // preceding "=".
            if (i % 2 == 0) {
                params.append("&");
                params.append(item);
                params.append("=");
            } else {
                params.append(item);
            }
        }

        return addQueryUrl(url, params.toString());
    }

    public static boolean hasQuery(String url) {
        try {
            // A string java.net.URL cannot parse, such as one without a scheme, counts as having
            // no query.
            return (new URL(url)).getQuery() != null;
        } catch (MalformedURLException e) {
            return false;
        }
    }

    public static void loadUrlByWebView(String url, WebView webView,
                                        String... params) {

        // Global headers go in first, so a caller pair with the same name replaces a global value.
        String[] headers = NetUtil.getGlobalHeaders();

        Map<String, String> extraHeaders = new ArrayMap<>(headers.length + 1);
        for (int i = 0; i < headers.length; i += 2) {
            extraHeaders.put(headers[i], headers[i + 1]);
        }

        // kv1, v1, kv2, v2, ...
        if (params != null && params.length > 0 && params.length % 2 == 0) {
            for (int i = 0; i < params.length; i += 2) {
                extraHeaders.put(params[i], params[i + 1]);
            }
        }

        // 这里得到的是加密后的参数
        String encryptedQuery = encryptRequest(url, extraHeaders);

        StringBuffer encryptParams = null;

        if (!TextUtils.isEmpty(encryptedQuery)) {
            // ...?key,v,&,v,k,v...
            params = encryptedQuery.split("&|=");

            if (params != null && params.length > 0 && params.length % 2 == 0) {

                for (int i = 0; i < params.length; i += 2) {

                    // The timestamp travels as a header; every other pair is rebuilt as "k=v&" for
                    // the query.
                    if ("timestamp".equals(params[i])) {
                        // timestamp put to header.
                        extraHeaders.put("timestamp", params[i + 1]);
                    } else {
                        // encryption put to url
                        if (encryptParams == null) {
                            encryptParams = new StringBuffer();
                        }

                        encryptParams.append(params[i]);
                        encryptParams.append('=');
                        encryptParams.append(params[i + 1]);
                        encryptParams.append('&');
                    }
                }
            }
        }

        // Stays null when no pair other than timestamp came back, and then the URL is loaded
        // unchanged.
        if (encryptParams != null) {
            // remove last &
            encryptParams.setLength(encryptParams.length() - 1);

            // add params to url
            url = addQueryUrl(url, encryptParams.toString());
        }

        // The header map now includes the timestamp when one was returned.
        webView.loadUrl(url, extraHeaders);

    }

    /**
     * 仅仅返回加密后的参数
     *
     * @param url
     * @return
     */
    public static <T> String encryptRequest(String url,
                                            Map<String, T> headers) {

        // The raw Map cast lets a map of any value type reach paramsMap. The return value is
        // whatever RequestEncrypter.encrypt produces for this request.
        RequestData requestData = RequestData.Builder.newBuilder().url(url)
                .paramsMap((Map) headers).build(false);

        // 加密传来的参数
        String encrypt = RequestEncrypter.encrypt(requestData);

        return encrypt;
    }

    // a int help to convert byte to int
    private static final int BYTE_AND = 0xFF;
    private static final int CHAR_INT_16 = 16;

    /**
     * MD5 of the UTF-8 bytes as 32 lowercase hex characters. Checked exceptions are rethrown as
     * RuntimeException.
     */
    public static String getMD5(String str) {

        byte[] digestOfPassword = null;

        try {

            MessageDigest md = MessageDigest.getInstance("MD5");

            digestOfPassword = md.digest(str.getBytes("utf-8"));

        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException("Huh, MD5 should be supported?", e);
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException("Huh, UTF-8 should be supported?", e);
        }

        StringBuilder sb = new StringBuilder(digestOfPassword.length * 2);

        for (byte b : digestOfPassword) {
            // Masking maps the signed byte to 0..255. Values below 16 get a leading "0" because
            // toHexString gives one digit, so 0x0a becomes "0a".
            int i = b & BYTE_AND;
            if (i < CHAR_INT_16) {
                sb.append("0");
            }
            sb.append(Integer.toHexString(i));
        }

        return sb.toString();

    }

    /**
     * 5 * 1024 = 5120 bytes; larger bodies are not copied into the log text.
     */
    private static final long MAX_REQ_BODY_SIZE = 5 * 1024L; // 5kb

    /**
     * 取指定请求的 header and body
     *
     * @param request
     * @return
     * @throws UnsupportedEncodingException
     */
    public static String getBodyHeaderInfo(Request request)
            throws UnsupportedEncodingException {
        // Result has the form "{ headers: ... }", followed by " ,{ body: ... }" when a body
        // exists.
        if (request == null) {
            return "";
        }

        Headers headers = request.headers();
        String reqInfo = "{ headers: " + headers.toString() + " }";

        RequestBody body = request.body();

        if (body != null) {
            try {
                // OkHttp reports -1 for an unknown length, which is below the limit, so such
                // bodies are read in full.
                if (body.contentLength() > MAX_REQ_BODY_SIZE) {
                    reqInfo += " ," + "{ body: body too large >5kb }";
                } else {
                    // The body is written into memory through an okio sink. The flush must come
                    // before toByteArray, or buffered bytes would be missing from the decoded
                    // text.
                    ByteArrayOutputStream stream = new ByteArrayOutputStream();
                    BufferedSink sink = Okio.buffer(Okio.sink(stream));
                    body.writeTo(sink);
                    sink.flush();
                    String postParams = new String(stream.toByteArray(), "UTF-8");
                    reqInfo += " ," + "{ body: " + postParams + "}";
                    sink.close();
                }
            } catch (IOException e) {
                // Rethrown unchecked, so the IOException reaches callers even though only
                // UnsupportedEncodingException is declared.
                throw sneakyThrow(e);
            }
        }

        return reqInfo;

    }

    public static String getBodyHeaderInfo(RequestData requestData) {
        if (requestData == null) {
            return "";
        }

        String reqInfo = "{ headers: " + requestData.getHeaders().toString()
                + " }";

        // Only POST, matched case-insensitively, adds the body, taken from the request parameters'
        // toString.
        if ("POST".equalsIgnoreCase(requestData.getRequestMethod())) {
            reqInfo += " ," + "{ body: "
                    + requestData.getRequestParams().toString() + "}";

        }

        return reqInfo;
    }


    /**
     * request url. contain domain name, not contain ?param=xxx
     *
     * @param requestUrl
     * @return
     */
    public static String getWholeRequestUrl(String requestUrl) {
        // No separator is inserted, so requestUrl must be the exact continuation of
        // Globals.ServerURL.
        return Globals.ServerURL + requestUrl;
    }


    /**
     * Encode
     *
     * @param value
     * @return
     */
    public static String encode(String value) {
        try {
            // URLEncoder writes spaces as "+"; replacing them yields "%20", so "a b" becomes
            // "a%20b". A literal "+" is already "%2B" and is unaffected. Any exception returns the
            // input unchanged.
            return  URLEncoder.encode(value).replaceAll("\\+", "%20");
        } catch (Exception e) {
            return value;
        }
    }

    /**
     * Decode
     *
     * @param value
     * @return
     */
    public static String decode(String value) {
        // Turns "+" back into a space and uses the platform default charset.
        return URLDecoder.decode(value);
    }


    // 依赖 权限 ACCESS_NETWORK_STATE
    public static String getNetWorkType(Context context) {
        // Empty string when there is no active network or it is not fully connected; otherwise the
        // type name, such as "WIFI" or "MOBILE".
        String netType = "";
        ConnectivityManager connMgr = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Fetching the active network
        NetworkInfo info = connMgr.getActiveNetworkInfo();
        if (null != info && info.isAvailable() && info.isConnected()
                && info.getState() == NetworkInfo.State.CONNECTED) {
            LogUtil.d("network state = " + info.getTypeName());
            netType = info.getTypeName();
        }
        return netType;
    }

    // ping baidu.com, 100 -> ok ,0 ->fail
    public static int baiduAccess() {

        // Each of these checks maps a single ping of a fixed host to SUCCESS or FAIL.
        return pingIpAddress("www.baidu.com") ? SUCCESS : FAIL;
    }

    // ping baidu.com, 100 -> ok ,0 ->fail
    public static int aliAccess() {

        return pingIpAddress("www.baidu.com") ? SUCCESS : FAIL;
    }

    // ping own main api host, 100 -> ok ,0 ->fail
    public static int calterelMainApiAccess() {

        return pingIpAddress("api.carrier.example") ? SUCCESS : FAIL;
    }


    // ping own standby api host, 100 -> ok ,0 ->fail
    public static int calterelStandbyAccess() {

        return pingIpAddress("api3.carrier.example") ? SUCCESS : FAIL;
    }

    /**
     * ping IP address
     *
     * @param address
     * @return ture-ping成功,false-ping失败
     */
    public static boolean pingIpAddress(String address) {
        Process process = null;
        try {
            // One echo request (-c 1) with a 10-second deadline (-w 10). exec splits the command
            // on whitespace, so address must be a single token.
            process = Runtime.getRuntime().exec(
                    "/system/bin/ping -c 1 -w 10 " + address);

            // Blocks the calling thread until ping exits; exit status 0 means a reply arrived.
            int status = process.waitFor();
            if (status == 0) {
                return true;
            } else {
                return false;
            }
        } catch (IOException e) {
            LogUtil.e(e);
        } catch (InterruptedException e) {
            LogUtil.e(e);
        } finally {
            // Runs on every path, including a successful return.
            if (null != process) {
                process.destroy();
            }
        }
        // Reached only after an IOException or an interrupt.
        return false;
    }

    // rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
        // The cast to E is erased at run time, so the checked exception propagates unchecked. The
        // RuntimeException return type only lets callers write "throw sneakyThrow(e)".
        throw (E) thrown;
    }

}
