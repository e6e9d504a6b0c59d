/*
 * Adapts the pull-to-refresh library's list view to the IRefresh interface, so callers can drive
 * it through int modes and chained setters. Every constructor calls init, which registers a
 * RefreshListViewPullListener with the library. A pull from the start reaches onRefreshNew and a
 * pull from the end reaches onLoadMore. Both forward to the IRefresh listener stored by
 * setOnRefreshListener, if one is set.
 */
package com.nortevex.driver.ui.view.pullrefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.AnimationStyle;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class RefreshListView extends PullToRefreshListView implements IRefresh {

	private PullToRefreshBase.OnRefreshListener2<ListView> pullToRefreshListener2;

	private IRefresh.OnRefreshListener onRefreshListener;

	/**
	 * Maps the interface's int constants to library modes; for example, 3 gives Mode.BOTH, while
	 * any value outside 0 to 4 throws IllegalArgumentException.
	 */
	static Mode mapIntToMode(int refreshMode) {
		Mode mode;
		switch (refreshMode) {
		case MODE_DISABLED:
			mode = PullToRefreshBase.Mode.DISABLED;
			break;
		case MODE_PULL_FROM_START:
			mode = Mode.PULL_FROM_START;
			break;
		case MODE_PULL_FROM_END:
			mode = Mode.PULL_FROM_END;
			break;
		case MODE_BOTH:
			mode = Mode.BOTH;
			break;
		case MODE_MANUAL_REFRESH_ONLY:
			mode = Mode.MANUAL_REFRESH_ONLY;
			break;
		default:
			throw new IllegalArgumentException("unkown mode value: " + refreshMode);
		}
		return mode;
	}

	public RefreshListView(Context context) {
		super(context);
		init();
	}

	public RefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public RefreshListView(Context context, Mode mode) {
		super(context, mode);
		init();
	}

	public RefreshListView(Context context, Mode mode, AnimationStyle animStyle) {
		super(context, mode, animStyle);
		init();
	}

	private void init() {
		pullToRefreshListener2 = new RefreshListViewPullListener(this);
		// This resolves to the library's overload because the argument is an OnRefreshListener2,
		// so this internal bridge stays registered even after callers set their own IRefresh
		// listener.
		this.setOnRefreshListener(pullToRefreshListener2);
	}

	/**
	 * Does nothing until setOnRefreshListener has stored a listener, so pulls made before then are
	 * dropped.
	 */
	final void onRefreshNew() {
		if (onRefreshListener != null) {
			onRefreshListener.onRefresh(this);
		}
	}

	final void onLoadMore() {
		if (onRefreshListener != null) {
			onRefreshListener.onLoadMore(this);
		}
	}

	@Override
	public IRefresh setRefreshMode(int refreshMode) {
		super.setMode(mapIntToMode(refreshMode));
		return this;
	}

	@Override
	public IRefresh setOnItemClickListenerCustom(AdapterView.OnItemClickListener onItemClickListener) {
		super.setOnItemClickListener(onItemClickListener);
		return this;
	}

	@Override
	public IRefresh setVisibilityCustom(int visibility) {
		super.setVisibility(visibility);
		return this;
	}

	@Override
	public IRefresh setAdapterCustom(Adapter adapter) {
		// The cast throws ClassCastException if the adapter is not a ListAdapter.
		super.setAdapter((ListAdapter) adapter);
		return this;
	}

	@Override
	public IRefresh onRefreshFinish() {
		// Ends the library's refreshing state; call it once loading finishes, from either
		// callback.
		super.onRefreshComplete();
		return this;
	}

	@Override
	public RefreshListView getRefreshView() {
		return this;
	}

	@Override
	public ListView getRefreshWrappedView() {
		return super.getRefreshableView();
	}

	@Override
	public IRefresh setEmptyViewCustom(View emptyView) {
		super.setEmptyView(emptyView);
		return this;
	}

	@Override
	public IRefresh setOnRefreshListener(
			com.nortevex.driver.ui.view.pullrefresh.IRefresh.OnRefreshListener refreshListener) {
		this.onRefreshListener = refreshListener;
		return this;
	}

	/**
	 * A no-op listener to extend when a caller needs only one of the two callbacks.
	 */
	public static class SimpleRefreshListener implements IRefresh.OnRefreshListener {

		@Override
		public void onRefresh(IRefresh refreshBase) {
			// do nothing
		}

		@Override
		public void onLoadMore(IRefresh refreshBase) {
			// do nothing
		}

	}

}
