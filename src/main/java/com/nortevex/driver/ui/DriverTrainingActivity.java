/*
 * Opens a training web page logged in with the training id passed in the intent. onCreate enables
 * JavaScript and sets a client that keeps link navigation inside the view. Each onResume builds
 * the login URL, loads it and shows a spinner, which the chrome client dismisses once loading
 * reaches 100. When the id is missing, a toast is shown and nothing is loaded.
 */
package com.nortevex.driver.ui;

import android.app.ProgressDialog;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.nortevex.driver.R;
import com.nortevex.driver.util.LogUtil;
import com.nortevex.driver.util.UIUtil;

/**
 * 培训网页 - 登录
 */
public class DriverTrainingActivity extends ActivityBase {

	@ViewInject(R.id.finish_wv)
	private WebView trainingView;

	/**
	 * Dismisses the spinner only at full progress and ignores all earlier values.
	 */
	private WebChromeClient client = new WebChromeClient() {

		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			if (newProgress == 100) {
				cancelProgressDialog();
			}
		}
	};

	private String trainingId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.driver_training_activity);
		ViewUtils.inject(this);

		trainingId = getIntent().getStringExtra("training_id");

		trainingView.getSettings().setJavaScriptEnabled(true);
		trainingView.getSettings().setLoadsImagesAutomatically(true);

		trainingView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				LogUtil.i("地址=" + url);
				// Returning false lets the WebView load the link itself instead of handing it to
				// another app.
				return false;
			}
		});
	}

	private void loadUrl(String url) {
		trainingView.loadUrl(url);
	}

	private void showProgressDialog() {
		// The dialog is created once and then reused, and show is skipped while it is visible, so
		// repeated onResume calls do not stack dialogs.
		if (mProgressDialog == null) {
			mProgressDialog = new ProgressDialog(this);
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			mProgressDialog.setCanceledOnTouchOutside(false);
			mProgressDialog.setMessage(getResources().getString(R.string.http_loading_message));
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

	@Override
	protected void onDestroy() {
		super.onDestroy();
		trainingView.destroy(); // 释放资源
	}

	@Override
	protected void onResume() {
		super.onResume();

		// A null or empty id counts as missing.
		if (TextUtils.isEmpty(trainingId)) {
			// 获取不到培训账号
			UIUtil.showToast(R.string.user_info_invalidate);
		} else {
			// Uri.encode escapes reserved characters, so an id containing a space or "&" stays a
			// single query value.
			String url = "http://training.example/login?username=" + Uri.encode(trainingId);
			loadUrl(url);
			trainingView.setWebChromeClient(client);
			showProgressDialog();
		}
	}

	@OnClick(R.id.left_fl)
	public void back(View v) {
		finish();
	}
}
