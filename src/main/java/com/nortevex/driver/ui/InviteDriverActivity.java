/*
 * Shows a web page in an embedded WebView and offers a button that opens the WeChat sharing flow.
 * launch passes the page URL as "extra_data"; onCreate configures the WebView, shows a spinner
 * dialog and loads the URL along with the current session id. The WebChromeClient dismisses the
 * dialog once progress reaches 100, and the WebViewClient keeps every followed link inside the
 * same WebView.
 */
package com.nortevex.driver.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.nortevex.driver.R;
import com.nortevex.driver.datacenter.model.Session;
import com.nortevex.driver.tools.net.NetUtil;
import com.nortevex.driver.wxapi.WXApi;
import com.nortevex.driver.wxapi.WXEntryActivity;
import com.nortevex.driver.wxapi.WXUtil;

/**
 * 分享给微信好友邀请界面
 *
 */
public class InviteDriverActivity extends ActivityBase {

	/**
	 * 利用webview加载和显示一个网页。
	 */
	@ViewInject(R.id.wb_invite)
	private WebView mWebView;

	/**
	 * 启动该Activity的静态方法。
	 * 
	 * @param activity 启动该Activity的Activity
	 * @param url 加载的网页url
	 */
	public static void launch(Activity activity, String url) {
		Intent intent = new Intent(activity, InviteDriverActivity.class);
		intent.putExtra("extra_data", url);
		activity.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_invite_driver);
		ViewUtils.inject(this);
		String url = this.getIntent().getStringExtra("extra_data");
		// The clients are set before loadUrl so the first load already reports progress and its
		// links stay in the view.
		this.initWebView();

		this.showProgressDialog();
		loadUrl(url);
	}

	/**
	 * 初始化WebView的时候，要做一些设置。
	 */
	private void initWebView() {
		this.mWebView.setWebChromeClient(new WebChromeClient() {

			public void onProgressChanged(WebView view, int progress) {
				if (progress == 100) {
					cancelProgressDialog();
				}
			}

		});
		this.mWebView.setWebViewClient(new WebViewClient() {

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(url);
				// Returning true after loading the URL here stops the system from handing the link
				// to another app such as an external browser.
				return true;
			}

		});

		this.mWebView.getSettings().setJavaScriptEnabled(true);

		WXApi.getInstance();			//初始化微信接口
	}

	/**
	 * 加载指定的url到webview当中，可以看到webview是不带网页地址输入栏之类的这些东西的。就像套壳的浏览器一样。
	 * 
	 * @param url 合法的url
	 */
	private void loadUrl(String url) {
		// The name "sessionid" and the current session id are passed to NetUtil together with the
		// URL and the WebView that loads it.
		NetUtil.loadUrlByWebView(url, this.mWebView, "sessionid", Session.getCurSessionId());
	}

	private void showProgressDialog() {

		// The dialog is built once and reused; the isShowing check keeps a repeated call from
		// showing it a second time.
		if (mProgressDialog == null) {
			mProgressDialog = new ProgressDialog(this);
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			mProgressDialog.setCanceledOnTouchOutside(false);
			mProgressDialog.setMessage(this.getResources().getString(
					R.string.loading_hint));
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

	/**
	 * onClick method for R.id.btn_share_by_weixin.
	 * @param v the invoking view
	 */
	@OnClick(R.id.btn_share_by_weixin)
	public void shareThroughWX(View v) {
		// When canShareByWX returns false the tap does nothing and no message is shown.
		if (WXUtil.canShareByWX()) { 
			WXEntryActivity.launch(this);
		}
	}

	@OnClick(R.id.header_finish_activity_layout)
	public void close(View v) {
		this.finish();
	}

}
