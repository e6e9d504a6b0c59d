/*
 * Callback for the payment-success dialog. Confirming closes the web screen and opens the income
 * page, while cancelling leaves the screen open.
 */
package com.nortevex.driver.components.common.ui;

import com.nortevex.driver.common.widget.dialog.WithImageDialog;
import com.nortevex.driver.components.income.ui.MyIncomeActivity;

class IncomeDialogCallback implements WithImageDialog.DialogCallback {

    final WebViewActivity activity;

    IncomeDialogCallback(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void confirmCallback(WithImageDialog dialog) {
        // 关闭本页，跳转到我的收入页
        activity.finish();
        // The activity still works as the launch context here, because finish only schedules the
        // close.
        MyIncomeActivity.launch(activity);
    }

    @Override
    public void cancelCallback(WithImageDialog dialog) {

    }

}
