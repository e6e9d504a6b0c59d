/*
 * Launches OnePiexlActivity after the screen turns off and closes it when the screen turns on or
 * the user unlocks. Screen off sets launchPending and hands the runnable to the shared Executors
 * pool. The runnable waits 800 ms and then starts the activity only if the flag is still set.
 * Screen on and unlock send a "finish" broadcast, clear the flag and try to cancel the queued
 * runnable.
 */
package com.nortevex.driver.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.nortevex.driver.components.common.ui.OnePiexlActivity;
import com.nortevex.driver.util.Executors;

public class OnePixelReceiver extends BroadcastReceiver {
    /**
     * The application context saved in onReceive, which the runnable later reads to start the
     * activity.
     */
    Context context;

    /** Cleared by screen-on and unlock: the pool may already be running the delayed launch. */
    private volatile boolean launchPending;

    private Runnable runnable = new Runnable() {

        @Override
        public void run() {
            try {
                // The delay gives a screen-on or unlock broadcast that arrives right after screen
                // off time to clear the flag before the launch.
                Thread.sleep(800);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            if (!launchPending) {
                return;
            }
            try {
                Intent openFront = new Intent(context, OnePiexlActivity.class);
                openFront.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Any failure to start the activity is silently ignored.
                context.startActivity(openFront);
            } catch (Exception e) {

            }

        }
    };

    @Override
    public void onReceive(Context context, Intent intent) {
        this.context = context.getApplicationContext();
        String action = intent.getAction();

        if (Intent.ACTION_SCREEN_ON.equals(action)) {
            cancelOnePixActivity(context);
        } else if (Intent.ACTION_SCREEN_OFF.equals(action)) {
            startOnePixActivityDelay1000();
        } else if (Intent.ACTION_USER_PRESENT.equals(action)) {
            cancelOnePixActivity(context);
        }
    }

    private void cancelOnePixActivity(final Context context) {
        Thread thread = new Thread() {
            @Override
            public void run() {
                //发送广播: finish
                Intent intent = new Intent("finish");
                context.sendBroadcast(intent);
            }
        };
        thread.start();
        // The flag is cleared even if cancelTask fails or the runnable is already running, and the
        // check after the sleep then stops the launch.
        launchPending = false;
        try {
            Executors.cancelTask(runnable);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void startOnePixActivityDelay1000() {
        launchPending = true;
        try {
            Executors.executeTask(runnable);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
