/*
 * Methods exposed to page JavaScript under the two names registered in initWebView. startNavigate
 * turns four coordinate strings into start and end points and opens the navigation screen.
 * requestPayment and to_pay both open a PayDialog on the UI thread and differ only in their click
 * listener, which fixes the codes later passed to payWX and payYN. The dialog is stored on the
 * activity so that onDestroy can dismiss it.
 */
package com.nortevex.driver.components.common.ui;

import android.webkit.JavascriptInterface;

import com.amap.api.navi.model.NaviLatLng;
import com.nortevex.driver.common.widget.dialog.PayDialog;
import com.nortevex.driver.components.map.components.navi.AMapNaviActivity;

class JsInvokeClass {

    final WebViewActivity activity;

    JsInvokeClass(WebViewActivity activity) {
        this.activity = activity;
    }

    /**
     * 从网页启动高德导航功能
     *
     * @param startLatitude
     * @param startLongitude
     * @param endLatitude
     * @param endLongitude
     */
    @JavascriptInterface
    public void startNavigate(String startLatitude, String startLongitude,
            String endLatitude, String endLongitude) {
        // Double.valueOf throws NumberFormatException on non-numeric text and NullPointerException
        // on null, so the page must pass four parseable numbers.
        NaviLatLng mStartPoint = new NaviLatLng(Double.valueOf(
                startLatitude).doubleValue(), Double.valueOf(startLongitude)
                .doubleValue());
        // 输入结束点经纬度
        NaviLatLng mEndPoint = new NaviLatLng(Double
                .valueOf(endLatitude).doubleValue(), Double.valueOf(
                endLongitude).doubleValue());

        AMapNaviActivity.startNave(activity, mStartPoint,
                mEndPoint, "");
    }

    /**
     * 支付入口
     *
     * @param id
     * @param money
     */
    @JavascriptInterface
    public void requestPayment(String id, String money) {

        // 页面调用在JavaBridge线程, 对话框要在UI线程创建和显示
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // JsPayClickListenerOne captures id and money, so its buttons use payWX code 12
                // and payYN code 100.
                activity.payDialog = new PayDialog(activity, money, new JsPayClickListenerOne(JsInvokeClass.this, id, money));
                activity.payDialog.show();
            }
        });
    }

    /**
     * 支付入口
     *
     * @param id
     * @param money
     */
    @JavascriptInterface
    public void to_pay(String id, String money) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Follows the same flow as requestPayment, but JsPayClickListenerTwo supplies
                // payWX code 15 and payYN code 700.
                activity.payDialog = new PayDialog(activity, money, new JsPayClickListenerTwo(JsInvokeClass.this, id, money));
                activity.payDialog.show();
            }
        });
    }

}
