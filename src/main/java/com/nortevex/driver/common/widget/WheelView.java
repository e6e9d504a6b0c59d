/*
 * Builds one TextView row per item, with offset blank rows before and after, and measures itself
 * at exactly 2 times offset plus 1 rows, so the row scrolled to position times itemHeight sits in
 * the middle. After a finger lifts, a poller waits for scrolling to stop; settle then snaps to the
 * nearest row, updates the index and colours, and tells the listener. setSelection moves to a row
 * without notifying.
 */
package com.nortevex.driver.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A scrolling column of texts that comes to rest with one item in the middle. {@link #setOffset}
 * blank rows above and below let the first and last items reach the middle; indexes reported by
 * {@link #getSelected()} and the listener count those rows too.
 */
public class WheelView extends ScrollView {

    public interface OnWheelViewListener {
        void onSelected(int selectedIndex, String item);
    }

    private static final int COLOR_SELECTED = 0xFF333333;
    private static final int COLOR_NORMAL = 0xFFBBBBBB;

    private final LinearLayout views;

    private final List<String> items = new ArrayList<String>();

    private int offset = 1;

    /**
     * Counts the padding rows, so with offset 1 the first real item is index 1.
     */
    private int selectedIndex = 1;

    private int itemHeight;

    private OnWheelViewListener listener;

    /**
     * Checks every 50 ms and settles only when two readings match, so a fling finishes first;
     * lastY returns to -1 so the next poll starts fresh.
     */
    private final Runnable settleCheck = new Runnable() {
        private int lastY = -1;

        @Override
        public void run() {
            int y = getScrollY();
            if (y != lastY) {
                lastY = y;
                postDelayed(this, 50);
                return;
            }
            lastY = -1;
            settle();
        }
    };

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVerticalScrollBarEnabled(false);
        views = new LinearLayout(context);
        views.setOrientation(LinearLayout.VERTICAL);
        addView(views);
        itemHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics());
    }

    /**
     * Call before setItems: the padding rows are built from this value and the measured height
     * reads it.
     */
    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setItems(List<String> list) {
        items.clear();
        for (int i = 0; i < offset; i++) {
            items.add("");
        }
        items.addAll(list);
        for (int i = 0; i < offset; i++) {
            items.add("");
        }
        views.removeAllViews();
        for (String item : items) {
            TextView tv = new TextView(getContext());
            tv.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, itemHeight));
            tv.setGravity(Gravity.CENTER);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            tv.setText(item);
            views.addView(tv);
        }
        setSelection(0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Example: offset 1 and 40 dp rows give a view 120 dp tall that shows three rows.
        int height = itemHeight * (offset * 2 + 1);
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }

    /**
     * Brings the item at the position of the list given to {@link #setItems} to the middle.
     */
    public void setSelection(final int position) {
        selectedIndex = position + offset;
        refreshColors();
        post(new Runnable() {
            @Override
            public void run() {
                // Posted so the scroll runs after the new rows are laid out.
                scrollTo(0, position * itemHeight);
            }
        });
    }

    public int getSelected() {
        return selectedIndex;
    }

    public String getSelectedItem() {
        // Returns null when the index is past the rows, for example before setItems, when the list
        // is empty and the index is 1.
        return selectedIndex < items.size() ? items.get(selectedIndex) : null;
    }

    public void setOnWheelViewListener(OnWheelViewListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_UP || ev.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            // Drops a pending poll so only one runs per lift.
            removeCallbacks(settleCheck);
            postDelayed(settleCheck, 50);
        }
        return super.onTouchEvent(ev);
    }

    private void settle() {
        // Example: with 120 px rows, a scroll of 250 rounds to position 2. Five items with offset
        // 1 make seven rows and a limit of 4, so the index becomes 3. An empty list gives a limit
        // of -1, clamped to 0, which selects a padding row.
        int position = Math.round((float) getScrollY() / itemHeight);
        position = Math.max(0, Math.min(position, items.size() - offset * 2 - 1));
        smoothScrollTo(0, position * itemHeight);
        selectedIndex = position + offset;
        refreshColors();
        if (listener != null) {
            listener.onSelected(selectedIndex, getSelectedItem());
        }
    }

    private void refreshColors() {
        for (int i = 0; i < views.getChildCount(); i++) {
            ((TextView) views.getChildAt(i)).setTextColor(i == selectedIndex ? COLOR_SELECTED : COLOR_NORMAL);
        }
    }
}
