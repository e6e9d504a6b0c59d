package com.nortevex.driver.util.refreshview;

/**
 * Implemented by the list owner; receives the page number to request.
 */
public interface YnLoadDataListener {

    /**
     * 加载更多时回调
     *
     * @param page 要请求的数据页
     */
    public void onLoadData(int page);
}
