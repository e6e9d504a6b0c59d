/*
 * Draws a month grid under a title row and lets taps change the shown month or pick a day. The
 * shown month (year, month) is kept apart from the selected date, so paging moves the grid without
 * changing the choice, and the selection circle appears only when its month is shown. Drawing and
 * touch handling lay out cells the same way from firstOfMonth: the first weekday gives day 1's
 * column, and each later day takes the next cell.
 */
package com.nortevex.driver.common.widget.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.Calendar;

/**
 * A month of days under a title row ("‹ 2024年5月 ›": the arrows change the month). Tapping a
 * day selects it, tells the listener its date ("yyyy-MM-dd") and closes the calendar.
 */
public class CalendarView extends View {

    public interface CalendarSelectedListener {
        void onCalendarSelected(String date);
    }

    private static final int ROWS = 6;
    private static final int COLUMNS = 7;

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * One row's height, 40dp; the view is a title row plus six week rows, enough for any month
     * since day 1 sits at most six cells in and 6 + 31 = 37 cells fit in 42.
     */
    private final float rowHeight;

    /** The month shown. */
    private int year;
    private int month;

    private CustomDate selected = new CustomDate();

    private View header;

    private CalendarSelectedListener listener;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        rowHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics());
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15, getResources().getDisplayMetrics()));
        selectedPaint.setColor(0xFF2F7ED8);
        // Starts on today's month, since selected is today's date.
        changeDate(selected);
    }

    /**
     * The view above the calendar (e.g. the weekday names); it shows and hides with the calendar.
     */
    public void initHedaderView(View header) {
        this.header = header;
        if (header != null) {
            header.setVisibility(getVisibility());
        }
    }

    public void setCalendarSelectedListener(CalendarSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Shows the month of the date.
     */
    public void changeDate(CustomDate date) {
        year = date.year;
        month = date.month;
        invalidate();
    }

    public void setSelectedDay(CustomDate date) {
        selected = date;
        changeDate(date);
    }

    /**
     * Selects the date ("yyyy-MM-dd") and shows its month; other text is ignored.
     */
    public void setSelectedDate(String date) {
        // Null text, missing parts or non-numbers all raise a RuntimeException, which is caught
        // here.
        try {
            String[] parts = date.split("-");
            setSelectedDay(new CustomDate(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]),
                    Integer.parseInt(parts[2])));
        } catch (RuntimeException e) {
            // not a date: the selection stays
        }
    }

    /**
     * As if the day were tapped.
     */
    public void clickDate(CustomDate date) {
        // Selects, hides, then notifies, so the listener runs with the calendar already closed.
        setSelectedDay(date);
        dismissCalendarView();
        if (listener != null) {
            listener.onCalendarSelected(date.toString());
        }
    }

    public void displayCalendarView() {
        setVisibility(VISIBLE);
        if (header != null) {
            header.setVisibility(VISIBLE);
        }
    }

    public void dismissCalendarView() {
        setVisibility(GONE);
        if (header != null) {
            header.setVisibility(GONE);
        }
    }

    private Calendar firstOfMonth() {
        Calendar calendar = Calendar.getInstance();
        // clear() drops the current time fields so only the given date is set; Calendar months
        // count from 0, hence month - 1.
        calendar.clear();
        calendar.set(year, month - 1, 1);
        return calendar;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                (int) (rowHeight * (ROWS + 1)));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cellWidth = getWidth() / (float) COLUMNS;
        float baseline = -(textPaint.ascent() + textPaint.descent()) / 2;
        textPaint.setColor(0xFF333333);
        canvas.drawText("\u2039", cellWidth / 2, rowHeight / 2 + baseline, textPaint);
        canvas.drawText(year + "年" + month + "月", getWidth() / 2f, rowHeight / 2 + baseline, textPaint);
        canvas.drawText("\u203A", getWidth() - cellWidth / 2, rowHeight / 2 + baseline, textPaint);
        Calendar calendar = firstOfMonth();
        // DAY_OF_WEEK is 1 for Sunday, so Sunday is column 0.
        int offset = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        int days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        for (int day = 1; day <= days; day++) {
            // E.g. with the 1st in column 3, day 10 is cell 12: column 5, first week row, drawn
            // 2.5 rows down.
            int cell = offset + day - 1;
            float cx = (cell % COLUMNS + 0.5f) * cellWidth;
            float cy = (cell / COLUMNS + 1.5f) * rowHeight;
            boolean isSelected = selected.year == year && selected.month == month && selected.day == day;
            if (isSelected) {
                canvas.drawCircle(cx, cy, rowHeight * 0.4f, selectedPaint);
            }
            textPaint.setColor(isSelected ? 0xFFFFFFFF : 0xFF333333);
            canvas.drawText(String.valueOf(day), cx, cy + baseline, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only a lifting finger acts; returning true for the other events keeps the gesture coming
        // to this view.
        if (event.getActionMasked() != MotionEvent.ACTION_UP) {
            return true;
        }
        float cellWidth = getWidth() / (float) COLUMNS;
        // Clamped so a touch on the far right edge stays in the last column.
        int column = Math.min(COLUMNS - 1, (int) (event.getX() / cellWidth));
        int row = (int) (event.getY() / rowHeight);
        if (row == 0) {
            if (column == 0 || column == COLUMNS - 1) {
                Calendar calendar = firstOfMonth();
                // Calendar.add rolls the year over, e.g. December plus one month gives January of
                // the next year; the selection is not touched.
                calendar.add(Calendar.MONTH, column == 0 ? -1 : 1);
                changeDate(new CustomDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, 1));
            }
            return true;
        }
        Calendar calendar = firstOfMonth();
        // Inverse of the drawing layout: with offset 3, row 2 column 5 is cell 12, day 10. Blank
        // cells before day 1 or after the last day fall outside the range and are ignored.
        int day = (row - 1) * COLUMNS + column - (calendar.get(Calendar.DAY_OF_WEEK) - 1) + 1;
        if (day >= 1 && day <= calendar.getActualMaximum(Calendar.DAY_OF_MONTH)) {
            clickDate(new CustomDate(year, month, day));
        }
        return true;
    }
}
