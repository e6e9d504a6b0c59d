package com.nortevex.driver.common.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

import com.fenlavel.common.utils.LogUtil;

/**
 * 可以 感知当前滑动状态的 ScrollView
 * 
 * 
 *  */
public class ScrollViewWithEvent extends ScrollView {

    /**
     * check 当前 滑动状态
     */
    private static final int CHECK_STATE = 0;

    /**
     * True between DOWN or MOVE and UP or CANCEL; it picks TOUCH_SCROLL or FLING in
     * onScrollChanged.
     */
    private boolean inTouch = false;
    private int lastT = 0;

    private Handler checkStateHandler = new ScrollViewWithEventHandler(this);
    private OnScrollListener onScrollListener;

    public ScrollViewWithEvent(Context context) {
        super(context);
    }

    public ScrollViewWithEvent(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollViewWithEvent(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {

        // 检查触摸状态 来 检查滑动状态
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                inTouch = true;

                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                inTouch = false;

                // Snapshot that handleCheckStatus compares against to decide whether scrolling has
                // stopped.
                lastT = getScrollY();

                // 确认是否完全空闲
                checkStateHandler.removeMessages(CHECK_STATE);
                // If no fling follows the lift, scrollY still equals lastT 50 ms later and IDLE is
                // reported.
                checkStateHandler.sendEmptyMessageDelayed(CHECK_STATE, 50L);

                break;
            default:
                break;
        }

        // Events still reach ScrollView so normal scrolling is unchanged.
        return super.onTouchEvent(ev);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);

        if (onScrollListener == null) {
            return;
        }

        // While the finger is down, every position change reports TOUCH_SCROLL.
        if (inTouch) {
            if (t != oldt) {
                onScrollListener.onScrollStateChanged(this, OnScrollListener.SCROLL_STATE_TOUCH_SCROLL);
            }
        } else if (t != oldt) {
            onScrollListener.onScrollStateChanged(this, OnScrollListener.SCROLL_STATE_FLING);

            // Each fling step records its position and restarts the delayed idle check.
            lastT = t;

            // loop in checker
            checkStateHandler.removeMessages(CHECK_STATE);
            checkStateHandler.sendEmptyMessageDelayed(CHECK_STATE, 50L);
        }

        // The raw scroll callback is sent after any state callback.
        onScrollListener.onScrollChanged(l, t, oldl, oldt);
    }

    @Override
    protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        // Reports the top whenever scrollY is within 0..10 px, so it can fire several times during
        // one overscroll.
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);

        // 这个滑动到顶部 可能不准确
        if (scrollY >= 0 && scrollY <= 10) {
            if (onScrollListener != null) {
                onScrollListener.onTopArrived();

                LogUtil.w("滑到顶部了");
            }
        }
    }

    /**
     * 
     *      用监听检查 是否真的 完全空闲
     */
    final void handleCheckStatus() {
        // IDLE is reported only when the position has not moved since lastT.
        if (lastT == getScrollY()) {
            LogUtil.i("SCROLL_STATE_IDLE");

            if (onScrollListener != null) {
                onScrollListener.onScrollStateChanged(this,
                        OnScrollListener.SCROLL_STATE_IDLE);

                // Example: range 3000, height 800, scrollY 2200 gives 3000 >= 3000, so the bottom
                // is reached.
                if (getScrollY() + getHeight() >= computeVerticalScrollRange()) {
                    onScrollListener.onBottomArrived();
                    LogUtil.d("到最下方了");
                } else {
                    LogUtil.d("没有到最下方");
                }
            }
        }
    }

    /**
     * 
     *      设置 监听
     * 
     */
    public void setOnScrollListener(OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Stops a pending idle check from running after detach.
        if (checkStateHandler != null) {
            checkStateHandler.removeMessages(CHECK_STATE);
        }
    }

    /**
     * Fields of an interface are implicitly static final, so the SCROLL_STATE values are constants.
     * onScrollChanged's dx and dy receive the previous positions, not deltas.
     */
    public interface OnScrollListener {

        /**
         * The view is not scrolling.
         */
        public static int SCROLL_STATE_IDLE = 0;

        /**
         * The user is scrolling using touch, and their finger is still on the
         * screen
         */
        public static int SCROLL_STATE_TOUCH_SCROLL = 1;

        /**
         * The user had previously been scrolling using touch and had performed a
         * fling. The animation is now coasting to a stop
         */
        public static int SCROLL_STATE_FLING = 2;

        /**
         * Callback method to be invoked when the scroll state changes.
         *
         * @param view The view whose scroll state is being reported
         * @param scrollState The current scroll state. One of
         *            {@link #SCROLL_STATE_IDLE}, {@link #SCROLL_STATE_TOUCH_SCROLL}
         *            or {@link #SCROLL_STATE_FLING}.
         */
        public void onScrollStateChanged(ScrollViewWithEvent view, int scrollState);

        /**
         * Callback method to be invoked when the view has been scrolled.
         *
         * @param scrollX The current horizontal scroll position
         * @param scrollY The current vertical scroll position
         * @param dx The previous horizontal scroll position
         * @param dy The previous vertical scroll position
         */
        public void onScrollChanged(int scrollX, int scrollY, int dx, int dy);

        /**
         * Fires on each overscroll report with scrollY in 0..10.
         */
        public void onTopArrived();

        /**
         * Fires only from an idle check, when scrollY plus height reaches the scroll range.
         */
        public void onBottomArrived();

    }
}
