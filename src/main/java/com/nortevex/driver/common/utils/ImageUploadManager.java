/*
 * Uploads a list of local image files one at a time, then reports progress and a final result.
 * uploadImgs queues the paths and posts a NEXT message. Each upload's callback records the outcome
 * and posts NEXT again, so the handler steps through the queue and each uploadNext call goes
 * through it. When the queue empties, failed paths go back into it for another round, up to three
 * retry rounds. onFinish then receives the path-to-URL map and the paths that still failed.
 */
package com.nortevex.driver.common.utils;

import android.os.Message;
import android.support.v4.util.ArrayMap;

import com.fenlavel.common.WeakRefHandler;
import com.nortevex.driver.tools.aliyun.UploadCallBack;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ImageUploadManager {
    private static final int MAX_TIMES = 3;
    /**
     * Counts retry rounds for the whole batch, not per image. An image that always fails is tried
     * 4 times (the first pass plus 3 retries) before checkFail returns false.
     */
    private int failTimes = 0;
    _Handler myHandler;

    private List<String> localImgList = new ArrayList<String>();

    List<String> failList = new ArrayList<String>();

    /**
     * Maps each local path to its uploaded URL. Its size is the progress count, so failures never
     * advance progress.
     */
    Map<String, String> successUrlList = new ArrayMap<String, String>();
    private IUploadStatusListener uploadStatusListener;

    private int total;
    {

        myHandler = new _Handler(this);
    }

    public static ImageUploadManager createOne() {
        return new ImageUploadManager();
    }

    public void uploadImgs(List<String> needUploadFilePathList,
            IUploadStatusListener uploadStatusListener) {

        this.uploadStatusListener = uploadStatusListener;
        total = needUploadFilePathList.size();
        localImgList.addAll(needUploadFilePathList);
        // An empty list still finishes: the first NEXT finds nothing queued and no failures, so
        // onFinish is called at once.
        myHandler.sendEmptyMessage(_Handler.NEXT);
    }

    final void notifyProgress() {
        if (uploadStatusListener != null) {
            uploadStatusListener.onProgress(total, successUrlList.size());
        }
    }

    final void uploadNext() {
        if (localImgList.isEmpty()) {
            if (!checkFail()) {
                if (uploadStatusListener != null) {
                    uploadStatusListener.onFinish(successUrlList, failList);
                }
                return;
            } else {
                // 重试失败的图片，并计入重试次数
                failTimes++;
                localImgList.addAll(failList);
                failList.clear();
            }
        }
        String path = localImgList.remove(0);
        uploadLocalPath(path);
    }

    private boolean checkFail() {
        return !failList.isEmpty() && failTimes < MAX_TIMES;
    }

    private void uploadLocalPath(final String path) {

        AliOSSUtil.uploadStaticImage(path, "avatar", new UploadCallBack() {

            @Override
            public void onProgress(long currentSize, long totalSize) {

            }

            @Override
            public void onSuccess(String imgurl) {
                successUrlList.put(path, imgurl);
                // UPDATE is posted before NEXT, so progress is reported before the next upload
                // starts.
                myHandler.sendEmptyMessage(_Handler.UPDATE);
                myHandler.sendEmptyMessage(_Handler.NEXT);// 继续下一个图片上传。
            }

            @Override
            public void onFailure(String errorInfo) {
                failList.add(path);
                myHandler.sendEmptyMessage(_Handler.NEXT);// 继续下一个图片上传。
            }

        });
    }

    public interface IUploadStatusListener {
        void onProgress(int total, int hasFinish);

        void onFinish(Map<String, String> successList, List<String> failList);
    }

    public static class _Handler extends WeakRefHandler<ImageUploadManager> {

        private static final int NEXT = 0x1001; // 上传下一张
        private static final int UPDATE = 0x1002; // 更新进度状态

        public _Handler(ImageUploadManager aInstance) {
            super(aInstance);
        }

        @Override
        protected void handleMessage(ImageUploadManager manager, Message message) {

            if (manager == null || message == null) {
                return;
            }

            switch (message.what) {
                case NEXT:
                    manager.uploadNext();
                    break;
                case UPDATE:
                    manager.notifyProgress();
                    break;
                default:
                    break;
            }

        }

    }
}
