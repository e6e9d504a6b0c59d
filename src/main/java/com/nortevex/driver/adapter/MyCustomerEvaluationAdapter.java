package com.nortevex.driver.adapter;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.nortevex.driver.datacenter.bean.MyCustomerEvaluationBean;
import com.nortevex.driver.ui.MyCustomerEvaluationActivity;

import java.util.ArrayList;

/**
 * List adapter with two row layouts. A row whose score is 0 is waiting for evaluation; any other
 * score shows as evaluated.
 */
public class MyCustomerEvaluationAdapter extends BaseAdapter {

    MyCustomerEvaluationActivity con;
    Resources res;
    ArrayList<MyCustomerEvaluationBean> evaluationList;
    public final static int TYPE_WAIT_EVALUATE = 0;
    public final static int TYPE_HAS_EVALUATED = 1;
    /**
     * Must equal the number of distinct values getItemViewType returns. ListView recycles a row
     * only into rows of the same type, so each branch can trust the tag on convertView.
     */
    public final static int TYPE_COUNT = 2;

    /**
     * The list is kept by reference, not copied, so later changes to it reach this adapter.
     */
    public MyCustomerEvaluationAdapter(MyCustomerEvaluationActivity con,
            ArrayList<MyCustomerEvaluationBean> list) {
        this.con = con;
        this.evaluationList = list;
        this.res = this.con.getResources();
    }

    @Override
    public int getCount() {
        return evaluationList.size();
    }

    @Override
    public Object getItem(int position) {
        return evaluationList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Only a score of exactly 0 counts as waiting; every other value, negatives included,
        // counts as evaluated.
        MyCustomerEvaluationBean evaluation = (MyCustomerEvaluationBean) getItem(position);
        int score = evaluation.getEvaluationScore();

        int viewType = TYPE_WAIT_EVALUATE;

        switch (score) {
        case 0:
            viewType = TYPE_WAIT_EVALUATE;
            break;
        default:
            viewType = TYPE_HAS_EVALUATED;
            break;
        }
        return viewType;
    }

    @Override
    public int getViewTypeCount() {
        return TYPE_COUNT;
    }

    private View getWaitEvaluateView(int position, View convertView) {
        StateHolder holder;
        View view = null;

        // A new row creates only the holder for its own type. The other StateHolder field stays
        // null, and that is safe because view types keep recycled rows in this branch.
        if (convertView == null) {
            holder = new StateHolder();

            holder.waitEvaluateHolder = new WaitEvaluateStateHolder(this, con);
            view = holder.waitEvaluateHolder.getView();

            view.setTag(holder);
        } else {
            view = convertView;
            holder = (StateHolder) view.getTag();
        }

        MyCustomerEvaluationBean evaluation = (MyCustomerEvaluationBean) getItem(position);
        // Rebinds on every call because a recycled view still shows its previous row.
        holder.waitEvaluateHolder.setData(evaluation, position);

        return view;
    }

    private View getHasEvaluatedView(int position, View convertView) {
        StateHolder holder;
        View view = null;

        if (convertView == null) {
            holder = new StateHolder();

            holder.hasEvaluatedHolder = new HasEvaluatedStateHolder(this, con);
            view = holder.hasEvaluatedHolder.getView();

            view.setTag(holder);
        } else {
            view = convertView;
            holder = (StateHolder) view.getTag();
        }

        MyCustomerEvaluationBean evaluation = (MyCustomerEvaluationBean) getItem(position);
        holder.hasEvaluatedHolder.setData(evaluation, position);

        return view;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;
        int type = getItemViewType(position);

        switch (type) {
        case TYPE_WAIT_EVALUATE:
            view = getWaitEvaluateView(position, convertView);
            break;

        case TYPE_HAS_EVALUATED:
            view = getHasEvaluatedView(position, convertView);
            break;

        // Cannot be reached while getItemViewType returns only the two types above.
        default:
            throw new IllegalArgumentException("data invalid");
        }

        return view;
    }
}
