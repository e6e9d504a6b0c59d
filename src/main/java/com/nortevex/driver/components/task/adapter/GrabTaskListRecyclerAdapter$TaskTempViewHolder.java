package com.nortevex.driver.components.task.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nortevex.driver.R;
import com.nortevex.driver.components.arrangement.bean.RecommendTaskBean;
import com.nortevex.driver.components.task.bean.GrabTaskBean;
import com.nortevex.driver.util.AppUtil;
import com.nortevex.driver.util.TimeUtil;
import com.nortevex.driver.util.UIUtil;

import java.util.List;

/**
 * Holder for scenes 100, 300 and 400, and for any other scene not handled elsewhere. bindData sets
 * every view on each bind because holders are reused. It also reruns every second while the
 * countdown loop is active. The bean's customer and dispatch must not be null.
 */
class GrabTaskListRecyclerAdapter$TaskTempViewHolder extends RecyclerView.ViewHolder {
    final GrabTaskListRecyclerAdapter adapter;
	@BindView(R.id.tv_task_detail)
	TextView tvTaskDetail;
	@BindView(R.id.layout_task_recommend)
	RelativeLayout layoutTaskRecommend;
	@BindView(R.id.tv_new_task_recommend)
	TextView tvNewTaskRecommend;
	@BindView(R.id.price_layout)
	LinearLayout priceLayout;
	@BindView(R.id.tv_bonus)
	TextView tvBonus;
	@BindView(R.id.tv_temp_price)
	TextView tvPrice;
	@BindView(R.id.tv_temp_count)
	TextView tvCount;
	@BindView(R.id.tv_arrive_wh_time)
	TextView tvArriveWhTime;
	@BindView(R.id.tv_temp_time)
	TextView tvTime;
	@BindView(R.id.tv_area)
	TextView tvArea;
	@BindView(R.id.tv_temp_location)
	TextView tvLocation;
	@BindView(R.id.tv_comment)
	TextView tvComment;
	@BindView(R.id.tv_task_id)
	TextView tvTaskId;
	@BindView(R.id.img_label)
	ImageView imgLabel;
	@BindView(R.id.tv_customerName)
	TextView tvCustomerName;
	@BindView(R.id.rlayout_task_item)
	RelativeLayout rlayoutTaskItem;
	@BindView(R.id.tv_total_distance)
	TextView tvTotalDistance;
	@BindView(R.id.tv_total_time)
	TextView tvTotalTime;
	// 投标历史状态
	@BindView(R.id.img_history_status)
	ImageView imgHistoryStatus;

	@BindView(R.id.official_documents)
	TextView officialDocuments;

	public GrabTaskListRecyclerAdapter$TaskTempViewHolder(GrabTaskListRecyclerAdapter adapter,View itemView) {
		super(itemView);
		this.adapter=adapter;
		ButterKnife.bind(this, itemView);
	}

	public void bindData(final GrabTaskBean bean, boolean isHistory) {
		if (bean.getType() == 100) {
			imgLabel.setImageResource(R.drawable.time_limit_logo);
		} else if (bean.getType() == 200) {
			imgLabel.setImageResource(R.drawable.new_task_logo);
		} else if (bean.getType() == 300) {
			imgLabel.setImageResource(R.drawable.bid_task_logo);
		}

		tvCustomerName.setText(bean.getCustomer().getNick());
		// Source type 200 shows the project id. toTaskAndBidDetailActivity sends the project id
		// under the same condition.
		if (bean.getDispatch().getSourceType() == 200) {
			tvTaskId.setText(String.format(((GrabTaskListRecyclerAdapter) adapter).res.
					getString(R.string.task_dispatch_id_hint), bean.getDispatch().getProjectId()));
		} else {
			tvTaskId.setText(String.format(((GrabTaskListRecyclerAdapter) adapter).res.
					getString(R.string.task_id_hint), bean.getTaskId()));
		}
		tvComment.setText(String.format(((GrabTaskListRecyclerAdapter) adapter).res.
				getString(R.string.task_comment_hint), String.valueOf(AppUtil.getAverageScore(
				bean.getCustomer().getTotalScore(), bean.getCustomer().getEvaluationCount())),
				bean.getCustomer().getEvaluationCount()));

		// Sets empty text rather than skipping, so a reused holder does not keep the previous
		// row's warehouse.
		if (bean.getWarehouse() == null) {
			tvLocation.setText("");
		} else {
			tvLocation.setText(bean.getWarehouse().getCity() + bean.getWarehouse().getRegion()
					+ bean.getWarehouse().getLocation());
		}

		tvArea.setText(bean.getDistributionArea());
		tvTime.setText(bean.getSchedule());
		tvArriveWhTime.setText(bean.getWorkBeginTime());
		tvCount.setText(AppUtil.getTextByMinAndMax(bean.getDistributionPointMin(), bean.getDistributionPointMax(),
				((GrabTaskListRecyclerAdapter) adapter).res.getString(R.string.task_count_txt),
				adapter.res.getString(R.string.task_count_str)));
		tvTotalDistance.setText(AppUtil.getTextByMinAndMax(bean.getDistanceMin(), bean.getDistanceMax(),
				adapter.res.getString(R.string.task_distance_str),
				((GrabTaskListRecyclerAdapter) adapter).res.getString(R.string.task_kilometer_txt)));
		tvTotalTime.setText(bean.getTimeCost());

		// The bonus entry is shown only when the rules display array has at least one element.
		if (bean.getBonusRulesDisplay() != null && bean.getBonusRulesDisplay().length > 0) {
			tvBonus.setVisibility(View.VISIBLE);
		} else {
			tvBonus.setVisibility(View.GONE);
		}

		if (!TextUtils.isEmpty(bean.getDispatch().getDriverPriceDisplay())) {
			priceLayout.setVisibility(View.VISIBLE);
			tvPrice.setText(new StringBuilder(adapter.res.getString(R.string.order_bid_price))
					.append(bean.getDispatch().getDriverPriceDisplay()));
		} else {
			// INVISIBLE keeps the price area's space in the layout, whereas GONE would remove it.
			priceLayout.setVisibility(View.INVISIBLE);
		}

		rlayoutTaskItem.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				adapter.toTaskAndBidDetailActivity(bean);
			}
		});
		officialDocuments.setVisibility(bean.isShowDocuments() ? View.VISIBLE : View.GONE);
		// Statuses 1 to 5 each select an icon. Any other status, or a non-history list, hides the
		// icon.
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
		// 显示推荐任务章节
		List<RecommendTaskBean> recommendTasks = bean.getRecommendTasks();
		// Only the first recommended task is shown, even when the list holds more.
		if (recommendTasks != null && recommendTasks.size() > 0) {
			layoutTaskRecommend.setVisibility(View.VISIBLE);
			RecommendTaskBean recommendTaskBean = recommendTasks.get(0);
			tvNewTaskRecommend.setText(((GrabTaskListRecyclerAdapter) this.adapter).context.getString(
					R.string.show_task_recommend, recommendTaskBean.getTransTaskId()));
		} else {
			layoutTaskRecommend.setVisibility(View.GONE);
		}
		// 加奖点击事件
		tvBonus.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				adapter.showBonusRulesDialog(bean.getDispatch().getDriverPriceDisplay(),
								bean.getCostChargeDetail(), bean.isCostChargeProvisions());
			}
		});

		String timeLast = null;
		// A countdown appears only for items with history status 0 and a positive bid window.
		// Multiplying by 60L makes the sum a long, so large minute counts cannot overflow int. For
		// example, 30 minutes adds 1800000 ms to createdAt.
		if (bean.getHistoryStatusDisplay() == 0 && bean.getDispatchToBidMinutes() > 0) {
			// 距到期的剩余毫秒数
			long time = TimeUtil.dateTimeToTimeStamp(bean.getCreatedAt())
					+ bean.getDispatchToBidMinutes() * 60L * 1000L - TimeUtil.getServerTimeByDiff();
			// A remaining time of one second or less counts as expired and shows the plain detail
			// label. With 90000 ms left, the text reads "1:30".
			if (time > 1000L) {
				// 剩余时间
				timeLast = adapter.millis2Miutes(time);
			}
		}

		// An empty timeLast means no countdown is active for this item.
		if (TextUtils.isEmpty(timeLast)) {
			tvTaskDetail.setText(R.string.task_detail);
		} else {
			tvTaskDetail.setText(UIUtil.getString(R.string.pay_deposit_remainder_hint, timeLast));
		}
	}

}
