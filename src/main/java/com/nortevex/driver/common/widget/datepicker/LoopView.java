/*
 * Draws a vertical wheel of texts and turns it by touch. Its position is currentIndex plus
 * totalScrollY, a pixel offset from that item: dragging only changes the offset, and on release a
 * task is scheduled on a Timer every 10 ms, while onSettleFinished folds the offset into a new
 * currentIndex and tells the listener. getSelectItem turns index plus offset into a list index,
 * wrapping round when looping and clamping otherwise; drawing and tap handling use the same item
 * height, so positions line up.
 */
package com.nortevex.driver.common.widget.datepicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

/**
 * A wheel of texts. Dragging turns it, and on release it settles on the nearest item; a tap on
 * an item above or below turns it there. The listener hears the item it stops on. By default the
 * wheel goes round; {@link #setNotLoop()} stops it at both ends.
 */
public class LoopView extends View {

    private static final int VISIBLE_ITEMS = 7;

    private static final int COLOR_SELECTED = 0xFF333333;
    private static final int COLOR_NORMAL = 0xFFAAAAAA;
    private static final int COLOR_LINE = 0xFFDDDDDD;

    /** An item is itemSpacing * itemTextHeight pixels high. */
    float itemSpacing = 2.0f;

    /**
     * Height of one line of text from the font metrics.
     */
    int itemTextHeight;

    /** How far the wheel is turned from the current item, in pixels; later items are positive. */
    int totalScrollY;

    final MessageHandler handler = new MessageHandler(this);

    private final Paint paintNormal = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paintSelected = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paintLine = new Paint();

    private List<String> list = new ArrayList<String>();

    private boolean isLoop = true;

    private int currentIndex;

    private LoopListener listener;

    private Timer timer;

    private float lastY;

    private float downY;

    private boolean moved;

    public LoopView(Context context) {
        super(context);
        init();
    }

    public LoopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics());
        paintNormal.setTextSize(textSize);
        paintNormal.setColor(COLOR_NORMAL);
        paintNormal.setTextAlign(Paint.Align.CENTER);
        paintSelected.setTextSize(textSize);
        paintSelected.setColor(COLOR_SELECTED);
        paintSelected.setTextAlign(Paint.Align.CENTER);
        paintLine.setColor(COLOR_LINE);
        Paint.FontMetricsInt fm = paintSelected.getFontMetricsInt();
        // Kept at least 1, so with the default spacing of 2 an item is at least 2 pixels and the
        // divisions by item height never divide by zero.
        itemTextHeight = Math.max(1, fm.descent - fm.ascent);
    }

    public void setList(List<String> list) {
        this.list = list == null ? new ArrayList<String>() : list;
        // Keeps the current item inside the new list; an empty list leaves it at 0.
        if (currentIndex >= this.list.size()) {
            currentIndex = Math.max(0, this.list.size() - 1);
        }
        totalScrollY = 0;
        invalidate();
    }

    public void setNotLoop() {
        isLoop = false;
    }

    public void setListener(LoopListener listener) {
        this.listener = listener;
    }

    public void setCurrentItem(int index) {
        cancelTimer();
        // Clamped to the list; any running timer is stopped first so it can't move the wheel
        // afterwards.
        currentIndex = list.isEmpty() ? 0 : Math.max(0, Math.min(index, list.size() - 1));
        totalScrollY = 0;
        invalidate();
    }

    public String getItem(int index) {
        return list.get(index);
    }

    /**
     * The index of the text, 0 when it is not on the wheel.
     */
    public int getIndex(String item) {
        int index = list.indexOf(item);
        return index < 0 ? 0 : index;
    }

    private int itemHeight() {
        return (int) (itemSpacing * itemTextHeight);
    }

    /**
     * The index of the item the wheel is nearest to.
     */
    static int getSelectItem(LoopView view) {
        int size = view.list.size();
        if (size == 0) {
            return 0;
        }
        // Rounds the offset to whole items, e.g. currentIndex 5, totalScrollY 130, item height 60
        // gives 5 + 2 = 7; on a looping list of 6 that wraps to 1, and -2 wraps to 4, since Java's
        // % keeps the sign of the left side.
        int index = view.currentIndex + Math.round((float) view.totalScrollY / view.itemHeight());
        if (view.isLoop) {
            return ((index % size) + size) % size;
        }
        return Math.max(0, Math.min(index, size - 1));
    }

    final void onSettleFinished() {
        currentIndex = getSelectItem(this);
        totalScrollY = 0;
        invalidate();
        // The listener is skipped on an empty list, where 0 names no item.
        if (listener != null && !list.isEmpty()) {
            listener.onItemSelect(currentIndex);
        }
    }

    final void onScrollToItemFinished() {
        onSettleFinished();
    }

    private void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = resolveSize(itemHeight() * VISIBLE_ITEMS, heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // An empty wheel doesn't consume touches.
        if (list.isEmpty()) {
            return false;
        }
        int h = itemHeight();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Stops a settle in progress so the drag continues from where the wheel is.
                cancelTimer();
                lastY = event.getY();
                downY = lastY;
                moved = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - lastY;
                lastY = event.getY();
                // Moving more than a quarter item from the down point makes the gesture a drag
                // rather than a tap.
                if (Math.abs(event.getY() - downY) > h / 4f) {
                    moved = true;
                }
                // Moving the finger up (negative dy) raises the offset, bringing later items to
                // the centre.
                totalScrollY -= (int) dy;
                if (!isLoop) {
                    // Without looping the offset stays between the first item (-currentIndex
                    // items) and the last.
                    int min = -currentIndex * h;
                    int max = (list.size() - 1 - currentIndex) * h;
                    totalScrollY = Math.max(min, Math.min(max, totalScrollY));
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                timer = new Timer();
                // A cancel always takes the settle path, never the tap path.
                if (!moved && event.getActionMasked() == MotionEvent.ACTION_UP) {
                    // A tap turns by the tapped row's distance from the centre: item height 60,
                    // view height 420 and a tap at y 330 with no offset give round(120 / 60) = 2
                    // items on.
                    int steps = Math.round((event.getY() - getHeight() / 2f + totalScrollY) / h);
                    int target = currentIndex + steps;
                    if (!isLoop) {
                        target = Math.max(0, Math.min(target, list.size() - 1));
                    }
                    timer.scheduleAtFixedRate(new MyTimerTask(this, target, timer), 0, 10);
                } else {
                    // Offset within the current item, kept in [0, h): totalScrollY -70 with h 60
                    // gives 50.
                    int offset = ((totalScrollY % h) + h) % h;
                    timer.scheduleAtFixedRate(new MTimer(this, offset, timer), 0, 10);
                }
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (list.isEmpty()) {
            return;
        }
        int h = itemHeight();
        int size = list.size();
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        // floorDiv rounds down, so a negative offset splits correctly: -70 with h 60 gives item
        // offset -2 and pixel offset 50, and the row for k = 0 is drawn 50 pixels above centre.
        int itemOffset = Math.floorDiv(totalScrollY, h);
        int pixelOffset = totalScrollY - itemOffset * h;
        int centerIndex = currentIndex + itemOffset;
        // One row more than half the visible count on each side, so rows sliding in at the edges
        // are drawn too.
        int half = VISIBLE_ITEMS / 2 + 1;
        Paint.FontMetricsInt fm = paintSelected.getFontMetricsInt();
        float baseline = -(fm.ascent + fm.descent) / 2f;
        for (int k = -half; k <= half; k++) {
            int index = centerIndex + k;
            if (isLoop) {
                index = ((index % size) + size) % size;
            } else if (index < 0 || index >= size) {
                continue;
            }
            float y = centerY + k * h - pixelOffset;
            // A row within half an item of the centre is drawn with the selected paint.
            boolean selected = Math.abs(y - centerY) < h / 2f;
            canvas.drawText(list.get(index), centerX, y + baseline, selected ? paintSelected : paintNormal);
        }
        canvas.drawLine(0, centerY - h / 2f, getWidth(), centerY - h / 2f, paintLine);
        canvas.drawLine(0, centerY + h / 2f, getWidth(), centerY + h / 2f, paintLine);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the timer so nothing keeps turning the wheel once it has left the window.
        cancelTimer();
        super.onDetachedFromWindow();
    }
}
