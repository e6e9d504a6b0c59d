/*
 * Passes each message on to the activity's handleDo, skipping it when the activity reference or
 * the message it gets is null.
 */
package com.nortevex.driver.components.arrangement.ui;

import android.os.Message;

import com.fenlavel.common.WeakRefHandler;

class DeleteModifyOrderApplyActivityHandler extends WeakRefHandler<DeleteModifyOrderApplyActivity> {

    public DeleteModifyOrderApplyActivityHandler(DeleteModifyOrderApplyActivity ref) {
        super(ref);
    }

    @Override
    protected void handleMessage(DeleteModifyOrderApplyActivity ref, Message msg) {
        if (ref != null && msg != null) {
            ref.handleDo(msg);
        }
    }
}
