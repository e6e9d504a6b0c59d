/*
 * Upload callbacks for progress sizes, a result URL or error text.
 */
package com.nortevex.driver.util.ali;

public interface UploadCallBack {

    void onProgress(long currentSize, long totalSize);

    void onSuccess(String outUrl);

    void onFailure(String error);
}
