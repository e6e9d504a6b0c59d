package com.nortevex.driver.components.task.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nortevex.driver.R;
import com.nortevex.driver.components.task.bean.GrabTaskBean;
import com.nortevex.driver.util.AppUtil;

/**
 * Holder for scene 200. It reads dispatch and rescue info directly from the bean, so getDispatch
 * and getRescueInfo must not return null.
 */
class GrabTaskListRecyclerAdapter$TaskHelpViewHolder extends RecyclerView.ViewHolder {

    final GrabTaskListRecyclerAdapter adapter;
	@BindView(R.id.tv_total_time)
	TextView tvTotalTime;
	@BindView(R.id.tv_total_distance)
	TextView tvTotalDistance;
	@BindView(R.id.tv_district_info)
	TextView tvDistrictInfo;
	@BindView(R.id.tv_task_detail)
	TextView tvTaskDetail;
	@BindView(R.id.tv_count)
	TextView tvCount;
	@BindView(R.id.tv_time)
	TextView tvTime;
	@BindView(R.id.tv_location)
	TextView tvLocation;
	@BindView(R.id.tv_customerName)
	TextView tvCustomerName;
	@BindView(R.id.rlayout_task_item)
	RelativeLayout rlayoutTaskItem;
	@BindView(R.id.tv_price)
	TextView tvPrice;
	// 投标历史状态
	@BindView(R.id.img_history_status)
	ImageView imgHistoryStatus;
	@BindView(R.id.official_documents)
	TextView officialDocuments;

	public GrabTaskListRecyclerAdapter$TaskHelpViewHolder(GrabTaskListRecyclerAdapter adapter,View itemView) {
		super(itemView);
		this.adapter=adapter;
		ButterKnife.bind(this, itemView);
	}

	public void bindData(final GrabTaskBean bean, boolean isHistory) {

		if (bean.getCustomer() != null) {
			tvCustomerName.setText(bean.getCustomer().getNick());
		}
		tvPrice.setText(new StringBuilder(((GrabTaskListRecyclerAdapter) adapter).res.getString(
				R.string.order_bid_price)).append(bean.getDispatch().getDriverPriceDisplay()));
		tvLocation.setText(bean.getRescueInfo().getRescuePosition());

		tvCount.setText(AppUtil.getTextByMinAndMax(bean.getDistributionPointMin(), bean.getDistributionPointMax(),
				((GrabTaskListRecyclerAdapter) adapter).res.getString(R.string.task_count_txt),
				adapter.res.getString(R.string.task_count_str)));

		rlayoutTaskItem.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				adapter.toTaskAndBidDetailActivity(bean);
			}
		});

		// The onboard date and the work start time are joined with a single space.
		tvTime.setText(new StringBuilder(bean.getOnboardDate()).append(" ").append(bean.getWorkBeginTime()));
		tvTotalDistance.setText(AppUtil.getTextByMinAndMax(bean.getDistanceMin(), bean.getDistanceMax(),
				((GrabTaskListRecyclerAdapter) adapter).res.getString(R.string.task_distance_str),
				adapter.res.getString(R.string.task_kilometer_txt)));
		tvTotalTime.setText(bean.getTimeCost());
		tvDistrictInfo.setText(bean.getDistributionArea());
		officialDocuments.setVisibility(bean.isShowDocuments() ? View.VISIBLE : View.GONE);
		// Every branch sets the icon's visibility because holders are reused. Statuses 1 to 5 each
		// select an icon; any other status, or a non-history list, hides it.
		if (isHistory) {
			imgHistoryStatus.setVisibility(View.VISIBLE);
			if (bean.getHistoryStatusDisplay() == 1) {
				imgHistoryStatus.setImageResource(R.drawable.ic_grab_no_announce);
			} else if (bean.getHistoryStatusDisplay() == 2) {
				imgHistoryStatus.setImageResource(R.drawable.ic_grab_announce_success);
			} else if (bean.getHistoryStatusDisplay() == 3) {
				imgHistoryStatus.setImageResource(R.drawable.ic_grab_announce_ing);
			} else if (bean.getHistoryStatusDisplay() == 4) {
				imgHistoryStatus.setImageResource(R.drawable.ic_grab_time_out);
			} else if (bean.getHistoryStatusDisplay() == 5) {
				imgHistoryStatus.setImageResource(R.drawable.ic_grab_cancel);
			} else {
				imgHistoryStatus.setVisibility(View.GONE);
			}
		} else {
			imgHistoryStatus.setVisibility(View.GONE);
		}
	}
}
