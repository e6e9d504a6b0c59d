/*
 * Carries the result of one request: the connectivity code (responseCode), the server's semantic
 * code (dataCode) and message, the parsed data, response headers, and the originating request.
 * Success is judged only by dataCode.
 */
package com.calterel.android.netframework;

import android.os.Bundle;

import java.util.HashMap;

/**
 * 网络请求返回封装类
 *
 * dataCode为0时表示成功
 */
public class ResponseData<T> {
    /**
     * createErrorResp uses this text both as a fallback message and as a prefix when no message is
     * given.
     */
    public static final String DEFAULT_ERROR_MSG="网络错误";
    public static final String CALL_CANCELLED = "请求取消：Local";
    public static final int CODE_NO_NETWORK_N1000 = -1001;
    public static final int CODE_CONNECTION_FAIL_N1000 = -1000;


    public static final int CODE_FRAMEWORK_ERROR_N2000 = -2000;//框架处理发生异常
    public static final int CODE_RESPONSE_FAIL_N2000 = -2001;//服务器返回错误码


    public static final int CODE_LOCAL_DATA_FAIL_N3000 = -3000; //总的本地数据异常
    public static final int CODE_LOCAL_OPERATION_FAIL_N3000 = -3008;  //本地数据操作异常
    public static final int CODE_NULL_POINTER_N3000 = -3001;  //空指针异常
    public static final int CODE_CANCELED_TASK_N3000 = -3003;  //任务已被取消



    public static final int CODE_SUCC_0 = 0;
    /**
     * Differs from the other failure codes in this class, which all lie between -3008 and -1000.
     */
    public static final int RESPONSE_CODE_RESP_FAIL_N900 = -900;



    protected long contentLength;
    public Exception getException() {
        return exception;
    }

    protected void setException(Exception exception) {
        this.exception = exception;
    }


    public long getContentLength(){
        return contentLength;
    }


    /**
     * responseCode反馈的是网络连通性情况
     * dataCode反馈的是服务器返回的错误码，dataMsg是该错误码对应的错误提示信息
     */
    protected int responseCode;
    /**
     * Defaults to 0, which equals CODE_SUCC_0, so a response whose dataCode is never set counts as
     * successful.
     */
    protected int dataCode;
    protected String dataMsg;

    protected T data = null;
    private Exception exception;


    private String uuid;
    protected RequestData fromReq;
    String fromUrl;



    private Bundle tag;
    /**
     * Created empty for every instance, so getHeaders never returns null.
     */
    private HashMap<String, String> headers = new HashMap<>();

    protected ResponseData() {
    }

    /**
     * responseCode is left at 0, and fromReq and the exception stay null.
     */
    public ResponseData(int code, String msg, T data) {
        this.dataCode = code;
        this.dataMsg = msg;
        this.data = data;
    }

    public RequestData getFromReq() {
        return fromReq;
    }

    public String getFromUrl() {
        return fromUrl;
    }

    public Bundle getTag() {
        return tag;
    }

    public void setTag(Bundle tag) {
        this.tag = tag;
    }

    public HashMap<String, String> getHeaders() {
        return headers;
    }

    /**
     *
     * @return 服务器返回的状态码
     */
    public int getResponseCode() {
        return responseCode;
    }


    /**
     *
     * @return 服务器返回的语义化状态码。当为0时一切正常。
     * 当dataCode不为0时，dataMsg代指代码的错误提示字符串。
     */
    public int getDataCode() {
        return dataCode;
    }

    public String getDataMsg() {
        return dataMsg;
    }

    public T getData() {
        return data;
    }

    /**
     * A repeated header name overwrites the earlier value, since the storage is a HashMap.
     */
    protected void addHeader(String key, String value) {
        headers.put(key, value);
    }


    /**
     * Ignores responseCode, so a transport code that signals a problem still reports ok if
     * dataCode is 0.
     */
    public boolean isOk() {
        return dataCode==CODE_SUCC_0;
    }



    /**
     * With a null message the text becomes the default plus the code. For example, errorCode -1000
     * gives "网络错误-1000".
     */
    public static <T> ResponseData<T> createErrorResp(int responseCode,int errorCode,String msg,RequestData fromReq) {
        return createErrorResp(responseCode,errorCode,msg ==null?DEFAULT_ERROR_MSG +errorCode: msg,fromReq,null);
    }

    public static <T> ResponseData<T> createErrorResp(int responseCode,int errorCode,RequestData fromReq,Exception e) {
        return createErrorResp(responseCode,errorCode,DEFAULT_ERROR_MSG,fromReq,e);
    }


    /**
     * The data stays null, and the uuid and fromUrl are not set here.
     */
    public static <T> ResponseData<T> createErrorResp(int responseCode,int errorCode,String msg,RequestData fromReq,Exception e) {
        ResponseData<T> rd =new ResponseData();
        rd.dataCode=errorCode;
        rd.responseCode=responseCode;
        rd.dataMsg=msg;
        rd.fromReq = fromReq;
        rd.exception=e;
        return rd;
    }


    public String getUuid() {
        return uuid;
    }

    protected void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
