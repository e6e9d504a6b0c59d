/*
 * Caches the views of one evaluation row for CustomerReceivedEvaluationAdapter;
 * EvaluationTagsAdapter reuses it for tag cells and fills only scoreView.
 */
package com.nortevex.driver.adapter;

import android.widget.RatingBar;
import android.widget.TextView;

import com.nortevex.driver.common.widget.GridViewInScroll;

class EvaluationStateHolder {
    /**
     * rating bar 评分
     */
    public RatingBar ratingBar;
    /**
     * 位置pos
     */
    public int pos;
    /**
     * 评分
     */
    public TextView scoreView;
    /**
     * 评价内容
     */
    public TextView commentView;

    /**
     * 标签网格
     */
    public GridViewInScroll tagsGridView;

    /**
     * 时间
     */
    public TextView timeView;

}
