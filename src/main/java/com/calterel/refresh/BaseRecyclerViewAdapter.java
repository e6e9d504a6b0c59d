/*
 * Adapter positions run in this order: the header if set, the data items, the customer footer if
 * set, then the load-more footer while showFooter holds. isItem and getItemViewType turn a
 * position into a data index by subtracting the header count. setData and addData both end in
 * onPageLoaded. It clears the loading flag, recomputes loadMoreState, redraws and stops the
 * refresh layout's spinner. startLoadMore sets the flag that canLoadingMore checks, so no second
 * page is requested until the next page arrives. The grid constructors give the header and footers
 * a full row through a span lookup.
 */
package com.calterel.refresh;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Adapter of a list page by page: an optional header, the items (bound by the subclass with their
 * data index), an optional customer footer and the load-more footer. setData is page 1, each
 * addData the next page; after each page the load-more condition decides whether scrolling to
 * the end asks the YnRefreshLinearLayout for the next page.
 */
public abstract class BaseRecyclerViewAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The fixed rows use values at Integer.MIN_VALUE so they don't clash with item types from
     * getItemType, which default to 0.
     */
    private static final int TYPE_HEADER = Integer.MIN_VALUE;
    private static final int TYPE_CUSTOMER_FOOTER = Integer.MIN_VALUE + 1;
    private static final int TYPE_FOOTER = Integer.MIN_VALUE + 2;

    protected Context context;
    protected Resources res;
    protected LayoutInflater inflater;
    protected RecyclerView recyclerView;
    protected YnRefreshLinearLayout refreshLayout;
    protected List<T> data = new ArrayList<>();
    protected View headerView;
    /**
     * With no items, true keeps the header in the list instead of the layout's empty view.
     */
    protected boolean isShowHeaderEmpty;
    protected View footerView;
    protected View customerFooterView;

    private boolean canAutoLoadMore = true;
    private boolean isLoadingMore;
    private int perPageCount = Constant.DEFAULT_PERPAGE;
    /**
     * 0 until setData; startLoadMore asks for currentPage + 1.
     */
    private int currentPage;
    /**
     * Result of the load-more condition for the last page: 0 more pages, 2 no more, 3 no data.
     */
    private int loadMoreState = 2;
    private ILoadMoreConditionListener loadMoreConditionListener;
    protected OnItemClickedListener onItemClickedListener;
    private int topSpace;
    /**
     * Keeps each row view's own top margin from before topSpace replaced it, so it can be restored
     * when the view is bound at another position. Weak keys let discarded views drop out.
     */
    private final Map<View, Integer> topSpaceMargins = new WeakHashMap<>();

    public BaseRecyclerViewAdapter(Context context, RecyclerView recyclerView) {
        this.context = context;
        this.res = context.getResources();
        this.inflater = LayoutInflater.from(context);
        this.recyclerView = recyclerView;
        // The default load-more footer is a ProgressBar, full width and 40 dp tall.
        ProgressBar progress = new ProgressBar(context);
        progress.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                Utils.dip2px(context, 40)));
        this.footerView = progress;
        // A layout manager already set, such as the one from grid, is kept; the vertical
        // LinearLayoutManager is only a default.
        if (recyclerView.getLayoutManager() == null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
        }
        // The adapter attaches itself, so constructing it is enough to show it.
        recyclerView.setAdapter(this);
    }

    /**
     * Shows the items in a grid of spanCount columns.
     */
    public BaseRecyclerViewAdapter(Context context, RecyclerView recyclerView, int spanCount) {
        // grid runs before the delegated constructor, so the grid manager is already set when that
        // constructor checks for one.
        this(context, grid(context, recyclerView, LinearLayoutManager.VERTICAL, spanCount));
    }

    public BaseRecyclerViewAdapter(Context context, YnRefreshLinearLayout layout) {
        this(context, layout.getRecyclerView());
        this.refreshLayout = layout;
        layout.setAdapter(this);
    }

    /**
     * @param isGrid      a grid of spanCount columns instead of a list
     * @param orientation LinearLayoutManager.VERTICAL or HORIZONTAL
     */
    public BaseRecyclerViewAdapter(Context context, YnRefreshLinearLayout layout, boolean isGrid,
                                   int orientation, int spanCount) {
        this(context, isGrid ? grid(context, layout.getRecyclerView(), orientation, spanCount)
                : linear(context, layout.getRecyclerView(), orientation));
        this.refreshLayout = layout;
        layout.setAdapter(this);
    }

    private static RecyclerView grid(Context context, RecyclerView recyclerView, int orientation, int spanCount) {
        final GridLayoutManager manager = new GridLayoutManager(context, spanCount, orientation, false);
        recyclerView.setLayoutManager(manager);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // The adapter is read from the view at layout time, since none is set when the
                // lookup is built. Items take 1 span, and header and footers take every span. With
                // spanCount 3, the header at position 0 spans 3 and each item spans 1.
                RecyclerView.Adapter adapter = recyclerView.getAdapter();
                return adapter instanceof BaseRecyclerViewAdapter
                        && ((BaseRecyclerViewAdapter) adapter).isItem(position) ? 1 : manager.getSpanCount();
            }
        });
        return recyclerView;
    }

    private static RecyclerView linear(Context context, RecyclerView recyclerView, int orientation) {
        recyclerView.setLayoutManager(new LinearLayoutManager(context, orientation, false));
        return recyclerView;
    }

    public abstract RecyclerView.ViewHolder onCreateItemHolder(ViewGroup parent, int viewType);

    /**
     * @param position the index in data
     */
    public abstract void onBindItemHolder(RecyclerView.ViewHolder holder, int position);

    /**
     * View type of the item at data index position.
     */
    public int getItemType(int position) {
        return 0;
    }

    //<editor-fold desc="数据">

    /**
     * Replaces the list with page 1 and ends the refresh.
     */
    public void setData(List<T> list) {
        // A new list holds a copy of the page, so later changes to the caller's list don't reach
        // the adapter; null just clears it.
        data = new ArrayList<>();
        if (list != null) {
            data.addAll(list);
        }
        currentPage = 1;
        onPageLoaded(list);
    }

    /**
     * Appends the next page and ends the load-more.
     */
    public void addData(List<T> list) {
        if (list != null) {
            data.addAll(list);
        }
        // The page number goes up even when the page is null or empty.
        currentPage++;
        onPageLoaded(list);
    }

    private void onPageLoaded(List<T> page) {
        isLoadingMore = false;
        // The default rule gets this page's size (0 for null) and perPageCount. A custom listener
        // gets only canAutoLoadMore.
        int size = page == null ? 0 : page.size();
        if (loadMoreConditionListener != null) {
            loadMoreState = loadMoreConditionListener.setLoadMoreCondition(canAutoLoadMore);
        } else {
            loadMoreState = new LoadMoreConditionListener(size, perPageCount).setLoadMoreCondition(canAutoLoadMore);
        }
        notifyDataSetChanged();
        if (refreshLayout != null) {
            // Ends the pull-to-refresh spinner after either a refresh or a next page.
            refreshLayout.hideRefresh();
        }
    }

    public List<T> getDatas() {
        return data;
    }

    /**
     * Number of data items, without header and footers.
     */
    public int getItemNum() {
        return data == null ? 0 : data.size();
    }

    /**
     * indexOf compares with equals, and only the first match is removed.
     */
    public void notifyItemRemove(T item) {
        int index = data.indexOf(item);
        if (index >= 0) {
            data.remove(index);
            notifyDataSetChanged();
        }
    }

    /**
     * position is a data index, not an adapter position; out-of-range values are ignored.
     */
    public void notifyItemRemove(int position) {
        if (position >= 0 && position < data.size()) {
            data.remove(position);
            notifyDataSetChanged();
        }
    }
    //</editor-fold>

    //<editor-fold desc="加载更多">
    public void setCanAutoLoadMore(boolean canAutoLoadMore) {
        this.canAutoLoadMore = canAutoLoadMore;
    }

    public void setPerPageCount(int perPageCount) {
        this.perPageCount = perPageCount;
    }

    public void setLoadMoreConditionListener(ILoadMoreConditionListener listener) {
        this.loadMoreConditionListener = listener;
    }

    /**
     * True when the last page said there are more and no page is being loaded.
     */
    public boolean canLoadingMore() {
        // States 2 and 3 both block loading, and so does an empty list. A refresh layout with a
        // load listener must be present.
        return canAutoLoadMore && !isLoadingMore && loadMoreState != 2 && loadMoreState != 3
                && getItemNum() > 0 && refreshLayout != null && refreshLayout.getLoadDataListener() != null;
    }

    /**
     * Asks the layout's YnLoadDataListener for the next page.
     */
    public void startLoadMore() {
        // Set before the call so that canLoadingMore refuses re-entry until onPageLoaded clears
        // it. Call this only when canLoadingMore is true, which also ensures the layout and its
        // listener exist.
        isLoadingMore = true;
        // After setData this asks for page 2, after the first addData page 3, and so on.
        refreshLayout.getLoadDataListener().onLoadData(currentPage + 1);
    }

    /**
     * The same conditions as canLoadingMore except the loading flag and the refresh layout, so the
     * footer stays visible while a page loads.
     */
    private boolean showFooter() {
        return footerView != null && canAutoLoadMore && loadMoreState != 2 && loadMoreState != 3 && getItemNum() > 0;
    }
    //</editor-fold>

    //<editor-fold desc="头部和尾部">
    public void setHeaderView(View headerView) {
        this.headerView = headerView;
        notifyDataSetChanged();
    }

    public void setHeaderResource(int resId) {
        // recyclerView supplies layout params only; the header is not attached to it here.
        setHeaderView(inflater.inflate(resId, recyclerView, false));
    }

    public void setShowHeaderEmpty(boolean showHeaderEmpty) {
        this.isShowHeaderEmpty = showHeaderEmpty;
        notifyDataSetChanged();
    }

    /**
     * The load-more footer; null shows none.
     */
    public void setFooterView(View footerView) {
        this.footerView = footerView;
        notifyDataSetChanged();
    }

    /**
     * A view of the page shown after the items.
     */
    public void setCustomerFooterView(View customerFooterView) {
        this.customerFooterView = customerFooterView;
        notifyDataSetChanged();
    }

    /**
     * No notify is sent, so the space applies when rows are next bound.
     */
    public void setTopSpace(int topSpace) {
        this.topSpace = topSpace;
    }
    //</editor-fold>

    public void setOnItemClickedListener(OnItemClickedListener listener) {
        this.onItemClickedListener = listener;
    }

    private int headerCount() {
        return headerView != null ? 1 : 0;
    }

    /**
     * Package-private so the span lookup in grid can call it.
     */
    boolean isItem(int position) {
        int index = position - headerCount();
        return index >= 0 && index < getItemNum();
    }

    @Override
    public int getItemCount() {
        // With no items the count is 1 only when a header is set and isShowHeaderEmpty is true;
        // otherwise it is 0, so the footers vanish too.
        if (getItemNum() == 0) {
            return headerView != null && isShowHeaderEmpty ? 1 : 0;
        }
        // With a header, 10 items, a customer footer and the load-more footer shown: 1 + 10 + 1 +
        // 1 = 13.
        return headerCount() + getItemNum() + (customerFooterView != null ? 1 : 0) + (showFooter() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (headerView != null && position == 0) {
            return TYPE_HEADER;
        }
        int index = position - headerCount();
        if (index < getItemNum()) {
            return getItemType(index);
        }
        // Positions past the items and the customer footer fall to TYPE_FOOTER; getItemCount
        // counts such a row only while showFooter holds.
        if (customerFooterView != null && index == getItemNum()) {
            return TYPE_CUSTOMER_FOOTER;
        }
        return TYPE_FOOTER;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_HEADER:
                // The same header view is reused each time, so FixedViewHolder detaches it from
                // any earlier parent first.
                return new FixedViewHolder(headerView);
            case TYPE_CUSTOMER_FOOTER:
                return createCustomerFooterViewHolder(customerFooterView, viewType);
            case TYPE_FOOTER:
                return new FixedViewHolder(footerView);
            default:
                return onCreateItemHolder(parent, viewType);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // topSpace goes on whatever row sits at adapter position 0. The view's original margin is
        // saved only once, so a rebind at 0 doesn't overwrite it with topSpace.
        if (position == 0 && topSpace > 0
                && holder.itemView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) holder.itemView.getLayoutParams();
            if (!topSpaceMargins.containsKey(holder.itemView)) {
                topSpaceMargins.put(holder.itemView, params.topMargin);
            }
            params.topMargin = topSpace;
        } else if (topSpaceMargins.containsKey(holder.itemView)
                && holder.itemView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) holder.itemView.getLayoutParams()).topMargin =
                    topSpaceMargins.remove(holder.itemView);
        }
        if (getItemViewType(position) == TYPE_CUSTOMER_FOOTER) {
            onBindCustomerFooterViewHolder(holder, position);
            return;
        }
        // The header and load-more footer need no binding.
        if (!isItem(position)) {
            return;
        }
        // The final data index is captured for the click. The listener is set again on each bind,
        // so a recycled row reports its current index.
        final int index = position - headerCount();
        if (onItemClickedListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickedListener.onItemClick(index);
                }
            });
        }
        onBindItemHolder(holder, index);
    }

    /**
     * Subclasses may override this to wrap the customer footer in their own holder type.
     */
    public RecyclerView.ViewHolder createCustomerFooterViewHolder(View view, int type) {
        return new FixedViewHolder(view);
    }

    public void onBindCustomerFooterViewHolder(RecyclerView.ViewHolder holder, int position) {
    }

    static class FixedViewHolder extends RecyclerView.ViewHolder {
        FixedViewHolder(View itemView) {
            // A view can have only one parent, and header and footer views are single instances,
            // so each new holder takes its view off whatever held it.
            super(detach(itemView));
        }

        private static View detach(View view) {
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            return view;
        }
    }

    public interface OnItemClickedListener {
        void onItemClick(int position);
    }
}
