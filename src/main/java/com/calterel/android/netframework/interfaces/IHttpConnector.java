/*
 * Contract for a connector that runs a RequestData synchronously over its client of type C and
 * returns a ResponseData. It also covers file download and upload with progress, interceptors, a
 * custom stream parser and cancelling a call by request uuid.
 */
package com.calterel.android.netframework.interfaces;

import com.calterel.android.netframework.RequestData;
import com.calterel.android.netframework.ResponseData;
import com.calterel.android.netframework.interfaces.callbacks.NetProgressCallBack;

import java.io.File;
import java.util.List;

/**
 * Runs RequestData synchronously over an HTTP client of type C.
 */
public interface IHttpConnector<C> {

    void setStreamParser(IStreamParser parser);

    List<IInterceptor> interceptors();

    <T> ResponseData<T> execObjRequest(RequestData reqData, Class<T> clazz);

    boolean cancelCall(String reqUuid);

    C getClient();

    /**
     * Downloads the response into targetPath and reports progress through callBack.
     */
    ResponseData<File> execFileRequest(RequestData req, String targetPath, NetProgressCallBack callBack);

    <T> ResponseData<T> uploadFile(RequestData req, Class<T> clazz, NetProgressCallBack callBack);
}
