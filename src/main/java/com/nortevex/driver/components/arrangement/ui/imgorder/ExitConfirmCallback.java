/*
 * Dialog callback for the unsaved-changes prompt shown on back: confirming finishes the activity
 * and drops the edits, and cancelling leaves the screen open.
 */
package com.nortevex.driver.components.arrangement.ui.imgorder;

import com.nortevex.driver.common.widget.dialog.WithImageDialog;

class ExitConfirmCallback implements WithImageDialog.DialogCallback {
    final ImgOrderMgrActivity activity;

    ExitConfirmCallback(ImgOrderMgrActivity activity) {
        this.activity = activity;
    }

    @Override
    public void confirmCallback(WithImageDialog withImageDialog) {
        activity.finish();
    }

    @Override
    public void cancelCallback(WithImageDialog withImageDialog) {

    }
}
