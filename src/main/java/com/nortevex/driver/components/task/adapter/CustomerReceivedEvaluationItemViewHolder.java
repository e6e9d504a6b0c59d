/*
 * Holds the views of one received-evaluation row so the recycler adapter can fill them on each
 * bind without repeated lookups. The constructor finds the rating bar, comment, score and time
 * texts and the tag grid once, by id, in the inflated row layout.
 */
package com.nortevex.driver.components.task.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import com.nortevex.driver.R;
import com.nortevex.driver.common.widget.GridViewInScroll;

/**
 * ViewHolder for received evaluation.
 * 
 */
class CustomerReceivedEvaluationItemViewHolder extends RecyclerView.ViewHolder {
    final CustomerReceivedEvaluationRecyclerAdapter parentAdapter;

    RatingBar ratingBar;
    TextView commentView;
    TextView scoreView;
    TextView timeView;
    GridViewInScroll tagsGridView;

    public CustomerReceivedEvaluationItemViewHolder(CustomerReceivedEvaluationRecyclerAdapter adapter, View view) {
        super(view);
        this.parentAdapter = adapter;
        ratingBar = (RatingBar) view.findViewById(R.id.evaluation_item_ratingbar);
        scoreView = (TextView) view.findViewById(R.id.evaluation_score_tv);
        commentView = (TextView) view.findViewById(R.id.evaluation_item_text);
        timeView = (TextView) view.findViewById(R.id.evaluation_time_tv);
        // The cast requires the view with this id in the row layout to be a GridViewInScroll, or
        // construction throws ClassCastException.
        tagsGridView = (GridViewInScroll) view.findViewById(R.id.evaluation_gv);
    }

}
