/*
 * Shows a web page in a WebView with JavaScript on. It builds the address from a fixed invite path
 * plus the app version name. It loads the page with the current session id passed under the name
 * sessionid. Two public View-taking methods open InviteHistoryActivity or finish the screen.
 */
package com.nortevex.driver.components.personalcenter.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.nortevex.driver.R;
import com.nortevex.driver.common.base.BaseActivity;
import com.nortevex.driver.constant.UrlConstant;
import com.nortevex.driver.datacenter.model.Session;
import com.nortevex.driver.tools.net.NetUtil;
import com.nortevex.driver.util.AppUtil;

/**
 * 邀请司机：H5 招募页，右上角进入我的邀请记录
 */
public class InviteDriverActivity extends BaseActivity {

    @BindView(R.id.activity_common_web_view)
    WebView mWebView;

    public static void launch(Activity activity) {
        activity.startActivity(new Intent(activity, InviteDriverActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invite_driver;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mWebView.getSettings().setJavaScriptEnabled(true);
        // Links stay inside this WebView.
        mWebView.setWebViewClient(new WebViewClient());
        // The version name is appended straight onto the path before getWebUrl builds the full
        // address.
        String url = UrlConstant.getWebUrl(UrlConstant.URL_DRIVER_INVITE + AppUtil.getVersionName(this));
        NetUtil.loadUrlByWebView(url, mWebView, "sessionid", Session.getCurSessionId());
    }

    /**
     * Public with a single View parameter, the signature a layout android:onClick needs; nothing
     * in this class calls it.
     */
    public void gotoMyInviteHistory(View view) {
        startActivity(new Intent(this, InviteHistoryActivity.class));
    }

    public void close(View view) {
        finish();
    }
}
