/*
 * Logs each request and its response under one tag that holds a random number, so the two log
 * blocks of a call can be matched. A body with a known length under the limit is read fully into
 * memory and logged as UTF-8 text. It is then replaced by a new body built from the copied bytes,
 * because reading used up the original. Larger bodies, and bodies of unknown length, are only
 * noted and pass through untouched.
 */
package com.calterel.android.netframework;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Random;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.internal.http.RealResponseBody;

import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;

class LoggerInterceptor implements Interceptor {
    /**
     * Exclusive upper bound of 51200 bytes, used for both request and response bodies.
     */
    public static final int MAX_CONTENT_SIZE = 50 * 1024;//byte
    Random rand = new Random();
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        RequestBody requestBody = request.body();
        // Fills a number from 0 to 999999 into the connector's tag format.
        String currentLogTag = String.format(OkHttpConnector.LOGGER_TAG, rand.nextInt(1000000));
        StringBuilder logInfo = new StringBuilder();
        logInfo.append("发起" + request.method() + "请求，地址：")
                .append(request.url().toString() + "\n")
                .append("当前线程：" + Thread.currentThread().getName() + "\n")
                .append("请求头：\n")
                .append(request.headers().toString() + "\n");
        if (requestBody == null) {
            logInfo.append("无请求体");
        } else {
            long contentLength = requestBody.contentLength();
            // Bodies of known length below the limit are written here once, and the request is
            // then sent from the copied bytes.
            if (contentLength >= 0 && contentLength < MAX_CONTENT_SIZE) {
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                BufferedSink bufferedSink = Okio.buffer(Okio.sink(stream));
                requestBody.writeTo(bufferedSink);//将请求体数据写入buffer
                bufferedSink.flush();
                byte[] requestBytes = stream.toByteArray();
                logInfo.append(",请求体：\n\t\t" + new String(requestBytes, "UTF-8"));
                bufferedSink.close();
                // For a FileUploadRequestBody, the writeTo above also fires its progress
                // callbacks, so progress is reported while the body is copied here.
                request = request.newBuilder()
                        .method(request.method(), RequestBody.create(requestBody.contentType(), requestBytes))
                        .build();
            } else {
                logInfo.append(request.url().toString() + ",请求体长度大于51200byte");
            }
        }
        OkHttpConnector.printLogInfo(currentLogTag, logInfo.toString());
        Response resp = chain.proceed(request);
        logInfo.setLength(0);
        String outPutBody = null;
        ResponseBody responseBody = resp.body();
        logInfo.append("请求响应，响应码：" + resp.code() + "\n")
                .append("响应头：\n" + resp.headers().toString() + "\n");
        if (responseBody != null) {
            long contentLength = responseBody.contentLength();
            logInfo.append("响应体长度：" + contentLength + "，类型：" + responseBody.contentType() + "\n");
            // An unknown length of -1 fails the first test, so such bodies, chunked ones for
            // example, are never buffered.
            if (contentLength >= 0 && contentLength < MAX_CONTENT_SIZE) {
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                BufferedSink bufferedSink = Okio.buffer(Okio.sink(stream));
                BufferedSource bufferedSource = responseBody.source();
                bufferedSource.readAll(bufferedSink);
                bufferedSink.flush();
                logInfo.append("响应体见下：\n");
                outPutBody = new String(stream.toByteArray(), "UTF-8");
                //put buffered source back to my body
                BufferedSource source = Okio.buffer(Okio.source(new ByteArrayInputStream(stream.toByteArray())));
                resp = resp.newBuilder()
                        .body(new RealResponseBody(resp.headers(), source)).build();
            } else {
                logInfo.append("响应体大小超过51200byte，无法输出为Log");
            }
        } else {
            logInfo.append("响应体:" + "无");
        }
        // When the body was captured, the log goes out in three parts: headers, the body through
        // its own printer, and an end marker. Otherwise it goes out as one block.
        if (outPutBody != null) {
            OkHttpConnector.printLogInfo(currentLogTag, logInfo.toString());
            OkHttpConnector.printResponseBody(currentLogTag, outPutBody);
            OkHttpConnector.printLogInfo(currentLogTag, "\n请求结束");
        } else {
            OkHttpConnector.printLogInfo(currentLogTag, logInfo.append("\n请求结束").toString());
        }
        return resp;
    }
}
