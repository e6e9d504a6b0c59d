/*
 * An empty-state view for the address search list: every constructor hands straight to
 * DefaultDataStateView, and the only change is the layout resource it returns from
 * getDefaultLayout.
 */
package com.nortevex.driver.components.map.components.search;

import android.content.Context;
import android.util.AttributeSet;

import com.calterel.refresh.DefaultDataStateView;
import com.nortevex.driver.R;

/**
 * 搜索地址列表空界面
 */

public class SearchListViewEmptyView extends DefaultDataStateView {

    public SearchListViewEmptyView(Context context) {
        super(context);
    }

    public SearchListViewEmptyView(Context context, int iconRes, String hint) {
        super(context, iconRes, hint);
    }

    public SearchListViewEmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SearchListViewEmptyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Supplies the layout the base view asks for, so this list's empty state uses
     * layout_search_list_emptyview rather than the base class's own choice.
     */
    @Override
    protected int getDefaultLayout() {
        return R.layout.layout_search_list_emptyview;
    }
}
