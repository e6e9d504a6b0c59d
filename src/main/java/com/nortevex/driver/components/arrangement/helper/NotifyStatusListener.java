/*
 * Handles each call-status poll issued by SnackbarHelper.request, reading only the first record of
 * the reply. Depending on that record's status it reports failure, schedules the next poll on the
 * helper's handler, or posts a SnackBarEvent with code 0. Polling continues only through the
 * reschedule here; a null reply, code 3 or any unlisted status ends it.
 */
package com.nortevex.driver.components.arrangement.helper;

import android.app.Activity;

import com.calterel.android.netframework.ResponseData;
import com.nortevex.driver.components.arrangement.bean.CallData;
import com.nortevex.driver.components.arrangement.bean.CallRecordListBean;
import com.nortevex.driver.components.arrangement.event.SnackBarEvent;
import com.nortevex.driver.tools.net.NetListener;

import de.greenrobot.event.EventBus;

class NotifyStatusListener extends NetListener<CallRecordListBean> {
    final SnackbarHelper helper;

    NotifyStatusListener(SnackbarHelper helper, Activity activity) {
        super(activity);
        this.helper = helper;
    }

    @Override
    protected void onControlResponseOk(ResponseData<CallRecordListBean> rsp) {
        if (rsp.getData() != null) {
            // An empty record list counts as failure and ends polling.
            if (rsp.getData().getData().isEmpty()) {
                SnackbarHelper.getInstance().fail();
                return;
            }
            switch (((CallRecordListBean.DataBean) rsp.getData().getData().get(0)).getCallStatus()) {
                case 100:
                case 1:
                    SnackbarHelper.getInstance().fail();
                    break;
                case 0:
                case 2:
                    // 继续轮询通话状态
                    helper.weakHandler.sendEmptyMessageDelayed(0, 10 * 1000);
                    break;
                case 3:
                    EventBus.getDefault().post(new SnackBarEvent(CallData.getPhone(), 0));
                    break;
                default:
                    break;
            }
        }
    }
}
