/*
 * Fills the driver's info-card rows from a list of InfoCardItemBean: an icon, content text, a tip
 * label, an optional text over the tip, a red-dot count and optional colors. A tap on a row sends
 * the bean's event code to the listener set through setOnItemClickedListener, and a tap on the tip
 * goes to the bean's own listener. The notify methods change the bean at a position in the shared
 * list, then call notifyItemChanged, which makes RecyclerView run onBindViewHolder again for that
 * row.
 */
package com.nortevex.driver.components.personalcenter.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nortevex.driver.R;
import com.nortevex.driver.components.personalcenter.view.YnDriverInfoCardLayout;
import com.nortevex.driver.util.StringUtil;

import java.util.List;

/**
 * Description: 司机个人中心 InfoCard适配器
 */
public class InfoCardItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Kept by reference from the constructor, so edits made here are seen by the caller, and edits
     * made by the caller are seen here.
     */
    private List<YnDriverInfoCardLayout.InfoCardItemBean> data;
    private Context context;

    /**
     * Read when a row is clicked, not when it is bound, so setting it after binding still takes
     * effect; while it is null, row clicks do nothing.
     */
    YnDriverInfoCardLayout.OnAdapterItemClickedListener onItemClickedListener;

    public InfoCardItemAdapter(Context context, List<YnDriverInfoCardLayout.InfoCardItemBean> data) {
        this.data = data;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new InfoCardItemViewHolder(this,
                LayoutInflater.from(context).inflate(R.layout.item_driver_info_card, null));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        InfoCardItemViewHolder holder = (InfoCardItemViewHolder) viewHolder;
        final YnDriverInfoCardLayout.InfoCardItemBean data = this.data.get(i);
        holder.itemIconIv.setImageResource(data.getIconResId());
        holder.contentTv.setText(data.getContent());
        holder.tipTv.setText(data.getTipText());

        //小红点下面覆盖到标签上的文本
        if (!StringUtil.isEmpty(data.getOtherTip())) {
            holder.tipOtherTv.setVisibility(View.VISIBLE);
            holder.tipOtherTv.setText(data.getOtherTip());
        } else {
            holder.tipOtherTv.setVisibility(View.GONE);
        }

        //小红点数字实时显示
        if (data.getTipCount() > 0) {
            holder.tipCountTv.setVisibility(View.VISIBLE);
            // Counts above 99 are capped, so 150 shows "99+" and 7 shows "7"; a count of 0 or less
            // hides the dot.
            String count = (data.getTipCount() > 99) ? "99+" : "" + data.getTipCount();
            holder.tipCountTv.setText(count);
        } else {
            holder.tipCountTv.setVisibility(View.GONE);
        }

        // A color of 0 means none was given, and the view keeps whatever text color it already
        // has.
        if (data.getContentColor() != 0) {
            holder.contentTv.setTextColor(data.getContentColor());
        }

        if (data.getTipTextColor() != 0) {
            holder.tipTv.setTextColor(data.getTipTextColor());
            holder.tipOtherTv.setTextColor(data.getTipTextColor());
        }

        holder.rootRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickedListener != null) {
                    onItemClickedListener.onAdapterItemClick(data.getEventCode());
                }
            }
        });

        // Tip listeners are set when the bean provides one, and cleared otherwise.
        if (data.getOnTipClickedListener() != null) {
            holder.tipTv.setOnClickListener(data.getOnTipClickedListener());
            holder.tipOtherTv.setOnClickListener(data.getOnTipClickedListener());
        } else {
            // setOnClickListener marks a view clickable even when given a null listener, so
            // clickable is turned off again to stop the tip from consuming taps.
            holder.tipTv.setOnClickListener(null);
            holder.tipTv.setClickable(false);
            holder.tipOtherTv.setOnClickListener(null);
            holder.tipOtherTv.setClickable(false);
        }
    }

    public void setOnItemClickedListener(YnDriverInfoCardLayout.OnAdapterItemClickedListener onItemClickedListener) {
        this.onItemClickedListener = onItemClickedListener;
    }

    /**
     * 局部刷新某item项
     *
     * @param i    刷新的position
     * @param data 刷新的数据
     */
    public void notifyRefreshItemChanged(int i, YnDriverInfoCardLayout.InfoCardItemBean data) {
        // A null list, or a position at or beyond the list size, is ignored without any notice.
        if (this.data != null && this.data.size() > i) {
            this.data.set(i, data);
            notifyItemChanged(i);
        }
    }

    /**
     * 修改给定position的先下是的内容
     *
     * @param i          position
     * @param tipText    标签文本
     * @param otherTip   标签下面覆盖的文字
     * @param clickLisn  点击事件
     */
    public void notifyTipTextChange(int i, String tipText, String otherTip,
                                    View.OnClickListener clickLisn) {
        if (this.data != null && this.data.size() > i) {
            YnDriverInfoCardLayout.InfoCardItemBean data = this.data.get(i);
            data.setTipText(tipText);
            data.setOtherTip(otherTip);
            data.setOnTipClickedListener(clickLisn);
            // The same bean is edited in place and passed back, so the set in
            // notifyRefreshItemChanged only serves to trigger the row refresh.
            notifyRefreshItemChanged(i, data);
        }
    }

    /**
     * 修改指定position的小红点数字值
     *
     * @param i position
     * @param num 值
     */
    public void notifyTipCountChange(int i, int num) {
        if (this.data != null && this.data.size() > i) {
            YnDriverInfoCardLayout.InfoCardItemBean data = this.data.get(i);
            // A count of 0 hides the red dot on the next bind.
            data.setTipCount(num);
            notifyRefreshItemChanged(i, data);
        }
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }
}
