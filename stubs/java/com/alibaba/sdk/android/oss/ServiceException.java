// Stand-in for Aliyun OSS's ServiceException: the server refused the request.
package com.alibaba.sdk.android.oss;

/**
 * Unlike the real ServiceException, no OSS error code or request id is kept.
 */
public class ServiceException extends Exception {

    private final int statusCode;
    private final String rawMessage;

    public ServiceException(int statusCode, String rawMessage) {
        super("HTTP " + statusCode + ": " + rawMessage);
        this.statusCode = statusCode;
        this.rawMessage = rawMessage;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getRawMessage() {
        return rawMessage;
    }
}
