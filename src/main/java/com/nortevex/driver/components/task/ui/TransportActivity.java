/*
 * Shows a titled agreement text in a WebView. initView reads the title and the HTML body from the
 * starting intent, and onResume puts them on screen. The back key walks the WebView's history
 * before closing the activity, and onDestroy tears the WebView down. titleView and webView are
 * filled through TransportActivity_ViewBinding.
 */
package com.nortevex.driver.components.task.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenlavel.common.utils.LogUtil;
import com.nortevex.driver.R;
import com.nortevex.driver.common.base.BaseActivity;

public class TransportActivity extends BaseActivity {

    @BindView(R.id.heaer_title)
    TextView titleView;
    @BindView(R.id.webview)
    WebView webView;
    private String title;
    private String transportMsg;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_transport;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        Intent intent = getIntent();
        // Either extra may be absent, leaving the field null; a null title shows empty text in
        // onResume.
        title = intent.getStringExtra("extra_agreement_title");
        transportMsg = intent.getStringExtra("transport_protocol");
        LogUtil.d("title = " + title);
        LogUtil.d("transportMsg = " + transportMsg);
    }


    @Override
    protected void onResume() {
        super.onResume();
        titleView.setText(title);
        // Running in onResume reloads the content each time the activity comes back to the
        // foreground; a null or empty message leaves the WebView blank.
        if (transportMsg != null && transportMsg.length() > 0) {
            // The empty base URL and history URL mean the page has no origin to resolve relative
            // links against; the body is treated as UTF-8 HTML.
            webView.loadDataWithBaseURL("", exchangeHtmlData(transportMsg).toString(), "text/html", "utf-8", "");
        }
    }

    @OnClick(R.id.btn_close)
    void closeActivity() {
        finish();
    }

    private StringBuilder exchangeHtmlData(String info) {
        // Capacity equals the input length because each input character appends exactly one
        // character.
        StringBuilder p = new StringBuilder(info.length());
        char[] cs = info.toCharArray();

        for (char c : cs) {
            switch (c) {
                case '?':
                    p.append("?");
                    break;
                case '\'':
                    p.append("\'");
                    break;
                case '#':
                    p.append("#");
                    break;
                case '%':
                    p.append("%");
                    break;
                default:
                    p.append(c);
                    break;
            }
        }
        return p;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // BACK is handled on key-up and returns true in both branches, so the superclass never
        // sees it.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (webView.canGoBack()) {
                webView.goBack();
                return true;
            } else {
                finish();
                return true;
            }
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // destroyWebbView nulls webView, so a later call does nothing.
        destroyWebbView();
    }

    private void destroyWebbView() {
        if (webView != null) {
            webView.clearHistory();
            webView.clearCache(true);
            // Loading about:blank before destroy replaces the current page, so its content stops
            // before the WebView is released.
            webView.loadUrl("about:blank");
            webView.destroy();
            webView = null;
        }
    }
}
