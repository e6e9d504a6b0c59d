package com.calterel.refresh;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

/**
 * A list of pages: the layout shows its empty view, asks for the next page when scrolled to the
 * end, and for page 1 when pulled down from the top.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RefreshListTest {

    static class RowAdapter extends BaseRecyclerViewAdapter<String> {
        RowAdapter(Activity activity, YnRefreshLinearLayout layout) {
            super(activity, layout);
        }

        @Override
        public RecyclerView.ViewHolder onCreateItemHolder(ViewGroup parent, int viewType) {
            TextView row = new TextView(context);
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
            return new RecyclerView.ViewHolder(row) {
            };
        }

        @Override
        public void onBindItemHolder(RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView).setText(data.get(position));
        }
    }

    private static List<String> rows(int from, int to) {
        List<String> rows = new ArrayList<>();
        for (int i = from; i < to; i++) {
            rows.add("task " + i);
        }
        return rows;
    }

    private static void idle() {
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    private static void touch(View view, int action, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, 50, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
        idle();
    }

    @Test
    public void pullsToRefreshLoadsMoreAndShowsTheEmptyView() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        YnRefreshLinearLayout layout = new YnRefreshLinearLayout(activity);
        activity.setContentView(layout, new LinearLayout.LayoutParams(480, 800));
        final List<Integer> pages = new ArrayList<>();
        layout.setLoadDataListener(page -> pages.add(page));
        layout.setEmptyText("no tasks");
        RowAdapter adapter = new RowAdapter(activity, layout);
        adapter.setOnItemClickedListener(position -> { });

        adapter.setData(new ArrayList<String>());
        idle();
        assertEquals(View.VISIBLE, layout.getEmptyView().getVisibility());
        assertEquals("no tasks", ((DataStateView) layout.getEmptyView()).getTextView().getText().toString());

        // a full page: scrolled to its end the layout asks for page 2; a short page 2 is the last
        adapter.setData(rows(0, 20));
        idle();
        assertEquals(View.GONE, layout.getEmptyView().getVisibility());
        layout.getRecyclerView().scrollBy(0, 5000);
        idle();
        assertEquals("[2]", pages.toString());
        adapter.addData(rows(20, 25));
        idle();
        layout.getRecyclerView().scrollBy(0, 5000);
        idle();
        assertEquals("[2]", pages.toString());
        assertEquals(25, adapter.getItemCount());

        // pulled down from the top past the header's height: page 1, the header shows until data
        layout.getRecyclerView().scrollToPosition(0);
        idle();
        View header = layout.getChildAt(0);
        touch(layout, MotionEvent.ACTION_DOWN, 50);
        for (int y = 70; y <= 450; y += 20) {
            touch(layout, MotionEvent.ACTION_MOVE, y);
        }
        touch(layout, MotionEvent.ACTION_UP, 450);
        assertEquals("[2, 1]", pages.toString());
        assertEquals(0, ((LinearLayout.LayoutParams) header.getLayoutParams()).topMargin);
        adapter.setData(rows(0, 20));
        idle();
        assertEquals(-header.getHeight(), ((LinearLayout.LayoutParams) header.getLayoutParams()).topMargin);

        // a short pull springs back without a refresh
        touch(layout, MotionEvent.ACTION_DOWN, 50);
        touch(layout, MotionEvent.ACTION_MOVE, 90);
        touch(layout, MotionEvent.ACTION_UP, 90);
        assertEquals("[2, 1]", pages.toString());
    }
}
