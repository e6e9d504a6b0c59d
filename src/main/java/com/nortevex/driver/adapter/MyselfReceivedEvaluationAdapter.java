/*
 * Feeds a ListView that shows a driver's received evaluations, with one header row above the
 * evaluation rows. The backing list starts with a null placeholder at index 0, so position 0 is
 * always the header, built by HeaderHolder from the count bean passed in at construction. Every
 * later position is an evaluation bean rendered by ItemHolder; addAll appends beans and clear
 * resets the list to just the placeholder. Each row view is tagged with a StateHolder holding the
 * holder that built it, and the two view types keep ListView from handing a header view to an item
 * position or the reverse. Tapping a filter radio in the header restyles the six buttons, passes
 * tag, comment and score filter values to the owning activity's setFilter, then nudges the list by
 * one pixel through removeShadow and refreshes it.
 */
package com.nortevex.driver.adapter;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.nortevex.driver.components.personalcenter.bean.DriverReceivedEvaluationListBean;
import com.nortevex.driver.components.personalcenter.bean.DriverReceivedEvaluationListBean.DriverReceivedEvaluationBean;
import com.nortevex.driver.ui.MyselfReceivedEvaluationActivity;
import com.nortevex.driver.util.LogUtil;

import java.util.ArrayList;
import java.util.List;
import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import com.nortevex.driver.R;
import com.nortevex.driver.components.personalcenter.bean.DriverReceivedEvaluationListBean.CountBean;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import com.nortevex.driver.common.widget.GridViewInScroll;

public class MyselfReceivedEvaluationAdapter extends BaseAdapter {

    /**
     * Receives the same beans as arrayList, minus the header placeholder; addAll and clear keep
     * the two lists in step.
     */
    private List<DriverReceivedEvaluationListBean.DriverReceivedEvaluationBean> evaluationList = new ArrayList<DriverReceivedEvaluationListBean.DriverReceivedEvaluationBean>();
    /**
     * Owning activity: supplies resources and the inflater context, and receives filter choices
     * through setFilter when a header radio is tapped.
     */
    MyselfReceivedEvaluationActivity con;
    Resources res;
    /**
     * Shown as-is in the header's average field on every header bind; it is set only in the
     * constructor.
     */
    String averageScore;
    /**
     * Stays true until the first header radio click; while true, each header bind highlights the
     * "all" button. After a click it stays false, so later rebinds keep the user's highlighted
     * choice.
     */
    boolean isInit = true;

    /**
     * Target of the one-pixel scroll in removeShadow; stays null until setDpListView is called.
     */
    private View listView;

    /**
     * Source of the header counts; fixed at construction and not changed by addAll or clear.
     */
    private DriverReceivedEvaluationListBean evaluationListBean;

    // Holder化
    private final int TYPE_HEADER = 0;
    /**
     * TYPE_HEADER and TYPE_ITEM are the values ListView receives from getItemViewType, and they
     * must stay below TYPE_COUNT. ListView keeps a separate pool of recycled views for each type.
     */
    private final int TYPE_ITEM = 1;
    private final int TYPE_COUNT = 2;


    /**
     * Index 0 always holds null for the header; items start at index 1. Example: after addAll of
     * three beans the size is 4, and positions 1 to 3 map to the beans in insertion order.
     */
    private ArrayList<Object> arrayList = new ArrayList<Object>();

    /**
     * The header placeholder is added here, so even with no evaluations getCount is 1 and the
     * header still shows.
     */
    public MyselfReceivedEvaluationAdapter(MyselfReceivedEvaluationActivity context, String averageScore,
            DriverReceivedEvaluationListBean evaluationListBeans) {
        this.con = context;
        this.res = this.con.getResources();
        this.averageScore = averageScore;
        this.evaluationListBean = evaluationListBeans;

        addHeader();
    }

    /**
     * Must be called before any header click for removeShadow to scroll anything.
     */
    public void setDpListView(View listView) {
        this.listView = listView;
    }

    /**
     * Adds the null placeholder that makes position 0 the header.
     */
    private void addHeader() {
        arrayList.add(null);
    }

    /**
     * Appends after any existing items. The caller must still call notifyDataSetChanged for the
     * list to redraw.
     */
    public void addAll(List<DriverReceivedEvaluationListBean.DriverReceivedEvaluationBean> newList) {
        this.evaluationList.addAll(newList);
        this.arrayList.addAll(newList);
    }

    /**
     * 清理所有的数据
     */
    public void clear() {
        // Both lists are emptied, then the placeholder is added back so position 0 remains the
        // header.
        arrayList.clear();
        evaluationList.clear();
        addHeader();
    }

    /**
     * 获取ListView某一项item的类型：是header还是普通的列表项
     * 
     * @param position
     */
    @Override
    public int getItemViewType(int position) {
        // Only the first position is the header. Every other position, including any out of range,
        // is reported as an item.
        return position == 0 ? TYPE_HEADER : TYPE_ITEM;
    }

    /**
     * 获取ListView中的类型总数，ListView会预先的分配空间给这几个类型
     */
    @Override
    public int getViewTypeCount() {
        // Two types, header and item, so recycled views are only offered back to rows of the same
        // kind.
        return TYPE_COUNT;
    }

    @Override
    public int getCount() {
        // Includes the header placeholder, so the value is one more than the number of
        // evaluations.
        return arrayList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null at position 0 (the header placeholder), and an evaluation bean at any other
        // position.
        return arrayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable across clear or insertions.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        LogUtil.d("getView");
        View returnView = null;
        // Dispatches on view type; the default branch cannot be reached with the current two-way
        // getItemViewType.
        switch (getItemViewType(position)) {
            case TYPE_HEADER:
                LogUtil.d("type_header");
                returnView = getHeaderView(view);
                break;
            case TYPE_ITEM:
                LogUtil.d("type_item");
                // 获取item的item项
                returnView = getItemView(position, view);
                break;
            default:
                throw new IllegalArgumentException("data invalid");
        }
        return returnView;
    }

    /**
     * Flips between -1 and 1 on each removeShadow call, so successive calls scroll down one pixel,
     * then up one pixel, and so on.
     */
    private int moveDis = -1;

    public void removeShadow() {
        // Starting from -1, the first call yields 1 (down one pixel) and the second yields -1
        // (back up), so each pair of calls nets zero movement.
        moveDis = -moveDis;

        // If listView was never set, scrollBy throws a NullPointerException that is caught and
        // printed. notifyDataSetChanged inside the same block is then skipped.
        try {
            listView.scrollBy(0, moveDis);
            listView.invalidate();
            notifyDataSetChanged();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取ListView中item项的数据
     * 
     * @param currentPosition
     *            当前列表项索引
     * @param convertView
     *            当前列表项视图
     */
    private View getItemView(int currentPosition, View convertView) {

        StateHolder stateHolder;
        // A fresh view gets a StateHolder with only itemHolder filled in. A recycled view is
        // trusted to carry that same tag, which holds because ListView only recycles item views
        // into item positions.
        if (convertView == null) {
            // 获取到当前列表的stateHolder
            stateHolder = new StateHolder();
            stateHolder.itemHolder = new ItemHolder(this, con);
            convertView = stateHolder.itemHolder.getView();
            convertView.setTag(stateHolder);
        } else {
            stateHolder = (StateHolder) convertView.getTag();
        }
        // The cast holds because getItemView is only reached for positions above 0, where
        // arrayList contains beans.
        DriverReceivedEvaluationListBean.DriverReceivedEvaluationBean currentItem = (DriverReceivedEvaluationListBean.DriverReceivedEvaluationBean) getItem(currentPosition);
        // The position is passed along so the holder can tell whether this is the last row.
        stateHolder.itemHolder.setData(currentItem, currentPosition);
        return convertView;
    }

    /**
     * 获取ListView的header项的数据
     * 
     * @param convertView
     *            头部视图
     */
    private View getHeaderView(View convertView) {
        StateHolder stateHolder;
        // Same reuse pattern as item rows, but only headerHolder is set in the tag.
        if (convertView == null) {
            stateHolder = new StateHolder();
            stateHolder.headerHolder = new HeaderHolder(this, con);
            convertView = stateHolder.headerHolder.getView();
            convertView.setTag(stateHolder);
        } else {
            stateHolder = (StateHolder) convertView.getTag();
        }

        // Rebinds the counts on every header getView, so labels refresh after notifyDataSetChanged
        // even though the view itself is reused.
        stateHolder.headerHolder.setData(evaluationListBean);
        return convertView;
    }

    /**
     * Header row: shows the average score and total label, plus six filter radios labelled with
     * counts. It acts as the single click listener for all six radios.
     */
    static class HeaderHolder implements View.OnClickListener {
        public TextView averageView;
        public TextView totalCountView;
        public TextView explainView;
        public LinearLayout totalLayout;
        private RadioButton allRadio;
        private RadioButton fiveScoreRadio;
        private RadioButton fourScoreRadio;
        private RadioButton threeScoreRadio;
        private RadioButton haveTagRadio;
        private RadioButton haveCommentRadio;
        private LinearLayout container;

        /**
         * Back-reference used for resources, averageScore, isInit, the activity callback and
         * removeShadow.
         */
        final MyselfReceivedEvaluationAdapter adapter;

        /**
         * Argument values for setFilter. A score of NO_SCORE and a flag of 0 mean that criterion
         * is not applied; 3, 4 and 5 select a score, and 1 turns the tag or comment filter on.
         */
        private static final int NO_SCORE = 0;
        private static final int THREE_SCORE = 3;
        private static final int FOUR_SCORE = 4;
        private static final int FIVE_SCORE = 5;
        private static final int HAVE_TAGS = 1;
        private static final int NO_TAGS = 0;
        private static final int HAVE_COMMENT = 1;
        private static final int NO_COMMENT = 0;

        /**
         * Inflates without a parent, so the returned container becomes the header row view as-is.
         */
        public HeaderHolder(MyselfReceivedEvaluationAdapter adapter, Context context) {
            this.adapter = adapter;
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            container = (LinearLayout) inflater.inflate(R.layout.headerview_myself_received_evaluation, null);

            averageView = (TextView) container.findViewById(R.id.tv_average_score);
            totalCountView = (TextView) container.findViewById(R.id.tv_amount_assess);
            explainView = (TextView) container.findViewById(R.id.tv_content_comparizen_explain);
            totalLayout = (LinearLayout) container.findViewById(R.id.ll_all_category);
            allRadio = (RadioButton) container.findViewById(R.id.radiobutton_all);
            fiveScoreRadio = (RadioButton) container.findViewById(R.id.radiobutton_good);
            fourScoreRadio = (RadioButton) container.findViewById(R.id.radiobutton_general);
            threeScoreRadio = (RadioButton) container.findViewById(R.id.radiobutton_bad);
            haveTagRadio = (RadioButton) container.findViewById(R.id.radiobutton_label);
            haveCommentRadio = (RadioButton) container.findViewById(R.id.radiobutton_remark);
        }

        public View getView() {
            return container;
        }

        public void setData(DriverReceivedEvaluationListBean evaluationListBean) {
            // The total label is a fixed string resource and does not include a count.
            averageView.setText(adapter.averageScore);
            totalCountView.setText(R.string.total_count_evaluation);

            // Each label is built from a format string plus one count. Example: with total 12 and
            // good 7, the "all" and "good" labels receive 12 and 7.
            DriverReceivedEvaluationListBean.CountBean stats = evaluationListBean.getCount();
            if (stats != null) {
                allRadio.setText(String.format(adapter.res.getString(R.string.driver_all), stats.getTotal()));
                fiveScoreRadio.setText(String.format(adapter.res.getString(R.string.driver_good), stats.getGood()));
                fourScoreRadio.setText(String.format(adapter.res.getString(R.string.driver_general), stats.getNormal()));
                threeScoreRadio.setText(String.format(adapter.res.getString(R.string.driver_bad), stats.getBad()));
                haveTagRadio.setText(String.format(adapter.res.getString(R.string.driver_have_label), stats.getTags()));
                haveCommentRadio.setText(String.format(adapter.res.getString(R.string.driver_have_evaluate),
                        stats.getComment()));
            } else {
                // With no count bean, every label is formatted with 0 so no button shows a stale
                // value.
                allRadio.setText(String.format(adapter.res.getString(R.string.driver_all), NO_SCORE));
                fiveScoreRadio.setText(String.format(adapter.res.getString(R.string.driver_good), NO_SCORE));
                fourScoreRadio.setText(String.format(adapter.res.getString(R.string.driver_general), NO_SCORE));
                threeScoreRadio.setText(String.format(adapter.res.getString(R.string.driver_bad), NO_SCORE));
                haveTagRadio.setText(String.format(adapter.res.getString(R.string.driver_have_label), NO_TAGS));
                haveCommentRadio.setText(String.format(adapter.res.getString(R.string.driver_have_evaluate), NO_COMMENT));
            }
            // Listeners are set again on each bind; they replace the earlier ones, so the same
            // holder stays the handler.
            allRadio.setOnClickListener(this);
            fiveScoreRadio.setOnClickListener(this);
            fourScoreRadio.setOnClickListener(this);
            threeScoreRadio.setOnClickListener(this);
            haveTagRadio.setOnClickListener(this);
            haveCommentRadio.setOnClickListener(this);
            // Applies the default "all" highlight only before any click has happened.
            if (adapter.isInit) {
                checkedAllStatus();
            }
        }

        /**
         * Arguments to setFilter are in the order tags flag, comment flag, score. Example: tapping
         * the good button sends (0, 0, 5); tapping the label button sends (1, 0, 0).
         */
        @Override
        public void onClick(View v) {
            // Cleared before dispatch, so the rebind triggered by removeShadow's
            // notifyDataSetChanged keeps the new highlight instead of resetting to "all".
            adapter.isInit = false;

            switch (v.getId()) {
                case R.id.radiobutton_all:
                    checkedAllStatus();
                    adapter.con.setFilter(NO_TAGS, NO_COMMENT, NO_SCORE);
                    break;
                case R.id.radiobutton_good:
                    checkedFiveScoreStatus();
                    adapter.con.setFilter(NO_TAGS, NO_COMMENT, FIVE_SCORE);
                    break;
                case R.id.radiobutton_general:
                    checkedFourScoreStatus();
                    adapter.con.setFilter(NO_TAGS, NO_COMMENT, FOUR_SCORE);
                    break;
                case R.id.radiobutton_bad:
                    checkedThreeScoreStatus();
                    adapter.con.setFilter(NO_TAGS, NO_COMMENT, THREE_SCORE);
                    break;
                case R.id.radiobutton_label:
                    checkedHaveTagStatus();
                    adapter.con.setFilter(HAVE_TAGS, NO_COMMENT, NO_SCORE);
                    break;
                case R.id.radiobutton_remark:
                    checkedHaveCommentStatus();
                    adapter.con.setFilter(NO_TAGS, HAVE_COMMENT, NO_SCORE);
                    break;
                default:
                    break;
            }
            // Runs for every click, including ids that match no case, and triggers the scroll
            // nudge and data refresh.
            adapter.removeShadow();
        }

        /**
         * Each checked* method marks one radio as selected (white text, solid background) and
         * resets the other five (dark green text, unsolid background). All six must be touched
         * because the styles are set by hand, not through the radio-group checked state.
         */
        private void checkedAllStatus() {
            allRadio.setTextColor(adapter.res.getColor(R.color.white));
            fiveScoreRadio.setTextColor(adapter.res.getColor(R.color.green_dark));
            fourScoreRadio.setTextColor(adapter.res.getColor(R.color.green_dark));
            threeScoreRadio.setTextColor(adapter.res.getColor(R.color.green_dark));
            haveTagRadio.setTextColor(adapter.res.getColor(R.color.green_dark));
            haveCommentRadio.setTextColor(adapter.res.getColor(R.color.green_dark));
            allRadio.setBackgroundResource(R.drawable.received_evaluation_knob_right_solid);
            fiveScoreRadio.setBackgroundResource(R.drawable.money_knob_right_unsolid);
            fourScoreRadio.setBackgroundResource(R.drawable.money_knob_right_unsolid);
            threeScoreRadio.setBackgroundResource(R.drawable.money_knob_right_unsolid);
            haveTagRadio.setBackgroundResource(R.drawable.money_knob_right_unsolid);
            haveCommentRadio.setBackgroundResource(R.drawable.money_knob_right_unsolid);
        }

        private void checkedFiveScoreStatus() {
            allRadio.setTextColor(adapter.res.getColor(R.color.green_dark));
            fiveScoreRadio.setTextColor(adapter.res.getColor(R.color.white));
            fourScoreRadio.setTextColor(adapter.res.getColor(R.color.green_dark));
            threeScoreRadio.setTextColor(adapter.res.getColor(R.color.green_dark));
            haveTagRadio.setTextColor(adapter.res.getColor(R.color.green_dark));
            haveCommentRadio.setTextColor(adapter.res.getColor(R.color.green_dark));
            allRadio.setBackgroundResource(R.drawable.money_knob_right_unsolid);
            fiveScoreRadio.setBackgroundResource(R.drawable.received_evaluation_knob_right_solid);
            fourScoreRadio.setBackgroundResource(R.drawable.money_knob_right_unsolid);
            threeScoreRadio.setBackgroundResource(R.drawable.money_knob_right_unsolid);
            haveTagRadio.setBackgroundResource(R.drawable.money_knob_right_unsolid);
            haveCommentRadio.setBackgroundResource(R.drawable.money_knob_right_unsolid);
        }

        private void checkedFourScoreStatus() {
            allRadio.setTextColor(adapter.res.getColor(R.color.green_dark));
            fiveScoreRadio.setTextColor(adapter.res.getColor(R.color.green_dark));
            fourScoreRadio.setTextColor(adapter.res.getColor(R.color.white));
            threeScoreRadio.setTextColor(adapter.res.getColor(R.color.green_dark));
            haveTagRadio.setTextColor(adapter.res.getColor(R.color.green_dark));
            haveCommentRadio.setTextColor(adapter.res.getColor(R.color.green_dark));
            allRadio.setBackgroundResource(R.drawable.money_knob_right_unsolid);
            fiveScoreRadio.setBackgroundResource(R.drawable.money_knob_right_unsolid);
            fourScoreRadio.setBackgroundResource(R.drawable.received_evaluation_knob_right_solid);
            threeScoreRadio.setBackgroundResource(R.drawable.money_knob_right_unsolid);
            haveTagRadio.setBackgroundResource(R.drawable.money_knob_right_unsolid);
            haveCommentRadio.setBackgroundResource(R.drawable.money_knob_right_unsolid);

        }

        private void checkedThreeScoreStatus() {
            allRadio.setTextColor(adapter.res.getColor(R.color.green_dark));
            fiveScoreRadio.setTextColor(adapter.res.getColor(R.color.green_dark));
            fourScoreRadio.setTextColor(adapter.res.getColor(R.color.green_dark));
            threeScoreRadio.setTextColor(adapter.res.getColor(R.color.white));
            haveTagRadio.setTextColor(adapter.res.getColor(R.color.green_dark));
            haveCommentRadio.setTextColor(adapter.res.getColor(R.color.green_dark));
            allRadio.setBackgroundResource(R.drawable.money_knob_right_unsolid);
            fiveScoreRadio.setBackgroundResource(R.drawable.money_knob_right_unsolid);
            fourScoreRadio.setBackgroundResource(R.drawable.money_knob_right_unsolid);
            threeScoreRadio.setBackgroundResource(R.drawable.received_evaluation_knob_right_solid);
            haveTagRadio.setBackgroundResource(R.drawable.money_knob_right_unsolid);
            haveCommentRadio.setBackgroundResource(R.drawable.money_knob_right_unsolid);
        }

        private void checkedHaveTagStatus() {
            allRadio.setTextColor(adapter.res.getColor(R.color.green_dark));
            fiveScoreRadio.setTextColor(adapter.res.getColor(R.color.green_dark));
            fourScoreRadio.setTextColor(adapter.res.getColor(R.color.green_dark));
            threeScoreRadio.setTextColor(adapter.res.getColor(R.color.green_dark));
            haveTagRadio.setTextColor(adapter.res.getColor(R.color.white));
            haveCommentRadio.setTextColor(adapter.res.getColor(R.color.green_dark));
            allRadio.setBackgroundResource(R.drawable.money_knob_right_unsolid);
            fiveScoreRadio.setBackgroundResource(R.drawable.money_knob_right_unsolid);
            fourScoreRadio.setBackgroundResource(R.drawable.money_knob_right_unsolid);
            threeScoreRadio.setBackgroundResource(R.drawable.money_knob_right_unsolid);
            haveTagRadio.setBackgroundResource(R.drawable.received_evaluation_knob_right_solid);
            haveCommentRadio.setBackgroundResource(R.drawable.money_knob_right_unsolid);
        }

        private void checkedHaveCommentStatus() {
            allRadio.setTextColor(adapter.res.getColor(R.color.green_dark));
            fiveScoreRadio.setTextColor(adapter.res.getColor(R.color.green_dark));
            fourScoreRadio.setTextColor(adapter.res.getColor(R.color.green_dark));
            threeScoreRadio.setTextColor(adapter.res.getColor(R.color.green_dark));
            haveTagRadio.setTextColor(adapter.res.getColor(R.color.green_dark));
            haveCommentRadio.setTextColor(adapter.res.getColor(R.color.white));
            allRadio.setBackgroundResource(R.drawable.money_knob_right_unsolid);
            fiveScoreRadio.setBackgroundResource(R.drawable.money_knob_right_unsolid);
            fourScoreRadio.setBackgroundResource(R.drawable.money_knob_right_unsolid);
            threeScoreRadio.setBackgroundResource(R.drawable.money_knob_right_unsolid);
            haveTagRadio.setBackgroundResource(R.drawable.money_knob_right_unsolid);
            haveCommentRadio.setBackgroundResource(R.drawable.received_evaluation_knob_right_solid);

        }
    }

    /**
     * Evaluation row: rating image, score, period, tag grid, optional comment, customer and
     * warehouse, and evaluation time.
     */
    static class ItemHolder {

        private RelativeLayout container;
        private ImageView ratingBarView;
        private TextView scoreView;
        private TextView rangeView;
        private GridViewInScroll tagGridView;
        private TextView commentView;
        private TextView customerView;
        private TextView evaluateTimeView;
        private View bottomBlockView;

        final MyselfReceivedEvaluationAdapter adapter;

        /**
         * Finds all child views once at construction, so binding a recycled row only sets values.
         */
        public ItemHolder(MyselfReceivedEvaluationAdapter adapter, Context context) {
            this.adapter = adapter;
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            container = (RelativeLayout) inflater.inflate(R.layout.item_myself_received_evaluation, null);
            ratingBarView = (ImageView) container.findViewById(R.id.rb_score);
            scoreView = (TextView) container.findViewById(R.id.tv_score);
            rangeView = (TextView) container.findViewById(R.id.tv_time);
            tagGridView = (GridViewInScroll) container.findViewById(R.id.gv_costom_content);
            commentView = (TextView) container.findViewById(R.id.tv_content);
            customerView = (TextView) container.findViewById(R.id.tv_customer);
            evaluateTimeView = (TextView) container.findViewById(R.id.tv_evaluate_time);
            bottomBlockView = container.findViewById(R.id.line_bottom_block);
        }

        public View getView() {
            return container;
        }

        /**
         * Every field is set on both branches of each condition, because the view may have last
         * shown a different evaluation.
         */
        public void setData(DriverReceivedEvaluationListBean.DriverReceivedEvaluationBean evaluationBean,
                int currentPosition) {
            // Hides the bottom block only on the last row. Example: with a header and three items,
            // getCount is 4, so position 3 hides it and positions 1 and 2 show it.
            if (currentPosition == adapter.getCount() - 1) {
                bottomBlockView.setVisibility(View.GONE);
            } else {
                bottomBlockView.setVisibility(View.VISIBLE);
            }

            float score = evaluationBean.getScore();
            LogUtil.d("score = " + score);
            // Uses exact float matches: 5, 4, 3.8 and 3 each pick an image. Any other score, such
            // as 4.5, matches no branch.
            if (score == 5) {
                ratingBarView.setImageResource(R.drawable.old5);
            } else if (score == 4) {
                ratingBarView.setImageResource(R.drawable.old4);
            } else if (score == 3.8f) {
                ratingBarView.setImageResource(R.drawable.old3);
            } else if (score == 3) {
                ratingBarView.setImageResource(R.drawable.old2);
            } else {
                // Clearing the image keeps a recycled row from showing the previous evaluation's
                // rating.
                ratingBarView.setImageDrawable(null);
            }

            // The numeric score is shown whether or not an image matched.
            scoreView.setText(String.format(adapter.res.getString(R.string.driver_evaluation_score), score));
            rangeView.setText(evaluationBean.getPeriodStart() + adapter.res.getString(R.string.other_connector)
                    + evaluationBean.getPeriodEnd());

            ArrayList tagList = evaluationBean.getTags();
            LogUtil.i(String.format("tagList＝%s", tagList.size()));

            // Builds a new CategoryAdapter on each bind when tags exist; an empty list hides the
            // grid.
            if (tagList.size() > 0) {
                CategoryAdapter customerAdapter = new CategoryAdapter(adapter.con, tagList);
                tagGridView.setAdapter(customerAdapter);
                tagGridView.setVisibility(View.VISIBLE);
            } else {
                tagGridView.setVisibility(View.GONE);
            }

            // TextUtils.isEmpty treats both null and "" as empty, so the comment view is hidden in
            // either case.
            if (TextUtils.isEmpty(evaluationBean.getComment())) {
                commentView.setVisibility(View.GONE);
            } else {
                commentView.setVisibility(View.VISIBLE);
                commentView.setText(evaluationBean.getComment());
            }

            // Customer and warehouse names are joined with a connector string from resources.
            customerView.setText(evaluationBean.getCustomerName() + adapter.res.getString(R.string.customer_warehouse_or)
                    + evaluationBean.getWarehouseName());

            // The evaluation time is inserted into a format string resource.
            evaluateTimeView.setText(String.format(adapter.res.getString(R.string.driver_evaluation_warehouse_time),
                    evaluationBean.getEvaluatedAt()));
        }

    }

    /**
     * View tag shared by both row kinds. A header view fills only headerHolder and an item view
     * fills only itemHolder; the other field stays null.
     */
    static class StateHolder {
        public HeaderHolder headerHolder;
        public ItemHolder itemHolder;

    }
}
