/*
 * Shows a one-pixel window in the top-left corner that closes itself once it is not needed. It
 * finishes when the screen is found on at creation or resume, on its second resume, or when a
 * broadcast with action "finish" arrives. The resume count is saved and restored, so a recreated
 * instance keeps counting.
 */
package com.nortevex.driver.components.common.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.PowerManager;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

/**
 * 功能：1像素
 * 窗口大小设为1像素；屏幕点亮、再次显示或收到结束广播时关闭。
 */
public class OnePiexlActivity extends Activity {

    public static final String ACTION_FINISH = "finish";
    private static final String SHOW_TIMES = "show_times";

    private BroadcastReceiver endReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        window.setGravity(Gravity.LEFT | Gravity.TOP);
        WindowManager.LayoutParams params = window.getAttributes();
        params.x = 0;
        params.y = 0;
        params.height = 1;
        params.width = 1;
        window.setAttributes(params);

        // Registered here and unregistered in onDestroy, so the pair stays balanced over the
        // activity's life.
        registerReceiver(endReceiver, new IntentFilter(ACTION_FINISH));

        checkScreen();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putInt(SHOW_TIMES, showTimes);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        showTimes = savedInstanceState.getInt(SHOW_TIMES);
    }

    int showTimes = 0;
    @Override
    protected void onResume() {
        super.onResume();

        checkScreen();

        // Counted after the screen check: the first resume after creation leaves 1, the next makes
        // 2 and finishes; a restored count of 1 finishes on the new instance's first resume.
        showTimes ++;
        if (showTimes > 1) {
            finish();
        }
    }

    private void checkScreen() {
        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        if (pm != null && pm.isScreenOn()) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(endReceiver);
    }
}
