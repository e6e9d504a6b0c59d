/*
 * A static front end for network calls. Request execution, cancellation by tag, file download,
 * stream-parser setting and the interceptor list all forward to the connector held in
 * HttpToolInitializer.mConnector. HttpToolInitializer.buildConnector must run first, because it
 * assigns both that connector and mBasicSupport. Until then getBasicFunction throws, and the
 * forwarding methods dereference a null connector.
 */
package com.calterel.android.netframework;

import com.calterel.android.netframework.interfaces.IInterceptor;
import com.calterel.android.netframework.interfaces.INetSupport;
import com.calterel.android.netframework.interfaces.IStreamParser;
import com.calterel.android.netframework.interfaces.callbacks.NetProgressCallBack;

import java.io.File;
import java.io.InputStream;
import java.util.List;

public class HttpTool {

   /**
    * Package-private so that HttpToolInitializer, in the same package, can assign it during
    * buildConnector.
    */
   static INetSupport mBasicSupport;
   public static final String SHA_1 = "SHA-1";

    static public INetSupport getBasicFunction() {
        if (mBasicSupport == null) {
            throw new RuntimeException("The INetSupport instance is not instantiated, please check com.calterel.android.netframework.HttpToolInitializer.buildConnector()");
        }
        return mBasicSupport;
    }

    public static <T> ResponseData<T> execObjRequest(RequestData request, Class<T> clazz) {
        return HttpToolInitializer.mConnector.execObjRequest(request, clazz);
    }

    /**
     * The TAG identifies which call to cancel, and the result is whatever the connector reports.
     */
    public static boolean cancelCall(String TAG) {
        return HttpToolInitializer.mConnector.cancelCall(TAG);
    }

    public static ResponseData<File> downloadFile(RequestData request, String toDirDest, NetProgressCallBack callBack) {
        return HttpToolInitializer.mConnector.execFileRequest(request, toDirDest, callBack);
    }

    private static ResponseData<File> downloadFileMultiThread(RequestData request, String toDirDest, int threadCount, NetProgressCallBack callBack) {
        ResponseData<InputStream> inputStream = HttpToolInitializer.mConnector.execObjRequest(request, InputStream.class);
        return null;
    }

    public static void setStreamParser(IStreamParser streamParser) {
        HttpToolInitializer.mConnector.setStreamParser(streamParser);
    }

    public static List<IInterceptor> interceptors() {
        return HttpToolInitializer.mConnector.interceptors();
    }

    /**
     * Passes null to the connector's setStreamParser instead of a parser.
     */
    public static void releaseStreamParser() {
        HttpToolInitializer.mConnector.setStreamParser(null);
    }
}
