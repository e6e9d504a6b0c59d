/*
 * Shows an agreement web page in a WebView, with the URL and title read from intent extras in
 * onCreate. Each onResume loads the page with the current session id, attaches a chrome client,
 * sets the title and shows a spinner dialog. The client dismisses the spinner once load progress
 * reaches 100, and onDestroy dismisses it in case it is still up. A single dialog instance is
 * created lazily and reused across resumes.
 */
package com.nortevex.driver.ui;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.nortevex.driver.R;
import com.nortevex.driver.model.Session;
import com.nortevex.driver.tools.net.NetUtil;
import com.nortevex.driver.util.LogUtil;

public class AgreementActivity extends ActivityBase {

    /**
     * Read once in onCreate from "extra_agreement_url"; it is null if the extra is absent.
     */
    private String agreementUrl;
    private String title;
    @ViewInject(R.id.dc_title_tv)
    private TextView titleView;
    @ViewInject(R.id.agreement_webview)
    private WebView webView;
    /**
     * Created on first show and then reused; the chrome client, onDestroy and showProgressDialog
     * all share it.
     */
    private ProgressDialog mProgressDialog = null;

    WebChromeClient client = new WebChromeClient() {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Only the final progress value dismisses the spinner; intermediate values leave it
            // showing.
            if (newProgress == 100) {
                cancelProgressDialog();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.agreement_webview);
        agreementUrl = getIntent().getStringExtra("extra_agreement_url");
        title = getIntent().getStringExtra("extra_agreement_title");
        LogUtil.d("title = " + title);
        LogUtil.d("agreementUrl = " + agreementUrl);
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadUrl();
        webView.setWebChromeClient(client);
        titleView.setText(title);
        // The page is reloaded and the spinner shown on every resume, so returning to this screen
        // shows the spinner again until the reload reports 100.
        showProgressDialog();

    }

    private void loadUrl() {
        // 带上当前会话的sessionid加载协议页面
        NetUtil.loadUrlByWebView(agreementUrl, webView, "sessionid",
            Session.getCurSessionId());
    }

    @Override
    protected void onDestroy() {
        // Dismissing before super.onDestroy keeps a still-visible dialog from outliving the
        // activity window.
        cancelProgressDialog();
        super.onDestroy();
    }

    @OnClick(R.id.dc_back_layout)
    public void closeActivity(View view) {
        finish();
    }

    /**
     * show progress
     */
    private void showProgressDialog() {
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mProgressDialog.setCanceledOnTouchOutside(false);
            mProgressDialog
                .setMessage(getResources().getString(R.string.a_need_wait));
        }
        // The isShowing guard stops repeated resumes from calling show on a dialog that is already
        // visible.
        if (!mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
    }

    /**
     * cancel progress
     */
    final void cancelProgressDialog() {
        // The null check covers a destroy that happens before any resume has created the dialog.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

}
