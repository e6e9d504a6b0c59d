/*
 * Shows the web page given by the "extra_data" extra under the "extra_title" title; launch()
 * builds that intent. onCreate configures the WebView, shows a spinner dialog and loads the URL
 * through NetUtil with the current session id. The chrome client dismisses the dialog at 100%
 * progress and grants geolocation requests. The page client sends URLs matched by parseScheme to
 * startIntent and loads all others in the same view. Back steps through the WebView history before
 * leaving the activity.
 */
package com.nortevex.driver.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.nortevex.driver.R;
import com.nortevex.driver.datacenter.model.Session;
import com.nortevex.driver.tools.net.NetUtil;
import com.nortevex.driver.util.LogUtil;

public class WebViewActivity extends ActivityBase {

	@ViewInject(R.id.wv_base)
	WebView mWebView;

	@ViewInject(2131493084)
	TextView mTitleTv;

	private ProgressDialog mProgressDialog = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_webview);

		ViewUtils.inject(this);

		Intent intent = getIntent();
		String title = intent.getStringExtra("extra_title");
		String url = intent.getStringExtra("extra_data");

		mTitleTv.setText(title);
		initWebView();
		showProgressDialog();
		LogUtil.d("url = " + url);
		loadUrl(url);
	}

	/**
	 * 初始化WebView设置
	 */
	private void initWebView() {
		mWebView.setWebChromeClient(new WebChromeClient(){
			public void onProgressChanged(WebView view, int progress) {
				// The dialog is dismissed only at 100%, so a load that never reaches 100% leaves
				// it showing until onDestroy.
				if (progress == 100) {
					cancelProgressDialog();
				}
			}

			@Override
			public void onGeolocationPermissionsShowPrompt(String origin,
					GeolocationPermissions.Callback callback) {
				// Grants the origin's location request without having the WebView remember the
				// decision.
				callback.invoke(origin, true, false);
				super.onGeolocationPermissionsShowPrompt(origin, callback);
			}
		});

		mWebView.setWebViewClient(new WebViewClient() {

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {

				//从html5拉起第三方app支持
				if (parseScheme(url)) {
					startIntent(url);
				} else {
					view.loadUrl(url);
				}

				LogUtil.d(url);
				// Returning true stops the WebView's own handling, so every navigation goes
				// through the two branches above.
				return true;
			}
		});

		WebSettings settings = mWebView.getSettings();
		settings.setJavaScriptEnabled(true);

		// 启用地理定位
		settings.setGeolocationEnabled(true);
		// 开启 database storage API 功能
		settings.setDatabaseEnabled(true);
		settings.setDomStorageEnabled(true);
		// getDir returns the app-private "database" directory, creating it if needed; it becomes
		// the geolocation database path.
		String cacheDirPath = getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath();
		// 设置定位的数据库路径
		settings.setGeolocationDatabasePath(cacheDirPath);
	}

	/**
	 * 带上会话id加载url
	 */
	private void loadUrl(String url) {
		// The current session id is passed under the name "sessionid".
		NetUtil.loadUrlByWebView(url, mWebView, "sessionid",
				Session.getCurSessionId());
	}

	/**
	 * 弹出进度条对话框
	 */
	private void showProgressDialog() {
		// Created once and reused; the isShowing check avoids a second show() on a dialog already
		// on screen.
		if (null == mProgressDialog) {
			mProgressDialog = new ProgressDialog(this);
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			mProgressDialog.setCanceledOnTouchOutside(false);
			mProgressDialog.setMessage(getResources().getString(R.string.hint_loading));
		}
		if (!mProgressDialog.isShowing()) {
			mProgressDialog.show();
		}
	}

	/**
	 * 取消进度条对话框
	 */
	final void cancelProgressDialog() {
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
		}
	}

	@Override
	protected void onDestroy() {
		// Dismissed before super.onDestroy so the dialog is not left attached to a window that is
		// going away.
		cancelProgressDialog();
		super.onDestroy();
	}

	/**
	 * 是否为拉起第三方应用的协议
	 */
	final boolean parseScheme(String url) {
		// A plain substring test, so a marker anywhere in the URL matches, including the query
		// string; both capitalisations of startApp are listed because contains is case-sensitive.
		return url.contains("platformapi/startApp") || url.contains("platformapi/startapp") || url.contains("androidamap");
	}

	/**
	 * 跳转至第三方应用
	 */
	final void startIntent(String url) {
		Intent intent;
		try {
			// URI_INTENT_SCHEME parses intent: style URIs into a full Intent; clearing the
			// component and selector means the intent resolves through its action and data rather
			// than a named component.
			intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
			intent.addCategory("android.intent.category.BROWSABLE");
			intent.setComponent(null);
			intent.setSelector(null);
			startActivity(intent);
		} catch (Exception e) {
			LogUtil.e(e);
			// 如果没有第三方应用或获取信息错误，则忽略
		}
	}

	/**
	 *  返回按钮监听
	 */
	@OnClick(2131493085)
	protected void back(View view) {
		finish();
	}

	@Override
	public void onBackPressed() {
		//执行返回操作：
		//mWebView.goBack()的前提是存在有效的历史记录
		//canGoBack()返回 true 表示当前页有访问历史记录
		if (mWebView.canGoBack()) {
			mWebView.goBack();
		} else {
			super.onBackPressed();
		}
	}

	/**
	 * The extra keys must match the ones onCreate reads.
	 */
	public static void launch(Activity activity, String title, String url) {
		Intent intent = new Intent(activity, WebViewActivity.class);
		intent.putExtra("extra_title", title);
		intent.putExtra("extra_data", url);
		activity.startActivity(intent);
	}
}
