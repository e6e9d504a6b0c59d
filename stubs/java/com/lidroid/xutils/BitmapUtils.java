// Stand-in for xUtils 2's BitmapUtils (com.lidroid.xutils, not served): decodes an image from a file
// path, a file/content/android.resource uri or an http(s) url off the main thread and shows it.
package com.lidroid.xutils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadCallBack;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * Keeps no memory or disk cache and starts a new thread for every display, unlike xUtils, which
 * caches decoded bitmaps and loads them on a thread pool; the callback here always hears
 * BitmapLoadFrom.URI.
 */
public class BitmapUtils {
  private final Context context;
  private int loadingImage;
  private int loadFailedImage;

  public BitmapUtils(Context context) {
    this.context = context;
  }

  public void configDefaultLoadingImage(int resId) {
    loadingImage = resId;
  }

  public void configDefaultLoadFailedImage(int resId) {
    loadFailedImage = resId;
  }

  public <T extends ImageView> void display(T container, String uri) {
    display(container, uri, null);
  }

  /** Shows the loading image at once; the image or the load-failed image follows on the main thread. */
  public <T extends ImageView> void display(final T container, final String uri,
      final BitmapLoadCallBack<T> callBack) {
    if (loadingImage != 0) {
      container.setImageResource(loadingImage);
    }
    final Handler main = new Handler(Looper.getMainLooper());
    new Thread(new Runnable() {
      @Override
      public void run() {
        Bitmap decoded = null;
        try (InputStream in = open(uri)) {
          decoded = BitmapFactory.decodeStream(in);
        } catch (Exception e) {
          // unreadable: shown as a failed load
        }
        final Bitmap bitmap = decoded;
        main.post(new Runnable() {
          @Override
          public void run() {
            if (bitmap != null) {
              if (callBack != null) {
                callBack.onLoadCompleted(container, uri, bitmap, new BitmapDisplayConfig(), BitmapLoadFrom.URI);
              } else {
                container.setImageBitmap(bitmap);
              }
              return;
            }
            Drawable failed = loadFailedImage == 0 ? null : context.getResources().getDrawable(loadFailedImage);
            if (callBack != null) {
              callBack.onLoadFailed(container, uri, failed);
            } else {
              container.setImageDrawable(failed);
            }
          }
        });
      }
    }, "BitmapUtils").start();
  }

  private InputStream open(String uri) throws IOException {
    if (uri.startsWith("http://") || uri.startsWith("https://")) {
      return new URL(uri).openStream();
    }
    if (uri.contains("://")) {
      return context.getContentResolver().openInputStream(Uri.parse(uri));
    }
    return new FileInputStream(uri);
  }
}
