/*
 * Sends requests over one shared OkHttp client, blocking the calling thread, and reports the
 * outcome through the callback before returning. For form requests it adds the session id and
 * global headers, passes the params plus those headers to NetUtil.encryptRequest, and splits the
 * result into a timestamp header and extra params, then builds a GET query or a POST form. Uploads
 * stream one file as a single multipart part and report progress per chunk. Both paths parse a 2xx
 * body as JSON and pass its code and msg to onSuccess; any other status, an unparseable body or an
 * exception ends in onFailure with NetRequestResult.errorMsg.
 */
package com.nortevex.driver.net;

import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;
import com.nortevex.driver.app.DriverApplication;
import com.nortevex.driver.components.common.util.update.CheckUpVersionUtils;
import com.nortevex.driver.util.LogUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okio.BufferedSink;

import org.json.JSONException;
import org.json.JSONObject;
import com.nortevex.driver.util.JsonUtil;
import com.nortevex.driver.util.AppUtil;
import com.nortevex.driver.util.TimeUtil;

public class HttpRequest_Okhttp implements IHttpRequest {

    protected static final String TAG = HttpRequest_Okhttp.class.getName();

    // TODO 这个Client在实际使用的过程中应该是全局唯一的
    public static OkHttpClient okHttpClient = new OkHttpClient();

    // 取全局的sharedpreference
    public SharedPreferences mSharedPreferences = PreferenceManager
            .getDefaultSharedPreferences(DriverApplication.getAppContext());

    static {
        // Runs once when the class loads, so these timeouts apply to every call made on the shared
        // client by any instance.
        LogUtil.d(TAG, "static code; okhttpclient set timeout");
        // Timeout.
        okHttpClient.setConnectTimeout(15, TimeUnit.SECONDS);
        okHttpClient.setWriteTimeout(30, TimeUnit.SECONDS);
        okHttpClient.setReadTimeout(30, TimeUnit.SECONDS);
    }

    /**
     * 请求接口
     *
     * @param url URL
     * @param requestParamsMap 参数
     */
    @Override
    public void requestAPI(String url, HashMap<String, Object> requestParamsMap, String requestMethod,
                           final HttpRequestCallBack requestCallBack) {

        // 获取全局请求头
        String[] mGlobalHeaders = NetUtil.getGlobalHeaders();
        // Empty string when no session is stored; the header is still sent with that value.
        String mSessionId = mSharedPreferences.getString("session_id", "");

        Request.Builder mBuilder = new Request.Builder();
        // header() replaces an earlier value of the same name, so a global header called sessionid
        // would override this one.
        mBuilder.header("sessionid", mSessionId);

        // Global headers come as a flat array of alternating names and values, [n1, v1, n2, v2];
        // the length must be even, since i + 1 is read on each step.
        for (int i = 0; i < mGlobalHeaders.length; i += 2) {
            mBuilder.header(mGlobalHeaders[i], mGlobalHeaders[i + 1]);
        }

        // 因为数据加密的方法用到了参数，所以这里也得添加
        Map<String, Object> paramsComputeMap = new HashMap<String, Object>();

        // 请求参数的值
        if (requestParamsMap != null) {
            // Copied so the merge below does not add header values to the caller's map.
            paramsComputeMap.putAll(requestParamsMap);
        }
        // 请求头的值
        for (int i = 0; i < mGlobalHeaders.length; i += 2) {
            paramsComputeMap.put(mGlobalHeaders[i], mGlobalHeaders[i + 1]);
        }

        // Put last, so it overrides any parameter or global header with the same key in the map
        // given to encryptRequest.
        paramsComputeMap.put("sessionid", mSessionId);

        // The result is parsed below as key=value pairs joined by '&'; a null or empty result
        // skips both the timestamp header and the extra params.
        String encodeResult = NetUtil.encryptRequest(url, paramsComputeMap);
        if(!TextUtils.isEmpty(encodeResult)) {
            // Splitting on '&' or '=' turns "a=1&timestamp=9" into [a, 1, timestamp, 9]. Trailing
            // empties are dropped, so "a=1&b=" gives [a, 1, b]; that odd length discards the whole
            // result below.
            String result[]  = encodeResult.split("&|=");

            // Only an even count is used, so each key at i has its value at i + 1.
            if(result != null && result.length > 0 && result.length % 2 == 0) {

                // timestamp put header ；其余put到body体中
                for (int i = 0; i < result.length; i += 2) {

                    if("timestamp".equals(result[i])) {
                        mBuilder.header("timestamp", result[i + 1]);
                    } else {
                        if(requestParamsMap == null) {
                            // Sized to the number of pairs, e.g. 4 split parts give capacity 2.
                            requestParamsMap = new HashMap<String, Object>(result.length / 2);
                        }
                        // When the caller passed a map, the pairs are written into that same map,
                        // overwriting same-named params, so the caller sees them after the call.
                        requestParamsMap.put(result[i], result[i + 1]);
                    }

                }
            }
        }

        Request okRequest = null;

        // The method is matched case-insensitively against get and post only; GET puts the params
        // into the URL, POST into a form body.
        if("get".equalsIgnoreCase(requestMethod)) {
            String strResultUrl = url;
            // Includes the pairs merged in from the encryption result.
            String mParameter = getParameter(requestParamsMap);
            // 将URL与参数拼接
            strResultUrl = NetUtil.addQueryUrl(url, mParameter);
            mBuilder.url(strResultUrl);
            okRequest = mBuilder.build();
            LogUtil.i("get request=" + okRequest.toString());
        }

        if("post".equalsIgnoreCase(requestMethod)) {
            mBuilder.url(url);
            FormEncodingBuilder formEncodingBuilder = new FormEncodingBuilder();
            // When neither the caller nor the encryption result supplied params, the form body is
            // empty.
            if(requestParamsMap != null) {
                LogUtil.i("httpRequest requestParamsMap=" + requestParamsMap.toString());
                for (String key : requestParamsMap.keySet()) {
                    // String.valueOf turns a null value into the text "null".
                    formEncodingBuilder.add(key, String.valueOf(requestParamsMap.get(key)));
                }
            }
            RequestBody formBody = formEncodingBuilder.build();
            okRequest = mBuilder.post(formBody).build();

            LogUtil.i("post request=" + okRequest.toString());
        }

        try {
            // execute() blocks until the response arrives or one of the static-block timeouts
            // fires, so the callback below runs on this thread before requestAPI returns.
            Response response = okHttpClient.newCall(okRequest).execute();
            // isSuccessful covers statuses 200 to 299 only.
            if(response.isSuccessful()) {
                long localTime   = System.currentTimeMillis();
                // Server time from the server_date header; only a positive result is stored below.
                long serverTimeStamp = AppUtil.changeString2Long(response.header("server_date"));

                // 存入时间差
                if (serverTimeStamp > 0) {
                    // Stored as server minus local time, e.g. server 1,000,500 ms and local
                    // 1,000,000 ms store +500.
                    TimeUtil.saveDiffTime(serverTimeStamp - localTime);
                }

                // 根据头标识判断客户端是否要更新
                if (Boolean.parseBoolean(response.header("android_client_update")) &&
                        CheckUpVersionUtils.isNeedCheckUpgrade(url)) {
                    // Reached only when the header reads "true" in any letter case (a missing
                    // header parses as false) and isNeedCheckUpgrade accepts this URL.
                    CheckUpVersionUtils.checkAppVersion();
                }

                // string() reads the whole body into memory and closes it.
                String body = response.body().string();

                LogUtil.i("okhttp body=" + body);

                try {
                    JSONObject jsonObject = new JSONObject(body);
                    // code and msg are read through JsonUtil; the full object is also handed on so
                    // callers can read other fields.
                    int errorCode = JsonUtil.getJsonInt(jsonObject, "code");
                    String errorMsg = JsonUtil.getJsonString(jsonObject, "msg");

                    // Called for any parseable body whatever its code; judging the code is left to
                    // the callback. An exception thrown inside onSuccess reaches the outer catch
                    // and also triggers onFailure.
                    requestCallBack.onSuccess(errorCode, errorMsg, jsonObject);
                } catch (JSONException e) {
                    LogUtil.e("okHttp 异常" + e.getMessage());
                    // A 2xx body that isn't JSON is reported with the same generic message as a
                    // network error.
                    requestCallBack.onFailure(NetRequestResult.errorMsg);
                }

            } else {
                LogUtil.e("okhttp onFailure : " + response.code() + ":"
                        + response.message());
                // Closed to release the connection, since this path never reads the body.
                response.body().close();
                requestCallBack.onFailure(NetRequestResult.errorMsg);
            }

        } catch (Exception e) {
            LogUtil.e("okhttp error : " + e.toString());
            // Timeouts and I/O errors end here; the exception text is only logged and the callback
            // gets the generic message.
            requestCallBack.onFailure(NetRequestResult.errorMsg);
        }
    }


    /**
     * 将参数转换为string类型
     *
     * @param mParamsMap 参数集合
     * @return 转换后的string
     */
    private String getParameter(HashMap<String, Object> mParamsMap) {

        // Returned as is for a null or empty map, giving an empty query string.
        String mParameter = "";

        try {
            if (mParamsMap != null && mParamsMap.size() > 0) {
                StringBuilder buf = new StringBuilder();
                // HashMap order is unspecified, so pair order in the query can differ between
                // calls; keys are appended unencoded.
                for (Map.Entry<String, Object> entry : mParamsMap.entrySet()) {
                    // Percent-encoded, so a space, '&', '=' or non-ASCII text stays one value.
                    buf.append(entry.getKey()).append('=')
                            .append(Uri.encode(String.valueOf(entry.getValue())))
                            .append('&');
                }
                // Drops the trailing '&'; the map is non-empty here, so at least one was appended.
                // E.g. {a=1, b=x y} yields a=1&b=x%20y, in either order.
                buf.setLength(buf.length() - 1);
                mParameter = buf.toString();
            }
        } catch (Exception e) {
            // Only logged; mParameter is assigned only after the loop, so the empty string is
            // returned.
            LogUtil.d("请求参数转换错误");
        }

        return mParameter;
    }


    /**
     * 请求接口
     *
     * @param url URL
     * @param filePath 文件路径
     */
    @Override
    public void postDataByStream(String url, final String filePath, final HttpRequestCallBack requestCallBack) {

        // Text after the last '/', e.g. "/sdcard/a/p.jpg" gives "p.jpg"; a path with no '/' is
        // used whole, since lastIndexOf returns -1.
        final String fileName = filePath.substring(filePath.lastIndexOf("/") + 1);

        // File.length() is 0 for a missing file; it is used only as the total in progress reports.
        final long fileLength = new File(filePath).length();

        // Unlike requestAPI, no global headers, encryption or timestamp are added; the client
        // headers are set here directly.
        Request.Builder mBuilder = new Request.Builder();

        mBuilder.header("x-cli-ch", AppUtil.getAppChannel(DriverApplication.getAppContext()));
        mBuilder.header("sessionid", mSharedPreferences.getString("session_id", ""));
        mBuilder.header("x-cli-ver", String.valueOf(AppUtil.getVersionCode(DriverApplication.getAppContext())));

        // Percent-encoded so spaces or non-ASCII characters in the model name become escapes.
        mBuilder.header("x-cli-model", Uri.encode(Build.MODEL));

        mBuilder.header("x-cli-os", "Android" + android.os.Build.VERSION.RELEASE);
        mBuilder.header("Connection", "Keep-Alive");
        mBuilder.header("Charset", "UTF-8");
        // The boundary ***** here must match the delimiter lines written in writeTo.
        mBuilder.header("Content-Type", "multipart/form-data;boundary=*****");

        RequestBody fileBody = new RequestBody() {

            @Override
            public MediaType contentType() {
                // No media type is given here; the Content-Type header set above, with its
                // boundary, describes the body.
                return null;
            }

            @Override
            public void writeTo(BufferedSink bufferedSink) throws IOException {
                // Opening delimiter: two dashes plus the boundary.
                bufferedSink.writeUtf8("--*****\r\n");

                // 文件名字
                bufferedSink
                        .writeUtf8("Content-Disposition: form-data; name=\"upload_pic\";filename=\""
                                + fileName + "\"\r\n");
                // The blank line ends the part headers; the file bytes follow.
                bufferedSink.writeUtf8("\r\n");

                // Opened only when OkHttp writes the body; a missing file throws here, out of
                // execute(), and lands in the catch below as onFailure.
                FileInputStream fStream = new FileInputStream(filePath);

                try {
                    // 设置每次写入1024bytes
                    int bufferSize = 1024;

                    long writtenLength = 0;

                    LogUtil.d("file path = " + filePath);

                    byte[] buffer = new byte[bufferSize];

                    int length = -1;

                    // 从文件读取数据至缓冲区
                    while ((length = fStream.read(buffer)) != -1) {
                        // 将数据写入请求体
                        bufferedSink.write(buffer, 0, length);

                        // The running total is reported after each chunk, on the thread running
                        // execute(); e.g. a 2500-byte file read in full buffers reports 1024,
                        // 2048, 2500.
                        writtenLength = writtenLength + length;

                        // 跟进处理进度
                        requestCallBack.onProgress(writtenLength, fileLength);
                    }

                    // CRLF ends the file data, then the closing delimiter with trailing dashes
                    // ends the multipart body.
                    bufferedSink.writeUtf8("\r\n");
                    bufferedSink.writeUtf8("--*****--\r\n");
                } finally {
                    // Closed even when a read or write fails.
                    fStream.close();
                }
            }
        };

        mBuilder.url(url);
        Request okRequest = mBuilder.post(fileBody).build();

        try {
            // Blocks like requestAPI; the body is streamed and progress reported during this call.
            Response response = okHttpClient.newCall(okRequest).execute();
            // Response handling matches requestAPI, minus the server-time and update-header
            // checks.
            if(response.isSuccessful()) {
                String body = response.body().string();

                LogUtil.i("okhttp body=" + body);

                try {
                    JSONObject jsonObject = new JSONObject(body);
                    int errorCode = JsonUtil.getJsonInt(jsonObject, "code");
                    String errorMsg = JsonUtil.getJsonString(jsonObject, "msg");

                    requestCallBack.onSuccess(errorCode, errorMsg, jsonObject);
                } catch (JSONException e) {
                    LogUtil.e("okHttp 异常" + e.getMessage());
                    requestCallBack.onFailure(NetRequestResult.errorMsg);
                }

            } else {
                LogUtil.e("okhttp onFailure : " + response.code() + ":"
                        + response.message());
                response.body().close();
                requestCallBack.onFailure(NetRequestResult.errorMsg);
            }

        } catch (Exception e) {
            // The stack trace is printed and only the cause is logged; the callback gets the
            // generic message.
            e.printStackTrace();
            LogUtil.i("err =" + e.getCause());
            requestCallBack.onFailure(NetRequestResult.errorMsg);
        }
    }

}
