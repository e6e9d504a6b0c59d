/*
 * Binds the rows of a list of undrawable money entries, where each entry's itemDisplayType is both
 * its RecyclerView view type and the key for its row decoration. Values 0 to 3 share one row
 * layout and differ only in which shadows and divider show; value 4 uses a separate bottom layout
 * that shows only an unsigned amount and a label. getItemType feeds onCreateItemHolder and
 * onBindItemHolder with the same value, so each cast in onBindItemHolder matches the holder built
 * for that type. Tapping an ordinary row opens one of two detail screens, chosen by whether the
 * entry has a positive source id.
 */
package com.nortevex.driver.components.income.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calterel.refresh.BaseRecyclerViewAdapter;
import com.calterel.refresh.YnRefreshLinearLayout;
import com.nortevex.driver.R;
import com.nortevex.driver.components.income.bean.UndrawableBriefBean;
import com.nortevex.driver.components.income.ui.BusinessDetailActivity;
import com.nortevex.driver.components.income.ui.UndrawableMoneyDetailActivity;

public class UndrawableMoneyBriefRecyclerAdapter extends BaseRecyclerViewAdapter<UndrawableBriefBean.UndrawableBriefItemBean> {

    public UndrawableMoneyBriefRecyclerAdapter(Context context, YnRefreshLinearLayout refreshLinearLayout) {
        super(context, refreshLinearLayout);
    }

    @Override
    public void onBindItemHolder(RecyclerView.ViewHolder holder, int position) {
        // The view type is read back from the bean through getItemType, so the holder passed in
        // was built by onCreateItemHolder for this same value and the cast in each case matches.
        int viewType = getItemType(position);
        switch (viewType) {
            case 0:
            case 1:
            case 2:
            case 3:

                final UndrawableMoneyBriefRecyclerAdapter.ItemViewHolder itemHolder =
                        (UndrawableMoneyBriefRecyclerAdapter.ItemViewHolder) holder;

                final UndrawableBriefBean.UndrawableBriefItemBean bean = data.get(position);

                // The sign comes from whether the display string contains a minus; on that path
                // only the first character is dropped, so "-12.50" becomes "-¥12.50" and "8.00"
                // becomes "+¥8.00".
                String moneyText;
                if (bean.getMoneyDisplay().contains("-")) {
                    moneyText = "-¥" + bean.getMoneyDisplay().substring(1);
                } else {
                    moneyText = "+¥" + bean.getMoneyDisplay();
                }
                itemHolder.moneyTv.setText(moneyText);
                itemHolder.tipTv.setText(bean.getTypeName());

                // 区分 item的位置，设置顶部阴影，底部阴影（背景）
                if (bean.getItemDisplayType() == 0) {
                    // Every branch sets all three views explicitly because holders are reused
                    // across rows of different types. Type 0 shows the top shadow and divider, 1
                    // shows only the bottom shadow, 2 shows only the divider, and 3 shows both
                    // shadows with no divider. In this case block the type is 0 to 3, so exactly
                    // one branch runs.
                    itemHolder.topShadowIv.setVisibility(View.VISIBLE);
                    itemHolder.bottomShadowIv.setVisibility(View.GONE);
                    itemHolder.bottomLine.setVisibility(View.VISIBLE);
                } else if (bean.getItemDisplayType() == 1) {
                    itemHolder.topShadowIv.setVisibility(View.GONE);
                    itemHolder.bottomShadowIv.setVisibility(View.VISIBLE);
                    itemHolder.bottomLine.setVisibility(View.GONE);
                } else if (bean.getItemDisplayType() == 2) {
                    itemHolder.topShadowIv.setVisibility(View.GONE);
                    itemHolder.bottomShadowIv.setVisibility(View.GONE);
                    itemHolder.bottomLine.setVisibility(View.VISIBLE);
                } else if (bean.getItemDisplayType() == 3) {
                    itemHolder.topShadowIv.setVisibility(View.VISIBLE);
                    itemHolder.bottomShadowIv.setVisibility(View.VISIBLE);
                    itemHolder.bottomLine.setVisibility(View.GONE);
                }

                // The listener is replaced on every bind and captures this position's bean, so a
                // recycled row never opens the entry it showed before.
                itemHolder.contentRl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A positive source id sends the tap to the business detail screen with
                        // the full entry context; zero or a negative id falls through to the
                        // simpler undrawable detail screen.
                        if (bean.getSourceId() > 0) {
                            Intent businessIntent = new Intent(context, BusinessDetailActivity.class);
                            // The source id is passed as a String even though the bean holds it as
                            // a number, so the receiving screen must read it with getStringExtra.
                            businessIntent.putExtra("extra_source_id",
                                    String.valueOf(bean.getSourceId()));
                            businessIntent.putExtra("extra_business_id", bean.getBusinessId());
                            businessIntent.putExtra("extra_source_type", bean.getSourceType());
                            businessIntent.putExtra("extra_time_str", bean.getCreatedAt());
                            businessIntent.putExtra("extra_money", bean.getMoneyDisplay());
                            businessIntent.putExtra("extra_title", bean.getTypeName());
                            context.startActivity(businessIntent);
                        } else {
                            // This screen receives only the type name, the raw money string (still
                            // unformatted) and the code type.
                            Intent detailIntent = new Intent(context, UndrawableMoneyDetailActivity.class);
                            detailIntent.putExtra("extra_reson", bean.getTypeName());
                            detailIntent.putExtra("extra_money", bean.getMoneyDisplay());
                            detailIntent.putExtra("extra_code", bean.getCodeType());
                            context.startActivity(detailIntent);
                        }


                    }
                });

                break;
            case 4:

                final UndrawableMoneyBriefRecyclerAdapter.BottomViewHolder bottomHolder =
                        (UndrawableMoneyBriefRecyclerAdapter.BottomViewHolder) holder;

                final UndrawableBriefBean.UndrawableBriefItemBean bottomItemBean = data.get(position);
                // The bottom row always gets a plain "¥" prefix with no sign, unlike ordinary
                // rows.
                bottomHolder.moneyTv.setText("¥" + bottomItemBean.getMoneyDisplay());

                bottomHolder.tipTv.setText(bottomItemBean.getTypeName());

                break;
            default:
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemHolder(ViewGroup parent, int viewType) {
        // Types 0 to 3 get the ordinary item layout and type 4 gets the bottom layout; the view
        // type values are the same ones getItemType returns.
        RecyclerView.ViewHolder holder = null;

        switch (viewType) {
            case 0:
            case 1:
            case 2:
            case 3:
                holder = new UndrawableMoneyBriefRecyclerAdapter.ItemViewHolder(this,
                        inflater.inflate(R.layout.item_undrawable_money_brief_item, null));
                break;

            case 4:
                holder = new UndrawableMoneyBriefRecyclerAdapter.BottomViewHolder(this,
                        inflater.inflate(R.layout.item_undrawable_money_brief_bottom, null));
                break;
            default: {
                break;
            }
        }

        return holder;
    }

    @Override
    public int getItemType(int position) {
        // The row's type comes straight from its bean, so the list data decides both which layout
        // is used and how each row is decorated.
        UndrawableBriefBean.UndrawableBriefItemBean item = data.get(position);
        return item.getItemDisplayType();
    }

    /**
     * Holds the amount and label views of the bottom row; the view ids are the same ones the
     * ordinary row uses, in a different layout.
     */
    static class BottomViewHolder extends RecyclerView.ViewHolder {

        final UndrawableMoneyBriefRecyclerAdapter adapter;

        TextView moneyTv;
        TextView tipTv;

        public BottomViewHolder(UndrawableMoneyBriefRecyclerAdapter adapter, View itemView) {
            super(itemView);

            this.adapter = adapter;

            moneyTv = (TextView) itemView.findViewById(R.id.item_undrawable_money_brief_tv_money);
            tipTv = (TextView) itemView.findViewById(R.id.item_undrawable_money_brief_tv_tip);
        }
    }

    /**
     * Caches the views that onBindItemHolder updates on an ordinary row, so each bind avoids
     * repeated findViewById lookups.
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder {

        final UndrawableMoneyBriefRecyclerAdapter adapter;
        private LinearLayout rootLl;

        TextView moneyTv;
        TextView tipTv;
        ImageView topShadowIv;
        ImageView bottomShadowIv;
        View bottomLine;
        RelativeLayout contentRl;

        public ItemViewHolder(UndrawableMoneyBriefRecyclerAdapter adapter, View itemView) {
            super(itemView);

            this.adapter = adapter;

            rootLl = (LinearLayout) itemView.findViewById(R.id.item_undrawable_money_brief);
            moneyTv = (TextView) itemView.findViewById(R.id.item_undrawable_money_brief_tv_money);
            tipTv = (TextView) itemView.findViewById(R.id.item_undrawable_money_brief_tv_tip);

            topShadowIv = (ImageView) itemView.findViewById(R.id.item_undrawable_money_brief_top_shadow);
            bottomShadowIv = (ImageView) itemView.findViewById(R.id.item_undrawable_money_brief_bottom_shadow);
            bottomLine = itemView.findViewById(R.id.item_order_old_bottom_line);

            contentRl = (RelativeLayout) itemView.findViewById(R.id.item_undrawable_money_brief_rl);
        }
    }
}
