/*
 * A RecyclerView that adds three behaviours on top of normal scrolling. Scroll callbacks report
 * changes of scroll direction, and they ask the BaseRecyclerViewAdapter to load more once a
 * downward scroll reaches the last item. When filterTouchEventOrient is PUSH or PULL,
 * onInterceptTouchEvent takes over a vertical drag in that direction once it passes the touch
 * slop. onTouchEvent then reports damped distances to FilterTouchListener up to filterDistance,
 * and beyond that scrolls the list itself. mInitialDownY is set only in onInterceptTouchEvent, and
 * onTouchEvent relies on mInitialMotionY and isFilterTouch from that same method, so this flow
 * needs the normal DOWN-then-MOVE dispatch order. Header and top-space settings are held until a
 * BaseRecyclerViewAdapter is attached, then handed to it.
 */
package com.calterel.refresh;

import android.content.Context;
import android.support.v4.view.MotionEventCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * 适配刷新框架的RecyclerView
 */
public class YnRecyclerView extends RecyclerView {
    /**
     * Values for filterTouchEventOrient. IDLE turns filtering off, PUSH takes upward finger drags
     * (negative yDiff), and PULL takes downward ones.
     */
    public static final int FILTER_TOUCH_EVENT_ORIENT_IDLE = -1; // no scroll
    public static final int FILTER_TOUCH_EVENT_ORIENT_PUSH = 0;  //pull up
    public static final int FILTER_TOUCH_EVENT_ORIENT_PULL = 1;  //pull down
    /**
     * Set on UP/CANCEL, so a later MOVE with no DOWN is rejected in onInterceptTouchEvent.
     */
    private static final int INVALID_POINTER = -1;
    protected Context context;
    BaseRecyclerViewAdapter adapter;
    /**
     * Last direction reported to the listener. It starts true, so the first scroll with dy > 0
     * reports false; true means the latest reported scroll had dy < 0.
     */
    boolean scrollUp = true;
    /**
     * Damping applied to finger travel: 100 px of finger movement becomes 70 px of reported or
     * scrolled distance.
     */
    private static final float DRAG_RATE = .7f;
    private View headerView; //顶部视图
    private int headerViewResId = -1; //顶部视图res resId
    private boolean canInterceptTouchEvent = true;
    private int filterTouchEventOrient = -1; //不拦截touch事件方向 FILTER_TOUCH_EVENT_ORIENT_PUSH或FILTER_TOUCH_EVENT_ORIENT_PULL
    private int mTouchSlop;//触发移动事件的最短距离
    private float mInitialDownY;//按下时的Y坐标
    private boolean isFilterTouch = false;//是否在拦截touch事件
    private float mInitialMotionY;//拦截touch事件的起始Y坐标
    private int mActivePointerId;//手指按下Id
    /**
     * -1 means no anchor yet; it is reset on each intercepted DOWN.
     */
    private float lastScrollY = -1;//拦截touch事件最新坐标
    private FilterTouchListener onFilterTouchListener;//拦截touch监听
    /**
     * Measured in damped pixels. It defaults to 0, in which case any non-zero intercepted move
     * goes straight to the self-scrolling branch.
     */
    private int filterDistance;//拦截touch事件，距离差阀值,超出则recyclerview跟着滑动
    /**
     * Kept so setAdapter can pass it to an adapter attached later.
     */
    private int topSpace;//离顶部距离

    public YnRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        init();
    }

    public YnRecyclerView(Context context) {
        this(context, null);
    }

    public YnRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Registered on whichever adapter setAdapter receives; every kind of change is routed to
     * checkIfEmpty.
     */
    private final RecyclerView.AdapterDataObserver observer = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            checkIfEmpty();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            checkIfEmpty();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            checkIfEmpty();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            checkIfEmpty();
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            checkIfEmpty();
        }
    };

    final void checkIfEmpty() {
    }

    private void init() {
        // The slop serves two purposes: it is the threshold for taking over a drag, and the
        // minimum step before the list scrolls itself.
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // scrollUp is only updated while a listener is set, and the listener hears only
                // actual changes, not every scroll.
                if (onScrollDirectionChangedListener != null) {
                    if (dy > 0 && scrollUp || dy < 0 && !scrollUp) {
                        scrollUp = !scrollUp;
                        onScrollDirectionChangedListener.onScrollDirectionChanged(scrollUp);
                    }
                }
                // Requires a LinearLayoutManager or a subclass, since this cast runs on every
                // scroll callback.
                LinearLayoutManager layoutManager = (LinearLayoutManager) getLayoutManager();
                //dy>0 表示向下滑动
                if (dy > 0) {
                    if (adapter != null) {
                        if (adapter.canLoadingMore()) {
                            if (layoutManager != null) {
                                int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                                int totalItemCount = layoutManager.getItemCount();
                                // With 20 items, last visible position 19 triggers the load. This
                                // can fire on several consecutive scroll callbacks while the end
                                // is visible; canLoadingMore() is the only gate here.
                                if (lastVisibleItem >= totalItemCount - 1) {
                                    adapter.startLoadMore();
                                }
                            }
                        }
                    }
                }
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    OnScrollDirectionChangedListener onScrollDirectionChangedListener;

    public void setOnScrollDirectionChangedListener(OnScrollDirectionChangedListener onScrollDirectionChangedListener) {
        this.onScrollDirectionChangedListener = onScrollDirectionChangedListener;
    }

    public interface OnScrollDirectionChangedListener {
        void onScrollDirectionChanged(boolean scrollUp);
    }

    /**
     * 设置离顶部的距离
     *
     * @param topSpace
     */
    public void setTopSpace(int topSpace) {
        this.topSpace = topSpace;
        // Applied at once to the current adapter if it is a BaseRecyclerViewAdapter, and otherwise
        // kept for setAdapter.
        Adapter adapter = getAdapter();
        if (adapter != null && adapter instanceof BaseRecyclerViewAdapter) {
            ((BaseRecyclerViewAdapter) adapter).setTopSpace(topSpace);
        }
    }


    // 事件拦截
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Returns without calling super, so RecyclerView's own drag interception does not run
        // either in this case.
        if (adapter == null || !canInterceptTouchEvent) return false;
        final int action = MotionEventCompat.getActionMasked(event);
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // IDLE skips all bookkeeping and leaves the event to RecyclerView.
                if (filterTouchEventOrient == FILTER_TOUCH_EVENT_ORIENT_IDLE)
                    break;
                // The first finger's id is reused by the MOVE handling here and in onTouchEvent.
                mActivePointerId = MotionEventCompat.getPointerId(event, 0);
                final float downY = getMotionEventY(event, mActivePointerId);
                // getMotionEventY returns -1 when the pointer is not in this event.
                if (downY == -1) //Pointer out of range
                    return false;
                mInitialDownY = downY;
                //以下初始化值
                isFilterTouch = false;
                lastScrollY = -1;
                break;
            case MotionEvent.ACTION_MOVE:
                if (filterTouchEventOrient == FILTER_TOUCH_EVENT_ORIENT_IDLE)
                    break;
                if (mActivePointerId == INVALID_POINTER) //ACTION_DOWN之前收到ACTION_MOVE，不再处理此次滑动事件
                    return false;
                final float y = getMotionEventY(event, mActivePointerId);
                if (y == -1) //Pointer out of range
                    return false;
                final float yDiff = y - mInitialDownY;
                // Example: slop 8, down at 500, finger now at 490. Then yDiff is -10, which
                // exceeds the slop, so PUSH takes over with mInitialMotionY = 492. Shifting the
                // baseline by the slop makes the reported distance start near zero instead of
                // jumping by 8.
                if (Math.abs(yDiff) > mTouchSlop) {
                    //上推
                    if (yDiff < 0 && filterTouchEventOrient == FILTER_TOUCH_EVENT_ORIENT_PUSH) {
                        mInitialMotionY = mInitialDownY - mTouchSlop;
                        isFilterTouch = true;//拦截touch事件
                        return true;
                    } //下拉
                    else if (yDiff > 0 && filterTouchEventOrient == FILTER_TOUCH_EVENT_ORIENT_PULL) {
                        mInitialMotionY = mInitialDownY + mTouchSlop;
                        isFilterTouch = true;//拦截touch事件
                        return true;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL://结束，等待touch事件
                if (filterTouchEventOrient == FILTER_TOUCH_EVENT_ORIENT_IDLE)
                    break;
                // Marks the gesture as ended, so a stray MOVE before the next DOWN is ignored.
                mActivePointerId = INVALID_POINTER;
                break;
            default:
        }

        // Drags that are not taken over still reach RecyclerView's normal interception.
        return super.onInterceptTouchEvent(event);
    }

    // 事件捕获
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without a BaseRecyclerViewAdapter every touch is dropped, including normal list
        // scrolling.
        if (adapter == null) return false;
        if (filterTouchEventOrient == FILTER_TOUCH_EVENT_ORIENT_IDLE)
            return super.onTouchEvent(event);

        final int action = MotionEventCompat.getActionMasked(event);
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // Reached when no child consumed the DOWN; mInitialDownY is still only set by
                // onInterceptTouchEvent.
                mActivePointerId = MotionEventCompat.getPointerId(event, 0);
                isFilterTouch = false;
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // The up callback fires only for gestures that were taken over, once per gesture.
                if (isFilterTouch) {
                    if (onFilterTouchListener != null)
                        onFilterTouchListener.onFilterTouchEventUp();
                    isFilterTouch = false;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                final int pointerIndex = MotionEventCompat.findPointerIndex(event, mActivePointerId);
                // Also covers mActivePointerId being INVALID_POINTER after an UP or CANCEL.
                if (pointerIndex < 0)
                    return false;
                final float y = MotionEventCompat.getY(event, pointerIndex);
                // Example: mInitialMotionY 492 and y 450 give (450 - 492) * 0.7 = -29.4.
                final float yDiff = (y - mInitialMotionY) * DRAG_RATE;
                if (isFilterTouch) {
                    //out of filterDistance flow recyclerView
                    if (Math.abs(yDiff) <= filterDistance) {  //上推和下拉解析
                        // A finger that moves back past the baseline, against the filtered
                        // direction, is consumed with no callback.
                        if (filterTouchEventOrient == FILTER_TOUCH_EVENT_ORIENT_PUSH && yDiff > 0) //Touch事件向上反，return rlt
                            return true;
                        else if (filterTouchEventOrient == FILTER_TOUCH_EVENT_ORIENT_PULL && yDiff < 0)//Touch事件向下反，return rlt
                            return true;
                        if (onFilterTouchListener != null)
                            onFilterTouchListener.onFilterTouchEvent(Float.valueOf(yDiff).intValue());
                    } else {
                        if (filterTouchEventOrient == FILTER_TOUCH_EVENT_ORIENT_PUSH && yDiff > 0)
                            return true;
                        else if (filterTouchEventOrient == FILTER_TOUCH_EVENT_ORIENT_PULL && yDiff < 0)
                            return true;
                        // The anchor is taken at the first move past filterDistance.
                        if (lastScrollY == -1)
                            lastScrollY = y;
                        final float scrollDiff = y - lastScrollY;
                        // Example: finger 20 px above the anchor gives scrollDiff -20 and scrollY
                        // 14, so the content scrolls forward. The anchor moves only when the
                        // scroll was possible, so blocked moves keep accumulating.
                        if (Math.abs(scrollDiff) > mTouchSlop) {
                            final int scrollY = -Float.valueOf(scrollDiff * DRAG_RATE).intValue();
                            if (canScrollVertically(scrollY)) {
                                smoothScrollBy(0, scrollY);
                                lastScrollY = y;
                            }
                        }
                    }
                    // While filtering, every MOVE is consumed and never reaches RecyclerView's own
                    // drag handling.
                    return true;
                }
                break;
        }
        // Gestures that were not taken over get RecyclerView's normal handling.
        return super.onTouchEvent(event);
    }

    /**
     * Returns the y of the given pointer, or -1 when the event does not contain it.
     */
    private float getMotionEventY(MotionEvent ev, int activePointerId) {
        final int index = MotionEventCompat.findPointerIndex(ev, activePointerId);
        if (index < 0)
            return -1;
        return MotionEventCompat.getY(ev, index);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // The observer is moved from the old adapter to the new one, so it stays registered on one
        // adapter at a time.
        final Adapter oldAdapter = getAdapter();
        if (oldAdapter != null) {
            oldAdapter.unregisterAdapterDataObserver(observer);
        }

        // A null adapter detaches the current one.
        super.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(observer);
        }

        // A pending header view takes precedence over a pending resource id. Neither is cleared
        // here, so a later setAdapter applies it again.
        if (adapter != null && adapter instanceof BaseRecyclerViewAdapter) {
            ((BaseRecyclerViewAdapter) adapter).setTopSpace(topSpace);
            this.adapter = (BaseRecyclerViewAdapter) adapter;
            if (headerView != null) {
                this.adapter.setHeaderView(headerView);
            } else if (headerViewResId != -1) {
                this.adapter.setHeaderResource(headerViewResId);
            }
        } else {
            // Any other adapter type clears the field, which makes both touch handlers bail out
            // early.
            this.adapter = null;
        }
    }

    /**
     * 为recyclerView设置顶部View，暂时只设置为一个View
     *
     * @param headerView 顶部View
     */
    void setHeaderView(View headerView) {
        if (adapter != null) {
            adapter.setHeaderView(headerView);
            this.headerView = null;
        } else {
            this.headerView = headerView;
        }
    }

    /**
     * 设置顶部resource资源
     *
     * @param headerViewResId 资源
     */
    void setHeaderRes(int headerViewResId) {
        // Same pattern as setHeaderView; -1 means no pending resource.
        if (adapter != null) {
            adapter.setHeaderResource(headerViewResId);
            this.headerViewResId = -1;
        } else {
            this.headerViewResId = headerViewResId;
        }
    }

    public boolean isCanInterceptTouchEvent() {
        return canInterceptTouchEvent;
    }

    public void setCanInterceptTouchEvent(boolean canInterceptTouchEvent) {
        this.canInterceptTouchEvent = canInterceptTouchEvent;
    }

    public FilterTouchListener getOnFilterTouchListener() {
        return onFilterTouchListener;
    }

    public void setOnFilterTouchListener(FilterTouchListener onFilterTouchListener) {
        this.onFilterTouchListener = onFilterTouchListener;
    }

    /**
     * Compared against damped distance. For example, 140 allows about 200 px of finger travel past
     * the slop before the list starts scrolling itself.
     */
    public void setFilterDistance(int filterDistance) {
        this.filterDistance = filterDistance;
    }

    public int getFilterTouchEventOrient() {
        return filterTouchEventOrient;
    }

    /**
     * Values other than the three constants never match either branch that takes over a drag, so
     * nothing is filtered.
     */
    public void setFilterTouchEventOrient(int filterTouchEventOrient) {
        this.filterTouchEventOrient = filterTouchEventOrient;
    }

    /**
     * Distances passed to onFilterTouchEvent never exceed filterDistance in size. They are zero or
     * negative under PUSH and zero or positive under PULL, since moves of the opposite sign are
     * consumed before the call.
     */
    public interface FilterTouchListener {
        /**
         * 拦截touch事件回调
         *
         * @param distance 距离差，+代表正向
         */
        void onFilterTouchEvent(int distance);

        /**
         * 松开手指
         */
        void onFilterTouchEventUp();
    }
}
