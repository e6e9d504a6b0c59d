/*
 * Receives the scroll view with its new and old scroll offsets.
 */
package com.nortevex.driver.ui.view;

public interface ScrollViewListener {

    void onScrollChanged(ObservableScrollView scrollView,
                         int x, int y, int oldx, int oldy);
}
