// Stand-in for xUtils 2 (com.lidroid.xutils, not served): told, on the main thread, how a request
// goes.
package com.lidroid.xutils.http.callback;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;

public abstract class RequestCallBack<T> {
  public void onLoading(long total, long current, boolean isUploading) {
  }

  public abstract void onSuccess(ResponseInfo<T> responseInfo);

  public abstract void onFailure(HttpException error, String msg);
}
