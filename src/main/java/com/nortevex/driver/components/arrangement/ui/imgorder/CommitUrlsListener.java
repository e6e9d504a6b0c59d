/*
 * Handles a successful reply to the image address commit sent by
 * ImgOrderMgrActivity.uploadToServer. It removes pending loose-progress messages and dismisses the
 * shared progress dialog, then clears the activity's deleteServer flag and shows a success toast.
 * Next it opens the image list screen for the same arrangement and posts an itinerary refresh
 * message on the main thread. Finally it finishes the activity, so the edit screen is replaced by
 * the list.
 */
package com.nortevex.driver.components.arrangement.ui.imgorder;

import android.app.Activity;

import com.calterel.android.baseutils.push.PushMsg;
import com.calterel.android.baseutils.push.PushUtil;
import com.calterel.android.netframework.ResponseData;
import com.calterel.android.netframework.control.SingleProgressDialog;
import com.nortevex.driver.R;
import com.nortevex.driver.common.base.bean.BaseBean;
import com.nortevex.driver.constant.Constant;
import com.nortevex.driver.tools.net.NetListener;
import com.nortevex.driver.util.UIUtil;

class CommitUrlsListener extends NetListener<BaseBean> {
    final ImgOrderMgrActivity activity;

    CommitUrlsListener(ImgOrderMgrActivity target, Activity context) {
        super(context);
        this.activity = target;
    }

    @Override
    protected void onControlResponseOk(ResponseData<BaseBean> responseData) {
        SingleProgressDialog.handler.removeMessages(SingleProgressDialog.LOOSE_PROGRESS_BAR);
        SingleProgressDialog.dismissInThis();
        activity.deleteServer = false;
        UIUtil.showToast(R.string.img_operate_success);
        ImgOrderListActivity.launchActivity(activity, activity.currentBean);
        PushUtil.getInstance().postAllMainThread(new PushMsg(Constant.SUB_MSG_REFRESH_ITINERARY));
        activity.finish();
    }
}
