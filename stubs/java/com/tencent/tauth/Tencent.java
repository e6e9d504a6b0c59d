// Stand-in for Tencent QQ open SDK's Tencent (share to QQ and QZone). No QQ client can be reached
// from here, so a share answers onError through the listener; a result that comes back to the
// activity is answered onComplete when it is RESULT_OK and onCancel otherwise.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class Tencent {

    private static final int ERROR_NO_CLIENT = -6;

    private final String appId;

    private Tencent(String appId) {
        this.appId = appId;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        listener.onError(new UiError(ERROR_NO_CLIENT, "no QQ client", " (QQ app " + appId + " not reachable)"));
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        listener.onError(new UiError(ERROR_NO_CLIENT, "no QQ client", " (QZone app " + appId + " not reachable)"));
    }

    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        if (listener == null) {
            return false;
        }
        if (resultCode == Activity.RESULT_OK) {
            Bundle response = data == null ? null : data.getExtras();
            listener.onComplete(response == null ? new Bundle() : response);
        } else {
            listener.onCancel();
        }
        return true;
    }
}
