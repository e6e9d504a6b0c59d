/*
 * Checks network availability through the app-wide context and builds GET URLs by appending an
 * encoded query string. attachHttpGetParams encodes the pairs with formatParams and hands the
 * result to addQueryUrl, which picks "?" or "&" from hasQuery and the URL's last character.
 */
package com.calterel.android.baseutils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.message.BasicNameValuePair;

public class NetUtils {
    /**
     * 判断是否有网络连接
     */
    public static boolean isNetWorkConnected() {
        // Without an application context the check reports no network.
        Context context = AppUtils.getContext();
        if (context != null) {
            ConnectivityManager manager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = manager.getActiveNetworkInfo();
            if (info != null) {
                // Uses isAvailable from the active network info; no active network gives false.
                return info.isAvailable();
            }
        }
        return false;
    }

    /**
     * @param url 目标URL
     * @param queryKey 要追加的查询字符串
     */
    public static String addQueryUrl(String url, String queryKey) {
        String result = url;
        // An empty url or queryKey returns url unchanged.
        if (!StringUtils.isEmpty(url) && !StringUtils.isEmpty(queryKey)) {
            if (hasQuery(url)) {
                if (url.endsWith("&")) {
                    result = result + queryKey;
                } else {
                    result = result + "&" + queryKey;
                }
            } else {
                // A bare trailing "?" has an empty query, so hasQuery is false and the key is
                // appended directly.
                if (url.endsWith("?")) {
                    result = result + queryKey;
                } else {
                    result = result + "?" + queryKey;
                }
            }
        }
        return result;
    }

    /**
     * @param url 目标url
     * @return 是否已经含有queryString
     */
    public static boolean hasQuery(String url) {
        String queryString;
        try {
            // A string java.net.URL cannot parse, such as one without a scheme, counts as having
            // no query, so "?" is used.
            URL mUrl = new URL(url);
            queryString = mUrl.getQuery();
        } catch (MalformedURLException e) {
            return false;
        }
        return !StringUtils.isEmpty(queryString);
    }

    /**
     * @param pairs param key-value pair
     * @return formatted url query
     */
    public static String formatParams(List<BasicNameValuePair> pairs) {
        // Produces name=value pairs joined by "&", each percent-encoded as UTF-8.
        return URLEncodedUtils.format(pairs, "utf-8");
    }



    /**
     * @param url base Url
     * @param pairs   param key-value pair
     * @return full url
     */
    public static String attachHttpGetParams(String url, List<BasicNameValuePair> pairs) {
        return addQueryUrl(url, formatParams(pairs));
    }


}
