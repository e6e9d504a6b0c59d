/*
 * Dialog callback that closes the web screen whichever button is pressed. It is used by the
 * consumption-success dialog that goConsumptionListActivity shows.
 */
package com.nortevex.driver.components.common.ui;

import com.nortevex.driver.common.widget.dialog.WithImageDialog;

class FinishDialogCallback implements WithImageDialog.DialogCallback {

    final WebViewActivity activity;

    FinishDialogCallback(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void confirmCallback(WithImageDialog dialog) {
        activity.finish();
    }

    @Override
    public void cancelCallback(WithImageDialog dialog) {
        activity.finish();
    }

}
