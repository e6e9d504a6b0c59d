package com.nortevex.driver.common.widget;

/**
 * 
 *      ScrollView 滑动监听
 *
 * 
 */
public interface ScrollViewListener {

    /**
     * 
     *      当滑动发生 时 回调
     *
     * 
     * @param scrollView
     * @param x
     * @param y
     * @param oldx
     * @param oldy
     */
    public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy);
}
