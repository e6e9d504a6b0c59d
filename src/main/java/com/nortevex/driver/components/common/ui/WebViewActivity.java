/*
 * Hosts one web page with a title bar, an optional share button and JavaScript bridges for
 * navigation and payment. initView reads the intent extras, configures the WebView and its
 * clients, shows a loading dialog and loads the URL with the session id. After that, each link the
 * page follows comes back through parseUrl, which routes it by type. Payment runs from the bridge
 * through the PayDialog listeners to payWX or payYN. Results come back through network listeners,
 * pushed messages and the image chooser's onActivityResult, and onDestroy tears all of this down.
 */
package com.nortevex.driver.components.common.ui;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenlavel.common.utils.LogUtil;
import com.nortevex.driver.R;
import com.nortevex.driver.common.base.BaseActivity;
import com.nortevex.driver.common.widget.dialog.PayDialog;
import com.nortevex.driver.components.income.api.FinanceControl;
import com.nortevex.driver.components.tegral.api.TegralControl;
import com.nortevex.driver.constant.UrlConstant;
import com.nortevex.driver.datacenter.model.Session;
import com.nortevex.driver.tools.net.NetUtil;
import com.nortevex.driver.util.AppUtil;
import com.nortevex.driver.util.DownloadUtil;
import com.nortevex.driver.util.StringUtil;
import com.nortevex.driver.util.UIUtil;
import com.nortevex.driver.util.dialog.WithImageDialogUtil;
import com.nortevex.driver.wxapi.NormalShareDialogActivity;

/**
 * 一个WebView的页面
 *
 */
public class WebViewActivity extends BaseActivity {

    public static final String IS_ADAPTION = "is_adaption";
    /**
     * parseUrl matches these markers as substrings. A URL containing backUrl closes the screen,
     * consumptionUrl opens the success dialog, and lotter_result_rul starts an order lookup.
     */
    private final static String backUrl = "http://calterel/back";
    private static final String tel = "tel:";
    private static final String consumptionUrl = "http://calterel/cpaysuccess";
    private static final String lotter_result_rul = "/go_prize?order_id=";

    @BindView(R.id.tv_title)
    TextView mTitleTv;
    @BindView(R.id.tv_finish)
    TextView tvFinish;
    @BindView(R.id.tv_share)
    TextView tvShare;

    @BindView(R.id.web_view) WebView mWebView;

    private String shareTitle;
    private String shareContent;
    private String shareIconUrl;

    PayDialog payDialog;

    /**
     * The web client sets this on SSL or resource errors, and nothing clears it. Once it is set,
     * back closes the screen instead of stepping through history.
     */
    boolean isError = false;

    private static final int FILE_CHOOSER_RESULT_CODE = 10000;
    /**
     * Pending upload callbacks from the chrome client. onActivityResult answers whichever one is
     * set and nulls it, so the next chooser starts clean.
     */
    ValueCallback<Uri> uploadMessage;
    ValueCallback<Uri[]> uploadMessageAboveL;
    private String url;
    /**
     * Host of the last URL passed to loadUrl, used by isAppHost. It stays null until loadUrl runs.
     */
    private String host;

    private ProgressDialog mProgressDialog = null;

    /**
     * Shared with the pay callbacks, and onDestroy calls cancelAllTasks on it.
     */
    FinanceControl control;
    private ActivitySubscriber mySubscriber;

    private boolean adaption;
    private boolean enableGoBack;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_webview;
    }

    @Override
    public void initView(Bundle savedInstanceState) {

        Intent intent = getIntent();
        String title = intent.getStringExtra("extra_title");

        url = intent.getStringExtra("extra_data");

        processShareIntent(intent);

        adaption = intent.getBooleanExtra(IS_ADAPTION, false);
        // Defaults to true when the extra is absent, as with launch4Chezhubang, so history
        // navigation stays on unless a caller turns it off.
        enableGoBack = intent.getBooleanExtra("extra_enable", true);
        if (!TextUtils.isEmpty(title)) {
            mTitleTv.setText(title);
        }

        control = new FinanceControl();
        mySubscriber = new ActivitySubscriber(this);
        initWebView();
        // Whichever chrome client is set dismisses this dialog when progress reaches 100.
        showProgressDialog();
        LogUtil.d("url = " + url);
        // url must not be null here, because loadUrl calls contains on it. Only the three-argument
        // launch returns early on an empty URL.
        loadUrl(url);
    }

    private void processShareIntent(Intent intent) {

        boolean shareEnable = intent.getBooleanExtra("extra_share_enable", false);

        // The share fields are read only when sharing is enabled. Otherwise they stay null and the
        // button is hidden.
        if (shareEnable) {
            tvShare.setVisibility(View.VISIBLE);
        } else {
            tvShare.setVisibility(View.GONE);
            return;
        }

        shareTitle = intent.getStringExtra("extra_share_title");
        shareContent = intent.getStringExtra("extra_share_content");
        shareIconUrl = intent.getStringExtra("extra_share_icon");
        DownloadUtil.getBitmapByUrl(shareIconUrl);
    }

    /**
     * Receives titles from both the chrome client and the web client. A title is shown only if it
     * is non-empty, both views exist and the current URL does not contain it. For example, on a
     * URL ending in /a/b a reported title of a/b is dropped, while a title of Orders is shown.
     */
    final void updateTitle(String title) {

        if (TextUtils.isEmpty(title)) {
            return;
        }

        // mWebView becomes null in onDestroy, so callbacks that arrive late stop here.
        if (null == mWebView || mTitleTv == null) {
            return;
        }

        String url = mWebView.getUrl();

        if (TextUtils.isEmpty(url)) {
            return;
        }

        if (url.contains(title)) {
            return;
        }

        mTitleTv.setText(title);

    }

    @SuppressLint("AddJavascriptInterface")
    private void initWebView() {

        // When adaption is on, FileChooserChromeClient replaces this below, so only one chrome
        // client is active.
        mWebView.setWebChromeClient(new BasicChromeClient(this));

        mWebView.setWebViewClient(new ActivityWebViewClient(this, this));

        // enable JS
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setGeolocationEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setDomStorageEnabled(true);

        /* 判断webView是否要自适应 */
        if (adaption) {
            settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            settings.setLoadWithOverviewMode(true);
            settings.setUseWideViewPort(true);

            mWebView.setWebChromeClient(new FileChooserChromeClient(this));
        }

        // 定位
        settings.setGeolocationDatabasePath(getApplicationContext().getDir("database", 0).getPath());
        // 设置混合模式
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            // Mixed content settings exist only from Lollipop on, so older versions keep the
            // WebView default.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        // 扩展Web接口
        mWebView.addJavascriptInterface(new JsInvokeClass(this), "czb");
        mWebView.addJavascriptInterface(new JsInvokeClass(this), "calteRelPay");

        // The custom user agent is skipped when there is no URL or the URL contains one fixed page
        // path. In those cases the default agent string stays.
        if (StringUtil.isEmpty(url) || url.contains("v3hy.czb365.com/activityTpl/d38667i1WCJL7fO")) {
            return;
        }

        settings.setUserAgentString("yunniaosijiduanAndroid");
    }

    final void parseUrl(WebView webview, String url) {
        // backUrl and consumptionUrl start with http, so parseScheme never catches them and the
        // later branches can.
        if (parseScheme(url)) {
            startIntent(url);
        } else if (url.contains(backUrl)) {
            finish();
        } else if (url.contains(tel)) {
            AppUtil.callPhone(this, url);
        } else if (url.contains(consumptionUrl)) {
            goConsumptionListActivity();
        } else if (!url.contains("baidumap://map/marker")) {
            if (url.contains(lotter_result_rul)) {
                Uri uri = Uri.parse(url);
                if (uri != null) {
                    // A missing or non-numeric order_id makes parseInt throw. The exception is
                    // caught and only printed, so the tap does nothing.
                    String orderId = uri.getQueryParameter("order_id");
                    try {
                        getLotteryOrder(Integer.parseInt(orderId));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            } else if (isAppHost(url)) {
                // The page opens in this same WebView with the bridges still attached.
                webview.loadUrl(url);
                // 有远程的退出按钮
                if (tvFinish != null) {
                    tvFinish.setVisibility(View.VISIBLE);
                }
            } else {
                // 其他站点不进带JS接口的WebView, 交给系统浏览器
                startIntent(url);
            }
        }
    }

    /**
     * 链接是否在本页打开的站点或应用自己的H5站点(web_url)上
     */
    private boolean isAppHost(String link) {
        // Compares case-insensitively against the stored host and the host of
        // UrlConstant.SERVER_WEB_URL. A link with no host, such as a relative or opaque URI,
        // returns false.
        String linkHost = Uri.parse(link).getHost();
        return linkHost != null && (linkHost.equalsIgnoreCase(host)
                || linkHost.equalsIgnoreCase(Uri.parse(UrlConstant.SERVER_WEB_URL).getHost()));
    }

    private void getLotteryOrder(int orderId) {
        TegralControl control = new TegralControl();
        control.getOrderDetail(orderId, new TegralOrderListener(this, this));
    }

    final void openImageChooserActivity() {
        Intent i = new Intent("android.intent.action.GET_CONTENT");
        i.addCategory("android.intent.category.OPENABLE");
        i.setType("image/*");
        startActivityForResult(Intent.createChooser(i, "Image Chooser"), FILE_CHOOSER_RESULT_CODE);
    }

    private void loadUrl(String url) {
        // 没有协议头时补上http
        if (!url.contains("://")) {
            url = "http://" + url;
        }
        host = Uri.parse(url).getHost();

        // NetUtil sends the current session id along under the name sessionid.
        NetUtil.loadUrlByWebView(url, mWebView, "sessionid", Session.getCurSessionId());
    }

    private void showProgressDialog() {
        // The dialog is created once and reused, and the isShowing check keeps refresh from
        // showing it a second time.
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mProgressDialog.setCanceledOnTouchOutside(false);
            mProgressDialog.setMessage(getResources().getString(
                    R.string.loading));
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

    private boolean parseScheme(String url) {
        // Returns true for app-launch URLs: those containing one of the three markers, or any
        // non-http scheme with ://. Both http and https start with http, so they fall through.
        if (url.contains("platformapi/startApp")
                || url.contains("platformapi/startapp")
                || url.contains("androidamap")) {
            return true;
        } else if (!url.startsWith("http") && url.contains("://")) {
            return true;
        }
        return false;
    }

    private void startIntent(String url) {
        try {
            // Any explicit component or selector from the URI is dropped, and the intent is
            // limited to BROWSABLE targets. Any failure, such as no matching handler, is only
            // logged.
            Intent intent = Intent.parseUri(url,
                    Intent.URI_INTENT_SCHEME);
            intent.addCategory("android.intent.category.BROWSABLE");
            intent.setComponent(null);
            intent.setSelector(null);
            startActivity(intent);
        } catch (Exception e) {
            LogUtil.e(e);
        }
    }

    @OnClick({ R.id.web_view_refresh})
    protected void refresh() {
        // Reloads the URL from the intent, not the page currently shown.
        showProgressDialog();
        loadUrl(url);
    }

    @OnClick(R.id.tv_share)
    protected void share() {
        NormalShareDialogActivity.launch(this, shareIconUrl, shareTitle, shareContent, url);
    }

    @OnClick(R.id.tv_back)
    protected void back() {
        onBackPressed();
    }

    @OnClick(R.id.tv_finish)
    protected void finishActivity() {
        finish();
    }

    @Override
    public void onBackPressed() {
        // After any load error, back closes the screen directly. Otherwise it steps back through
        // history when that is enabled and possible, and only then uses the default behaviour.
        if (isError) {
            finish();
        } else if (enableGoBack && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        cancelProgressDialog();
        // The WebView is destroyed and set to null after super.onDestroy, and the null checks in
        // updateTitle and the web client depend on that.
        destroyWebbView();
        if (control != null) {
            control.cancelAllTasks();
        }
        if (mySubscriber != null) {
            mySubscriber.unRegisteredSelf();
            mySubscriber = null;
        }
        if (payDialog != null) {
            payDialog.dismiss();
            payDialog = null;
        }
    }

    private void destroyWebbView() {
        if (mWebView != null) {
            mWebView.clearHistory();
            mWebView.clearCache(true);
            mWebView.loadUrl("about:blank");
            mWebView.destroy();
            mWebView = null;
        }
    }

    public static void launch(Activity activity, String title, String url) {

        // Empty or null URLs are ignored. The defaults are adaption off and back navigation on.
        if (TextUtils.isEmpty(url)) {
            return;
        }

        launch(activity, title, url, false);
    }

    public static void launch(Activity activity, String title, String url, boolean adaptionFlag) {
        launch(activity, title, url, adaptionFlag, true);
    }

    public static void launch(Activity activity, String title, String url, boolean adaptionFlag, boolean enableGoBack) {
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra("extra_title", title);
        intent.putExtra("extra_data", url);
        intent.putExtra(IS_ADAPTION, adaptionFlag);
        intent.putExtra("extra_enable", enableGoBack);
        activity.startActivity(intent);
    }

    // 跳转车主帮使用
    public static void launch4Chezhubang(Activity activity, String title, String url, boolean adaptionFlag) {
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra("extra_title", title);
        intent.putExtra("extra_data", url);
        intent.putExtra(IS_ADAPTION, adaptionFlag);
        activity.startActivity(intent);
    }

    private void goConsumptionListActivity() {
        WithImageDialogUtil.showConfirmInfoDialog(this, R.drawable.ic_dialog_anim_auth_success,
                getString(R.string.load_dialog_title), getString(R.string.consuemption_success_content),
                getString(R.string.consuemption_success_confirm), new FinishDialogCallback(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == FILE_CHOOSER_RESULT_CODE) {
            if (null == uploadMessage && null == uploadMessageAboveL) {
                return;
            }

            Uri result = null;

            // result stays null on cancel or when there is no data. Null is still delivered so
            // that the page's chooser is released.
            if (intent != null && resultCode == Activity.RESULT_OK) {
                result = intent.getData();
            }

            // The array callback wins when both are set, and it reads the intent again instead of
            // using result.
            if (uploadMessageAboveL != null) {
                onActivityResultAboveL(requestCode, resultCode, intent);
            } else if (uploadMessage != null) {
                uploadMessage.onReceiveValue(result);
                uploadMessage = null;
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void onActivityResultAboveL(int requestCode, int resultCode, Intent intent) {
        if (requestCode != FILE_CHOOSER_RESULT_CODE || uploadMessageAboveL == null) {
            return;
        }
        Uri[] results = null;
        if (resultCode == Activity.RESULT_OK) {
            if (intent != null) {
                String dataString = intent.getDataString();
                ClipData clipData = intent.getClipData();
                // Multi-select results arrive as ClipData, and a non-null data string then
                // replaces that array with a single URI. For example, three images with only
                // ClipData give three URIs, and a single pick with a data string gives one.
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }

                if (dataString != null) {
                    results = new Uri[] { Uri.parse(dataString) };
                }
            }
        }
        // results is null on cancel. The field is cleared so that a later chooser can store a new
        // callback.
        uploadMessageAboveL.onReceiveValue(results);
        uploadMessageAboveL = null;
    }

    final void showSuccessDialog() {
        // Reached from both the push subscriber and YnPayListener. Confirming moves to the income
        // page through IncomeDialogCallback.
        WithImageDialogUtil.showOnlyTitleDialog(this, res.getString(R.string.consuemption_success_title), R.drawable.ic_dialog_anim_auth_success,
                        new IncomeDialogCallback(this));
    }

    final void showFailToast(String msg) {
        // An empty or null message falls back to the generic failure string.
        if (StringUtil.isEmpty(msg)) {
            UIUtil.showToast(res.getString(R.string.task_offline_failed));
        } else {
            UIUtil.showToast(msg);
        }
    }

    /**
     * The parameter names differ from the callers. The listeners pass id as totalPrice and money
     * as calterelSubisdy, and YnPayDialogCallback's constructor takes money before id, so each
     * value lands in the matching field.
     */
    final void payYN(String totalPrice, String calterelSubisdy, int supplier) {
        WithImageDialogUtil.showConfirmDialog(this, res.getString(R.string.load_dialog_title),
                res.getString(R.string.to_yn_pay),
                R.string.form_ok,
                R.string.app_cancel,
                        new YnPayDialogCallback(this, calterelSubisdy,
                                totalPrice, supplier));
    }

    final void payWX(String totalPrice, String calterelSubisdy, int req) {
        // Non-numeric money makes Float.valueOf throw NumberFormatException before any request is
        // sent. For example, id A1, money 12.5 and code 12 become payment(A1, 12.5f, 12, 30,
        // listener).
        control.payment(
                totalPrice,
                Float.valueOf(calterelSubisdy).floatValue(),
                req,
                30,
                new WxPayListener(this, this));
    }
}
