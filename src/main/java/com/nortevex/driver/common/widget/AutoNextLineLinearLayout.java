/*
 * Flow layout that places children left to right and starts a new row when the next child would
 * not fit in the measured width. onMeasure works out every child's rectangle and stores it in a
 * map keyed by the child view. onLayout only replays those stored rectangles, so it depends on a
 * measure pass having run first. getPosition finds a child's left edge by adding up the widths of
 * the earlier children in the same row. The map is cleared and dropped on detach and created again
 * on attach.
 */
package com.nortevex.driver.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.nortevex.driver.util.UIUtil;

import java.util.HashMap;
import java.util.Map;

public class AutoNextLineLinearLayout extends LinearLayout {
    /**
     * Used both as the horizontal gap between children in a row and as the vertical gap between
     * rows.
     */
    private int lineMargin;

    /**
     * Positions are reused per child across measure passes. Entries for children that have been
     * removed stay until detach.
     */
    private Map<View, AutoNextLineLinearLayoutPosition> map;

    public AutoNextLineLinearLayout(Context context) {
        super(context);

        initView();
    }

    public AutoNextLineLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView();
    }

    private void initView() {
        lineMargin = UIUtil.dip2px(10.0f);
        map = new HashMap<View, AutoNextLineLinearLayoutPosition>();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Running width of the current row, counting one lineMargin after each child.
        int totalWidth = 0;
        int totalHeight = 0;
        int lstart = 0;
        // 上一个元素的top
        int lastTop = 0;
        // 当前行最高元素的高度
        int lineHeight = 0;

        int layoutWidth = MeasureSpec.getSize(widthMeasureSpec);
        int count = getChildCount();
        // 当前行的top
        int top = 5;
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            // Both specs are 0, which is UNSPECIFIED, so each child reports the size it wants
            // regardless of the layout width.
            child.measure(0, 0);
            int cwidth = child.getMeasuredWidth();
            int cheight = child.getMeasuredHeight();

            totalWidth += cwidth + lineMargin;

            int left;

            AutoNextLineLinearLayoutPosition at = createPosition(child);

            // Example with layoutWidth 300, lineMargin 10 and children 100 wide: the running width
            // is 110, then 220, then 330. The third child therefore wraps to top = 5 + lineHeight
            // + 10 at the left padding.
            if (totalWidth >= layoutWidth) {
                // 换行
                top = lastTop + lineHeight + lineMargin;
                lineHeight = 0;
                lstart = i;
                // The new row's running width starts with this child's width and no margin.
                totalWidth = cwidth;

                // 左 0
                left = getPaddingLeft();
            } else {
                // 当前元素开始位置
                left = getPosition(i - lstart, i);
            }

            // The row height is the tallest child seen so far in the row. It sets the top of the
            // next row.
            lineHeight = Math.max(lineHeight, cheight);

            at.left = left;
            at.top = top;
            at.right = at.left + child.getMeasuredWidth();
            at.bottom = child.getMeasuredHeight() + top;
            map.put(child, at);

            // After the loop this is the bottom of the last child placed. Twenty pixels are added
            // below it.
            totalHeight = at.bottom;
            lastTop = top;
        }

        totalHeight += 20;

        setMeasuredDimension(layoutWidth, totalHeight);
    }

    private AutoNextLineLinearLayoutPosition createPosition(View child) {
        AutoNextLineLinearLayoutPosition at = map.get(child);

        // Reuses the child's stored position when there is one, otherwise creates a fresh zeroed
        // one.
        return at == null ? new AutoNextLineLinearLayoutPosition(this) : at;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = getChildCount();

        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            AutoNextLineLinearLayoutPosition at = createPosition(child);

            if (at != null) {
                child.layout(at.left, at.top, at.right, at.bottom);
            }
        }
    }

    /**
     * 计算当前行中第 pos 个元素的左边位置，curId 为该元素的下标
     */
    public int getPosition(int pos, int curId) {
        // Recurses once per earlier child in the row, adding each one's measured width plus
        // lineMargin, and ends at the left padding.
        if (pos > 0) {
            int id = curId - 1;
            return getPosition(pos - 1, id) + getChildAt(id).getMeasuredWidth() + lineMargin;
        } else {
            return getPaddingLeft();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        if (map == null) {
            map = new HashMap<View, AutoNextLineLinearLayoutPosition>();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        if (map != null) {
            map.clear();
            map = null;
        }
    }
}
