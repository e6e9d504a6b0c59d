// Stand-in for AndPermission 2.0 (com.yanzhenjie.permission, not served): goes on with a request
// after its rationale.
package com.yanzhenjie.permission;

public interface RequestExecutor {
  void execute();
}
