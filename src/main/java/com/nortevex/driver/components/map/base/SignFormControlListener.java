/*
 * Shows an upload progress dialog while a sign form uploads, and leaves the handling of the server
 * response to subclasses. onPreUpload opens the dialog, creating it only when none exists.
 * onUploadTipChanged updates the dialog's message while it is showing. onUploadFinish dismisses
 * the dialog and drops the reference, so the next upload starts with a new dialog. All dialog work
 * is posted to the UI thread, whichever thread reports the upload event.
 */
package com.nortevex.driver.components.map.base;

import android.app.Activity;

import com.calterel.android.netframework.ResponseData;
import com.nortevex.driver.R;
import com.nortevex.driver.common.widget.UploadProgressDialog;
import com.nortevex.driver.components.arrangement.api.ItineraryControl;
import com.nortevex.driver.tools.net.NetListener;
import com.nortevex.driver.util.AppUtil;

/**
 * 回单上传控制管理器监听器
 */
public abstract class SignFormControlListener extends NetListener implements
    ItineraryControl.SignFormControlListener {

    Activity activity;

    // 加载进度对话框
    UploadProgressDialog uploadProgressDialog;

    public SignFormControlListener(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override // 开始上传
    public void onPreUpload() {
        AppUtil.runOnUIThread(new Runnable() {
            @Override
            public void run() {
                if (uploadProgressDialog == null) {
                    uploadProgressDialog = new UploadProgressDialog(activity, activity.getString(R.string.uploading));
                    uploadProgressDialog.setCanceledOnTouchOutside(false);
                }
                uploadProgressDialog.show();
            }
        });
    }

    @Override // 正在上传...
    public void onUploadTipChanged(final String tipMsg) {
        AppUtil.runOnUIThread(new Runnable() {
            @Override
            public void run() {
                // Tips that arrive before onPreUpload, or after finish, are dropped.
                if (uploadProgressDialog != null && uploadProgressDialog.isShowing()) {
                    uploadProgressDialog.setTipMsg(tipMsg);
                }
            }
        });
    }

    @Override // 上传结束
    public void onUploadFinish() {
        AppUtil.runOnUIThread(new Runnable() {
            @Override
            public void run() {
                if (uploadProgressDialog != null) {
                    uploadProgressDialog.dismiss();
                    uploadProgressDialog = null;
                }
            };
        });
    }

    /**
     * Percent updates are ignored; the dialog shows only tip text.
     */
    @Override
    public void onProgress(int percent) {
    }

    @Override
    protected void onControlResponseOk(ResponseData responseData) {
        // 子类实现
    }
}
