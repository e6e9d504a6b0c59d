/*
 * Backs the quit-editing dialog. Only cancelCallback acts: it dismisses the dialog and finishes
 * the activity without saving. confirmCallback runs no code.
 */
package com.nortevex.driver.ui;

import com.nortevex.driver.common.widget.dialog.WithImageDialog;
import com.nortevex.driver.common.widget.dialog.WithImageDialog.DialogCallback;

class ExitConfirmCallback implements DialogCallback {

    final CreditInfoActivity activity;

    ExitConfirmCallback(CreditInfoActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void confirmCallback(WithImageDialog dialog) {

    }

    @Override
    public void cancelCallback(WithImageDialog dialog) {
        dialog.dismiss();
        activity.finish();
    }
}
