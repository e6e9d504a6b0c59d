package com.nortevex.driver.ui.view.pullrefresh;

import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;

/**
 * Pull-to-refresh list contract. Setters return IRefresh so calls can be chained without depending
 * on the implementing class.
 */
public interface IRefresh {

	
	/**
	 * Mode values map one-to-one onto the library modes in RefreshListView.mapIntToMode. Any other
	 * value makes setRefreshMode throw.
	 */
	public static int MODE_DISABLED = 0x00;

	/**
	 * Indicates that the Pull-to-Refresh gesture is enabled for the start of the
	 * Refreshable View.
	 */
	public static int MODE_PULL_FROM_START = 0x01;

	/**
	 * Indicates that the Pull-to-Refresh gesture is enabled for the end of the
	 * Refreshable View.
	 */
	public static int MODE_PULL_FROM_END = 0x02;

	/**
	 * Indicates that the Pull-to-Refresh gesture is enabled for both ends of the
	 * Refreshable View.
	 */
	public static int MODE_BOTH = 0x03;

	/**
	 * Disables Pull-to-Refresh gesture handling, but allows manually triggering
	 * the Refresh.
	 */
	public static int MODE_MANUAL_REFRESH_ONLY = 0x04;

	
	
	/**
	 * 用基类， 防止实现类实现的时候用到时候返回子类
	 * 
	 */
	public IRefresh setRefreshMode(int refreshMode);
	
	/**
	 * 用基类， 防止实现类实现的时候用到时候返回子类
	 * 
	 */
	public IRefresh setVisibilityCustom(int visibility);
	
	/**
	 * 用基类， 防止实现类实现的时候用到时候返回子类
	 * 
	 */
	public IRefresh setAdapterCustom(Adapter adapter);
		
	/**
	 * 用基类， 防止实现类实现的时候用到时候返回子类
	 * 
	 */
	public IRefresh onRefreshFinish();
	
	
	
	
	/**
	 * 返回实现类的view
	 * 
	 */
	public View getRefreshView();
	
	
	/**
	 * 返回被包装的view
	 */
	public View getRefreshWrappedView();
	
	/**
	 * 设置empty情况
	 */
	public IRefresh setEmptyViewCustom(View emptyView);
	
	/**
	 * 刷新，上拉，加载
	 */
	public IRefresh setOnRefreshListener(OnRefreshListener refreshListener);
	
	public IRefresh setOnItemClickListenerCustom(AdapterView.OnItemClickListener onItemClickListener);
	/**
	 * interface listener
	 */
	public interface OnRefreshListener {

		/**
		 * Called when the list is pulled from the start.
		 */
		void onRefresh(IRefresh refreshBase);

		/**
		 * Called when the list is pulled from the end.
		 */
		void onLoadMore(IRefresh refreshBase);

	}
	
}
