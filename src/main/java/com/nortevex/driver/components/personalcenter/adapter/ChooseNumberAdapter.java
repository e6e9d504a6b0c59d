/*
 * Lists car-number settings in a RecyclerView, with a single-selection mark and an edit icon on
 * each row, and reports taps to an OnItemClick listener. Binding reads each bean's selected,
 * modifiable and navigate-car fields to set icon visibility and the row text. mSelectedPos is
 * shared between binding and the row click handler: a row tap moves both the mark and the bean
 * flag from the old row to the tapped one, then passes the bean to the listener. setClickListener
 * must be called before a row can be tapped.
 */
package com.nortevex.driver.components.personalcenter.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calterel.refresh.BaseRecyclerViewAdapter;
import com.nortevex.driver.R;
import com.nortevex.driver.components.personalcenter.bean.CarSettingBean;
import com.nortevex.driver.util.AppUtil;

public class ChooseNumberAdapter extends BaseRecyclerViewAdapter<CarSettingBean> {

    OnItemClick mOnClick;
    /** 选中项 */
    int mSelectedPos = -1;

    public ChooseNumberAdapter(Context context, RecyclerView recyclerView) {
        super(context, recyclerView);
    }

    @Override
    public void onBindItemHolder(RecyclerView.ViewHolder holder, final int position) {
        final CarNumberViewHolder viewHolder = (CarNumberViewHolder) holder;
        final CarSettingBean bean = data.get(position);

        // The selection lives in the bean's flag, which the click handler sets to 1 or 0, so a
        // reused holder shows the right mark when it is bound again.
        if (AppUtil.int2boolean(bean.getCarNumSelected())) {
            viewHolder.imgSelectNumber.setVisibility(View.VISIBLE);
            mSelectedPos = position;
        } else {
            viewHolder.imgSelectNumber.setVisibility(View.INVISIBLE);
        }
        // Modifiable rows show the edit icon. Other rows drop it from the layout with GONE and
        // show the default label instead.
        if (AppUtil.int2boolean(bean.getCarNumModifiable())) {
            viewHolder.imgEditNumber.setVisibility(View.VISIBLE);
            viewHolder.tvDefaultNo.setVisibility(View.GONE);
        } else {
            viewHolder.imgEditNumber.setVisibility(View.GONE);
            viewHolder.tvDefaultNo.setVisibility(View.VISIBLE);

        }
        // A navigate-car value of 200 shows the plate only, and 300 adds the height and, on a new
        // line, the weight. Any other value clears the text.
        if (bean.getNavigateCar() == 200) {
            viewHolder.tvCarNumber.setText(bean.getNavigateCarNum());
        } else if (bean.getNavigateCar() == 300) {
            viewHolder.tvCarNumber.setText(new StringBuilder(bean.getNavigateCarNum())
                    .append(bean.getCarHeightDisplay())
                    .append("\n")
                    .append(bean.getCarWeightDisplay()));
        } else {
            viewHolder.tvCarNumber.setText("");
        }

        viewHolder.rlayoutItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This returns null when the previously selected row has no view on screen. In
                // that case the else branch below handles the row.
                CarNumberViewHolder oldViewHolder = (CarNumberViewHolder) recyclerView.findViewHolderForLayoutPosition(mSelectedPos);
                if (oldViewHolder != null) {
                    oldViewHolder.imgSelectNumber.setVisibility(View.INVISIBLE);
                } else {
                    // 原先选中的item不在屏幕上，通知其刷新
                    if (mSelectedPos < data.size()) {
                        // The rebind happens later, and by then the bean's flag has been reset to
                        // 0 below, so the row redraws as unselected.
                        notifyItemChanged(mSelectedPos);
                    }
                }
                // The bounds and null checks skip the reset when nothing was selected (-1) or when
                // the list no longer reaches that position.
                if (mSelectedPos >= 0 && mSelectedPos < data.size() && data.get(mSelectedPos) != null) {
                    data.get(mSelectedPos).setCarNumSelected(0);
                }
                // position is the value captured when this row was bound. The new choice is
                // recorded both here and in the bean, so later binds agree with it.
                mSelectedPos = position;
                data.get(mSelectedPos).setCarNumSelected(1);

                viewHolder.imgSelectNumber.setVisibility(View.VISIBLE);
                mOnClick.onItemClickListener(bean);
            }
        });

        viewHolder.imgEditNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps on the edit icon are ignored while no listener is set.
                if (mOnClick != null) {
                    mOnClick.editCarInfoListener(bean);
                }

            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemHolder(ViewGroup viewGroup, int viewType) {
        // Because the row is inflated with a null parent, the layout params on its root element in
        // the XML are not applied.
        return new CarNumberViewHolder(inflater.inflate(R.layout.item_choose_number, null));
    }

    public void setClickListener(OnItemClick click) {
        this.mOnClick = click;
    }

    class CarNumberViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rlayout_number_item)
        RelativeLayout rlayoutItem;
        @BindView(R.id.img_select_number)
        ImageView imgSelectNumber;
        @BindView(R.id.tv_car_number)
        TextView tvCarNumber;
        @BindView(R.id.img_edit_number)
        ImageView imgEditNumber;
        @BindView(R.id.tv_defaul_no)
        TextView tvDefaultNo;

        public CarNumberViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Takes the bean of the tapped row. The adapter holds at most one implementation, set through
     * setClickListener.
     */
    public interface OnItemClick {
        // 点击选择车牌的事件
        void onItemClickListener(CarSettingBean bean);

        // 点击修改车牌的事件
        void editCarInfoListener(CarSettingBean bean);

    }
}
