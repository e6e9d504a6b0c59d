/*
 * Confirming the dialog calls the activity's saveToServer, and cancelling runs no code here. It
 * backs the resubmit prompt shown when the auth state code is 300.
 */
package com.nortevex.driver.ui;

import com.nortevex.driver.common.widget.dialog.WithImageDialog;
import com.nortevex.driver.common.widget.dialog.WithImageDialog.DialogCallback;

class ConfirmSaveCallback implements DialogCallback {

    final CreditInfoActivity activity;

    ConfirmSaveCallback(CreditInfoActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void confirmCallback(WithImageDialog dialog) {
        activity.saveToServer();
    }

    @Override
    public void cancelCallback(WithImageDialog dialog) {
    }
}
