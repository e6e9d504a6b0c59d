/*
 * Inflates a card layout and gives typed access to its child views, optionally attaching a click
 * listener as each view is looked up. As a click listener itself, it forwards clicks to the
 * default listener set with setListener and ignores them while none is set.
 */
package com.nortevex.driver.components.map.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class BaseCardViewOper implements View.OnClickListener {

    protected View.OnClickListener defaultClickListener;

    protected View mCardView;

    /**
     * @param layoutRes view 的layout
     */
    public BaseCardViewOper(Context context, int layoutRes, ViewGroup parent) {
        // With a non-null parent, the layout is attached to it and the parent itself is returned,
        // so lookups search the whole parent.
        mCardView = LayoutInflater.from(context).inflate(layoutRes, parent);
    }

    public <T extends View> T getView(int id) {
        return getView(id, null);
    }

    public <T extends View> T getView(int id, View.OnClickListener onClickListener) {
        View v = mCardView.findViewById(id);
        if (onClickListener != null) {
            v.setOnClickListener(onClickListener);
        }
        // Unchecked cast: the caller chooses T, so a wrong type fails with ClassCastException only
        // where the result is used.
        return (T) v;
    }

    View getCardView() {
        return mCardView;
    }

    public void setListener(View.OnClickListener defaultClickListener) {
        this.defaultClickListener = defaultClickListener;
    }

    /**
     * 有默认点击事件执行 默认点击事件
     */
    @Override
    public void onClick(View view) {
        if (defaultClickListener != null) {
            defaultClickListener.onClick(view);
        }
    }
}
