package com.nortevex.driver.components.arrangement.ui.imgorder;

import android.app.ProgressDialog;

import com.nortevex.driver.R;
import com.nortevex.driver.common.utils.ImageUploadManager;
import com.nortevex.driver.common.widget.dialog.WithImageDialog;

/**
 * Runs when the user confirms the upload prompt: it creates the activity's progress dialog on
 * first use, shows it with the uploading text, and starts a new ImageUploadManager on the
 * activity's pathList. Results come back through the activity's uploadImgListener.
 */
class UploadConfirmCallback implements WithImageDialog.DialogCallback {
    final ImgOrderMgrActivity activity;

    UploadConfirmCallback(ImgOrderMgrActivity activity) {
        this.activity = activity;
    }

    @Override
    public void confirmCallback(WithImageDialog withImageDialog) {
        if (activity.progressDialog == null) {
            // Reused across retries; the activity dismisses it in onDestroy.
            activity.progressDialog = new ProgressDialog(activity);
        }
        activity.progressDialog.setMessage(activity.res.getString(R.string.img_uploading));
        activity.progressDialog.show();
        // 本地文件需要上传，网络文件无需上传
        ImageUploadManager.createOne().uploadImgs(activity.pathList, activity.uploadImgListener);
    }

    @Override
    public void cancelCallback(WithImageDialog withImageDialog) {

    }
}
