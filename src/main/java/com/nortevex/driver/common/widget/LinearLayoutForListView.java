package com.nortevex.driver.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

/**
 * Vertical LinearLayout that mimics a list. setAdapter removes all children and adds one view per
 * adapter item, optionally attaching a click listener that reports the view, the item and the
 * position.
 */
public class LinearLayoutForListView extends LinearLayout {

    /**
     * Read when a click happens, so it may be set before or after setAdapter.
     */
    OnItemClickListener onItemClickListener;

    public LinearLayoutForListView(Context context) {
        super(context);

        // 设置默认排列方向为纵向
        setOrientation(LinearLayout.VERTICAL);
    }

    public LinearLayoutForListView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // 设置默认排列方向为纵向
        setOrientation(LinearLayout.VERTICAL);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setAdapter(BaseAdapter adapter) {
        setAdapter(adapter, true);
    }

    /**
     * 设置Adapter 默认为可 点击的
     *
     * @param adapter
     * @param clickable
     */
    public void setAdapter(BaseAdapter adapter, boolean clickable) {
        bindLinearLayout(adapter, clickable);
    }

    /**
     * 循环调用Adapter getView 生成视图 添加到LinearLayout中 显示
     *
     *
     * @param adapter
     */
    private void bindLinearLayout(BaseAdapter adapter, boolean clickable) {
        // The layout does not observe the adapter, so rows are rebuilt only when setAdapter is
        // called again.
        int count = adapter.getCount();

        removeAllViews();

        for (int i = 0; i < count; i++) {
            // convertView is null and there is no parent, so every row is created fresh with
            // nothing reused.
            View v = adapter.getView(i, null, null);
            // The item and position are captured per row for the click callback.
            final Object item = adapter.getItem(i);

            if (clickable) {
                final int position = i;

                v.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onItemClickListener != null) {
                            onItemClickListener.onItemClicked(v, item, position);
                        }
                    }
                });
            }

            // Inserting at index i keeps the children in adapter order.
            this.addView(v, i);
        }
    }

    public interface OnItemClickListener {
        public abstract void onItemClicked(View view, Object item, int position);
    }
}
