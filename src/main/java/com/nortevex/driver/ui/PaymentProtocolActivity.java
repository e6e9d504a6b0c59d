/*
 * Shows the payment agreement page in a WebView, with a spinner until the page has loaded.
 * onCreate sets an optional title from the intent, loads the agreement address with the current
 * session id attached, and shows the progress dialog. The chrome client dismisses that dialog once
 * progress reaches 100.
 */
package com.nortevex.driver.ui;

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
import com.nortevex.driver.model.Session;
import com.nortevex.driver.tools.net.NetUtil;
import com.nortevex.driver.util.AppUtil;

public class PaymentProtocolActivity extends ActivityBase {

	@ViewInject(R.id.my_title)
	private TextView tvTitle;

	@ViewInject(R.id.payment_protocol_web_view)
	private WebView paymentProtocolWebView;

	private WebChromeClient client = new WebChromeClient() {
		@Override
		public void onProgressChanged(WebView view, int progress) {
			// Only full completion dismisses the dialog; lower progress values leave it showing.
			if (progress == 100) {
				cancelProgressDialog();
			}
		};
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.payment_protocol_view);
		ViewUtils.inject(this);

		String title = getIntent().getStringExtra("title");
		// Without a "title" extra, the title from the layout stays.
		if (!TextUtils.isEmpty(title)) {
			tvTitle.setText(title);
		}

		loadUrl(AppUtil.getWholeRequestUrl("/api/v2/driver_finance/finance_agreement"));
		paymentProtocolWebView.setWebChromeClient(client);
		showProgressDialog();
	}

	/**
	 * 加载付款协议页面的url
	 * 
	 * @param url
	 */
	private void loadUrl(String url) {
		// Hands the session id to the helper under the name "sessionid" along with the address.
		NetUtil.loadUrlByWebView(url, paymentProtocolWebView,
				"sessionid", Session.getCurSessionId());
	}

	/**
	 * 显示进度框
	 */
	private void showProgressDialog() {
		// The dialog is built once and reused; later calls only show it if it is hidden.
		if (mProgressDialog == null) {
			mProgressDialog = new ProgressDialog(this);
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			mProgressDialog.setCanceledOnTouchOutside(false);

			String progressDlgMsg = getResources().getString(
					R.string.progress_dialog_msg);
			mProgressDialog.setMessage(progressDlgMsg);
		}
		if (!mProgressDialog.isShowing()) {
			mProgressDialog.show();
		}
	}

	/**
	 * 取消进度框
	 */
	final void cancelProgressDialog() {
		// Guarded so a call before the dialog exists, or after it has closed, does nothing.
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
		}
	}

	@OnClick({ R.id.btn_back })
	private void closeActivity(View v) {
		finish();
	}
}
