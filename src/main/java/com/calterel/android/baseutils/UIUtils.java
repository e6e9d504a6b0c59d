package com.calterel.android.baseutils;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.Toast;

/**
 * Resources, screen size, dp conversion, toasts and the main thread, all through the app context
 * given to UtilsInitializer.
 */
public class UIUtils {

    /**
     * The last toast shown; a new one replaces it.
     */
    protected static Toast mToast;

    private static long sLastClickTime;

    public static Context getContext() {
        return AppUtils.getContext();
    }

    public static Resources getResources() {
        return getContext().getResources();
    }

    public static String getString(int resId) {
        return getResources().getString(resId);
    }

    public static int getColor(int resId) {
        return getResources().getColor(resId);
    }

    public static ColorStateList getColorStateList(int resId) {
        return getResources().getColorStateList(resId);
    }

    /**
     * Screen width in pixels.
     */
    public static int getWith() {
        return getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Screen height in pixels.
     */
    public static int getHeight() {
        return getResources().getDisplayMetrics().heightPixels;
    }

    public static int dip2px(float dip) {
        return (int) (dip * getResources().getDisplayMetrics().density + 0.5f);
    }

    public static void showToast(int resId) {
        showToast(getString(resId));
    }

    public static void showToast(CharSequence text) {
        show(text, Toast.LENGTH_SHORT);
    }

    public static void showLongToast(int resId) {
        showLongToast(getString(resId));
    }

    public static void showLongToast(CharSequence text) {
        show(text, Toast.LENGTH_LONG);
    }

    private static void show(final CharSequence text, final int duration) {
        runOnUIThread(new Runnable() {
            @Override
            public void run() {
                if (mToast != null) {
                    mToast.cancel();
                }
                mToast = Toast.makeText(getContext(), text, duration);
                mToast.show();
            }
        });
    }

    /**
     * Runs at once when called on the main thread, else posts to it.
     */
    public static void runOnUIThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            AppUtils.getMainThreadHandler().post(runnable);
        }
    }

    public static boolean postDelayed(Runnable runnable, long delayMillis) {
        return AppUtils.getMainThreadHandler().postDelayed(runnable, delayMillis);
    }

    /**
     * True when called again within 500 ms of the last call, to drop a repeated tap.
     */
    public static boolean isFastDoubleClick() {
        long now = SystemClock.elapsedRealtime();
        boolean fast = now - sLastClickTime < 500;
        sLastClickTime = now;
        return fast;
    }

    /**
     * Whether Bluetooth is on.
     */
    public static boolean isBleOpen() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && adapter.isEnabled();
    }
}
