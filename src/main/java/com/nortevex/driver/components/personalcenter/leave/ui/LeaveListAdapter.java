/*
 * Shows leave items as rows with apply date, start and end dates, day count, reason and a coloured
 * status. Only rows still waiting for approval get a recall button. setData and addData refresh
 * the stored today and yesterday strings before passing data to the base adapter, and
 * onBindItemHolder compares them with each item's apply date. A recall goes through LeaveControl.
 * On success the row is removed and the optional ActionListener is notified, which the activity
 * uses to reload.
 */
package com.nortevex.driver.components.personalcenter.leave.ui;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.ColorInt;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenlavel.common.utils.LogUtil;
import com.calterel.android.netframework.ResponseData;
import com.calterel.refresh.BaseRecyclerViewAdapter;
import com.calterel.refresh.YnRefreshLinearLayout;
import com.nortevex.driver.R;
import com.nortevex.driver.components.personalcenter.leave.api.LeaveControl;
import com.nortevex.driver.components.personalcenter.leave.bean.LeaveItem;
import com.nortevex.driver.tools.net.NetListener;
import com.nortevex.driver.util.TimeUtil;

import java.util.List;

/**
 * 请假列表Adapter
 */
public class LeaveListAdapter extends BaseRecyclerViewAdapter<LeaveItem> {

    /** 待审批状态 */
    private static final int STATUS_WAIT = 100;

    /** 已通过状态 */
    private static final int STATUS_APPROVAL = 200;

    /** 未通过状态 */
    private static final int STATUS_DISAPPROVAL = 300;

    /** 已撤回状态 */
    private static final int STATUS_RECALL = 400;

    /** 等待审批色 */
    @ColorInt
    private static final int COLOR_WAIT = 0xFFFE9923;

    /** 审批通过色 */
    @ColorInt
    private static final int COLOR_APPROVAL = 0xFF16C400;

    /** 审批未通过色 */
    @ColorInt
    private static final int COLOR_DISAPPROVAL = 0xFFFE1313;

    /** 已撤回色 */
    @ColorInt
    private static final int COLOR_RECALL = 0xFF666666;

    /**
     * 开始日期-FORMAT
     */
    @BindString(R.string.text_start_time)
    protected String mStartTimeFormat;

    /**
     * 结束日期-FORMAT
     */
    @BindString(R.string.text_end_time)
    protected String mEndTimeFormat;

    /**
     * 请假天数-FORMAT
     */
    @BindString(R.string.text_days)
    protected String mDaysFormat;

    /**
     * 昨日
     */
    @BindString(R.string.text_yesterday)
    protected String mYesterdayTxt;

    /**
     * 今天
     */
    private String mToday;

    /**
     * 昨日
     */
    private String mYesterday;

    /**
     * Shared with the activity; used only for recall requests.
     */
    private LeaveControl mLeaveControl;

    /**
     * May be null; the handled list is built without one, so recall callbacks are skipped there.
     */
    ActionListener mActionListener;

    public LeaveListAdapter(Context context, YnRefreshLinearLayout config, LeaveControl control,
            ActionListener l) {
        super(context, config);
        // Binds the string fields from resources; the layout view is used only as a source of
        // context.
        ButterKnife.bind(this, config);

        mLeaveControl = control;
        mActionListener = l;
    }

    @Override
    public void onBindItemHolder(RecyclerView.ViewHolder holder, int position) {
        InternalViewHolder ivh = (InternalViewHolder) holder;

        // Formats use the resource strings with each item value filling the placeholder.
        LeaveItem item = data.get(position);

        ivh.startTimeTv.setText(String.format(mStartTimeFormat, item.getLeaveStartDate()));
        ivh.endTimeTv.setText(String.format(mEndTimeFormat, item.getLeaveEndDate()));
        ivh.daysTv.setText(String.format(mDaysFormat, item.getLeaveDaysCount()));
        ivh.reasonTv.setText(item.getLeaveReason());

        // Depends on mToday and mYesterday, which are set only in setData and addData, so rows
        // must be bound after one of those has run.
        setApplyDate(ivh, item);

        setStatus(ivh, item);

        setButton(ivh, item, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, so the root layout params of item_leave apply.
        return new InternalViewHolder(inflater.inflate(R.layout.item_leave, parent, false));
    }

    class InternalViewHolder extends RecyclerView.ViewHolder {
        /**
         * 申请日期
         */
        @BindView(R.id.apply_time)
        protected TextView applyTimeTv;

        /**
         * 开始日期
         */
        @BindView(R.id.time_start)
        protected TextView startTimeTv;

        /**
         * 结束日期
         */
        @BindView(R.id.time_end)
        protected TextView endTimeTv;

        /**
         * 天数
         */
        @BindView(R.id.days)
        protected TextView daysTv;

        /**
         * 原因
         */
        @BindView(R.id.reason)
        protected TextView reasonTv;

        /**
         * 状态
         */
        @BindView(R.id.status)
        protected TextView statusTv;

        /**
         * 撤销
         */
        @BindView(R.id.recall)
        protected Button recallBtn;

        public InternalViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }

    @Override
    public void setData(List<LeaveItem> list) {
        // Today and yesterday are recomputed on each load, so labels follow the date at which the
        // data arrived rather than when the adapter was built.
        updateDate();

        super.setData(list);
    }

    @Override
    public void addData(List<LeaveItem> list) {
        updateDate();

        super.addData(list);
    }

    /**
     * Both values are compared with item.getLeaveApplyDate() using equals, so they must be in the
     * same string form the server sends.
     */
    private void updateDate() {
        mToday = TimeUtil.getCurrentTime();
        mYesterday = TimeUtil.yesterday();
    }

    private View.OnClickListener mOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // The tag holds the adapter position stored by setButton at bind time; the item is
            // read again from data at that index.
            int index = (Integer) v.getTag();
            recall(data.get(index));
        }
    };

    /**
     * 设定撤销按钮
     */
    private void setButton(InternalViewHolder holder, LeaveItem item, int index) {
        Button b = holder.recallBtn;

        // Only waiting requests can be recalled; every other status hides the button. Visibility
        // is changed only when it differs, and the tag and listener are set again on each bind
        // because holders are reused.
        if (item.getCheckStatus() == STATUS_WAIT) {
            if (b.getVisibility() != View.VISIBLE) {
                b.setVisibility(View.VISIBLE);
            }

            b.setTag(index);
            b.setOnClickListener(mOnClickListener);
        } else {
            if (b.getVisibility() != View.GONE) {
                b.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 设定审批状态
     */
    private void setStatus(InternalViewHolder holder, LeaveItem item) {
        // The display text comes from the server. Colour is set only for the four known codes, so
        // any other code keeps whatever colour the reused view last had.
        holder.statusTv.setText(item.getCheckStatusDisplay());

        switch (item.getCheckStatus()) {
        // 等待
            case STATUS_WAIT:
                holder.statusTv.setTextColor(COLOR_WAIT);
                break;

            // 通过
            case STATUS_APPROVAL:
                holder.statusTv.setTextColor(COLOR_APPROVAL);
                break;

            // 未通过
            case STATUS_DISAPPROVAL:
                holder.statusTv.setTextColor(COLOR_DISAPPROVAL);
                break;

            // 撤回
            case STATUS_RECALL:
                holder.statusTv.setTextColor(COLOR_RECALL);
                break;
        }
    }

    /**
     * 申请日
     */
    private void setApplyDate(InternalViewHolder holder, LeaveItem item) {
        String apply = item.getLeaveApplyDate();

        // 如果是今天
        if (mToday.equals(apply)) {
            try {
                apply = item.getLeaveApplyTime().substring(11, 16);
                holder.applyTimeTv.setText(apply);
            } catch (Exception e) {
                LogUtil.e(e);
            }
        } else if (mYesterday.equals(apply)) {
            holder.applyTimeTv.setText(mYesterdayTxt);
        } else {
            holder.applyTimeTv.setText(apply);
        }
    }

    /**
     * 撤销请假审批申请。
     */
    final void recall(final LeaveItem item) {
        // The context passed to the constructor must be an Activity for this cast. Only a
        // successful response is handled here.
        mLeaveControl.recall(item.getId(), new NetListener<Void>((Activity) context) {

            @Override
            protected void onControlResponseOk(ResponseData<Void> data) {
                // Removes the row first, then tells the listener, so the activity's reload runs
                // after the local list has changed.
                notifyItemRemove(item);

                // 回调
                if (null != mActionListener) {
                    mActionListener.onRecall(item);
                }
            }
        });
    }

    /**
     * 请假申请撤销监听。
     */
    public interface ActionListener {

        /**
         * 请假申请已经撤销。
         * 
         * @param leave 被撤销的请假。
         */
        void onRecall(LeaveItem leave);
    }
}
