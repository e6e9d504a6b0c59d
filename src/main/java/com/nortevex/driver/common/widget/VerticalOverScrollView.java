package com.nortevex.driver.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * A ScrollView that lets one listener take over over-scroll handling and forwards each scroll
 * position change to a second listener. When the over-scroll listener returns true, overScrollBy
 * skips the framework logic and returns true. Otherwise, or with no listener set, the normal
 * behavior runs. Both listeners are optional and can be replaced or cleared with null at any time.
 */
public class VerticalOverScrollView extends ScrollView {


    private VerticalOverScrolledListener onOverScrolledListener;
    private ScrollChangeListener onScrollChangeListener;

    public VerticalOverScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY,
                                   int scrollRangeX, int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {

        if (onOverScrolledListener != null) {
            // Only the vertical values reach the listener, and the horizontal ones are ignored.
            if (!onOverScrolledListener.onVerticalOverScroll(deltaY, scrollY, isTouchEvent)) {
                return super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY,
                        maxOverScrollX, maxOverScrollY, isTouchEvent);
            }
        } else {
            return super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY,
                    maxOverScrollX, maxOverScrollY, isTouchEvent);
        }

        // Skipping super means this step does not move the content. Returning true tells
        // ScrollView the scroll was clamped at a boundary.
        return true;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // super runs first, so the new position is already applied when the listener is called.
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollChangeListener != null) {
            onScrollChangeListener.onScrollChanged(l, t, oldl, oldt);
        }
    }

    public void setOnOverScrolledListener(VerticalOverScrolledListener listener) {
        this.onOverScrolledListener = listener;
    }

    public void setOnScrollChangeListener(ScrollChangeListener listener) {
        this.onScrollChangeListener = listener;
    }

    /**
     * 滚动事件监听器
     */
    public interface ScrollChangeListener {
        /**ScrollView正在滚动时触发
         * @param l x轴当前滑动到的位置和原点的距离
         * @param t y轴当前滑动到的位置和原点的距离
         * @param oldl x轴上一个时间点的滑动到的位置和原点的距离
         * @param oldt y轴上一个时间点的滑动到的位置和原点的距离*/
        void onScrollChanged(int l, int t, int oldl, int oldt);
    }

    public interface VerticalOverScrolledListener {

        /**
         * ScrollView是否需要过滚到顶部或底部
         *
         * @param deltaY            y轴滚动距离
         * @param scrollY           y轴当前的滚动位置
         * @param isTouchEvent      是否由touch引起的过滚
         * @return 返回true时不再执行默认的过滚处理
         */
        boolean onVerticalOverScroll(int deltaY, int scrollY, boolean isTouchEvent);
    }
}
