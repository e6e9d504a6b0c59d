/*
 * Holder for a photo tile (view type 1); it only forwards the layout and parent ids to ViewHolder.
 */
package com.nortevex.driver.components.arrangement.ui.imgorder;

import android.content.Context;
import android.view.ViewGroup;

import com.nortevex.driver.common.base.adapter.ViewHolder;

class ItemViewHolder extends ViewHolder {

    ItemViewHolder(Context context, ViewGroup parent, int layoutId, int parentViewId) {
        super(context, parent, layoutId, parentViewId);
    }
}
