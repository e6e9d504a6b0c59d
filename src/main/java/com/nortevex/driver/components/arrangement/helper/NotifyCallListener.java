/*
 * Handles the reply to the consignee call request sent by SnackbarHelper.start. A reply with data
 * stores its call id in CallData, which SnackbarHelper.request needs before it can poll. A reply
 * without data, or an error, posts a SnackBarEvent with code 2 for the current phone.
 */
package com.nortevex.driver.components.arrangement.helper;

import android.app.Activity;

import com.calterel.android.netframework.ResponseData;
import com.nortevex.driver.components.arrangement.bean.CallData;
import com.nortevex.driver.components.arrangement.bean.NotifyCallBean;
import com.nortevex.driver.components.arrangement.event.SnackBarEvent;
import com.nortevex.driver.tools.net.NetListener;

import de.greenrobot.event.EventBus;

class NotifyCallListener extends NetListener<NotifyCallBean> {
    final SnackbarHelper helper;

    NotifyCallListener(SnackbarHelper helper, Activity activity) {
        super(activity);
        this.helper = helper;
    }

    @Override
    protected void onControlResponseOk(ResponseData<NotifyCallBean> rsp) {
        if (rsp.getData() != null) {
            CallData.setCallId(rsp.getData().getCallId());
        } else {
            EventBus.getDefault().post(new SnackBarEvent(CallData.getPhone(), 2));
        }
    }

    @Override
    protected void onControlResponseError(ResponseData<NotifyCallBean> rsp) {
        EventBus.getDefault().post(new SnackBarEvent(CallData.getPhone(), 2));
    }
}
