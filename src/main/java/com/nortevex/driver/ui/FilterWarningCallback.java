/*
 * Handles the buttons of the warning dialog shown by SelectFilterCarTypeActivity: confirm does
 * nothing and cancel closes the activity.
 */
package com.nortevex.driver.ui;

import com.nortevex.driver.common.widget.dialog.WithImageDialog;
import com.nortevex.driver.common.widget.dialog.WithImageDialog.DialogCallback;

class FilterWarningCallback implements DialogCallback {
    final SelectFilterCarTypeActivity activity;

    FilterWarningCallback(SelectFilterCarTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void confirmCallback(WithImageDialog dialog) {
        // empty method
    }

    @Override
    public void cancelCallback(WithImageDialog dialog) {
        // Finishing the activity is the only effect of this handler; it makes no call on the
        // dialog.
        activity.finish();
    }
}
