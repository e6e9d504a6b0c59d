/*
 * Shows one Weex page. launch puts the bundle URL and JSON params into the intent. initView
 * creates a WXSDKInstance that renders that URL asynchronously, and the instance hands its root
 * view to onViewCreated, which puts it in the layout's container. Render errors are only logged,
 * and onDestroy passes the activity's end on to the instance.
 */
package com.nortevex.driver.weex;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.fenlavel.common.utils.LogUtil;
import com.taobao.weex.IWXRenderListener;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.common.WXRenderStrategy;
import com.nortevex.driver.R;
import com.nortevex.driver.common.base.BaseActivity;
import com.nortevex.driver.util.AppUtil;

/**
 * 显示一个 weex 页面: url 为 js bundle 地址, params 为传给页面的初始数据(json)
 */
public class WXPageActivity extends BaseActivity implements IWXRenderListener {

    private static final String EXTRA_URL = "extra_url";
    private static final String EXTRA_PARAMS = "extra_params";

    private WXSDKInstance mInstance;

    public static void launch(Context context, String url, String params) {
        Intent intent = new Intent(context, WXPageActivity.class);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_PARAMS, params);
        AppUtil.startActivityWithIntent(context, intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wxpage;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        String url = getIntent().getStringExtra(EXTRA_URL);
        mInstance = new WXSDKInstance(this);
        mInstance.registerRenderListener(this);
        // The URL serves as both the page name and the bundle URL. The options map is null, and
        // the params string goes in as the page's initial JSON data.
        mInstance.renderByUrl(url, url, null, getIntent().getStringExtra(EXTRA_PARAMS),
                WXRenderStrategy.APPEND_ASYNC);
    }

    @Override
    public void onViewCreated(WXSDKInstance instance, View view) {
        ViewGroup container = (ViewGroup) findViewById(R.id.container);
        // Clearing the container first leaves only one rendered root in it if this callback comes
        // more than once.
        container.removeAllViews();
        container.addView(view);
    }

    @Override
    public void onException(WXSDKInstance instance, String errCode, String msg) {
        LogUtil.e("weex render error " + errCode + ": " + msg);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mInstance.onActivityDestroy();
    }
}
