/*
 * Lists detail block rows, each with a date, a time, a signed amount and a type label, followed by
 * a bottom row that shows the log id, date and amount given to the constructor. View types 0 to 2
 * share the detail layout and type 3 uses the bottom layout; getItemType reads the type from each
 * block bean. Both date paths parse with DrawableMoneyLogBean.parseDate, format with
 * TimeUtil.monthDayTimeFormat and split on a space into a date part and a time part. The holders'
 * views are bound by ButterKnife.
 */
package com.nortevex.driver.components.income.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calterel.refresh.BaseRecyclerViewAdapter;
import com.calterel.refresh.YnRefreshLinearLayout;
import com.nortevex.driver.R;
import com.nortevex.driver.components.income.bean.DrawableMoneyDetailBean;
import com.nortevex.driver.components.income.bean.DrawableMoneyLogBean;
import com.nortevex.driver.util.AppUtil;
import com.nortevex.driver.util.TimeUtil;

public class DrawableMoneyDetailRecyclerAdapter
        extends BaseRecyclerViewAdapter<DrawableMoneyDetailBean.DrawableDetailBlockBean> {
    /**
     * Amount shown on the bottom row; the zero check in binding compares it as text.
     */
    private String money;
    private long logId;
    /**
     * Worked out once in the constructor. Index 0 is the date part and index 1 the time part of
     * the bottom row.
     */
    private String[] dateArray;

    public DrawableMoneyDetailRecyclerAdapter(Context c,
                                              YnRefreshLinearLayout ynf,
                                              long logId,
                                              String money,
                                              String date) {
        super(c, ynf);
        this.logId = logId;
        this.money = money;
        // A null or empty date leaves dateArray null. The bottom row then skips its date and time,
        // so those views keep their existing text.
        if (!TextUtils.isEmpty(date)) {
            // The split relies on the formatted text containing a space; with no space, index 1
            // would not exist when the row is bound.
            dateArray = TimeUtil.monthDayTimeFormat.format(DrawableMoneyLogBean.parseDate(date)).split(" ");

        } else {
            dateArray = null;
        }
    }

    @Override
    public void onBindItemHolder(RecyclerView.ViewHolder holder, int position) {
        switch (getItemType(position)) {
            case 0:
            case 1:
            case 2:

                DetailViewHolder detailHolder = (DetailViewHolder) holder;

                DrawableMoneyDetailBean.DrawableDetailBlockBean bean = data.get(position);
                String date = bean.getDate();
                // Every detail row is parsed and formatted again at bind time, with the same
                // reliance on a space between date and time.
                String[] dateParts = TimeUtil.monthDayTimeFormat.format(DrawableMoneyLogBean.parseDate(date)).split(" ");
                detailHolder.dateTv.setText(dateParts[0]);
                detailHolder.timeTv.setText(dateParts[1]);
                detailHolder.moneyTv.setText(AppUtil.addSymbol(bean.getMoney()));
                detailHolder.tipTv.setText(bean.getType_display());
                break;
            case 3:
                BottomViewHolder bottomViewHolder = (BottomViewHolder) holder;
                // The log id is shown as plain decimal text.
                bottomViewHolder.logIdTv.setText(String.valueOf(logId));
                if (dateArray != null) {
                    bottomViewHolder.dateTv.setText(dateArray[0]);
                    bottomViewHolder.timeTv.setText(dateArray[1]);
                }
                bottomViewHolder.tipTv.setText(R.string.withdraw_detail_item_default_reasion);
                // 没金额时不加符号
                if (money.equals("0") || money.equals("0.00")) {
                    bottomViewHolder.moneyTv.setText(money);
                } else {
                    bottomViewHolder.moneyTv.setText(AppUtil.addSymbol(money));
                }
                break;


        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemHolder(ViewGroup parent, int viewType) {
        // Types 0 to 2 create a DetailViewHolder and type 3 a BottomViewHolder. Any other type
        // returns null.
        switch (viewType) {
            case 0:
            case 1:
            case 2:
                return new DetailViewHolder(inflater.inflate(R.layout.item_drawable_money_detail, null));
            case 3:
                return new BottomViewHolder(inflater.inflate(R.layout.item_drawable_money_detail_bottom, null));
            default:
                return null;
        }
    }

    @Override
    public int getItemType(int position) {
        // Each block bean carries its own recycler type, so the bottom row only appears where the
        // data places a bean of type 3.
        return data.get(position).getRecyclerType();
    }


    /**
     * ButterKnife.bind in the constructor fills these fields, so each id must exist in
     * item_drawable_money_detail.
     */
    static class DetailViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_unlock_date)
        TextView dateTv;
        @BindView(R.id.tv_unlock_time)
        TextView timeTv;
        @BindView(R.id.tv_unlock_money)
        TextView moneyTv;
        @BindView(R.id.tv_unlock_act_tip)
        TextView tipTv;

        public DetailViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Reuses the detail row's date, time, money and tip ids and adds the log number; all must
     * exist in item_drawable_money_detail_bottom.
     */
    static class BottomViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_log_number)
        TextView logIdTv;
        @BindView(R.id.tv_unlock_date)
        TextView dateTv;
        @BindView(R.id.tv_unlock_time)
        TextView timeTv;
        @BindView(R.id.tv_unlock_money)
        TextView moneyTv;
        @BindView(R.id.tv_unlock_act_tip)
        TextView tipTv;

        public BottomViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
