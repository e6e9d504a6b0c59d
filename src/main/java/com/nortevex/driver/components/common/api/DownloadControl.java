/*
 * Downloads a file from a full address to a local path and reports the resulting File to a
 * listener, running on a shared thread-pool executor instead of the inherited one. Instead of the
 * inherited request helper, it builds its own task whose background step writes the response to
 * disk and passes a progress callback bound to that task. The two wrappers only fix whether the
 * request is marked as encrypted.
 */
package com.nortevex.driver.components.common.api;

import com.calterel.android.baseutils.thread.ThreadPool;
import com.calterel.android.netframework.HttpTool;
import com.calterel.android.netframework.RequestData;
import com.calterel.android.netframework.ResponseData;
import com.calterel.android.netframework.control.BasicControl.CtrlHttpTask;
import com.calterel.android.netframework.control.BasicControl.CtrlHttpTask.ControlProgressCallback;
import com.calterel.android.netframework.control.IControlListener;
import com.nortevex.driver.tools.net.NetControl;

import java.io.File;
import java.util.concurrent.Executor;

/**
 * <p/>
 * 文件下载Control
 */
public class DownloadControl extends NetControl {

    @Override
    protected Executor getExecutor() {
        //使用自定义线程池
        return ThreadPool.getInstance().getExecutor();
    }

    /**
     * 下载文件
     *
     * @param path     下载的服务器地址（包含参数）
     * @param destPath 下载到设备的本地地址
     * @param listener
     * @return
     */
    public String download(String path, final String destPath, boolean encrypt,
                           IControlListener<File> listener) {
        // The path goes in through url() as a complete address with its query, unlike the
        // pathUrl() calls in the other controls.
        RequestData requestData = RequestData.Builder.newBuilder()
                .url(path)
                .setEncryptEnable(encrypt)
                .build();
        // The anonymous subclass replaces only the background step. It captures destPath from the
        // enclosing call, which is why that parameter is final.
        CtrlHttpTask<File> task = new CtrlHttpTask<File>(this, listener, File.class) {
            @Override
            protected ResponseData<File> doInBackground(RequestData reqData) {
                //文件下载
                return HttpTool.downloadFile(reqData, destPath, new ControlProgressCallback(this));
            }
        };
        task.exec(requestData);
        // Returns the key of the task just started, which is the only handle a caller gets to this
        // download.
        return task.getTaskKey();
    }

    /**
     * 下载文件（服务器文件加密）
     *
     * @param path
     * @param destPath
     * @param listener
     * @return
     */
    public String downloadWithEncrypt(String path, String destPath, IControlListener<File> listener) {
        return download(path, destPath, true, listener);
    }

    /**
     * 下载文件（服务器文件未加密）
     *
     * @param path
     * @param destPath
     * @param listener
     * @return
     */
    public String downloadWithoutEncrypt(String path, String destPath, IControlListener<File> listener) {
        return download(path, destPath, false, listener);
    }
}
