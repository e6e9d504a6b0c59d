/*
 * Shows payable fee items in a RecyclerView as rows with a type label, an amount, a checkbox image
 * and a paid marker, and lets the user tick each item on and off. The selection lives in each
 * PayFeeItemBean, not in the adapter, so both onBindViewHolder and the click handler redraw the
 * checkbox from the bean through setSelectImg. After each toggle, the optional
 * OnItemClickedListener receives the changed bean so the host can react to the new selection.
 */
package com.nortevex.driver.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nortevex.driver.R;
import com.nortevex.driver.components.income.bean.PayFeeListBean.PayFeeItemBean;

import java.util.List;

/**
 * 支付错口费的适配器
 */
public class PayFeeRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

       private Context context;
       /**
        * Held by reference, so the click handler toggles the selected flag on the same bean
        * objects the host passed in.
        */
       private List<PayFeeItemBean> data;
       PayFeeRecyclerAdapter.OnItemClickedListener itemClickedListener;

	public PayFeeRecyclerAdapter(Context context, List<PayFeeItemBean> data) {
		this.data = data;
		this.context = context;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
		// Every row uses the same layout, and the view type argument is ignored.
		return new PayFeeRecyclerAdapter.ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.item_wrong_paid, null));
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder itemHolder, int i) {
		final PayFeeItemBean bean = data.get(i);
		final PayFeeRecyclerAdapter.ItemViewHolder holder = (PayFeeRecyclerAdapter.ItemViewHolder) itemHolder;
		
		// A full-width colon is appended to the type label, and the yuan sign is prefixed to the
		// amount.
		holder.nameTv.setText(bean.getTypeDisplay() + "：");
		holder.moneyTv.setText("¥" + bean.getMoneyDisplay());
		
		setSelectImg(bean, holder.selectIv);
		
		// 判断是否已经支付过了，已支付则显示已付
		if(bean.getPayCount() == bean.getMaxPayCount()){
			// The marker shows only when the pay count has reached the maximum exactly. For
			// example, 2 of 2 shows it and 1 of 2 hides it. Both branches set visibility because a
			// recycled holder may still carry the previous row's state.
			holder.alreadyPayFeeTv.setVisibility(View.VISIBLE);
			
		}else{
			holder.alreadyPayFeeTv.setVisibility(View.GONE);
			
		}

		holder.rootRl.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				// The flag on the bean is flipped first, so the image and the listener both see
				// the new state.
				bean.setSelected(!bean.isSelected());
				setSelectImg(bean, holder.selectIv);
				if (itemClickedListener != null) {
					itemClickedListener.onItemClicked(bean);
				}
			}
		});
	}
	
	/**
	 * Picks the on or off checkbox drawable from the bean's flag. It is called on every bind and
	 * after every click, so a recycled row never keeps a stale image.
	 */
	final void setSelectImg(PayFeeItemBean bean, ImageView selectIv){
		if (bean.isSelected()) {
			selectIv.setImageResource(R.drawable.check_square_on);
		} else {
			selectIv.setImageResource(R.drawable.check_square_off);
		}
	}

	class ItemViewHolder extends RecyclerView.ViewHolder { // 装载单个item view的viewholder

		TextView nameTv;
		TextView moneyTv;
		TextView alreadyPayFeeTv;
		ImageView selectIv;
		RelativeLayout rootRl;

		public ItemViewHolder(View view) {
			super(view);
			this.nameTv = ((TextView) view.findViewById(R.id.tvFeeType));
			this.moneyTv = ((TextView) view.findViewById(R.id.tvmoney));
			this.selectIv = ((ImageView) view.findViewById(R.id.ivselect));
			this.rootRl = ((RelativeLayout) view.findViewById(R.id.rlpayfee));
			this.alreadyPayFeeTv = ((TextView) view.findViewById(R.id.tvAlreadyPayFee));
		}
	}
	/**
	 * 选填被点击的接口
	 */
	public static abstract interface OnItemClickedListener {
		public abstract void onItemClicked(PayFeeItemBean bean);
	}

	public PayFeeRecyclerAdapter.OnItemClickedListener getItemClickedListener() {
		return this.itemClickedListener;
	}

	public void setItemClickedListener(PayFeeRecyclerAdapter.OnItemClickedListener itemClickedListener) {
		this.itemClickedListener = itemClickedListener;
	}

	@Override
	public int getItemCount() {
		// A null list counts as empty, so the adapter can be built before the data arrives.
		return data == null ? 0 : data.size();
	}
}
