/*
 * Turns one day's ArrangeListBean into a flat list for a ListView and renders each entry according
 * to its runtime class. updateArrayList rebuilds the list in this order: the date string, any SOP
 * pre-job training beans, the jobs (or a single null when there are none), and a trailing Integer
 * 0. getItemViewType maps these to four view types, and getView dispatches to a builder that
 * reuses convertView through a StateHolder tag. Job rows are bound by ArrangementHolder, which
 * calls back into showMoreAction and navigationClick. One PopupWindow for more actions is created
 * lazily and reused for every row; MainActivity's window is dimmed while it shows.
 */
package com.nortevex.driver.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.nortevex.driver.R;
import com.nortevex.driver.bean.ArrangeListBean;
import com.nortevex.driver.bean.ArrangeListBean.ArrangeInfo;
import com.nortevex.driver.bean.SopPreJobTrainingBean;
import com.nortevex.driver.components.common.bean.WareHouseBean;
import com.nortevex.driver.loghelper.CollectUserBehaviorUtil;
import com.nortevex.driver.ui.ArrangementActivity;
import com.nortevex.driver.ui.MainActivity;
import com.nortevex.driver.components.arrangement.ui.PodRecordActivity;
import com.nortevex.driver.components.arrangement.ui.SeriousInconsistentActivity;
import com.nortevex.driver.components.task.ui.TaskAndBidDetailActivity;
import com.nortevex.driver.util.AppUtil;
import com.nortevex.driver.util.LogUtil;
import com.nortevex.driver.util.RouteGuideHelper;
import com.nortevex.driver.util.UIUtil;

import java.util.ArrayList;
import java.util.List;
import com.nortevex.driver.util.TimeUtil;

public class CellAdapter extends BaseAdapter {

    private static final String TAG = CellAdapter.class.getSimpleName();

    /**
     * Horizontal popup offset, computed once when the popup is first built.
     */
    private int xoffset;
    ArrangementActivity con;  //控制器

    //item类型：日期、运力、SOP岗前培训、末尾空白
    public final static int TYPE_DATE = 0;
    public final static int TYPE_ARRANGE = 1;
    public final static int TYPE_SOP_PRE_JOB_TRAINING = 2;  //SOP岗前培训
    public final static int TYPE_EMPTY_VIEW = 3;
    /**
     * ListView recycling needs this to cover every value getItemViewType returns, 0 to 3.
     */
    public final static int TYPE_COUNT = 4;

    /**
     * Flattened rows. Each entry is a String, SopPreJobTrainingBean, ArrangeInfo, null or Integer,
     * and its class decides the view type.
     */
    private ArrayList<Object> arrayList = new ArrayList<Object>();
    /**
     * Source data. Replacing it through setAllArrange does not rebuild the rows until
     * notifyDataSetChanged or notifyDataSetInvalidated runs.
     */
    ArrangeListBean allArrange;
    Resources res;

    public CellAdapter(ArrangementActivity con, ArrangeListBean allArrange) {
        super();
        this.con = con;
        this.allArrange = allArrange;
        res = con.getResources();
        updateArrayList();

    }

    /**
     * With a null allArrange the list stays empty and getCount returns 0. Example: one SOP
     * training and two jobs give five rows: date, training, job, job, blank.
     */
    private void updateArrayList() {
        arrayList.clear();
        if (allArrange != null) {
            LogUtil.i(TAG, "allArrange=" + allArrange + ";运力天数="
                    + (allArrange.getList() == null ? 0 : allArrange.getList().size()));
            // 第一条是时间，然后是岗前培训信息，然后是运力
            arrayList.add(allArrange.getDate());

            List<SopPreJobTrainingBean> sopPreJobTrainingBeans = allArrange.getSopPrejobTrainings();
            if (sopPreJobTrainingBeans != null && sopPreJobTrainingBeans.size() > 0) {
                arrayList.addAll(sopPreJobTrainingBeans);
            }

            List<ArrangeListBean.ArrangeInfo> l = allArrange.getList();
            // 没有运力时添加null，显示无排班视图
            if (l == null || l.size() == 0) {
                // This null row maps to TYPE_ARRANGE, and ArrangementHolder shows its no-plan view
                // for it.
                arrayList.add(null);
            } else {
                for (ArrangeListBean.ArrangeInfo i : l) {
                    arrayList.add(i);
                }
            }
            // 末尾的空白视图
            arrayList.add(0);
        }
    }

    public ArrangeListBean getAllArrange() {
        return allArrange;
    }

    public void setAllArrange(ArrangeListBean allArrange) {
        this.allArrange = allArrange;
    }

    @Override
    public void notifyDataSetChanged() {
        // Rebuilds the rows from allArrange and closes any open popup before redrawing.
        updateArrayList();
        dismissMoreWindow();
        super.notifyDataSetChanged();
    }

    /**
     * Redraws without rebuilding the rows or closing the popup, so only changes inside the
     * existing row objects show up.
     */
    public void justNotifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    @Override
    public void notifyDataSetInvalidated() {
        // Rebuilds the rows but leaves the popup as it is.
        updateArrayList();
        super.notifyDataSetInvalidated();
    }

    /**
     * return item count
     */
    @Override
    public int getCount() {
        return arrayList.size();
    }

    /**
     * return date day or arrange data object such as arrangeInfo
     */
    @Override
    public Object getItem(int position) {
        return arrayList.get(position);
    }

    /**
     * in fact,return the position
     */
    @Override
    public long getItemId(int position) {
        // IDs are positions, so they shift whenever the rows are rebuilt.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Decided by class: a String is the date and an Integer is the trailing blank. Anything
        // else, including null and ArrangeInfo, is a job row.
        Object o = getItem(position);
        if (o instanceof String) {
            return TYPE_DATE;
        } else if (o instanceof SopPreJobTrainingBean) {
            return TYPE_SOP_PRE_JOB_TRAINING;
        } else if (o instanceof Integer) {
            return TYPE_EMPTY_VIEW;
        }
        return TYPE_ARRANGE;
    }

    @Override
    public int getViewTypeCount() {
        return TYPE_COUNT;
    }

    /**
     * 日期cell
     * @param position
     * @param convertView
     * @return
     */
    private View getDateView(int position, View convertView) {
        StateHolder holder;
        if (convertView == null) {
            holder = new StateHolder();
            // The inflated root is the TextView itself, so it doubles as the holder's dateView.
            convertView = (View) con.getLayoutInflater().inflate(R.layout.schedule_title, null);
            holder.dateView = (TextView) convertView;
            convertView.setTag(holder);
        } else {
            holder = (StateHolder)convertView.getTag();
        }
        String date = (String) getItem(position);
        // 显示日期字符串
        StringBuilder sb = new StringBuilder();
        // Shows the date string, its weekday, and TimeUtil's today text for that date.
        sb.append(date)
            .append(' ')
            .append(TimeUtil.getWeekByStringDate(date))
            .append(' ')
            .append(TimeUtil.isStringDateToday(res, date));
        holder.dateView.setText(sb.toString());
        return convertView;
    }

    private View getArrangementView(int position, View convertView) {
        StateHolder holder;
        if (convertView == null) {
            holder = new StateHolder();
            holder.arrangementHolder = new ArrangementHolder(this, con);
            convertView = holder.arrangementHolder.getView();
            convertView.setTag(holder);
        } else {
            holder = (StateHolder)convertView.getTag();
        }
        ArrangeInfo info = (ArrangeInfo)getItem(position);
        // Passes the day's event config, which holds the check-in and completion windows, together
        // with the row position.
        holder.arrangementHolder.setData(allArrange.getEventConfig(), info, position);
        return convertView;
    }

    private View getPreJobTrainingView(int position, View convertView) {  //SOP岗前培训
        StateHolder holder;
        if (convertView == null) {
            holder = new StateHolder();
            holder.sopPreJobTrainingHolder = new SopPreJobTrainingHolder(this, con);
            convertView = holder.sopPreJobTrainingHolder.getView();
            convertView.setTag(holder);
        } else {
            holder = (StateHolder)convertView.getTag();
        }
        SopPreJobTrainingBean sopPreJobTrainingBean = (SopPreJobTrainingBean)getItem(position);
        holder.sopPreJobTrainingHolder.setData(sopPreJobTrainingBean);
        return convertView;
    }

    /**
     * 列表末尾的空白视图
     * @param view
     * @return
     */
    private View getEmptyView(View view) {
        // Blank trailing row; it needs no holder because nothing is bound to it.
        return view == null ? con.getLayoutInflater().inflate(R.layout.empty_schedule, null) : view;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        switch (getItemViewType(position)) {
            case TYPE_DATE:
                convertView = getDateView(position, convertView);
                break;
            case TYPE_ARRANGE:
                convertView = getArrangementView(position, convertView);
                break;
            case TYPE_SOP_PRE_JOB_TRAINING:
                convertView = getPreJobTrainingView(position, convertView);
                break;
            case TYPE_EMPTY_VIEW:
                convertView = getEmptyView(convertView);
                break;
            default:
                // Cannot be reached while getItemViewType returns only the four types above.
                throw new IllegalArgumentException("data invalid");
        }
        return convertView;
    }

    /* ---------------------------------------------------------------------------- */
    PopupWindow moreWindow;

    /**
     * 隐藏popwindow
     */
    public void dismissMoreWindow() {
        if (moreWindow != null) {
            moreWindow.dismiss();
        }
    }

    /**
     * 点击更多，弹出导航、任务详情、重大不符、回单等操作
     * @param anchor
     */
    final void showMoreAction(View anchor, final ArrangeInfo arrange) {
        // The popup and its click listener are built on first use only. Later calls just retarget
        // the popup at the tapped job.
        if (moreWindow == null) {
            // A text-size dimension in pixels, negated, so the popup shifts left by that amount.
            xoffset = res.getDimensionPixelSize(R.dimen.text_size_xxsmall) * -1;

            Context context = anchor.getContext();
            LayoutInflater inflater = LayoutInflater.from(context);
            View contentView = inflater.inflate(R.layout.pop_layout, null);
            moreWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, true);
            moreWindow.setOutsideTouchable(false);
            moreWindow.setTouchable(true);
            moreWindow.setFocusable(true);
            moreWindow.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.popup_arrangement_normal));
            moreWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    popBackgroundUpdate(false);
                    // Restores full window opacity and re-enables the row layout that was saved
                    // under this tag key when the popup opened.
                    Object o = moreWindow.getContentView().getTag(R.id.arrangement_item_layout);
                    if (o instanceof View) {
                        ((View)o).setEnabled(true);
                    }
                }

            });
            View.OnClickListener clickListener = new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Reads the job from the content view's tag at tap time, so one listener
                    // serves whichever row opened the popup.
                    ArrangeInfo arrange = (ArrangeInfo)moreWindow.getContentView().getTag();
                    switch (v.getId()) {
                        case R.id.rl_avide_pg:  //导航
                            navigationClick(arrange.getWarehouse(), arrange.getTransEventId());
                            break;
                        case R.id.rl_pending:  //任务详情
                            Intent pending = new Intent(con, TaskAndBidDetailActivity.class);
                            pending.putExtra("task_id", arrange.getTaskId());
                            pending.putExtra("from", TaskAndBidDetailActivity.FROM_ARRANGEMENT);
                            AppUtil.startActivityWithIntent(con, pending);
                            break;
                        case R.id.rl_feedback:   //重大不符
                            Intent inconsistent = new Intent(con, SeriousInconsistentActivity.class);
                            inconsistent.putExtra("trans_event_id", arrange.getTransEventId());
                            AppUtil.startActivityWithIntent(con, inconsistent);
                            break;
                        case R.id.rl_pod:  //拍照回单
                            Intent pod = new Intent(con, PodRecordActivity.class);
                            pod.putExtra("trans_event_id", arrange.getTransEventId());
                            pod.putExtra("customer_name", arrange.getCustomer() == null ? "" : arrange.getCustomer().getCustomerName());
                            pod.putExtra("status", arrange.getEventStatus());
                            AppUtil.startActivityWithIntent(con, pod);
                            break;
                        default:
                            break;
                    }
                    // Every tap, even on an unknown ID, closes the popup, which triggers the
                    // dismiss listener.
                    moreWindow.dismiss();
                }
            };
            contentView.findViewById(R.id.rl_avide_pg).setOnClickListener(clickListener);
            contentView.findViewById(R.id.rl_pending).setOnClickListener(clickListener);
            contentView.findViewById(R.id.rl_feedback).setOnClickListener(clickListener);
            contentView.findViewById(R.id.rl_pod).setOnClickListener(clickListener);
        }
        moreWindow.getContentView().setTag(arrange);
        View contentView = moreWindow.getContentView();
        // 弹窗显示期间禁用该view，关闭时恢复
        View pendingLayout = anchor.findViewById(R.id.arrangement_item_layout);
        // Saves the row layout found inside the anchor so the dismiss listener can enable it
        // again.
        contentView.setTag(R.id.arrangement_item_layout, pendingLayout);
        View pod = contentView.findViewById(R.id.rl_pod);
        View pod_line = contentView.findViewById(R.id.line_rl_pod);
        // The POD entry and its divider appear only when havePod is 1.
        if (arrange.getHavePod() == 1) {
            pod.setVisibility(View.VISIBLE);
            pod_line.setVisibility(View.VISIBLE);
        } else {
            pod.setVisibility(View.GONE);
            pod_line.setVisibility(View.GONE);
        }

        moreWindow.showAsDropDown(anchor, xoffset, 0);
        popBackgroundUpdate(true);
        pendingLayout.setEnabled(false);
    }

    /**
     * @param update pop性背景
     */
    final void popBackgroundUpdate(boolean update) {
        // Dims MainActivity.instance's whole window to half opacity while update is true and
        // restores full opacity otherwise. Does nothing when that instance is null.
        Activity activity = MainActivity.instance;
        if (activity != null) {
            WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
            if (update) {
                lp.alpha = 0.5F;
            } else {
                lp.alpha = 1.0F;
            }
            activity.getWindow().setAttributes(lp);
        }
    }

    /**
     * 点击导航的按钮
     * @param warehouse
     * @param transEventId
     */
    final void navigationClick(WareHouseBean warehouse, int transEventId) {
        // Needs a non-null whJw array with at least two elements. Elements 0 and 1 are passed to the map dialog
        // and the behaviour log is written. Otherwise a location-failure toast is shown and
        // nothing is logged.
        if (warehouse != null && warehouse.getWhJw() != null && warehouse.getWhJw().length > 1) {
            RouteGuideHelper.showMapDialog(con, warehouse.getWhJw()[0], warehouse.getWhJw()[1], warehouse.getWhName());
            CollectUserBehaviorUtil.collectArrangementLog(con, "Capacity_Navigation", transEventId);
        } else {
            UIUtil.showToast(R.string.location_fail);
        }
    }

}
