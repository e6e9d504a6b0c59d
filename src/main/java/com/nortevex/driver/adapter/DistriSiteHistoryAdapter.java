/*
 * Binds a pull-to-refresh recycler list of distribution-site history entries for
 * DistriSiteHistoryActivity. An entry whose isChecked() is true gets its own view type and is
 * drawn as an unbound 1x1 placeholder, so it takes almost no room. Every other entry inflates
 * dc_item_distri_site and is filled by ViewHolder.bindItem. Taps on a row or its delete button go
 * back to the activity with the bound bean through selectItem and deleteItem.
 */
package com.nortevex.driver.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.nortevex.driver.R;
import com.nortevex.driver.datacenter.bean.DistriSiteBean;
import com.nortevex.driver.ui.DistriSiteHistoryActivity;
import com.nortevex.driver.util.UIUtil;
import com.calterel.refresh.BaseRecyclerViewAdapter;
import com.calterel.refresh.YnRefreshLinearLayout;

public class DistriSiteHistoryAdapter extends
        BaseRecyclerViewAdapter<DistriSiteBean> {

    /**
     * Returned by getItemType for checked entries; onCreateItemHolder and onBindItemHolder both
     * switch on it.
     */
    public static final int ITEM_TYPE_CHECKED = 1;
    DistriSiteHistoryActivity activity;

    /**
     * Resolved once in the constructor: white for normal rows, the invoice_list_first color for
     * rows marked as top.
     */
    int colorWhite;
    int colorYellow;

    public DistriSiteHistoryAdapter(DistriSiteHistoryActivity activity,
                                    YnRefreshLinearLayout pullLayout) {
        super(activity, pullLayout);
        this.activity = activity;
        colorWhite = activity.getResources().getColor(R.color.white);
        colorYellow = activity.getResources().getColor(R.color.invoice_list_first);
    }

    @Override
    public void onBindItemHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Placeholder rows have no fields to fill, so binding stops here.
        if (getItemType(position) == ITEM_TYPE_CHECKED) {
            return;
        }
        ((ViewHolder) viewHolder).bindItem(data.get(position));
    }

    @Override
    public int getItemType(int position) {
        // Entries that are not checked keep whatever type the base adapter gives; only
        // ITEM_TYPE_CHECKED is special-cased.
        return getDatas().get(position).isChecked() ? ITEM_TYPE_CHECKED :
                super.getItemType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        if (viewType == ITEM_TYPE_CHECKED) {
            View view = new View(inflater.getContext());
            view.setBackgroundResource(R.color.tab_bg);
            // A 1 by 1 pixel size keeps the checked entry in the list while showing almost
            // nothing.
            view.setLayoutParams(new ViewGroup.LayoutParams(1, 1));
            // An empty anonymous subclass is needed because RecyclerView.ViewHolder is abstract.
            viewHolder = new RecyclerView.ViewHolder(view) {};
        } else {
            View view = inflater.inflate(R.layout.dc_item_distri_site, parent, false);
            viewHolder = new ViewHolder(view);
        }
        return viewHolder;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @ViewInject(R.id.container)         private View container;

        @ViewInject(R.id.tv_receiver)       private TextView tvReceiver;
        @ViewInject(R.id.tv_contract)       private TextView tvContract;
        @ViewInject(R.id.tv_addr)           private TextView tvAddr;
        @ViewInject(R.id.iv_checked)        private ImageView ivChecked;
        @ViewInject(R.id.wave)              private View wave;
        @ViewInject(R.id.shadow)            private View shadow;

        /**
         * Bean last bound into this holder; the click handlers act on it, so a recycled holder
         * reports its current entry.
         */
        private DistriSiteBean mBean;
        public ViewHolder(View itemView) {
            super(itemView);
            // xUtils fills the @ViewInject fields and wires this holder's @OnClick methods from
            // itemView.
            ViewUtils.inject(this, itemView);
        }

        public void bindItem(DistriSiteBean bean) {
            mBean = bean;
            tvReceiver.setText(bean.getReceiver());
            tvContract.setText(bean.getContract());
            tvAddr.setText(bean.getAddr());
            ivChecked.setImageResource(bean.isChecked() ?
                    R.drawable.ico_check_on : R.drawable.ico_check_normal);

            // Top entries get the yellow background and the sawtooth wave strip with no shadow;
            // other entries get white and a shadow with no wave. Both branches set all three
            // views, which matters because holders are reused.
            if (!bean.isBeTop()) {
                container.setBackgroundColor(colorWhite);
                wave.setVisibility(View.GONE);
                shadow.setVisibility(View.VISIBLE);
            } else {
                container.setBackgroundColor(colorYellow);
                wave.setVisibility(View.VISIBLE);
                shadow.setVisibility(View.GONE);
                UIUtil.setViewBgSawtoothWave(wave);
            }
        }

        @OnClick(R.id.btn_del)
        private void delete(View v) {
            activity.deleteItem(mBean);
        }

        @OnClick(R.id.container)
        private void clickItem(View v) {
            activity.selectItem(mBean);
        }

    }
}
