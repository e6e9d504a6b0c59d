/*
 * Rewrites each Weex HTTP request before the default adapter sends it. The JSON body is parsed
 * into a parameter map and run through the app's network preprocessing. When encryption is
 * enabled, the encrypted output is appended to the URL. Headers produced by that step are copied
 * into the Weex request, and the parameters are re-encoded as a query string for the URL (GET) or
 * for the body.
 */
package com.nortevex.driver.weex.extend;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.taobao.weex.adapter.DefaultWXHttpAdapter;
import com.taobao.weex.adapter.IWXHttpAdapter;
import com.taobao.weex.common.WXRequest;
import com.calterel.android.netframework.HttpTool;
import com.calterel.android.netframework.RequestData;
import com.calterel.android.netframework.RequestEncrypter;
import com.nortevex.driver.tools.net.NetSupport;
import com.nortevex.driver.tools.net.NetUtil;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;

public class InterceptWXHttpAdapter extends DefaultWXHttpAdapter {

    @Override
    public void sendRequest(WXRequest request, IWXHttpAdapter.OnHttpListener listener) {

        String url = request.url;
        Map<String, Object> paramsMap = null;
        if (!TextUtils.isEmpty(request.body)) {
            // The body must be a JSON object; its keys become request parameters.
            paramsMap = JSON.parseObject(request.body, new TypeReference<Map<String, Object>>() {});
        }
        RequestData requestData = RequestData.newBuilder()
            .url(request.url)
            .method(request.method)
            .paramsMap(paramsMap)
            .build();

        // The headers read later come from requestData after this step, so this call must run
        // before they are copied.
        NetSupport.processBeforeRequest(requestData);

        // Encryption runs only when both the global switch and the request's own flag allow it.
        if (HttpTool.getBasicFunction().isEncryptEnable(requestData)) {
            if (requestData.isEncryptEnable()) {
                try {
                    // If the URL cannot be parsed, the exception is printed and the URL stays
                    // unencrypted.
                    url = addQueryUrl(url, RequestEncrypter.encrypt(requestData));
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                }
            }
        }
        if (request.paramMap == null) {
            // Weex sends the entries of paramMap as HTTP headers, so an empty map is created to
            // receive them.
            request.paramMap = new HashMap<>();
        }
        List<NameValuePair> headers = requestData.getHeaders();
        if (headers != null && headers.size() > 0) {
            for (NameValuePair nameValuePair : headers) {
                request.paramMap.put(nameValuePair.getName(), nameValuePair.getValue());
            }
        }

        // request.body 是 js 处理后的结果，对应 paramsMap，这里需要重新设置
        request.body = null;
        if (paramsMap != null) {
            // Params become a query string: appended to the URL for GET, sent as the body otherwise
            StringBuilder queryBuilder = new StringBuilder();
            for (String key : paramsMap.keySet()) {
                Object value = paramsMap.get(key);
                // Null values are dropped entirely rather than sent as the string "null".
                if (value == null) {
                    continue;
                }
                queryBuilder.append(key).append('=').append(NetUtil.encode(String.valueOf(value))).append('&');
            }
            if (queryBuilder.length() > 0) {
                // Drops the trailing separator: "a=1&b=2&" becomes "a=1&b=2".
                String query = queryBuilder.substring(0, queryBuilder.length() - 1);
                if (request.method.equalsIgnoreCase("GET")) {
                    try {
                        url = addQueryUrl(url, query);
                    } catch (MalformedURLException e) {
                        e.printStackTrace();
                    }
                } else {
                    request.body = query;
                }
            }
        }

        request.url = url;

        super.sendRequest(request, listener);
    }

    /**
     * Appends with "&" when the URL already has a query, or with "?" otherwise, without doubling a
     * trailing separator. For example, a URL ending "?x=1" plus "a=2" gives "?x=1&a=2", and a URL
     * with no query gets "?a=2".
     */
    private String addQueryUrl(String url, String query) throws MalformedURLException {
        if (hasQuery(url)) {
            if (url.endsWith("&")) {
                url += query;
            } else {
                url += "&" + query;
            }
        } else {
            if (url.endsWith("?")) {
                url += query;
            } else {
                url += "?" + query;
            }
        }

        return url;
    }

    /**
     * Only a non-blank query counts, so a URL ending in a bare "?" is treated as having none. An
     * unparsable URL throws, and the callers then keep the URL unchanged.
     */
    private boolean hasQuery(String url) throws MalformedURLException {
        URL urlObj = new URL(url);
        String queryStr = urlObj.getQuery();
        return queryStr != null && !TextUtils.isEmpty(queryStr.trim());
    }
}
