package com.nortevex.driver.adapter;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.nortevex.driver.datacenter.bean.DriverReceivedEvaluationListBean;
import com.nortevex.driver.datacenter.bean.DriverReceivedEvaluationListBean$DriverReceivedEvaluationBean;
import com.nortevex.driver.ui.MyselfReceivedEvaluationActivity;
import com.nortevex.driver.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * ListView adapter with one header row at position 0, followed by one row per received evaluation.
 * getCount() includes the header.
 */
public class MyselfReceivedEvaluationAdapter extends BaseAdapter {

    /**
     * Holds the same beans as arrayList but without the header placeholder.
     */
    private List<DriverReceivedEvaluationListBean$DriverReceivedEvaluationBean> evaluationList = new ArrayList<DriverReceivedEvaluationListBean$DriverReceivedEvaluationBean>();
    MyselfReceivedEvaluationActivity con;
    Resources res;
    String averageScore;
    /**
     * Stays true until the first header click. While true, every header bind resets the radio
     * styling to the "all" selection.
     */
    boolean isInit = true;

    private View listView;

    private DriverReceivedEvaluationListBean evaluationListBean;

    // Holder化
    private final int TYPE_HEADER = 0;
    private final int TYPE_ITEM = 1;
    private final int TYPE_COUNT = 2;


    /**
     * Index 0 is always the null header placeholder, so a position maps straight to an index. With
     * 3 evaluations, getCount() is 4 and positions 1 to 3 are items.
     */
    private ArrayList<Object> arrayList = new ArrayList<Object>();

    public MyselfReceivedEvaluationAdapter(MyselfReceivedEvaluationActivity context, String averageScore,
            DriverReceivedEvaluationListBean evaluationListBeans) {
        this.con = context;
        this.res = this.con.getResources();
        this.averageScore = averageScore;
        this.evaluationListBean = evaluationListBeans;

        // The placeholder must go in before any addAll, or position 0 would hold an evaluation and
        // getItemViewType would still treat it as the header.
        addHeader();
    }

    public void setDpListView(View listView) {
        this.listView = listView;
    }

    private void addHeader() {
        arrayList.add(null);
    }

    /**
     * Appends to both lists so they stay in step. A null newList throws NullPointerException from
     * ArrayList.addAll.
     */
    public void addAll(List<DriverReceivedEvaluationListBean$DriverReceivedEvaluationBean> newList) {
        this.evaluationList.addAll(newList);
        this.arrayList.addAll(newList);
    }

    /**
     * 清理所有的数据
     */
    public void clear() {
        // The header is re-added after clearing, so getCount() never drops below 1 and position 0
        // stays the header.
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
        // Relies on the header placeholder always sitting at index 0.
        return position == 0 ? TYPE_HEADER : TYPE_ITEM;
    }

    /**
     * 获取ListView中的类型总数，ListView会预先的分配空间给这几个类型
     */
    @Override
    public int getViewTypeCount() {
        // Must equal the number of distinct values getItemViewType returns. ListView only hands
        // back a convertView of the same type, which is what makes the tag casts in getItemView
        // and getHeaderView hold.
        return TYPE_COUNT;
    }

    @Override
    public int getCount() {
        return arrayList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null for position 0, the header.
        return arrayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        LogUtil.d("getView");
        View returnView = null;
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
     * Flips sign on every call, so the first call scrolls by +1 and the next by -1. Two calls
     * leave the list at its starting offset.
     */
    private int moveDis = -1;

    public void removeShadow() {
        moveDis = -moveDis;

        // If setDpListView was never called, listView is null: the scroll and notifyDataSetChanged
        // are skipped, but moveDis has still flipped.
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

        MyselfReceivedEvaluationAdapter$StateHolder stateHolder;
        // A recycled item view always carries a StateHolder whose itemHolder is set, because only
        // item-type views reach this path.
        if (convertView == null) {
            // 获取到当前列表的stateHolder
            stateHolder = new MyselfReceivedEvaluationAdapter$StateHolder();
            stateHolder.itemHolder = new MyselfReceivedEvaluationAdapter$ItemHolder(this, con);
            convertView = stateHolder.itemHolder.getView();
            convertView.setTag(stateHolder);
        } else {
            stateHolder = (MyselfReceivedEvaluationAdapter$StateHolder) convertView.getTag();
        }
        // Positions above 0 hold evaluation beans, so this cast matches what addAll stored.
        DriverReceivedEvaluationListBean$DriverReceivedEvaluationBean currentItem = (DriverReceivedEvaluationListBean$DriverReceivedEvaluationBean) getItem(currentPosition);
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
        MyselfReceivedEvaluationAdapter$StateHolder stateHolder;
        if (convertView == null) {
            stateHolder = new MyselfReceivedEvaluationAdapter$StateHolder();
            stateHolder.headerHolder = new MyselfReceivedEvaluationAdapter$HeaderHolder(this, con);
            convertView = stateHolder.headerHolder.getView();
            convertView.setTag(stateHolder);
        } else {
            stateHolder = (MyselfReceivedEvaluationAdapter$StateHolder) convertView.getTag();
        }

        // The header is rebound on every getView with the bean passed to the constructor. That
        // field is private and assigned only there.
        stateHolder.headerHolder.setData(evaluationListBean);
        return convertView;
    }

}
