package com.calterel.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The pull-to-refresh header of YnRefreshLinearLayout: it is told how far it is dragged out, and
 * when loading starts and stops.
 */
public abstract class YnRefreshAnimView extends LinearLayout {

    /** Dragged less than the total height: releasing hides the header. */
    public static final int STATUS_PULL = 0;
    /** Dragged the total height: releasing starts a refresh. */
    public static final int STATUS_RELEASE = 1;
    /** Refreshing. */
    public static final int STATUS_LOADING = 2;

    public YnRefreshAnimView(Context context) {
        super(context);
    }

    public YnRefreshAnimView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YnRefreshAnimView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Height of the header when fully shown, in pixels.
     */
    public abstract int getTotalHeight();

    public abstract void startLoadingAnim();

    public abstract void stopLoadingAnim();

    /**
     * @param fraction the shown part of the total height, 0 to 1
     */
    public abstract void onDraging(float fraction);

    public abstract void onDragingStatusChanged(int status);
}
