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

/**
 * Selectable list of fee types. The list passed in is stored as is, so selection toggles on its
 * beans are seen by whoever holds the same beans.
 */
public class PayFeeRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<PayFeeItemBean> data;
    Context context;

    PayFeeRecyclerAdapter$OnItemClickedListener itemClickedListener;

    public PayFeeRecyclerAdapter(Context context, List<PayFeeItemBean> data) {
        this.data = data;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the root's layout params from the XML are dropped.
        return new PayFeeRecyclerAdapter$ItemViewHolder(this, LayoutInflater.from(context).inflate(R.layout.item_pay_fee_type, null));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final PayFeeItemBean bean = data.get(position);
        final PayFeeRecyclerAdapter$ItemViewHolder itemHolder = (PayFeeRecyclerAdapter$ItemViewHolder) holder;
        itemHolder.nameTv.setText(bean.getTypeDisplay());
        itemHolder.moneyTv.setText("\u00a5" + bean.getMoneyDisplay());
        setSelectImg(bean, itemHolder.selectIv);
        // Free items show the "free" label and hide the amount, whatever the pay counts are.
        if (bean.getIsFreeYndeposit()) {
            itemHolder.alreadyPayFeeTv.setVisibility(View.VISIBLE);
            itemHolder.alreadyPayFeeTv.setText(R.string.free);
            itemHolder.moneyTv.setVisibility(View.GONE);
        }else {
            itemHolder.alreadyPayFeeTv.setText(R.string.already_pay_fee);
            // At the max pay count the paid label shows. The amount stays visible for pay type 400
            // and is hidden for 100. Any other type keeps the visibility the recycled view last
            // had.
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
                // Toggles the bean itself and redraws only this row's icon, without notifying the
                // adapter, then informs the optional listener.
                bean.setSelected(!bean.isSelected());
                setSelectImg(bean, itemHolder.selectIv);
                if (itemClickedListener != null) {
                    itemClickedListener.onItemClicked(bean);
                }
            }
        });

        // A non-empty description swaps the prompt text for a help icon that opens the description
        // in a dialog.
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
        // Set even while the icon is hidden.
        itemHolder.imgHelp.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                WithImageDialogUtil.showConfirmInfoDialog(context, context.getString(R.string.notice), bean.getDescription(), context.getString(R.string.ok), null);
            }
        });
    }

    /**
     * Icon follows bean.isSelected(). Called on bind and after every toggle.
     */
    final void setSelectImg(PayFeeItemBean bean, ImageView iv) {
        if (bean.isSelected()) {
            iv.setImageResource(R.drawable.ic_select);
        } else {
            iv.setImageResource(R.drawable.ic_unselect);
        }
    }

    public PayFeeRecyclerAdapter$OnItemClickedListener getItemClickedListener() {
        return itemClickedListener;
    }

    public void setItemClickedListener(PayFeeRecyclerAdapter$OnItemClickedListener itemClickedListener) {
        this.itemClickedListener = itemClickedListener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return data == null ? 0 : data.size();
    }
}
