/*
 * Adapts the shared network framework to this app. Before sending, it stamps the global client
 * headers, the session id and a start time on each request, and may rewrite the host to an
 * HTTPDNS-resolved IP. When a body arrives, it measures the elapsed time and parses the JSON
 * envelope of code, msg and info into a ResponseData. Afterwards it sends the user to login on
 * data code 4, stores the clock offset from the server_date header, triggers version checks and
 * logs failed results. preProcessReq and buildObjFromString share the header_start_time custom
 * param.
 */
package com.nortevex.driver.net;

import android.app.ProgressDialog;
import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calterel.android.baseutils.DialogStyleBuilder;
import com.calterel.android.netframework.BasicNetSupport;
import com.calterel.android.netframework.RequestData;
import com.calterel.android.netframework.ResponseData;
import com.nortevex.driver.config.Config;
import com.nortevex.driver.constant.Globals;
import com.nortevex.driver.constant.NetConstant;
import com.nortevex.driver.loghelper.CollectLogUtil;
import com.nortevex.driver.model.Session;
import com.nortevex.driver.util.AppUtil;
import com.nortevex.driver.components.common.util.update.CheckUpVersionUtils;
import com.nortevex.driver.util.CommonCache;
import com.nortevex.driver.util.LogUtil;
import com.nortevex.driver.util.StringUtil;
import com.nortevex.driver.util.UIUtil;

import java.net.URL;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.internal.Util;

import org.apache.http.NameValuePair;
import com.nortevex.driver.util.TimeUtil;

public class NetSupport extends BasicNetSupport {

    public static final String TAG = NetSupport.class.getSimpleName();

    /**
     * Every request goes to the single configured server base, and getUrlSuffix adds nothing to
     * it.
     */
    @Override
    public String getServerUrl(RequestData reqData) {
        return Globals.ServerURL;
    }

    @Override
    public String getUrlSuffix(RequestData reqData) {
        return null;
    }

    @Override
    public void printErrorInfo(Throwable e) {
        LogUtil.e(e);
    }

    @Override
    public void printLogInfo(String tag, String msg) {
        LogUtil.d(tag + "\n" + msg);
    }

    /**
     * Only bodies that start like a JSON object or array are pretty-printed; other bodies are not
     * logged here, and body must not be null.
     */
    @Override
    public void printResponseBody(String tag, String body) {
        if (body.startsWith("{") || body.startsWith("[")) {
            LogUtil.json(body);
        }
    }

    @Override
    public <T> ResponseData<T> buildObjFromString(String body, Class<T> clazz, RequestData reqData) {
        LogUtil.d("===buildObjFromString===");

        // 网络请求时间过长耗时统计
        if (reqData != null && reqData.getCustomParams() != null) {

            // If the param is missing, startTime stays 0, so respTime becomes the whole current
            // epoch time in milliseconds. A non-numeric value falls back to now, giving a time
            // near zero.
            long startTime = 0;
            String req_start_time = reqData.getCustomParamValue("header_start_time");
            if (req_start_time != null) {
                try {
                    startTime = Long.parseLong(req_start_time);
                    LogUtil.d("buildObjFromString startTime = " + startTime);

                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    startTime = System.currentTimeMillis();
                }
            }

            float respTime = System.currentTimeMillis() - startTime;
            // getOverTime is in seconds. With an overtime of 3, a 3500 ms call gives 3500 > 3000
            // and is logged as type 102 with 3.5 seconds and the raw body.
            if (respTime > CommonCache.getOverTime() * 1000) {
                //超时时长统计
                LogUtil.d(reqData.getUrl());
                CollectLogUtil.collectNetLog(AppUtil.getContext(), "url parameter error_info net_type", 102, 0,
                        reqData.getUrl(), NetUtil.getBodyHeaderInfo(reqData), respTime / 1000.0f, body);
            }
        }

        // The body is expected to be a JSON object with an integer code, a msg string and an info
        // payload; a missing code reads as 0.
        JSONObject obj = JSON.parseObject(body);
        int code = obj.getIntValue("code");

        String msg = obj.getString("msg");
        // The catch below covers a missing or non-object info, in which case msg keeps its empty
        // value.
        if (StringUtil.isEmpty(msg)) {
            // try to get from result info
            try {
                String info = obj.getJSONObject("info").getString("msg");
                msg = info;
            } catch (Exception e) {
                ;
            }
        }

        ResponseData<T> resp = null;

        // True when clazz is JSONObject or one of its supertypes such as Object. In that case the
        // parsed tree is reused instead of being mapped to a bean.
        boolean isJson = clazz.isAssignableFrom(JSONObject.class);

        try {
            T ret;
            switch (reqData.getFlag()) {
                case 16:
                    // 直接取整个json对象
                    ret = isJson ? (T) obj : JSONObject.parseObject(body, clazz);
                    break;

                default:
                    // The default path unwraps only the info field, so {"code":0,"info":{...}}
                    // yields the inner object. Flag 16 instead returns the whole envelope.
                    ret = isJson ? (T) obj.getJSONObject("info") : JSONObject.parseObject(obj.getString("info"), clazz);
                    break;
            }

            resp = new ResponseData<T>(code, msg, ret);
        } catch (Exception e) {
            // A mapping failure is logged as type 101 and becomes an error response with HTTP 200
            // and the envelope's code and msg, so the caller still gets a ResponseData.
            onParseError(e, reqData, body);
            // add stat error resp
            int httpCode = 200;
            resp = ResponseData.createErrorResp(httpCode, code, msg, reqData, e);
        }

        return resp;
    }

    @Override
    public RequestData preProcessReq(RequestData reqData) {
        // The global headers come as a flat name, value, name, value array, so the loop steps by 2
        // to pair them.
        String[] headers = NetUtil.getGlobalHeaders();
        for (int i = 0; i < headers.length; i += 2) {
            reqData.addHeader(headers[i], headers[i + 1]);
        }
        reqData.addHeader("sessionid", Session.getCurSessionId());

        //header_start_time
        reqData.addCustomParam("header_start_time", System.currentTimeMillis());

        // Optional host-to-IP rewrite, switched by build config; any failure inside is only logged
        // and the request keeps its URL.
        if (Config.IS_NETWORK_REQUEST_USING_HTTPDNS) {
            // 阿里云httpdns解决方案
            LogUtil.i(TAG, "preProcessReq using HTTPDNS");
            usingHttpDNS(reqData);
        }


        return null;
    }

    @Override
    public <T> ResponseData<T> postProcessResp(ResponseData<T> resp) {
        final RequestData reqData = resp.getFromReq();

        // Data code 4 shows the server message and sends the user back to login, unless the
        // request opted out with FLAG_IGNORE_CODE_4.
        if (resp.getDataCode() == 4) {
            // 未登录
            if (reqData != null
                    && reqData.getFlag() != NetConstant.FLAG_IGNORE_CODE_4) {
                UIUtil.showToast(resp.getDataMsg());
                AppUtil.finishAllToLogin();

            }
        }

        // 同步系统时间
        long currentTime = System.currentTimeMillis();
        String date = resp.getHeaders().get("server_date");
        LogUtil.d("date = " + date);
        // The stored offset is server minus local time, so a server time of 1000500 and a local
        // time of 1000000 store +500 ms. A result of 0 or less skips the update.
        long servertime = AppUtil.changeString2Long(date);
        if (servertime > 0) {
            TimeUtil.saveDiffTime(servertime - currentTime);
        }

        // check version
        boolean needupgrade = false;
        try {
            // Only a header value of "true" (ignoring case) sets the flag; a missing header parses
            // to false.
            needupgrade = Boolean.parseBoolean(resp.getHeaders().get(
                    "android_client_update"));
        } catch (Exception e) {
        }

        // The version check also depends on the originating URL, as decided by
        // CheckUpVersionUtils.
        if (needupgrade && CheckUpVersionUtils.isNeedCheckUpgrade(resp.getFromUrl())) {
            CheckUpVersionUtils.checkAppVersion();
        }

        // Any non-zero data code with a known request is logged as type 107 with the request
        // params rather than the headers.
        if (resp.getDataCode() != 0 && reqData != null) {
            // 记录失败的请求

            String url = TextUtils.isEmpty(reqData.getUrl())
                    ? "url is null" : reqData.getUrl();

            LogUtil.d("from url::" + reqData.getUrl());
            LogUtil.d("result url::" + resp.getFromUrl());

            List<NameValuePair> listparams = reqData.getRequestParams();

            CollectLogUtil.collectNetLog(AppUtil.getContext(), "url parameter error_info net_type", 107, 0,
                    url, listparams == null ? "" : listparams.toString(), 0, resp.getDataMsg());
        }

        // Base processing runs after the app-specific handling, on the same response object.
        return super.postProcessResp(resp);
    }

    private void onParseError(Exception e, RequestData reqData, String body) {
        LogUtil.e(TAG, e);
        CollectLogUtil.collectNetLog(AppUtil.getContext(), "url parameter error_info net_type", 101, 0,
                reqData.getUrl(), NetUtil.getBodyHeaderInfo(reqData), 0, body);
    }

    @Override
    public boolean isDebuggable() {
        return LogUtil.isDebugMode();
    }

    /**
     * Resolves the URL's host through the HTTPDNS singleton and, if a usable IP comes back, points
     * the request at that IP.
     */
    private void usingHttpDNS(RequestData reqData) {

        String originUrl = reqData.getUrl();
        try {
            String originHost = new URL(originUrl).getHost();

            NetworkRequestUsingHttpDNS httpDNS = NetworkRequestUsingHttpDNS.getInstance();

            // May be null or empty, and the wrapper also returns null on any error; in these cases
            // the URL is left as is.
            String ip = httpDNS.getIpByHostAsync(originHost);
            LogUtil.i(TAG, "usingHttpDNS originHost:" + originHost + ", ip:" + ip);

            if (!TextUtils.isEmpty(ip)
                    && !ip.equals(originHost)
                    && NetworkRequestUsingHttpDNS.checkIsIPValid(ip)) {
                // 由于HTTP请求时使用的是ip，此处需要设置请求的host字段为原来的域名
                reqData.rebuild().header("Host", Util.hostHeader(HttpUrl.parse(originUrl), false))
                        .url(originUrl.replaceFirst(originHost, ip));
            }
        } catch (Exception e) {
            LogUtil.e("NetSupport.usingHttpDNS.url=" + originUrl, e);
        }
    }

    /**
     * Every request goes through the framework's encryption.
     */
    @Override
    public boolean isEncryptEnable(RequestData reqData) {
        return true;
    }

    @Override
    public int getMosaic(RequestData reqData) {
        // Returns 1 whenever the request has a headers map, and 0 for a null request or null
        // headers.
        return reqData == null || reqData.getHeaders() == null ? 0 : 1;
    }

    @Override
    public boolean hasNetworkCheck() {
        // Reports current connectivity from the app context.
        Context context = AppUtil.getContext();
        return AppUtil.isNetWorkConnected(context);
    }

    @Override
    public ProgressDialog showProgressDialog(Context context) {
        DialogStyleBuilder builder = new DialogStyleBuilder(context);
        return builder.buildShowProgressDialog(false);
    }
}
