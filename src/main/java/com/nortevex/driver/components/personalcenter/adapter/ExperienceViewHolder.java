/*
 * Caches one experience row's views so ExperienceAdapter.getView can reuse them; pos is rewritten
 * on every bind.
 */
package com.nortevex.driver.components.personalcenter.adapter;

import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nortevex.driver.common.widget.GridViewInScroll;

class ExperienceViewHolder {
    public int pos;
    public TextView timeView;
    public GridViewInScroll categoryGridView;
    public TextView descView;
    public RelativeLayout itemExpRl;
}
