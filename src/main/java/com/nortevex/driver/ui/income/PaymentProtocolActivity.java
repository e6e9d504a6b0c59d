/*
 * Shows the finance agreement page in a WebView. onCreate sets an optional title from the intent,
 * loads the agreement URL with the current session id, and shows a spinner that the
 * WebChromeClient dismisses once progress reaches 100. The cancel row simply finishes the
 * activity.
 */
package com.nortevex.driver.ui.income;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.nortevex.driver.R;
import com.nortevex.driver.datacenter.model.Session;
import com.nortevex.driver.tools.net.NetUtil;
import com.nortevex.driver.ui.ActivityBase;
import com.nortevex.driver.util.AppUtil;

/**
 * 支付协议
 */

public class PaymentProtocolActivity extends ActivityBase {

    @ViewInject(R.id.payment_protocol_web_view)
    private WebView paymentProtocolWebView;

    @ViewInject(R.id.tv_title)
    private TextView tvTitle;

    /**
     * Progress below 100 is ignored, so the spinner stays up until the page reports a full load.
     */
    private WebChromeClient client = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (newProgress == 100) {
                cancelProgressDialog();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_protocol);

        // Injection must follow setContentView so the annotated fields can find their views in the
        // inflated layout.
        ViewUtils.inject(this);

        String title = getIntent().getStringExtra("title");
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }

        String url = AppUtil.getWholeRequestUrl("/api/v2/driver_finance/finance_agreement");
        loadUrl(url);
        paymentProtocolWebView.setWebChromeClient(client);
        showProgressDialog();
    }

    private void loadUrl(String url) {
        // The session id goes to NetUtil under the name sessionid; NetUtil decides how it is
        // attached to the request.
        NetUtil.loadUrlByWebView(url, paymentProtocolWebView, "sessionid", Session.getCurSessionId());
    }

    private void showProgressDialog() {
        // mProgressDialog is inherited from ActivityBase. It is built once and reused, and show is
        // skipped while it is already visible.
        if (null == mProgressDialog) {
            mProgressDialog = new ProgressDialog(this);
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mProgressDialog.setCanceledOnTouchOutside(false);
            mProgressDialog.setMessage(getResources().getString(R.string.app_loading));
        }
        if (!mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
    }

    final void cancelProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    @OnClick(R.id.ll_cancel)
    private void closeActivity(View view) {
        finish();
    }

}
