/*
 * Binds the detail blocks of one withdrawable entry into a RecyclerView, where each block's
 * getRecyclerType picks the row kind: types 0 to 2 use DetailViewHolder and type 3 uses
 * BottomViewHolder. The log id, amount and time passed to the constructor fill the bottom row. The
 * same time string also supplies the date and time shown on the detail rows.
 */
package com.nortevex.driver.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.nortevex.driver.components.income.bean.DrawableMoneyDetailBean.DrawableDetailBlockBean;
import com.nortevex.driver.components.income.bean.DrawableMoneyLogBean;
import com.nortevex.driver.util.AppUtil;
import com.nortevex.driver.util.TimeUtil;
import com.calterel.refresh.BaseRecyclerViewAdapter;
import com.calterel.refresh.YnRefreshLinearLayout;

/**
 * 可提现明细列表
 */
public class DrawableMoneyDetailRecyclerAdapter extends BaseRecyclerViewAdapter<DrawableDetailBlockBean> {

    private long logId;
    private String time, typeDisplay;
    private String money;

    public DrawableMoneyDetailRecyclerAdapter(Context context, YnRefreshLinearLayout containerView, long logId,
                                              String money, String time, String typeDisplay) {
        super(context, containerView);
        this.logId = logId;
        this.time = time;
        this.money = money;
        this.typeDisplay = typeDisplay;
    }

    @Override
    public void onBindItemHolder(RecyclerView.ViewHolder holder, int position) {

        // getItemType and onCreateItemHolder use the same type values, so the casts below match
        // the holder created for each position.
        switch (getItemType(position)) {
            // 0～2：明细行
            case 0:
            case 1:
            case 2:
                DetailViewHolder detailHolder = (DetailViewHolder) holder;
                DrawableDetailBlockBean bean = data.get(position);
                // The formatted text is split on spaces: index 0 goes to the date view and index 1
                // to the time view. This means the pattern's output must contain a space, or the
                // second index throws.
                String date = TimeUtil.monthDayTimeFormat.format(DrawableMoneyLogBean.parseDate(time));
                detailHolder.dateTv.setText(date.split(" ")[0]);
                detailHolder.timeTv.setText(date.split(" ")[1]);
                detailHolder.moneyTv.setText(AppUtil.addSymbol(bean.getMoney()));
                detailHolder.tipTv.setText(bean.getType_display());
                break;
            // 3：底部流水行
            case 3:
                BottomViewHolder bottomHolder = (BottomViewHolder) holder;
                // The log id is shown as plain decimal text through string concatenation.
                bottomHolder.logIdTv.setText(logId + "");
                String dt = TimeUtil.monthDayTimeFormat.format(DrawableMoneyLogBean.parseDate(time));
                bottomHolder.dateTv.setText(dt.split(" ")[0]);
                bottomHolder.timeTv.setText(dt.split(" ")[1]);
                bottomHolder.tipTv.setText("转入可提");
                // Follows the ListView footer's zero rule: "0" and "0.00" are shown without
                // AppUtil.addSymbol.
                if (money.equals("0") || money.equals("0.00")) {
                    bottomHolder.moneyTv.setText(money);
                } else {
                    bottomHolder.moneyTv.setText(AppUtil.addSymbol(money));
                }
                break;
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateItemHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder holder = null;
        // A type outside 0 to 3 returns null.
        switch (viewType) {
            case 0:
            case 1:
            case 2:
                holder = new DetailViewHolder(this, inflater.inflate(2130968777, null));
                break;
            case 3:
                holder = new BottomViewHolder(this, inflater.inflate(2130968773, null));
                break;
        }

        return holder;
    }

    @Override
    public int getItemType(int position) {

        // The type is read from the bean itself, so the data list decides which layout each
        // position gets.
        DrawableDetailBlockBean bean = data.get(position);

        return bean.getRecyclerType();
    }

}
