package com.nortevex.driver.ui;

import com.nortevex.driver.common.widget.dialog.WithImageDialog;
import com.nortevex.driver.common.widget.dialog.WithImageDialog.DialogCallback;

/**
 * Confirming the submit dialog calls the activity's saveToServer, and cancelling runs no code
 * here. It backs the prompt shown for every auth state code other than 300.
 */
class ConfirmSaveCallbackAlt implements DialogCallback {

    final CreditInfoActivity activity;

    ConfirmSaveCallbackAlt(CreditInfoActivity activity) {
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
