/*
 * Default chrome client for the screen. It dismisses the loading dialog at full progress, grants
 * geolocation to each requesting origin, and forwards page titles to updateTitle, which drops
 * empty titles and titles contained in the current URL.
 */
package com.nortevex.driver.components.common.ui;

import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * 基本设定对象
 */
class BasicChromeClient extends WebChromeClient {

    final WebViewActivity activity;

    BasicChromeClient(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int progress) {
        // Intermediate progress values are ignored, so only a full load closes the dialog.
        if (progress == 100) {
            activity.cancelProgressDialog();
        }
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(String origin,
            GeolocationPermissions.Callback callback) {
        // 允许网页定位，不保留授权
        callback.invoke(origin, true, false);
        super.onGeolocationPermissionsShowPrompt(origin, callback);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        activity.updateTitle(title);
    }
}
