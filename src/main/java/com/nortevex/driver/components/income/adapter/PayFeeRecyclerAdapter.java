/*
 * Shows selectable fee types in a plain RecyclerView over a list of PayFeeItemBean supplied by the
 * caller. onBindViewHolder chooses between a free label, a paid label and the amount, and between
 * a help icon and a prompt line. Tapping a row flips the bean's selected flag in place, redraws
 * its check icon and reports the bean to an optional OnItemClickedListener. The selection
 * therefore lives in the shared beans, and the caller sees it by reading its own list.
 */
package com.nortevex.driver.components.income.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nortevex.driver.R;
import com.nortevex.driver.components.income.bean.PayFeeListBean.PayFeeItemBean;
import com.nortevex.driver.util.StringUtil;
import com.nortevex.driver.util.dialog.WithImageDialogUtil;

import java.util.List;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class PayFeeRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The list is held by reference, not copied, and getItemCount treats null as an empty list.
     */
    private List<PayFeeItemBean> data;
    Context context;

    OnItemClickedListener itemClickedListener;

    public PayFeeRecyclerAdapter(Context context, List<PayFeeItemBean> data) {
        this.data = data;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(this, LayoutInflater.from(context).inflate(R.layout.item_pay_fee_type, null));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final PayFeeItemBean bean = data.get(position);
        final ItemViewHolder itemHolder = (ItemViewHolder) holder;
        itemHolder.nameTv.setText(bean.getTypeDisplay());
        itemHolder.moneyTv.setText("\u00a5" + bean.getMoneyDisplay());
        setSelectImg(bean, itemHolder.selectIv);
        // A free item shows the free label in place of the amount. Otherwise the label reads
        // already paid and appears only once payCount equals maxPayCount; in that case pay type
        // 400 keeps the amount visible and pay type 100 hides it.
        if (bean.getIsFreeYndeposit()) {
            itemHolder.alreadyPayFeeTv.setVisibility(View.VISIBLE);
            itemHolder.alreadyPayFeeTv.setText(R.string.free);
            itemHolder.moneyTv.setVisibility(View.GONE);
        }else {
            itemHolder.alreadyPayFeeTv.setText(R.string.already_pay_fee);
            if (bean.getPayCount() == bean.getMaxPayCount()) {
                itemHolder.alreadyPayFeeTv.setVisibility(View.VISIBLE);
                if (bean.getPayType() == 400) {
                    itemHolder.moneyTv.setVisibility(View.VISIBLE);
                }else if (bean.getPayType() == 100) {
                    itemHolder.moneyTv.setVisibility(View.GONE);
                }
            }else {
                itemHolder.alreadyPayFeeTv.setVisibility(View.GONE);
                itemHolder.moneyTv.setVisibility(View.VISIBLE);
            }
        }

        itemHolder.promptTv.setText(bean.getPromptMsg());
        itemHolder.rootRl.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The bean keeps the selection rather than the holder, so a recycled row redraws
                // the right icon through setSelectImg on its next bind.
                bean.setSelected(!bean.isSelected());
                setSelectImg(bean, itemHolder.selectIv);
                // The listener is optional and is read at click time, so a listener set after
                // binding still receives later taps.
                if (itemClickedListener != null) {
                    itemClickedListener.onItemClicked(bean);
                }
            }
        });

        // A non-empty description swaps the prompt line for a help icon. The icon still gets a
        // listener when it is hidden, but a view set to GONE cannot be tapped.
        if(!StringUtil.isEmpty(bean.getDescription()))
        {
            itemHolder.imgHelp.setVisibility(View.VISIBLE);
            itemHolder.promptTv.setVisibility(View.GONE);
        }
        else
        {
            itemHolder.imgHelp.setVisibility(View.GONE);
            itemHolder.promptTv.setVisibility(View.VISIBLE);
        }
        itemHolder.imgHelp.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                WithImageDialogUtil.showConfirmInfoDialog(context, context.getString(R.string.notice), bean.getDescription(), context.getString(R.string.ok), null);
            }
        });
    }

    /**
     * Draws ic_select for a selected bean and ic_unselect otherwise. It is called on bind and
     * after each toggle, so the icon follows isSelected.
     */
    final void setSelectImg(PayFeeItemBean bean, ImageView iv) {
        if (bean.isSelected()) {
            iv.setImageResource(R.drawable.ic_select);
        } else {
            iv.setImageResource(R.drawable.ic_unselect);
        }
    }

    public OnItemClickedListener getItemClickedListener() {
        return itemClickedListener;
    }

    public void setItemClickedListener(OnItemClickedListener itemClickedListener) {
        this.itemClickedListener = itemClickedListener;
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {
        final PayFeeRecyclerAdapter adapter;
        TextView nameTv;
        TextView moneyTv;
        ImageView selectIv;
        RelativeLayout rootRl;
        TextView alreadyPayFeeTv;
        TextView promptTv;
        ImageView imgHelp;

        /**
         * Each view is looked up once per holder from item_pay_fee_type. The adapter reference is
         * stored but never read in this class.
         */
        public ItemViewHolder(PayFeeRecyclerAdapter adapter, View itemView) {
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

    public interface OnItemClickedListener {
        void onItemClicked(PayFeeItemBean bean);
    }
}
