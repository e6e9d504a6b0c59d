/*
 * Confirm-dialog callback built by payYN, while cancelling does nothing. Confirming sends the pay
 * request with a price from AppUtil.getSubsidyPrice(money, 100.0), the page id and the supplier
 * code.
 */
package com.nortevex.driver.components.common.ui;

import com.nortevex.driver.common.widget.dialog.WithImageDialog;
import com.nortevex.driver.util.AppUtil;

class YnPayDialogCallback implements WithImageDialog.DialogCallback {

    final WebViewActivity activity;
    final String money;
    final String id;
    final int supplier;

    YnPayDialogCallback(WebViewActivity activity, String money, String id, int supplier) {
        this.activity = activity;
        this.money = money;
        this.id = id;
        this.supplier = supplier;
    }

    @Override
    public void confirmCallback(WithImageDialog dialog) {
        // Using activity.control ties the request to the same control whose tasks onDestroy
        // cancels.
        activity.control.ynPay(AppUtil.getSubsidyPrice(money, 100.0), id, supplier, new YnPayListener(this, activity));
    }

    @Override
    public void cancelCallback(WithImageDialog dialog) {

    }

}
