/*
 * Looks up the views of one item_driver_info_card row once, so InfoCardItemAdapter can set the
 * icon, texts, colors and click listeners on each bind without searching the layout again; it also
 * keeps the adapter that created it.
 */
package com.nortevex.driver.components.personalcenter.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nortevex.driver.R;

/**
 * Description: InfoCardItem ViewHolder
 */
class InfoCardItemViewHolder extends RecyclerView.ViewHolder {
    /**
     * Row container; the adapter attaches its row click listener here rather than to the whole
     * item view.
     */
    RelativeLayout rootRl;
    ImageView itemIconIv;
    TextView contentTv;
    TextView tipTv;
    TextView tipCountTv;
    TextView tipOtherTv;

    final InfoCardItemAdapter adapter;

    public InfoCardItemViewHolder(InfoCardItemAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        rootRl = (RelativeLayout) itemView.findViewById(R.id.driver_info_item_rl);
        itemIconIv = (ImageView) itemView.findViewById(R.id.driver_info_item_card_icon_iv);
        contentTv = (TextView) itemView.findViewById(R.id.driver_info_item_card_content_tv);
        tipTv = (TextView) itemView.findViewById(R.id.driver_info_item_card_tip_tv);
        tipOtherTv = (TextView) itemView.findViewById(R.id.driver_info_item_card_tip_other_tv);
        tipCountTv = (TextView) itemView.findViewById(R.id.driver_info_item_card_tip_count_tv);
    }
}
