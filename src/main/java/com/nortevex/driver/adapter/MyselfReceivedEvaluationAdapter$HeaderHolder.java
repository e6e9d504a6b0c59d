package com.nortevex.driver.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.nortevex.driver.R;
import com.nortevex.driver.datacenter.bean.DriverReceivedEvaluationListBean;
import com.nortevex.driver.datacenter.bean.DriverReceivedEvaluationListBean$CountBean;

/**
 * Header row. It shows the average score and six filter buttons with counts, and passes clicks on
 * to the activity's setFilter.
 */
class MyselfReceivedEvaluationAdapter$HeaderHolder implements View.OnClickListener {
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

    final MyselfReceivedEvaluationAdapter adapter;

    /**
     * Filter codes for setFilter(tags, comment, score), where 0 means that criterion is not
     * applied. Each button sets at most one criterion; "all" sets none. The zero constants also
     * serve as displayed counts when no stats are present.
     */
    private static final int NO_SCORE = 0;
    private static final int THREE_SCORE = 3;
    private static final int FOUR_SCORE = 4;
    private static final int FIVE_SCORE = 5;
    private static final int HAVE_TAGS = 1;
    private static final int NO_TAGS = 0;
    private static final int HAVE_COMMENT = 1;
    private static final int NO_COMMENT = 0;

    public MyselfReceivedEvaluationAdapter$HeaderHolder(MyselfReceivedEvaluationAdapter adapter, Context context) {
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
        // averageScore is the string given to the adapter's constructor, not a value derived from
        // the list.
        averageView.setText(adapter.averageScore);
        totalCountView.setText(R.string.total_count_evaluation);

        // Without a count bean, every button shows its label formatted with 0.
        DriverReceivedEvaluationListBean$CountBean stats = evaluationListBean.getCount();
        if (stats != null) {
            allRadio.setText(String.format(adapter.res.getString(R.string.driver_all), stats.getTotal()));
            fiveScoreRadio.setText(String.format(adapter.res.getString(R.string.driver_good), stats.getGood()));
            fourScoreRadio.setText(String.format(adapter.res.getString(R.string.driver_general), stats.getNormal()));
            threeScoreRadio.setText(String.format(adapter.res.getString(R.string.driver_bad), stats.getBad()));
            haveTagRadio.setText(String.format(adapter.res.getString(R.string.driver_have_label), stats.getTags()));
            haveCommentRadio.setText(String.format(adapter.res.getString(R.string.driver_have_evaluate),
                    stats.getComment()));
        } else {
            allRadio.setText(String.format(adapter.res.getString(R.string.driver_all), NO_SCORE));
            fiveScoreRadio.setText(String.format(adapter.res.getString(R.string.driver_good), NO_SCORE));
            fourScoreRadio.setText(String.format(adapter.res.getString(R.string.driver_general), NO_SCORE));
            threeScoreRadio.setText(String.format(adapter.res.getString(R.string.driver_bad), NO_SCORE));
            haveTagRadio.setText(String.format(adapter.res.getString(R.string.driver_have_label), NO_TAGS));
            haveCommentRadio.setText(String.format(adapter.res.getString(R.string.driver_have_evaluate), NO_COMMENT));
        }
        // Listeners are reassigned on every bind. Each assignment replaces the previous one with
        // this same holder.
        allRadio.setOnClickListener(this);
        fiveScoreRadio.setOnClickListener(this);
        fourScoreRadio.setOnClickListener(this);
        threeScoreRadio.setOnClickListener(this);
        haveTagRadio.setOnClickListener(this);
        haveCommentRadio.setOnClickListener(this);
        // After the first click, rebinding leaves the styling from the last click on this reused
        // header view. Rebinding happens through removeShadow's notifyDataSetChanged.
        if (adapter.isInit) {
            checkedAllStatus();
        }
    }

    @Override
    public void onClick(View v) {
        // Cleared before anything else, so the rebind that removeShadow triggers does not reset
        // the selection to "all".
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
        // Runs for every click, including ids that match no case.
        adapter.removeShadow();
    }

    /**
     * The selected button gets white text and the solid background; the other five get green_dark
     * and the unsolid background. All six checked methods must list every button.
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
