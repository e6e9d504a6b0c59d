/*
 * Runs blocking HTTP calls through OkHttp and turns the results into ResponseData. execObjRequest
 * builds a Request from the RequestData and picks a client. It records the Call under the
 * request's uuid so cancelCall can reach it, executes it, and hands the response to buildMyResp.
 * buildMyResp tries the pluggable stream parser first, then a default parser chosen by the wanted
 * result class. innerFlag chooses the request body: 0 gives a form POST, 4 a file upload forced to
 * POST, and 16 a JSON POST. Flag 8 is set by execFileRequest along with the target path and
 * callback. The shared client gets its interceptors on the first call that uses the default
 * timeout.
 */
package com.calterel.android.netframework;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;

import com.calterel.android.netframework.interfaces.IHttpConnector;
import com.calterel.android.netframework.interfaces.IInterceptor;
import com.calterel.android.netframework.interfaces.IStreamParser;
import com.calterel.android.netframework.interfaces.callbacks.NetProgressCallBack;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Array;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import lombok.SneakyThrows;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;

import org.apache.http.NameValuePair;

public class OkHttpConnector implements IHttpConnector<OkHttpClient> {
    protected static final String GET = "GET";
    protected static final String POST = "POST";
    protected OkHttpClient mOkHttpClient = null;
    /**
     * Calls in flight, keyed by request uuid. Every access locks the map, so the execute and
     * cancel paths can use it from different threads.
     */
    HashMap<String, Call> mCallCacheMap = new HashMap<>();
    protected IStreamParser mStreamParser = null;
    public static final int BUFFER_LENGTH = 1024;
    /**
     * Smallest step in percent between progress callbacks. A value of 1 reports each whole percent
     * once.
     */
    public static final int ACCURACY = 1;
    protected static final String LOGGER_TAG = "请求编号%d:";
    /**
     * Volatile for the double-checked lock in getOkHttpClient. It is set only after mOkHttpClient
     * has been replaced, so a thread that reads true also sees the client with interceptors.
     */
    private volatile boolean initInterceptorAlready = false;
    /**
     * MyInterceptor reads this list on every request, so later changes still apply to clients that
     * are already built.
     */
    protected List<IInterceptor> mIntercepters = new LinkedList<>();

    protected OkHttpConnector() {
        mOkHttpClient = createOkhttpClient();
    }

    @Override
    public void setStreamParser(IStreamParser parser) {
        mStreamParser = parser;
    }

    @Override
    public List<IInterceptor> interceptors() {
        return mIntercepters;
    }

    protected OkHttpClient createOkhttpClient() {
        return new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build();
    }

    @Override
    public <T> ResponseData<T> execObjRequest(RequestData reqData, Class<T> clazz) {
        ResponseData respData = null;
        // Stays at the framework failure code unless a response arrives. An error before execute
        // reports this code, and an error while parsing reports the real HTTP status.
        int code = ResponseData.RESPONSE_CODE_RESP_FAIL_N900;
        try {
            Request req = buildOkhttpReq(reqData);
            OkHttpClient client = getOkHttpClient(reqData.getConnectTimeout());
            String url = req.url().toString();
            Call call = client.newCall(req);
            synchronized (mCallCacheMap) {
                mCallCacheMap.put(reqData.getReqUuid(), call);
            }
            // Blocks until the response headers arrive or the call fails. A cancel from another
            // thread makes it throw, and the generic catch below handles that.
            final Response response = call.execute();
            code = response.code();
            // Writes the built URL back into the request data. It may now carry query or encrypted
            // parameters.
            reqData.setUrl(url);
            respData = buildMyResp(response, clazz, reqData);
            respData.fromUrl = url;
            respData.fromReq = reqData;
        } catch (NullPointerException npe) {
            printLogError(npe);
            respData = ResponseData.createErrorResp(code, 
                    ResponseData.CODE_NULL_POINTER_N3000, reqData, npe);
        } catch (Exception e) {
            printLogError(e);
            respData = ResponseData.createErrorResp(code, 
                    ResponseData.CODE_FRAMEWORK_ERROR_N2000, reqData, e);
        } finally {
            synchronized (mCallCacheMap) {
                // Removing the entry in finally drops it whether the call succeeded or threw.
                mCallCacheMap.remove(reqData.getReqUuid());
            }
        }
        return respData;
    }

    protected <T> ResponseData<T> buildMyResp(
            Response response, Class<T> clazz, RequestData reqData) throws IOException {
        ResponseData<T> resultData = null;
        int responseCode = response.code();
        if (response.isSuccessful()) {
            if (mStreamParser != null)
                resultData = mStreamParser.parseStream2Data(
                        response.body().byteStream(), clazz, reqData);
            if (resultData == null)
                resultData = this.parseDefaultResponseData(response, clazz, reqData);
            resultData.responseCode = responseCode;
            resultData.setUuid(reqData.getReqUuid());
            // Declared length from the response, or -1 when the server gave none.
            resultData.contentLength = response.body().contentLength();
            Headers headers = response.headers();
            int size = headers.size();
            for (int i = 0; i < size; i++) {
                resultData.addHeader(headers.name(i), headers.value(i));
            }
        } else {
            // Failed responses are closed here. No body text reaches the caller.
            response.body().close();
            resultData = ResponseData.createErrorResp(responseCode, 
                    ResponseData.CODE_RESPONSE_FAIL_N2000, reqData,
                    new Exception("请求失败，response.isSuccessful() returns false"));
        }
        return resultData;
    }

    // 使得继承本类有权可重写 如parseJson方法
    @SneakyThrows
    protected <T> ResponseData<T> parseDefaultResponseData(
            Response response, Class<T> clazz, RequestData req) throws IOException {
        // Picks the result by class in this order: String, InputStream, File, Bitmap, then the
        // basic function's object builder. Because isAssignableFrom is used, asking for
        // Object.class matches the InputStream branch first.
        int responseCode = response.code();
        ResponseData<T> resultData;
        String responseStr;
        if (clazz == String.class) {
            resultData = new ResponseData<>();
            responseStr = response.body().string();
            resultData.data = (T) responseStr;
            resultData.dataCode = ResponseData.CODE_SUCC_0;
        } else if (clazz.isAssignableFrom(InputStream.class)) {
            //流返回，需要调用方手动关闭
            resultData = new ResponseData<>();
            resultData.data = (T) response.body().byteStream();
            resultData.dataCode = ResponseData.CODE_SUCC_0;
        } else if (clazz.isAssignableFrom(File.class)) {
            // innerData is expected to be the {targetPath, callback} array that execFileRequest
            // builds.
            Object[] arrayObj = (Object[]) req.innerData;
            String _tempFilePath = (String) arrayObj[0];
            NetProgressCallBack _callBack = (NetProgressCallBack) arrayObj[1];
            File file = new File(_tempFilePath);
            boolean isDelete = true;
            // An existing file is deleted first. If the delete fails, nothing is downloaded and a
            // local-operation error is returned.
            if (file.exists()) {
                isDelete = file.delete();
            }
            if (isDelete) {
                response2File(response, _callBack, file);
                resultData = new ResponseData<>();
                resultData.data = (T) file;
                resultData.dataCode = ResponseData.CODE_SUCC_0;
            } else {
                resultData = ResponseData.createErrorResp(responseCode, 
                        ResponseData.CODE_LOCAL_OPERATION_FAIL_N3000, "文件覆盖（删除）失败", req);
            }
        } else if (clazz.isAssignableFrom(Bitmap.class)) {
            resultData = new ResponseData<>();
            resultData.data = (T) BitmapFactory.decodeStream(response.body().byteStream());
            resultData.dataCode = ResponseData.CODE_SUCC_0;
        } else {
            Headers headers = response.headers();
            // Headers are collected in a HashMap, so a repeated header name keeps only its last
            // value.
            HashMap<String, String> headersMap = new HashMap<>();
            int size = headers.size();
            for (int i = 0; i < size; i++) {
                headersMap.put(headers.name(i), headers.value(i));
            }
            responseStr = response.body().string();
            resultData = HttpTool.getBasicFunction()
                    .buildObjFromString(headersMap, responseStr, clazz, req);
            if (resultData == null) {
                resultData = ResponseData.createErrorResp(responseCode, 
                        ResponseData.CODE_LOCAL_OPERATION_FAIL_N3000, req,
                        new Exception("HttpTool.getBasicFunction()" +
                                ".buildObjFromString(headersMap, response.body().string(), clazz, req); returns null"));
            }
        }
        return resultData;
    }

    @SneakyThrows
    protected void response2File(Response response, NetProgressCallBack _callBack, File file) throws IOException {
        long totalBytesRead;
        long contentLen = response.body().contentLength();
        totalBytesRead = 0;
        BufferedSource bufferedSource = response.body().source();
        BufferedSink fileSink = Okio.buffer(Okio.sink(file));
        int bufferLength = BUFFER_LENGTH;
        byte[] buffer = new byte[bufferLength];
        int bytesRead;
        int lastProgressValue = 0;
        try {
            while ((bytesRead = bufferedSource.read(buffer)) != -1) {
                fileSink.write(buffer, 0, bytesRead);
                totalBytesRead += bytesRead; // 不断累加
                // Example: 512 of 2048 bytes gives 25. A length of 0 or -1 keeps progress at 0,
                // and no callback fires.
                int currentProgressValue = contentLen > 0 ? (int) (totalBytesRead * 100L / contentLen) : 0;
                if (currentProgressValue - lastProgressValue >= ACCURACY) {  // 当进度比上次进度大1或更大时才触发回调
                    if (_callBack != null) {  // 进度回调
                        _callBack.onProgress(currentProgressValue);
                    }
                    lastProgressValue = currentProgressValue; // 记录本次进度
                }
            }
            // The explicit close flushes the last buffered bytes, so an error there reaches the
            // caller. The quiet close in finally covers the failure path.
            fileSink.close();
        } finally {
            closeStreamSilently(bufferedSource, fileSink);
        }
    }

    protected OkHttpClient getOkHttpClient(int connectTimeout) {
        OkHttpClient _okHttpClient = mOkHttpClient;
        // -1 means the default timeout. Any other value builds a new client with that connect
        // timeout and its own interceptors on every call, and that client is never stored.
        if (connectTimeout != -1) {
            _okHttpClient = createOkhttpClient().newBuilder()
                    .connectTimeout(connectTimeout, TimeUnit.SECONDS).build();
            _okHttpClient = initInterceptor(_okHttpClient);
        } else if (!initInterceptorAlready) {
            synchronized (OkHttpConnector.class) {
                if (!initInterceptorAlready) {
                    _okHttpClient = initInterceptor(_okHttpClient);
                    mOkHttpClient = _okHttpClient;
                    initInterceptorAlready = true;
                }
            }
        }
        // Reads the field rather than the local, so a thread that skipped the lock still gets the
        // client another thread just built.
        return connectTimeout != -1 ? _okHttpClient : mOkHttpClient;
    }

    protected OkHttpClient initInterceptor(OkHttpClient client) {
        OkHttpClient.Builder _builder = client.newBuilder();
        //inner indicate logger interceptor
        if (HttpTool.getBasicFunction().isDebuggable()) {
            // Added as a network interceptor, so it logs the request as sent, after application
            // interceptors such as MyInterceptor.
            _builder.addNetworkInterceptor(new LoggerInterceptor());
        }
        _builder.addInterceptor(new MyInterceptor(this));
        return _builder.build();
    }

    protected String addQueryUrl(String baseUrl, String query) throws MalformedURLException {
        if (hasQuery(baseUrl)) {
            if (baseUrl.endsWith("&")) {
                return baseUrl + query;
            } else {
                return baseUrl + "&" + query;
            }
        } else {
            if (baseUrl.endsWith("?")) {
                return baseUrl + query;
            } else {
                return baseUrl + "?" + query;
            }
        }
    }

    @SneakyThrows
    protected boolean hasQuery(String baseUrl) throws MalformedURLException {
        URL url = new URL(baseUrl);
        String query = url.getQuery();
        // A query of only whitespace counts as none.
        return !(query == null || TextUtils.isEmpty(query.trim()));
    }

    protected Request buildOkhttpReq(RequestData reqData) throws MalformedURLException {
        Request req = null;
        String url = reqData.getUrl();
        List<NameValuePair> listGetParam = reqData.getRequestParams();
        List<NameValuePair> listHeaders = reqData.getHeaders();
        String requestMethod = reqData.getRequestMethod();
        Request.Builder httpReqBuilder = new Request.Builder();
        // header() replaces earlier values, so when a name appears twice in the list, only its
        // last value is sent.
        if (!isCollectionEmpty(listHeaders)) {
            for (NameValuePair pair : listHeaders) {
                httpReqBuilder.header(pair.getName(), pair.getValue());
            }
        }
        // 文件上传固定使用POST
        if (reqData.innerFlag == 4) {
            // The forced method is also written back into the request data.
            reqData.setRequestMethod(POST);
            requestMethod = POST;
        }
        //是否需要对GET或POST请求进行加密
        if (HttpTool.getBasicFunction().isEncryptEnable(reqData)) {
            //判断 单次请求 是否支持加密
            if (reqData.isEncryptEnable()) {
                String encryptParam = RequestEncrypter.encrypt(reqData);
                // The encrypted parameter string comes from native code. It is added to the query
                // before any GET parameters below.
                url = addQueryUrl(url, encryptParam);
            }
        }
        // JSON requests return here, skipping the GET and POST branches whatever method the
        // request names.
        if (reqData.innerFlag == 16) {
            req = httpReqBuilder
                    .post(RequestBody.create(MediaType.parse("application/json"), reqData.jsonObject.toJSONString()))
                    .url(url)
                    .addHeader("content-type", "application/json")
                    .addHeader("cache-control", "no-cache")
                    .build();
            return req;
        }
        if (GET.equalsIgnoreCase(requestMethod)) {
            String getParam = getParameter(listGetParam);
            if (getParam.length() > 0) {
                url = addQueryUrl(url, getParam);
            }
            httpReqBuilder.url(url);
            req = httpReqBuilder.build();
        }
        if (POST.equalsIgnoreCase(requestMethod)) {
            httpReqBuilder.url(url);
            // FormBody encodes the pairs. A null value becomes the text "null" through
            // String.valueOf.
            if (reqData.innerFlag == 0) {
                FormBody.Builder formBuilder = new FormBody.Builder();
                if (!isCollectionEmpty(listGetParam)) {
                    for (NameValuePair pair : listGetParam) {
                        formBuilder.add(pair.getName(), String.valueOf(pair.getValue()));
                    }
                }
                req = httpReqBuilder.post(formBuilder.build()).build();
            } else if (reqData.innerFlag == 4) {
                String contentType = reqData.getUploadFileContentType();
                httpReqBuilder.header("Connection", "Keep-Alive");
                httpReqBuilder.header("Charset", "UTF-8");
                // This header pairs with the head and tail that FileUploadRequestBody writes for
                // the same flag. Without it, the bare file is sent with the upload content type.
                if (reqData.isNeedYNFormat()) {
                    httpReqBuilder.header("Content-Type", "multipart/form-data;boundary=" + FileUploadRequestBody.boundary);
                }
                req = httpReqBuilder.post(new FileUploadRequestBody(reqData, contentType)).build();
            }
        }
        return req;
    }

    /**
     * Treats null, and any object that is not a collection, map or array, as empty.
     */
    protected boolean isCollectionEmpty(Object _collection) {
        if (_collection == null)
            return true;
        if (_collection instanceof Collection) {
            if (((Collection) _collection).size() > 0)
                return false;
        } else if (_collection instanceof Map) {
            if (((Map) _collection).size() > 0)
                return false;
        } else if (_collection.getClass().isArray()) {
            if (Array.getLength(_collection) > 0) {
                return false;
            }
        }
        return true;
    }

    /**
     * Close errors are ignored, so one failure does not skip the rest. The result is always true.
     */
    protected boolean closeStreamSilently(Closeable... closeable) {
        for (Closeable aCloseable : closeable) {
            if (aCloseable != null) {
                try {
                    aCloseable.close();
                } catch (IOException ex) {
                }
            }
        }
        return true;
    }

    @Override
    public boolean cancelCall(String reqUuid) {
        Call _call;
        synchronized (mCallCacheMap) {
            _call = mCallCacheMap.get(reqUuid);
        }
        if (_call != null) {
            _call.cancel();
            return true;
        }
        return false;
    }

    @Override
    public OkHttpClient getClient() {
        return mOkHttpClient;
    }

    @Override
    public ResponseData<File> execFileRequest(RequestData req,
                                                   String targetPath, NetProgressCallBack _callBack) {
        // The target path and callback travel in innerData to the File branch of
        // parseDefaultResponseData.
        req.innerData = new Object[]{targetPath, _callBack};
        req.innerFlag = 8;
        return execObjRequest(req, File.class);
    }

    /**
     * 模拟表单提交
     */
    @Override
    public <T> ResponseData<T> uploadFile(RequestData req,
                                               Class<T> clazz, NetProgressCallBack callBack) {
        // Flag 4 makes buildOkhttpReq force POST and send a FileUploadRequestBody, which reads the
        // callback from innerData.
        req.innerFlag = 4;
        req.innerData = callBack;
        return execObjRequest(req, clazz);
    }

    /**
     * [a=1, b=2] gives "a=1&b=2"; the trailing '&' is trimmed. Values are percent-encoded, so a
     * space, '&', '=' or '#' stays in its value. A null or empty list gives "".
     */
    protected String getParameter(List<NameValuePair> list) {
        String resultStr = "";
        try {
            if (list != null && list.size() > 0) {
                StringBuilder sb = new StringBuilder();
                for (NameValuePair _param : list) {
                    sb.append(_param.getName());
                    sb.append('=');
                    sb.append(Uri.encode(String.valueOf(_param.getValue())));
                    sb.append('&');
                }
                sb.setLength(sb.length() - 1);
                resultStr = sb.toString();
            }
        } catch (Exception e) {
            printLogError(e);
        }
        return resultStr;
    }

    //<editor-fold desc="日志相关">
    protected static void printLogInfo(String msgTag, String msg) {
        HttpTool.getBasicFunction().printLogInfo(msgTag, msg);
    }

    static void printResponseBody(String msgTag, String msg) {
        HttpTool.getBasicFunction().printResponseBody(msgTag, msg);
    }

    protected static void printLogError(Throwable e) {
        // Checked for null here, because this runs from catch blocks, where the basic function may
        // not be set.
        if (HttpTool.getBasicFunction() != null) {
            HttpTool.getBasicFunction().printErrorInfo(e);
        }
    }
    //</editor-fold>
}
