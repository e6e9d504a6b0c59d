/*
 * Base for single-field profile edit screens: preSubmit checks a value, modifyDriverInfo sends it
 * as a one-entry map and requestModifyDriverInfo posts that map through DriverInfoControl, closing
 * the screen with RESULT_OK on success. The public canRequest flag is cleared when a request
 * starts and set again in onFinally, and preSubmit does nothing while it is false.
 */
package com.nortevex.driver.components.personalcenter.ui;

import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.calterel.android.netframework.ResponseData;
import com.nortevex.driver.R;
import com.nortevex.driver.common.base.BaseActivity;
import com.nortevex.driver.common.base.bean.BaseBean;
import com.nortevex.driver.components.personalcenter.api.DriverInfoControl;
import com.nortevex.driver.tools.net.NetListener;
import com.nortevex.driver.tools.statistics.GrowingIOHelper;
import com.nortevex.driver.util.UIUtil;

import java.util.Map;

public abstract class ModifyBaseActivity extends BaseActivity {

    public boolean canRequest = true;

    // 关闭页面
    public void closeActivity() {
        finish();
    }

    /**
     * 提交之前，判断是否为空，长度是否超长
     *
     * @param base_key
     *            提交信息的key
     * @param base_value
     *            提交信息的value
     * @param tipValue
     *            为空的提示
     */
    public void preSubmit(String base_key, String base_value, int tipValue) {
        if (canRequest) {
            // The value is trimmed before both checks, so whitespace-only input counts as empty
            // and the 300-character limit applies to the trimmed text.
            base_value = base_value.trim();
            if (TextUtils.isEmpty(base_value)) {
                UIUtil.showToast(tipValue);
            } else if (base_value.length() <= 300) {
                modifyDriverInfo(base_key, base_value);
            } else {
                UIUtil.showToast(String.format(res.getString(R.string.profile_tip_max_size), 300));
            }
        }
    }

    /**
     * 更新司机信息，模块
     *
     * @param base_key
     *            提交信息的key
     * @param base_value
     *            提交信息的value
     */
    public void modifyDriverInfo(String base_key, String base_value) {

        // Cleared here rather than in preSubmit, so calling this method directly also blocks
        // further submits until the response arrives.
        canRequest = false;
        Map<String, Object> param = new ArrayMap<String, Object>();
        param.put(base_key, base_value);
        requestModifyDriverInfo(param);
        param.clear();
    }

    /**
     * 修改司机信息
     *
     * @param param
     *            map
     */
    protected void requestModifyDriverInfo(Map<String, Object> param) {

        // A subclass that overrides this method must reset canRequest itself, since only this
        // listener's onFinally sets it back to true.
        DriverInfoControl driverInfoControl = new DriverInfoControl();
        driverInfoControl.modifyDriverInfo(param, new NetListener<BaseBean>(this) {

            @Override
            protected void onControlResponseOk(ResponseData<BaseBean> data) {

                setResult(RESULT_OK);
                finish();
                UIUtil.showToast(data.getDataMsg());

                // 刷新growing IO
                GrowingIOHelper.setGrowingIOCS();
            }

            @Override
            protected void onControlResponseError(ResponseData<BaseBean> data) {
                // On error the screen stays open and only the server message is shown.
                UIUtil.showToast(data.getDataMsg());
            }

            @Override
            protected void onFinally(ResponseData<BaseBean> data) {
                canRequest = true;
            }
        });
    }

}
