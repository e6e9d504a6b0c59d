/*
 * A ViewPager that adds nothing of its own; both constructors only pass their arguments to
 * ViewPager's.
 */
package com.nortevex.driver.common.widget.multitab;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The pager of the app's tabbed screens.
 */
public class YNViewPager extends ViewPager {

    public YNViewPager(Context context) {
        super(context);
    }

    public YNViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
