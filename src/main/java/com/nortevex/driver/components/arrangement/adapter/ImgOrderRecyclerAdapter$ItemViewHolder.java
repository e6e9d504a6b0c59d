package com.nortevex.driver.components.arrangement.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.nortevex.driver.R;

/**
 * Holds one row's views from imgorder_list_item, filled by ButterKnife.
 */
public class ImgOrderRecyclerAdapter$ItemViewHolder extends RecyclerView.ViewHolder {

        final ImgOrderRecyclerAdapter adapter;

        @BindView(R.id.v_divider_line)
        View viewDividerLine;

        @BindView(R.id.log_content_v_divider)
        View viewDivider;

        @BindView(R.id.iv_imgorder_listitem_pic)
        SimpleDraweeView ivImgorderListitemPic;

        @BindView(R.id.tv_imgorder_listitem_retakepic)
        TextView tvImgorderListitemRetakepic;

        @BindView(R.id.tv_imgorder_listitem_status)
        TextView tvImgorderListitemStatus;

        public ImgOrderRecyclerAdapter$ItemViewHolder(ImgOrderRecyclerAdapter adapter, View itemView) {
            super(itemView);
            this.adapter = adapter;
            // Runs after super so itemView is set; binding throws if any required id is missing
            // from the layout.
            ButterKnife.bind(this, itemView);
        }
    }
