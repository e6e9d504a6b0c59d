/*
 * Exposes native actions to Weex JavaScript through @JSMethod methods. Each method works from the
 * current Weex instance's context. The methods open pages, either in WXPageActivity or in an
 * external app. They close pages through the app's activity stack, show or hide a loading dialog,
 * and set the title. They also show payment and confirmation dialogs that report back to
 * JavaScript through a callback.
 */
package com.nortevex.driver.weex.extend;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;
import com.calterel.android.netframework.control.SingleProgressDialog;
import com.nortevex.driver.R;
import com.nortevex.driver.common.base.ActivityManager;
import com.nortevex.driver.common.widget.dialog.PayDialog;
import com.nortevex.driver.common.widget.dialog.WithImageDialog;
import com.nortevex.driver.util.dialog.WithImageDialogUtil;
import com.nortevex.driver.weex.WXPageActivity;

public class WeexEventModule extends WXModule {

    // 跳转到H5页面
    @JSMethod
    public void openURL(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }

        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        // Web and file URLs open inside the app's Weex page; any other scheme is handed to the
        // system.
        if ("http".equals(scheme) || "https".equals(scheme) || "file".equals(scheme)) {
            WXPageActivity.launch(mWXSDKInstance.getContext(), url, null);
        } else {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(uri);
            try {
                // If no installed app can handle the URI, the call does nothing.
                mWXSDKInstance.getContext().startActivity(intent);
            } catch (ActivityNotFoundException e) {
                // no app handles this URL
            }
        }
    }

    @JSMethod
    public void open(String url, Object payload) {
        // The payload is serialized to a JSON string so it can be passed to the new page.
        WXPageActivity.launch(mWXSDKInstance.getContext(), url, JSON.toJSONString(payload));
    }

    // 关闭页面
    @JSMethod
    public void pop(int n) {
        // How many pages close for a given n is decided by ActivityManager.pop.
        ActivityManager.getInstance().pop(n);
    }

    @JSMethod
    public void beginLoading() {
        final Context context = mWXSDKInstance.getContext();
        // The dialog needs an Activity; with any other context, no loader is shown.
        if (context instanceof Activity) {
            SingleProgressDialog.showInThis((Activity) context);
        }
    }

    @JSMethod
    public void endLoading() {
        // Dismisses through SingleProgressDialog itself, so no Activity context is needed here.
        SingleProgressDialog.dismissInThis();
    }

    @JSMethod
    public void configTitle(String title) {
        final Context context = mWXSDKInstance.getContext();
        if (context instanceof Activity) {
            ((Activity) context).setTitle(title);
        }
    }

    @JSMethod
    public void ynWalletPay(String orderInfo, String from, final JSCallback jsCallback) {
        // JavaScript is called back only when the user chooses the in-app wallet. Choosing WeChat
        // Pay does nothing, and that option is switched off below.
        final PayDialog payDialog = new PayDialog(mWXSDKInstance.getContext(), from, new PayDialog.OnPayClickListener() {

            @Override
            public void onYNPay() {
                if (jsCallback != null) {
                    jsCallback.invoke(null);
                }
            }

            @Override
            public void onWXPay() {
            }
        });

        payDialog.setSupportWxPay(false).setOrderInfo(orderInfo).show();
    }

    @JSMethod
    public void ynCheckAlert(String url, String message, String messageBelow, final JSCallback jsCallback) {
        // Confirming invokes the callback with no data; cancelling sends nothing back to
        // JavaScript.
        WithImageDialogUtil.showConfirmInfoDialog(mWXSDKInstance.getContext(), R.drawable.img_check_alert, url, message, messageBelow, new WithImageDialog.DialogCallback() {
            @Override
            public void confirmCallback(WithImageDialog dialog) {
                if (jsCallback != null) {
                    jsCallback.invoke(null);
                }
            }

            @Override
            public void cancelCallback(WithImageDialog dialog) {
            }
        });
    }
}
