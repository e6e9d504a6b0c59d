/*
 * Looks up every view of one visit row once, so VisitRecyclerAdapter's bind only sets text,
 * colours, visibility and listeners. For pending visits signInTv is shown and takes the click.
 * Otherwise it is hidden and rootView takes the click instead. consultantTv is a LinkTextView, so
 * the consultant's name and phone number are shown as clickable text with a touch effect.
 */
package com.nortevex.driver.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.nortevex.driver.R;
import com.nortevex.driver.common.widget.linktextview.LinkTextView;

class VisitItemViewHolder extends RecyclerView.ViewHolder {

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
    
    public VisitItemViewHolder(VisitRecyclerAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        customerNameTv = (TextView) view.findViewById(R.id.customer_name_tv);
        signedCountTv = (TextView) view.findViewById(R.id.signed_count_tv);
        goodsTypeTv = (TextView) view.findViewById(R.id.goods_type_tv);
        carTypeTv = (TextView) view.findViewById(R.id.car_type_tv);
        visitAddrTv = (TextView) view.findViewById(R.id.customer_address_tv);
        visitTimeTv = (TextView) view.findViewById(R.id.visit_time_tv);
        workDateTv = (TextView) view.findViewById(R.id.work_date_tv);
        consultantTv = (LinkTextView) view.findViewById(R.id.consultant_tv);
        priceTv = (TextView) view.findViewById(R.id.price_tv);
        signInTv = (TextView) view.findViewById(R.id.do_sign_in_tv);
        rootView = view.findViewById(R.id.visit_item_ll);
    }

}
