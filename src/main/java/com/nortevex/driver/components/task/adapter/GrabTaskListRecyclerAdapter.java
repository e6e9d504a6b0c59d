/*
 * Shows a list of grab tasks, picking a row layout from each task's scene value and filling it
 * from the task bean. Scene 200 rows use a help layout, 500 an empty hint with an intro dialog,
 * and all others the normal task layout, which can show a bid countdown. The countdown works
 * through shared state: startCountDown registers CountDownDataObserver, whose onChanged posts
 * CountDownRunnable on mHandler a second later. That runnable's notifyDataSetChanged fires
 * onChanged again, so the list redraws every second until stopCountDown unregisters the observer
 * and removes the pending tick.
 */
package com.nortevex.driver.components.task.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.ocr.sdk.utils.LogUtil;
import com.calterel.refresh.BaseRecyclerViewAdapter;
import com.calterel.refresh.YnRefreshLinearLayout;
import com.nortevex.driver.R;
import com.nortevex.driver.components.arrangement.bean.RecommendTaskBean;
import com.nortevex.driver.components.task.bean.GrabTaskBean;
import com.nortevex.driver.components.task.ui.TaskAndBidDetailActivity;
import com.nortevex.driver.tools.aspectj.BeeperAspectHelper;
import com.nortevex.driver.util.AppUtil;
import com.nortevex.driver.util.TimeUtil;
import com.nortevex.driver.util.UIUtil;
import com.nortevex.driver.util.dialog.WithImageDialogUtil;

import java.util.List;
import java.util.Locale;

public class GrabTaskListRecyclerAdapter extends BaseRecyclerViewAdapter<GrabTaskBean> {

    /**
     * Passed to every bindData call; when true, rows show the history status icon.
     */
    private boolean isHistory;
    /**
     * Created once per adapter, so register and unregister act on the same observer instance.
     */
    private RecyclerView.AdapterDataObserver mObserver = new CountDownDataObserver(this);
    /**
     * Package-private, like mHandler, so CountDownDataObserver can cancel and repost this same
     * runnable.
     */
    Runnable mCountDownAction = new CountDownRunnable(this);

    Handler mHandler;
    /**
     * Tracks registration, so repeated start or stop calls do not register or unregister the
     * observer twice.
     */
    private boolean isObserverRegistered = false;

    private static final int COUNT_DOWN_INTERVAL = 1000;

    public GrabTaskListRecyclerAdapter(Context context, YnRefreshLinearLayout container, boolean isHistory) {
        super(context, container);
        this.isHistory = isHistory;
        mHandler = AppUtil.getHandler();
    }

    /**
     * A second call while running registers nothing new; its redraw just pushes the pending tick
     * one second out.
     */
    public void startCountDown() {
        if (!isObserverRegistered) {
            try {
                registerAdapterDataObserver(mObserver);
            } catch (Exception ignored) {
                LogUtil.e("", ignored.getMessage());
            }
            // The flag is set even if registration threw, so stopCountDown will still try to
            // unregister.
            isObserverRegistered = true;
        }
        // This first redraw starts the loop: the observer sees it as onChanged and posts the first
        // tick.
        notifyDataSetChanged();
    }

    /**
     * Breaks the loop in both places it lives: the observer that reposts ticks and the tick
     * already waiting in the handler.
     */
    public void stopCountDown() {
        if (isObserverRegistered) {
            try {
                unregisterAdapterDataObserver(mObserver);
            } catch (Exception ignored) {
                LogUtil.e("", ignored.getMessage());
            }
            isObserverRegistered = false;
        }

        // Removed even when the observer was not registered, so a tick posted earlier cannot fire
        // one more redraw.
        mHandler.removeCallbacks(mCountDownAction);
    }

    // scene 200 uses the help layout, 500 the empty dispatch hint, every other scene the normal task layout
    @Override
    public void onBindItemHolder(RecyclerView.ViewHolder holder, int position) {
        // getItemType returns this same scene, so onCreateItemHolder built the matching holder
        // type and each cast below holds. Scenes 100, 300, 400 and unknown scenes all go to the
        // normal row.
        switch (data.get(position).getScene()) {
            case 100:
                initNormal(holder, position, isHistory);
                break;
            case 500:
                initEmptyView(holder);
                break;
            case 300:
            case 400:
                initNormal(holder, position, isHistory);
                break;
            case 200:
                TaskHelpViewHolder helpHolder = (TaskHelpViewHolder) holder;
                helpHolder.bindData(data.get(position), isHistory);
                break;
            default:
                initNormal(holder, position, isHistory);
                break;
        }
    }

    private void initNormal(RecyclerView.ViewHolder holder, int position, boolean isHistory) {
        TaskTempViewHolder taskHolder = (TaskTempViewHolder) holder;
        taskHolder.bindData(data.get(position), isHistory);
    }

    /**
     * The empty row binds no task data; it only wires its intro button.
     */
    private void initEmptyView(RecyclerView.ViewHolder holder) {
        DispatchEmptyViewHolder taskHolder = (DispatchEmptyViewHolder) holder;
        taskHolder.bindData();

    }

    @Override
    public RecyclerView.ViewHolder onCreateItemHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 100:
                // Inflated with a null parent, so the inflater does not apply the root's layout
                // params from the XML.
                return new TaskTempViewHolder(this, inflater.inflate(R.layout.task_item_tempor, null));
            case 500:
                return new DispatchEmptyViewHolder(this, inflater.inflate(R.layout.empty_order_introduce, null));
            case 300:
            case 400:
                return new TaskTempViewHolder(this, inflater.inflate(R.layout.task_item_tempor, null));
            case 200:
                return new TaskHelpViewHolder(this, inflater.inflate(R.layout.grab_task_item_help, null));
            default:
                return new TaskTempViewHolder(this, inflater.inflate(R.layout.task_item_tempor, null));
        }

    }

    @Override
    public int getItemType(int position) {
        // The scene doubles as the view type, so any scene code not listed in onCreateItemHolder
        // still gets the normal row.
        return data.get(position).getScene();
    }

    /**
     * Called from the bonus label click; a null or empty rule list shows nothing.
     */
    final void showBonusRulesDialog(String amount, List<String> rules, boolean withCostChargeProvisions) {
        if (rules == null || rules.size() == 0) {
            return;
        }
        WithImageDialogUtil.showBonusRulesDialog(context, amount, rules, withCostChargeProvisions);
    }

    /**
     * Formats a remaining time as minutes and two-digit seconds; the % 60 drops whole hours.
     * Example: 125000 ms gives 125 s, which is 2 minutes and 5 seconds, so "2:05". 3725000 ms
     * gives 3725 s, and 62 % 60 leaves 2 minutes, so it also shows "2:05".
     */
    public String millis2Miutes(long millis) {
        long seconds = millis / 1000L;
        long minutes = seconds / 60L % 60L;
        seconds = seconds % 60L;
        return String.format(Locale.CHINA, "%d:%02d", minutes, seconds);
    }

    /**
     * Opens the task detail screen for a tapped row and reports the same task id and origin code
     * to BeeperAspectHelper.
     */
    final void toTaskAndBidDetailActivity(GrabTaskBean task) {
        Intent intent = new Intent(context, TaskAndBidDetailActivity.class);
        intent.putExtra("task_id", task.getTaskId());
        // The project id is added only for dispatch source type 200, matching the dispatch id
        // shown in the row.
        if (task.getDispatch().getSourceType() == 200) {
            intent.putExtra("project_id", task.getDispatch().getProjectId());
        }
        intent.putExtra("match_type", task.getMatchType());
        int from;
		// The origin code sent as "from" is 9 for a history status display of 0 and 13 for any
		// other value.
		if (task.getHistoryStatusDisplay() == 0) {
			from = 9;
		} else {
			from = 13;
		}
        intent.putExtra("from",
        		from);
        // Casts context to Activity, so this adapter must be built with an Activity context or a
        // row click throws ClassCastException.
        AppUtil.startActivityForResultWithIntent((Activity) context, intent);
        BeeperAspectHelper.toTaskAndBidDetailActivity(task.getTaskId(), from);
    }

    /**
     * Holder for the normal task row. bindData overwrites or hides each view it uses on every
     * call, because holders are reused across tasks.
     */
    static class TaskTempViewHolder extends RecyclerView.ViewHolder {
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

    	public TaskTempViewHolder(GrabTaskListRecyclerAdapter adapter,View itemView) {
    		super(itemView);
    		this.adapter=adapter;
    		ButterKnife.bind(this, itemView);
    	}

    	public void bindData(final GrabTaskBean bean, boolean isHistory) {
    		// Types 100, 200 and 300 pick a label icon. Any other type clears the image, so a
    		// recycled row does not keep an old label.
    		if (bean.getType() == 100) {
    			imgLabel.setImageResource(R.drawable.time_limit_logo);
    		} else if (bean.getType() == 200) {
    			imgLabel.setImageResource(R.drawable.new_task_logo);
    		} else if (bean.getType() == 300) {
    			imgLabel.setImageResource(R.drawable.bid_task_logo);
    		} else {
    			imgLabel.setImageDrawable(null);
    		}

    		tvCustomerName.setText(bean.getCustomer().getNick());
    		// Dispatch-sourced tasks (source type 200) show the project id and others the task id,
    		// each through its own format string.
    		if (bean.getDispatch().getSourceType() == 200) {
    			tvTaskId.setText(String.format(adapter.res.
    					getString(R.string.task_dispatch_id_hint), bean.getDispatch().getProjectId()));
    		} else {
    			tvTaskId.setText(String.format(adapter.res.
    					getString(R.string.task_id_hint), bean.getTaskId()));
    		}
    		// Shows the customer's average score, computed from total score and evaluation count,
    		// plus the count itself.
    		tvComment.setText(String.format(adapter.res.
    				getString(R.string.task_comment_hint), String.valueOf(AppUtil.getAverageScore(
    				bean.getCustomer().getTotalScore(), bean.getCustomer().getEvaluationCount())),
    				bean.getCustomer().getEvaluationCount()));

    		// A missing warehouse empties the text rather than leaving a recycled row's location.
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
    				adapter.res.getString(R.string.task_count_txt),
    				adapter.res.getString(R.string.task_count_str)));
    		tvTotalDistance.setText(AppUtil.getTextByMinAndMax(bean.getDistanceMin(), bean.getDistanceMax(),
    				adapter.res.getString(R.string.task_distance_str),
    				adapter.res.getString(R.string.task_kilometer_txt)));
    		tvTotalTime.setText(bean.getTimeCost());

    		// The bonus label appears only for a non-null, non-empty rules array.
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
    			// INVISIBLE rather than GONE keeps the price area's space, so the row layout does
    			// not shift when there is no price text.
    			priceLayout.setVisibility(View.INVISIBLE);
    		}

    		// Re-set on every bind, so the listener captures this row's current bean rather than
    		// one from an earlier use of the holder.
    		rlayoutTaskItem.setOnClickListener(new View.OnClickListener() {
    			@Override
    			public void onClick(View v) {
    				adapter.toTaskAndBidDetailActivity(bean);
    			}
    		});
    		officialDocuments.setVisibility(bean.isShowDocuments() ? View.VISIBLE : View.GONE);
    		// History mode maps display codes 1 to 5 to one icon each and hides the icon for any
    		// other code. Outside history mode the icon is always hidden.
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
    		// Only the first recommended task is shown, by its trans task id.
    		if (recommendTasks != null && recommendTasks.size() > 0) {
    			layoutTaskRecommend.setVisibility(View.VISIBLE);
    			RecommendTaskBean recommendTaskBean = recommendTasks.get(0);
    			tvNewTaskRecommend.setText(this.adapter.context.getString(
    					R.string.show_task_recommend, recommendTaskBean.getTransTaskId()));
    		} else {
    			layoutTaskRecommend.setVisibility(View.GONE);
    		}
    		// 加奖点击事件
    		tvBonus.setOnClickListener(new View.OnClickListener() {
    			// Passes the price text, the cost charge detail list and the provisions flag.
    			// showBonusRulesDialog skips the dialog when that list is empty.
    			@Override
    			public void onClick(View v) {
    				adapter.showBonusRulesDialog(bean.getDispatch().getDriverPriceDisplay(),
    								bean.getCostChargeDetail(), bean.isCostChargeProvisions());
    			}
    		});

    		// The countdown applies only to tasks with history status display 0 and a positive bid
    		// window.
    		String timeLast = null;
    		if (bean.getHistoryStatusDisplay() == 0 && bean.getDispatchToBidMinutes() > 0) {
    			// 距到期的剩余毫秒数
    			long time = TimeUtil.dateTimeToTimeStamp(bean.getCreatedAt())
    					+ bean.getDispatchToBidMinutes() * 60L * 1000L - TimeUtil.getServerTimeByDiff();
    			// Remaining ms = creation timestamp + window minutes × 60000 − server time.
    			// Example: a 30-minute window adds 1800000, and if 1500000 ms have passed, 300000
    			// remain and show as "5:00". One second or less counts as expired.
    			if (time > 1000L) {
    				// 剩余时间
    				timeLast = adapter.millis2Miutes(time);
    			}
    		}

    		// The text is reset on every bind either way, so an expired or recycled row never
    		// keeps an old countdown.
    		if (TextUtils.isEmpty(timeLast)) {
    			tvTaskDetail.setText(R.string.task_detail);
    		} else {
    			tvTaskDetail.setText(UIUtil.getString(R.string.pay_deposit_remainder_hint, timeLast));
    		}
    	}

    }

    /**
     * Holder for scene 200 help rows, showing the rescue position and onboard date instead of the
     * warehouse and schedule.
     */
    static class TaskHelpViewHolder extends RecyclerView.ViewHolder {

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

    	public TaskHelpViewHolder(GrabTaskListRecyclerAdapter adapter,View itemView) {
    		super(itemView);
    		this.adapter=adapter;
    		ButterKnife.bind(this, itemView);
    	}

    	/**
    	 * Unlike the normal row, the price is always shown, and getDispatch and getRescueInfo are
    	 * used without null checks, so both must be present. Only the customer is checked.
    	 */
    	public void bindData(final GrabTaskBean bean, boolean isHistory) {

    		if (bean.getCustomer() != null) {
    			tvCustomerName.setText(bean.getCustomer().getNick());
    		}
    		tvPrice.setText(new StringBuilder(adapter.res.getString(
    				R.string.order_bid_price)).append(bean.getDispatch().getDriverPriceDisplay()));
    		tvLocation.setText(bean.getRescueInfo().getRescuePosition());

    		tvCount.setText(AppUtil.getTextByMinAndMax(bean.getDistributionPointMin(), bean.getDistributionPointMax(),
    				adapter.res.getString(R.string.task_count_txt),
    				adapter.res.getString(R.string.task_count_str)));

    		rlayoutTaskItem.setOnClickListener(new View.OnClickListener() {
    			@Override
    			public void onClick(View v) {
    				adapter.toTaskAndBidDetailActivity(bean);
    			}
    		});

    		tvTime.setText(new StringBuilder(bean.getOnboardDate()).append(" ").append(bean.getWorkBeginTime()));
    		tvTotalDistance.setText(AppUtil.getTextByMinAndMax(bean.getDistanceMin(), bean.getDistanceMax(),
    				adapter.res.getString(R.string.task_distance_str),
    				adapter.res.getString(R.string.task_kilometer_txt)));
    		tvTotalTime.setText(bean.getTimeCost());
    		tvDistrictInfo.setText(bean.getDistributionArea());
    		officialDocuments.setVisibility(bean.isShowDocuments() ? View.VISIBLE : View.GONE);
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

    /**
     * Holder for the scene 500 row, which has no task data and only an intro button.
     */
    static class DispatchEmptyViewHolder extends RecyclerView.ViewHolder {
    	final GrabTaskListRecyclerAdapter adapter;
    	@BindView(R.id.btn_introduction)
    	TextView btnIntroduction;

    	public DispatchEmptyViewHolder(GrabTaskListRecyclerAdapter adapter,View itemView) {
    		super(itemView);
    		this.adapter=adapter;
    		ButterKnife.bind(this, itemView);
    	}

    	public void bindData() {
    		btnIntroduction.setOnClickListener(new View.OnClickListener() {
    			@Override
    			public void onClick(View v) {
    				showRemindDialog();
    			}
    		});
    	}

    	/**
    	 * Each of the three tip strings is styled by getInfo before it is passed to the dialog.
    	 */
    	final void showRemindDialog() {
    		WithImageDialogUtil.showGrabIntroduceDialog(adapter.context,
    				getInfo(adapter.context
    						.getString(R.string.dispatch_first_tip)),
    				getInfo(adapter.context
    						.getString(R.string.dispatch_second_tip)),
    				getInfo(adapter.context
    						.getString(R.string.dispatch_third_tip)));
    	}

    	/**
    	 * Colors the first five characters of the tip with ui_red and makes them bold.
    	 */
    	private SpannableStringBuilder getInfo(String str) {
    		SpannableStringBuilder builder = new SpannableStringBuilder();
    		builder.append(str);
    		// color attribute
    		ForegroundColorSpan colorSpan = new ForegroundColorSpan(this.adapter.context
    				.getResources().getColor(R.color.ui_red));

    		// Both spans use the fixed range 0 to 5, so each tip string must have at least five
    		// characters or setSpan throws. EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge
    		// out of the span.
    		builder.setSpan(colorSpan, 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    		// style attribute
    		StyleSpan style = new StyleSpan(android.graphics.Typeface.BOLD);
    		// style bold
    		builder.setSpan(style, 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    		return builder;

    	}

    }
}
