/*
 * Sends the WebView's navigation and load events back into WebViewActivity. Every link the page
 * follows goes to parseUrl instead of loading directly. Requests to the exchange submit path
 * trigger a statistics event and a log upload. SSL and resource errors set the activity's isError
 * flag: onPageFinished then loads the bundled local page, and onBackPressed closes the screen.
 */
package com.nortevex.driver.components.common.ui;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.fenlavel.common.utils.LogUtil;
import com.nortevex.driver.tools.statistics.StatisticsEvent;
import com.nortevex.driver.util.RemoteServiceManager;

import java.lang.ref.WeakReference;

class ActivityWebViewClient extends WebViewClient {

    final WebViewActivity activity;
    /**
     * WebViewActivity passes itself for both fields. The checks on this weak reference decide
     * whether the app or the WebView handles navigation.
     */
    private WeakReference<WebViewActivity> weakRefActivity;

    public ActivityWebViewClient(WebViewActivity activity, WebViewActivity wa) {
        this.activity = activity;
        weakRefActivity = new WeakReference<WebViewActivity>(wa);
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler,
            SslError error) {
        // Cancelling stops the load. The flag set next makes onPageFinished swap in the local
        // page.
        handler.cancel();
        activity.isError = true;
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        activity.isError = true;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // 手动处理
        if (weakRefActivity == null || weakRefActivity.get() == null) {
            // With no live activity, false lets the WebView load the URL itself.
            return false;
        }
        weakRefActivity.get().parseUrl(view, url);
        LogUtil.d(url);
        // True tells the WebView the URL is consumed. parseUrl then decides whether it loads in
        // place, opens outside or closes the screen.
        return true;
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {

        LogUtil.d(url);
        // This is a substring match, so a request URL that carries a query string after this path
        // also counts as a submit.
        if (url.contains("/exchange/yn/save.do")) {
            // 统计事件
            if (weakRefActivity != null && weakRefActivity.get() != null) {
                StatisticsEvent.onEvent(weakRefActivity.get(), "huasheng_submit");
            }
            // 提交时，发送日志
            RemoteServiceManager.getInstance().collectBusinessHuaShengLog();
        }

        // The base method returns null, so the WebView still loads the request normally.
        return super.shouldInterceptRequest(view, url);
    }


    @Override
    public void onPageFinished(WebView webView, String s) {
        super.onPageFinished(webView, s);
        if (weakRefActivity == null || weakRefActivity.get() == null) {
            return;
        }
        // 画本地离线页面
        // isError stays set, so back closes the screen; the local page itself is not reloaded.
        if (activity.isError && activity.mWebView != null
                && !"file:///android_asset/privacyagreement.html".equals(s)) {
            // The comparison with the asset URL prevents a reload loop, because this branch is
            // skipped when the local page itself finishes.
            activity.mWebView.loadUrl("file:///android_asset/privacyagreement.html");
        }
        String title = webView.getTitle();
        weakRefActivity.get().updateTitle(title);
    }

}
