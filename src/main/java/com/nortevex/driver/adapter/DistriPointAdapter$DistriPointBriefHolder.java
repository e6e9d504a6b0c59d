package com.nortevex.driver.adapter;

import android.view.View;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.nortevex.driver.R;
import com.nortevex.driver.datacenter.bean.ItineraryBean$ItineraryOrderBean;

	/**
	 * Collapsed row: receiver, address and a marker for unsigned orders; tapping the row expands
	 * it.
	 */
	public class DistriPointAdapter$DistriPointBriefHolder {

		@ViewInject(R.id.label_dp_receiver)
		private TextView tvReceiver;

		@ViewInject(R.id.label_dp_distri_addr)
		private TextView tvLabelDistriAddr;

		@ViewInject(R.id.tv_distri_point_address)
		private TextView tvDistriAddr;

		@ViewInject(R.id.tv_receipt_not_symbol)
		private View viewReceiptNotSymbol;

		private ItineraryBean$ItineraryOrderBean bean;
		final DistriPointAdapter adapter;
        
        /**
         * Fields and the click handler are bound later by ViewUtils.inject, not here.
         */
        public DistriPointAdapter$DistriPointBriefHolder(DistriPointAdapter ad) {
            this.adapter = ad;
        }

		void setData(int position) {
			bean = adapter.getItem(position);
			tvReceiver.setText(bean.getCustomerName());
			tvDistriAddr.setText(bean.getDpAddress());
			tvLabelDistriAddr
					.setText(bean.isPickupPoint() ? R.string.label_pickup_point_addr
							: R.string.label_distri_point_addr);
			// The unsigned marker appears only on the complete tab for order status 500 with sign
			// status 2. It is reset otherwise because row views are recycled.
			if (adapter.tabType == DistriPointAdapter.TAB_COMPLETE && bean.getOrderStatus() == 500
					&& bean.getSignStatus() == 2) {
				viewReceiptNotSymbol.setVisibility(View.VISIBLE);
			} else {
				viewReceiptNotSymbol.setVisibility(View.GONE);
			}
		}

		@OnClick(R.id.layout_distri_points_brief)
		public void unfold(View v) {
			adapter.unfoldItem(bean);
		}
	}
