/*
 * Shows a car-purchase web page in a WebView and turns some of its link clicks into native
 * actions. initView reads the entry URL from the Intent, configures the WebView, loads the URL
 * with the current session id and registers for EventBus events. Link clicks go through
 * MyWebViewClient to parseUrl, which opens the order form, dials a number or loads the link in
 * place. Each finished load records processUrl and shows the share button only on newcar_detail
 * pages. shareUrl rebuilds that URL with referral parameters for WXUtil, and onDestroy unregisters
 * and tears the WebView down.
 */
package com.nortevex.driver.components.welfare.purchasecar;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenlavel.common.utils.LogUtil;
import com.nortevex.driver.R;
import com.nortevex.driver.common.base.BaseActivity;
import com.nortevex.driver.common.widget.dialog.BottomDialog;
import com.nortevex.driver.components.tegral.event.ShowTegralChangedEvent;
import com.nortevex.driver.datacenter.model.Session;
import com.nortevex.driver.tools.net.NetUtil;
import com.nortevex.driver.util.AppUtil;
import com.nortevex.driver.util.UIUtil;
import com.nortevex.driver.wxapi.WXUtil;

import de.greenrobot.event.EventBus;

import java.lang.ref.WeakReference;
import java.net.MalformedURLException;
import java.net.URL;

public class BuyNewCarActivity extends BaseActivity {
    // 购买占位url
    private static final String gotoBuy = "/welfare/carreserve";
    /**
     * Prefix of dial links; parseUrl hands any intercepted URL starting with it to
     * AppUtil.callPhone instead of the WebView.
     */
    private static final String TEL = "tel:";
    // 分享URL
    private static final String SHARE_URL = "https://shop.example/buycar";
    // 分享Icon
    private static final String SHARE_ICON_URL = "http://static.example/pic/avatar/" +
            "share_icon.jpg?x-oss-process=image/resize,h_200";

    @BindView(R.id.tv_title)
    TextView mTitleTv;

    @BindView(R.id.web_view)
    WebView mWebView;

    @BindView(R.id.tv_finish)
    TextView tvFinish;

    @BindView(R.id.progress)
    ProgressBar progress;

    // 购车入口URL
    private String detailUrl;

    @BindView(R.id.tv_share)
    TextView tvShare;

    // 当前加载的URL
    String processUrl;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_buy_new_car;
    }

    /**
     * 启动Web页面的Activity
     *
     * @param activity     Activity
     * @param buyCarUrl    购车页面的url
     * @param agreementUrl 协议url
     */
    public static void launch(Activity activity, String buyCarUrl, String agreementUrl) {
        // The purchase page URL goes under extra_data, the key initView reads it back from.
        Intent intent = new Intent(activity, BuyNewCarActivity.class);
        intent.putExtra("extra_data", buyCarUrl);
        intent.putExtra("extra_agreement_url", agreementUrl);
        activity.startActivity(intent);
    }


    @Override
    public void initView(Bundle savedInstanceState) {
        // detailUrl must be set before the WebView callbacks run, because isEntryOrigin compares
        // geolocation requests against it.
        detailUrl = getIntent().getStringExtra("extra_data");
        initWebView();

        loadUrl(detailUrl);
        // Guarded because EventBus throws when the same subscriber is registered twice; the second
        // argument is the subscriber priority.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this, 1);
        }

        //分享按钮先隐藏
        tvShare.setVisibility(View.GONE);
    }

    /**
     * 页面加载监听
     */
    private void initWebView() {
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                LogUtil.d(view.getUrl());
                if (null != progress) {
                    // Share visibility is decided only on a full load, so processUrl names the
                    // last page that reached 100%.
                    if (newProgress == 100) {
                        progress.setVisibility(View.INVISIBLE);
                        // 加载完毕时判断是否显示分享按钮
                        processUrl = view.getUrl();
                        if (processUrl.contains("newcar_detail")) {
                            tvShare.setVisibility(View.VISIBLE);
                        } else {
                            tvShare.setVisibility(View.GONE);
                        }
                    }
                    progress.setProgress(newProgress);
                    // 保证不会太迅速地满进度
                    if (newProgress < 85) {
                        progress.setSecondaryProgress(newProgress + 15);
                    } else {
                        progress.setSecondaryProgress(100);
                    }
                }
            }

            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                // Permission is granted only when the requesting origin has the entry page's host,
                // and the false retain flag makes the WebView ask again next time.
                callback.invoke(origin, isEntryOrigin(origin), false);
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                updateTitle(title);
            }
        });
        mWebView.setWebViewClient(new MyWebViewClient(this));

        WebSettings webSetting = mWebView.getSettings();
        webSetting.setJavaScriptEnabled(true);
        webSetting.setGeolocationEnabled(true);
        webSetting.setDatabaseEnabled(true);
        webSetting.setDomStorageEnabled(true);
        webSetting.setGeolocationDatabasePath(getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // From Lollipop on, HTTPS pages may load HTTP resources; older versions lack this
            // setting.
            webSetting.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
    }

    private boolean isEntryOrigin(String origin) {
        String entryUrl = detailUrl;
        if (TextUtils.isEmpty(origin) || TextUtils.isEmpty(entryUrl)) {
            return false;
        }
        if (!entryUrl.contains("://")) {
            entryUrl = "http://" + entryUrl;
        }
        String entryHost = Uri.parse(entryUrl).getHost();
        return entryHost != null && entryHost.equalsIgnoreCase(Uri.parse(origin).getHost());
    }

    /**
     * Called from both onReceivedTitle and onPageFinished, so one title may be set twice; an empty
     * title, a missing URL or a destroyed WebView leaves the title unchanged.
     */
    final void updateTitle(String pageTitle) {
        if (TextUtils.isEmpty(pageTitle)) {
            return;
        }

        // 当前URL为空或包含标题时不更新标题
        if (null != mWebView && null != mTitleTv) {
            String currentUrl = mWebView.getUrl();
            if (TextUtils.isEmpty(currentUrl)) {
                return;
            }

            // A title that appears inside the current URL, such as the URL itself, is not shown.
            if (currentUrl.contains(pageTitle)) {
                return;
            }

            mTitleTv.setText(pageTitle);
        }
    }

    /**
     * 解析URL
     */
    final void parseUrl(WebView webView, String url) {
        // Reservation links open the native order form with referrer, referrer_source and
        // car_type_id from the query; a missing or non-numeric car_type_id makes Integer.valueOf
        // throw, which is logged and nothing opens.
        if (url.contains(gotoBuy)) {
            try {
                // 跳到填单页面
                Uri uri = Uri.parse(url);
                String partnerMobile = uri.getQueryParameter("referrer");
                String fromType = uri.getQueryParameter("referrer_source");
                String carTypeId = uri.getQueryParameter("car_type_id");
                FillOrderActivity.launch(this, partnerMobile, fromType, Integer.valueOf(carTypeId));
            } catch (Exception e) {
                LogUtil.e(e);
            }
        } else if (url.startsWith(TEL)) {
            // 调用拨号功能
            AppUtil.callPhone(this, url);
        } else {
            // Needed because shouldOverrideUrlLoading returned true, so the WebView will not load
            // the link itself.
            webView.loadUrl(url);
        }

        // After any intercepted link, dialing included, the finish button appears so the user can
        // close without stepping back through history.
        if (null != tvFinish) {
            tvFinish.setVisibility(View.VISIBLE);
        }
    }

    private void loadUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }

        if (!url.contains("://")) {
            url = "http://" + url;
        }

        LogUtil.d(url);
        // The current session id is handed to NetUtil under the name sessionid together with the
        // URL and WebView.
        NetUtil.loadUrlByWebView(url, mWebView, "sessionid", Session.getCurSessionId());
    }

    @OnClick(R.id.tv_share)
    protected void showShareDialog() {
        // Bottom sheet with friend, moment and cancel entries; each dismisses the dialog first,
        // and the first two call share with false and true.
        final BottomDialog dialog = new BottomDialog(this);

        View photoStyleView = getLayoutInflater().inflate(R.layout.dialog_share, null);
        TextView tvWxFriend = (TextView) photoStyleView.findViewById(R.id.mTvWxFriend);
        tvWxFriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                share(false);
            }
        });

        TextView tvWxmoment = (TextView) photoStyleView.findViewById(R.id.mTvWxmoment);
        tvWxmoment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                share(true);
            }
        });

        TextView tvCancel = (TextView) photoStyleView.findViewById(R.id.mTvCancel);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.addMyView(photoStyleView);
    }

    @OnClick(R.id.iv_back)
    protected void back() {
        onBackPressed();
    }

    @OnClick(R.id.tv_finish)
    protected void finishActivity() {
        finish();
    }

    /**
     * 重写返回事件
     */
    @Override
    public void onBackPressed() {
        // Back steps through page history first and leaves the activity only when there is nothing
        // to go back to.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
            return;
        }

        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        destroyWebbView();
    }

    private void destroyWebbView() {
        if (mWebView != null) {
            mWebView.clearHistory();
            mWebView.clearCache(true);
            // After clearing, blanking and destroying, the field is dropped; updateTitle's null
            // check then skips any late title callback.
            mWebView.loadUrl("about:blank");
            mWebView.destroy();
            mWebView = null;
        }
    }

    /**
     * Holds the activity only weakly; once it has been collected, both callbacks fall back to
     * default WebView behaviour.
     */
    static class MyWebViewClient extends WebViewClient {
        private WeakReference<BuyNewCarActivity> weakRefActivity;

        public MyWebViewClient(BuyNewCarActivity activity) {
            weakRefActivity = new WeakReference<BuyNewCarActivity>(activity);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (null != weakRefActivity && null != weakRefActivity.get()) {
                BuyNewCarActivity activity = weakRefActivity.get();

                // 拦截URL
                activity.parseUrl(view, url);
                LogUtil.d(url);
                // True tells the WebView not to load the URL itself; parseUrl decides what
                // happens.
                return true;
            }

            return false;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (null != weakRefActivity && null != weakRefActivity.get()) {
                BuyNewCarActivity activity = weakRefActivity.get();
                activity.updateTitle(view.getTitle());
            }
        }
    }

    /**
     * 分享
     *
     * @param isShareFriendCircle false(分享到好友)，true(分享到朋友圈)
     */
    final void share(boolean isShareFriendCircle) {
        final String TITLE = getString(R.string.app_name);  // 标题
        final String DESC = null;  // 描述
        // processUrl is the last fully loaded URL, and the share button is visible only when it
        // contains newcar_detail.
        String shareUrl = shareUrl(processUrl);  // 分享URL
        WXUtil.shareUrl(TITLE, DESC, SHARE_ICON_URL, shareUrl, isShareFriendCircle, "buycar");
    }

    /**
     * 积分变更提示
     */
    public void onEventMainThread(ShowTegralChangedEvent event) {
        // The first subscriber to handle the event sets the flag, so receivers checking it skip
        // the same event instance.
        if (event.isTreate()) {
            return;
        }

        // 标示已经处理事件
        event.setTreate(true);

        String toastMsg = event.getToastMsg();
        if (TextUtils.isEmpty(toastMsg)) {
            return;
        }

        UIUtil.showTegralToast(this, toastMsg);
    }

    /**
     * Rebuilds the URL from protocol, host and path only, dropping any port and the original
     * query, then appends from_type, is_res and the driver's phone number as partner_mobile.
     */
    private String shareUrl(String url) {
        StringBuilder sb = new StringBuilder();
        try {
            URL urlBean = new URL(url);

            String host = urlBean.getHost();
            String path = urlBean.getPath();
            String query = urlBean.getQuery();

            if (!TextUtils.isEmpty(host)) {
                LogUtil.d("host = " + host);
            }
            if (!TextUtils.isEmpty(path)) {
                LogUtil.d("path = " + path);
            }
            if (!TextUtils.isEmpty(query)) {
                LogUtil.d("query = " + query);
            }

            sb.append(urlBean.getProtocol()).append("://");
            sb.append(host).append(path);
            sb.append("?from_type=303");
            sb.append("&is_res=0");
            sb.append("&partner_mobile=").append(AppUtil.getDriverPhoneNumber());

            // 过滤购车详情页面
            if (path.contains("newcar_detail") && !TextUtils.isEmpty(query)) {
                String carTypeId = null;
                // Example: query a=1&car_type_id=7 splits into a=1 and car_type_id=7; the second
                // matches, splitting on the first = gives 7, and &car_type_id=7 is appended.
                String[] queryArray = query.split("&");
                if (null != queryArray && queryArray.length > 0) {
                    for (int i = 0; i < queryArray.length; i++) {
                        String keyValue = queryArray[i];
                        if (keyValue.contains("car_type_id")) {
                            String[] tempArray = keyValue.split("=", 2);
                            if (2 == tempArray.length) {
                                carTypeId = tempArray[1];
                            }
                            // Stops at the first pair containing car_type_id even if it has no =,
                            // in which case no car type is appended.
                            break;
                        }
                    }
                }

                // 追加上分享车型ID
                if (!TextUtils.isEmpty(carTypeId)) {
                    sb.append("&car_type_id=").append(carTypeId);
                }
            }
        } catch (MalformedURLException e) {
            LogUtil.e(e);
            // new URL is the first call that can throw, so sb is still empty and the result is
            // exactly the original URL.
            sb.append(url); // 发生异常返回原URL
        }
        LogUtil.d("url = " + sb.toString());
        return sb.toString();
    }
}
