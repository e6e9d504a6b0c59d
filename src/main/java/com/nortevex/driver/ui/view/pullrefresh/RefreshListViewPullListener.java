/*
 * Bridges the library's two-way refresh callbacks to the owning RefreshListView: pulling down
 * triggers its refresh path and pulling up triggers its load-more path.
 */
package com.nortevex.driver.ui.view.pullrefresh;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class RefreshListViewPullListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

	final RefreshListView listView;

	RefreshListViewPullListener(RefreshListView listView) {
		this.listView = listView;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		listView.onRefreshNew();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		listView.onLoadMore();
	}

}
