// Stand-in for AndPermission 2.0 (com.yanzhenjie.permission, not served): told the outcome of a
// permission request.
package com.yanzhenjie.permission;

public interface Action<T> {
  void onAction(T data);
}
