/*
 * Places children in left-to-right rows that wrap when the next child would overflow the width
 * inside the padding, and skips children that are GONE. onMeasure and onLayout apply the same wrap
 * rule to the same per-child sizes, which are the measured size plus margins from childWidth and
 * childHeight. Their rows therefore match as long as the laid-out width equals the measured one.
 * Margins come from the nested LayoutParams, and checkLayoutParams with the generateLayoutParams
 * overrides makes sure children added through addView carry them, so the casts hold.
 */
package com.nortevex.driver.components.arrangement.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays its children out in rows, left to right, starting a new row when one doesn't fit.
 */
public class FlowLayout extends ViewGroup {

    public FlowLayout(Context context) {
        super(context);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Measures every visible child against the full width spec, then stacks the row heights.
     * Example: inner width 300 and children of 120x40, 120x50 and 120x30 including margins. x
     * becomes 120, then 240, and the third child would reach 360, so it wraps with y = 50. The
     * height is then 50 + 30 plus the vertical padding.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int y = 0;
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            int w = childWidth(child);
            // The x > 0 test means a child wider than the whole row sits alone on the current row
            // instead of leaving an empty row above it.
            if (x > 0 && x + w > maxWidth) {
                x = 0;
                y += rowHeight;
                rowHeight = 0;
            }
            x += w;
            rowHeight = Math.max(rowHeight, childHeight(child));
        }
        // The stacked rows plus padding give the wanted height, which resolveSize caps or replaces
        // under an AT_MOST or EXACTLY spec. The width always takes the spec size.
        int height = y + rowHeight + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    /**
     * Here maxWidth is the right content edge in this view's coordinates, not a width, because x
     * starts at the left padding. Once paddingLeft is taken off x, the overflow test is the same
     * one the measure pass uses.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxWidth = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int w = childWidth(child);
            // x > getPaddingLeft() plays the role of x > 0 in onMeasure.
            if (x > getPaddingLeft() && x + w > maxWidth) {
                x = getPaddingLeft();
                y += rowHeight;
                rowHeight = 0;
            }
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            // The child's box starts at its left and top margins, and its size comes from the
            // measure pass, so onMeasure must have run first.
            child.layout(x + lp.leftMargin, y + lp.topMargin, x + lp.leftMargin + child.getMeasuredWidth(),
                    y + lp.topMargin + child.getMeasuredHeight());
            x += w;
            rowHeight = Math.max(rowHeight, childHeight(child));
        }
    }

    /**
     * Horizontal space a child takes in a row: its measured width plus both side margins.
     */
    private static int childWidth(View child) {
        LayoutParams lp = (LayoutParams) child.getLayoutParams();
        return child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
    }

    private static int childHeight(View child) {
        LayoutParams lp = (LayoutParams) child.getLayoutParams();
        return child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    /**
     * Keeps only the width and height of p, so the new params start with no margins.
     */
    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new LayoutParams(p.width, p.height);
    }

    /**
     * Margin-aware params. Inflated margin attributes are read by the MarginLayoutParams
     * constructor.
     */
    public static class LayoutParams extends MarginLayoutParams {

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
        }
    }
}
