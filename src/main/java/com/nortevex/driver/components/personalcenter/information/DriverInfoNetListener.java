/*
 * Handles the driver-info response for DriverInfoActivity. On a successful response with data, it
 * updates the screen, caches the bean, stores it on the activity and posts the completion flag on
 * the main thread. An error or an empty payload only shows the response message.
 */
package com.nortevex.driver.components.personalcenter.information;

import android.app.Activity;

import com.calterel.android.baseutils.push.PushMsg;
import com.calterel.android.baseutils.push.PushUtil;
import com.calterel.android.netframework.ResponseData;
import com.nortevex.driver.components.personalcenter.bean.CurrDriverInfoBean;
import com.nortevex.driver.constant.Constant;
import com.nortevex.driver.tools.net.NetListener;
import com.nortevex.driver.util.AppUtil;
import com.nortevex.driver.util.UIUtil;

class DriverInfoNetListener extends NetListener<CurrDriverInfoBean> {
    final DriverInfoActivity activity;

    DriverInfoNetListener(DriverInfoActivity activity, Activity context) {
        super(context);

        this.activity = activity;
    }

    @Override
    protected void onControlResponseError(ResponseData<CurrDriverInfoBean> responseData) {
        UIUtil.showToast(responseData.getDataMsg());
    }

    @Override
    protected void onControlResponseOk(ResponseData<CurrDriverInfoBean> responseData) {
        // A successful response can still lack data, and that case is treated like an error.
        if (null != responseData.getData()) {
            CurrDriverInfoBean bean = responseData.getData();
            // Runs before curDriverInfoBean is assigned, so setData works only with its argument.
            activity.setData(bean);
            activity.saveCache(bean);
            activity.curDriverInfoBean = bean;
            // Posts the inverse of isNeedPerfectInfo; for example, a bean that still needs
            // information posts false.
            boolean isCompleted = !AppUtil.isNeedPerfectInfo(bean);
            PushUtil.getInstance().postAllMainThread(new PushMsg(Constant.SUB_MSG_BID_INFO_COMPLETED, isCompleted));
        } else {
            UIUtil.showToast(responseData.getDataMsg());
        }

    }
}
