/*
 * Handles pushed messages for a WebViewActivity and acts only on pay-success messages. When the
 * tag is 1 it opens the success dialog, and any other tag shows the generic failure toast. Null
 * messages and other message types are passed to the base subscriber.
 */
package com.nortevex.driver.components.common.ui;

import com.calterel.android.baseutils.push.PushMsg;
import com.nortevex.driver.constant.Constant;
import com.nortevex.driver.datacenter.model.SimpleSubscriber;

class ActivitySubscriber extends SimpleSubscriber<WebViewActivity> {

    public ActivitySubscriber(WebViewActivity activity) {
        super(activity);
    }

    @Override
    public boolean onEventMainThread(PushMsg msg, WebViewActivity activity) {
        if (null == msg) {
            return super.onEventMainThread(msg, activity);
        }

        // 网页支付结果推送
        if (msg.what != Constant.SUB_MSG_PAY_SUCCESS) {
            return super.onEventMainThread(msg, activity);
        }
        try {
            // The tag holds the outcome as an Integer. Passing an empty message below makes
            // showFailToast use its default string.
            int type = (Integer) msg.tag;
            if (type == 1) {
                activity.showSuccessDialog();
            } else {
                activity.showFailToast("");
            }
        } catch (NumberFormatException e) {
        }
        return true;
    }

}
