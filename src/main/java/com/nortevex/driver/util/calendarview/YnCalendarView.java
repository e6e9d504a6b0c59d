/*
 * A month calendar panel that slides in and out, built on a ViewPager that pages through months.
 * Only three card views are used, and each page is drawn by the card at position % 3. Paging
 * starts at index 499. On each page change, updateViews points the card two steps ahead or behind
 * at the month beyond the new neighbour, and the header text is updated to match. A date click on
 * any card updates the selection on all three cards and is passed on to an optional listener.
 */
package com.nortevex.driver.util.calendarview;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nortevex.driver.R;

public class YnCalendarView extends LinearLayout implements YnCalendarCardView.DateClickedListener {

    private Context mContext;

    ViewPager mViewPager;
    private ImageView preImageView;
    private TextView monthTextView;
    private ImageView nextImageView;

    private YnCalendarDate curSelectedDate;
    private YnCalendarViewAdapter<YnCalendarCardView> adapter;

    private DateSelectedListener onDateSelectedListener;

    private Animation enterAnimation;
    private Animation exitAnimation;

    public YnCalendarView(Context context) {
        super(context);
        initView(context);
    }

    public YnCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);

    }

    /**
     * Index of the page shown last. It stays -1 until setViewPager sets it, and it is used to tell
     * which way the user paged.
     */
    int curPageIndex = -1;

    public void initView(Context context) {
        mContext = context;
        // The enter and exit animations and the layout below are loaded by raw resource id.
        enterAnimation = AnimationUtils.loadAnimation(mContext, 2131034118);
        exitAnimation = AnimationUtils.loadAnimation(mContext, 2131034119);
        // The view is hidden only when the exit animation ends, so it stays visible while the
        // animation plays.
        exitAnimation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                setVisibility(View.GONE);
            }
        });


        LayoutInflater.from(context).inflate(2130968858, this);

        mViewPager = (ViewPager) this.findViewById(R.id.calendar_viewpager);
        preImageView = (ImageView) this.findViewById(R.id.calendar_preButton);
        nextImageView = (ImageView) this.findViewById(R.id.calendar_nextButton);
        monthTextView = (TextView) this.findViewById(R.id.calendar_monthText);

        preImageView.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // The arrow buttons page relative to curPageIndex, which onPageChanged keeps up to
                // date.
                mViewPager.setCurrentItem(curPageIndex - 1);
            }
        });
        nextImageView.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                mViewPager.setCurrentItem(curPageIndex + 1);
            }
        });

        curSelectedDate = new YnCalendarDate();
        // Months below 10 are padded with a leading zero, so 3 is shown as "03".
        monthTextView.setText(curSelectedDate.year + "年" + (curSelectedDate.month < 10 ? "0" + curSelectedDate.month : curSelectedDate.month) + "月");

        YnCalendarCardView[] views = new YnCalendarCardView[3];

        // The three cards start on the previous, current and next month. month - 1 and month + 1
        // are passed to the YnCalendarDate constructor without any adjustment here.
        views[0] = new YnCalendarCardView(mContext, this, new YnCalendarDate(curSelectedDate.year, curSelectedDate.month - 1, curSelectedDate.day), curSelectedDate);
        views[1] = new YnCalendarCardView(mContext, this, curSelectedDate, curSelectedDate);
        views[2] = new YnCalendarCardView(mContext, this, new YnCalendarDate(curSelectedDate.year, curSelectedDate.month + 1, curSelectedDate.day), curSelectedDate);

        adapter = new YnCalendarViewAdapter<YnCalendarCardView>(views);

        setViewPager();
    }

    private void setViewPager() {
        mViewPager.setAdapter(adapter);
        // 499 % 3 is 1, so the first page shows views[1] with the current month. Pages 498 and 500
        // map to views[0] (previous month) and views[2] (next month), and the high start index
        // leaves room to page backwards.
        mViewPager.setCurrentItem(499);
        curPageIndex = 499;
        // The listener is attached after setCurrentItem, so the first jump does not run
        // onPageChanged; curPageIndex is set by hand on the line above.
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                onPageChanged(position);
            }
        });
    }

    final void onPageChanged(final int position) {
        if (curPageIndex == -1) {
            curPageIndex = position;
        }
        // updateViews must run before curPageIndex is overwritten, because it reads the month of
        // the card that was shown before.
        updateViews(position);

        YnCalendarDate date = adapter.getAllItems()[position % 3].getMonthDisplay();
        monthTextView.setText(date.year + "年" + (date.month < 10 ? "0" + date.month : date.month) + "月");

        curPageIndex = position;
    }

    private boolean needUpdateView(int position) {
        return (position > curPageIndex && curPageIndex % 3 == 2) || (position < curPageIndex && curPageIndex % 3 == 0);
    }

    private void updateViews(final int position) {
        int curShowViewIndex = position % 3;
        // date is the month of the card that was shown before this page change.
        YnCalendarDate date = adapter.getAllItems()[curPageIndex % 3].getMonthDisplay();

        // Forward example: going from page 499 (card 1, month M) to page 500 (card 2) sets card 0
        // to M+2, ready for page 501. Going back from 499 to 498 (card 0) sets card 2 to M-2,
        // ready for page 497.
        if (position > curPageIndex) {
            switch (curShowViewIndex) {
                case 0:
                    adapter.getAllItems()[1].setMonthDisplay(date.nextMonth().nextMonth());
                    break;
                case 1:
                    adapter.getAllItems()[2].setMonthDisplay(date.nextMonth().nextMonth());
                    break;
                case 2:
                    adapter.getAllItems()[0].setMonthDisplay(date.nextMonth().nextMonth());
                    break;
            }
        } else {
            switch (curShowViewIndex) {
                case 0:
                    adapter.getAllItems()[2].setMonthDisplay(date.preMonth().preMonth());
                    break;
                case 1:
                    adapter.getAllItems()[0].setMonthDisplay(date.preMonth().preMonth());
                    break;
                case 2:
                    adapter.getAllItems()[1].setMonthDisplay(date.preMonth().preMonth());
                    break;
            }
        }
    }

    public void displayCalendarView() {
        setVisibility(View.VISIBLE);
        startAnimation(enterAnimation);
    }

    public void dismissCalendarView() {
        startAnimation(exitAnimation);
    }


    @Override
    public void onDateClick(final YnCalendarDate date) {
        // The same date object is given to every card, so all three pages highlight the same
        // selection.
        curSelectedDate = date;

        YnCalendarCardView[] views = adapter.getAllItems();
        for (YnCalendarCardView v : views) {
            v.setCurSelectedDate(date);
        }

        // The listener is optional; with none set, a click only updates the cards.
        if (onDateSelectedListener != null) {
            onDateSelectedListener.onDateSelect(date);
        }

    }

    public DateSelectedListener getOnDateSelectedListener() {
        return onDateSelectedListener;
    }

    public void setOnDateSelectedListener(DateSelectedListener onDateSelectedListener) {
        this.onDateSelectedListener = onDateSelectedListener;
    }

    public interface DateSelectedListener {
        void onDateSelect(YnCalendarDate date);
    }

}
