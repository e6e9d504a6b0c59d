/*
 * Turns WHAT_MSG_LOADDATA messages into loadData calls on the activity given at construction,
 * which is how TransportPathActivity's delayed ten-second polling runs.
 */
package com.nortevex.driver.components.arrangement.ui.transportpath;

import android.os.Message;

import com.fenlavel.common.WeakRefHandler;

class TransportPathHandler extends WeakRefHandler<TransportPathActivity> {

    public TransportPathHandler(TransportPathActivity ref) {
        super(ref);
    }

    @Override
    protected void handleMessage(TransportPathActivity ref, Message msg) {
        // A null activity means it is gone, so the poll is dropped.
        if (ref == null || msg == null) {
            return;
        }
        if (msg.what == TransportPathActivity.WHAT_MSG_LOADDATA) {
            ref.loadData();
        }

    }
}
