package com.nortevex.driver.components.arrangement.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nortevex.driver.R;

/**
 * Looks up the four row views once per holder. An id missing from the layout leaves its field
 * null, and binding that row then fails.
 */
class PodRecordRecyclerAdapter$ItemViewHolder extends RecyclerView.ViewHolder{

    TextView timeView, moneyView, idView;
    ImageView typeView;

    public PodRecordRecyclerAdapter$ItemViewHolder(View itemView) {
        super(itemView);
        timeView = (TextView) itemView.findViewById(R.id.tv_paytime);
        typeView = (ImageView) itemView.findViewById(R.id.iv_paytype);
        moneyView = (TextView) itemView.findViewById(R.id.tv_moneyaccout);
        idView = (TextView) itemView.findViewById(R.id.tv_paytrade);
    }
}
