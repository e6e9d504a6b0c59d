/*
 * Shows a title and an HTML body, both taken from intent extras, in a WebView. The extras are read
 * once in onCreate and rendered in onResume, so the page reloads each time the activity resumes.
 * The back key first steps back through the WebView's history and finishes the activity only when
 * there is nothing left to go back to.
 */
package com.nortevex.driver.ui;

import com.nortevex.driver.R;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.nortevex.driver.util.LogUtil;

public class TransportActivity extends ActivityBase {
    @ViewInject(R.id.tv_title)
    private TextView titleView;
    @ViewInject(R.id.wv_agreement)
    private WebView webView;
    private String title;
    private String transportMsg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transport_protocol);
        ViewUtils.inject(this);
        Intent intent = getIntent();
        title = intent.getStringExtra("extra_agreement_title");
        // getStringExtra returns null when the extra is absent, which onResume checks before
        // loading.
        transportMsg = intent.getStringExtra("transport_protocol");
        LogUtil.d("title = " + title);
        LogUtil.d("transportMsg = " + transportMsg);
    }

    @Override
    protected void onResume() {
        super.onResume();
        titleView.setText(title);
        // A null or empty body leaves the WebView blank. Otherwise the content loads as text/html
        // in utf-8 with an empty base URL.
        if (transportMsg != null && transportMsg.length() > 0) {
            webView.loadDataWithBaseURL("", exchangeHtmlData(transportMsg).toString(),
                    "text/html", "utf-8", "");
        }
    }

    @OnClick(R.id.iv_title_back)
    private void closeActivity(View v) {
        finish();
    }

    /** 处理html中的特殊字符 如: ? ' % #
     * 
     * @param htmlData html原始数据.
     * @return 返回的html数据.
     */
    private StringBuilder exchangeHtmlData(String htmlData) {
        // 创建一个未经处理的html数据,即content.
        StringBuilder content = new StringBuilder(htmlData.length());
        // 逐个字符存入content.
        for (char c : htmlData.toCharArray()) {
            // Each character is copied into a builder pre-sized to the input length, with #, %, '
            // and ? each given their own case.
            switch (c) {
            case 35: // #
                content.append("#");
                break;
            case 37: // %
                content.append("%");
                break;
            case 39: // '
                content.append("'");
                break;
            case 63: // ?
                content.append("?");
                break;
            default:
                content.append(c);
            }
        }
        return content;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // The back key is consumed on key-up: it navigates back in the WebView if it can, or
        // finishes the activity. Any other key goes to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                finish();
            }
            return true;
        } else {
            return super.onKeyUp(keyCode, event);
        }
    }
}
