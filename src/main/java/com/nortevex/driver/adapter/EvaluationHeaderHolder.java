/*
 * Caches the header row's views so CustomerReceivedEvaluationAdapter can refill a recycled header
 * without looking them up again.
 */
package com.nortevex.driver.adapter;

import android.widget.TextView;

import com.nortevex.driver.common.widget.ListViewInScroll;

class EvaluationHeaderHolder {
    /**
     * 平均值
     */
    public TextView averageView;

    /**
     * 评价
     */
    public TextView evaluationView;

    /**
     * 评价总数
     */
    public TextView totalCountView;

    /**
     * 标签网格
     */
    public ListViewInScroll totalTagsGridView;

}
