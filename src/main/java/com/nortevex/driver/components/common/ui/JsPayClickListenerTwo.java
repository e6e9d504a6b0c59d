/*
 * Button handler for the dialog that to_pay opens. The WX button first checks
 * SystemUtil.isWeChatInstalled and shows a toast if the app is missing. Otherwise it calls payWX
 * with code 15, and the other button calls payYN with code 700.
 */
package com.nortevex.driver.components.common.ui;

import com.nortevex.driver.R;
import com.nortevex.driver.common.widget.dialog.PayDialog;
import com.nortevex.driver.util.SystemUtil;
import com.nortevex.driver.util.UIUtil;

class JsPayClickListenerTwo implements PayDialog.OnPayClickListener {

    final JsInvokeClass jsInvoke;
    final String id;
    final String money;

    JsPayClickListenerTwo(JsInvokeClass jsInvoke, String id, String money) {
        this.jsInvoke = jsInvoke;
        this.id = id;
        this.money = money;
    }

    @Override
    public void onWXPay() {
        boolean hasInstalledWeChat = SystemUtil.isWeChatInstalled(jsInvoke.activity);
        if (!hasInstalledWeChat) {
            UIUtil.showToast(jsInvoke.activity.getString(R.string.has_not_installed_wechat));
            return;
        }
        // Code 15 reaches FinanceControl.payment as its third argument.
        jsInvoke.activity.payWX(id, money, 15);
    }

    @Override
    public void onYNPay() {
        jsInvoke.activity.payYN(id, money, 700);
    }

}
