// Stand-in for the Umeng analytics SDK (remote service, not served): nothing is sent, so nothing is
// encrypted.
package com.umeng.analytics;

public class AnalyticsConfig {
  public static void enableEncrypt(boolean enable) {
  }
}
