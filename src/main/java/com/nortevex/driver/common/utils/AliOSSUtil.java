package com.nortevex.driver.common.utils;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.calterel.android.baseutils.AppUtils;
import com.nortevex.driver.datacenter.model.Session;
import com.nortevex.driver.util.ali.UploadCallBack;

import java.io.File;
import java.util.UUID;

/**
 * Uploads pictures to the object store (Aliyun OSS). The store's address is the global setting
 * oss_url; the callback gets the picture's address there, on a background thread.
 */
public class AliOSSUtil {

    private static final String DEFAULT_ENDPOINT = "http://oss-cn-beijing.aliyuncs.com";

    private static final String BUCKET = "yn-tms";

    /**
     * @param type the kind of picture (e.g. "avatar"), a folder of the store
     * @return the running upload, null when the file is missing
     */
    public static OSSAsyncTask uploadStaticImage(String localPath, String type, UploadCallBack callBack) {
        return upload(localPath, "tms_resource/" + type + "/" + UUID.randomUUID() + ".jpg", callBack);
    }

    /**
     * A picture signed for at a delivery point of an itinerary.
     */
    public static OSSAsyncTask uploadItinerarySignImage(String localPath, long itineraryId, long dpId,
            UploadCallBack callBack) {
        return upload(localPath, "itinerary_sign/" + itineraryId + "/" + dpId + "/" + UUID.randomUUID() + ".jpg",
                callBack);
    }

    private static OSSAsyncTask upload(String localPath, final String objectKey, final UploadCallBack callBack) {
        if (localPath == null || !new File(localPath).isFile()) {
            return null;
        }
        String endpoint = Session.getGlobalString("oss_url", DEFAULT_ENDPOINT);
        final String base = endpoint.endsWith("/") ? endpoint.substring(0, endpoint.length() - 1) : endpoint;
        OSSClient client = new OSSClient(AppUtils.getContext(), base, null);
        return client.asyncPutObject(new PutObjectRequest(BUCKET, objectKey, localPath),
                new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                    @Override
                    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                        callBack.onSuccess(base + "/" + BUCKET + "/" + objectKey);
                    }

                    @Override
                    public void onFailure(PutObjectRequest request, ClientException clientException,
                            ServiceException serviceException) {
                        Exception e = clientException != null ? clientException : serviceException;
                        callBack.onFailure(e == null ? "" : String.valueOf(e.getMessage()));
                    }
                });
    }
}
