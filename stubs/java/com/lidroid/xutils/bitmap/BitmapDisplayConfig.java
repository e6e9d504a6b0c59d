// Stand-in for xUtils 2 (com.lidroid.xutils, not served): display settings handed to a load callback.
package com.lidroid.xutils.bitmap;

public class BitmapDisplayConfig {
}
