/*
 * Holder for the grid's add tile (view type 0); it only forwards the layout and parent ids to
 * ViewHolder.
 */
package com.nortevex.driver.components.arrangement.ui.imgorder;

import android.content.Context;
import android.view.ViewGroup;

import com.nortevex.driver.common.base.adapter.ViewHolder;

class AddViewHolder extends ViewHolder {

    AddViewHolder(Context context, ViewGroup parent, int layoutId, int parentViewId) {
        super(context, parent, layoutId, parentViewId);
    }

}
