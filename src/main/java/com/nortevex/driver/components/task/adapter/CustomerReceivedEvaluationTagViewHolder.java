/*
 * Caches the text view of one tag cell; the tags adapter stores it on the cell view as that view's
 * tag for reuse.
 */
package com.nortevex.driver.components.task.adapter;

import android.widget.TextView;

/**
 * ViewHolder for evaluation tag.
 * 
 */
class CustomerReceivedEvaluationTagViewHolder {

    final CustomerReceivedEvaluationTagsAdapter tagsAdapter;

    TextView tv;

    CustomerReceivedEvaluationTagViewHolder(CustomerReceivedEvaluationTagsAdapter adapter) {
        this.tagsAdapter = adapter;
    }
}
