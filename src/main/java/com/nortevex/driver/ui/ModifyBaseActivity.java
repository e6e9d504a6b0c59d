/*
 * Shared base for the single-field profile editors. Subclasses call preSubmit with a form key and
 * the typed text; it checks the text and sends it through modifyDriverInfo and
 * requestModifyDriverInfo to DriverInfoControl. The inherited canRequest flag is cleared when a
 * request starts and set again in onFinally, so taps during a request are ignored. Subclasses can
 * override the two request methods to send several keys together.
 */
package com.nortevex.driver.ui;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.calterel.android.netframework.ResponseData;
import com.nortevex.driver.R;
import com.nortevex.driver.common.base.bean.BaseBean;
import com.nortevex.driver.components.personalcenter.api.DriverInfoControl;
import com.nortevex.driver.datacenter.conctrol.NetListener;
import com.nortevex.driver.util.UIUtil;

import java.util.HashMap;

/**
 * 用户信息修改 基类
 */
public abstract class ModifyBaseActivity extends ActivityBase {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 关闭 Activity
     */
    public void closeActivity() {
        finish();
    }


    /**
     * 执行提交请求
     */
    public void preSubmit(String key, String content, int emptyMsgId) {
        // While a request is pending, the call does nothing, not even a toast.
        if (canRequest) {
            content = content.trim();
            if (TextUtils.isEmpty(content)) {
                UIUtil.showToast(emptyMsgId);
            } else if (content.length() <= 300) {
                modifyDriverInfo(key, content);
            } else {
                UIUtil.showToast(String.format(res.getString(R.string.limit_400), 300));
            }
        }
    }


    /**
     * 修改信息
     *
     * @param key 表单提交的 key
     * @param val 表单提交的 value
     */
    public void modifyDriverInfo(String key, String val) {
        canRequest = false;
        // Sends one key per request; a subclass that needs more keys overrides this to build a
        // larger map.
        HashMap<String, Object> params = new HashMap<String, Object>(1);
        params.put(key, val);
        requestModifyDriverInfo(params);
    }

    /**
     * 执行 修改信息请求
     *
     * @param params 提交的数据
     */
    protected void requestModifyDriverInfo(HashMap<String, Object> params) {
        new DriverInfoControl().modifyDriverInfo(params, new NetListener<BaseBean>(this) {
            @Override
            protected void onControlResponseOk(ResponseData<BaseBean> data) {
                // On success the page closes with RESULT_OK, and then the server message toast
                // appears.
                setResult(Activity.RESULT_OK);
                finish();
                UIUtil.showToast(data.getDataMsg());
            }

            @Override
            protected void onControlResponseError(ResponseData<BaseBean> data) {
                UIUtil.showToast(data.getDataMsg());
            }

            @Override
            protected void onFinally(ResponseData<BaseBean> data) {
                // canRequest is reset here, not in the two handlers above.
                canRequest = true;
            }
        });
    }
}
