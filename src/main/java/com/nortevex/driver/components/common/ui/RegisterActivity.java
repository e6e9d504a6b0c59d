/*
 * Shows the driver registration web page in a WebView and sends the user to the login screen once
 * the page navigates under a fixed portal prefix. initView enables JavaScript and installs a
 * WebViewClient that watches each navigation. It then loads the register URL, which carries the
 * current session id and the market-channel source parameters. Next it installs a WebChromeClient
 * that dismisses the progress dialog, which initView shows last, when loading reaches 100. The
 * WebView is torn down in onDestroy.
 */
package com.nortevex.driver.components.common.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenlavel.common.utils.LogUtil;
import com.nortevex.driver.R;
import com.nortevex.driver.common.base.BaseActivity;
import com.nortevex.driver.constant.UrlConstant;
import com.nortevex.driver.datacenter.model.Session;
import com.nortevex.driver.tools.aspectj.BeeperAspectHelper;
import com.nortevex.driver.tools.net.NetUtil;
import com.nortevex.driver.util.AppUtil;
import com.nortevex.driver.util.StringUtil;

import java.net.URL;
import java.util.Map;

/**
 * 司机注册
 */
public class RegisterActivity extends BaseActivity {
	@BindView(R.id.register_view)
	WebView registerView;
	/**
	 * The first two keys are read from the portal URL's query; the source keys are appended to the
	 * register URL.
	 */
	public static final String QUERY_ACCOUNT_PREFIX = "mobile";
	public static final String QUERY_PASSWORD_PREFIX = "passwd";
	public static final String QUERY_SOURCE_PARENT = "source_parent";
	public static final String QUERY_SOURCE_CHILD = "source_child";
	private static final String parentPlatform = "platform";
	private static final String parentMarket = "market";
	/**
	 * When the market channel equals this value, source_parent becomes "platform" instead of
	 * "market".
	 */
	private static final String childPlatform = "calterel_android";
	private WebChromeClient client = new WebChromeClient() {
		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			// 100 is full progress, so the dialog stays up through partial loads.
			if (newProgress == 100) {
				cancelProgressDialog();
			}
		}
	};

	@Override
	public void initView(Bundle savedInstanceState) {
		registerView.getSettings().setJavaScriptEnabled(true);
		registerView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// the query may carry the account and password, so only the part before it is logged
				LogUtil.i("地址=" + (url == null ? null : url.split("\\?")[0]));
				// Only URLs under the portal prefix trigger the login handoff; every other URL
				// loads normally because false is returned below.
				if (!StringUtil.isEmptyOrWhite(url) && url.startsWith("http://driver-portal.example/")) {
					String account = null;
					String password = null;
					try {
						String query = new URL(url).getQuery();
						if (!StringUtil.isEmptyOrWhite(query)) {
							String[] split = query.split("&");
							// At least two pairs are needed, e.g. "mobile=138&passwd=x" fills both
							// values; a single pair leaves both null. Pairs not splitting into
							// exactly two parts, such as "a=b=c" or "a", are skipped.
							if (split.length >= 2) {
								Map<String, String> data = new ArrayMap<>(8);
								for (String temp : split) {
									String[] split1 = temp.split("=");
									if (split1.length == 2) {
										data.put(split1[0], NetUtil.decode(split1[1]));
									}
								}
								account = data.get(QUERY_ACCOUNT_PREFIX);
								password = data.get(QUERY_PASSWORD_PREFIX);
							}
						}
					} catch (Exception e) {
						// On a malformed URL, account and password stay null and the login page
						// still opens, without auto-login.
						e.printStackTrace();
					}
					toLoginPage(account, password);
				}
				return false;
			}
		});
		loadUrl();
		registerView.setWebChromeClient(client);
		showProgressDialog();
	}

	/**
	 * 跳转到登录页面
	 */
	public void toLoginPage(String account, String password) {
		BeeperAspectHelper.registerSucc();
		Intent loginIntent = new Intent(this, LoginActivity.class);
		// Auto-login extras are added only when both values are non-blank; otherwise LoginActivity
		// starts plainly.
		if (!StringUtil.isEmptyOrWhite(account) && !StringUtil.isEmptyOrWhite(password)) {
			loginIntent.putExtra("com.nortevex.driver.action.login_auto", true);
			loginIntent.putExtra("account", account);
			loginIntent.putExtra("password", password);
		}

		AppUtil.startActivityWithIntent(this, loginIntent);
		// Finishing removes registration from the back stack.
		finish();
	}

	private void loadUrl() {
		// The current session id is passed to NetUtil's loader under the name "sessionid".
		NetUtil.loadUrlByWebView(getRegisterUrl(), registerView, "sessionid", Session.getCurSessionId());
	}

	private String getRegisterUrl() {
		String url = UrlConstant.getWebUrl("/register?from=android");
		// The base URL already has "?from=android", so parameters are joined with '&'. Channel
		// "calterel_android" yields "...&source_parent=platform&source_child=calterel_android";
		// channel "abc" yields source_parent=market. An empty channel appends nothing.
		String channelTemp = AppUtil.getMarketChannel(this);

		String repleceParent = parentMarket;
		if (channelTemp.equals(childPlatform)) {
			repleceParent = parentPlatform;
		}
		StringBuilder sb = new StringBuilder(url);
		if (!TextUtils.isEmpty(channelTemp)) {
			sb.append('&').append(QUERY_SOURCE_PARENT).append('=');
			sb.append(repleceParent);
			sb.append('&').append(QUERY_SOURCE_CHILD).append('=');
			sb.append(channelTemp);
		}
		LogUtil.d("registerUrl = " + sb.toString());
		return sb.toString();
	}

	@OnClick(R.id.iv_back)
	public void back(View view) {
		onBackPressed();
	}

	private void showProgressDialog() {
		showCustomProgressDialog(getResources().getString(R.string.loading_wait));
	}

	final void cancelProgressDialog() {
		dismissCustomProgress();
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_register;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		destroyWebbView();
	}

	/**
	 * Clears history and cache, blanks the page, then destroys it; nulling the field makes a
	 * repeat call do nothing.
	 */
	private void destroyWebbView() {
		if (registerView != null) {
			registerView.clearHistory();
			registerView.clearCache(true);
			registerView.loadUrl("about:blank");
			registerView.destroy();
			registerView = null;
		}
	}

	@Override
	public void onBackPressed() {
		// Back first steps through the WebView's own history and leaves the activity only when
		// there is no earlier page.
		if (registerView.canGoBack()) {
			registerView.goBack();// 返回前一个页面
		} else {
			super.onBackPressed();
		}
	}
}
