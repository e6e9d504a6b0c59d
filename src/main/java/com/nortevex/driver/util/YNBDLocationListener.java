/*
 * Screens each Baidu location fix and hands it to a subclass hook. onReceiveLocation runs
 * isValidLocation, calls onLocationSuccess for a usable fix, and otherwise first tries the failure
 * prompt and then calls onLocationFailure. The prompt is a PromptActivity started through Util
 * with the location_error string. The public displayDialogOnFailure flag is switched off the first
 * time the prompt fires, so later failures reach only the callback.
 */
package com.nortevex.driver.util;

import android.content.Context;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.nortevex.driver.R;
import com.nortevex.driver.ui.PromptActivity;

/**
 * 百度定位结果监听器
 */
public abstract class YNBDLocationListener implements BDLocationListener {
    private static final String TAG = YNBDLocationListener.class
            .getSimpleName();

    /**
     * Being public, it can be set true again by callers to re-arm the prompt after
     * dispDialogOnLocationFailure has cleared it.
     */
    public boolean displayDialogOnFailure = false; // 失败时弹出提示对话框

    public Context context;

    /**
     * 
     * @param context
     *            Activity上下文
     * @param displayDialogOnFailure
     *            定位失败时是否弹出提示对话框
     */
    public YNBDLocationListener(Context context, boolean displayDialogOnFailure) {
        this.context = context;
        this.displayDialogOnFailure = displayDialogOnFailure;
    }

    @Override
    public void onReceiveLocation(final BDLocation location) {
        // A null location also takes the failure branch, so onLocationFailure implementations
        // receive null in that case.
        if (isValidLocation(location)) {
            onLocationSuccess(location);
        } else {
            // 弹出失败提示对话框
            dispDialogOnLocationFailure();
            // 定位失败回调，必须明确
            onLocationFailure(location);
        }
    }

    /**
     * 返回定位值是否有效
     * 
     * @param location
     * @return
     */
    public boolean isValidLocation(BDLocation location) {
        if (location == null) {
            LogUtil.i("ActivityBase", "loc=" + location);
            return false;
        }
        LogUtil.i("ActivityBase", "loc=" + location + ";lat="
                + location.getLatitude() + ";lot=" + location.getLongitude());
        // Any coordinate under 1 counts as failure: a 0,0 fix is rejected, and so is any negative
        // latitude or longitude.
        if (location.getLatitude() < 1
                || location.getLongitude() < 1) {
            return false;
        }
        return true;
    }

    /**
     * 定位有效时回调
     * 
     * @param location
     *            返回的定位值
     */
    public abstract void onLocationSuccess(final BDLocation location);

    /**
     * 定位失败时回调，必要
     * 
     * @param location
     */
    public abstract void onLocationFailure(final BDLocation location);

    /**
     * displayDialogOnFailure标志为true则在失败时弹出提示对话框（只弹出一次），否则不弹出
     */
    public void dispDialogOnLocationFailure() {
        if (displayDialogOnFailure) {
            // Cleared before the activity starts, so repeated failures show at most one
            // PromptActivity until the flag is set true again.
            displayDialogOnFailure = false;
            Util.startActivityWithParam(context, PromptActivity.class,
                    "content",
                    context.getResources().getString(R.string.location_error));
        }
    }

}
