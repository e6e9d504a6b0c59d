/*
 * Data-state view whose touch handler copies each event, recycles the copy and returns false, so
 * it never consumes touches.
 */
package com.nortevex.driver.components.task.view;

import android.content.Context;
import android.view.MotionEvent;

import com.calterel.refresh.DefaultDataStateView;

public class DefaultDataStatsTaskView extends DefaultDataStateView {
    public DefaultDataStatsTaskView(Context context) {
        super(context);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // 此处不做处理
        ev.obtain(ev).recycle();

        return false;
    }

}
