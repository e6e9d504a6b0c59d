/*
 * Upload progress and completion callbacks for the order photo screen, forwarded to the activity's
 * uploadImgOnProgress and uploadImgFinish. The activity is held through a WeakReference, so a
 * pending upload does not keep it in memory; once it has been collected, callbacks are dropped.
 */
package com.nortevex.driver.components.arrangement.ui.imgorder;

import com.nortevex.driver.common.utils.ImageUploadManager;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;

class MyUploadStatusListener implements ImageUploadManager.IUploadStatusListener {
    WeakReference<ImgOrderMgrActivity> weakRefActivity;

    public MyUploadStatusListener(ImgOrderMgrActivity activity) {
        weakRefActivity = new WeakReference<>(activity);
    }

    @Override
    public void onFinish(Map<String, String> successFiles, List<String> errFiles) {
        if (weakRefActivity != null && weakRefActivity.get() != null) {
            weakRefActivity.get().uploadImgFinish(successFiles, errFiles);
        }
    }

    @Override
    public void onProgress(int upload, int total) {
        if (weakRefActivity != null && weakRefActivity.get() != null) {
            weakRefActivity.get().uploadImgOnProgress(upload, total);
        }
    }
}
