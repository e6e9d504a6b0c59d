/*
 * Shared base for single-field profile edit screens. preSubmit trims and validates a value, and
 * modifyDriverInfo either hands it straight back to the caller or sends it to the server. The
 * canRequest flag blocks a new submit while one is pending. It is cleared when work starts and set
 * again only when the network call finishes.
 */
package com.nortevex.driver.components.personalcenter.information;

import android.content.Intent;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.calterel.android.netframework.ResponseData;
import com.nortevex.driver.R;
import com.nortevex.driver.common.base.BaseActivity;
import com.nortevex.driver.common.base.bean.BaseBean;
import com.nortevex.driver.components.personalcenter.api.DriverInfoControl;
import com.nortevex.driver.tools.net.NetListener;
import com.nortevex.driver.util.UIUtil;

import java.util.Map;

public abstract class ModifyBaseActivity extends BaseActivity {
    /**
     * Guards against overlapping submits. When the value is returned directly, it stays false
     * because the activity finishes.
     */
    public boolean canRequest = true;

    public void closeActivity(){
        this.finish();
    }

    public void preSubmit(String key, String value, int errorStringId, boolean returnData){
        if (canRequest) {
            String content = value.trim();
            // A blank or whitespace-only value shows the caller's error message and leaves
            // canRequest true so the user can retry.
            if (TextUtils.isEmpty(content)) {
                UIUtil.showToast(errorStringId);
            } else {
                // The limit counts the trimmed value: 300 characters passes and 301 shows the
                // formatted maximum-length message.
                if (content.length() <= 300) {
                    modifyDriverInfo(key, content, returnData);
                } else {
                    String template = res.getString(R.string.tip_modify_content_max_length);
                    UIUtil.showToast(String.format(template, 300));
                }
            }
        }
    }

    /**
     *
     * @param key 要修改的字段
     * @param content 要修改的内容
     */
    public void modifyDriverInfo(String key, String content, boolean returnData) {
        // Cleared before either path runs, so a tap while a request is pending is ignored by
        // preSubmit.
        canRequest = false;
        // With returnData the caller receives the content under "extra_data" and no request is
        // sent.
        if (returnData) {
            Intent intent = new Intent();
            intent.putExtra("extra_data", content);
            setResult(RESULT_OK, intent);
            this.finish();
        } else {
            Map<String, Object> data = new ArrayMap<String, Object>();
            data.put(key, content);
            requestModifyDriverInfo(data);
            // The map is emptied right after being handed to requestModifyDriverInfo.
            data.clear();
        }
    }

    protected void requestModifyDriverInfo(Map<String, Object> data) {
        new DriverInfoControl().modifyDriverInfo(data, new NetListener<BaseBean>(this) {
            @Override
            protected void onControlResponseOk(ResponseData<BaseBean> responseData) {
                setResult(RESULT_OK);
                finish();
                // The server's message is shown on success as well as on error.
                UIUtil.showToast(responseData.getDataMsg());
            }

            @Override
            protected void onControlResponseError(ResponseData<BaseBean> responseData) {
                UIUtil.showToast(responseData.getDataMsg());
            }

            @Override
            protected void onFinally(ResponseData<BaseBean> responseData) {
                // Runs after either outcome, so a failed request allows another submit.
                canRequest = true;
            }
        });
    }
}
