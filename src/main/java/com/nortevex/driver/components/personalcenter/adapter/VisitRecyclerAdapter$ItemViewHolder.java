package com.nortevex.driver.components.personalcenter.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.nortevex.driver.R;
import com.nortevex.driver.common.widget.linktextview.LinkTextView;

/**
 * Looks up every row view once, when the holder is created, so binds avoid repeated findViewById.
 * An id missing from the inflated layout leaves its field null, and the first bind that uses it
 * throws.
 */
class VisitRecyclerAdapter$ItemViewHolder extends RecyclerView.ViewHolder {
    final VisitRecyclerAdapter adapter;

    TextView customerNameTv;
    TextView signedCountTv;
    TextView goodsTypeTv;
    TextView carTypeTv;
    TextView visitAddrTv;
    TextView visitTimeTv;
    TextView workDateTv;
    LinkTextView consultantTv;
    TextView priceTv;
    TextView signInTv;
    View rootView;

    public VisitRecyclerAdapter$ItemViewHolder(VisitRecyclerAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;

        customerNameTv = (TextView) itemView.findViewById(R.id.customer_name_tv);
        signedCountTv = (TextView) itemView.findViewById(R.id.signed_count_tv);

        goodsTypeTv = (TextView) itemView.findViewById(R.id.goods_type_tv);
        carTypeTv = (TextView) itemView.findViewById(R.id.car_type_tv);
        visitAddrTv = (TextView) itemView.findViewById(R.id.visit_addr_tv);
        visitTimeTv = (TextView) itemView.findViewById(R.id.visit_time_tv);
        workDateTv = (TextView) itemView.findViewById(R.id.work_date_tv);
        // The consultant view must be a LinkTextView in the layout, or this cast throws
        // ClassCastException.
        consultantTv = (LinkTextView) itemView.findViewById(R.id.consultant_tel_tv);

        priceTv = (TextView) itemView.findViewById(R.id.price_tv);
        signInTv = (TextView) itemView.findViewById(R.id.btn_sign_in);

        // rootView is the click target the adapter uses for non-zero visit types.
        rootView = itemView.findViewById(R.id.mianfang_item_root);
    }
}
