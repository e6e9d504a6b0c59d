/*
 * Binds premium records into a list where each row shows a heading built from the title's text and
 * value, a status text colored by the title type, and a stack of detail rows. onBindItemHolder
 * fills the heading and status, then calls bindData, which rebuilds the detail stack from the
 * record's detail list. For each detail whose fee is not empty, addView appends a fee tag to that
 * detail row. onCreateItemHolder inflates the row layout, and the holder binds its views by id.
 */
package com.nortevex.driver.components.income.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calterel.refresh.BaseRecyclerViewAdapter;
import com.nortevex.driver.R;
import com.nortevex.driver.components.income.bean.PremiumDetailListBean;
import com.nortevex.driver.components.income.view.ConsumptionDetailView;
import com.nortevex.driver.components.welfare.bean.ExtraBean;
import com.nortevex.driver.util.StringUtil;
import com.nortevex.driver.util.UIUtil;

import java.util.List;

public class PremiumDetailAdapter extends BaseRecyclerViewAdapter<PremiumDetailListBean.ContentBean> {
    /**
     * Type codes compared with the title's type to pick the status color: 1, 2 and 3 map to the
     * normal, red and done colors, and any other value sets no color here.
     */
    public static int HAD_PAID = 1;
    public static int NEED_PAY = 2;
    public static int ALREADY_RETREATED = 3;

    public PremiumDetailAdapter(Context context, RecyclerView recyclerView) {
        super(context, recyclerView);
    }

    @Override
    public void onBindItemHolder(RecyclerView.ViewHolder holder, int position) {
        ItemViewHolder itemHolder = (ItemViewHolder) holder;
        // The heading is the title text followed directly by the value's string form, so a title
        // of "Premium " with value 300 shows "Premium 300". getValue must not be null.
        itemHolder.tvPremiumMoney.setText(new StringBuilder(data.get(position).getTitle().getTitle()).append(data.get(position).getTitle().getValue().toString()));
        itemHolder.tvPremiumStatus.setText(data.get(position).getTitle().getExtra());
        if (data.get(position).getTitle().getType() == HAD_PAID) {
            itemHolder.tvPremiumStatus.setTextColor(res.getColor(R.color.status_normal));
        } else if (data.get(position).getTitle().getType() == NEED_PAY) {
            itemHolder.tvPremiumStatus.setTextColor(res.getColor(R.color.red));
        } else if (data.get(position).getTitle().getType() == ALREADY_RETREATED) {
            itemHolder.tvPremiumStatus.setTextColor(res.getColor(R.color.status_done));
        }
        bindData(itemHolder, position);
    }

    private void bindData(ItemViewHolder holder, int position) {
        // Holders are reused across rows, so the previous record's detail views are cleared before
        // this record's are added.
        holder.llayout.removeAllViews();
        // One params object is shared by every detail row: full width, natural height and a 6dp
        // gap below each.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, 0, 0, UIUtil.dip2px(6));

        List<ExtraBean> extraBeanList = data.get(position).getDetail();
        for (int i = 0; i < extraBeanList.size(); i++) {
            ConsumptionDetailView view = new ConsumptionDetailView(context);
            view.bindData(extraBeanList.get(i));
            holder.llayout.addView(view, layoutParams);
            // The fee tag is added only after the row is already in the layout, and rows with an
            // empty fee get no tag.
            if (!StringUtil.isEmpty(extraBeanList.get(i).getFee())) {
                addView(view, extraBeanList.get(i).getFee());
            }
        }
    }

    private void addView(ConsumptionDetailView view, String fee) {
        // The tag is a 12sp white label on the tag background color, with a 10dp left margin
        // separating it from the content.
        TextView tv_tag = new TextView(context);
        tv_tag.setTextColor(res.getColor(R.color.white));
        tv_tag.setTextSize(12);
        tv_tag.setBackgroundColor(res.getColor(R.color.tag_bg));
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(UIUtil.dip2px(10), 0, 0, 0);
        tv_tag.setText(fee);
        final TextView content = view.getContent();
        // Content wider than 120dp, measured here without limits, is capped at 120dp so the tag
        // next to it keeps room.
        int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        content.measure(unspecified, unspecified);
        if (content.getMeasuredWidth() > UIUtil.dip2px(120)) {
            content.setWidth(UIUtil.dip2px(120));
        }
        // The tag is appended last, so it follows the content view in the detail view's child
        // order.
        view.addView(tv_tag, layoutParams);
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(inflater.inflate(R.layout.item_premium_detail, null));
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_premium_money)
        TextView tvPremiumMoney;
        @BindView(R.id.tv_premium_status)
        TextView tvPremiumStatus;
        @BindView(R.id.ll_content)
        LinearLayout llayout;

        public ItemViewHolder(View itemView) {
            super(itemView);
            // ButterKnife fills the three annotated fields from itemView by their ids, and it must
            // do so before onBindItemHolder reads them.
            ButterKnife.bind(this, itemView);
        }
    }
}
