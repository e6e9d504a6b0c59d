package com.nortevex.driver.components.task.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.baidu.ocr.sdk.utils.LogUtil;
import com.calterel.refresh.BaseRecyclerViewAdapter;
import com.calterel.refresh.YnRefreshLinearLayout;
import com.nortevex.driver.R;
import com.nortevex.driver.components.task.bean.GrabTaskBean;
import com.nortevex.driver.components.task.ui.TaskAndBidDetailActivity;
import com.nortevex.driver.tools.aspectj.BeeperAspectHelper;
import com.nortevex.driver.util.AppUtil;
import com.nortevex.driver.util.dialog.WithImageDialogUtil;

import java.util.List;
import java.util.Locale;

/**
 * Item view types are the bean's scene codes. onCreateItemHolder and onBindItemHolder must map
 * each scene to the same holder class, or the cast during binding throws ClassCastException.
 */
public class GrabTaskListRecyclerAdapter extends BaseRecyclerViewAdapter<GrabTaskBean> {

    private boolean isHistory;
    private RecyclerView.AdapterDataObserver mObserver = new CountDownDataObserver(this);
    Runnable mCountDownAction = new CountDownRunnable(this);

    Handler mHandler;
    private boolean isObserverRegistered = false;

    private static final int COUNT_DOWN_INTERVAL = 1000;

    public GrabTaskListRecyclerAdapter(Context context, YnRefreshLinearLayout container, boolean isHistory) {
        super(context, container);
        this.isHistory = isHistory;
        mHandler = AppUtil.getHandler();
    }

    /**
     * The observer schedules a tick on every data change, and the tick calls notifyDataSetChanged.
     * This call therefore starts a one-second rebind loop that refreshes the countdown text.
     */
    public void startCountDown() {
        // RecyclerView throws if the same observer is registered twice, so the flag prevents a
        // second registration.
        if (!isObserverRegistered) {
            try {
                registerAdapterDataObserver(mObserver);
            } catch (Exception ignored) {
                LogUtil.e("", ignored.getMessage());
            }
            isObserverRegistered = true;
        }
        notifyDataSetChanged();
    }

    /**
     * Unregistering stops new ticks from being scheduled. Removing the pending callback stops the
     * one tick already queued.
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

        mHandler.removeCallbacks(mCountDownAction);
    }

    // scene 200 uses the help layout, 500 the empty dispatch hint, every other scene the normal task layout
    @Override
    public void onBindItemHolder(RecyclerView.ViewHolder holder, int position) {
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
                GrabTaskListRecyclerAdapter$TaskHelpViewHolder helpHolder = (GrabTaskListRecyclerAdapter$TaskHelpViewHolder) holder;
                helpHolder.bindData(data.get(position), isHistory);
                break;
            default:
                initNormal(holder, position, isHistory);
                break;
        }
    }

    private void initNormal(RecyclerView.ViewHolder holder, int position, boolean isHistory) {
        GrabTaskListRecyclerAdapter$TaskTempViewHolder taskHolder = (GrabTaskListRecyclerAdapter$TaskTempViewHolder) holder;
        taskHolder.bindData(data.get(position), isHistory);
    }

    private void initEmptyView(RecyclerView.ViewHolder holder) {
        GrabTaskListRecyclerAdapter$DispatchEmptyViewHolder taskHolder = (GrabTaskListRecyclerAdapter$DispatchEmptyViewHolder) holder;
        taskHolder.bindData();

    }

    @Override
    public RecyclerView.ViewHolder onCreateItemHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 100:
                return new GrabTaskListRecyclerAdapter$TaskTempViewHolder(this, inflater.inflate(R.layout.task_item_tempor, null));
            case 500:
                return new GrabTaskListRecyclerAdapter$DispatchEmptyViewHolder(this, inflater.inflate(R.layout.empty_order_introduce, null));
            case 300:
            case 400:
                return new GrabTaskListRecyclerAdapter$TaskTempViewHolder(this, inflater.inflate(R.layout.task_item_tempor, null));
            case 200:
                return new GrabTaskListRecyclerAdapter$TaskHelpViewHolder(this, inflater.inflate(R.layout.grab_task_item_help, null));
            default:
                return new GrabTaskListRecyclerAdapter$TaskTempViewHolder(this, inflater.inflate(R.layout.task_item_tempor, null));
        }

    }

    @Override
    public int getItemType(int position) {
        return data.get(position).getScene();
    }

    /**
     * When the rules are null or empty, no dialog is shown.
     */
    final void showBonusRulesDialog(String amount, List<String> rules, boolean withCostChargeProvisions) {
        if (rules == null || rules.size() == 0) {
            return;
        }
        WithImageDialogUtil.showBonusRulesDialog(context, amount, rules, withCostChargeProvisions);
    }

    /**
     * Minutes wrap at 60, so whole hours are dropped. For example, 125000 ms gives "2:05", and
     * 3725000 ms also gives "2:05".
     */
    public String millis2Miutes(long millis) {
        long seconds = millis / 1000L;
        long minutes = seconds / 60L % 60L;
        seconds = seconds % 60L;
        return String.format(Locale.CHINA, "%d:%02d", minutes, seconds);
    }

    /**
     * The context must be an Activity, because the cast throws otherwise.
     */
    final void toTaskAndBidDetailActivity(GrabTaskBean task) {
        Intent intent = new Intent(context, TaskAndBidDetailActivity.class);
        intent.putExtra("task_id", task.getTaskId());
        // The project id is sent only for source type 200, the same case in which the card shows
        // the project id.
        if (task.getDispatch().getSourceType() == 200) {
            intent.putExtra("project_id", task.getDispatch().getProjectId());
        }
        intent.putExtra("match_type", task.getMatchType());
        int from;
		// "from" is 9 when the history status is 0 and 13 otherwise. The same value is passed to
		// BeeperAspectHelper.
		if (task.getHistoryStatusDisplay() == 0) {
			from = 9;
		} else {
			from = 13;
		}
        intent.putExtra("from",
        		from);
        AppUtil.startActivityForResultWithIntent((Activity) context, intent);
        BeeperAspectHelper.toTaskAndBidDetailActivity(task.getTaskId(), from);
    }
}
