package com.nortevex.driver.components.arrangement.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.calterel.refresh.BaseRecyclerViewAdapter;
import com.calterel.refresh.YnRefreshLinearLayout;
import com.nortevex.driver.components.arrangement.bean.PodListBean;
import com.nortevex.driver.util.AppUtil;

/**
 * Lists payment records, each showing a payment-method icon, the paid time, the received amount
 * and the record id.
 */
public class PodRecordRecyclerAdapter extends BaseRecyclerViewAdapter<PodListBean.PodInfoBean> {

    public static final String PAYEE_WAY_ALIPAY = "\u652f\u4ed8\u5b9d";

    public PodRecordRecyclerAdapter(Context context, YnRefreshLinearLayout layout) {
        super(context, layout);
    }

    @Override
    public void onBindItemHolder(RecyclerView.ViewHolder holder, int position) {
        PodRecordRecyclerAdapter$ItemViewHolder itemHolder = (PodRecordRecyclerAdapter$ItemViewHolder) holder;
        PodListBean.PodInfoBean bean = data.get(position);
        // equals is called on the constant, so a null payee value takes the second icon instead of
        // throwing.
        if (PAYEE_WAY_ALIPAY.equals(bean.getPayeeValue())){
            itemHolder.typeView.setImageResource(2130837791);
        } else {
            itemHolder.typeView.setImageResource(2130837792);
        }
        itemHolder.timeView.setText(bean.getPaidAt());
        // The amount goes through AppUtil.transformCentToYuan before it is formatted into the
        // string resource.
        itemHolder.moneyView.setText(res.getString(2131364380,
                AppUtil.transformCentToYuan(bean.getReceivedMoney())));
        // Converting to text first shows the id as digits, so setText never treats it as a
        // resource id.
        itemHolder.idView.setText(String.valueOf(bean.getId()));
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemHolder(ViewGroup parent, int viewType) {
        return new PodRecordRecyclerAdapter$ItemViewHolder(inflater.inflate(2130968983, null));
    }
}
