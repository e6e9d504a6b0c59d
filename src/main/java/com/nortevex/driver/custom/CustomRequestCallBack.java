/*
 * Base xUtils request callback for screens hosted by an ActivityBase, which is what the context
 * must be. On any result it first dismisses the activity's operating progress dialog. A failure is
 * sorted by exception type, or by HTTP status, into a confirm or network-error dialog. A non-null
 * success result is parsed as a JSON object whose "code" and "msg" fill the public code and
 * message fields. It then passes through handleBeforeOnApiSuccess: code 4 forces a logout, and any
 * other code reaches the subclass's onApiSuccess.
 */
package com.nortevex.driver.custom;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.nortevex.driver.R;
import com.nortevex.driver.ui.ActivityBase;
import com.nortevex.driver.util.LogUtil;
import com.nortevex.driver.util.Util;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import org.apache.http.client.HttpResponseException;
import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONObject;
import com.nortevex.driver.util.JsonUtil;
import com.nortevex.driver.components.personalcenter.helper.LogoutHelper;
import com.nortevex.driver.util.UIUtil;
import com.nortevex.driver.util.AppUtil;

/**
 * T must be String at runtime, because onSuccess casts responseInfo.result to String before
 * parsing it.
 */
public abstract class CustomRequestCallBack<T> extends RequestCallBack<T> {
    private static final String TAG = CustomRequestCallBack.class.getSimpleName();
    public Context context;

    public String requestType;
    /**
     * Holds -1 until a response has been parsed, then the "code" of the latest successful
     * response.
     */
    public int code = -1;
    public String message = "";
    /**
     * Read only in handleBeforeOnApiSuccess, together with requestType, when the code is 0.
     */
    public boolean cacheData; // 是否加入缓存
    public SharedPreferences sharedPreferences;
    public SharedPreferences.Editor editor;

    public CustomRequestCallBack(Context con) {
        this.context = con;
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        LogUtil.e("onFailure HttpException=" + error.getMessage());
        try {
            ActivityBase baseActivity = (ActivityBase) context;
            if (baseActivity != null) {
                baseActivity.dismissOperatingProgressDialog();

            }
            Throwable exception = error.getCause();
            // 连接服务器失败
            if (exception instanceof ConnectException || exception instanceof SocketTimeoutException
                    || exception instanceof ConnectTimeoutException) {
                Util.showNetWorkErrorDialog(context, R.string.connect_server_time_out);
            } else if (exception instanceof HttpResponseException) {
                // The status comes from the HttpException's own exception code, not from the
                // wrapped cause. For example 404 gives the 4xx tip and 503 the 5xx tip, while a
                // 3xx status shows no dialog at all.
                int statusCode = error.getExceptionCode();
                LogUtil.i("statusCode＝" + statusCode);
                if (statusCode >= 400 && statusCode < 500) {
                    AppUtil.showConfirmDialog(context, R.string.server_return_tip_400_error);
                } else if (statusCode >= 500) {
                    AppUtil.showConfirmDialog(context, R.string.server_return_tip_500_error);
                } else if (exception instanceof UnknownHostException) {
                    AppUtil.showConfirmDialog(context, R.string.network_is_bad);
                }
            } else if (exception instanceof UnknownHostException) {
                AppUtil.showConfirmDialog(context, R.string.network_is_bad);
            } else {
                AppUtil.showConfirmDialog(context, R.string.server_exception);
            }
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
        }
    }

    /**
     * Unlike the overload above, nothing here is inside a try, so a failed cast of context escapes
     * to the caller. The IOException, SocketException and fallback branches also read resources
     * through baseActivity.
     */
    public void onFailure(Throwable exception, String result) {
        ActivityBase baseActivity = (ActivityBase) context;
        if (baseActivity != null) {
            baseActivity.dismissOperatingProgressDialog();
        }
        if (exception instanceof ConnectException || exception instanceof SocketTimeoutException) {
            Util.showNetWorkErrorDialog(context, R.string.connect_server_time_out);
        } else if (exception instanceof HttpResponseException) {
            int statusCode = ((HttpResponseException) exception).getStatusCode();
            LogUtil.i("statusCode＝" + statusCode);
            if (statusCode >= 400 && statusCode < 500) {
                AppUtil.showConfirmDialog(context, R.string.server_return_tip_400_error);
            } else if (statusCode >= 500) {
                AppUtil.showConfirmDialog(context, R.string.server_return_tip_500_error);
            } else if (exception instanceof UnknownHostException) {
                AppUtil.showConfirmDialog(context, R.string.network_is_bad);
            }
        } else if (exception instanceof UnknownHostException) { // dns解析失败；
            AppUtil.showConfirmDialog(context, R.string.parse_dns_failure);
        } else if (exception instanceof IOException && !(exception instanceof SocketException)) { // 服务器异常
            AppUtil.showConfirmDialog(context,
                    String.format(baseActivity.getResources().getString(R.string.server_error), Integer.valueOf(-4002)));
        } else if (exception instanceof SocketException) { // 服务器异常
            AppUtil.showConfirmDialog(context,
                    String.format(baseActivity.getResources().getString(R.string.server_error), Integer.valueOf(-4001)));
        } else {
            // The try guards only a missing string resource. The exception message is appended to
            // the text as is.
            try {
                AppUtil.showConfirmDialog(context, baseActivity.getResources().getString(R.string.something_is_wrong) + exception.getMessage());
            } catch (Resources.NotFoundException e) {
                LogUtil.e(e.getMessage());
            }
        }
    }

    @Override
    public void onSuccess(ResponseInfo<T> responseInfo) {
        // A null result dismisses the dialog and calls nothing else. Exceptions from the cast,
        // from JSON parsing or from the subclass's onApiSuccess are all caught and only logged
        // here.
        try {
            ActivityBase baseActivity = (ActivityBase) context;
            if (baseActivity != null) {
                baseActivity.dismissOperatingProgressDialog();
            }
            if (responseInfo.result != null) {
                LogUtil.i("返回JSON=" + responseInfo.result);
                JSONObject jsonObject = new JSONObject((String) responseInfo.result);
                // Both fields are set before dispatch, so a subclass can read code and message as
                // well as the arguments.
                code = JsonUtil.getJsonInt(jsonObject, "code");
                message = JsonUtil.getJsonString(jsonObject, "msg");
                handleBeforeOnApiSuccess(code, message, jsonObject);
            }
        } catch (Exception e) {
            LogUtil.e(e.toString());
        }
    }

    /**
     * 请求成功前还要处理一些事情，放在这里处理
     */
    public void handleBeforeOnApiSuccess(int code, String msg, JSONObject data) {

        // With code 4, msg is shown as a toast, the session is force-logged-out and onApiSuccess
        // is not called.
        if (code == 4) { // 账号已在别处登录,重新登录
            UIUtil.showToast(msg);
            LogoutHelper.forceLogout(context);
        } else {
            if (code == 0 && cacheData && requestType == "get") {
                // 缓存保存尚未实现
            }

            // Every code other than 4 arrives here, including non-zero error codes, so
            // implementations must branch on code themselves.
            onApiSuccess(code, msg, data); // 都需要通过code进行不同的处理
        }

    }

    /**
     * Receives the parsed code, msg and the whole response object. Its exceptions are swallowed
     * and logged by onSuccess.
     */
    public abstract void onApiSuccess(int code, String msg, JSONObject data);
}
