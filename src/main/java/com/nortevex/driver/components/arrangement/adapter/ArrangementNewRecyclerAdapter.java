/*
 * Turns an ArrangeListBean into one adapter row per ArrangeInfoBean and binds each row through
 * ArrangeNewViewHolder. Each row also gets the whole list bean, the click listener and the helper,
 * so the holder can wire its buttons. setArrangementData is the entry point: it stores the bean,
 * rebuilds the rows through initDisplayData and setData, and removes the keep-alive reminder when
 * the shown date is today. onCreateItemHolder ignores viewType and always inflates
 * item_arrange_new.
 */
package com.nortevex.driver.components.arrangement.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenlavel.common.utils.LogUtil;
import com.calterel.refresh.BaseRecyclerViewAdapter;
import com.calterel.refresh.YnRefreshLinearLayout;
import com.nortevex.driver.R;
import com.nortevex.driver.components.arrangement.adapter.viewholder.ArrangeNewViewHolder;
import com.nortevex.driver.components.arrangement.bean.ArrangeInfoBean;
import com.nortevex.driver.components.arrangement.bean.ArrangeListBean;
import com.nortevex.driver.components.arrangement.bean.ArrangementAdapterBean;
import com.nortevex.driver.components.arrangement.helper.ArrangementCheckClickHelper;
import com.nortevex.driver.components.arrangement.utils.BackgroundRemindUtil;
import com.nortevex.driver.util.TimeUtil;

import java.util.ArrayList;
import java.util.List;

public class ArrangementNewRecyclerAdapter extends BaseRecyclerViewAdapter<ArrangementAdapterBean> {

    private IItemButtonClickListener listener;
    /**
     * Kept so that onBindItemHolder can pass the whole list bean to every row, not only the row's
     * own bean.
     */
    private ArrangeListBean allArrange;

    private ArrangementCheckClickHelper helper;

    public ArrangementNewRecyclerAdapter(Context context, YnRefreshLinearLayout refreshLayout, IItemButtonClickListener typeClickListener,
                                         ArrangementCheckClickHelper helper) {
        super(context, refreshLayout);
        listener = typeClickListener;
        this.helper=helper;
    }

    /**
     * startDate is only compared with today's date and is not stored. The rows are rebuilt before
     * that comparison, so the data refreshes whatever the date.
     */
    public void setArrangementData(String startDate, ArrangeListBean arrange) {
        this.allArrange = arrange;
        initDisplayData();
        //当前日期的时候移除保活提醒弹框;
        String currentDate = TimeUtil.getTodayDateString();
        // Calling equals on today's string means a null startDate just yields false. When
        // startDate matches TimeUtil.getTodayDateString(), the reminder is removed.
        if(currentDate.equals(startDate)){
            BackgroundRemindUtil.remove();
        }
    }

  /**
   * A null allArrange, or a null or empty list, calls setData with an empty list and clears the
   * rows.
   */
  private void initDisplayData() {
        List<ArrangementAdapterBean> adapterBeans = new ArrayList<>();
        if (allArrange != null) {
            // The logged count covers only the arrangement list, with 0 when it is null.
            LogUtil.i("allArrange=" + allArrange + ";运力条数=" + (allArrange.getList() == null ? 0 : allArrange.getList().size()));
            List<ArrangeInfoBean> arrangeInfoBeanList = allArrange.getList();
            if (arrangeInfoBeanList != null && arrangeInfoBeanList.size() > 0) {
                for (ArrangeInfoBean arrangeInfoBean : arrangeInfoBeanList) {
                    ArrangementAdapterBean adapterBean = new ArrangementAdapterBean();
                    adapterBean.setData(arrangeInfoBean);
                    adapterBeans.add(adapterBean);
                }
            }
        }
        // Runs even when adapterBeans is empty, so old rows do not linger.
        setData(adapterBeans);
    }

    @Override
    public void onBindItemHolder(RecyclerView.ViewHolder holder, int position) {
        ArrangeNewViewHolder viewHolder = (ArrangeNewViewHolder) holder;
        // The cast holds because initDisplayData only ever stores ArrangeInfoBean as row data.
        ArrangeInfoBean data = (ArrangeInfoBean) this.data.get(position).getData();
        viewHolder.bindData(allArrange, data, listener, position, helper);
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemHolder(ViewGroup parent, int viewType) {
        // Passing parent with false gives the view the parent's layout params while leaving
        // attachment to RecyclerView.
        return new ArrangeNewViewHolder(LayoutInflater.from(context).inflate(R.layout.item_arrange_new, parent, false));
    }

    @Override
    public int getItemType(int position) {
        // This adapter never calls setType, so each row reports whatever type its
        // ArrangementAdapterBean already carries.
        return this.data.get(position).getType();
    }

    /**
     * These are callbacks the view holder fires from a row's buttons. onOpenClick also reports the
     * row position and whether the row is being opened.
     */
    public interface IItemButtonClickListener {
        void onCheckClick(View view, ArrangeInfoBean bean);

        void onTemperateClick(ArrangeInfoBean bean);

        void onOpenClick(ArrangeInfoBean bean, int position, boolean isOpen);

        void onMoreActionClick(View view, ArrangeInfoBean bean);

        void toItineraryClick(ArrangeInfoBean bean);

        void onTelsClick(ArrangeInfoBean bean);

        void onNavigationClick(View view, ArrangeInfoBean bean);



        void onInsuranceTipsClick();
    }
}
