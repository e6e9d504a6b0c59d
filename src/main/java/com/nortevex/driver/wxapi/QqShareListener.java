/*
 * Handles the result of a QQ or QZone share for a ShareDialogActivity. Success shows a toast, logs
 * the SDK result and calls the activity's shareComplete to report points. Errors and cancels only
 * toast and log, and warnings are ignored.
 */
package com.nortevex.driver.wxapi;

import com.fenlavel.common.utils.LogUtil;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;
import com.calterel.android.baseutils.UIUtils;
import com.nortevex.driver.R;

class QqShareListener implements IUiListener {
    final ShareDialogActivity activity;
    QqShareListener(ShareDialogActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onComplete(Object o) {
        UIUtils.showToast(R.string.share_success);
        LogUtil.d("onComplete : " + o.toString());
        // The activity closes itself only once the points request ends, so the dialog stays open
        // until then.
        activity.shareComplete();
    }

    @Override
    public void onError(UiError uiError) {
        LogUtil.e("onError : " + uiError.errorCode + ":" + uiError.errorDetail);
        UIUtils.showToast(activity.getString(R.string.share_failure) + uiError.errorDetail);
    }

    @Override
    public void onCancel() {
        LogUtil.d("onCancel");
        UIUtils.showToast(R.string.share_cancel);
    }

    @Override
    public void onWarning(int i) {

    }

}
