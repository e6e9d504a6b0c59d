/*
 * Handler bound to the tms_ui looper that refers to the activity through WeakRefHandler; it
 * handles no messages and is used here only to post and remove refreshRouteRunnable.
 */
package com.nortevex.driver.components.debug.ui;

import android.os.Looper;
import android.os.Message;

import com.fenlavel.common.WeakRefHandler;

/**
 * WeakHandler
 */
class TMSLocationShowMapGDActivity_Handler extends WeakRefHandler<TMSLocationShowMapGDActivity> {
    public TMSLocationShowMapGDActivity_Handler(TMSLocationShowMapGDActivity activity, Looper looper) {
        super(activity, looper);
    }

    @Override
    protected void handleMessage(TMSLocationShowMapGDActivity activity, Message msg) {
    }
}
