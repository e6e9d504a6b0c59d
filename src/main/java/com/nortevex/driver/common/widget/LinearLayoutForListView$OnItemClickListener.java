package com.nortevex.driver.common.widget;

import android.view.View;

public interface LinearLayoutForListView$OnItemClickListener {
    /**
     * item is adapter.getItem(position), as captured when the rows were bound.
     */
    public abstract void onItemClicked(View view, Object item, int position);
}
