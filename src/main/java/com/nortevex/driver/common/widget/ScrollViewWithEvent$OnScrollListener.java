package com.nortevex.driver.common.widget;

/**
 * Fields of an interface are implicitly static final, so the SCROLL_STATE values are constants.
 * onScrollChanged's dx and dy receive the previous positions, not deltas.
 */
public interface ScrollViewWithEvent$OnScrollListener {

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
