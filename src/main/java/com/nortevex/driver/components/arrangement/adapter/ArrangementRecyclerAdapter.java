/*
 * This @Deprecated adapter shows two kinds of rows: pre-job training rows first, then arrangement
 * rows, each tagged TYPE_SOP_PRE_JOB_TRAINING or TYPE_ARRANGE. setArrangementData stores the list
 * bean and the date, rebuilds the rows, and removes the keep-alive reminder when the date is
 * today. getItemType reads each row's tag and onCreateItemHolder picks the holder class from it.
 * onBindItemHolder then casts the row data to match, so the tag set in initDisplayData must agree
 * with the type of data stored beside it.
 */
package com.nortevex.driver.components.arrangement.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.fenlavel.common.utils.LogUtil;
import com.calterel.refresh.BaseRecyclerViewAdapter;
import com.calterel.refresh.YnRefreshLinearLayout;
import com.nortevex.driver.components.arrangement.adapter.viewholder.ArrangeViewHolder;
import com.nortevex.driver.components.arrangement.adapter.viewholder.SopTrainingViewHolder;
import com.nortevex.driver.components.arrangement.bean.ArrangeInfoBean;
import com.nortevex.driver.components.arrangement.bean.ArrangeListBean;
import com.nortevex.driver.components.arrangement.bean.ArrangementAdapterBean;
import com.nortevex.driver.components.arrangement.bean.SopPreJobTrainingBean;
import com.nortevex.driver.components.arrangement.utils.BackgroundRemindUtil;
import com.nortevex.driver.components.common.bean.WareHouseBean;
import com.nortevex.driver.util.TimeUtil;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class ArrangementRecyclerAdapter extends BaseRecyclerViewAdapter<ArrangementAdapterBean> {
    /**
     * These tags double as RecyclerView view types, so the two values must stay distinct.
     */
    private static final int TYPE_ARRANGE = 1;
    private static final int TYPE_SOP_PRE_JOB_TRAINING = 2;

    private IItemButtonClickListener listener;
    private ArrangeListBean allArrange;
    /**
     * Stored so that every ArrangeViewHolder receives the date being shown.
     */
    private String startDate;


    public ArrangementRecyclerAdapter(Context context, YnRefreshLinearLayout refreshLayout, IItemButtonClickListener typeClickListener) {
        super(context, refreshLayout);
        listener = typeClickListener;
    }

    public void setArrangementData(String startDate, ArrangeListBean arrange) {
        this.allArrange = arrange;
        this.startDate = startDate;
        initDisplayData();
        //当前日期的时候移除保活提醒弹框;
        String currentDate = TimeUtil.getTodayDateString();
        // A null startDate just yields false here. A startDate equal to today's date string
        // removes the keep-alive reminder.
        if (currentDate.equals(startDate)) {
            BackgroundRemindUtil.remove();
        }
    }

    private void initDisplayData() {
        List<ArrangementAdapterBean> adapterBeans = new ArrayList<>();
        if (allArrange != null) {
            // The logged count covers only the arrangement list and leaves out training rows.
            LogUtil.i("allArrange=" + allArrange + ";运力条数=" + (allArrange.getList() == null ? 0 : allArrange.getList().size()));
            // Training rows are added before arrangement rows so they sit at the top. For example,
            // 2 trainings and 3 arrangements give training rows at positions 0–1 and arrangement
            // rows at 2–4.
            List<SopPreJobTrainingBean> sopPreJobTrainingBeans = allArrange.getSopPrejobTrainings();
            if (sopPreJobTrainingBeans != null && sopPreJobTrainingBeans.size() > 0) {
                for (SopPreJobTrainingBean sopPreJobTrainingBean : sopPreJobTrainingBeans) {
                    ArrangementAdapterBean adapterBean = new ArrangementAdapterBean();
                    adapterBean.setType(TYPE_SOP_PRE_JOB_TRAINING);
                    adapterBean.setData(sopPreJobTrainingBean);
                    adapterBeans.add(adapterBean);
                }
            }

            // Arrangement rows follow all training rows and are tagged TYPE_ARRANGE.
            List<ArrangeInfoBean> arrangeInfoBeanList = allArrange.getList();
            if (arrangeInfoBeanList != null && arrangeInfoBeanList.size() > 0) {
                for (ArrangeInfoBean arrangeInfoBean : arrangeInfoBeanList) {
                    ArrangementAdapterBean adapterBean = new ArrangementAdapterBean();
                    adapterBean.setType(TYPE_ARRANGE);
                    adapterBean.setData(arrangeInfoBean);
                    adapterBeans.add(adapterBean);
                }
            }
        }
        // A null allArrange clears the rows, so none of the previous data stays on screen.
        setData(adapterBeans);
    }

    @Override
    public void onBindItemHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatches on the row's tag so the holder cast and the data cast match what
        // onCreateItemHolder built for that type.
        switch (this.data.get(position).getType()) {
            case TYPE_ARRANGE: {
                ArrangeViewHolder viewHolder = (ArrangeViewHolder) holder;
                ArrangeInfoBean data = (ArrangeInfoBean) this.data.get(position).getData();
                // Rows exist only if allArrange was non-null when they were built. The row gets
                // the list's event config plus the stored startDate.
                viewHolder.bindData(allArrange.getEventConfig(), data, startDate, listener);
            }
            // The break sits outside the case block's braces, and it is this break that stops
            // fall-through into the next case.
            break;
            case TYPE_SOP_PRE_JOB_TRAINING: {
                SopTrainingViewHolder viewHolder = (SopTrainingViewHolder) holder;
                SopPreJobTrainingBean preJobTrainingBean = (SopPreJobTrainingBean) this.data.get(position).getData();
                viewHolder.bindData(preJobTrainingBean);
            }
            break;

            // Rows with any other tag are left unbound.
            default:
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemHolder(ViewGroup parent, int viewType) {
        // Only the two tags set in initDisplayData reach here as viewType.
        switch (viewType) {
            case TYPE_ARRANGE:
                // The layout is inflated with a null root, so no layout params come from the
                // RecyclerView parent.
                return new ArrangeViewHolder(inflater.inflate(ArrangeViewHolder.getLayoutId(), null));
            case TYPE_SOP_PRE_JOB_TRAINING:
                return new SopTrainingViewHolder(inflater.inflate(SopTrainingViewHolder.getLayoutId(), null));
            default:
                return null;
        }
    }

    @Override
    public int getItemType(int position) {
        return this.data.get(position).getType();
    }

    public interface IItemButtonClickListener {
        /**
         * Unlike the new adapter's callback, this one also carries a paidTotal amount.
         */
        void onCheckClick(View v, ArrangeInfoBean bean, long paidTotal);

        void onTemperateClick(ArrangeInfoBean bean);

        void onMoreActionClick(View view, ArrangeInfoBean bean);

        void toItineraryClick(ArrangeInfoBean bean);

        void onTelsClick(ArrangeInfoBean bean);

        /**
         * Navigation here passes a warehouse bean rather than a view and arrangement.
         */
        void onNavigationClick(WareHouseBean bean);
    }
}
