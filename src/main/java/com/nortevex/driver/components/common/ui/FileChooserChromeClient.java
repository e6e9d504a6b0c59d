/*
 * Replaces BasicChromeClient when the screen runs in adaption mode; it repeats the progress and
 * geolocation handling and adds file upload. Each chooser entry point stores the page's callback
 * on the activity and opens the image picker. WebViewActivity.onActivityResult later delivers the
 * picked image and clears the stored callback. This class has no onReceivedTitle, so in this mode
 * titles reach the bar only through the web client's onPageFinished.
 */
package com.nortevex.driver.components.common.ui;

import android.net.Uri;
import android.webkit.GeolocationPermissions;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class FileChooserChromeClient extends WebChromeClient {

    final WebViewActivity activity;

    FileChooserChromeClient(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int progress) {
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

    /**
     * All three single-URI overloads behave the same way and ignore acceptType and capture.
     */
    public void openFileChooser(ValueCallback<Uri> uploadMsg) {
        activity.uploadMessage = uploadMsg;
        activity.openImageChooserActivity();
    }

    public void openFileChooser(ValueCallback uploadMsg, String acceptType) {
        activity.uploadMessage = uploadMsg;
        activity.openImageChooserActivity();
    }

    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
        activity.uploadMessage = uploadMsg;
        activity.openImageChooserActivity();
    }

    // For Android > 5.0
    @Override
    public boolean onShowFileChooser (WebView webView, ValueCallback<Uri[]> uploadMsg, FileChooserParams fileChooserParams) {
        activity.uploadMessageAboveL = uploadMsg;
        activity.openImageChooserActivity();
        // Returning true commits the app to calling uploadMsg. onActivityResultAboveL calls it
        // with null when the pick is cancelled.
        return true;
    }
}
