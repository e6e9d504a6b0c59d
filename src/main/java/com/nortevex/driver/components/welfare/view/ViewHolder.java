package com.nortevex.driver.components.welfare.view;

import android.content.Context;
import android.view.View;

/**
 * T is the data type handed to onBind for each position.
 */
public interface ViewHolder<T> {
    View createView(Context context);

    /**
     * 对应页面的bind操作
     * @param context Context对象
     * @param position 当前展示页索引
     * @param data ViewHolder关联数据
     */
    void onBind(Context context, int position, T data);
}
