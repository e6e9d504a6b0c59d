// Stand-in for xUtils 2 (com.lidroid.xutils, not served): told, on the main thread, how
// BitmapUtils.display ended.
package com.lidroid.xutils.bitmap.callback;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.lidroid.xutils.bitmap.BitmapDisplayConfig;

public abstract class BitmapLoadCallBack<T extends ImageView> {
  public abstract void onLoadCompleted(T container, String uri, Bitmap bitmap,
      BitmapDisplayConfig config, BitmapLoadFrom from);

  public abstract void onLoadFailed(T container, String uri, Drawable drawable);
}
