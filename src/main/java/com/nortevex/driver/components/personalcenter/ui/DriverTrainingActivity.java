/*
 * Shows driver training pages in a WebView. initView reads the training id and sets up the
 * WebView; every onResume builds the URL from the cached base address and that id, starts loading
 * and shows a progress dialog that the chrome client closes when progress reaches 100. onDestroy
 * dismisses the dialog and tears the WebView down.
 */
package com.nortevex.driver.components.personalcenter.ui;

import android.os.Bundle;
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
import com.nortevex.driver.util.CommonCache;
import com.nortevex.driver.util.UIUtil;

public class DriverTrainingActivity extends BaseActivity {

    @BindView(R.id.trainingView)
    WebView trainingView;

    private String trainingId;

    /**
     * Attached only in onResume, right after loadUrl; it closes the loading dialog once the page
     * reports full progress.
     */
    private WebChromeClient client = new WebChromeClient() {
        public void onProgressChanged(WebView view, int newProgress) {
            if (newProgress == 100) {
                // 网页加载完成
                cancelProgressDialog();
            }
        }

    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_driver_training;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        trainingId = getIntent().getStringExtra("training_id");
        trainingView.getSettings().setJavaScriptEnabled(true);
        trainingView.getSettings().setLoadsImagesAutomatically(true);
        trainingView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                LogUtil.i("地址=" + url);
                return false;
            }
        });

    }

    private void loadUrl(String url) {
        trainingView.loadUrl(url);
    }

    private void showProgressDialog() {
        showCustomProgressDialog(getResources().getString(R.string.progress_dialog_message_loading));
    }

    void cancelProgressDialog() {
        dismissCustomProgress();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        cancelProgressDialog();
        destroyWebbView();
    }

    /**
     * Clears history and cache and loads a blank page before destroy, then nulls the field so a
     * second call does nothing.
     */
    private void destroyWebbView() {
        if (trainingView != null) {
            trainingView.clearHistory();
            trainingView.clearCache(true);
            trainingView.loadUrl("about:blank");
            trainingView.destroy();
            trainingView = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Without a training id only a toast is shown and nothing loads; this check runs on every
        // resume.
        if (TextUtils.isEmpty(trainingId)) {
            UIUtil.showToast(R.string.toast_tip_no_training_url);
            return;
        }
        String url = CommonCache.getDriverXueyuanUrl();
        // With no cached base address nothing loads and no dialog appears; otherwise an id of
        // "abc" is appended as ?username=abc, and the page reloads on each resume.
        if (url != null) {
            url += "?username=" + trainingId;
            loadUrl(url);
            trainingView.setWebChromeClient(client);
            showProgressDialog();
        }
        LogUtil.d("url = " + url);
    }

    @OnClick(R.id.back)
    public void back(View v) {
        finish();
    }
}
