// Stand-in for xUtils 2's HttpUtils (com.lidroid.xutils, not served): downloads a url to a file
// over HttpURLConnection on its own thread, reporting on the main thread through RequestCallBack.
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * download returns nothing here, whereas xUtils returns an HttpHandler that can cancel the
 * transfer; progress is posted after every 8 KB chunk rather than at the callback's own rate.
 */
public class HttpUtils {

  /**
   * autoResume asks only for the bytes the file lacks and appends them when the server answers 206
   * (416 means the file is already whole); autoRename renames the file to the name the server gives
   * in Content-Disposition.
   */
  public void download(final String url, final String target, final boolean autoResume,
      final boolean autoRename, final RequestCallBack<File> callBack) {
    final Handler main = new Handler(Looper.getMainLooper());
    new Thread(new Runnable() {
      @Override
      public void run() {
        HttpURLConnection conn = null;
        try {
          File file = new File(target);
          long have = autoResume && file.exists() ? file.length() : 0;
          conn = (HttpURLConnection) new URL(url).openConnection();
          if (have > 0) {
            conn.setRequestProperty("Range", "bytes=" + have + "-");
          }
          int code = conn.getResponseCode();
          if (code == 416 && have > 0) {
            succeed(main, callBack, file);
            return;
          }
          if (code >= 300) {
            fail(main, callBack, new HttpException(code, conn.getResponseMessage()), conn.getResponseMessage());
            return;
          }
          boolean append = code == 206;
          final long total = conn.getContentLengthLong() + (append ? have : 0);
          long current = append ? have : 0;
          try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(file, append)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
              out.write(buffer, 0, n);
              current += n;
              final long loaded = current;
              main.post(new Runnable() {
                @Override
                public void run() {
                  callBack.onLoading(total, loaded, false);
                }
              });
            }
          }
          String name = autoRename ? fileName(conn.getHeaderField("Content-Disposition")) : null;
          if (name != null) {
            File renamed = new File(file.getParentFile(), name);
            if (file.renameTo(renamed)) {
              file = renamed;
            }
          }
          succeed(main, callBack, file);
        } catch (IOException e) {
          fail(main, callBack, new HttpException(e), e.getMessage());
        } finally {
          if (conn != null) {
            conn.disconnect();
          }
        }
      }
    }, "HttpUtils.download").start();
  }

  private static String fileName(String disposition) {
    int at = disposition == null ? -1 : disposition.indexOf("filename=");
    if (at < 0) {
      return null;
    }
    String name = disposition.substring(at + "filename=".length()).split(";")[0].trim().replace("\"", "");
    return name.isEmpty() ? null : new File(name).getName();
  }

  private static void succeed(Handler main, final RequestCallBack<File> callBack, final File file) {
    main.post(new Runnable() {
      @Override
      public void run() {
        callBack.onSuccess(new ResponseInfo<File>(file));
      }
    });
  }

  private static void fail(Handler main, final RequestCallBack<File> callBack, final HttpException error,
      final String msg) {
    main.post(new Runnable() {
      @Override
      public void run() {
        callBack.onFailure(error, msg);
      }
    });
  }
}
