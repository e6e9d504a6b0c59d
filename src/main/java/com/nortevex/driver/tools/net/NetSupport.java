/*
 * Adapts the shared network support to this app on both sides of a call. Before sending,
 * processBeforeRequest adds the global headers, the session id and a start time, and may swap the
 * host for an HTTPDNS address. On receipt, buildObjFromString reports slow calls against that
 * start time, parses the body with fastjson into a ResponseData and reports parse failures.
 * postProcessResp then forces logout on code 4, stores the server clock offset, may start an
 * upgrade check and reports any non-zero code.
 */
package com.nortevex.driver.tools.net;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.fenlavel.common.utils.LogUtil;
import com.calterel.android.baseutils.views.CustomProgressDialog;
import com.calterel.android.netframework.BasicNetSupport;
import com.calterel.android.netframework.RequestData;
import com.calterel.android.netframework.ResponseData;
import com.nortevex.driver.common.base.ActivityManager;
import com.nortevex.driver.common.base.bean.BaseBean;
import com.nortevex.driver.common.config.Config;
import com.nortevex.driver.components.common.ui.LoginActivity;
import com.nortevex.driver.components.common.util.update.CheckUpVersionUtils;
import com.nortevex.driver.components.personalcenter.helper.LogoutHelper;
import com.nortevex.driver.components.tegral.event.ShowTegralChangedEvent;
import com.nortevex.driver.constant.Globals;
import com.nortevex.driver.constant.NetConstant;
import com.nortevex.driver.datacenter.model.Session;
import com.nortevex.driver.util.AppUtil;
import com.nortevex.driver.util.CommonCache;
import com.nortevex.driver.util.RemoteServiceManager;
import com.nortevex.driver.util.StringUtil;
import com.nortevex.driver.util.TimeUtil;
import com.nortevex.driver.util.UIUtil;

import java.net.URL;
import java.util.HashMap;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.internal.Util;

import org.apache.http.NameValuePair;

/**
 * 重写BasicNetSupport方法，实现项目特殊配置和方法
 */
public class NetSupport extends BasicNetSupport {

    @Override
    public String getServerUrl(RequestData request) {
        // The same configured server address is used whatever the request.
        return Globals.ServerURL;
    }

    @Override
    public void printErrorInfo(Throwable throwable) {
        if (LogUtil.isDebugMode()) {
            LogUtil.e(throwable);
            throwable.printStackTrace();
        }
    }

    @Override
    public void printLogInfo(String tag, String log) {
        if (LogUtil.isDebugMode()) {
            LogUtil.d(tag + "\n" + log);
        }
    }

    @Override
    public void printResponseBody(String url, String content) {
        // Only bodies that start like a JSON object or array are printed, and only in debug mode;
        // a null content would throw here.
        if (content.startsWith("{") || content.startsWith("[")) {
            if (LogUtil.isDebugMode()) {
                LogUtil.json(content);
            }
        }
    }

    @Override
    public String getUrlSuffix(RequestData request) {
        return null;
    }

    @Override
    public boolean isEncryptEnable(RequestData request) {
        return true;
    }

    @Override
    public <T> ResponseData<T> buildObjFromString(HashMap<String, String> headers, String content, Class<T> classObj, RequestData request) {
        if (LogUtil.isDebugMode()) {
            LogUtil.d("===buildObjFromString===");
        }
        // Timing runs only when the request carries custom params, which processBeforeRequest
        // fills with header_start_time.
        if (request != null && request.getCustomParams() != null) {
            //---------begin获取cat的信息start---------
            long startTime = 0;
            String startTimeStr = request.getCustomParamValue("header_start_time");
            // If the key is missing, startTime stays 0, so overTime equals the current epoch
            // milliseconds and is reported as slow unless the threshold is even larger.
            if (startTimeStr != null) {
                try {
                    startTime = Long.parseLong(startTimeStr);
                    if (LogUtil.isDebugMode()) {
                        LogUtil.d("buildObjFromString startTime = " + startTime);
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    // An unparsable value falls back to now, giving an elapsed time near zero, so
                    // the call is not reported as slow.
                    startTime = System.currentTimeMillis();
                }
            }
            String xynRequestStart = null;
            String xynRequestStop = null;
            String xynRequestId = null;
            // The server's timing and id headers go into the slow-call report when present and
            // stay null otherwise.
            if (headers != null) {
                xynRequestStart = headers.get("X-CALTEREL-REQUEST-START");
                xynRequestStop = headers.get("X-CALTEREL-REQUEST-STOP");
                xynRequestId = headers.get("X-CALTEREL-REQUEST-ID");
            }
            long endTime = System.currentTimeMillis();
            float overTime = endTime - startTime;
            // getOverTime is compared in seconds: with a threshold of 3, a call over 3000 ms is
            // reported, and overTime / 1000 sends the elapsed time in seconds, so 4500 ms becomes
            // 4.5.
            if (overTime > CommonCache.getOverTime() * 1000) {
                LogUtil.d(request.getUrl());
                LogUtil.d("----collectNetLog----overTime = " + overTime);
                // 102: 请求超时
                RemoteServiceManager.getInstance().collectNetLog("url parameter error_info net_type",
                        102,
                        0,
                        request.getUrl(),
                        NetUtil.getBodyHeaderInfo(request),
                        overTime / 1000.0F,
                        content,//response的内容
                        xynRequestStart,
                        xynRequestStop,
                        xynRequestId);
            }
            //---------end获取cat的信息end---------
        }

        JSONObject jsonObj = JSON.parseObject(content);
        T info;
        // Code and msg are read from the top level; getIntValue gives 0 when code is absent.
        int code = jsonObj.getIntValue("code");
        String desc = jsonObj.getString("msg");

        // When the top-level msg is empty, msg is looked up inside the info object, and any
        // failure there leaves desc as it was.
        if (StringUtil.isEmpty(desc)) {
            try {
                desc = jsonObj.getJSONObject("info").getString("msg");
            } catch (Exception e) {
            }
        }
        // True when the caller asked for JSONObject or a supertype such as Object or Map, which
        // decides whether info is returned unconverted.
        boolean isJsonObject = classObj.isAssignableFrom(JSONObject.class);
        try {
            // The flag must equal FLAG_JSON_PARSE_ALL exactly, so a request that combines it with
            // other bits takes the info-node path. With the flag, the whole body maps to the
            // target type.
            if (request.getFlag() == NetConfig.FLAG_JSON_PARSE_ALL) {
                //全部解析的flag
                if (!isJsonObject) {
                    //不是jsonObject的情况要全部解析注意报错
                    info = JSON.parseObject(content, classObj);
                } else {
                    //全部解析的flag如果是JSONObject就不需要再解析了
                    info = (T) jsonObj;
                }
            } else if (isJsonObject) {
                //返回JsonObject的则取info节点为jsonObject
                info = (T) jsonObj.getJSONObject("info");
            } else {
                // Only the info node is converted to the caller's type.
                info = JSON.parseObject(jsonObj.getString("info"), classObj);
                try {
                    // Beans parsed from info are posted as a ShowTegralChangedEvent; a failure
                    // there is only logged and does not change the result.
                    if (info instanceof BaseBean) {
                        ShowTegralChangedEvent.postEvent((BaseBean) info);
                    }
                } catch (Exception e) {
                    LogUtil.e(e);
                }
            }
            // Code and desc come from the top level on every path, so the payload type never
            // changes them.
            return new ResponseData<>(code, desc, info);

        } catch (Exception e) {
            onParseError(e, request, content);
            // A parse failure is reported with code 101 and then returned as an error response
            // that carries 200 along with the server's code and msg.
            return ResponseData.createErrorResp(200, code, desc, request, e);
        }
    }

    /** response数据解析错误 */
    private void onParseError(Exception e, RequestData request, String content) {
        if (LogUtil.isDebugMode()) {
            LogUtil.e(e);
        }
        // Sends the raw body so the content that failed to parse can be inspected; elapsed time is
        // sent as 0.
        RemoteServiceManager.getInstance().collectNetLog(
                "url parameter error_info net_type",
                101,
                0,
                request.getUrl(),
                NetUtil.getBodyHeaderInfo(request),
                0.0F,
                content);
    }

    @Override
    public boolean isDebuggable() {
        return LogUtil.isDebugMode();
    }

    @Override
    public RequestData preProcessReq(RequestData request) {
        // Delegates to the public static helper so the same setup is reachable without an
        // instance.
        return processBeforeRequest(request);
    }

    @Override
    public <T> ResponseData<T> postProcessResp(ResponseData<T> resp) {
        RequestData request1 = resp.getFromReq();
        int dataCode = resp.getDataCode();
        // Code 4 triggers the toast and forced logout unless the originating request is missing or
        // is flagged FLAG_IGNORE_CODE_4.
        if (dataCode == NetConfig.CODE_4 && request1 != null && request1.getFlag() != NetConstant.FLAG_IGNORE_CODE_4) {
            // flag=17的请求报code=4时不返回登录页
            if (AppUtil.isFrontendRunning(AppUtil.getContext())) {
                // The toast appears only while the app is in the foreground.
                UIUtil.showToast(resp.getDataMsg());
            }
            // 强制登出并退出至登录界面
            Activity activity = ActivityManager.getInstance().getCurrentActivity();
            // A null current activity maps to an empty name, so logout still runs; it is skipped
            // only when the login screen is on top.
            String activityName = activity == null ? "" : activity.getClass().getSimpleName();
            if (!activityName.equals(LoginActivity.class.getSimpleName())) {
                LogoutHelper.forceLogout(AppUtil.getContext());
            }
        }
        // Stores server time minus local time: a server value of 1,000,500 against a local
        // 1,000,000 saves +500 ms. Only a positive parsed date is stored.
        long time = System.currentTimeMillis();
        String date = resp.getHeaders().get("server_date");
        if (LogUtil.isDebugMode()) {
            LogUtil.d("date = " + date);
        }
        long mTempTime = AppUtil.changeString2Long(date);
        if (mTempTime > 0) {
            TimeUtil.saveDiffTime(mTempTime - time);
        }
        boolean check = false;
        try {
            // parseBoolean returns false for null or for anything other than "true" in any case,
            // so a missing header means no upgrade check.
            check = Boolean.parseBoolean(resp.getHeaders().get("android_client_update"));
        } catch (Exception e) {
            if (LogUtil.isDebugMode()) {
                LogUtil.e(e);
            }
        }
        // The upgrade check runs only when the server asks for it and the URL passes
        // isNeedCheckUpgrade.
        if (check && CheckUpVersionUtils.isNeedCheckUpgrade(resp.getFromUrl())) {
            CheckUpVersionUtils.checkAppVersion();
        }

        int code = resp.getDataCode();
        //当返回码不是0时，才收集接口报错日志
        if (code != NetConfig.CODE_0) {
            // This report uses the request's own params as the body info, where the other reports
            // use NetUtil.getBodyHeaderInfo, and the server msg as the error text.
            RequestData request = resp.getFromReq();
            if (request != null) {
                String url = request.getUrl();
                // An empty URL is replaced with a marker string, so the report always carries a
                // url value.
                url = TextUtils.isEmpty(url) ? "url is null" : url;
                if (LogUtil.isDebugMode()) {
                    LogUtil.d("from url::" + request.getUrl());
                    LogUtil.d("result url::" + resp.getFromUrl());
                }

                List<NameValuePair> requestParams = request.getRequestParams();
                String bodyInfo = requestParams != null ? requestParams.toString() : "";
                RemoteServiceManager.getInstance().collectNetLog(
                        "url parameter error_info net_type",
                        107,
                        0,
                        url,
                        bodyInfo,
                        0.0F,
                        resp.getDataMsg());
            }
        }

        // The base class finishes after all the side effects above; resp is passed on unchanged
        // here.
        return super.postProcessResp(resp);
    }

    public static RequestData processBeforeRequest(RequestData request) {

        // Global headers come as a flat name, value, name, value array, which must have an even
        // length or the last pair throws.
        String[] header = NetUtil.getGlobalHeaders();
        for (int i = 0; i < header.length; i += 2) {
            request.addHeader(header[i], header[i + 1]);
        }
        request.addHeader("sessionid", Session.getCurSessionId());
        // buildObjFromString reads this back by the same key to measure elapsed time.
        request.addCustomParam("header_start_time", System.currentTimeMillis());//记录请求的起始时间，便于统计

        if (Config.IS_NETWORK_REQUEST_USING_HTTPDNS) {
            if (LogUtil.isDebugMode()) {
                LogUtil.i("preProcessReq using HTTPDNS");
            }
            usingHttpDNS(request);
        }
        return request;
    }

    private static void usingHttpDNS(RequestData request) {
        String url = request.getUrl();
        try {
            String host = new URL(url).getHost();
            String ip = NetworkRequestUsingHttpDNS.getInstance().getIpByHostAsync(host);
            if (LogUtil.isDebugMode()) {
                LogUtil.i("usingHttpDNS originHost:" + host + ", ip:" + ip);
            }
            // The URL is rewritten only when the resolved IP is non-empty, differs from the host
            // and is a valid address. The original host, plus any non-default port, goes into the
            // Host header, so a URL with host h keeps h as Host while h in the URL is replaced by
            // the IP.
            if (!TextUtils.isEmpty(ip) && !ip.equals(host) && NetworkRequestUsingHttpDNS.checkIsIPValid(ip)) {
                request.rebuild().header("Host", Util.hostHeader(HttpUrl.parse(url), false)).url(url.replaceFirst(host, ip));
            }
        } catch (Exception e) {
            if (LogUtil.isDebugMode()) {
                LogUtil.e("NetSupport.usingHttpDNS.url=" + url, e);
            }
        }
    }

    @Override
    public int getMosaic(RequestData request) {
        // Returns 1 whenever the request has a header map, and 0 for a null request or null
        // headers.
        return request != null && request.getHeaders() != null ? 1 : 0;
    }

    @Override
    public boolean hasNetworkCheck() {
        return AppUtil.isNetWorkConnected(AppUtil.getContext());
    }

    @Override
    public ProgressDialog showProgressDialog(Context context) {
        CustomProgressDialog pd = new CustomProgressDialog(context);
        // The dialog cannot be dismissed by touching outside it or pressing back, so it stays
        // until it is closed through the returned instance.
        pd.setCanceledOnTouchOutside(false);
        pd.setCancelable(false);
        pd.show();
        return pd;
    }
}
