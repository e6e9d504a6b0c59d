// Stand-in for the Umeng analytics SDK (remote service, not served): events and page times are
// dropped.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {
  public static void onResume(Context context) {
  }

  public static void onPause(Context context) {
  }

  public static void onEvent(Context context, String eventId) {
  }

  public static void onEvent(Context context, String eventId, String label) {
  }

  public static void updateOnlineConfig(Context context) {
  }
}
