/*
 * Request callback for background work with no screen: it shows no dialog, no toast and no
 * progress handling. A failure of either overload is only logged. A non-null success result is
 * parsed as JSON into the public code and message fields. Code 4 forces a logout; any other code
 * goes to the subclass's onApiSuccess.
 */
package com.nortevex.driver.custom;

import android.content.Context;
import android.content.SharedPreferences;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.nortevex.driver.util.LogUtil;

import org.json.JSONObject;
import com.nortevex.driver.util.JsonUtil;
import com.nortevex.driver.components.personalcenter.helper.LogoutHelper;

/**
 * 没有界面的异步请求
 */
public abstract class CustomRequestCallBackNoUI<T> extends RequestCallBack<T> {
    private static final String TAG = CustomRequestCallBackNoUI.class.getSimpleName();
    public Context context;

    /**
     * Holds -1 until a response has been parsed, then the code of the latest one.
     */
    public int code = -1;
    public String message = "";
    public SharedPreferences.Editor editor;

    public CustomRequestCallBackNoUI(Context con) {
        this.context = con;
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        LogUtil.e("onFailure HttpException=" + error.getMessage());

    }

    public void onFailure(Throwable exception, String result) {
        // Logs the result text rather than the exception itself.
        LogUtil.e("onFailure HttpException=" + result);
    }

    @Override
    public void onSuccess(ResponseInfo<T> responseInfo) {
        // The result is cast to String, so a non-String T raises an exception here that is only
        // logged. A null result calls nothing.
        try {

            if (responseInfo.result != null) {
                LogUtil.i("返回JSON=" + responseInfo.result);
                JSONObject jsonObject = new JSONObject((String) responseInfo.result);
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

        // Unlike the UI variant, code 4 logs out silently, without showing msg.
        if (code == 4) { // 账号已在别处登录,重新登录
            LogoutHelper.forceLogout(context);
        } else {
            onApiSuccess(code, msg, data); // 都需要通过code进行不同的处理
        }
    }

    /**
     * Gets every code except 4. Its exceptions are caught and logged by onSuccess.
     */
    public abstract void onApiSuccess(int code, String msg, JSONObject data);
}
