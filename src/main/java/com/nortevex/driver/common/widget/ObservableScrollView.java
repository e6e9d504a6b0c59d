/*
 * ScrollView that forwards every scroll offset change to one optional listener.
 */
package com.nortevex.driver.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 
 *  在 ScrollView 中添加 
 *  {@link #scrollViewListener} 成员
 *  
 *  并在重写了{@link #onScrollChanged}方法加入了回调
 *
 *  可以在 调用该类处设置更新监听
 *  {@link #setScrollViewListener(ScrollViewListener)}
 *  
 * 
 * 
 */
public class ObservableScrollView extends ScrollView {

    /**
     * Protected, so subclasses can read or replace it directly.
     */
    protected ScrollViewListener scrollViewListener = null;

    public ObservableScrollView(Context context) {
        super(context);
    }

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ObservableScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // The base class runs first, and then the listener receives the new and old offsets along
        // with this view.
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollViewListener != null) {
            scrollViewListener.onScrollChanged(this, l, t, oldl, oldt);
        }
    }

    /**
     * 
     *      获取 当前 监听
     *
     * 
     * @return ScrollViewListener
     */
    public ScrollViewListener getScrollViewListener() {
        return scrollViewListener;
    }

    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
    }

}
