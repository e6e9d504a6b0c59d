/*
 * Shows a dropdown popup below an anchor view and dims the owning activity's window while it is
 * open. Builder gathers the layout, anchor, offset, background, click handlers and hidden view
 * ids, and build copies them into a helper. show inflates the popup once, wraps each click handler
 * so it also closes the popup, hides the listed views and sets the window alpha to 0.5. Any
 * dismissal runs dismissPopWindow, which restores the alpha, fires the caller's listener and drops
 * the activity reference, so show does nothing afterwards.
 */
package com.nortevex.driver.util;

import android.app.Activity;
import android.support.annotation.DrawableRes;
import android.support.annotation.LayoutRes;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class PopWindowHelper {

    List<Integer> hidenViewIds;
    SparseArray<OnClickListener> idListenerMap;
    int baseLayout;
    int xoffset;
    PopupWindow.OnDismissListener dismissListener;
    int backGroundRes;
    View  anchor;

    private Window window;
    private WeakReference<Activity> mWeakActivity;


    private PopupWindow moreWindow;

    /**
     * Reads the activity's window right away, so the activity must still be alive when build is
     * called.
     */
    PopWindowHelper(WeakReference<Activity> activity) {
        this.mWeakActivity = activity;
        window = activity.get().getWindow();
    }

    public void show() {
        // Cleared by dismissPopWindow, so a helper that has been dismissed cannot be shown again.
        if (mWeakActivity == null) {
            return;
        }

        Activity activity = mWeakActivity.get();

        if (activity == null) {
            return;
        }
        // The popup is created once and reused if show is called again before it is dismissed.
        if(moreWindow == null) {
            View view = LayoutInflater.from(activity).inflate(
                    baseLayout, null);
            moreWindow = new PopupWindow(view, LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT, true);
            moreWindow.setOutsideTouchable(false);
            moreWindow.setTouchable(true);
            moreWindow.setFocusable(true);
            // Zero means no background was set, so the popup keeps its default.
            if(backGroundRes > 0){
                moreWindow.setBackgroundDrawable(activity.getResources().getDrawable(backGroundRes));
            }
            moreWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    dismissPopWindow();
                }
            });
            if(idListenerMap != null && idListenerMap.size() > 0){
                int idx = idListenerMap.size();
                for (int i = 0; i < idx; i++) {
                    final OnClickListener listener = idListenerMap.valueAt(i);
                    int id = idListenerMap.keyAt(i);
                    // Each registered id must exist in the inflated layout; the wrapper runs the
                    // caller's listener first and then closes the popup.
                    view.findViewById(id).setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            listener.onClick(v);
                            performDismiss();
                        }
                    });

                }
            }
            if(hidenViewIds != null && hidenViewIds.size() > 0){
                for(Integer id : hidenViewIds){
                    view.findViewById(id).setVisibility(View.GONE);
                }
            }
        }
        // Opens below the anchor, shifted horizontally by xoffset with no vertical shift.
        moreWindow.showAsDropDown(anchor, xoffset, 0);
        popBackgroundUpdate(true);
    }


    /**
     * Alpha on the activity window's attributes dims or restores the whole window behind the
     * popup.
     */
    private void popBackgroundUpdate(boolean showPop) {
        LayoutParams lp = window.getAttributes();
        //当PopupWindow显示的时，背景设置为半透明。
        if (showPop) {
            lp.alpha = 0.5f;
        } else {
            lp.alpha = 1.0f;
        }
        window.setAttributes(lp);
    }

    /**
     * Dismissing fires the popup's OnDismissListener, which runs dismissPopWindow; clearing the
     * field makes later calls do nothing.
     */
    final void performDismiss() {
        if (null != moreWindow) {
            moreWindow.dismiss();
            moreWindow = null;
        }
    }

    final void dismissPopWindow() {
        popBackgroundUpdate(false);
        if (null != dismissListener) {
            dismissListener.onDismiss();
            // Cleared after one call so the caller's listener fires at most once.
            dismissListener = null;
        }
        window = null;
        mWeakActivity = null;
    }

    /**
     * Fields left unset stay zero or null; the helper receives the builder's own map and list
     * objects, not copies.
     */
    public static class Builder {
        private List<Integer> hidenViewIds = new ArrayList<Integer>();
        SparseArray<OnClickListener> idListenerMap = new SparseArray<OnClickListener>();
        WeakReference<Activity> weakActivity;
        int baseLayout;
        int xoffset;
        private OnDismissListener dismissListener;
        private int backgroundRes;
        private View anchor;

        public Builder(Activity ac){
            weakActivity = new WeakReference<Activity>(ac);
        }

        public Builder xOffSet(int offset){
            this.xoffset = offset;
            return this;
        }

        public Builder baseLayout(@LayoutRes int layoutId) {
            this.baseLayout = layoutId;
            return this;
        }

        public Builder backgroundRes(@DrawableRes int backgroundRes){
            this.backgroundRes = backgroundRes;
            return this;
        }
        public Builder dismissListener(OnDismissListener listener){
            this.dismissListener = listener;
            return this;
        }

        public PopWindowHelper build() {
            PopWindowHelper helper = new PopWindowHelper(weakActivity);
            helper.xoffset = xoffset ;
            helper.baseLayout = baseLayout;
            helper.dismissListener = dismissListener;
            helper.anchor = anchor;
            helper.backGroundRes = backgroundRes;
            helper.idListenerMap = idListenerMap;
            helper.hidenViewIds = hidenViewIds;
            return helper;
        }

        public Builder anchorView(View view){
            this.anchor = view;
            return this;
        }

        public Builder addOnClickEvent(int id ,OnClickListener listener){
            // Registering an id again replaces its earlier listener.
            idListenerMap.put(id, listener);
            return this;
        }

        public Builder hideViewById(int... ids){
            for(int id : ids){
                // Ids accumulate across calls, and repeats are kept.
                hidenViewIds.add(id);
            }
            return this;
        }
    }
}
