/*
 * Lists payment records, one row per PodInfoBean, showing a payment-type icon, the paid-at text,
 * the received amount and the record id. onBindItemHolder fills the four views that ItemViewHolder
 * looks up once when it is created.
 */
package com.nortevex.driver.components.arrangement.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.calterel.refresh.BaseRecyclerViewAdapter;
import com.calterel.refresh.YnRefreshLinearLayout;
import com.nortevex.driver.components.arrangement.bean.PodListBean;
import com.nortevex.driver.util.AppUtil;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import com.nortevex.driver.R;

public class PodRecordRecyclerAdapter extends BaseRecyclerViewAdapter<PodListBean.PodInfoBean> {

    /**
     * Each bean's payee value is compared against this constant to choose the row's icon.
     */
    public static final String PAYEE_WAY_ALIPAY = "\u652f\u4ed8\u5b9d";

    public PodRecordRecyclerAdapter(Context context, YnRefreshLinearLayout layout) {
        super(context, layout);
    }

    @Override
    public void onBindItemHolder(RecyclerView.ViewHolder holder, int position) {
        ItemViewHolder itemHolder = (ItemViewHolder) holder;
        PodListBean.PodInfoBean bean = data.get(position);
        // Only an exact match with PAYEE_WAY_ALIPAY shows zfb_icon. Every other value, null
        // included, shows wxhb_icon, because equals is called on the constant.
        if (PAYEE_WAY_ALIPAY.equals(bean.getPayeeValue())){
            itemHolder.typeView.setImageResource(R.drawable.zfb_icon);
        } else {
            itemHolder.typeView.setImageResource(R.drawable.wxhb_icon);
        }
        itemHolder.timeView.setText(bean.getPaidAt());
        // The received money goes through AppUtil.transformCentToYuan before it is formatted into
        // the yuan1 string.
        itemHolder.moneyView.setText(res.getString(R.string.yuan1,
                AppUtil.transformCentToYuan(bean.getReceivedMoney())));
        // The id is shown as text through String.valueOf, because setText with an int would look
        // the number up as a string resource instead.
        itemHolder.idView.setText(String.valueOf(bean.getId()));
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(inflater.inflate(R.layout.pod_record_item, parent, false));
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder{

        TextView timeView, moneyView, idView;
        ImageView typeView;

        public ItemViewHolder(View itemView) {
            super(itemView);
            timeView = (TextView) itemView.findViewById(R.id.tv_paytime);
            typeView = (ImageView) itemView.findViewById(R.id.iv_paytype);
            moneyView = (TextView) itemView.findViewById(R.id.tv_moneyaccout);
            idView = (TextView) itemView.findViewById(R.id.tv_paytrade);
        }
    }
}
