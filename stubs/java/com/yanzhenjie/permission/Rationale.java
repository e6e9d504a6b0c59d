// Stand-in for AndPermission 2.0 (com.yanzhenjie.permission, not served): explains why permissions
// the user refused before are asked again, then lets the request go on.
package com.yanzhenjie.permission;

import android.content.Context;

public interface Rationale<T> {
  void showRationale(Context context, T data, RequestExecutor executor);
}
