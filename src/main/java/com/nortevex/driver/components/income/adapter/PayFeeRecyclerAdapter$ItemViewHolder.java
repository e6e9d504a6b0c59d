package com.nortevex.driver.components.income.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nortevex.driver.R;

/**
 * Views for one fee-type row from item_pay_fee_type. All IDs must be present, since
 * onBindViewHolder uses every field without a null check. rootRl is the tap area that toggles
 * selection.
 */
class PayFeeRecyclerAdapter$ItemViewHolder extends RecyclerView.ViewHolder {
    final PayFeeRecyclerAdapter adapter;
    TextView nameTv;
    TextView moneyTv;
    ImageView selectIv;
    RelativeLayout rootRl;
    TextView alreadyPayFeeTv;
    TextView promptTv;
    ImageView imgHelp;

    public PayFeeRecyclerAdapter$ItemViewHolder(PayFeeRecyclerAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        nameTv = (TextView) itemView.findViewById(R.id.tv_name);
        moneyTv = (TextView) itemView.findViewById(R.id.tv_money);
        selectIv = (ImageView) itemView.findViewById(R.id.iv_select);
        rootRl = (RelativeLayout) itemView.findViewById(R.id.rl_root);
        alreadyPayFeeTv = (TextView) itemView.findViewById(R.id.tv_already_pay_fee);
        promptTv = (TextView) itemView.findViewById(R.id.tv_prompt);
        imgHelp = (ImageView) itemView.findViewById(R.id.img_help);
    }

}
