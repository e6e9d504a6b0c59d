/*
 * Single-method callback that receives the number of the page to load.
 */
package com.calterel.refresh;

/**
 * 加载更多监听事件
 */
public interface YnLoadDataListener {

	void onLoadData(int page);
}
