/*
 * Stacks a refresh header, hidden above the top edge by a negative top margin equal to its height,
 * over a FrameLayout that holds a YnRecyclerView with the data-state view on top. A pull reaches
 * pullListener in one of two ways: from the YnRecyclerView while the list is at its top, or, while
 * the data-state view shows, through this layout's own onInterceptTouchEvent and onTouchEvent.
 * setDragged moves the header and reports the drag fraction and PULL/RELEASE changes to it. The
 * refreshing flag blocks further dragging and those status reports until hideRefresh clears it.
 * emptyObserver keeps the data-state view's visibility in step with the adapter's row count.
 */
package com.calterel.refresh;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

/**
 * A list with pull-to-refresh and load-more: the refresh header above a YnRecyclerView, and the
 * data-state view (empty) over the list while the adapter shows nothing. Pulling the list down
 * from its top by the header's height and letting go shows the header loading and asks the
 * YnLoadDataListener for page 1; the adapter asks it for the next pages as the list scrolls to
 * its end. The adapter's setData/addData end the refresh, as does hideRefresh.
 */
public class YnRefreshLinearLayout extends LinearLayout {

    private YnRecyclerView recyclerView;
    private YnRefreshAnimView refreshHeader;
    private FrameLayout contentLayout;
    private View emptyView;
    private BaseRecyclerViewAdapter adapter;
    private YnLoadDataListener loadDataListener;
    /**
     * Starts true; setCanDrawRefresh(false) also ends any refresh in progress.
     */
    private boolean canDrawRefresh = true;
    /**
     * Set only by showRefresh and cleared only by hideRefresh; while true, pulls neither move the
     * header nor start another load.
     */
    private boolean refreshing;
    /** How far the header is pulled out, in pixels. */
    private int dragged;
    /**
     * Platform minimum finger travel, in pixels, before a move counts as a drag; used only for
     * pulls over the data-state view.
     */
    private int touchSlop;
    /**
     * Y of the down event of a pull taken over the data-state view; -1 when no such pull is in
     * progress.
     */
    private float emptyDownY = -1;

    /**
     * Only the callbacks that can change the item count are overridden; range changes and moves
     * leave the count as it is.
     */
    private final RecyclerView.AdapterDataObserver emptyObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            updateEmptyView();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            updateEmptyView();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            updateEmptyView();
        }
    };

    private final YnRecyclerView.FilterTouchListener pullListener = new YnRecyclerView.FilterTouchListener() {
        @Override
        public void onFilterTouchEvent(int distance) {
            if (!refreshing) {
                // Clamped to 0..header height: with a 100px header, 250 becomes 100 and -30
                // becomes 0.
                setDragged(Math.min(Math.max(distance, 0), refreshHeader.getTotalHeight()));
            }
        }

        @Override
        public void onFilterTouchEventUp() {
            // A release during loading neither asks for page 1 again nor hides the header.
            if (refreshing) {
                return;
            }
            // Only a pull to the full height starts a load: with a 100px header, letting go at 100
            // loads, at 99 hides.
            if (dragged >= refreshHeader.getTotalHeight()) {
                showRefresh();
                if (loadDataListener != null) {
                    loadDataListener.onLoadData(1);
                }
            } else {
                hideRefresh();
            }
        }
    };

    public YnRefreshLinearLayout(Context context) {
        super(context);
        init(context);
    }

    public YnRefreshLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public YnRefreshLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        refreshHeader = new YnRefreshHeaderView(context);
        LayoutParams headerParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                refreshHeader.getTotalHeight());
        // With a 100px header the margin is -100, so the header sits entirely above the top edge
        // until setDragged shrinks the margin.
        headerParams.topMargin = -refreshHeader.getTotalHeight();
        addView(refreshHeader, headerParams);

        contentLayout = new FrameLayout(context);
        // Height 0 with weight 1 gives the content all space the header leaves, so as the header's
        // margin grows the list is pushed down by the same amount.
        addView(contentLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        recyclerView = new YnRecyclerView(context);
        contentLayout.addView(recyclerView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Dragging past twice the header height scrolls the list instead.
        recyclerView.setFilterDistance(refreshHeader.getTotalHeight() * 2);
        recyclerView.setOnFilterTouchListener(pullListener);
        // Gives the list a data-state view from the start, so updateEmptyView and the touch
        // handlers can use emptyView without a null check.
        setEmptyDataView(new DefaultDataStateView(context));
    }

    public YnRecyclerView getRecyclerView() {
        return recyclerView;
    }

    public void setAdapter(BaseRecyclerViewAdapter adapter) {
        // The old adapter's observer is removed so its changes no longer toggle the data-state
        // view.
        if (this.adapter != null) {
            this.adapter.unregisterAdapterDataObserver(emptyObserver);
        }
        this.adapter = adapter;
        recyclerView.setAdapter(adapter);
        adapter.registerAdapterDataObserver(emptyObserver);
        // Applies the new adapter's row count at once instead of waiting for its first change.
        updateEmptyView();
    }

    public void setLoadDataListener(YnLoadDataListener loadDataListener) {
        this.loadDataListener = loadDataListener;
    }

    public YnLoadDataListener getLoadDataListener() {
        return loadDataListener;
    }

    /**
     * The header is kept in the list above the items.
     */
    public void setHeader(View header) {
        recyclerView.setHeaderView(header);
    }

    public void onScrollStatusListener(RecyclerView.OnScrollListener listener) {
        recyclerView.addOnScrollListener(listener);
    }

    /**
     * false: the list can't be pulled to refresh and showRefresh draws nothing.
     */
    public void setCanDrawRefresh(boolean canDrawRefresh) {
        this.canDrawRefresh = canDrawRefresh;
        if (!canDrawRefresh) {
            // A refresh already running is ended and the header hidden.
            hideRefresh();
        }
    }

    //<editor-fold desc="数据状态视图">
    public void setEmptyDataView(DataStateView dataStateView) {
        if (emptyView != null) {
            // A replaced view is removed, so only one data-state view is ever in the FrameLayout.
            contentLayout.removeView(emptyView);
        }
        // The argument must also be a View, or this cast throws ClassCastException.
        emptyView = (View) dataStateView;
        // Added after the list, so the FrameLayout draws it above the list.
        contentLayout.addView(emptyView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        updateEmptyView();
    }

    public View getEmptyView() {
        return emptyView;
    }

    public void setEmptyText(String text) {
        ((DataStateView) emptyView).setDisplayText(text);
    }

    public void setEmptyImgRes(int resId) {
        ((DataStateView) emptyView).setImageRes(resId);
    }

    /**
     * The data-state view shows while the adapter shows no rows.
     */
    private void updateEmptyView() {
        // With no adapter, or one with zero rows, the data-state view shows.
        emptyView.setVisibility(adapter != null && adapter.getItemCount() > 0 ? GONE : VISIBLE);
    }
    //</editor-fold>

    //<editor-fold desc="刷新头部">
    public void showRefresh() {
        if (!canDrawRefresh) {
            return;
        }
        // Set before setDragged so the move to full height reports no RELEASE; LOADING is reported
        // right after instead.
        refreshing = true;
        setDragged(refreshHeader.getTotalHeight());
        refreshHeader.onDragingStatusChanged(YnRefreshAnimView.STATUS_LOADING);
        refreshHeader.startLoadingAnim();
    }

    public void hideRefresh() {
        // Cleared before setDragged(0) so the drop from full height to 0 reports PULL to the
        // header.
        refreshing = false;
        refreshHeader.stopLoadingAnim();
        setDragged(0);
    }

    private void setDragged(int distance) {
        int total = refreshHeader.getTotalHeight();
        // A status is reported only when the header height threshold is crossed: with a 100px
        // header, 90 to 100 reports RELEASE, 100 to 40 reports PULL, 40 to 60 reports nothing.
        if (!refreshing && (distance >= total) != (dragged >= total)) {
            refreshHeader.onDragingStatusChanged(distance >= total
                    ? YnRefreshAnimView.STATUS_RELEASE : YnRefreshAnimView.STATUS_PULL);
        }
        dragged = distance;
        LayoutParams params = (LayoutParams) refreshHeader.getLayoutParams();
        // Shows exactly distance pixels of the header: distance 40, height 100 gives margin -60.
        params.topMargin = distance - total;
        refreshHeader.setLayoutParams(params);
        // Fraction of the height shown, e.g. 40/100 = 0.4; a zero height gives 0 instead of
        // dividing by zero.
        refreshHeader.onDraging(total == 0 ? 0 : (float) distance / total);
    }
    //</editor-fold>

    /**
     * The list takes the pull only at its top, when refreshing is allowed and not running.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Each gesture's mode is chosen once, at its down event: pulls go to the list only if
        // refreshing is allowed, not running, and the list can't scroll further up.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // Reset before onInterceptTouchEvent sees the down, so a pull left unfinished can't
            // leak its start into the new gesture.
            emptyDownY = -1;
            boolean canPull = canDrawRefresh && !refreshing && !recyclerView.canScrollVertically(-1);
            recyclerView.setFilterTouchEventOrient(canPull
                    ? YnRecyclerView.FILTER_TOUCH_EVENT_ORIENT_PULL : YnRecyclerView.FILTER_TOUCH_EVENT_ORIENT_IDLE);
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Over the data-state view, which takes every touch, the pull is taken here.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Over the list itself the YnRecyclerView handles the pull; this path runs only while the
        // data-state view shows and a refresh can start.
        if (emptyView.getVisibility() != VISIBLE || !canDrawRefresh || refreshing) {
            return super.onInterceptTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Only recorded; returning false lets the children receive the down as usual.
                emptyDownY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Taken only for a downward move beyond touchSlop after a recorded down; upward or
                // short moves stay with the children.
                return emptyDownY != -1 && ev.getY() - emptyDownY > touchSlop;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Not a pull taken over the data-state view, so default handling applies.
        if (emptyDownY == -1) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // The finger's travel is scaled by 0.7 before clamping: 150px down gives 105, then
                // the header height if that is smaller.
                pullListener.onFilterTouchEvent((int) ((ev.getY() - emptyDownY) * .7f));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Cleared before the listener runs so later events of this gesture fall back to
                // default handling.
                emptyDownY = -1;
                pullListener.onFilterTouchEventUp();
                return true;
            default:
                // Other actions of a taken pull, such as extra pointers, are consumed so they
                // reach no other view.
                return true;
        }
    }
}
