/*
 * Turns callback-style requests through HttpUtilYN into a NetRequestResult that the callback fills
 * in and the method then returns. Filling it before return depends on the selected tool invoking
 * the callback before setRequest or postDataByStream returns, as the OkHttp tool does.
 * requestDataByMethod and post treat code 4 by showing the message and forcing logout on the main
 * thread, leaving data null; requestInBackground copies every code as is. Failure codes differ:
 * -100 for requests, 10 for uploads.
 */
package com.nortevex.driver.net;

import android.os.Handler;
import android.os.Looper;

import com.nortevex.driver.control.BaseControl;

import java.util.HashMap;

import org.json.JSONObject;
import com.nortevex.driver.util.AppUtil;
import com.nortevex.driver.app.DriverApplication;
import com.nortevex.driver.components.personalcenter.helper.LogoutHelper;
import com.nortevex.driver.util.UIUtil;

/**
 * 请求结果
 * 
 * 
 */
public class HttpResultParser {

	private static final String TAG = HttpResultParser.class.getSimpleName();

  /**
   * 请求信息(GET方式)
   *
   * @param url URL
   * @param requestParamsMap 参数map集合
   * @return 请求结果的对象
   */
  public static NetRequestResult getData(String url, HashMap<String, Object> requestParamsMap) {
      // GET shortcut for requestDataByMethod, so code 4 takes the logout path here too.
      return requestDataByMethod(url, requestParamsMap, "get");
  }

  /**
   * 发送请求且解析返回数据
   *
   * @param url URL
   * @param requestParamsMap 请求参数
   * @param requestMethod 请求方式 'get', 'post'
   *
   *
   * @return 请求结果
   */
  public static <T> NetRequestResult requestDataByMethod(String url, HashMap<String, Object> requestParamsMap,
                                   String requestMethod) {
      // Final so the anonymous callback can write to it; it holds respCode 0 and null data until a
      // callback sets them.
      final NetRequestResult requestResult = new NetRequestResult();

      HttpUtilYN.setRequest(url, requestParamsMap, requestMethod, new HttpRequestCallBack() {
          @Override
          public void onSuccess(int code, String message, JSONObject obj) {

              // code为4时需要退出登陆
              if (code == 4) {
                  // data stays null for code 4, so callers get only the code and message.
                  requestResult.respCode = code;
                  requestResult.respMsg = message;
                  // The toast and logout are posted through AppUtil.runOnUIThread because this
                  // callback runs on the requesting thread.
                  AppUtil.runOnUIThread(new Runnable() {
                      @Override
                      public void run() {
                          UIUtil.showToast(message);
                          LogoutHelper.forceLogout(DriverApplication.getAppContext());
                      }
                  });

              } else {

                  requestResult.respCode = code;
                  requestResult.respMsg = message;
                  requestResult.data = obj;
              }

          }

          @Override
          public void onFailure(String exception) {
              // -100 marks a transport or parse failure; respMsg carries the onFailure text, which
              // is NetRequestResult.errorMsg with the OkHttp tool.
              requestResult.respCode = -100;
              requestResult.respMsg = exception;
              requestResult.data = null;
          }

          @Override
          public void onProgress(long bytesWritten, long totalSize) {

          }
      });

      return requestResult;
  }

  /**
   * 发送请求
   *
   * @param url URL
   * @param requestParamsMap 请求参数
   * @param type 请求方式 'get', 'post'
   * @return 请求结果
   */
  public static <T> NetRequestResult requestInBackground(String url, HashMap<String, Object> requestParamsMap,
                                                         String type) {

      final NetRequestResult requestResult = new NetRequestResult();
      HttpUtilYN.setRequest(url, requestParamsMap, type, new HttpRequestCallBack() {
          @Override
          public void onSuccess(int code, String message, JSONObject obj) {
              // No code-4 branch here: a logout code is copied like any other and no logout runs.
              requestResult.respCode = code;
              requestResult.respMsg = message;
              requestResult.data = obj;
          }

          @Override
          public void onFailure(String exception) {
              // Failure sets fixed placeholder strings instead of the callback's text; data holds
              // a String.
              requestResult.respCode = -100;
              requestResult.respMsg = "onFailure_Msg";
              requestResult.data = "onFailure_Data";
          }

          @Override
          public void onProgress(long bytesWritten, long totalSize) {

          }
      });

      return requestResult;
  }

  /**
   * 请求接口
   *
   * @param url URL
   * @param filePath 文件路径
   * @return 接口响应的信息
   */
  public static <T> NetRequestResult post(String url, String filePath, final BaseControl.CtrlHttpTask ctrlHttpTask) {

      final NetRequestResult requestResult = new NetRequestResult();

      HttpUtilYN.postDataByStream(url, filePath, new HttpRequestCallBack() {
          @Override
          public void onSuccess(int code, final String message, JSONObject jsonObject) {

              // code为4时需要退出登陆
              if (code == 4) {
                  requestResult.respCode = code;
                  requestResult.respMsg = message;

                  // Posted to the main looper directly; the upload callback runs on the uploading
                  // thread.
                  new Handler(Looper.getMainLooper()).post(new Runnable() {
                      @Override
                      public void run() {
                          UIUtil.showToast(message);

                          LogoutHelper.forceLogout(DriverApplication.getAppContext());
                      }
                  });

              } else {
                  // Every code other than 4 is copied into the result.
                  requestResult.respCode = code;
                  requestResult.respMsg = message;
                  requestResult.data = jsonObject;
              }
          }

          @Override
          public void onFailure(String exception) {

              // Upload failures use 10, not the -100 the request methods use.
              requestResult.respCode = 10;
              requestResult.respMsg = exception;
              requestResult.data = null;
          }

          @Override
          public void onProgress(long bytesWritten, long totalSize) {

              // Called for every chunk on the uploading thread; ctrlHttpTask must be non-null, and
              // any UI update in it has to switch threads itself.
              ctrlHttpTask.onProgressChanged(bytesWritten, totalSize);
          }
      });

      // With the OkHttp tool this is returned only after the upload and all callbacks have
      // finished.
      return requestResult;
  }
}
