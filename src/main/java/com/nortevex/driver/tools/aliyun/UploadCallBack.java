package com.nortevex.driver.tools.aliyun;

/**
 * The live generation's name of {@link com.nortevex.driver.util.ali.UploadCallBack}.
 */
public interface UploadCallBack extends com.nortevex.driver.util.ali.UploadCallBack {
}
