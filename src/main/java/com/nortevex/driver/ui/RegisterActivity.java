/*
 * Hosts the driver registration web page in a WebView and watches its navigation for a redirect
 * that signals the end of registration. When that redirect appears, the mobile and passwd query
 * parameters are pulled from it and LoginActivity is opened. If both values are present, the login
 * screen is set up to log in automatically. The register URL depends on the configured server
 * address, and a progress dialog covers the page until it has fully loaded.
 */
package com.nortevex.driver.ui;

import android.app.ProgressDialog;
import android.content.Intent;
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
import com.nortevex.driver.constant.Globals;
import com.nortevex.driver.datacenter.model.Session;
import com.nortevex.driver.tools.net.NetUtil;
import com.nortevex.driver.util.AppUtil;
import com.nortevex.driver.util.LogUtil;
import com.nortevex.driver.util.StringUtil;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

public class RegisterActivity extends ActivityBase {

    @ViewInject(R.id.registerview)
    private WebView registerView;
    /**
     * In non-production environments, getRegisterUrl swaps S_PORT for A_PORT in the server URL to
     * reach the registration page.
     */
    private String A_PORT = "8600";
    private String S_PORT = "5500";

    public static final String QUERY_ACCOUNT_PREFIX = "mobile";
    public static final String QUERY_PASSWORD_PREFIX = "passwd";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tackle_pickup);
        ViewUtils.inject(this);

        registerView.getSettings().setJavaScriptEnabled(true);
        registerView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // 查询参数里可能带有账号和密码，不写入日志
                LogUtil.i("地址=" + (url == null ? null : url.split("\\?")[0]));
                // Only URLs that begin with the redirect prefix are intercepted; every other
                // navigation loads normally.
                if (!StringUtil.isEmptyOrWhite(url) && url.startsWith(Globals.REG_DRIVER_REDIRECT_URL)) {

                    String name = null;
                    String psd = null;
                    try {
                        URL registerURL = new URL(url);
                        String query = registerURL.getQuery();
                        if (!StringUtil.isEmptyOrWhite(query)) {
                            String[] para = query.split("&");
                            // At least two &-separated pairs are required; with fewer, name and
                            // psd stay null.
                            if (para.length >= 2) {

                                Map<String, String> params = new HashMap<String, String>(5);

                                for (String item : para) {
                                    String[] itemArr = item.split("=");
                                    // Pairs that do not split into exactly two parts are skipped,
                                    // so an empty value or a value containing "=" is dropped.
                                    if (itemArr.length == 2) {
                                        params.put(itemArr[0], NetUtil.decode(itemArr[1]));
                                    }
                                }

                                name = params.get(QUERY_ACCOUNT_PREFIX);
                                psd = params.get(QUERY_PASSWORD_PREFIX);

                            }
                        }
                    } catch (MalformedURLException e) {
                       e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // This runs even when parsing failed or found nothing, in which case the login
                    // page opens without auto-login.
                    toLoginPage(name, psd);
                }
                // Returning false lets the WebView go on loading the URL itself.
                return false;
            }
        });

        loadUrl();
        registerView.setWebChromeClient(client);
        showProgressDialog();
    }

    public void toLoginPage(String account, String password) {
        Intent intent = new Intent(this, LoginActivity.class);
        // Auto-login extras are added only when both the account and the password are non-blank;
        // otherwise a plain login screen opens.
        if (!StringUtil.isEmptyOrWhite(account) && !StringUtil.isEmptyOrWhite(password)) {
            intent.putExtra("com.nortevex.driver.action.login_auto", true);
            intent.putExtra("account", account);
            intent.putExtra("password", password);
        }
        AppUtil.startActivityWithIntent(this, intent);
        // Finishing removes the registration page from the back stack.
        finish();
    }

    private void loadUrl() {
        // Loads the page with "sessionid" and the current session id as the extra arguments to
        // NetUtil.loadUrlByWebView.
        NetUtil.loadUrlByWebView(getRegisterUrl(), registerView, "sessionid", Session.getCurSessionId());
    }

    /**
     * This field initializer runs before onCreate, so the client already exists when it is
     * attached there.
     */
    private WebChromeClient client = new WebChromeClient() {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (newProgress == 100) {
                cancelProgressDialog();
            }
        }

    };

    private String getRegisterUrl() {

        // The default is REG_DRIVER, used when ServerURL is empty, or when it is not production
        // and does not contain S_PORT.
        String url = Globals.ServerURL;
        String registerUrl = Globals.REG_DRIVER;
        if (!TextUtils.isEmpty(url)) {
            boolean isIn = AppUtil.isProductEnv(url);
            if (isIn) {
                registerUrl = Globals.REG_DRIVER_PRODUCT;
                LogUtil.d("registerUrl1 = " + registerUrl);
            } else {
                if (url.contains(S_PORT)) {
                    String bUrl = url.replace(S_PORT, A_PORT);
                    registerUrl = bUrl.concat("/driver/register?from=android");
                    LogUtil.d("registerUrl2 = " + registerUrl);
                }
            }
        }

        return registerUrl;
    }

    private void showProgressDialog() {

        // The dialog is built once and reused, and it is shown only if it is not already showing,
        // so repeated calls do not stack dialogs.
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mProgressDialog.setCanceledOnTouchOutside(false);
            mProgressDialog.setMessage(getResources().getString(R.string.loadingData));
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
        // Destroys the WebView after the base class has run its own teardown.
        registerView.destroy();
    }

    @Override
    public void onBackPressed() {
        // Back first moves through the WebView's page history and leaves the activity only when no
        // earlier page is left.
        if (registerView.canGoBack()) {
            registerView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @OnClick(R.id.title_back_btn)
    public void back(View view) {
        onBackPressed();
    }

}
